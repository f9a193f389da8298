/*
 * Backs up or restores a fixed set of authentication tables to or from a directory of data files,
 * as a command whose exit status reports the result. execute parses the options and, with auto,
 * stops the services and starts the database first. It then checks with pdls that the database
 * server is up and hands the direction and the data path to main_loop. main_loop sets up the
 * database user environment, opens the SQL accessor and the CIMClient, and resolves each logical
 * table name to a physical one. It then walks the tables in list order, sending each to an export
 * or import routine chosen by its attribute code. Per-table data runs go through AuthDataExport
 * and AuthDataImport, whose exit codes commandReturnCheck checks, and every failure ends as a
 * logged message plus an exit code.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.FileAlreadyExistException;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseService;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseServiceException;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMUnavailableDatabaseException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBUserProfile;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.NotSethcmdshomeException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove.HiRDBnotStartException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove.PDCommandExecuteException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one run: the logger, the SQL accessor and CIMClient opened in main_loop, and
 * the physical table names resolved there. main creates one instance per process.
 */
public class Hcmdsauthmove{
    // リターンコード定義
    public static final int NORMAL_END = 0;
    
    /**
     * Service and database state codes. startDB, stopService and startService return several of
     * these, and execute passes them on unchanged as the process exit status through
     * HBaseServiceException.
     */
    public static final int STATE_DB_INTERRUPT = 233;
    public static final int STATE_DBSYS_NOT_EXIST = 234;
    public static final int STATE_DB_NOT_INITIALIZE = 235;
    public static final int STATE_DB_OR_SRV_NOT_START = 237;
    public static final int STATE_DB_OR_SRV_NOT_STOP = 238;
    public static final int STATE_DB_NOT_START = 239;    // DB未起動
    public static final int STATE_DB_NOT_STOP = 240;
    
    /**
     * Exit status for bad options and for every exception that execute catches, and for service
     * results that have no more specific state code.
     */
    public static final int ABNORMAL_END = 255;
    
    // DB状態定義(pdls コマンド呼び出し)
    public static final int HDB_START = 0; 
    /**
     * Used only as the starting capacity of the StringBuffer that builds the pdls path in
     * isWakeUpHiRDB; the buffer grows past it, so it does not cap the path length.
     */
    private static final int MAX_PATH_LEN = 256;
    
    // Hcmdsauthmove用ログ
    private static final String className = "Hcmdsauthmove";
    /**
     * One logger shared by every method. Message IDs from AuthmoveMessages are written here, and
     * the same text is usually echoed to standard output or standard error as well.
     */
    private AuthmoveLog _authmLog = new AuthmoveLog(className);
    
    /** HDB アクセス用オブジェクト */
    private HDBAccesser _accesser = null;
    /** CIMClient オブジェクト */
    private CIMClient _client = null;
    
    /** TNB_AccountUserテーブル(0501) */
    private static final String TNB_ACCOUNTUSER_0501 = "TNB_AccountUser_0501";
    /** TNB_AccountUserテーブル(0510) */
    protected static final String TNB_ACCOUNTUSER_0510 = "TNB_AccountUser";
    
    /** テーブル属性 */
    private static final int EMPTY = 0;
    /**
     * Attribute codes stored in TABLE_ATT_LIST and switched on in exportForTable and
     * importForTable; a NORNAL table gets a column control file plus a plain per-table export, and
     * a plain per-table import.
     */
    private static final int NORNAL = 1;
    /**
     * V501 marks the user table, which needs the multi-layout handling in exportAccountUser and
     * importAccountUser. Each table's attribute sits at the same index as its name in
     * TABLE_NAME_LIST, and so does its physical name in PHYSICAL_TABLE_NAME_LIST.
     */
    private static final int V501 = 2;
    
    /** テーブル名定義 */
    protected static final String[] TABLE_NAME_LIST = {
        TNB_ACCOUNTUSER_0510,
        "TNB_ResourceGroup",
        "TNB_AccountResource",
        "TNB_AccountPermission",
        "TNB_Permission",
        "TNB_PermissionCheckBoxInfo",
        "TNB_PermissionRoleInfo"
    };
    
    /** 物理テーブル名定義 */
    protected String[] PHYSICAL_TABLE_NAME_LIST = new String[TABLE_NAME_LIST.length];
    
    /** テーブル属性定義
    *     0:空ファイル作成対象
    *     1:制御文不要(通常)
    *     2:バージョンによって制御文が決定するもの
    */
    protected static final int[] TABLE_ATT_LIST = {
        V501,
        NORNAL,
        NORNAL,
        NORNAL,
        NORNAL,
        EMPTY,    // TNB_PermissionCheckBoxInfo
        EMPTY     // TNB_PermissionRoleInfo
    };
    
    /** 0501ユーザ情報テーブルのカラム名 */
    protected static final String[] ACCOUNT_USER_COLUMN_0501 = {
        "hcmdsID",
        "CreationClassName",
        "Name",
        "SystemCreationClassName",
        "SystemName",
        "UserID",
        "Caption",
        "Description",
        "InstallDate",
        "Status",
        "FullName",
        "Password",
        "Number",
        "Email"
    };
    
