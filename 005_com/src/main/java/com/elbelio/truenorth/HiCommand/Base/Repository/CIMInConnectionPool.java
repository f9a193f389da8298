/*
 * Keeps a vector of pooled InterClient JDBC connections that callers borrow with get and hand back
 * with release. The second constructor loads the driver class and opens _initCon connections up
 * front. get marks the first free connection as in use, counts it in _curNoCon and resets its
 * transaction state, and opens _increadNum more connections when none is free. release rolls back
 * and frees a connection, then trims idle connections once the pool has grown past its initial
 * size. get, release and getConnection synchronize on the pool, and destroy closes each connection
 * that is still open.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import interbase.interclient.CommunicationException;
import interbase.interclient.UnauthorizedUserException;
import interbase.interclient.UnavailableDatabaseFileException;
import interbase.interclient.UnavailableInterBaseServerException;
import interbase.interclient.UnknownHostException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
* customize connection pool class.
*/
public class CIMInConnectionPool {
	private String			_url		= null;		// URL
	private String			_user		= null;		// SCHEMA
	private String			_passwd		= null;		// PASSWORD
	private int				_initCon	= 1;		// Connection Pool initial num
	/**
	 * Number of connections get adds when none is free, and also the number of idle connections
	 * release keeps when it trims; the second constructor sets it to initCon.
	 */
	private int				_increadNum	= 0;		// Connection Pool extra num
	/**
	 * Count of connections flagged in use; getUnuseConNum subtracts it from the vector size, so
	 * get, release and initConnection must keep it in step with the use flags.
	 */
	private	int				_curNoCon	= 0;		// use Connection count

	/**
	 * Shared by all pools and created lazily by whichever constructor runs first.
	 */
	private static LogOutPut _log = null;			// LOG
	
	private static Class	_driverClass = null;	// JDBC convert class
	private Vector			_conVect	 = null;	// Connection vector

	private final String ACCESS_EXCEPTION = "Access exception to database.";			// Exception Message


	/**
	* CIMInConnectionPool constructor type 1.
	* Initilize Log class only.
	*/
	public CIMInConnectionPool () {
		// Opens no connections and leaves the vector null, so no connection can be borrowed from
		// this pool.
		if( _log == null ) {_log = new LogOutPut( "CIMInConnectionPool" );}
		_url = "";
		_user = "";
		_passwd = "";
		_initCon = 1;
		_increadNum = 0;
		_curNoCon = 0;
		_driverClass = null;
		_conVect = null;
	}

	/**
	* CIMInConnectionPool constructor type 2.
	* Initilize Connection set and JDBC class.
	*
	* @param	url		: database server URL
	* @param	user	: dataabse schema
	* @param	passwd	: database connection password
	* @param	initCon	: connection pool initial number
	*/
	public CIMInConnectionPool (String url, String user, String passwd, int initCon)
	 throws CIMInConnectionPoolException {

		if( _log == null ) {_log = new LogOutPut( "CIMInConnectionPool" );}
		_log.outCall("CIMInConnectionPool");

		_url = url;
		_user = user;
		_passwd = passwd;
		_initCon = initCon;
		// The growth step starts equal to the initial size; setIncreadConParam can change it
		// later.
		_increadNum = initCon;
		_curNoCon = 0;

		// search JDBC convert class
		try {
			// Loading the driver class lets DriverManager resolve _url in getConnection; a missing
			// driver is logged and reported as CIMInConnectionPoolException.
			_driverClass = Class.forName( "interbase.interclient.Driver" );
		} catch (ClassNotFoundException ce) {
			_log.outError( "CIMInConnectionPool", "KAPM02034-E", 
			 "A ClassNotFoundException occurred." );
			throw new CIMInConnectionPoolException(
			 "A ClassNotFoundException occurred." );
		}

		// Setting JDBC connection objects
		_conVect = new Vector();							// connection vector obj
		// Any failure in getConnection propagates out of the constructor, so no pool object is
		// returned.
		for (int i = 0; i < _initCon; i++ ) {
			CIMInConnection cp = getConnection();
			_log.outDebug( "CIMInConnectionPool", "getConnection"
			  + cp.toString() );
			_conVect.add( cp );
		}
	}

	/**
	* setIncreadConParam.
	* customize connection pool information.
	* @param	increadNum	: extra connection num(Parameter)
	*/
	public synchronized void setIncreadConParam ( int increadNum ) {
		// Takes effect at the next growth in get and the next trim in release; with zero, get adds
		// nothing and throws once every connection is busy.
		_increadNum = increadNum;
	}

