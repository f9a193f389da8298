/*
 * HcmdsUserManagementException subtype and parent of HbaseRepositoryUnavailableException;
 * constructors forward message and cause.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * 入出力に失敗する場合に発生する例外です。
 * <p>
 */
public class HcmdsIOException
    extends HcmdsUserManagementException {

    public HcmdsIOException(String message) {
        super(message);
    }

    public HcmdsIOException(String message,
                            Throwable cause) {
        super(message, cause);
    }

}
