package rcms.resourceservice.db.resource.config;

import java.io.Serializable;

/**
 * A named attribute of a resource or end point, written as an XML attribute.
 */
public class ConfigAttribute implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private String _value;

	/**
	 * Neither name nor value is checked, so either may be null.
	 */
	public ConfigAttribute(String name, String value) {
		_name = name;
		_value = value;
	}

	public String getName() { return _name; }
	public String getValue() { return _value; }
}
