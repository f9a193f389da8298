/*
 * Runs the database's pddef tool and passes the whole content of a definition file to it on
 * standard input, with no command-line arguments. The constructor only checks that the file
 * exists. exec builds the executable path under the hcmds.home system property (BIN and pddef.exe
 * on Windows, bin and pddef elsewhere), reads the file as UTF-8, runs the command and keeps its
 * exit code. getStdErrString reads from the command object that exec creates, so it must be called
 * after exec.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/*
 * executes pddef.<BR>
 * The command takes no parameters; the contents of the definition file
 * are passed to it as standard input.
 */

public class HDBImportDef
{
	File _defFile = null;
	
	protected final static int COMMAND = 0;
	protected final static int CMD_LINE_NUM = 1;
	
	protected int _returnCode = -1;
	protected String _stdoutMessage = null;
	
	ExternalCommand _pddef = null;
	
	/**
	 * The null check comes before exists(), so a null argument fails with a message naming the
	 * argument rather than inside File.
	 */
	public HDBImportDef(File file) throws FileNotFoundException, NullPointerException
	{
		if ( file == null ) {
			throw new NullPointerException("the first argument");
		}
	
		if ( !file.exists() ) {
			throw new FileNotFoundException(file.toString());
		}
		_defFile = file;
	}
	
	public int exec() throws FileNotFoundException, UnsupportedEncodingException, IOException
	{
		String separator = File.separator;
		String hcmdsHome = System.getProperty("hcmds.home");
		
		// CMD_LINE_NUM of 1 sizes the array for the executable path alone, stored at index
		// COMMAND.
		String[] cmd = new String[CMD_LINE_NUM];
		if(OSInformation.isWindows()){
			cmd[COMMAND] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("BIN").append(separator).append("pddef.exe").toString();
		}else{
			cmd[COMMAND] = new StringBuffer().append(hcmdsHome).append(separator).append("HDB").append(separator).append("bin").append(separator).append("pddef").toString();
		}
		
		BufferedReader br = new BufferedReader( new InputStreamReader (new FileInputStream(_defFile.toString()),"UTF-8") );
		StringBuffer standardInput = null;
		String line = null;
		// readLine strips line endings, so each line gets the platform separator added back. A
		// last line without a newline still ends with one, and an empty file sends empty input.
		String title = System.getProperty("line.separator");
		standardInput = new StringBuffer();
		
		while ((line = br.readLine()) != null) {
			standardInput.append(line);
			standardInput.append(title);
		}
		br.close();
		
		String standardInputString = standardInput.toString();
		_pddef = new ExternalCommand(cmd,standardInputString);
		_returnCode = _pddef.execute();
		
		return _returnCode;
	}
	
	/**
	 * The character string written to the Standard Error by the pddef command is acquired and returned.<BR>
	 * @return pddef command output string to standard error
	 */
	public String getStdErrString(){
		return _pddef.getStdErrString();
	}
}
