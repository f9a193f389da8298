/*
 * Models an FRL crate controlled by one host, keeping its FRLs in insertion order keyed by geo
 * slot. addOrRetrieveFRL lets callers build the crate without duplicate slots, and crates sort by
 * host name.
 */
package rcms.utilities.hwcfg.eq;

import java.util.Map;

import rcms.utilities.hwcfg.common.MyHashMap;

/**
 * An FRL crate, controlled by a host, with its FRLs by geo slot.
 */
public class FRLCrate implements Comparable<FRLCrate> {

	private long _frlcrateId;
	private Host _host;
	private String _crateName;
	/**
	 * Uses insertion order, not slot order; iteration follows the order in which FRLs were first
	 * added.
	 */
	private MyHashMap<Integer, FRL> _frls = new MyHashMap<Integer, FRL>(); // key: geo slot

	public FRLCrate(long frlcrateId, Host host) {
		_frlcrateId = frlcrateId;
		_host = host;
	}

	public long getId() { return _frlcrateId; }
	public Host getHost() { return _host; }
	public String getHostName() { return _host.getName(); }
	/**
	 * Null until setCrateName is called, and toString then shows "name=null".
	 */
	public String getCrateName() { return _crateName; }
	public void setCrateName(String crateName) { _crateName = crateName; }
	public Map<Integer, FRL> getFRLs() { return _frls; }
	public FRL getFRLbyGeoSlot(int geoSlot) { return _frls.get(geoSlot); }

	public FRL addOrRetrieveFRL(FRL frl) {
		// If the slot already holds an FRL, that FRL is returned and the argument is discarded, so
		// callers must continue with the returned object.
		return _frls.addOrRetrieveObject(frl.getGeoSlot(), frl);
	}

	@Override
	public String toString() {
		return "FRLCrate: ID=" + _frlcrateId + ", name=" + _crateName + ", hn=" + getHostName();
	}

	@Override
	public int compareTo(FRLCrate o2) {
		// Compares host names only, so two crates on the same host compare equal.
		return getHostName().compareTo(o2.getHostName());
	}
}
