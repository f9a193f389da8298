/*
 * Keeps a process-wide cache of HSApplication objects keyed by application type, built from the
 * TNB_ApplicationList instances read through a CIMClient. If no such instances exist, the cache is
 * filled from HSRepository.getApplications() instead. Every lookup method reads through
 * getApplicationMap0500, which loads the map once and then reuses it until the static reload flag
 * is set again. The map, the flag and the lock are static, so one instance built with true forces
 * a reload for all instances. hasPermisionsOrGroups does not use the cache and queries the
 * repository on every call.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class HSRepository0500 extends HSRepositoryUtil {
	private static final String  cName = "HSRepository0500";
	private static final String M_ISUSER = "isUserMgtSupported";

	/**
	 * The CIM class enumerated to build the application cache.
	 */
	private static final String CLASS_APPLICATION = "TNB_ApplicationList";
	private static final String CLASS_SOFT        = "TNB_SoftwareFeature";
	private static final String CLASS_ROLE        = "TNB_PermissionRoleInfo";

	/**
	 * キャッシュ済みアプリケーションマップ
	 */
	private static volatile Map applicationMap0500 = null;

	/**
	 * リポジトリ読み込みフラグ
	 */
	private static volatile boolean readRepositoryFlg = true;

	/**
	 * Static so that every instance shares one lock around the reload.
	 */
	private static Object lock = new Object();

	/**
	 * コンストラクタ
	 * @param  readRepository リポジトリを再読み込みする場合true
	 */
	public HSRepository0500(boolean readRepository){
		// Passing false never clears the flag. It only leaves any pending reload in place, so a
		// reload requested earlier by another instance still happens.
		if( readRepository ){
			readRepositoryFlg = true;
		}
	}

	/**
	 * ユーザ管理をサポートしているかどうかを返す
	 * @param  appType アプリケーションタイプ
	 * @return true:ユーザ管理をサポートしている false:サポートしていない
	 * @throws HSSOServletException
	 */
	public boolean isUserMgtSupported(String appType)
		throws HSSOServletException
	{
		HssoLogger.out.putBegin(cName, M_ISUSER, "KAPM01021-I");

		Map  map = null;    //マップ
		HSApplication app = null;    //アプリケーション
		String[] msgArg = new String[1];
		boolean retflag = false;

		msgArg[0] = "appType=" + appType;
		HssoLogger.out.putTest(cName, M_ISUSER, "KAPM01165-I", msgArg);

		// キャッシュから取得
		map = getApplicationMap0500();
		// An appType that is not in the cache gives null here, and the method then returns false.
		app = (HSApplication)map.get(appType);

		// アプリケーションが存在し、ユーザバージョンが入っている場合、
		// ユーザー管理をサポートする
		if (app != null
			  && app.getUserVersion() != null
			  && app.getUserVersion().length() != 0){
			//----ユーザ管理サポートあり
			retflag = true;
		}

		msgArg[0] =String.valueOf(retflag);
		HssoLogger.out.putTest(cName, M_ISUSER, "KAPM01166-I", msgArg);

		HssoLogger.out.putEnd(cName, M_ISUSER, "KAPM01022-I");

		return retflag;
	}


	/**
	 * ユーザ管理をサポートしていない場合TRUE
	 *
	 */
	public boolean isNotUserMgtSupported( String appType )
		throws HSSOServletException
	{
		// Goes through the same cached lookup, so an unregistered type counts as not supported and
		// returns true.
		return !isUserMgtSupported( appType );
	}

	/**
	 * リポジトリに登録されているかどうかを調べ、
	 * 登録されていない場合は失敗とする
	 * @param  appType アプリケーションタイプ
	 * @throws HSSOServletException
	 */
	public void checkRegistered( String appType ) throws HSSOServletException {
		HssoLogger.out.putBegin(cName, "checkRegistered", "KAPM01021-I");

		// An unregistered type is logged as a warning and raised with code "605".
		if (!isRegistered(appType)) {
			Object[] msgarg = { appType };
			HssoLogger.out.putMsg(cName, "checkRegistered" , "KAPM01154-W", msgarg);
			throw new HSSOServletException("605", HssoLogger.out.get("KAPM01154-W", msgarg));
		}

		HssoLogger.out.putEnd(cName, "checkRegistered", "KAPM01022-I");
	}

	/**
	 * リポジトリに登録されているかどうかを調べる
	 * @param  appType アプリケーションタイプ
	 * @return true:リポジトリに登録されている false:リポジトリに登録されていない
	 * @throws HSSOServletException
	 */
	public boolean isRegistered(String appType) throws HSSOServletException{

		HssoLogger.out.putBegin(cName, "isRegistered", "KAPM01021-I");

		boolean retflag = true;    //リターンフラグ

		Map map = getApplicationMap0500();
		// Only the presence of an entry matters here, not its contents.
		Object value = map.get(appType);
		if (value == null) {
			// 存在しない場合は登録されていない
			retflag = false;
		}

		HssoLogger.out.putEnd(cName, "isRegistered", "KAPM01022-I");
		return retflag;
	}


	/**
	 * リポジトリに登録されている全てのアプリケーションを取得する
	 * @param  なし
	 * @return アプリケーションのリスト
	 * @throws HSSOServletException
	 */
	public HSApplication[] getApplications() throws HSSOServletException {


		HssoLogger.out.putBegin(cName, "getApplications", "KAPM01021-I");

		/* リポジトリマップ取得 */
		Map map = getApplicationMap0500();

		/* Map→HSApplicationの配列 */
		HSApplication[] result = new HSApplication[ map.size() ];
		// The order of the array follows HashMap iteration, so callers get no fixed ordering.
		map.values().toArray( result );

		HssoLogger.out.putEnd(cName, "getApplications", "KAPM01022-I");

		/* 値返却 */
		return result;
	}

	/**
	 * リソースグループが存在か、パーミッションが存在するかを返す。
	 * 無い場合は、falseを返す。
	 * @param  appType アプリケーションタイプ
	 * @return true:リソースグループが存在する、パーミッションが存在する。false:リソースグループが存在しない、パーミッションが存在しない。
	 * @throws HSSOServletException
	 */
	public boolean hasPermisionsOrGroups(String appType)
		throws HSSOServletException
	{
		// Each call opens a new client, and the finally block closes it on every exit, including
		// the early return true.
		CIMClient client = getCIMClient();

		try {
			// Permissions are checked first. Resource groups are enumerated only if no permission
			// names this application. Instances without ApplicationName give null and never match.
			Enumeration enumPermission = client.enumerateInstances
				//パーミッション設定から、全てのものを取得する。
				(new CIMObjectPath("TNB_Permission"),
				 false, false, false, false, null );
			String value = null;

			while( enumPermission.hasMoreElements() ){
				//パーミッションを見つけた場合
				CIMInstance instance = (CIMInstance)enumPermission.nextElement();
				value = getProperty(instance, "ApplicationName");
				if (appType.equals(value)) {
					return true;
				}
			}

			//パーミッション無で、リソースグループが存在するかどうかを取得する。
			Enumeration enumResGroup = client.enumerateInstances
				(new CIMObjectPath("TNB_ResourceGroup"),
				 false, false, false, false, null );

			while( enumResGroup.hasMoreElements() ){
				//リソースグループを見つけた場合
				CIMInstance instance = (CIMInstance)enumResGroup.nextElement();
				value = getProperty(instance, "ApplicationName");
				if (appType.equals(value)) {
					return true;
				}
			}

		} catch( CIMException e ) {
			// A repository failure during either enumeration becomes code "708".
			HssoLogger.out.putException(cName,  "hasPermissionsOrGroups", "KAPM01099-E", e);
			throw new HSSOServletException( "708",
							HssoLogger.out.get("KAPM01099-E") );

		} finally {
			client.close();
		}
		return false;
	}


	/**
	 * HSApplicationのHashMapを取得する(キャッシュ済みの場合は、直接返す.)
	 * @param  なし
	 * @return ハッシュマップ
	 * @throws HSSOServletException
	 */
	Map getApplicationMap0500() throws HSSOServletException{

		// Double-checked loading. The unlocked read of the volatile flag skips the lock once the
		// cache is built. The second check under the lock stops a thread that waited from loading
		// again after another thread finished. The map is published before the flag is cleared, so
		// a reader that sees false also sees the new map.
		HssoLogger.out.putBegin( cName, "getApplicationMap", "KAPM01021-I" );

		//キャッシュ済みの場合は、キャッシュをそのまま返す。
		if( readRepositoryFlg ){
			synchronized( lock ){
				//別スレッドでキャッシュ済みの場合は、キャッシュをそのまま返す。
				if( readRepositoryFlg ){
					//RepositoryよりAppを読み込み、コンテキストを取得する
					CIMClient client = null;

					//HSApplicationのHashMapを取得する
					HashMap map = new HashMap();
					// The map is built locally and only published on success, so a failed load
					// leaves the previous cache in place.
					try {

						// If the client cannot be created, getCIMClient's HSSOServletException
						// passes straight out, the flag stays true, and the next call retries.
						client = getCIMClient();

						//アプリケーション一覧のインスタンスから、全てのものを取得する。
						Enumeration enumeration = client.enumerateInstances
							(new CIMObjectPath(CLASS_APPLICATION),
							 false, false, false, false, null );

						while( enumeration.hasMoreElements() ){

							//インスタンスを見つけた場合
							CIMInstance instance = (CIMInstance)enumeration.nextElement();
							HSApplication app = new HSApplication();

							app.appType = getProperty( instance, "ApplicationName" );
							app.displayName = getProperty( instance, "Name" );
							app.toolTip = getProperty( instance, "ElementName" );
							app.appName = getProperty( instance, "DisplayName" );
							app.indicatorUrl = getProperty( instance, "IndicatorURL" );
							app.url = getProperty( instance, "LaunchURL" );
							app.hssoVer = getProperty( instance, "SSOVersion" );
							app.userVer = getProperty( instance, "UserVersion" );
							// If two instances share an application type, the later one in the
							// enumeration replaces the earlier.
							map.put( app.getApplicationType(), app );

						}

						//マップが空の場合はリポジトリよりAppを読み込む
						if( map.isEmpty() ){

							//リポジトリより、アプリケーション情報を取得
							HSRepository repos = new HSRepository( client );
							// Runs only when the list class has no instances, and reuses the same
							// open client before the finally block closes it.
							HSApplication[] apps = repos.getApplications();

							//取得したアプリケーション情報をマップに登録
							for( int i=0; i<apps.length; i++ ){
								map.put( apps[i].getApplicationType(), apps[i] );
							}
						}

					} catch( CIMException e ) {
						// Code "604". The flag is left true, so the next call tries the load
						// again.
						HssoLogger.out.putException(cName, "getApplicationMap", "KAPM01114-E", e);
						//マップ情報を取得出来ない場合、運用的な問題のためここで終了する
						throw new HSSOServletException
							("604", HssoLogger.out.get("KAPM01114-E"), e);
					} finally {
						// Client is still null if getCIMClient itself failed, so close is skipped.
						if( client != null ) {
							client.close();
							client = null;
						}
					}

					//メンバ変数に取得したマップ設定
					applicationMap0500 = map;
					//キャッシュ済みのフラグを変更
					readRepositoryFlg = false;
				}
			}
		}

		HssoLogger.out.putEnd( cName, "getApplicationMap", "KAPM01022-I" );
		//レポジトリよりApp情報読み込み→HashMapに設定、完了
		return applicationMap0500;
	}

	/**
	 * 指定されたアプリケーションタイプのアプリケーションを取得する
	 * @param  appType アプリケーションタイプ
	 * @return アプリケーションタイプのアプリケーションを返す
	 * @throws HSSOServletException
	 */
	public HSApplication getApplication(String appType)
		throws HSSOServletException
	{
		// Returns null for a type that is not in the cache.
		HssoLogger.out.putBegin(cName, "getApplication", "KAPM01021-I");

		/* リポジトリマップ取得 */
		Map map = getApplicationMap0500();

		/* アプリケーションタイプから、HSアプリケーションを取得する */
		HSApplication retval = (HSApplication)map.get( appType );

		HssoLogger.out.putEnd(cName, "getApplication", "KAPM01022-I");
		return retval;
	}
}
