/*
 * Holds a port's subports in a map sorted by subport id, so iteration runs in id order.
 * getSortedSubports returns a new copy of that map.
 */
package rcms.utilities.hwcfg.eq.phy;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import rcms.utilities.hwcfg.HardwareConfigurationException;

/**
 * A port of a linecard with its subports, in subport order.
 */
public class Port implements Iterable<Subport> {

	private long _id;
	private Linecard _linecard;
	private SortedMap<Long, Subport> _subports = new TreeMap<Long, Subport>();

	public Port(long id, Linecard linecard) {
		_id = id;
		_linecard = linecard;
	}

	public long getId() { return _id; }
	public Linecard getLinecard() { return _linecard; }

	/**
	 * Unlike the add methods of Linecard and Switch, a repeated subport id replaces the earlier
	 * subport.
	 */
	public void addSubport(Subport subport) { _subports.put(subport.getId(), subport); }

	public Subport getSubport(long id) throws HardwareConfigurationException {
		Subport subport = _subports.get(id);
		// The message names only the port id, not its linecard or switch.
		if (subport == null) throw new HardwareConfigurationException("No subport " + id + " in port " + _id);
		return subport;
	}

	public SortedMap<Long, Subport> getSortedSubports() { return new TreeMap<Long, Subport>(_subports); }

	public Iterator<Subport> iterator() { return _subports.values().iterator(); }
}
