package pdb;

import java.util.HashSet;

/**
 * Callback skeleton for PDB files: every hook is a no-op, so a subclass overrides only the records
 * it needs.
 */
public abstract class AbstractPDBparser extends DataFileReader	{
	// Each of these inner classes defines data that needs special treatment
	// and has numerous member fields as in the main text of the PDB file.
	public class AtomicData {
		public void make() {}
		public void blank() {}
		public void setSerial(int sern) {}								// Serial number
		public void setAltLoc(String altId) {}							// Alternative location indicator
		public void setResName(String resName) {}		// 3-Letter code of the residue
		public void setChainId(String chainID) {}						// Chain identifier
		public void setResSeq(int seqNum) {}							// Relative residue serial number
		public void setICode(String iCode) {}							// Code for insertion of residues
		public void setCoord(float x, float y, float z) {}	// Cartesian coordinates of atom (Angstroms)
		public void setOccupancy(float occup) {}							// Occupancy
		public void setTempFactor(float tFactor) {}						// Temperature factor
	}
	/**
	 * Holds the chain and start/stop of one helix, sheet or turn; type is whatever
	 * newSecondaryStructure was given.
	 */
	public class SecondaryStructureData {
		Object type;
		String chainID;
		int start, stop;
		public SecondaryStructureData (Object element) { type = element; }
		public void make() {}
		public void setSerNum(int sern) {}
		public void setChainId(String chainId) { chainID = chainId; }
		public void setStartStop(int start, int stop) { this.start = start; this.stop = stop; }
		public void setClass(int classNo) {}
		public int getStart() { return start; }
		public int getStop() { return stop; }
		// For sheets:
		public void setSheetBond(int sheetId, String otherChainID, int otherStructure) {}
	};

	// Forget any data that is not required,
	// but use the same interface -- to preserve code structure:
	public final SecondaryStructureData forgetSecondaryStructureData
		= new SecondaryStructureData(null);
	/**
	 * Shared sink returned by the default newAtom and newHetatm, so the parser can call setters
	 * without null checks.
	 */
	public final AtomicData forgetAtomicData = new AtomicData();

