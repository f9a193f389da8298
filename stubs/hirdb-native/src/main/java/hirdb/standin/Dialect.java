package hirdb.standin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the database stand-in: the database's SQL on the H2 store. The statements that manage
 * users and locks (GRANT/REVOKE ... IDENTIFIED BY, LOCK TABLE, CREATE SCHEMA, DROP SCHEMA AUTHORIZATION)
 * are carried out here; in the others the database's own words (MVARCHAR/MCHAR, the lock options
 * of a query, the RD area of a table) are put in H2's terms.
 */
final class Dialect {

    private static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    private static final Pattern GRANT = Pattern.compile("\\s*GRANT\\s+(DBA|CONNECT)\\s+TO\\s+(\\S+)\\s+IDENTIFIED\\s+BY\\s+(\\S+)\\s*;?\\s*", F);
    private static final Pattern REVOKE = Pattern.compile("\\s*REVOKE\\s+(DBA|CONNECT)\\s+FROM\\s+(\\S+)\\s*;?\\s*", F);
    private static final Pattern LOCK = Pattern.compile("\\s*LOCK\\s+TABLE\\s+(\\S+)\\s+IN\\s+\\w+\\s+MODE\\s*(NOWAIT)?\\s*;?\\s*", F);
    private static final Pattern CREATE_SCHEMA = Pattern.compile("\\s*CREATE\\s+SCHEMA\\s*;?\\s*", F);
    private static final Pattern DROP_SCHEMA = Pattern.compile("\\s*DROP\\s+SCHEMA(?:\\s+AUTHORIZATION)?\\s*(\\S+)?\\s*;?\\s*", F);
    static final String NOTHING = "SET @HIRDB_STANDIN = 0";

    private Dialect() {
    }

    static PreparedStatement prepare(Server.Session s, String sql) throws SQLException {
        if (special(sql) || Procedures.isDefinition(sql)) {
            return s.con.prepareStatement(NOTHING);
        }
        return s.con.prepareStatement(translate(sql));
    }

    static String translate(String sql) {
        String t = sql.trim();
        if (t.endsWith(";")) {
            t = t.substring(0, t.length() - 1);
        }
        // A query's WITH ... LOCK option is dropped, so such a query locks no rows here, unlike
        // the database.
        t = t.replaceAll("(?i)\\bmvarchar\\b", "VARCHAR").replaceAll("(?i)\\bmchar\\b", "CHAR")
                .replaceAll("(?i)\\s+without\\s+lock(\\s+no\\s*wait|\\s+wait)?\\s*$", "")
                .replaceAll("(?i)\\s+with\\s+(exclusive|share)\\s+lock(\\s+no\\s*wait)?\\s*$", "");
        if (t.toUpperCase().startsWith("CREATE TABLE")) {
            // the table's storage options (IN rdarea, SEGMENT REUSE ...) follow its column list
            int depth = 0;
            for (int i = t.indexOf('('); i >= 0 && i < t.length(); i++) {
                depth += t.charAt(i) == '(' ? 1 : t.charAt(i) == ')' ? -1 : 0;
                if (depth == 0) {
                    t = t.substring(0, i + 1);
                    break;
                }
            }
            t = t.replaceAll("(?i)\\s+NO\\s+SPLIT\\b", "");
        }
        return t;
    }

    private static boolean special(String sql) {
        return GRANT.matcher(sql).matches() || REVOKE.matcher(sql).matches() || LOCK.matcher(sql).matches()
                || CREATE_SCHEMA.matcher(sql).matches() || DROP_SCHEMA.matcher(sql).matches();
    }

    /** Carries out a statement of the kinds H2 doesn't know; false for the others. */
    static boolean special(Server.Session s, String sql) throws SQLException {
        Matcher m;
        if ((m = GRANT.matcher(sql)).matches()) {
            Store.grant(s.con, Server.identifier(m.group(2)), Server.identifier(m.group(3)),
                    m.group(1).equalsIgnoreCase("DBA"));
        } else if ((m = REVOKE.matcher(sql)).matches()) {
            String user = Server.identifier(m.group(2));
            if (Store.password(s.con, user) == null) {
                throw new SQLException("KFPA11561-E Invalid authorization identifier " + user, "42000", -561);
            }
            Store.revoke(s.con, user, m.group(1).equalsIgnoreCase("CONNECT"));
        } else if ((m = LOCK.matcher(sql)).matches()) {
            // Only the rows present now are locked, whatever the mode, and NOWAIT is ignored; the
            // database's table lock would also hold back other sessions' inserts.
            try (Statement st = s.con.createStatement(); ResultSet r = st.executeQuery("SELECT * FROM " + m.group(1)
                    + " FOR UPDATE")) {
                while (r.next()) {
                    // each row stays locked until the transaction ends
                }
            }
        } else if (CREATE_SCHEMA.matcher(sql).matches()) {
            try (Statement st = s.con.createStatement()) {
                st.execute("CREATE SCHEMA IF NOT EXISTS " + Store.quote(s.user));
            }
        } else if ((m = DROP_SCHEMA.matcher(sql)).matches()) {
            String schema = m.group(1) == null ? s.user : Server.identifier(m.group(1));
            try (Statement st = s.con.createStatement()) {
                st.execute("DROP SCHEMA " + Store.quote(schema) + " CASCADE");
            }
            for (String table : new String[] {"PROCEDURE_PARAMS", "PROCEDURES"}) { // its procedures go with it
                Procedures.update(s, "DELETE FROM STANDIN." + table + " WHERE SCHEMA_NAME = ?", schema);
            }
        } else {
            return false;
        }
        return true;
    }
}
