/*
 * Acts as a JDBC DataSource whose connection settings come from the inherited property holder.
 * Each getConnection call runs the same fixed sequence: it builds a trace object from the settings
 * and the log writer, gets a network instance, opens the association with the server, wraps the
 * association response in a new connection object and then connects that object to the DBMS. The
 * two-argument form first overrides the user and password entries. The wrapper and parent-logger
 * methods are not supported and always throw.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Referenceable;
import javax.sql.DataSource;

//==================================================
public class JdbhDataSource extends JdbhConnectionProperty
						 implements DataSource, Referenceable, Serializable
{
//==================================================
	//==========================================
	public JdbhDataSource() 
	//==========================================
	{
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhDataSource.JdbhDataSource]");
		}
	}


	// ----------------------------------------------------------
	//  パブリックメソッド (DataSource interface クラスメソッド)
	// ----------------------------------------------------------
	//==========================================
	synchronized public Connection getConnection()
		throws SQLException
	//==========================================
	{
		// Synchronized on the data source, so concurrent callers on one instance open their
		// connections one after another.
		String methodName = "[JdbhDataSource.getConnection(1)]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhDataSource.getConnection(1)]");
		}

		Properties			    info		= super.getUserInfo();
		Hashtable				infoHash	= super.getConnectionInfo();
		JdbcDbpsvTrace			trace		= new JdbcDbpsvTrace(info, m_logWriter);
		JdbcDbpsvNet			net;
		JdbcDbpsvConnection		newCon;
		JdbcDbpsvIsAssociateRsp assRsp;

		if (trace.m_JDBCTrace) {
			trace.JDBCTraceStack(10, "[JdbhDataSource.getConnection(1)]");
		}

		// The order matters: the network instance must exist before connectDBPServer, and its
		// association response goes into the connection constructor before connectDBMS is called
		// on the new connection.
		net = JdbcDbpsvNet.getNetInstance(infoHash, info, null, trace);

		assRsp = net.connectDBPServer(false);

		newCon = new JdbcDbpsvConnection(infoHash, info, false, false, net, assRsp, null, trace);
		newCon.connectDBMS(102528);

		if (trace.m_JDBCTrace) {
			trace.JDBCTraceStack(11, methodName,
								 (new StringBuffer("Return=").append(newCon)).toString());
		}
		return newCon;
	}

	//==========================================
	synchronized public Connection getConnection(String user, String password)
		throws SQLException
	//==========================================
	{
		String methodName = "[JdbhDataSource.getConnection(2)]";

		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbhDataSource.getConnection(2)]");
		}

		Properties				info		= super.getUserInfo();
		Hashtable				infoHash	= super.getConnectionInfo();
		JdbcDbpsvTrace			trace		= new JdbcDbpsvTrace(info, m_logWriter);
		JdbcDbpsvNet			net;
		JdbcDbpsvConnection		newCon;
		JdbcDbpsvIsAssociateRsp assRsp;

		if (trace.m_JDBCTrace) {
			trace.JDBCTraceStack(10, "[JdbhDataSource.getConnection(2)]");
		}

		// A null user or password leaves the value already in the property set unchanged, so only
		// non-null arguments override the configured login.
		if (user != null) {
			info.put("user", user);
		}

		if (password != null) {
			info.put("password", password);
		}

		net = JdbcDbpsvNet.getNetInstance(infoHash, info, null, trace);

		assRsp = net.connectDBPServer(false);

		newCon = new JdbcDbpsvConnection(infoHash, info, false, false, net, assRsp, null, trace);
		newCon.connectDBMS(102528);

		if (trace.m_JDBCTrace) {
			trace.JDBCTraceStack(11, methodName,
								 (new StringBuffer("Return=").append(newCon)).toString());
		}

		return newCon;
	}

//==================================================

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhDataSource.getParentLogger]");
	}
	/**
	 * isWrapperFor throws instead of returning false, so callers probing for wrapped interfaces
	 * get an exception.
	 */
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhDataSource.isWrapperFor]");
	}
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhDataSource.unwrap]");
	}
}
