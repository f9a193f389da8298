/*
 * Supplies the message table for the hcmdsdbmove log, where each row pairs a message ID with a
 * level string and a text that may carry {0}, {1} or {2} placeholders. DBmoveLog names this class
 * to ResourceBundle.getBundle for the en_US locale and also passes a new instance as its LogLevel,
 * so every DBmoveLog shares these rows. Callers log by ID, and arguments fill the placeholders in
 * order. For example, checkOption passes {"datapath"} with KAPM06505-E, which yields "Option =
 * datapath". Start and finish traces (KAPM06501-I, KAPM06502-I) and command start and end use
 * level "20", and the other rows use "10". Rows are found by ID, so their order in the array does
 * not matter.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Message class of Hcmd.
 * 
 */
public class DBmoveMessages extends HbaseLogBundle{
	
	/**
	 * Returns the static array itself, not a copy, so every caller reads the same rows and a
	 * change made through the result is seen by all of them. A new message needs a new row with a
	 * unique ID, a level string and its text. Placeholders are numbered from zero, and the
	 * argument array must hold enough values: KAPM06513-E expects three, for the command, its
	 * return value and its message. KAPM06520-E is the one DBMoveTable raises when a query fails
	 * with error code -723.
	 */
	public Object[][] getContents() { return contents; } 

	///////////////////////////////////////////////////////////////////////
	// Each entry consists of the message ID, the log level and the
	// message text.
	///////////////////////////////////////////////////////////////////////
	static final Object[][] contents = {
		{ "KAPM06501-I", "20", "The method has started."},
		{ "KAPM06502-I", "20", "The method has finished."},
		{ "KAPM06503-E", "10", "The option is invalid."},
		{ "KAPM06504-E", "10", "The specified arguments are insufficient."},
		{ "KAPM06505-E", "10", "The specified value of option is invalid. Option = {0}"},
		{ "KAPM06506-E", "10", "The specified directory cannot be created. (directory={0})"},
		{ "KAPM06507-E", "10", "The specified directory name already existed as a file. (file={0})"},
		{ "KAPM06508-E", "10", "The specified value is invalid. value={0}"},
		{ "KAPM06509-E", "10", "The file {0} does not exist."},
		{ "KAPM06510-E", "10", "The directory {0} does not exist."},
		{ "KAPM06511-E", "10", "The file {0} already exists."},
		{ "KAPM06512-E", "10", "The directory {0} already exists."},
		{ "KAPM06513-E", "10", "Command {0} returns value {1}. The error message is {2}"},
		{ "KAPM06514-I", "10", "Processing ended normally."},
		{ "KAPM06515-E", "10", "An IOException occurred. (details = {0})"},
		{ "KAPM06516-E", "10", "An exception occurred. (details = {0})"},
		{ "KAPM06517-E", "10", "A NullPointerException occurred. (details = {0})"},
		{ "KAPM06518-E", "10", "HiRDB has not been installed."},
		{ "KAPM06519-E", "10", "An error occurred while executing the hcmdsdbmode command."},
		{ "KAPM06520-E", "10", "HiRDB has not started."},
		{ "KAPM06521-E", "10", "The RD area for {0} has not been set up."},
		{ "KAPM06522-E", "10", "There is no RD area in the system."},
		{ "KAPM06523-I", "10", "The hcmdsdbmove command has started."},
		{ "KAPM06524-I", "10", "Initialization for moving the database is being performed."},
		{ "KAPM06525-I", "10", "The data for {0} will now be moved."},
		{ "KAPM06526-I", "10", "Processing to import data has started."},
		{ "KAPM06527-I", "10", "The table definitions of the database are being imported."},
		{ "KAPM06528-I", "10", "The data is being imported."},
		{ "KAPM06529-I", "10", "The database procedures are being imported."},
		{ "KAPM06530-I", "10", "Processing to import data has ended."},
		{ "KAPM06531-I", "10", "Processing to export data has started."},
		{ "KAPM06532-I", "10", "The table definitions of the database are being exported."},
		{ "KAPM06533-I", "10", "The data is being exported."},
		{ "KAPM06534-I", "10", "The database procedures are being exported."},
		{ "KAPM06535-I", "10", "Processing to export data has ended."},
		{ "KAPM06538-I", "20", "Command execution has started."},
		{ "KAPM06539-I", "20", "Command execution has ended."},
		{ "KAPM06540-I", "10", "The view is being imported."},
		{ "KAPM06541-I", "10", "The view is being exported."},
		{ "KAPM06542-E", "10", "The data to be imported to{0} is not in the directory specified in the datapath option."},
		{ "KAPM05567-E", "10", "An exception occurred."},
		{ "KAPM06178-I", "10", "The DBMS service has stopped."},
		{ "KAPM06179-E", "10", "The DBMS restart was interrupted."},
		{ "KAPM06180-E", "10", "The DBMS service has stopped or does not exist."},
		{ "KAPM06182-E", "10", "An internal error occurred."},
		{ "KAPM06579-E", "10", "The value of hcmds.home cannot be acquired."},
		{ "KAPM06580-E", "10", "An attempt to clear a DBMS environment variable has failed."},
		{ "KAPM06900-I", "10", "Processing to start the service has started."},
		{ "KAPM06901-I", "10", "The service was started successfully."},
		{ "KAPM06902-I", "10", "Processing to stop the service has started."},
		{ "KAPM06903-I", "10", "The service was stopped successfully."},
		{ "KAPM06904-I", "10", "Processing to start the DBMS has started."},
		{ "KAPM06905-I", "10", "The DBMS was started successfully."},
		{ "KAPM06906-I", "10", "Processing to stop the DBMS has started."},
		{ "KAPM06907-I", "10", "The DBMS was stopped successfully."},
		{ "KAPM06908-I", "10", "An attempt to start the service has failed."},
		{ "KAPM06910-E", "10", "An attempt to start the DBMS has failed."},
		{ "KAPM06912-E", "10", "An attempt to start the service or the DBMS has failed."},
		{ "KAPM06913-E", "10", "An attempt to stop the service or the DBMS has failed."},
		{ "KAPM06914-E", "10", "The database has not been initialized."},
	};
}
