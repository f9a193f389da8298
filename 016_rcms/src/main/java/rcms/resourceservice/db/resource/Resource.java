/*
 * Describes one configured resource: name, URI, qualified type, role, a list of properties and a
 * list of attributes. The setters for URI, type, properties and attributes check their input and
 * throw ResourceException, while the name and role setters accept anything. The copy constructor
 * gives subclasses such as GenericResource a copy with its own property objects, made by
 * ConfigProperty's copy constructor.
 */
package rcms.resourceservice.db.resource;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import rcms.resourceservice.db.resource.config.ConfigAttribute;
import rcms.resourceservice.db.resource.config.ConfigProperty;

/**
 * A resource of a run-control configuration: a named thing at a URI, of a qualified resource type,
 * with typed properties and attributes. Resources are compared by identity.
 */
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private URI _uri;
	private String _qualifiedResourceType;
	private String _role;
	private List<ConfigProperty> _properties = new ArrayList<ConfigProperty>();
	private List<ConfigAttribute> _attributes = new ArrayList<ConfigAttribute>();

	public Resource() {
	}

	/** copy with copies of the properties */
	public Resource(Resource r) throws ResourceException {
		if (r == null) throw new ResourceException("Cannot copy a null resource");
		_name = r._name;
		_uri = r._uri;
		_qualifiedResourceType = r._qualifiedResourceType;
		_role = r._role;
		// Properties are copied one by one, whereas attributes are shared: the new list holds the
		// same ConfigAttribute objects.
		for (ConfigProperty p : r._properties) _properties.add(new ConfigProperty(p));
		_attributes.addAll(r._attributes);
	}

	public String getName() { return _name; }
	public void setName(String name) { _name = name; }
	public URI getURI() { return _uri; }
	public String getQualifiedResourceType() { return _qualifiedResourceType; }
	public String getRole() { return _role; }
	public void setRole(String role) { _role = role; }
	public List<ConfigProperty> getProperties() { return _properties; }
	public int getNumAttributes() { return _attributes.size(); }
	public ConfigAttribute getAttributeAt(int i) { return _attributes.get(i); }
	public List<ConfigAttribute> getAttributes() { return _attributes; }

	/** @return the host of the URI, or null without URI */
	public String getHostName() { return getURI() == null ? null : getURI().getHost(); }

	public void setURI(URI uri) throws ResourceException {
		if (uri != null && uri.getHost() == null) throw new ResourceException("URI without host: " + uri);
		_uri = uri;
	}

	public void setQualifiedResourceType(String type) throws ResourceException {
		// Null and "" are both refused; the error message uses the name, which may still be null
		// here.
		if (type == null || type.equals("")) throw new ResourceException("Empty qualified resource type for " + _name);
		_qualifiedResourceType = type;
	}

	public void addProperty(ConfigProperty property) throws ResourceException {
		if (property == null) throw new ResourceException("Cannot add a null property to " + _name);
		_properties.add(property);
	}

	public void addProperties(List<ConfigProperty> properties) throws ResourceException {
		for (ConfigProperty p : properties) addProperty(p);
	}

	/**
	 * Starts a fresh list before adding, so a null element throws with the old properties gone and
	 * only the elements before it kept.
	 */
	public void setProperties(List<ConfigProperty> properties) throws ResourceException {
		_properties = new ArrayList<ConfigProperty>();
		addProperties(properties);
	}

	public void addAttributes(List<ConfigAttribute> attributes) throws ResourceException {
		for (ConfigAttribute a : attributes) {
			if (a == null) throw new ResourceException("Cannot add a null attribute to " + _name);
			_attributes.add(a);
		}
	}

	@Override
	public String toString() {
		return _name;
	}
}
