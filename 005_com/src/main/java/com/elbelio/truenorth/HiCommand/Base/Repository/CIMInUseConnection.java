/*
 * Wrapper handed to borrowers by the pool: close() returns the inherited _conUse connection to the
 * pool instead of closing it. Both references are then cleared, so a second close does nothing,
 * and finalize calls close so an unclosed wrapper is still returned.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;

public class CIMInUseConnection extends CIMInServerConnection
{
    private static LogOutPut _log;
    private CIMInServerConnectionPool _conPool;
    private CIMInDateConnection _dateCon;
    
    public CIMInUseConnection(final Connection orgCon, final CIMInServerConnectionPool pool) {
        if (CIMInUseConnection._log == null) {
            CIMInUseConnection._log = new LogOutPut("CIMInUseConnection");
        }
        CIMInUseConnection._log.outCall("CIMInUseConnection");
        this.setConnectionPool(orgCon);
        this._conPool = pool;
    }
    
    public void close() throws SQLException {
        CIMInUseConnection._log.outCall("close");
        if (this._conUse != null) {
            // Release rolls back any open work before the connection is pooled again.
            this._conPool.release((CIMInServerConnection)this._conUse);
        }
        this._conUse = null;
        this._conPool = null;
    }
    
    public void finalize() {
        CIMInUseConnection._log.outCall("finalize");
        try {
            this.close();
        }
        catch (SQLException se) {
            CIMInUseConnection._log.outException("finalize", "KAPM02053-E", new StringBuffer().append("SQLException occurred. Description = ").append(se.getMessage()).append(" <ErrorCode = ").append(se.getErrorCode()).append(">").toString());
            CIMInUseConnection._log.stackTrace(se);
        }
        finally {
            try {
                super.finalize();
            }
            catch (Throwable e) {
                CIMInUseConnection._log.stackTrace(e);
            }
        }
    }
}
