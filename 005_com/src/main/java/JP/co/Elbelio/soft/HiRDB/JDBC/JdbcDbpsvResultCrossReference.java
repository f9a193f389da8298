/*
 * Describes the fourteen-column result set for a foreign-key cross-reference lookup, in the column
 * order JDBC's DatabaseMetaData gives that lookup. The primary-key side's catalog, schema, table
 * and column come first, then the same four for the foreign-key side, then key sequence, update
 * and delete rules, both key names and deferrability. The constructor passes the connection to the
 * JdbcDbpsvResult base. setMetaData then fills a JdbcDbpsvResultSetMetaData and stores it in the
 * inherited m_MetaData field. Any failure while building closes the object and surfaces as an
 * SQLException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultCrossReference extends JdbcDbpsvResult
{
    // 参照関係の情報を返す
    JdbcDbpsvResultCrossReference(JdbcDbpsvConnection con, 
                                  String             pCat, 
                                  String             pSch, 
                                  String             pTab, 
                                  String             fCat, 
                                  String             fSch,
                                  String             fTab) 
                                throws SQLException 
    {
        // The base constructor must run first, because setMetaData reads the inherited m_Con to
        // get the connection's trace setting.
        super(con);
        final String m = "[JdbcDbpsvResultCrossReference." + "JdbcDbpsvResultCrossReference]";

        // The entry trace is written only while the static method-trace switch is on, so normal
        // calls pay just this one flag check.
        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace(m);
        }

        try {
            // The column description is built here in the constructor, so a caller never receives
            // an instance whose m_MetaData is still unset.
            setMetaData();
        } catch (SQLException sqle){
            // The half-built object is closed before the error leaves the constructor. The new
            // exception keeps the original message, SQLState and vendor code.
            close();
            throw new SQLException(sqle.getMessage(), sqle.getSQLState(), sqle.getErrorCode());
        } catch (Exception e) {
            // Errors that are not SQLExceptions are reported as an SQLException with a null
            // SQLState and a vendor code of 0, so callers only ever see SQLException.
            close();
            throw new SQLException(e.getMessage(), null, 0);
        }
    }

    protected void finalize() 
        throws SQLException 
    {
        final String m = "[JdbcDbpsvResultCrossReference." + "finalize]";
       
        // Cleanup at garbage collection is left entirely to the base class.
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
        final String m = "[JdbcDbpsvResultCrossReference." + "setMetaData]";

        if (JdbcDbpsvRas.m_MethodTrace == true) {
           JdbcDbpsvRas.methodTrace(m);
        }

        // The column count 14 must match the fourteen setMetaData calls below, which use positions
        // 1 to 14 with no gaps. The connection's public-trace setting is passed on to the metadata
        // object.
        JdbcDbpsvResultSetMetaData rmd =
            new JdbcDbpsvResultSetMetaData(14, m_Con.m_PublicTrace);      

        /*
          column_name    data_type     data_length
          PKTABLE_CAT    VARCHAR         128
          PKTABLE_SCHEM  VARCHAR         128
          PKTABLE_NAME   VARCHAR         128
          PKCOLUMN_NAME  VARCHAR         128
          FKTABLE_CAT    VARCHAR         128
          FKTABLE_SCHEM  VARCHAR         128
          FKTABLE_NAME   VARCHAR         128
          FKCOLUMN_NAME  VARCHAR         128
          KEY_SEQ        SMALLINT          2
          UPDATE_RULE    SMALLINT          2
          DELETE_RULE    SMALLINT          2
          FK_NAME        VARCHAR         128
          PK_NAME        VARCHAR         128
          DEFERRABILITY  SMALLINT          2
        */


        rmd.setMetaData( 1, "PKTABLE_CAT"  , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNullable);
        // Catalog and schema columns are declared nullable, while table and column names are
        // declared never null. The foreign-key columns 5 to 8 repeat that pattern.
        rmd.setMetaData( 2, "PKTABLE_SCHEM", Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNullable);
        rmd.setMetaData( 3, "PKTABLE_NAME" , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 4, "PKCOLUMN_NAME", Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 5, "FKTABLE_CAT" , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNullable);
        rmd.setMetaData( 6, "FKTABLE_SCHEM", Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNullable);
        rmd.setMetaData( 7, "FKTABLE_NAME" , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNoNulls);
        rmd.setMetaData( 8, "FKCOLUMN_NAME", Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0 , 0,ResultSetMetaData.columnNoNulls);
        // The key sequence and the two rule columns are SMALLINT with length 2 and never null,
        // matching the table in the comment above.
        rmd.setMetaData( 9, "KEY_SEQ", Types.SMALLINT  , (byte)0, 
                         "SMALLINT"  ,  2 ,  0,0,ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(10, "UPDATE_RULE", Types.SMALLINT  , (byte)0, 
                         "SMALLINT"  ,  2 ,  0,0, ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(11, "DELETE_RULE", Types.SMALLINT  , (byte)0, 
                         "SMALLINT"  ,  2 ,  0,0, ResultSetMetaData.columnNoNulls);
        rmd.setMetaData(12, "FK_NAME"        , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0,0, ResultSetMetaData.columnNullable);
        rmd.setMetaData(13, "PK_NAME"        , Types.VARCHAR  , (byte)0, 
                         "VARCHAR"  ,   128 ,  0,0, ResultSetMetaData.columnNullable);
        // DEFERRABILITY closes the layout as column 14, so rows built for this result must supply
        // values in exactly this order.
        rmd.setMetaData(14, "DEFERRABILITY"  , Types.SMALLINT , (byte)0,
                          "SMALLINT" ,    2 ,  0,0, ResultSetMetaData.columnNoNulls);

        // m_MetaData is assigned only after every column is described, so an exception part way
        // through leaves the field untouched.
        m_MetaData = rmd;
    }

}
