/*
 * Runs a command-line export or import of the HiRDB databases of installed products, and returns
 * an exit code built from the constants below. main_exec parses the options, checks HiRDB through
 * hcmdsdbmode and pdls, picks the product names, and hands them to main_loop, which drives the
 * pddef, pdload, pddefrev and pdrorg steps for each product under a data-path directory. With the
 * auto option, main_exec also stops the service and starts the database before the move, then
 * stops the service again after an import or starts it after an export. startDB, stopService and
 * startService map HBaseService results to those exit codes, and main_exec turns a non-normal
 * result into an HBaseServiceException whose code becomes the exit code.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.FileAlreadyExistException;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseService;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseServiceException;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidArgumentException;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbconvert.CDBProgress;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBExportData;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBExportDef;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBImportData;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBImportDef;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBUserProfile;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode.hcmdsdbmode;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Hcmdsdbmove is a class that execute import or export of hcmds DB.
 */
public class Hcmdsdbmove
{

	/**
	 * Exit codes returned by main_exec and, through main, passed to System.exit; the state codes
	 * come from the service helpers below.
	 */
	public static final int NORMAL_END = 0;
	/**
	 * Shares the value 0 with NORMAL_END, so either name compares equal to a successful result.
	 */
	public static final int HDB_START = NORMAL_END;
	public static final int LACK_OF_DATA = 1;
	public static final int STATE_DB_INTERRUPT = 233;
	public static final int STATE_DBSYS_NOT_EXIST = 234;
	public static final int STATE_DB_NOT_INITIALIZE = 235;
	public static final int STATE_DB_OR_SRV_NOT_START = 237;
	public static final int STATE_DB_OR_SRV_NOT_STOP = 238;
	public static final int STATE_DB_NOT_START = 239;
	public static final int STATE_DB_NOT_STOP = 240;
	/**
	 * Returned when pdls reports the HiRDB server is not running after the start-up checks have
	 * passed.
	 */
	public static final int HDB_STOP = 252;
	public static final int NO_RD_AREA = 253;
	public static final int NOT_INIT_HDB = 254;
	public static final int ABNORMAL_END = 255;

	/**
	 * Passed to DBmoveLog so every log line from this class carries the same class tag.
	 */
	protected static final String className = "Hcmdsdbmove";

	/**
	 * Used only as the initial capacity of the StringBuffer that builds the pdls path, so a longer
	 * path still works.
	 */
	public static final int MAX_PATH_LEN = 256;
	public static final int TOTAL_PPNAMES_LENGTH = 256;

	/**
	 * Control file names that main_loop resolves inside each product's data directory and hands to
	 * the HDB import and export helpers.
	 */
	public static final String PDLOAD_CTRL_FILE = "hcmdspdloadctrl.txt";
	public static final String PDRORG_CTRL_FILE = "hcmdspdrorgctrl.txt";
	public static final String PDDEFREV_CTRL_FILE = "hcmdspddefrevctrl.txt";

	/**
	 * Replaced in main_exec by the installed-product map from hcmdsGetSys; each element is read as
	 * a HashMap whose "APPLICATION" key holds a product name.
	 */
	public static Vector _hcmdsInstalledPP = new Vector();
	/**
	 * One logger per instance; every method writes start, end and message entries through it.
	 */
	DBmoveLog _dbmLog = new DBmoveLog(className);

	public static void main(String[] args)
	{
		int returnCode = -1;

		// main_exec never throws, because its finally block returns, so the process always exits
		// with whatever code it produced.
		returnCode = new Hcmdsdbmove().main_exec(args);

		System.exit(returnCode);
	}

