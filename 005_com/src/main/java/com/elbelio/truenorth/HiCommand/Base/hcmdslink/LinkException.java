package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

/**
 * The result of the repository server could not be obtained.
 */
public class LinkException extends Exception {
    /**
     * Carries no message, so the subclass tells what failed.
     */
    public LinkException() {
    }
}
