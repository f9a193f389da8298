package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

/**
 * This is a HcmdsUpdateException class to
 * inherits from Java.Exception.
 *
 */

public class HcmdsUpdateException extends Exception {
    /**
     * Holds the underlying cause text, usually the SQLException message, kept apart from the
     * localized message.
     */
    String _descriptionMessage;

    /**
     * Default constructor
     */
    public HcmdsUpdateException() {
    }

    /**
     * Constructor (Message)
     */
    public HcmdsUpdateException(String message) {
        super(message);
    }

    /**
     * Constructor (Message, description message)
     */
    public HcmdsUpdateException(String message, String descMsg) {
        super(message);
        _descriptionMessage = descMsg;
    }

    /**
     * Returns null when built with the default or one-argument constructor.
     */
    public String getDescription() {
        return _descriptionMessage;
    }
}
