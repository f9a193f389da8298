package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.util.Map;

/**
 * Pluggable authentication contract: initialize is called before authenticate, and destroy when
 * the module is shut down.
 */
public interface HSSOAuthenticationModule  {
	/**
	 * 認証モジュールを初期化する
	 * @param  なし
	 * @return なし
	 * @throws HSSOException 
	 */
	public void initialize() throws HSSOException;
	
	/**
	 * ユーザの認証を行う
	 * @param uniqueKey 認証を行うパーソンやコンピュータのユニークなキー
	 * @param password uniqueKeyに対応するパスワード(または認証に必要な情報)
	 * @param  httpSession HttpSession
	 * @return 認証されたHSSOSubject	 
	 * @throws HSSOAuthenticationException 
	 * @throws HSSOException
	 * @throws NullPointerException 
	 */
	public HSSOSubject authenticate
		(String uniqueKey, String password, Map httpSession)
		throws HSSOAuthenticationException, HSSOException, NullPointerException;
	/**
	 * <uniqueKey>が登録されているかどうかを調べる.
	 * @param  uniqueKey 認証を行うパーソンやコンピュータのユニークなキー
	 * @return boolean   true:ユーザが登録済 false:未登録 
	 * @throws HSSOException 
	 * @throws NullPointerException 
	 */
	public boolean isRegisteredUniqueKey(String uniqueKey) 
		throws HSSOException, NullPointerException;
	
	/**
	 * 認証モジュールを終了する
	 * @param  なし
	 * @return なし
	 * @throws HSSOException 
	 */
	public void destroy() 
		throws HSSOException;
}
