package rcms.utilities.hwcfg.dp;

import java.util.Map;

/**
 * A part of a DAQ unit (e.g. one FRL of an FRL crate) with its parameters.
 */
public interface DAQSubUnitIF {

	/**
	 * Maps parameter names to values of any type.
	 */
	Map<String, Object> getParameters();
}
