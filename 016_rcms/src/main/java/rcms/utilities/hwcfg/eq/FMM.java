package rcms.utilities.hwcfg.eq;

import java.util.Map;

import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.common.MyHashMap;

/**
 * A class defining a FMM
 */
public class FMM implements Comparable<FMM> {
	
	private FMMCrate _fmmcrate = null;
	/**
	 * At most one FED per FMM input; addFED enforces this.
	 */
	private MyHashMap<Integer,FED> _feds = new MyHashMap<Integer,FED>(); // key: ioIndex, value: FED
	private long _fmmId;
	private int _geoSlot;
	private boolean _dual;
	
	public FMM( long fmmId, int geoSlot, boolean dual, FMMCrate fmmcrate ){
		_fmmId = fmmId;
		_geoSlot = geoSlot;
		_dual = dual;
		_fmmcrate = fmmcrate;
	}
	
	/**
	 * Add a connected FED
	 * @param ioIndex FMM input the FED is connected to
	 * @param fed FED object that is connected to the FMM
	 * @throws HardwareConfigurationException if a FED is already connected to that input
	 */
	public void addFED( int ioIndex, FED fed ) throws HardwareConfigurationException{
		// A second FED on an occupied input is rejected instead of replacing the first.
		if( _feds.containsKey( ioIndex ) ){
			throw new HardwareConfigurationException( "There is already a FED connected to FMM io " + ioIndex );
		}
		_feds.put( ioIndex, fed );
	}
	
	public long getId(){
		return _fmmId;
	}
	
	public int getGeoSlot(){
		return _geoSlot;
	}
	
	public boolean getDual(){
		return _dual;
	}
	
	/**
	 * @return the FMM crate to which this FMM is plugged into
	 */
	public FMMCrate getFMMCrate(){
		return _fmmcrate;
	}
	
	/**
	 * @return A map of <i>integer index</i>, <i>FED object</i> pairs
	 */
	public Map<Integer,FED> getFEDs(){
		// This is the internal map itself, so puts made through it bypass the duplicate check in
		// addFED.
		return _feds;
	}
	
	/**
	 * @param ioIndex FMM input index
	 * @return the FED object that is plugged into that FMM input <code>ioIndex</code>
	 */
	public FED getFEDByIO( int ioIndex ){
		// An input with nothing connected yields null.
		if( !_feds.containsKey(ioIndex) ){
			return null;
		}
		return (FED) _feds.get(ioIndex);
	}
	
	/**
	 * @return a human-readable string listing all properties of this object
	 */
	@Override
	public String toString(){
		return "FMM: ID=" + _fmmId + ", geoslot" + _geoSlot + ", dual=" + _dual;
	}

	/**
	 * Ordering uses only the geo slot. FMMs in different crates with the same slot compare equal.
	 * Within one crate, slots are unique because the crate keys its FMMs by slot.
	 */
	@Override
	public int compareTo(FMM o2) {
		return (new Integer(_geoSlot)).compareTo(o2.getGeoSlot());
	}

}
