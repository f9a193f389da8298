package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * PDLOAD command executing class.
 *  
 */
public class AuthDataImport {
	
	//Class name
	private static final String className = "AuthDataImport";
	//Log
	private AuthmoveLog _authmLog = null;
	//CSV file
	private File _csvFile = null;
	//PDLOAD control file
	private File _ctrlFile = null;
	//Table name to be read
	private String _tableName = null;
	//Column mapping control file
	private String _columnCtrFile = null;
	//External command for PDLOAD
	private ExternalCommand _pdload = null;
	// PDLOAD error log file name 
	private String PDLOAD_LOG = "AuthDataImport_pdload.log";


	/**
	 * Constructor that specifies the table name.
	 * The file name to generate and the table name to read are passed to the parameter.
	 *
	 * @param fileName
	 * 				Simple file name
	 * @param tableName
	 * 				Table name
	 * @param inputPath
	 * 				Absolute path
	 */
	public AuthDataImport(String fileName, String tableName, String inputPath) throws FileNotFoundException {

		//Set table name
		this._tableName = tableName;
		//Set CSV file
		String csvFileName = new StringBuffer().append(fileName).append(".csv").toString();
		this._csvFile = new File(inputPath, csvFileName);
		//Set PDLOAD control file
		String ctrlFileName = new StringBuffer().append(fileName).append("_pdloadctr.txt").toString();
		this._ctrlFile = new File(inputPath, ctrlFileName);

		//Set column control file
		this._columnCtrFile = new StringBuffer().append(inputPath).append(File.separatorChar).append(fileName).append("_columnctr.txt").toString();
		File f_ColFile = new File(this._columnCtrFile);

		// Both input files must exist before the object can be created. The check runs before the
		// log is set up, so a missing file is not logged here.
		if(!this._csvFile.exists()) {
			throw new FileNotFoundException(this._csvFile.toString());
		}
		if(!f_ColFile.exists()) {
			throw new FileNotFoundException(f_ColFile.toString());
		}

		this._authmLog = new AuthmoveLog(className);
	}
	
	/**
	 * Method to execute pdload command.
	 * Returns the return value of command execution.
	 *
	 * @return int Command return code
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public int exec() throws FileNotFoundException, IOException {
		String mName = "exec";

		//Set start log
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		//Initialize return value
		int rtnCode = -1;
		
		try {
			
			//Create the contral file
			createCSVControleFile();
			
			//Create PDLOAD command line
			//Get separator
			String separator = File.separator;
			String hcmdsHome = System.getProperty("hcmds.home");

			// The argument order is executable, -z, -l n, -e, -d, -c, column file, table name,
			// control file.
			String[] command = new String[10];
			command[1] = "-z";
			command[2] = "-l";
			command[3] = "n";
			command[4] = "-e";
			command[5] = "-d";
			command[6] = "-c";
			command[7] = this._columnCtrFile;

			// On Windows the executable path is wrapped in quotes and the table name in escaped
			// quotes. Elsewhere only the table name is quoted.
			if(OSInformation.isWindows()) {
				StringBuffer tmpBuf = new StringBuffer().append("\"").append(hcmdsHome).append(separator).append("HDB").append(separator).append("BIN").append(separator).append("pdload.exe").append("\"");
				command[0] = tmpBuf.toString();
				StringBuffer outputCtlFileBuf = new StringBuffer().append("\\\"").append(this._tableName).append("\\\"");
				command[8] = outputCtlFileBuf.toString();
				StringBuffer outputLogFileBuf4Win = new StringBuffer().append("\"").append(this._ctrlFile.toString()).append("\"");
				command[9] = outputLogFileBuf4Win.toString();
			} else {
				StringBuffer tmpBuf = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("bin").append(separator).append("pdload");
				command[0] = tmpBuf.toString();
				StringBuffer outputCtlFileBuf = new StringBuffer().append("\"").append(this._tableName).append("\"");
				command[8] = outputCtlFileBuf.toString();
				command[9] = this._ctrlFile.toString();
			}
			
			//Instance ExternalCommand class
			this._pdload = new ExternalCommand(command);
			//Execute the PDLOAD
			rtnCode = this._pdload.execute();
			
			//Delete the CSV control file
			deleteCSVControleFile();
			
		} finally {
			
			//Set end log
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
			
		}
		
		return rtnCode;
	}
	
	/**
	 * Method to get the standard error output of PDLOAD command
	 * Returns String
	 *
	 * @return String Standard error output of PDLOAD command
	 */
	public String getStdErrString() {
		return this._pdload.getStdErrString();
	}
	
	/**
	 * Method to generate a CSV control file to execute the PDLOAD command
	 *
	 */
	private void createCSVControleFile() throws IOException {
		String mName = "createCSVControleFile";
		
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		try {
			
			BufferedWriter writer = null;
			String tmpString = null;
			
			//Get return char
			String returnChar = OSInformation.getReturnChar();
			//Create PDLOAD log file
			File pdloadLogFile = null;
			// The pdload error log goes to hcmds.varhome/log first, then hcmds.home/log. If
			// neither property is set, it goes to the working directory.
			String strHome = System.getProperty("hcmds.varhome");
			if (strHome != null) {
				File tmpFile = new File(strHome, "log");
				pdloadLogFile = new File(tmpFile.toString(), PDLOAD_LOG);
				
			} else {
				strHome = System.getProperty("hcmds.home");
				
				if (strHome != null) {
					File tmpFile = new File(strHome, "log");
					pdloadLogFile = new File(tmpFile.toString(), PDLOAD_LOG);
					
				} else {
					pdloadLogFile = new File(PDLOAD_LOG);
				}
			}
			
			writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(this._ctrlFile.toString()),"UTF-8"));
			StringBuffer buf = new StringBuffer();
			// The control file holds "source "<csv>" error="<log>"" followed by "extdat", with one
			// line for each.
			buf.append("source ").append("\"").append(this._csvFile.toString()).append("\"").append(" ");
			buf.append("error=").append("\"").append(pdloadLogFile.toString()).append("\"").append(returnChar);
			buf.append("extdat").append(returnChar);
			tmpString = buf.toString();
			
			writer.write(tmpString, 0 , tmpString.length());
			writer.flush();
			writer.close();
			
		} finally {
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
		}
	}
	
	/**
	 * Method to delete the CSV control file of PDLOAD command
	 * If the file does not exist or fails to delete, nothing is done.
	 *
	 */
	private void deleteCSVControleFile() {
		String mName = "deleteCSVControleFile";
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		
		try {
			HBaseDeleteFile.delfile(this._ctrlFile.toString());
		} catch (Exception e) {
			//Nothing to do if delete fails
		} finally {
			
			//Set end log
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
			
		}
		return;
	}

}
