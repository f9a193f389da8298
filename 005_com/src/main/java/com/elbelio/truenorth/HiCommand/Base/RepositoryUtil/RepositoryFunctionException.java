/*
 * Checked exception that Repository.getCimObjectName throws when an instance has no object path;
 * its four constructors pass message and cause straight to Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

public class RepositoryFunctionException extends Exception {

    // --------- 公開メソッド -------------------------------

    /**
     * デフォルトコンストラクタ
     */
    public RepositoryFunctionException() {

        super();
    }

    public RepositoryFunctionException(String message) {

        super(message);

    }

    public RepositoryFunctionException(String message,
                                       Throwable cause) {

        super(message, cause);

    }

    public RepositoryFunctionException(Throwable cause) {

        super(cause);
    }

}
