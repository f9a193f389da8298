package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

/**
 *  各サービスに結びついたアプリケーションの名前とサービスの名前を格納する<br>
 *  <br>
 *
 */
public class IntegrationData {

   	/**
     * サービス名.
     */
	private String _serviceName = null;

	/**
     * アプリケーション名.
     */
	private String _appName =null;

	/**
	 *  このクラスのインスタンスを生成する。

     ・サンプルプログラムの記述例

IntegrationData data = new IntegrationData(applicationName, serviceName);

     * @param aAppName・・・    アプリケーション名
     * @param aService  ・・・サービス名
     */
	public IntegrationData(String aAppName, String aService) {
		// The names are stored as given, and either may be null. For example, a print response
		// entry that lacks a Service attribute yields a null service name.
		_appName = aAppName;
		_serviceName = aService;
	}

	/**
	 *  サービスに結びついたアプリケーションの名前を取り出すメソッドです。

     ・サンプルプログラムの記述例

String applicationName = data.getApplicationName();

	 *  @return サービスを使っているアプリケーションの名前
     */
	public String getApplicationName() {
		return _appName;
	}

	/**
	 *  サービスの名前を取り出すメソッドです。

     ・サンプルプログラムの記述例

String serviceName = data.getServiceName();

	 *  @return リクエストを行うサービスの名前
     */
	public String getServiceName() {
		return _serviceName;
	}
}
