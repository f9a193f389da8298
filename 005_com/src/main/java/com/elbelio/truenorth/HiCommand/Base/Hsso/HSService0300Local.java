package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.util.Map;

/* Local Interface */
public interface HSService0300Local {

	/**
	 * ログイン処理
	 * サブジェクトをソートしたマップを返す。
	 * 認証後に実行される。
	 * 認可モジュールのプラグイン可能
	 * @param  id ID
	 * @param  password パスワード
	 * @param  app 対象のアプリケーションタイプ
	 * @return 認可結果のマップ
	 * @exception HSException
	 */
	public Map login(String id, String password, String app )  throws HSException;

	/**
	 * タイムアウトを返す
	 * 秒単位で返す。
	 * データを持つのはセッションで、
	 * セッションから移譲されたもの。
	 * @param  なし
	 * @return int タイムアウト
	 * @exception HSException
	 */
	public int getSessionTimeout() throws HSException;

	/**
	 * セッションを延長する
	 * @param  sessionId セッションID
	 * @return なし
	 * @exception HSException
	 */
	public void keepSession( String sessionId ) throws HSException;

	/**
	 * セッションを無効化する
	 * @param  sessionId セッションID
	 * @return なし
	 * @exception HSException
	 */
	public void invalidateSession( String sessionId ) throws HSException;

	/**
	 * ログイン中の全セッションを無効化する
	 * @param  userId ユーザID
	 * @return なし
	 * @exception HSException
	 */
	public void invalidateSessions( String userId ) throws HSException;

}
