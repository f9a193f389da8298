package rcms.utilities.hwcfg.fb;

/**
 * A FED-builder input: one FRL feeding a FED builder, with the mask of the FRL links it reads
 * (null: the FRL's default mask).
 */
public class FBI implements Comparable<FBI> {

	private long _id;
	private FEDBuilder _fb;
	private long _frlId;
	/**
	 * A null mask means the FRL's default. It is written to the database as SQL NULL and read back
	 * as null.
	 */
	private Integer _frlInputEnableMask;

	public FBI(long id, FEDBuilder fb, long frlId, Integer frlInputEnableMask) {
		_id = id;
		_fb = fb;
		_frlId = frlId;
		_frlInputEnableMask = frlInputEnableMask;
	}

	public long getId() { return _id; }
	public FEDBuilder getFEDBuilder() { return _fb; }
	public long getFRLId() { return _frlId; }
	public Integer getFRLInputEnableMask() { return _frlInputEnableMask; }

	@Override
	public int compareTo(FBI o2) {
		// Only the id is compared, so FBIs of different FED builders that share an id compare
		// equal.
		return Long.compare(_id, o2.getId());
	}
}
