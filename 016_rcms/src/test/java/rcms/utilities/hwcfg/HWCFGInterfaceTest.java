/*
 * Tests HWCFGInterface queries against the sample hardware configuration, which is saved once for
 * the whole class into static fields. The tests only read, so they share one instance. Each query
 * takes a map from FED source id to lock value, built by locks. The tests check the resulting FMM,
 * trigger, FRL, RU and TTC partition values and the FED connectivity, with the numbers traced from
 * SampleHwcfg.
 */
package rcms.utilities.hwcfg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rcms.common.db.DBConnectorOracle;
import rcms.test.SampleHwcfg;
import rcms.test.TestDB;
import rcms.utilities.hwcfg.dp.FEDWithConnectivity;

class HWCFGInterfaceTest {

	static DBConnectorOracle dbc;
	static HWCFGInterface hwi;

	@BeforeAll
	static void setUp() throws Exception {
		TestDB.reset("hwcfg.sql");
		dbc = TestDB.connect();
		SampleHwcfg.saveAll(dbc);
		// The instance key is the DP set path, a colon, and partition id 0.
		hwi = HWCFGInterface.getInstance(dbc, "/test/eq1/fb1/dp1:0");
	}

	/** TTS lock 3: TTS and S-link active; 0: inactive */
	static Map<Integer, Integer> locks(int fed100, int fed101, int fed600) {
		Map<Integer, Integer> m = new HashMap<Integer, Integer>();
		m.put(100, fed100);
		m.put(101, fed101);
		m.put(600, fed600);
		return m;
	}

	@Test
	void cachedInstance() throws Exception {
		// The same key returns the cached instance. Partition 7 does not exist, and the reason
		// sits in the exception's cause.
		assertSame(hwi, HWCFGInterface.getInstance(dbc, "/test/eq1/fb1/dp1:0"));
		HardwareConfigurationException e = assertThrows(HardwareConfigurationException.class, () -> HWCFGInterface.getInstance(dbc, "/test/eq1/fb1/dp1:7"));
		assertTrue(e.getCause().getMessage().contains("does not contain a partition with ID 7"));
	}

	@Test
	void fmmAndTriggerMasks() throws Exception {
		// FEDs on FMM inputs 0, 1, 10, the FRL crate's back pressure on 15
		assertEquals("5:0x8403;", hwi.getFMMCrateInputEnableMasks("fmmpc-1.cms", locks(3, 3, 3)));
		// Setting FED 101's lock to 0 clears input 1: 0x8403 - 0x2 = 0x8401.
		assertEquals(0x8401, hwi.getFMMInputEnableMask("fmmpc-1.cms", 5, locks(3, 0, 3)));
		// With every FED off, the expected mask is 0, so bit 15 drops out as well.
		assertEquals(0, hwi.getFMMInputEnableMask("fmmpc-1.cms", 5, locks(0, 0, 0)));
		assertEquals(1L << 1, hwi.getTriggerInputEnableMask("GTP", locks(3, 3, 3)));
		// A lock of 1 on every FED gives no trigger input, while a lock of 3 enables input 1.
		assertEquals(0L, hwi.getTriggerInputEnableMask("GTP", locks(1, 1, 1)));
		assertThrows(HardwareConfigurationException.class, () -> hwi.getFMMCrateInputEnableMasks("nohost", locks(3, 3, 3)));
	}

	@Test
	void frlAndRuMasks() throws Exception {
		// FEDs 100 and 101 sit on links 0 and 1 of slot 1, giving 0x3. A lock of 2 on FED 100
		// clears bit 0 and leaves 0x2.
		assertEquals(0x3, hwi.getFRLEnableLinkMask("frlpc-1.cms", 1, locks(3, 3, 3)));
		assertEquals(0x2, hwi.getFRLEnableLinkMask("frlpc-1.cms", 1, locks(2, 3, 3)));
		assertEquals(0x3L, hwi.getFRLFBIMask("frlpc-1.cms", 2, locks(3, 3, 3)));
		assertEquals(0x1L, hwi.getRUFBIMask("ru-1.cms", locks(3, 3, 0)));
		assertEquals(1L, hwi.getRUFBOMask("ru-1.cms", locks(0, 0, 3)));
		assertEquals(1L, hwi.getFRLFBOMask("frlpc-1.cms", 1, locks(3, 0, 0)));
		assertTrue(hwi.getRUisActive("ru-1.cms", locks(3, 3, 3)));
		assertFalse(hwi.getRUisActive("ru-1.cms", locks(0, 0, 0)));
	}

	@Test
	void ttcMaps() throws Exception {
		Map<String, Integer> map = hwi.getTTCPartitionMap("GTP", locks(3, 3, 0));
		assertEquals(3, map.get("TRK1"));
		assertEquals(0, map.get("EB1"));
		Vector<Vector<Integer>> vector = hwi.getTTCPartitionVector("GTP", locks(3, 3, 1));
		// The vector always has 32 entries, although only two TTC partitions exist; TRK1 was
		// created with number 1 and EB1 with number 2.
		assertEquals(32, vector.size());
		assertEquals(3, vector.get(1).get(1)); // TRK1: trigger input 1 enabled, S-link on
		assertEquals(1, vector.get(2).get(1)); // EB1: S-link on only
		// No trigger named LTC exists in the sample.
		assertThrows(HardwareConfigurationException.class, () -> hwi.getTTCPartitionMap("LTC", locks(3, 3, 3)));
	}

	@Test
	void fedsWithConnectivity() throws Exception {
		List<FEDWithConnectivity> feds = hwi.lookupFEDsWithConnectivity();
		assertEquals(3, feds.size());
		FEDWithConnectivity eb = null;
		// Picks out FED 600, the only FED in TTC partition EB1.
		for (FEDWithConnectivity f : feds)
			if ("EB1".equals(f.getTTCPName())) eb = f;
		assertEquals("ECAL", eb.getSubsName());
		// Slot 2, link 0, builder fb0 and FMM input 10 all match what SampleHwcfg wires for FED
		// 600.
		assertEquals("frlpc-1.cms", eb.getFRLHost());
		assertEquals(2, eb.getFRLGeoslot());
		assertEquals(0, eb.getFRLInput());
		assertEquals("fb0", eb.getFBName());
		assertEquals(10, eb.getFMMInput());
	}
}
