package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdb.SystemRDArea;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class provide to get free space from user RD area. User RD area is used
 * by hcmds AP.
 *
 * 
 */
public class hcmdsdbfstatfs {
	private static final String CLASS_NAME = "hcmdsdbfstatfs";

	/**
	 * These values are also the process exit codes set in main.
	 */
	protected static final int COMPLETE = 0;

	protected static final int NO_RDAREA = 253;

	protected static final int NOT_INITIALIZED = 254;

	protected static final int FAILED = 255;

	private static final String SOLARIS_TYPE = "-type";

	private static final String WINDOWS_TYPE = "/type";

	private static final String BASE_HOME = "hcmds.home";

	private static final String PD_FSTAT_FS = "/HDB/bin/pdfstatfs";

	private static final String USER_AREA = "user area capacity";

	private static final String REMAIN_AREA = "remain user area capacity";

	private static final String CAPACITY_UNIT = "[kB]";

	private static HcmdsdbfstatfsLogger _log = new HcmdsdbfstatfsLogger(CLASS_NAME);
	private String _basePath = null;
	private String _programType = null;
	/**
	 * Totals are accumulated across every RD area queried, in kB.
	 */
	private long _userArea = 0;
	private long _remainArea = 0;

	/**
	 * Execute hcmdsdbfstatfs command
	 * @param args AP Type
	 */
	public static void main(String[] args) {
		
		hcmdsdbfstatfs me = new hcmdsdbfstatfs();
		// Capacities are printed only on success; the exit status is always the return of execute.
		int ret = me.execute(args);

		if (ret == COMPLETE) {
			me.outputToConsole();
		}
		System.exit(ret);
	}

	/**
	 * run Hitachi Command Suite main process.
	 * @param args AP Type
	 */
	public int execute(String[] args) {

		// clear HiRDB environment variables.
		try {
			// HiRDB environment variables must be cleared before pdfstatfs runs, and a failure
			// here aborts with FAILED.
			setHDBEnvironment();
		} catch (hcmdsEnvironmentSetupException ee) {
			return FAILED;
		}

		try {
			parseArguments(args);
			executeCommand(args);
		} catch (InvalidOptionException ioe) {
			System.out.println(getUsage());
			return FAILED;
		} catch (FileNotFoundException de) {
			// Must come before the IOException catch, because FileNotFoundException is a subclass
			// of it.
			return NOT_INITIALIZED;
		} catch (HBaseException he) {
			return NO_RDAREA;
		} catch (IOException ioe) {
			_log.putException("hcmdsdbfstatfs#execute", "KAPM05579-E");
			return FAILED;
		}

		// Logs the normal-end message through putException.
		_log.putException("hcmdsdbfstatfs#execute", "KAPM05570-I");

		return COMPLETE;
	}

   /**
    * return free space from user RD area.
    * @return remaining user RD area capacity
    */
	public long getRemainUserArea() {
		return _remainArea;
	}

   /**
    * return capacity of user RD area.
    * @return user RD area capacity
    */
	public long getUserArea() {
		return _userArea;
	}

   /**
    *  output console function.
    */
	public void outputToConsole() {
		System.out.println(USER_AREA + " : " + _userArea + CAPACITY_UNIT);
		System.out.println(REMAIN_AREA + " : " + _remainArea + CAPACITY_UNIT);
	}

   /**
    *  execute requested command.
    * @param args AP Type
    * @throws FileNotFoundException File not exist
    * @throws HBaseException HiCommandBase Excepiton
    * @throws IOException HBase I/O Exception
    */
	protected void executeCommand(String[] args) throws FileNotFoundException,
		HBaseException, IOException {

		String[] msg_args = { CLASS_NAME };
		final String methodName = "hcmdsdbfstatfs#executeCommand"; 
		_log.putStart(methodName, "KAPM05571-I", msg_args);

		String cmd = getCommandName();
		String[] arguments = getArguments();

		// Runs pdfstatfs once per RD area field. The first nonzero exit stops the loop, leaving
		// the totals partly summed.
		for (int i = 0; i < arguments.length; i++) {
			String[] command = { cmd, arguments[i] };
			ExternalCommand ec = new ExternalCommand(command);

			if (ec.execute() != COMPLETE) {
				String message = _log.getMessageWithID("KAPM05574-E", msg_args);

				_log.putException(methodName, "KAPM05574-E", msg_args);
				System.err.println(message);
				throw new HBaseException(message);
			}
			extractCapacities(ec.getStdOutStringArray());
		}
		_log.putEnd(methodName, "KAPM05572-I", msg_args);
	}