	/**
	 * Runs the whole command and returns the exit code without throwing; each failure path either
	 * sets returnCode before throwing or is mapped in a catch below.
	 */
	public int main_exec(String[] args)
	{
		_dbmLog.putStart("main_exec", "KAPM06501-I");
		_dbmLog.put("main_exec", "KAPM06523-I");
		System.out.println(_dbmLog.getMessageWithID("KAPM06523-I"));

		int returnCode = -1;
		try
		{
			// Check arguments
			HcmdsdbmoveArgs hcmdsdbmoveArgs = new HcmdsdbmoveArgs(args);

			// Read before HiRDB is touched because it decides both the pre-move service stop and
			// database start and the post-move service action.
			boolean isAuto = hcmdsdbmoveArgs.isSetOption("auto");

			// wake up HiRDB
			_dbmLog.put("main_exec", "KAPM06524-I");
			System.out.println(_dbmLog.getMessageWithID("KAPM06524-I"));

			// installed products
			_hcmdsInstalledPP = hcmdsGetSys.getParameterMap(System.getProperty("hcmds.home"));

			// hcmdsdbmode takes options in the platform's syntax: a slash prefix on Windows and a
			// dash elsewhere.
			String optionName = "";
			if (OSInformation.isWindows()){
				optionName = "/nolog";
			}else{
				optionName = "-nolog";
			}
			// The first argument is the hcmds.home system property; if that property is unset, a
			// null is passed along and the outcome depends on hcmdsdbmode.
			int res=hcmdsdbmode.main_exec(new String[] { System.getProperty("hcmds.home") ,optionName});
			// A mode result of 0 is treated as an uninitialised HDB and ends with NOT_INIT_HDB;
			// 255 ends with ABNORMAL_END; any other value lets the run continue.
			if(res==NORMAL_END){
				_dbmLog.putException( "main_exec", "KAPM06518-E" );
				returnCode = NOT_INIT_HDB;
				throw new HiRDBnotStartException( _dbmLog.getMessageWithID( "KAPM06518-E" ) );
			}
			// returnCode is set before throwing because the HiRDBnotStartException catch below
			// leaves it unchanged.
			if(res==ABNORMAL_END){
				_dbmLog.putException( "main_exec", "KAPM06519-E" );
				returnCode = ABNORMAL_END;
				throw new HiRDBnotStartException( _dbmLog.getMessageWithID( "KAPM06519-E" ) );
			}

			// stop a service and start a database
			if (isAuto) {
				// Auto mode needs the service stopped and the database started before any table is
				// read or written; either failure code becomes the exit code through
				// HBaseServiceException.
				int ret = stopService();
				if (ret != NORMAL_END) {
					throw new HBaseServiceException(ret);
				}
				ret = startDB();
				if (ret != NORMAL_END) {
					throw new HBaseServiceException(ret);
				}
			}
			// pdls is checked even when auto mode has just started the database, so a start that
			// did not take effect still stops the run with HDB_STOP.
			if (!isWakeUpHiRDB()) { //HiRDB is not running. (HiRDB is stopped)
				_dbmLog.putException("main_exec", "KAPM06520-E");

				// HiRDB is not running. (HiRDB is stopped)
				throw new HcmdsdbmoveException(_dbmLog.getMessageWithID("KAPM06520-E"), HDB_STOP);
			}

			// Target product check
			LinkedList list = new LinkedList();
			// Assigned only after the product list is complete, just before main_loop consumes it.
			Iterator ppiterate = null;
			boolean hasTypeOption = hcmdsdbmoveArgs.isSetOption("type");

			// Taken once and walked by only one of the two branches below, so it is never reused
			// after being exhausted.
			Enumeration elements = _hcmdsInstalledPP.elements();

			// With type, only the named product is processed; without it, every installed product
			// is processed.
			if (hasTypeOption) {
				// Check PP name in type option
				String ppName = hcmdsdbmoveArgs.getOptionValue("type");
				while (elements.hasMoreElements()) { // installed product
					// get product name
					HashMap hashEntry = (HashMap) elements.nextElement();
					String product = (String) hashEntry.get("APPLICATION");

					// The short name given with type is compared to installed names through its
					// full name, but the short name is what goes into the list, because main_loop
					// expands it again.
					if (HcmdsPPData.getFullName(ppName).equals(product)) {
						// Add PP name in type option to the list
						list.add(ppName);
					}
				}
				// An empty list means the requested product is not installed; the run ends with
				// NO_RD_AREA and the product name in the message.
				if (list.size() == 0) {
					// User specified PP name is not installed.
					String[] messageArgs = {ppName};
					_dbmLog.putException("main_exec", "KAPM06521-E");
					throw new HcmdsdbmoveException(_dbmLog.getMessageWithID("KAPM06521-E", messageArgs), NO_RD_AREA);
				}
			} else {
				// type option is not specified
				File exportDir = null;
				// datapath is read here without a null check; a missing value would surface as a
				// NullPointerException, which is caught as KAPM06517-E.
				String dataPath = hcmdsdbmoveArgs.getOptionValue("datapath");
				exportDir = new File(dataPath);
				// The completeness check applies only when importing; an export into a directory
				// that lacks some product data passes straight on.
				if (!HcmdsPPData.isAllPPDataExist(exportDir) && hcmdsdbmoveArgs.isSetOption("import")) {
					// Import Mode
					String[] noDataPPName = HcmdsPPData.getNoDataPPName(exportDir);
					// Missing product names are each written as a space and a quoted name, e.g.
					// {"A","B"} gives ` "A" "B"`; the capacity is only a starting size.
					StringBuffer stringBuffer = new StringBuffer(TOTAL_PPNAMES_LENGTH);
					for (int cnt = 0; cnt < noDataPPName.length; ++cnt) {
						stringBuffer.append(" ").append("\"").append(noDataPPName[cnt]).append("\"");
					}
					String message = stringBuffer.toString();
					String[] messageArgs = {message};
					_dbmLog.putException("main_exec", "KAPM06542-E", messageArgs);
					throw new HcmdsdbmoveException(_dbmLog.getMessageWithID("KAPM06542-E", messageArgs),
							LACK_OF_DATA);
				}
				// Every installed product is added as it appears in the map, so the processing
				// order follows the order of the installed-product vector.
				while (elements.hasMoreElements()) {
					// All PP names of installed product are used when the type option is not specified.
					// set product name
					HashMap hashEntry = (HashMap) elements.nextElement();
					list.add((String) hashEntry.get("APPLICATION"));
				}
				// Reached only when hcmdsGetSys reported no installed products.
				if (list.size() == 0) {
					// No target product in installed product.
					_dbmLog.putException("main_exec", "KAPM06522-E");
					throw new HcmdsdbmoveException(_dbmLog.getMessageWithID("KAPM06522-E"), NO_RD_AREA);
				}
			}

			// Extract each processing for PP.
			ppiterate = list.iterator();
			// Read again here because the earlier read is scoped to the no-type branch; with type
			// set, this is the first read.
			String dataPath = hcmdsdbmoveArgs.getOptionValue("datapath");
			// Any exception from the per-product work propagates straight to the catches below, so
			// the auto-mode service step after it is skipped on failure.
			main_loop(ppiterate, hcmdsdbmoveArgs.isSetOption("import"), dataPath);

			// stop or start service when auto is specified
			if (isAuto) {
				// After an import the service is left stopped; after an export it is started
				// again.
				if (hcmdsdbmoveArgs.isSetOption("import")) {
					// stop service
					int ret = stopService();
					if (ret != NORMAL_END) {
						throw new HBaseServiceException(ret);
					}
				} else {
					// start service when auto is specified
					if (hcmdsdbmoveArgs.isSetOption("export")) {
						int ret = startService();
						// startService reports success as 1, not NORMAL_END, so 1 is the only
						// value accepted here.
						if (ret != 1) {
							throw new HBaseServiceException(ret);
						}
					}
				}
			}

			_dbmLog.put("main_exec", "KAPM06514-I");
			System.out.println(_dbmLog.getMessageWithID("KAPM06514-I")); // Normal end
			// Reached only when every step above finished without throwing.
			returnCode = 0;

		} catch (InvalidOptionException e) {
			String message = e.getMessage();
			System.err.println(message);

			// An option error also prints the usage text on standard output after the message on
			// standard error.
			returnCode = ABNORMAL_END;
			String usage = getUsage();
			System.out.println(usage);
		} catch (HBaseServiceException e) {
			// The code carried by the exception is the one from startDB, stopService or
			// startService, and the helper has already printed and logged the message.
			returnCode = e.getErrorCode();
		} catch (hcmdsEnvironmentSetupException e) {
			String message = e.getMessage();
			String messageID = e.getMessageID();
			System.err.println(messageID + " " + message);
			returnCode = ABNORMAL_END;
		} catch (hcmdsDBUserManagementException e) {
			String message = e.getMessage();
			String messageID = e.getMessageID();
			System.err.println(messageID + " " + message);
			returnCode = ABNORMAL_END;
		} catch (FileAlreadyExistException e) {
			String[] messageArgs = {e.getMessage()};
			_dbmLog.putException("main_exec", "KAPM06511-E", messageArgs);
			System.err.println(_dbmLog.getMessageWithID("KAPM06511-E", messageArgs));

			returnCode = ABNORMAL_END;
		} catch (PDCommandExecuteException e) {
			String message = e.getMessage();

			System.err.println(message);
			returnCode = ABNORMAL_END;
		} catch (HcmdsdbmoveException e) {
			String message = e.getMessage();
			// HcmdsdbmoveException carries its own exit code, such as HDB_STOP, NO_RD_AREA or
			// LACK_OF_DATA.
			returnCode = e.getReturnCode();

			System.err.println(message);
		} catch (HiRDBnotStartException e) {
			// returnCode was set before each HiRDBnotStartException was thrown, so only the
			// message is printed here.
			System.err.println(e.getMessage());
		} catch (FileNotFoundException e) {
			String[] messageArgs = {e.getMessage()};
			_dbmLog.putException("main_exec", "KAPM06509-E", messageArgs);
			System.err.println(_dbmLog.getMessageWithID("KAPM06509-E", messageArgs));

			returnCode = ABNORMAL_END;
		} catch (NullPointerException e) {
			String[] messageArgs = {e.getMessage()};
			_dbmLog.putException("main_exec", "KAPM06517-E", messageArgs, e);
			System.err.println(_dbmLog.getMessageWithID("KAPM06517-E", messageArgs));

			returnCode = ABNORMAL_END;
		} catch (IOException e) {
			String[] messageArgs = {e.getMessage()};
			_dbmLog.putException("main_exec", "KAPM06515-E", messageArgs, e);
			System.err.println(_dbmLog.getMessageWithID("KAPM06515-E", messageArgs));

			returnCode = ABNORMAL_END;
		} catch (Exception e) {
			// unexcepted error occured.
			String[] messageArgs = {e.getMessage()};
			_dbmLog.putException("main_exec", "KAPM06516-E", messageArgs, e);
			System.err.println(_dbmLog.getMessageWithID("KAPM06516-E", messageArgs));

			returnCode = ABNORMAL_END;
		} catch (Error e) {
			// An Error does not change returnCode, so the run returns -1 unless a code was set
			// before the Error.
			System.err.println("Error");
			e.printStackTrace();
		} finally {
			_dbmLog.putEnd("main_exec", "KAPM06502-I");
			// anything thrown on the way ends with the current return code
			return returnCode;
		}
	}

