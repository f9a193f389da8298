/*
 * Checked exception that carries a message-number code along with its message. The code stays
 * "000" unless one of the two constructors that take a code is used, and getCode returns it to the
 * handler.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

public class HSSOServletException extends Exception {
	
	/**
	 * メッセージ番号を保有する
	 */
	private String _code = "000";
		
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException() {
		super();
	}
	
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException(String message) {
		super(message);
	}
	
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException(String code, String message) {
		// Here the first argument is the code and the second is the message, whereas the
		// single-String constructor treats its argument as the message.
		super(message);
		// メッセージ番号を設定する。
		_code = code;
	}
	
	/**
	 * HSSOServletException コンストラクタ
	 */
	public HSSOServletException(String code, String message, Throwable cause) {
		super(message, cause);
		// メッセージ番号を設定する。
		_code = code;
	}
	
	/**
	 * メッセージ番号を取得する
	 * @return メッセージ番号
	 */
	public String getCode() {
		// Returns "000" for exceptions built without an explicit code.
		return _code;
	}
}
