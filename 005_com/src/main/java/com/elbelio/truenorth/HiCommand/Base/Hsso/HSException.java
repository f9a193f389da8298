package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * Error of the single sign-on service, with the message number the client maps to its
 * exceptions (000 when none is given).
 */
public class HSException extends HSSOServletException {

    public HSException(String message) {
        super(message);
    }

    /**
     * code is the message number the client maps to its exceptions; it is handed to the
     * superclass.
     */
    public HSException(String code, String message) {
        super(code, message);
    }
}
