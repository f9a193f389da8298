package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidArgumentException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBSQLExecQuery;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBUserProfile;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class is used to get information of table, procedure and view.
 */
public class DBMoveTable {
	
	/**
	 * Product name.
	 */
	protected String _ppName = null;

	/**
	 * SQL statement to get a view/table name in the schema.
	 */
	protected String _sql = null;

	/**
	 * Instance of HiRDB SQL Extensions for exec the SQL statement.
	 */
	protected HDBSQLExecQuery _hdbsql = null;

	/**
	 * Result set for view/table/procedure name.
	 */
	protected ResultSet _rs = null;

	/**
	 * Table list that ordered property.
	 */
	protected Vector _tableList = new Vector();

	/**
	 * Procedure list.
	 */
	protected Vector _procList = new Vector();

	/**
	 * A table of constraint order in order to import.
	 */
	protected Vector _constrainList = new Vector();

	/**
	 * View list
	 */
	protected Vector _viewList = new Vector();

	/**
	 * Index of column.
	 */
	protected static final int TABLE_NAME = 2;

	/**
	 * Index of column.
	 */
	protected static final int ROUTINE_NAME = 1;

	/**
	 * Name of class for log.
	 */
	protected static final String className = "DBMoveTable";

	/**
	 * Instance of DBmoveLog for output log.
	 */
	DBmoveLog _dbmLog = new DBmoveLog(className);

	/**
	 * Constructor
	 * @param ppName
	 * @param type
	 * @exception hcmdsDBUserManagementException, InvalidArgumentException,
	 * 				  SQLException, ClassNotFoundException, hcmdsEnvironmentSetupException
	 */
	DBMoveTable(String ppName, String type) throws hcmdsDBUserManagementException,
		InvalidArgumentException, SQLException, ClassNotFoundException, hcmdsEnvironmentSetupException {
		_dbmLog.putStart(className, "KAPM06501-I");
		_ppName = ppName;
		// The schema queried is the user name from the product's profile, so each product only
		// lists its own objects.
		String schema = (new HDBUserProfile(_ppName).getUserName());
		
		// Create SQL statement.
		if (type.equals("table")) {
			// Column order matters: TABLE_NAME is the second selected column, matching the
			// TABLE_NAME index of 2.
			_sql = "select TABLE_SCHEMA, TABLE_NAME from MASTER.SQL_TABLES where TABLE_SCHEMA='" +
				schema + "' and TABLE_TYPE='BASE TABLE' without lock nowait";
		}
		else if (type.equals("proc")) {
			// ROUTINE_NAME is selected first so that index 1 reads the routine name.
			_sql = "select ROUTINE_NAME, ROUTINE_TYPE, ROUTINE_SCHEMA from MASTER.SQL_ROUTINES where ROUTINE_SCHEMA='" +
				schema + "' without lock nowait";
		}
		else if (type.equals("view")) {
			_sql = "select TABLE_SCHEMA, TABLE_NAME from MASTER.SQL_TABLES where TABLE_SCHEMA='" +
				schema + "' and TABLE_TYPE='READ ONLY VIEW' without lock nowait";
		}
		else {
			// Any type other than table, proc or view is rejected before a query is built.
			throw (new InvalidArgumentException("type = " + type));
		}
		
		// Get result set.
		getResultSet();
		
		// Make a list of the names.
		if (_rs != null && type.equals("table")) {
			// Tables are listed first because the import order is merged with this list later.
			createTableInVector();
			constraintTableInVector();
		}
		else if (_rs != null && type.equals("proc")) {
			createProcedureInVector();
		}
		else if (_rs != null && type.equals("view")) {
			createViewInVector();
		}
		_dbmLog.putStart(className, "KAPM06502-I");
	}

	/**
	 * Create the table list.
	 * @exception SQLException
	 */
	protected void createTableInVector() throws SQLException {
		_dbmLog.putStart("createTableInVector", "KAPM06501-I");
		ResultSetMetaData rsMetaData;
		rsMetaData = _rs.getMetaData();
		int col = rsMetaData.getColumnCount();
		String tableName = null;
		// Names are kept in result set order; getTableListMeetsConstrain moves the ordered ones to
		// the front.
		while (_rs.next()) {
			tableName = _rs.getString(TABLE_NAME);
			_tableList.add(tableName);
		}
		_dbmLog.putStart("createTableInVector", "KAPM06502-I");
		return;
	}

	/**
	 * Create the view list.
	 * @exception SQLException
	 */
	protected void createViewInVector() throws SQLException {
		_dbmLog.putStart("createViewInVector", "KAPM06501-I");
		ResultSetMetaData rsMetaData;
		rsMetaData = _rs.getMetaData();
		int col = rsMetaData.getColumnCount();
		String tableName = null;
		while (_rs.next()) {
			tableName = _rs.getString(TABLE_NAME);
			_viewList.add(tableName);
		}
		_dbmLog.putEnd("createViewInVector", "KAPM06502-I");
		return;
	}

	/**
	 * Create procedure list.
	 * @exception SQLException
	 */
	protected void createProcedureInVector() throws SQLException {
		_dbmLog.putStart("createProcedureInVector", "KAPM06501-I");
		ResultSetMetaData rsMetaData = _rs.getMetaData();
		int col = rsMetaData.getColumnCount();
		String procedureName = null;
		while (_rs.next()) {
			procedureName = _rs.getString(ROUTINE_NAME);
				_procList.add(procedureName);
		}
		_dbmLog.putEnd("createProcedureInVector", "KAPM06502-I");
		return;
	}

