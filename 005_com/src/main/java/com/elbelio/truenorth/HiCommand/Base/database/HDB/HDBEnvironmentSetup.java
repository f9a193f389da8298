/*
 * Wraps native routines that change the process environment for the database tools. The first
 * construction in a JVM loads the native library from hcmds.home/bin under a static lock, and
 * later constructions reuse it. Two static flags control the other calls. setHDBInfo runs its
 * native routine only while the variables are not marked as set, and clearHDBInfo runs its native
 * routine only on its first call ever. A clear also marks the variables as unset, so the next
 * setHDBInfo runs again. putenv passes an entry to the native layer on every call and turns a
 * nonzero result into an exception.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

/**HDBの環境設定を行うクラス。
 * ユーザ名、パスワードの設定、JNIでの環境設定呼び出し
 *
 */
public class HDBEnvironmentSetup {

	//すでに設定されていないかチェック。	
	static private String _libraryPath = null;
	
	/**
	 * System.mapLibraryName turns this base name into the platform file name, such as
	 * libhcmdsHDBEnv.so on Linux or hcmdsHDBEnv.dll on Windows.
	 */
	private static final String LIBRARY_NAME = "hcmdsHDBEnv";
	
	/**
	 * Guards the one-time library load across threads.
	 */
	private static final Object _lock = new Object();
	
	private static boolean _setflag = false;		// setHDBInfo を1回でも呼び出したか
	private static boolean _clearflag = false;		// clearHDBInfo を1回でも呼び出したか
	

	/**
	 * コンストラクタ
	 * 
	 * @throws hcmdsEnvironmentSetupException
	 */
	public HDBEnvironmentSetup()
	throws hcmdsEnvironmentSetupException
	{
		//Single Thread環境にする。
		synchronized(_lock)
		{
			// A non-null path means an earlier construction has already gone through the load
			// step.
			if (_libraryPath == null)
			{
				//環境変数hcmds.homeの確認
				hcmdsProperties _properties = hcmdsProperties.getServerInstance();
				String _hcmdsHome = _properties.getProperty("hcmds.home");
	
				if (_hcmdsHome == null)
				{
					throw new hcmdsEnvironmentSetupException("hcmds.home is not set in the Java system properties.", "KAPM02301-E");
				}
	
				//ライブラリ名取得
				String librarySimpleName = System.mapLibraryName(LIBRARY_NAME);
				
				// For example, a home of /opt/x on Linux gives /opt/x/bin/libhcmdsHDBEnv.so.
				_libraryPath = _hcmdsHome + "/bin/" + librarySimpleName;
				
				try
				{
					// Any Throwable from the load, including link errors, is turned into a setup
					// exception.
					System.load(_libraryPath);
				}
				catch (Throwable t)
				{
					throw new hcmdsEnvironmentSetupException("An error occurred during loading of a library.", "KAPM02302-E");
				}			
			}
		}
	}
	
	/**
	 * 環境変数登録メソッド
	 * 
	 * @param env 登録したい環境変数
	 */
	public void putenv(String env)
	throws hcmdsEnvironmentSetupException
	{		
		// The native routine returns 0 on success; any other value is reported in the exception
		// message.
		int ret = JNIputenv(env);
		if (ret != 0)
		{
			throw new hcmdsEnvironmentSetupException("An attempt to set a system environment variable has failed. error code = " + ret, "KAPM02304-E");
		}
	}
	
	/**
	 * ネイティブメソッドの呼び出し
	 * @param env 登録したい環境変数
	 * @return 戻り値(エラーコード)
	 */
	public native int JNIputenv(String env);
	
	
	
	/**
	 * HDBのパスとPATHを設定する(まだ設定していないなら)
	 * @throws hcmdsEnvironmentSetupException
	 */
	public void setHDBInfo()
	throws hcmdsEnvironmentSetupException
	{
		//未設定の場合のみ設定させる。
		setHDBInfo(_setflag);
	}
	
	/**
	 * The static flag is passed in, so a call made after a successful set and before any clear
	 * does nothing.
	 */
	private void setHDBInfo(boolean setflag)
	throws hcmdsEnvironmentSetupException
	{			
		if (! setflag)
		{		
			int ret = JNIsetHDBInfo();
			if (ret != 0)
			{
				throw new hcmdsEnvironmentSetupException("Attempts to set the system environment variables PDDIR and PATH have failed. error code = " + ret, "KAPM02305-E");
			}
			
			//環境変数を設定したら、設定済みとする。
			_setflag = true;
		}
	}
	
	private native int JNIsetHDBInfo();
	
	
	
	/**
	 * HDBに使用する環境変数を解除する
	 * @throws hcmdsEnvironmentSetupException
	 */
	public void clearHDBInfo()
	throws hcmdsEnvironmentSetupException
	{
		//初回のみ、無条件に実施
		clearHDBInfo(_clearflag);
	}
	
	private void clearHDBInfo(boolean clearflag)
	throws hcmdsEnvironmentSetupException
	{			
		// The clear flag is never reset, so only the first clear in the JVM reaches the native
		// routine.
		if (! clearflag)
		{
			int ret = JNIclearHDBInfo();
			if (ret != 0)
			{
				throw new hcmdsEnvironmentSetupException("An attempt to clear an HiRDB system environment variable has failed. error code = " + ret, "KAPM02306-E");
			}
			
			//環境変数を解除したら、セットされていないことにする。
			_setflag = false;
			_clearflag = true;
		}
	}
	
	private native int JNIclearHDBInfo();	
}
