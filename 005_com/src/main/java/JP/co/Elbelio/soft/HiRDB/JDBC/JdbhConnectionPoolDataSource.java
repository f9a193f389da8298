package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Referenceable;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * The <code>JdbhConnectionPoolDataSource</code> class is the implementation of
 * javax.sql.ConnectionPoolDataSource; each call hands out a new JdbhPooledConnection.
 *
 * @see JdbhConnectionProperty
 */
public class JdbhConnectionPoolDataSource extends JdbhConnectionProperty
  implements ConnectionPoolDataSource, Referenceable, Serializable
{

  public JdbhConnectionPoolDataSource()
  {
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace("[JdbhConnectionPoolDataSource.JdbhConnectionPoolDataSource]");
    }
  }

  public synchronized PooledConnection getPooledConnection()
    throws SQLException
  {
    // Passing nulls keeps the user and password already set on this data source.
    return getPooledConnection(null, null);
  }

  /**
   * Non-null <code>user</code> and <code>password</code> arguments replace the connect user and
   * password properties of this data source.
   */
  public synchronized PooledConnection getPooledConnection(String user, String password)
    throws SQLException
  {
    final String    MthName     = "[JdbhConnectionPoolDataSource.getPooledConnection]";
    if (JdbcDbpsvRas.m_MethodTrace) {
      JdbcDbpsvRas.methodTrace(MthName);
    }
    Properties      Info        = super.getUserInfo();
    Hashtable       ConInfo     = super.getConnectionInfo();
    // The trace is built from Info before user and password are put into it.
    JdbcDbpsvTrace  PublicTrace = new JdbcDbpsvTrace(Info,m_logWriter);

    if (PublicTrace.m_JDBCTrace) {
      // Entry and return are traced only when JDBC trace is switched on in these properties.
      PublicTrace.JDBCTraceStack(10, MthName);
    }
    if (user != null)     Info.put("user", user);
    if (password != null) Info.put("password", password);
    // Every call builds a new pooled connection; none is cached or shared.
    JdbhPooledConnection PooledCon = new JdbhPooledConnection(ConInfo,Info,PublicTrace);

    if (PublicTrace.m_JDBCTrace) {
      PublicTrace.JDBCTraceStack(11, MthName, "Return=" + PooledCon);
    }
    return PooledCon;
  }

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		// Always throws, so callers cannot get a parent logger from this data source.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhConnectionPoolDataSource.getParentLogger]");
	}
}
