/*
 * Runs a command-line export or import of product database data and authentication data, using a
 * work directory and a jar archive. main checks the arguments, the work and archive paths and the
 * database state, then calls dataexport or dataimport; with the auto option it stops or starts
 * services afterwards. Export gathers version files, an installed-product list, product data and,
 * on the local host, authentication data into the version, pp_data and auth_data subdirectories,
 * then packs them; import unpacks them, checks them against installed and set-up products, and
 * moves the data back. main must set the static _instpath and _isAuto before creating an instance,
 * because the constructor and the work methods read them; every step reports through the shared
 * static logger, and integer result codes flow up to become the process exit status.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbtrans;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFileException;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseService;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove.Hcmdsauthmove;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove.Hcmdsdbmove;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthManagementException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegratedManage;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBstatus;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsbanner.hcmdsIllegalArgumentException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

//--------------------------------------------------------------------------

/**
 * <b>HBase Database Transfer Command class.</b><br>
 *
 */

public class hcmdsdbtrans {
    
    /****************************************************************
     * Parameters
     ****************************************************************/
	
    /** <b>PPｚバージョンサフィックス</b> */
	private static final String PPVRS_EX = "_vrs";
	
    /** <b>PPｚバージョンディレクトリ名</b> */
	private static final String PPVRS_DIR = "version";
	
    /** <b>ＰＰｚデータディレクトリ名</b> */
	private static final String DB_DATA = "pp_data";
	
    /** <b>認証データディレクトリ名</b> */
	private static final String AUTH_DATA = "auth_data";
	
    /** <b>PPｚバージョン取得コマンド名</b> */
	private static final String PPVRS_GETCMD = "hcmdsppvrs";
	
    /** <b>PPｚバージョンチェックコマンド名</b> */
	private static final String PPVRS_CHKCMD = "hcmdsppcheck";
	
    /** <b>PPｚ一覧取得コマンド名</b> */
	private static final String PPINST_CMD = "hcmdsgetname";
	
    /** <b>PPｚ一覧ファイル名</b> */
	private static final String PPINST_LIST = "pp_instlist";
	
    /**
     * Product name of the base itself: putPPvrs writes no version file for it, and dataimport
     * rejects it as a product-type value with code 052003.
     */
    private static final String PPNAME_HBASE = "HiCommandBase";
	
    /** <b>正常終了</b> */
	private static final int COMPLETE = 0;
	
    /** <b>既に削除済み</b> */
	private static final int ALREADY_DELETED = 1;

	/**
	 * Exit codes that startDB, stopService and startService return when the service layer reports
	 * a failure; in decimal they are 233, 234, 235, 237, 238, 239 and 240.
	 */
	private static final int STATE_DB_INTERRUPT = 0xE9;
	private static final int STATE_DBSYS_NOT_EXIST = 0xEA;
	private static final int STATE_DB_NOT_INITIALIZE = 0xEB;
	private static final int STATE_DB_OR_SRV_NOT_START = 0xED;
	private static final int STATE_DB_OR_SRV_NOT_STOP = 0xEE;
	private static final int STATE_DB_NOT_START = 0xEF;
	private static final int STATE_DB_NOT_STOP = 0xF0;
	
	/** <b>HNTRLインスタンス・ディレクトリ</b> */
	protected static String _instpath = null;
	
	/** <b>ログ出力クラス</b> */
	private static hcmdsdbtransLogger _Log = null;


    /****************************************************************
     * Fields
     ****************************************************************/
    
	/** <b>コマンド・ディレクトリ</b> */
	protected File _cmdpath = null;
	
	/** <b>容量チェック用バッファ</b> */
	protected byte[] _capbuff = new byte[10 * 1024 * 1024];
	
	/** <b>自動起動・停止有無</b> */
	protected static boolean _isAuto = false;
	
	/** <b>CIMClient</b> */
	private CIMClient _client = null;
			
    
    /****************************************************************
     * Methods
     ****************************************************************/

	//------------------------------------------------------------------
	/**
	* <b>Main処理</b>.<br>
	*
	* @param args 引数
	* 
	*/

	public static void main (String[] args) {
		
    	// デバッグ・ログファイルを作成する
		_Log = new hcmdsdbtransLogger("hcmdsdbtrans");

		// Process exit status; it stays 255 unless dataexport or dataimport returns a value, so
		// every exception path below ends with exit 255.
		int rtn = 255;
		try {
			// ログ出力(開始)
			_Log.put("main", "KAPM05900-I");
			System.out.println(_Log.getMessageWithID("KAPM05900-I"));

			// インスタンス・ディレクトリ取得
			_instpath = System.getProperty("hcmds.home");

			//引数が指定されていない場合の対処
			if(args.length==0){
				// An empty argument list is raised as an argument error with one empty data item,
				// so the outer catch logs it and prints the usage text.
				String[] irregularData = new String[1];
				irregularData[0] = "";
				throw new hcmdsIllegalArgumentException("000000",irregularData);
			}
			
			// Joins the raw arguments for the log as bracketed, comma-separated items; for
			// example, the arguments {"a","b"} become "[a],[b]".
			StringBuffer output = new StringBuffer();
	    	for (int i = 0; i < args.length; i++) {
	    		if (i != 0) {
	    			output.append(',');
	    		}
	    		output.append('[');
	    		output.append(args[i]);
	    		output.append(']');
	    	}
			String[] param = new String[1];
			param[0] = output.toString();
			_Log.put("main", "KAPM05904-I", param);
			
			// 引数解析
			hcmdsdbtransargument arg = new hcmdsdbtransargument(args);
			// check() validates the option combination and throws hcmdsIllegalArgumentException on
			// a bad set; that exception reaches the outer catch, which prints the usage text.
			arg.check();

			// 自動起動・停止有無
			_isAuto = arg.getAuto();

			// 作業ディレクトリ存在チェック
			// （nullチェックはパラメータチェックで実行）
			try
			{
				// A bad work-path value is logged with its error code and bracketed data, and the
				// process then exits 255 at once without printing usage, unlike the outer argument
				// catch.
				arg.checkFileValue("001", hcmdsdbtransargument.WORKPATH);
			}
			catch (hcmdsIllegalArgumentException e)
			{
				//ログ出力
				String work = e.getCode();
				String[] data1 = e.getData();
				StringBuffer output1 = new StringBuffer();
				for (int i = 0; i < data1.length; i++)
				{
					if (i != 0)
					{
						output1.append(',');
					}
					output1.append('[');
					output1.append((String)data1[i]);
					output1.append(']');
				}
				String data2 = output1.toString();
				String[] Data = new String[2];
				Data[0] = work;
				Data[1] = data2;
    	
				_Log.put("main", "KAPM05903-E", Data);
    				
				// The same two-item array is reused for the console message, which names the
				// failing option and passes null as the second item.
				Data[0] = hcmdsdbtransargument.WORKPATH;
				Data[1] = null;
				System.out.println(_Log.getMessageWithID("KAPM05905-E", Data));
				System.exit(255);
			}
			String workPath = arg.getValue(hcmdsdbtransargument.WORKPATH);
			File workFile = new File(workPath);
			// The mkdirs result is ignored; the checks that follow decide. An existing regular
			// file gives code 002000, a path that could not be created gives 002001, and both exit
			// 255.
			workFile.mkdirs();
			if (workFile.exists())
			{
				if (!workFile.isDirectory())
				{
					String[] param1 = new String[2];
					param1[0] = "002000";
					param1[1] = workPath;
					_Log.put("main", "KAPM05903-E", param1);
					System.out.println(_Log.getMessageWithID("KAPM05924-E"));
					 System.exit(255);
				}
			}
			else
			{
				String[] param1 = new String[2];
				param1[0] = "002001";
				param1[1] = workPath;
				_Log.put("main", "KAPM05903-E", param1);
				System.out.println(_Log.getMessageWithID("KAPM05924-E"));
				 System.exit(255);
			}

			// アーカイブファイル存在チェック
			String archivePath = arg.getValue(hcmdsdbtransargument.FILE);
			// The archive option is optional at this point. Export rejects its absence later with
			// code 005000, and for import its absence means the work directory already holds
			// unpacked data.
			if (archivePath != null)
			{
				// ファイル名が無ければエラー
				try
				{
					// Same reporting as for the work path: a bad file value is logged with its
					// code and data, and the process exits 255 without printing usage.
					arg.checkFileValue("003", hcmdsdbtransargument.FILE);
				}
				catch (hcmdsIllegalArgumentException e)
				{
					//ログ出力
					String work = e.getCode();
					String[] data1 = e.getData();

					StringBuffer output1 = new StringBuffer();
					for (int i = 0; i < data1.length; i++) {
						if (i != 0) {
							output1.append(',');
						}
						output1.append('[');
						output1.append((String)data1[i]);
						output1.append(']');
					}
					String data2 = output1.toString();
					String[] Data = new String[2];
					Data[0] = work;
					Data[1] = data2;
		
					_Log.put("main", "KAPM05903-E", Data);
		    				
					Data[0] = hcmdsdbtransargument.FILE;
					Data[1] = null;
					System.out.println(_Log.getMessageWithID("KAPM05905-E", Data));
					System.exit(255);
				}
	    		
				File archiveFile = new File(archivePath);
				// An archive path that exists must be a regular file. A missing archive passes
				// this check, because export creates the file and dataimport checks existence
				// itself.
				if (archiveFile.exists())
				{
					if (!archiveFile.isFile())
					{
						String[] param1 = new String[2];
						param1[0] = "004000";
						param1[1] = archivePath.toString();
						_Log.put("main", "KAPM05903-E", param1);
						System.out.println(_Log.getMessageWithID("KAPM05920-E"));
						 System.exit(255);
					}
				}
			}

			// HDBセットアップ状態と起動状態確認
			HDBstatus hdbStatus = new HDBstatus();
			// The process exits with 2 if the database is not set up, whether or not the auto
			// option is given.
			if (hdbStatus.isHDBnotsetup()) {
				_Log.put("main", "KAPM05928-E");
				System.out.println(_Log.getMessageWithID("KAPM05928-E"));
				System.exit(2);
			}
			// Without the auto option the database must already be running. With it, dataexport
			// and dataimport bring it up themselves through stopService and startDB.
			if (!_isAuto) {
				if (!hdbStatus.isHDBstart()) {
					_Log.put("main", "KAPM05927-E");
					System.out.println(_Log.getMessageWithID("KAPM05927-E"));
					System.exit(2);
				}
			}
			
			// エクスポートまたはインポート処理
	    	String action = arg.getAction();
	    	// The instance is built only after _instpath is set, so its constructor resolves
	    	// _cmdpath to the bin directory under hcmds.home.
	    	hcmdsdbtrans dbTrans = new hcmdsdbtrans();
	    	if (action.equals(hcmdsdbtransargument.EXPORT)) {
	    		if (archivePath == null)
	    		{
	    			String[] keyOpt = new String[1];
	    			keyOpt[0] = hcmdsdbtransargument.FILE;
	    			// Export without an archive path is raised as an argument error; the outer
	    			// catch prints usage and rtn is still 255.
	    			throw new hcmdsIllegalArgumentException("005000", keyOpt);
	    		}
	    		rtn = dbTrans.dataexport(workPath, archivePath);
	    	} else if (action.equals(hcmdsdbtransargument.IMPORT)) {
	    		String pptype = arg.getValue(hcmdsdbtransargument.PPTYPE);
	    		if (pptype == null)
	    		{
	    			String[] keyOpt = new String[1];
	    			keyOpt[0] = hcmdsdbtransargument.PPTYPE;
	    			throw new hcmdsIllegalArgumentException("006000", keyOpt);
	    		}
	    		// archivePath may be null here; dataimport then reads already-unpacked data
	    		// straight from the work directory.
	    		rtn = dbTrans.dataimport(workPath, archivePath, pptype);
	    	} else {
	    		// An action other than export or import is thrown as a generic exception; the
	    		// outer catch logs it and the process exits 255.
	    		throw new Exception("Action : " + action);
	    	}
	    	
			// 自動起動・停止
			if (rtn == COMPLETE)
			{
				// After a successful import in auto mode, services are stopped, and a non-zero
				// stop result becomes the exit status at once.
				if (_isAuto)
				{
			    	// インポートの場合
			    	if (action.equals(hcmdsdbtransargument.IMPORT)) {
						int stopRtn = dbTrans.stopService();
						// エラーの場合は終了
						if (stopRtn != COMPLETE) {System.exit(stopRtn);}
			    	}
			    	// エクスポートの場合
			    	else if (action.equals(hcmdsdbtransargument.EXPORT)) {
						// After a successful export in auto mode, startService is called. Its
						// success value is ALREADY_DELETED (1), so any other result ends the
						// process with that value as the exit status.
						int startRtn = dbTrans.startService();
						// 失敗の場合は終了
						if (startRtn != ALREADY_DELETED) {System.exit(startRtn);}
			    	}
				}
			}
			
			// 正常終了
			if (rtn == COMPLETE)
			{
				// ログ出力(終了)
		    	_Log.put("main", "KAPM05901-I");
				// The end message is printed only on success; for a non-zero rtn the only console
				// output is what the called method printed.
				System.out.println(_Log.getMessageWithID("KAPM05901-I"));
			}
			
		} catch (hcmdsIllegalArgumentException e) {
    		//ログ出力
			String work = e.getCode();
			// Same bracket-joining format as the argument log above, applied to the exception's
			// data items.
			String[] data1 = e.getData();

			StringBuffer output = new StringBuffer();
			for (int i = 0; i < data1.length; i++) {
				if (i != 0) {
					output.append(',');
				}
				output.append('[');
				output.append((String)data1[i]);
				output.append(']');
			}
			String data2 = output.toString();
			String[] Data = new String[2];
			Data[0] = work;
			Data[1] = data2;

			_Log.put("main", "KAPM05903-E", Data);
    		
    		// Argument errors print a fixed error line followed by the usage text; the exit status
    		// is still rtn, normally 255 at this point.
    		System.out.println(_Log.getMessageWithID("KAPM05902-E"));
			System.out.println(getUsage());
	    } catch (Exception e) {
			// Any other exception, including an unknown action, is logged with its stack trace and
			// ends with exit status rtn.
			_Log.putException("main", "KAPM05909-E", e);
	    	System.out.println(_Log.getMessageWithID("KAPM05909-E"));
	    }	    
		// Every path through main that reaches this line exits here, with 0 only when the export
		// or import method returned COMPLETE.
		System.exit(rtn);
	}


