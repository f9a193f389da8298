/*
 * Opens three database connections from the property keys hwcfg.*, rs.* and swt.* (url, user,
 * password) and wraps each in its connector. The global configuration map is built on top of the
 * resource-service connector. openDBConnections must run before the getters, which return null
 * until then; closeDBConnections closes whichever raw connections were opened.
 */
package rcms.utilities.daqconfigurator.configurator;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorOracle;
import rcms.resourceservice.db.RSConnector;
import rcms.resourceservice.db.RSConnectorIF;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMapIF;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.swtemplate.db.SWTemplateConnector;

/**
 * The configurator's database connections, opened from its properties: hardware configuration,
 * resource service (which also holds the global configuration maps) and software templates.
 */
public class DaqConfiguratorConnectionHandler {

	private DBConnectorOracle _hwcfgDB, _rsDB, _swtDB;
	private HWCfgConnector _hwcfg;
	private RSConnectorIF _rs;
	private SWTemplateConnector _swt;
	private DBGlobalConfigurationMapIF _gcm;

	private static DBConnectorOracle connect(PropertyFileReader pfr, String db) throws DBConnectorException {
		// For db rs, this reads rs.url, rs.user and rs.password; a missing key passes null on.
		return new DBConnectorOracle(pfr.get(db + ".url"), pfr.get(db + ".user"), pfr.get(db + ".password"));
	}

	public void openDBConnections(PropertyFileReader pfr) throws DaqConfiguratorException {
		try {
			_hwcfgDB = connect(pfr, "hwcfg");
			_hwcfg = new HWCfgConnector(_hwcfgDB);
			_rsDB = connect(pfr, "rs");
			_rs = new RSConnector(_rsDB);
			// The map needs the resource-service connector, so it is built after _rs and is given
			// the rs.user value.
			_gcm = new DBGlobalConfigurationMap(_rs, pfr.get("rs.user"));
			_swtDB = connect(pfr, "swt");
			_swt = new SWTemplateConnector(_swtDB);
		} catch (DBConnectorException e) {
			// A failure part way leaves the earlier connections open and set; closeDBConnections
			// still closes them because it skips only null ones.
			throw new DaqConfiguratorException("Cannot connect to the databases: " + e.getMessage(), e);
		} catch (HardwareConfigurationException e) {
			throw new DaqConfiguratorException("Cannot connect to the hardware configuration: " + e.getMessage(), e);
		}
	}

	public HWCfgConnector getHWCfgConnector() { return _hwcfg; }
	public RSConnectorIF getRSConnector() { return _rs; }
	public SWTemplateConnector getSWTemplateConnector() { return _swt; }
	public DBGlobalConfigurationMapIF getGcmConnector() { return _gcm; }

	/** closes the connections that are open; errors are ignored */
	public void closeDBConnections() {
		// Each close is tried on its own, so one failure does not stop the others.
		for (DBConnectorOracle db : new DBConnectorOracle[] { _hwcfgDB, _rsDB, _swtDB })
			try {
				if (db != null) db.closeConnection();
			} catch (DBConnectorException e) {
				// closing errors are ignored
			}
	}
}
