package rcms.utilities.hwcfg.fillertools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Connection parameters of the hardware-configuration database, read from a properties file with
 * the keys hwcfg.url, hwcfg.user and hwcfg.password.
 */
public class DBConnectionParameters {

	private Properties _properties = new Properties();

	/**
	 * @param propertiesFile path of the properties file; a file that cannot be read is reported
	 *          and leaves every parameter null
	 */
	public DBConnectionParameters(String propertiesFile) {
		// try-with-resources closes the stream whether loading succeeds or fails.
		try (InputStream in = new FileInputStream(propertiesFile)) {
			_properties.load(in);
		} catch (IOException e) {
			// The error is printed rather than thrown. Each getter then returns null, just as it
			// does for a key missing from the file.
			System.out.println("Error reading properties file: " + propertiesFile);
		}
	}

	public String getHWCFGURL() { return _properties.getProperty("hwcfg.url"); }
	public String getHWCFGUser() { return _properties.getProperty("hwcfg.user"); }
	public String getHWCFGPassword() { return _properties.getProperty("hwcfg.password"); }
}
