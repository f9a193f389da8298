package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

/**
 * hcmdsbannerのコマンドライン・オプション（コマンド引数の）
 * 解析およびチェックにおいて発生する例外。
 * ログメッセージにて変数を使用可能とするための例外生成のみで、
 * 従来のIllegalArgumentExceptionと変わりません。
 */
public class hcmdsIllegalArgumentException extends IllegalArgumentException{
	/** メッセージID */
	protected String _msgcode = null;
	/** メッセージID置き換え用文字列 */
	protected String[] _arg = null;

	/**
	 * 例外を生成します。
	 * @param code メッセージID
	 * @param arg メッセージID置き換え用文字列
	 */
	public hcmdsIllegalArgumentException(String code , String[] arg){
		// code is the message ID logged by main, and arg holds the values put into that message.
		// main joins arg as "[a],[b]", so arg must not be null.
		_msgcode = code;
		_arg = arg;
	}

	/**
	 * メッセージIDの取得
	 */
	public String getCode(){
		return _msgcode;
	}

	/**
	 * メッセージID置き換え用文字列の取得
	 */
	public String[] getData(){
		return _arg;
	}
}
