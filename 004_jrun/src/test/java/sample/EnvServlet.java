/*
 * Reads two env-entries and the jdbc/sample data source from java:comp/env on every request, then
 * branches on tx. Without tx it answers with the database name; any other value starts a
 * UserTransaction. Any exception, such as a missing or non-numeric id, is wrapped in a
 * ServletException.
 */
package sample;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

/**
 * Looks up its environment: GET prints the env-entries and what the data source answers;
 * ?tx=commit|rollback&id=N inserts the row N into jrun_tx inside a UserTransaction and commits or
 * rolls back; ?tx=two takes two connections in one, then closes the first after the commit and
 * tells whether that closed another caller's connection.
 */
public class EnvServlet extends HttpServlet {

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
        try {
            Context env = (Context) new InitialContext().lookup("java:comp/env");
            out.println("greeting=" + env.lookup("greeting"));
            // The simple class name shows which Java type the env-entry was bound as.
            out.println("maxItems=" + env.lookup("maxItems").getClass().getSimpleName() + ":" + env.lookup("maxItems"));
            DataSource ds = (DataSource) env.lookup("jdbc/sample");
            String tx = req.getParameter("tx");
            if (tx == null) {
                try (Connection c = ds.getConnection(); Statement s = c.createStatement();
                        ResultSet rs = s.executeQuery("select current_database()")) {
                    rs.next();
                    out.println("database=" + rs.getString(1));
                }
                return;
            }
            UserTransaction ut = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
            ut.begin();
            if ("two".equals(tx)) {
                Connection first = ds.getConnection();
                // A second connection is taken and closed inside the transaction while first stays
                // open.
                ds.getConnection().close();
                ut.commit();
                // Taken after the commit, outside any transaction.
                try (Connection other = ds.getConnection()) {
                    // Closing first, a handle from the ended transaction, must leave other usable,
                    // and isClosed reports whether it did.
                    first.close();
                    out.println("other closed=" + other.isClosed());
                }
                return;
            }
            try (Connection c = ds.getConnection();
                    PreparedStatement ps = c.prepareStatement("insert into jrun_tx(id) values (?)")) {
                ps.setInt(1, Integer.parseInt(req.getParameter("id")));
                ps.executeUpdate();
            }
            // Any tx other than commit or two, not only rollback, ends in a rollback.
            if ("commit".equals(tx)) {
                ut.commit();
            } else {
                ut.rollback();
            }
            // Prints the status after the transaction has ended; the tests expect 6, no
            // transaction.
            out.println("tx=" + tx + " status=" + ut.getStatus());
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }
}
