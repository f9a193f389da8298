/*
 * Gives table-level insert, delete, update, select and DDL over one JDBC connection taken from a
 * static pool that every instance shares. The private constructor creates the pool on first use
 * and takes the connection, and the static getRepositoryAccesser methods are the only way to get a
 * connected instance. Each data method null-checks its arguments, copies value tables with quotes
 * escaped, builds a per-statement helper on the connection, logs its query, runs it and closes the
 * helper in finally. Selects copy every row into a CIMInHashVectortable keyed by the requested
 * column names. SQLExceptions are logged and rethrown as RepositoryException with a method prefix
 * plus the table name.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * RepositoryAccesser の実装クラス。
 */
public class RepositoryFactory implements RepositoryAccesser {
	
	/**
	 * Static, so all instances share one pool. It is created only by the first private-constructor
	 * call, and the url, user, password and maxCon of later calls are never used to build it.
	 */
	protected static CIMInConnectionPool _conPool;		// コネクションプール

	/**
	 * Connection owned by this instance, taken in the private constructor. Every data method,
	 * setAutoCommit, commit and rollback run on it, so its transaction state spans all work done
	 * through this object. close() sets it to null.
	 */
	protected  Connection con;							// コネクション
	
	/**
	 * Static logger created lazily by the private constructor only. The other methods call it
	 * without a null check, so a private-constructor instance must have been built first in this
	 * JVM.
	 */
	protected static LogOutPut log;						// ログファイル		

	/**
	 * Prefixes for RepositoryException messages. Most have the table name or mode appended, e.g.
	 * ERR_DELETE_INSTANCE + "T1" gives "RepositoryFactory.deleteInstance() table name :T1".
	 */
	private final String ERR_DELETE_INSTANCE				// エラーメッセージ 
						 = "RepositoryFactory.deleteInstance() table name :";
	private final String ERR_CREATE_INSTANCE				// エラーメッセージ 
						 = "RepositoryFactory.createInstance() table name :";
	private final String ERR_GET_INSTANCE				// エラーメッセージ 
						 = "RepositoryFactory.getInstance() table name :";
	private final String ERR_GET_ORDERBY_INSTANCE				// エラーメッセージ 
						 = "RepositoryFactory.getOrderByInstance() table name :";
	private final String ERR_SET_INSTANCE				// エラーメッセージ 
						 = "RepositoryFactory.setInstance() table name :";
	private final String ERR_SET_AUTOCOMMIT				// エラーメッセージ 
			 			 = "RepositoryFactory.setAutoCommit() mode:";
	private final String ERR_LOCK_TABLE					// エラーメッセージ 
						 = "RepositoryFactory.lockTable()";
	private final String ERR_CREATE_TABLE				// エラーメッセージ 
						 = "RepositoryFactory.createTable() table name :";
	private final String ERR_DROP_TABLE					// エラーメッセージ 
						 = "RepositoryFactory.dropTable() table name :";
	private final String ERR_ALTER_TABLE					// エラーメッセージ 
						 = "RepositoryFactory.alterTable() table name :";
						 
	/**
	 * Protected so subclasses can reuse it. getConnection uses it as is, with nothing appended.
	 */
	protected final String ERR_GET_CONNECTION			// エラーメッセージ 
						 = "RepositoryFactory.getConnection()";
						 
	private final String ERR_COMMIT						// エラーメッセージ 
						 = "RepositoryFactory.commit()";
	
	private final String CALL_INSERTIMPL_START			// 呼出しモジュール
						= "CIMInInsertImpl.start";
	private final String CALL_DELETEIMPL_START			// 呼出しモジュール
						= "CIMInDeleteImpl.start";
	private final String CALL_UPDATEIMPL_START			// 呼出しモジュール
						= "CIMInUpdateImpl.start";
	private final String CALL_SELECTIMPL_START			// 呼出しモジュール
						= "CIMInSelectImpl.start";
	private final String CALL_SELECTORDERBYIMPL_START	// 呼出しモジュール
						= "CIMInSelectOrderByImpl.start";
	private final String CALL_CREATETABLEIMPL_START		// 呼出しモジュール
						= "CIMInCreateTableImpl.start";
	private final String CALL_DROPTABLEIMPL_START		// 呼出しモジュール
						= "CIMInDropTableImpl.start";
	private final String CALL_ALTERTABLEIMPL_START		// 呼出しモジュール
						= "CIMInAlterTableImpl.start";

