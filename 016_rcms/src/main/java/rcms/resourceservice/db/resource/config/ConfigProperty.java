/*
 * Models a property tree where scalar properties carry a string value and array or structure
 * properties hold an ordered list of children added one by one. The copy constructor duplicates
 * the whole tree, so edits to the copy do not reach the source.
 */
package rcms.resourceservice.db.resource.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A typed property of a resource: a scalar (type e.g. "string", "unsignedInt") with a value, or an
 * "array" or "structure" with children properties.
 */
public class ConfigProperty implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private String _type;
	private String _value;
	private List<ConfigProperty> _children = new ArrayList<ConfigProperty>();

	public ConfigProperty(String name, String type, String value) throws ConfigException {
		// Name and type are required; the value may be null.
		if (name == null || type == null) throw new ConfigException("A property needs a name and a type (name=" + name + ", type=" + type + ")");
		_name = name;
		_type = type;
		_value = value;
	}

	/** deep copy */
	public ConfigProperty(ConfigProperty p) {
		_name = p._name;
		_type = p._type;
		_value = p._value;
		// Recurses into each child, so copying a structure that holds an array also copies the
		// array's elements.
		for (ConfigProperty c : p._children) _children.add(new ConfigProperty(c));
	}

	public String getName() { return _name; }
	public String getType() { return _type; }
	public String getValue() { return _value; }
	public void setValue(String value) { _value = value; }
	public List<ConfigProperty> getChildrenProperties() { return _children; }
	public int getNumChildrenProperties() { return _children.size(); }

	public void addChildProperty(ConfigProperty child) { _children.add(child); }

	@Override
	public String toString() {
		// A property with children prints them instead of its value, e.g. "s=[a=1, b=2]".
		return _name + "=" + (_children.isEmpty() ? _value : _children.toString());
	}
}