   /**
    * return command option
    * @return command option string
    */
	protected String getUsage() {
		String typeValue = null;
		if (OSInformation.isWindows()) {
			typeValue = WINDOWS_TYPE;
		}
		else {
			typeValue = SOLARIS_TYPE;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("Usage: ");
		sb.append(CLASS_NAME);
		sb.append(" ");
		sb.append(typeValue);
		sb.append(" product name");

		return sb.toString();
	}

   /**
    * command line 
    * @param args AP Type
    * @throws InvalidOptionException Invalid Command line option.
    */
	protected void parseArguments(String[] args) throws InvalidOptionException {
		final String methodName = "hcmdsdbfstatfs#parseArguments"; 
		
		// Exactly two arguments are required: the type switch and the program name.
		if (args.length != 2) {
			String message = _log.getMessageWithID("KAPM05573-E");
			_log.putException(methodName, "KAPM05573-E");
			System.err.println(message);
			throw new InvalidOptionException(message);
		}

		// The switch must match the running OS: "/type" on Windows, "-type" on Unix.
		if ((OSInformation.isWindows() && args[0].equals(WINDOWS_TYPE))
			|| (OSInformation.isUnix() && args[0].equals(SOLARIS_TYPE))) {

			_programType = args[1];
		}
		else {
			String message = _log.getMessageWithID("KAPM05573-E");
			_log.putException(methodName, "KAPM05573-E");
			System.err.println(message);
			throw new InvalidOptionException(message);
		}
	}

   /**
    * set base directory
    * @param basePath Base directory name
    */
	protected void setBasePath(String basePath) {
		// A null path falls back to the hcmds.home system property, so _basePath is resolved once
		// and then reused.
		if (basePath == null) {
			_basePath = System.getProperty(BASE_HOME);
		}
		else {
			_basePath = basePath;
		}
	}

   /**
    * clear HiRDB environmental variable
    */
	protected void setHDBEnvironment() throws hcmdsEnvironmentSetupException {

		try {
			HDBEnvironmentSetup ev = new HDBEnvironmentSetup();
			ev.clearHDBInfo();
		} catch (hcmdsEnvironmentSetupException ee) {
			final String methodName = "hcmdsdbfstatfs#setHDBEnvironment";
			String message = _log.getMessageWithID("KAPM05577-E");
			_log.putException(methodName, "KAPM05577-E");

			System.err.println(message);
			throw ee;
		}

	}

   /**
    * get free area from user RD area
    * @param stdout standard output
    */
	private void extractCapacities(String[] stdout) {

		// A key missing from the output adds 0 instead of failing.
		_userArea += getCapacity(stdout, USER_AREA);
		// REMAIN_AREA does not start with USER_AREA, so startsWith cannot confuse the two keys.
		_remainArea += getCapacity(stdout, REMAIN_AREA);
	}

   /**
    * return options that bind to external commands.
    * @throws FileNotFoundException File not exist
    * @throws HBaseException HiCommandBase Excepiton
    */
	private String[] getArguments() throws FileNotFoundException, HBaseException {
		setBasePath(_basePath);

		RDAreaInitializeFile raf = null;
		try {
			SystemRDArea rdAreaInfo = new SystemRDArea(_basePath);
			raf = new RDAreaInitializeFile(rdAreaInfo.getRDAreaFile());
		} catch (Exception e) {
			final String methodName = "hcmdsdbfstatfs#getArguments";
			String message = _log.getMessageWithID("KAPM05575-E");
			_log.putException(methodName, "KAPM05575-E");

			System.err.println(message);
			throw new FileNotFoundException(message);
		}

		String[] rdAreaFields = raf.getRDAreaFields(_programType);

		// An empty result means the program type has no database location, which execute maps to
		// NO_RDAREA.
		if ((rdAreaFields == null) || (rdAreaFields.length == 0)) {
			final String methodName = "hcmdsdbfstatfs#getArguments";
			String message = _log.getMessageWithID("KAPM05578-E");
			_log.putException(methodName, "KAPM05578-E");

			System.err.println(message);
			throw new HBaseException(message);
		}

		return rdAreaFields;
	}

   /**
    * get capacity from user RD area
    * @param stdOut get standard output
    * @param key get key from standard output
    * @return capacity value following the key
    */
	private long getCapacity(String[] stdOut, String key) {

		for (int i = 0; i < stdOut.length; i++) {
			// Only the first matching line counts.
			if (stdOut[i].startsWith(key)) {

				int startPos = key.length();
				int endPos = stdOut[i].lastIndexOf(CAPACITY_UNIT);

				// Takes the text between the key and the last "[kB]". A line without the unit, or
				// with a non-numeric value, throws an unchecked exception that execute does not
				// catch.
				return Long.parseLong(stdOut[i].substring(startPos, endPos).trim());
			}
		}

		return 0;
	}

   /**
    * get command path of pdfstatfs
    * @return command path
    */
	private String getCommandName() {
		setBasePath(_basePath);

		StringBuffer sb = new StringBuffer();
		// If hcmds.home is unset, the path begins with the text "null".
		sb.append(_basePath);
		sb.append(PD_FSTAT_FS);

		return sb.toString();
	}
}