	/**
	* get Connection
	*
	* @return	Connection	: database connection
	* @exception	CIMInConnectionPoolException
	*/
	public synchronized Connection get()
	   throws CIMInConnectionPoolException {
		_log.outCall("get");

		// Linear scan in vector order: the first connection whose use flag is false is handed out.
		Enumeration cons = _conVect.elements();
		CIMInConnection con = null;

		while (cons.hasMoreElements()) {
			con = (CIMInConnection)cons.nextElement();
			if (!con.isUse()) {
				// The flag and count are set before initConnection, which undoes both if its reset
				// fails.
				con.setUseFlg(true);
				_curNoCon++;
				CIMInConnection rett = initConnection( con );
				_log.outDebug( "get", rett.toString() );
				return(rett);
			}
		}

		_log.outDebug( "get", "Low Connection resouce." );
		
		// get to new connection
		for (int i = 0; i < _increadNum; i++) {
			CIMInConnection cp = getConnection();
			_log.outDebug( "get", cp.toString() );
			_conVect.add(cp);							// add to connection vector
		}

		cons = _conVect.elements();
		con = null;
		
		// search to avaliable connection
		while (cons.hasMoreElements()) {
			con = (CIMInConnection)cons.nextElement();
			if (!con.isUse()) {
				con.setUseFlg(true);
				_curNoCon++;
				CIMInConnection rett = initConnection( con );
				_log.outDebug( "get", rett.toString() );
				return(rett);
			}
		}

		// Reached when the second scan finds no free connection, for example when _increadNum is
		// zero.
		_log.outException( "get", "KAPM02036-E", "A connection to the database could not be established." );
		throw(new CIMInConnectionPoolException(
		 "A connection to the database could not be established." ) );
	}

	/**
	* release Connection
	*
	* @param	connection		: connection object
	*/
	public synchronized void release( CIMInConnection connection ) {
		_log.outCall("release");
		_log.outDebug( "release", connection.toString() );

		try {
			// Discards any unfinished work and restores read committed before the connection is
			// marked free; autocommit stays off until the next get turns it back on in
			// initConnection.
			connection.setAutoCommit( false );
			connection.rollback();
			connection.setTransactionIsolation( 
			 Connection.TRANSACTION_READ_COMMITTED );
			// The count and flag change only if all three calls succeed; on SQLException, setUnUse
			// is called instead and _curNoCon keeps its value.
			_curNoCon--;
			connection.setUseFlg( false );
		} catch( SQLException ce) {
			_log.outException( "release", "KAPM02053-E",
			 "SQLException occurred. Description = " + ce.getMessage() );
			connection.setUnUse();
		}

		Enumeration cons = _conVect.elements();

		// connection count and initial connection count
		if (  getUnuseConNum() >= _increadNum  
		   && _conVect.size() > _initCon
		) {
			// Trim runs only when idle connections number at least _increadNum and the vector
			// holds more than _initCon. Example: initCon 2, increadNum 2, size 4 with 3 idle gives
			// 2 idle kept and 1 destroyed, so the size becomes 3.
			cons = _conVect.elements();
			CIMInConnection con = null;
			Vector vec = new Vector();
			int num = 0;
			
			while (cons.hasMoreElements()) {
				con = (CIMInConnection)cons.nextElement();
				if ( con != null && !con.isUse()) {
					// num counts the idle connections seen so far; only the first _increadNum of
					// them survive.
					if ( num < _increadNum) {
						vec.add(con);
					} else {
						try{
							_log.outDebug( "release", "destory " + con.toString() );
							con.destroy();
						} catch (SQLException ce) {
							_log.outException( "release", "KAPM02053-E",
							 "SQLException occurred. Description = " + ce.getMessage() );
						}
						con = null;
					}
					num++;
				} else {
					// In-use entries are always carried over, in their original order.
					vec.add(con);
				}
			}
			// Destroyed connections leave the pool because only the kept entries are in the new
			// vector.
			_conVect = vec;
		}
	}

	/**
	* get All connection number
	*
	* @return	connection number		: connection number
	*/
	public int getConNum() {
		// Counts idle and in-use connections alike.
		return _conVect.size();
	}

	/**
	* get unuse connection number
	*
	* @return	connection number		: connection number
	*/
	public int getUnuseConNum() {
		// Correct only while _curNoCon matches the use flags in the vector.
		return getConNum() - _curNoCon;
	}

	/**
	* get use connection number
	*
	* @return	connection number		: connection number
	*/
	public int getUseConNum() {
		return _curNoCon;
	}

