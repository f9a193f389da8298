package jrun.sql;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * A JDBC client in its own process: a data source proxy (RemoteSQLProxy) whose calls run on the
 * server's pool through the SQL invoker bean; prints the rows of the query.
 */
public final class RemoteSqlClient {

    /**
     * args[0] is the naming port, args[1] the pool name and args[2] the query. The first two
     * columns of each row are printed as "row <int> <string>".
     */
    public static void main(String[] args) throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jrun.naming.JRunContextFactory");
        env.put(Context.PROVIDER_URL, "localhost:" + args[0]);
        DataSource ds = (DataSource) Proxy.newProxyInstance(RemoteSqlClient.class.getClassLoader(),
                new Class[] {DataSource.class}, new RemoteSQLProxy(args[1], new InitialContext(env)));
        try (Connection c = ds.getConnection(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(args[2])) {
            while (rs.next()) {
                System.out.println("row " + rs.getInt(1) + " " + rs.getString(2));
            }
        }
        // The test reads exit status 0 as success. An exception thrown from main ends the process
        // with another status.
        System.exit(0);
    }
}