	/**
	 * コンストラクタ
	 * @exception RepositoryException DB アクセスエラー
	 */
	public RepositoryFactory() throws RepositoryException {
	}
						 
	/** コンストラクタ。
	 * @param url URL
	 * @param user ユーザ名
	 * @param password パスワード
	 * @exception RepositoryException アクセス時のエラー
	 */
	private RepositoryFactory(final String url, final String user, final String password, final int maxCon) throws RepositoryException {
		
		// The logger is created only once, so all instances write through the first one built.
		if( log == null ) log = new LogOutPut("RepositoryFactory");				// ログ取得
		log.outCall("RepositoryFactory");										// ログ出力(INTO)

		try { 
			// maxCon takes effect only on the call that creates the pool. With an existing pool it
			// is ignored.
			if ( _conPool == null )
				_conPool = new CIMInConnectionPool( url, user, password, maxCon );
			// Each instance takes its own connection from the shared pool. The value is cast to
			// CIMInConnection before it is stored as a plain Connection.
			con = (CIMInConnection) _conPool.get();
			return; 
	    } catch( CIMInConnectionPoolException cipe ) {							// コネクションプール
			// エラーログ出力
			log.outException("RepositoryFactory", "KAPM02035-E", 
				"A CIMInConnectionPoolException occurred.");

        	// The pool exception carries no type detail, so its message text picks the subclass.
        	// Only exact matches count. For example "Host name is invalid." becomes
        	// CIMInvalidHostNameException, and any other wording falls through to the generic
        	// RepositoryException at the end.
        	String desc = cipe.getMessage(); 
// ここは、どのExceptionか判別するために文字列比較を行う。
        	if (desc.equals("Can not be found database.")) {
				throw new DBNotFoundException(desc, cipe.getSQLException());
			}
        
			if (desc.equals("Your user name and password are not defined.")) {
				throw new CIMInvalidUserPassException(desc, cipe.getSQLException());
			}
	        
			if (desc.equals("Host name is invalid.")) {
				throw new CIMInvalidHostNameException(desc, cipe.getSQLException());
			}
	        
			if (desc.equals("No suitable driver.")) {
				throw new CIMInvalidDriverNameException(desc, cipe.getSQLException());
			}
	        
			if (desc.equals("Cannot connect to InterClient")) {
				throw new ClientNotInvokeException(desc, cipe.getSQLException());
			}
	        
			// Compared with equals, so only a message that ends exactly after "Description = "
			// maps here. A message with text after that point goes to the generic case.
			if (desc.equals("Cannot connect to InterBase. Description = ")) {
				throw new CIMBaseNotInvokeException(desc, cipe.getSQLException());
			}
	        
			// Unlike the other cases, this exception is built from the message alone, without the
			// pool's SQLException.
			if (desc.equals("A ClassNotFoundException occurred.")) {
				throw new CIMClassNotFoundException(desc);
			}
	        
			// その他のエラー
			throw new RepositoryException(cipe.getMessage(), cipe.getSQLException());
		}
	}
	
	/**
	 * Passes a maxCon of 1, which matters only if this call is the one that creates the shared
	 * pool.
	 */
	public static RepositoryAccesser getRepositoryAccesser(final String url, final String user, final String password ) throws RepositoryException {
		RepositoryAccesser ra = new RepositoryFactory(url, user, password, 1);
		return ra;
	}
	
	/**
	 * maxCon is forwarded unchanged and, as with the other overload, is used only if the pool does
	 * not exist yet.
	 */
	public static RepositoryAccesser getRepositoryAccesser(final String url, final String user, final String password, final int maxCon) throws RepositoryException {
		RepositoryAccesser ra = new RepositoryFactory(url, user, password, maxCon);
		return ra;
	}
	
	/**
	 * Forwards to the static pool, so the setting affects every instance, not just this one.
	 */
	public void setIncreadConParam( int con ) {
		log.outCall("setIncreadConParam");
		
		_conPool.setIncreadConParam( con );
	}
	
