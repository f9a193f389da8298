/*
 * A checked exception whose detail message, and optional cause, go straight to Exception.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class HcmdsUserManagementException extends java.lang.Exception {
    public HcmdsUserManagementException(String detail) {
        super(detail);
    }
    public HcmdsUserManagementException(String detail, Throwable cause) {
        super(detail, cause);
    }

}
