package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

/**
 *
 * リポジトリDB関連のエラー通知クラス
 *
 * 本クラスはAuthManagementExceptionのサブクラスである。
 */
public class AuthRepositoryException extends AuthManagementException
{
    /**
     * 本クラスのインスタンスを生成する。

     ・サンプルプログラムの記述例

     throw new AuthRepositoryException("DB Error");

     * @param message    エラーメッセージ
     */
    public AuthRepositoryException(String message) {
		// Being an AuthManagementException, this is caught by any handler for the parent unless a
		// more specific catch comes first.
		super(message);
	}

    /**
     * 本クラスのインスタンスを生成する。
     * @param message    エラーメッセージ
     * @param cause     エラーとなった例外
     *
     ・サンプルプログラムの記述例

     try{
     ...
	} catch (Exception e){
	   throw new AuthRepositoryException("DB Error", e);
	}

     */
    public AuthRepositoryException(String message, Throwable cause) {
		// The cause is chained through the parent constructor so the root DB failure stays
		// visible.
		super(message, cause);
	}

}
