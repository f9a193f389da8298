package rcms.utilities.hwcfg.dp;

import java.util.LinkedHashMap;
import java.util.Map;

import rcms.utilities.hwcfg.eq.Host;

/**
 * A readout unit (role "RU" or "EVM") of a DAQ partition: a host reading one FED builder (fbId -1:
 * none).
 */
public class RU implements DAQUnitIF {

	private long _id;
	private Host _host;
	private long _fbId;
	private String _role;

	public RU(long id, Host host, long fbId, String role) {
		_id = id;
		_host = host;
		_fbId = fbId;
		_role = role;
	}

	public long getId() { return _id; }
	public Host getHost() { return _host; }
	public long getFBId() { return _fbId; }
	public String getRole() { return _role; }
	public String getHostName() { return _host.getName(); }

	/** the FED builder read, as parameter "fbId" */
	public Map<String, Object> getParameters() {
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		// Builds a new map on every call, with fbId boxed to Long, e.g. {fbId=3}, or {fbId=-1}
		// when no FED builder is read.
		parameters.put("fbId", _fbId);
		return parameters;
	}
}
