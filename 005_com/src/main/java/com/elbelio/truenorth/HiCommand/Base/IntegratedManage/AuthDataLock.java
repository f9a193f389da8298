/*
 * Serializes work on the integrated management data between database sessions with a table lock on
 * TNB_IntegratedManageLock. The constructor opens an HDBAccesser on the HiCommandBase database
 * with auto-commit off. lock() takes an exclusive lock on the table inside that open transaction,
 * and unlock() commits, which ends the transaction and releases the lock. The guarded work belongs
 * between lock() and unlock(), and close() comes last to free the connection.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;

import java.sql.SQLException;

public class AuthDataLock {

    private HDBAccesser _lockAccesser = null;
    private static IntegratedManageLogger _authDataLog = new IntegratedManageLogger("AuthDataLock");

    public AuthDataLock () throws AuthRepositoryException {
        try {
            HDBProperties hdbProperties = new HDBProperties("HiCommandBase");
            _lockAccesser = new HDBAccesser(hdbProperties);
            // Auto-commit must be off; with it on, the LOCK TABLE statement would commit at once
            // and the lock would be released straight away.
            _lockAccesser.setAutoCommit(false);
        } catch (Throwable e) {
            if (_lockAccesser != null) {
                _lockAccesser.close();
                _lockAccesser = null;
            }
            _authDataLog.put("AuthDataLock1", "KAPM00141-E", (String[])null);
            _authDataLog.putStackTrace("AuthDataLock1", e);
            throw new AuthRepositoryException(_authDataLog.getMessage("KAPM00141-E"));
        }
    }

    public void lock () throws AuthRepositoryException {
        try {
            _authDataLog.put("lock", "KAPM00190-I", (String[])null);
            _lockAccesser.execUpdate("LOCK TABLE \"TNB_IntegratedManageLock\" IN EXCLUSIVE MODE");
        } catch (SQLException e) {
            _authDataLog.put("lock", "KAPM00141-E", (String[])null);
            _authDataLog.putStackTrace("lock", e);
            throw new AuthRepositoryException(_authDataLog.getMessage("KAPM00141-E"));
        } finally {
            _authDataLog.put("lock", "KAPM00191-I", (String[])null);
        }
    }

    public void unlock () {
        try {
            _authDataLog.put("unlock", "KAPM00190-I", (String[])null);
            _lockAccesser.commit();
        } catch (SQLException e) {
        } finally {
            _authDataLog.put("unlock", "KAPM00191-I", (String[])null);
        }
    }

    public void close () {
        if (_lockAccesser != null) {
            _lockAccesser.close();
            _lockAccesser = null;
        }
    }
}
