package rcms.utilities.hwcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rcms.common.db.DBConnectorOracle;
import rcms.test.SampleHwcfg;
import rcms.test.TestDB;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;

class HWCfgConnectorTest {

	DBConnectorOracle dbc;

	@BeforeEach
	void setUp() throws Exception {
		TestDB.reset("hwcfg.sql");
		dbc = TestDB.connect();
	}

	@Test
	void nodeTreeAndSets() throws Exception {
		HWCfgDescriptor dpNode = SampleHwcfg.saveAll(dbc);
		HWCfgConnector hw = new HWCfgConnector(dbc);
		assertEquals("/test/eq1/fb1/dp1", dpNode.getFullPath());
		assertTrue(hw.getChildNodes(hw.getRootNode()).get("test").isDirectory());

		DAQPartitionSet dpset = hw.retrieveDPSet(hw.getNode("/test/eq1/fb1/dp1"));
		assertEquals("ru-1.cms", dpset.getDPs().get(0L).getRUs().get(0L).getHostName());
		assertEquals(2, dpset.getFEDBuilderSet().getFBs().get(0L).getFBIs().size());
		assertEquals(3, dpset.getEquipmentSet().getFEDs().size());
		FEDBuilderSet fbset = hw.retrieveFBSet(hw.getNode("/test/eq1/fb1"));
		assertEquals(0x1, fbset.getFBs().get(0L).getFBIs().get(1L).getFRLInputEnableMask());
		assertThrows(InvalidNodeTypeException.class, () -> hw.retrieveEQSet(hw.getNode("/test/eq1/fb1")));

		HWCfgDescriptor test = hw.getNode("/test");
		hw.renameNode(test, "renamed");
		hw.setTag(hw.getNode("/renamed/eq1"), "v1");
		assertEquals(3, hw.retrieveEQSet(hw.getNode("/renamed/eq1")).getFEDs().size());
		assertThrows(DuplicateNodeNameException.class, () -> hw.mkChildDirectory(hw.getRootNode(), "renamed", ""));
		assertThrows(NodeHasChildNodesException.class, () -> hw.rmnode(hw.getNode("/renamed"), false));
		assertThrows(HardwareConfigurationException.class, () -> hw.rmdir(hw.getNode("/renamed")));

		hw.deleteDPSet(hw.getNode("/renamed/eq1/fb1/dp1"));
		assertTrue(hw.getChildNodes(hw.getNode("/renamed/eq1/fb1")).isEmpty());
		hw.rmnode(hw.getNode("/renamed"), true);
		assertFalse(hw.getChildNodes(hw.getRootNode()).containsKey("renamed"));
		assertEquals(0, TestDB.count("DAQ_EQCFG_FED"));
		assertEquals(0, TestDB.count("DAQ_FBCFG_FBI"));
	}

	@Test
	void missingNode() throws Exception {
		HWCfgConnector hw = new HWCfgConnector(dbc);
		assertThrows(PathNotFoundException.class, () -> hw.getNode("/nowhere/set"));
	}

	@Test
	void schemaVersionMismatch() throws Exception {
		TestDB.sql("UPDATE DAQ_HWCONF_VERSION SET version = '2.0'");
		HardwareConfigurationException e = assertThrows(HardwareConfigurationException.class, () -> new HWCfgConnector(dbc));
		assertTrue(e.getMessage().endsWith("supported by DB: 2.0;"), e.getMessage());
	}
}