	//------------------------------------------------------------------
	/**
	* <b>コンストラクタ</b>
	*/
	
	public hcmdsdbtrans () {

		// コマンド・ディレクトリ設定
		_cmdpath = new File(_instpath, "bin");

	}


	//------------------------------------------------------------------
	/**
	* <b>エクスポート処理</b>
	*/
	
	public int dataexport (String workPath, String archivePath) {
	
		final String METHOD = "dataexport";
		// rtn also drives the finally block: results 3, 4 and 5 keep the work directory, and every
		// other outcome, success included, empties it.
		int rtn = 255;
		File workPathFile = null;
		try {
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);
			
			// 作業ディレクトリ内部情報取得
			workPathFile = new File(workPath);
			// Export needs an empty work directory so that the archive holds only what this run
			// writes. A non-empty directory gives 4, which also makes finally keep the user's
			// files.
			if (workPathFile.exists())
			{
	    		String[] list = workPathFile.list();
	    		int length = list.length;
	    		if (length != 0)
	    		{
	    			_Log.put(METHOD, "KAPM05925-E");
	    			System.out.println(_Log.getMessageWithID("KAPM05925-E"));
	    			rtn = 4;
	    			return rtn;
	    		}
    		}
    		
    		// アーカイブファイル作成
    		boolean isCreateArchiveFile = false;
    		// Creating the archive file early checks that its location can be written; an
    		// IOException gives 255. createNewFile returns false for an existing file, and that
    		// file is not removed below.
    		File archivePathFile = new File(archivePath);
    		try {
		    	File parentFile = archivePathFile.getParentFile();
		    	if (parentFile != null && !parentFile.exists())
		    	{
		    		// The mkdirs result is not checked here; if the parent is still missing, the
		    		// IOException from createNewFile reports it.
		    		parentFile.mkdirs();
		    	}
    			isCreateArchiveFile = archivePathFile.createNewFile();
    		} catch (IOException ie) {
    			_Log.putException(METHOD, "KAPM05920-E", ie);
    			System.out.println(_Log.getMessageWithID("KAPM05920-E"));
    			rtn = 255;
    			return rtn;
    		}

    		// アーカイブディレクトリ内部情報取得
			if (workPathFile.exists())
			{
	    		// The work directory is checked again. If the archive path lies inside it, the new
	    		// file makes it non-empty and the export would pack its own archive, so code
	    		// 060000 is logged and 255 returned after the file is removed.
	    		String[] list = workPathFile.list();
	    		int length = list.length;
	    		if (length != 0)
	    		{
	    			String[] param =new String[2];
	    			param[0] = "060000";
	    			param[1] = workPath + "," + archivePath;
	    			_Log.put(METHOD, "KAPM05903-E", param);
	    			System.out.println(_Log.getMessageWithID("KAPM05920-E"));
	    			if (isCreateArchiveFile) {
		    			archivePathFile.delete();
		    		}
	    			rtn = 255;
	    			return rtn;
	    		}
    		}
    		
    		// Only a file that this run created is removed, so an archive that already existed
    		// stays in place until jar writes it.
    		if (isCreateArchiveFile) {
    			archivePathFile.delete();
    		}

			// 自動停止
			if (_isAuto)
			{
				// In auto mode, services are stopped first and then only the database is started,
				// so data is read with the database up and the services down; any failure code is
				// returned unchanged.
				rtn = stopService();
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
				// データベース起動
				rtn = startDB();
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
			}

			// ＰＰｚ一覧取得（セットアップされたＰＰｚの一覧となる）
			ArrayList ppList = getDBsetupPPList();
			
			// ＰＰｚバージョン作成
			File vrsPath= new File(workPathFile, PPVRS_DIR);
			// Writes one <product>_vrs file per set-up product into the version directory;
			// putInstallPPList then adds pp_instlist beside them, which getImportPPList reads on
			// import.
			rtn = putPPvrs(ppList, vrsPath);
			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}
   			
