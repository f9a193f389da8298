/*
 * Base for one-query requests: a subclass fills _query, start() runs it on the connection given at
 * construction, and close() releases what start() opened.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * データベース操作要求基底クラス
 */
public abstract class HcmdsUpdateRequest
{
	protected Connection		_conHandle;						// コネクションオブジェクト
	protected Statement			_statementSet;		// クエリ文
	protected ResultSet			_resultSet;					// 処理結果セット
	protected String _query;

	public HcmdsUpdateRequest()
	{
		_conHandle = null;
	}
	
	public HcmdsUpdateRequest(Connection connection)
	{
		_conHandle = connection;
	}

	public abstract int start() throws SQLException;

	/**
	 * Closes the result set, then the statement, each in its own try so that a failure on one
	 * still lets the other close; errors are ignored and the connection stays open.
	 */
	public void close()
	{
		try {
			if (_resultSet != null) {
				_resultSet.close();
				_resultSet = null;
			}
		} catch ( SQLException e ) {
		}
		try {
			if (_statementSet != null) {
				_statementSet.close();
				_statementSet = null;
			}
		} catch ( SQLException e ) {
		}
	}
}
