package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/*
 * A class that imports the requested data into a table of a database.<BR>
 * A CSV file named after the table is required, together with a control file.<BR>
 * (If a control file name is not given, it is the table name with ".txt" appended.)<BR>
 * 
 * When the CSV contains BLOB columns, pass "true" as the Boolean argument of the constructor.<BR>
 */
public class HDBImportData {
	protected File _csvFile = null;
	protected File _ctrlFile = null;
	protected String _tableName = null;
	protected int _returnCode = -1;
	protected String _stdoutMessage = null;
	
	ExternalCommand _pdload = null;
	
	boolean _isBlob = false;
	
	protected String PDLOAD_LOG = "HDBImportData_pdload.log";
	
	public HDBImportData(String tableName, String directory, String ctrlFileName, boolean isBlob) throws FileNotFoundException
	{
		_isBlob = isBlob;
		
		_tableName  = tableName;
		
		// The CSV is always "<tableName>.csv" in the given directory, e.g. table "T1" in "/tmp"
		// gives "/tmp/T1.csv".
		String csvFileName = new StringBuffer().append(tableName).append(".csv").toString();
		_csvFile = new File(directory,csvFileName);
		// Only the CSV must exist here; the control file is written later by exec(), so it may be
		// absent now.
		_ctrlFile = new File(directory,ctrlFileName);
		
		if ( !_csvFile.exists() ) {
			throw new FileNotFoundException(_csvFile.toString());
		}
	}
	
	public HDBImportData(String tableName, String directory, boolean isBlob ) throws FileNotFoundException
	{
		// The default control file name is the table name plus ".txt", e.g. "T1" gives "T1.txt".
		this(tableName, directory, new StringBuffer().append(tableName).append(".txt").toString(), isBlob);
	}
	
	/**
	 * From the control file and the csv file, the data is imported into HDB.<BR>
	 * 
	 * @return exit code of the import command
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public int exec() throws FileNotFoundException, IOException
	{
		// The control file must be written before the command runs, because pdload reads it
		// through its last argument.
		createCSVControleFile();
		
		String separator = File.separator;
		String hcmdsHome = System.getProperty("hcmds.home");
		String[] cmd = null;
		// BLOB data goes through pdrorg with five arguments and no control file, so the control
		// file written above is not passed to it.
		if (_isBlob){
			int cmdIndex=0;
			int kIndex=1;
			int reldIndex=2;
			int jIndex=3;
			int tableIndex=4;
			cmd = new String[tableIndex+1];
			if(OSInformation.isWindows()){
				cmd[cmdIndex] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("BIN").append(separator).append("pdrorg.exe").toString();
				// On Windows the table name is wrapped as \"NAME\" so the quotes survive
				// command-line parsing and reach the command; elsewhere plain quotes are used.
				cmd[tableIndex] = new StringBuffer().append("\\\"").append(_tableName).append("\\\"").toString();
			}
			else{
				cmd[cmdIndex] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("bin").append(separator).append("pdrorg").toString();
				cmd[tableIndex] = new StringBuffer().append("\"").append(_tableName).append("\"").toString();
			}
			cmd[kIndex] = "-k";
			cmd[reldIndex] = "reld";
			cmd[jIndex] = "-j";
		}else{
			int cmdIndex=0;
			int zIndex=1;
			int lIndex=2;
			int nIndex=3;
			int eIndex=4;
			int dIndex=5;
			int tableIndex=6;
			int ctrlIndex=7;
			cmd = new String[ctrlIndex+1];
			if(OSInformation.isWindows()){
				cmd[cmdIndex] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("BIN").append(separator).append("pdload.exe").toString();
				cmd[tableIndex] = new StringBuffer().append("\\\"").append(_tableName).append("\\\"").toString();
				// Only on Windows is the control file path quoted, since there the arguments are
				// joined into one command line where spaces would split the path.
				cmd[ctrlIndex]  = new StringBuffer().append("\"").append(_ctrlFile.toString()).append("\"").toString();
			}
			else{
				cmd[cmdIndex] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("bin").append(separator).append("pdload").toString();
				cmd[tableIndex] = new StringBuffer().append("\"").append(_tableName).append("\"").toString();
				cmd[ctrlIndex]  = _ctrlFile.toString();
			}
			cmd[zIndex] = "-z";
			cmd[lIndex] = "-l";
			cmd[nIndex] = "n";
			cmd[eIndex] = "-e";
			cmd[dIndex] = "-d";
		}
		// The command object is kept so getStdErrString() can read its output after the run.
		_pdload = new ExternalCommand(cmd);
		_returnCode = _pdload.execute();
		
		return _returnCode;
	}
	
	/**
	 * create control file<BR>
	 * 
	 * @throws IOException
	 */
	protected void createCSVControleFile() throws IOException {
	
		File logFile = null;
		File logDir = null;
		
		String returnChar = OSInformation.getReturnChar();
		
		OSInformation.isWindows();
		
		String sourceLine =null;
		String extdatLine =null;
		String controlText = null;
		
		// The error log goes to hcmds.varhome/log, then hcmds.home/log, and last to the working
		// directory when neither property is set.
		String varHome = System.getProperty("hcmds.varhome");
		if (varHome != null) {
		    logDir = new File(varHome, "log");
		    logFile = new File(logDir.toString(), PDLOAD_LOG);
		} else {
		    String homeDir = System.getProperty("hcmds.home");
            if (homeDir != null) {
                logDir = new File(homeDir, "log");
                logFile = new File(logDir.toString(), PDLOAD_LOG);
            } else {
                logFile = new File(PDLOAD_LOG);
            }
		}
		
		// The control file is overwritten on every call and written as UTF-8.
		BufferedWriter bw = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(_ctrlFile.toString()),"UTF-8"));
		// This produces, for example: source "/tmp/T1.csv"
		// error="/var/log/HDBImportData_pdload.log", followed by the platform line ending.
		sourceLine = new StringBuffer().append("source \"").append(_csvFile.toString()).append("\" ").append("error=\"").append(logFile.toString()).append("\"").append(returnChar).toString();
		extdatLine = new StringBuffer().append("extdat").append(returnChar).toString();
		controlText = new StringBuffer().append(sourceLine).append(extdatLine).toString();
		bw.write(controlText,0,controlText.length());
		bw.flush();
		bw.close();
	}
	
	/**
	 * The character string written to the Standard Error by the import command is acquired and returned.<BR>
	 * 
	 * @return import command output string to standard error
	 */
	public String getStdErrString(){
		// Calling this before exec() throws NullPointerException, because _pdload is still null.
		return _pdload.getStdErrString();
	}

}
