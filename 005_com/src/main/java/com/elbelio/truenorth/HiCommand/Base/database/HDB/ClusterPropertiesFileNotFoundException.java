/*
 * Checked exception thrown when the cluster settings file cannot be opened or read; its message is
 * the directory path.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * 
 * UNBASIA-Rクラスタパラメータのファイルが存在しない場合に発生する例外。
 */
public class ClusterPropertiesFileNotFoundException extends Exception
{
	/**
	 * @param message cluster.confを格納するディレクトリのパス
	 */
	public ClusterPropertiesFileNotFoundException(String message)
	{
		super(message);
	}
}
