/*
 * Holds the per-connection network state for the driver (receive buffer and its size, a closed
 * flag, a listener and trace reference, and time-trace counters) and routes each method's entry
 * through JdbcDbpsvRas.methodTrace when m_MethodTrace is set. All three constructors and close()
 * put the fields into the same closed, empty state. Only the listener-and-trace constructor also
 * allocates a receive buffer. getNetInstance is the factory that hands callers a JdbhHiRDBDriver
 * as this type. startTimeTrace and endTimeTrace bracket a timing window by toggling
 * m_TimeTraceFlag, and endTimeTrace returns m_AllTime.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

class JdbcDbpsvNet {

	protected	ActionListener			m_ActListener;
	protected	JdbcDbpsvTrace			m_PublicTrace;
	/**
	 * Array handed back by recvData(); null after close() or finalize(), and null from the
	 * Hashtable and Properties constructors.
	 */
	protected	byte []					m_RecvBuf;
	protected	int						m_RecvBufSize;
	/**
	 * Starts true in every constructor and is reset to true by close(); isClosed() returns it
	 * unchanged.
	 */
	protected	boolean					m_IsClosed;
	/**
	 * Set by startTimeTrace and cleared by endTimeTrace, close() and finalize().
	 */
	protected	boolean					m_TimeTraceFlag;
	/**
	 * Zeroed by startTimeTrace and close(), and returned by endTimeTrace.
	 */
	protected	long					m_AllTime;
	protected	long					m_SendTime;

	/**
	 * The only constructor that allocates m_RecvBuf, so getBufSize() returns 4 after this one and
	 * 0 after the other two.
	 */
	public JdbcDbpsvNet( ActionListener ActListener , JdbcDbpsvTrace PublicTrace ) throws SQLException {
		String		Method = "[JdbcDbpsvNet.JdbcDbpsvNet(3)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_RecvBuf = null;
		m_RecvBufSize = 0;
		m_IsClosed = true;
		m_TimeTraceFlag = false;
		m_AllTime = 0;
		m_SendTime = 0;

		m_ActListener = ActListener;
		m_PublicTrace = PublicTrace;

		m_RecvBufSize = 4;
		m_RecvBuf = new byte [ m_RecvBufSize ];
	}

	/**
	 * Info and LogProp are accepted but not read here; the instance starts with a null buffer of
	 * size 0 and is marked closed.
	 */
	public JdbcDbpsvNet( Hashtable Info , Properties LogProp , ActionListener ActListener , JdbcDbpsvTrace PublicTrace )  throws SQLException {
		String		Method = "[JdbcDbpsvNet.JdbcDbpsvNet(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_RecvBuf = null;
		m_RecvBufSize = 0;
		m_IsClosed = true;
		m_TimeTraceFlag = false;
		m_AllTime = 0;
		m_SendTime = 0;

		m_ActListener = ActListener;
		m_PublicTrace = PublicTrace;
	}

	/**
	 * Same resulting state as the Hashtable constructor: null buffer, size 0, closed, no time
	 * trace.
	 */
	public JdbcDbpsvNet( Properties LogProp , ActionListener ActListener , JdbcDbpsvTrace PublicTrace ) throws SQLException {
		String		Method = "[JdbcDbpsvNet.JdbcDbpsvNet(2)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_RecvBuf = null;
		m_RecvBufSize = 0;
		m_IsClosed = true;
		m_TimeTraceFlag = false;
		m_AllTime = 0;
		m_SendTime = 0;

		m_ActListener = ActListener;
		m_PublicTrace = PublicTrace;
	}

	/**
	 * Synchronized so a reset cannot interleave with startTimeTrace or endTimeTrace on the same
	 * instance. Repeating the call leaves the same state. Unlike finalize(), it keeps the listener
	 * and trace references.
	 */
	public synchronized void close() throws SQLException {
		String		Method = "[JdbcDbpsvNet.close]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_RecvBuf = null;
		m_RecvBufSize = 0;
		m_IsClosed = true;
		m_TimeTraceFlag = false;
		m_AllTime = 0;
		m_SendTime = 0;
	}

	protected JdbcDbpsvIsAssociateRsp connectDBPServer( boolean FirstConnectFlag ) throws SQLException {
		String									Method = "[JdbcDbpsvNet.connectDBPServer]";
		JdbcDbpsvIsAssociateRsp		AssociateRsp = null;

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		return	AssociateRsp;
	}

	protected void createSQLWarning( JdbhDBMSAccess DBPRecv , jdbSQLException SqlEx ) throws SQLException {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.createSQLWarning]");


	}

	protected void disconnectDBPServer() throws SQLException {
		String		Method = "[JdbcDbpsvNet.disconnectDBPServer]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);


	}

	/**
	 * Clears the flag first and then returns m_AllTime as it stands; a total read this way covers
	 * the period since the last startTimeTrace zeroed it.
	 */
	protected synchronized long endTimeTrace() throws SQLException {
		String		Method = "[JdbcDbpsvNet.endTimeTrace]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

		m_TimeTraceFlag = false;

		return	m_AllTime;
	}

	/**
	 * Besides resetting the same fields as close(), this also drops the listener reference.
	 */
	protected void finalize() throws SQLException {

		m_RecvBuf = null;
		m_RecvBufSize = 0;
		m_IsClosed = true;
		m_TimeTraceFlag = false;
		m_AllTime = 0;
		m_SendTime = 0;

		m_ActListener = null;
	}

	protected int getBufSize() throws SQLException {


		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.getBufSize]");

		return	m_RecvBufSize;
	}

	/**
	 * Always builds a JdbhHiRDBDriver, which must be a JdbcDbpsvNet subtype for this return to
	 * compile, so overrides there decide how the network calls behave.
	 */
	protected static JdbcDbpsvNet getNetInstance(Hashtable property, java.util.Properties logProp, ActionListener actlistener, JdbcDbpsvTrace trace) throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.getNetInstance]");
		}
		return new JdbhHiRDBDriver(property, logProp, actlistener, trace);
	}

	protected int getTimeout() throws SQLException {
		String				Method = "[JdbcDbpsvNet.getTimeout]";

		int					Timeout = 0;

		return	Timeout;
	}

	protected boolean isClosed() {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.isClosed]");

		return	m_IsClosed;
	}

	/**
	 * Fills the instance's own buffer through the byte[] overload and returns that same array
	 * reference, not a copy; after close() the argument and the result are null.
	 */
	protected byte [ ] recvData() throws SQLException {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.recvData(2)]");

		recvData( m_RecvBuf );

		return	m_RecvBuf;
	}

	protected void recvData( byte [ ] RecvBuf ) throws SQLException {
		String				Method = "[JdbcDbpsvNet.recvData(1)]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);
	}

	protected JdbhDBMSAccess recvDataObject() throws SQLException {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.recvDataObject]");

		JdbhDBMSAccess			RecvDataObj = null;

		return	RecvDataObj;
	}

	protected void sendData( JdbhDBMSAccess SendDataObj ) throws SQLException {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.sendData(2)]");
	}
	/**
	 * Casts to JdbhDBMSAccess and delegates; an argument whose class does not implement
	 * JdbhDBMSAccess raises ClassCastException.
	 */
	protected void sendData( JdbcSocInterface SendDataObj ) throws SQLException {
		sendData( (JdbhDBMSAccess) SendDataObj );
	}
	protected void sendData( byte [ ] SendBuf ) throws SQLException {
		String				Method = "[JdbcDbpsvNet.sendData]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);
	}

	protected void setLangMode( String LangMode ) {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.setLangMode]");
	}

	protected void setTimeout( int Timeout ) throws SQLException {
		String					Method = "[JdbcDbpsvNet.setTimeout]";

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace(Method);

	}

	/**
	 * Zeroes m_AllTime at the start of a window; endTimeTrace closes it and returns the total.
	 */
	protected synchronized void startTimeTrace() throws SQLException {

		if ( JdbcDbpsvRas.m_MethodTrace )
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvNet.startTimeTrace]");

		m_TimeTraceFlag = true;
		m_AllTime = 0;
	}

}
