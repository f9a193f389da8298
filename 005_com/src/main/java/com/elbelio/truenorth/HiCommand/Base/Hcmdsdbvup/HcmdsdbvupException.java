/*
 * A checked error that carries a message ID next to its message text, so callers such as
 * Hcmdsdbvup.main can print both and exit with 255.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup;

public class HcmdsdbvupException extends Exception {
    
    private String messageId = null;
    
    public HcmdsdbvupException(String messageId, String message) {
        super(message);
        this.messageId = messageId;
    }

    /**
     * The middle argument becomes the exception message; HcmdsdbvupLog passes the looked-up
     * message text there.
     */
    public HcmdsdbvupException(String messageId, String exceptionId, Throwable cause) {
        super(exceptionId, cause);
        this.messageId = messageId;
    }
    
    public String getMessageId() {
        return messageId;
    }
}
