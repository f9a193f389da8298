/*
 * Holds one request to update, delete or print authorization data in the integrated repository. It
 * carries an action, an SSO token, the application and service identity with its display, URL and
 * version fields, and a list of AuthData entries. The constructor stores every argument as given,
 * and the plain getters return them unchanged. Four filter methods sort the AuthData list by each
 * entry's class name, so an entry matching none of their four names is returned by none of them.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.ArrayList;

/**
 * <p>
 * クラス 「AuthDataRequest」
 * 
 * <p>この機能では、統合リポジトリ規定のフォーマットに従ったデータを提供し、統合リポジトリを更新します。
 * <ul>
 * <li>AuthDataRequest作成メソッド
 * <li>登録・削除対象情報の取得
 * </ul>
 */
public class AuthDataRequest
{
    /**
     * AuthDataResponseManager.execute compares the action with these values using equals; any
     * other string ends in result 255 there, and so does null, through that method's Throwable
     * handler.
     */
    public static final String ACT_UPDATE = "UPDATE"; // 新規・更新
    public static final String ACT_DELETE = "DELETE"; // 削除
    public static final String ACT_PRINT = "PRINT"; // 登録情報取得
    private static final String CLASS_NAME = "AuthDataRepository";
    /**
     * Shared by every instance and created by the first constructor call under the name held in
     * CLASS_NAME; the filter methods use it without a null check, which works because they run
     * only on a constructed instance.
     */
    private static IntegratedManageLogger _log = null;
    
    private String _action = null;
    private String _ssoToken = null;
    private String _appName = null;
    private String _serviceName = null;
    private String _elementName = null;
    private String _displayName = null;
    private String _indicatorURL = null;
    private String _launchURL = null;
    private String _ssoVersion = null;
    private String _userVersion = null;
    /**
     * Expected to hold AuthData elements only; the caller's list is kept by reference, so later
     * changes the caller makes to it show through the filter methods.
     */
    private ArrayList _authData = null;
    
    /**
     * AuthDataRequest作成メソッド
     * @param action アクション
     * @param ssoToken SSOトークン
     * @param appName アプリケーション名
     * @param serviceName サービスクラス名
     * @param elementName 要素名
     * @param displayName 表示名
     * @param indicatorURL インジケータURL
     * @param launchURL 起動URL
     * @param ssoVersion SSOバージョン
     * @param userVersion ユーザバージョン
     * @param authData ArrayList AuthData
     */
    public AuthDataRequest(String action, String ssoToken, String appName, String serviceName, String elementName, 
    		String displayName, String indicatorURL, String launchURL, String ssoVersion, String userVersion, ArrayList authData) {
    	if (_log == null) {
			_log = new IntegratedManageLogger(CLASS_NAME);
		}
        _log.put("AuthDataRequest", "KAPM00190-I", null);
        _action = action;
    	_ssoToken = ssoToken;
        _appName = appName;
        _serviceName = serviceName;
        _elementName = elementName;
        _displayName = displayName;
        _indicatorURL = indicatorURL;
        _launchURL = launchURL;
        _ssoVersion = ssoVersion;
        _userVersion = userVersion;
        _authData = authData;
        _log.put("AuthDataRequest", "KAPM00191-I", null);
    }
    
    /**
     * アクション取得
     *
     */
    public String getAction() {
    	return _action;
    }
    
    /**
     * SSOトークンを返却します。
     * @return SSOトークン
     */
    public String getToken() {
        return _ssoToken;
    }

    /**
     * アプリケーション名を返却します。
     * @return アプリケーション名
     */
    public String getApplicationName() {
        return _appName;
    }

    /**
     * サービスクラス名を返却します。
     * @return サービスクラス名
     */
    public String getServiceName() {
        // Returns the serviceName constructor argument.
        return _serviceName;
    }
    
    /**
     * データモデル名を返却します。
     * @return データモデル名
     */
    public String getName() {
    	// Returns the application name, so getApplicationName and getName yield the same value.
    	return _appName;
    }

    /**
     * 要素名を返却します。
     * @return 要素名
     */
    public String getElementName() {
        return _elementName;
    }
    
    /**
     * 表示名を返却します。
     * @return 表示名
     */
    public String getDisplayName() {
    	return _displayName;
    }

