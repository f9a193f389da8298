/*
 * Tests LicenseService against a temporary home. start writes lib/license.properties when given
 * text, points jrun.home at the home, registers the service in a fresh MBeanServer and invokes its
 * init operation over JMX. The cases cover an empty key, keys that fail validation or have another
 * prefix, an unreadable eval code, rewriting the file, refusing deregistration and the single-IP
 * rule.
 */
package solberel.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solberel.kernel.ServiceException;

class LicenseServiceTest {

    @TempDir
    Path home;

    /**
     * jrun.home is a JVM-wide property, so it is cleared after each test to keep it out of the
     * next one.
     */
    @AfterEach
    void clearHome() {
        System.clearProperty("jrun.home");
    }

    /**
     * Set by start so tests can read the registered service's attributes through the MBean server.
     */
    private MBeanServer mbs;

    private LicenseService start(String licenseFile) throws Exception {
        System.setProperty("jrun.home", home.toString());
        // null writes no license file at all, for tests that do not depend on one.
        if (licenseFile != null) {
            Files.createDirectories(home.resolve("lib"));
            Files.writeString(home.resolve("lib/license.properties"), licenseFile);
        }
        mbs = MBeanServerFactory.newMBeanServer();
        LicenseService service = new LicenseService();
        mbs.registerMBean(service, new ObjectName("DefaultDomain:service=LicenseService"));
        // init is invoked through the MBean server with no parameters and no signature.
        mbs.invoke(new ObjectName("DefaultDomain:service=LicenseService"), "init", null, null);
        return service;
    }

    @Test
    void noKeyGivesTheDeveloperEditionOverJmx() throws Exception {
        // An empty sn value counts as no key and still yields a valid Developer Edition license.
        LicenseService service = start("sn=\n");
        assertEquals("Developer Edition", mbs.getAttribute(new ObjectName("DefaultDomain:service=LicenseService"), "Edition"));
        assertTrue(service.isValid());
        assertTrue(service.isSingleIP());
        assertFalse(service.isExpired());
        assertFalse(service.isPurchased());
    }

    @Test
    void aKeyThatCannotBeValidatedIsRefused() throws Exception {
        // A key with the JRD400 prefix that does not validate is refused, yet its eval code is
        // still read as 7.
        LicenseService service = start("sn=JRD400-0000-0000-0000\ncode=7\n");
        assertFalse(service.isValid());
        assertEquals("No license", service.getLicenseType());
        assertTrue(service.isSingleIP());
        assertEquals(7, service.getLicenseEvaluation());
        // the file is left as it was: no effective eval code is written back
        assertTrue(Files.readString(home.resolve("lib/license.properties")).contains("code=7"));
    }

    @Test
    void aKeyOfAnotherSeriesIsRefused() throws Exception {
        // A key without that prefix is refused the same way.
        LicenseService service = start("sn=ABC123\n");
        assertFalse(service.isValid());
        assertEquals("No license", service.getLicenseType());
    }

    @Test
    void anUnreadableEvalCodeStillGivesALicense() throws Exception {
        // A non-numeric eval code falls back to 0 and the license stays valid.
        LicenseService service = start("code=notanumber\n");
        assertTrue(service.isValid());
        assertEquals(0, service.getLicenseEvaluation());
    }

    @Test
    void updateLicenseFileWritesTheThreeFieldsAlone() throws Exception {
        // other=x checks that unrelated keys do not survive the rewrite.
        LicenseService service = start("sn=JRD400-1\nother=x\n");
        service.setLicenseEvaluation(0);
        service.setPreviousLicenseKey("old");
        service.updateLicenseFile();
        String text = Files.readString(home.resolve("lib/license.properties"));
        assertTrue(text.contains("sn=JRD400-1") && text.contains("previous_sn=old"), text);
        // With the evaluation set to 0, no code line is written and the unrelated key is gone.
        assertFalse(text.contains("other") || text.contains("code"), text);
    }

    @Test
    void theServiceCannotBeDeregistered() throws Exception {
        LicenseService service = start(null);
        // preDeregister refuses with ServiceException, so the service stays registered.
        assertThrows(ServiceException.class, service::preDeregister);
    }

    @Test
    void singleIpAdmitsThisMachineAndTheFirstRemoteAddressOnly() throws Exception {
        // start is needed only for the home; checkSingleIP and getSingleIP are static, so the
        // recorded address is shared across the JVM.
        start(null);
        InetAddress first = InetAddress.getByAddress(new byte[] {10, 1, 2, 3});
        InetAddress second = InetAddress.getByAddress(new byte[] {10, 1, 2, 4});
        // Loopback is admitted without being recorded, since getSingleIP later returns the first
        // remote address.
        assertTrue(LicenseService.checkSingleIP(InetAddress.getByName("127.0.0.1")));
        assertTrue(LicenseService.checkSingleIP(first));
        assertEquals(first, LicenseService.getSingleIP());
        assertTrue(LicenseService.checkSingleIP(first));
        assertFalse(LicenseService.checkSingleIP(second));
    }
}