	/**
	* get Connection
	*
	* @return	connection handle		: connect class
	* @exception	CIMInConnectionPoolException
	*/
	private synchronized CIMInConnection getConnection()
	 throws CIMInConnectionPoolException {
		_log.outCall("getConnection");

		CIMInConnection poolConnection = null;
		Connection conHandle = null;
		try {
			_log.outDebug( "getConnection", "getConnection" );
			// Opens a new physical connection and wraps it in a CIMInConnection bound to this
			// pool.
			conHandle = DriverManager.getConnection( _url, _user, _passwd );
			_log.outDebug( "getConnection","getConnection" + conHandle.toString() );
			poolConnection = new CIMInConnection();
			poolConnection.setConnectionPool( conHandle, this );			// set connection pool
		} catch (UnavailableDatabaseFileException ude) {
			_log.outError( "getConnection", "KAPM02001-E",
			 "Can not be found database." );
			_log.outException( "getConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + ude.getMessage() );
			throw new CIMInConnectionPoolException(
			 "Can not be found database.", ude );
		} catch (UnauthorizedUserException ude) {
			_log.outError( "getConnection", "KAPM02002-E",
			  "Your user name and password are not defined." );
			_log.outException( "getConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + ude.getMessage() );
			throw new CIMInConnectionPoolException(
			 "Your user name and password are not defined.", ude );
		} catch (UnknownHostException ude) {
			_log.outError( "getConnection", "KAPM02050-E", "Host name is invalid." );
			_log.outException( "getConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + ude.getMessage() );
			throw new CIMInConnectionPoolException( "Host name is invalid.", ude );
		} catch (CommunicationException ce) {
			_log.outError( "getConnection", "KAPM02051-E", "Cannot connect to InterClient" );
			_log.outException( "getConnection", "KAPM02053-E",
			 "Cannot connect to InterClient" + ce.getMessage() );
			throw new CIMInConnectionPoolException( "Cannot connect to InterClient", ce );
		} catch (UnavailableInterBaseServerException ce) {
			_log.outError( "getConnection", "KAPM02052-E",
			 "Cannot connect to InterBase. Description = " );
			_log.outException( "getConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + ce.getMessage() );
			throw new CIMInConnectionPoolException(
			 "Cannot connect to InterBase. Description = ", ce );
		} catch( SQLException e ) {
			// SQLState 08001 is the standard code for a client that cannot establish a connection;
			// any other state is reported with the generic access message.
			if( "08001".equals( e.getSQLState() )) {
			_log.outError( "getConnection", "KAPM02004-E", "No suitable driver." );
			_log.outException( "getConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + e.getMessage() );
			throw new CIMInConnectionPoolException( "No suitable driver.", e );
			} else {
				_log.outError( "getConnection", "KAPM02999-E", "Fatal error." );
				_log.outException( "getConnection", "KAPM02053-E",
				 "SQLException occurred. Description = " + e.getMessage() );
				throw new CIMInConnectionPoolException(ACCESS_EXCEPTION, e );
			}
		}
		
		return poolConnection;
	}


	/**
	* connection initalize.
	*
	* @param	connection		: connection
	* @return	connection handle		: connect class
	* @exception	CIMInConnectionPoolException
	*/
	private CIMInConnection initConnection( CIMInConnection connection ) 
		throws CIMInConnectionPoolException {
		_log.outCall("initConnection");

		try {
			// Autocommit is turned off first so that rollback discards any leftover transaction;
			// the borrower then starts in read committed with autocommit on.
			connection.setAutoCommit( false );
			connection.rollback();
			connection.setTransactionIsolation( Connection.TRANSACTION_READ_COMMITTED );
			connection.setAutoCommit( true );
		} catch( SQLException e ) {
			_log.outException( "initConnection", "KAPM02053-E",
			 "SQLException occurred. Description = " + e.getMessage() );
			// Reverses the flag and count set in get, so the connection that failed stays in the
			// pool as free.
			connection.setUseFlg( false );
			_curNoCon--;
			throw new CIMInConnectionPoolException(ACCESS_EXCEPTION, e );
		}

		return(connection);
	}

	/**
	* destroy all close all connection.
	*/
	public void destroy() {
		_log.outCall("destroy");
		// Not synchronized; closes in-use and idle connections alike, skips already closed ones,
		// and leaves the vector unchanged.
		Enumeration cons = _conVect.elements();
		CIMInConnection con = null;

		while (cons.hasMoreElements()) {
			con = (CIMInConnection)cons.nextElement();
			try{
				if ( con != null && !con.isClosed()) {
					con.destroy();
				}
			} catch (SQLException ce) {
				_log.outException( "destroy", "KAPM02053-E",
				 "SQLException occurred. Description = " + ce.getMessage() );
			} finally {
				con = null;
			}
		}
	}

	/**
	* finalize for close all connection.
	*/
	public void finalize() {
		_log.outCall("finalize");
		// Called by the garbage collector; delegates to destroy.
		destroy();
	}
}
