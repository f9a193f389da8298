/*
 * Holds the user-facing text for each KAPM0230x error. Each constant name matches the message id
 * that HDBUserProfile passes with it to hcmdsDBUserManagementException.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

/**
 * message to user<BR>
 */
public class HDBUserMngMessage {
	public final static String KAPM02301E = "hcmds.home is not set in the Java system properties.";
	public final static String KAPM02302E =	"An error occurred during loading of a library.";
	/**
	 * Messages ending in "error code = " are completed by the caller. For example, HDBUserProfile
	 * appends the native return code to this one.
	 */
	public final static String KAPM02303E = "An attempt to acquire user information about a HiRDB-connected user has failed. error code = ";
	public final static String KAPM02304E = "An attempt to set a system environment variable has failed. error code = ";
	public final static String KAPM02305E = "Attempts to set the system environment variables PDDIR and PATH have failed. error code = ";
	public final static String KAPM02306E = "An attempt to clear an HiRDB system environment variable has failed. error code = ";
	public final static String KAPM02307E = "The application type is required, but is not set.";

}
