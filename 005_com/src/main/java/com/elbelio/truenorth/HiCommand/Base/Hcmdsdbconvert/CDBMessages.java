/*
 * Holds the conversion tool's message table. Each row pairs a message ID, a level kept as a
 * string, and text whose {0}, {1} and later slots are filled from the arguments a caller passes,
 * in order. CDBLogger loads this class as its resource bundle and also uses an instance of it as
 * its level source, so the same rows serve both text and level lookups. A logger call can only
 * name an ID that has a row here, so a new message must be added to this table first.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbconvert;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
* This class has log message and level
* which used by InterBase/HiRDB database conversion tool
* 
*/
public class CDBMessages extends HbaseLogBundle {

    /**
    * Contains log meesage and level
    */
	static final Object[][] contents = {

    { "KAPM08000-I", "10", "Begin. " },
    { "KAPM08001-I", "10", "End. " },
    { "KAPM08002-E", "30", "Exception occurred. " },

    { "KAPM06201-I", "20", "The method has started."},
    { "KAPM06202-I", "20", "The method has finished."},
    { "KAPM06203-E", "10", "The list of table name is empty."},
    { "KAPM06204-I", "30", "The SQL query for table {0} will now be created."},
    { "KAPM06205-I", "30", "The SQL statement to be executed for table {0} is {1}."},
    { "KAPM06206-E", "10", "An unexpected error occurred during InterBase processing."},
    { "KAPM06207-E", "10", "The list of table names is empty."},
    { "KAPM06208-W", "20", "Table {0} has not been created."},
    { "KAPM06209-I", "10", "A table {0} has been created."},
    { "KAPM06210-I", "30", "(Table name, Order) = ({0}, {1})"},
    { "KAPM06211-I", "30", "The SQL statement to be executed for table {0} will now be create."},
    { "KAPM06212-I", "30", "(IBTable, IBDataType, MaxLength, HDBTable, HDBDataType) = ( {0}, {1}, {2}, {3}, {4} )"},
    { "KAPM06213-I", "30", "The SQL statement to be executed for table {0} is {1}."},
    { "KAPM06214-E", "10", "InterBaseServer is not running."},
    { "KAPM06215-E", "10", "InterServer is not running."},
    { "KAPM06216-E", "10", "An arguments contains a null value."},
    { "KAPM06217-E", "10", "The option is invalid."},
    { "KAPM06218-E", "10", "The specified directory cannot be created. (directory={0})"},
    { "KAPM06219-E", "10", "The specified directory name already existed as a file. (file={0})"},
    { "KAPM06220-E", "10", "The specified file name already exists as a directory. (directory={0})"},
    { "KAPM06221-E", "10", "The specified database file \"{0}\" does not exist."},
    { "KAPM06222-E", "10", "The specified XML file \"{0}\" does not exist. "},
    { "KAPM06223-E", "10", "The specified value is invalid. Value={0}"},
    { "KAPM06224-E", "10", "The specified arguments are insufficient."},
    { "KAPM06225-I", "20", "The specified file {0} exists in the argument of the pdload command."},
    { "KAPM06226-E", "10", "The specified file {0} does not exist in the argument of the pdload command."},
    { "KAPM06227-I", "10", "The processing on table {0} finished successfully."},
    { "KAPM06228-E", "10", "The CSV file {0} contains an invalid line."},
    { "KAPM06229-E", "10", "An attempt to read the data from table {0} has failed."},
    { "KAPM06230-E", "10", "An unexpected return value {0} was returned from the pdload command. "},
    { "KAPM06231-E", "10", "An attempt to upgrade InterBase has failed."},
    { "KAPM06232-E", "10", "An SQLException occurred."},
    { "KAPM06233-I", "30", "The value of XML tag {0} is {1}"},
    { "KAPM06234-E", "10", "A table name in XML is null or 0 bytes."},
    { "KAPM06235-E", "10", "An unexpected XML tag {0} has been detected."},
    { "KAPM06236-I", "30", "The column {0} was cleared."},
    { "KAPM06237-I", "30", "A current tag has been popped off the stack of XML tags."},
    { "KAPM06238-I", "30", "The value of the variable {0} is {1}. (start, end) = ({2}, {3})"},
    { "KAPM06239-E", "10", "An error occurred during SAX processing."},
    { "KAPM06240-W", "20", "An warning has reported during SAX processing."},
    { "KAPM06241-E", "10", "An fatal error occurred during SAX processing."},
    { "KAPM06242-E", "10", "An unexpected data length {0} was detected."},
    { "KAPM06243-E", "10", "SAX Exception has occurred. (details = {0})"},
    { "KAPM06244-E", "10", "The length of the data to be moved to HiRDB exceeds the HiRDB limit. (data type of excessively long data, length)=(\"{0}\", \"{1}\")"},
    { "KAPM06245-E", "10", "HiRDB has not started."},
    { "KAPM06246-I", "10", "The table {0} was successfully created."},
    { "KAPM06247-E", "10", "The table {0} was not created."},
    { "KAPM06248-I", "10", "Processing ended normally."},
    { "KAPM06249-E", "10", "An unexpected exception occurred."},
    { "KAPM06250-I", "10", "The data was registered successfully in table {0}."},
    { "KAPM06251-E", "10", "The data was not registered in table {0}."},
    { "KAPM06252-E", "10", "Authentication has failed at {0}."},
    { "KAPM06253-E", "10", "Application {0} is not supported."},
    { "KAPM06254-W", "20", "The query for table {0} was not created."},
    { "KAPM06255-I", "10", "Processing to initialize database conversion is being performed."},
    { "KAPM06256-E", "10", "The specified file could not be created. (file={0})"},
    { "KAPM06257-I", "10", "Data is now being read from the old database. (progress = {0}/{1})"},
    { "KAPM06258-I", "10", "The database is now being converted. (progress = {0}/{1})"},
    { "KAPM06259-E", "10", "The file \"{0}\" does not exist."},
    { "KAPM06260-I", "20", "The command processing has started."},
    { "KAPM06261-I", "20", "The command processing has terminated."},
    { "KAPM06536-I", "10", "The data is being imported. (progress = {0}/{1})"},
    { "KAPM06537-I", "10", "The data is being exported. (progress = {0}/{1})"},
	};

	/**
	 * Get message.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so any change to a row is seen by
		// every logger sharing it. As a worked case, CDBProgress pads its count with leading zeros
		// to the width of the total before passing both to KAPM06257-I. Progress 3 with total
		// "120" becomes "003", giving "Data is now being read from the old database. (progress =
		// 003/120)". The letter suffix of an ID and the level column are separate values:
		// KAPM08002-E carries "30" while KAPM06203-E carries "10", so editing one never changes
		// the other.
		return contents;
	}
}
