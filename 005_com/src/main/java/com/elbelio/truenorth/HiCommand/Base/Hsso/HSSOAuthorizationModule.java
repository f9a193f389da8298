package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.util.Map;

/**
 * Pluggable authorization contract that mirrors the authentication module: initialize, authorize
 * by subject ID, and destroy.
 */
public interface HSSOAuthorizationModule {
	/**
	 * 認可モジュールを初期化する
	 * @param  なし
	 * @return なし
	 * @throws HSSOException 
	 */
	public void initialize() throws HSSOException;
	
	/**
	 * ユーザの認可を行う
	 * @param  subjectID 認可に使用するsubjectID
	 * @param  httpSession HttpSession
	 * @return 認可されたHSSOSubject
	 * @throws HSSOAuthenticationException 
	 * @throws HSSOException
	 * @throws NullPointerException 
	 */
	public HSSOSubject authorize(String subjectID, Map httpSession) 
		throws HSSOAuthenticationException, HSSOException, NullPointerException;
	
	/**
	 * 認可モジュールを終了する
	 * @param  なし
	 * @return なし
	 * @throws HSSOException 
	 */
	public void destroy() 
		throws HSSOException;
}
