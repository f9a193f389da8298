/*
 * Checked exception with an optional message and no other state.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class HBaseException extends Exception {

    public HBaseException() {
        super();
    }

    public HBaseException(String message) {
        super(message);
    }

}
