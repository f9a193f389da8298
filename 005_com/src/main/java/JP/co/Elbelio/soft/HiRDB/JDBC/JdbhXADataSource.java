package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Referenceable;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

/**
 * The <code>JdbhXADataSource</code> class  is interface
 * implement of javax.sql.XADataSource.
 *
 * @see JdbhConnectionProperty
 */
public class JdbhXADataSource extends JdbhConnectionProperty
  implements XADataSource,Referenceable,Serializable
{

  public JdbhXADataSource()
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhXADataSource.JdbhXADataSource]");
    }
  }

   /**
   * Get the RMID for a data source.
   *
   * @exception SQLException
   *            An SQL exception occurred.
   */

  public int getRMID()
    throws SQLException
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhXADataSource.getRMID]");
    }

    return m_RMID;

  }

  /**
   * Get a string that specifies the XA close processing.
   *
   * @exception SQLException
   *            An SQL exception occurred.
   */
  public String getXACloseString()
    throws SQLException
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhXADataSource.getXACloseString]");
    }

    return m_XACloseString;

  }


  /**
   * Create and return an XAConnection object to the data source.
   *
   * @exception SQLException
   *            An SQL exception occurred.
   */
  public synchronized XAConnection getXAConnection()
    throws SQLException
  {
    final String    MthName     = "[JdbhXADataSource.getXAConnection(1)]";
    if (JdbcDbpsvRas.m_MethodTrace) {
    	JdbcDbpsvRas.methodTrace(MthName);
    }

    // getUserInfo and getConnectionInfo are read while holding this data source's lock, so one
    // call sees a consistent set of user properties and connection settings.
    Properties      Info        = super.getUserInfo();
    Hashtable       ConInfo     = super.getConnectionInfo();
    // The trace object is built from the same Info that goes to the connection, so trace settings
    // in the user properties apply to this connection only.
    JdbcDbpsvTrace  PublicTrace = new JdbcDbpsvTrace(Info,m_logWriter);

    //JDBCトレース出力
    if (PublicTrace.m_JDBCTrace) {
      PublicTrace.JDBCTraceStack(10, MthName);  //API開始トレース出力
    }

    // The JdbhXAConnection receives ConInfo and Info unchanged; this overload never replaces the
    // user or password.
    JdbhXAConnection  XAConnection  = new JdbhXAConnection(ConInfo,Info,PublicTrace);

    //JDBCトレース出力
    if (PublicTrace.m_JDBCTrace) {
      // The end-of-API trace is written only after the constructor returns, so a failed connection
      // leaves a start entry with no matching end entry.
      PublicTrace.JDBCTraceStack(11,
                              MthName,
                              "Return=" + XAConnection); //API終了トレース出力
    }

    return XAConnection;

  }

  /**
   * Create and return an XAConnection object to the data source.
   * <B>Note:</B> Non-null <code>user</code> and <code>password</code> arguments
   * replace the connect user and password properties of this data source.
   *
   * @param <code>user</code>
   *            database user on whose behalf the Connection
   *is being made
   * @param <code>password</code>
   *            user's database password
   * @exception SQLException
   *            An SQL exception occurred.
   */
  public synchronized XAConnection getXAConnection(String user, String password)
    throws SQLException
  {
    final String    MthName     = "[JdbhXADataSource.getXAConnection(2)]";
    if (JdbcDbpsvRas.m_MethodTrace) {
    	JdbcDbpsvRas.methodTrace(MthName);
    }

    Properties      Info        = super.getUserInfo();
    Hashtable       ConInfo     = super.getConnectionInfo();
    JdbcDbpsvTrace  PublicTrace = new JdbcDbpsvTrace(Info,m_logWriter);

    //JDBCトレース出力
    if (PublicTrace.m_JDBCTrace) {
      PublicTrace.JDBCTraceStack(10, MthName);  //API開始トレース出力
    }

    // A null user or password keeps the value already held in Info, so a caller can override just
    // one of the two.
    if (user != null)     Info.put("user", user);
    if (password != null) Info.put("password", password);
    // The connection is built only after the overrides, so it sees the replaced user and password.
    JdbhXAConnection XAConnection = new JdbhXAConnection(ConInfo,Info,PublicTrace);

    //JDBCトレース出力
    if (PublicTrace.m_JDBCTrace) {
      PublicTrace.JDBCTraceStack(11,
                              MthName,
                              "Return=" + XAConnection); //API終了トレース出力
    }

    return XAConnection;

  }

  /**
   * Get a string that specifies the XA open processing.
   *
   * @exception SQLException
   *            An SQL exception occurred.
   */
  public String getXAOpenString()
    throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.getXAOpenString]");
	}

return m_XAOpenString;

}


/**
 * Are threads controlled in the XARESOURCE class?
 *
 * @exception SQLException
 *            An SQL exception occurred.
 */
public boolean getXAThreadMode()
  throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.getXAThreadMode]");
	}

return m_XAThreadMode;

}


/**
 * Set the RMID for a data source.
 *
 * @param rmid
 *            Resource manager ID of data source
 * @exception SQLException
 *            An SQL exception occurred.
 */
public void setRMID(int rmid)
  throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.setRMID]");
	}

	// Any int is stored without a range check; getRMID returns it unchanged.
	m_RMID = rmid;

}


/**
 * Specify the XA close processing.
 *
 * @param xacloseString
 *            String indicating disconnect process
 * @exception SQLException
 *            An SQL exception occurred.
 */
public void setXACloseString(String xacloseString)
  throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.setXACloseString]");
	}

	// Stored as given, including null; no validation happens here.
	m_XACloseString = xacloseString;

}


/**
 * Specify the XA open processing.
 *
 * @param xaopenString
 *            String indicating the processing to be started
 * @exception SQLException
 *            An SQL exception occurred.
 */
public void setXAOpenString(String xaopenString)
  throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.setXAOpenString]");
	}

	// Stored as given, including null; no validation happens here.
	m_XAOpenString = xaopenString;

}

/**
 * Specify whether threads are controlled in the XARESOURCE class.
 *
 * @param newThreadMode
 *            XA resource thread mode
 * @exception SQLException
 *            An SQL exception occurred.
 */
public void setXAThreadMode(boolean newThreadMode)
  throws SQLException
{
	if (JdbcDbpsvRas.m_MethodTrace) {
		JdbcDbpsvRas.methodTrace("[JdbhXADataSource.setXAThreadMode]");
	}

	// Stored only; this class does not read the flag anywhere else.
	m_XAThreadMode = newThreadMode;

}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhXADataSource.getParentLogger]");
	}
}
