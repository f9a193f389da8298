package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * HiRDBのカタログファイルを出力するクラス
 * 
 */
public class HDBExportDef
{	
	protected File _ctrlFile = null;
	protected File _ppTables = null;
	protected String _ppName = null;
	protected boolean _isTable = false;
	
	protected static final int COMMAND = 0;
	protected static final int OPTION1 = 1;
	protected static final int OPTION2 = 2;
	protected static final int OPTION3 = 3;
	protected static final int OPTION4 = 4;
	/**
	 * Argument layout: pddefrev -f <control part> -o <catalog part>.
	 */
	protected static final int CMD_LINE_NUM = 5;
	

	// MAX LINE -- On pddefrev , MAX line is 64 line
	protected static final int MAX_PDDEFREV_LINE = 64;
	
	//外部コマンド
	ExternalCommand _pddefrev = null;

	/**
	 * コンストラクタ
	 * 
	 * @param ctrlFile 入力ファイル(CTLファイル)
	 * @param ppTables 出力ファイル（PP専用）
	 * @param ppName PP名
	 * @param isTable 先頭にDROP/CREATE SCHEMA文を付加するかどうか
	 * @throws NullPointerException 引数がnullの場合
	 */
	public HDBExportDef(File ctrlFile, File ppTables,String ppName,boolean isTable)
	throws NullPointerException
	{	
		// ppName is checked first, so when several arguments are null the message names the third.
		if(ppName== null){
			throw new NullPointerException("the third argument");			
		}		
		if(ctrlFile== null){
			throw new NullPointerException("the first argument");
		}
		if(ppTables== null){
			throw new NullPointerException("the second argument");
		}
		_ctrlFile = ctrlFile;
		_ppTables = ppTables;
		_ppName = ppName;
		_isTable = isTable;
	}

