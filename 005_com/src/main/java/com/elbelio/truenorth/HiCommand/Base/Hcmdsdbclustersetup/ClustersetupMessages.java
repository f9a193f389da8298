/*
 * Holds the message table behind ClustersetupLogger. Each row gives a message ID, a second column
 * that is 20 for the method start and end messages and 10 for every other row, and an English
 * text. In ClustersetupArgs, IDs ending in -I go to putStart and putEnd, while IDs ending in -E go
 * to putException and getMessageWithID. A {0} placeholder is filled from the inserts array passed
 * with the ID; for example, KAPM06574-E with inserts {"63"} reads "The directory name exceeds 63
 * characters." Besides the option-check codes, the table holds codes for export, re-creation,
 * import and DBMS start and stop.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbclustersetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * ClustersetupMessages
 */
public class ClustersetupMessages extends HbaseLogBundle {
    /* ### Start of string message codes and message strings. ### */
    static final java.lang.Object[][] contents = {
    	// 通常メッセージ
		{"KAPM06550-I", "20", "The method has started."},
		{"KAPM06551-I", "20", "The method has terminated."},

		// ログメッセージ
		{"KAPM06570-E", "10", "An option is invalid."},
		{"KAPM06571-E", "10", "The specified options are insufficient."},
		{"KAPM06572-E", "10", "The specified option value is invalid."},
		{"KAPM06573-E", "10", "The specified directory name already exists as a file name. (file name = {0})"},
		{"KAPM06574-E", "10", "The directory name exceeds {0} characters."},
		{"KAPM06575-E", "10", "The same value cannot be specified for the databasepath and exportpath parameters."},
		{"KAPM06576-E", "10", "An attempt to acquire the key name has failed."},
		{"KAPM06577-E", "10", "An attempt to acquire a value has failed."},
		{"KAPM06578-E", "10", "The cluster settings file was not found."},
		{"KAPM06579-E", "10", "The value of hcmds.home cannot be acquired."},
		{"KAPM06580-E", "10", "An attempt to clear a DBMS environment variable has failed."},
		{"KAPM06581-E", "10", "The DBMS has not stopped."},
		{"KAPM06582-E", "10", "An attempt to load the file has failed. (file = {0})"},
		{"KAPM06583-E", "10", "An attempt to write to the file has failed. (file = {0})"},
		{"KAPM06584-I", "10", "Processing to export data was successful."},
		{"KAPM06585-I", "10", "Re-creation of the database was successful."},
		{"KAPM06586-I", "10", "Processing to import data was successful."},
		{"KAPM06587-E", "10", "An attempt to export data has failed."},
		{"KAPM06588-E", "10", "An attempt to re-create the database has failed."},
		{"KAPM06589-E", "10", "An attempt to import data has failed."},
		{"KAPM06590-I", "10", "Processing ended normally."},
		{"KAPM06591-E", "10", "The data to be imported was not found in the specified directory."},
		{"KAPM06592-E", "10", "The data to be imported to{0} is not in the directory specified in the exportpath option."},
		{"KAPM06598-E", "10", "{0}"},
		{"KAPM06599-E", "10", "An exception occurred."},

		{"KAPM06178-I", "10", "The DBMS service has stopped."},
		{"KAPM06179-E", "10", "The DBMS restart was interrupted."},
		{"KAPM06180-E", "10", "The DBMS service has stopped or does not exist."},
		{"KAPM06182-E", "10", "An internal error occurred."},

		{"KAPM06902-I", "10", "Processing to stop the service has started."},
		{"KAPM06903-I", "10", "The service was stopped successfully."},
		{"KAPM06904-I", "10", "Processing to start the DBMS has started."},
		{"KAPM06905-I", "10", "The DBMS was started successfully."},
		{"KAPM06906-I", "10", "Processing to stop the DBMS has started."},
		{"KAPM06907-I", "10", "The DBMS was stopped successfully."},
		{"KAPM06909-E", "10", "An attempt to stop the service has failed."},
		{"KAPM06910-E", "10", "An attempt to start the DBMS has failed."},
		{"KAPM06913-E", "10", "An attempt to stop the service or the DBMS has failed."},
		{"KAPM06914-E", "10", "The database has not been initialized."}
        };

    /* ### End of string message codes and message strings. ### */

    /**
     * 【処理概要】<br>
     * メッセージ定義を返す。
     * @return contents
     */
    protected Object[][] getContents() {
        // The static array is returned as is, with no copy, so this class and its callers share
        // one table; a new message is added as a new row in contents.
        return contents;
    }
}
