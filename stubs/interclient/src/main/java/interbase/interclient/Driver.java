package interbase.interclient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the InterClient JDBC driver, whose InterBase server can't be had: it takes
 * jdbc:interbase://HOST[:PORT]/DATABASE and hands on to this machine's PostgreSQL with the same host
 * and database. The errors its callers tell apart are turned into InterClient's exception classes
 * and texts: an unknown host, a server that doesn't answer, a refused login, a missing database, a
 * deadlock or lock conflict, and a table created twice. As on InterBase, a failed statement leaves its
 * transaction usable.
 */
public class Driver implements java.sql.Driver {

    private static final String PREFIX = "jdbc:interbase:";

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection con;
        try {
            // a failed statement leaves the transaction usable, as on InterBase
            Properties props = new Properties();
            props.putAll(info);
            props.setProperty("autosave", "always");
            con = new org.postgresql.Driver().connect("jdbc:postgresql:" + url.substring(PREFIX.length()), props);
        } catch (SQLException e) {
            throw translate(e);
        }
        return (Connection) wrap(con, Connection.class);
    }

    /** Wraps a connection or a statement made by it so that their errors are translated too. */
    private static Object wrap(Object target, Class<?> type) {
        // Only results typed as a Statement are wrapped. Errors from result sets, from metadata,
        // or from the raw connection that a statement's getConnection returns therefore arrive as
        // the PostgreSQL driver's exceptions, with PostgreSQL's texts, which the real InterClient
        // never raises.
        InvocationHandler h = (proxy, method, args) -> {
            try {
                Object r = method.invoke(target, args);
                Class<?> rt = method.getReturnType();
                if (r != null && rt.isInterface() && java.sql.Statement.class.isAssignableFrom(rt)) {
                    return wrap(r, rt);
                }
                return r;
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t instanceof SQLException ? translate((SQLException) t) : t;
            }
        };
        return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] {type}, h);
    }

    static SQLException translate(SQLException e) {
        String state = e.getSQLState() == null ? "" : e.getSQLState();
        String msg = "[interclient] " + e.getMessage();
        SQLException r;
        if (state.startsWith("08") && hasCause(e, UnknownHostException.class)) {
            r = new interbase.interclient.UnknownHostException(msg, "08001", 0);
        } else if (state.equals("08001") || state.equals("08004")) {
            r = new UnavailableInterBaseServerException(msg, state, 0);
        } else if (state.startsWith("08")) {
            r = new CommunicationException(msg, state, 0);
        } else if (state.equals("28P01") || state.equals("28000")) {
            r = new UnauthorizedUserException(msg, state, 0);
        } else if (state.equals("3D000")) {
            r = new UnavailableDatabaseFileException(msg, state, 0);
        } else if (state.equals("40P01") || state.equals("55P03")) {
            r = new DeadlockException(msg, state, 0);
        } else if (state.equals("42P07")) {
            Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(e.getMessage());
            r = new SQLException("[interclient][interbase] unsuccessful metadata update\nTable "
                    + (m.find() ? m.group(1) : "") + " already exists\n", state, 0);
        } else {
            // Every other state is rethrown as PostgreSQL's exception, untranslated.
            return e;
        }
        r.initCause(e);
        return r;
    }

    private static boolean hasCause(Throwable t, Class<?> type) {
        for (; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 2;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
