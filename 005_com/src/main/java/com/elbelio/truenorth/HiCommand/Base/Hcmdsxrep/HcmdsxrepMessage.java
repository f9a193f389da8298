/*
 * Supplies the hcmdsxrep message texts as a list resource bundle keyed by message ID; the caller's
 * arguments fill the {0} placeholders.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

import java.util.ListResourceBundle;

/**
 * The messages of the XML repository client (hcmdsxrep, RepositoryConnection, XREPDisplay).
 */
public class HcmdsxrepMessage extends ListResourceBundle {

    /**
     * Each ID used with the logger must appear here once; ResourceBundle lookup of an absent key
     * throws MissingResourceException.
     */
    static final Object[][] contents = {
        {"KAPM04700-I", "The method has started."},
        {"KAPM04701-I", "The method has terminated."},
        {"KAPM04702-E", "The option is invalid. option = {0}"},
        {"KAPM04703-E", "The repository server did not respond."},
        {"KAPM04704-W", "The messages of the log locale could not be found, so English is used."},
        {"KAPM04706-E", "The request is not a valid HcmdSXRepRequest document."},
        {"KAPM04710-E", "An error occurred while processing the XML."},
        {"KAPM04719-E", "The XML contains a node that cannot be displayed."},
    };

    public Object[][] getContents() {
        return contents;
    }
}
