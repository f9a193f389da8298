package rcms.utilities.hwcfg.eq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rcms.utilities.hwcfg.HardwareConfigurationException;

import rcms.utilities.hwcfg.eq.phy.Subport;

/**
 * A network interface of a host or an FRL, with its DNS names and the switch port it is cabled to.
 */
public class NIC {

	private long _nicId;
	private String _deviceName;
	/**
	 * The list keeps insertion order. Its first entry is the name reported by Host.getName and
	 * Subport.getConnectedNicName.
	 */
	private List<DNSName> _dnsNames = new ArrayList<DNSName>();
	private Subport _switchPort = null;

	public NIC(long nicId, String deviceName) {
		_nicId = nicId;
		_deviceName = deviceName;
	}

	public long getId() { return _nicId; }
	public String getDeviceName() { return _deviceName; }
	public List<DNSName> getDNSNames() { return _dnsNames; }

	/** @return the NIC's DNS name with the same name, or the given one after adding it */
	public DNSName addOrRetrieveDNSName(DNSName dnsName) {
		// DNS names match on the name string alone. An existing entry keeps its own network, and
		// the network of the given entry is dropped.
		for (DNSName d : _dnsNames)
			if (d.getDNSName().equals(dnsName.getDNSName())) return d;
		_dnsNames.add(dnsName);
		return dnsName;
	}

	public DNSName addOrRetrieveDNSName(String dnsName, Network network) {
		return addOrRetrieveDNSName(new DNSName(dnsName, network, this));
	}

	public void setConnectedSwitchPort(Subport subport) { _switchPort = subport; }

	/**
	 * @return the NIC of the owner's NICs with the id of the given one; a NIC new to the owner is
	 *         also registered in the equipment set, or taken from it if it is there already
	 */
	static NIC addOrRetrieve(Map<Long, NIC> nics, EquipmentSet eqset, NIC nic) throws HardwareConfigurationException {
		// The owner's own map is checked first, then the equipment set, so one id resolves to one
		// NIC object. The given object is stored only if its id is new to both.
		if (nics.containsKey(nic.getId())) return nics.get(nic.getId());
		NIC known = eqset.getNICs().get(nic.getId());
		if (known == null) {
			eqset.addNIC(nic);
			known = nic;
		}
		nics.put(known.getId(), known);
		return known;
	}

	/** @return the NIC with this device name, or null */
	static NIC byDeviceName(Collection<NIC> nics, String deviceName) {
		for (NIC nic : nics)
			if (nic.getDeviceName().equals(deviceName)) return nic;
		return null;
	}

	/** @return the DNS name of the NICs on a network with this role */
	static DNSName byNetworkRole(Collection<NIC> nics, String role, String owner) throws HardwareConfigurationException {
		// The first match is returned, in the order of the given collection. When nothing matches,
		// this throws instead of returning null.
		for (NIC nic : nics)
			for (DNSName dns : nic.getDNSNames())
				if (dns.getNetwork().getRoleNames().contains(role)) return dns;
		throw new HardwareConfigurationException(owner + " has no DNS name on a network with role " + role);
	}

	@Override
	public String toString() {
		return "NIC: ID=" + _nicId + ", device=" + _deviceName + (_switchPort == null ? "" : ", port=" + _switchPort) + "\n";
	}
}
