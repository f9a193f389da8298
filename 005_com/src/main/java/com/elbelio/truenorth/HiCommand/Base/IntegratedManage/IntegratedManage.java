/*
 * Runs update, delete and print operations on authentication data. Each operation reads pending
 * requests from AuthDataRepository, closes it, and sends them either to a remote server through a
 * token-carrying ServerRequest subclass or to a local AuthDataResponseManager. The constructor
 * picks the path: a configured host other than the loopback address sets _remote and logs in an
 * internal HSSOContext. Each operation then maps the numeric result of the response to a log
 * message and either returns normally or throws a specific AuthManagementException subtype.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAddress;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOUtilities;

import java.io.IOException;
import java.util.ArrayList;

/*
 *  認証データの更新、削除、表示をサポートするクラス.<br>
 *
 */
public class IntegratedManage {

	/**
	 * Passed as the method-name argument of the constructor's log calls.
	 */
	private static final String CLASS_NAME="IntegratedManage";

	/**
     * ロガークラス
     */
	private static IntegratedManageLogger _log = null;

	/**
     * HSSOContext．
     */
	private HSSOContext _context = null;

	/**
     * Indicates an IntegratedManager on remote sever machine.
     */
	private boolean _remote = false;

	/**
     * 本クラスのインスタンスを生成する。

     ・実行例<br>

<pre>
IntegratedManage integMgr = new IntegratedManage();
</pre>

     */
	public IntegratedManage() {
		// The logger is static, so the first instance creates it and every later instance reuses
		// it.
		if (_log == null) {
			_log = new IntegratedManageLogger("IntegratedManage");
		}
		HSSOAddress addr = HSSOUtilities.getHBASAddress();
		// Returning early leaves _remote false and _context null, so the operations take the local
		// AuthDataResponseManager path.
		if (addr == null) {
			String[] args = {"HSSOAddress"};
			_log.put(CLASS_NAME, "KAPM00105-E" , args);
			return;
		}
		String hostAddr = addr.getHostAddress();
		if (hostAddr == null) {
			String[] args = {"host"};
            _log.put(CLASS_NAME, "KAPM00105-E", args);
			return;
		}
		if (!hostAddr.equals("127.0.0.1")) {
			// A failure of the login below is only logged. The remote branches later call
			// _context.createToken, and an HSSOException thrown there is turned into result 255.
			_remote = true;
			try {
			    _context = new HSSOContext("hbaspeer", " INTERNAL <HBASE_PASSWORD>", null);
			    _context.login();
			} catch (Exception e) {
				_log.putException(CLASS_NAME, "KAPM00192-E" , e);
			}
		}
	}

	/**
     * 本クラスのインスタンスを生成する。

     ・実行例<br>
<pre>
HSSOContext context = new HSSOContext();
...
IntegratedManage integMgr = new IntegratedManage(context);
</pre>

     * @param context	ログインセッションのHSSOContext
     */
    public IntegratedManage(HSSOContext context){
		// this() runs first, so a remote host still triggers the internal login. The caller's
		// context then replaces _context for token creation and, in delete and print, for the
		// repository.
		this();
		_context = context;
	}

	/**
	 * 認証データの更新を実施する。<br>
     *
     * @exception Exception 他の例外.例外説明を参照
     * @exception AuthManagementException リクエスト初期化失敗など
     * @exception AuthAuthenticationException サーバよりエラーレスポンス
     * @exception AuthRepositoryException リポジトリDBエラー
     * @exception AuthUnavailableDatabaseException DB未起動など
     * @return updNumber		(リターンコード：int型)<br>
     *			  		リターンコードは以下のいずれかの値を返す。<br>
		<ul><li><font color="#006600">	0：正常終了</font></li>
		</ul>
*/