	/**
	 * Refuses to overwrite output: if the file already exists, it throws with the file's path,
	 * which main_exec reports as KAPM06511-E.
	 */
	private void fileExistCheck(File inputFile) throws FileAlreadyExistException {
		_dbmLog.putStart("fileExistCheck", "KAPM06501-I");
		if (inputFile.exists()) {
			throw new FileAlreadyExistException(inputFile.toString());
		}
		_dbmLog.putEnd("fileExistCheck", "KAPM06502-I");
	}

	/**
	 * Turns a non-zero exit code of an HDB command into PDCommandExecuteException, whose message
	 * holds the command name, the code and the captured standard error; a code of 0 returns
	 * normally.
	 */
	private void commandReturnCheck(String commandName, int retCode, String stdErr) throws PDCommandExecuteException {
		_dbmLog.putStart("commandReturnCheck", "KAPM06501-I");
		if (retCode != 0) {
			String strRetCode = new Integer(retCode).toString();
			String[] messageArgs = {commandName, strRetCode, stdErr};
			_dbmLog.putException("commandReturnCheck", "KAPM06513-E", messageArgs);
			throw new PDCommandExecuteException(_dbmLog.getMessageWithID("KAPM06513-E", messageArgs));
		}
		_dbmLog.putEnd("commandReturnCheck", "KAPM06502-I");
	}

