package rcms.utilities.hwcfg.fillertools;

/**
 * The ways FED builders are assigned to readout units when a DAQ partition set is built.
 */
public class RoutingOptimizerFactory {

	public enum Implementation {
		/** FED builders in id order to the readout-unit hosts in name order */
		IN_ORDER;

		/**
		 * This is the only implementation, so it is also the default.
		 */
		public static Implementation getDefault() {
			return IN_ORDER;
		}
	}
}