    /**
     * メインメソッドです。
     * @param args 引数
     */
    public static void main(String[] args){
        // Starts at -1 but is replaced by whatever execute returns, and that value becomes the JVM
        // exit status.
        int ecode = -1;
        Hcmdsauthmove authmove = new Hcmdsauthmove();
        ecode = authmove.execute(args);
        
        // System.exit ends the JVM even if other threads are still running, so the calling shell
        // always sees the code from execute.
        System.exit(ecode);
    }
    

    /**
     * 認証データの移行処理を実行します。
     *
     * @param args  開始引数配列
     * @return プログラムの終了コード
     */
    public int execute(String[] args) {
        
        // Returns NORMAL_END only when the inner try runs to its end. Each caught exception type
        // prints its own message plus MP5828_E and sets ABNORMAL_END, except
        // HBaseServiceException, which passes on the state code from the service helpers.
        _authmLog.putStart("execute",AuthmoveMessages.MP5800_I);
        
        // The outer catch returns this unchanged, so an exception thrown inside one of the
        // handlers below can leave the exit status at -1 or at a code set before the failure.
        int retCode = -1;
        
        HcmdsauthmoveArgs insArg = null;

        try {
            try{
                // Parsing failures arrive as InvalidOptionException, which the first handler
                // answers by printing the parser message and the usage text.
                insArg = new HcmdsauthmoveArgs(args);    
            
                boolean autoFlag = insArg.isSetOption("auto");
                
                _authmLog.put("execute", AuthmoveMessages.MP5818_I);
                System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5818_I));
                // With auto, the services are stopped and the database is started before any data
                // is touched. A non-zero result is wrapped in HBaseServiceException so that its
                // handler returns that exact code; for example, startDB returning 239 makes the
                // command exit with 239.
                if (autoFlag == true) {                
                    // サービスの停止
                    retCode = stopService();
                    if (retCode != NORMAL_END) {
                        throw new HBaseServiceException(retCode);                
                    }
                    // DBの起動
                    retCode = startDB();
                    if (retCode != NORMAL_END) {
                        throw new HBaseServiceException(retCode);
                    }                
                }
                
                // HiRDBが動いているかチェック
                boolean rdwkupFlag = isWakeUpHiRDB();
                if (rdwkupFlag == false) {
                    // HiRDBが動いていない
                    throw new HiRDBnotStartException(_authmLog.getMessageWithID(AuthmoveMessages.MP5823_E, null));
                }
                
                // データファイルパス
                String usr_path = insArg.getOptionValue("datapath");
                
                // メインループ。
                this.main_loop(insArg.isSetOption("import"),usr_path);
                
                // The closing service step depends on the direction: after an import the services
                // are left stopped, and after an export they are started again.
                if (autoFlag == true) {
                    if (insArg.isSetOption("import") == true) {
                        
                        // CIMClientの解放
                        releaseCIMClient();
                        
                        // サービスの停止
                        retCode = stopService();
                        if (retCode != NORMAL_END) {
                            throw new HBaseServiceException(retCode);
                        }                        
                        
                    } else if (insArg.isSetOption("export") == true) {
                        // サービスの起動
                        retCode = startService();
                        
                        if (retCode != 1) {
                            throw new HBaseServiceException(retCode);
                        }
                    }
                    
                }
                
                // The completion message is printed only when every step above succeeded, just
                // before the success status is set.
                _authmLog.put("execute", AuthmoveMessages.MP5812_I);
                System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5812_I));
                retCode = NORMAL_END;
             
            } catch (InvalidOptionException ioe) {
                // A bad option prints the parser message to standard error and the usage text to
                // standard output.
                String msg = ioe.getMessage();
                System.err.println(msg);
                String usage = getUsage();
                System.out.println(usage);
                retCode = ABNORMAL_END;
                
            } catch (HBaseServiceException hbe) { // DBの起動・停止によるエラー
                // Carries the state code from startDB, stopService or startService through
                // unchanged as the exit status.
                retCode = hbe.getErrorCode();
            
            } catch (HiRDBnotStartException e) {
                // The exception message was built from MP5823_E when it was thrown, so it is
                // printed after the ID is logged.
                _authmLog.putException("execute",AuthmoveMessages.MP5823_E);
                System.err.println(e.getMessage());
                
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END; 
                        
            } catch (hcmdsEnvironmentSetupException ese){

                // Environment setup failures carry their own message ID, which is printed ahead of
                // the message text.
                String msg = ese.getMessage();
                String messageID = ese.getMessageID();
                System.err.println(messageID + " " + msg);
                    
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
                        
                retCode = ABNORMAL_END;                    
            
            } catch (hcmdsDBUserManagementException ue){
                        // Database user management failures are reported the same way as setup
                        // failures: the message ID first, then the message text.
                        String msg = ue.getMessage();
                        String messageID = ue.getMessageID();
                        System.err.println(messageID + " " + msg);
                        
                        _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                        System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
                        
                        retCode = ABNORMAL_END;                    
                        
            } catch (FileNotFoundException e) {
                // 指定したファイルが存在しなかった場合にスローされます。
                String[] msgArg = {
                    e.getMessage()
                };
                // The missing file's message is logged with its stack trace and echoed as
                // MP5808_E.
                _authmLog.putException("execute",AuthmoveMessages.MP5808_E,msgArg);
                _authmLog.putStackTrace("execute", e);
                
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5808_E,msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;    
            
            } catch(PDCommandExecuteException pc){
                    
                // commandReturnCheck built this message from the command label, the exit code and
                // the captured standard error, so it is printed as is.
                String msg = pc.getMessage();
                System.err.println(msg);
                        
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
                        
                retCode = ABNORMAL_END;                    
                
            } catch (HSSOException he) {
                String[] msgArg = {
                        he.getMessage()
                       };
            
                // SSO failures are logged with the exception attached and echoed as MP5825_E.
                _authmLog.putException("execute",AuthmoveMessages.MP5825_E,msgArg,he);
            
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5825_E,msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;
            
            } catch (CIMException ce) {
                String[] msgArg = {
                        ce.getMessage()
                       };
            
                // Repository failures reported by the CIMClient are logged with the exception and
                // echoed as MP5826_E.
                _authmLog.putException("execute",AuthmoveMessages.MP5826_E,msgArg,ce);
            
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5826_E,msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;
            } catch (AuthmoveRepositoryException re) {        
                // Only MP5828_E is printed here, because openDBAccesser, execUpdate and main_loop
                // already logged the specific message ID before throwing.
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;
            } catch (IOException e) {
                // ファイル記述に失敗した場合にスローされます。
                String[] msgArg = {
                    e.getMessage()
                };
                // FileNotFoundException is a subclass that is handled earlier, so this branch gets
                // only the other I/O failures, such as a directory that exportAccountUser could
                // not create.
                _authmLog.putException("execute",AuthmoveMessages.MP5813_E,msgArg,e);
                
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5813_E,msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;
                
            }catch (java.lang.NullPointerException ne){
                String[] msgArg = {
                    ne.getMessage()
                };
                // NullPointerException is caught ahead of the generic Exception handler so that it
                // gets its own message, MP5815_E.
                _authmLog.putException("execute",AuthmoveMessages.MP5815_E,msgArg,ne);
                
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5815_E,msgArg));
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;
            } catch(Exception e){
                String[] msgArg = {
                    e.getMessage()
                };
                // The remaining checked and runtime exceptions, such as ClassNotFoundException
                // from openDBAccesser, end up here with MP5814_E.
                _authmLog.putException("execute",AuthmoveMessages.MP5814_E,msgArg,e);
                
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5814_E,msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;            
            } catch(Error er){
                String[] msgArg = {
                    er.getMessage()
                };
                // Errors are caught too, so even a JVM Error produces a logged message and
                // ABNORMAL_END rather than an uncaught stack trace.
                _authmLog.putException("execute","KAPM05829-E",msgArg,er);
                
                System.err.println(_authmLog.getMessageWithID("KAPM05829-E",msgArg));
            
                _authmLog.put("execute",AuthmoveMessages.MP5828_E);
                System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5828_E));
            
                retCode = ABNORMAL_END;            
            }
        // 例外処理中の例外もここでまとめて捕まえます
        } catch (Throwable th) {
                
            // Reached only when a handler above throws; the end entry is still logged and the
            // current retCode is returned.
            _authmLog.putEnd("execute",AuthmoveMessages.MP5801_I);
            _client = null;
                
            return retCode;
        }
        _authmLog.putEnd("execute",AuthmoveMessages.MP5801_I);
        // _client is cleared on both exit paths, so the instance holds no reference to the client
        // once execute returns.
        _client = null;
            
        return retCode;
    }
     
    /**
     * Chooses the export by attribute code, and any unknown code does nothing. For example,
     * TNB_PermissionRoleInfo is EMPTY, so it gets TNB_PermissionRoleInfo_columnctr.txt and a
     * zero-byte TNB_PermissionRoleInfo.csv, and no export command runs for it.
     */
    private void exportForTable(String tableName, String physicalTableName, int type, String usrPath)
        throws IOException, FileAlreadyExistException,
               CIMException, PDCommandExecuteException,
               AuthmoveRepositoryException {
        switch (type) {
            case V501 :
                exportAccountUser(tableName, physicalTableName, usrPath);
                break;
              
            case EMPTY :
                // The column list is read through the CIMClient, so main_loop must have created
                // _client before any export runs.
                ArrayList columnList = getcolumnData(tableName);
                createColumnCtrFile(tableName, columnList, usrPath);
                exportEmptyData(tableName, usrPath);
                break;
            
            case NORNAL :
                columnList = getcolumnData(tableName);
                createColumnCtrFile(tableName, columnList, usrPath);
                exportData(tableName, physicalTableName, usrPath);
                break;
            default:
        }
    }
     
    /**
     * EMPTY tables are loaded through importData just like NORNAL ones, V501 goes to
     * importAccountUser, and any other code is skipped.
     */
    private void importForTable(String tableName, String physicalTableName, int type, String usrPath)
        throws FileNotFoundException, IOException,
               PDCommandExecuteException,
               AuthmoveRepositoryException {

        switch (type) {
            case V501 :
                importAccountUser(tableName, physicalTableName, usrPath);
                break;
            case EMPTY :
            case NORNAL :
                importData(tableName, physicalTableName, usrPath);
                break;
            default:
        }
    }
     
    /**
     * Takes the second element of the table data that the CIMClient returns and casts it to
     * ArrayList, treating it as the ordered column names; any other element type there raises
     * ClassCastException.
     */
    private ArrayList getcolumnData(String tableName) throws CIMException {
        List tableData = _client.getTableData(tableName);
        return (ArrayList)tableData.get(1);
    }
     
    /**
     * Writes the column list to usrPath, a separator, then tableName_columnctr.txt. For example,
     * the columns Name and Email give two lines, "Name" and "Email", each with its double quotes.
     */
    private void createColumnCtrFile(String tableName, ArrayList list, String usrPath) throws IOException{
        StringBuffer pathString = new StringBuffer();
        pathString.append(usrPath);
        pathString.append(File.separatorChar);
        pathString.append(tableName);
        pathString.append("_columnctr.txt");
        String path = pathString.toString();
        File columnCtrFile = new File(path);
        
        // The result of createNewFile is ignored; the FileWriter below creates or truncates the
        // file either way, so a re-export replaces the old list.
        columnCtrFile.createNewFile();
        PrintWriter writer = new PrintWriter(new BufferedWriter(
            new FileWriter(path)));
        String columnName;
        // Walks indexes 0 to size()-1, so an empty column list yields an empty control file.
        for (int idx = 0; idx <= list.size() - 1; idx++) {
            columnName = (String) list.get(idx);
            writer.print("\"" + columnName + "\"");
            // A bare \n ends every line on every platform, not the OS line separator.
            writer.print("\n");
        }
        writer.flush();
        writer.close();
    }
     
    /**
     * Creates usrPath/tableName.csv with no content. If the file already exists, createNewFile
     * leaves it as it is.
     */
    private void exportEmptyData(String tableName, String usrPath) throws IOException {
        StringBuffer fileName = new StringBuffer();
        fileName.append(tableName);
        fileName.append(".csv");
        File file = new File(usrPath,fileName.toString());
        file.createNewFile();
    }
     
    /**
     * Runs the export for one table into usrPath and turns a non-zero exit code into
     * PDCommandExecuteException through commandReturnCheck, labelled pdrorg in the message.
     */
    private void exportData(String table, String physicalTable, String usrPath)
        throws IOException, FileAlreadyExistException,
               PDCommandExecuteException {
        AuthDataExport exp = new AuthDataExport(table,physicalTable,usrPath);
        int exitCode = exp.exec();
        commandReturnCheck("pdrorg", exitCode, exp.getStdErrString());
        return;
    }
     
    /**
     * Writes the user table in three layouts: the resolved physical table into usrPath/0551, the
     * TNB_ACCOUNTUSER_0510 table as it stands after AccountUser0510ExportUtil runs into
     * usrPath/0510, and a 14-column copy in TNB_AccountUser_0501 into usrPath itself. Each
     * execUpdate commits on its own, so the order matters: a table is emptied before it is
     * refilled, and both tables are emptied again after their files are written.
     */
    private void exportAccountUser(String tableName,String physicalTableName, String usrPath)
        throws IOException, AuthmoveRepositoryException, CIMException,
               FileAlreadyExistException, PDCommandExecuteException {

        StringBuffer deleteSQL = new StringBuffer();
        deleteSQL.append("DELETE FROM ");
        deleteSQL.append("\"");
        deleteSQL.append(TNB_ACCOUNTUSER_0501);
        deleteSQL.append("\"");

        StringBuffer deleteSQL0510 = new StringBuffer();
        deleteSQL0510.append("DELETE FROM ");
        deleteSQL0510.append("\"");
        deleteSQL0510.append(TNB_ACCOUNTUSER_0510);
        deleteSQL0510.append("\"");

        // 0501形式のテーブルへユーザ情報を複写するSQL
        StringBuffer insertSQL = new StringBuffer();
        // The same fourteen columns in the same order as ACCOUNT_USER_COLUMN_0501, so INSERT ...
        // SELECT copies column to column and matches the 0501 control file written later.
        String fusionColumn = "\"hcmdsID\"," +
                              "\"CreationClassName\"," +
                              "\"Name\"," +
                              "\"SystemCreationClassName\"," +
                              "\"SystemName\"," +
                              "\"UserID\"," +
                              "\"Caption\"," +
                              "\"Description\"," +
                              "\"InstallDate\"," +
                              "\"Status\"," +
                              "\"FullName\"," +
                              "\"Password\"," +
                              "\"Number\"," +
                              "\"Email\"";
        // Builds INSERT INTO "TNB_AccountUser_0501"(columns) SELECT columns FROM
        // "TNB_AccountUser", with the same quoted column list on both sides.
        insertSQL.append("INSERT INTO ");
        insertSQL.append("\"");
        insertSQL.append(TNB_ACCOUNTUSER_0501);
        insertSQL.append("\"");
        insertSQL.append("(");
        insertSQL.append(fusionColumn);
        insertSQL.append(")");
        insertSQL.append(" SELECT ");
        insertSQL.append(fusionColumn);
        insertSQL.append(" FROM ");
        insertSQL.append("\"");
        insertSQL.append(TNB_ACCOUNTUSER_0510);
        insertSQL.append("\"");

        // 0551ディレクトリの作成
        File filePath0551 = new File(usrPath,"0551");
        // mkdirs()の戻り値がfalseの場合
        if (!filePath0551.mkdirs()){
            StringBuffer exMessage = new StringBuffer();
            exMessage.append("The specified directory cannot be created. (directory=");
            exMessage.append(filePath0551.toString());
            exMessage.append(")");

            throw new IOException(exMessage.toString());            
        }
         // カラムコントロールファイルの作成
        ArrayList list = getcolumnData(tableName); 
        createColumnCtrFile(tableName, list, filePath0551.toString());
        // 制御ファイル出力(0551)
        exportData(tableName, physicalTableName, filePath0551.toString());

        // 0510ディレクトリの作成
        File filePath0510 = new File(usrPath,"0510");

        // mkdirs()の戻り値がfalseの場合
        if (!filePath0510.mkdirs()){
            StringBuffer exMessage = new StringBuffer();
            exMessage.append("The specified directory cannot be created. (directory=");
            exMessage.append(filePath0510.toString());
            exMessage.append(")");

            throw new IOException(exMessage.toString());            
        }
        // 0510Export
        execUpdate(deleteSQL0510.toString(), true);
        // 移動用Exporter作成
        AccountUser0510ExportUtil exportUtil = new AccountUser0510ExportUtil(_client,_accesser);
        // Export実行
        exportUtil.exec();

        // カラムコントロールファイルの作成
        createColumnCtrFile(tableName, list, filePath0510.toString());
         // 制御ファイル出力(0510)
        exportData(tableName, "TNB_AccountUser", filePath0510.toString());

        // INSERT文の実行
        execUpdate(deleteSQL.toString(), true);
        execUpdate(insertSQL.toString(), true);

        // カラムコントロールファイルの作成(0501)
        ArrayList list_0501 = new ArrayList();
        // Copies the 14 names in array order so that the 0501 control file lines up with the
        // INSERT column list.
        for (int idx = 0; idx < ACCOUNT_USER_COLUMN_0501.length; idx++) {
            list_0501.add(idx, ACCOUNT_USER_COLUMN_0501[idx]);
        }
        // The 0501 control file and data go straight into usrPath, which is where
        // importAccountUser loads from when neither subdirectory exists.
        createColumnCtrFile(tableName, list_0501, usrPath);

        // 制御ファイル出力(0501)
        exportData(tableName, "TNB_AccountUser_0501", usrPath);

        // 0510Delete
        execUpdate(deleteSQL0510.toString(), true);
        // 0501Delete
        execUpdate(deleteSQL.toString(), true);
    }

    /**
     * Loads one table from files under usrPath and checks the exit code under the label pdload. A
     * failure stops the import loop at this table, and the tables loaded before it stay loaded.
     */
    private void importData(String table, String physicalTable, String usrPath)
        throws FileNotFoundException, IOException, PDCommandExecuteException {

        AuthDataImport imp = new AuthDataImport(table,physicalTable, usrPath);
        int exitCode = imp.exec();
        commandReturnCheck("pdload", exitCode, imp.getStdErrString());
    }
     
    /**
     * Picks one source directory in a fixed order: 0551 if present, else 0510, else usrPath
     * itself. A data path written by exportAccountUser holds 0551, so that copy is loaded and the
     * other two are ignored.
     */
    private void importAccountUser(String table, String physicalTable, String usrPath)
        throws FileNotFoundException, IOException,
               PDCommandExecuteException, AuthmoveRepositoryException {
        
        StringBuffer updateSQL = new StringBuffer();
        updateSQL.append("UPDATE ");
        updateSQL.append("\"");
        updateSQL.append(physicalTable);
        updateSQL.append("\"");
        updateSQL.append(" set \"LockStatus\"='false',\"LoginFailedCount\"='0'");

        File filepath0551 = new File(usrPath, "0551");
        File filepath0510 = new File(usrPath, "0510");
        if (filepath0551.exists()) {
            // Only existence is checked, so an empty 0551 directory still takes precedence over
            // 0510.
            importData(table, physicalTable, usrPath + File.separator + "0551");
        } else if (filepath0510.exists()) {
            importData(table, physicalTable, usrPath + File.separator + "0510");
        } else {
            importData(table, physicalTable, usrPath);
            // Runs only for the top-level layout, setting LockStatus to 'false' and
            // LoginFailedCount to '0' on every row of the loaded table and committing at once.
            execUpdate(updateSQL.toString(), true);
        }
    }
     
    /**
     * Takes connection settings from HDBProperties for HiCommandBase. An SQLException is reported
     * as MP5830_E to both standard error and the log, then rethrown as
     * AuthmoveRepositoryException; ClassNotFoundException passes straight through.
     */
    private void openDBAccesser()
       throws ClassNotFoundException, hcmdsDBUserManagementException, 
              AuthmoveRepositoryException {
         
        try {
            HDBProperties prop = new HDBProperties("HiCommandBase");
            _accesser = new HDBAccesser(prop);
        } catch (SQLException e) {
            _authmLog.put("openDBAccesser",AuthmoveMessages.MP5830_E);
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5830_E));
            throw new AuthmoveRepositoryException(_authmLog.getMessageWithID(AuthmoveMessages.MP5830_E));
        }
    }
     
    /**
     * _accesser is cleared in finally, so it is null afterwards even if close throws.
     */
    private void closeDBAccesser(){
        try {
            _accesser.close();
        } finally {
            _accesser = null;
        }
    }
    private void closeCIMClient() throws CIMException {
       _client.close();
    }
     
    private void releaseCIMClient() throws CIMException {
       _client.releaseConnection();
    }
    /**
     * Runs one update statement and commits right away when commit is true. Every caller here
     * passes true, so each statement is its own transaction. On SQLException, MP5830_E goes to
     * standard error and MP5831_E goes to the log with the exception, before
     * AuthmoveRepositoryException is thrown.
     */
    private void execUpdate(String sql,boolean commit)
       throws AuthmoveRepositoryException {
         
        try {
            _accesser.execUpdate(sql);
            if (commit)
                _accesser.commit();
        } catch (SQLException e) {
           System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5830_E));
           _authmLog.putException("execUpdate",AuthmoveMessages.MP5831_E,e);
            throw new AuthmoveRepositoryException(_authmLog.getMessageWithID(AuthmoveMessages.MP5831_E));
        }
    }
     
    /**
     * Zero is success. Any other exit code builds MP5811_E from the label, the code and the
     * captured standard error, for example {pdload, 8, error text}, then logs it and throws it as
     * PDCommandExecuteException. The end entry is logged only on success.
     */
    private void commandReturnCheck(String command, int returnCode, String stdErr)
        throws PDCommandExecuteException {

        _authmLog.putStart("commandReturnCheck",AuthmoveMessages.MP5800_I);
        if (returnCode != 0) {
            String code = new Integer(returnCode).toString();
            String[] msgArg = { command,code,stdErr};
            _authmLog.putException("commandReturnCheck",AuthmoveMessages.MP5811_E,msgArg);
            throw new PDCommandExecuteException(_authmLog.getMessageWithID(AuthmoveMessages.MP5811_E,msgArg));
        }
        _authmLog.putEnd("commandReturnCheck",AuthmoveMessages.MP5801_I);
    }
     
    /**
     * Clears the earlier HDB settings, then sets PDUSER in the form user/password from the
     * HiCommandBase profile. main_loop calls this before openDBAccesser.
     */
    private void setHiRDB() throws hcmdsEnvironmentSetupException,
                                   hcmdsDBUserManagementException {
         
        HDBEnvironmentSetup hcmdsHDBSetup = new HDBEnvironmentSetup(); 
         
        // 既存情報のクリア
        hcmdsHDBSetup.clearHDBInfo();
         
        HDBUserProfile profile = new HDBUserProfile("HiCommandBase");
        String user = profile.getUserName();
        String passwd = profile.getPassword();
         
        // PDUSER環境変数の設定
        StringBuffer pduser = new StringBuffer(); 
        pduser.append("PDUSER=");
        pduser.append(user);
        pduser.append("/");
        pduser.append(passwd);
        hcmdsHDBSetup.putenv(pduser.toString());
    }
     
    /**
     * Runs pdls -d svr from the HDB directory under the hcmds.home system property. Returns true
     * only when it exits with HDB_START (0); any other exit code counts as not running.
     */
    private boolean isWakeUpHiRDB() throws IOException {

        String[] execmd = new String[3];
        // If hcmds.home is not set, getProperty returns null and StringBuffer.append writes the
        // text null into the path.
        String hitachihome = System.getProperty("hcmds.home");
        String fileSep = File.separator;
        
        int returnCode = -1;
        StringBuffer sb = new StringBuffer(MAX_PATH_LEN);
        boolean resultHiRDB = false;

        /* 
         * OS判定
         */
        if (OSInformation.isWindows()) {
        // Windowsの場合
            sb.append(hitachihome);
            sb.append(fileSep);
            sb.append("HDB");
            sb.append(fileSep);
            sb.append("BIN");
            sb.append(fileSep);
            sb.append("pdls.exe");
        } else {
        // UNIXの場合
            sb.append(hitachihome);
            sb.append(fileSep);
            sb.append("HDB");
            sb.append(fileSep);
            sb.append("bin");
            sb.append(fileSep);
            sb.append("pdls");
        }
        // execmd becomes the program path followed by -d and svr, for example {home/HDB/bin/pdls,
        // -d, svr} on UNIX; on Windows only BIN and pdls.exe differ.
        execmd[0] = sb.toString();
        execmd[1] = "-d";
        execmd[2] = "svr";

        ExternalCommand exeCommand = new ExternalCommand(execmd);
        returnCode = exeCommand.execute();

        if (returnCode == HDB_START) {
            resultHiRDB = true;
        } 

        return resultHiRDB;
    }    

    /**
     * Builds the usage text, for example on UNIX: usage: hcmdsauthmove, then a line break, then
     * {-import | -export} -datapath DirectoryName [-auto] with a trailing space.
     */
    private String getUsage() {

        StringBuffer usage = new StringBuffer();

        String endLine = OSInformation.getReturnChar();

        String optionHeader = "-";
        // optionHeader already defaults to -, so a system that is neither Windows nor UNIX also
        // gets -.
        if (OSInformation.isWindows()) {
            optionHeader = "/";
        } else if (OSInformation.isUnix()) {
            optionHeader = "-";
        }

        usage.append("usage: hcmdsauthmove");
        usage.append(endLine);
        usage.append("{");
        usage.append(optionHeader);
        usage.append("import | ");
        usage.append(optionHeader);
        usage.append("export} ");
        usage.append(optionHeader);
        usage.append("datapath ");
        usage.append("DirectoryName");
        usage.append(" [");
        usage.append(optionHeader);
        usage.append("auto");
        usage.append("] ");

        return usage.toString();
    }

    /**
     * flag true means import and false means export. Tables are processed in TABLE_NAME_LIST
     * order, and a failure on any table stops the loop with the earlier tables already done. The
     * finally block closes whatever was opened and writes one audit record, reporting Success or
     * Failed with a backup or restore message depending on the direction.
     */
    public void main_loop(boolean flag,String usrPath)
        throws hcmdsEnvironmentSetupException, ClassNotFoundException, FileNotFoundException, IOException, CIMUnavailableDatabaseException, FileAlreadyExistException,
                 PDCommandExecuteException, CIMException , HSSOException, hcmdsDBUserManagementException,AuthmoveRepositoryException {

        _authmLog.putStart("main_loop",AuthmoveMessages.MP5800_I);
        boolean succeedFlag = false;
        
        try{
            setHiRDB();
            openDBAccesser();

            // _client must be set here, before the table-name lookups below and the column reads
            // done by the export helpers.
            HSSOContext ctx = HbaseAuthenticationModule.getInternalHSSOContxt();
            _client = new CIMClient(ctx, 1, 0);

            // 論理テーブル名から物理テーブル名を取得
            for (int idx = 0; idx < TABLE_NAME_LIST.length; idx++) {
                PHYSICAL_TABLE_NAME_LIST[idx] = _client.getTableName(TABLE_NAME_LIST[idx]);
                if (PHYSICAL_TABLE_NAME_LIST[idx] == null) {
                    String[] params = new String[1];
                    params[0] = TABLE_NAME_LIST[idx];
                    _authmLog.put("main_loop",AuthmoveMessages.MP5836_E,params);
                    throw new AuthmoveRepositoryException(_authmLog.getMessageWithID(AuthmoveMessages.MP5836_E,params));
                }
            }
            if (flag == true) {
                _authmLog.put("main_loop",AuthmoveMessages.MP5819_I);
                System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5819_I));

                for (int i = 0; i < TABLE_NAME_LIST.length; i++) {
                    importForTable(
                                    TABLE_NAME_LIST[i],
                                    PHYSICAL_TABLE_NAME_LIST[i],
                                    TABLE_ATT_LIST[i], usrPath);
                }
                // succeedFlag is set only after every table has been processed, so the audit
                // record in finally reports Failed after any exception.
                succeedFlag = true;
                
                _authmLog.put("main_loop",AuthmoveMessages.MP5820_I);
                System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5820_I));
            } else {
                _authmLog.put("main_loop",AuthmoveMessages.MP5821_I);
                System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5821_I));

                for (int i = 0; i < TABLE_NAME_LIST.length; i++) {
                    exportForTable(
                                    TABLE_NAME_LIST[i],
                                    PHYSICAL_TABLE_NAME_LIST[i],
                                    TABLE_ATT_LIST[i], usrPath);
                }
                succeedFlag = true;
                
                _authmLog.put("main_loop","KAPM05822-I");
                System.out.println(_authmLog.getMessageWithID("KAPM05822-I"));
            } 
        }finally{
            
            // The null checks cover failures before the accessor or client was created, such as an
            // exception from setHiRDB.
            if (_accesser != null) {
                closeDBAccesser();
            }
            
            if (_client != null) {
                closeCIMClient();
            }
            
            // audit logを出力
            new AuditLogManager("hcmdsauthmove", "hcmdsauthmove", "HBase-SSO");
            AuditLogManager auditLogMgr = AuditLogManager.getInstance("hcmdsauthmove");
            
            // The first putTrace argument is 6 on success and 3 on failure, paired with Success or
            // Failed and the matching message ID and text.
            if (flag == true) {
                if (succeedFlag == true) {
                    auditLogMgr.putTrace(6,
                                              null,
                                              null,
                                              "ConfigurationAccess",
                                              "Success",
                                              "",
                                              AuthmoveMessages.MP5834_I,
                                              ",,,,,,,,,,,BasicLog,HBase-DB,,\"The authentication data was restored successfully.\"");
                } else {
                    auditLogMgr.putTrace(3,
                                              null,
                                              null,
                                              "ConfigurationAccess",
                                              "Failed",
                                              "",
                                              AuthmoveMessages.MP5835_E,
                                              ",,,,,,,,,,,BasicLog,HBase-DB,,\"An attempt to restore the authentication data has failed.\"");
                }
            } else {
                if (succeedFlag == true) {
                    auditLogMgr.putTrace(6,
                                              null,
                                              null,
                                              "ConfigurationAccess",
                                              "Success",
                                              "",
                                              AuthmoveMessages.MP5832_I,
                                              ",,,,,,,,,,,BasicLog,HBase-DB,,\"The authentication data was backed up successfully.\"");
                } else {
                    auditLogMgr.putTrace(3,
                                              null,
                                              null,
                                              "ConfigurationAccess",
                                              "Failed",
                                              "",
                                              AuthmoveMessages.MP5833_E,
                                              ",,,,,,,,,,,BasicLog,HBase-DB,,\"An attempt to back up the authentication data has failed.\"");
   
                }
            }
            
            _authmLog.putEnd("main_loop",AuthmoveMessages.MP5801_I);
        }
    }

    /**
     * データベースを起動します。
     * @return 0で正常に起動、それ以外はエラーコード
     */
    protected int startDB(){

        // Maps the startDataBase result to an exit code: 0 to NORMAL_END, 16 to 234, 254 to 235,
        // 12 to 239, 8 to 233, and 255 or any other value to ABNORMAL_END. Setup and I/O
        // exceptions also give ABNORMAL_END, and finally logs the end entry on every path,
        // including the returns inside the switch.
        String mName = "startDB";
        
        _authmLog.putStart(mName,AuthmoveMessages.MP5800_I);
        // サービス実行結果
        int service_result;
        
        try{
            HBaseService _hbaseservice = new HBaseService();
            
            // DBの起動
            System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6904_I));
            _authmLog.put(mName,AuthmoveMessages.MP6904_I);
            service_result = _hbaseservice.startDataBase();
            
            switch(service_result){
                case 0:
                    System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6905_I));             
                    _authmLog.put(mName,AuthmoveMessages.MP6905_I);
                    return NORMAL_END;
                
                case 16:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6180_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6180_E);
                    return STATE_DBSYS_NOT_EXIST;
                
                case 254:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6914_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6914_E);
                    return STATE_DB_NOT_INITIALIZE;

                case 12:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6910_E));
                    _authmLog.putException(mName,AuthmoveMessages.MP6910_E);
                    return STATE_DB_NOT_START;

                case 8:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6179_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6179_E);
                    return STATE_DB_INTERRUPT;
                    
                case 255:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;

                default:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;
            }

        }catch(NotSethcmdshomeException e){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6579_E));
            _authmLog.putException(mName, AuthmoveMessages.MP6579_E, e);
            return ABNORMAL_END;
            
        }catch(hcmdsEnvironmentSetupException ese){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6580_E));
            _authmLog.putException(mName, AuthmoveMessages.MP6580_E, ese);
            return ABNORMAL_END;
        
        }catch(IOException ioe){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5567_E));
            _authmLog.putException(mName, AuthmoveMessages.MP5567_E, ioe);
            return ABNORMAL_END;
        
        }finally{
            _authmLog.putEnd(mName,AuthmoveMessages.MP5801_I);
        }

    }

    /**
     * サービスを停止します。
     * @return 0で正常に停止、それ以外はエラーコード
     */
    protected int stopService(){

        // A result of 0 means stopped and returns NORMAL_END. A result of 1 means a database or
        // service did not stop and returns 238. Any other result, or an exception, returns
        // ABNORMAL_END.
        String mName = "stopService";
        
        _authmLog.putStart(mName,AuthmoveMessages.MP5800_I);
        int service_result;
    
        try{
            HBaseService _hbaseservice = new HBaseService();
            
            System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6902_I));            
            _authmLog.put(mName,AuthmoveMessages.MP6902_I);
            System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6906_I));            
            _authmLog.put(mName,AuthmoveMessages.MP6906_I);
            service_result = _hbaseservice.stopService();
            
            switch(service_result){
                case 0:
                    System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6907_I));                
                    _authmLog.put(mName,AuthmoveMessages.MP6907_I);
                    
                    System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6903_I));                
                    _authmLog.put(mName,AuthmoveMessages.MP6903_I);
                    return NORMAL_END;

                case 1:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6913_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6913_E);
                    return STATE_DB_OR_SRV_NOT_STOP;

                case 255:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;

                default:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;
            }
            
        }catch(NotSethcmdshomeException e){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6579_E));
            _authmLog.putException(mName, AuthmoveMessages.MP6579_E, e);
            return ABNORMAL_END;

        }catch(IOException ioe){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5567_E));
            _authmLog.putException(mName, AuthmoveMessages.MP5567_E, ioe);
            return ABNORMAL_END;
            
        }finally{
            _authmLog.putEnd(mName,AuthmoveMessages.MP5801_I);
        }

    }

    /**
     * サービスを起動します。
     * @return 1で正常に起動、それ以外はエラーコード
     */
    protected int startService(){

        // Uses the opposite success convention to the other two helpers. A result of 1 means
        // started and is returned as 1, 0 becomes 237, and anything else or an exception becomes
        // ABNORMAL_END; execute checks for 1 accordingly.
        String mName = "startService";
        
        _authmLog.putStart(mName,AuthmoveMessages.MP5800_I);
        // サービス実行結果
        int service_result;
        
        try{
            HBaseService _hbaseservice = new HBaseService();
            
            System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6900_I));                
            _authmLog.put(mName,AuthmoveMessages.MP6900_I);
            System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6904_I));
            _authmLog.put(mName,AuthmoveMessages.MP6904_I);
            service_result = _hbaseservice.startService();
            
            switch(service_result){
                
                case 1:
                    System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6905_I));
                    _authmLog.put(mName,AuthmoveMessages.MP6905_I);
                    
                    System.out.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6901_I));                
                    _authmLog.put(mName,AuthmoveMessages.MP6901_I);
                    return 1;

                case 0:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6912_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6912_E);
                    return STATE_DB_OR_SRV_NOT_START;

                case 255:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;
                    
                default:
                    System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6182_E));                
                    _authmLog.putException(mName,AuthmoveMessages.MP6182_E);
                    return ABNORMAL_END;
            }

        }catch(NotSethcmdshomeException e){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP6579_E));
            _authmLog.putException(mName, AuthmoveMessages.MP6579_E, e);
            return ABNORMAL_END;
            
        }catch(IOException ioe){
            System.err.println(_authmLog.getMessageWithID(AuthmoveMessages.MP5567_E));
            _authmLog.putException(mName, AuthmoveMessages.MP5567_E, ioe);
            return ABNORMAL_END;

        }finally{
            _authmLog.putEnd(mName,AuthmoveMessages.MP5801_I);
        }

    }
  
}
