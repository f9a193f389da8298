/*
 * Describes the six-column result set for a primary-key lookup, in JDBC's order: table catalog,
 * schema and name, the key column, its position within the key, and the key's name. The
 * constructor passes the connection to the JdbcDbpsvResult base. setMetaData then stores a
 * JdbcDbpsvResultSetMetaData in the inherited m_MetaData field. A failure closes the object and is
 * rethrown as an SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultPrimaryKeys extends JdbcDbpsvResult
{
   // 主キー情報を結果集合に変換するクラスのコンストラクタ
    JdbcDbpsvResultPrimaryKeys(JdbcDbpsvConnection con, 
                               String             catalog, 
                               String             schemaPattern, 
                               String             tableName) 
                              throws SQLException 
    {
        // The base must be built first, because setMetaData reads m_Con for the trace setting.
        super(con);
 
        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultPrimaryKeys." + "JdbcDbpsvResultPrimaryKeys]");
        }

        try {
            setMetaData();
        } catch (SQLException sqle){
            // Closing before rethrowing keeps a failed constructor from leaving an open result.
            // SQLState and vendor code carry over.
            close();
            throw new SQLException(sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
        } catch (Exception e) {
            // Other exceptions are reported as an SQLException with a null SQLState and code 0.
            close();
            throw new SQLException(e.getMessage(), null, 0);
        }
    }

    protected void finalize() 
        throws SQLException 
    {
       
        // Finalization only runs the base class's cleanup.
        super.finalize();
    } 

    /** 結果集合に対するメタ情報を生成する
     * DatabaseMetaDataの仕様に合わせた形で生成する。
     *
     * @param          なし
     * @return         なし
     * @exception      SQLException JDBCエラー
     */
    private void setMetaData() 
         throws SQLException 
    {
        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultPrimaryKeys." + "setMetaData]");
        }

    // 結果集合メタ情報を生成
        JdbcDbpsvResultSetMetaData rmd =
                   new JdbcDbpsvResultSetMetaData(6, m_Con.m_PublicTrace);      

    /*
      column_name type              length
      TABLE_CAT   VARCHAR           128
      TABLE_SCHEM VARCHAR           128
      TABLE_NAME  VARCHAR           128
      COLUMN_NAME VARCHAR           128 
      KEY_SEQ     SMALLINT            2
      PK_NAME     VARCHAR           128    
    */

    rmd.setMetaData( 1, "TABLE_CAT",      Types.VARCHAR,  (byte)0, 
                     "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNullable);
    // Catalog and schema may be null, while table and column names are never null.
    rmd.setMetaData( 2, "TABLE_SCHEM",    Types.VARCHAR,  (byte)0, 
                     "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNullable);
    rmd.setMetaData( 3, "TABLE_NAME",     Types.VARCHAR,  (byte)0, 
                     "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNoNulls);
    rmd.setMetaData( 4, "COLUMN_NAME",    Types.VARCHAR,  (byte)0, 
                     "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNoNulls);
    // KEY_SEQ is a non-null SMALLINT of length 2 giving the column's place in a multi-column key,
    // counted from 1 in JDBC.
    rmd.setMetaData( 5, "KEY_SEQ",        Types.SMALLINT, (byte)0, 
                     "SMALLINT", 2, 0, 0, ResultSetMetaData.columnNoNulls);
    rmd.setMetaData( 6, "PK_NAME",        Types.VARCHAR,  (byte)0, 
                     "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNullable);

    // The metadata is published only after all six columns are described.
    m_MetaData = rmd;
    }
}
