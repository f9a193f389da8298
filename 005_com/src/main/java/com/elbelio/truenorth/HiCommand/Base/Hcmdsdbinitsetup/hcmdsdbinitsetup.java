/*
 * Sets up or removes the HDB database environment from the command line by running an external
 * setup or restore executable and turning its exit code into this tool's own exit status. main
 * picks the var home path and clears the HDB environment info, then execute parses the arguments
 * into instance fields and calls initsetup or initunsetup. For setup, initsetup writes a temporary
 * grantuser file, runs the setup tool and maps its exit code through checkRTNexecute. The cluster
 * options first call CLexecpath, which builds the command and also sets CLsetupmode, so it must
 * run before checkRTNexecute reads that field. On success, initsetup revokes the root user's
 * rights in the new database, while initunsetup runs the restore tool and deletes the SYS
 * directory named in hcmdsdbinit.ini.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbinitsetup;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterParametersNullException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.ClusterPropertiesFileNotFoundException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBGetClusterProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.Common.ReadHBaseIOStream;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class hcmdsdbinitsetup {
	//オプション
	private final String WIN_SETUP 		= "/setup";
	/**
	 * Each option has a Windows form starting with a slash and a UNIX form starting with a dash,
	 * and the form given also picks which separators, executable paths and base path the command
	 * uses.
	 */
	private final String SOL_SETUP 		= "-setup";
	private final String WIN_UNSETUP 	= "/unsetup";
	private final String SOL_UNSETUP 	= "-unsetup";
	private final String WIN_CLSETUP 	= "/cluster";
	private final String SOL_CLSETUP 	= "-cluster";

	/**
	 * Compared with the mode from HDBGetClusterProperties; checkRTNexecute treats any mode other
	 * than online as standby.
	 */
	private final String CLONLINE 		= "online";
    private final String CLSTANDBY 		= "standby";

	//パス
	private static final String WIN_HDB_path = "\\HDB";
	private static final String SOL_HDB_path = "/HDB";

	private static final String WIN_Origin_parampath = "\\sample\\HDB\\param";
	private static final String SOL_Origin_parampath = "/sample/HDB/param";
	private static final String WIN_Origin_paramhapath = "\\sample\\HDB\\param_ha";
	private static final String SOL_Origin_paramhapath = "/sample/HDB/param_ha";

	/**
	 * The grantuser file goes into base + param path + conf/single/middle, where the base is
	 * HBASEpath on Windows and HBASEVARpath otherwise.
	 */
	private static final String WIN_Copy_parampath = "\\database\\param";
	private static final String SOL_Copy_parampath = "/database/param";
	private static final String WIN_sysdifimpath = "\\conf\\single\\middle";
	private static final String SOL_sysdifimpath = "/conf/single/middle";

	/**
	 * Relative to HBASEpath + \HDB, so a HBASEpath of C:\Base gives
	 * C:\Base\HDB\PDISTUP\bin\pdistup.exe.
	 */
	private static final String WIN_HDBSETUP_path = "\\PDISTUP\\bin\\pdistup.exe";
	private static final String WIN_HDBUNSETUP_path = "\\PDISTUP\\BIN\\pdirst.exe";

	private static final String SOL_HDBSETUP_path = "/pdistup/bin/pdistup";
	private static final String SOL_HDBUNSETUP_path = "/pdistup/bin/pdirst";

	//HDBiniファイルパス情報
	private static final String DBINIT_FILE = "/conf/hcmdsdbinit.ini";

	//パラメータ
	private static final String INIT_PATH 	= "initpath";
	/**
	 * Added to SYSDBpath for UNIX commands and to the ini initpath in initunsetup, while the
	 * Windows commands add a literal \SYS instead.
	 */
	private static final String SYS_PATH 	= "/SYS";
	private static final String HTSM_FILE 	= "hcmdsdb_HTSM";
	private static final String LOCAL_IPADDRESS = "127.0.0.1";

    //HDBユーザ情報(grantuser関連)
    private String FILE_NAME = "grantuser";
    /**
     * Written into the grantuser file before the setup tool runs; initsetup deletes the file once
     * the tool has finished.
     */
    private String FILE_CONTENT = "GRANT DBA TO HCMDMAST IDENTIFIED BY PASSWORD_PLACEHOLDER;";
	

