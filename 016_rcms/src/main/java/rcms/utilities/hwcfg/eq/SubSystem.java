/*
 * Holds a subsystem's id and name with its TTC partitions keyed by partition id. Ordering compares
 * names only, so subsystems with equal names but different ids compare as equal.
 */
package rcms.utilities.hwcfg.eq;

import java.util.Map;

import rcms.utilities.hwcfg.common.MyHashMap;

/**
 * A subsystem of the detector with its TTC partitions.
 */
public class SubSystem implements Comparable<SubSystem> {

	private long _subsId;
	private String _name;
	private MyHashMap<Long, TTCPartition> _ttcps = new MyHashMap<Long, TTCPartition>();

	public SubSystem(long subsId, String name) {
		_subsId = subsId;
		_name = name;
	}

	public long getId() { return _subsId; }
	public String getName() { return _name; }
	public Map<Long, TTCPartition> getTTCPartitions() { return _ttcps; }

	public TTCPartition addOrRetrieveTTCPartition(TTCPartition ttcp) {
		// The key is taken from the partition itself, so callers pass only the partition.
		return _ttcps.addOrRetrieveObject(ttcp.getId(), ttcp);
	}

	@Override
	public String toString() {
		return "SubSystem: ID=" + _subsId + ", name=" + _name;
	}

	@Override
	public int compareTo(SubSystem o2) {
		return _name.compareTo(o2.getName());
	}
}