	// Secondary structure type tags:
	public static final String TYPE_HELIX = "Helix";
	/**
	 * Secondary structure type tags passed to newSecondaryStructure.
	 */
	public static final String TYPE_SHEET = "Sheet";
	public static final String TYPE_TURN  = "Turn";
	// The 6 letter keys for which keywordRecognized() returns true:
	public static HashSet<String> keywordsRecognized = new HashSet<String>();
	static	{
		// Title structure:
      keywordsRecognized.add("HEADER");
      // Keys are exactly 6 characters, padded with trailing spaces where the record name is
      // shorter, so that lineHasKnownKey can compare columns 1-6 directly.
      keywordsRecognized.add("OBSLTE");
      keywordsRecognized.add("TITLE " );
      keywordsRecognized.add("CAVEAT");
      keywordsRecognized.add("COMPND");
      keywordsRecognized.add("SOURCE");
      keywordsRecognized.add("KEYWDS");
      keywordsRecognized.add("EXPDTA");
      keywordsRecognized.add("AUTHOR");
      keywordsRecognized.add("REVDAT");
      keywordsRecognized.add("SPRSDE");
      keywordsRecognized.add("JRNL  " );
      keywordsRecognized.add("REMARK");
		// Primary structure:
      keywordsRecognized.add("DBREF ");
      keywordsRecognized.add("SEQADV");
      keywordsRecognized.add("SEQRES");
      keywordsRecognized.add("FTNOTE");
      keywordsRecognized.add("MODRES");
		// Heterogen:
      keywordsRecognized.add("HET   ");
      keywordsRecognized.add("HETNAM");
      keywordsRecognized.add("HETSYN");
      keywordsRecognized.add("FORMUL");
		// Secondary structure:
      keywordsRecognized.add("HELIX ");
      keywordsRecognized.add("SHEET ");
      keywordsRecognized.add("TURN  ");
		// Connectivity annotation:
      keywordsRecognized.add("SSBOND");
      keywordsRecognized.add("LINK  ");
      keywordsRecognized.add("HYDBND");
      keywordsRecognized.add("SLTBRG");
      keywordsRecognized.add("CISPEP");
		// Miscellaneous features:
      keywordsRecognized.add("SITE  ");
		// Crystallographic and coordinate transformation:
      keywordsRecognized.add("CRYST1");
      keywordsRecognized.add("ORIGX1");
      keywordsRecognized.add("ORIGX2");
      keywordsRecognized.add("ORIGX3");
      keywordsRecognized.add("SCALE1");
      keywordsRecognized.add("SCALE2");
      keywordsRecognized.add("SCALE3");
      keywordsRecognized.add("MTRIX1");
      keywordsRecognized.add("MTRIX2");
      keywordsRecognized.add("MTRIX3");
      keywordsRecognized.add("TVECT1");
      keywordsRecognized.add("TVECT2");
      keywordsRecognized.add("TVECT3");
		// Coordinate records:
      keywordsRecognized.add("MODEL ");
      keywordsRecognized.add("ATOM  ");
      keywordsRecognized.add("HETATM");
      keywordsRecognized.add("SIGATM");
      keywordsRecognized.add("ANISOU");
      keywordsRecognized.add("SIGUIJ");
      keywordsRecognized.add("TER   ");
      keywordsRecognized.add("ENDMDL");
		// Connectivity:
      keywordsRecognized.add("CONECT");
		// Bookkeeping:
      keywordsRecognized.add("MASTER");
      keywordsRecognized.add("END   ");
	}	// static
	/**
	 * Exact match only: a key that is missing its padding, such as "END", is not recognized.
	 */
	public boolean keywordRecognized(String key)	{
		return keywordsRecognized.contains(key);
	}
	public boolean lineHasKnownKey(String line) {
		// Lines shorter than 6 characters, for example a bare "END", are not recognized.
		if (line.length() < 6) return false;
		return keywordRecognized(line.substring(0, 6));
	}
	/**
	 * Called once before any section hooks.
	 */
	public void beginParse() {}
	//-------------------------------------------------------------------------
	// Title:
	public void beginTitleSection() {}
	/**
	 * Title hooks receive the raw field text of each record.
	 */
	public void newHeader(String classesString, String idcode, String depDate) {}
	public void newObslte(String repDate, String oldName, String supName) {}
	public void newTitle(String titleString) {}
	public void newCaveat(String idcode) {}
	public void newCompnd(String compnd) {}
	public void newSource(String source) {}
	public void newKeywds(String keywds) {}
	public void newExpdta(String expData) {}
	public void newAuthor(String authors) {}
	public void newRevdat(String modNumRev) {}
	public void newSprsde(String supersed) {}
	public void newJrnl(String citation) {}
	public void newRemark(String remark) {}
	public void endTitleSection() {}
	//-------------------------------------------------------------------------
	// Primary structure:
	public void beginPrimaryStructureSection() {}
	public void newDbref() {}
	public void newSeqadv() {}
	/**
	 * Starts a new chain in the SEQRES listing; newResidue calls for that chain follow.
	 */
	public void newSeqresChain(String newChain) {}	// after seqresLine
	public void newResidue(String resName) {}
	public void newModres() {}
	public void endPrimaryStructureSection() {}
	//-------------------------------------------------------------------------
	// HET:
	public void beginHeterogenSection() {}
	public void newHet() {}
	public void newHetnam() {}
	public void newHetsyn() {}
	public void newFormul() {}
	public void endHeterogenSection() {}
	//-------------------------------------------------------------------------
	// Secondary structure:
	public void beginSecondaryStructureSection() {}
	/**
	 * Each helix, sheet and turn goes through newSecondaryStructure, so overriding that one method
	 * changes all three.
	 */
	public SecondaryStructureData newHelix() {		// default: newSecondaryStructure(TYPE_HELIX)
		return newSecondaryStructure(TYPE_HELIX); }
	public SecondaryStructureData newSheet() {	// ..(TYPE_SHEET)
		return newSecondaryStructure(TYPE_SHEET);
	}
	public SecondaryStructureData newTurn() {		// ..(TYPE_TURN)
		return newSecondaryStructure(TYPE_TURN);
	}
	// Method defined for constructing sub-class specific data type:
	public SecondaryStructureData newSecondaryStructure(Object type) {
		// The default returns one shared object, so the data is dropped and every structure
		// aliases the same instance.
		return forgetSecondaryStructureData;
	}
	public void endSecondaryStructureSection() {}
	//-------------------------------------------------------------------------
	public void beginConnectivityAnnotationSection() {}
	public void newSSbond() {}
	public void newLink() {}
	public void newHydbnd() {}
	public void newSltbrg() {}
	public void newCispep() {}
	public void endConnectivityAnnotationSection() {}
	//-------------------------------------------------------------------------
	public void beginMiscellaneousFeaturesSection() {}
	public void newSite() {}
	public void endMiscellaneousFeaturesSection() {}
	//-------------------------------------------------------------------------
	public void beginCoordinateTransformationSection() {}
	public void newCryst1() {}
	public void newOrigx() {}
	public void newScale() {}
	public void newMtrix() {}
	public void newTvect() {}
	public void endCoordinateTransformationSection() {}
	//-------------------------------------------------------------------------
	// Coordinate:
	public void beginCoordinateSection()	{}
	public void newModel(int modelNum) {}
	/**
	 * Selects the chain for the following newAtomResidue and newAtom calls.
	 */
	public void newAtomChain(String newChain) {}	// after atomChainLine
	public void newAtomResidue(String resName) {}
	public AtomicData newAtom(String atomName) {	// default: forgetAtomicData
		// NOTE: No need to redefine if AtomicData not used. Default does nothing.
		return forgetAtomicData; }
	public AtomicData newHetatm(String atomName) {	// default: forgetAtomicData
		return forgetAtomicData; }
	/**
	 * Default keeps writing alternate locations into the same data object as the first location.
	 */
	public AtomicData alternateAtom(AtomicData previous) {
		return previous; }
	public void newSigatm() {}
	public void newAnisou() {}
	public void newSiguij() {}
	public void endAtomResidue() {}
	public void terChain() {}
	public void endAtomChain() {}
	public void endModel() {}
	public void endCoordinateSection() {}
	//---
	public void beginConnectivitySection() {}
	public void newConect() {}
	public void endConnectivitySection() {}
	//---
	public void newMaster() {}
	//---
	public void endParse() {}
	// Parse input stream or file, the former having been opened and
	// saved in 'reader' by open(). Then, per line call nextLine()
	// and test with hasKey().
	public abstract void parse();
}
