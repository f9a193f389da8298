/*
 * Describes the fourteen-column result set for exported keys, meaning the foreign keys in other
 * tables that refer to a given table's primary key. It uses JDBC's standard layout: primary-key
 * table and column, foreign-key table and column, key sequence, update and delete rules, key names
 * and deferrability. The constructor hands the connection to the JdbcDbpsvResult base, then
 * setMetaData builds a JdbcDbpsvResultSetMetaData into the inherited m_MetaData field. If that
 * step fails, the object is closed and the error is rethrown as an SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultExportedKeys extends JdbcDbpsvResult
{
    // 参照関係の情報を返す
    JdbcDbpsvResultExportedKeys(JdbcDbpsvConnection con, 
                                String             pCat, 
                                String             pSch, 
                                String             pTab) 
                              throws SQLException 
    {
        // The base class must be set up before setMetaData, since setMetaData reads m_Con from it.
        super(con);
        final String m = "[JdbcDbpsvResultExportedKeys." + "JdbcDbpsvResultExportedKeys]";
        // The trace line is emitted only when the global method-trace switch is on.
        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace(m);
        }

        try {
            setMetaData();
        } catch (SQLException sqle){
            // Closing before rethrowing means a constructor failure never leaves an open,
            // half-initialised result behind. SQLState and vendor code are copied from the caught
            // exception.
            close();
            throw new SQLException(sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
        } catch (Exception e) {
            // Any other exception becomes an SQLException with no SQLState and vendor code 0, so
            // this constructor only ever surfaces SQLException.
            close();
            throw new SQLException(e.getMessage(), null, 0);
        }
    }

    protected void finalize() 
        throws SQLException 
    {
        final String m = "[JdbcDbpsvResultExportedKeys." + "finalize]";
        // Finalization does nothing beyond the base class's own cleanup.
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
        final String m = "[JdbcDbpsvResultExportedKeys." + "setMetaData]";

        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace(m);
        }

        // The 14 given here is the column count and must equal the number of setMetaData calls
        // that follow. Adding or removing a column means changing both.
        JdbcDbpsvResultSetMetaData rmd =
            new JdbcDbpsvResultSetMetaData(14, m_Con.m_PublicTrace);      

        /*
          column_name    data_type     data_length
          PKTABLE_CAT      VARCHAR             128
          PKTABLE_SCHEM    VARCHAR             128
          PKTABLE_NAME     VARCHAR             128
          PKCOLUMN_NAME    VARCHAR             128
          FKTABLE_CAT      VARCHAR             128
          FKTABLE_SCHEM    VARCHAR             128
          FKTABLE_NAME     VARCHAR             128
          FKCOLUMN_NAME    VARCHAR             128
          KEY_SEQ          SMALLINT              2
          UPDATE_RULE      SMALLINT              2
          DELETE_RULE      SMALLINT              2
          FK_NAME          VARCHAR             128
          PK_NAME          VARCHAR             128
          DEFERRABILITY    SMALLINT              2
        */


        rmd.setMetaData( 1, "PKTABLE_CAT"       , Types.VARCHAR , (byte)0,
                         "VARCHAR"  ,  128 , 0 ,0, ResultSetMetaData.columnNullable);
        // Positions are 1-based, as JDBC numbers columns. The schema, like the catalog, may be
        // null, while the table and column names at positions 3 and 4 are never null.
        rmd.setMetaData( 2, "PKTABLE_SCHEM",       Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData( 3, "PKTABLE_NAME",       Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,  ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 4, "PKCOLUMN_NAME",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0, ResultSetMetaData.columnNoNulls);
        // Columns 5 to 8 describe the referring foreign-key table with the same widths and null
        // rules as the primary-key side in columns 1 to 4.
        rmd.setMetaData( 5, "FKTABLE_CAT",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData( 6, "FKTABLE_SCHEM",       Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,  ResultSetMetaData.columnNullable);
        rmd.setMetaData( 7, "FKTABLE_NAME",      Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,  ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 8, "FKCOLUMN_NAME",     Types.VARCHAR , (byte)0,
                         "VARCHAR"  , 128 , 0,0,     ResultSetMetaData.columnNoNulls);
        // KEY_SEQ holds the position of a column within a multi-column key. It and the two rule
        // columns are non-null SMALLINT values of length 2.
        rmd.setMetaData( 9, "KEY_SEQ"         , Types.SMALLINT, (byte)0,
                         "SMALLINT" , 2 , 0,0, ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(10, "UPDATE_RULE"     , Types.SMALLINT, (byte)0,
                         "SMALLINT" , 2 , 0,0, ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(11, "DELETE_RULE"     , Types.SMALLINT, (byte)0,
                         "SMALLINT" , 2 , 0,0, ResultSetMetaData.columnNoNulls);
        // The foreign-key and primary-key names may be null, unlike the table and column names.
        rmd.setMetaData(12, "FK_NAME"        , Types.VARCHAR  , (byte)0,
                         "VARCHAR", 128 , 0,0, ResultSetMetaData.columnNullable);
        rmd.setMetaData(13, "PK_NAME"        , Types.VARCHAR , (byte)0,
                         "VARCHAR", 128 , 0,0, ResultSetMetaData.columnNullable);
        rmd.setMetaData(14, "DEFERRABILITY"  , Types.SMALLINT , (byte)0,
                          "SMALLINT" , 2 , 0,0,ResultSetMetaData.columnNoNulls);

        // The finished description replaces the base class's metadata only once all fourteen
        // columns are set.
        m_MetaData = rmd;
    }
}
