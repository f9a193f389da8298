/*
 * HcmdsUserManagementException subtype; HcmdsPermission setters throw it with the logged message
 * when the application or its type is null.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * メソッドの引数としてnullが指定された場合に発生する例外です。
 * <p>
 */
public class HcmdsIllegalArgumentException
    extends HcmdsUserManagementException {

    public HcmdsIllegalArgumentException(String message) {
        super(message);
    }

    public HcmdsIllegalArgumentException(String message,
                                         Throwable cause) {
        super(message, cause);
    }

}
