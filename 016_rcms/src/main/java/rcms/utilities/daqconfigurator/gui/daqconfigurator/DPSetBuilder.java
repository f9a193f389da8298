package rcms.utilities.daqconfigurator.gui.daqconfigurator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import rcms.utilities.daqconfigurator.blacklistdb.Blacklist;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.dp.DPGenericHost;
import rcms.utilities.hwcfg.dp.RU;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.Host;
import rcms.utilities.hwcfg.fb.FEDBuilder;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;
import rcms.utilities.hwcfg.fillertools.RoutingOptimizerFactory;

/**
 * Builds a DAQ partition set with one partition over a FED-builder set: each FED builder is read by
 * an RU on the next host of the RU role, and up to nBU hosts of the BU role and all hosts of the FU
 * role take part. Disabled (blacklisted) hosts are left out. The partition records how it was built
 * ({@link DPSetProperty}) and the layout as Graphviz graphs (FB_LAYOUT_*_GRAPHVIZ).
 */
public class DPSetBuilder {

	private FEDBuilderSet _fbset;
	private List<String> _disabledHosts = new ArrayList<String>();
	private String _alertMsg;
	private String _blacklistSetup;
	private Long _blacklistVersion;

	public DPSetBuilder(FEDBuilderSet fbset) {
		_fbset = fbset;
	}

	public EquipmentSet getEQSet() { return _fbset.getEquipmentSet(); }
	public List<String> getDisabledHosts() { return _disabledHosts; }
	public void setDisabledHosts(List<String> hosts) { _disabledHosts = hosts; }
	public String getAlertMsg() { return _alertMsg; }

	/** disables the hosts of the version of the setup's blacklist */
	public void buildDPSetBlacklist(String setup, Long version) throws SQLException {
		Blacklist blacklist = Blacklist.findByTagAndSetupName(version, setup);
		if (blacklist == null) throw new SQLException("No blacklist " + version + " for setup " + setup);
		_disabledHosts = new ArrayList<String>(blacklist.getHosts());
		_blacklistSetup = setup;
		_blacklistVersion = version;
	}

	/** @return the enabled hosts of the role, by name */
	private List<Host> hosts(String role) {
		TreeMap<String, Host> hosts = new TreeMap<String, Host>();
		for (Host h : getEQSet().getHosts().values())
			if (h.getRoles().contains(role) && !_disabledHosts.contains(h.getName())) hosts.put(h.getName(), h);
		return new ArrayList<Host>(hosts.values());
	}

	/**
	 * Only the first nBU enabled BU hosts by name take part, while every enabled FU host does.
	 * Shortfalls set the alert message but do not fail the build, and only the last alert is kept.
	 */
	public DAQPartitionSet build(String mainRCMSHost, int nBU, RoutingOptimizerFactory.Implementation algorithm, String ruRole, String buRole,
			String fuRole) throws HardwareConfigurationException {
		// Clears an alert left by an earlier build.
		_alertMsg = null;
		DAQPartitionSet dpset = new DAQPartitionSet(_fbset, getEQSet());
		DAQPartition dp = dpset.addDP();
		List<Host> ruHosts = hosts(ruRole);
		StringBuilder placer = new StringBuilder("digraph placer {\n");
		StringBuilder router = new StringBuilder("digraph router {\n");
		// Advances only when an RU is placed, so it is both the RU index and the position in
		// ruHosts. Example: 3 FED builders and 2 RU hosts give RU 0 and RU 1; the third builder is
		// left out with an alert.
		int i = 0;
		for (FEDBuilder fb : _fbset.getFBs().values()) {
			// Placer edges are drawn for every FED builder, including one left out for lack of an
			// RU host.
			for (rcms.utilities.hwcfg.fb.FBI fbi : fb.getFBIs().values())
				placer.append("  \"FRL " + getEQSet().getFRL(fbi.getFRLId()).getFRLCrate().getHostName() + "/"
						+ getEQSet().getFRL(fbi.getFRLId()).getGeoSlot() + "\" -> \"" + fb.getName() + "\";\n");
			if (i >= ruHosts.size()) {
				_alertMsg = "Not enough enabled " + ruRole + " hosts: FED builder " + fb.getName() + " is left out";
				continue;
			}
			Host ru = ruHosts.get(i);
			dp.addRU(new RU(i++, ru, fb.getId(), "RU"));
			router.append("  \"" + fb.getName() + "\" -> \"" + ru.getName() + "\";\n");
		}
		List<Host> bus = hosts(buRole);
		if (bus.size() < nBU) _alertMsg = "Only " + bus.size() + " of " + nBU + " " + buRole + " hosts are enabled";
		// The min bound keeps subList from throwing when fewer BU hosts than nBU are enabled.
		for (Host bu : bus.subList(0, Math.min(nBU, bus.size()))) {
			dp.addGenericHost(new DPGenericHost(bu, buRole));
			// Every RU placed gets an edge to each chosen BU.
			for (RU ru : dp.getRUs().values()) router.append("  \"" + ru.getHostName() + "\" -> \"" + bu.getName() + "\";\n");
		}
		for (Host fu : hosts(fuRole)) dp.addGenericHost(new DPGenericHost(fu, fuRole));
		dp.addProperty(DPSetProperty.MAIN_RCMS_HOST.name(), mainRCMSHost);
		// Records the nBU asked for, not how many BU hosts were enabled.
		dp.addProperty(DPSetProperty.MAX_BUS.name(), "" + nBU);
		dp.addProperty(DPSetProperty.ROUTING_OPTIMIZER_IMPLEMENTATION.name(), algorithm.name());
		if (_blacklistSetup != null) dp.addProperty(DPSetProperty.BLACKLIST_SETUP.name(), _blacklistSetup);
		if (_blacklistVersion != null) dp.addProperty(DPSetProperty.BLACKLIST_VERSION.name(), "" + _blacklistVersion);
		// Closing braces are appended here once, so each build yields complete graphs.
		dp.addProperty("FB_LAYOUT_PLACER_GRAPHVIZ", placer.append("}\n").toString());
		dp.addProperty("FB_LAYOUT_ROUTER_GRAPHVIZ", router.append("}\n").toString());
		return dpset;
	}
}
