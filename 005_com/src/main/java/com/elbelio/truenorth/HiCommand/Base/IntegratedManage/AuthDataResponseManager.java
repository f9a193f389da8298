/*
 * Runs a batch of AuthDataRequest objects against the integrated repository and reports the
 * outcome as a result code. execute reads the token and action from the first request only, logs
 * in through HSSO to open a CIMClient, and dispatches to the update, delete or print routine. It
 * closes the client in its finally block after that routine returns. Update and delete hold an
 * AuthDataLock for their whole run, while print reads without it. Exceptions from the login or
 * from AuthDataResponseManagerUtil are turned into codes 253, 254 or 255.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSORepositoryUnavailableException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <p>
 * クラス 「AuthDataResponseManager」
 */
public class AuthDataResponseManager
{
	/**
	 * Application name that HSSOContext logs in under together with the caller's token, on every
	 * getCIMClient call.
	 */
	final String LOGIN_APPNAME = "User Management";
	private static IntegratedManageLogger _authDataLog = 
		new IntegratedManageLogger("AuthDataResponseManager");
	
    /**
     * AuthDataResponse作成メソッド
     */
	public AuthDataResponse execute(ArrayList paramArray) {
		_authDataLog.put("execute", "KAPM00190-I", null);
		AuthDataResponse response = new AuthDataResponse();
		CIMClient cl = null;
		
		try {
			// An empty batch fails with 255 before any login; a null paramArray throws
			// NullPointerException here, which the Throwable handler also reports as 255.
			if (paramArray.isEmpty()) {
				_authDataLog.put("execute", "KAPM00130-E", null);
				response.setResult(AuthDataResponse.RTN_FAILED_255);
				return response;
			}
			
			// Only the first request's token and action are read, so later requests in the batch
			// are handled under the same login and action whatever their own fields hold.
			AuthDataRequest request = (AuthDataRequest) paramArray.get(0);
			String token = request.getToken();
			if (token == null) {
				_authDataLog.put("execute", "KAPM00131-E", null);
				response.setResult(AuthDataResponse.RTN_FAILED_255);
				return response;
			}
			
			// Login comes before the action is checked, so a failed login returns 253 or 254 even
			// when the action would have been rejected.
			cl = getCIMClient(token);
			String action = request.getAction();
			
			if (action.equals(AuthDataRequest.ACT_UPDATE)) {
				return updateIntegData(cl, paramArray);
			} else if (action.equals(AuthDataRequest.ACT_DELETE)) {
				return deleteIntegData(cl, paramArray);
			} else if (action.equals(AuthDataRequest.ACT_PRINT)) {
				// getIntegData returns an AuthDataPrintResponse, which the language requires to be
				// a subtype of AuthDataResponse for this return to compile.
				return getIntegData(cl);
			} else {
				_authDataLog.put("execute", "KAPM00132-E", null);
				response.setResult(AuthDataResponse.RTN_FAILED_255);
				return response;
			}
		}  catch(AuthAuthenticationException aae) {
			response.setResult(AuthDataResponse.RTN_AUTH_ERR);
			return response;
		} catch(AuthUnavailableDatabaseException aude) {
			response.setResult(AuthDataResponse.RTN_FAILED_254);
			return response;
		} catch(AuthRepositoryException aue) {
			response.setResult(AuthDataResponse.RTN_FAILED_255);
			return response;
		} catch(Throwable e) {
			_authDataLog.put("execute", "KAPM00192-E", null);
			_authDataLog.putStackTrace("execute", e);
			response.setResult(AuthDataResponse.RTN_FAILED_255);
			return response;
		} finally {
			// cl is still null when the batch was rejected before login or when getCIMClient
			// threw, so close is skipped in those cases.
			if (cl != null){
				cl.close();
			}
			_authDataLog.put("execute", "KAPM00191-I", null);
		}
	}
	
