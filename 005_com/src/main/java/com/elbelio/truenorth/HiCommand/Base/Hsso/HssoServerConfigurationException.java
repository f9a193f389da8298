package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * HSSOServerConfigurationException indicates that there is a problem with the configuration of the HSSO Server.
 */
public class HssoServerConfigurationException extends Exception {

    /**
     * A checked exception, so callers must handle or declare it. This constructor carries no
     * message and no cause.
     */
    public HssoServerConfigurationException() {
        super();
    }

    /**
     * Keeps the underlying failure as the cause so that its stack trace is not lost.
     */
    public HssoServerConfigurationException(Throwable cause) {
        super(cause);
    }

}