    public int updateAuthData()
		throws AuthManagementException,
			   AuthAuthenticationException,
			   AuthRepositoryException,
			   AuthUnavailableDatabaseException,
			   Exception
    {
		_log.put("updateAuthData" , "KAPM00190-I" , null);
		// Never returned as -1: every switch branch either breaks with 0 or throws.
		int result = -1;
		try {
			// Make request of data from Public Table
			AuthDataRepository repos = new AuthDataRepository();
			ArrayList updateReqList = repos.getUpdateRequests();
			repos.close();

			repos.close();

			// An empty list returns 0 without contacting any server; the finally block still logs
			// the method end. Delete and print have no such check.
			if (updateReqList.isEmpty()) {
				return 0;
			}

			AuthDataResponse response = null;
			if (_remote) {
				try {
					String token = _context.createToken("5.0");
					UploadRequest upReq = new UploadRequest(token);
					response = upReq.execute(updateReqList);
				} catch (HSSOException me) {
					_log.putException("updateAuthData" , "KAPM00192-E" , me);
					// A token failure becomes result 255, which the switch reports as KAPM00106-E
					// in an AuthManagementException.
					response = new AuthDataResponse(255);
				}
			} else {
				AuthDataResponseManager responseMgr = new AuthDataResponseManager();
				response = responseMgr.execute(updateReqList);
			}
	    	// Processing response
			result = response.getResult();
			// Codes 253 and 254 are raised as AuthAuthenticationException and
			// AuthUnavailableDatabaseException. Any other non-zero code goes to default, for
			// example 7 gives args {"7"} and KAPM00105-E.
			switch (result){
			case 0 :
				_log.put("updateAuthData", "KAPM00111-I", null);
				break;
			case 255 :
				_log.put("updateAuthData", "KAPM00106-E", null);
				throw new AuthManagementException(_log.getMessage("KAPM00106-E", null));
			case 253 :
				_log.put("updateAuthData", "KAPM00101-E", null);
				throw new AuthAuthenticationException(_log.getMessage("KAPM00101-E", null));
			case 254 :
				_log.put("updateAuthData", "KAPM00103-E", null);
				throw new AuthUnavailableDatabaseException(_log.getMessage("KAPM00103-E", null));
			default :
				String[] args = { Integer.toString(result) };
				_log.put("updateAuthData", "KAPM00105-E", args);
				throw new AuthManagementException(_log.getMessage("KAPM00105-E", args));
			}
		} catch (Exception me) {
			// Logs every exception, including those just thrown by the switch, before rethrowing
			// it unchanged. Delete and print skip this log for their own exception types.
			_log.putException("updateAuthData" , "KAPM00192-E" , me);
			throw me;
		} finally {
			_log.put("updateAuthData" , "KAPM00191-I" , null);
		}

		return result;
    }

	/**
	 * パラメータで指定されたアプリケーションに対しサービス単位で認証データを削除する。<br>

     ・実行例<br>
<pre>
IntegratedManage integMgr = new IntegratedManage();
int delNumber = integMgr.deleteAuthData(applicationName);
</pre>

     * @param aName・・・ アプリケーション名
     * @exception Exception 他の例外.例外説明を参照
     * @exception AuthManagementException リクエスト初期化失敗など
     * @exception AuthAuthenticationException サーバよりエラーレスポンス
     * @exception AuthRepositoryException リポジトリDBエラー
     * @exception AuthUnavailableDatabaseException DB未起動など
     * @return delNumber		(リターンコード：int型)<br>
     *			  		リターンコードは以下のいずれかの値を返す。<br>
		<ul><li><font color="#006600">	0：正常終了</font></li>
		<li><font color="red">	1：認証データ削除：既に消されている場合</font></li>
		</ul>
	*/
    public int deleteAuthData(String aName)
		throws AuthManagementException,
			   AuthAuthenticationException,
			   AuthRepositoryException,
			   AuthUnavailableDatabaseException,
			   IOException,
			   Exception
    {
		_log.put("deleteAuthData", "KAPM00190-I" , null);
		// Only 0 or 1 can be returned; every other result throws.
		int result = -1;
		try {
			// Make request of data from Public Table
			AuthDataRepository repos = new AuthDataRepository(_context);
			// The application name selects which requests the repository builds.
			ArrayList deleteReqList = repos.getDeleteRequests(aName);
			repos.close();

			AuthDataResponse response = null;
			if (_remote) {
				try {
					String token = _context.createToken("5.0");
					DeleteRequest upReq = new DeleteRequest(token);
					response = upReq.execute(deleteReqList);
				} catch (HSSOException me) {
					_log.putException("deleteAuthData" , "KAPM00192-E" , me);
					response = new AuthDataResponse(255);
				}
			} else {
				AuthDataResponseManager responseMgr = new AuthDataResponseManager();
				response = responseMgr.execute(deleteReqList);
			}
	    	// Processing response
			result = response.getResult();
			switch (result) {
			case 0 :
				_log.put("deleteAuthData", "KAPM00112-I", new String[] { aName });
				break;
			case 1 :
				// Result 1 is logged as already deleted and returned normally, not treated as an
				// error.
				_log.put("deleteAuthData", "KAPM00113-I", new String[] { aName });
				break;
			case 253 :
				_log.put("deleteAuthData", "KAPM00101-E", null);
				throw new AuthAuthenticationException(_log.getMessage("KAPM00101-E", null));
			case 255 :
				_log.put("deleteAuthData", "KAPM00107-E", null);
				throw new AuthManagementException(_log.getMessage("KAPM00107-E", null));
			case 254 :
				_log.put("deleteAuthData", "KAPM00103-E", null);
				throw new AuthUnavailableDatabaseException(_log.getMessage("KAPM00103-E", null));
			default :	// Unknown error
				String[] args = { Integer.toString(result) };
				_log.put("deleteAuthData", "KAPM00105-E", args);
				throw new AuthManagementException(_log.getMessage("KAPM00105-E", args));
			}
		} catch (AuthAuthenticationException me) {
			throw me;
		} catch (AuthRepositoryException me) {
			throw me;
		} catch (AuthUnavailableDatabaseException me) {
			throw me;
		} catch (AuthManagementException me) {
			throw me;
		} catch (IOException me) {
			throw me;
		} catch (Exception me) {
			_log.putException("deleteAuthData" , "KAPM00192-E" , me);
			throw me;
		} finally {
			_log.put("deleteAuthData" , "KAPM00191-I" , null);
		}
		return result;
    }

