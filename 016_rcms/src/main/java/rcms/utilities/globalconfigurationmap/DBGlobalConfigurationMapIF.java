package rcms.utilities.globalconfigurationmap;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.RSConnectorIF;

/**
 * Storage of global configuration maps.
 */
public interface DBGlobalConfigurationMapIF {

	/** @return the map stored at the directory path, or null */
	ConfigurationMap getGlobalConfigurationMap(String fullPath) throws DBConnectorException;

	/** stores the map at its directory path, replacing the one there */
	void addGlobalConfigurationMap(ConfigurationMap map, String comment) throws DBConnectorException;

	/**
	 * The resource-service connector the maps are kept in.
	 */
	RSConnectorIF getRSConnector();

	void closeConnection() throws DBConnectorException;
}
