/*
 * Builds the fields of an XA request: operation type, RMID, flags, client name and version, and
 * whether a database connection exists, plus reserved zero bytes and offsets preset to -1. The
 * constructor fills these from its arguments, the UAPNAME property and the connection hashtable.
 * The setters then attach the optional XA info bytes, an XID object, the XID count and the put
 * area size before the request is used. XA info and XID stay null until their setters are called.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

class JdbcDbpsvIsXARequest
{
    protected static final int XA_REQUEST_LIST_SIZE = 72;

    protected short m_XAOperationType;
    protected short m_XAInfoOffset;
    protected short m_XAInfoLength;
    protected byte[] m_Save1;
    protected byte[] m_Save2;
    protected byte[] m_Save3;
    protected int m_PutAreaSize;
    protected byte m_ConnectDB;           //00:No database connection, 01:Connected to database
    protected byte[] m_ClientName;        //(30)(Right spaces) Client name(Provided)
    protected byte[] m_ClientVersion;     //(4)(Right spaces) Client version(Provided)
    protected int m_RMID;               // RMID
    protected short m_XIDOffset;          // Offset to XID
    protected int m_XAFlags;            // Flags
    protected int m_XIDCount;           // XID list number
    protected int m_OptionFlags;

    protected byte[] m_XAInfo;
    protected JdbcDbpsvIsXID m_XID;

    JdbcDbpsvIsXARequest( short operation, int rmid, int flags, Hashtable connhash, Properties prop ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXARequest.JdbcDbpsvIsXARequest]" );
        }

        // The put area size starts at 65535, the largest unsigned 16-bit value, until
        // setPutAreaSize replaces it.
        m_PutAreaSize = 65535;
        m_XAOperationType = operation; //attribute

        m_Save1 = new byte[2];
        m_Save1[0] = 0;
        m_Save1[1] = 0;

        //(30)(Right spaces) Client name(Provided)
        m_ClientName = new byte[32];

        //(4)(Right spaces) Client version(Provided)
        m_ClientVersion = new byte[4];

        //00:No database connection, 01:Connected to database
        m_ConnectDB = 0; //Initially, no connection is maintained

        m_Save2 = new byte[3];
        m_Save2[0] = 0;
        m_Save2[1] = 0;
        m_Save2[2] = 0;

        // RMID
        m_RMID = rmid; //attribute

        //(2)(Right,zeros) Offset to X/Open standard option
        m_XAInfoOffset = -1 ;

        //(2)(Right,zeros) Length of X/Open standard option
        m_XAInfoLength = 0;

        //(2)(Right,zeros) Offset to XID
        m_XIDOffset = -1;

        m_Save3 = new byte[2];
        m_Save3[0] = 0;
        m_Save3[1] = 0;

        //(4) Flags
        m_XAFlags = flags; //attribute

        // XID list number
        m_XIDCount = 0; //This value will be renewed in accordance with the input data

        //(4)(Right,zeros) Option flag
        m_OptionFlags = 0;

        // The UAPNAME property is trimmed first, so a null, empty or all-blank value falls back to
        // the driver's AP_NAME.
        String client_name = (String)prop.get("UAPNAME");
        byte[] baClientName;

        if ( client_name != null )
        {
            client_name = client_name.trim();
        }
        if (client_name != null && client_name.length()>0)
        {
            // getBytes uses the platform default charset, so the byte count can differ from the
            // character count of the name.
            baClientName = client_name.getBytes();
        }
        else
        {
            baClientName = JP.co.Elbelio.soft.HiRDB.JDBC.JdbcDbpsvProInfo.AP_NAME.getBytes();
        }

        // At most 30 bytes of the name are copied into the 32-byte array, and unused bytes keep
        // the zero they were created with; for example, a 40-byte name keeps only its first 30
        // bytes.
        if ( baClientName.length <= 30 )
        {
            System.arraycopy( baClientName, 0, m_ClientName, 0, baClientName.length );
        }
        else
        {
            System.arraycopy( baClientName, 0, m_ClientName, 0, 30 );
        }

        // The client version is always the four bytes of "723J".
        System.arraycopy( "723J".getBytes(), 0, m_ClientVersion, 0 , 4 );
        // connhash must map "DB" to a Byte: a missing key throws NullPointerException at
        // byteValue, and a value of another type throws ClassCastException.
        m_ConnectDB = ((Byte)connhash.get("DB")).byteValue();

        m_XAInfo = null;
        m_XID = null;

    }

    protected final void setPutAreaSize( int putareasize ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXARequest.setPutAreaSize]" );
        }

        // The size is stored as given, with no range check.
        m_PutAreaSize = putareasize ;

    }
    protected final void setXAInfo( String appname ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXARequest.setXAInfo]" );
        }

        // A null or empty name clears the XA info to null, never to a zero-length array.
        if ( appname != null && appname.length() != 0 )
        {
            m_XAInfo = appname.getBytes();
        }
        else
        {
            m_XAInfo = null;
        }
    }
    protected final void setXID( JdbcDbpsvIsXID objXID ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXARequest.setXID]" );
        }

        // Only the reference is kept, so later changes to the XID object show up in this request.
        m_XID = objXID;

    }
    protected final void setXIDCount( int xidcount ) throws SQLException
    {
        if ( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsXARequest.setXIDCount]" );
        }

        // The count is stored as given and is not checked against the XID object set by setXID.
        m_XIDCount = xidcount;
    }
}
