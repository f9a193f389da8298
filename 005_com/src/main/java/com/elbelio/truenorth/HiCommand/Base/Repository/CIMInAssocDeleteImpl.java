/*
 * Builds a DELETE statement for a quoted table at construction, either for all rows or for rows
 * whose one text column contains key=value pairs matched with LIKE, and runs it in start(),
 * returning the affected row count.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;

public class CIMInAssocDeleteImpl extends CIMInRequestImpl {

    public CIMInAssocDeleteImpl() {
    }
    
    public CIMInAssocDeleteImpl(Connection cCon, String tableName) {
        super(cCon);
        // With no where clause, every row of the table is deleted.
        _query = new StringBuffer(1024).append("delete from ").append("\"").append(tableName).append("\"").toString();
    }
    
    public CIMInAssocDeleteImpl(Connection cCon, String className, CIMInHashVectortable keyVector, String collumName) {
        super(cCon);
        // connectHead drops to 0 once a condition has been written; from then on each later entry
        // starts with " and ".
        int connectHead = 1;
        StringBuffer colKey = new StringBuffer(1024);

        for (Enumeration keys = keyVector.keys(); keys.hasMoreElements();) {
            if (connectHead == 0) {
                colKey.append(" and ");
            } // if

            String tag = (String)keys.nextElement();
            String value = (String)keyVector.get(tag);
            
            // Entries whose value is null write no condition.
            if (value != null) {
                colKey.append("\"");
                colKey.append(collumName);
                colKey.append("\"");
                colKey.append(" LIKE ");
                // Example: key a_b and value x'y give "col" LIKE '%a@_b=x''y%'; the key's
                // wildcards are escaped, then both parts have single quotes doubled, and the
                // surrounding % lets the pair appear anywhere in the column text.
                colKey.append("'%").append(quoteLiteral(escapeLike(tag))).append("=").append(quoteLiteral(value)).append("%' ");
                // '@' is declared as the escape character; escapeLike prefixes '@', '%' and '_' in
                // the key with it, and the value comes already escaped (RepositoryFactory.encodeLikeValue).
                colKey.append("ESCAPE '@'");
                connectHead = 0;
            }
        } // for

        _query = new StringBuffer(1024).append("delete from ").append("\"").append(className).append("\"").append(" where ").append(colKey.toString()).toString();
    }

    /**
     * Opens a new Statement on each call and keeps it in _statementSet.
     */
    public int start() throws SQLException  {
        _statementSet = _conHandle.createStatement();
        return _statementSet.executeUpdate(_query);
    }

    /**
     * Doubles each single quote so the text stays inside an SQL string literal, e.g. it's becomes
     * it''s.
     */
    private static String quoteLiteral(String s) {
        StringBuffer buf = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') {
                buf.append('\'');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * Prefixes '@', '%' and '_' with the '@' escape character so they match literally in LIKE.
     */
    private static String escapeLike(String s) {
        StringBuffer buf = new StringBuffer(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '@' || c == '%' || c == '_') {
                buf.append('@');
            }
            buf.append(c);
        }
        return buf.toString();
    }
}
