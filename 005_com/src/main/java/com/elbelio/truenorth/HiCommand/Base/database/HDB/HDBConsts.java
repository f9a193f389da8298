/*
 * Shared constants for the database commands: the system property that names the install root, the
 * command paths relative to it, the recognised options, and the start retry policy.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

public class HDBConsts
{

	public final static String BASE_HOME = "hcmds.home";

	public final static int COMPLETE = 0;

	public final static String DIR_BIN = "/HDB/bin";
	public final static String COM_PDSTART = DIR_BIN + "/pdstart";
	public final static String COM_PDSTOP = DIR_BIN + "/pdstop";
	
	public final static String OPT_RECOVERY = "-r";
	public final static String OPT_FORCE = "-f";

	/**
	 * startHDB tries at most this many times and sleeps RETRY_INTERVAL milliseconds, three
	 * seconds, after each failed try.
	 */
	public final static int RETRY_COUNT = 20;

	public final static long RETRY_INTERVAL = 3000;

}
