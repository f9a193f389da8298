package rcms.utilities.hwcfg.dp;

/**
 * A named value stored with a DAQ partition.
 */
public class DAQPartitionProperty {

	private String _name;
	private String _value;

	/**
	 * Properties live in a list, so one name may occur more than once.
	 */
	public DAQPartitionProperty(String name, String value) {
		_name = name;
		_value = value;
	}

	public String getName() { return _name; }
	public String getValue() { return _value; }
}
