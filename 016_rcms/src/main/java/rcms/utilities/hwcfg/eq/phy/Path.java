/*
 * Addresses one subport by switch, linecard, port and subport. Equality and hash use only the four
 * ids, so the switch name serves only for display.
 */
package rcms.utilities.hwcfg.eq.phy;

/**
 * The address of a subport: switch, linecard, port and subport.
 */
public class Path {

	private final String _switchName;
	private final long _switchId;
	private final long _linecardId;
	private final long _portId;
	private final long _subportId;

	public Path(String switchName, long switchId, long linecardId, long portId, long subportId) {
		_switchName = switchName;
		_switchId = switchId;
		_linecardId = linecardId;
		_portId = portId;
		_subportId = subportId;
	}

	public String getSwitchName() { return _switchName; }
	public long getSwitchId() { return _switchId; }
	public long getLinecardId() { return _linecardId; }
	public long getPortId() { return _portId; }
	public long getSubportId() { return _subportId; }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Path)) return false;
		Path p = (Path) o;
		return _switchId == p._switchId && _linecardId == p._linecardId && _portId == p._portId && _subportId == p._subportId;
	}

	@Override
	public int hashCode() {
		// Mixes the ids in long arithmetic and keeps the low 32 bits; for example, ids 1, 2, 3, 4
		// give ((1*31+2)*31+3)*31+4 = 31810.
		return (int) (((_switchId * 31 + _linecardId) * 31 + _portId) * 31 + _subportId);
	}

	@Override
	public String toString() {
		// Prints the switch name rather than its id, for example name/2/3/4.
		return _switchName + "/" + _linecardId + "/" + _portId + "/" + _subportId;
	}
}
