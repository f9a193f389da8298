package rcms.utilities.hwcfg.dp;

import java.util.Map;

/**
 * A unit of a DAQ partition that runs on one host and is configured by its parameters.
 */
public interface DAQUnitIF {

	String getRole();

	/**
	 * RU and DPGenericHost both take this name from their Host.
	 */
	String getHostName();

	Map<String, Object> getParameters();
}
