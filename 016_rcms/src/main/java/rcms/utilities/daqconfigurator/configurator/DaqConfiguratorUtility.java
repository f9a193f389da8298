package rcms.utilities.daqconfigurator.configurator;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the configurator.
 */
public class DaqConfiguratorUtility {

	/** @return the host names of the lines of a host list: trimmed, without empty and # comment lines */
	public static List<String> getHostnames(List<String> lines) {
		List<String> hosts = new ArrayList<String>();
		for (String line : lines) {
			// Trimmed first, so indented comments and lines of spaces are dropped. Text after an
			// inline # stays in the host name.
			line = line.trim();
			if (!line.equals("") && !line.startsWith("#")) hosts.add(line);
		}
		return hosts;
	}
}
