/*
 * HcmdsUserManagementException subtype, and the parent of HcmdsInvalidOperationException;
 * constructors forward message and cause.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * ユーザが権限を有していない場合や、
 * UserAccountオブジェクトがロックされている場合に発生する例外です。
 * <p>
 * @see HcmdsUserManagementService
 */
public class HcmdsAuthorizationException
    extends HcmdsUserManagementException {

    public HcmdsAuthorizationException(String message) {
        super(message);
    }

    public HcmdsAuthorizationException(String message,
                                       Throwable cause) {
        super(message, cause);
    }

}
