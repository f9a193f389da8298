package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOServerException;

/**
 * Error inside the single sign-on server, such as a failed call to another server, with its
 * message number.
 */
public class HSSOServerInternalException extends HSSOServerException {

    /**
     * "000" stays when the one-argument constructor is used, so getCode returns null only if null
     * was passed.
     */
    private String code = "000";

    public HSSOServerInternalException(String message) {
        super(message);
    }

    public HSSOServerInternalException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
