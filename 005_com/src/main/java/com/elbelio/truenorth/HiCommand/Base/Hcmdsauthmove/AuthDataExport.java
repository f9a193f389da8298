package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.FileAlreadyExistException;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Class to save the data of table in CSV file by using
 * pdrorg command. 
 */
public class AuthDataExport {
	
	//Class name
	private static final String className = "AuthDataExport";
	//Log
	private AuthmoveLog _authmLog = null;
	//CSV file
	private File _csvFile = null;
	//PDRORG control file
	private File _ctrlFile = null;
	//Table name to be read
	private String _tableName = null;
	//External command
	private ExternalCommand _pdrorg = null;
	
	
	/**
	 * Constructor that specifies the table name.
	 * The file name to generate and the table name to read are passed to the parameter.
	 *
	 * @param fileName 
	 * 				simple file name
	 * @param tableName 
	 * 				Table name
	 * @param outputPath 
	 * 				Absolute path
	 */
	public AuthDataExport(String fileName, String tableName, String outputPath) {

		//Set table name
		this._tableName = tableName;
		//Set CSV file
		String csvFileName = new StringBuffer().append(fileName).append(".csv").toString();
		// The CSV goes in outputPath as fileName plus ".csv". pdrorg writes this file through the
		// unload line of the control file.
		this._csvFile = new File(outputPath, csvFileName);
		//Set PDRORG control file
		String ctrlFileName = new StringBuffer().append(fileName).append("_pdrorgctr.txt").toString();
		this._ctrlFile = new File(outputPath, ctrlFileName);
		
		this._authmLog = new AuthmoveLog(className);
		
	}
	
	/**
	 * Method to execute pdrorg command.
	 * Returns the return value of command execution.
	 *
	 * @return int Command return code
	 * @throws IOException
	 * @throws FileAlreadyExistException
	 */
	public int exec() throws IOException, FileAlreadyExistException{
		String mName = "exec";

		//Set start log
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		//Initialize return code
		int rtnCode = -1;
		
		try {
			
			//Create the contral file
			createCSVControleFile();
			
			//Create PDRORG command line 
			//Get separator
			String separator = File.separator;
			String hcmdsHome = System.getProperty("hcmds.home");

			// The argument order is executable, -k unld, -W extdat, -t, table name, control file.
			String[] command = new String[8];
			command[1] = "-k";
			command[2] = "unld";
			command[3] = "-W";
			command[4] = "extdat";
			command[5] = "-t";
			
			// On Windows the executable path is wrapped in quotes and the table name in escaped
			// quotes. Elsewhere only the table name is quoted.
			if(OSInformation.isWindows()) {
				StringBuffer tmpBuf = new StringBuffer().append("\"").append(hcmdsHome).append(separator).append("HDB").append(separator).append("BIN").append(separator).append("pdrorg.exe").append("\"");
				command[0] = tmpBuf.toString();
				StringBuffer outputCtlFileBuf = new StringBuffer().append("\\\"").append(this._tableName).append("\\\"");
				command[6] = outputCtlFileBuf.toString();
				StringBuffer outputLogFileBuf4Win = new StringBuffer().append("\"").append(this._ctrlFile.toString()).append("\"");
				command[7] = outputLogFileBuf4Win.toString();
			} else {
				StringBuffer tmpBuf = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("bin").append(separator).append("pdrorg");
				command[0] = tmpBuf.toString();
				StringBuffer outputCtlFileBuf = new StringBuffer().append("\"").append(this._tableName).append("\"");
				command[6] = outputCtlFileBuf.toString();
				command[7] = this._ctrlFile.toString();
			}
			
			//Instance ExternalCommand Class
			this._pdrorg = new ExternalCommand(command);
			//Execute the PDRORG command
			rtnCode = this._pdrorg.execute();
			
			//Delete the CSV control file
			deleteCSVControleFile();
			
		} finally {
			
			//Set end log
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
			
		}
		// -1 means the command was never run to completion.
		return rtnCode;
	}
	
	/**
	 * Method to get the standard error output of pdrorg command
	 * Returns String
	 *
	 * @return String
	 */
	public String getStdErrString() {
		return this._pdrorg.getStdErrString();
	}
	
	/**
	 * Method to generate a CSV control file to execute the PDRORG command
	 *
	 */
	private void createCSVControleFile() throws IOException {
		String mName = "createCSVControleFile";
		
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		try {
			
			BufferedWriter writer = null;
			//Line feed
			String returnChar = "\n";
			String tmpString = null;
			
			writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(this._ctrlFile.toString()),"UTF-8"));
			
			StringBuffer buf = new StringBuffer().append("unload \"").append(this._csvFile.toString()).append("\"").append(returnChar);
			tmpString = buf.toString();
			
			
			writer.write(tmpString, 0, tmpString.length());
			writer.flush();
			// The writer is not closed if write or flush throws.
			writer.close();
			
		} finally {
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
		}
	}
	
	/**
	 * Method to delete the CSV control file of PDRORG command
	 * Nothing to do if the file does not exist or fails to delete.
	 *
	 */
	private void deleteCSVControleFile() {
		String mName = "deleteCSVControleFile";
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		
		try {
			// Delete failures are ignored, so a leftover control file does not change the return
			// code.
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
