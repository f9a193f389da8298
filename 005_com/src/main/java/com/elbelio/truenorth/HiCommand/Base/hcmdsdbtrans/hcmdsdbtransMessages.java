/*
 * Holds the message table for the hcmdsdbtrans command, each row an ID, a numeric string and the
 * English text. The loggers fetch text by ID, and the same class also serves as the LogLevel that
 * hcmdsdbtransLogger hands to HbaseLog. Texts with {0} or {1} take values from the argument array
 * given with the log call, as hcmdsdbstatus does for KAPM06183-I. A few rows repeat IDs and texts
 * from the hcmdsdbstatus table, so those IDs also resolve within this bundle.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbtrans;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Extends HbaseLogBundle, which is assignable to LogLevel, as the static block of
 * hcmdsdbtransLogger relies on.
 */
public class hcmdsdbtransMessages extends HbaseLogBundle {
	/**
	 * Returns the static array itself, not a copy, so the rows are shared by every instance and
	 * any change a caller makes to them is seen by all.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Rows with "30" in the second column are the method start and end entries that
	 * hcmdsdbtransargument passes to putStart and putEnd; the rest use "10". KAPM05939-E is only
	 * the placeholder {0}, so its whole text comes from the caller's argument.
	 */
	static final 	Object[][] contents = {
	{"KAPM05877-I","30","The method has started."},
	{"KAPM05878-I","30","The method has stopped."},
	{"KAPM05900-I","10","The hcmdsdbtrans command has started."},
	{"KAPM05901-I","10","The hcmdsdbtrans command ended normally."},
	{"KAPM05902-E","10","An option is invalid."},
	{"KAPM05903-E","10","An option is invalid. Code=[{0}], Data=[{1}]"},
	{"KAPM05904-I","10","hcmdsdbtrans {0}"},
	{"KAPM05905-E","10","The path specified in the {0} option is not an absolute path."},
	{"KAPM05909-E","10", "An unexpected exception occurred."},
	{"KAPM05910-E","10", "An attempt to acquire the version of {0} has failed."},
	{"KAPM05911-E","10", "{0} is a version that cannot be registered."},
	{"KAPM05912-I","10", "{0} cannot be registered because it is not installed."},
	{"KAPM05913-E","10", "Processing to register {0} will stop because it is not installed."},
	{"KAPM05914-E","10","Processing to register {0} will stop because it is not in the registration data."},
	{"KAPM05915-E","10","An attempt was made to register primary server data into the secondary server."},
	{"KAPM05916-E","10","An attempt was made to register secondary server data into the primary server."},
	{"KAPM05920-E","10","The archive file specification is incorrect."},
	{"KAPM05921-E","10","An attempt to extract the archive file has failed."},
	{"KAPM05922-E","10","An attempt to create an archive file has failed."},
	{"KAPM05923-E","10","An archive file cannot be created because the data exceeds 2 GB."},
	{"KAPM05924-E","10","The work directory specification is incorrect."},
	{"KAPM05925-E","10","The work directory is not empty."},
	{"KAPM05926-E","10","The format of the registration data in the work directory is incorrect."},
	{"KAPM05927-E","10","DBMS is not running."},
	{"KAPM05928-E","10","DBMS is not set up."},
	{"KAPM05929-W","10","An attempt to delete the work directory has failed."},
	{"KAPM05930-I","10","{0} will now be exported."},
	{"KAPM05931-I","10","{0} has been exported."},
	{"KAPM05932-I","10","{0} has been deleted from the authentication data."},
	{"KAPM05933-I","10","The archive file will now be created."},
	{"KAPM05934-I","10","The archive file has been created."},
	{"KAPM05935-I","10","The archive file will now be extracted."},
	{"KAPM05936-I","10","The archive file has been extracted."},
	{"KAPM05937-I","10","{0} will now be imported."},
	{"KAPM05938-I","10","{0} has been imported."},
	{"KAPM05939-E","10","{0}"},
	
	
	{"KAPM06178-I","10","The DBMS service has stopped."}, 										// The DBMS service has stopped.
	{"KAPM06179-E","10","The DBMS restart was interrupted."}, 					// The DBMS restart was interrupted.
	{"KAPM06180-E","10","The DBMS service has stopped or does not exist."}, 		// The DBMS service has stopped or does not exist.

	
	
	
	{"KAPM06182-E","10","An internal error occurred."}, // internal error
	{"KAPM06579-E","10","The value of hcmds.home cannot be acquired."},
	
	{"KAPM06580-E","10","An attempt to clear a DBMS environment variable has failed."},
	
	{"KAPM06900-I","10","Processing to start the service has started."},
	{"KAPM06901-I","10","The service was started successfully."},
	{"KAPM06902-I","10","Processing to stop the service has started."},
	{"KAPM06903-I","10","The service was stopped successfully."},
	{"KAPM06904-I","10","Processing to start the DBMS has started."},
	{"KAPM06905-I","10","The DBMS was started successfully."},
	{"KAPM06906-I","10","Processing to stop the DBMS has started."},
	{"KAPM06907-I","10","The DBMS was stopped successfully."},
	{"KAPM06908-I","10","An attempt to start the service has failed."},
	
	{"KAPM06910-E","10","An attempt to start the DBMS has failed."},
	
	
	{"KAPM06912-E","10","An attempt to start the service or the DBMS has failed."},
	{"KAPM06913-E","10","An attempt to stop the service or the DBMS has failed."},
	{"KAPM06914-E","10","The database has not been initialized."},
	{"KAPM06915-E","10","An attempt to release the connection of the connection pool has failed."}
	
	
};
}
