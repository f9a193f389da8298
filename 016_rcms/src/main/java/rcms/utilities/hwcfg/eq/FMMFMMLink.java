/*
 * Describes an FMM cascade link by source and target FMM ids and inputs/outputs, holding ids
 * rather than FMM objects, and orders links by their target end.
 */
package rcms.utilities.hwcfg.eq;

/**
 * A link from an output of one FMM to an input of another (cascade).
 */
public class FMMFMMLink implements Comparable<FMMFMMLink> {

	private long _sourceFMMId;
	private int _sourceFMMIO;
	private long _targetFMMId;
	private int _targetFMMIO;

	public FMMFMMLink(long sourceFMMId, int sourceFMMIO, long targetFMMId, int targetFMMIO) {
		_sourceFMMId = sourceFMMId;
		_sourceFMMIO = sourceFMMIO;
		_targetFMMId = targetFMMId;
		_targetFMMIO = targetFMMIO;
	}

	public long getSourceFMMId() { return _sourceFMMId; }
	public int getSourceFMMIO() { return _sourceFMMIO; }
	public long getTargetFMMId() { return _targetFMMId; }
	public int getTargetFMMIO() { return _targetFMMIO; }

	@Override
	public String toString() {
		return "FMMFMMLink: source FMMId/IO=" + _sourceFMMId + "/" + _sourceFMMIO + ", target FMMId/IO=" + _targetFMMId + "/" + _targetFMMIO;
	}

	@Override
	public int compareTo(FMMFMMLink o2) {
		// Sorts by target FMM id, then by target input. Source fields are ignored, so two links
		// into the same target input compare equal even if their sources differ.
		int rc = Long.compare(_targetFMMId, o2.getTargetFMMId());
		return rc != 0 ? rc : Integer.compare(_targetFMMIO, o2.getTargetFMMIO());
	}
}
