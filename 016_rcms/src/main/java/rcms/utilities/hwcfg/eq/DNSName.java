/*
 * Links one DNS name to the network it belongs to and to the NIC that carries it.
 */
package rcms.utilities.hwcfg.eq;

/**
 * A DNS name of a NIC on one network.
 */
public class DNSName {

	private String _dnsName;
	private Network _network;
	private NIC _nic;

	public DNSName(String dnsName, Network network, NIC nic) {
		_dnsName = dnsName;
		_network = network;
		_nic = nic;
	}

	public String getDNSName() { return _dnsName; }
	public Network getNetwork() { return _network; }

	@Override
	public String toString() {
		// Needs a non-null network and NIC, because it reads their name and id.
		return "DNSName: " + _dnsName + " on " + _network.getName() + " (NIC " + _nic.getId() + ")";
	}
}
