/*
 * Checked exception carrying the message of a failed native-library setup.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class hcmdsSystemOperationException extends Exception {
    public hcmdsSystemOperationException(String message) {
	super(message);
    }
}
