/*
 * Builds a home with an initialized database and the repository's base tables, then runs the
 * nested Job program in its own JVM and compares its printed lines with the expected sequence. Job
 * creates a keyed class, instances and an association, then removes everything it made, so the
 * test can run it a second time. Before that second run the test lists an upgrade script, raises
 * the configured database version, and checks over JDBC that the version row and the script's
 * table exist.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import static org.junit.jupiter.api.Assertions.*;

import com.elbelio.truenorth.HiCommand.Base.HomeTest;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;

import hirdb.standin.Install;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The CIM repository on the database stand-in: a home set up as the README does (hcmdsdbinitsetup,
 * hcmdsdbsetup, the repository's base tables by pddef), then a client program in its own JVM.
 */
class RepositoryTest extends HomeTest {

    /** A copy of the sample home with the database and the repository's base tables. */
    void setUpRepository() throws Exception {
        // The sample home must be copied before Install.home and the setup commands act on it; any
        // non-zero exit fails the test with the captured output as its message.
        copySampleHome();
        Install.home(home.toFile());
        assertEquals(0, run(B + "Hcmdsdbinitsetup.hcmdsdbinitsetup", home.toString(), "-setup", home.resolve("db").toString()), out);
        assertEquals(0, run(B + "hcmdsdbsetup.hcmdsdbsetup", "-setup", "-prmfile",
            home.resolve("sample/HDB/HiCommandBase.xml").toString(), "-areapath", home.resolve("areas").toString()), out);
        // pddef reads the SQL script from standard input; merging the error stream puts every
        // diagnostic into the one message the assertion shows.
        ProcessBuilder pddef = new ProcessBuilder(home.resolve("HDB/bin/pddef").toString())
            .redirectInput(home.resolve("sample/scripts/hcmdsRepository.sql").toFile()).redirectErrorStream(true);
        pddef.environment().put("PDUSER", "HBASE/hbasepw");
        Process p = pddef.start();
        assertEquals(0, p.waitFor(), new String(p.getInputStream().readAllBytes()));
    }

