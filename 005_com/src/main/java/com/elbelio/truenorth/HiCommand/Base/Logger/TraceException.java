package com.elbelio.truenorth.HiCommand.Base.Logger;

/**
 * 処理異常が発生した際にスローする例外クラス。
 */
public class TraceException extends Exception {
	
	private Exception nestedException_ = null;
	private String syslogID_ = null;
	private String syslogMessage_= null;
	
	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ
	 */
	public TraceException(String message) {
		super(message);
	}
	
	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ
	 * @param nestedException 捕捉例外
	 */
	public TraceException(String message, Exception nestedException) {
		super(message, nestedException);
		nestedException_ = nestedException;
	}

	/**
	 * コンストラクタ。
	 * @param message エラーメッセージ
	 * @param nestedException 捕捉例外
	 * @param syslogID syslog IDメッセージ ID
	 * @param syslogMessage syslogメッセージ
	 */
	public TraceException(String message, Exception nestedException, String syslogID, String syslogMessage) {
		super(message);
		nestedException_ = nestedException;
		syslogID_ = syslogID;
		syslogMessage_ = syslogMessage;
	}

	
	/**
	 * 捕捉例外を取得する。
	 * @return 例外
	 */
	public Exception getNestedException() {
		return nestedException_;
	}
	
	/**
	 * コンストラクタで指定されたsyslog IDのメッセージIDを返す。
	 * @return syslogID syslogIDのメッセージID
	 */
	public String getSyslogID() {
		return syslogID_;
	}
	
	/**
	 * コンストラクタで指定されたsyslogメッセージを返す。
	 * @return syslogMessage syslogメッセージ
	 */
	public String getSyslogMessage() {
		return syslogMessage_;
	}
	
	/**
	 * 例外情報を読みやすい形式の文字列に変換する。
	 * @return 文字列に変換された例外情報
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		// Always shows the class name and message, never the cause. A null message prints as
		// "null".
		str.append(getClass().getName()).append(": ").append(getMessage());
		return str.toString();
	}
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	
}
