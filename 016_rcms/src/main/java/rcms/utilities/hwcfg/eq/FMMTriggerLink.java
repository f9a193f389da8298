package rcms.utilities.hwcfg.eq;

/**
 * A class defining the properties of a link between a FMMIO
 * and a Trigger 
 */
public class FMMTriggerLink implements Comparable<FMMTriggerLink>{
	
	private long _fmmId;
	private int _fmmIO;
	private long _triggerId;
	private int _triggerIO;

	public FMMTriggerLink( long fmmId, int fmmIO, long triggerId, int triggerIO ){
		_fmmId = fmmId;
		_fmmIO = fmmIO;
		_triggerId = triggerId;
		_triggerIO = triggerIO;
	}
	
	/**
	 * @return the internal ID of the FMM
	 */
	public long getFMMId(){
		return _fmmId;
	}
	
	/**
	 * @return the FMM input by which a signal goes to Trigger output <code>getTriggerIO()</code>
	 */
	public int getFMMIO(){
		return _fmmIO;
	}
	
	/**
	 * @return the internal ID of the Trigger
	 */
	public long getTriggerId(){
		return _triggerId;
	}

	/**
	 * @return the Trigger output from which a signal goes to FMM input <code>getFMMIO()</code>
	 */
	public int getTriggerIO(){
		return _triggerIO;
	}
	
	@Override
	public String toString(){
		return "FMMTriggerLink: " 
		+ "FMMId/IO=" + _fmmId + "/" + _fmmIO
		+ ", TriggerId/IO=" + _triggerId + "/" + _triggerIO;
	}
	
	/**
	 * Ordering uses the FMM id, then the FMM input. The trigger side is ignored, so links that
	 * differ only in trigger id or output compare equal.
	 */
	@Override
	public int compareTo(FMMTriggerLink o2) {
		int rc = new Long(_fmmId).compareTo(o2.getFMMId());
		if( rc != 0 ){
			return rc;
		}
		return new Integer(_fmmIO).compareTo(o2.getFMMIO());
	}

	
}
