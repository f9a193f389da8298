package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

/**
 *
 * AuthDataMgr関連のエラー通知クラス
 *
 * 本クラスはExceptionのサブクラス（チェック例外）である。
 */
public class AuthManagementException extends Exception
{
    /**
     * 本クラスのインスタンスを生成する。

     ・サンプルプログラムの記述例

     throw new AuthManagementException("Network Error");

     * @param message    エラーメッセージ
     */
    public AuthManagementException(String message) {
		// Checked exception, so callers must catch it or declare it. Subclasses such as the
		// repository and DB-not-running errors can be caught as this type.
		super(message) ;
	}

    /**
     * 本クラスのインスタンスを生成する。
     * @param message    エラーメッセージ
     * @param exception エラーとなった例外

     ・サンプルプログラムの記述例

     try{
     ...
	} catch(IOException e){
		throw new AuthManagementException("IO Error",e);
	}

     */
    public AuthManagementException(String message, Throwable exception) {
		// Keeps the original failure as the cause, so a stack trace shows both this message and
		// the underlying exception.
		super (message, exception);
	}

}
