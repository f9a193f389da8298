package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.File;

/**
 * The class writes trace information to a log file.
 *
 * @see HiRSATraceLog
 */
public class InstalledInfoTraceLog extends HiRSATraceLog{

	private final String prefix = "KAPM0";


	/**
	 * Constructor.
	 * Specify a trace information file name(a parameter).
	 *
	 * @param logFileName Trace information file name.
	 * @throws Exception Failed in initializing log file.
	 */
	public InstalledInfoTraceLog(String logFileName) throws Exception{
		hcmdsProperties props = hcmdsProperties.getServerInstance();
		String logFilePath = props.getProperty("Logger.logpath");

		// The file goes in a hirsa subdirectory under the configured log path, for example
		// logpath/hirsa/logFileName.
		String logPath = logFilePath + File.separator + "hirsa" + File.separator + logFileName;

		//Initialize log
		int state = this.initialize(logFileName, logPath, 4, 1048576, 0, 10, logPath + ".Ver", "1.0");
		// Any nonzero initialize state is turned into a bare Exception, so callers cannot tell
		// which failure occurred.
		if(state != 0){
			throw new Exception();
		}
	}


	/**
	 * Add product name to prefix, and return message id.
	 *
	 * @param productID Product ID. In checking, this must be 4 characters.
	 * @param messageID Message ID.
	 * @return Message id that was added prefix and productID and messageID. If productID isn't 4 characters, this is equal to HiRSATraceLog.getMessageID(productID, messageID).
	 * @see HiRSATraceLog#getMessageID(String productID, String message_id)
	 */
	public String getMessageID(String productID, String messageID){

		// A null productID throws NullPointerException here.
		if(productID.length() != 4){
			return super.getMessageID(productID, messageID);
		}

		// For example, productID "ABCD" and messageID "7109" give "KAPM0ABCD-7109".
		return prefix + productID + "-" + messageID;
	}
}
