/*
 * Supplies the fixed message table for the hcmdsdb commands. HcmdsdbLogger uses this class in two
 * ways: it loads it by class name as the resource bundle, and it creates an instance as its level
 * object. Each row of the table holds three columns: a message ID, a numeric string, and a text
 * whose {0} and {1} placeholders are filled from the argument arrays that callers pass with the
 * ID. getContents is the hook through which the HbaseLogBundle superclass receives the table.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * <BR>HcmdsdbMessage Class
 */
public class HcmdsdbMessages extends HbaseLogBundle {
  /**
   * Rows are found by the ID string alone, so every caller must use an ID spelled exactly as it
   * appears here, and each ID should appear only once. As an example, executePDstop passes
   * "KAPM05551-E" with the arguments {"pdstop"}. The {0} in that row's text then becomes pdstop,
   * giving "An attempt to execute the pdstop command has failed." Entries such as KAPM05568-E,
   * "{0}:{1}", hold no fixed wording of their own; their whole text comes from the two arguments
   * the caller supplies.
   */
  static final Object[][] contents = {
    {"KAPM04603-E", "10", "File is not found. file-name={0}"},
    {"KAPM05400-I", "10", "The method has started."},
    {"KAPM05401-I", "10", "The method has terminated."},
    {"KAPM05530-I", "10", "Backup of the database has started."},
    {"KAPM05531-I", "10", "Backup of the database has ended."},
    {"KAPM05532-I", "10", "Restoration of the database has started."},
    {"KAPM05533-I", "10", "Restoration of the database has ended."},
    {"KAPM05534-I", "30", "The database will now be backed up to file {0}."},
    {"KAPM05535-I", "30", "The system area has been damaged. Do you want to recover the system? [y or n]" },
    {"KAPM05536-I", "30", "Please press the Enter key." },
    {"KAPM05537-I", "30", "Stop the HiRDB service before restoring the database."},
    {"KAPM05538-I", "30", "Re-creation of the system area has started."},
    {"KAPM05539-I", "30", "Re-creation of the system area has ended."},
    {"KAPM05540-I", "30", "Re-creation of the RD area has started."},
    {"KAPM05541-I", "30", "Re-creation of the RD area has ended."},
    {"KAPM05542-I", "30", "Execution of the {0} command has started."},
    {"KAPM05543-I", "30", "Execution of the {0} command ended normally."},
    {"KAPM05544-E", "10", "An attempt to back up the database has failed."},
    {"KAPM05545-E", "10", "An attempt to restore the database has failed."},
    {"KAPM05546-W", "10", "The backed-up version is different from the version in the current environment."},
    {"KAPM05547-I", "10", "Do you want to continue and restore the database? [y or n]"},
    {"KAPM05548-I", "10", "Restoration of the database will continue."},
    {"KAPM05549-I", "20", "{0}:{1}"},
    {"KAPM05550-E", "10", "The option(s) specified is invalid."},
    {"KAPM05551-E", "10", "An attempt to execute the {0} command has failed."},
    {"KAPM05552-E", "10", "HiRDB has not been installed."},
    {"KAPM05553-E", "10", "The RD area of the specified program type could not be found."},
    {"KAPM05554-E", "10", "The file {0} could not be deleted."},
    {"KAPM05555-E", "10", "An attempt to set the environment variable has failed."},
    {"KAPM05556-E", "10", "An attempt to create the backup file has failed."},
    {"KAPM05557-E", "10", "An I/O error occurred."},
    {"KAPM05558-E", "10", "An attempt to open the archive file has failed."},
    {"KAPM05559-E", "10", "The backup file format is invalid."},
    {"KAPM05560-E", "10", "The database location of the specified program type has not been created."},
    {"KAPM05561-I", "50", "The database was backed up successfully."},
    {"KAPM05562-E", "50", "An attempt to back up the database has failed."},
    {"KAPM05563-I", "50", "The database was completely restored."},
    {"KAPM05564-E", "50", "An attempt to completely restore the database has failed."},
    {"KAPM05565-I", "50", "The database was partially restored."},
    {"KAPM05566-E", "50", "An attempt to partially restore the database has failed."},
    {"KAPM05567-E", "10", "An exception occurred."},
    {"KAPM05568-E", "10", "{0}:{1}"},
    {"KAPM05569-E", "10", "{0}"},
    {"KAPM06178-I", "10", "The DBMS service has stopped."},
    {"KAPM06179-E", "10", "The DBMS restart was interrupted."},
    {"KAPM06180-E", "10", "The DBMS service has stopped or does not exist."},
    {"KAPM06182-E", "10", "An internal error occurred."},
    {"KAPM06579-E", "10", "The value of hcmds.home cannot be acquired."},
    {"KAPM06580-E", "10", "An attempt to clear a DBMS environment variable has failed."},
    {"KAPM06900-I", "10", "Processing to start the service has started."},
    {"KAPM06901-I", "10", "The service was started successfully."},
    {"KAPM06902-I", "10", "Processing to stop the service has started."},
    {"KAPM06903-I", "10", "The service was stopped successfully."},
    {"KAPM06904-I", "10", "Processing to start the DBMS has started."},
    {"KAPM06905-I", "10", "The DBMS was started successfully."},
    {"KAPM06906-I", "10", "Processing to stop the DBMS has started."},
    {"KAPM06907-I", "10", "The DBMS was stopped successfully."},
    {"KAPM06908-I", "10", "An attempt to start the service has failed."},
    {"KAPM06910-E", "10", "An attempt to start the DBMS has failed."},
    {"KAPM06912-E", "10", "An attempt to start the service or the DBMS has failed."},
    {"KAPM06913-E", "10", "An attempt to stop the service or the DBMS has failed."},
    {"KAPM06914-E", "10", "The database has not been initialized."}
  };
  /**
   * <BR>Method to return message contents
   *
   * @return contents String Key and Message
   */
  protected Object[][] getContents() {
    // Returns the shared static array itself rather than a copy. Any change made to a row through
    // this reference would therefore appear in every later message lookup, from every logger
    // instance.
    return contents;
  }
}
