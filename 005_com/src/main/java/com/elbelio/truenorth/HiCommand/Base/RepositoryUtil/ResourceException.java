/*
 * Checked exception whose four constructors forward message and cause unchanged to Exception,
 * adding no fields or behaviour.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

public class ResourceException extends Exception {

    // --------- 公開メソッド -------------------------------

    /**
     * デフォルトコンストラクタ
     */
    public ResourceException() {

        super();
    }

    public ResourceException(String message) {

        super(message);

    }

    public ResourceException(String message,
                             Throwable cause) {
        super(message, cause);

    }

    public ResourceException(Throwable cause) {

        super(cause);
    }

}