    @Test
    void classesInstancesAndAssociations() throws Exception {
        setUpRepository();
        // Job runs in a separate JVM, so only its printed lines can be checked, and all nine must
        // come in this order.
        assertEquals(0, run(Job.class.getName()), out);
        assertEquals(List.of("class TEST_Thing", "created TEST_Thing.Name=a", "instances 1", "color red",
            "modified blue", "associated b", "pairs 1", "left 0", "classes deleted"), Arrays.asList(out.trim().split("\n")));
        // with a newer DATABASE.version the client's start upgrades the schema by its scripts first
        Files.write(home.resolve("sample/scripts/hcmdsDbVupForHDB.txt"), "VERSION:01-01\nvup0102.sql\nVERSION:01-02\n".getBytes());
        Files.write(home.resolve("sample/scripts/vup0102.sql"), "CREATE TABLE \"TNB_Upgraded\"(\"X\" INTEGER);".getBytes());
        Files.write(home.resolve("conf/init.conf"), "DATABASE.version=01-02\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
        // This run can succeed only because the first one deleted its instances and classes; its
        // lines are not checked again.
        assertEquals(0, run(Job.class.getName()), out);
        Class.forName("JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver");
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:hitachi:PrdbDrive://ENCODELANG=UTF-8,PDDIR="
            + home.resolve("HDB"), "HBASE", "hbasepw"); java.sql.ResultSet r = c.createStatement().executeQuery(
            "SELECT \"ProductVersion\" FROM \"TNB_DBVersion\"")) {
            assertTrue(r.next());
            assertEquals("01-02", r.getString(1));
            // The query throws if the upgrade script's table is missing; its result is not needed.
            c.createStatement().executeQuery("SELECT COUNT(*) FROM \"TNB_Upgraded\"").close();
        }
    }

    /**
     * With key set, the property carries a KEY qualifier valued true, so Name becomes TEST_Thing's
     * key while Color stays a plain property.
     */
    static CIMProperty property(String name, int type, boolean key) throws CIMException {
        CIMProperty p = new CIMProperty(name);
        p.setType(new CIMDataType(type));
        if (key) {
            CIMQualifier q = new CIMQualifier("KEY");
            q.setValue(CIMValue.TRUE);
            p.addQualifier(q);
        }
        return p;
    }

    /**
     * keys alternate name and value: path("TEST_Thing", "Name", "a") adds one key Name with the
     * string "a"; an odd count makes keys[i + 1] run past the array and throw.
     */
    static CIMObjectPath path(String className, String... keys) throws CIMException {
        CIMObjectPath p = new CIMObjectPath(className);
        for (int i = 0; i < keys.length; i += 2) {
            p.addKey(keys[i], new CIMValue(keys[i + 1]));
        }
        return p;
    }

    /** The client's jobs, as a program of its own. */
    static class Job {
        public static void main(String[] args) throws Exception {
            CIMClient c = new CIMClient(HbaseAuthenticationModule.getInternalHSSOContxt());
            CIMClass thing = new CIMClass("TEST_Thing");
            thing.addProperty(property("Name", CIMDataType.STRING, true));
            thing.addProperty(property("Color", CIMDataType.STRING, false));
            c.createClass(path("TEST_Thing"), thing);
            System.out.println("class " + c.getClass(path("TEST_Thing")).getName());
            CIMInstance a = c.getClass(path("TEST_Thing")).newInstance();
            a.setProperty("Name", new CIMValue("a"));
            a.setProperty("Color", new CIMValue("red"));
            // The printed value is the new instance's path, expected as "TEST_Thing.Name=a".
            System.out.println("created " + c.createInstance(path("TEST_Thing", "Name", "a"), a));
            System.out.println("instances " + Collections.list(c.enumerateInstances(path("TEST_Thing"), true, false, false,
                false, null)).size());
            CIMInstance got = c.getInstance(path("TEST_Thing", "Name", "a"), false, false, false, null);
            // The first getValue gives the property's CIMValue, the second the string inside it.
            System.out.println("color " + got.getProperty("Color").getValue().getValue());
            got.setProperty("Color", new CIMValue("blue"));
            c.setInstance(path("TEST_Thing", "Name", "a"), got);
            System.out.println("modified " + c.getInstance(path("TEST_Thing", "Name", "a"), false, false, false, null)
                .getProperty("Color").getValue().getValue());

            CIMInstance b = c.getClass(path("TEST_Thing")).newInstance();
            b.setProperty("Name", new CIMValue("b"));
            c.createInstance(path("TEST_Thing", "Name", "b"), b);
            // The ASSOCIATION qualifier marks TEST_Pair as an association; both ends are string
            // keys holding object paths in the form printed above.
            CIMClass pair = new CIMClass("TEST_Pair");
            CIMQualifier association = new CIMQualifier("ASSOCIATION");
            association.setValue(CIMValue.TRUE);
            pair.addQualifier(association);
            pair.addProperty(property("Antecedent", CIMDataType.STRING, true));
            pair.addProperty(property("Dependent", CIMDataType.STRING, true));
            c.createClass(path("TEST_Pair"), pair);
            String from = "TEST_Thing.Name=a", to = "TEST_Thing.Name=b";
            CIMInstance link = c.getClass(path("TEST_Pair")).newInstance();
            link.setProperty("Antecedent", new CIMValue(from));
            link.setProperty("Dependent", new CIMValue(to));
            c.createInstance(path("TEST_Pair", "Antecedent", from, "Dependent", to), link);
            // From a, through TEST_Pair with a as Antecedent, to TEST_Thing instances in the
            // Dependent role; only b is linked yet, so one "associated b" line is expected.
            Enumeration e = c.associators(path("TEST_Thing", "Name", "a"), "TEST_Pair", "TEST_Thing", "Antecedent",
                "Dependent", false, false, null);
            while (e.hasMoreElements()) {
                System.out.println("associated " + ((CIMInstance) e.nextElement()).getProperty("Name").getValue().getValue());
            }
            // a key value with "_" takes only its own links with it
            CIMInstance b1 = c.getClass(path("TEST_Thing")).newInstance();
            b1.setProperty("Name", new CIMValue("b_1"));
            c.createInstance(path("TEST_Thing", "Name", "b_1"), b1);
            String to1 = "TEST_Thing.Name=b_1";
            CIMInstance link1 = c.getClass(path("TEST_Pair")).newInstance();
            link1.setProperty("Antecedent", new CIMValue(from));
            link1.setProperty("Dependent", new CIMValue(to1));
            c.createInstance(path("TEST_Pair", "Antecedent", from, "Dependent", to1), link1);
            // Two pairs exist now, a to b and a to b_1; once the links with b_1 as Dependent are
            // removed, the count printed next must be 1.
            c.deleteAssocAllInstance(b1, "TEST_Pair", "Dependent");
            System.out.println("pairs " + Collections.list(c.enumerateInstanceNames(path("TEST_Pair"))).size());
            c.deleteInstance(path("TEST_Thing", "Name", "b_1"));
            // Links and instances go before the classes, and TEST_Pair before TEST_Thing, so "left
            // 0" shows that all TEST_Thing instances are gone before the classes are deleted.
            c.deleteInstance(path("TEST_Pair", "Antecedent", from, "Dependent", to));
            c.deleteInstance(path("TEST_Thing", "Name", "a"));
            c.deleteInstance(path("TEST_Thing", "Name", "b"));
            System.out.println("left " + Collections.list(c.enumerateInstanceNames(path("TEST_Thing"))).size());
            c.deleteClass(path("TEST_Pair"));
            c.deleteClass(path("TEST_Thing"));
            System.out.println("classes deleted");
            c.close();
            System.exit(0);
        }
    }
}
