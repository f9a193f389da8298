package com.elbelio.truenorth.HiCommand.Base.Common;

/**
 * The operating system the suite runs on, from the os.name system property.
 */
public class OSInformation {

    public static boolean isWindows() {
        // A missing os.name reads as "", so the system counts as Unix. The prefix match is
        // case-sensitive.
        return System.getProperty("os.name", "").startsWith("Windows");
    }

    /** Every system that is not Windows counts as Unix. */
    public static boolean isUnix() {
        return !isWindows();
    }

    /** The line end of the system's text files. */
    public static String getReturnChar() {
        return isWindows() ? "\r\n" : "\n";
    }
}
