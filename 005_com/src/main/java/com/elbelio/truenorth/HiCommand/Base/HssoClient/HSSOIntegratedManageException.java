package com.elbelio.truenorth.HiCommand.Base.HssoClient;

/**
 * This class is used to declare an exception when the status of DEVMGR has been
 * changed, i.e., from stand-alone status to cooperation status with
 * multi-products. This class is inherited from the HSSOServerException class.
 * 
 */
public class HSSOIntegratedManageException extends HSSOServerException {

    /**
     * Constructs a HSSOIntegratedManageException with the specified detail
     * message.
     * 
     * @param message
     *            [in] the detail message.
     */
    public HSSOIntegratedManageException(String message) {
        // Only a message form exists, so every throw must supply its own text.
        super(message);
    }
}