	/**
	 * Writes one name per line in UTF-8 with "\n" endings, replacing any existing file; an empty
	 * array leaves an empty file, and the table-list line count later relies on this
	 * one-name-per-line layout.
	 */
	private void createNameList(String[] listData, File out) throws FileNotFoundException, IOException {
		_dbmLog.putStart("createNameList", "KAPM06501-I");
		BufferedWriter bufwrite = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out.toString()), "UTF-8"));

		for (int i = 0; i < listData.length; i++) {
			String tableName = listData[i] + "\n";
			bufwrite.write(tableName, 0, tableName.length());
		}
		bufwrite.flush();
		bufwrite.close();

		_dbmLog.putEnd("createNameList", "KAPM06502-I");
	}

	/**
	 * Writes one control line per name in the form `<arg> <user>."<name>"`, e.g. arg "-t", user
	 * "U" and name "T1" give `-t U."T1"`; the file is overwritten on each call, so the table,
	 * procedure and view passes each replace the previous contents.
	 */
	private void createPddefrevCtrlFile(String userName, String[] listData, String arg, File out)
			throws FileNotFoundException, IOException {
		_dbmLog.putStart("createPddefrevCtrlFile", "KAPM06501-I");
		BufferedWriter bufwrite = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out.toString()), "UTF-8"));
		for (int i = 0; i < listData.length; i++) {
			String userTable = arg + " " + userName + "." + "\"" + listData[i] + "\"" + "\n";
			bufwrite.write(userTable, 0, userTable.length());
		}
		bufwrite.flush();
		bufwrite.close();

		_dbmLog.putEnd("createPddefrevCtrlFile", "KAPM06502-I");
	}

	/**
	 * Check whether HiRDB is wake up.
	 * @return if pdls command return code is 0 then HiRDB is running
	 * @throws IOException stdout stderr stream cannot comprehend
	 */
	public boolean isWakeUpHiRDB() throws IOException {
		// Builds the pdls path under hcmds.home (HDB\BIN\pdls.exe on Windows, HDB/bin/pdls
		// elsewhere) and runs it with "-d svr"; only exit value 0 counts as running.
		String[] commandArgs = new String[3];

		String installPath = System.getProperty("hcmds.home");
		String fileSeparator = File.separator;
		boolean isWindows = OSInformation.isWindows();

		StringBuffer sb = new StringBuffer(MAX_PATH_LEN);
		int begin = -1;
		int end = 0;
		if (isWindows) {
			sb.append(installPath).append(fileSeparator).append("HDB").append(fileSeparator).append("BIN").append(fileSeparator).append("pdls.exe");
		} else {
			sb.append(installPath).append(fileSeparator).append("HDB").append(fileSeparator).append("bin").append(fileSeparator).append("pdls");
		}
		commandArgs[0] = sb.toString();
		commandArgs[1] = "-d";
		commandArgs[2] = "svr";

		ExternalCommand hdbPdls = new ExternalCommand(commandArgs);

		int exitVal = hdbPdls.execute();
		return (exitVal==0 ? true : false);
	}

	/**
	 * Returns number of file's lines.
	 * @return number of lines
	 * @throws IOException file input stream cannot be created
	 */
	public int linesOfFile(File file) throws IOException {
		// Counts the lines by reading them as UTF-8; an empty file gives 0, and a last line
		// without a line break still counts.
		BufferedReader bufRead = new BufferedReader(new InputStreamReader(new FileInputStream(file.toString()), "UTF-8"));
		int cntLines = 0;
		String line = null;
		while ((line = bufRead.readLine()) != null) {
			cntLines++;
		}
		bufRead.close();
		return cntLines;
	}

	/**
	 * Builds the usage text with the platform's option prefix: "/" on Windows and "-" otherwise,
	 * e.g. `{-import | -export} -datapath DirectoryName` followed by `[-type ProductName] [-auto]`
	 * on the next line.
	 */
	public String getUsage() {
		String newLine = OSInformation.getReturnChar();
		String argPrefix = "-";
		if (OSInformation.isWindows()) {
			argPrefix = "/";
		} else if (OSInformation.isUnix()) {
			argPrefix = "-";
		}

		StringBuffer buf = new StringBuffer();
		buf.append("usage: ");
		buf.append("hcmdsdbmove").append(newLine).append("{").append(argPrefix).append("import").append(" | ").append(argPrefix).append("export").append("} ").append(argPrefix).append("datapath").append(" ").append("DirectoryName");
		buf.append(newLine).append("[").append(argPrefix).append("type").append(" ").append("ProductName").append("]");
		buf.append(" [").append(argPrefix).append("auto").append("]");

		return buf.toString();
	}

	/**
	 * Imports or exports the database of each product and writes the audit log.
	 * @throws IOException
	 */
	public void main_loop(Iterator psiterate, boolean isImport, String dataPath) throws FileNotFoundException,
	IOException, hcmdsEnvironmentSetupException, hcmdsDBUserManagementException, FileAlreadyExistException,
	PDCommandExecuteException, InvalidArgumentException, Exception {
		// For each product, main_loop builds a directory under dataPath named from the product's
		// full name and sets PDUSER from that product's profile; on import it defines tables,
		// loads data and then adds procedures and views; on export it writes lists and control
		// files and runs pddefrev and pdrorg.
		_dbmLog.putStart("main_loop", "KAPM06501-I");

		DBMoveTable dbMoveTable = null;
		// Set after a product's whole import or export finishes and not cleared later, so the
		// audit record in finally reports success once any product has completed.
		boolean logicalFlag = false;
		try {
			// HDB information is cleared once before the loop; PDUSER is then replaced for each
			// product through putenv.
			HDBEnvironmentSetup hdbSetup = new HDBEnvironmentSetup();

			// Clear the HDB information.
			hdbSetup.clearHDBInfo();

			// Get PDUSER value of used HiRDB in a PP unit.
			// Execute import or export in a PP unit.
			while (psiterate.hasNext()) {
				// Items are product names as built by main_exec; the full name is derived per
				// product for directory names and user lookup.
				String productName = (String) psiterate.next();
				String ppName = HcmdsPPData.getFullName(productName);
				String[] pName = {HBaseTextTool.changeToHBase(productName)};
				_dbmLog.put("main_loop", "KAPM06525-I", pName);
				System.out.println(_dbmLog.getMessageWithID("KAPM06525-I", pName));

				// Get path of output directory.
				String combindFileName = (new File(dataPath, HBaseTextTool.changeToHBase(ppName))).toString();

				// get PDUSER
				HDBUserProfile hdbUserProfile = new HDBUserProfile(ppName);
				// PDUSER takes the form `PDUSER=<user>/<password>`, and the HDB helpers created
				// after putenv run as that product's database user.
				String hdbUserName = hdbUserProfile.getUserName();
				String hdbPassword = hdbUserProfile.getPassword();
				String pduser = new StringBuffer().append("PDUSER=").append(hdbUserName).append("/").append(
						hdbPassword).toString();
				hdbSetup.putenv(pduser);

				// All six list and definition files share the product's HBase-style name as a
				// prefix, e.g. <name>_tablelist.txt and <name>_tables.txt, inside the product
				// directory.
				String tableList = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tablelist.txt").toString();
				String tableListProc = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tablelist_proc.txt").toString();
				String tableListView = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tablelist_view.txt").toString();
				String tables = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tables.txt").toString();
				String tablesProc = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tables_proc.txt").toString();
				String tablesView = new StringBuffer().append(HBaseTextTool.changeToHBase(ppName)).append("_").append(
						"tables_view.txt").toString();

				// On import these name existing input files; on export they name the files
				// main_loop is about to create.
				File tableListFile = new File(combindFileName, tableList);
				File tableListProcFile = new File(combindFileName, tableListProc);
				File tableListViewFile = new File(combindFileName, tableListView);
				File tablesFile = new File(combindFileName, tables);
				File tablesProcFile = new File(combindFileName, tablesProc);
				File tablesViewFile = new File(combindFileName, tablesView);

				// Import
				if (isImport) {
					_dbmLog.put("main_loop", "KAPM06526-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06526-I"));

					// check current directory
					if (!tableListFile.exists()) {
						// The table list and table definitions are required for import; the
						// procedure and view definition files are optional.
						throw new FileNotFoundException(tableListFile.toString());
					}
					if (!tablesFile.exists()) {
						throw new FileNotFoundException(tablesFile.toString());
					}

					// Input up ctrl file.
					File ctrlFile = new File(combindFileName, PDLOAD_CTRL_FILE);

					// pddef command - tables file
					_dbmLog.put("main_loop", "KAPM06527-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06527-I"));
					// Table definitions are created before any data is loaded, so pdload has
					// target tables; a non-zero pddef exit stops the run.
					HDBImportDef hdbTableImportDef = new HDBImportDef(tablesFile);
					commandReturnCheck("pddef", hdbTableImportDef.exec(), hdbTableImportDef
							.getStdErrString());

					// pdload command
					_dbmLog.put("main_loop", "KAPM06528-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06528-I"));

					// Make the number of data files of the file name list and a progress display.
					int totalValue = linesOfFile(tableListFile);
					// The progress total is the number of lines in the table list, which matches
					// the number of pdload runs below.
					String totalValueStr = new Integer(totalValue).toString();
					int initCnt = 0;
					BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(tableListFile
							.toString()), "UTF-8"));
					CDBProgress progressObj = new CDBProgress(totalValueStr, "KAPM06536-I");

					String readLine = null;
					// Each line of the table list is one pdload run, and the progress count moves
					// by one after each successful run.
					while ((readLine = br.readLine()) != null) {
						// ctrlFile above is not used; the control file name is passed directly as
						// PDLOAD_CTRL_FILE.
						HDBImportData hdbTableImportData = new HDBImportData(readLine, combindFileName,
								Hcmdsdbmove.PDLOAD_CTRL_FILE, false);
						commandReturnCheck("pdload", hdbTableImportData.exec(), hdbTableImportData.getStdErrString()
								);
						initCnt++;
						progressObj.printProgressToStdout(initCnt);
					}
					br.close();

					// pddef command - Procedure, Function and Trigger
					if (tablesProcFile.exists()) {
						// pddef command - tables_proc file
						_dbmLog.put("main_loop", "KAPM06529-I");
						System.out.println(_dbmLog.getMessageWithID("KAPM06529-I"));
						// Procedure definitions are applied after the data load, and view
						// definitions after them.
						HDBImportDef hdbProcImportDef = new HDBImportDef(tablesProcFile);
						commandReturnCheck("pddef", hdbProcImportDef.exec(), hdbProcImportDef
								.getStdErrString());
					}

					// pddef command -  View definition
					if (tablesViewFile.exists()) {
						// pddef command - tables_view file
						_dbmLog.put("main_loop", "KAPM06540-I");
						System.out.println(_dbmLog.getMessageWithID("KAPM06540-I"));
						// Reuses HDBImportDef for view definitions from tablesViewFile, under the
						// same exit-code check as tables.
						HDBImportDef hdbProcImportDef = new HDBImportDef(tablesViewFile);
						commandReturnCheck("pddef", hdbProcImportDef.exec(), hdbProcImportDef
								.getStdErrString());
					}
					// Marks a completed import for the audit record; reached only when every
					// command for this product returned 0.
					logicalFlag = true;

					_dbmLog.put("main_loop", "KAPM06530-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06530-I"));

				} // Export
				else {
					_dbmLog.put("main_loop", "KAPM06531-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06531-I"));

					// check current directory
					File currentdir = new File(combindFileName);
					// The product directory is created with any missing parents; if creation
					// fails, the run stops with an IOException carrying KAPM06506-E.
					if (!currentdir.exists()) {
						if (!currentdir.mkdirs()) {
							String[] messageArgs = {currentdir.toString()};
							_dbmLog.putException("main_loop", "KAPM06506-E", messageArgs);
							throw new IOException(_dbmLog.getMessageWithID("KAPM06506-E", messageArgs));
						}
					}

					String userName = null;
					String[] listData = null;

					// check if output files already exist in current directory
					fileExistCheck(tableListFile);
					// Any of the three already-present files ends the export with
					// FileAlreadyExistException before anything is written.
					fileExistCheck(tablesFile);
					fileExistCheck(tablesProcFile);

					// Input up ctrl file.
					File pddefrevCtrlFile = new File(combindFileName, PDDEFREV_CTRL_FILE);
					// The pdrorg control file name is passed to HDBExportData by name; only
					// pddefrevCtrlFile is opened through this File.
					File pdrorgCtrlFile = new File(combindFileName, PDRORG_CTRL_FILE);

					// Only one DBMoveTable is open at a time: any earlier instance is closed
					// before a new table, procedure or view query object is created.
					if (dbMoveTable != null) {
						dbMoveTable.close();
						dbMoveTable = null;
					}
					dbMoveTable = new DBMoveTable(ppName, "table");

					// get table list
					listData = dbMoveTable.getTableListMeetsConstrain();
					// Output table name list.
					createNameList(listData, tableListFile);

					// Output pddefrevctrl.txt file.
					createPddefrevCtrlFile(hdbUserName, listData, "-t", pddefrevCtrlFile);

					// pddefrev command
					_dbmLog.put("main_loop", "KAPM06532-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06532-I"));
					// Table definitions are exported to tablesFile from the control file that was
					// just written with "-t" entries.
					HDBExportDef tableExportDef = new HDBExportDef(pddefrevCtrlFile, tablesFile, ppName, true);
					commandReturnCheck("pddefrev", tableExportDef.exec(), tableExportDef.getStdErrString());

					// pdrorg command
					_dbmLog.put("main_loop", "KAPM06533-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06533-I"));

					// Make the number of data files of the file name list and a progress display.
					int totalValue = linesOfFile(tableListFile);
					// Progress counts against the table list just written, which has one line per
					// name in listData.
					String totalValueStr = new Integer(totalValue).toString();
					CDBProgress progressObj = new CDBProgress(totalValueStr, "KAPM06537-I");

					// One pdrorg run per table, each refusing to run if <table>.csv already exists
					// in the product directory.
					for (int i = 0; i < listData.length; i++) {
						String tableCsv = listData[i] + ".csv";
						// The .csv check guards the data file pdrorg writes next to the lists.
						fileExistCheck(new File(combindFileName, tableCsv));
						HDBExportData hdbTableExportData = new HDBExportData(listData[i], combindFileName,
								PDRORG_CTRL_FILE, false);
						commandReturnCheck("pdrorg", hdbTableExportData.exec(), hdbTableExportData
								.getStdErrString());
						progressObj.printProgressToStdout(i + 1);
					}

					if (dbMoveTable != null) {
						dbMoveTable.close();
						dbMoveTable = null;
					}
					// Procedures are queried through a new DBMoveTable; a null or empty result
					// skips the procedure list and its pddefrev run.
					dbMoveTable = new DBMoveTable(ppName, "proc");
					listData = dbMoveTable.getProcList();

					// Procedure export rewrites pddefrevCtrlFile with "-p" entries and writes the
					// definitions to tablesProcFile.
					if (listData != null && listData.length > 0) {
						// Output procedure name list.
						createNameList(listData, tableListProcFile);

						// Output pddefrevctrl.txt file.
						createPddefrevCtrlFile(hdbUserName, listData, "-p", pddefrevCtrlFile);

						// pddefrev command - procedure
						_dbmLog.put("main_loop", "KAPM06534-I");
						System.out.println(_dbmLog.getMessageWithID("KAPM06534-I"));
						HDBExportDef procExportDef = new HDBExportDef(pddefrevCtrlFile, tablesProcFile, ppName, false);
						commandReturnCheck("pddefrev", procExportDef.exec(), procExportDef.getStdErrString());
					}

					// Views are queried the same way; their control entries use "-t" like tables
					// but go to tablesViewFile.
					if (dbMoveTable != null) {
						dbMoveTable.close();
						dbMoveTable = null;
					}
					dbMoveTable = new DBMoveTable(ppName, "view");
					listData = dbMoveTable.getViewList();
					// With no views, neither the view list nor the view definitions file is
					// created, which matches the import side treating that file as optional.
					if (listData != null && listData.length > 0) {
						// Output view name list.
						createNameList(listData, tableListViewFile);

						// Output pddefrevctrl.txt file.
						createPddefrevCtrlFile(hdbUserName, listData, "-t", pddefrevCtrlFile);

						// pddefrev command - view
						_dbmLog.put("main_loop", "KAPM06541-I");
						System.out.println(_dbmLog.getMessageWithID("KAPM06541-I"));
						HDBExportDef viewExportDef = new HDBExportDef(pddefrevCtrlFile, tablesViewFile, ppName, false);
						commandReturnCheck("pddefrev", viewExportDef.exec(), viewExportDef.getStdErrString());
					}

					// Marks a completed export for the audit record; reached only when every step
					// for this product passed.
					logicalFlag = true;
				}
			} // End of while

		} finally {
			// Closes the last open DBMoveTable even when an exception ends the loop, before the
			// audit record is written.
			if (dbMoveTable != null) {
				dbMoveTable.close();
				dbMoveTable = null;
			}

			// ALM(create LOG)
			AuditLogManager alm = new AuditLogManager("hcmdsdbmove", "hcmdsdbmove", "HBase-SSO");
			// The constructed instance is replaced by the instance registered under "hcmdsdbmove",
			// and that instance writes the audit record.
			alm = AuditLogManager.getInstance("hcmdsdbmove");
			// Runs in finally, so one success or failure record is written per call whether
			// main_loop returned or threw; successes use level 6 and failures level 3.
			if (isImport) {
				// import log
				if (logicalFlag) {
					alm.putTrace(6, null, null, "ConfigurationAccess", "Success", "", "KAPM06545-I", ",,,,,,,,,,,BasicLog,HBase-DB,,\"The database was imported successfully.\"");
				} else {
					alm.putTrace(3, null, null, "ConfigurationAccess", "Failed", "", "KAPM06546-E", ",,,,,,,,,,,BasicLog,HBase-DB,,\"An attempt to import the database has failed.\"");
				}
			} else {
				// Export log
				if (logicalFlag) {
					alm.putTrace(6, null, null, "ConfigurationAccess", "Success", "", "KAPM06543-I", ",,,,,,,,,,,BasicLog,HBase-DB,,\"The database was exported successfully.\"");
				} else {
					alm.putTrace(3, null, null, "ConfigurationAccess", "Failed", "", "KAPM06544-E", ",,,,,,,,,,,BasicLog,HBase-DB,,\"An attempt to export the database has failed.\"");
				}
			}
			_dbmLog.putEnd("main_loop", "KAPM06502-I");
		}
	}

	/**
	 * Start database.
	 * @return result code
	 */
	protected int startDB() {
		// Starts the database through HBaseService and maps its result to this class's exit codes;
		// every path returns a code and none throws.
		String methodName = "startDB";

		_dbmLog.putStart(methodName, "KAPM06501-I");
		HBaseService service;
		try {
			service = new HBaseService();
			System.out.println(_dbmLog.getMessageWithID("KAPM06904-I"));
			_dbmLog.put(methodName, "KAPM06904-I");
			int ret = service.startDataBase();
			// 0 maps to NORMAL_END, 8 to STATE_DB_INTERRUPT, 12 to STATE_DB_NOT_START, 16 to
			// STATE_DBSYS_NOT_EXIST, 254 to STATE_DB_NOT_INITIALIZE, and 255 or any other value to
			// ABNORMAL_END.
			switch (ret) {
				case 0: {
					System.out.println(_dbmLog.getMessageWithID("KAPM06905-I"));
					_dbmLog.put(methodName, "KAPM06905-I");
					return NORMAL_END;
				}
				case 8: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06179-E"));
					_dbmLog.putException(methodName, "KAPM06179-E");
					return STATE_DB_INTERRUPT;
				}
				case 12: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06910-E"));
					_dbmLog.putException(methodName, "KAPM06910-E");
					return STATE_DB_NOT_START;
				}
				case 16: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06180-E"));
					_dbmLog.putException(methodName, "KAPM06180-E");
					return STATE_DBSYS_NOT_EXIST;
				}
				case 254: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06914-E"));
					_dbmLog.putException(methodName, "KAPM06914-E");
					return STATE_DB_NOT_INITIALIZE;
				}
				case 255: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException(methodName, "KAPM06182-E");
					return ABNORMAL_END;
				}
				default: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException(methodName, "KAPM06182-E");
					return ABNORMAL_END;
				}
			}
		} catch (NotSethcmdshomeException e) {
			// Failures to set up HBaseService or to run the start are mapped to ABNORMAL_END after
			// printing and logging a message.
			System.err.println(_dbmLog.getMessageWithID("KAPM06579-E"));
			_dbmLog.putException(methodName, "KAPM06579-E", e);
			return ABNORMAL_END;
		} catch (hcmdsEnvironmentSetupException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM06580-E"));
			_dbmLog.putException(methodName, "KAPM06580-E", e);
			return ABNORMAL_END;
		} catch (IOException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM05567-E"));
			_dbmLog.putException(methodName, "KAPM05567-E", e);
			return ABNORMAL_END;
		} finally {
			_dbmLog.putEnd(methodName, "KAPM06502-I");
		}
	}

	/**
	 * Stop service.
	 * @return result code
	 */
	protected int stopService() {
		// Stops the service through HBaseService; 0 gives NORMAL_END, 1 gives
		// STATE_DB_OR_SRV_NOT_STOP, and any other result or exception gives ABNORMAL_END.
		_dbmLog.putStart("stopService", "KAPM06501-I");
		HBaseService service;
		try {
			service = new HBaseService();
			System.out.println(_dbmLog.getMessageWithID("KAPM06902-I"));
			_dbmLog.put("stopService", "KAPM06902-I");
			System.out.println(_dbmLog.getMessageWithID("KAPM06906-I"));
			_dbmLog.put("stopService", "KAPM06906-I");

			// main_exec calls this both before the move and after an import in auto mode, and
			// treats any result other than NORMAL_END as fatal.
			int ret = service.stopService();
			switch (ret) {
				case 0: {
					System.out.println(_dbmLog.getMessageWithID("KAPM06907-I"));
					_dbmLog.put("stopService", "KAPM06907-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06903-I"));
					_dbmLog.put("stopService", "KAPM06903-I");
					return NORMAL_END;
				}
				case 1: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06913-E"));
					_dbmLog.putException("stopService", "KAPM06913-E");
					return STATE_DB_OR_SRV_NOT_STOP;
				}
				case 255: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException("stopService", "KAPM06182-E");
					return ABNORMAL_END;
				}
				default: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException("stopService", "KAPM06182-E");
					return ABNORMAL_END;
				}
			}
		} catch (NotSethcmdshomeException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM06579-E"));
			_dbmLog.putException("stopService", "KAPM06579-E", e);
			return ABNORMAL_END;
		} catch (IOException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM05567-E"));
			_dbmLog.putException("stopService", "KAPM05567-E", e);
			return ABNORMAL_END;
		} finally {
			_dbmLog.putEnd("stopService", "KAPM06502-I");
		}
	}

	/**
	 * Start service.
	 * @return 1 when the service started, otherwise an error code
	 */
	protected int startService() {
		// Starts the service through HBaseService; unlike the other helpers, success is 1, which
		// main_exec checks for explicitly.
		_dbmLog.putStart("startService", "KAPM06501-I");

		HBaseService service;
		try {
			service = new HBaseService();
			System.out.println(_dbmLog.getMessageWithID("KAPM06900-I"));
			_dbmLog.put("startService", "KAPM06900-I");

			// start database
			System.out.println(_dbmLog.getMessageWithID("KAPM06904-I"));
			_dbmLog.put("startService", "KAPM06904-I");

			// 0 maps to STATE_DB_OR_SRV_NOT_START, 1 is returned as is, and 255, any other value
			// or an exception gives ABNORMAL_END.
			int ret = service.startService();
			switch (ret) {
				case 0: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06912-E"));
					_dbmLog.putException("startService", "KAPM06912-E");
					return STATE_DB_OR_SRV_NOT_START;
				}
				case 1: {
					System.out.println(_dbmLog.getMessageWithID("KAPM06905-I"));
					_dbmLog.put("startService", "KAPM06905-I");
					System.out.println(_dbmLog.getMessageWithID("KAPM06901-I"));
					_dbmLog.put("startService", "KAPM06901-I");
					return 1;
				}
				case 255: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException("startService", "KAPM06182-E");
					return ABNORMAL_END;
				}
				default: {
					System.err.println(_dbmLog.getMessageWithID("KAPM06182-E"));
					_dbmLog.putException("startService", "KAPM06182-E");
					return ABNORMAL_END;
				}
			}
		} catch (NotSethcmdshomeException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM06579-E"));
			_dbmLog.putException("startService", "KAPM06579-E", e);
			return ABNORMAL_END;
		} catch (IOException e) {
			System.err.println(_dbmLog.getMessageWithID("KAPM05567-E"));
			_dbmLog.putException("startService", "KAPM05567-E", e);
			return ABNORMAL_END;
		} finally {
			_dbmLog.putEnd("startService", "KAPM06502-I");
		}
	}
}
