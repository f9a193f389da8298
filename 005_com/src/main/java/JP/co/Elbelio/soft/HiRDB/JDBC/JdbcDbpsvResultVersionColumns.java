/*
 * Describes the eight columns of a version-column listing, SCOPE through PSEUDO_COLUMN, for a
 * result derived from JdbcDbpsvResult. The constructor runs setMetaData once, which fills a
 * JdbcDbpsvResultSetMetaData sized for eight columns and hands it to the inherited m_MetaData
 * field.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvResultVersionColumns extends JdbcDbpsvResult {
	
	
  JdbcDbpsvResultVersionColumns(JdbcDbpsvConnection con,
    String cat, String schem, String table) throws SQLException {
    super(con);
    String m_TraceName = "[JdbcDbpsvResultVersionColumns.JdbcDbpsvResultVersionColumns]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }

    // Same cleanup rule as the user-defined-type result: close first, then rethrow as
    // SQLException. SQLState and error code are copied only when the cause was already an
    // SQLException; otherwise the state is null and the code is 0.
    try {
      setMetaData();
    } catch (SQLException e) {
      close();
      throw new SQLException(e.getMessage(), e.getSQLState(), e.getErrorCode());
    } catch (Exception e) {
      close();
      throw new SQLException(e.getMessage(), (String)null, 0);
    }
  }

  protected void finalize() throws SQLException {
    String m_TraceName = "[JdbcDbpsvResultVersionColumns.finalize]";

    super.finalize();
  }

  private void setMetaData()
    throws SQLException {
    String m_TraceName = "[JdbcDbpsvResultVersionColumns.setMetaData]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }

    JdbcDbpsvResultSetMetaData rsmd = new
      JdbcDbpsvResultSetMetaData(8, this.m_Con.m_PublicTrace);
    // Type codes follow java.sql.Types, 5 for SMALLINT and 4 for INTEGER, each paired with its
    // type name. Column positions 1 to 8 agree with the count passed to the constructor.
    rsmd.setMetaData(1, "SCOPE", 5, (byte)0, "SMALLINT", 2,
      0, 0, 1);
    rsmd.setMetaData(2, "COLUMN_NAME", 12, (byte)0, "VARCHAR",
      128, 0, 0, 0);
    rsmd.setMetaData(3, "DATA_TYPE", 5, (byte)0, "SMALLINT",
      2, 0, 0, 0);
    rsmd.setMetaData(4, "TYPE_NAME", 12, (byte)0, "VARCHAR",
      128, 0, 0, 0);
    rsmd.setMetaData(5, "COLUMN_SIZE", 4, (byte)0, "INTEGER",
      4, 0, 0, 0);
    rsmd.setMetaData(6, "BUFFER_LENGTH", 4, (byte)0, "INTEGER",
      4, 0, 0, 0);
    rsmd.setMetaData(7, "DECIMAL_DIGITS", 5, (byte)0, "SMALLINT",
      2, 0, 0, 0);
    rsmd.setMetaData(8, "PSEUDO_COLUMN", 5, (byte)0, "SMALLINT",
      2, 0, 0, 0);

    this.m_MetaData = rsmd;
  }
}
