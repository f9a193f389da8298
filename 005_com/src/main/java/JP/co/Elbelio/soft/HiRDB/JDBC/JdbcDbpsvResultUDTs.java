/*
 * Builds the result-set description for a user-defined-type listing. The constructor calls
 * setMetaData, which defines six columns through JdbcDbpsvResultSetMetaData and stores the result
 * in the inherited m_MetaData field; only the column layout is set up here.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvResultUDTs extends JdbcDbpsvResult {
  JdbcDbpsvResultUDTs(JdbcDbpsvConnection con, String cat, String schem,
    String typName, int[] types)
    throws SQLException {
    super(con);
    String m_TraceName = "[JdbcDbpsvResultUDTs.JdbcDbpsvResultUDTs]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }
    // A failure while building the metadata closes this result before rethrowing, so callers only
    // ever see an SQLException. An SQLException keeps its message, SQLState and vendor code; any
    // other exception keeps only its message, with a null state and code 0.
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
    String m_TraceName = "[JdbcDbpsvResultUDTs.finalize]";

    super.finalize();
  }

  private void setMetaData()
    throws SQLException {
    String m_TraceName = "[JdbcDbpsvResultUDTs.setMetaData]";
    if ((JdbcDbpsvRas.m_MethodTrace)) {
      JdbcDbpsvRas.methodTrace(m_TraceName);
    }

    JdbcDbpsvResultSetMetaData rsmd = new
      JdbcDbpsvResultSetMetaData(6, this.m_Con.m_PublicTrace);
    // Positions run 1 to 6, matching the count given to the constructor. The third argument is the
    // java.sql.Types code paired with its type name: 12 for VARCHAR, 5 for SMALLINT.
    rsmd.setMetaData(1, "TYPE_CAT", 12, (byte)0, "VARCHAR", 128, 0, 0,
      1);
    rsmd.setMetaData(2, "TYPE_SCHEM", 12, (byte)0, "VARCHAR", 128, 0, 0, 1);
    rsmd.setMetaData(3, "TYPE_NAME", 12, (byte)0, "VARCHAR", 128, 0, 0,
      0);
    rsmd.setMetaData(4, "CLASS_NAME", 12, (byte)0, "VARCHAR", 128, 0, 0,
      0);
    rsmd.setMetaData(5, "DATA_TYPE", 5, (byte)0, "SMALLINT", 2, 0, 0,
      0);
    rsmd.setMetaData(6, "REMARKS", 12, (byte)0, "VARCHAR", 128, 0, 0,
      1);

    this.m_MetaData = rsmd;
  }
}