    /**
     * 連携データ登録処理
     * リクエストデータからAuthDataResponseManagerUtilを生成し登録します。
     * @param cl CIMClient
     * @param paramArray 登録データ
     * @return AuthDataResponse 登録結果
     */
    private AuthDataResponse updateIntegData(CIMClient cl, ArrayList paramArray) {
		_authDataLog.put("updateIntegData", "KAPM00190-I", null);

		AuthDataResponse response = new AuthDataResponse();
		AuthDataLock authDataLock = null;
		
		try {
			// One lock covers the whole batch rather than each request.
			authDataLock = new AuthDataLock();
			authDataLock.lock();
			
			// Requests are applied in list order; each writes its application entry first, then
			// its resource groups, permissions, check-box infos and role infos, keyed by that
			// request's appName and serviceName.
			for (int i = 0; i < paramArray.size(); i++) {
				AuthDataRequest request = ((AuthDataRequest) paramArray
						.get(i));
				String appName = request.getApplicationName();
				String serviceName = request.getServiceName();
				String dataModelName = request.getName();
				String elementName = request.getElementName();
				String displayName = request.getDisplayName();
				String indicatorURL = request.getIndicatorURL();
				String launchURL = request.getLaunchURL();
				String ssoVersion = request.getSSOVersion();
				String userVersion = request.getUserVersion();
				ArrayList rgArrayList = request.getResourceGroups();
				ArrayList perArrayList = request.getPermissions();
				ArrayList perChkArrayList = request.getPermissionCheckBoxInfos();
				ArrayList perRoleArrayList = request.getPermissionRoleInfos();
				
				AuthDataResponseManagerUtil setData = new AuthDataResponseManagerUtil();
				
				setData.setApplicationList(cl, appName,
						serviceName, dataModelName, elementName, displayName,
						indicatorURL, launchURL, ssoVersion, userVersion);
				
				setData.setResourceGroup(cl, appName, serviceName, rgArrayList);
				setData.setPermission(cl, appName, serviceName, perArrayList);
				setData.setPermissionCheckBoxInfo(cl, appName, serviceName,
						perChkArrayList);
				setData.setPermissionRoleInfo(cl, appName, serviceName,
						perRoleArrayList);
			}
			response.setResult(AuthDataResponse.RTN_SUCCESS);
			return response;
		} catch (AuthRepositoryException e) {
			response.setResult(AuthDataResponse.RTN_FAILED_255);
			return response;
		} finally {
			// If lock() throws, authDataLock is already assigned, so unlock and close still run on
			// it.
			if (authDataLock != null) {
				authDataLock.unlock();
				authDataLock.close();
			}
			_authDataLog.put("updateIntegData", "KAPM00191-I", null);
		}
	}

    /**
	 * 連携データ削除処理(引数にあたる連携データ単位での削除)
	 * リクエストデータからAuthDataResponseManagerUtilを生成し削除します。
	 * @param cl CIMClient
	 * @param paramArray 削除データ
	 * @return AuthDataResponse 登録結果
	 */
	private AuthDataResponse deleteIntegData(CIMClient cl, ArrayList paramArray) {
		_authDataLog.put("deleteIntegData", "KAPM00190-I", null);

		AuthDataResponse response = new AuthDataResponse();
		AuthDataLock authDataLock = null;
		
		try 
		{
			authDataLock = new AuthDataLock();
			// The lock is taken before the count check, so a rejected batch still locks and
			// unlocks.
			authDataLock.lock();
			
			AuthDataResponseManagerUtil delData = new AuthDataResponseManagerUtil();
		
			// 件数確認
			if (paramArray.size() != 1) {
				_authDataLog.put("deleteIntegData", "KAPM00138-E", null);
				response.setResult(AuthDataResponse.RTN_FAILED_255);
				return response;
			}
			
			// Delete accepts exactly one request; for example, a batch of two is rejected with 255
			// before anything is removed.
			AuthDataRequest request = (AuthDataRequest) paramArray.get(0);
			String appName = request.getApplicationName();
			String servName = request.getServiceName();
			// Both null means delete everything.
			if (appName == null && servName == null) {
				// 全削除
				_authDataLog.put("deleteIntegData", "KAPM00139-I", null);
				delData.allDeleteAuthData(cl);
				response.setResult(AuthDataResponse.RTN_SUCCESS);
				return response;
			}
			// その他
			String[] logPrm = new String[2];
			// The full delete needs both names to be null; appName "A" with servName null falls
			// through to this targeted path with a null service name.
			logPrm[0] = appName;
			logPrm[1] = servName;
			_authDataLog.put("deleteIntegData", "KAPM00140-I", logPrm);
			
			// 指定アプリケーション＆サービス情報に紐付く
			// 　リソースグループ情報
			// 　権限情報
			// 　権限チェックボックス情報
			// 　権限ロール情報
			// を削除
			delData.deleteResourceGroup(cl, appName, servName);
			// Records tied to the pair are removed before the application entry itself; an
			// exception at any step skips the rest and leaves earlier deletions in effect.
			delData.deletePermission(cl, appName, servName);
			delData.deletePermissionCheckBoxInfo(cl, appName, servName);
			delData.deletePermissionRoleInfo(cl, appName, servName);
			// 指定アプリケーション＆サービス情報を削除
			int cnt = delData.deleteApplicationList(cl, appName, servName);
			// cnt counts the deleted application entries; 0 gives RTN_SUCCESS_1 even though the
			// dependent deletes above have already run.
			if (cnt == 0)
			{
				// 指定アプリケーション＆サービスの情報が存在しなかった場合
				response.setResult(AuthDataResponse.RTN_SUCCESS_1);
				return response;
			}

			response.setResult(AuthDataResponse.RTN_SUCCESS);
			return response;
		} catch (AuthRepositoryException e) {
			response.setResult(AuthDataResponse.RTN_FAILED_255);
			return response;
		} finally {
			if (authDataLock != null) {
				authDataLock.unlock();
				authDataLock.close();
			}
			_authDataLog.put("deleteIntegData", "KAPM00191-I", null);
		}
	}

