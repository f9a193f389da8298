/*
 * Checked exception, carrying only a message, thrown when a cluster setting key is missing from
 * the cluster file.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * 
 * UNBASIA-Rクラスタパラメータが存在しない場合に発生する例外。
 */
public class ClusterParametersNotFoundException extends Exception
{
	/**
	 * @param message 例外メッセージ
	 */
	public ClusterParametersNotFoundException(String message)
	{
		super(message);
	}
}
