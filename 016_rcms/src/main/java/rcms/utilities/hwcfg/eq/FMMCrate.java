package rcms.utilities.hwcfg.eq;

import java.util.Map;

import rcms.utilities.hwcfg.common.MyHashMap;

/**
 * A class defining the properties of an FMM Crate
 */
public class FMMCrate implements Comparable<FMMCrate> {

    private long _fmmcrate_id;
    private Host _host;
    /**
     * Keyed by geo slot, so one FMM per slot.
     */
    private MyHashMap<Integer,FMM> _fmms = new MyHashMap<Integer,FMM>(); // key FMM geoSlot #
    
	/**
	 * @param fmmcrateId internal id of the FMM crate
	 * @param host Host object to which this FMM crate is plugged into
	 */
    public FMMCrate( long fmmcrateId, Host host ){
    	_fmmcrate_id = fmmcrateId;
    	_host = host;
	}

    /**
     * @param fmm FMM object to be added to this crate
     * @return the FMM object, which is already added to the crate,
     * or the object passed as the argument
     */
    public FMM addOrRetrieveFMM( FMM fmm ){
    	// Callers should continue with the returned object, since it may be an FMM already in that
    	// slot rather than the argument.
    	return _fmms.addOrRetrieveObject( fmm.getGeoSlot(), fmm );
    }
    
    /**
     * @return the internal id of this crate
     */
	public long getId(){
		return _fmmcrate_id;
	}
	
    /**
     * @return the Host object to which this FMM crate is plugged into
     */
    public Host getHost(){
    	return _host;
    }
    
	/**
	 * @return the name of the host to which this crate is connected
	 */
    public String getHostName(){
    	// Requires a non-null host. Trigger.getHostName instead falls back to "".
    	return _host.getName();
    }
    
    /**
     * @return A map of <i>integer geoslot #</i>, <i>FMM object</i> pairs
     */
	public Map<Integer,FMM> getFMMs(){
		return _fmms;
	}
	
	/**
	 * @param geoSlot
	 * @return the FMM object at geoSlot <code>geoSlot</code> in this crate, if any
	 */
	public FMM getFMMbyGeoSlot( int geoSlot ){
		return (FMM) _fmms.get( geoSlot );
	}
	    
    /**
	 * @return a human-readable string listing the id and host name of this crate
	 */
	@Override
	public String toString(){
		return "FMMCrate: ID=" + _fmmcrate_id + ", hn=" + getHostName();
	}

	/**
	 * Ordering uses only the host name. Crates on the same host compare equal, so a TreeSet of
	 * crates keeps only one of them.
	 */
	@Override
	public int compareTo(FMMCrate o2) {
		return getHostName().compareTo( o2.getHostName() );
	}
	
	
}
