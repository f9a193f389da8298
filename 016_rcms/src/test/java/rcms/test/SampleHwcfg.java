/*
 * Builds a sample hardware configuration and saves it to the database. equipmentSet creates
 * networks, hosts, subsystems, TTC partitions, two FRLs, an FMM with its trigger link, and three
 * FEDs. fedBuilderSet groups the FRL inputs into one FED builder over that equipment set, and
 * daqPartitionSet adds a partition with one RU and one BU. saveAll must call them in this order
 * because each set is built from the one before, and it stores each under the node of the previous
 * one.
 */
package rcms.test;

import rcms.common.db.DBConnectorIF;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HWCfgDescriptor;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.dp.DPGenericHost;
import rcms.utilities.hwcfg.dp.RU;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.FED;
import rcms.utilities.hwcfg.eq.FMM;
import rcms.utilities.hwcfg.eq.FMMCrate;
import rcms.utilities.hwcfg.eq.FRL;
import rcms.utilities.hwcfg.eq.FRLCrate;
import rcms.utilities.hwcfg.eq.Host;
import rcms.utilities.hwcfg.eq.NIC;
import rcms.utilities.hwcfg.eq.Network;
import rcms.utilities.hwcfg.eq.SubSystem;
import rcms.utilities.hwcfg.eq.TTCPartition;
import rcms.utilities.hwcfg.fb.FEDBuilder;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;

/**
 * A small hardware configuration built through the API: two subsystems, three FEDs on two FRLs and
 * one FMM feeding the GTP trigger, one FED builder read by one RU, and a BU.
 * <pre>
 *   FED 100 (TRK1) -> FRL slot 1 link 0, FMM io 0      FRL slot 1: ferol-1.fbnet
 *   FED 101 (TRK1) -> FRL slot 1 link 1, FMM io 1      FRL slot 2: ferol-2.fbnet
 *   FED 600 (EB1)  -> FRL slot 2 link 0, FMM io 10     FMM output 20 -> GTP input 1
 * </pre>
 */
public class SampleHwcfg {

	/**
	 * Each host is created with a first NIC and DNS name on the control network. The RU gets a
	 * second NIC on the FED builder network, and each FRL a NIC named after its geo slot, so slot
	 * 1 gives ferol-1.fbnet.
	 */
	public static EquipmentSet equipmentSet() throws Exception {
		EquipmentSet eq = new EquipmentSet();
		Network cms = eq.addOrRetrievePhysicalNetworkAutoId("cms", "control network");
		cms.addRole("cms");
		Network fbnet = eq.addOrRetrievePhysicalNetworkAutoId("fbnet", "FED builder network");
		fbnet.addRole("fedb");
		eq.addNetworkNetworkConnection(cms, fbnet);

		Host frlpc = eq.addHostNicDnsAutoId(4, "eth0", "frlpc-1.cms", cms);
		frlpc.addRole("frlpc");
		Host fmmpc = eq.addHostNicDnsAutoId(4, "eth0", "fmmpc-1.cms", cms);
		Host ru = eq.addHostNicDnsAutoId(16, "eth0", "ru-1.cms", cms);
		ru.addRole("ru");
		ru.addAttribute("rack", "S1D01");
		ru.addOrRetrieveNICAutoId("eth1").addOrRetrieveDNSName("ru-1.fbnet", fbnet);
		Host bu = eq.addHostNicDnsAutoId(32, "eth0", "bu-1.cms", cms);
		bu.addRole("bu");
		// bu-2 is a second BU host that daqPartitionSet leaves out of the partition.
		// BatchConfiguratorTest relies on it as the BU that remains once bu-1 is blacklisted.
		eq.addHostNicDnsAutoId(32, "eth0", "bu-2.cms", cms).addRole("bu");
		Host gtp = eq.addHostNicDnsAutoId(2, "eth0", "gtp-1.cms", cms);

		SubSystem trk = eq.addOrRetrieveSubSystemAutoId("TRK");
		SubSystem ecal = eq.addOrRetrieveSubSystemAutoId("ECAL");
		TTCPartition trk1 = eq.addOrRetrieveTTCPartitionAutoId("TRK1", trk, 1);
		TTCPartition eb1 = eq.addOrRetrieveTTCPartitionAutoId("EB1", ecal, 2);

		// The crate is tied to the frlpc host, so lookups by the host name frlpc-1.cms in
		// fedBuilderSet and HWCFGInterfaceTest find it.
		FRLCrate crate = eq.addOrRetrieveFRLCrateAutoId(frlpc);
		crate.setCrateName("S1C01");
		FRL frl1 = eq.addOrRetrieveFRLAutoId(crate, 1, "normal");
		FRL frl2 = eq.addOrRetrieveFRLAutoId(crate, 2, "normal");
		for (FRL frl : new FRL[] { frl1, frl2 }) {
			NIC nic = frl.addOrRetrieveNIC(eq.addNICAutoId("10g0"));
			nic.addOrRetrieveDNSName("ferol-" + frl.getGeoSlot() + ".fbnet", fbnet);
		}

		FMMCrate fmmcrate = eq.addOrRetrieveFMMCrateAutoId(fmmpc);
		FMM fmm = eq.addOrRetrieveFMMAutoId(fmmcrate, 5, false);
		// The trigger input number 1 is the bit that HWCFGInterfaceTest expects in the GTP trigger
		// enable mask, 1L << 1.
		eq.addFMMTriggerLink(fmm, 20, eq.addOrRetrieveTriggerAutoID("GTP", gtp), 1);
		// The crate's back pressure on FMM input 15 is why HWCFGInterfaceTest expects bit 0x8000
		// in the FMM enable mask.
		eq.addDAQBackPressureSignal(crate, fmm, 15);

		// The source ids 100, 101 and 600 are the keys of the lock maps used by
		// HWCFGInterfaceTest. Only FED c is given a host and a true third flag.
		FED a = eq.addOrRetrieveFEDAutoId("TRK-A", "tracker A", false, null, "S1A01", "C1", 3, 0, 100, trk1, false);
		FED b = eq.addOrRetrieveFEDAutoId("TRK-B", "tracker B", false, null, "S1A01", "C1", 4, 0, 101, trk1, false);
		FED c = eq.addOrRetrieveFEDAutoId("EB-A", "ecal A", true, bu, "S2A01", "C2", 7, 0, 600, eb1, false);
		// Links are set in this order: FRL 1 receives links 0 and 1, and FRL 2 receives link 0.
		// The FED builder masks 0x3 and 0x1 below match these links.
		eq.setFEDFRLLink(a, frl1, 0);
		eq.setFEDFRLLink(b, frl1, 1);
		eq.setFEDFRLLink(c, frl2, 0);
		eq.setFEDFMMLink(a, fmm, 0);
		eq.setFEDFMMLink(b, fmm, 1);
		eq.setFEDFMMLink(c, fmm, 10);
		return eq;
	}