    /**
	 * 連携データ出力処理
	 * 連携データの全てを取得します。
	 * @return AuthDataPrintResponse 登録結果
	 */
	private AuthDataPrintResponse getIntegData(CIMClient cl) {
		_authDataLog.put("getIntegData", "KAPM00190-I", null);

		// This read takes no AuthDataLock, unlike update and delete.
		AuthDataPrintResponse response = new AuthDataPrintResponse();
		ArrayList reArrayList = null;

		try {
			AuthDataResponseManagerUtil getData = new AuthDataResponseManagerUtil();
			// The result is set to success only after the list has been fetched and stored on the
			// response.
			reArrayList = getData.getApplicationList(cl);
			response.setRegistIntegData(reArrayList);
			response.setResult(AuthDataResponse.RTN_SUCCESS);
			return response;

		} catch (AuthRepositoryException e) {
			response.setResult(AuthDataResponse.RTN_FAILED_255);
			return response;
		} finally {
			_authDataLog.put("getIntegData", "KAPM00191-I", null);
		}
	}
    
    /**
     * CIMClientを取得します。
     * CIMClientクラスを介してデータベースへのアクセスが可能となります。
     * @param token SSOトークン
     */
    private CIMClient getCIMClient(String token) throws AuthAuthenticationException ,
					AuthUnavailableDatabaseException , AuthRepositoryException {
    	_authDataLog.put("getCIMClient", "KAPM00190-I", null);
    	CIMClient cl = null;
    	try {
    		// The HSSO login checks the token, and the CIMClient is built only after login()
    		// returns.
    		HSSOContext hSSOContext = new HSSOContext(token, LOGIN_APPNAME);
    		hSSOContext.login();
    		cl = new CIMClient(hSSOContext, 1, 0);
    		
    	} catch (com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSORepositoryUnavailableException ce) {
    		_authDataLog.put("getCIMClient", "KAPM00133-E", null);
    		_authDataLog.putStackTrace("getCIMClient", ce);
    		String message = _authDataLog.getMessage("KAPM00133-E");
    		throw new AuthUnavailableDatabaseException(message);
    		
    	} catch (com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException ce) {
    		_authDataLog.put("getCIMClient", "KAPM00137-E", null);
    		_authDataLog.putStackTrace("getCIMClient", ce);
    		String message = _authDataLog.getMessage("KAPM00137-E");
    		throw new AuthAuthenticationException(message);
    		
    	} catch (IOException ce) {
    		_authDataLog.put("getCIMClient", "KAPM00137-E", null);
    		_authDataLog.putStackTrace("getCIMClient", ce);
    		String message = _authDataLog.getMessage("KAPM00137-E");
    		throw new AuthAuthenticationException(message);
    		
    	} catch (CIMException ce) {
    		_authDataLog.put("getCIMClient", "KAPM00134-E", null);
    		_authDataLog.putStackTrace("getCIMClient", ce);
    		String message = _authDataLog.getMessage("KAPM00134-E");
    		throw new AuthRepositoryException(message);
    		
    	} finally {
    		_authDataLog.put("getCIMClient", "KAPM00191-I", null);
    	}
    	// Reached only when no exception was thrown, so the returned client is never null.
    	return cl;
    }
}
