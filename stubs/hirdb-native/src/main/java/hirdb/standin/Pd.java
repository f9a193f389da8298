/*
 * Each tool is imitated on an H2 database opened through Store; only the options that run reads
 * are looked at, and any other arguments a tool is given are ignored.
 */
package hirdb.standin;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the database's server tools ({@code PDDIR/bin/pd*}, {@code PDDIR/pdistup/bin/pdistup|pdirst}),
 * acting on the {@link Store} of PDDIR. Start: {@code java hirdb.standin.Pd PDDIR TOOL ARGS...}
 * (the scripts that Install puts in PDDIR/bin do so); the exit code is the tool's.
 */
public final class Pd {

    private final Store store;
    private final PrintStream out;

    private Pd(String pddir, PrintStream out) {
        this.store = new Store(pddir);
        this.out = out;
    }

    public static void main(String[] args) {
        String[] rest = new String[args.length - 2];
        System.arraycopy(args, 2, rest, 0, rest.length);
        int rc;
        try {
            rc = run(args[0], args[1], rest, System.out);
        } catch (Exception e) {
            System.err.println(args[1] + ": " + e);
            rc = 1;
        }
        System.out.flush();
        System.exit(rc);
    }

    /** Runs one tool; its output goes to out. */
    public static int run(String pddir, String tool, String[] args, PrintStream out) throws Exception {
        Pd pd = new Pd(pddir, out);
        switch (tool) {
            case "pdistup":
                return pd.setup(args);
            case "pdirst":
                return pd.unsetup();
            // pdstart and pdstop only set Store's running flag; no server process is started or
            // stopped, unlike the database's real tools.
            case "pdstart":
                store(pd).setRunning(true);
                return 0;
            case "pdstop":
                store(pd).setRunning(false);
                return 0;
            case "pdls":
                return pd.ls(args);
            case "pdfmkfs":
                return pd.fmkfs(args);
            case "pdfls":
                return new File(args[args.length - 1]).exists() ? 0 : 1;
            case "pdfstatfs":
                return pd.fstatfs(args[args.length - 1]);
            case "pdmod":
                return pd.mod(option(args, "-a"));
            case "pdcopy":
                return pd.copy(option(args, "-b"));
            case "pdbkupls":
                return isBackup(new File(option(args, "-b"))) ? 0 : 1;
            case "pdrstr":
                return pd.restore(option(args, "-b"), option(args, "-r"));
            // pdrels, fmkfs, sysfint and fmkfile change nothing here and return 0 whatever their
            // arguments, where the real tools do their work.
            case "pdrels":
            case "fmkfs":
            case "sysfint":
            case "fmkfile":
                return 0;
            case "pddefrev":
                return pd.defrev(option(args, "-f"), option(args, "-o"));
            case "pddef":
                return pd.def(new String(System.in.readAllBytes(), StandardCharsets.UTF_8));
            case "pdrorg":
                return "unld".equals(option(args, "-k")) ? pd.unload(name(option(args, "-t")), args[args.length - 1])
                        : pd.load(name(option(args, "-t")), args[args.length - 1], false);
            case "pdload":
                return pd.load(name(args[args.length - 2]), args[args.length - 1], Arrays.asList(args).contains("-d"));
            case "hcmdssrv":
                return pd.service(args.length == 0 ? "" : args[0]);
            default:
                System.err.println(tool + ": not supported by the stand-in");
                return 1;
        }
    }

    private static Store store(Pd pd) {
        return pd.store;
    }

