/*
 * Builds one ALTER TABLE statement at construction and runs it in start(), returning the update
 * count.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;

public class CIMInAlterTableImpl extends CIMInRequestImpl {

    public final static int KEYADD = 1;
    public final static int KEYDROP = 2;

    private String[]  _keyVector = {" ", " add "," drop "};

    public CIMInAlterTableImpl() {
    }
    
    public CIMInAlterTableImpl(Connection cCon, String tableName, int keyType, String columnName) {
        super(cCon);
        // keyType indexes _keyVector, so table T, KEYADD and column "c int" give: alter table "T"
        // add c int; a keyType outside 0..2 throws ArrayIndexOutOfBoundsException.
        _query = new StringBuffer(1024).append("alter table ").append("\"").append(tableName).append("\"").append(_keyVector[keyType]).append(columnName).toString();
    }

    public int start() throws SQLException {
        _statementSet = _conHandle.createStatement();
        return _statementSet.executeUpdate(_query);
    }
}
