/*
 * Exercises the sample EJB module against one server booted for the whole class, reached through
 * JNDI lookups from the test JVM and, in one test, from a child JVM. The tests share the server,
 * the naming context, the jrun_account table and the Events log. Before the action they check,
 * tests call Events.take to discard earlier entries, so the next take shows only that action. Each
 * test uses its own owner names and account keys, so test order does not change the table counts.
 */
package jrun.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.rmi.NoSuchObjectException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.Db;
import jrun.TestServer;
import jrun.naming.NamingService;
import sample.ejb.Account;
import sample.ejb.AccountHome;
import sample.ejb.AccountLocal;
import sample.ejb.AccountLocalHome;
import sample.ejb.Cart;
import sample.ejb.CartException;
import sample.ejb.CartHome;
import sample.ejb.Events;
import sample.ejb.Greeter;
import sample.ejb.GreeterHome;
import sample.ejb.GreeterLocal;
import sample.ejb.GreeterLocalHome;

/** The sample EJB module (webapps/sample-ejb) deployed from the server's start. */
class EjbTest {

    static TestServer server;
    static InitialContext ctx;

    @BeforeAll
    static void start() throws Exception {
        // The row counts below assume the table starts empty, so any table left by an earlier run
        // is dropped before the server boots.
        Db.exec("drop table if exists jrun_account");
        server = TestServer.start();
        // No environment is passed, so the lookups depend on this JVM's JNDI settings, unlike
        // EjbClient, which names the factory and provider URL itself.
        ctx = new InitialContext();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        Db.exec("drop table if exists jrun_account");
    }

    @Test
    void aClientCallsAStatelessBeanThroughTheRemoteProxyAndThroughTheLocalOne() throws Exception {
        GreeterHome home = (GreeterHome) ctx.lookup("sample/Greeter");
        Greeter g = home.create();
        String first = g.greet("ann");
        assertTrue(first.startsWith("Hello, ann (instance "), first);
        // Swapping the name in the first greeting reproduces the second one only if the same
        // instance number is reported again.
        assertEquals(first.replace("ann", "bob"), g.greet("bob"), "the pooled instance serves the next call");
        assertEquals("anonymus-guest", g.whoAmI());

        GreeterLocalHome localHome = (GreeterLocalHome) ctx.lookup("sample/GreeterLocal");
        GreeterLocal local = localHome.create();
        assertTrue(local.greet("cy").startsWith("Hello, cy (instance "));
    }

