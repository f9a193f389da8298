package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.SQLException;

/*
 * 概　要：CIMBaseNotInvokeException を定義する。
 */
public final class CIMBaseNotInvokeException extends RepositoryException
{
	/*
	 * 概　要：CIMBaseNotInvokeException を生成する。
	 * 説　明：引数の指定されたメッセージを持つ CIMBaseNotInvokeException を生成する。
	 * 引　数：文字列形式のメッセージ
	 * 戻り値：なし。
	 * 入　力：メッセージ
	 * 出　力：なし。
	 */
	public CIMBaseNotInvokeException(String message)
	{
		super(message);
	}

	// -----------------------------------------------------------------------

	/*
	 * 概　要：CIMBaseNotInvokeException を生成する。
	 * 説　明：引数の指定されたメッセージ, 例外情報を持つ CIMBaseNotInvokeException を生成する。
	 * 引　数：文字列形式のメッセージ, 例外とする情報
	 * 戻り値：なし。
	 * 入　力：メッセージ, 例外とする情報
	 * 出　力：なし。
	 */
	public CIMBaseNotInvokeException(String message, SQLException w_exception)
	{
		// Passes the SQLException up to RepositoryException as the cause.
		super(message, w_exception);
	}
}
