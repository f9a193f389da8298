/*
 * Parses CREATE PROCEDURE and DROP PROCEDURE into rows of STANDIN.PROCEDURES and
 * STANDIN.PROCEDURE_PARAMS, and reads them back when a CALL is prepared. A body runs by splitting
 * it on semicolons and executing each piece on the session's JDBC connection. A SET piece becomes
 * a SELECT of its expression, and the first column of that SELECT's first row is stored in the
 * named parameter. Every other piece runs with each parameter name replaced by a bound
 * placeholder. IN values are taken in declaration order, and the OUT values are whatever the
 * parameter array holds after the last piece.
 */
package hirdb.standin;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the database stand-in: stored procedures, kept in STANDIN.PROCEDURES and
 * STANDIN.PROCEDURE_PARAMS. {@code CREATE PROCEDURE p(IN a INTEGER, OUT b VARCHAR(20), INOUT c ...) BEGIN
 * stmt; ... END} defines one; each statement of the body is either {@code SET param = expression} or any
 * SQL statement, with the parameters' names standing for their current values. {@code CALL p(?, ...)}
 * runs it: IN values are bound, the OUT values are the parameters' values at the end.
 */
final class Procedures {

    private static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    private static final Pattern CREATE = Pattern.compile("\\s*CREATE\\s+PROCEDURE\\s+([^\\s(]+)\\s*\\((.*)", F);
    private static final Pattern BODY = Pattern.compile("\\s*BEGIN\\s+(.*?)\\s*END\\s*;?\\s*", F);
    private static final Pattern DROP = Pattern.compile("\\s*DROP\\s+PROCEDURE\\s+(\\S+)\\s*;?\\s*", F);
    private static final Pattern CALL = Pattern.compile("\\s*CALL\\s+(\\S+?)\\s*\\((.*)\\)\\s*;?\\s*", F);
    private static final Pattern PARAM = Pattern.compile("\\s*(IN|OUT|INOUT)\\s+(\\w+)\\s+(\\w+(?:\\s+\\w+)?(?:\\s*\\(\\s*\\d+\\s*(?:,\\s*\\d+\\s*)?\\))?)\\s*", F);
    private static final Pattern SET = Pattern.compile("\\s*SET\\s+(\\w+)\\s*=\\s*(.*)", F);
    private static final Pattern SIZE = Pattern.compile("\\(\\s*(\\d+)\\s*(?:,\\s*(\\d+)\\s*)?\\)");

    static final class Parameter {
        String schema;
        String procedure;
        String name;
        int mode; // 1 IN, 2 OUT, 3 INOUT (the database's codes)
        int jdbcType;
        int precision;
        int scale;
        String type;

        boolean in() {
            return mode != 2;
        }

        boolean out() {
            return mode != 1;
        }
    }

    /** A prepared CALL. */
    static final class Call {
        String schema;
        String name;
        String body;
        List<Parameter> params = new ArrayList<>();
        Object output; // the driver's jdbOutput_Inf
    }

    private Procedures() {
    }

    static boolean isCall(String sql) {
        return CALL.matcher(sql).matches();
    }

    /** CREATE PROCEDURE and DROP PROCEDURE; false for other statements. */
    static boolean define(Server.Session s, String sql) throws SQLException {
        Matcher m = CREATE.matcher(sql);
        if (m.matches()) {
            String[] name = qualified(s, m.group(1));
            String rest = m.group(2);
            int depth = 1, end = 0;
            while (end < rest.length() && depth > 0) {
                char ch = rest.charAt(end++);
                depth += ch == '(' ? 1 : ch == ')' ? -1 : 0;
            }
            List<Parameter> params = new ArrayList<>();
            for (String p : rest.substring(0, end - 1).split(",(?![^(]*\\))")) {
                Matcher pm = PARAM.matcher(p);
                if (!pm.matches()) {
                    throw new SQLException("KFPA11104-E Invalid parameter definition " + p.trim(), "42000", -104);
                }
                params.add(parameter(pm.group(1), pm.group(2), pm.group(3)));
            }
            String body = rest.substring(end);
            Matcher b = BODY.matcher(body);
            if (b.matches()) {
                body = b.group(1);
            }
            update(s, "INSERT INTO STANDIN.PROCEDURES VALUES(?, ?, ?)", name[0], name[1], body);
            for (int i = 0; i < params.size(); i++) {
                Parameter p = params.get(i);
                update(s, "INSERT INTO STANDIN.PROCEDURE_PARAMS VALUES(?, ?, ?, ?, ?, ?)", name[0], name[1], i + 1,
                        p.name, p.mode, p.type);
            }
            return true;
        }
        m = DROP.matcher(sql);
        if (m.matches()) {
            String[] name = qualified(s, m.group(1));
            update(s, "DELETE FROM STANDIN.PROCEDURE_PARAMS WHERE SCHEMA_NAME = ? AND PROCEDURE_NAME = ?", name[0], name[1]);
            if (update(s, "DELETE FROM STANDIN.PROCEDURES WHERE SCHEMA_NAME = ? AND NAME = ?", name[0], name[1]) == 0) {
                throw new SQLException("KFPA11204-E Procedure " + name[1] + " is not found", "42S02", -204);
            }
            return true;
        }
        return false;
    }

