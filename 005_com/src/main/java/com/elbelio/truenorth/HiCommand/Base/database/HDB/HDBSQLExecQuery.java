package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * Search class for HDB<BR>
 */
public class HDBSQLExecQuery {
	
	protected String _ppName = null;
	protected String _query = null;
	protected ResultSet _rs = null;
	
	protected HDBAccesser _accesser = null;
	
	public static final int TABLE_NOT_FOUND = -204;
	public static final int HDB_SERVER_STOP = -723;
	
	/**
	 * Constructor, the connection settings are stored (not connected).<BR>
	 * 
	 * @param ppName PP name (registration name of the user server)
	 * @param query query to execute
	 */
	public HDBSQLExecQuery(String ppName, String query) {
		_ppName = ppName;
		_query = query;
	}
	
	/**
	 * The setting connection is performed according to an object creation method and the query is executed.<BR>
	 * 
	 * @exception SQLException 
	 * @exception hcmdsDBUserManagementException HiRDB-connected user not found
	 * @exception ClassNotFoundException driver class not found
	 */
	public void execQuery() throws SQLException, hcmdsDBUserManagementException, ClassNotFoundException {
		// SQLException is rethrown unchanged; the other declared exceptions pass straight through.
		try {
			HDBProperties p = new HDBProperties(_ppName);
			_accesser = new HDBAccesser(p);
			_accesser.execQuery(_query);
			_rs = _accesser.getResultSet();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	/**
	 * returns a result set.<BR>
	 * when execQuery() has not been called, returns null.<BR>
	 * 
	 * @return a result set
	 */
	public ResultSet getResultSet(){
		return _rs;
	}
	
	/**
	 * release the connection.<BR>
	 * 
	 */
	public void close(){
		// This throws NullPointerException if execQuery() was never called or failed before the
		// accesser was created.
		_accesser.close();
	}
	
}
