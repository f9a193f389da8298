package rcms.utilities.hwcfg.eq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rcms.common.db.DBConnectorOracle;
import rcms.test.SampleHwcfg;
import rcms.test.TestDB;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HWCfgDescriptor;
import rcms.utilities.hwcfg.HardwareConfigurationException;

class EquipmentSetTest {

	DBConnectorOracle dbc;
	HWCfgConnector hw;

	@BeforeEach
	void setUp() throws Exception {
		TestDB.reset("hwcfg.sql");
		dbc = TestDB.connect();
		hw = new HWCfgConnector(dbc);
	}

	static String print(EquipmentSet eq) {
		return EquipmentSetPrinter.printHosts(eq) + EquipmentSetPrinter.printNetworks(eq) + EquipmentSetPrinter.printSubsystems(eq)
				+ EquipmentSetPrinter.printFRLs(eq) + EquipmentSetPrinter.printFRLsByFEDBSwitch(eq) + EquipmentSetPrinter.printFMMs(eq);
	}

	@Test
	void savedAndLoadedBackEqual() throws Exception {
		EquipmentSet eq = SampleHwcfg.equipmentSet();
		HWCfgDescriptor node = hw.saveEQSet(eq, "dir/eq1", "sample", null, hw.getRootNode());
		EquipmentSet loaded = hw.retrieveEQSet(hw.getNode("/dir/eq1"));

		String printed = print(eq);
		assertEquals(printed, print(loaded));
		assertEquals(node.getEQSetID().longValue(), loaded.getId());
		assertTrue(printed.contains("slot  1 TTCP:       TRK1 SrcID0=100  SrcID1=101"), printed);
		assertTrue(printed.contains("nFRL=2, nFED=3"), printed);
		assertEquals("S1D01", loaded.getHostByName("ru-1.cms").getAttributes().get("rack"));
	}

	@Test
	void hostsWithoutAttributesLoadBack() throws Exception {
		EquipmentSet none = SampleHwcfg.equipmentSet();
		none.getHostByName("ru-1.cms").getAttributes().clear();
		EquipmentSet[] sets = { none, SampleHwcfg.equipmentSet() }; // the sample has rack=S1D01 on ru-1.cms only
		for (int i = 0; i < sets.length; i++) {
			EquipmentSet loaded = hw.retrieveEQSet(hw.saveEQSet(sets[i], "eq" + i, "sample", null, hw.getRootNode()));
			Map<String, Map<String, String>> attributes = new TreeMap<>(), loadedAttributes = new TreeMap<>();
			sets[i].getHosts().values().forEach(h -> attributes.put(h.getName(), h.getAttributes()));
			loaded.getHosts().values().forEach(h -> loadedAttributes.put(h.getName(), h.getAttributes()));
			assertEquals(print(sets[i]) + attributes, print(loaded) + loadedAttributes);
		}
	}

	@Test
	void hostWithoutNicAndNetworkWithoutRolesLoadBack() throws Exception {
		EquipmentSet eq = SampleHwcfg.equipmentSet();
		eq.addHostNicDnsAutoId(1, "eth0", "spare-1.lab", eq.addOrRetrievePhysicalNetworkAutoId("lab", "no roles"));
		eq.addHostAutoId(8);
		EquipmentSet loaded = hw.retrieveEQSet(hw.saveEQSet(eq, "eq1", "sample", null, hw.getRootNode()));
		assertEquals(eq.getHosts().keySet(), loaded.getHosts().keySet());
		assertEquals(print(eq), print(loaded));
	}

	@Test
	void fedDependencyOnAbsentFED() throws Exception {
		HWCfgDescriptor node = hw.saveEQSet(SampleHwcfg.equipmentSet(), "eq1", "sample", null, hw.getRootNode());
		TestDB.sql("INSERT INTO DAQ_EQCFG_FEDDEPENDENCY VALUES (" + node.getEQSetID() + ", 0, 99)");
		HardwareConfigurationException e = assertThrows(HardwareConfigurationException.class, () -> hw.retrieveEQSet(node));
		assertTrue(e.getMessage().contains("Main FED with ID = 99 does not exist"), e.getMessage());
	}

	@Test
	void fmmInputUsedTwice() throws Exception {
		EquipmentSet eq = SampleHwcfg.equipmentSet();
		FMM fmm = eq.getFMMs().values().iterator().next();
		assertThrows(HardwareConfigurationException.class, () -> eq.addDAQBackPressureSignal(eq.getFRLCrates().get(0L), fmm, 0));
	}
}
