/*
 * Holds a switch's id, name, role and subrole, its linecards keyed by id in insertion order, and
 * the physical network model it belongs to. Subports resolve paths to other switches through that
 * model.
 */
package rcms.utilities.hwcfg.eq.phy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rcms.utilities.hwcfg.HardwareConfigurationException;

/**
 * A network switch with its linecards.
 */
public class Switch implements Iterable<Linecard> {

	private long _id;
	private String _name;
	private String _role;
	private String _subrole;
	/**
	 * Subport reaches this through its port and linecard to resolve paths to connected subports.
	 */
	private PhysicalNetworkModel _model;
	private Map<Long, Linecard> _linecards = new LinkedHashMap<Long, Linecard>();

	public Switch(long id, String name, String role, String subrole, PhysicalNetworkModel model) {
		_id = id;
		_name = name;
		_role = role;
		_subrole = subrole;
		_model = model;
	}

	public long getId() { return _id; }
	public String getName() { return _name; }
	public String getSwitchRole() { return _role; }
	public String getSwitchSubrole() { return _subrole; }
	public PhysicalNetworkModel getModel() { return _model; }

	public void addLinecardIfNotExists(Linecard linecard) {
		// Keeps the first linecard of an id and ignores later ones.
		if (!_linecards.containsKey(linecard.getId())) _linecards.put(linecard.getId(), linecard);
	}

	public Linecard getLinecard(long id) throws HardwareConfigurationException {
		Linecard lc = _linecards.get(id);
		if (lc == null) throw new HardwareConfigurationException("No linecard " + id + " in switch " + _name);
		return lc;
	}

	/**
	 * Builds a new TreeMap on each call, sorted by id. Changing the map does not change the
	 * switch, though the linecards in it are the same objects.
	 */
	public SortedMap<Long, Linecard> getSortedLinecards() { return new TreeMap<Long, Linecard>(_linecards); }

	public Iterator<Linecard> iterator() { return _linecards.values().iterator(); }
}
