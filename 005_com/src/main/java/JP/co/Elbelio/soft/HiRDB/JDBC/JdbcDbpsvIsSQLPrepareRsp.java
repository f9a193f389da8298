/*
 * Holds the counts of output columns and input parameters of a prepared SQL statement, read from
 * the prepare info of the DBMS access object when constructed. It builds the column list and the
 * parameter list objects on demand. The record size starts at 0 and grows only when
 * getSQLListColumnRsp runs, so getRecordSize reports 0 before that call.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsSQLPrepareRsp implements JdbcDbpsvIsDataListInterface
{
    protected static final int PREPARE_RSP_LIST_SIZE = 20;

    protected int   m_ColumnCount;
    protected int   m_ParamCount;
    protected int   m_RecordSize;
    protected short m_ColumnOffset;
    protected int   m_ParamOffset;
    protected byte[] m_Save;

    JdbcDbpsvIsSQLPrepareRsp( JdbhDBMSAccess hdbms ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.JdbcDbpsvIsSQLPrepareRsp(2)]" );
        }

        m_Save = null;

        // The column count is the prepare info's output-column count, and the parameter count
        // below is its input-column count.
        m_ColumnCount = hdbms.getSQL_PrepinfObj().getColumnOutCount();
        m_RecordSize = 0;

        // Both offsets start at -1 and nothing in this class changes them afterwards.
        m_ColumnOffset = -1 ;

        m_ParamCount = hdbms.getSQL_PrepinfObj().getColumnInCount();

        m_ParamOffset = -1 ;
    }

    protected int getColumnCount() throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.getColumnCount]" );
        }

        return m_ColumnCount;
    }

    protected int getParamCount() throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.getParamCount]" );
        }

        return m_ParamCount;
    }

    protected int getRecordSize() throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.getRecordSize]" );
        }

        return m_RecordSize;
    }

    protected JdbcDbpsvIsSQLListColumnRsp getSQLListColumnRsp( JdbhDBMSAccess hdbms , JdbcDbpsvStringConverter strconv ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.getSQLListColumnRsp(2)]" );
        }

        JdbcDbpsvIsSQLListColumnRsp sql_list_column = null ;

        // With no output columns, no list object is built, null is returned and the record size
        // stays as it was.
        if (m_ColumnCount > 0 )
        {
            sql_list_column = new JdbcDbpsvIsSQLListColumnRsp( hdbms , strconv );

            // Columns are numbered from 1 through m_ColumnCount; for example, three columns of
            // lengths 4, 10 and 8 add 22 to m_RecordSize, and each further call adds to the
            // running total again.
            for ( int i = 1 ; i <= m_ColumnCount ; i++ )
            {
                m_RecordSize += sql_list_column.getColumnLength( i );
            }
        }

        return sql_list_column;
    }

    protected JdbcDbpsvIsSQLListParamRsp getSQLListParamRsp( JdbhDBMSAccess hdbms , JdbcDbpsvStringConverter strconv ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsSQLPrepareRsp.getSQLListParamRsp(2)]" );
        }

        JdbcDbpsvIsSQLListParamRsp sql_list_param = null ;

        // A statement with no input parameters gets null here instead of a parameter list object.
        if ( m_ParamCount > 0 )
        {
            sql_list_param = new JdbcDbpsvIsSQLListParamRsp( hdbms, strconv );
        }

        return sql_list_param;
    }

}