//printlog
	private static final String cName = "hcmdsdbinitsetup";
	static hcmdsdbinitsetupLogger logger = new hcmdsdbinitsetupLogger(cName);

// property
	protected String HBASEpath;
	protected String option;
	protected String SYSDBpath;
	/**
	 * Static and set only in main before any instance exists, so UNIX setup paths depend on main
	 * having run first.
	 */
	protected static String HBASEVARpath;
	protected static final String UNIXDEFAULTPATH = "/var/opt/HiCommand/Base";
	/**
	 * Only CLexecpath assigns this, so it stays null for the non-cluster options, which is why
	 * initsetup checks it for null.
	 */
	protected String CLsetupmode;


//リターンコード
   	protected static final int COMPLETED    = 0;
   	/**
   	 * Exit codes of this tool: 0 is success, 1 and 2 are cluster success on the online and standby
   	 * node, 250 to 254 come from specific setup tool exit codes, and 255 covers everything else.
   	 */
   	protected static final int ERROR250    	= 250;
	protected static final int ERROR251    	= 251;
	protected static final int ERROR252    	= 252;
	protected static final int ERROR253    	= 253;
	protected static final int ERROR254    	= 254;
	protected static final int FAILED       = 255;
	protected static final int COMPLETED_OL = 1;
    protected static final int COMPLETED_SB = 2;

	private class HcmdsdbinitsetupException extends Exception{
		public HcmdsdbinitsetupException(String message) {
			super(message);
		}
	}

	private class HcmdsdbinitsetupIllegalArgumentException extends Exception{
		public HcmdsdbinitsetupIllegalArgumentException(String message) {
			super(message);
		}
	}

	/**
	 * Thrown only by CLexecpath; initsetup catches it, deletes the grantuser file and returns
	 * FAILED.
	 */
	private class HcmdsdbinitsetupClusterSetupIllegalArgumentException extends Exception{
		public HcmdsdbinitsetupClusterSetupIllegalArgumentException(String message) {
			super(message);
		}
	}



	//コマンド引数のチェック
	private void parseArgument(String[] args) throws HcmdsdbinitsetupIllegalArgumentException{
			logger.putStart("parseArgument", "KAPM06150-I");
			 // args[0] is always the base path; the setup and cluster forms need exactly three
			 // arguments with the SYS database path third, and unsetup needs exactly two; any
			 // other shape logs KAPM06139-E and throws.
			 if (args.length == 3 && args[1].equals(WIN_SETUP)){
				HBASEpath = args[0];
				option    = WIN_SETUP;
				SYSDBpath = args[2];
			}else if (args.length == 3 && args[1].equals(SOL_SETUP)){
				HBASEpath = args[0];
				option    = SOL_SETUP;
				SYSDBpath = args[2];
			}else if (args.length == 3 && args[1].equals(WIN_CLSETUP)){		//クラスタ構成用
				HBASEpath = args[0];
				option    = WIN_CLSETUP;
				SYSDBpath = args[2];
			}else if (args.length == 3 && args[1].equals(SOL_CLSETUP)){	//クラスタ構成用
				HBASEpath = args[0];
				option    = SOL_CLSETUP;
				SYSDBpath = args[2];
			}else if (args.length == 2 && args[1].equals(WIN_UNSETUP)){
				HBASEpath = args[0];
				option    = WIN_UNSETUP;
			}else if (args.length == 2 && args[1].equals(SOL_UNSETUP)){
				HBASEpath = args[0];
				option    = SOL_UNSETUP;
			} else {
				logger.putException("parseArgument", "KAPM06139-E");
                throw new HcmdsdbinitsetupIllegalArgumentException(logger.getMessageWithID("KAPM06139-E"));
			}
			logger.putEnd("parseArgument", "KAPM06151-I");
	}

	//セットアップ DB新規作成時の処理
	private int initsetup() throws HcmdsdbinitsetupException{

		final String METHOD = "initsetup";
		// Both codes start as FAILED, so the finally block logs 255 if an exception comes before
		// they are assigned.
		int rtnHDB= FAILED;
		int rtninitset = FAILED;
		String CLpath = "";
        String logmsg[] = new String[2];
        
    	//win用変数
		String[] commandin_win = {HBASEpath + WIN_HDB_path + WIN_HDBSETUP_path,
									"-u", "-s", "M", "-d", SYSDBpath + "\\SYS", "-i", HBASEpath + WIN_Copy_parampath, 
									 "-h", LOCAL_IPADDRESS, HBASEpath + WIN_HDB_path };

		//unix用変数
		String[] commandin_sol = {HBASEpath + SOL_HDB_path + SOL_HDBSETUP_path,
									"-u", "-s", "M", "-d", SYSDBpath + SYS_PATH, "-i", HBASEVARpath + SOL_Copy_parampath, 
									 "-h", LOCAL_IPADDRESS, HBASEpath + SOL_HDB_path };
			
		//HDBユーザ情報作成
		File tempfile = null;

		try {
			logger.putStart(METHOD, "KAPM06150-I");

			logmsg[1] = "HBASEpath : " + HBASEpath;
			logger.put(METHOD, "KAPM06152-I", logmsg);

			logmsg[1] = "option : " + option;
			logger.put(METHOD, "KAPM06152-I", logmsg);

			logmsg[1] = "SYSDBpath : " + SYSDBpath;
			logger.put(METHOD, "KAPM06152-I", logmsg);

			logger.put(METHOD, "KAPM06152-I", commandin_win);

			// For example, a UNIX HBASEVARpath of /var/opt/HiCommand/Base gives
			// /var/opt/HiCommand/Base/database/param/conf/single/middle/grantuser.
			if(option.equals(WIN_SETUP) || option.equals(WIN_CLSETUP)){
				CLpath = HBASEpath + WIN_Copy_parampath + WIN_sysdifimpath;
			} else {
				CLpath = HBASEVARpath + SOL_Copy_parampath + SOL_sysdifimpath;
			}

			tempfile = new File(CLpath, FILE_NAME);

			// createNewFile returns false when the file already exists, so the exists check below
			// accepts a leftover file too, and FileWriter then overwrites its contents.
			tempfile.createNewFile();

			if(!(tempfile.exists())){
				logger.putException(METHOD, "KAPM06146-E");
				return FAILED;
			}

			FileWriter filewriter = null;

			filewriter = new FileWriter(tempfile);
			filewriter.write(FILE_CONTENT);

			if(filewriter == null) {
				logger.putException(METHOD, "KAPM06147-E");
				return FAILED;
			}

			filewriter.close();
			logger.put(METHOD, "KAPM06148-I");

			// The cluster branches get their command from CLexecpath, which also stores
			// CLsetupmode that checkRTNexecute needs for the code 0 case.
			if(option.equals(WIN_SETUP)){
				rtnHDB = execCommand(commandin_win);
			} else if(option.equals(SOL_SETUP)) {
				rtnHDB = execCommand(commandin_sol);
			} else if(option.equals(WIN_CLSETUP)) {
				rtnHDB = execCommand(CLexecpath());

			} else if(option.equals(SOL_CLSETUP)) {
				rtnHDB = execCommand(CLexecpath());
			}

			rtninitset = checkRTNexecute(rtnHDB);

			//ユーザー情報ファイル開放
			tempfile.delete();

			// The grantuser file is deleted whatever the tool returned; a failed delete is only
			// logged and does not change the return code.
			if(tempfile.exists()){
				logger.putException(METHOD, "KAPM06149-E");
			}
			
			if(rtninitset == 0){
				logger.put(METHOD, "KAPM06134-I");
			}
			if(rtninitset == 1  ||  rtninitset == 2){
				logger.put(METHOD, "KAPM06156-I");
			}
			// Success codes and ERROR251 keep the SYS directory; only plain success and cluster
			// online go on to revoke root, while standby success and 251 are returned unchanged.
			if(rtninitset == COMPLETED || rtninitset == COMPLETED_OL || rtninitset == COMPLETED_SB || rtninitset == ERROR251) {
				if(rtninitset == COMPLETED || rtninitset == COMPLETED_OL){

					// スキーマの作成が成功したときは、rootの権限を取り消す
					HDBProperties prop;
					try {
						// Connects with the HiCommandAdmin properties and revokes DBA before
						// CONNECT; if either step fails, FAILED is returned even though the setup
						// tool succeeded.
						prop = new HDBProperties("HiCommandAdmin");
						HDBAccesser db = new HDBAccesser(prop);
						db.execUpdate("REVOKE DBA FROM \"root\"");
						db.execUpdate("REVOKE CONNECT FROM \"root\"");
						return rtninitset;
					} catch (hcmdsDBUserManagementException e) {
						logger.putStackTrace(METHOD, e);
						logger.putException(METHOD, "KAPM06154-E");
						return FAILED;
					} catch (ClassNotFoundException e) {
						logger.putException(METHOD, "KAPM06164-E");
						return FAILED;
					}
				}
				return rtninitset;
			}
			else{
				// On the other failure codes the SYS directory is removed, except on a cluster
				// standby node; File.delete removes a directory only when it is empty.
				if(CLsetupmode != null && CLsetupmode.equals(CLSTANDBY))
                {	//クラスタ環境下でのStandby系では、スキーマの作成に失敗してもSYSディレクトリを残す

                }
                else
                {	//上記以外の時、スキーマ作成に失敗した場合はSYSディレクトリを削除する
                    tempfile = new File(SYSDBpath + SYS_PATH);
					tempfile.delete();
                }
                return rtninitset;
            }
		}catch(FileNotFoundException e){
			logger.putException(METHOD, "KAPM06147-E");
			return FAILED;
		}catch(HcmdsdbinitsetupClusterSetupIllegalArgumentException e){
			logger.putException(METHOD, "KAPM06159-E");				//クラスタ用引数処理中にエラー
			tempfile.delete();

			if(tempfile.exists()){
				logger.putException(METHOD, "KAPM06149-E");
			}
			return FAILED;
		} catch (IOException e) {
			logger.putException(METHOD, "KAPM06147-E");
			return FAILED;
		} catch (Exception e) {
				logger.putException(METHOD, "KAPM06154-E"); 			// その他の例外処理発生
			return FAILED;
		}finally {
			logmsg[1] = "rtninitset = " + rtninitset;
			logger.put(METHOD, "KAPM06137-I", logmsg);

			logmsg[1] = "rtnhdb = " + rtnHDB;
			logger.put(METHOD, "KAPM06137-I", logmsg);

			logger.putEnd(METHOD, "KAPM06151-I");
		}

	}
	//セットアップ解除 解除後、SYSディレクトリがあれば削除する。
	private int initunsetup() throws HcmdsdbinitsetupException, FileNotFoundException, IOException{
		final String METHOD = "initunsetup";
		int rtnHDB= FAILED;
		int rtninitunset = FAILED;
		String logmsg[] = new String[2];

		logger.putStart(METHOD, "KAPM06150-I");

		//win用変数
		String[] commandin_win = {HBASEpath + WIN_HDB_path + WIN_HDBUNSETUP_path, HBASEpath + WIN_HDB_path };
		//unix用変数
		String[] commandin_sol = {HBASEpath + SOL_HDB_path + SOL_HDBUNSETUP_path, HBASEpath + SOL_HDB_path };
		String initpath = null;
		try {
			// Only the unsetup options reach this method, so one of these branches always runs.
			if(option.equals(WIN_UNSETUP)){
				rtnHDB = execCommand(commandin_win);
			} else if(option.equals(SOL_UNSETUP)) {
				rtnHDB = execCommand(commandin_sol);
			}
			rtninitunset = checkRTNexecute(rtnHDB);
			if(rtninitunset == 0){
				logger.put(METHOD, "KAPM06136-I");
			}

			//hcmdsdbinit.iniから取得したパスのhcmdsdb_HTSMを削除
			try{
				Properties prop = new Properties();
				// The SYS path to clean up comes from the initpath key of
				// base/conf/hcmdsdbinit.ini; the HTSM file is deleted first so the SYS directory
				// can be empty when its delete runs, and a missing ini file is skipped without
				// error.
				prop.load(new FileInputStream(HBASEpath + DBINIT_FILE));
				initpath = prop.getProperty(INIT_PATH);
				if(initpath != null && initpath.length() != 0){
					File oldfile = new File(initpath + SYS_PATH, HTSM_FILE);
					if(oldfile.exists()){
						oldfile.delete();		// 削除
					}

					// SYSディレクトリを削除する
					oldfile = new File(initpath + SYS_PATH);
					oldfile.delete();
				}

			}catch(FileNotFoundException e){
				//hcmdsdbinit.iniファイルが無い場合は何もしない
			}

		} catch (Exception e) {
				// Any failure, including a cleanup error after the tool has run, makes the method
				// return FAILED instead of the mapped code.
				logger.putException(METHOD, "KAPM06154-E", e); 			// その他の例外処理発生
			return FAILED;
		}finally {
			logmsg[1] = "rtninitunset = " + rtninitunset;
			logger.put(METHOD, "KAPM06137-I", logmsg);

			logmsg[1] = "rtnhdb = " + rtnHDB;
			logger.put(METHOD, "KAPM06137-I", logmsg);

			logger.putEnd(METHOD, "KAPM06151-I");
		}
		// The result reflects only the restore tool's exit code; the ini cleanup does not change
		// it.
		return rtninitunset;

	}


    //コマンド実施判定部
    public int execCommand(String[] execmd)
        throws IOException, SecurityException, InterruptedException {

        logger.putStart("execCommand", "KAPM06150-I");
        int rtn = COMPLETED;
        Runtime rt;
        Process proc;
        String logmsg[] = new String[2];

        try {
            logmsg[1] = "ExecCommandLine : ";

            //コマンドライン表示
            for(int idx = 0 ;idx < execmd.length; idx++){
                // For {"a","b"} the logged text is "ExecCommandLine :  a b", with a space before
                // each element.
                logmsg[1] += " " + execmd[idx];
            }

            logger.put("execCommand", "KAPM06152-I", logmsg);

            rt = Runtime.getRuntime();
            proc = rt.exec(execmd);
            // Both output streams are drained on their own threads so the child process cannot
            // stall on a full pipe while waitFor is blocking.
            new ReadHBaseIOStream(proc.getInputStream()).start();
            new ReadHBaseIOStream(proc.getErrorStream()).start();

            // waitFor blocks until the setup tool ends; its output streams are read and discarded.
            proc.waitFor();
            // The child's raw exit code is returned; any exception instead yields 255, which
            // checkRTNexecute maps to FAILED because 255 matches none of its listed codes.
            rtn = proc.exitValue();
            proc.destroy();

            return rtn;

        } catch (Exception e) {
            logger.putException("execCommand", "KAPM06153-E", e);
            return FAILED;
        } finally {
            logger.putEnd("execCommand", "KAPM06151-I");
        }
    }

    //HCMDSDBINIT　リターン値判定（HDBコマンドの戻り値を変換する）
    int checkRTNexecute(int rtnhdb){

		// Maps tool exit codes: 0 to a success code, 25 to 250, 24 to 251, 12 through 15 to 252, 6
		// through 11 to 253, 5 to 254 and anything else to 255; for example, exit 9 becomes 253.
		final String METHOD = "checkRTNexecute";
    	logger.putStart(METHOD, "KAPM06150-I");
    	try{

    		if(rtnhdb == 0){    		//正常

				// For cluster options, code 0 becomes 1 when CLsetupmode is online and 2 for any
				// other mode.
				if(option.equals(WIN_CLSETUP) || option.equals(SOL_CLSETUP)){
					if(CLsetupmode.equals(CLONLINE)){
						return COMPLETED_OL;
					}else{
						return COMPLETED_SB;
					}
				}
	    		return COMPLETED;

    		}else if(rtnhdb == 25){
    			logger.putException(METHOD,"KAPM06140-E");
    			return ERROR250;
			}else if(rtnhdb == 24){
				logger.putException(METHOD,"KAPM06141-E");
				return ERROR251;
			} else if(rtnhdb == 12 || rtnhdb == 13 || rtnhdb == 14 || rtnhdb == 15) {
					logger.putException(METHOD, "KAPM06142-E");
					return ERROR252;
			}else if(rtnhdb == 6 || rtnhdb == 7 || rtnhdb == 8 || rtnhdb == 9 || rtnhdb == 10 || rtnhdb == 11)
	   		{
    			logger.putException(METHOD,"KAPM06143-E");
    			return ERROR253;

	    	}else if(rtnhdb == 5){
                logger.putException(METHOD,"KAPM06144-E");
                return ERROR254;
            }else{
    			//それ以外
    			logger.putException(METHOD,"KAPM06145-E");
    			return FAILED;
    		}
    	}finally{
    		logger.putEnd(METHOD, "KAPM06151-I");
    	}
    }


    //HBASE環境判定（クラスタ用）

    String[] CLexecpath() throws HcmdsdbinitsetupClusterSetupIllegalArgumentException{

		final String METHOD = "CLexecpath";
    	logger.putStart(METHOD, "KAPM06150-I");
		String logmsg[] = new String[2];

		try{

			HDBGetClusterProperties HDBclpro = new HDBGetClusterProperties();

			// This assignment is a side effect that initsetup and checkRTNexecute rely on later.
			CLsetupmode = HDBclpro.getClusterMode();
			logmsg[1] = "getClusterMode : " + HDBclpro.getClusterMode();
			logger.put(METHOD, "KAPM06152-I", logmsg);
			logmsg[1] = "getClusterVirtualhost : " + HDBclpro.getClusterVirtualhost();
			logger.put(METHOD, "KAPM06152-I", logmsg);
			logmsg[1] = "getClusterOnlinehost : " + HDBclpro.getClusterOnlinehost();
			logger.put(METHOD, "KAPM06152-I", logmsg);
			logmsg[1] = "getClusterStandbyhost : " + HDBclpro.getClusterStandbyhost();
			logger.put(METHOD, "KAPM06152-I", logmsg);

			if(CLsetupmode.equals(CLONLINE)){
				logger.put(METHOD, "KAPM06157-I");
			}else{
				logger.put(METHOD, "KAPM06158-I");
			}

	    	//win用変数
			if(option.equals(WIN_CLSETUP)){
				// The cluster command adds -r with eight rdN entries under SYS, for example
				// rd1=D:\db\SYS\rd1 up to rd8 for SYSDBpath D:\db, and passes the cluster mode
				// with -c and the loopback address with -h, -o and -t.
				String[] commandin_cl_win = {HBASEpath + WIN_HDB_path + WIN_HDBSETUP_path,
									"-u", "-s", "M", "-d", SYSDBpath + "\\SYS",
									"-r", "rd1=" + SYSDBpath + "\\SYS" + "\\rd1" + ",rd2=" + SYSDBpath + "\\SYS" + "\\rd2" + ",rd3=" + SYSDBpath + "\\SYS" + "\\rd3"
									+ "," + "rd4=" + SYSDBpath + "\\SYS" + "\\rd4" + ",rd5=" + SYSDBpath + "\\SYS" + "\\rd5" + ",rd6=" + SYSDBpath + "\\SYS" + "\\rd6"
									+ "," + "rd7=" + SYSDBpath + "\\SYS" + "\\rd7" + ",rd8=" + SYSDBpath + "\\SYS" + "\\rd8",
									"-i", HBASEpath + WIN_Copy_parampath, "-c", HDBclpro.getClusterMode(),
									"-h", LOCAL_IPADDRESS, "-o", LOCAL_IPADDRESS, "-t", LOCAL_IPADDRESS, HBASEpath + WIN_HDB_path };
			return commandin_cl_win;

			} else{

			//unix用変数
			String[] commandin_cl_sol = {HBASEpath + SOL_HDB_path + SOL_HDBSETUP_path,
									"-u", "-s", "M", "-d", SYSDBpath + SYS_PATH,
									"-r", "rd1=" + SYSDBpath + SYS_PATH + "/rd1" + ",rd2=" + SYSDBpath + SYS_PATH + "/rd2" + ",rd3=" + SYSDBpath + SYS_PATH + "/rd3"
									+ "," + "rd4=" + SYSDBpath + SYS_PATH + "/rd4" + ",rd5=" + SYSDBpath + SYS_PATH + "/rd5" + ",rd6=" + SYSDBpath + SYS_PATH + "/rd6"
									+ "," + "rd7=" + SYSDBpath + SYS_PATH + "/rd7" + ",rd8=" + SYSDBpath + SYS_PATH + "/rd8",
									"-i", HBASEVARpath + SOL_Copy_parampath, "-c", HDBclpro.getClusterMode(),
									"-h", LOCAL_IPADDRESS, "-o", LOCAL_IPADDRESS, "-t", LOCAL_IPADDRESS, HBASEpath + SOL_HDB_path };
			return commandin_cl_sol;

			}
		}catch (NotSethcmdshomeException e){
			// Each known cluster error logs its own message ID and is rethrown as the cluster
			// argument exception, with the message text taken from that ID.
			logger.putException(METHOD, "KAPM06160-E"); 				//hcmds homeが設定されていないときのエラー
			throw new HcmdsdbinitsetupClusterSetupIllegalArgumentException(logger.getMessageWithID("KAPM06160-E"));
		}catch ( ClusterParametersNotFoundException e) {
			logger.putException(METHOD, "KAPM06162-E"); 				//クラスタ用パラメータが見つからないときのエラー
			throw new HcmdsdbinitsetupClusterSetupIllegalArgumentException(logger.getMessageWithID("KAPM06162-E"));
		}catch ( ClusterParametersNullException e) {
			logger.putException(METHOD, "KAPM06163-E"); 				//クラスタ用パラメータがnullの時に処理中にエラー
			throw new HcmdsdbinitsetupClusterSetupIllegalArgumentException(logger.getMessageWithID("KAPM06163-E"));
		}catch (ClusterPropertiesFileNotFoundException e) {
			logmsg[1] = "cluster.conf path : " + e;
			logger.put(METHOD, "KAPM06152-I", logmsg);
			logger.putException(METHOD, "KAPM06161-E"); 				//clusterpropertiesファイルが見つからないときに処理中にエラー
			throw new HcmdsdbinitsetupClusterSetupIllegalArgumentException(logger.getMessageWithID("KAPM06161-E"));
		}catch ( Exception e) {
			logger.putException(METHOD, "KAPM06159-E"); 			//何らかの原因でクラスタ用引数設定時失敗
			throw new HcmdsdbinitsetupClusterSetupIllegalArgumentException(logger.getMessageWithID("KAPM06159-E"));
		}finally{
    		logger.putEnd(METHOD, "KAPM06151-I");
    	}
    }



	// 実行・結果出力・戻り値セット
	int execute(String[] args)throws HcmdsdbinitsetupException, HcmdsdbinitsetupIllegalArgumentException {
		final String METHOD = "execute";

		logger.putStart(METHOD, "KAPM06150-I");
		int rtn = COMPLETED;
		try {
			//引数のチェック
			parseArgument(args);

			//HDB DBの作成
			if(option.equals(WIN_SETUP) || option.equals(SOL_SETUP) || option.equals(WIN_CLSETUP) || option.equals(SOL_CLSETUP)){
				rtn = initsetup();
				return rtn;
			}else if(option.equals(WIN_UNSETUP) || option.equals(SOL_UNSETUP)){
				rtn = initunsetup();
				return rtn;
			}else{
				logger.putException(METHOD,"KAPM06139-E");
				throw new HcmdsdbinitsetupIllegalArgumentException(logger.getMessageWithID("KAPM06139-E"));
			}
   		} catch (IOException e) {
			logger.putException(METHOD, "KAPM06139-E", e);
			throw new HcmdsdbinitsetupException(logger.getMessageWithID("KAPM06139-E"));

		} finally {
			logger.putEnd(METHOD, "KAPM06151-I");
		}
	}
	public static void main(String[] args) {
		int rtn = FAILED;
		final String METHOD = "main";

//		hcmds.varhomeが指定されている場合はその値を使用する
		if(System.getProperty("hcmds.varhome") != null){

			// A hcmds.varhome system property overrides the default /var/opt/HiCommand/Base as the
			// base for UNIX parameter paths.
			HBASEVARpath = System.getProperty("hcmds.varhome");

		} else{
//		指定がなかったときは、デフォルトのパスを使用する
			HBASEVARpath = UNIXDEFAULTPATH;

		}

		try{
			logger.putStart(METHOD, "KAPM06130-I");
			
            // The HDB environment info is cleared before any setup command or database access
            // runs.
            HDBEnvironmentSetup henv= new HDBEnvironmentSetup();
            //HDBに渡す環境変数の情報を無効にクリアする
            henv.clearHDBInfo();  
			hcmdsdbinitsetup db_init = new hcmdsdbinitsetup();
			rtn = db_init.execute(args);
			{
				// The process exit status equals rtn; 0, 1 and 2 are logged as a normal end, and
				// every other value is logged as an error end.
				if( (rtn == COMPLETED)|| (rtn == COMPLETED_OL) || (rtn == COMPLETED_SB))
				{
					logger.putEnd(METHOD, "KAPM06131-I");
				}else{
					logger.putEnd(METHOD, "KAPM06132-E");
				}
				System.exit(rtn);
			}
		}catch(Exception e){
			logger.putStackTrace(METHOD, e);
			logger.putEnd(METHOD, "KAPM06132-E");
			System.exit(FAILED);
		}
	}

}
