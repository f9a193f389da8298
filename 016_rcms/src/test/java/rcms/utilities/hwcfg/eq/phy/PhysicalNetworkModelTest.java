package rcms.utilities.hwcfg.eq.phy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rcms.test.SampleHwcfg;
import rcms.test.TestDB;
import rcms.utilities.hwcfg.HWCfgConnector;

class PhysicalNetworkModelTest {

	/** runs the program's main in its own JVM (it ends with System.exit) and returns its output */
	static String runMain(String mainClass, String... args) throws Exception {
		String[] cmd = new String[args.length + 4];
		cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = mainClass;
		System.arraycopy(args, 0, cmd, 4, args.length);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}

	@Test
	void mainLoadsCsvIntoDatabaseAndBack(@TempDir Path dir) throws Exception {
		TestDB.reset("hwcfg.sql");
		HWCfgConnector hw = new HWCfgConnector(TestDB.connect());
		hw.saveEQSet(SampleHwcfg.equipmentSet(), "test/eq_phy_net", "with switches", null, hw.getRootNode());
		Path props = dir.resolve("hwcfg.properties");
		Files.writeString(props, "hwcfg.url=" + TestDB.URL + "\nhwcfg.user=" + TestDB.USER + "\nhwcfg.password=\n");

		String out = runMain(PhysicalNetworkModel.class.getName(), props.toString(), "rcms/utilities/hwcfg/eq/phy/switches-sample.csv", "/test/eq_phy_net");
		assertTrue(out.contains("Output from CSV load and DB load EQUAL."), out);
		assertEquals(6, TestDB.count("DAQ_EQCFG_PORT"));
		assertEquals(3, TestDB.count("DAQ_EQCFG_NIC_PORT"));
		assertEquals(2, TestDB.count("DAQ_EQCFG_PORT_PORT"));

		PhysicalNetworkModel model = hw.retrieveEQSet(hw.getNode("/test/eq_phy_net")).getPhysicalNetworkModel();
		String csv = model.toCsv();
		assertTrue(csv.contains("1,fbsw-1,fedb,leaf,0,3,0,ru-1.fbnet,,eth1,\n"), csv);
		assertTrue(csv.contains("1,fbsw-1,fedb,leaf,0,4,0,fbsw-2,0,1,0\n"), csv);
	}
}