    @Test
    void aClientInAnotherProcessCallsTheBeanOverRmi() throws Exception {
        // The child runs with the same java binary and classpath and gets the naming port and the
        // name "dan" as its two arguments.
        List<String> cmd = List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                EjbClient.class.getName(), String.valueOf(NamingService.getServerPort()), "dan");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read fully before waitFor so the child cannot block on a full pipe; stderr
        // is merged so a failure message carries the child's stack trace.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        assertTrue(out.contains("Hello, dan (instance "), out);
    }

    @Test
    void aStatefulBeanKeepsItsStateAcrossCallsAndIsRemoved() throws Exception {
        CartHome home = (CartHome) ctx.lookup("Cart");
        Cart ann = home.create("ann");
        Cart bob = home.create("bob");
        ann.add("apple");
        ann.add("pear");
        bob.add("plum");
        assertEquals(Arrays.asList("apple", "pear"), ann.getItems());
        assertEquals(Arrays.asList("plum"), bob.getItems());
        assertEquals("ann", ann.getOwner());
        // Clears the log so the following take shows only the events caused by ann's removal.
        Events.take();
        ann.remove();
        assertTrue(Events.take().contains("Cart.ejbRemove(ann)"));
        // The removed cart's stub no longer reaches a bean instance, while bob's cart is
        // untouched.
        assertThrows(NoSuchObjectException.class, () -> ann.getItems());
        assertEquals(Arrays.asList("plum"), bob.getItems());
    }

    @Test
    void aStatefulBeanRefusesAReentrantCallAndKeepsItsSession() throws Exception {
        Cart cart = ((CartHome) ctx.lookup("Cart")).create("hal");
        cart.add("kiwi");
        // The bean calls back into itself through its own handle while its first call is still
        // running, and the container answers that re-entrant call with "refused".
        assertEquals("refused", cart.callThrough(cart.getHandle()));
        assertEquals(Arrays.asList("kiwi"), cart.getItems(), "the session survives the refused call");
        assertEquals("refused", cart.callThrough(cart.getHandle()), "the outer call still holds the lock");
    }

    @Test
    void aBeansApplicationExceptionReachesTheRemoteClientAsItself() throws Exception {
        CartHome home = (CartHome) ctx.lookup("Cart");
        // An empty owner fails in create, while a valid owner gets as far as drop, whose
        // CartException arrives typed, with its message intact.
        assertThrows(CreateException.class, () -> home.create(""));
        CartException e = assertThrows(CartException.class, () -> home.create("eve").drop("fig"));
        assertEquals("fig", e.getMessage());
    }

    @Test
    void eachBeanOfTheModuleHasItsOwnEnvironment() throws Exception {
        Cart cart = ((CartHome) ctx.lookup("Cart")).create("fay");
        assertEquals("Welcome", cart.getGreeting());
        assertTrue(((GreeterHome) ctx.lookup("sample/Greeter")).create().greet("fay").startsWith("Hello, fay"));
        assertEquals("PostgreSQL", cart.getDatabase(), "the resource-ref mapped in jrun-ejb-jar.xml");
    }

    @Test
    void aSessionHomeGivesItsMetaDataAndHandleAndRemovesAnObjectByItsHandle() throws Exception {
        CartHome home = (CartHome) ctx.lookup("Cart");
        EJBMetaData md = home.getEJBMetaData();
        assertEquals(CartHome.class, md.getHomeInterfaceClass());
        assertEquals(Cart.class, md.getRemoteInterfaceClass());
        assertTrue(md.isSession());
        assertFalse(md.isStatelessSession(), "Cart is stateful");
        assertTrue(((GreeterHome) ctx.lookup("sample/Greeter")).getEJBMetaData().isStatelessSession(), "Greeter is stateless");
        // A home obtained back from its home handle creates objects just as the looked-up home
        // does.
        Cart cart = ((CartHome) home.getHomeHandle().getEJBHome()).create("gus");
        home.remove(cart.getHandle());
        assertThrows(NoSuchObjectException.class, () -> cart.getItems());
        // The remove-by-key form throws RemoveException for this session home, whereas the entity
        // home below accepts a key.
        assertThrows(RemoveException.class, () -> home.remove("gus"));
    }

    @Test
    void anEntityIsCreatedFoundChangedAndRemovedAndItsRowFollows() throws Exception {
        AccountHome home = (AccountHome) ctx.lookup("sample/Account");
        Account a = home.create("a1", "ann", 100.0);
        home.create("a2", "ann", 5.0);
        home.create("b1", "bob", 300.0);
        assertEquals(3, Db.count("select count(*) from jrun_account"));
        assertEquals(100, Db.count("select balance from jrun_account where id = 'a1'"));

        Account found = home.findByPrimaryKey("a1");
        assertEquals("ann", found.getOwner());
        assertEquals(100.0, found.getBalance());
        assertEquals("a1", found.getPrimaryKey());
        Collection anns = home.findByOwner("ann");
        assertEquals(2, anns.size());
        // Of balances 100, 5 and 300, only a1 and b1 exceed 50, hence 2.
        Collection rich = home.findRicherThan(50.0);
        assertEquals(2, rich.size());

        found.deposit(25.0);
        // found and a refer to the same entity a1, so 100 plus 25 reads back as 125 through either
        // one and in the row.
        assertEquals(125.0, a.getBalance());
        assertEquals(125, Db.count("select balance from jrun_account where id = 'a1'"));

        AccountLocalHome localHome = (AccountLocalHome) ctx.lookup("sample/AccountLocal");
        AccountLocal b = localHome.findByPrimaryKey("b1");
        b.deposit(1.0);
        // The local interface writes through to the same table: 300 plus 1 gives 301 for b1.
        assertEquals(301, Db.count("select balance from jrun_account where id = 'b1'"));

        a.remove();
        assertEquals(0, Db.count("select count(*) from jrun_account where id = 'a1'"));
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("a1"));
        home.remove("a2");
        // Only b1 remains once a1 and a2 are removed.
        assertEquals(1, Db.count("select count(*) from jrun_account"));
    }

    @Test
    void theInterceptorsRunInTheirOrder() throws Exception {
        AccountHome home = (AccountHome) ctx.lookup("sample/Account");
        Account c = home.create("c1", "cy", 10.0);
        Events.take();
        c.deposit(5.0);
        List<String> events = Events.take();
        // indexOf gives -1 for a missing event, so load >= 0 together with the strict order checks
        // that all three occurred, in order.
        int load = events.indexOf("Account.ejbLoad");
        int call = events.indexOf("Account.deposit(5.0) by anonymus-guest");
        int store = events.indexOf("Account.ejbStore");
        // synchronisation loads before the call and stores after it; the caller's identity reaches the bean
        assertTrue(load >= 0 && call > load && store > call, events.toString());
        c.remove();
        // instance pooling: a stateless instance is created once and serves the following calls
        Greeter g = ((GreeterHome) ctx.lookup("sample/Greeter")).create();
        // This first call makes sure a pooled instance exists before the log is cleared.
        g.greet("x");
        Events.take();
        String first = g.greet("y");
        String second = g.greet("y");
        assertEquals(first, second);
        assertEquals(List.of(), Events.take(), "no new instance was created");
    }
}
