package rcms.utilities.hwcfg.dp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A DAQ unit of a role on a named host, with parameters and sub units (e.g. an FRL crate with its
 * FRLs).
 */
public class DAQUnitWithHostName implements DAQUnitIF {

	private String _role;
	/**
	 * Holds only the name, not a Host of the equipment set as RU and DPGenericHost do.
	 */
	private String _hostName;
	private Map<String, Object> _parameters = new LinkedHashMap<String, Object>();
	private List<DAQSubUnitIF> _subUnits = new ArrayList<DAQSubUnitIF>();

	public DAQUnitWithHostName(String role, String hostName) {
		_role = role;
		_hostName = hostName;
	}

	public String getRole() { return _role; }
	public String getHostName() { return _hostName; }
	public Map<String, Object> getParameters() { return _parameters; }
	public List<DAQSubUnitIF> getSubUnits() { return _subUnits; }

	/**
	 * Adding a name already present replaces its value in place.
	 */
	public void addParameter(String name, Object value) { _parameters.put(name, value); }
}
