package rcms.resourceservice.db.resource.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A network end point of an XDAQ executive: host, logical network, port, protocol and service.
 */
public class ConfigEndPoint implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _hostName;
	private String _logicalNetworkName;
	private String _portNumber;
	private String _protocol;
	private String _service;
	private List<ConfigAttribute> _attributes = new ArrayList<ConfigAttribute>();

	public ConfigEndPoint(String hostName, String logicalNetworkName, String portNumber, String protocol, String service) {
		_hostName = hostName;
		_logicalNetworkName = logicalNetworkName;
		_portNumber = portNumber;
		_protocol = protocol;
		_service = service;
	}

	public ConfigEndPoint(ConfigEndPoint e) {
		this(e._hostName, e._logicalNetworkName, e._portNumber, e._protocol, e._service);
		// The copy gets its own list, so adding attributes to it leaves the source unchanged, but
		// both lists hold the same ConfigAttribute objects.
		_attributes.addAll(e._attributes);
	}

	public String getHostName() { return _hostName; }
	public String getLogicalNetworkName() { return _logicalNetworkName; }
	public String getPortNumber() { return _portNumber; }
	public String getProtocol() { return _protocol; }
	public String getService() { return _service; }
	public int getNumAttributes() { return _attributes.size(); }
	public ConfigAttribute getAttributeAt(int i) { return _attributes.get(i); }
	/**
	 * Live list: adding to it changes this end point.
	 */
	public List<ConfigAttribute> getAttributes() { return _attributes; }

	public void setPortNumber(String portNumber) throws ConfigException {
		// Only this setter checks the port: null or "" throws and keeps the old value, while the
		// constructor accepts either.
		if (portNumber == null || portNumber.equals("")) throw new ConfigException("Empty port number for end point on " + _hostName);
		_portNumber = portNumber;
	}

	@Override
	public String toString() {
		return _protocol + "://" + _hostName + ":" + _portNumber + " (" + _logicalNetworkName + ")";
	}
}
