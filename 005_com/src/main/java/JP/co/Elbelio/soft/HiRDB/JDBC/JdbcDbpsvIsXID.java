/*
 * Packs an XA transaction ID: a format ID plus the global and branch identifiers joined into one
 * byte array, global part first. The two lengths are kept so that getGtrid and getBqual can split
 * the array again, each into a fresh copy. The data offset is XID_LIST_SIZE when there are any ID
 * bytes and -1 when there are none, and the next offset is always -1.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsXID
{
    protected static final int XID_LIST_SIZE = 20;

    protected int m_XIDformatID;
    protected int m_XIDgtridLength;
    protected int m_XIDbqualLength;
    protected int m_NextOffset;
    protected byte[] m_XIDdata;
    protected short m_XIDdataOffset;
    protected short m_XIDdataLength;

    JdbcDbpsvIsXID( int formatID,byte[] globalID,byte[] branchID ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXID.JdbcDbpsvIsXID(1)]" );
        }

        m_XIDformatID = formatID;

        // A null global or branch ID counts as length 0 and contributes no bytes.
        if ( globalID != null )
        {
            m_XIDgtridLength = globalID.length;
        }
        else
        {
            m_XIDgtridLength = 0;
        }

        if ( branchID != null )
        {
            m_XIDbqualLength = branchID.length;
        }
        else
        {
            m_XIDbqualLength = 0;
        }

        // The total length is the two lengths added and cast to short; for example, 64 + 64 gives
        // 128.
        m_XIDdataLength = ( short ) ( m_XIDgtridLength + m_XIDbqualLength );

        if ( m_XIDdataLength > 0 )
        {
            m_XIDdataOffset = (short)XID_LIST_SIZE ; //Always, this size is 20 of XID list
        }
        else
        {
            m_XIDdataOffset = -1 ; //At this time, there is no transaction ID, m_XIDdata will be empty
        }

        m_NextOffset = -1 ; //No following XID

        // When both IDs are null or empty, m_XIDdata stays null and both getters return null.
        if ( m_XIDdataLength > 0 )
        {
            m_XIDdata = new byte[m_XIDdataLength];
        }
        else
        {
            m_XIDdata = null ;
        }

        if ( m_XIDdata != null )
        {
            // For example, a 3-byte global ID and a 2-byte branch ID fill bytes 0 to 2 and then 3
            // to 4 of a 5-byte array.
            if ( m_XIDgtridLength > 0 )
            {
                System.arraycopy( globalID, 0, m_XIDdata, 0, m_XIDgtridLength );
            }
            if ( m_XIDbqualLength > 0 )
            {
                System.arraycopy( branchID, 0, m_XIDdata , m_XIDgtridLength , m_XIDbqualLength );
            }
        }
    }

    protected int getXIDformatID()
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXID.getXIDformatID]" );
        }

        return m_XIDformatID;
    }

    protected byte[] getGtrid()
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXID.getGtrid]" );
        }

        byte[] ret;

        // A new array is returned, so callers cannot change the stored ID bytes through it; null
        // means there is no global part.
        if ( m_XIDgtridLength > 0 && m_XIDdata != null )
        {
            ret = new byte[m_XIDgtridLength];
            System.arraycopy( m_XIDdata, 0, ret, 0 , m_XIDgtridLength );
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    protected byte[] getBqual()
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXID.getBqual]" );
        }

        byte[] ret;

        if ( m_XIDbqualLength > 0 && m_XIDdata != null )
        {
            ret = new byte[m_XIDbqualLength];
            // The branch part starts right after the global part, at offset m_XIDgtridLength.
            System.arraycopy( m_XIDdata, m_XIDgtridLength, ret, 0, m_XIDbqualLength );
        }
        else
        {
            ret = null;
        }

        return ret;
    }
}