	/**
	 * pddefrevコマンドを実行するメソッド。
	 * 
	 * @return int 0:正常終了 0以外:pddefrevコマンドのリターンコード
	 * @throws hcmdsDBUserManagementException
	 * @throws hcmdsEnvironmentSetupException
	 * @throws IOException
	 */
	public int exec()
	throws hcmdsDBUserManagementException, hcmdsEnvironmentSetupException, IOException
	{
		int rc = -1;
		
		File tempFile = new File(_ppTables.toString() + "_temp_" + HBaseTextTool.changeToHBase(_ppName));
		
		// The part runs use the admin account, passed as PDUSER "name/password" in the process
		// environment.
		HDBUserProfile admin = new HDBUserProfile("HiCommandAdmin");
		
		String userName = admin.getUserName();
		String password = admin.getPassword();
				
		String pduserEnv = "PDUSER="+ userName + "/" + password;
		HDBEnvironmentSetup hdbEnvSetup = new HDBEnvironmentSetup();
		hdbEnvSetup.putenv(pduserEnv);
		
		String fs = File.separator;
		String hcmdsHome = System.getProperty(HDBConsts.BASE_HOME);
		
		String[] cmd = new String[CMD_LINE_NUM];
		boolean os = OSInformation.isWindows();
		
		if (os)
		{
			StringBuffer cmdSb = new StringBuffer();
			cmdSb.append(hcmdsHome).append(fs).append("HDB").append(fs).append("BIN").append(fs).append("pddefrev.exe");
			cmd[COMMAND] = cmdSb.toString();
		}
		else
		{
			StringBuffer cmdSb = new StringBuffer();
			cmdSb.append(hcmdsHome).append(fs).append("HDB").append(fs).append("bin").append(fs).append("pddefrev");
			cmd[COMMAND] = cmdSb.toString();
		}		
		cmd[OPTION1] = "-f";
		cmd[OPTION3] = "-o";
		// Placeholders that are replaced for each part below.
		cmd[OPTION2] = "";
		cmd[OPTION4] = "";
		
		////////////////////////////////
		// processing by MAX_PDDEFREV_LINE
		////////////////////////////////
		// get pp_ctlFile Line Count ( read )
		BufferedReader inFile = new BufferedReader(new InputStreamReader(new FileInputStream(_ctrlFile),"UTF-8"));
		int lineCount = 0;
		// Index of the last part written; -1 means no part yet.
		int fileCount = -1;
		// set string buffer memory
		StringBuffer lineBuf = new StringBuffer();
		// set other string
		String inBuf = null;
		
		// process for line count ( read )
		while ((inBuf = inFile.readLine()) != null){
			lineCount++;						// add line count
			lineBuf.append(inBuf).append("\n");	// add line

			// Example: 130 lines give parts _0 (64 lines), _1 (64) and _2 (2). fileCount ends at 2
			// and becomes 3 after the increment.
			if (lineCount == MAX_PDDEFREV_LINE){// if linecount = MAX_PDDEFREV_LINE
				fileCount++;					// create other file
				divCtrlFileOutput(fileCount,_ctrlFile,lineBuf.toString());
				lineCount = 0;
				lineBuf.delete(0,lineBuf.length());
			}
		}

		// process for check line ( read )
		if (lineBuf.length() > 0) {				// last line
			// An exact multiple of 64 leaves lineBuf empty, so no extra part is written. An empty
			// control file yields no parts, no pddefrev run, and a return of -1.
			fileCount++;					// create other file
			divCtrlFileOutput(fileCount, _ctrlFile, lineBuf.toString());
		}
		inFile.close();
		
		// add allfilecount
		fileCount++;
			
		// process for fileCount
		for (int fCount = 0; fCount < fileCount; fCount++) {
			// Part files share one numbering: ctrl_N is the input and ppTables_N is the output of
			// run N.
			String _ctrlWorkFile = "";
			String _catalogWorkFile = "";
			
			// file name on control file on this roop
			_ctrlWorkFile = _ctrlFile.toString() + "_" + new Integer(fCount).toString();				

			// file name on catalog file on this roop
			_catalogWorkFile = _ppTables.toString() + "_" + new Integer(fCount).toString();								
			
			// add destination file for control file
			if (os) {
				StringBuffer _sb1 = new StringBuffer();
				_sb1.append("\"").append(_ctrlWorkFile).append("\"");
				cmd[OPTION2] = _sb1.toString();
				
				// add destination file for catalog file
				StringBuffer _sb2 = new StringBuffer();
				_sb2.append("\"").append(_catalogWorkFile).append("\"");
				cmd[OPTION4] = _sb2.toString();
			}
			else {
				cmd[OPTION2] = _ctrlWorkFile;
				cmd[OPTION4] = _catalogWorkFile;
			}
						
			_pddefrev = new ExternalCommand(cmd);
			rc = _pddefrev.execute();
			
			// Stops at the first failing part. No merged catalog file is written and PDUSER stays
			// set to the admin account.
			if (rc != 0) {
				return rc;
			}
		}
		
		// set temp ID for temporary create
		HDBUserProfile ppusr = new HDBUserProfile(_ppName);
		// Switches PDUSER to the PP user only after every part has succeeded. The DROP statement
		// names this user.
		String userNameUsr = ppusr.getUserName();
		String passwordUsr = ppusr.getPassword();
		String pduserEnvUsr = "PDUSER="+ userNameUsr + "/" + passwordUsr;
		hdbEnvSetup.putenv(pduserEnvUsr);
		
		/////////////////////////////////
		// add DROP SCHEMA to file
		/////////////////////////////////
		// Create DROP statement
		StringBuilder dropSentence = new StringBuilder();
		// Example for user "U1": "DROP SCHEMA AUTHORIZATION U1;\nCREATE SCHEMA;\n".
		dropSentence.append("DROP SCHEMA AUTHORIZATION ").append(userNameUsr).append(";\n").
		append("CREATE SCHEMA;").append("\n");
		ByteArrayInputStream bais = new ByteArrayInputStream(dropSentence.toString().getBytes());
		
		
		/////////////////////////////////////////
		// catalog file ( _ppcatalog )
		///////////////////////////////////////////////
		Vector tmpAryList = new Vector();							// add width vector for create Seq
		for (int fCount = 0; fCount < fileCount; fCount++) {				
			String _catalogWorkFile = "";

			// file name on catalog file on this roop
			_catalogWorkFile = _ppTables.toString() + "_" + new Integer(fCount).toString();								
	
			FileInputStream _fis_catalogfile = new FileInputStream(_catalogWorkFile);
			
			tmpAryList.add(_fis_catalogfile);
		}
		
		//adds DROP and CREATE statements to top if it is create table
		if ( _isTable )
		{
			// Inserted at index 0 so the DROP and CREATE lines come before all catalog parts.
			tmpAryList.add(0,bais); //if drop before create
		}
		Enumeration e = tmpAryList.elements();
		// Reads the parts in order _0, _1, and so on. SequenceInputStream closes each stream when
		// it reaches its end.
		SequenceInputStream sis = new SequenceInputStream(e);

		//Reads Sequence of InputStream
		BufferedReader ir = new BufferedReader(new InputStreamReader(sis,"UTF-8"));			
		String line = null;
		
		// Create writting file
		BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_ppTables.toString()),"UTF-8"));
		
	    // Every line is written with "\n", and the result overwrites _ppTables.
	    while ((line = ir.readLine()) != null) { 			
			// output create_table sentence
			wr.write(line,0,line.length());
			wr.write("\n");
		}
		wr.flush();
		wr.close();

		// This is the return code of the last pddefrev run, so 0 whenever this line is reached.
		return rc;
	}
	
	
	
	/**
	 * 
	 * カタログファイル作成時に、ファイルを最大64行ごとに分割する。
	 * 
	 */
	protected void divCtrlFileOutput(int fileCount,File ctrlFile ,String lineBuf)
	throws IOException, UnsupportedEncodingException{
			// Example: ctrl file "pp.ctl" with index 0 gives "pp.ctl_0".
			String temp = new Integer(fileCount).toString();
			String filename = ctrlFile.toString() + "_" +temp;

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename),"UTF-8"));
			writer.write(lineBuf.toString());
			writer.flush();
			writer.close();
	}	

	/**
	 * STDERRの内容を取得する。
	 */
	public String getStdErrString()
	{
		// Throws NullPointerException if exec has not run.
		return _pddefrev.getStdErrString();	
	}
}
