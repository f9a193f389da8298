package rcms.utilities.daqconfigurator.gui.daqconfigurator;

/**
 * Properties a built DAQ partition set records about how it was built, under their names.
 */
public enum DPSetProperty {
	/**
	 * Properties are stored under name(), so renaming a constant changes the stored key.
	 */
	BLACKLIST_SETUP, BLACKLIST_VERSION, MAIN_RCMS_HOST, MAX_BUS, ROUTING_OPTIMIZER_IMPLEMENTATION
}
