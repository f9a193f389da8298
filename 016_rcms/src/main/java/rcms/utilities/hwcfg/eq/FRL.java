package rcms.utilities.hwcfg.eq;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import rcms.utilities.hwcfg.HardwareConfigurationException;

/**
 * A front-end readout link card in an FRL crate, with the FEDs on its inputs (links) and its NICs.
 */
public class FRL implements Comparable<FRL> {

	private EquipmentSet _eqset;
	private long _frlId;
	private int _geoSlot;
	private String _frlMode;
	private FRLCrate _frlcrate;
	/**
	 * A TreeMap, so links iterate in ascending order.
	 */
	private Map<Integer, FED> _feds = new TreeMap<Integer, FED>(); // key: link
	private Map<Long, NIC> _nics = new TreeMap<Long, NIC>();
	private Map<String, Object> _parameters = new LinkedHashMap<String, Object>();

	public FRL(EquipmentSet eqset, long frlId, int geoSlot, String frlMode, FRLCrate frlcrate) {
		_eqset = eqset;
		_frlId = frlId;
		_geoSlot = geoSlot;
		_frlMode = frlMode;
		_frlcrate = frlcrate;
	}

	public long getId() { return _frlId; }
	public int getGeoSlot() { return _geoSlot; }
	public String getFRLMode() { return _frlMode; }
	public FRLCrate getFRLCrate() { return _frlcrate; }
	public Map<Integer, FED> getFEDs() { return _feds; }
	public FED getFEDByLink(int link) { return _feds.get(link); }
	public Collection<NIC> getNICs() { return _nics.values(); }
	public Map<String, Object> getParameters() { return _parameters; }

	/** connects a FED to a link; a link takes one FED */
	public void addFED(int link, FED fed) throws HardwareConfigurationException {
		// Compared by identity: adding the same FED to its link again is accepted, while a
		// different FED on a taken link throws.
		if (_feds.containsKey(link) && _feds.get(link) != fed)
			throw new HardwareConfigurationException("There is already a FED connected to FRL " + _frlId + " link " + link);
		_feds.put(link, fed);
	}

	/** @return the input enable mask with a bit set for each link that has a FED */
	public int getDefaultInputEnableMask() {
		int mask = 0;
		// Sets bit n for link n, e.g. FEDs on links 0 and 3 give 0b1001 = 9.
		for (Integer link : _feds.keySet()) mask |= 1 << link;
		return mask;
	}

	/** same as {@link Host#addOrRetrieveNIC(NIC)} */
	public NIC addOrRetrieveNIC(NIC nic) throws HardwareConfigurationException {
		return NIC.addOrRetrieve(_nics, _eqset, nic);
	}

	/** @return the NIC with this device name, or null */
	public NIC getNICbyDeviceName(String deviceName) {
		return NIC.byDeviceName(_nics.values(), deviceName);
	}

	public DNSName getDNSNameByNetworkRole(String role) throws HardwareConfigurationException {
		return NIC.byNetworkRole(_nics.values(), role, "FRL " + _frlId);
	}

	@Override
	public String toString() {
		// The text ends with a newline.
		return "FRL: ID=" + _frlId + ", geoslot=" + _geoSlot + ", mode=" + _frlMode + "\n";
	}

	/** Ordering by geo slot, then id. */
	@Override
	public int compareTo(FRL o2) {
		// Orders by geo slot, with the id breaking ties between FRLs on the same slot.
		int rc = Integer.compare(_geoSlot, o2.getGeoSlot());
		return rc != 0 ? rc : Long.compare(_frlId, o2.getId());
	}
}