			// インストールＰＰｚ一覧ファイル作成
			rtn = putInstallPPList(vrsPath);
			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}
			
			// データ移動
			File ppDataPath= new File(workPathFile, DB_DATA);
			// Product data goes into pp_data through Hcmdsdbmove in the export direction; any
			// failure in that step returns 255.
			rtn = putPPdata(ppList, ppDataPath);
			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}
			File authDataPath= new File(workPathFile, AUTH_DATA);
			// On a host that is not local, putAuthdata returns 0 without creating auth_data, and
			// Archiver then packs only the version and pp_data entries.
			rtn = putAuthdata(authDataPath);
			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}

			// アーカイブファイル作成
			rtn = createArchive(workPathFile, archivePath);

			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}

			// データベース停止は行わない
			
			return COMPLETE;
	
		} finally {
			
			// Cleanup is skipped for 3 (archiver failure), 4 (work directory was not empty) and 5
			// (data too large), so their contents stay available.
			if (rtn != 3 && rtn != 4 && rtn != 5)
			{
				// 作業ファイル削除
				deletework(workPathFile);
				//作業ディレクトリが空になっていない場合コンソールにwarningメッセージを出力
				if(workPathFile.exists()){
					// deletework logs files it cannot delete instead of throwing, so any entries
					// left over print a warning without changing the return code.
					String[] list = workPathFile.list();
					int length = list.length;
					if (length != 0){
						System.out.println(_Log.getMessageWithID("KAPM05929-W"));
					}
				}
			}
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
						
		}

	}


	//------------------------------------------------------------------
	/**
	* <b>インポート処理</b>.<br>
	*
	* @param workPath 作業ディレクトリ
	* 
	* @param archivePath アーカイブファイル名
	* 
	* @param exporttype エクスポート対象
	*     ALL:すべて、ProductName:製品名[,ProductName[...]]
	* 
	* @return 処理結果
	* 
	*/
	
	public int dataimport (String workPath, String archivePath, String exporttype) throws hcmdsIllegalArgumentException{
	
		final String METHOD = "dataimport";
		// rtn drives the finally block: the work directory is emptied only when an archive was
		// given and rtn is not 4.
		int rtn = 255;
		File workPathFile = null;
		try {
			_Log.putStart(METHOD, "KAPM05877-I", null);
			// ログ出力
				
			// 作業ディレクトリ内部チェック
			workPathFile = new File(workPath);
			// Without an archive, the work directory must already hold unpacked data; a missing or
			// empty directory gives 8.
			if (archivePath == null)
			{
				// アーカイブファイル指定なしの場合
				if (!workPathFile.exists())
				{
					_Log.put(METHOD, "KAPM05926-E");
					System.out.println(_Log.getMessageWithID("KAPM05926-E"));
					rtn = 8;
					return rtn;
				} else {
		    		String[] list = workPathFile.list();
		    		int length = list.length;
		    		if (length == 0)
		    		{
		    			_Log.put(METHOD, "KAPM05926-E");
		    			System.out.println(_Log.getMessageWithID("KAPM05926-E"));
		    			rtn = 8;
		    			return rtn;
		    		}
	    		}
			}
			else
			{
				// アーカイブファイル指定ありの場合
				if (workPathFile.exists())
				{
		    		String[] list = workPathFile.list();
		    		int length = list.length;
		    		// With an archive, the work directory must be empty or absent, as for export.
		    		// A non-empty directory gives 4, which makes finally keep the user's files.
		    		if (length != 0)
		    		{
		    			_Log.put(METHOD, "KAPM05925-E");
		    			System.out.println(_Log.getMessageWithID("KAPM05925-E"));
		    			rtn = 4;
		    			return rtn;
		    		}
	    		} else {
	    			// 作業ディレクトリ作成
	    			if (!workPathFile.mkdirs()) {
	    				_Log.put(METHOD, "KAPM05909-E");
			    		System.out.println(_Log.getMessageWithID("KAPM05909-E"));
			    		rtn = 255;
			    		return rtn;
    				}
	    		}
	    		
	    		// アーカイブファイル内部チェック
	    		File archivePathFile = new File(archivePath);
	    		// A missing archive gives 255. Unpacking itself waits until the product-name
	    		// checks below have passed.
	    		if (!archivePathFile.exists())
				{
					_Log.put(METHOD, "KAPM05920-E");
					System.out.println(_Log.getMessageWithID("KAPM05920-E"));
					rtn = 255;
					return rtn;
				}
			}
    		
    		// エクスポート対象チェック
    		ArrayList exporttypeList = new ArrayList();
    		ArrayList exportFullPPNameList = new ArrayList();
    		// Splits exporttype on commas. For "A,B", indexOf finds the comma at 1, so the token
    		// is "A" and start becomes 2; the next search returns -1, so the token is "B" and the
    		// loop ends. An empty token, as in "A,,B", a trailing comma or an empty string, throws
    		// 052000.
    		int offset = 0;
    		int start = offset;
    		String exporttypeTmp;
    		while (offset != -1) {
    			offset = exporttype.indexOf(',', offset);
    			if (offset == -1) {
    				exporttypeTmp = exporttype.substring(start);
    			}
    			else {
    				exporttypeTmp = exporttype.substring(start, offset);
    				start = ++offset;
    			}

    			if (exporttypeTmp.length() == 0)
    			{
	    			String[] keyOpt = new String[2];
	    			keyOpt[0] = hcmdsdbtransargument.PPTYPE;
	    			keyOpt[1] = exporttype;
	    			throw new hcmdsIllegalArgumentException("052000", keyOpt);
    			}
    			String exporttypeFullTmp = HcmdsPPData.getFullName(exporttypeTmp);
    			// Names are deduplicated by full product name, so "A,A", or a short name alongside
    			// its full name, keeps only the first spelling.
    			if (!exportFullPPNameList.contains(exporttypeFullTmp))
    			{
    				exporttypeList.add(exporttypeTmp);
    				exportFullPPNameList.add(exporttypeFullTmp);
    			}
    		}
			if (exporttypeList.size() == 0)
			{
    			String[] keyOpt = new String[2];
    			keyOpt[0] = hcmdsdbtransargument.PPTYPE;
    			keyOpt[1] = exporttype;
    			throw new hcmdsIllegalArgumentException("052001", keyOpt);
			}
			boolean isAll = false;
			// ALL must be the only value, otherwise 052002; the base product's own name is
			// rejected with 052003.
			if (exporttypeList.contains("ALL"))
			{
				isAll = true;
			}
			if (exporttypeList.size() > 1 && isAll)
			{
    			String[] keyOpt = new String[2];
    			keyOpt[0] = hcmdsdbtransargument.PPTYPE;
    			keyOpt[1] = exporttype;
    			throw new hcmdsIllegalArgumentException("052002", keyOpt);
			}
			if (exporttypeList.contains(PPNAME_HBASE))
			{
    			String[] keyOpt = new String[2];
    			keyOpt[0] = hcmdsdbtransargument.PPTYPE;
    			keyOpt[1] = exporttype;
    			throw new hcmdsIllegalArgumentException("052003", keyOpt);
			}
			
			// インストールＰＰｚ一覧取得
			ArrayList ppList = getInstallPPList();
			// エクスポート対象ＰＰｚチェック
			Iterator exporttypeListIte = exporttypeList.iterator();
			// One-item array reused as message data for every product reported in the checks
			// below.
			String[] exporttypeOption = new String[1];
			String includeNotInstpp = null;
			// Every named product must be installed on this host. Each missing one is reported
			// before 6 is returned, so the user sees all of them together; includeNotInstpp only
			// records that at least one was missing.
			while (!isAll && exporttypeListIte.hasNext())
			{
				String pptypeTmp = (String)exporttypeListIte.next();
				String pphukTmp = HcmdsPPData.getFullName(pptypeTmp);
				if (!ppList.contains(pphukTmp))
				{
					exporttypeOption[0] = pptypeTmp;
					_Log.put(METHOD, "KAPM05913-E", exporttypeOption);
					includeNotInstpp = _Log.getMessageWithID("KAPM05913-E", exporttypeOption);
					System.out.println(includeNotInstpp);
				}
			}
			if (!isAll && includeNotInstpp != null)
			{
				rtn = 6;
				return rtn;
			}

			// The archive is unpacked only after the name checks pass; a non-zero result from
			// unArchive, 3 or 255, is returned, and finally then empties the work directory.
			if (archivePath != null)
			{
				// 解凍
				rtn = unArchive(workPathFile, archivePath);
				//解凍に失敗した場合
				if (rtn != COMPLETE){
					return rtn;
				}
			}
			
    		// 認証データとファイル出力元選択チェック
			File authPathFile = new File(workPathFile, AUTH_DATA);
			// The presence of auth data must match the host: auth_data absent on the local host
			// gives 9, and auth_data present on a host that is not local gives 10.
			if (!authPathFile.exists() && CommonUtilities.isLocalHost())
			{
				_Log.put(METHOD, "KAPM05916-E", null);
    			System.out.println(_Log.getMessageWithID("KAPM05916-E"));
				rtn = 9;
				return rtn;
			}
			if (authPathFile.exists() && !CommonUtilities.isLocalHost())
			{
				_Log.put(METHOD, "KAPM05915-E", null);
    			System.out.println(_Log.getMessageWithID("KAPM05915-E"));
				rtn = 10;
				return rtn;
			}
			// ＰＰｚバージョンチェック（ファイル取得元のＰＰｚ一覧取得）
			File vrsPath= new File(workPathFile, PPVRS_DIR);
			
			//インポート対象のＰＰｚ一覧を取得
			ArrayList ppListConf = getImportPPList(vrsPath);

			// null means getImportPPList found neither a pp_instlist file nor any _vrs file, or
			// failed to read the list; this is reported as 8.
			if (ppListConf == null) {
				rtn = 8;
				return rtn;
			}

			// インポート対象ＰＰｚチェック
			exporttypeListIte = exporttypeList.iterator();
			includeNotInstpp = null;
			// Each named product must also appear in the archive's product list. Missing ones are
			// all reported, then 5 is returned.
			while (!isAll && exporttypeListIte.hasNext())
			{
				String pptypeTmp = (String)exporttypeListIte.next();
				String pphukTmp = HcmdsPPData.getFullName(pptypeTmp);
				if (!ppListConf.contains(pphukTmp))
				{
					exporttypeOption[0] = pptypeTmp;
					_Log.put(METHOD, "KAPM05914-E", exporttypeOption);
					includeNotInstpp = _Log.getMessageWithID("KAPM05914-E", exporttypeOption);
					System.out.println(includeNotInstpp);
				}
			}
			if (!isAll && includeNotInstpp != null)
			{
				rtn = 5;
				return rtn;
			}
			ArrayList ppListTmp = null;
			// For ALL, the import set is the products that are both in the archive and installed;
			// archive products that are not installed are reported as information and skipped. For
			// example, archive {A,B} and installed {B,C} give {B}. If nothing remains, 0 is
			// returned without touching data.
			if (isAll)
			{
				// ＰＰｚ一覧比較（取得元ＰＰｚ一覧とインストールＰＰｚ一覧の共通部分）
				ppListTmp = new ArrayList();
				Iterator ppListConfIte = ppListConf.iterator();
				while (ppListConfIte.hasNext())
				{
					String pptypeTmp = (String)ppListConfIte.next();
					if (ppList.contains(pptypeTmp))
					{
						ppListTmp.add(pptypeTmp);
					}
					else
					{
						exporttypeOption[0] = pptypeTmp;
						_Log.put(METHOD, "KAPM05912-I", exporttypeOption);
						System.out.println(_Log.getMessageWithID("KAPM05912-I", exporttypeOption));
					}
				}
				if (ppListTmp.size() == 0)
				{
					rtn = 0;
					return rtn;
				}
				// exportFullPPNameList now holds the ALL result, so DeleteAuthdata keeps the auth
				// data of exactly these products and deletes it for the other archive products.
				exportFullPPNameList = ppListTmp;
			}
			else
			{
				// 指定されたＰＰｚをインポート対象とする
				ppListTmp = exporttypeList;
			}

			// ＰＰｚバージョンチェック（前半）
			ArrayList dbAccessUserList = getDBsetupPPList();
			// dbAccessUserList holds the products whose database is set up; chkPPvrs checks only
			// those and skips the rest without a message.
			rtn = chkPPvrs(ppListTmp, vrsPath, dbAccessUserList);

			// 失敗の場合は戻る
			if (rtn != COMPLETE) {return rtn;}

			// 自動停止
			if (_isAuto)
			{
				// Same stop-then-start-database sequence as in export, run only after all version
				// checks have passed.
				rtn = stopService();
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
				// データベース起動
				rtn = startDB();
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
			}
			
			// データ移動
	    	// データファイル内部情報取得
			File ppDataPath= new File(workPathFile, DB_DATA);
    		// A pp_data directory that is missing (null list) or empty gives 8; the missing case
    		// logs the version path as its message data.
    		String[] ppDataList = ppDataPath.list();
			if (ppDataList == null)
			{
    			String[] errOpt = new String[1];
    			errOpt[0] = vrsPath.toString();
    			_Log.put(METHOD, "KAPM05926-E", errOpt);
    			System.out.println(_Log.getMessageWithID("KAPM05926-E"));
				rtn = 8;
				return rtn;
			}
    		if (ppDataList.length == 0)
    		{
    			_Log.put(METHOD, "KAPM05926-E");
    			System.out.println(_Log.getMessageWithID("KAPM05926-E"));
				rtn = 8;
				return rtn;
    		}

    		// インポート対象ＰＰｚリスト作成
    		ArrayList targetList = new ArrayList();
    		// Narrows the import set to set-up products. Names stay as the user gave them, while
    		// membership is tested on full names; if none remain, the product-data step is skipped
    		// and auth data still runs.
    		Iterator ppListTmpIte = ppListTmp.iterator();
    		while (ppListTmpIte.hasNext()) {
    			String pphukTmp = (String)ppListTmpIte.next();
    			String pphukTmp2 = HcmdsPPData.getFullName(pphukTmp);
    			if (dbAccessUserList.contains(pphukTmp2)) {
    				targetList.add(pphukTmp);
    			}
    		}

    		if (targetList.size() > 0)
    		{
    			// 処理
				rtn = getPPdata(targetList, ppDataPath);
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
    		}

    		// データファイル内部情報取得
    		String[] authDataList = authPathFile.list();
    		// A null list means there is no auth_data directory, so the whole auth step is
    		// skipped, which the host check above allows only for a host that is not local.
    		if (authDataList != null)
    		{
    			// An empty auth_data gives 8. Otherwise the auth data is imported, auth data is
    			// then deleted for archive products not in the import set, and the CIM connection
    			// is released, stopping at the first non-zero result.
    			if (authDataList.length == 0)
	    		{
	    			_Log.put(METHOD, "KAPM05926-E");
	    			System.out.println(_Log.getMessageWithID("KAPM05926-E"));
					rtn = 8;
					return rtn;
	    		}
    			// 処理
				rtn = getAuthdata(authPathFile);
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
				// 認証データ削除
				rtn = DeleteAuthdata(ppListConf, exportFullPPNameList);
				// 失敗の場合は戻る
				if (rtn != COMPLETE) {return rtn;}
		
				//認証ピア情報レポジトリ開放
				int releaseresult = releaseCIMClient();
				//認証ピア情報レポジトリ開放に失敗した場合Exit
				if (releaseresult != COMPLETE)
				{
					// System.exit does not return, so when the release fails, this finally block's
					// cleanup and end log do not run.
					System.exit(releaseresult);
				}
    		}

			// 正常終了
			return COMPLETE;
				
		} catch (hcmdsIllegalArgumentException e) {
			// Argument errors are rethrown so that main logs them and prints the usage text.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged and mapped to 255; the finally block still runs
			// cleanup.
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		} finally {
			// Without an archive, the work directory was supplied already filled by the user, so
			// it is never emptied.
			if (archivePath != null && rtn != 4)
			{
				// 作業ファイル削除
				deletework(workPathFile);
				//作業ディレクトリが空になっていない場合コンソールにwarningメッセージを出力
				if(workPathFile.exists()){
					String[] list = workPathFile.list();
					int length = list.length;
					if (length != 0){
						System.out.println(_Log.getMessageWithID("KAPM05929-W"));
					}
				}
			}
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}

	}


	//------------------------------------------------------------------
	/**
	* <b>ＰＰｚ一覧取得</b>.<br>
	*
	* @return DBユーザ一覧
	* 
	*/
	
	protected ArrayList getDBsetupPPList ()
	{
		final String METHOD = "getDBsetupPPList";
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// セットアップされたＰＰｚのＤＢユーザ一覧取得
			Vector v = new Vector();
			try
			{
				// Any failure reading the set-up parameters is swallowed and leaves the empty
				// vector, so the caller gets an empty list rather than an error.
				v = hcmdsGetSys.getParameterMap(_instpath);
			}
			catch (Exception e){}
			// Publishes the vector in Hcmdsdbmove's static _hcmdsInstalledPP as shared state; each
			// call replaces it, so the latest call's result is what that field holds.
			Hcmdsdbmove._hcmdsInstalledPP = v;
			Enumeration velements = v.elements();
			ArrayList ppList = new ArrayList();
			while (velements.hasMoreElements())
			{
				// Each element is taken as a map whose APPLICATION entry is the product name; an
				// element of another type would throw ClassCastException.
				String pptypeTmp = (String)((HashMap) velements.nextElement()).get("APPLICATION");
				ppList.add(pptypeTmp);
			}
			return ppList;
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}

	
	//------------------------------------------------------------------
	/**
	* <b>インポート元作業ディレクトリ上のＰＰｚバージョンファイル一覧取得</b>.<br>
	* （インストールされていないＰＰｚのバージョンファイルも含むので注意）
	*
	* @param vrsPath ＰＰｚバージョンファイル格納ディレクトリ
	* 
	* @return ＰＰｚ一覧
	* 
	*/
	
	protected ArrayList getImportDBList (File vrsPath)
	{
		final String METHOD = "getImportDBList";
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

				// バージョンディレクトリ内部チェック
			String[] vrsdir = vrsPath.list();
			// A missing directory (null list) or an empty one returns null with a console message;
			// the caller turns null into result 8.
			if (vrsdir == null)
			{
				_Log.put(METHOD, "KAPM05926-E");
				System.out.println(_Log.getMessageWithID("KAPM05926-E"));
				return null;
			}
			if (vrsdir.length == 0)
			{
				_Log.put(METHOD, "KAPM05926-E");
				System.out.println(_Log.getMessageWithID("KAPM05926-E"));
				return null;
			}

			// バージョンディレクトリ内容確認
			// ＊＊＊_vrsの＊＊＊を切り出し
			ArrayList ppList = new ArrayList();
			// Keeps only the names that end in _vrs, with the suffix removed; for example,
			// "ABC_vrs" becomes "ABC". Other files such as pp_instlist are ignored, and an empty
			// result returns null.
			for (int l = 0; l < vrsdir.length; l++) {
				if (vrsdir[l].endsWith(PPVRS_EX)) {
					int indexTmp = vrsdir[l].length() - PPVRS_EX.length();
					String pptypeTmp = vrsdir[l].substring(0, indexTmp);
					ppList.add(pptypeTmp);
				}
			}
			if (ppList.size() == 0)
			{
				_Log.put(METHOD, "KAPM05926-E");
				System.out.println(_Log.getMessageWithID("KAPM05926-E"));
				return null;
			}
			
			return ppList;
			
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}
	

	//------------------------------------------------------------------
	/**
	* <b>ＰＰｚバージョン情報作成</b>.<br>
	*
	* @param pplist ＰＰｚ一覧
	* 
	* @param vrsPath ＰＰｚバージョンファイル格納ディレクトリ
	* 
	*/
	
	protected int putPPvrs (ArrayList pplist, File vrsPath)
	{
		final String METHOD = "putPPvrs";
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 作業ファイルコマンドフルパス
			String cmdName = null;
			// Generic version command under the bin directory; on Windows it gets .exe and quotes
			// so that paths with spaces survive as one argument.
			if (OSInformation.isWindows()) {
				File fullpathTmp = new File(_cmdpath, PPVRS_GETCMD + ".exe");
				cmdName = "\"" + fullpathTmp.toString() + "\"";
			} else {
				cmdName = new File(_cmdpath, PPVRS_GETCMD).toString();
			}
			
			//バージョンディレクトリ作成
			if (!vrsPath.mkdirs()) {
				_Log.put(METHOD, "KAPM05909-E");
	    		System.out.println(_Log.getMessageWithID("KAPM05909-E"));
	    		return 255;
			}

			// ＰＰｚ順にバージョン作成
			for (int i = 0; i < pplist.size(); i++) {
				String pptype = (String)pplist.get(i);

				// HiCommandBaseのバージョン作成はスキップ
				if (pptype.compareTo(PPNAME_HBASE) == 0) {
					continue;
				}

				// 作業ファイルコマンドフルパス作成
				String ppcmdName = PPVRS_GETCMD + "_" + pptype;
				File cmdFile = null;
				String fullcmdName = null;
				File vrsfile = new File(vrsPath, pptype + PPVRS_EX);
				String fullvrsfile = null;
				String[] command = null;
				if (OSInformation.isWindows()) {
					cmdFile = new File(_cmdpath, ppcmdName + ".exe");
					fullcmdName = "\"" + cmdFile.toString() + "\"";
					fullvrsfile = "\"" + vrsfile.toString() + "\"";
				} else {
					cmdFile = new File(_cmdpath, ppcmdName);
					fullcmdName = cmdFile.toString();
					fullvrsfile = vrsfile.toString();
				}

				if (cmdFile.isFile()) {
					command = new String[2];
					command[0] = fullcmdName;
					command[1] = fullvrsfile;
				} else {
					command = new String[3];
					command[0] = cmdName;
					command[1] = pptype;
					command[2] = fullvrsfile;
				}

				ExternalCommand extcmd = new ExternalCommand(command);
				// The exit code is not used to decide success; only the existence of the version
				// file is. When the file is missing, the command, code and output are logged and 1
				// is returned at the first such product.
				int rtn = extcmd.execute();

				//コマンド実行に失敗し、バージョンファイルが作製されなかった場合、失敗する。
				if (!vrsfile.exists()) {
					String[] param1 = new String[1];
					param1[0] = pptype;
					_Log.put(METHOD, "KAPM05910-E", param1);
		    		System.out.println(_Log.getMessageWithID("KAPM05910-E", param1));

					String[] param = new String[1];
					param[0] = "command : " + command[0]; _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "rtn = " + rtn; _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "stdOut = " + extcmd.getStdOutString(); _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "stdErr = " + extcmd.getStdErrString(); _Log.put(METHOD, "KAPM05939-E", param);
					return 1;
				}
			}
			
			return 0;
	
		} catch (IOException e) {
			// An IOException from starting or running a command gives 255.
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		return 255;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}

	
	//------------------------------------------------------------------
	/**
	* <b>ＰＰｚバージョンチェック実行</b>.<br>
	*
	* @param pplist ＰＰｚ一覧
	* 
	* @param vrsPath ＰＰｚバージョンファイル格納ディレクトリ
	* 
	* @param dbAccessUserList セットアップされたＰＰｚ一覧
	* 
	*/
	
	protected int chkPPvrs (ArrayList pplist, File vrsPath, ArrayList dbAccessUserList)
	{
		final String METHOD = "chkPPvrs";
		boolean isError = false;
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 作業ファイルコマンドフルパス
			String cmdName = null;
			if (OSInformation.isWindows()) {
				File fullpathTmp = new File(_cmdpath, PPVRS_CHKCMD + ".exe");
				cmdName = "\"" + fullpathTmp.toString() + "\"";
			} else {
				cmdName = new File(_cmdpath, PPVRS_CHKCMD).toString();
			}
			
			// ＰＰｚ順にバージョンチェック
			for (int i = 0; i < pplist.size(); i++) {
				String pptype = (String)pplist.get(i);
				String pphuktmp = HcmdsPPData.getFullName(pptype);
				// Products whose database is not set up are skipped, so their version files are
				// never checked.
				if (!dbAccessUserList.contains(pphuktmp)) {
					continue;
				}

				// Unlike putPPvrs, the command name and the version file here use the full product
				// name, while messages use the name as the caller passed it.
				String ppcmdName = PPVRS_CHKCMD + "_" + pphuktmp;
				File cmdFile = null;
				String fullcmdName = null;
				File vrsfile = new File(vrsPath, pphuktmp + PPVRS_EX);
				String fullvrsfile = null;
				String[] command = null;
				if (OSInformation.isWindows()) {
					cmdFile = new File(_cmdpath, ppcmdName + ".exe");
					fullcmdName = "\"" + cmdFile.toString() + "\"";
					fullvrsfile = "\"" + vrsfile.toString() + "\"";
				} else {
					cmdFile = new File(_cmdpath, ppcmdName);
					fullcmdName = cmdFile.toString();
					fullvrsfile = vrsfile.toString();
				}

				if (cmdFile.isFile()) {
					command = new String[2];
					command[0] = fullcmdName;
					command[1] = fullvrsfile;
				} else {
					command = new String[3];
					command[0] = cmdName;
					command[1] = pphuktmp;
					command[2] = fullvrsfile;
				}
				
				ExternalCommand extcmd = new ExternalCommand(command);
				int rtn = extcmd.execute();
				// Exit code 1 is reported with KAPM05911-E and recorded, and the loop goes on so
				// that every such product is shown; the method then returns 7. Any other non-zero
				// code logs the command details and returns 1 at once.
				if (rtn == 1) {
					String[] param1 = new String[1];
					param1[0] = pptype;
					_Log.put(METHOD, "KAPM05911-E", param1);
		    		System.out.println(_Log.getMessageWithID("KAPM05911-E", param1));
					isError = true;
				} else if (rtn != 0) {
					String[] param1 = new String[1];
					param1[0] = pptype;
					_Log.put(METHOD, "KAPM05910-E", param1);
		    		System.out.println(_Log.getMessageWithID("KAPM05910-E", param1));

					String[] param = new String[1];
					param[0] = "command : " + command[0]; _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "rtn = " + rtn; _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "stdOut = " + extcmd.getStdOutString(); _Log.put(METHOD, "KAPM05939-E", param);
					param[0] = "stdErr = " + extcmd.getStdErrString(); _Log.put(METHOD, "KAPM05939-E", param);
					return 1;
				}
			}
	
			if (isError) {
				return 7;
			} else {
				return 0;
			}

		} catch (IOException e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		return 255;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}
	
	
	//------------------------------------------------------------------
	/**
	* <b>認証データ削除</b>.<br>
	*
	* @param positiveuserlist 認証データ操作対象ＰＰｚ
	* 
	* @param negativeuserlist 認証データ操作対象外ＰＰｚ
	* 
	* @return 処理結果
	* 
	*/
	
	protected int DeleteAuthdata (ArrayList positiveuserlist, ArrayList negativeuserlist)
	{
		final String METHOD = "DeleteAuthdata";
		// rtn keeps the largest failure code returned by deleteAuthData; it stays 0 when every
		// deletion returns 0 or 1.
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

		    // HSSOContext の生成（インターナルユーザ認証）
			String internalID = "hbaspeer";
			// A fixed internal user ID and password string build the HSSOContext that
			// IntegratedManage uses for the deletions.
			String internalPwd = " INTERNAL <HBASE_PASSWORD>";
			HSSOContext context = new HSSOContext(internalID, internalPwd, null);
	    	
      		// IntegratedManageの生成
		    IntegratedManage manage = new IntegratedManage(context);

			String[] errOpt = new String[1];

			Iterator ite = positiveuserlist.iterator();
			while (ite.hasNext())
			{
				String acl = (String)ite.next();
				// Deletes auth data for each product in the positive list that is not in the
				// negative list. For example, positive {A,B,C} and negative {B} delete the data of
				// A and C.
				if (!negativeuserlist.contains(acl))
				{
					int deleteRtn = manage.deleteAuthData(acl);
					
					// Results 0 and 1 are both logged with KAPM05932-I. Any other value prints an
					// error and is folded in with Math.max, so results 3 and then 2 leave rtn at
					// 3; the loop continues after a failure.
					if (deleteRtn == 0)
					{
						errOpt[0] = acl;
						_Log.put(METHOD, "KAPM05932-I", errOpt);
					}
					else if (deleteRtn == 1)
					{
						errOpt[0] = acl;
						_Log.put(METHOD, "KAPM05932-I", errOpt);
					}
					else
					{
						_Log.put(METHOD, "KAPM05909-E");
						System.out.println(_Log.getMessageWithID("KAPM05909-E"));
						rtn = Math.max(rtn, deleteRtn);
					}
				}
			}
			
			return rtn;
	    	
		} catch (AuthManagementException e) {
			// Every exception type caught here, including context or manager creation failures, is
			// logged with its stack trace and gives 255.
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		} catch (HSSOIllegalArgumentException e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		} catch (IOException e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		} catch (Exception e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		}
    	finally
    	{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
    	}
	}
	
	//------------------------------------------------------------------
	/**
	* <b>認証データ移動</b>.<br>
	*
	* @param targetpath 保存先ディレクトリ
	* 
	* @return 処理結果
	* 
	*/
	
	protected int putAuthdata (File targetpath)
	{
		final String METHOD = "putAuthdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);
			//プライマリサーバの場合のみ処理を実行
			if(!CommonUtilities.isLocalHost())
			{
				return rtn;
			}

			// 開始メッセージ
			String[] authopt = new String[1];
			authopt[0] = "The Authentication data";
			_Log.putException(METHOD, "KAPM05930-I", authopt);
			System.out.println(_Log.getMessageWithID("KAPM05930-I", authopt));
			
			// false selects the export direction of Authdata, writing into targetpath.
			rtn = Authdata(targetpath, false);
			
			if (rtn == 0)
			{
				_Log.putException(METHOD, "KAPM05931-I", authopt);
				System.out.println(_Log.getMessageWithID("KAPM05931-I", authopt));
			}
			
			return rtn;
			
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}

	
	//------------------------------------------------------------------
	/**
	* <b>認証データバックアップ移行呼び出し</b>.<br>
	*
	* @param targetpath 保存先ディレクトリ
	* 
	* @return 処理結果
	* 
	*/
	
	protected int getAuthdata (File targetpath)
	{
		final String METHOD = "getAuthdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 開始メッセージ
			String[] authopt = new String[1];
			authopt[0] = "The Authentication data";
			_Log.putException(METHOD, "KAPM05937-I", authopt);
			System.out.println(_Log.getMessageWithID("KAPM05937-I", authopt));
			
			// true selects the import direction of Authdata, reading from targetpath.
			rtn = Authdata(targetpath, true);
			
			if (rtn == 0)
			{
				_Log.putException(METHOD, "KAPM05938-I", authopt);
				System.out.println(_Log.getMessageWithID("KAPM05938-I", authopt));
			}
			
			return rtn;
			
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
	}

	
	//------------------------------------------------------------------
	/**
	* <b>認証データバックアップ移行処理</b>.<br>
	*
	* @param targetpath 移行後ファイル名
	* 
	* @param isImport 移行方向が取得の場合はtrue
	* 
	* @return 処理結果
	* 
	*/
	
	protected int Authdata (File targetpath, boolean isImport)
	{
		final String METHOD = "Authdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// オプション設定
			Hcmdsauthmove authmove = new Hcmdsauthmove();
			// Hcmdsauthmove.main_loop does the transfer in the direction given by isImport; this
			// method returns only 0 or, on any exception, 255.
			authmove.main_loop(isImport, targetpath.toString());

			return rtn;

		} catch (Exception e) {
			
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;

    	}
    	finally
    	{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
    	}
	}


	//------------------------------------------------------------------
	/**
	* <b>データ移動</b>.<br>
	*
	* @param ppList 移動対象ＰＰｚ一覧
	* 
	* @param targetpath 保存先ディレクトリ
	* 
	* @return 処理結果
	* 
	*/
	
	protected int putPPdata (ArrayList ppList, File targetpath)
	{
		final String METHOD = "putPPdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 開始メッセージ
			String[] ppopt = new String[1];
			ppopt[0] = "The Application data";
			_Log.putException(METHOD, "KAPM05930-I", ppopt);
			System.out.println(_Log.getMessageWithID("KAPM05930-I", ppopt));
			
			// false selects the export direction of PPdata, writing each listed product's data
			// under targetpath.
			rtn = PPdata(ppList, targetpath, false);
			
			if (rtn == 0)
			{
				_Log.putException(METHOD, "KAPM05931-I", ppopt);
				System.out.println(_Log.getMessageWithID("KAPM05931-I", ppopt));
			}
			
			return rtn;
			
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}
			
	
	//------------------------------------------------------------------
	/**
	* <b>データ移動</b>.<br>
	*
	* @param ppList 取得対象ＰＰｚ一覧
	* 
	* @param srcpath データ検索ディレクトリ
	* 
	* @return 処理結果
	* 
	*/
	
	protected int getPPdata(ArrayList ppList, File srcpath)
	{
		final String METHOD = "getPPdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 開始メッセージ
			String[] ppopt = new String[1];
			ppopt[0] = "The Application data";
			_Log.putException(METHOD, "KAPM05937-I", ppopt);
			System.out.println(_Log.getMessageWithID("KAPM05937-I", ppopt));
			
			// true selects the import direction of PPdata, reading each listed product's data from
			// srcpath.
			rtn = PPdata(ppList, srcpath, true);
			
			if (rtn == 0)
			{
				_Log.putException(METHOD, "KAPM05938-I", ppopt);
				System.out.println(_Log.getMessageWithID("KAPM05938-I", ppopt));
			}
			
			return rtn;
			
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}
			
	
	//------------------------------------------------------------------
	/**
	* <b>データ移行処理</b>.<br>
	*
	* @param ppList 移動対象ＰＰｚ一覧
	* 
	* @param path パス
	* 
	* @param isImport 移行方向が取得の場合はtrue
	* 
	* @return 処理結果
	* 
	*/
	
	protected int PPdata (ArrayList ppList, File path, boolean isImport)
	{
		final String METHOD = "Authdata";
		int rtn = 0;
			
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// オプション設定
			Hcmdsdbmove dbmove = new Hcmdsdbmove();
			// Hcmdsdbmove.main_loop gets an iterator over the product names, the direction and the
			// path; any exception gives 255, otherwise 0.
			dbmove.main_loop(ppList.iterator(), isImport, path.toString());

			return rtn;

		} catch (Exception e) {
			
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;

    	}
    	finally
    	{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
    	}
	}


	//------------------------------------------------------------------
	/**
	* <b>アーカイブファイル作成</b>.<br>
	*
	* @param workPath 作業ディレクトリ
	* 
	* @param archivePath アーカイブファイル名
	* 
	* @return 処理結果
	* 
	*/
	
	protected int createArchive (File workPath, String archivePath)
	{
		final String METHOD = "createArchive";
		int rtn = 0;

		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 容量チェック
			long capacity = fileCapacity(workPath);

			// 2147483648 is 2^31 bytes, that is 2 GiB; a size at or above it gives 5, which also
			// makes dataexport keep the work directory.
			if (capacity >= 2147483648L)
			{
				// 2GB以上の場合
				_Log.putException(METHOD, "KAPM05923-E");
				System.out.println(_Log.getMessageWithID("KAPM05923-E"));
				rtn = 5;
				return rtn;
			}

			// アーカイブ作成の場合
			_Log.putException(METHOD, "KAPM05933-I");
			System.out.println(_Log.getMessageWithID("KAPM05933-I"));
			// false makes Archiver build the archive; its 0, 3 or 255 is passed back unchanged,
			// and the completion message appears only for 0.
			rtn = Archiver(archivePath, workPath, false);
			if (rtn == 0)
			{
				_Log.putException(METHOD, "KAPM05934-I");
				System.out.println(_Log.getMessageWithID("KAPM05934-I"));
			}

			return rtn;
							
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}
			
	
	//------------------------------------------------------------------
	/**
	* <b>アーカイブファイル解凍</b>.<br>
	*
	* @param workPath 作業ディレクトリ
	* 
	* @param archivePath アーカイブファイル名
	* 
	* @return 処理結果
	* 
	*/
	
	protected int unArchive (File workPath, String archivePath)
	{
		final String METHOD = "unArchive";
		int rtn = 0;

		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// アーカイブ解凍の場合
			_Log.putException(METHOD, "KAPM05935-I");
			System.out.println(_Log.getMessageWithID("KAPM05935-I"));
			rtn = Archiver(archivePath, workPath, true);
			if (rtn == 0)
			{
				// Extraction that succeeded but left the work directory empty is treated as an
				// unpacking failure and gives 3.
				if (workPath.list().length == 0)
				{
					// 作業ファイル無し
					_Log.put(METHOD, "KAPM05921-E");
					System.out.println(_Log.getMessageWithID("KAPM05921-E"));
					rtn = 3;
				}
				else
				{
					_Log.putException(METHOD, "KAPM05936-I");
					System.out.println(_Log.getMessageWithID("KAPM05936-I"));
				}
			}

			return rtn;
							
		}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}


	//------------------------------------------------------------------
	/**
	* <b>アーカイブファイル内部</b>.<br>
	*
	* @param archivePath アーカイブファイル名
	* 
	* @param workPath 作業ディレクトリ
	* 
	* @param isextract 解凍の場合はtrue
	* 
	* @return 処理結果
	* 
	*/
	
	protected int Archiver (String archivePath, File workPath, boolean isextract)
	{
		final String METHOD = "Archiver";
		int rtn = 255;
		
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// コマンド取得
			File jredir = new File(_instpath, "jdk");
			File bindir = new File(jredir, "bin");
			File jarFile = null;
			String jarName = null;
			String arcFile = null;
			String[] command = null;
			if (OSInformation.isWindows()) {
				jarFile = new File(bindir, "jar.exe");
				jarName = "\"" + jarFile.toString() + "\"";
				arcFile = "\"" + archivePath + "\"";
			} else {
				jarName = new File(bindir, "jar").toString();
				arcFile = archivePath;
			}
			// Extraction runs jar xf <archive>. Creation runs jar cf <archive> version pp_data,
			// adding auth_data only when that directory exists, so the array is five or six
			// entries long.
			if (isextract) {
				command = new String[3];
				command[1] = "xf";
			} else {
				File authdir = new File(workPath, AUTH_DATA);
				if (authdir.exists()) {
					command = new String[6];
					command[5] = AUTH_DATA;
				} else {
					command = new String[5];
				}
				command[1] = "cf";
				command[3] = PPVRS_DIR;
				command[4] = DB_DATA;
			}
			command[0] = jarName;
			command[2] = arcFile;

			// The command runs with the work directory as its working directory, so the relative
			// entry names above refer to the subdirectories in it.
			ExternalCommand extcmd = new ExternalCommand(command, workPath);
			rtn = extcmd.execute();
			// Any non-zero exit code is logged with the command, code and output, then mapped to
			// 3; exceptions give 255.
			if (rtn == 0) {
				return 0;
			} else if (isextract) {
				_Log.put(METHOD, "KAPM05921-E");
				System.out.println(_Log.getMessageWithID("KAPM05921-E"));
			} else {
				_Log.put(METHOD, "KAPM05922-E");
				System.out.println(_Log.getMessageWithID("KAPM05922-E"));
			}

			String[] param = new String[1];
			param[0] = "command : " + command[0]; _Log.put(METHOD, "KAPM05939-E", param);
			param[0] = "rtn = " + rtn; _Log.put(METHOD, "KAPM05939-E", param);
			param[0] = "stdOut = " + extcmd.getStdOutString(); _Log.put(METHOD, "KAPM05939-E", param);
			param[0] = "stdErr = " + extcmd.getStdErrString(); _Log.put(METHOD, "KAPM05939-E", param);

			rtn = 3;
			return rtn;
			
		} catch (Exception e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		rtn = 255;
    		return rtn;
		}
    	finally
    	{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
    	}
		
	}


	//------------------------------------------------------------------
	/**
	* <b>作業ファイル削除</b>.<br>
	*
	* @param workPath 作業ディレクトリ
	* 
	*/
	
	protected void deletework (File workPath)
	{
		final String METHOD = "deletework";

		try{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// A missing path or a regular file is left untouched; only the contents of a directory
			// are removed.
			if (!workPath.exists())
			{
				return;
			}
			if (!workPath.isDirectory())
			{
				return;
			}

    		// An empty directory returns at once; this method never removes workPath itself, so
    		// callers that check it afterwards find an empty directory.
    		String[] workList = workPath.list();
    		if (workList.length == 0)
			{
    			return;
			}

			// Subdirectories are emptied first, then each entry is deleted with HBaseDeleteFile. A
			// failure is logged with the path and the loop continues with the next entry.
			for (int i = 0; i < workList.length; i++) {
				File fileTmp = new File(workPath, workList[i]);
				if (fileTmp.isDirectory())
				{
					deletework(fileTmp);
				}
				try
				{
					HBaseDeleteFile.delfile(fileTmp.toString());
				}
				catch (HBaseDeleteFileException e)
				{
		   			String[] param =new String[1];
		    		param[0] = fileTmp.toString();
					_Log.put(METHOD, "KAPM05939-E", param);
				}
			}
			
			return;
			
		} finally {
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}

	}
	
	
	//------------------------------------------------------------------
	/**
	* <b>容量チェック</b>.<br>
	*
	* @param file ファイル
	* 
	* @return ファイル容量
	* 
	*/
	
	protected long fileCapacity (File file)
	{
		final String METHOD = "fileCapacity";
		long capacity = 0;
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// A missing path counts as 0 bytes.
			if (!file.exists())
			{
				return 0;
			}
			
			// A directory's size is the recursive sum of its entries; a null or empty listing
			// counts as 0.
			if (!file.isFile())
			{
				String[] list = file.list();
				if (list == null)
				{
					return 0;
				}
				int length = list.length;
				if (length == 0)
				{
					return 0;
				}

				for (int i = 0; i < length; i++)
				{
					File fileTmp = new File(file, list[i]);
					capacity = capacity + fileCapacity(fileTmp);
				}
				return capacity;
			}
			
    		// ファイル容量取得
			try {
		        // Counts bytes by reading the file through the 10 MiB _capbuff. Each read's length
		        // is added on the next pass, so the final -1 is never added; a 25 MiB file reads
		        // 10, 10 and 5 MiB, then -1, for a total of 25 MiB.
		        FileInputStream fis = new FileInputStream(file);
		        long len = 0;
		        while (len != -1) {
		            capacity = capacity + len;
		            len = fis.read(_capbuff);
		        }
		        fis.close();
			} catch (IOException e) {
				// A read error counts that file as 0 bytes, so the total can come out lower than
				// the real size.
				_Log.putException(METHOD, "KAPM05909-E", e);
				return 0;
			}

			return capacity;
			
		} finally {
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}
		
	}


	//------------------------------------------------------------------
	/**
	* <b>データベース起動</b>.<br>
	*
	* @return 処理結果
	* 
	*/
	
	protected int startDB()
	{
		final String METHOD = "startDB";
		_Log.putStart(METHOD, "KAPM05877-I");

		int rtn = 255;
		try{

			// データベースの開始
			HBaseService hbase = new HBaseService();
			System.out.println(_Log.getMessageWithID("KAPM06904-I"));
			_Log.put(METHOD, "KAPM06904-I");
			rtn = hbase.startDataBase();
			// Maps the service result: 0 gives 0, 8 gives 0xE9, 12 gives 0xEF, 16 gives 0xEA, 254
			// gives 0xEB, and 255 or any other value gives 255. Error messages go to stderr.
			switch (rtn) {
			case 0:
				System.out.println(_Log.getMessageWithID("KAPM06905-I"));
				_Log.put(METHOD, "KAPM06905-I");
				return 0;
			case 8:
				System.err.println(_Log.getMessageWithID("KAPM06179-E"));
				_Log.putException(METHOD, "KAPM06179-E");
				return STATE_DB_INTERRUPT;
			case 12:
				System.err.println(_Log.getMessageWithID("KAPM06910-E"));
				_Log.putException(METHOD, "KAPM06910-E");
				return STATE_DB_NOT_START;
			case 16:
				System.err.println(_Log.getMessageWithID("KAPM06180-E"));
				_Log.putException(METHOD, "KAPM06180-E");
				return STATE_DBSYS_NOT_EXIST;
			case 254:
				System.err.println(_Log.getMessageWithID("KAPM06914-E"));
				_Log.putException(METHOD, "KAPM06914-E");
				return STATE_DB_NOT_INITIALIZE;
			case 255:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return rtn;
			default:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return 255;
			}
			
		} catch (NotSethcmdshomeException e) {
			// hcmdshomeのセットエラー
			System.err.println(_Log.getMessageWithID("KAPM06579-E"));
			// Each exception type is logged with its own message and gives 255.
			_Log.putException(METHOD, "KAPM06579-E", e);
			return 255;
		} catch (hcmdsEnvironmentSetupException e) {
			// 環境変数設定エラー
			System.err.println(_Log.getMessageWithID("KAPM06580-E"));
			_Log.putException(METHOD, "KAPM06580-E", e);
			return 255;
		} catch (IOException e) {
			// プロセスの生成に失敗
			System.err.println(_Log.getMessageWithID("KAPM05909-E"));
			_Log.putException(METHOD, "KAPM05909-E", e);
    		return 255;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD,"KAPM05878-I");
		}
	}


	//------------------------------------------------------------------
	/**
	* <b>サービス停止</b>.<br>
	*
	* @return 処理結果
	* 
	*/
	
	protected int stopService()
	{
		final String METHOD = "stopService";
		_Log.putStart(METHOD, "KAPM05877-I");

		int rtn = 255;
		try{

			HBaseService hbase = new HBaseService();
			System.out.println(_Log.getMessageWithID("KAPM06902-I"));
			_Log.put(METHOD, "KAPM06902-I");
			
			// ホストマネージメントサービスの停止
			System.out.println(_Log.getMessageWithID("KAPM06906-I"));
			_Log.put(METHOD, "KAPM06906-I");
			// Service-layer 0 is success and leads to the completion messages below; 1 gives 0xEE;
			// 255 or any other value gives 255.
			rtn = hbase.stopService();
			switch (rtn) {
			case 0:
				System.out.println(_Log.getMessageWithID("KAPM06907-I"));
				_Log.put(METHOD, "KAPM06907-I");
				break;
			case 1:
				System.err.println(_Log.getMessageWithID("KAPM06913-E"));
				_Log.putException(METHOD, "KAPM06913-E");
				return STATE_DB_OR_SRV_NOT_STOP;
			case 255:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return rtn;
			default:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return 255;
			}
			
			System.out.println(_Log.getMessageWithID("KAPM06903-I"));
			_Log.put(METHOD, "KAPM06903-I");
			return 0;
			
		} catch (NotSethcmdshomeException e) {
			// hcmdshomeのセットエラー
			System.err.println(_Log.getMessageWithID("KAPM06579-E"));
			// A missing hcmds.home setting or a failed process start gives 255, with the error on
			// stderr.
			_Log.putException(METHOD, "KAPM06579-E", e);
			return 255;
		} catch (IOException e) {
			// プロセスの生成に失敗
			System.err.println(_Log.getMessageWithID("KAPM05909-E"));
			_Log.putException(METHOD, "KAPM05909-E", e);
    		return 255;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I");
		}
	}

	//------------------------------------------------------------------
	/**
	* <b>サービス起動</b>.<br>
	*
	* @return 処理結果
	* 
	*/
	
	protected int startService()
	{
		final String METHOD = "startService";
		_Log.putStart(METHOD, "KAPM05877-I");

		int rtn = 255;
		try{
			HBaseService hbase = new HBaseService();
			System.out.println(_Log.getMessageWithID("KAPM06900-I"));
			_Log.put(METHOD, "KAPM06900-I");
			
			// データベースの開始
			System.out.println(_Log.getMessageWithID("KAPM06904-I"));
			_Log.put(METHOD, "KAPM06904-I");
			
			// サービスの起動
			rtn = hbase.startService();
			// Here the service layer's 0 is treated as failure and gives 0xED, while 1 is success
			// and leads to returning ALREADY_DELETED (1), the value main checks for. 255 or any
			// other value gives 255.
			switch (rtn) {
			case 0:
				System.err.println(_Log.getMessageWithID("KAPM06912-E"));
				_Log.putException(METHOD, "KAPM06912-E");
				return STATE_DB_OR_SRV_NOT_START;
			case 1:
				System.out.println(_Log.getMessageWithID("KAPM06905-I"));
				_Log.put(METHOD, "KAPM06905-I");
				break;
			case 255:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return rtn;
			default:
				System.err.println(_Log.getMessageWithID("KAPM06182-E"));
				_Log.putException(METHOD, "KAPM06182-E");
				return 255;
			}
			System.out.println(_Log.getMessageWithID("KAPM06901-I"));//KAPM06901
			_Log.put(METHOD, "KAPM06901-I");
			
			// Success returns 1, not COMPLETE; main compares startService's result against
			// ALREADY_DELETED for this reason.
			return ALREADY_DELETED;
			
		} catch (NotSethcmdshomeException e) {
			// hcmdshomeのセットエラー
			System.err.println(_Log.getMessageWithID("KAPM06579-E"));
			_Log.putException(METHOD, "KAPM06579-E", e);
			return 255;
		} catch (IOException e) {
			// プロセスの生成に失敗
			System.err.println(_Log.getMessageWithID("KAPM05909-E"));
			_Log.putException(METHOD, "KAPM05909-E", e);
    		return 255;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I");
		}
	}


	//------------------------------------------------------------------
	/**
	* <b>インストールＰＰｚ一覧取得</b>.<br>
	* （取得ＰＰｚ一覧の内、インストールされているもののみ対象となるので注意）
	* 
	* @return ＰＰｚ一覧
	* 
	*/
	
	protected ArrayList getInstallPPList()
	{
		final String METHOD = "getInstallPPList";
		int rtn = 0;
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			// 作業ファイルフルパス
			String cmdName = null;
			String[] command = null;
			if (OSInformation.isWindows()) {
				File fullpathTmp = new File(_cmdpath, PPINST_CMD + ".exe");
				cmdName = "\"" + fullpathTmp.toString() + "\"";
			} else {
				cmdName = new File(_cmdpath, PPINST_CMD).toString();
			}

			command = new String[1];
			command[0] = cmdName;
			
			ExternalCommand extcmd = new ExternalCommand(command);
			// An exit code of 255 means failure and returns null. Any other exit code is taken as
			// the number of product names on stdout; for example, exit code 2 with lines "A" and
			// "B" gives [A, B]. stdout must hold at least that many lines.
			rtn = extcmd.execute();
			
			if (rtn == 255) {
				_Log.put(METHOD, "KAPM05909-E");
		    	System.out.println(_Log.getMessageWithID("KAPM05909-E"));
				String[] param = new String[1];
				param[0] = "command : " + command[0]; _Log.put(METHOD, "KAPM05939-E", param);
				param[0] = "rtn = " + rtn; _Log.put(METHOD, "KAPM05939-E", param);
				param[0] = "stdOut = " + extcmd.getStdOutString(); _Log.put(METHOD, "KAPM05939-E", param);
				param[0] = "stdErr = " + extcmd.getStdErrString(); _Log.put(METHOD, "KAPM05939-E", param);
	    		return null;
	    	}
			String[] result = extcmd.getStdOutStringArray();
	
			ArrayList ppList = new ArrayList();
			for (int i = 0; i < rtn; i++) {
				ppList.add(result[i]);
			}
			return ppList;
	
		} catch (IOException e) {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		return null;
    	}
		finally
		{
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}
			
	
	//------------------------------------------------------------------
	/**
	* <b>インストールＰＰｚ一覧ファイル取得</b>.<br>
	* 
	* @return ＰＰｚ一覧
	* 
	*/
	
	protected ArrayList getImportPPList(File vrsPath)
	{
		final String METHOD = "getImportPPList";
		BufferedReader reader = null;
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			File ppListTmpFile = new File(vrsPath, PPINST_LIST);
			// The pp_instlist file written during export is preferred; if it is absent, the
			// product names come from the _vrs file names in the same directory.
			if (!ppListTmpFile.exists()) {
				// バージョンファイルから取得
				return getImportDBList(vrsPath);
			} else {
				// 作成されたファイルから取得
	    		ArrayList ppList = new ArrayList();
	    		reader = new BufferedReader(new FileReader(ppListTmpFile));
	    		String line;
	    		// One product name per line, kept exactly as read, with empty lines included.
	    		while((line = reader.readLine()) != null){
	    			ppList.add(line);
	    		}
				// The reader is closed and nulled here so that the finally block does not close it
				// a second time.
				reader.close();
				reader = null;
	    		return ppList;
	    	}
		} catch (IOException e) {
			// A read error gives null, which dataimport reports as 8.
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
    		return null;
    	}
		finally
		{
	    	try {
				if (reader != null) {
					reader.close();
					reader = null;
				}
	    	} catch (IOException ie) {
				_Log.putException(METHOD, "KAPM05909-E", ie);
				System.out.println(_Log.getMessageWithID("KAPM05909-E"));
	    	}
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	
	}
			
	
	//------------------------------------------------------------------
	/**
	* <b>インストールＰＰｚ一覧ファイル作成</b>.<br>
	* 
	* @param targetpath 作業ディレクトリ
	* 
	* @return 結果
	* 
	*/
	
	protected int putInstallPPList(File targetpath)
	{
		final String METHOD = "putInstallPPList";
		int rtn = 0;
		BufferedWriter writer = null;
		try
		{
			//ログ出力
			_Log.putStart(METHOD, "KAPM05877-I", null);

			ArrayList ppList = getInstallPPList();
			
			// An empty installed-product list gives 255, which stops the export before any data is
			// moved.
			if (ppList.size() == 0)
			{
				// 作業ファイル無し
				_Log.put(METHOD, "KAPM05909-E");
		    	System.out.println(_Log.getMessageWithID("KAPM05909-E"));
				rtn = 255;
				return rtn;
			}
			
			// Writes into targetpath, the version directory during export, one name per line
			// ending in '\n', which readLine splits again on import.
			File ppListFile = new File(targetpath, PPINST_LIST);
			writer = new BufferedWriter(new FileWriter(ppListFile));
			
			Iterator ppListIte = ppList.iterator();
			while (ppListIte.hasNext())
			{
				String line = (String) ppListIte.next();
				writer.write(line);
				writer.write('\n');
			}
			// After flush and close the writer is nulled, so the finally block closes it only on
			// the error path.
			writer.flush();
			writer.close();
			writer = null;
			return rtn;
			
	    }
		catch (IOException e)
	    {
			_Log.putException(METHOD, "KAPM05909-E", e);
			System.out.println(_Log.getMessageWithID("KAPM05909-E"));
			rtn = 255;
			return rtn;
	    }
		finally
		{
			try
			{
				if (writer != null)
				{
					writer.flush();
					writer.close();
					writer = null;
				}
	    	}
			catch (IOException ie)
			{
				_Log.putException(METHOD, "KAPM05909-E", ie);
				System.out.println(_Log.getMessageWithID("KAPM05909-E"));
			}
			//ログ出力
			_Log.putEnd(METHOD, "KAPM05878-I", null);
		}	
	}


	//------------------------------------------------------------------
	/**
	* <b>間接認証ピア情報レポジトリ解放処理</b>.<br>
	* 
	* @return 結果
	*/
	
	private int releaseCIMClient(){

		String methodName = "releaseCIMClient";
		int rtn = 0;

		try {

			HSSOContext internalHSSOContxt =  HbaseAuthenticationModule.getInternalHSSOContxt();

			// Opens a CIMClient with the internal HSSO context and the numeric arguments 1 and 0,
			// then releases its connection. Any exception prints an error to stderr and gives 255;
			// the client is kept in _client.
			_client = new CIMClient(internalHSSOContxt, 1, 0);
			_client.releaseConnection();
			
		} catch (Exception e) {
			_Log.putException(methodName, "KAPM06915-E", e);
			System.err.println(_Log.getMessageWithID("KAPM06915-E"));
		 	rtn = 255;
		}	
		return rtn;
	}

    private static String getUsage() {
    	
    	String ret = OSInformation.getReturnChar();
    	
		// Option prefix shown in the usage text: "/" on Windows and "-" on every other platform.
		String swChar = "-";
		if(OSInformation.isWindows()){
			swChar = "/";
		} else if(OSInformation.isUnix()){
			swChar = "-";
		}
		
    	StringBuffer msg = new StringBuffer();
    	
    	// Builds one usage string with the export form and the import form on separate lines; the
    	// import form's file option and the trailing auto option are shown in brackets as
    	// optional.
    	msg.append("usage: ");
    	msg.append("hcmdsdbtrans");
    	msg.append(ret);
    	msg.append("{ ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.EXPORT);
    	msg.append(" ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.WORKPATH);
    	msg.append(" DirectoryName");
    	msg.append(" ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.FILE);
    	msg.append(" FileName");
    	msg.append(ret);
    	msg.append("| ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.IMPORT);
    	msg.append(" ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.PPTYPE);
    	msg.append(" { ALL | ProductName[,ProductName[....]] }");
    	msg.append(" ");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.WORKPATH);
    	msg.append(" DirectoryName");
    	msg.append(" [");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.FILE);
    	msg.append(" FileName");
    	msg.append("]");
    	msg.append(" }");
    	msg.append(" [");
    	msg.append(swChar);
    	msg.append(hcmdsdbtransargument.AUTO);
    	msg.append("]");
    	return msg.toString();
    }

}
