/*
 * An HcmdsIOException subtype that passes its detail message, and optionally a cause, to the
 * parent.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class HcmdsServerUnavailableException extends HcmdsIOException {
    public HcmdsServerUnavailableException(String detail) {
        super(detail);
    }

    public HcmdsServerUnavailableException(String detail, Throwable cause) {
        super(detail, cause);
    }

}
