/*
 * Supplies the hcmdsupdate message texts as a ListResourceBundle, keyed by message id strings. The
 * constants give the ids, and each id is paired with its text in contents. Texts with {0} or {1}
 * take arguments that the caller supplies, such as a table name or a SQL message. Callers such as
 * HcmdsUpdateDBAccesser pass the ids as literal strings, which must match these keys exactly.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import java.util.ListResourceBundle;

/**
 * This is a HcmdsUpdateMessage class to
 * inherits from Java.util.ListReSourceBundle.
 *
 */

public class HcmdsUpdateMessage extends ListResourceBundle {

    /**
     * Each key ends in -I for information or -E for error, and that suffix is part of the lookup
     * key.
     */
    public static final String KAPM02901 = "KAPM02901-I";
    public static final String KAPM02902 = "KAPM02902-E";
    public static final String KAPM02903 = "KAPM02903-E";
    public static final String KAPM02904 = "KAPM02904-E";
    public static final String KAPM02905 = "KAPM02905-E";
    public static final String KAPM02906 = "KAPM02906-E";
    public static final String KAPM02907 = "KAPM02907-E";
    public static final String KAPM02910 = "KAPM02910-E";
    public static final String KAPM02911 = "KAPM02911-E";
    public static final String KAPM02912 = "KAPM02912-E";
    public static final String KAPM02913 = "KAPM02913-E";
    public static final String KAPM02914 = "KAPM02914-E";
    public static final String KAPM02980 = "KAPM02980-I";
    public static final String KAPM02981 = "KAPM02981-I";
    public static final String KAPM02982 = "KAPM02982-I";
    public static final String KAPM02991 = "KAPM02991-E";
    public static final String KAPM02992 = "KAPM02992-E";
    public static final String KAPM02993 = "KAPM02993-E";
    public static final String KAPM02994 = "KAPM02994-E";
    public static final String KAPM02995 = "KAPM02995-E";
    public static final String KAPM02996 = "KAPM02996-E";
    /**
     * Key of the usage line shown for the program.
     */
    public static final String USAGE     = "USAGE";

    /**
     * ListResourceBundle builds its lookup from these pairs; asking for a key not listed here
     * throws MissingResourceException.
     */
    private static final Object[][] contents = {
    
        {KAPM02901, "[Trace]: {0}"},
        {KAPM02902, "A ClassNotFoundException occurred."},
        {KAPM02903, "A HcmdsUpdateException occurred. " +
                    "Message = {0}, Reason = {1}"},
        {KAPM02904, "An option is invalid."},
        {KAPM02905, "An exception occurred. Message = {0}"},
        {KAPM02906, "[Stack Trace]: {0}"},
        {KAPM02907, "A SQLException occurred. Message = {0}"},
        {KAPM02910, "A SELECT statement failed. Table name = {0}"},
        {KAPM02911, "An ALTER statement failed. Table name = {0}"},
        {KAPM02912, "A DROP statement failed. Table name = {0}"},
        {KAPM02913, "An UPDATE statement failed. Table name = {0}"},
        {KAPM02914, "An EXECUPDATE statement failed. " +
                    "Execution SQL statement = {0}"},
        {KAPM02980, "Update CIMClient from 01-00 to 01-01."},
        {KAPM02981, "The database has already been updated."},
        {KAPM02982, "The database was successfully updated."},
        {KAPM02991, "DB is not found."},
        {KAPM02992, "User name or password is invalid."},
        {KAPM02993, "The host name is invalid."},
        {KAPM02994, "No suitable driver exists."},
        {KAPM02995, "A connection to InterClient could not be established."},
        {KAPM02996, "A connection to InterBase could not be established."},
        {USAGE, "Usage: hcmdssupdate"}
    };

    /**
     * Returns the shared array itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
