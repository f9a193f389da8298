package rcms.utilities.hwcfg.msk;

import java.util.HashSet;
import java.util.Set;

/**
 * The FEDs masked out of a DAQ partition, by FED id: masked from the status (TTS) tree or from the
 * data (S-link) path. A new mask set masks nothing.
 */
public class MaskSet {

	/**
	 * The two sets are independent of each other. A FED id absent from a set is not masked in that
	 * sense.
	 */
	private Set<Long> _ttsMasked = new HashSet<Long>();
	private Set<Long> _slinkMasked = new HashSet<Long>();

	public boolean isTTSMasked(long fedId) { return _ttsMasked.contains(fedId); }

	public boolean isSLINKMasked(long fedId) { return _slinkMasked.contains(fedId); }
}
