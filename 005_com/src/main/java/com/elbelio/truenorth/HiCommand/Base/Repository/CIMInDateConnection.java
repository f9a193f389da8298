package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.util.Date;

/**
 * Customize database base class like a connectionhandle.
 * Set some parameters to introduce connection pool.
 */
public class CIMInDateConnection extends CIMInServerConnection {
	private static LogOutPut log = null;

	private Date _createTime = null;		// create time


	/**
	* Connect class constructer.
	* @param	conHandle   : database connection
	*/
	public CIMInDateConnection( Connection conHandle ) {
		super();
		if( log == null ) {log = new LogOutPut( "CIMInDateConnection" );}
		log.outCall( "CIMInDateConnection" );
		setConnectionPool( conHandle );
		// Records the moment this wrapper was built, not the time the connection was opened.
		_createTime = new Date();		// Set create time
	}

	/**
	 * get create time.
	 * @return	create time
	 */
 	public Date getCreateTime() {
		log.outCall( "getCreateTime" );
		return _createTime;
  	}
}
