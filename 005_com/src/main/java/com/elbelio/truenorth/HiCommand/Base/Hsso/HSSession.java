package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * Process-wide session store held in static tables. Hashtable calls are synchronized one by one,
 * and userIdMap access holds the class lock, which clear() does not take when it resets count.
 */
public class HSSession {

	/**
	 * セッション情報
	 * 用途：セッション情報への保持
	 */
	private static Hashtable sessions = new Hashtable();

	/**
	 * セッションの状態
	 * 用途：セッションの状態確認時に使う
	 */
	private static Hashtable status = new Hashtable();

	/**
	 * タイムアウト時間(msec)
	 */
	private static long timeout = 1000000L;

	/**
	 * 乱数生成のための共通ランダムオブジェクト
	 * 用途:セッションID生成用
	 */
	private static Random random = new SecureRandom();

	/**
	 * セッション状態チェックを行う生成回数
	 */
	private static final int MAX_COUNT = 50;

	/**
	 * セッション生成回数のカウンタ
	 */
	private static int count = 1;

	/**
	 * ユーザーIDに紐つくセッションID
	 * セッションの破棄を行うために保持する
	 */
	private static HashMap userIdMap = new HashMap();

	/**
	 * セッションID
	 */
	private String sessionId = null;

	/**
	 * 登録属性情報
	 */
	private Hashtable attributes = null;

	/**
	 * サブジェクト情報
	 */
	private HSSubject hsSubject = null;

	/**
	 * コンストラクタ
	 * @param  id セッションID
	 */
	private HSSession( String id ) {
		this.sessionId = id;
		this.attributes = new Hashtable();

	}

	/**
	 * セッションＩＤの生成
	 * セッションＩＤ用に生成し、同じものが無い事を確認する。
	 * @return 衝突しないセッションＩＤ
	 */
	public static String generateSessionId() {

		//ダイジェスト対象を生成する
		String digestTarget = String.valueOf(random.nextLong()) +
										String.valueOf(System.currentTimeMillis());

		//ダイジェストを生成する
		String id = CommonUtilities.createMessageDigest(digestTarget);
		// ダイジェストの衝突を確認する
		if ( status.containsKey(id) ) {
			// Retries until the digest is not in the status table; an ID expired but not yet swept
			// also counts as taken.
			return generateSessionId(); // 衝突していたらリカーシブに新しいIDを
		}

		return id;

	}

	/**
	 * セッションの状態をチェック
	 * @return 指定されたセッションＩＤのセッションが有効な場合true、そうでなければfalse
	 */
	private static boolean isAlive(String sessionId) {
		// 簡単な不正チェック
		if (sessionId == null) return false;
		// Statusから検索
		String lasttime = (String)status.get(sessionId);
		// 無ければTimeOut
		if (lasttime == null) return false;
		// A negative timeout, for example from setDefaultTimeout(-1), makes every registered
		// session live forever.
		if (timeout < 0L) return true;
		long value = Long.parseLong(lasttime);
		long current = System.currentTimeMillis();
		// Example: with the default 1000000 ms, a session last touched 999 seconds ago is still
		// live, and one touched 1000 seconds ago has expired.
		if (timeout > current - value) {
			//有効時間内だった
			return true;
		} else {
			//Timeoutと判定
			return false;
		}
	}

	/**
	 * セッションの状態を確認し、切れたセッション情報を破棄する
	 */
	static void checkStatus() {
		// Removing entries while walking keys() relies on the Hashtable enumeration not failing
		// fast on change.
		Enumeration enumeration = status.keys();
		while (enumeration.hasMoreElements()) {
			String sessionId = (String)enumeration.nextElement();
			// 有効セッションでなければremove
			if (isAlive(sessionId) == false) {
				remove(sessionId);
			}
		}
	}

	/**
	 * セッションＩＤを生成し、セッションを生成する
	 */
	public static synchronized HSSession createSession(String userId) {
		// カウンタの更新
		count++;
		// セッション確認をする
		if (count > MAX_COUNT) {
			// 古いセッション情報の削除
			checkStatus();
			//カウントを戻す
			count = 1;
		}
		// The expired-session sweep runs once every 49 creations (count goes from 2 to 50) rather
		// than on each call.
		String id = generateSessionId();
		HSSession session = new HSSession( id );

		//セッションテーブルに登録
		sessions.put(id, session);
		//セッションの監視テーブルに登録
		status.put(id, String.valueOf(System.currentTimeMillis()));

		// ユーザーIDをキーに取得したセッションIDを指定されたセッションIDを
		// 加えて保存する
		// 取得セッションIDがnullの場合は新規に作成する
		Set ids = (Set)userIdMap.get(userId);
		if ( ids == null ) {
			ids = new HashSet();
		}
		ids.add(id);
		// userIdMap entries are never removed by expiry, only by invalidateSessions, so expired
		// IDs remain in a user's set.
		userIdMap.put(userId, ids);

		return session;
	}

