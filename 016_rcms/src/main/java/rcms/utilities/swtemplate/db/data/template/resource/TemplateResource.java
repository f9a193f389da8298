/*
 * Base for template resources: holds the name, role, type, unit, properties and attributes that
 * every kind shares, copies them, and substitutes ${name} variables into their string values.
 * Subclasses add their own string fields and override replaceVariables, calling this one first, so
 * one call on any resource resolves all of its text.
 */
package rcms.utilities.swtemplate.db.data.template.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.config.ConfigAttribute;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.utilities.swtemplate.db.data.template.TemplateUnit;

/**
 * A resource of a software template, made into resources of a configuration. Its string values may
 * hold variables ${name}.
 */
public class TemplateResource implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private String _role;
	private String _qualifiedResourceType;
	private TemplateUnit _unit;
	private List<ConfigProperty> _properties = new ArrayList<ConfigProperty>();
	private List<ConfigAttribute> _attributes = new ArrayList<ConfigAttribute>();

	public TemplateResource() {
	}

	/**
	 * Null is refused before any field is read. Each property is rebuilt through ConfigProperty's
	 * copy constructor because replace(List, Map) changes properties in place; the attributes and
	 * the unit are shared with the source.
	 */
	public TemplateResource(TemplateResource r) throws TemplateResourceException {
		if (r == null) throw new TemplateResourceException("Cannot copy a null template resource");
		_name = r._name;
		_role = r._role;
		_qualifiedResourceType = r._qualifiedResourceType;
		_unit = r._unit;
		for (ConfigProperty p : r._properties) _properties.add(new ConfigProperty(p));
		_attributes.addAll(r._attributes);
	}

	public String getName() { return _name; }
	public void setName(String name) { _name = name; }
	public String getRole() { return _role; }
	public void setRole(String role) { _role = role; }
	public String getQualifiedResourceType() { return _qualifiedResourceType; }
	public void setQualifiedResourceType(String type) { _qualifiedResourceType = type; }
	public TemplateUnit getUnit() { return _unit; }
	public void setUnit(TemplateUnit unit) { _unit = unit; }
	public List<ConfigProperty> getProperties() { return _properties; }
	public List<ConfigAttribute> getAttributes() { return _attributes; }

	/** @return the value with every ${name} of the map replaced by its value; other text stays */
	public static String replace(String value, Map<String, ?> variables) {
		// With nothing to substitute, null or text without "${" comes back as the same reference;
		// for example, "evb::RU" is returned untouched.
		if (value == null || !value.contains("${")) return value;
		// Entries with a null value are skipped, so their placeholders stay: "${H}:${P}" with H=a
		// and P=null gives "a:${P}". Other values go in through toString, so an Integer 3 becomes
		// "3".
		for (Map.Entry<String, ?> v : variables.entrySet())
			if (v.getValue() != null) value = value.replace("${" + v.getKey() + "}", v.getValue().toString());
		return value;
	}

	public static void replace(List<ConfigProperty> properties, Map<String, ?> variables) {
		for (ConfigProperty p : properties) {
			p.setValue(replace(p.getValue(), variables));
			// Recurses into the child properties so that nested values are resolved too.
			replace(p.getChildrenProperties(), variables);
		}
	}

	/** replaces the variables in the values of this resource */
	public void replaceVariables(Map<String, ?> variables) {
		_name = replace(_name, variables);
		_role = replace(_role, variables);
		replace(_properties, variables);
		// New ConfigAttribute objects replace the list because attribute entries may be shared
		// with a resource made by the copy constructor; building new ones leaves those shared
		// entries untouched.
		List<ConfigAttribute> attributes = new ArrayList<ConfigAttribute>();
		for (ConfigAttribute a : _attributes) attributes.add(new ConfigAttribute(a.getName(), replace(a.getValue(), variables)));
		_attributes = attributes;
	}

	@Override
	public String toString() {
		return _name;
	}
}
