package com.elbelio.truenorth.HiCommand.Base.Repository;

/*
 * 概　要：CIMClassNotFoundException を定義する。
 */
public final class CIMClassNotFoundException extends RepositoryException
{
	/*
	 * 概　要：CIMClassNotFoundException を生成する。
	 * 説　明：引数の指定されたメッセージを持つ CIMClassNotFoundException を生成する。
	 * 引　数：文字列形式のメッセージ
	 * 戻り値：なし。
	 * 入　力：メッセージ
	 * 出　力：なし。
	 */
	public CIMClassNotFoundException(String message)
	{
		super(message);
	}
}