    static boolean isDefinition(String sql) {
        return CREATE.matcher(sql).matches() || DROP.matcher(sql).matches();
    }

    private static Parameter parameter(String mode, String name, String type) {
        Parameter p = new Parameter();
        p.mode = mode.equalsIgnoreCase("IN") ? 1 : mode.equalsIgnoreCase("OUT") ? 2 : 3;
        p.name = name.toUpperCase();
        p.type = type.toUpperCase();
        p.jdbcType = Catalog.jdbcType(p.type);
        Matcher m = SIZE.matcher(p.type);
        if (m.find()) {
            p.precision = Integer.parseInt(m.group(1));
            p.scale = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        } else {
            p.precision = p.jdbcType == java.sql.Types.INTEGER ? 10 : p.jdbcType == java.sql.Types.SMALLINT ? 5 : 255;
        }
        return p;
    }

    private static String[] qualified(Server.Session s, String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? new String[] {s.user, Server.identifier(name)}
                : new String[] {Server.identifier(name.substring(0, dot)), Server.identifier(name.substring(dot + 1))};
    }

    static int update(Server.Session s, String sql, Object... args) throws SQLException {
        try (PreparedStatement p = s.con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                p.setObject(i + 1, args[i]);
            }
            return p.executeUpdate();
        }
    }

    static Call prepare(Server.Session s, String sql) throws SQLException {
        Matcher m = CALL.matcher(sql);
        m.matches();
        String[] name = qualified(s, m.group(1));
        List<Object[]> rows = Catalog.query(s, "SELECT BODY FROM STANDIN.PROCEDURES WHERE SCHEMA_NAME = ? AND NAME = ?",
                name[0], name[1]);
        if (rows.isEmpty()) {
            throw new SQLException("KFPA11204-E Procedure " + name[1] + " is not found", "42S02", -204);
        }
        Call c = new Call();
        c.schema = name[0];
        c.name = name[1];
        c.body = (String) rows.get(0)[0];
        c.params = parameters(s, name[0], name[1], "%");
        return c;
    }

    static List<Parameter> parameters(Server.Session s, String schema, String procedure, String column)
            throws SQLException {
        List<Parameter> ps = new ArrayList<>();
        for (Object[] r : Catalog.query(s, "SELECT SCHEMA_NAME, PROCEDURE_NAME, NAME, MODE, TYPE_NAME "
                + "FROM STANDIN.PROCEDURE_PARAMS WHERE SCHEMA_NAME LIKE ? AND PROCEDURE_NAME LIKE ? AND NAME LIKE ? "
                + "ORDER BY SCHEMA_NAME, PROCEDURE_NAME, POSITION", schema, procedure, column)) {
            Parameter p = parameter(((Number) r[3]).intValue() == 1 ? "IN" : ((Number) r[3]).intValue() == 2 ? "OUT"
                    : "INOUT", (String) r[2], (String) r[4]);
            p.schema = (String) r[0];
            p.procedure = (String) r[1];
            ps.add(p);
        }
        return ps;
    }

    /** Runs the body with the IN values given (in parameter order); returns every parameter's value. */
    static Object[] execute(Server.Session s, Call c, Object[] in) throws SQLException {
        Object[] values = new Object[c.params.size()];
        int k = 0;
        for (int i = 0; i < values.length; i++) {
            if (c.params.get(i).in()) {
                values[i] = in == null || k >= in.length ? null : in[k++];
            }
        }
        for (String stmt : c.body.split(";")) {
            if (stmt.trim().length() == 0) {
                continue;
            }
            Matcher m = SET.matcher(stmt);
            int target = -1;
            String sql = stmt;
            if (m.matches()) {
                for (int i = 0; i < values.length; i++) {
                    if (c.params.get(i).name.equalsIgnoreCase(m.group(1))) {
                        target = i;
                    }
                }
                sql = "SELECT " + m.group(2);
            }
            List<Object> binds = new ArrayList<>();
            StringBuffer text = new StringBuffer();
            Matcher w = Pattern.compile("'[^']*'|\\b\\w+\\b").matcher(sql);
            while (w.find()) {
                String word = w.group();
                String replacement = word;
                for (int i = 0; i < values.length; i++) {
                    if (!word.startsWith("'") && c.params.get(i).name.equalsIgnoreCase(word)) {
                        replacement = "?";
                        binds.add(values[i]);
                    }
                }
                w.appendReplacement(text, Matcher.quoteReplacement(replacement));
            }
            w.appendTail(text);
            try (PreparedStatement p = s.con.prepareStatement(Dialect.translate(text.toString()))) {
                for (int i = 0; i < binds.size(); i++) {
                    p.setObject(i + 1, binds.get(i));
                }
                if (target >= 0) {
                    try (ResultSet r = p.executeQuery()) {
                        r.next();
                        values[target] = r.getObject(1);
                    }
                } else {
                    p.execute();
                }
            }
        }
        return values;
    }
}
