package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

/**
 *
 * DB未起動エラー通知クラス
 *
 * 本クラスはAuthManagementExceptionのサブクラスである。
 */
public class AuthUnavailableDatabaseException extends AuthManagementException
{
    /**
     * 本クラスのインスタンスを生成する。

     ・サンプルプログラムの記述例

     throw new AuthUnavailableDatabaseException("DB Error");

     * @param message    エラーメッセージ
     */
    public AuthUnavailableDatabaseException(String message) {
		// Callers that catch AuthManagementException also catch this, so a separate catch for it
		// must come before the parent catch.
		super(message);
	}

    /**
     * 本クラスのインスタンスを生成する。

     ・サンプルプログラムの記述例

     throw new AuthUnavailableDatabaseException("DB Error", new RuntimeException("SQL Error"));

     * @param message    エラーメッセージ
     * @param cause     エラーとなった例外
     */
    public AuthUnavailableDatabaseException(String message, Throwable cause) {
		// Chains the underlying failure, for example an SQL error, as the cause.
		super(message, cause);
	}

}
