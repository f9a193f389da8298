/*
 * Holds a switch linecard's ports keyed by port id in insertion order. Iteration follows that
 * order, while getSortedPorts hands out a fresh copy of the map sorted by id.
 */
package rcms.utilities.hwcfg.eq.phy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rcms.utilities.hwcfg.HardwareConfigurationException;

/**
 * A linecard of a switch with its ports.
 */
public class Linecard implements Iterable<Port> {

	private long _id;
	private Switch _switch;
	private Map<Long, Port> _ports = new LinkedHashMap<Long, Port>();

	public Linecard(long id, Switch swi) {
		_id = id;
		_switch = swi;
	}

	public long getId() { return _id; }
	public Switch getSwitch() { return _switch; }

	public void addPortIfNotExists(Port port) {
		// The first port added under an id is kept; later ones with the same id are ignored.
		if (!_ports.containsKey(port.getId())) _ports.put(port.getId(), port);
	}

	public Port getPort(long id) throws HardwareConfigurationException {
		Port port = _ports.get(id);
		// A missing id is an error rather than null, and the message also names the linecard and
		// the switch.
		if (port == null) throw new HardwareConfigurationException("No port " + id + " in linecard " + _id + " of switch " + _switch.getName());
		return port;
	}

	public SortedMap<Long, Port> getSortedPorts() { return new TreeMap<Long, Port>(_ports); }

	public Iterator<Port> iterator() { return _ports.values().iterator(); }
}
