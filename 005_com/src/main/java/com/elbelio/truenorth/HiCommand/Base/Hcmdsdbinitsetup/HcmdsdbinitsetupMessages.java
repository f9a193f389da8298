/*
 * Supplies the log message table for the hcmdsinitsetup command and its setup, unsetup and cluster
 * setup steps. The inherited HbaseLogBundle logic reads the rows through getContents. Each row
 * pairs a message ID with a two-digit code string and an English text, and some texts contain a
 * {1} placeholder.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbinitsetup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Adds no state of its own; the inherited bundle behavior works entirely from the static table
 * below.
 */
public class HcmdsdbinitsetupMessages extends HbaseLogBundle
{

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that writes into it
	 * changes the messages seen by every later lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row holds three strings in a fixed order: ID, code, text. In every row here, an ID
	 * ending in -E carries "10" and one ending in -I carries "30"; for example, KAPM06132-E has
	 * "10". The only placeholder used is {1}, and no row uses {0}.
	 */
	static final Object[][] contents =
	{

		{ "KAPM06130-I", "10", "The hcmdsinitsetup command has started." },
		{ "KAPM06131-I", "10", "The hcmdsinitsetup command was successful." },
		{ "KAPM06132-E", "10", "The hcmdsinitsetup command has failed." },
		{ "KAPM06133-I", "30", "Setup has started." },
		{ "KAPM06134-I", "30", "Setup ended normally." },
		{ "KAPM06135-I", "30", "Unsetup has started." },
		{ "KAPM06136-I", "30", "Unsetup ended normally." },
		{ "KAPM06137-I", "30", "Return code = \"{1}\"" },
		{ "KAPM06138-E", "10", "A required database path is missing." },
		{ "KAPM06139-E", "10", "An error occurred during a parameter check." },
		{ "KAPM06140-E", "10", "Memory is insufficient." },
		{ "KAPM06141-E", "10", "The HiRDB environment already exists." },
		{ "KAPM06142-E", "10", "Free disk space is insufficient." },
		{ "KAPM06143-E", "10", "An error occurred in the system definition entry file." },
		{ "KAPM06144-E", "10", "The port is already being used." },
		{ "KAPM06145-E", "10", "Other errors." },
		{ "KAPM06146-E", "10", "An attempt to create the file has failed." },
		{ "KAPM06147-E", "10", "An attempt to write to the file has failed." },
		{ "KAPM06148-I", "30", "An attempt to write to the file was successful." },
		{ "KAPM06149-E", "10", "An attempt to delete the file has failed." },
		{ "KAPM06150-I", "30", "The method has started." },
		{ "KAPM06151-I", "30", "The method has ended." },
		{ "KAPM06152-I", "30", "The variable is \"{1}\" ." },
		{ "KAPM06153-E", "10", "An attempt to execute the command has failed." },
		{ "KAPM06154-E", "10", "An unexpected exception occurred." },
		{ "KAPM06155-I", "30", "Cluster setup has started." },
		{ "KAPM06156-I", "30", "Cluster setup ended successfully." },
		{ "KAPM06157-I", "30", "The setup mode is \"online\". " },
		{ "KAPM06158-I", "30", "The setup mode is \"standby\". " },
		{ "KAPM06159-E", "10", "An attempt to acquire a cluster configuration file has failed." },
		{ "KAPM06160-E", "10", "The value of hcmds.home cannot be acquired." },
		{ "KAPM06161-E", "10", "The cluster configuration file was not found." },
		{ "KAPM06162-E", "10", "An attempt to acquire the key name has failed." },
		{ "KAPM06163-E", "10", "An attempt to acquire a value has failed." },
		{ "KAPM06164-E", "10", "A CIMClassNotFoundException occurred." },
		};
	}// end of HcmdsdbinitsetupMessages.java
