/*
 * Holds database connection settings. The user and password come from HDBUserProfile for the given
 * application type, while the host and port keep fixed defaults that have no setters. The setters
 * let callers replace the credentials after construction.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.database.DBProperties;

/**
 * HDB connection information management class<BR>
 */
public final class HDBProperties implements DBProperties {
	
	// HiRDB connection instance variable
	private String _user = null;
	private String _password = null;
	private String _host = "localhost";
	private String _port = "23032";

	public final static String HBASE_RDAREA = "HBASE_RDAREA";
	
	/**
	 * Any failure inside HDBUserProfile reaches the caller as an hcmdsDBUserManagementException.
	 */
	public HDBProperties(String applicationType) throws hcmdsDBUserManagementException {
		
		// acquires user information from hcmdsUserMng.
		HDBUserProfile user = new HDBUserProfile(applicationType);
		_user = user.getUserName();
		_password   = user.getPassword();
	}
	
	public String getUser() {
		return _user;
	}
	public String getPassword() {
		return _password;
	}	
	public String getHost() {
		return _host;
	}
	public String getPort() {
		return _port;
	}
	public void setUser(String user) {
		_user = user;
	}
	public void setPassword(String password) {
		_password = password;
	}
	
}
