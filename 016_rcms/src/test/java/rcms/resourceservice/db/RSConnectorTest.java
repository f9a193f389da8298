/*
 * Tests RSConnector against a test database: it stores a full configuration in a directory, then
 * lists, reads back and deletes it, and registers its top function manager in a global
 * configuration map under its role.
 */
package rcms.resourceservice.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.test.SampleRS;
import rcms.test.TestDB;
import rcms.utilities.globalconfigurationmap.ConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;

class RSConnectorTest {

	RSConnector rs;

	@BeforeEach
	void setUp() throws Exception {
		// Reloads the database from rs.sql before each test so that both tests start from the same
		// data.
		TestDB.reset("rs.sql");
		rs = new RSConnector(TestDB.connect());
	}

	@Test
	void configurationStoredListedReadBackAndDeleted() throws Exception {
		Group group = SampleRS.group();
		Directory dir = rs.makeDirectory("daqpro", "/daq/cfg1");
		group.setDirectory(dir);
		assertTrue(rs.addFullConfiguration(group, "cfg1"));
		rs.addConfigProperties(dir, Arrays.asList(new ConfigProperty("MAX_BUS", "string", "1")));

		// The parent directory /daq must list just the one new configuration, flagged as linked to
		// a full configuration.
		List<Directory> listed = rs.getSubDirectories(rs.getDirectory("daqpro", "/daq"));
		assertEquals(1, listed.size());
		assertEquals("/daq/cfg1", listed.get(0).getFullPath());
		assertTrue(listed.get(0).isLinkedToFullConfiguration());

		Group back = rs.retrieveGroup(listed.get(0));
		// Compares the generated XDAQ XML of a fresh sample group with that of the group read
		// back, so any detail lost on the round trip shows up as a difference.
		assertEquals(new XdaqConfigurationGenerator(SampleRS.group()).getXmlAllConfiguration(), new XdaqConfigurationGenerator(back).getXmlAllConfiguration());
		assertEquals("DAQ", rs.retrieveLightRootGroup(dir).getThisResource().getRole());
		assertEquals("1", rs.getConfigProperties(dir).get(0).getValue());

		rs.deleteConfiguration(dir);
		assertNull(rs.getDirectory("daqpro", "/daq/cfg1"));
		// After deletion, both the directory lookup and the listing of /daq come back empty.
		assertTrue(rs.getSubDirectories(rs.getDirectory("daqpro", "/daq")).isEmpty());
	}

	@Test
	void configurationRegisteredInGlobalMapUnderItsRole() throws Exception {
		Group group = SampleRS.group();
		group.setDirectory(rs.makeDirectory("daqpro", "/daq/cfg1"));
		rs.addFullConfiguration(group, "cfg1");
		DBGlobalConfigurationMap gcmDB = new DBGlobalConfigurationMap(rs, "daqpro");
		// The map is first stored empty, then read back, given a key built from the top function
		// manager's name, role and URI and the map's directory, and stored again.
		gcmDB.addGlobalConfigurationMap(new ConfigurationMap("/gcm/global"), "");

		ConfigurationMap gcm = gcmDB.getGlobalConfigurationMap("/gcm/global");
		Group top = rs.retrieveLightRootGroup(rs.getDirectory("daqpro", "/daq/cfg1"));
		gcm.addConfigurationKey(ConfigurationMap.generateConfigurationKey(top.getThisResource().getName(), top.getThisResource().getRole(),
				top.getThisResource().getURI(), rs.getDirectory("daqpro", "/gcm/global")));
		gcmDB.addGlobalConfigurationMap(gcm, "");

		assertEquals("http://rcms-host:10000/urn:rcms-fm:fullpath=/daq/cfg1/,group=TopFM,owner=daqpro", gcmDB.getGlobalConfigurationMap("/gcm/global").getConfigurationKeyForRole("DAQ").getURI().toString());
		// A map path that was never stored gives null rather than an exception.
		assertNull(gcmDB.getGlobalConfigurationMap("/gcm/other"));
	}
}
