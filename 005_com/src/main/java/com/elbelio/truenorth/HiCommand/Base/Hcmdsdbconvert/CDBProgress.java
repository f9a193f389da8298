package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbconvert;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Writes "current/total" progress messages to the log and to either a file or stdout. Each value
 * is printed only when it is higher than the last one seen.
 */
public class CDBProgress {

	private RandomAccessFile _raf = null;
	private String _total = null;
	private String _msgID = null;
	/** This variable has the last progress message */
	private String _progressMessage = null;
	/**
	 * Starts at -1 so that the first call to initMsg with a progress of 0 still logs a message.
	 */
	private int _cnt = -1;
	protected static final String className = "CDBProgress";

	// ---------------------[ Define class variable ]-------------------------
	/** set Logger */
	public CDBLogger _cdbLog = new CDBLogger(className);

	// -----------------------------------------------------------------------

    /**
     * Create new instance.
     * 
     * @param total Integer for total progress.
     * @param msgID Message ID.
     * @param file Write destination
     * @throws Exception Cannot perform this process.
     */
	public CDBProgress(String total, String msgID, File file) throws Exception {
		final String methodName = "CDBProgress1";
		_cdbLog.putStart(methodName, "KAPM06201-I");

		_total = total;
		_msgID = msgID;
		if (file != null) {
			// Mode "rw" creates the file if it is missing, and the handle is kept open for the
			// life of the object.
			_raf = new RandomAccessFile(file, "rw");
		} else {
			_raf = null;
		}
		_cdbLog.putEnd(methodName, "KAPM06202-I");
	}

    /**
     * Create new instance.
     * 
     * @param total Integer for total progress.
     * @param msgID Message ID.
     * @throws Exception Cannot perform this process.
     */
  	public CDBProgress(String total, String msgID) throws Exception {
		final String methodName = "CDBProgress1";
		_cdbLog.putStart(methodName, "KAPM06201-I");
		_total = total;
		_msgID = msgID;
		_raf = null;
		_cdbLog.putEnd(methodName, "KAPM06202-I");
	}

    /**
     * Print log about progress.
     * 
     * @param progress Progress number
     * @throws Exception Cannot perform this process.
     */
	public void printProgressToLog(int progress) throws Exception {
		final String methodName = "printProgressToLog";
		_cdbLog.putStart(methodName, "KAPM06201-I");
		
		String numerator = new Integer(progress).toString();
		String[] args = null;

		// A progress of zero or less logs the message ID with no arguments, so the {0}/{1}
		// placeholders are not filled.
		if (progress > 0) {
			// Pads the count to the width of the total, so a progress of 7 with a total of "120"
			// reads "007/120".
			numerator = adjustNumerator(numerator, _total);
			args = new String[] { numerator, _total };
			_progressMessage = _cdbLog.getMessageWithID(_msgID, args);
			_cdbLog.put(methodName, _msgID, args);
		} else {
			_progressMessage = _cdbLog.getMessageWithID(_msgID);
			_cdbLog.put(methodName, _msgID);
		}

		_cdbLog.putEnd(methodName, "KAPM06202-I");
	}

    /**
     * Print progress to the file, or to stdout if no file is set.
     * 
     * @param progress progress No
     * @throws Exception Cannot performt this process.
     */
	public void printProgressToFile(int progress) throws Exception {
		final String methodName = "printProgressToFile";
		
		_cdbLog.putEnd(methodName, "KAPM06201-I");
		
		// Only updates _progressMessage when progress moved forward. A repeated or lower value
		// writes the previous message again, or "null" if nothing was logged yet.
		initMsg(progress);

		if (_raf == null) {
			printProgressToStdout(progress);
		} else {
			try {
				String progressMessage = _progressMessage + "\r\n";
				// The file always holds just the latest message: rewind, truncate to the new
				// length, then overwrite.
				_raf.seek(0);
				// The length is counted in characters, while getBytes uses the platform charset.
				// The two match only for single-byte text.
				_raf.setLength(progressMessage.length());

				_raf.write(progressMessage.getBytes());
			} catch (Exception ioe) {
				throw ioe;
			}
		}

		_cdbLog.putEnd(methodName, "KAPM06202-I");
	}

    /**
     * Print progress to stdout.
     * 
     * @param progress progress No.
     * @throws Exception Cannot perform this process.
     */
	public void printProgressToStdout(int progress) throws Exception {
		final String methodName = "printProgressToStdout";
		_cdbLog.putEnd(methodName, "KAPM06201-I");

		initMsg(progress);

		System.out.println(_progressMessage);

		// Clearing the message means a later call that does not advance the progress prints
		// "null".
		_progressMessage = null;

		_cdbLog.putEnd(methodName, "KAPM06202-I");
	}

	private void initMsg(int progress) throws Exception {
		if (_cnt < progress) {
			_cnt = progress;
			printProgressToLog(_cnt);
		}
	}

	/**
	 * Return the value that "numerator" is adjusted.
	 * 
	 * @param numerator Integer
	 * @param total Total
	 */
	protected String adjustNumerator(String numerator, String total) {
		final String METHOD_NAME = "adjustNumerator";
		_cdbLog.putStart(METHOD_NAME, "KAPM06201-I");
		
		String nume = numerator;
		int numeratorLen = numerator.length();
		int totalLen = total.length();

		StringBuffer sb = new StringBuffer(totalLen + 1);

		// A numerator as long as or longer than the total is returned unchanged; it is never
		// truncated.
		if (numeratorLen < totalLen) {
			int difference = totalLen - numeratorLen;

			for (int i = 0; i < difference; i++) {
				sb.append("0");
			}
			sb.append(numerator);
			nume = sb.toString();
		}
		_cdbLog.putEnd(METHOD_NAME, "KAPM06202-I");
		return nume;
	}

}
