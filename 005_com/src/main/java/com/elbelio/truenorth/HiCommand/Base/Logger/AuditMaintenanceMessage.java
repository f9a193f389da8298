/*
 * Holds the fixed texts of maintenance messages, each starting with its message ID.
 * AuditMaintenance prints them when enabled, while AuditProperties prints its own load errors
 * straight to standard error.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

public class AuditMaintenanceMessage {
	public static final String KAPM07200E = "KAPM07200-E hcmds.home is not set in the Java system property.";
	public static final String KAPM07201E = "KAPM07201-E The auditlog.conf file was not found.";
	public static final String KAPM07202E = "KAPM07202-E An error occurred while reading the file.";
	public static final String KAPM07203E = "KAPM07203-E A required parameter is not specified.";
	public static final String KAPM07205E = "KAPM07205-E The specified event category cannot be output.";
	public static final String KAPM07206E = "KAPM07206-E The host name cannot be acquired.";
	public static final String KAPM07207E = "KAPM07207-E An attempt to initialize the event log or syslog has failed.";
	public static final String KAPM07208E = "KAPM07208-E An attempt to output the event log or syslog has failed.";
	/**
	 * Used both for severities outside 0 to 7 and for severities above the configured level on
	 * Windows.
	 */
	public static final String KAPM07209E = "KAPM07209-E The specified severity cannot be output.";
	public static final String KAPM07229E = "KAPM07229-E An unexpected error occurred.";
}