	/**
	 * セッションを破棄する
	 */
	public static void invalidate(String sessionId)
		throws IllegalArgumentException {
		// セッションが有効かどうかを確認
		boolean isValid = isAlive(sessionId);
		// 破棄処理
		remove(sessionId);
		// Removal happens before the check, so data for an expired ID is still cleared before the
		// exception is thrown.
		if (isValid == false) {
			// 既に無いセッションIDの破棄削除で、例外を返す
			throw new IllegalArgumentException();
		}
	}

	/**
	 * sessionIdの指定されたセッションを無効化し、データを削除する。
	 */
	private static void remove(String sessionId) {
		//簡単なチェック
		if (sessionId == null) return;
		//セッションから解放
		HSSession session =  (HSSession)sessions.get(sessionId);
		if (session != null) {
			session.clearAttributes();
			session = null;
		}
		sessions.remove(sessionId);
		//監視テーブルから解放
		status.remove(sessionId);
	}

	/**
	 * セッションＩＤに対応したセッションオブジェクトを取得する
	 */
	public static HSSession getSession(String sessionId) {
		//簡単なチェック
		if (sessionId == null) return null;
		//セッションの状態をチェック
		if (isAlive(sessionId)) {
			// 未期限切れのセッションの場合
			status.put(sessionId, String.valueOf(System.currentTimeMillis()));
			// Reading a live session renews its timestamp, so the timeout counts from the last
			// access, not from creation.
			return (HSSession)sessions.get(sessionId);
		} else {
			// 期限切れのセッション
			remove(sessionId);
			return null;
		}
	}

	/**
	 * セッションタイムアウトのデフォルトを変更する
	 * @param  seconds セッションタイムアウト秒数
	 * @return なし
	 */
	public static void setDefaultTimeout(int seconds) {
		// The value is in seconds and stored as milliseconds; multiplying by 1000L keeps large
		// values from overflowing int.
		timeout = seconds * 1000L;
	}

	/**
	 * デフォルトタイムアウトの取得
	 * @param  なし
	 * @return タイムアウト値(秒)
	 */
	public static int getTimeout() {
		return (int)(timeout / 1000L);
	}

	/**
	 * セッションＩＤの取得
	 */
	public String getId() {
		return this.sessionId;
	}

	/**
	 * このクラスが持っているセッション情報を全て破棄する
	 */
	static void clear() {
		//全てのセッション情報から、属性情報を削除する。
		Collection values = sessions.values();
		for (Iterator it = values.iterator(); it.hasNext();) {
			HSSession session = (HSSession)it.next();
			session.clearAttributes();
		}
		// userIdMap is not cleared here, so user-to-ID links survive a full clear.
		sessions.clear();
		status.clear();
		//カウントをリセット
		count = 1;
	}

	/**
	 * 属性テーブルに登録された情報を無効化する
	 */
	void clearAttributes() {
		this.attributes.clear();
	}

	/**
	 * 属性の登録。設定。
	 * @param  name  属性名
	 * @param  value 設定オブジェクト
	 */
	public void setAttribute(String name, Object value) {
		this.attributes.put(name, value);
	}

	/**
	 * テーブルに登録されたセッション情報の数を取得する
	 * @param  なし
	 * @return セッション数
	 */
	static int size() {
		return sessions.size();
	}

	/**
	 * セッションの属性を得る
	 * @param  name 属性名
	 * @return 属性名に対応するオブジェクト
	 */
	public Object getAttribute(String name) {
		return this.attributes.get(name);
	}


	/**
	 * ユーザーIDに紐つくセッションIDを指定されたセッションIDに上書きする。
	 * @param  userId ユーザーID
	 * @param  ids Setオブジェクト
	 */
	static synchronized void setSessions(String userId, Set ids) {
		userIdMap.put(userId, ids);
	}

	/**
	 * 指定されたユーザーIDのセッションを無効化する。
	 * @param  userId ユーザーID
	 * @return セッションIDの配列
	 */
	public static synchronized String[] invalidateSessions(String userId) {
		Set ids = (Set)userIdMap.get(userId);
		// ユーザーIDに紐つくセッションがない場合は何も返さない
		if ( ids == null ) {
			// A user with no recorded sessions gets an empty array, never null.
			return (new String[0]);
		}
		Iterator it = ids.iterator();
		ArrayList sessionIdList = new ArrayList();
		while ( it.hasNext() ) {
			String id = (String)it.next();
			try {
				//指定されたセッションIDのセッションを無効化する
				invalidate(id);
				// Only IDs that were still live are returned; expired ones are dropped quietly.
				sessionIdList.add(id);
			} catch (IllegalArgumentException iaex) {
				//セッションがすでに無いためログ出力しない
			}
		}
		//無効化対象のセッションIDを保持しない
		userIdMap.put(userId, null);
		// The user's entry is set to null rather than removed, and the next createSession for that
		// user starts a fresh set.
		return (String[])sessionIdList.toArray((new String[0]));
	}


	/**
	 * サブジェクトの設定
	 * @param  hsSubject HSSubject
	 */
	public void setHSSubject(HSSubject hsSubject) {
		this.hsSubject = hsSubject;
	}
}
