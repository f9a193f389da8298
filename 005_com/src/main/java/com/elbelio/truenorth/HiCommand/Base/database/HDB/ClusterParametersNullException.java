/*
 * Checked exception thrown when a cluster setting is empty, or when the mode is neither online nor
 * standby.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * 
 * UNBASIA-Rクラスタパラメータが NULLの場合に発生する例外。
 */
public class ClusterParametersNullException extends Exception
{
	/**
	 * @param message cluster.confにあるクラスタパラメータ。
	 */
	public ClusterParametersNullException(String message)
	{
		super(message);
	}
}
