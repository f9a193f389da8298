/*
 * HcmdsAuthorizationException subtype, so any handler for authorization failures also catches it;
 * constructors only forward.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * 許可されない処理を実行しようとした場合に発生する例外です。
 *
 */
public class HcmdsInvalidOperationException
                    extends HcmdsAuthorizationException {

    public HcmdsInvalidOperationException(String message) {
        super(message);
    }

    public HcmdsInvalidOperationException(String message,
                                          Throwable cause) {
        super(message, cause);
    }

}