	/**
	 * コネクションプールからコネクションを取得する。
	 */
	public Connection getConnection() throws RepositoryException {
		log.outCall("getConnection");
		
	  	try {
			// Makes another pool get(), separate from the con field. The caller owns the returned
			// connection, and close() here does not touch it.
			return _conPool.get();
		} catch(CIMInConnectionPoolException cipe) {				// コネクションプール
			//	エラーログ出力
			log.outException("getConnection", "KAPM02035-E", 
					"A CIMInConnectionPoolException occurred.");
			// The pool exception's own message is dropped. Only the fixed ERR_GET_CONNECTION text
			// and the underlying SQLException are kept.
			throw new RepositoryException(ERR_GET_CONNECTION, cipe.getSQLException());
		}
	  	
	}

	/** コネクションを開放する。
	 */
	public void finalize() {

		// Closes con only if it is still set, so an object already closed by the caller does
		// nothing more here than log.
		log.outCall("finalize");
    
		if (con != null) {
			close();
		}
	}

	/** コネクションを開放する。
	 */
	public void close() {
		
		log.outCall("close");
    
		// コネクションを開放する
		if (con != null) {
			try {   
				// If close throws, con is left set, so a later close() or finalize() will try
				// again.
				con.close();
				con = null;
			} catch (SQLException sqle) {				// データベースアクセスエラー
				//	エラーログ出力
				log.outException("close", "KAPM02053-E", 
					"SQLException occurred. Description = " + sqle.getMessage() + " <ERRORCODE = " 
					+ sqle.getErrorCode() + ">");
				// The failure is logged with its stack trace and swallowed, so close() never
				// throws.
				log.stackTrace(sqle);
			}
		}
	}

	/** 何もしない。
	 *  @exception RepositoryException アクセス時のエラー
	 */
	public void release() throws RepositoryException {
	}

	/**
	 * Connection オブジェクトの setAutoCommit メソッドを呼び出す。
	 * @param mode	true  - この Connection の自動コミット・モードをイネーブルにします。
	 * 				false - この Connection の自動コミット・モードをディセーブルにします。
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void setAutoCommit(boolean mode) throws RepositoryException {

		log.outCall("setAutoCommit");

		try {
			// Applies only to this instance's con. Connections handed out by getConnection() are
			// not affected.
			con.setAutoCommit(mode);
		} catch( SQLException sqle ) {
		// エラーログ出力
		log.outException("setAutoCommit", "KAPM02053-E",
			"SQLException occurred. Description = " + sqle.getMessage() 
			+ " <ErrorCode = " + sqle.getErrorCode() + ">");

			// The mode is appended to the message, e.g. "RepositoryFactory.setAutoCommit()
			// mode:false".
			throw new RepositoryException(ERR_SET_AUTOCOMMIT + mode,sqle);
		}
	}

	/**
	 * Connection オブジェクトの commit メソッドを呼び出す。
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void commit() throws RepositoryException {

		log.outCall("commit");
		
		try {
			// Commits work done on con. It is meaningful only after setAutoCommit(false).
			con.commit();
		} catch( SQLException sqle) {
			// エラーログ出力
			log.outException("commit", "KAPM02053-E", 
				"SQLException occurred. Description = " + sqle.getMessage() 
				+ " <ErrorCode = " + sqle.getErrorCode() + ">");
			throw new RepositoryException(ERR_COMMIT, sqle);
		}
	}
	
	/**
	 * Does nothing. Transaction control here comes only from setAutoCommit, commit and rollback.
	 */
	public void setTransaction() throws RepositoryException {
	}
	
	public void endTransaction( ) {
	}
	
	/**
	 * Connection オブジェクトの rollback メソッドを呼び出す。
	 */
	public void rollback() {

		log.outCall("rollback");
		try {
			// The null check makes rollback after close() a no-op. SQL failures are logged and
			// swallowed, so rollback never throws.
			if ( con != null  ) con.rollback();
		} catch( SQLException sqle ) {	// データベースアクセスエラー	
			//	エラーログ出力
			log.outException("rollback", "KAPM02053-E", 
			"SQLException occurred. Description = " + sqle.getMessage() 
			+ " <ErrorCode = " + sqle.getErrorCode() + ">");
		}
	}

	/**
	 * 何もしない。
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void lockTable() throws RepositoryException {
	}

	/**
	 * Does nothing, matching lockTable.
	 */
	public void unLockTable() {
	}

