/*
 * HcmdsIOException subtype, so handlers for HcmdsIOException or HcmdsUserManagementException also
 * catch it; constructors only forward message and cause.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * HBase のリポジトリが使用できない場合に発生する例外です。
 */
public class HbaseRepositoryUnavailableException
    extends HcmdsIOException {

    public HbaseRepositoryUnavailableException(String message) {
        super(message);
    }

    public HbaseRepositoryUnavailableException(String message,
                                               Throwable cause) {
        super(message, cause);
    }

}
