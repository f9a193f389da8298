package rcms.utilities.hwcfg.fb;

import java.util.Map;
import java.util.TreeMap;

/**
 * A FED builder: the FRLs (through their FBIs) whose data one RU assembles.
 */
public class FEDBuilder {

	private long _id;
	private String _name;
	private Map<Long, FBI> _fbis = new TreeMap<Long, FBI>();

	public FEDBuilder(long id, String name) {
		_id = id;
		_name = name;
	}

	public long getId() { return _id; }
	public String getName() { return _name; }
	public Map<Long, FBI> getFBIs() { return _fbis; }

	public FBI addFBI(long frlId, Integer frlInputEnableMask) {
		// The new id is the current count. The first FBI gets 0 and the third gets 2.
		FBI fbi = new FBI(_fbis.size(), this, frlId, frlInputEnableMask);
		_fbis.put(fbi.getId(), fbi);
		return fbi;
	}
}
