package rcms.utilities.hwcfg.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One DAQ partition of a partition set: its RUs (each reading a FED builder), its other hosts by
 * role, its properties and the source ports of its FEDs.
 */
public class DAQPartition {

	private long _id;
	private DAQPartitionSet _dpset;
	/**
	 * Kept in a TreeMap, so RUs iterate by id; adding an RU with an id already held replaces it.
	 */
	private Map<Long, RU> _rus = new TreeMap<Long, RU>();
	/**
	 * Lists keep insertion order, and saveToDB stores that order as seq.
	 */
	private List<DPGenericHost> _genericHosts = new ArrayList<DPGenericHost>();
	private List<DAQPartitionProperty> _properties = new ArrayList<DAQPartitionProperty>();
	private Map<Long, Integer> _fedSourcePorts = new HashMap<Long, Integer>();

	public DAQPartition(long id, DAQPartitionSet dpset) {
		_id = id;
		_dpset = dpset;
	}

	public long getId() { return _id; }
	public DAQPartitionSet getDAQPartitionSet() { return _dpset; }
	public Map<Long, RU> getRUs() { return _rus; }
	public List<DPGenericHost> getGenericHosts() { return _genericHosts; }
	public List<DAQPartitionProperty> getProperties() { return _properties; }
	public Map<Long, Integer> getFedSourcePorts() { return _fedSourcePorts; }

	public void addRU(RU ru) { _rus.put(ru.getId(), ru); }

	public void addGenericHost(DPGenericHost host) { _genericHosts.add(host); }

	public void addProperty(String name, String value) { _properties.add(new DAQPartitionProperty(name, value)); }

	/** @return the RU on the host with this name, or null */
	public RU getRUByHostName(String hostName) {
		// Returns the first RU in id order whose host has this name.
		for (RU ru : _rus.values())
			if (ru.getHostName().equals(hostName)) return ru;
		return null;
	}

	/** @return the source port of the FED's data stream, or -1 when none is set */
	public int getFedSourcePortMapping(long fedId) {
		// For example, FED 600 mapped to port 2 gives 2, and an unmapped FED gives -1.
		Integer port = _fedSourcePorts.get(fedId);
		return port == null ? -1 : port;
	}
}
