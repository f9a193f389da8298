/*
 * Reads the cluster settings file at <hcmds.home>/conf/cluster.conf once, in the constructor, and
 * exposes four values from it: mode, virtual host, online host and standby host. The constructor
 * loads the file as Java properties, copies the four keys into fields and validates them with
 * checkparam. Any problem ends construction with one of the module's checked exceptions. A
 * constructed object therefore holds four non-empty values with a mode of online or standby, and
 * the getters return those stored values.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * UNBASIA-Rクラスタの設定値を取得するクラス。
 */
public class HDBGetClusterProperties
{
	//クラスタパラメータ
	protected String _ClusterMode;
	protected String _ClusterVirtualhost;
	protected String _ClusterOnlinehost;
	protected String _ClusterStandbyhost;

	// 定数定義
	private static final String FILE_NAME = "cluster.conf";
	/**
	 * Appended to hcmds.home to form the directory that holds cluster.conf; this directory,
	 * without the file name, becomes the message of ClusterPropertiesFileNotFoundException.
	 */
	private static final String HBCONF = "/conf";
	private static final String HBHOME = "hcmds.home";
	/**
	 * These are the property keys read from cluster.conf.
	 */
	private static final String CLMODE = "mode";
	private static final String CLVTH = "virtualhost";
	private static final String CLOLH = "onlinehost";
	private static final String CLSBH = "standbyhost";
	/**
	 * These are the only two mode values that checkparam accepts.
	 */
	private static final String CLONLINE = "online";
	private static final String CLSTANDBY = "standby";
	

	/**
	 * コンストラクタ
	 * 
	 * @throws NotSethcmdshomeException 環境変数hcmds.homeが設定されていない場合。
	 * @throws ClusterPropertiesFileNotFoundException cluster.confが見つからない場合。
	 * @throws ClusterParametersNotFoundException パラメータがみつからない場合。
	 * @throws ClusterParametersNullException パラメータがNULLの場合。
	 */
	public HDBGetClusterProperties()
	throws NotSethcmdshomeException, ClusterPropertiesFileNotFoundException, ClusterParametersNotFoundException, ClusterParametersNullException
	{			
		// Stays null if hcmds.home is missing, because gethcmdshome throws before this variable is
		// set.
		String filePath = null;
		
		try
		{		
			//環境変数hcmds.home
			String disphome = gethcmdshome();
			//クラスタパラメータファイル名を組み立て
			StringBuffer sb = new StringBuffer();
			// With hcmds.home of /opt/x this is /opt/x/conf, and the file opened is
			// /opt/x/conf/cluster.conf.
			filePath = sb.append(disphome + HBCONF).toString();


			//クラスタパラメータファイル入力ストリームを得る
			Properties properties = new Properties();
			// Properties.load reads key=value lines; a key absent from the file later reads as
			// null.
			properties.load(new FileInputStream(filePath + "/" + FILE_NAME));			

			//クラスタパラメータを取得する
			_ClusterMode = properties.getProperty(CLMODE);
			_ClusterVirtualhost = properties.getProperty(CLVTH);
			_ClusterOnlinehost = properties.getProperty(CLOLH);
			_ClusterStandbyhost = properties.getProperty(CLSBH);
			
			// クラスタパラメータチェック
			checkparam();
		}
		catch (NotSethcmdshomeException e)
		{
			// Each caught checked exception is rethrown as a new exception of the same type with
			// an empty message.
			throw new NotSethcmdshomeException("");
		}
		catch (ClusterParametersNotFoundException pnf)
		{
			throw new ClusterParametersNotFoundException("");
		}
		catch (ClusterParametersNullException pn)
		{
			throw new ClusterParametersNullException("");
		}
		catch (FileNotFoundException fe)
		{
			// A missing file and any other read error both end as
			// ClusterPropertiesFileNotFoundException, carrying the directory path.
			throw new ClusterPropertiesFileNotFoundException(filePath);
		}
		catch (IOException ie)
		{
			throw new ClusterPropertiesFileNotFoundException(filePath);
		}		
	}



	private String gethcmdshome()
	throws NotSethcmdshomeException
	{
		String recode = null;
		// Only null is rejected here; an empty value is accepted, unlike in HDBCommand.
		recode = System.getProperty(HBHOME);
		if (recode == null)
		{
			throw new NotSethcmdshomeException("");
		}
		else
		{
			return recode;
		}
	}


	private void checkparam()
	throws ClusterParametersNotFoundException, ClusterParametersNullException
	{
		// The null checks come first so that the equals calls below never receive a null field.
		if ((_ClusterMode == null) ||
			(_ClusterVirtualhost == null) ||
			(_ClusterOnlinehost == null) ||
			(_ClusterStandbyhost == null) 
		)
		{
			throw new ClusterParametersNotFoundException("");
		}
		
		// A key present with no value, such as mode=, reads as an empty string and is reported as
		// a null-parameter error.
		if (_ClusterMode.equals("") ||
			_ClusterVirtualhost.equals("") ||
			_ClusterOnlinehost.equals("") ||
			_ClusterStandbyhost.equals(""))
		{
			throw new ClusterParametersNullException("");
		}
		
		// The mode must be exactly online or standby, with matching case; for mode=Online the
		// exception message is Online, although the constructor replaces it with an empty one.
		if ((!_ClusterMode.equals(CLONLINE)) && (!_ClusterMode.equals(CLSTANDBY)))
		{
			throw new ClusterParametersNullException(_ClusterMode);
		}
	}


	/**
	 * UNBASIA-Rクラスタのモードを取得するメソッド。
	 *
	 * @return UNBASIA-Rクラスタモード
	 */
	public String getClusterMode()
	{
		return _ClusterMode;
	}

	/**
	 * UNBASIA-Rクラスタの仮想ホスト名を取得するメソッド。
	 *
	 * @return UNBASIA-Rクラスタの仮想ホスト名
	 */
	public String getClusterVirtualhost()
	{
		return _ClusterVirtualhost;
	}

	/**
	 * UNBASIA-Rクラスタの実行系ホスト名を取得するメソッド。
	 *
	 * @return UNBASIA-Rクラスタの実行系ホスト名
	 */
	public String getClusterOnlinehost()
	{
		return _ClusterOnlinehost;
	}

	/**
	 * UNBASIA-Rクラスタの待機系ホスト名を取得するメソッド。
	 *
	 * @return UNBASIA-Rクラスタの待機系ホスト名
	 */
	public String getClusterStandbyhost()
	{
		return _ClusterStandbyhost;
	}
	

}
