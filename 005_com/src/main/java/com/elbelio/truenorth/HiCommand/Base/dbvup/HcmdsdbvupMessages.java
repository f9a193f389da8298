/*
 * Message table for the upgrade code: each message ID maps to a level string and an English text.
 * HcmdsdbvupLog installs an instance as its LogLevel and loads the matching resource bundle, and
 * the IDs passed by DBvup, hcmdsExecUpdate and the logger are looked up in rows like these.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

public class HcmdsdbvupMessages extends HbaseLogBundle {

	static final Object[][] contents = {
			{ "KAPM06301-I","30", "The method has started." },
			{ "KAPM06302-I","30", "The method has terminated." },
			{ "KAPM06012-I","40", "The database does not need to be updated to \"{0}\"." },
			{ "KAPM06019-E","10", "An attempt to set up the auto-commit function has failed." },
			{ "KAPM06022-E","10", "An attempt to execute SQL has failed." },
			{ "KAPM06023-E","10", "An attempt to update the version of the database version table has failed." },
			{ "KAPM06024-E",	"10",	"An error occurred during an attempt to read a file." },
			{ "KAPM06028-E",	"10",	"An attempt to set up the environment has failed. (system property name = \"{0}\")" },
			{ "KAPM06029-E","10", 	"Database is not running." },
			{ "KAPM06030-E","10","Disk capacity is insufficient." },			
			{ "KAPM06031-E","0",		"An attempt to upgrade the database has failed." },
			{ "KAPM06032-E","10","An attempt to acquire the database version has failed." },
			{ "KAPM06033-E","10","The current database version is incorrect." },
			{ "KAPM06034-E","10","Exclusion control of a TNB_DBVersion table has failed." },
			{ "KAPM06035-E","10","The access class of a database could not be found." },
			{ "KAPM06036-E","10","Access of a database has failed." },
			{ "KAPM06037-I","10","The database has been update from \"{0}\" to \"{1}\"." },
			{ "KAPM06038-E","10","An attempt to acquire the user names of users who access the database has failed." },
			{ "KAPM06039-E","10","The version of the target database is unknown." },
			{ "KAPM06040-E","10","An unexpected error occurred." },
			{ "KAPM06041-E","10","An attempt to clear an HiRDB environment variable has failed." },
			{ "KAPM06042-W","10","The SQL will be disregarded. (SQL = \"{0}\",  error code = \"{1}\")" },
			{ "KAPM06043-E","10","An attempt to perform a rollback has failed." },
			{ "KAPM06044-E","10","The version upgrade definition file is invalid." },
			{ "KAPM06045-I","10","The SQL will now be executed. (SQL = \"{0}\")" },
			{ "KAPM06046-I","10","Processing to upgrade the database version started. (version = \"{0}\")" },
			{ "KAPM06047-I","10","Processing to upgrade the database version ended. (version = \"{0}\")" },
			{ "KAPM06048-E","10","An attempt to execute the SQL has failed. (SQL = \"{0}\", error code = \"{1}\")" },
	};

	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * Holds the same text as the KAPM06029-E row.
	 */
	public static final String DB_NOT_RUN = "Database is not running.";
	
}
