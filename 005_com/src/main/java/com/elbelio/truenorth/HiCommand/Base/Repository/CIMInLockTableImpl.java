package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
* Customize update database instance name.
*/
public class CIMInLockTableImpl extends CIMInRequestImpl {

	private String _tableName;						// table name

	/**
	 * CIMInLockTableImpl constructor type 1.
	 */
	public CIMInLockTableImpl() {
		super();
	}

	/**
	 * CIMInLockTableImpl constructor type 2.
	 *
	 * @param	conHandle		: database connection
	 * @param	tableName		: table name to lock
	 */
	public CIMInLockTableImpl(Connection conHandle, String tableName) {
		super ( conHandle );
		_tableName = tableName;
	}

	/**
	 * build the lock query (update of the lock time row).
	 */
	public void lockTableImpl() {
		final StringBuffer buf = new StringBuffer(1024);

		// The table name is used exactly as given, without quoting. The statement sets locktime to
		// the current epoch milliseconds on the row whose hcmdsID is 'hcmdsdbvup'.
		_query = new StringBuffer( 1024 )
		 .append("update ").append(_tableName).append(" set ")
		 .append(buf.append("\"locktime\"=")
		  .append("'").append(Long.toString((new Date()).getTime())).append("' ").toString())
		 .append("where \"hcmdsID\"='hcmdsdbvup'").toString();
	}

	/**
	 * release the lock by committing.
	 *
	 * @exception	SQLException
	 */
	public void unLockTableImpl()
	 throws SQLException {
		// The row lock taken by the update lasts until this commit, so it matters only when the
		// connection is not in auto-commit mode.
		_conHandle.commit();
	}

	/**
	 * execute.
	 *
	 * @return	int		: update row number
	 * @exception	SQLException
	 */
	public synchronized int start()
	 throws SQLException {
		
		 _statementSet = _conHandle.createStatement();
		 return(_statementSet.executeUpdate( _query ));
	}
}
