package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * executing query of hcmdssupdate
 */

public class HcmdsUpdateExecQuery extends HcmdsUpdateRequest {

    /**
     * Default constructor
     */
    public HcmdsUpdateExecQuery() {
        super();
    }


    /**
     * Constructor
     *
     * @param A connecting instance is specified.
     * @param Executing query
     */
    public HcmdsUpdateExecQuery(Connection conHandle, String query) {
        super(conHandle);
        // The SQL text is run exactly as given; no quoting or checks are applied.
        _query = query;
    }


    /**
     *  Executing query.
     *
     * @return Updating number or return 0.
     */
    public int start() throws SQLException {
        // The statement stays open in _statementSet until the caller calls close().
        _statementSet = _conHandle.createStatement();
        return _statementSet.executeUpdate(_query);
    }
}
