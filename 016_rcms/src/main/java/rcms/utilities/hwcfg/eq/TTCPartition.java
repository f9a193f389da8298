/*
 * Holds a TTC partition's id, name, optional number and owning subsystem, plus its FEDs keyed by
 * FED id. Ordering compares names only.
 */
package rcms.utilities.hwcfg.eq;

import java.util.Map;

import rcms.utilities.hwcfg.common.MyHashMap;

/**
 * A TTC partition of a subsystem with its FEDs.
 */
public class TTCPartition implements Comparable<TTCPartition> {

	private long _ttcpId;
	private String _name;
	private SubSystem _subsystem;
	/**
	 * Boxed, so it may be null, and toString then prints "null".
	 */
	private Integer _ttcpNr;
	private MyHashMap<Long, FED> _feds = new MyHashMap<Long, FED>();

	public TTCPartition(long ttcpId, String name, SubSystem subsystem, Integer ttcpNr) {
		_ttcpId = ttcpId;
		_name = name;
		_subsystem = subsystem;
		_ttcpNr = ttcpNr;
	}

	public long getId() { return _ttcpId; }
	public String getName() { return _name; }
	public SubSystem getSubSystem() { return _subsystem; }
	public Integer getTTCPNr() { return _ttcpNr; }

	/**
	 * The key is given by the caller rather than read from the FED, so nothing here checks that it
	 * matches the FED.
	 */
	public void addFED(long fedId, FED fed) { _feds.put(fedId, fed); }

	@Override
	public String toString() {
		return "TTCPartition: ID=" + _ttcpId + ", name=" + _name + ", ttcpNr=" + _ttcpNr + ", nFEDs=" + _feds.size();
	}

	@Override
	public int compareTo(TTCPartition o2) {
		return _name.compareTo(o2.getName());
	}
}
