/*
 * Supplies the message table for the database setup logger as a resource bundle. The same class is
 * also the logger's LogLevel through its parent. Each row holds a message ID, a second string
 * column and the message text. Placeholders {0} and {1} stand for parameters passed with the
 * message, such as the two strings that execute sends with KAPM06396-E.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * IDs ending in -I, -E and -W share one table. In this package, KAPM06301-I and KAPM06302-I trace
 * method start and end, KAPM06307-E reports invalid option combinations, KAPM06309-E reports
 * general exceptions, KAPM06318-E reports SAX errors and KAPM06322-E reports SQL errors. Several
 * IDs share the text "An unexpected exception occurred.", so only the ID tells them apart in logs.
 */
public  class hcmdsDBSetupMessages extends HbaseLogBundle{

	/**
   * メッセージリソース情報を保持しています。
   */
	static final Object[][] contents = {

        {"KAPM06301-I", "30", "The method has started."},

        {"KAPM06302-I", "30", "The method has terminated."},

        {"KAPM06303-E", "10", "The option(s) specified is insufficient."},

        {"KAPM06304-E", "10", "The option value specified is invalid."},

        {"KAPM06305-E", "10", "The option \"{0}\" is not supported."},

        {"KAPM06306-E", "10", "The option \"{0}\" appears 2 times or more."},

        {"KAPM06307-E", "10", "The combination of options is invalid."},

        {"KAPM06308-E", "10", "An argument contains a null value."},

        {"KAPM06309-E", "10", "An exception occurred."},

        {"KAPM06310-E", "10", "The file \"{0}\" could not be read."},

        {"KAPM06311-E", "10", "The input file contains a grammar mistake."},

        {"KAPM06312-E", "10", "An error occurred when inputting the file."},

				{"KAPM06313-E", "10", "The specified value is invalid. value = \"{0}\""},

        {"KAPM06314-I", "30", "The XML check has started."},

        {"KAPM06315-I", "30", "The XML check has finished."},

				{"KAPM06316-I", "30", "The tag of the element currently being checked is \"{0}\"."},

				{"KAPM06317-E", "10", "I/O of XML has failed."},

				{"KAPM06318-E", "10", "An error occurred in the SAX parser."},

				{"KAPM06319-I", "10", "Processing ended normally."},
 
				{"KAPM06320-I", "30", "The \"{1}\" file to be used by \"{0}\" existed."},                                          
 
				{"KAPM06321-E", "10", "The \"{1}\" file to be used by \"{0}\" does not exist."},                                              
            
        {"KAPM06322-E", "10", "An SQL exception occurred."},

        {"KAPM06323-I", "20", "Execution of the \"{0}\" command ended normally."},

        {"KAPM06324-E", "10", "An attempt to execute the \"{0}\" command has failed."},

        {"KAPM06325-I", "10", "HiRDB was started."},

        {"KAPM06326-E", "10", "HiRDB was not started."},

        {"KAPM06327-I", "10", "HiRDB was stopped."},

        {"KAPM06328-E", "10", "HiRDB was not stopped."},

				{"KAPM06329-E", "10", "HiRDB service is not set up."},                                                             

        {"KAPM06330-I", "10", "{0} processing started."},

        {"KAPM06331-I", "10", "{0} processing finished."},

        {"KAPM06332-E", "10", "The database of the specified product has not been set up."},

        {"KAPM06333-E", "10", "HiRDB cannot be stopped because a Suite product is connected to HiRDB."},

        {"KAPM06334-E", "10", "InterBase is not running."},

        {"KAPM06335-E", "10", "The DBMS has not started."},

        {"KAPM06336-E", "10", "Authentication has failed at InterBase."},

        {"KAPM06337-E", "10", "Authentication has failed in the DBMS."},

        {"KAPM06338-E", "10", "An unexpected exception occurred."},

        {"KAPM06339-E", "10", "An unexpected exception occurred."},

				{"KAPM06340-E", "10", "Memory is insufficient."},

        {"KAPM06341-E", "10", "The DBMS environment already exists."},

				{"KAPM06342-E", "10", "Free disk space is insufficient."},

				{"KAPM06343-E", "10", "An error occurred in the system definition entry file."},

				{"KAPM06344-E", "10", "The port is already being used."},
            
				{"KAPM06345-E", "10", "An unexpected exception occurred."},            

				{"KAPM06346-E", "10", "The file \"{0}\" already exists."},

				{"KAPM06347-W", "20", "The specified file system area \"{0}\" already existed, so it was deleted."},                                            

				{"KAPM06396-E", "10", "\"{0}\":\"{1}\""},

        {"KAPM06397-I", "20", "\"{0}\":\"{1}\""},
      
        {"KAPM06398-E", "10", "\"{0}\""},

        {"KAPM06399-E", "10", "An unexpected exception occurred."}

 };


	/**
   * メッセージリソース情報を返します。
   */
	public Object[][] getContents(){
		// Returns the static array itself rather than a copy, so a change a caller makes to it
		// alters the messages for every logger.
		return contents;
	}

}
