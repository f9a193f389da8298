package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

/**
 * The result of the repository server could not be checked.
 */
public class LinkCheckerException extends LinkException {
    /**
     * Raised when the result could not be confirmed. Handlers of LinkException catch it too.
     */
    public LinkCheckerException() {
    }
}
