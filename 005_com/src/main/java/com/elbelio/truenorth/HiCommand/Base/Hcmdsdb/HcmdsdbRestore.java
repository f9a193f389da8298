/*
 * Restores the product database from a backup archive by running the database's command-line tools
 * in a fixed order. execute drives the run: it confirms the server is down with pdls, resolves the
 * backup path and RD area names, and picks a full system restore or a single-product restore. It
 * then extracts the inner HDB.bak from the ZIP, validates it with pdbkupls, recreates RD areas,
 * starts in recovery mode, runs pdrstr, stops, and writes an audit record. The command builders
 * read instance fields set by setBasePath, checkOption and execute, so checkOption must run before
 * extractHDBFile, isHDBBackupFile or getPDrestoreCommand.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseException;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdssetFile;

import java.util.HashMap;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Each execute call refills the fields in stages, so a command builder called before its field is
 * set would see null.
 */
public class HcmdsdbRestore {

	private static final String CLASS_NAME = "HcmdsdbRestore";

	/**
	 * execute returns FAILED on every failure and otherwise returns retval, which is 0 once pdrstr
	 * succeeds; COMPLETE is also the expected result of the start, stop and rels steps.
	 */
	protected static final int COMPLETE = 0;
	protected static final int FAILED = 255;

	/**
	 * These paths are appended to _basePath; the three conf scripts get a /bin/sh prefix on Unix
	 * or the .bat suffix otherwise.
	 */
	private static final String PD_RESTORE = "/HDB/bin/pdrstr";
	private static final String BAT_FMKFS  = "/HDB/conf/fmkfs";
	private static final String BAT_SYSFINT  = "/HDB/conf/sysfint";
	private static final String BAT_FMKFILE  = "/HDB/conf/fmkfile";

	/**
	 * pdrstr options: -a is used for a system restore, and -r followed by the product RD area list
	 * otherwise.
	 */
	private static final String OPT_MASTER = "-m";
	private static final String OPT_BACKUP = "-b";
	private static final String OPT_RDAREA = "-r";
	private static final String OPT_ALL = "-a";

	private static final String SOL_OPTION = "/bin/sh";
	private static final String WIN_SUFFIX = ".bat";

	/**
	 * Argument arrays for HcmdsdbStart.execute: RECOVERY_MODE comes before pdrstr, NORMAL_MODE
	 * comes after a product restore.
	 */
	private static final String[] RECOVERY_MODE = {"-r"};
	private static final String[] NORMAL_MODE = {};

	private static final String DOUBLE_QUOTES = "\"";
	/**
	 * The Java literal holds two characters, a backslash then a double quote; quoteYenString uses
	 * it on non-Unix systems.
	 */
	private static final String YEN_QUOTES = "\\\"";

