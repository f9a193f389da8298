package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.HcmdsExec.HcmdsExecDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.HcmdsExec.HcmdsExecException;
import com.elbelio.truenorth.HiCommand.Base.HcmdsExec.hcmdsExecUpdate;
import com.elbelio.truenorth.HiCommand.Base.HcmdsExec.hcmdsExecVersion;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate.hcmdsupdate;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInLockTableImpl;

import interbase.interclient.DeadlockException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Brings the database up to the version named by DATABASE.version, at most once per JVM, by
 * running the scripts listed in hcmdsDbVup.txt.
 */
public class Hcmdsdbvup {
    
    private static HcmdsdbvupLog log = null;
    
    private static final Object initLock = new Object();
    private static final Object vupLock = new Object();
    private static boolean vup = false;
    
    public Hcmdsdbvup() {
        // Double-checked creation of the shared logger, so parallel constructors build it only
        // once.
        if (log == null) {
            synchronized (initLock) {
                if (log == null) {
                    log = new HcmdsdbvupLog("Hcmdsdbvup");
                }
            }
        }
    }
    
    public void execute () throws HcmdsdbvupException {
        // The fast path reads vup outside the lock, and because vup is not volatile another thread
        // may see true late; the check at line 165 under vupLock decides in the end.
        if (vup) {
            return;
        }
        
        synchronized (vupLock) {
            if (vup) {
                return;
            }
            
            // If executeMain throws, vup stays false, so a later call tries the whole upgrade
            // again.
            executeMain();
            
            // フラグON
            vup = true;
        }
    }

    private void executeMain() throws HcmdsdbvupException {
        
        // プロパティファイルから情報を取得する
        hcmdsProperties hcmdsprop = hcmdsProperties.getServerInstance();
        String homeDir = hcmdsprop.getProperty("hcmds.home");
        if (homeDir == null) {
            // KAPM06028-E=An attempt to set up the environment has failed. (system property name = "{0}")
            String[] args = {"hcmds.home"};
            throw log.putHcmdsdbvupException("executeMain", "KAPM06028-E", args);
        }
        // Both script paths are built from hcmds.home, so that property must be set before
        // anything else runs.
        String lockFile = homeDir + "/sample/scripts/locktable.txt";
        String updateFile = homeDir + "/sample/scripts/hcmdsDbVup.txt";
        
        
        // 定義変更処理
        int result = hcmdsupdate.main(new String[]{});
        // Exit code 255 is treated as failure here and after each later tool call; any other code
        // counts as success.
        if (result == 255) {
            // KAPM06015-E=An attempt to change the database meta definition has failed.
            throw log.putHcmdsdbvupException("executeMain", "KAPM06015-E");
        }
        
        String newVersion = hcmdsprop.getProperty("DATABASE.version");
        if (newVersion == null) {
            // KAPM06016-E=The version of the database to be upgraded is unknown.
            throw log.putHcmdsdbvupException("executeMain", "KAPM06016-E");
        }
        
        // This first check avoids connecting and locking when the versions already match.
        String oldVersion = getDbVersion();
        if (! needUpgrade(oldVersion, newVersion)) {
            return;
        }

        
        // DBにコネクト
        Connection con = null;
        try {
            HcmdsExecDBAccesser dbacc = new HcmdsExecDBAccesser();
            dbacc.connect();
            con = dbacc.getUseConnection();
            // Autocommit is turned off before the lock is taken on this same connection.
            con.setAutoCommit(false);
        } catch (HcmdsExecException e) {
            // KAPM06018-E=An attempt to acquire the connection has failed.
            throw log.putHcmdsdbvupException("executeMain", "KAPM06018-E", e);
        } catch (SQLException se) {
            // KAPM06019-E=An attempt to set up the auto-commit function has failed.
            throw log.putHcmdsdbvupException("executeMain", "KAPM06019-E", se);
        }

        // ロックテーブル作成
        result = hcmdsExecUpdate.main(new String[]{"-f",lockFile});
        if (result == 255) {
            // KAPM06020-E=An attempt to create the lock table has failed.
            release(con);
            throw log.putHcmdsdbvupException("executeMain", "KAPM06020-E");
        }

        // ロックテーブルをロック
        CIMInLockTableImpl inLockTable = null;
        try {
            // The table lock serialises upgraders across processes, not just across threads in
            // this JVM.
            inLockTable = new CIMInLockTableImpl(con,"TNB_LOCKTable");
            inLockTable.lockTableImpl();
            //重複起動防止用のリソース排他
            inLockTable.start();
        } catch(DeadlockException de){
            // デッドロック時はそのまま続行する
            // (the holder of the lock has committed meanwhile; the version is read again below)
        } catch (SQLException se) {
            // KAPM06021-E=An attempt to lock the table has failed.
            release(con);
            throw log.putHcmdsdbvupException("executeMain", "KAPM06021-E", se);
        }
        
        
        // 重複防止のため、現在のバージョンを再取得する
        try {
            oldVersion = getDbVersion();
        } catch (HcmdsdbvupException e) {
            release(con);
            throw e;
        }
        if (! needUpgrade(oldVersion, newVersion)) {
            release(con);
            return;
        }

        // バージョンアップ用SQL実行
        try {
            BufferedReader in = new BufferedReader(new FileReader(updateFile));
            String line = null;
            String prefix = "VERSION:";
            boolean executeAct = false;
            while ((line = in.readLine()) != null) {
                
                // Lines are skipped until a "VERSION:" marker matches the current version exactly.
                // For example, with "VERSION:1", "a.sql", "VERSION:2" and a current version of 1,
                // a.sql runs and the stored version then becomes 2.
                if (line.startsWith(prefix) && line.substring(prefix.length()).equals(oldVersion)) {
                    executeAct = true;
                    continue;
                }
                
                if (executeAct == true) {
                    // Each later VERSION: marker records that version in the database right away,
                    // so a failure part way through leaves the last completed version stored and a
                    // rerun resumes from there.
                    if (line.startsWith(prefix)) {
                        result = hcmdsExecVersion.main(new String[]{"-put", line.substring(prefix.length())});
                        if (result == 255) {
                            // KAPM06023-E=An attempt to update the version of the database version table has failed.
                            release(con);
                            throw log.putHcmdsdbvupException("executeMain", "KAPM06023-E");
                        }
                        continue;
                    }

                    // SQL実行
                    result = hcmdsExecUpdate.main(new String[]{"-f", homeDir + "/sample/scripts/" + line});
                    if (result == 255) {
                        // KAPM06022-E=An attempt to execute SQL has failed.
                        release(con);
                        throw log.putHcmdsdbvupException("executeMain", "KAPM06022-E");
                    }
                }
            }
        } catch (IOException ioe) {
            // KAPM06024-E=An error occurred during an attempt to read a file.
            release(con);
            throw log.putHcmdsdbvupException("executeMain", "KAPM06024-E", ioe);
        }
        
        // ロックテーブルUNLOCKしてDBクローズ
        try {
            // If no marker matches oldVersion, no SQL runs, yet success is still logged below.
            inLockTable.unLockTableImpl();
            con.close();
        } catch (SQLException se) {
            // 解放時のエラーは無視する
        }
        
        String[] args = {oldVersion, newVersion};
        // KAPM06013-I=The database has been updated from "{0}" to "{1}".
        log.put("executeMain", "KAPM06013-I", args);
    }

