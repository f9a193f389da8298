package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

/**
 * Holds per-login state for one session: the authorized subject, the basic auth string, the
 * session ID and the application type.
 */
public class HSSubject {
	
	/**
	 * HSSOSubject
	 */
	private HSSOSubject subject = null;
	
	/**
	 * ベーシック認証情報
	 */
	private String basicAuth = null;
	
	/**
	 * セッションID
	 */
	private String sessionId = null;
	
	/** 
	 * アプリケーションタイプ 
	 */
	public String appType = null;
	
	/**
	 * コンストラクタ
	 */
	public HSSubject() {
	}
	
	/**
	 * HSSOSubjectを設定する
	 * @param  subject HSSOSubject
	 */
	public void setHSSOSubject( HSSOSubject subject ) {
		this.subject = subject;
	}
	
	/**
	 * HSSOSubjectを取得する
	 * @param  なし
	 * @return HSSOSubject
	 */
	public HSSOSubject getHSSOSubject() {
		return this.subject;
	}
	
	/**
	 * ベーシック認証情報を設定する
	 * @param  basicAuth ベーシック認証情報
	 */
	public void setBasicAuth( String basicAuth ) {
		// The value is stored as given; no encoding or checking is done here.
		this.basicAuth = basicAuth;
	}
	
	/**
	 * ベーシック認証情報を取得する
	 * @param  なし
	 * @return ベーシック認証情報
	 */
	public String getBasicAuth() {
		return this.basicAuth;
	}
	
	/**
	 * セッションＩＤを設定する
	 * @param  sessionId セッションＩＤ
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * セッションＩＤを取得する
	 */
	public String getSessionId() {
		return this.sessionId;
	}
}
