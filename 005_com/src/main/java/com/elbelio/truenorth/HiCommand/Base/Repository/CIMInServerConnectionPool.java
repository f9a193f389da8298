/*
 * Keeps a pool of database connections: the constructor checks the database can be reached and
 * fills the pool, get() lends out connections, and release() takes them back. get() and release()
 * share the idle list _conVect and the total count _conNum. Waiters block on the lock monitor, and
 * release() and deleteConnection() wake them. New connections come from a daemon
 * CIMConnectionManagement worker started by createConnection, and setCIMInUseConnection is the
 * entry that resets a new connection, pools it and counts it. Each connection handed out is
 * wrapped in CIMInUseConnection, whose close() returns it here.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class CIMInServerConnectionPool
{
    private String _url;
    private String _user;
    private String _passwd;
    /**
     * Number of connections created at start-up; also the most idle connections releaseConnection
     * keeps.
     */
    private int _initCon;
    /**
     * How many connections one growth step in get() asks the worker for.
     */
    private int _increadNum;
    /**
     * Ceiling on the total count _conNum; get() only grows the pool, or hands out without waiting,
     * while the total is below it.
     */
    private int _increadNumMax;
    /**
     * Total connections the pool owns, idle plus in use; it is raised in setCIMInUseConnection and
     * lowered in decrementConNum, both under lock2.
     */
    private int _conNum;
    /**
     * Maximum connection age in milliseconds, checked against the creation time in
     * takeoutConnection.
     */
    private long _iAliveTimeCon;
    /**
     * Milliseconds createConnection waits on the worker thread.
     */
    private long _createTimeout;
    private long _retryInterval;
    private int _retryTimes;
    private static LogOutPut _log;
    private static Class _driverClass;
    /**
     * Idle connections, taken from the front by takeoutConnection and appended by
     * releaseConnection.
     */
    private Vector _conVect;
    private final String ACCESS_EXCEPTION = "Access exception to database.";
    /**
     * Zero-length arrays used only as monitors: lock guards the idle list and the get/release
     * waiting, and lock2 guards _conNum.
     */
    private byte[] lock;
    private byte[] lock2;
    /**
     * Defaults and bounds. Each long constant is the matching seconds-valued DEF_ constant times
     * 1000, e.g. 3600 s * 1000 = 3600000 ms.
     */
    protected static final int INIT_CON_NUM = 5;
    protected static final int MIN_INIT_CON_NUM = 1;
    protected static final int MAX_INIT_CON_NUM = 50;
    protected static final int INCR_CON_NUM = 3;
    protected static final int MIN_INCR_CON_NUM = 0;
    protected static final int MAX_INCR_CON_NUM = 10;
    protected static final int INCR_CON_NUMMAX = 10;
    protected static final int MIN_INCR_CON_NUMMAX = 1;
    protected static final int MAX_INCR_CON_NUMMAX = 50;
    protected static final long ALIVETIME_CONNECTION = 3600000L;
    protected static final int DEF_ALIVETIME_CONNECTION = 3600;
    protected static final int MIN_ALIVETIME_CONNECTION = 1;
    protected static final int MAX_ALIVETIME_CONNECTION = 43200;
    protected static final long RETRY_INTERVAL = 3000L;
    protected static final int DEF_RETRY_INTERVAL = 3;
    protected static final int MIN_RETRY_INTERVAL = 1;
    protected static final int MAX_RETRY_INTERVAL = 60;
    protected static final int RETRY_TIMES = 240;
    protected static final int MIN_RETRY_TIMES = 1;
    protected static final int MAX_RETRY_TIMES = 1024;
    protected static final long CONNECTION_CREATE_TIMEOUT = 600000L;
    protected static final int DEF_CONNECTION_CREATE_TIMEOUT = 600;
    protected static final int MIN_CONNECTION_CREATE_TIMEOUT = 60;
    protected static final int MAX_CONNECTION_CREATE_TIMEOUT = 3600;
    
    
    /**
     * Creates the pool and fills it. Throws if the driver class cannot be loaded, if the probe
     * connection reports error code -723, or if the first connections cannot be created in time.
     */
    public CIMInServerConnectionPool(String url, String user, String passwd, int initCon, int increadNum, int increadNumMax, long iAliveTimeCon, long createTimeout, long retryInterval, int retryTimes) throws CIMInConnectionPoolException
    {
        this.lock = new byte[0];
        this.lock2 = new byte[0];
        // The logger is static and shared by all pools, so only the first constructor call creates
        // it.
        if (CIMInServerConnectionPool._log == null) {
            CIMInServerConnectionPool._log = new LogOutPut("CIMInServerConnectionPool");
        }
        CIMInServerConnectionPool._log.outCall("CIMInServerConnectionPool");
        this._url = url;
        this._user = user;
        this._passwd = passwd;
        this._initCon = initCon;
        this._increadNum = increadNum;
        // With a zero increment the ceiling becomes the initial size, so the pool never grows past
        // its first fill. For example, initCon 5 and increadNum 0 give a ceiling of 5.
        if (this._increadNum == 0) {
            this._increadNumMax = this._initCon;
        }
        else {
            this._increadNumMax = increadNumMax;
        }
        this._iAliveTimeCon = iAliveTimeCon;
        this._createTimeout = createTimeout;
        this._retryInterval = retryInterval;
        this._retryTimes = retryTimes;
        this._conNum = 0;
        Connection con = null;
        try {
            // Loads the driver, then opens one probe connection only to check the database can be
            // reached; the finally block closes it again.
            CIMInServerConnectionPool._driverClass = Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
            con = DriverManager.getConnection(this._url, this._user, this._passwd);
        }
        catch (ClassNotFoundException e) {
            CIMInServerConnectionPool._log.stackTrace(e);
            CIMInServerConnectionPool._log.outError("CIMInServerConnectionPool", "KAPM02034-E", "A ClassNotFoundException occurred.");
            throw new CIMInConnectionPoolException("A ClassNotFoundException occurred.");
        }
        catch (SQLException se) {
            CIMInServerConnectionPool._log.stackTrace(se);
            // Only this error code stops construction; any other SQLException from the probe is
            // logged and construction goes on to create the pool.
            if (se.getErrorCode() == -723) {
                throw new CIMInConnectionPoolException("HiRDB is not running.", se);
            }
        }
        finally {
            try {
                if (con != null) {
                    con.close();
                }
            }
            catch (SQLException se2) {
                CIMInServerConnectionPool._log.outException("CIMInServerConnectionPool", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se2.getMessage()).append(" <ErrorCode = ").append(se2.getErrorCode()).append(">").toString());
                CIMInServerConnectionPool._log.stackTrace(se2);
            }
        }
        this._conVect = new Vector();
        // Asks the worker for _initCon connections and waits until at least one has arrived, or
        // throws on timeout.
        this.createConnection(this._initCon, 1);
        final String[] params = { String.valueOf(this._initCon), String.valueOf(this._increadNum), String.valueOf(this._increadNumMax), String.valueOf(this._iAliveTimeCon), String.valueOf(this._createTimeout), String.valueOf(this._retryTimes), String.valueOf(this._retryInterval) };
        CIMInServerConnectionPool._log.outOther("CIMInServerConnectionPool", "KAPM02076-I", MessageFormat.format("Processing to initialize the connection pool was executed. Initial value:\"{0}\", Increment value:\"{1}\", Maximum value:\"{2}\", Keep-alive period:\"{3}\", Timeout period:\"{4}\", Number of retries:\"{5}\", Retry interval:\"{6}\"", params), 10);
    }
    
    /**
     * Hands out a pooled connection wrapped so that closing it returns it here. Synchronizing on
     * the pool means only one caller at a time runs the growth step and the wait loop.
     */
    public synchronized Connection get() throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("get");
        // Grows the pool only when nothing is idle and the ceiling has not been reached. The
        // growth happens before taking lock, so release() can still run meanwhile.
        if (this.getConNum() < this._increadNumMax && this.getUnuseConNum() == 0) {
            this.createConnection(this._increadNum, 1);
        }
        Object object;
        try {
            object = this.lock;
            synchronized (object) {
                int cnt = 0;
                // Tests up to _retryTimes + 1 times and waits between tests. With 240 retries at
                // 3000 ms, a caller can block about 720000 ms, or 12 minutes, before the time-over
                // exception.
                while (cnt <= this._retryTimes) {
                    // A connection is taken when one is idle, or when the total is still under the
                    // ceiling.
                    if (this.getConNum() < this._increadNumMax || this.getUnuseConNum() > 0) {
                        return this.takeoutConnection();
                    }
                    try {
                        CIMInServerConnectionPool._log.outOther("get", "KAPM02062-I", "The get method changed the state to the standby state.", 10);
                        ++cnt;
                        // The wait gives up lock, so release() can return a connection and
                        // notifyAll ends the wait early; the pool monitor stays held.
                        this.lock.wait(this._retryInterval);
                        continue;
                    }
                    catch (InterruptedException ex) {
                        CIMInServerConnectionPool._log.outException("get", "KAPM02058-E", new StringBuffer().append("InterruptedException occurred. Description =").append(ex.getMessage()).toString());
                        CIMInServerConnectionPool._log.stackTrace(ex);
                        continue;
                    }
                }
                CIMInServerConnectionPool._log.outWarn("get", "KAPM02069-E", "A time-over error occurred when connecting to the repository.");
                throw new CIMInConnectionPoolException("A time-over error occurred when connecting to the repository.");
            }
        }
        finally {
            // Logs total, in-use and idle counts on every exit, including the time-over throw.
            final String[] params = {
                        String.valueOf(this.getConNum()),
                        String.valueOf(this.getUseConNum()),
                        String.valueOf(this.getUnuseConNum())
                    };
            CIMInServerConnectionPool._log.outOther("get", "KAPM02067-I", MessageFormat.format("Connection pool state: Number of current connection generations: \"{0}\" Number of connections in use: \"{1}\" Number of usable connections: \"{2}\"", params), 40);
        }
    }
    
    /**
     * Returns a connection to the pool. Any open transaction is rolled back first so the next
     * borrower starts clean. It does not lock the pool instance, so it can run while a get()
     * caller holds it and waits on lock.
     */
    public void release(final CIMInServerConnection con) {
        CIMInServerConnectionPool._log.outCall("release");
        CIMInServerConnectionPool._log.outDebug("release", con.toString());
        try {
            try {
                // A rollback failure is only logged; the connection is still pooled, and
                // takeoutConnection checks it again before lending it.
                if (! con.isClosed()) {
                    con.setAutoCommit(false);
                    con.rollback();
                }
            }
            catch (SQLException se) {
                CIMInServerConnectionPool._log.outException("release", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
                
                CIMInServerConnectionPool._log.stackTrace(se);
            }
            // Pooling and notifyAll happen under lock so a waiting get() sees the new idle count
            // when it wakes.
            synchronized (this.lock) {
                this.releaseConnection(con);
                this.lock.notifyAll();
            }
        }
        finally {
            final String[] params = { String.valueOf(this.getUnuseConNum()), String.valueOf(this._increadNumMax) };
            CIMInServerConnectionPool._log.outOther("release", "KAPM02068-I", MessageFormat.format("Connection pool state: Number of usable connections: \"{0}\" Max number of connections that can be created: \"{1}\"", params), 40);
        }
    }
    
    /**
     * Called under lock with at least one idle entry. It removes the oldest idle connection,
     * checks it, replaces it if needed and wraps it for the caller.
     */
    protected Connection takeoutConnection() throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("takeoutConnection");
        Connection conn = null;
        // The entry leaves the list before it is checked, so if replacing it fails the catch below
        // only lowers the total.
        CIMInServerConnection con = (CIMInServerConnection)this._conVect.remove(0);
        try {
            try {
                final boolean isclose = con.isClosed();
                // A closed connection is replaced by a fresh one, wrapped so it carries a new
                // creation time.
                if (isclose) {
                    final Connection c = this.remakeConnection(con);
                    con = new CIMInDateConnection(c);
                }
                // A rollback with auto-commit off clears leftover work, then auto-commit is turned
                // back on for the borrower. If any step throws, the connection is rebuilt instead.
                con.setAutoCommit(false);
                con.rollback();
                con.setAutoCommit(true);
            }
            catch (SQLException se) {
                CIMInServerConnectionPool._log.outException("takeoutConnection", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
                CIMInServerConnectionPool._log.stackTrace(se);
                CIMInServerConnectionPool._log.outOther("takeoutConnection", "KAPM02064-I", "The connection was re-established because the connection was in an invalid state", 40);
                final Connection c2 = this.remakeConnection(con);
                con = new CIMInDateConnection(c2);
            }
            final Date now = new Date();
            // Ages out connections older than _iAliveTimeCon. For example, with 3600000 ms and a
            // creation time of 1000000, at now = 4700000 the cutoff is 1100000 > 1000000, so the
            // connection is remade.
            final long diftime = now.getTime() - this._iAliveTimeCon;
            // The cast relies on every pooled entry being a CIMInDateConnection, as
            // setCIMInUseConnection and the replacements above create.
            final Date createTime = ((CIMInDateConnection)con).getCreateTime();
            final long start = createTime.getTime();
            if (diftime > start) {
                CIMInServerConnectionPool._log.outOther("takeoutConnection", "KAPM02065-I", "The connection was re-established because the connection was used for a long time.", 40);
                final Connection c3 = this.remakeConnection(con);
                con = new CIMInDateConnection(c3);
            }
            return new CIMInUseConnection(con, this);
        }
        catch (CIMInConnectionPoolException e) {
            this.decrementConNum();
            throw e;
        }
    }
    
	/**
	 * Keeps a returned connection only while fewer than _initCon are idle; otherwise it closes it
	 * and lowers the total. For example, with _initCon 5 and 5 idle, the sixth return is closed.
	 */
	protected void releaseConnection(CIMInServerConnection connection) {
        CIMInServerConnectionPool._log.outCall("releaseConnection");
	  if (this.getUnuseConNum() < this._initCon) {
	        this._conVect.add(connection);
	    } else {
	        CIMInServerConnectionPool._log.outOther("releaseConnection", "KAPM02066-I", "The connection was deleted because connections beyond the maximum increment value exist.", 40);
	        try {
	            if (! connection.isClosed()) {
	                connection.close();
	            }
	        } catch (SQLException e) {
	        	CIMInServerConnectionPool._log.outException("releaseConnection", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(e.getMessage()).append(" <ErrorCode = ").append(e.getErrorCode()).append(">").toString());
				CIMInServerConnectionPool._log.stackTrace(e);
	        }
	        this.decrementConNum();
	    }
	}
    
    /**
     * Closes the old connection if it is still open, ignoring close errors. It then opens a new
     * one through a single-connection CIMConnectionManagement and resets it with initConnection.
     */
    private Connection remakeConnection(final CIMInServerConnection con) throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("remakeConnection");
        try {
            if (! con.isClosed()) {
                con.close();
            }
        }
        catch (SQLException se) {
            CIMInServerConnectionPool._log.outException("remakeConnection", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
            
            CIMInServerConnectionPool._log.stackTrace(se);
        }
        Connection conn = null;
        try {
            final CIMConnectionManagement connectuhm = new CIMConnectionManagement(this._url, this._user, this._passwd);
            conn = connectuhm.getConnection();
            // A null result is treated like any other failure to connect.
            if (conn == null) {
                throw new CIMInConnectionPoolException("An attempt to create the connection.");
            }
            return this.initConnection(conn);
        }
        catch (IOException e) {
            CIMInServerConnectionPool._log.outException("remakeConnection", "KAPM02057-E", new StringBuffer().append("IOException occurred. Description =").append(e.getMessage()).toString());
            CIMInServerConnectionPool._log.stackTrace(e);
            throw new CIMInConnectionPoolException("An attempt to create the connection.");
        }
    }
    
    /**
     * Closes every idle connection and lowers the total for each. Connections on loan are not
     * touched.
     */
    public void deleteConnection() throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("deleteConnection");
        synchronized (this.lock) {
            CIMInServerConnection con = null;
            try {
                while (this._conVect.size() != 0) {
                    con = (CIMInServerConnection)this._conVect.remove(0);
                    // The count is lowered before close, so a failed close still leaves the total
                    // matching the list. The throw then stops the loop and leaves later entries
                    // pooled.
                    this.decrementConNum();
                    try {
                        con.close();
                    }
                    catch (SQLException se) {
                        CIMInServerConnectionPool._log.outException("deleteConnection", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
                        CIMInServerConnectionPool._log.stackTrace(se);
                        throw new CIMInConnectionPoolException("An attempt to release the connection of the connection pool has failed.");
                    }
                }
            }
            finally {
                // Wakes get() waiters even when a close failed, so they test the counts again.
                this.lock.notifyAll();
            }
        }
    }
    
    private int getUnuseConNum() {
        return this._conVect.size();
    }
    
    /**
     * In-use count is the total minus the idle entries.
     */
    private int getUseConNum() {
        return this.getConNum() - this.getUnuseConNum();
    }
    
    private int getConNum() {
        return this._conNum;
    }
    
    protected void decrementConNum() {
        synchronized (this.lock2) {
            --this._conNum;
        }
    }
    
    /**
     * Resets a connection to auto-commit mode with no open work. Any SQL failure becomes a pool
     * exception carrying the cause.
     */
    private Connection initConnection(final Connection conn) throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("initConnection");
        try {
            conn.setAutoCommit(false);
            conn.rollback();
            conn.setAutoCommit(true);
            return conn;
        }
        catch (SQLException se) {
            CIMInServerConnectionPool._log.outException("initConnection", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
            
            CIMInServerConnectionPool._log.stackTrace(se);
            throw new CIMInConnectionPoolException("Access exception to database.", se);
        }
    }
    
    /**
     * Starts a daemon worker asked to create num connections. It waits at most _createTimeout ms
     * until the worker reports at least comNeedCount, and throws if it still has fewer. Every
     * failure, including an interrupt, is turned into a pool exception.
     */
    private void createConnection(int num, final int comNeedCount) throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("createConnection");
        try {
            final CIMConnectionManagement connectuhm = new CIMConnectionManagement(this._url, this._user, this._passwd, num, comNeedCount, this);
            // Daemon status keeps a stalled worker from holding the JVM open.
            connectuhm.setDaemon(true);
            connectuhm.start();
            // Synchronizing on the worker is needed to call wait on it.
            synchronized (connectuhm) {
                if (comNeedCount > connectuhm.getCount()) {
                    CIMInServerConnectionPool._log.outOther("createConnection", "KAPM02063-I", "The createConnection method changed the state to the standby state.", 10);
                    // The wait is skipped if the worker has already ended, since no notify would
                    // come.
                    if (! connectuhm.isend()) {
                        connectuhm.wait(this._createTimeout);
                    }
                }
                // Tested again after the wait, so either a timeout or an early end with too few
                // connections throws.
                if (comNeedCount > connectuhm.getCount()) {
                    CIMInServerConnectionPool._log.outException("createConnection", "KAPM02059-E", "An error occurred Connection creation time over.");
                    throw new CIMInConnectionPoolException("An attempt to create the connection.");
                }
            }
        }
        catch (InterruptedException e) {
            CIMInServerConnectionPool._log.outException("createConnection", "KAPM02058-E", new StringBuffer().append("InterruptedException occurred. Description =").append(e.getMessage()).toString());
            CIMInServerConnectionPool._log.stackTrace(e);
            throw new CIMInConnectionPoolException("An attempt to create the connection.");
        }
        catch (IOException e2) {
            CIMInServerConnectionPool._log.outException("createConnection", "KAPM02057-E", new StringBuffer().append("IOException occurred. Description =").append(e2.getMessage()).toString());
            CIMInServerConnectionPool._log.stackTrace(e2);
            throw new CIMInConnectionPoolException("An attempt to create the connection.");
        }
        catch (Exception e3) {
            CIMInServerConnectionPool._log.outException("createConnection", "KAPM02054-E", new StringBuffer().append("Exception occurred. Description = ").append(e3.getMessage()).toString());
            CIMInServerConnectionPool._log.stackTrace(e3);
            throw new CIMInConnectionPoolException("An attempt to create the connection.");
        }
        finally {
            CIMInServerConnectionPool._log.outReturn("createConnection", "end");
        }
    }
    
    /**
     * Adds a newly created connection: it resets it, pools it through release, then counts it. If
     * the idle list is already full, release closes it and lowers the total, and the increment
     * here puts the total back.
     */
    public void setCIMInUseConnection(final Connection connection) throws CIMInConnectionPoolException {
        CIMInServerConnectionPool._log.outCall("setCIMInUseConnection");
        final Connection cmngcon = this.initConnection(connection);
        this.release(new CIMInDateConnection(cmngcon));
        synchronized (this.lock2) {
            ++this._conNum;
        }
        CIMInServerConnectionPool._log.outReturn("setCIMInUseConnection", "end");
    }
}
