/*
 * Runs BatchConfigurator.main as a command-line program against a freshly reset database. setUp
 * saves the sample hardware configuration, templates and settings and a blacklist entry for
 * bu-1.cms. It also writes a properties file that points every database prefix at the test
 * database. run captures standard output, and the tests search it for "failed" and check the built
 * partition, the XML written and the registration in the resource service.
 */
package rcms.utilities.daqconfigurator.configurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rcms.common.db.DBConnectorOracle;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.RSConnector;
import rcms.test.SampleHwcfg;
import rcms.test.SampleSWT;
import rcms.test.TestDB;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.swtemplate.db.SWTemplateConnector;

class BatchConfiguratorTest {

	/**
	 * JUnit supplies a fresh temporary directory for each test, which holds the properties file
	 * and the XML output.
	 */
	@TempDir
	Path dir;
	Path props;
	DBConnectorOracle dbc;

	@BeforeEach
	void setUp() throws Exception {
		// The database is reset before every test because each run writes new partition sets and
		// directories.
		TestDB.reset("hwcfg.sql", "rs.sql", "swt.sql", "blacklist.sql");
		dbc = TestDB.connect();
		SampleHwcfg.saveAll(dbc);
		SWTemplateConnector swt = new SWTemplateConnector(dbc);
		swt.saveTemplateSet("/templates/daq", SampleSWT.templateSet());
		swt.saveSetting(SWTemplateConnector.SITE_SETTING, SampleSWT.setting("site", "RCMS_HOST", "rcms-host"));
		swt.saveSetting(SWTemplateConnector.ACCOUNT_SETTING, SampleSWT.setting("account", "USER", "daqpro"));
		// These rows form blacklist 1 in the setup named "daq", listing bu-1.cms; the option
		// --blacklistSetup daq selects that setup.
		TestDB.sql("INSERT INTO BL_SETUP VALUES (1, 'daq')");
		TestDB.sql("INSERT INTO BL_BLACKLIST VALUES (1, 1, 'first', CURRENT_TIMESTAMP)");
		TestDB.sql("INSERT INTO BL_ENTRY VALUES (1, 1, 'bu-1.cms', 'broken disk')");
		props = dir.resolve("configurator.properties");
		StringBuilder p = new StringBuilder();
		// Writes one url/user/password triple for each prefix, all pointing at the test database
		// with an empty password.
		for (String db : new String[] { "hwcfg", "rs", "swt" })
			p.append(db + ".url=" + TestDB.URL + "\n" + db + ".user=postgres\n" + db + ".password=\n");
		p.append("gcm.conf=/gcm/global:DAQ\nblacklist.host=127.0.0.1\nblacklist.port=5432\nblacklist.sid=rcms_test\n");
		p.append("blacklist.user=postgres\nblacklist.password=\nblacklist.type=ORACLE\n");
		Files.writeString(props, p.toString());
	}

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally, even when main
	 * throws. The output is read only after the swap back.
	 */
	static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			BatchConfigurator.main(args);
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	void buildsPartitionMakesSavesAndRegistersConfiguration() throws Exception {
		Path xml = dir.resolve("cfg.xml");
		// The test asks for two BUs while bu-1 is blacklisted, so the expected partition holds
		// only bu-2. The expected node is dp_bl1_2BU and the directory is /daq/bl1_2BU.
		String out = run("--properties", props.toString(), "--fbSet", "/test/eq1/fb1", "--nBU", "2", "--mainRCMSHost", "rcms-host",
				"--routingOptimizer", "IN_ORDER", "--blacklistSetup", "daq", "--useBlacklist", "--startFromScratch", "--swt", "/templates/daq",
				"--site", "site", "--account", "account", "--rs3user", "daqpro", "--rs3path", "/daq/cfg", "--saveXML", xml.toString(), "--register");
		assertFalse(out.contains("failed"), out);

		// the partition set is built without the blacklisted BU
		HWCfgConnector hw = new HWCfgConnector(dbc);
		// getDPs is keyed by Long, hence 0L.
		DAQPartition dp = hw.retrieveDPSet(hw.getNode("/test/eq1/fb1/dp_bl1_2BU")).getDPs().get(0L);
		assertEquals(1, dp.getGenericHosts().size());
		assertEquals("bu-2.cms", dp.getGenericHosts().get(0).getHostName());

		String config = Files.readString(xml);
		assertTrue(config.contains("<xc:Context url=\"http://bu-2.cms:1972\">"), config);
		assertFalse(config.contains("bu-1.cms"), config);

		RSConnector rs = new RSConnector(dbc);
		Directory cfg = rs.getDirectory("daqpro", "/daq/bl1_2BU");
		assertTrue(cfg.isLinkedToFullConfiguration());
		// The role DAQ in map /gcm/global, the one named in gcm.conf, is expected to point at the
		// registered configuration on rcms-host.
		assertEquals("http://rcms-host:10000/urn:rcms-fm:fullpath=/daq/bl1_2BU/,group=DAQFM,owner=daqpro",
				new DBGlobalConfigurationMap(rs, "daqpro").getGlobalConfigurationMap("/gcm/global").getConfigurationKeyForRole("DAQ").getURI().toString());
	}

	@Test
	void liteConfigurationFromExistingPartitionSet() throws Exception {
		// Starts from the existing dp1 set and passes rs3path with a trailing slash; the assertion
		// below looks the directory up without it.
		String out = run("--properties", props.toString(), "--lite", "--makeConfig", "--dpSet", "/test/eq1/fb1/dp1", "--swt", "/templates/daq",
				"--site", "site", "--account", "account", "--rs3user", "daqpro", "--rs3path", "/daq/lite/");
		assertFalse(out.contains("failed"), out);
		assertTrue(new RSConnector(dbc).getDirectory("daqpro", "/daq/lite").isLinkedToLightConfiguration());
	}

	@Test
	void helpPrintsTheOptions() {
		// The test expects help to print successfully even though the named properties file does
		// not exist.
		String out = run("--help", "--properties", "nowhere.properties");
		assertTrue(out.startsWith("Usage: java -jar configurator.jar --batch"), out);
		assertFalse(out.contains("failed"), out);
	}

	@Test
	void missingPropertiesFile() {
		// The file path lies inside the empty temporary directory, so it surely does not exist.
		String out = run("--properties", dir.resolve("nowhere.properties").toString(), "--makeConfig");
		assertTrue(out.contains("Generation of configuration failed"), out);
	}
}