    /**
     * インジケータURLを返却します。
     * @return インジケータURL
     */
    public String getIndicatorURL() {
    	return _indicatorURL;
    }
    
    /**
     * 起動URLを返却します。
     * @return 起動URL
     */
    public String getLaunchURL() {
    	return _launchURL;
    }
    
    /**
     * SSOバージョンを返却します。
     * @return SSOバージョン
     */
    public String getSSOVersion() {
    	return _ssoVersion;
    }

    /**
     * ユーザバージョンを返却します。
     * @return ユーザバージョン
     */
    public String getUserVersion() {
    	return _userVersion;
    }
    
    /**
     * リソースグループ情報を返却します。
     * @return リソースグループ一覧
     */
    public ArrayList getResourceGroups() {
    	// Scans the list once in order and keeps each element whose class name equals
    	// TNB_DefaultResourceGroup; for example, entries named TNB_LocalPermission,
    	// TNB_DefaultResourceGroup, TNB_DefaultResourceGroup give a new two-element list in that
    	// order.
    	_log.put("getResourceGroups", "KAPM00190-I", null);
    	ArrayList result = new ArrayList();
    	AuthData info = null;
    	// A null list yields an empty list rather than null, returning before the exit message is
    	// logged.
    	if (_authData == null) {
    		return result;
    	}
    	for (int i=0; i<_authData.size(); i++) {
    		// A non-AuthData element throws ClassCastException here, and an entry whose
    		// getClassName returns null throws NullPointerException on the next line, because
    		// equals is called on that value.
    		info = (AuthData)_authData.get(i);
    		if (info.getClassName().equals("TNB_DefaultResourceGroup")) {
    			result.add(info);
    		}
    	}
    	_log.put("getResourceGroups", "KAPM00191-I", null);
    	return result;
    }
    
    /**
     * 権限情報を返却します。
     * @return 権限一覧
     */
    public ArrayList getPermissions() {
    	// Same scan as getResourceGroups with TNB_LocalPermission; each call builds a new list
    	// that holds the same AuthData objects as the stored one.
    	_log.put("getPermissions", "KAPM00190-I", null);
		ArrayList result = new ArrayList();
		AuthData info = null;
		if (_authData == null) {
			return result;
		}
		for (int i=0; i<_authData.size(); i++) {
			info = (AuthData)_authData.get(i);
			if (info.getClassName().equals("TNB_LocalPermission")) {
				result.add(info);
			}
    	}
    	_log.put("getPermissions", "KAPM00191-I", null);
    	return result;
    }
    
    /**
     * 権限チェックボックス情報を返却します。
     * @return 権限チェックボックス一覧
     */
    public ArrayList getPermissionCheckBoxInfos() {
    	// Names must match exactly, so TNB_LocalPermission entries are not picked up here, and
    	// these entries are not returned by getPermissions.
    	_log.put("getPermissionCheckBoxInfos", "KAPM00190-I", null);
    	ArrayList result = new ArrayList();
    	AuthData info = null;
    	if (_authData == null) {
    		return result;
    	}
    	for (int i=0; i<_authData.size(); i++) {
    		info = (AuthData)_authData.get(i);
    		if (info.getClassName().equals("TNB_LocalPermissionCheckBoxInfo")) {
    			result.add(info);
    		}
    	}
    	_log.put("getPermissionCheckBoxInfos", "KAPM00191-I", null);
    	return result;
    }
    
    /**
     * 権限ロール情報を返却します。
     * @return 権限ロール一覧
     */
    public ArrayList getPermissionRoleInfos() {
    	// Same scan with TNB_LocalPermissionRoleInfo; a null or empty stored list gives an empty
    	// result.
    	_log.put("getPermissionRoleInfos", "KAPM00190-I", null);
    	ArrayList result = new ArrayList();
    	AuthData info = null;
    	if (_authData == null) {
    		return result;
    	}
    	for (int i=0; i<_authData.size(); i++) {
    		info = (AuthData)_authData.get(i);
    		if (info.getClassName().equals("TNB_LocalPermissionRoleInfo")) {
    			result.add(info);
    		}
    	}
    	_log.put("getPermissionRoleInfos", "KAPM00191-I", null);
    	return result;
    }
}
