/*
 * HcmdsUserManagementException subtype with message and message-plus-cause constructors that
 * forward unchanged.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * すでにオブジェクトが存在場合に発生する例外です。
 *
 */
public class HcmdsAlreadyExistException
                    extends HcmdsUserManagementException {

    public HcmdsAlreadyExistException(String message) {
        super(message);
    }

    public HcmdsAlreadyExistException(String message,
                                      Throwable cause) {
        super(message, cause);
    }

}