	/**
	 * Static, so every instance writes through the same logger.
	 */
	private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);
	/**
	 * When true, execute skips the confirmation prompts and carries on after a version mismatch
	 * where the product build is higher than the backup's.
	 */
	private boolean _isForced = false;
	private String _basePath = null;
	private String _varPath = null;
	private String _masterRDArea = null;
	private String _backupFile = null;
	/**
	 * Path of the raw database backup given to pdbkupls and pdrstr; it is either the extracted
	 * temporary copy or, for a non-ZIP input, the same object as _backupFile.
	 */
	private String _hdbBackup = null;
	/**
	 * Comma-separated, quoted RD area names for pdrstr -r, built by getProductRDArea.
	 */
	private String _productRDArea = null;

	/**
	 * _basePath is still null here, so setBasePath always falls back to the hcmds.home system
	 * property.
	 */
	public HcmdsdbRestore(boolean isForced){
		_isForced = isForced;
		setBasePath(_basePath);
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.execute()
	/*------------------------------------------------------------*/
	public int execute(String args[], String propertyName){
		HcmdsdbStart sh;
		HcmdsdbStop ph;
		// Ends as the last createRDArea result or the pdrstr outcome; at the final return it is 0.
		int retval = -1;
		// True means a system restore (pdrstr -a, every RD area recreated). It is set for "ALL",
		// or when executePDfls returns nonzero for any listed system or HBase RD area file.
		boolean rdarea_flag = false;
		// Set only when pdrstr exits with 0; it alone selects the Success or Failed audit record.
		boolean complete_flag = false;
		// Used only as the command name in log entries.
		String command[] = new String[1];
		command[0] = "pdrstr";
		_log.putStart("execute", "KAPM05532-I");
		System.out.println(_log.getMessageWithID("KAPM05532-I"));

		try{
			sh = new HcmdsdbStart();
			ph = new HcmdsdbStop();
			int storageFlag = 0;

			// The restore needs the server stopped; a running server, or a pdls that cannot be
			// launched, ends the run here.
			if(isstopHiRDB() == false){
				return FAILED;
			}

			SystemRDArea rdarea;
			try{
				// Must come first: it sets _backupFile and _hdbBackup, which later steps read.
				checkOption(args);

				//プライマリーRD エリア名称取得
				rdarea = new SystemRDArea(_basePath);
				// Passed to pdrstr after -m.
				_masterRDArea = rdarea.getMasterRDArea();
				//HCSMRDエリア名称取得
				_productRDArea = getProductRDArea(propertyName);

			} catch (InvalidOptionException e){
				_log.putException("execute", "KAPM05545-E");
				System.err.println(_log.getMessageWithID("KAPM05545-E"));
				return FAILED;
			} catch (Exception e){
				_log.putException("execute", "KAPM05567-E", e);
				System.err.println(_log.getMessageWithID("KAPM05567-E"));
				return FAILED;
			}

			// Remembered so that the marker file is also created for this product on a product
			// restore.
			if(propertyName.equals("TieredStorageManager")){
				storageFlag = 1;
			}

			if(propertyName.equals("ALL")){
				rdarea_flag = true;
			}else{

				try{
					//バックアップファイルに含まれるSystemのデータベース名称取得
					String[] name = rdarea.getSystemRDAreaFiles();

					// データベース非初期化状態確認
					for(int i=0;i<name.length;i++){
						// break leaves only this loop, so the HBase loop below still runs after a
						// hit here.
						if( 0 != HcmdsdbFls.executePDfls(_basePath, name[i])){
							rdarea_flag = true;
							break;
						}
					}

					//バックアップファイルに含まれるHBAseのデータベース名称取得(ZIPファイル内のHBaseの退避ファイル以外の全てのファイル名配列)
					name = rdarea.getHBaseRDAreaFiles();
					// データベース非初期化状態確認
					for(int i=0;i<name.length;i++){
						if( 0 != HcmdsdbFls.executePDfls(_basePath, name[i])){
							rdarea_flag = true;
							break;
						}
					}

				} catch (Exception e) {
					_log.putException("execute", "KAPM05569-E", e);
					_log.putException("execute", "KAPM05545-E");
					System.err.println(_log.getMessageWithID("KAPM05545-E"));
					return FAILED;
				}

				// Asks the user only for an unforced system restore; any answer other than 'y'
				// aborts.
				if( _isForced != true ){
					if( rdarea_flag == true && quoteMessage("KAPM05535-I") != true ){
						return FAILED;
					}
				}
			}

			try {
				//リストア対象のバックアップファイルを論理ＲＤエリアで分けてファイル作成する。
				ZipFile zipFile = new ZipFile(_backupFile);

				if (rdarea_flag == true) {
					// Attention: 導入制限が掛かっているのでリストアできません。
					int retCode = checkHBaseVersion(zipFile);
					if (retCode > 0) {
						String key = "KAPM05546-W";
						_log.putException("execute", key);
						System.out.println(_log.getMessageWithID(key));
						if (_isForced != true) {
							// コマンド引数のforceオプションがない場合は処理を異常終了する。
							return FAILED;
						}
						else {
							key = "KAPM05548-I";
							_log.putException("execute", key);
							System.out.println(_log.getMessageWithID(key));
						}
					}
					else if (retCode < 0) {
						String key = "KAPM05546-W";
						_log.putException("execute", key);
						System.out.println(_log.getMessageWithID(key));
						return FAILED;
					}
				}

				// Writes the inner HDB.bak entry to _hdbBackup; a corrupt entry list or an I/O
				// error aborts.
				if (extractHDBFile(zipFile) != true) {
					_log.putException("execute", "KAPM05558-E");
					return FAILED;
				}
			} catch (ZipException e) {
				// Non-ZIP input: an unforced system restore fails outright, and an unforced
				// product restore needs a 'y' answer before it continues.
				String key = new String("KAPM05546-W");
				_log.putException("execute", key, e);
				System.out.println(_log.getMessageWithID(key));
				// Force指定のチェック
				if(_isForced != true){
					if(rdarea_flag == true){
						// Systemの場合
						return FAILED;
					}
					if( quoteMessage("KAPM05547-I") != true){
						return FAILED;
					}
				}
				key = new String("KAPM05548-I");
				_log.putException("execute", key);
				System.out.println(_log.getMessageWithID(key));
				// Assigns the same object as _backupFile, which the cleanup below relies on to
				// keep the user's file from being deleted.
				_hdbBackup = _backupFile;	// ZIPファイルにHBaseの退避ファイルが無い場合は、指定されたバックアップファイルを使用する
			} catch (IOException ie) {
				_log.putException("execute", "KAPM05557-E", ie);
				return FAILED;
			}

			//バックアップファイルの内容（pdbkupls)
			if(isHDBBackupFile(_hdbBackup) == false){
				return FAILED;
			}

			try{
				try{
					// System restore: the three conf scripts run first, then every RD area is
					// created in the order that the order file gives.
					if(rdarea_flag == true){
						_log.putStart("execute", "KAPM05538-I");
						System.out.println(_log.getMessageWithID("KAPM05538-I"));
						executeFmkfsBatch();
						System.out.println(_log.getMessageWithID("KAPM05539-I"));
						_log.putEnd("execute", "KAPM05539-I");
						_log.putStart("execute", "KAPM05540-I");
						System.out.println(_log.getMessageWithID("KAPM05540-I"));
						Vector<String> list = hcmdsGetSys.getParameterMap(_basePath);
						Vector<String> rdnames = hcmdssetFile.getPPOrder(rdarea.getOrderFile(), null);
						for(int i=0; i<rdnames.size(); i++){
							// Each name's parameter map is built from the system parameter list;
							// the first nonzero createRDArea result aborts the loop.
							HashMap rdlist = hcmdssetFile.getPPMap(rdnames.elementAt(i), list);
							retval = HcmdsdbFmkfs.createRDArea(rdlist, _basePath, rdnames.elementAt(i));
							if(retval != 0){
								_log.putException("execute", "KAPM05567-E");
								System.err.println(_log.getMessageWithID("KAPM05567-E"));
								return FAILED;
							}
						}
						System.out.println(_log.getMessageWithID("KAPM05541-I"));
						_log.putEnd("execute", "KAPM05541-I");
					}else{
						_log.putStart("execute", "KAPM05540-I");
						System.out.println(_log.getMessageWithID("KAPM05540-I"));
						// Product restore recreates only the RD area named by propertyName.
						HashMap list = hcmdssetFile.getPPMap(propertyName, hcmdsGetSys.getParameterMap(_basePath));
						retval = HcmdsdbFmkfs.createRDArea(list, _basePath, propertyName);
						if(retval != 0){
							_log.putException("execute", "KAPM05567-E");
							System.err.println(_log.getMessageWithID("KAPM05567-E"));
							return FAILED;
						}
						System.out.println(_log.getMessageWithID("KAPM05541-I"));
						_log.putEnd("execute", "KAPM05541-I");
					}
				} catch (Exception e) {
					_log.putException("execute", "KAPM05569-E", e);
					_log.putException("execute", "KAPM05545-E");
					System.err.println(_log.getMessageWithID("KAPM05545-E"));
					return FAILED;
				}

				// A failed recovery-mode start returns here; the outer finally still writes a
				// Failed audit record.
				if( sh.execute(RECOVERY_MODE) != COMPLETE ) return FAILED;

				ExternalCommand exCommand = new ExternalCommand(getPDrestoreCommand(rdarea_flag));
				try {
					// On a nonzero exit, CommandErrorLoging records the command's stderr and
					// stdout lines.
					if(exCommand.execute() != 0){
					    CommandErrorLoging(exCommand, command[0]);
						_log.putException("execute", "KAPM05545-E");
						System.err.println(_log.getMessageWithID("KAPM05545-E"));
						retval = FAILED;
					} else {
						complete_flag = true;
						retval = 0;
					}
				} catch (IOException ie) {
					_log.putException("execute", "KAPM05551-E", command, ie);
					_log.putException("execute", "KAPM05545-E");
					System.err.println(_log.getMessageWithID("KAPM05545-E"));
					retval = FAILED;
				} finally {

					//停止
					if( ph.execute() != COMPLETE ) return FAILED;

					//リストアで利用したファイルを削除する
					File hf = new File(_hdbBackup);
					if(hf.exists()){
						// Compares references: only the extracted copy differs from _backupFile,
						// so a non-ZIP input given by the user is never deleted.
						if(_hdbBackup != _backupFile){
							hf.delete();
						}
					}
				}

				if(retval != COMPLETE) return FAILED;
			} finally {
				// リストア結果を監査ログに出力する
				String prgName = "hcmdsdb";
				String component = "HBase-SSO";
				String category = "ConfigurationAccess";
				String message = ",,,,,,,,,,,BasicLog,HBase-DB,,";
				int severity;
				String result;
				String messageId;
				if(complete_flag == true){
					severity = 6;
					result = "Success";
					message = message.concat("\"The DataBase Restore successfully.\"");
					if(rdarea_flag == true){
						messageId = "KAPM05563-I";
					}else{
						messageId = "KAPM05565-I";
					}
				}else{
					severity = 3;
					result = "Failed";
					message = message.concat("\"The DataBase Restore failed.\"");
					if(rdarea_flag == true){
						messageId = "KAPM05564-E";
					}else{
						messageId = "KAPM05566-E";
					}
				}
				new AuditLogManager(prgName, prgName, component).putTrace(severity, null, null, category, result, "", messageId, message);
			}

			// After a product restore, a normal start, then HcmdsdbRels, then a stop; a system
			// restore skips all three.
			if(rdarea_flag != true){

				// 通常起動
				if (sh.execute(NORMAL_MODE) != COMPLETE)
					return FAILED;

				// 登録更新
				if (new HcmdsdbRels().execute() != COMPLETE)
					return FAILED;

				//通常停止
				if (ph.execute() != COMPLETE)
					return FAILED;

			}

			if(storageFlag == 1 || rdarea_flag == true){
				// HTSM用のマーカーファイルを作成する
				File hdb = new File(rdarea.getMasterRDAreaPath(),"/SYS/hcmdsdb_HTSM");
				try{
					hdb.createNewFile();
				}catch(IOException e){
					_log.putException("execute", "KAPM05567-E");
					System.err.println(_log.getMessageWithID("KAPM05567-E"));
				}
			}
			// Only the success path reaches this point, so retval is 0.
			return retval;

		} finally{
			// Printed on every exit, including the early FAILED returns.
			System.out.println(_log.getMessageWithID("KAPM05533-I"));
			_log.putEnd("execute", "KAPM05533-I");
		}

	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.checkOption()
	/*------------------------------------------------------------*/
	protected void checkOption(String args[]) throws InvalidOptionException{
		_log.putStart("checkOption", "KAPM05400-I");
		try{
			// Exactly one argument is the backup path; no argument or several fall back to the
			// default. Example: base /opt/h gives /opt/h/database/hbase_backup.db.
			if ( (args == null) || (args.length != 1)) {
				_backupFile = _basePath + "/database/hbase_backup.db";
			} else{
				_backupFile = args[0];
			}
			// The extraction target always sits under the var path, which setBasePath makes equal
			// to the base path when hcmds.varhome is unset.
			_hdbBackup = _varPath + "/tmp/HDB.bak";
			File bkFile = new File(_backupFile);
			// A missing path or a directory raises InvalidOptionException, which execute reports
			// as KAPM05545-E.
			if( (bkFile.exists() != true)	|| (bkFile.isFile() != true)){
				String [] value = {_backupFile};
				String errMessage = _log.getMessageWithID("KAPM04603-E", value);
				_log.putException("checkOption", "KAPM04603-E" ,value);
				System.err.println(errMessage);
				throw new InvalidOptionException(errMessage);
			}
		}finally{
			_log.putEnd("checkOption", "KAPM05401-I");
		}

	}

	protected void setBasePath(String basePath){
		if (basePath == null)
			_basePath = System.getProperty("hcmds.home");
		else
			_basePath = basePath;

		// _varPath defaults to _basePath, so both are null when neither system property is set.
		_varPath = System.getProperty("hcmds.varhome");
		if (_varPath == null)
			_varPath = _basePath;
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.executeFmkfsBatch()
	/*------------------------------------------------------------*/
	private void executeFmkfsBatch() throws IOException{
		// These names are used only in log entries.
		String[] fmkfsCommand = {"fmkfs.bat"};
		String[] sysfintCommand = {"sysfint.bat"};
		String[] fmkfileCommand = {"fmkfile.bat"};

		_log.putStart("executeFmkfsBatch", "KAPM05540-I");
		try{
			// The three scripts run in a fixed order. A nonzero exit is turned into an IOException
			// carrying stderr, so one catch handles it and a launch failure alike; the first
			// failure is rethrown and the remaining scripts do not run.
			ExternalCommand exCommand = new ExternalCommand(getFmkfsBatch());
			try{
				if(exCommand.execute() != 0){
					throw new IOException(exCommand.getStdErrString());
				}
			} catch (IOException ie){
				_log.putException("executeFmkfsBatch", "KAPM05551-E", fmkfsCommand, ie);
				_log.putException("executeFmkfsBatch", "KAPM05545-E");
				System.err.println(_log.getMessageWithID("KAPM05545-E"));
				throw ie;
			}

			exCommand = new ExternalCommand(getSysfintBatch());
			try{
				if(exCommand.execute() != 0){
					throw new IOException(exCommand.getStdErrString());
				}
			} catch (IOException ie){
				_log.putException("executeFmkfsBatch", "KAPM05551-E", sysfintCommand, ie);
				_log.putException("executeFmkfsBatch", "KAPM05545-E");
				System.err.println(_log.getMessageWithID("KAPM05545-E"));
				throw ie;
			}

			exCommand = new ExternalCommand(getFmkfileBatch());
			try{
				if(exCommand.execute() != 0){
					throw new IOException(exCommand.getStdErrString());
				}
			} catch (IOException ie){
				_log.putException("executeFmkfsBatch", "KAPM05551-E", fmkfileCommand, ie);
				_log.putException("executeFmkfsBatch", "KAPM05545-E");
				System.err.println(_log.getMessageWithID("KAPM05545-E"));
				throw ie;
			}
		}finally{
			_log.putEnd("executeFmkfsBatch", "KAPM05541-I");
		}
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.getFmkfsBatch()
	/*------------------------------------------------------------*/
	private String[] getFmkfsBatch(){
		// Example with base /opt/h: Unix gives ["/bin/sh", "/opt/h/HDB/conf/fmkfs"], and Windows
		// gives ["/opt/h/HDB/conf/fmkfs.bat"].
		ArrayList<String> arglist = new ArrayList<String>();

		if(OSInformation.isUnix() == true){
			arglist.add(SOL_OPTION);
			arglist.add(_basePath + BAT_FMKFS);
		}else{
			arglist.add(_basePath + BAT_FMKFS + WIN_SUFFIX);
		}

		return (String[]) arglist.toArray(new String[arglist.size()]);
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.getSysfintBatch()
	/*------------------------------------------------------------*/
	private String[] getSysfintBatch(){
		// Same layout as getFmkfsBatch, for the sysfint script.
		ArrayList<String> arglist = new ArrayList<String>();

		if(OSInformation.isUnix() == true){
			arglist.add(SOL_OPTION);
			arglist.add(_basePath + BAT_SYSFINT);
		}else{
			arglist.add(_basePath + BAT_SYSFINT + WIN_SUFFIX);
		}

		return (String[]) arglist.toArray(new String[arglist.size()]);
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.getFmkfileBatch()
	/*------------------------------------------------------------*/
	private String[] getFmkfileBatch(){
		// Same layout as getFmkfsBatch, for the fmkfile script.
		ArrayList<String> arglist = new ArrayList<String>();

		if(OSInformation.isUnix() == true){
			arglist.add(SOL_OPTION);
			arglist.add(_basePath + BAT_FMKFILE);
		}else{
			arglist.add(_basePath + BAT_FMKFILE + WIN_SUFFIX);
		}

		return (String[]) arglist.toArray(new String[arglist.size()]);
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.getPDrestoreCommand()
	/*------------------------------------------------------------*/
	private String[] getPDrestoreCommand(boolean isSystem){
		// Example system restore on Unix: [base/HDB/bin/pdrstr, -m, master, -b, backup, -a]. A
		// product restore ends with -r and the quoted name list in place of -a.
		ArrayList<String> arglist = new ArrayList<String>();

		arglist.add(_basePath + PD_RESTORE);

		arglist.add(OPT_MASTER);
		arglist.add(quoteString(_masterRDArea));
		arglist.add(OPT_BACKUP);
		arglist.add(quoteString(_hdbBackup));
		if(isSystem){
			arglist.add(OPT_ALL);
		}else{
			arglist.add(OPT_RDAREA);
			arglist.add(_productRDArea);
		}

		return (String[]) arglist.toArray(new String[arglist.size()]);
	}

	private String getProductRDArea(String propertyName)
		throws FileNotFoundException, HBaseException {

		_log.putStart("getProductRDArea", "KAPM05400-I");
		try {
			// The initialization file is found through SystemRDArea and loaded before names are
			// looked up by property.
			RDAreaInitializeFile rd = new RDAreaInitializeFile();

			// RDAreaInitializeFileファイルを読み込む。
			rd.load((new SystemRDArea(_basePath)).getRDAreaFile());

			// プロパティ名称からRDエリア名称を取得する。
			String[] names = rd.getRDAreaNames(propertyName);

			// Having no names for the property is reported as KAPM05560-E and rethrown as
			// HBaseException; any other exception becomes FileNotFoundException.
			if (names == null || names.length == 0) {
				throw new HBaseException(_log.getMessageWithID("KAPM05560-E"));
			}

			// Example names A and B give "A","B" on Unix and \"A\",\"B\" on Windows.
			StringBuffer buf = new StringBuffer(quoteYenString(names[0]));
			for (int i = 1; i < names.length; i++) {
				buf.append(",");
				buf.append(quoteYenString(names[i]));
			}

			return buf.toString();
		} catch(HBaseException e) {
			_log.putException("getProductRDArea", "KAPM05560-E");
			System.err.println(e.getMessage());
			throw e;
		} catch (Exception e) {
			String errMessage = _log.getMessageWithID("KAPM05552-E");
			_log.putException("getProductRDArea", "KAPM05552-E");
			System.err.println(errMessage);
			throw new FileNotFoundException(errMessage);
		} finally {
			_log.putEnd("getProductRDArea", "KAPM05401-I");
		}

	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.quoteString()
	/*------------------------------------------------------------*/
	// inputString=abc;def -> UNIX=abc;def, Windows="abc;def"
	private String quoteString(String inputString){
		// Applied to the master RD area and to backup paths on pdrstr and pdbkupls command lines;
		// the platform is decided by OSInformation.isUnix.
		if(OSInformation.isUnix() == true){
			return inputString;
		}
		else{
			return DOUBLE_QUOTES + inputString + DOUBLE_QUOTES;
		}
	}

	// inputString=abc;def -> UNIX="abc;def", Windows=\"abc;def\"
	private String quoteYenString(String inputString){
		if(OSInformation.isUnix() == true){
			return DOUBLE_QUOTES + inputString + DOUBLE_QUOTES;
		}
		else{
			return YEN_QUOTES + inputString + YEN_QUOTES;
		}
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.quoteMessage()
	/*------------------------------------------------------------*/
	private boolean quoteMessage(String str){
		// Reads stdin one byte at a time. Only 'y', 'n' or end of input stops the loop; every
		// other byte, including a line break, prints the prompt again. A read error counts as 'n'.
		int in=0;
		boolean ret=true;
		while( true ){
			System.out.print(_log.getMessageWithID(str));
			try {
				in = System.in.read();
				if(in == 'y'){
					ret = true;
					break;
				}else if( in == 'n' || in == -1){
					// 入力の終端は'n'として扱う
					ret = false;
					break;
				}
			} catch (IOException e) {
				_log.putException("quoteMessage", "KAPM05567-E" ,e);
				_log.putException("quoteMessage", "KAPM05545-E");
				System.err.println(_log.getMessageWithID("KAPM05545-E"));
				ret = false;
				break;
			}
		}
		return ret;
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.isstopHiRDB()
	/*------------------------------------------------------------*/
	private boolean isstopHiRDB(){
		// Runs pdls -d svr. A nonzero exit is taken to mean the server is stopped, so this returns
		// true; exit 0 means it is running, so this returns false.
		boolean ret = true;
		ExternalCommand exCommand;
		String command[] = new String[3];
		String[] value = {"pdls"};
		int retval = -1;

		_log.putStart("isstopHiRDB", "KAPM05400-I");

		try{
			// The separator selects the bare name on Unix-style systems and the .exe name
			// otherwise.
			if(File.separator.equals("/")){
				command[0] = _basePath + "/HDB/bin/pdls";
			}else{
				command[0] = _basePath + "/HDB/bin/pdls.exe";
			}
			command[1] = "-d";
			command[2] = "svr";

			exCommand = new ExternalCommand(command);
			try {
				retval = exCommand.execute();
				if(retval != 0){
					ret = true;
				} else {

					_log.putException("isstopHiRDB", "KAPM05537-I");
					System.err.println(_log.getMessageWithID("KAPM05537-I"));
					ret = false;
				}
			} catch (IOException ie) {
				_log.putException("isstopHiRDB", "KAPM05551-E", value, ie);
				System.err.println(_log.getMessageWithID("KAPM05551-E", value));
				ret = false;
			}

		} finally{
			_log.putEnd("isstopHiRDB", "KAPM05401-I");
		}
		return ret;
	}

	/*----------------------------------------------------------------
		Commandのエラーログ出力
	----------------------------------------------------------------*/
	public void CommandErrorLoging(ExternalCommand cmd, String cmdName) {
		// One array is reused: the first entry logs the command name with an empty detail, then
		// each stderr line and each stdout line is logged in turn under KAPM05568-E.
		String[] value=new String[2];
		String[] retStr;
		String errKey="ER  ";

		_log.putStart("CommandErrorLoging", "KAPM05400-I");

		try{
			// コマンドエラー
			value[0] = cmdName;
			value[1] = "";
			_log.put("CommandErrorLoging", errKey, "KAPM05551-E", value);
			//エラーメッセージ処理
			retStr=cmd.getStdErrStringArray();
			for(int i=0;i<retStr.length;i++){
				value[1] = retStr[i];
				_log.put("CommandErrorLoging", errKey, "KAPM05568-E", value);
			}
			retStr=cmd.getStdOutStringArray();
			for(int i=0;i<retStr.length;i++){
				value[1] = retStr[i];
				_log.put("CommandErrorLoging", errKey, "KAPM05568-E", value);
			}

		}finally{
			_log.putEnd("CommandErrorLoging", "KAPM05401-I");
		}

	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.checkHBaseVersion()
	/*------------------------------------------------------------*/
	private int checkHBaseVersion(ZipFile zipFile) {

		_log.putStart("checkHBaseVersion", "KAPM05400-I");

		// Starts at -1, so an I/O error or a parse failure yields -1. A null version from
		// getHBaseVersion makes parseInt throw NumberFormatException.
		int retCode = -1;
		try {
			String VersionForBackup;

			VersionForBackup = getHBaseVersion(zipFile);		// 退避したファイルからバージョンを取得
			// Only the first four of up to eight bytes read are used as the product version.
			FileInputStream fi = new FileInputStream(_basePath+"/sample/conf/build");	// buildファイルを読み込む
			byte[] bufRead = new byte[8];
			fi.read(bufRead);
			String VersionForProduct;		// ファイルから読み込んだバージョン情報を保持
			VersionForProduct = new String(bufRead,0,4);

			// Leading zeros are dropped, so "0120" compares as 120.
			int iver = Integer.parseInt(VersionForBackup);
			int pver = Integer.parseInt(VersionForProduct);
			// Equal versions give 0, a lower product gives -1, and a higher product gives 1.
			if (pver == iver)
				retCode = 0;
			else if (pver <= iver)
				retCode = -1;
			else
				retCode = 1;
		}
		catch (IOException ie) {
			_log.putException("checkHBaseVersion", "KAPM05557-E" ,ie);
		}
		catch (NumberFormatException ne) {
			_log.putException("checkHBaseVersion", "KAPM05567-E" ,ne);
		}
		finally {

			_log.putEnd("checkHBaseVersion", "KAPM05401-I");
		}

		return retCode;
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.getHBaseVersion()
	/*------------------------------------------------------------*/
	private String getHBaseVersion(ZipFile zipFile) {

		String HBaseVersion = null;		// 戻り値
		InputStream inStr = null;

		_log.putStart("getHBaseVersion", "KAPM05400-I");

		try {
			String buildfilePath = "/sample/conf/build";
			String buildfileName = null;
			// getName reduces the path to "build", so only a ZIP entry named exactly "build", with
			// no directory prefix, matches.
			File file = new File(buildfilePath);
			buildfileName = file.getName();                         // 取得対象のファイル名を保持

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry)entries.nextElement();

				// Any directory entry aborts the scan with null, even if the build entry was
				// already read.
				if (entry == null || entry.isDirectory() == true) {
					// NG!!! ZIPファイル破壊または、HBaseの退避ファイルが無い 
					_log.putException("getHBaseVersion", "KAPM05558-E");
					return null;
				}

				String entryName = entry.getName();

				if (entryName != null) {
					if (entryName.equals(buildfileName) == true) {
						inStr = zipFile.getInputStream(entry);
						byte[] bufRead = new byte[8];
						inStr.read(bufRead);
						// If several entries match, the last one read supplies the version; with
						// no match the method returns null.
						HBaseVersion = new String(bufRead,0,4);					// ファイルから読み込んだバージョン情報
					}
				}
			}		// end while (entries.hasMoreElements())

		}
		catch (IOException ie) {
			// ZIPファイル破壊
			_log.putException("getHBaseVersion", "KAPM05557-E" ,ie);
			return null;
		}
		finally {
			try {
				if (inStr != null) {
					inStr.close();
				}
			}
			catch (IOException ie) {
				// ZIPファイル破壊
				_log.putException("getHBaseVersion", "KAPM05557-E" ,ie);
				return null;	//ZIPファイル破壊
			}

			_log.putEnd("getHBaseVersion", "KAPM05401-I");
		}

		return HBaseVersion;
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.extractHDBFile()
	/*------------------------------------------------------------*/
	private boolean extractHDBFile(ZipFile zipFile) {

		// Copies the ZIP entry named HDB.bak to _hdbBackup in 1024-byte chunks.
		final int BUFFER_LENGTH = 1024;
		byte data[] = new byte[BUFFER_LENGTH];
		int count = 0;
		FileOutputStream outStr = null;
		InputStream inStr = null;

		_log.putStart("extractHDBFile", "KAPM05400-I");

		try {
			String hdbbackupPath = "/tmp/HDB.bak";
			String hdbbackupName = null;
			File file = new File(hdbbackupPath);
			// getName reduces the path to "HDB.bak"; entries with a directory prefix do not match.
			hdbbackupName = file.getName();                         // 取得対象のファイル名を保持

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry)entries.nextElement();

				// A directory entry anywhere in the archive makes extraction fail.
				if (entry == null || entry.isDirectory() == true) {
					// NG!!! ZIPファイル破壊または、HBaseの退避ファイルが無い
					_log.putException("extractHDBFile", "KAPM05558-E");
					return false;
				}

				String entryName = entry.getName();

				// With no matching entry the method still returns true without writing _hdbBackup,
				// and the pdbkupls check then runs on whatever is at that path.
				if (entryName != null) {
					if (entryName.equals(hdbbackupName) == true) {
						outStr = new FileOutputStream(_hdbBackup);
						inStr = zipFile.getInputStream(entry);
						while ((count = inStr.read(data, 0, BUFFER_LENGTH)) != -1) {
							outStr.write(data, 0, count);
						}
					}
				}
			}		// end while (entries.hasMoreElements())

		}
		catch (IOException ie) {
			// ZIPファイル破壊
			_log.putException("extractHDBFile", "KAPM05557-E" ,ie);
			return false;
		}
		finally {
			try {
				if (inStr != null) {
					inStr.close();
				}

				if (outStr != null) {
					outStr.close();
				}
			} catch (IOException ie) {
				// ZIPファイル破壊
				_log.putException("extractHDBFile", "KAPM05557-E" ,ie);
				return false;	//ZIPファイル破壊
			}

			_log.putEnd("extractHDBFile", "KAPM05401-I");
		}

		return true;
	}

	/*------------------------------------------------------------*/
	//HcmdsdbRestore.isHDBBackupFile()
	/*------------------------------------------------------------*/
	private boolean isHDBBackupFile(String file){

		String processName = "pdbkupls";
		ExternalCommand exCommand;
		ArrayList<String> arglist = new ArrayList<String>();
		String[] command;
		int retval = -1;

		_log.putStart("isHDBBackupFile", "KAPM05400-I");
		try{

			// Runs pdbkupls -b with the quoted file. Exit 0 means the file is accepted; a nonzero
			// exit logs the command output and prints KAPM05559-E.
			arglist.add(_basePath + "/HDB/bin/" + processName);
			arglist.add("-b");
			arglist.add(quoteString(file));

			command = (String[]) arglist.toArray(new String[arglist.size()]);

			exCommand = new ExternalCommand(command);
			try {
				retval = exCommand.execute();
				if(retval != 0){
				    CommandErrorLoging(exCommand, processName);
					_log.putException("isHDBBackupFile", "KAPM05559-E");
					System.err.println(_log.getMessageWithID("KAPM05559-E"));
					retval = -1;
				} else {
					retval = 0;
				}
			} catch (IOException ie) {
				String[] value = {processName};
				_log.putException("isHDBBackupFile", "KAPM05551-E", value, ie);
				// On a launch failure the message is printed to stdout without its ID, unlike the
				// other error paths.
				System.out.println(_log.getMessage("KAPM05551-E", value));
				retval = -1;
			}
		}finally{
			_log.putEnd("isHDBBackupFile", "KAPM05401-I");
		}

		if(retval == 0){
			return true;
		}else {
			return false;
		}

	}

}
