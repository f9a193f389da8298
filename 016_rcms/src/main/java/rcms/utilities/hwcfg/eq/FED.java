package rcms.utilities.hwcfg.eq;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A front-end driver: its place in the detector (TTC partition, host, rack, crate, slot), its data
 * link (FRL input) and its status link (FMM input), and the FEDs it depends on or that depend on it.
 */
public class FED {

	private long _fedId;
	private String _name;
	private String _description;
	private boolean _isEFED;
	private Host _fedHost;
	private String _fedRack;
	private String _fedCrate;
	private Integer _fedSlot;
	private Integer _fedIO;
	private Integer _srcId;
	private TTCPartition _ttcp;
	private FRL _frl;
	private FMM _fmm;
	private Integer _frlIO;
	/**
	 * A plain int, unlike the FRL input, so it holds whatever value was given even when there is
	 * no FMM.
	 */
	private int _fmmIO;
	private Set<FED> _dependentFEDs = new LinkedHashSet<FED>();
	private Set<FED> _mainFEDs = new LinkedHashSet<FED>();

	public FED(Long fedId, String name, String description, boolean isEFED, Host fedHost, String fedRack, String fedCrate,
			Integer fedSlot, Integer fedIO, Integer srcId, TTCPartition ttcp, FRL frl, FMM fmm, Integer frlIO, int fmmIO) {
		// fedId is unboxed here, so it must not be null.
		_fedId = fedId;
		_name = name;
		_description = description;
		_isEFED = isEFED;
		_fedHost = fedHost;
		_fedRack = fedRack;
		_fedCrate = fedCrate;
		_fedSlot = fedSlot;
		_fedIO = fedIO;
		_srcId = srcId;
		_ttcp = ttcp;
		_frl = frl;
		_fmm = fmm;
		_frlIO = frlIO;
		_fmmIO = fmmIO;
	}

	public long getId() { return _fedId; }
	public String getName() { return _name; }
	public String getDescription() { return _description; }
	public boolean isEFED() { return _isEFED; }
	public Host getFEDHost() { return _fedHost; }
	public String getFEDRack() { return _fedRack; }
	public String getFEDCrate() { return _fedCrate; }
	public Integer getFEDSlot() { return _fedSlot; }
	public Integer getFEDIO() { return _fedIO; }
	public Integer getSrcId() { return _srcId; }
	public TTCPartition getTTCPartition() { return _ttcp; }
	public FRL getFRL() { return _frl; }
	public Integer getFRLIO() { return _frlIO; }
	public FMM getFMM() { return _fmm; }
	public int getFMMIO() { return _fmmIO; }
	public Set<FED> getDependentFEDs() { return _dependentFEDs; }

	/** a FED sends data when it is connected to an FRL */
	public boolean hasSLINK() { return _frl != null; }

	/** a FED sends its status when it is connected to an FMM */
	public boolean hasTTS() { return _fmm != null; }

	/**
	 * Sets only the FED side; the FRL records the link itself through FRL.addFED.
	 */
	public void setFRLLink(FRL frl, int frlIO) {
		_frl = frl;
		_frlIO = frlIO;
	}

	public void setFMMLink(FMM fmm, int fmmIO) {
		_fmm = fmm;
		_fmmIO = fmmIO;
	}

	/**
	 * Kept in a set, so adding a FED again has no effect and the first-add order stays.
	 */
	public void addDependentFED(FED fed) { _dependentFEDs.add(fed); }

	public void addMainFED(FED fed) { _mainFEDs.add(fed); }

	@Override
	public String toString() {
		// The FRL and FMM parts are left out when the FED has no such link, e.g. "FED: ID=5,
		// srcId=5, name=X, ttcp=null, FRL 12/0".
		return "FED: ID=" + _fedId + ", srcId=" + _srcId + ", name=" + _name + ", ttcp=" + (_ttcp == null ? null : _ttcp.getName())
				+ (_frl == null ? "" : ", FRL " + _frl.getId() + "/" + _frlIO) + (_fmm == null ? "" : ", FMM " + _fmm.getId() + "/" + _fmmIO);
	}
}
