/*
 * Logger for the upgrade code, bound to the HCMDSDBVUP message manager and the HcmdsdbvupMessages
 * table. Its putHcmdsdbvupException methods log an error entry and build a matching
 * HcmdsdbvupException for the caller to throw.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLog;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogLevel;

import java.util.Locale;
import java.util.ResourceBundle;

public class HcmdsdbvupLog extends HbaseLog {
	private static HbaseMessageManager logger = null;
	
	private static LogLevel logLevel = null;

	/**
	 * Only set and read through the two static methods below; nothing else in this class acts on
	 * it.
	 */
	private static boolean isStandardMode = false;
	
	static {
		logger = HbaseMessageManager.createInstance(
				"HCMDSDBVUP",
				"hcmdsdbvup",
				ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.dbvup.HcmdsdbvupMessages", new Locale("en", "US")));
		
		logLevel = new HcmdsdbvupMessages();
	}
	
	public HcmdsdbvupLog(String format) {
		super(logger, logLevel, format);
	}
	
	public static void setStandardOut(boolean isStandardMode) {
		HcmdsdbvupLog.isStandardMode = isStandardMode;
	}
	public static boolean isStandard() {
		return isStandardMode;
	}

	public HcmdsdbvupException putHcmdsdbvupException(String methodName, String messageID) {
		putException(methodName, messageID);
		
		String message = getMessage(messageID);
		return new HcmdsdbvupException(messageID, message);
	}
	
	/**
	 * Returns rather than throws, so callers write throw _log.putHcmdsdbvupException(...). The
	 * token values go only into the logged entry, while the exception text is looked up by ID
	 * alone.
	 */
	public HcmdsdbvupException putHcmdsdbvupException(String methodName, String messageID, Object[] value) {
		putException(methodName, messageID, value);

		String message = getMessage(messageID);
		return new HcmdsdbvupException(messageID, message);
	}
	
	public HcmdsdbvupException putHcmdsdbvupException(String methodName, String messageID, Throwable exception) {
		putException(methodName, messageID, exception);
		
		String message = getMessage(messageID);
		return new HcmdsdbvupException(messageID, message, exception);
	}

}