    /** pdistup -u -s M -d SYSDIR -i PARAMDIR -h HOST PDDIR: creates the database. */
    private int setup(String[] args) throws Exception {
        String sys = option(args, "-d");
        String param = option(args, "-i");
        if (sys == null) {
            return 5;
        }
        if (store.exists()) {
            return 24; // the environment exists already
        }
        for (int i = 1; i <= 8; i++) { // the system areas SYS/rd1 ... rd8
            new File(sys, "rd" + i).mkdirs();
        }
        try (Connection c = store.open()) {
            Store.grant(c, "root", UUID.randomUUID().toString(), true);
            File grant = param == null ? null : new File(param, "conf/single/middle/grantuser");
            if (grant != null && grant.isFile()) {
                for (String sql : new String(Files.readAllBytes(grant.toPath()), StandardCharsets.UTF_8).split(";")) {
                    if (sql.trim().length() > 0) {
                        Server.Session s = new Server.Session();
                        s.con = c;
                        s.user = "root";
                        if (!Dialect.special(s, sql)) {
                            try (Statement st = c.createStatement()) {
                                st.execute(Dialect.translate(sql));
                            }
                        }
                    }
                }
            }
        }
        File conf = new File(store.dir.getParentFile(), "conf");
        conf.mkdirs();
        Files.write(new File(conf, "hcmdsdbinit.ini").toPath(),
                ("initpath=" + new File(sys).getAbsoluteFile().getParent() + "\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(conf, "hcmdsdbset.ini").toPath(), "mode=single\n".getBytes(StandardCharsets.UTF_8));
        store.setRunning(true);
        return 0;
    }

    /** pdirst PDDIR: removes the database. */
    private int unsetup() throws IOException {
        store.setRunning(false);
        delete(store.area());
        new File(store.dir.getParentFile(), "conf/hcmdsdbset.ini").delete();
        return 0;
    }

    /** pdls -d svr|ust|act */
    private int ls(String[] args) throws SQLException {
        String what = option(args, "-d");
        if (!store.exists()) {
            return "ust".equals(what) ? 16 : 8;
        }
        if ("ust".equals(what)) {
            return store.running() ? 0 : 12;
        }
        if ("act".equals(what)) {
            out.println("HOSTNAME : 127.0.0.1(" + (store.running() ? "ACTIVE" : "STOP") + ")");
            out.println("SVID      PID     STATUS");
            return store.running() ? 0 : 8;
        }
        out.println("HOSTNAME : 127.0.0.1");
        out.println("SVID  STATUS");
        out.println("sds01 " + (store.running() ? "ACTIVE" : "STOP"));
        return store.running() ? 0 : 8;
    }

    /** pdfmkfs -n MB -l MAXFILES -k TYPE [-e INC] -i PATH: a file system area (a directory here). */
    private int fmkfs(String[] args) throws IOException {
        // The area is only a directory holding a .fsarea properties file that records -n, -l and
        // -k; unlike the real tool, no space of the -n size is set aside.
        File area = new File(option(args, "-i"));
        if (area.exists()) {
            System.err.println("pdfmkfs: " + area + " already exists");
            return 1;
        }
        area.mkdirs();
        java.util.Properties p = new java.util.Properties();
        p.setProperty("size", option(args, "-n"));
        p.setProperty("files", option(args, "-l"));
        p.setProperty("type", String.valueOf(option(args, "-k")));
        try (java.io.OutputStream o = new java.io.FileOutputStream(new File(area, ".fsarea"))) {
            p.store(o, "file system area");
        }
        return 0;
    }

    /**
     * pdfstatfs PATH: the capacity of the file system area (or of the area of the file PATH) and what its RD
     * area files leave of it, in kB.
     */
    private int fstatfs(String path) throws IOException {
        File area = new File(path);
        if (area.isFile()) {
            area = area.getParentFile();
        }
        File def = new File(area, ".fsarea");
        if (!def.isFile()) {
            System.err.println("pdfstatfs: " + path + " is not a file system area");
            return 1;
        }
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream i = new java.io.FileInputStream(def)) {
            p.load(i);
        }
        long capacity = Long.parseLong(p.getProperty("size")) * 1024;
        long used = 0;
        for (File f : area.listFiles()) {
            if (!f.getName().startsWith(".")) {
                used += Long.parseLong(new String(Files.readAllBytes(f.toPath())).trim().split("\\s+")[1]);
            }
        }
        out.println("user area capacity        " + capacity + "[kB]");
        out.println("remain user area capacity " + Math.max(0, capacity - used) + "[kB]");
        return 0;
    }

    private static final java.util.regex.Pattern CREATE_AREA = java.util.regex.Pattern.compile(
            "(?is)\\s*(create|expand)\\s+rdarea\\s+(\\S+)(?:.*?used\\s+by\\s+(\\S+))?.*?file\\s+name\\s+\"([^\"]+)\"\\s+initial\\s+(\\d+)\\s+segments.*");
    private static final java.util.regex.Pattern REMOVE_AREA = java.util.regex.Pattern.compile(
            "(?is)\\s*remove\\s+rdarea\\s+(\\S+)\\s*;?\\s*");

    /** pdmod -a FILE: create, expand or remove an RD area, whose file records its name and size in kB. */
    private int mod(String file) throws Exception {
        String def = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        java.util.regex.Matcher m = CREATE_AREA.matcher(def);
        try (Connection c = store.open(); Statement st = c.createStatement()) {
            st.execute("CREATE TABLE IF NOT EXISTS STANDIN.RDAREAS(NAME VARCHAR(64), FILE VARCHAR(1024), OWNER VARCHAR(64))");
            if (m.matches()) {
                File rd = new File(m.group(4));
                if (!new File(rd.getParentFile(), ".fsarea").isFile()) {
                    System.err.println("pdmod: no file system area for " + rd);
                    return 1;
                }
                long kb = Long.parseLong(m.group(5)) * 4;
                Files.write(rd.toPath(), (m.group(2) + " " + kb + "\n").getBytes(StandardCharsets.UTF_8));
                try (java.sql.PreparedStatement p = c.prepareStatement("INSERT INTO STANDIN.RDAREAS VALUES(?, ?, ?)")) {
                    p.setString(1, m.group(2));
                    p.setString(2, rd.getPath());
                    p.setString(3, m.group(3) == null ? null : Server.identifier(m.group(3)));
                    p.executeUpdate();
                }
                return 0;
            }
            m = REMOVE_AREA.matcher(def);
            if (m.matches()) {
                try (java.sql.PreparedStatement p = c.prepareStatement("DELETE FROM STANDIN.RDAREAS WHERE NAME = ?")) {
                    p.setString(1, m.group(1));
                    return p.executeUpdate() > 0 ? 0 : 1;
                }
            }
        }
        System.err.println("pdmod: invalid definition in " + file);
        return 1;
    }

    /** pdcopy -m MASTER -M r -b FILE -a: backs the whole database up into FILE. */
    private int copy(String file) throws SQLException {
        // The backup is an H2 BACKUP zip of the whole database, whatever -m, -M or -a say, so
        // isBackup and restore accept only files made this way.
        new File(file).delete();
        try (Connection c = store.open(); Statement st = c.createStatement()) {
            st.execute("BACKUP TO '" + file.replace("'", "''") + "'");
        }
        return 0;
    }

    static boolean isBackup(File f) {
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(f)) {
            return z.getEntry("hirdb.mv.db") != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * pdrstr -m MASTER -b FILE {-a | -r AREAS}: brings the whole database back from the backup, or with -r the
     * schemas of the users whose RD areas are named.
     */
    private int restore(String file, String areas) throws Exception {
        if (!isBackup(new File(file))) {
            System.err.println("pdrstr: " + file + " is not a backup");
            return 1;
        }
        File copy = new File(store.area(), "restore");
        delete(copy);
        copy.mkdirs();
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(file)) {
            Files.copy(z.getInputStream(z.getEntry("hirdb.mv.db")), new File(copy, "hirdb.mv.db").toPath());
        }
        if (areas == null) {
            Files.move(new File(copy, "hirdb.mv.db").toPath(), new File(store.area(), "hirdb.mv.db").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            delete(copy);
            return 0;
        }
        File script = new File(copy, "schemas.sql");
        try (Connection backup = java.sql.DriverManager.getConnection("jdbc:h2:file:" + new File(copy, "hirdb").getPath(),
                "SA", ""); Statement st = backup.createStatement(); Connection live = store.open();
                Statement ls = live.createStatement()) {
            for (String area : areas.split(",")) {
                java.util.List<String> owners = new java.util.ArrayList<>();
                try (java.sql.PreparedStatement p = backup.prepareStatement("SELECT OWNER FROM STANDIN.RDAREAS WHERE NAME = ?")) {
                    p.setString(1, name(area).trim());
                    try (java.sql.ResultSet r = p.executeQuery()) {
                        while (r.next()) {
                            if (r.getString(1) != null && !owners.contains(r.getString(1))) {
                                owners.add(r.getString(1));
                            }
                        }
                    }
                }
                for (String schema : owners) {
                    try (java.sql.ResultSet r = st.executeQuery("SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA "
                            + "WHERE UPPER(SCHEMA_NAME) = UPPER('" + schema.replace("'", "''") + "')")) {
                        if (!r.next()) {
                            continue;
                        }
                        schema = r.getString(1);
                    }
                    st.execute("SCRIPT NOPASSWORDS NOSETTINGS TO '" + script.getPath().replace("'", "''") + "' SCHEMA "
                            + Store.quote(schema));
                    ls.execute("DROP SCHEMA IF EXISTS " + Store.quote(schema) + " CASCADE");
                    ls.execute("RUNSCRIPT FROM '" + script.getPath().replace("'", "''") + "'");
                }
            }
        }
        delete(copy);
        return 0;
    }

    /** hcmdssrv -start|-stop|-status: the suite's services; -status exits 1 when they run, 0 when stopped. */
    private int service(String what) throws IOException {
        File flag = new File(store.area(), "services");
        switch (what) {
            case "-start":
                store.area().mkdirs();
                flag.createNewFile();
                store.setRunning(true);
                return 0;
            case "-stop":
                flag.delete();
                store.setRunning(false);
                return 0;
            case "-status":
                out.println(flag.exists() ? "KAPM06440-I The suite's services are running." : "KAPM06441-I The suite's services are stopped.");
                return flag.exists() ? 1 : 0;
            default:
                System.err.println("usage: hcmdssrv {-start | -stop | -status}");
                return 255;
        }
    }

    /** A table or RD area name of a tool's arguments, without its quotes. */
    private static String name(String arg) {
        return arg.replace("\\", "").replace("\"", "");
    }

    /** A connection as the user of PDUSER (user/password), in the user's schema. */
    private Connection user() throws Exception {
        String pduser = System.getenv("PDUSER");
        if (pduser == null || pduser.indexOf('/') < 0) {
            throw new SQLException("KFPA11561-E PDUSER is not set", "28000", -561);
        }
        String user = Server.identifier(pduser.substring(0, pduser.indexOf('/')));
        String password = pduser.substring(pduser.indexOf('/') + 1);
        if (!store.running()) {
            throw new SQLException("KFPA11723-E The database server is not started", "08001", -723);
        }
        Connection c = store.open();
        String stored = Store.password(c, user);
        if (stored == null || !(stored.equals(password) || stored.equals(password.toUpperCase()))) {
            c.close();
            throw new SQLException("KFPA11560-E Invalid authorization identifier or password", "28000", -560);
        }
        try (Statement st = c.createStatement()) {
            st.execute("CREATE SCHEMA IF NOT EXISTS " + Store.quote(user));
            st.execute("SET SCHEMA " + Store.quote(user));
        }
        return c;
    }

    private static final java.util.regex.Pattern CONTROL = java.util.regex.Pattern.compile(
            "(?m)^\\s*-([tp])\\s+(\\S+?)\\.\"?([^\"]+?)\"?\\s*$");

    /** pddefrev -f CONTROL -o OUT: the definitions (-t table or view, -p procedure) of the objects named. */
    private int defrev(String control, String outFile) throws Exception {
        StringBuilder ddl = new StringBuilder();
        java.util.regex.Matcher m = CONTROL.matcher(new String(Files.readAllBytes(new File(control).toPath()),
                StandardCharsets.UTF_8));
        try (Connection c = user()) {
            Server.Session s = new Server.Session();
            s.con = c;
            while (m.find()) {
                String schema = Server.identifier(m.group(2));
                String object = m.group(3);
                if (m.group(1).equals("p")) {
                    java.util.List<Object[]> body = Catalog.query(s, "SELECT BODY FROM STANDIN.PROCEDURES WHERE "
                            + "SCHEMA_NAME = ? AND NAME = ?", schema, object);
                    StringBuilder params = new StringBuilder();
                    for (Procedures.Parameter p : Procedures.parameters(s, schema, object, "%")) {
                        params.append(params.length() == 0 ? "" : ", ").append(p.mode == 1 ? "IN " : p.mode == 2
                                ? "OUT " : "INOUT ").append(p.name).append(' ').append(p.type);
                    }
                    ddl.append("CREATE PROCEDURE \"").append(object).append("\"(").append(params).append(") BEGIN ")
                            .append(body.get(0)[0]).append(" END;\n");
                    continue;
                }
                java.util.List<Object[]> view = Catalog.query(s, "SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS "
                        + "WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, object);
                if (!view.isEmpty()) {
                    ddl.append("CREATE VIEW \"").append(object).append("\" AS ").append(view.get(0)[0]).append(";\n");
                    continue;
                }
                StringBuilder cols = new StringBuilder();
                for (Object[] r : Catalog.query(s, "SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, "
                        + "NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS WHERE "
                        + "TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION", schema, object)) {
                    String type = (String) r[1];
                    if (type.contains("CHAR") && r[2] != null) {
                        type += "(" + r[2] + ")";
                    } else if ((type.equals("NUMERIC") || type.equals("DECIMAL")) && r[3] != null) {
                        type += "(" + r[3] + "," + r[4] + ")";
                    }
                    cols.append(cols.length() == 0 ? "" : ", ").append('"').append(r[0]).append("\" ").append(type)
                            .append("NO".equals(r[5]) ? " NOT NULL" : "");
                }
                ddl.append("CREATE TABLE \"").append(object).append("\"(").append(cols).append(");\n");
            }
        }
        Files.write(new File(outFile).toPath(), ddl.toString().getBytes(StandardCharsets.UTF_8));
        return 0;
    }

    /** pddef: runs the definitions of its standard input (separated by ';') as the user of PDUSER. */
    private int def(String definitions) throws Exception {
        try (Connection c = user()) {
            Server.Session s = new Server.Session();
            s.con = c;
            s.user = Server.identifier(System.getenv("PDUSER").substring(0, System.getenv("PDUSER").indexOf('/')));
            for (String sql : statements(definitions)) {
                if (sql.trim().length() == 0 || sql.trim().toUpperCase().startsWith("END")) {
                    continue;
                }
                if (sql.trim().toUpperCase().startsWith("CREATE PROCEDURE") && !sql.trim().toUpperCase().endsWith("END")) {
                    sql = sql + "; END";
                }
                if (!Dialect.special(s, sql) && !Procedures.define(s, sql)) {
                    try (Statement st = c.createStatement()) {
                        st.execute(Dialect.translate(sql));
                    }
                }
            }
            c.commit();
        }
        return 0;
    }

    /** The statements of a definition text: split at each ';' that is neither quoted nor in parentheses ("--" lines left out). */
    private static java.util.List<String> statements(String text) {
        text = text.replaceAll("(?m)^\\s*--.*$", "");
        java.util.List<String> list = new java.util.ArrayList<>();
        boolean quoted = false;
        int depth = 0, start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\'') {
                quoted = !quoted;
            } else if (!quoted && ch == '(') {
                depth++;
            } else if (!quoted && ch == ')') {
                depth--;
            } else if (!quoted && depth == 0 && ch == ';') {
                list.add(text.substring(start, i));
                start = i + 1;
            }
        }
        list.add(text.substring(start));
        return list;
    }

    private static final java.util.regex.Pattern FILE = java.util.regex.Pattern.compile("(?:unload|source)\\s+\"([^\"]+)\"");

    /** The file that a control file of pdrorg or pdload names. */
    private static String dataFile(String control) throws IOException {
        java.util.regex.Matcher m = FILE.matcher(new String(Files.readAllBytes(new File(control).toPath()),
                StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IOException("no data file in " + control);
        }
        return m.group(1).replace("'", "''");
    }

    /** pdrorg -k unld ... -t TABLE CONTROL: unloads the table's rows into the CSV file of the control file. */
    private int unload(String table, String control) throws Exception {
        try (Connection c = user(); Statement st = c.createStatement()) {
            st.execute("CALL CSVWRITE('" + dataFile(control) + "', 'SELECT * FROM " + Store.quote(table).replace("'", "''")
                    + "', 'charset=UTF-8')");
        }
        return 0;
    }

    /** pdload ... TABLE CONTROL and pdrorg -k reld: loads the rows of the CSV file of the control file into the table. */
    private int load(String table, String control, boolean replace) throws Exception {
        if (new File(dataFile(control).replace("''", "'")).length() == 0) {
            return 0; // an empty file: nothing to load
        }
        try (Connection c = user(); Statement st = c.createStatement()) {
            if (replace) { // -d: the table's rows are replaced
                st.execute("DELETE FROM " + Store.quote(table));
            }
            st.execute("INSERT INTO " + Store.quote(table) + " SELECT * FROM CSVREAD('" + dataFile(control)
                + "', NULL, 'charset=UTF-8')");
            c.commit();
        }
        return 0;
    }

    static String option(String[] args, String name) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals(name)) {
                return args[i + 1];
            }
        }
        return null;
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }
}