	/**
	 * Create table order list.
	 */
	protected void constraintTableInVector() {
		_dbmLog.putStart("constraintTableInVector", "KAPM06501-I");
		// Each element is a map describing an installed product, keyed by APPLICATION and
		// TableSequence.
		Enumeration _hcmdsPPData = Hcmdsdbmove._hcmdsInstalledPP.elements();
		boolean hasTableSequence = false;
		HashMap _ppHash = new HashMap();

		while (_hcmdsPPData.hasMoreElements()) {
			_ppHash = (HashMap)_hcmdsPPData.nextElement();
			if ( ((String)_ppHash.get("APPLICATION")).equals(_ppName) ) {
				hasTableSequence = true;
				// If several entries match, the last one's sequence wins; the sequence may be
				// null.
				_constrainList = (Vector)_ppHash.get("TableSequence");
			}
		}
		if (hasTableSequence == false) {
			// A product with no installed entry cannot be ordered, so building a table list for it
			// fails.
			throw (new NoSuchElementException(HBaseTextTool.changeToHBase(_ppName) +
										   " has not been installed."));
		}
		_dbmLog.putStart("constraintTableInVector", "KAPM06502-I");
	}

	/**
	 * Get result set by executing SQL statement.
	 * @exception SQLException, hcmdsDBUserManagementException, ClassNotFoundException, hcmdsEnvironmentSetupException
	 */
	private void getResultSet() throws SQLException, hcmdsDBUserManagementException, 
		ClassNotFoundException, hcmdsEnvironmentSetupException {	
		_dbmLog.putStart("getResultSet", "KAPM06501-I");
		try {
			_hdbsql = new HDBSQLExecQuery(_ppName, _sql);
			_hdbsql.execQuery();
			_rs = _hdbsql.getResultSet();
		}
		catch (SQLException se) {
			int errorCode = se.getErrorCode();
			// Error -204 means the queried object does not exist; _rs stays null and no lists are
			// built.
			if (errorCode == -204) {
				// object does not exist
				_rs = null;
			}
			else if (errorCode == -723) {
				// Error -723 is reported as the database not having started, using message
				// KAPM06520-E.
				throw new hcmdsEnvironmentSetupException(_dbmLog.getMessage("KAPM06520-E"), "KAPM06520-E");
			}
            else {
                throw se;
            }
		}
        finally {
			_dbmLog.putStart("getResultSet", "KAPM06502-I");
		}
	}

	/**
	 * Get table list that concerned constraint order. 
	 * @return table list that concerned constraint order.
	 */
	public String[] getTableListMeetsConstrain() {
		_dbmLog.putStart("getTableListMeetsConstrain", "KAPM06501-I");
		// Clones keep the stored lists unchanged, so this method can be called more than once.
		Vector tempTableList = (Vector)_tableList.clone();
		Vector tempConstrainList = new Vector();
		Vector ret = new Vector();

		// Constraint order is dependent on the product which was installed.
		if (_constrainList != null) {
			// read installed sequence.
			tempConstrainList = (Vector)_constrainList.clone();
			Enumeration ConstrainList_Elements = tempConstrainList.elements();
			while (ConstrainList_Elements.hasMoreElements()) {
				String _table = (String)ConstrainList_Elements.nextElement();
				ret.add(_table);
				// Every table named in the sequence must exist in the schema, or the whole list is
				// refused.
				if (tempTableList.contains(_table)) {
					tempTableList.remove(_table);
				}
				else {
					throw (new NoSuchElementException("The table " + _table +" was not found."));
				}
			}
		}
		// Tables not named in the sequence follow in their query order, e.g. sequence [B] with
		// tables [A,B,C] gives [B,A,C].
		Enumeration TableList_Elements = tempTableList.elements();
		while (TableList_Elements.hasMoreElements()) {
			String _table = (String)TableList_Elements.nextElement();
			ret.add(_table);
		}
		String[] _ret = new String[ret.size()];
		ret.toArray(_ret);
		_dbmLog.putStart("getTableListMeetsConstrain", "KAPM06502-I");
		return _ret;
	}

	/**
	 * Get procedure list that is existed in the not empty database.
	 * @return procedure list that is existed in the not empty database.
	 */
	public String[] getProcList() {
		_dbmLog.putStart("getProcList", "KAPM06501-I");
		String[] ret = new String[_procList.size()];
		// Returns null rather than an empty array when the query hit a missing object; callers
		// must check for null.
		if (_rs == null) {
			String[] _null = null;
			_dbmLog.putStart("getProcList", "KAPM06502-I");
			return _null;
		}
		Vector temp_ret = (Vector)_procList.clone();
		temp_ret.toArray(ret);
		_dbmLog.putStart("getProcList", "KAPM06502-I");
		return ret;
	}

	/**
	 * Get view list that is existed in the database.
	 * @return view list
	 */
	public String[] getViewList() {
		_dbmLog.putStart("getViewList", "KAPM06501-I");
		String[] ret = new String[_viewList.size()];
		// Returns null rather than an empty array when the query hit a missing object; callers
		// must check for null.
		if (_rs == null) {
			String[] _null = null;
			_dbmLog.putStart("getViewList", "KAPM06502-I");
			return _null;
		}
		Vector temp_ret = (Vector)_viewList.clone();
		temp_ret.toArray(ret);
		_dbmLog.putStart("getViewList", "KAPM06502-I");
		return ret;
	}

	/**
	 * Close resources.
	 */
	public void close() {
		// Requires that getResultSet created _hdbsql; it is the only owner of the query's
		// resources.
		_hdbsql.close();
	}

}
