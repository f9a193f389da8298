/*
 * Holds a named network, the role names it carries and the networks linked to it, each kept under
 * its own name. Ordering uses the name alone, so two networks of the same name compare as equal.
 */
package rcms.utilities.hwcfg.eq;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A physical network, its roles (e.g. "fedb") and the networks it is connected to.
 */
public class Network implements Comparable<Network> {

	private String _name;
	private String _description;
	private Set<String> _roles = new LinkedHashSet<String>();
	/**
	 * Keyed and sorted by network name; adding a second network with a name already present
	 * replaces the first.
	 */
	private Map<String, Network> _connected = new TreeMap<String, Network>();

	public Network(String name, String description) {
		_name = name;
		_description = description;
	}

	public String getName() { return _name; }
	public String getDescription() { return _description; }
	public Set<String> getRoleNames() { return _roles; }
	public Map<String, Network> getConnectedNetworks() { return _connected; }

	public void addRole(String role) { _roles.add(role); }

	public void addConnectedNetwork(Network network) { _connected.put(network.getName(), network); }

	@Override
	public String toString() {
		return "Network: " + _name + " (" + _description + "), roles=" + _roles;
	}

	@Override
	public int compareTo(Network o2) {
		return _name.compareTo(o2.getName());
	}
}
