/*
 * Describes one subport and where it is cabled: to a NIC, to another switch subport given by a
 * Path, or to nothing. The connection accessors throw HardwareConfigurationException when the
 * requested kind of link is absent. getConnectedSubport turns the stored path into the far subport
 * through the model of the switch that owns this subport.
 */
package rcms.utilities.hwcfg.eq.phy;

import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.eq.NIC;

/**
 * A subport of a switch port, cabled to a NIC, to another switch's subport, or to nothing.
 */
public class Subport {

	public enum PortConnectionType {
		SWITCH_PORT, NIC, NONE
	}

	private long _id;
	private long _speed;
	private Port _port;
	private NIC _nic;
	private Path _connectedPath;

	public Subport(long id, long speed, Port port, NIC nic, Path connectedPath) {
		_id = id;
		_speed = speed;
		_port = port;
		_nic = nic;
		_connectedPath = connectedPath;
	}

	public long getId() { return _id; }
	public long getSpeed() { return _speed; }
	public Port getPort() { return _port; }

	public PortConnectionType getConnectionType() {
		// A NIC link is checked first, so a subport holding both a NIC and a path reports NIC.
		if (_nic != null) return PortConnectionType.NIC;
		if (_connectedPath != null) return PortConnectionType.SWITCH_PORT;
		return PortConnectionType.NONE;
	}

	public NIC getConnectedNic() throws HardwareConfigurationException {
		if (_nic == null) throw new HardwareConfigurationException("Subport " + this + " is not connected to a NIC");
		return _nic;
	}

	/** @return the first DNS name of the connected NIC */
	public String getConnectedNicName() throws HardwareConfigurationException {
		NIC nic = getConnectedNic();
		if (nic.getDNSNames().isEmpty()) throw new HardwareConfigurationException("NIC " + nic.getId() + " has no DNS name");
		// Uses the NIC's first DNS name in list order; a NIC without any DNS name is an error
		// rather than an empty string.
		return nic.getDNSNames().get(0).getDNSName();
	}

	/** @return the device name of the connected NIC */
	public String getConnectedNicInterface() throws HardwareConfigurationException {
		return getConnectedNic().getDeviceName();
	}

	public Path getConnectedSubportPath() throws HardwareConfigurationException {
		if (_connectedPath == null) throw new HardwareConfigurationException("Subport " + this + " is not connected to a switch port");
		return _connectedPath;
	}

	public Subport getConnectedSubport() throws HardwareConfigurationException {
		// Walks up through the port, linecard and switch to reach the model, which resolves the
		// path. A subport not cabled to a switch port fails in getConnectedSubportPath before the
		// model is asked.
		return _port.getLinecard().getSwitch().getModel().getSubportForPath(getConnectedSubportPath());
	}

	@Override
	public String toString() {
		Switch swi = _port.getLinecard().getSwitch();
		return "Subport " + swi.getName() + "/" + _port.getLinecard().getId() + "/" + _port.getId() + "/" + _id + " (" + _speed + " Mbps) -> "
				+ (_nic != null ? "NIC " + _nic.getId() + " " + _nic.getDeviceName() : _connectedPath != null ? _connectedPath : "none");
	}
}
