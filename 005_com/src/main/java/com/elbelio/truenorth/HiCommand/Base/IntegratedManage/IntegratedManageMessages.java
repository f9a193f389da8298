/*
 * Holds the message table for the IntegratedManage logger, which loads this class by name as a
 * ResourceBundle and also uses an instance of it as its LogLevel. Each row is a key, a numeric
 * string and a text whose {0}, {1} and {2} placeholders are filled from the args arrays that
 * callers pass.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * メッセージを保持するクラスを提供する
 *
 */
public class IntegratedManageMessages extends HbaseLogBundle {

	/**
	 * Returns the static array itself, not a copy, so every caller sees the same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys must match the strings used in calls such as put and getMessage; a missing key is found
	 * only when that message is looked up. Some texts repeat under different keys, for example
	 * KAPM00103-E and KAPM00133-E. KAPM00105-E takes one argument: a result of 7 passed as {"7"}
	 * yields "... server. (7)".
	 */
	static final Object[][] contents = {
		{"KAPM00101-E","10","An authentication error occurred."},
		{"KAPM00102-E","10","An error occurred during DBMS access processing."},
		{"KAPM00103-E","10","The DBMS is not running."},
		{"KAPM00104-E","10","The product name is not specified."},
		{"KAPM00105-E","10","An unexpected value was returned from the integrated authentication server. ({0})"},
		{"KAPM00106-E","10","An attempt to update the authentication data has failed."},
		{"KAPM00107-E","10","An attempt to delete the authentication data has failed."},
		{"KAPM00108-E","10","An attempt to print the authentication data has failed."},
		{"KAPM00109-W","20","The property value is null.  ({0})"},
		{"KAPM00110-E","10","The HSSOContext value is invalid."},
        {"KAPM00111-I","10", "The authentication data was successfully updated."},
        {"KAPM00112-I","10", "The authentication data was successfully deleted. ({0})"},
        {"KAPM00113-I","10", "The authentication data is already deleted. ({0})"},
        {"KAPM00114-I","10", "The authentication data was successfully displayed."},
        {"KAPM00115-E","10", "An attempt to communicate with the SSO server has failed."},
        {"KAPM00130-E","10","There is no value in the request."},
        {"KAPM00131-E","10","A required token is not specified."},
        {"KAPM00132-E","10","The event name is invalid."},
        {"KAPM00133-E","10","The DBMS is not running."},
        {"KAPM00134-E","10","An error occurred during a DBMS access."},
        {"KAPM00135-I","30","The authentication data was registered. Class name=\"{0}\""},
        {"KAPM00136-I","30","The authentication data was updated. Class name=\"{0}\""},
        {"KAPM00137-E","10","An authentication error occurred."},
        {"KAPM00138-E","10","Authentication data for delete processing is invalid."},
        {"KAPM00139-I","10","Deletion of authentication data for all products will now start."},
        {"KAPM00140-I","10","Deletion of authentication data will now start. Application name=\"{0}\", Service name=\"{1}\""},
        {"KAPM00141-E","10","An attempt to lock the table has failed."},
        {"KAPM00142-I","30","The authentication data was not updated. Class name=\"{0}\""},
        {"KAPM00143-I","30","The authentication data was not updated. Class name=\"{0}\""},
        {"KAPM00144-I","30","The authentication data was updated. Class name=\"{0}\""},
        {"KAPM00160-I","20", "Analysis of {0} has begun."},
        {"KAPM00161-I","20", "Analysis of {0} has ended."},
		{"KAPM00162-E","10","There is an error in the protocol. (element = {0})"},
        {"KAPM00163-E","10","There is an error in the protocol. (element = {0}, attribute= {1}, value = {2})"},
		{"KAPM00190-I","30","The method has started."},
		{"KAPM00191-I","30","The method has terminated."},
        {"KAPM00192-E","10", "An exception was detected."},
        {"KAPM00199-E","10","\"{0}\""},
        };

}
