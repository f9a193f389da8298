/*
 * Supplies the message texts of hcmdslink as a ListResourceBundle keyed by message ID; {0} marks
 * the value that the caller's formatting fills in.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

import java.util.ListResourceBundle;

/**
 * The messages of hcmdslink.
 */
public class HcmdslinkMessage extends ListResourceBundle {

    /**
     * Each row pairs a message ID with its text; looking up an ID not listed here throws
     * MissingResourceException.
     */
    static final Object[][] contents = {
        {"KAPM05400-I", "The method has started."},
        {"KAPM05401-I", "The method has terminated."},
        {"KAPM05402-E", "A required option is not specified."},
        {"KAPM05403-E", "The format of the command line is invalid."},
        {"KAPM05405-E", "The option {0} is not supported."},
        {"KAPM05406-E", "The option {0} appears 2 times or more."},
        {"KAPM05407-E", "The combination of options is invalid."},
        {"KAPM05410-E", "An unexpected error occurred."},
        {"KAPM05411-E", "The file {0} could not be found."},
        {"KAPM05425-E", "The format of the link definition file is invalid."},
        {"KAPM05426-E", "An attempt to read the link definition file has failed."},
        {"KAPM05427-E", "The specified value is invalid. value = {0}"},
        {"KAPM05432-E", "The repository server reported an error."},
        {"KAPM05433-E", "The repository server returned no result."},
        {"KAPM05439-E", "An attempt to add the link has failed."},
        {"KAPM05440-E", "An attempt to delete the link has failed."},
        {"KAPM05441-W", "The result of the repository server could not be confirmed."},
        {"KAPM05446-I", "The command ended normally."},
    };

    /**
     * Returns the shared array itself; ListResourceBundle reads it when the bundle is first used.
     */
    public Object[][] getContents() {
        return contents;
    }
}