	/**
	 * テーブルにデータを Insert する。
	 * @param tableName			テーブル名
	 * @param values			データ( 列:Vector, 値:Vector )
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void createInstance(String tableName, CIMInHashVectortable values)
											 throws RepositoryException {
	
		// Every data method follows the same order: check arguments, escape values, build the
		// helper, log its query, start it, then close it in finally.
		log.outCall("createInstance");

		CIMInInsertImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(values)) {
				//	エラーログ出力
				log.outException("createInstance", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
			
			// 値をエンコードする
			CIMInHashVectortable newVal;
			// encodeValue builds a new table, so the caller's values stay unchanged. For example
			// "O'Neil" is stored as "O''Neil".
			newVal = encodeValue(values);
		
			// Insert する
			impl = new CIMInInsertImpl(con, tableName, newVal);
		
			// ログ出力
			log.outDebug("createInstance", " SQL :" + impl.getQuery() );

			// Runs the insert. The helper was built with con, so the insert joins any open
			// transaction.
			impl.start();
		} catch( SQLException sqle ) {		
			// エラーログ出力
			log.outException("createInstance", "KAPM02053-E", 
				"SQLException occurred. Description = " + sqle.getMessage() 
				+ " SQL :"+ impl.getQuery() 
				+ " <ErrorCode = " + sqle.getErrorCode() + ">");
			// The cause is kept, and the table name is appended to the fixed prefix.
			throw new RepositoryException(ERR_CREATE_INSTANCE+tableName, sqle);
		} finally {
			// Runs on success and failure alike, so the helper is closed before the method returns
			// or throws.
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルのデータを Delete し、削除されたデータの個数を返す。
	 * @param tableName			テーブル名
	 * @param where				Where 句のデータ( 列:Vector, 値:Vector )
	 * @return 削除されたデータの個数
	 * @exception RepositoryException アクセス時のエラー
	 */
	public int deleteInstance(
		String tableName, CIMInHashVectortable where
	) throws RepositoryException {

		// The suffix 1 in the log label tells this overload apart from the one without a
		// condition.
		log.outCall("deleteInstance1");

		CIMInDeleteImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(where)) {
				//	エラーログ出力
				log.outException("deleteInstance1", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
					
			// 値をエンコードする
			CIMInHashVectortable newVal;
			// Condition values are escaped the same way as inserted values: single quotes are
			// doubled.
			newVal = encodeValue(where);

			// Deleteする
			impl = new CIMInDeleteImpl(con, tableName, newVal);
		
			// ログ出力
			log.outDebug("deleteInstance1", " SQL :" + impl.getQuery() );

			// Returns the count from start(). The finally block still closes the helper after the
			// value is taken.
			return impl.start();
		} catch (SQLException sqle) {			// データベースアクセスエラー
			//	エラーログ出力
			log.outException("deleteInstance1", "KAPM02053-E", 
							"SQLException occurred. Description = " + sqle.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + sqle.getErrorCode() + ">");
			throw new RepositoryException(ERR_DELETE_INSTANCE + tableName, sqle);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルのデータを Delete し、削除されたデータの個数を返す。
	 * @param tableName	テーブル名
	 * @return 削除されたデータの個数
	 * @exception RepositoryException アクセス時のエラー
	 */
	public int deleteInstance(String tableName) throws RepositoryException {

		log.outCall("deleteInstance2");

		CIMInDeleteImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName)) {
				//	エラーログ出力
				log.outException("deleteInstance2", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// Deleteする
			impl = new CIMInDeleteImpl(con, tableName);
		
			// ログ出力
			log.outDebug("deleteInstance2", " SQL :" + impl.getQuery() );

			return impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー		
			// エラーログ出力
			log.outException("deleteInstance2", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_DELETE_INSTANCE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * 関連テーブルのデータを Delete する。<BR>
	 * 条件の値は LIKE 用にエスケープされる。
	 * @param tableName	テーブル名
	 * @param where		Where句のデータ
	 * @param assocName	関連名
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void deleteAssocAllInstance(
							String tableName, 
							CIMInHashVectortable where, 
							String assocName
								) throws RepositoryException {

		// The log label is "deleteAllInstance", not the method name, so search logs by that label.
		// assocName is not null-checked and is passed through unescaped.
		log.outCall("deleteAllInstance");

		CIMInAssocDeleteImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(where)) {
				//	エラーログ出力
				log.outException("deleteAllInstance", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// Quotes are doubled first, then LIKE wildcards are escaped. For example a'b_c becomes
			// a''b_c and then a''b@_c.
			CIMInHashVectortable newValue = encodeValue(where);
			newValue = encodeLikeValue(newValue);
			// Deleteする
			impl = new CIMInAssocDeleteImpl(con, tableName, newValue, assocName);
		
			// ログ出力
			log.outDebug("deleteAllInstance", " SQL :" + impl.getQuery() );

			impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー		
			// エラーログ出力
			log.outException("deleteAllInstance", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_DELETE_INSTANCE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルのデータを Update し、データ更新された個数を返す。
	 * @param tableName			テーブル名
	 * @param values			Values句のデータ( 列:Vector, 値:Vector )
	 * @param where				Where句のデータ( 列:Vector, 値:Vector )
	 * @return データ更新された個数
	 * @exception RepositoryException アクセス時のエラー
	 */
	public int setInstance(String tableName, CIMInHashVectortable values, 
												CIMInHashVectortable where)
												throws RepositoryException {
	
		log.outCall("setInstance1");

		CIMInUpdateImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(values)
											|| !paramCheck(where)) {
				//	エラーログ出力
				log.outException("setInstance1", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
		
			// 値をエンコードする
			CIMInHashVectortable newValue;
			// The SET values and the condition are escaped separately, each into its own new
			// table.
			newValue = encodeValue(values);
		
			CIMInHashVectortable newWhere;
			newWhere = encodeValue(where);
		
			// Updateする
			impl = new CIMInUpdateImpl(con, tableName, newValue, newWhere);
	
			// ログ出力
			log.outDebug("setInstance1", " SQL :" + impl.getQuery() );

			int count = impl.start();
			return count;
		} catch (SQLException se) {				// データベースアクセスエラー	
			// エラーログ出力
			log.outException("setInstance1", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_SET_INSTANCE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルのデータを Update し、データ更新された個数を返す。
	 * @param tableName			テーブル名
	 * @param where				Where句のデータ
	 * @param values			Values句のデータ( 列:Vector, 値:Vector )
	 * @return データ更新された個数
	 * @exception RepositoryException アクセス時のエラー
	 */
	public int setInstance(String tableName, String where, CIMInHashVectortable values)
						throws RepositoryException {

		log.outCall("setInstance2");

		CIMInUpdateImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(where) || !paramCheck(values)) {
				//	エラーログ出力
				log.outException("setInstance2", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
		
			// 値をエンコードする
			CIMInHashVectortable newValue;
			newValue = encodeValue(values);
		
			// Updateする
			impl = new CIMInUpdateImpl(con, tableName, where, newValue);
		
			// ログ出力
			log.outDebug("setInstance2", " SQL :" + impl.getQuery() );

			return impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー	
			// エラーログ出力
			log.outException("setInstance2", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_SET_INSTANCE+ tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
			}
		}
	
	}

	/**
	 * テーブルのデータを Update し、データ更新された個数を返す。
	 * @param tableName			テーブル名
	 * @param values			Values句のデータ
	 * @return データ更新された個数
	 * @exception RepositoryException アクセス時のエラー
	 */
	public int setInstance(String tableName, CIMInHashVectortable values)
						throws RepositoryException {

		log.outCall("setInstance3");

		CIMInUpdateImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(values)) {
				//	エラーログ出力
				log.outException("setInstance3", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// 値をエンコードする
			CIMInHashVectortable newValue;
			newValue = encodeValue(values);
		
			// Updateする
			impl = new CIMInUpdateImpl(con, tableName, newValue);
		
			// ログ出力
			log.outDebug("setInstance3", " SQL :" + impl.getQuery() );

			return impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー	
			// エラーログ出力
			log.outException("setInstance3", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_SET_INSTANCE+ tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルからデータを Select し、その結果を返す。
	 * @param tableName			テーブル名
	 * @param where				Where句のデータ( 列:Vector, 値:Vector )
	 * @param columns			Select句の列名指定
	 * @return 選択された結果データ
	 * @exception RepositoryException アクセス時のエラー
	 */
	public Enumeration getInstance(String tableName, CIMInHashVectortable where, 
													Vector columns)
												throws RepositoryException { 

		log.outCall("getInstance1");

		CIMInSelectImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(columns)
											|| !paramCheck(where)) {
				//	エラーログ出力
				log.outException("getInstance1", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// 値をエンコードする
			CIMInHashVectortable newWhere;
			newWhere = encodeValue(where);
		
			// Selectする
			impl = new CIMInSelectImpl(con, tableName, newWhere, columns);
		
			// ログ出力
			log.outDebug("getInstance1", " SQL :" + impl.getQuery() );

			impl.start();
			// All rows are copied into retTable before finally closes the helper. The returned
			// Enumeration therefore does not depend on the ResultSet staying open.
			ResultSet rs = impl.getResult();
				
			// Each row becomes one table keyed by the requested names. Values are read with
			// getString by label, so every entry of columns must match a result column label, or
			// getString throws SQLException.
			int size = columns.size();
			Vector retTable = new Vector();
			while (rs.next()) {
				CIMInHashVectortable tmpVal = new CIMInHashVectortable();
				for (int i = 0; i < size; i++) {
					String value = rs.getString((String)columns.get(i));
					tmpVal.put((String)columns.get(i), value );
				}
				retTable.add(tmpVal);
			}
		
			// An empty result gives an empty Enumeration, not null.
			return retTable.elements();
		} catch (SQLException se) {				// データベースアクセスエラー		
			// エラーログ出力
			log.outException("getInstance1", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_GET_INSTANCE+ tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルからデータを Select し、その結果を返す。
	 * @param tableName			テーブル名
	 * @param columns			Select句の列名指定
	 * @return 選択された結果データ
	 * @exception RepositoryException アクセス時のエラー
	 */
	public Enumeration getInstance(String tableName, Vector columns)
												throws RepositoryException { 

		log.outCall("getInstance2");

		CIMInSelectImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(columns)) {
				//	エラーログ出力
				log.outException("getInstance2", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// Selectする
			impl = new CIMInSelectImpl(con, tableName, columns);
		
			// ログ出力
			log.outDebug("getInstance2", " SQL :" + impl.getQuery() );

			impl.start();
			ResultSet rs = impl.getResult();
				
			int size = columns.size();
			Vector retTable = new Vector();
			while (rs.next()) {
				CIMInHashVectortable tmpVal = new CIMInHashVectortable();
				for (int i = 0; i < size; i++) {
					String value = rs.getString((String)columns.get(i));
					tmpVal.put((String)columns.get(i), value);
				}
				retTable.add(tmpVal);
			}
		
			return retTable.elements();
		} catch (SQLException se) {			// データベースアクセスエラー		
			// エラーログ出力
			log.outException("getInstance2", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_GET_INSTANCE+ tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルからデータを Select し、その結果を返す。
	 * @param tableA			関連を形成する最初のテーブル名
	 * @param tableName			選択されるテーブル名
	 * @param tableB			関連を形成する二つ目のテーブル名
	 * @param where				Where句のデータ( 列:Vector, 値:Vector )
	 * @param columns			Select句の列名指定
	 * @return 選択された結果データ
	 * @exception RepositoryException アクセス時のエラー
	 */
	public Enumeration getInstance(String tableA, String tableName,
								 String tableB,
								 CIMInHashVectortable where, Vector columns)
										 throws RepositoryException { 

		log.outCall("getInstance3");

		// All three table names are null-checked, but only tableName goes into the error message
		// if the statement fails.
		CIMInSelectAssocImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableA) || !paramCheck(tableName) || !paramCheck(tableB)
											|| !paramCheck(where) || !paramCheck(columns)) {
				//	エラーログ出力
				log.outException("getInstance3", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// 値をエンコードする
			CIMInHashVectortable newValue;
			newValue = encodeValue(where);
		
			// Selectする
			impl = new CIMInSelectAssocImpl(con, tableA, tableName, tableB, newValue, columns);
		
			// ログ出力
			log.outDebug("getInstance3", " SQL :" + impl.getQuery() );

			impl.start();
			ResultSet rs = impl.getResult();
				
			int size = columns.size();
			Vector retTable = new Vector();
			while (rs.next()) {
				CIMInHashVectortable tmpVal = new CIMInHashVectortable();
				for (int i = 0; i < size; i++) {
					String value = rs.getString((String)columns.get(i));
					tmpVal.put((String)columns.get(i), value );
				}
				retTable.add(tmpVal);
			}
		
			return retTable.elements();
		} catch (SQLException se) {				// データベースアクセスエラー		
			// エラーログ出力
			log.outException("getInstance3", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_GET_INSTANCE+ tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルからデータを Select し、その結果を返す。<BR>
	 * ただし、ソートした結果を返す。
	 * <br>
	 * @param tableName			テーブル名
	 * @param where				Where句のデータ( 列:String, 値:String )
	 * @param columns			Select句の列名指定
	 * @param order				Order by句に指定する列名
	 * @return 選択された結果データ
	 * @exception RepositoryException アクセス時のエラー
	 */
	public Enumeration getOrderByInstance(String tableName, CIMInHashVectortable where, 
															Vector columns, String order)
												throws RepositoryException { 

		log.outCall("getOrderByInstance");

		CIMInSelectOrderByImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(columns)
											|| !paramCheck(where)) {
				//	エラーログ出力
				log.outException("getOrderByInstance", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// 値をエンコードする
			CIMInHashVectortable newWhere;
			newWhere = encodeValue(where);
		
			// Selectする
			impl = new CIMInSelectOrderByImpl(con, tableName, newWhere, columns, order);

			// ログ出力
			log.outDebug("getOrderByInstance", " SQL :" + impl.getQuery() );
		
			impl.start();
			ResultSet rs = impl.getResult();
				
			int size = columns.size();
			Vector retTable = new Vector();
			// This first table is replaced at the start of each row, so it is never added unless
			// rows arrive. Each added row is a separate object.
			CIMInHashVectortable tmpVal = new CIMInHashVectortable();
			while (rs.next()) {
				tmpVal = new CIMInHashVectortable();
				for (int i = 0; i < size; i++) {
					String value = rs.getString((String)columns.get(i));
					tmpVal.put((String)columns.get(i), value);
				}
				retTable.add(tmpVal);
			}
		
			return retTable.elements();
		} catch (SQLException se) {			// データベースアクセスエラー	
			// エラーログ出力
			log.outException("getOrderByInstance", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_GET_ORDERBY_INSTANCE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	//-----------------------------------------------------------------
	// DB 構築系
	//-----------------------------------------------------------------

	/**
	 * テーブルを作成する。
	 * @param tableName			テーブル名
	 * @param columns			カラム名とカラム形式
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void createTable(String tableName, CIMInHashVectortable columns)
								throws RepositoryException { 

		log.outCall("createTable");

		CIMInCreateTableImpl impl = null;
		try {
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(columns)) {
				//	エラーログ出力
				log.outException("createTable", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
	
			// 値をエンコードする
			CIMInHashVectortable newValue;
			// Column definitions pass through encodeValue too, so any single quote in a definition
			// is doubled before the helper sees it.
			newValue = encodeValue(columns);
		
			impl = new CIMInCreateTableImpl(con, tableName, newValue);
		
			// ログ出力
			log.outDebug("createTable", " SQL :" + impl.getQuery() );

			impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー		
			// エラーログ出力
			log.outException("createTable", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_CREATE_TABLE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブルを削除する。
	 * @param tableName			テーブル名
	 * @exception RepositoryException アクセス時のエラー
	 */
	public void dropTable(String tableName) throws RepositoryException { 

		log.outCall("dropTable");

		CIMInDropTableImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableName)) {
				//	エラーログ出力
				log.outException("dropTable", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
			 
			// Only the table name is given. The helper builds the statement from it.
			impl = new CIMInDropTableImpl(con, tableName);
		
			// ログ出力
			log.outDebug("dropTable", " SQL :" + impl.getQuery() );

			impl.start();
		} catch (SQLException se) {			// データベースアクセスエラー	
			// エラーログ出力
			log.outException("dropTable", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_DROP_TABLE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}

	/**
	 * テーブル定義を変更する。
	 * @param tableName			テーブル名
	 * @param mode				Alterモード
	 * @param columnDef			カラム名とカラム形式
	 * @exception RepositoryException	アクセス時のエラー
	 */
	public void alterTable(String tableName, int mode, String columnDef) 
								throws RepositoryException { 

		log.outCall("alterTable");

		CIMInAlterTableImpl impl = null;
		try {
			
			// 引数のチェック
			if (!paramCheck(tableName) || !paramCheck(columnDef)) {
				//	エラーログ出力
				log.outException("alterTable", "KAPM02017-E", 
					"The parameter is null.");
				throw new InvalidSQLException("The parameter is null.");
			}
		
			// mode and columnDef are passed to the helper unchanged. columnDef is not escaped.
			impl = new CIMInAlterTableImpl(con, tableName, mode, columnDef);
		
			// ログ出力
			log.outDebug("alterTable", " SQL :" + impl.getQuery() );

			impl.start();
		} catch (SQLException se) {		// データベースアクセスエラー
			// エラーログ出力
			log.outException("alterTable", "KAPM02053-E", 
							"SQLException occurred. Description = " + se.getMessage() 
							+ " SQL :"+ impl.getQuery() 
							+ " <ErrorCode = " + se.getErrorCode() + ">");
			throw new RepositoryException(ERR_ALTER_TABLE + tableName, se);
		} finally {
			if ( null != impl ) {
				impl.close();
				impl = null;
			}
		}
	
	}


	/**
	 * 指定された Object をチェックする。
	 * @param o チェックする Object
	 * @return Object が null の場合 false
	 */
	private boolean paramCheck(Object o) {
		// Only null is rejected. An empty string or empty table passes and reaches the helper.
		if (o == null) {
			return false;
		}
		return true;
	}

	/**
	 * 指定されたデータをエンコードする。
	 * @param table 
	 * @return エンコードされたデータ
	 */
	private CIMInHashVectortable encodeValue(CIMInHashVectortable table) {
		// Builds a new table from the entries of the input, so callers can reuse their original
		// table.
		Enumeration keys = table.keys();
		CIMInHashVectortable newTable = new CIMInHashVectortable();
		while (keys.hasMoreElements()) {
			// 1024 is only the initial capacity. StringBuffer grows for longer values.
			StringBuffer valBuf = new StringBuffer(1024);
			char[] buf;
			String key = (String)keys.nextElement();
			Object val = table.get(key);
			String newStr = null;
			// null stays null, and a String is used as is. Any other object uses toString(), e.g.
			// Integer 5 becomes "5".
			if (val == null) newStr = (String)val;
			else if (val instanceof String)
				newStr = (String)val;
			else
				newStr = val.toString();
						
			// null and "" are stored unchanged and skip the scan, since there is nothing to
			// escape.
			if ((newStr==null)||(newStr.equals(""))) {
				newTable.put(key, newStr);
				continue;
			}
				
			// SQL の文字列中では ' を '' と表現する
			buf = newStr.toCharArray();
			for (int i=0; i<buf.length; i++) {
				// Each apostrophe becomes two, e.g. it's becomes it''s. All other characters are
				// copied one for one.
				if (buf[i] == 0x27)		// '
					valBuf.append("''");
				else 
					valBuf.append(buf[i]);
			}
			String next = valBuf.toString();
			newTable.put(key, next);
		}
		return newTable;
	}
	
	/**
	 * LIKE 句用に %, _, @ を @ でエスケープする。
	 * @param table 
	 * @return エンコードされたデータ
	 */
	private CIMInHashVectortable encodeLikeValue(CIMInHashVectortable table) {
		
		// Works like encodeValue: it copies into a new table and leaves null and "" values as they
		// are.
		Enumeration keys = table.keys();
		CIMInHashVectortable newTable = new CIMInHashVectortable();
		while (keys.hasMoreElements()) {
			StringBuffer valBuf = new StringBuffer(1024);
			char[] buf;
			String key = (String)keys.nextElement();
			Object val = table.get(key);
			String newStr = null;
			if (val == null) newStr = (String)val;
			else if (val instanceof String)
				newStr = (String)val;
			else
				newStr = val.toString();
						
			if ((newStr==null)||(newStr.equals(""))) {
				newTable.put(key, newStr);
				continue;
			}
				
			buf = newStr.toCharArray();
			for (int i=0; i<buf.length; i++) {
				// Each % and _ gets an @ before it, e.g. 50%_a becomes 50@%@_a, so they match
				// literally when @ is the LIKE escape character.
				if (buf[i] == 0x25)		// '%'
					valBuf.append("@%");
				else if(buf[i] == 0x5F)	//'_'
					valBuf.append("@_");
				//@を置き換え
				else if(buf[i] == 0x40){
					// A literal @ is doubled, e.g. a@b becomes a@@b, so it is not read as an
					// escape prefix for the character after it.
					valBuf.append("@@");
				}
				else 
					valBuf.append(buf[i]);
			}
			String next = valBuf.toString();
			newTable.put(key, next);
		}
		
		return newTable;

	}
}
