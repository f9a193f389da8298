/*
 * Holds one FED's attributes in final fields set once by the constructor. Only the id has a
 * getter, and toString reports every field. ttsSourceId, groupId and slotNr are boxed, so they may
 * be null, which toString prints as "null".
 */
package rcms.utilities.hwcfg.dp;

/**
 * Immutable description of a FED as handed out to callers of the hardware configuration.
 */
public class FEDInfo {

	private final long _id;
	private final String _name;
	private final String _description;
	private final boolean _enabled;
	private final String _fedType;
	private final String _cmsId;
	private final String _shellName;
	private final Integer _ttsSourceId;
	private final Integer _groupId;
	private final Integer _slotNr;
	private final boolean _vmeConfFlag;
	private final boolean _vmeUnconfFlag;
	private final boolean _vmeCtrlFlag;
	private final boolean _vmeCustomFlag;

	public FEDInfo(long id, String name, String description, boolean enabled, String fedType, String cmsId, String shellName,
			Integer ttsSourceId, Integer groupId, Integer slotNr, boolean vmeConfFlag, boolean vmeUnconfFlag, boolean vmeCtrlFlag,
			boolean vmeCustomFlag) {
		_id = id;
		_name = name;
		_description = description;
		_enabled = enabled;
		_fedType = fedType;
		_cmsId = cmsId;
		_shellName = shellName;
		_ttsSourceId = ttsSourceId;
		_groupId = groupId;
		_slotNr = slotNr;
		_vmeConfFlag = vmeConfFlag;
		_vmeUnconfFlag = vmeUnconfFlag;
		_vmeCtrlFlag = vmeCtrlFlag;
		_vmeCustomFlag = vmeCustomFlag;
	}

	public long getId() { return _id; }

	@Override
	public String toString() {
		// The four VME flags print as a bare comma-separated list in constructor order (conf,
		// unconf, ctrl, custom), e.g. "flags=true,false,false,true".
		return "FED " + _id + " " + _name + " (" + _description + ") enabled=" + _enabled + " type=" + _fedType + " cmsId=" + _cmsId
				+ " shell=" + _shellName + " ttsSourceId=" + _ttsSourceId + " group=" + _groupId + " slot=" + _slotNr + " flags="
				+ _vmeConfFlag + "," + _vmeUnconfFlag + "," + _vmeCtrlFlag + "," + _vmeCustomFlag;
	}
}
