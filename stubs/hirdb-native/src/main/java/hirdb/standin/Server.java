/*
 * Receives each native driver call as a function number with the driver's input and output objects
 * and answers by setting fields on those objects. Sessions are kept in a static map, with IDs
 * drawn from the same counter as initialize IDs. Initialize records the PDDIR under a new ID.
 * Connect opens that directory's Store, checks the user and password, switches to the user's
 * schema and registers a Session. Later calls find their session through dabConnectID and their
 * cursor through dabCursorID. A cursor is prepared, optionally given parameter rows, then either
 * executed for update counts or opened and fetched, with the query running only at the first
 * fetch. An SQLException that is not already the driver's jdbSQLException is converted through
 * Errors before it reaches the driver.
 */
package hirdb.standin;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the database server behind the driver's native call
 * {@code jdbDDCI.p_dab_dn_HiRDB_JNI_CALL(function, in, out)}: the JNI library hands every call here.
 * It keeps the data in the {@link Store} of the connection's PDDIR, runs the SQL it is sent there
 * (after a few translations of the database's dialect) and fills the driver's reply objects: column
 * descriptions, rows as length-prefixed cells, update counts and the error chain with the vendor
 * codes (-560 bad password, -561 bad user, -723 database not started, -204 no such table).
 */
public final class Server {

    static final String VERSION = "30403";

    /** PDDIR per initialize ID (function 0), read again by the connect (function 2). */
    private static final Map<Integer, String> initialized = new ConcurrentHashMap<>();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(1);

    /** One connection of the driver. */
    static final class Session {
        Store store;
        Connection con;
        String user;
        Charset charset;
        final Map<Integer, Cursor> cursors = new ConcurrentHashMap<>();
        volatile Statement running;
        int initializeId;
    }

    /** One prepared statement (cursor 1..64) of a connection. */
    static final class Cursor {
        String sql;
        PreparedStatement ps;
        ResultSet rs;
        byte[][] columnTypes;
        int[] scales;
        int[] precisions;
        List<Object[]> params = new ArrayList<>();
        Catalog.Rows rows;
        Procedures.Call call;
        boolean opened;
    }

    private Server() {
    }

    private static final boolean TRACE = System.getenv("HIRDB_STANDIN_TRACE") != null;

    public static void call(int fn, Object in, Object out) throws Throwable {
        if (TRACE) {
            System.err.println("hirdb-standin: function " + fn + " " + in + " " + out);
        }
        try {
            dispatch(fn, in, out);
        } catch (SQLException e) {
            if (e.getClass().getSimpleName().equals("jdbSQLException")) {
                throw e;
            }
            throw Errors.sql(in, e);
        }
    }

    private static void dispatch(int fn, Object in, Object out) throws Throwable {
        switch (fn) {
            case -1: // version
                Fields.set(in, "JNI_Version", VERSION.getBytes());
                return;
            case 0: { // initialize
                int id = ids.getAndIncrement();
                Fields.set(in, "InitializeID", id);
                byte[] pddir = (byte[]) Fields.get(in, "PDDIR");
                initialized.put(id, pddir == null ? "" : new String(pddir));
                return;
            }
            case 2:
                connect(in);
                return;
            case 3: { // disconnect
                Session s = sessions.remove(Fields.getInt(in, "dabConnectID"));
                if (s != null) {
                    s.con.rollback();
                    s.con.close();
                }
                return;
            }
            case 4:
                session(in).con.commit();
                return;
            case 5:
                session(in).con.rollback();
                return;
            case 7: { // cancel
                Statement st = session(in).running;
                if (TRACE) {
                    System.err.println("hirdb-standin: cancel " + st);
                }
                if (st != null) {
                    st.cancel();
                }
                return;
            }
            case 38:
            case 52:
                prepare(session(in), in);
                return;
            case 39:
                describe(session(in), cursor(in), (Object[]) out, false);
                return;
            case 40:
                describe(session(in), cursor(in), (Object[]) out, true);
                return;
            case 41:
                parameters(session(in), in);
                return;
            case 42:
                open(session(in), cursor(in));
                return;
            case 44:
                execute(session(in), cursor(in), out);
                return;
            case 45: { // close: the open result only; the prepared statement stays until it is prepared again
                Cursor c = session(in).cursors.get((int) (short) Fields.get(in, "dabCursorID"));
                if (c != null && c.rs != null) {
                    c.rs.close();
                }
                return;
            }
            case 48:
                fetch(session(in), cursor(in), in, out);
                return;
            case 134: { // procedure parameter numbers
                Procedures.Call call = cursor(in).call;
                int ins = 0, outs = 0;
                for (Procedures.Parameter p : call.params) {
                    ins += p.in() ? 1 : 0;
                    outs += p.out() ? 1 : 0;
                }
                Fields.set(in, "dabProcedureColumnInCnt", (long) ins);
                Fields.set(in, "dabProcedureColumnOutCnt", (long) outs);
                Fields.set(in, "dabProcedureColumnResultSetCnt", 0L);
                Fields.set(in, "dabProcedureParameterCnt", call.params.size());
                return;
            }
            case 133:
                xa(in);
                return;
            case 136:
                locator(in, out);
                return;
            case 53: // procedure output parameters
                cursor(in).call.output = in;
                return;
            case 54:
                call(session(in), cursor(in));
                return;
            default:
                if (Catalog.handles(fn)) {
                    Catalog.call(fn, session(in), in, out);
                    return;
                }
                throw Errors.internal(in, "KFPA19999-E function " + fn + " is not supported by the stand-in");
        }
    }

    static Session session(Object in) throws SQLException {
        Session s = sessions.get(Fields.getInt(in, "dabConnectID"));
        if (s == null) {
            throw new SQLException("KFPA11002-E The connection is not established", "08003", -1002);
        }
        return s;
    }

    static Cursor cursor(Object in) throws SQLException {
        Session s = session(in);
        Cursor c = s.cursors.get((int) (short) Fields.get(in, "dabCursorID"));
        if (c == null) {
            throw new SQLException("KFPA11125-E The cursor is not open", "24000", -125);
        }
        return c;
    }

    private static void connect(Object in) throws Exception {
        String user = (String) Fields.invoke(in, "getUserID");
        String password = (String) Fields.invoke(in, "getPassWord");
        Store store = new Store(initialized.get(Fields.getInt(in, "InitializeID")));
        if (!store.running()) {
            throw new SQLException("KFPA11723-E The database server is not started", "08001", -723);
        }
        Connection con = store.open();
        String stored = user == null ? null : Store.password(con, user);
        if (stored == null && user != null) {
            stored = Store.password(con, user = user.toUpperCase());
        }
        if (stored == null) {
            con.close();
            throw new SQLException("KFPA11561-E Invalid authorization identifier", "28000", -561);
        }
        if (password == null || !(stored.equals(password) || stored.equals(password.toUpperCase()))) {
            con.close();
            throw new SQLException("KFPA11560-E Invalid password", "28000", -560);
        }
        con.setAutoCommit(false);
        try (Statement st = con.createStatement()) {
            st.execute("CREATE SCHEMA IF NOT EXISTS " + Store.quote(user));
            st.execute("SET SCHEMA " + Store.quote(user));
        }
        Session s = new Session();
        s.store = store;
        s.con = con;
        s.user = user;
        s.initializeId = Fields.getInt(in, "InitializeID");
        s.charset = Charset.forName("UTF-8");
        int id = ids.getAndIncrement();
        sessions.put(id, s);
        Fields.set(in, "dabConnectID", id);
        Fields.set(in, "LangName", "UTF-8".getBytes());
        Fields.set(in, "dabFetchSize", 64);
    }

    private static void prepare(Session s, Object in) throws Exception {
        int id = (short) Fields.get(in, "dabCursorID");
        Cursor old = s.cursors.remove(id);
        if (old != null) {
            old.ps.close();
        }
        Cursor c = new Cursor();
        c.sql = (String) Fields.invoke(in, "getSQL");
        if (Procedures.isCall(c.sql)) {
            c.call = Procedures.prepare(s, c.sql);
            c.ps = s.con.prepareStatement(Dialect.NOTHING);
            s.cursors.put(id, c);
            Fields.set(in, "dabSQLColumnOutCnt", 0);
            Fields.set(in, "dabSQLColumnInCnt", 0);
            return;
        }
        c.ps = Dialect.prepare(s, c.sql);
        ResultSetMetaData md = c.ps.getMetaData();
        int out = md == null ? 0 : md.getColumnCount();
        int params = c.ps.getParameterMetaData().getParameterCount();
        if (out > 0) {
            c.columnTypes = new byte[out][];
            c.scales = new int[out];
            c.precisions = new int[out];
            for (int i = 0; i < out; i++) {
                c.columnTypes[i] = Types2.code(md.getColumnType(i + 1), md.isNullable(i + 1) != ResultSetMetaData.columnNoNulls);
                c.scales[i] = md.getScale(i + 1);
                c.precisions[i] = Types2.precision(md.getColumnType(i + 1), md.getPrecision(i + 1));
            }
        }
        s.cursors.put(id, c);
        Fields.set(in, "dabSQLColumnOutCnt", out);
        Fields.set(in, "dabSQLColumnInCnt", params);
    }

    private static void describe(Session s, Cursor c, Object[] out, boolean input) throws SQLException {
        if (c.call != null) {
            int k = 0;
            for (Procedures.Parameter p : c.call.params) {
                if (input ? p.in() : p.out()) {
                    Types2.describe(out[k], p.name, Types2.code(p.jdbcType, true), p.precision, p.scale);
                    Fields.set(out[k++], "dabDescParameterPosition", c.call.params.indexOf(p) + 1);
                }
            }
        } else if (input) {
            ParameterMetaData pm = c.ps.getParameterMetaData();
            for (int i = 0; i < out.length; i++) {
                int type = pm.getParameterType(i + 1);
                int precision = Types2.precision(type, pm.getPrecision(i + 1));
                Types2.describe(out[i], "?" + (i + 1), Types2.code(type, true), precision, pm.getScale(i + 1));
                Fields.set(out[i], "dabDescParameterPosition", i + 1);
            }
        } else {
            ResultSetMetaData md = c.ps.getMetaData();
            for (int i = 0; i < out.length; i++) {
                Types2.describe(out[i], md.getColumnLabel(i + 1), c.columnTypes[i], c.precisions[i], c.scales[i]);
            }
        }
    }

    private static void parameters(Session s, Object in) throws SQLException {
        Cursor c = cursor(in);
        Object[][] data = (Object[][]) Fields.get(in, "dabQPData");
        long rows = (long) Fields.get(in, "dabQPDataCnt");
        c.params.clear();
        for (int r = 0; r < rows && r < data.length; r++) {
            Object[] values = new Object[data[r].length];
            for (int i = 0; i < values.length; i++) {
                values[i] = Types2.decode(data[r][i], s.charset);
            }
            c.params.add(values);
        }
    }

    /**
     * An XA call (1 open, 2 close, 3 start, 4 end, 5 prepare, 6 commit, 7 rollback, 8 forget, 9 recover) on the
     * connection of the same initialize ID: the branch's work is that connection's transaction, prepared
     * with H2's PREPARE COMMIT.
     */
    private static void xa(Object in) throws SQLException {
        int function = Fields.getInt(in, "dabXAFunction");
        int init = Fields.getInt(in, "InitializeID");
        Session s = null;
        for (Session x : sessions.values()) {
            if (x.initializeId == init) {
                s = x;
            }
        }
        Object[] xids = (Object[]) Fields.get(in, "dabXID");
        Object xid = xids == null ? null : xids[0];
        int rc = 0;
        // Unlike an XA resource manager, open, close, start, end and forget only report 0 here.
        // Commit and rollback ignore the XID and act on the current transaction of the session
        // whose initialize ID matches; when several sessions share it, the last one the loop
        // visits is used.
        if (function >= 5 && function <= 7 && s == null) {
            rc = -4; // XAER_NOTA
        } else if (function == 5) {
            try (Statement st = s.con.createStatement()) {
                st.execute("PREPARE COMMIT " + xidName(xid));
            }
        } else if (function == 6) {
            s.con.commit();
        } else if (function == 7) {
            s.con.rollback();
        } else if (function == 9) {
            Store store = s != null ? s.store : new Store(initialized.get(init));
            List<Object[]> doubt = new ArrayList<>();
            try (Connection c = store.open(); Statement st = c.createStatement();
                    ResultSet r = st.executeQuery("SELECT TRANSACTION_NAME FROM INFORMATION_SCHEMA.IN_DOUBT")) {
                while (r.next()) {
                    doubt.add(new Object[] {r.getString(1)});
                }
            }
            Object[] found = (Object[]) java.lang.reflect.Array.newInstance(xids.getClass().getComponentType(),
                    Math.max(1, doubt.size()));
            for (int i = 0; i < doubt.size(); i++) {
                found[i] = Fields.create(xids[0], "jdbXID_Inf", new Class<?>[0]);
                byte[] data = hex((String) doubt.get(i)[0]);
                ByteBuffer b = ByteBuffer.wrap(data);
                Fields.set(found[i], "XIDformatID", (long) b.getInt());
                Fields.set(found[i], "XIDgtridLength", (long) b.getInt());
                Fields.set(found[i], "XIDbqualLength", (long) b.getInt());
                Fields.set(found[i], "XIDdata", java.util.Arrays.copyOfRange(data, 12, data.length));
            }
            Fields.set(in, "dabXID", found);
            Fields.set(in, "dabXIDCount", (long) doubt.size());
            rc = doubt.size();
        }
        Fields.set(in, "dabXAReturnCode", rc);
    }

    /**
     * A LOB locator access on the value that the locator names; the stand-in's locator of a BLOB or binary
     * cell is the value itself. Kind 1 gives its length, 2 the bytes of a range (after the 8-byte prefix of
     * the driver's buffer), 3 the position of a pattern from a start (0 when it is not found).
     */
    private static void locator(Object in, Object out) {
        byte[] value = (byte[]) Fields.get(in, "dabLocatorData");
        short kind = (short) Fields.get(in, "dabAccessKind");
        int from = (int) Math.min(Math.max(1, (long) Fields.get(in, "dabStartPosition")) - 1, value.length);
        if (kind == 2) {
            int n = (int) Math.min((long) Fields.get(in, "dabAccessLength"), value.length - from);
            System.arraycopy(value, from, (byte[]) Fields.get(out, "dabData"), 8, n);
            Fields.set(out, "dabLength", (long) n);
        } else if (kind == 3) {
            byte[] pattern = (byte[]) Fields.get(in, "dabSearchData");
            Fields.set(out, "dabPosition", (long) new String(value, StandardCharsets.ISO_8859_1).indexOf(
                    new String(pattern, 8, pattern.length - 8, StandardCharsets.ISO_8859_1), from) + 1);
        } else {
            Fields.set(out, "dabLength", (long) value.length);
        }
    }

    private static String xidName(Object xid) {
        byte[] data = (byte[]) Fields.get(xid, "XIDdata");
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(((Number) Fields.get(xid, "XIDformatID")).intValue());
        b.putInt(((Number) Fields.get(xid, "XIDgtridLength")).intValue());
        b.putInt(((Number) Fields.get(xid, "XIDbqualLength")).intValue());
        b.put(data);
        StringBuilder name = new StringBuilder("XID_");
        for (byte x : b.array()) {
            name.append(String.format("%02X", x & 0xff));
        }
        return name.toString();
    }

    private static byte[] hex(String name) {
        String h = name.substring(name.indexOf('_') + 1);
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Runs a prepared CALL and puts the OUT values into the driver's output parameters. */
    private static void call(Session s, Cursor c) throws SQLException {
        Object[] values = Procedures.execute(s, c.call, c.params.isEmpty() ? null : c.params.get(0));
        Object[] outs = c.call.output == null ? new Object[0] : (Object[]) Fields.get(c.call.output, "OutputData");
        int k = 0;
        for (int i = 0; i < values.length && k < outs.length; i++) {
            Procedures.Parameter p = c.call.params.get(i);
            if (p.out()) {
                byte[] type = Types2.code(p.jdbcType, true);
                ByteArrayOutputStream cell = new ByteArrayOutputStream();
                Types2.encodeValue(cell, values[i], type[1], p.precision, p.scale, s.charset);
                byte[] b = cell.toByteArray();
                int len = ByteBuffer.wrap(b).getInt();
                Fields.set(outs[k], "dabOutputDataIndicator", values[i] == null ? 1 : 0);
                Fields.set(outs[k], "dabOutputData", len <= 0 ? new byte[0] : java.util.Arrays.copyOfRange(b, 4, b.length));
                k++;
            }
        }
    }

    private static void bind(Cursor c, Object[] values) throws SQLException {
        for (int i = 0; values != null && i < values.length; i++) {
            c.ps.setObject(i + 1, values[i]);
        }
    }

    /** Opens the cursor: the query runs at the first fetch, as the database's cursor does. */
    private static void open(Session s, Cursor c) throws SQLException {
        bind(c, c.params.isEmpty() ? null : c.params.get(0));
        c.rs = null;
        c.opened = true;
    }

    private static void execute(Session s, Cursor c, Object out) throws Exception {
        List<Object[]> runs = c.params.isEmpty() ? java.util.Collections.singletonList((Object[]) null) : c.params;
        long[] counts = new long[runs.size()];
        long total = 0;
        s.running = c.ps;
        try {
            for (int i = 0; i < counts.length; i++) {
                bind(c, runs.get(i));
                if (Dialect.special(s, c.sql) || Procedures.define(s, c.sql)) {
                    counts[i] = 0;
                } else {
                    counts[i] = c.ps.executeUpdate();
                }
                total += counts[i];
            }
        } finally {
            s.running = null;
        }
        if (out != null) {
            Fields.set(out, "dabExecuteCount", total);
            Fields.set(out, "dabAvailableCount", (long) counts.length);
            Fields.set(out, "dabResultRecords", counts);
        }
        // the database warns of an UPDATE or DELETE without a WHERE clause, and of one that found no row
        if (out != null && NO_WHERE.matcher(c.sql).matches()) {
            SQLException w = Errors.warning(out, "KFPA11504-W UPDATE or DELETE statement without WHERE clause",
                    "01504", 1504);
            if (total == 0) {
                w.setNextException(Errors.warning(out, "KFPA11100-W No row was found", "02000", 100));
            }
            throw w;
        }
    }

    private static final Pattern NO_WHERE = Pattern.compile("(?is)\\s*(UPDATE|DELETE)\\b(?!.*\\bWHERE\\b).*");

    private static void fetch(Session s, Cursor c, Object in, Object out) throws SQLException {
        long want = (long) Fields.get(in, "dabRowCount");
        ByteArrayOutputStream cells = new ByteArrayOutputStream();
        int n = 0;
        s.running = c.ps;
        try {
            if (c.opened && c.rs == null) {
                c.rs = c.ps.executeQuery();
            }
            while (n < want && c.rs != null && c.rs.next()) {
                for (int i = 0; i < c.columnTypes.length; i++) {
                    Types2.encode(cells, c.rs, i + 1, c.columnTypes[i][1], c.precisions[i], c.scales[i], s.charset);
                }
                n++;
            }
        } finally {
            s.running = null;
        }
        Fields.set(out, "dabRowCount", (long) n);
        Fields.set(out, "dabData", n == 0 ? null : cells.toByteArray());
    }

    /** Rows of the given types as the driver's cells (used by the catalogue calls too). */
    static void fill(Object out, List<Object[]> rows, byte[][] types, Charset cs) {
        ByteArrayOutputStream cells = new ByteArrayOutputStream();
        for (Object[] row : rows) {
            for (int i = 0; i < types.length; i++) {
                Types2.encodeValue(cells, row[i], types[i][1], 0, 0, cs);
            }
        }
        Fields.set(out, "dabRowCount", (long) rows.size());
        Fields.set(out, "dabData", rows.isEmpty() ? null : cells.toByteArray());
    }

    /** Used by Types2 for DECIMAL cells. */
    static byte[] packed(BigDecimal v, int precision, int scale) {
        BigInteger unscaled = v.setScale(scale, java.math.RoundingMode.DOWN).unscaledValue();
        String digits = unscaled.abs().toString();
        byte[] b = new byte[precision / 2 + 1];
        int nibbles = b.length * 2;
        for (int i = 0; i < digits.length() && i < nibbles - 1; i++) {
            int pos = nibbles - 2 - i;
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            b[pos / 2] |= (pos % 2 == 0) ? (byte) (d << 4) : (byte) d;
        }
        b[b.length - 1] |= unscaled.signum() < 0 ? 0x0d : 0x0c;
        return b;
    }

    static BigDecimal unpacked(byte[] b, int scale) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < b.length * 2 - 1; i++) {
            digits.append((char) ('0' + ((i % 2 == 0) ? (b[i / 2] >> 4) & 0x0f : b[i / 2] & 0x0f)));
        }
        int sign = b[b.length - 1] & 0x0f;
        BigDecimal v = new BigDecimal(new BigInteger(digits.toString()), scale);
        return (sign == 0x0d || sign == 0x0b) ? v.negate() : v;
    }

    static byte[] intBytes(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"|(\\w+)");

    /** An identifier as the database keeps it: quoted as written, unquoted in upper case. */
    static String identifier(String word) {
        Matcher m = QUOTED.matcher(word.trim());
        if (!m.matches()) {
            return word.trim();
        }
        return m.group(1) != null ? m.group(1) : m.group(2).toUpperCase();
    }
}
