package rcms.resourceservice.db;

import java.util.List;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.resource.config.ConfigProperty;

/**
 * Access to the resource service: a tree of directories, each holding at most one configuration
 * (a group tree) with its configuration properties.
 */
public interface RSConnectorIF {

	/** @return the directory at the path, created with its missing parents for the user */
	Directory makeDirectory(String user, String fullPath) throws DBConnectorException;

	/** @return the directory at the path, or null */
	Directory getDirectory(String user, String fullPath) throws DBConnectorException;

	/** @return the sub directories of the directory (null: of the root), by name */
	List<Directory> getSubDirectories(Directory directory) throws DBConnectorException;

	/** stores the group as the full configuration of its directory */
	boolean addFullConfiguration(Group group, String name) throws DBConnectorException;

	/** stores the group, whose executives carry their XDAQ XML, as light configuration of its directory */
	boolean addLightConfiguration(Group group, String name) throws DBConnectorException;

	/** @return the configuration stored in the directory */
	Group retrieveGroup(Directory directory) throws DBConnectorException;

	/** @return the top group of the configuration stored in the directory */
	Group retrieveLightRootGroup(Directory directory) throws DBConnectorException;

	/**
	 * Replaces the properties of the directory, keeping list order; null only removes them.
	 */
	void addConfigProperties(Directory directory, List<ConfigProperty> properties) throws DBConnectorException;

	List<ConfigProperty> getConfigProperties(Directory directory) throws DBConnectorException;

	/** removes the configuration of the directory, its properties and the directory */
	void deleteConfiguration(Directory directory) throws DBConnectorException;

	/**
	 * Closes the connection of the underlying DB connector.
	 */
	void closeConnection() throws DBConnectorException;
}
