package rcms.utilities.hwcfg.eq;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rcms.utilities.hwcfg.HardwareConfigurationException;

/**
 * A host (computer) of the equipment set with its NICs, roles and attributes. Its name is the first
 * DNS name of its NIC with the lowest id.
 */
public class Host implements Comparable<Host> {

	private EquipmentSet _eqset;
	private long _hostId;
	private int _ncores;
	/**
	 * A TreeMap keeps the NICs in ascending id order. getName depends on this to take its name
	 * from the NIC with the lowest id.
	 */
	private Map<Long, NIC> _nics = new TreeMap<Long, NIC>();
	private Set<String> _roles = new LinkedHashSet<String>();
	private Map<String, String> _attributes = new LinkedHashMap<String, String>();

	public Host(EquipmentSet eqset, long hostId, int ncores) {
		_eqset = eqset;
		_hostId = hostId;
		_ncores = ncores;
	}

	public long getId() { return _hostId; }
	public int getNCores() { return _ncores; }
	public Collection<NIC> getNICs() { return _nics.values(); }
	public Set<String> getRoles() { return _roles; }
	public Map<String, String> getAttributes() { return _attributes; }

	public void addRole(String role) { _roles.add(role); }

	public void addAttribute(String name, String value) { _attributes.put(name, value); }

	/**
	 * @return the host's NIC with the id of the given one; a NIC new to the host is also registered
	 *         in the equipment set, or taken from it if it is there already
	 */
	public NIC addOrRetrieveNIC(NIC nic) throws HardwareConfigurationException {
		return NIC.addOrRetrieve(_nics, _eqset, nic);
	}

	/**
	 * @return the host's NIC with this device name, or a new one with the next free NIC id of the
	 *         equipment set
	 */
	public NIC addOrRetrieveNICAutoId(String deviceName) {
		// The NIC is looked up by device name first. Calling this twice with the same device name
		// returns the same NIC and uses up only one id from the equipment set.
		NIC nic = getNICbyDeviceName(deviceName);
		if (nic != null) return nic;
		nic = _eqset.addNICAutoId(deviceName);
		_nics.put(nic.getId(), nic);
		return nic;
	}

	/** @return the NIC with this device name, or null */
	public NIC getNICbyDeviceName(String deviceName) {
		return NIC.byDeviceName(_nics.values(), deviceName);
	}

	/** @return the DNS name of the host on a network with this role */
	public DNSName getDNSNameByNetworkRole(String role) throws HardwareConfigurationException {
		// The host name is used only in the message of the exception thrown when no network has
		// the role.
		return NIC.byNetworkRole(_nics.values(), role, "Host " + getName());
	}

	/**
	 * NICs without DNS names are skipped, so the name comes from the lowest-id NIC that has one.
	 * The result is "" when none has a name, and such hosts sort before named ones.
	 */
	public String getName() {
		for (NIC nic : _nics.values())
			for (DNSName dns : nic.getDNSNames())
				return dns.getDNSName();
		return "";
	}

	@Override
	public String toString() {
		return "Host: ID=" + _hostId + ", name=" + getName() + ", ncores=" + _ncores + ", roles=" + _roles;
	}

	/** Ordering by name, then id. */
	@Override
	public int compareTo(Host o2) {
		// When names tie, including two unnamed hosts, the id decides. Hosts with different ids
		// therefore never compare equal.
		int rc = getName().compareTo(o2.getName());
		return rc != 0 ? rc : Long.compare(_hostId, o2.getId());
	}
}
