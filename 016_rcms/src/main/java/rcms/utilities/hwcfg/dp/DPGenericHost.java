package rcms.utilities.hwcfg.dp;

import java.util.LinkedHashMap;
import java.util.Map;

import rcms.utilities.hwcfg.eq.Host;

/**
 * A host of a DAQ partition in a role that has no own unit class (e.g. "bu", "fu").
 */
public class DPGenericHost implements DAQUnitIF {

	private Host _host;
	private String _role;

	public DPGenericHost(Host host, String role) {
		_host = host;
		_role = role;
	}

	public Host getHost() { return _host; }
	public String getRole() { return _role; }
	public String getHostName() { return _host.getName(); }
	/**
	 * Generic hosts carry no parameters; each call returns a new empty map, so entries put into it
	 * are lost.
	 */
	public Map<String, Object> getParameters() { return new LinkedHashMap<String, Object>(); }
}
