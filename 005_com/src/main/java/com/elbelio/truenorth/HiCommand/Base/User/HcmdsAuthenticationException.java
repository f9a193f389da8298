/*
 * HcmdsUserManagementException subtype whose two constructors forward message and cause unchanged.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * 認証に失敗した場合に発生する例外です。
 * <p>
 */
public class HcmdsAuthenticationException
    extends HcmdsUserManagementException {

    public HcmdsAuthenticationException(String message) {
        super(message);
    }

    public HcmdsAuthenticationException(String message,
                                        Throwable cause) {
        super(message, cause);
    }

}
