/*
 * Builds parameterized UPDATE statements for one table from key/value tables and runs them. Values
 * are bound as strings in the order their placeholders appear.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class CIMInUpdateImpl extends CIMInRequestImpl {
    /**
     * Bind values in placeholder order: first the SET values, then the WHERE values, so index i +
     * 1 in start() lines up with them.
     */
    private final Vector _params = new Vector();

    public CIMInUpdateImpl() {
    }

    /**
     * Sets every listed column with no WHERE clause, so it affects all rows of the table. Null
     * becomes the literal null, "" becomes '', and any other value gets a ? with its string form
     * bound. For example, {a:"x", b:null} gives update "T" set "a"=?,"b"=null with params ["x"].
     */
    public CIMInUpdateImpl(final Connection conn, final String tableNameKey, final CIMInHashVectortable effectivekeys) {
        super(conn);
        final StringBuffer quaryMsg = new StringBuffer(1024);
        boolean first = true;
        Object value;
        for (final Enumeration e = effectivekeys.keys(); e.hasMoreElements(); ) {
            if (!first) {
                quaryMsg.append(",");
            }
            final String key = (String)e.nextElement();
            quaryMsg.append("\"");
            quaryMsg.append(key);
            quaryMsg.append("\"=");
            value = effectivekeys.get(key);
            if (value == null) {
                quaryMsg.append("null");
            }
            else if (value.equals("")) {
                quaryMsg.append("''");
            }
            else {
                quaryMsg.append("?");
                this._params.add(String.valueOf(value));
            }
            first = false;
        }
        this._query = new StringBuffer(1024).append("update \"").append(tableNameKey).append("\" set ").append(quaryMsg.toString()).toString();
    }

    /**
     * Same SET rules, plus a WHERE clause that joins each primary-key column with "and", each
     * bound as a string. For example, {a:"x"} and {id:7} give update "T" set "a"=? where "id"=?
     * with params ["x","7"].
     */
    public CIMInUpdateImpl(final Connection conn, final String tableNameKey, final CIMInHashVectortable effectivekeys, final CIMInHashVectortable primarykey) {
        super(conn);
        final StringBuffer quaryMsg = new StringBuffer(1024);
        boolean first = true;
        Object value;
        for (final Enumeration e = effectivekeys.keys(); e.hasMoreElements(); ) {
            if (!first) {
                quaryMsg.append(",");
            }
            final String key = (String)e.nextElement();
            quaryMsg.append("\"");
            quaryMsg.append(key);
            quaryMsg.append("\"=");
            value = effectivekeys.get(key);
            if (value == null) {
                quaryMsg.append("null");
            }
            else if (value.equals("")) {
                quaryMsg.append("''");
            }
            else {
                quaryMsg.append("?");
                this._params.add(String.valueOf(value));
            }
            first = false;
        }
        final StringBuffer keyMsg = new StringBuffer(1024);
        boolean frist = true;
        // Key values are always bound, even null, which String.valueOf turns into the text "null".
        for (final Enumeration e2 = primarykey.keys(); e2.hasMoreElements(); frist = false) {
            if (!frist) {
                keyMsg.append(" and ");
            }
            final String key2 = (String)e2.nextElement();
            keyMsg.append("\"");
            keyMsg.append(key2);
            keyMsg.append("\"=?");
            this._params.add(String.valueOf(primarykey.get(key2)));
        }
        this._query = new StringBuffer(1024).append("update \"").append(tableNameKey).append("\" set ").append(quaryMsg.toString()).append(" where ").append(keyMsg.toString()).toString();
    }

    /**
     * Sets the single named column to null on rows that match every column in constraclause, each
     * bound as a string.
     */
    public CIMInUpdateImpl(final Connection conn, final String tableNameKey, final String update, final CIMInHashVectortable constraclause) {
        super(conn);
        final StringBuffer keyMsg = new StringBuffer(1024);
        boolean frist = true;
        for (final Enumeration e = constraclause.keys(); e.hasMoreElements(); frist = false) {
            if (!frist) {
                keyMsg.append(" and ");
            }
            final String key = (String)e.nextElement();
            keyMsg.append("\"");
            keyMsg.append(key);
            keyMsg.append("\"=?");
            this._params.add(String.valueOf(constraclause.get(key)));
        }
        this._query = new StringBuffer(1024).append("update ").append("\"").append(tableNameKey).append("\" set \"").append(update).append("\"=null ").append(" where ").append(keyMsg.toString()).toString();
    }

    /**
     * Prepares the built query and keeps the statement in _statementSet. It binds every parameter
     * as a string and returns the updated row count.
     */
    public int start() throws SQLException {
        final PreparedStatement ps = this._conHandle.prepareStatement(this._query);
        this._statementSet = ps;
        for (int i = 0; i < this._params.size(); i++) {
            ps.setString(i + 1, (String)this._params.get(i));
        }
        return ps.executeUpdate();
    }
}