	/** {@link #equipmentSet()} for lambdas */
	public static EquipmentSet equipmentSetUnchecked() {
		// Checked exceptions become an IllegalStateException with the cause kept, because a
		// Supplier lambda cannot throw them.
		try {
			return equipmentSet();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static FEDBuilderSet fedBuilderSet(EquipmentSet eq) throws Exception {
		// The FED builder set wraps the same EquipmentSet object, so the host and slot lookups
		// below resolve to the FRLs created in equipmentSet.
		FEDBuilderSet fbset = new FEDBuilderSet(eq);
		FEDBuilder fb = fbset.addFEDBuilder("fb0");
		// Mask 0x3 selects bits 0 and 1 (both links of slot 1); mask 0x1 selects only link 0 of
		// slot 2.
		fb.addFBI(eq.getFRLCrateByHostName("frlpc-1.cms").getFRLbyGeoSlot(1).getId(), 0x3);
		fb.addFBI(eq.getFRLCrateByHostName("frlpc-1.cms").getFRLbyGeoSlot(2).getId(), 0x1);
		return fbset;
	}

	public static DAQPartitionSet daqPartitionSet(FEDBuilderSet fbset) throws Exception {
		EquipmentSet eq = fbset.getEquipmentSet();
		DAQPartitionSet dpset = new DAQPartitionSet(fbset, eq);
		DAQPartition dp = dpset.addDP();
		// Only bu-1 joins the partition, as a generic host with role "bu"; bu-2 stays unused.
		dp.addRU(new RU(0, eq.getHostByName("ru-1.cms"), 0, "RU"));
		dp.addGenericHost(new DPGenericHost(eq.getHostByName("bu-1.cms"), "bu"));
		// The property value is stored as the string "1".
		dp.addProperty("MAX_BUS", "1");
		return dpset;
	}

	/**
	 * Saves the three sets as /test/eq1, /test/eq1/fb1 and /test/eq1/fb1/dp1.
	 * @return the DP set's node
	 */
	public static HWCfgDescriptor saveAll(DBConnectorIF dbc) throws Exception {
		HWCfgConnector hw = new HWCfgConnector(dbc);
		// Creates the "test" directory under the root node; every saved path then starts with
		// /test.
		HWCfgDescriptor dir = hw.mkChildDirectory(hw.getRootNode(), "test", "tests");
		EquipmentSet eq = equipmentSet();
		HWCfgDescriptor eqNode = hw.saveEQSet(eq, "eq1", "sample equipment set", null, dir);
		FEDBuilderSet fbset = fedBuilderSet(eq);
		HWCfgDescriptor fbNode = hw.saveFBSet(fbset, "fb1", "sample FED builders", eqNode);
		// The DP set is built from fbset, whose equipment set is eq, so all three saved sets share
		// one set of objects.
		return hw.saveDPSet(daqPartitionSet(fbset), "dp1", "sample partitions", fbNode);
	}
}
