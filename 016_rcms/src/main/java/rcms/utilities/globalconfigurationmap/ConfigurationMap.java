package rcms.utilities.globalconfigurationmap;

import java.net.URI;

import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.GroupException;
import rcms.resourceservice.db.resource.GenericResource;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;

/**
 * A global configuration map: for each role of a top function manager, the key (a generic resource
 * holding name, role and URI) of the configuration registered for that role. The map is kept in
 * the resource service as a group whose top resource is the map and whose children are the keys.
 */
public class ConfigurationMap {

	public static final String CONFIGURATION_NAME = "GLOBAL_CONFIGURATION_MAP";
	public static final String KEY_TYPE = "rcms.fm.resource.qualifiedresource.ConfigurationKey";

	private String _fullPath;
	private Group _group;

	/** a map loaded from the resource service */
	public ConfigurationMap(String fullPath, Group group) {
		_fullPath = fullPath;
		_group = group;
	}

	/** a new, empty map for the directory path */
	public ConfigurationMap(String fullPath) throws ConfigurationMapException {
		// The map resource is named after the last path segment. Example: "/gcm/main" gives
		// "main".
		_fullPath = fullPath;
		_group = new Group();
		GenericResource map = new GenericResource();
		map.setName(fullPath.substring(fullPath.lastIndexOf('/') + 1));
		try {
			map.setQualifiedResourceType(CONFIGURATION_NAME);
			_group.setThisResource(map);
		} catch (ResourceException e) {
			throw new ConfigurationMapException("Cannot create map " + fullPath, e);
		} catch (GroupException e) {
			throw new ConfigurationMapException("Cannot create map " + fullPath, e);
		}
	}

	public String getFullPath() { return _fullPath; }
	public Group getGroup() { return _group; }

	/** @return the key registered for the role, or null */
	public Resource getConfigurationKeyForRole(String role) {
		for (Resource key : _group.getChildrenResources())
			if (role.equals(key.getRole())) return key;
		return null;
	}

	public void addConfigurationKey(GenericResource key) throws ConfigurationMapException {
		try {
			_group.addChildResource(key);
		} catch (GroupException e) {
			throw new ConfigurationMapException("Cannot add key to map " + _fullPath, e);
		}
	}

	public void removeConfigurationKey(Resource key) {
		_group.getChildrenResources().remove(key);
	}

	/**
	 * @return a key for the configuration whose top function manager has this name, role and URI
	 */
	public static GenericResource generateConfigurationKey(String name, String role, URI uri, Directory gcmDirectory) throws ConfigurationMapException {
		if (role == null || role.equals("") || uri == null)
			throw new ConfigurationMapException("A configuration key needs a role and a URI (role=" + role + ", uri=" + uri + ")");
		GenericResource key = new GenericResource();
		key.setName(name);
		key.setRole(role);
		try {
			key.setURI(uri);
			key.setQualifiedResourceType(KEY_TYPE);
		} catch (ResourceException e) {
			throw new ConfigurationMapException("Cannot make a key for " + uri + " in " + gcmDirectory.getFullPath(), e);
		}
		return key;
	}
}
