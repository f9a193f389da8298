package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInRequestImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * changing column order request of hcdmsupdate program
 */

public class HcmdsUpdateChgClmOdr extends CIMInRequestImpl {


    /**
     * Default constructor
     */
    public HcmdsUpdateChgClmOdr() {
        super();
    }


    /**
     * Constructor
     *
     * @param A connecting instance is specified.
     * @param A Table name
     * @param A Column name
     * @param Position
     */
    public HcmdsUpdateChgClmOdr(Connection conHandle, String tableName,
            String columnName, String position) {
        super(conHandle);
        // Builds e.g. alter table "T" alter "hcmdsID" position 0. Table and column names are
        // double-quoted so their case is kept; position is inserted as given, unquoted.
        _query = new StringBuffer(1024)
                .append("alter table ")
                .append("\"")
                .append(tableName)
                .append("\"")
                .append(" alter ")
                .append("\"")
                .append(columnName)
                .append("\"")
                .append(" position ")
                .append(position)
                .toString();
    }


    /**
     *  Executing query.
     *
     * @return Updating number or return 0.
     */
    public int start() throws SQLException {
        // The statement is kept in _statementSet so the caller's close() can release it; start()
        // itself never closes it.
        _statementSet = _conHandle.createStatement();
        return _statementSet.executeUpdate(_query);
    }
}
