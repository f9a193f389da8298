/*
 * Records which FMM input carries an FRL crate's back-pressure signal, and orders these signals by
 * that input.
 */
package rcms.utilities.hwcfg.eq;

/**
 * The back-pressure signal of an FRL crate merged onto an FMM input.
 */
public class DAQBackPressureSignal implements Comparable<DAQBackPressureSignal> {

	private FRLCrate _frlcrate;
	private FMM _fmm;
	private int _fmmIO;

	public DAQBackPressureSignal(FRLCrate frlcrate, FMM fmm, int fmmIO) {
		_frlcrate = frlcrate;
		_fmm = fmm;
		_fmmIO = fmmIO;
	}

	public FRLCrate getFRLCrate() { return _frlcrate; }
	public FMM getFMM() { return _fmm; }
	public int getFMMIO() { return _fmmIO; }

	@Override
	public String toString() {
		return "DAQBackPressureSignal: FRLCrate=" + _frlcrate.getId() + " -> FMMId/IO=" + _fmm.getId() + "/" + _fmmIO;
	}

	@Override
	public int compareTo(DAQBackPressureSignal o2) {
		// Orders by FMM id, then by input. The FRL crate is ignored, so two signals on the same
		// FMM input compare equal, and a sorted set would keep only one of them.
		int rc = Long.compare(_fmm.getId(), o2.getFMM().getId());
		return rc != 0 ? rc : Integer.compare(_fmmIO, o2.getFMMIO());
	}
}
