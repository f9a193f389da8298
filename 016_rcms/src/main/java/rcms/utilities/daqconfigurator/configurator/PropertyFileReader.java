package rcms.utilities.daqconfigurator.configurator;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The configurator's connection properties: hwcfg.*, rs.*, swt.* (url, user, password of the
 * hardware-configuration, resource-service and software-template databases), gcm.conf (global
 * configuration map path and role, "path:role") and blacklist.* (host, port, sid, user, password,
 * type ORACLE or MYSQL).
 */
public class PropertyFileReader {

	public static final String CONFIGURATOR_PROPERTIES_FILE = "configurator.properties";

	private Properties _properties = new Properties();

	public void loadConnectionProperties(String file) throws DaqConfiguratorException {
		try (InputStream in = new FileInputStream(file)) {
			// Loading again adds keys and overrides those already read.
			_properties.load(in);
		} catch (IOException e) {
			throw new DaqConfiguratorException("Cannot read properties file " + file, e);
		}
	}

	public String get(String key) { return _properties.getProperty(key); }

	public String getGcmConf() { return get("gcm.conf"); }
	public String getBlkLstDbHostname() { return get("blacklist.host"); }
	public String getBlkLstDbPort() { return get("blacklist.port"); }
	public String getBlkLstDbSid() { return get("blacklist.sid"); }
	public String getBlkLstDbLoginName() { return get("blacklist.user"); }
	public String getBlkLstDbPassword() { return get("blacklist.password"); }
	public String getBlkLstDbType() { return get("blacklist.type"); }
}
