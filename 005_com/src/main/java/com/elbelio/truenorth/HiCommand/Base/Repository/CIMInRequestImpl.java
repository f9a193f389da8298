/*
 * Base for a single SQL request. A subclass builds _query in its constructor and runs it in
 * start() on the connection it was given. The open statement and result set stay in the shared
 * fields until close() releases them.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class CIMInRequestImpl {
    /**
     * The connection belongs to the caller; close() releases only the statement and result set,
     * never this handle.
     */
    protected Connection _conHandle;
    protected Statement _statementSet;
    protected ResultSet _resultSet;
    protected  String _query;

    public CIMInRequestImpl() {
        _conHandle = null;
    }

    public CIMInRequestImpl(Connection handle) {
        _conHandle = handle;
    }

    public abstract int start() throws SQLException;

    public String getQuery() {
        return _query;
    }

    /**
     * リソースの開放.
     */
    public void close() {
        // The result set is closed before its statement, and each close runs in its own try, so a
        // failure on the first still lets the second run. Nulling the fields makes a repeated
        // close() do nothing.
        try {
            if( _resultSet != null ) {
                _resultSet.close();
                _resultSet = null;
            }
        } catch( SQLException e1 ) {
            //例外は無視します.
        }
        try {
            if( _statementSet != null ) {
                _statementSet.close();
                _statementSet = null;
            }
        } catch( SQLException e1 ) {
            //例外は無視します.
        }
    }

}
