/*
 * Reads and writes global configuration maps through the resource-service connector, under the
 * user given at construction. A path whose directory is missing, or is not linked to a
 * configuration, reads as no map. Storing a map makes its directory, attaches it to the map's
 * group and saves the group as a full configuration.
 */
package rcms.utilities.globalconfigurationmap;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.GroupException;
import rcms.resourceservice.db.RSConnectorIF;

/**
 * Global configuration maps kept in the resource service, each as the configuration named
 * {@link ConfigurationMap#CONFIGURATION_NAME} of its directory.
 */
public class DBGlobalConfigurationMap implements DBGlobalConfigurationMapIF {

	private RSConnectorIF _rs;
	private String _user;

	public DBGlobalConfigurationMap(RSConnectorIF rs, String user) {
		_rs = rs;
		_user = user;
	}

	public RSConnectorIF getRSConnector() { return _rs; }

	public ConfigurationMap getGlobalConfigurationMap(String fullPath) throws DBConnectorException {
		Directory dir = _rs.getDirectory(_user, fullPath);
		// The caller receives null, so it can start a new map for the path.
		if (dir == null || !dir.isLinkedToConfiguration()) return null;
		return new ConfigurationMap(fullPath, _rs.retrieveGroup(dir));
	}

	public void addGlobalConfigurationMap(ConfigurationMap map, String comment) throws DBConnectorException {
		Group group = map.getGroup();
		try {
			group.setDirectory(_rs.makeDirectory(_user, map.getFullPath()));
		} catch (GroupException e) {
			throw new DBConnectorException("Cannot store map " + map.getFullPath(), e);
		}
		// A false return from the store becomes an exception.
		if (!_rs.addFullConfiguration(group, ConfigurationMap.CONFIGURATION_NAME))
			throw new DBConnectorException("Cannot store map " + map.getFullPath());
	}

	public void closeConnection() throws DBConnectorException {
		_rs.closeConnection();
	}
}
