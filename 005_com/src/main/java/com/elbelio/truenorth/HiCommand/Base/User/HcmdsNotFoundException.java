package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * The account, resource group or application asked for does not exist.
 */
public class HcmdsNotFoundException extends HcmdsUserManagementException {
    /**
     * Mapped to and from ERR_NOT_FOUND by the user service.
     */
    public HcmdsNotFoundException(String detail) {
        super(detail);
    }

    public HcmdsNotFoundException(String detail, Throwable cause) {
        super(detail, cause);
    }
}
