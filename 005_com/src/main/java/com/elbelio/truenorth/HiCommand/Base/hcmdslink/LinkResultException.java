package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

/**
 * The repository server reported an error for the request.
 */
public class LinkResultException extends LinkException {
    /**
     * Carries no message. Handlers of LinkException catch it too.
     */
    public LinkResultException() {
    }
}