    // Rolls back this run's lock update, which frees the lock row, and closes the connection.
    private void release(Connection con) {
        try {
            try {
                con.rollback();
            } finally {
                con.close();
            }
        } catch (SQLException se) {
            // 解放時のエラーは無視する
        }
    }

    /**
     * Wraps a failure to read the version as KAPM06017-E. A null return is passed on unchanged for
     * needUpgrade to reject.
     */
    public String getDbVersion() throws HcmdsdbvupException {
        try {
            return new hcmdsExecVersion().getVersion();
        } catch (HcmdsExecException e) {
            // KAPM06017-E=The current database version could not be obtained.
            throw log.putHcmdsdbvupException("getDbVersion", "KAPM06017-E", e);
        }
    }

    /**
     * A null old version is an error. Any difference at all, even a downgrade, counts as needing
     * an upgrade, because only equality is tested.
     */
    public boolean needUpgrade(String oldVer, String newVer) throws HcmdsdbvupException {
        if (oldVer == null) {
            // KAPM06017-E=The current database version could not be obtained.
            throw log.putHcmdsdbvupException("needUpgrade", "KAPM06017-E");
        }
        //  過去のバージョンと一緒の場合処理なし。
        if (oldVer.equals(newVer)) {
            // KAPM06012-I=The database does not need to be updated to "{0}".
            String[] args = {newVer};
            log.put("needUpgrade", "KAPM06012-I", args);
            return false;
        }
        return true;
    }


    public static void main(String[] args) {

        // Set before the first logger is created, so console output is in effect from the start.
        HcmdsdbvupLog.setStandardOut(true);
        try {
            (new Hcmdsdbvup()).execute();
        } catch (HcmdsdbvupException e) {
            System.err.println(e.getMessageId() + " " + e.getMessage());
            // Exit code 255 means failure and 0 means success, matching the codes this class
            // checks on the other tools.
            System.exit(255);
        }
        System.exit(0);
    }

}
