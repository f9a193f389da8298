/*
 * Tests DaqConfigurator directly. setUp saves the sample hardware configuration and template set,
 * then reads both back from the database, so the configurator works on retrieved objects rather
 * than the in-memory ones. create applies the template to the partition with the site and account
 * settings. The tests check the generated XDAQ XML and the full or lite configuration saved to the
 * resource service.
 */
package rcms.utilities.daqconfigurator.configurator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rcms.common.db.DBConnectorOracle;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnector;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.test.SampleHwcfg;
import rcms.test.SampleSWT;
import rcms.test.TestDB;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.swtemplate.db.SWTemplateConnector;
import rcms.utilities.swtemplate.db.data.template.SWTemplateSet;

class DaqConfiguratorTest {

	DBConnectorOracle dbc;
	RSConnector rs;
	DAQPartitionSet dpset;
	SWTemplateSet swt;

	@BeforeEach
	void setUp() throws Exception {
		TestDB.reset("hwcfg.sql", "rs.sql", "swt.sql");
		dbc = TestDB.connect();
		rs = new RSConnector(dbc);
		SampleHwcfg.saveAll(dbc);
		HWCfgConnector hw = new HWCfgConnector(dbc);
		dpset = hw.retrieveDPSet(hw.getNode("/test/eq1/fb1/dp1"));
		SWTemplateConnector swtDB = new SWTemplateConnector(dbc);
		swtDB.saveTemplateSet("/templates/daq", SampleSWT.templateSet());
		swt = swtDB.retrieveTemplateSet("/templates/daq");
	}

	Group create(DaqConfigurator dc) throws Exception {
		// createDaqConfiguration reports success as a boolean, which is asserted before the
		// resulting group is read.
		assertTrue(dc.createDaqConfiguration(dpset, "/test/eq1/fb1/dp1", 0, swt, "/templates/daq", SampleSWT.setting("site", "RCMS_HOST", "rcms-host"), "site",
				SampleSWT.setting("account", "USER", "daqpro"), "account"));
		return dc.getDaqConfiguration();
	}

	@Test
	void templateAppliedToPartitionAndSavedFull() throws Exception {
		DaqConfigurator dc = new DaqConfigurator(rs);
		Group group = create(dc);
		assertEquals("http://rcms-host:10000/DAQFM", group.getThisResource().getURI().toString());
		XdaqConfigurationGenerator gen = new XdaqConfigurationGenerator(group);
		// Three executives: the RU, bu and FRLCrate template units each have exactly one.
		assertEquals(3, gen.getNumExecutives());
		String xml = gen.getXmlAllConfiguration();
		// one FRL controller per FRL of the crate, each told its slot and FED builder
		assertTrue(xml.contains("<xc:Application class=\"ferol::Controller\" id=\"21\" instance=\"1\" network=\"local\">"), xml);
		assertTrue(xml.contains("<slot xsi:type=\"xsd:unsignedInt\">2</slot>"), xml);
		assertTrue(xml.contains("<xc:Unicast class=\"evb::BU\" network=\"i2o\" />"), xml);
		assertTrue(xml.contains("<destinations xsi:type=\"xsd:string\">0</destinations>"), xml);
		// 1 + 2 means the single I2O connection plus one FRL-to-RU connection for each of the two
		// FRL controllers.
		assertEquals(1 + 2, group.getNumConfigConnections());
		// Shows ${XDAQ_ROOT} expanded to /opt/xdaq in the module path.
		assertTrue(xml.contains("<xc:Module>/opt/xdaq/lib/libdaq.so</xc:Module>"), xml);

		assertTrue(dc.saveConfigurationToDB("daqpro", "/daq/dp1", "dp1"));
		Directory dir = rs.getDirectory("daqpro", "/daq/dp1");
		assertTrue(dir.isLinkedToFullConfiguration());
		// Saving and retrieving again must reproduce exactly the XML generated before the save.
		assertEquals(xml, new XdaqConfigurationGenerator(rs.retrieveGroup(dir)).getXmlAllConfiguration());
		assertEquals("FED_VECTOR", rs.getConfigProperties(dir).get(0).getName());
		// FED_VECTOR is expected to list each of the three FED ids paired with 3.
		assertEquals("[ [ 100, 3 ], [ 101, 3 ], [ 600, 3 ] ]", rs.getConfigProperties(dir).get(0).getValue());
	}

	@Test
	void liteConfigurationCarriesExecutiveXml() throws Exception {
		DaqConfigurator dc = new DaqConfigurator(rs);
		// With full configuration turned off, the save below is expected to produce a lite
		// configuration.
		dc.setCreateFullConfiguration(false);
		create(dc);
		assertTrue(dc.saveConfigurationToDB("daqpro", "/daq/lite", "lite"));
		Directory dir = rs.getDirectory("daqpro", "/daq/lite");
		assertTrue(dir.isLinkedToLightConfiguration());
		Group stored = rs.retrieveGroup(dir);
		XdaqExecutiveResource ru = new XdaqConfigurationGenerator(stored).getExecutiveAt(0);
		// In the lite configuration each stored executive carries its own XML in its config file.
		assertTrue(ru.getConfigFile().contains("<xc:Context url=\"http://" + ru.getHostName() + ":1972\">"), ru.getConfigFile());
		// The lite run is also expected to write the combined XML to /tmp/all.xml.
		assertTrue(new String(Files.readAllBytes(Paths.get("/tmp/all.xml"))).contains("evb::RU"));
	}
}
