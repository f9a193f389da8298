/*
 * Describes the fourteen-column result set for imported keys, meaning the primary keys that a
 * given table's foreign keys point to. The columns run in JDBC's order: referenced table and
 * column, referring table and column, key sequence, update and delete rules, key names and
 * deferrability. After the JdbcDbpsvResult base takes the connection, setMetaData builds a
 * JdbcDbpsvResultSetMetaData and stores it in the inherited m_MetaData field. A failure closes the
 * object and is rethrown as an SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultImportedKeys extends JdbcDbpsvResult
{
    // 参照関係の情報を返す
    JdbcDbpsvResultImportedKeys(JdbcDbpsvConnection con, 
                                String             pCat, 
                                String             pSch, 
                                String             pTab) 
                              throws SQLException 
    {
        // super(con) runs first so that m_Con is available when setMetaData reads its trace
        // setting.
        super(con);
        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultImportedKeys." + "JdbcDbpsvResultImportedKeys]");
        }
        // Building the metadata inside the constructor means every instance that is returned
        // already has its column description.
        try {
            setMetaData();
        } catch (SQLException sqle){
            // The object is closed before the error propagates. The rethrown exception keeps the
            // message, SQLState and error code of the original.
            close();
            throw new SQLException(sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
        } catch (Exception e) {
            // Unexpected non-SQL exceptions are converted into an SQLException with a null
            // SQLState and error code 0.
            close();
            throw new SQLException(e.getMessage(), null, 0);
        }
    }

    protected void finalize() 
        throws SQLException 
    {
       
        // Finalization is delegated unchanged to the base class.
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
           JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultImportedKeys." + "setMetaData]");
        }

        // Fourteen columns are declared here, one for each setMetaData call below at positions 1
        // through 14.
        JdbcDbpsvResultSetMetaData rmd =
            new JdbcDbpsvResultSetMetaData(14, m_Con.m_PublicTrace);      

        /*
          column_name    data_type  data_length
          PKTABLE_CAT        VARCHAR       128
          PKTABLE_SCHEM      VARCHAR       128
          PKTABLE_NAME       VARCHAR       128
          PKCOLUMN_NAME      VARCHAR       128
          FKTABLE_CAT        VARCHAR       128
          FKTABLE_SCHEM      VARCHAR       128
          FKTABLE_NAME       VARCHAR       128
          FKCOLUMN_NAME      VARCHAR       128
          KEY_SEQ            SMALLINT        2
          UPDATE_RULE        SMALLINT        2
          DELETE_RULE        SMALLINT        2
          FK_NAME            VARCHAR       128
          PK_NAME            VARCHAR       128
          DEFERRABILITY      SMALLINT        2
        */

        rmd.setMetaData( 1, "PKTABLE_CAT"       , Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0, ResultSetMetaData.columnNullable);
        // Only the catalog and schema of each side are nullable. The table name and column name at
        // positions 3 and 4 are declared never null.
        rmd.setMetaData( 2, "PKTABLE_SCHEM",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0, ResultSetMetaData.columnNullable);
        rmd.setMetaData( 3, "PKTABLE_NAME",       Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0,   ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 4, "PKCOLUMN_NAME",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0, ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 5, "FKTABLE_CAT",        Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData( 6, "FKTABLE_SCHEM",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0,  ResultSetMetaData.columnNullable);
        // The referring table and column at positions 7 and 8 are non-null, as on the referenced
        // side.
        rmd.setMetaData( 7, "FKTABLE_NAME",       Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0,     ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 8, "FKCOLUMN_NAME",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0 ,0,     ResultSetMetaData.columnNoNulls);
        // The three SMALLINT columns have length 2, matching the table comment above, and are
        // declared never null.
        rmd.setMetaData( 9, "KEY_SEQ"        , Types.SMALLINT , (byte)0,
                         "SMALLINT" ,   2 , 0 , 0,    ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(10, "UPDATE_RULE"     , Types.SMALLINT, (byte)0,
                         "SMALLINT" ,   2 , 0 , 0,    ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(11, "DELETE_RULE"     , Types.SMALLINT, (byte)0,
                         "SMALLINT" ,   2 , 0 , 0,    ResultSetMetaData.columnNoNulls);
        // The two key-name columns are the only VARCHAR columns after position 8, and both accept
        // null.
        rmd.setMetaData(12, "FK_NAME"        , Types.VARCHAR ,  (byte)0,
                         "VARCHAR" ,  128 , 0 , 0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData(13, "PK_NAME"        , Types.VARCHAR ,  (byte)0,
                         "VARCHAR" ,  128 , 0 , 0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData(14, "DEFERRABILITY"  , Types.SMALLINT , (byte)0,
                          "SMALLINT" , 2, 0, 0,     ResultSetMetaData.columnNoNulls);

        // The field is set last, so it holds either a complete fourteen-column description or
        // whatever the base class had before.
        m_MetaData = rmd;
    }
}
