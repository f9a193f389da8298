/*
 * Checked exception carrying only a message; it extends Exception directly.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class InvalidArgumentException extends java.lang.Exception {
    public InvalidArgumentException(String s) {
        super(s);
    }
}
