/*
 * Exports one table's rows to a file by running the pdrorg program in unload mode as an external
 * process. The constructors fix the table name, a CSV path of <dir>/<table>.csv and a control file
 * path in the same directory. exec first writes the control file that names the CSV target. It
 * then builds the command line, choosing the bin form for tables with object columns and the
 * extdat form otherwise, and quoting differently on Windows. getStdErrString reads the error
 * output of the command that exec ran.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.FileAlreadyExistException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * HiRDBのCSVデータファイルをエクスポートするクラス。
 * 
 */
public class HDBExportData
{
	/**
	 * Set to <dir>/<table>.csv; this path is written into the control file that pdrorg reads.
	 */
	protected File _csvFile = null;
	/**
	 * Named after the table by the three-argument constructor, or after ctrlFileName by the
	 * four-argument one.
	 */
	protected File _ctrlFile = null;
	protected String _tableName = null;
	protected String _stdoutMessage = null;
	protected int _returnCode = -1;
	/**
	 * When true, the command uses the bin form with -j and the control file as the ninth argument;
	 * when false, it uses the extdat form with eight arguments.
	 */
	protected boolean _isBlob =false;
	
	//外部コマンド
	ExternalCommand _pdrorg = null;

	/**
	 * コンストラクタ。このコンストラクタでのインスタンス生成は<br>
	 * ファイル名とテーブル名が同じ場合に使用する。<br>
	 * 
	 * @param tableName 出力対象のテーブル名
	 * @param dir 出力ファイル用のディレクトリ
	 * @param isBlob テーブル内にOBJECT型カラムが存在するかどうか true：存在する
	 */
	public HDBExportData(String tableName,String dir, boolean isBlob)
	{
		this(tableName, dir, tableName, isBlob);
	}
	
	/**
	 * コンストラクタ。このコンストラクタでのインスタンス生成は<br>
	 * テーブル名とファイル名が異なる場合に使用する。<br>
	 * 
	 * @param tableName 出力対象のテーブル名
	 * @param dir 出力ファイル用のディレクトリ
	 * @param ctrlFileName 制御ファイル用の名前
	 * @param isBlob テーブル内にOBJECT型カラムが存在するかどうか true：存在する
	 */
	public HDBExportData(String tableName,String dir,String ctrlFileName, boolean isBlob)
	{
		_tableName = tableName;
		_isBlob = isBlob;
		String csvName = tableName + ".csv";
		// File(dir, name) joins the parts with the platform separator, so table T in /tmp gives
		// /tmp/T.csv.
		_csvFile = new File(dir, csvName);
		_ctrlFile = new File(dir, ctrlFileName);
		
	}

	/**
	 * pdrorgコマンドを実行するメソッド。
	 * 
	 * @return int 0:正常終了 0以外:pdrorgコマンドの戻り値
	 * @throws IOException
	 * @throws FileAlreadyExistException
	 */
	public int exec()
	throws IOException, FileAlreadyExistException

	{

		// The control file must exist before pdrorg runs, because its path is the command's last
		// argument; an I/O failure here ends exec before any command runs.
		createCSVControleFile();

		String fs = File.separator;
		// hcmds.home is read from the system properties, and a null value appears as the text null
		// in the program path.
		String hcmdsHome = System.getProperty(HDBConsts.BASE_HOME);
		
		// These are positions in the argument array, which is 9 long for the bin form and 8 long
		// for the extdat form, so option is the last slot in the extdat form.
		int catalog = 0;
		int extdat = 1;
		int blob = 2;
		int bin = 3;
		int prdbexe = 4;
		int null1 = 5;
		int null2 = 6;
		int option = 7;
		int null3 = 8;
		int length = 9;

		String[] cmd = null;
		StringBuffer temp = null;
		//OBJECTカラムがあるテーブルはbin形式、それ以外はextdat形式で出力する
		boolean os = OSInformation.isWindows();
		
		// Example on Linux for table T with object columns: [<home>/HDB/bin/pdrorg, -k, unld, -W,
		// bin, -t, "T", -j, <ctrl>]; without object columns: [<home>/HDB/bin/pdrorg, -k, unld, -W,
		// extdat, -t, "T", <ctrl>].
		if (_isBlob) {
			cmd = new String[length];
			cmd[prdbexe] = "bin";
			cmd[option] = "-j";
			if (os) {
				temp = new StringBuffer();
				// On Windows the control file path is wrapped in double quotes.
				temp.append("\"").append(_ctrlFile.toString()).append("\"");
				cmd[null3] = temp.toString();
			}
			else {
				cmd[null3] = _ctrlFile.toString(); 
			}			
		}
		else {
			cmd = new String[length-1];
			cmd[prdbexe] = "extdat";
			if (os) {
				temp = new StringBuffer();
				temp.append("\"").append(_ctrlFile.toString()).append("\"");
				cmd[option] = temp.toString();
			}
			else {
				cmd[option] = _ctrlFile.toString(); 
			}			
		}
		
		if (OSInformation.isWindows())
		{
			temp = new StringBuffer();
			temp.append(hcmdsHome).append(fs).append("HDB").append(fs).append("BIN").append(fs).append("pdrorg.exe");
			cmd[catalog] = temp.toString();
			
			temp = new StringBuffer();
			// On Windows the table name becomes backslash, quote, name, backslash, quote, so table
			// T is passed as \"T\"; elsewhere it is passed as "T".
			temp.append("\\\"").append(_tableName).append("\\\"");
			cmd[null2] = temp.toString();
		}
		else
		{
			temp = new StringBuffer();
			temp.append(hcmdsHome).append(fs).append("HDB").append(fs).append("bin").append(fs).append("pdrorg");
			cmd[catalog] = temp.toString();
			temp = new StringBuffer();
			temp.append("\"").append(_tableName).append("\"");
			cmd[null2] = temp.toString();
		}
		// These four slots are the same in both forms and are filled after the slots that depend
		// on size and OS.
		cmd[extdat] = "-k";
		cmd[blob] = "unld";
		cmd[bin] = "-W";
		cmd[null1] = "-t";

		_pdrorg = new ExternalCommand(cmd);
		// Returns the pdrorg exit code, which is 0 on success; the command object is kept for
		// getStdErrString.
		return _pdrorg.execute();

	}
	
	
	/**
	 * 制御ファイルを作成する
	 * 
	 * @throws IOException
	 */
	protected void createCSVControleFile()
	throws IOException
	{
		BufferedWriter out = null;	
		String EOLString = "\n";	
		// Opening the stream creates the control file or truncates an existing one; the file is
		// written as UTF-8.
		out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(_ctrlFile.toString()),"UTF-8"));
		StringBuffer sb = new StringBuffer();
		// For /tmp/T.csv the file holds the single line unload "/tmp/T.csv".
		sb.append("unload \"").
			append(_csvFile.toString()).append("\"").
			append(EOLString);
		
		out.write(sb.toString(), 0, sb.toString().length());
		out.flush();
		out.close();
		
	}
	
	/**
	 * STDERRの内容を取得する。
	 */
	public String getStdErrString()
	{
		// _pdrorg is set only by exec, so this must be called after exec.
		return _pdrorg.getStdErrString();	
	}
	
}
