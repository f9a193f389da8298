package com.elbelio.truenorth.HiCommand.Base.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * データベースとのコネクションを保持し、ＳＱＬの発行をするクラス。
 *
 */
public class DBAccesser
{
	//---------------------------------------------------------------------------------
	// Properties
	//---------------------------------------------------------------------------------
	//--- 基本 Properties
	protected String _user = null;
	protected String _pass = null;
	protected String _url = null;

	//--- 実現に必要な Properties
	protected String _driver = null;
	/**
	 * Holds only the most recent statement and result set; each execQuery overwrites both fields.
	 */
	protected Statement _stmt = null;
	protected ResultSet _rs = null;
	protected Connection _con = null;
	
	//---------------------------------------------------------------------------------
	// Public Method
	//---------------------------------------------------------------------------------
	//--- Constructor

	/**
	 * データベースとのコネクションを保持し、ＳＱＬの発行をするクラス。
	 */
	protected DBAccesser()
	{
	}
	
	/**
	 * ＤＢコネクションを作成／設定します。
	 * @throws ClassNotFoundException, SQLException
	 */
	protected void setConnection()
	throws ClassNotFoundException, SQLException
	{
		// Loading the driver class lets it register with DriverManager. Subclasses must set
		// _driver, _url, _user and _pass before calling this.
		Class.forName(_driver);
		_con = DriverManager.getConnection(_url, _user, _pass);
	}

	/**
	 * コネクションを返します。
	 * @return Connection
	 */
	public Connection getConnection()
	{
		return _con;
	}


	/**
	 * コネクションをクローズします。
	 */
	public void connectionClose() throws SQLException
	{
		// Throws NullPointerException if setConnection has not completed, as do the other methods
		// that use _con.
		_con.close();
	}


	/**
	 * 自動コミットモードかどうかを取得します。
	 * @return true = オートコミット、false = 非オートコミット。
	 * @throws SQLException
	 */
	public boolean getAutoCommit() throws SQLException
	{
		return _con.getAutoCommit();
	}
	
	/**
	 * 自動コミットモードを設定します。
	 * @param autoCommit
	 * @throws SQLException
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		_con.setAutoCommit(autoCommit);	
	}
	
	/**
	 * トランザクション単位でデータを更新する際に使用します。
	 * トランザクション中の更新データを確定させます。
	 * @throws SQLException
	 */
	public void commit() throws SQLException
	{
		_con.commit();
		// After commit or rollback both fields are null, so getResultSet returns null until the
		// next execQuery.
		resultSetClose();
		statementClose();
	}

	/**
	 * トランザクション単位でデータを更新する際に使用します。
	 * トランザクション中の更新データを破棄します。
	 * @throws SQLException
	 */
	public void rollback() throws SQLException
	{
		_con.rollback();
		resultSetClose();
		statementClose();
	}

	/**
	 * SQL SELECT文を発行します。
	 * @param sql 発行するＳＱＬ
	 * @throws SQLException
	 */
	public void execQuery(String sql) throws SQLException
	{
		_stmt = _con.createStatement();
		// This result set stays open until commit, rollback or close. Read it through getResultSet
		// before calling any of them.
		_rs = _stmt.executeQuery(sql);
	}


	/**
	 * SQL INSERT, UPDATE, DELETE、ＤＤＬ文を発行します。
	 * @param sql 発行するＳＱＬ
	 * @return SQL データ操作言語（DML）ステートメントの場合、更新された行数。その他のSQLステートメントの場合には、0が返ります。
	 * @throws SQLException
	 */
	public int execUpdate(String sql) throws SQLException
	{
		_stmt = _con.createStatement();
		int i = _stmt.executeUpdate(sql);
		// _stmt still references this closed statement. A later statementClose closes it again,
		// which JDBC treats as a no-op.
		_stmt.close();
		return i;
	}


	/**
	 * 発行した SELECT文によるResultSet を返します。
	 * @return ResultSet	発行したＳＱＬ文の結果
	 */
	public ResultSet getResultSet()
	{
		return _rs;
	}


	/**
	 * Statementをクローズします。
	 */
	private void statementClose() throws SQLException
	{
		if (_stmt != null)
		{
			_stmt.close();
			_stmt = null;
		}		
	}
	
	/**
	 * ResultSetをクローズします。
	 */
	private void resultSetClose() throws SQLException
	{
		if (_rs != null)
		{
			_rs.close();
			_rs = null;
		}
	}
	
	
	/**
	 * コネクション、リザルトセットをクローズします。
	 * SQLException は内部で無視します。
	 */
	public void close()
	{
		// Closes the result set, then the statement, then the connection. All three share one
		// catch, so an exception skips the steps after it.
		try
		{
			resultSetClose();
			statementClose();
			connectionClose();
		}
		catch(SQLException e){}
	}

}
