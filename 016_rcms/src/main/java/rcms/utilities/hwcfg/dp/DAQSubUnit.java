package rcms.utilities.hwcfg.dp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A sub unit of a given type with its parameters in insertion order.
 */
public class DAQSubUnit implements DAQSubUnitIF {

	private String _type;
	/**
	 * Parameters keep the order they were added; adding a name again replaces its value but keeps
	 * its place.
	 */
	private Map<String, Object> _parameters = new LinkedHashMap<String, Object>();

	public DAQSubUnit(String type) {
		_type = type;
	}

	public String getType() { return _type; }
	public Map<String, Object> getParameters() { return _parameters; }

	public void addParameter(String name, Object value) { _parameters.put(name, value); }

	/**
	 * Names already present take the values from the given map.
	 */
	public void addParameters(Map<String, Object> parameters) { _parameters.putAll(parameters); }
}