	/**
	 * 認証データの表示(アプリケーション単位の情報)を実施する。<br>

     ・実行例<br>
<pre>     
IntegratedManage integMgr = new IntegratedManage();
AuthDataPrintResponse response = integMgr.printAuthData();
</pre>

     * @exception Exception 他の例外.例外説明を参照
     * @exception AuthManagementException リクエスト初期化失敗など
     * @exception AuthAuthenticationException サーバよりエラーレスポンス
     * @exception AuthRepositoryException リポジトリDBエラー
     * @exception AuthUnavailableDatabaseException DB未起動など
     * @return response		AuthDataPrintResponseオブジェクト（正常終了時のみ返る）
*/
    public AuthDataPrintResponse printAuthData()
		throws AuthManagementException,
			   AuthAuthenticationException,
			   AuthRepositoryException,
			   AuthUnavailableDatabaseException,
			   IOException,
			   Exception
    {
		_log.put("printAuthData", "KAPM00190-I" , null);
		// Stays null unless the result is 0, so a normal return always carries a print response.
		AuthDataPrintResponse response = null;
		int result = -1;
		try {
			// Make request of data from Public Table
			AuthDataRepository repos = new AuthDataRepository(_context);
			ArrayList printReqList = repos.getPrintRequests();
			repos.close();

			AuthDataResponse tmpResponse = null;
			if (_remote) {
				try {
					String token = _context.createToken("5.0");
					PrintRequest upReq = new PrintRequest(token);
					tmpResponse = upReq.execute(printReqList);
				} catch (HSSOException me) {
					_log.putException("printAuthData" , "KAPM00192-E" , me);
					// A token failure becomes 255 and is reported as KAPM00108-E.
					tmpResponse = new AuthDataResponse(255);
				}
			} else {
				AuthDataResponseManager responseMgr = new AuthDataResponseManager();
				tmpResponse = responseMgr.execute(printReqList);
			}
	    	// Processing response
			result = tmpResponse.getResult();
			switch (result) {
			case 0 :
				// Result 0 is expected to come from an AuthDataPrintResponse. Any other type
				// raises ClassCastException, which the final catch logs and rethrows.
				response = (AuthDataPrintResponse)tmpResponse;
				_log.put("printAuthData", "KAPM00114-I", null);
				break;
			case 253 :
				_log.put("printAuthData", "KAPM00101-E", null);
				throw new AuthAuthenticationException(_log.getMessage("KAPM00101-E", null));
			case 255 :
				_log.put("printAuthData", "KAPM00108-E", null);
				throw new AuthManagementException(_log.getMessage("KAPM00108-E", null));
			case 254 :
				_log.put("printAuthData", "KAPM00103-E", null);
				throw new AuthUnavailableDatabaseException(_log.getMessage("KAPM00103-E", null));
			default :	// Unknown error
				String[] args = { Integer.toString(result) };
				_log.put("printAuthData", "KAPM00105-E", args);
				throw new AuthManagementException(_log.getMessage("KAPM00105-E", args));
			}
		} catch (AuthAuthenticationException me) {
			throw me;
		} catch (AuthRepositoryException me) {
			throw me;
		} catch (AuthUnavailableDatabaseException me) {
			throw me;
		} catch (AuthManagementException me) {
			throw me;
		} catch (IOException me) {
			throw me;
		} catch (Exception me) {
			_log.putException("printAuthData" , "KAPM00192-E" , me);
			throw me;
		} finally {
			_log.put("printAuthData" , "KAPM00191-I" , null);
		}
		return response;
    }
}
