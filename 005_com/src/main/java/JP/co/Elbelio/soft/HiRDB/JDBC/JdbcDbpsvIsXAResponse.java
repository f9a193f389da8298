/*
 * Captures the outcome of an XA call. The constructor first sets defaults, then copies the XA
 * return code and the XID count from the access object's XA call info, and the getters return
 * those two values. The XID offset stays -1 and the reserved bytes stay zero.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsXAResponse
{
    protected static final int RESPONSE_LIST_SIZE = 12;

    protected int m_XAReturnCode;
    protected short m_XIDOffset;
    protected byte[] m_Save1;
    protected int m_XIDCount;

    JdbcDbpsvIsXAResponse( JdbhDBMSAccess basicobj ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXAResponse.JdbcDbpsvIsXAResponse(2)]" );
        }

        // XA return code
        m_XAReturnCode = 0;

        // Length of transaction ID list
        m_XIDCount = 0;

        m_XIDOffset = -1 ;

        //(2) Reserved area

        m_Save1 = new byte[2];
        m_Save1[0] = 0;
        m_Save1[1] = 0;

        jdbXACall_Inf xaobj = basicobj.getXACallObj();

        m_XAReturnCode = xaobj.getdabXAReturnCode() ;
        // The XID count read from the XA call info is cast to int before it is stored.
        m_XIDCount = ( int ) xaobj.getdabXIDCount();
    }
    protected int getXAReturnCode() throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXAResponse.getXAReturnCode]" );
        }

        return m_XAReturnCode;

    }
    protected int getXIDCount() throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXAResponse.getXIDCount]" );
        }

        return m_XIDCount;

    }
}
