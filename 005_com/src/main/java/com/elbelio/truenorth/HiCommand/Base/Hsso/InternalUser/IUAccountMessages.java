/*
 * Holds the message table for internal user account logging, where each row pairs a message ID
 * with a level string and English text. IUAccountLogger loads this class by name as a
 * ResourceBundle for the message manager, and also creates an instance as its LogLevel.
 * getContents hands the static array to the HbaseLogBundle base.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Messages of the internal user account, as ID, log level and text.
 */
public class IUAccountMessages extends HbaseLogBundle {

    /**
     * Returns the static array itself, so every lookup reads the same rows.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is {ID, level, text}, and the letter after the ID's dash matches the text's
     * severity. IUAccount logs its constructors' start and end with KAPM05651-I and KAPM05652-I,
     * which are two of the three rows at level "30".
     */
    static final Object[][] contents = {
        {"KAPM05640-I", "10", "The user ID and password were changed successfully."},
        {"KAPM05641-I", "10", "There is no password file to reference."},
        {"KAPM05642-W", "10", "Neither the user ID nor the password was changed."},
        {"KAPM05643-E", "10", "The format of the password file is invalid."},
        {"KAPM05644-E", "10", "An attempt to change the user ID and password has failed."},
        {"KAPM05645-E", "10", "An option is invalid."},
        {"KAPM05646-E", "10", "The specified argument contains an invalid character."},
        {"KAPM05647-E", "10", "An attempt to acquire the HiCommand Suite Common Component installation path has failed."},
        {"KAPM05648-E", "10", "An attempt to initialize the log has failed."},
        {"KAPM05649-E", "10", "An internal error occurred."},
        {"KAPM05650-E", "10", "A fatal error occurred."},
        {"KAPM05651-I", "30", "The method has started."},
        {"KAPM05652-I", "30", "The method has terminated."},
        {"KAPM05653-E", "30", "An exception occurred."},
        {"KAPM05654-E", "10", "An attempt to output the password file has failed."},
        {"KAPM05655-E", "10", "The character string specified by the option is too long."},
        {"KAPM05656-E", "10", "The character string specified by the option is too short."},
        {"KAPM05657-I", "10", "The hcmdschangeaccount command has started."},
        {"KAPM05658-I", "10", "The hcmdschangeaccount command has ended."},
        {"KAPM05659-E", "10", "The program product specified by the type option is invalid."},
        {"KAPM05660-E", "10", "The user ID specified by the newid option is invalid."},
        {"KAPM05661-E", "10", "The password specified by the newpass option is invalid."},
        {"KAPM05662-E", "10", "An attempt to read the password file has failed."},
        {"KAPM05663-E", "10", "The specified user already exists."}
    };

}
