/*
 * Holds one resource-service directory row as the connector reads it, including whether and how a
 * configuration is linked to it; it is Serializable so it travels inside a saved group tree.
 */
package rcms.resourceservice.db;

import java.io.Serializable;
import java.util.Date;

/**
 * A directory of the resource service. A directory that holds a configuration is linked to a full
 * or a light configuration.
 */
public class Directory implements Serializable {

	private static final long serialVersionUID = 1L;
	private int _id;
	private String _name;
	/**
	 * Set by the connector from the parent's path: "/" for the root, "/a/b" below it.
	 */
	private String _fullPath;
	private Date _creationDate;
	private Date _modificationDate;
	/**
	 * The connector sets at most one of the two link flags true; both false means the directory
	 * holds no configuration.
	 */
	private boolean _linkedToFullConfiguration;
	private boolean _linkedToLightConfiguration;
	private String _configurationName;
	private String _owner;

	public int getId() { return _id; }
	public void setId(int id) { _id = id; }
	public String getName() { return _name; }
	public void setName(String name) { _name = name; }
	public String getFullPath() { return _fullPath; }
	public void setFullPath(String fullPath) { _fullPath = fullPath; }
	public void setCreationDate(Date creationDate) { _creationDate = creationDate; }
	public void setModificationDate(Date modificationDate) { _modificationDate = modificationDate; }
	public boolean isLinkedToFullConfiguration() { return _linkedToFullConfiguration; }
	public void setLinkedToFullConfiguration(boolean linked) { _linkedToFullConfiguration = linked; }
	public boolean isLinkedToLightConfiguration() { return _linkedToLightConfiguration; }
	public void setLinkedToLightConfiguration(boolean linked) { _linkedToLightConfiguration = linked; }

	/** @return the name of the configuration the directory holds, or null */
	public String getConfigurationName() { return _configurationName; }
	public void setConfigurationName(String name) { _configurationName = name; }

	public String getOwner() { return _owner; }
	public void setOwner(String owner) { _owner = owner; }

	/**
	 * True when either flag is set, which matches whether a configuration row was found or saved.
	 */
	public boolean isLinkedToConfiguration() { return _linkedToFullConfiguration || _linkedToLightConfiguration; }

	/**
	 * The display form is the bare name, not the full path.
	 */
	@Override
	public String toString() {
		return _name;
	}
}
