/*
 * Carries the integer result code of one authorization-data request back to its caller.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

/**
 * <p>
 * クラス 「AuthDataResponse」
 * 
 * <p>この機能では、統合リポジトリ規定のフォーマットに従ったデータを提供し、統合リポジトリを更新します。
 * <ul>
 * <li>AuthDataResponse作成メソッド
 * <li>結果の設定
 * <li>結果の取得
 * </ul>
 */
public class AuthDataResponse
{
	/**
	 * Set by AuthDataResponseManager: 1 when a delete finds no application entry, 253 for login
	 * failure, 254 for an unavailable repository, 255 otherwise.
	 */
	public static final int RTN_SUCCESS = 0;
	public static final int RTN_SUCCESS_1 = 1;
	public static final int RTN_AUTH_ERR =  253;
	public static final int RTN_FAILED_254 = 254;
	public static final int RTN_FAILED_255 = 255;
	
	/**
	 * Stays 0, equal to RTN_SUCCESS, if the no-argument constructor is used and setResult is never
	 * called.
	 */
	private int _result;

    /**
     * AuthDataResponse作成メソッド
     */
    public AuthDataResponse() {
    }
    
    public AuthDataResponse(int result) {
    	_result = result;
    }
    
    /**
     * 結果を取得します。
     * @return 結果
     */
    public int getResult() {
    	return _result;
    }
    
    /**
     * 結果を設定します。
     */
    public void setResult(int result) {
    	_result = result;
    }
}
