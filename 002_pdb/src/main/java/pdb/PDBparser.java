package pdb;

/**
 * Reads a PDB file record by record and calls the hooks of AbstractPDBparser: each section's
 * begin and end around its records, a new chain only where the chain ID changes, and a new atom
 * residue only where the residue number changes. Columns are those of the PDB format; lines are
 * padded to 80 characters, so a short line such as a bare "END" reads as blank fields.
 */
public class PDBparser extends AbstractPDBparser {
	// Sections in file order; 0 is outside any section.
	static final int TITLE = 1, PRIMARY = 2, HETEROGEN = 3, SECONDARY = 4, ANNOTATION = 5,
		MISCELLANEOUS = 6, TRANSFORMATION = 7, COORDINATE = 8, CONNECTIVITY = 9, BOOKKEEPING = 10;
	/**
	 * Stays 0 until the first record of a known section is read. enter(0) at the end closes
	 * whatever section is still open.
	 */
	int section = 0;
	// Residue number (columns 23-26) of the current ATOM or HETATM line:
	int residueID;
	ChangeIndicator seqresChain = new ChangeObjectIndicator();
	// The residue indicator is nested in the chain's, so a new chain always starts a new residue:
	ChangeIndicator atomChain = new ChangeObjectIndicator().nest(new ChangeIntIndicator());
	boolean inChain = false, inResidue = false;
	String atomName = null;
	AtomicData atom = null;

	public int getResidueID() { return residueID; }

	public void parse() {
		beginParse();
		for (nextLine(); line != null; nextLine()) {
			// Padding lets every fixed-column read below stay inside the line, so fields missing
			// from a short line read as blanks.
			if (line.length() < 80) line = String.format("%-80s", line);
			if (!lineHasKnownKey(line)) continue;
			String key = line.substring(0, 6);
			// Lines after END are never read, even ATOM records.
			if (key.equals("END   ")) break;
			record(key);
		}
		// Closing the last section runs its end hooks before endParse. For the coordinate section,
		// this also ends the open residue and chain.
		enter(0);
		endParse();
	}

	// Text of the record from a column (0-based) to the end of the line, trailing blanks dropped.
	String text(int column) { return pos(column).rest().trim(); }

	void record(String key) {
		switch (key) {
		// The arguments go in the order classification, ID code, date, which is not their column
		// order.
		case "HEADER": enter(TITLE); newHeader(sub(10, 40).trim(), sub(62, 4).trim(), sub(50, 9).trim()); break;
		case "OBSLTE": enter(TITLE); newObslte(sub(11, 9).trim(), sub(21, 4).trim(), text(31)); break;
		case "TITLE ": enter(TITLE); newTitle(text(10)); break;
		case "CAVEAT": enter(TITLE); newCaveat(sub(11, 4).trim()); break;
		case "COMPND": enter(TITLE); newCompnd(text(10)); break;
		case "SOURCE": enter(TITLE); newSource(text(10)); break;
		case "KEYWDS": enter(TITLE); newKeywds(text(10)); break;
		case "EXPDTA": enter(TITLE); newExpdta(text(10)); break;
		case "AUTHOR": enter(TITLE); newAuthor(text(10)); break;
		case "REVDAT": enter(TITLE); newRevdat(text(7)); break;
		case "SPRSDE": enter(TITLE); newSprsde(text(31)); break;
		case "JRNL  ": enter(TITLE); newJrnl(text(12)); break;
		case "REMARK": enter(TITLE); newRemark(text(7)); break;
		case "DBREF ": enter(PRIMARY); newDbref(); break;
		case "SEQADV": enter(PRIMARY); newSeqadv(); break;
		case "SEQRES": enter(PRIMARY); seqres(); break;
		case "MODRES": enter(PRIMARY); newModres(); break;
		case "HET   ": enter(HETEROGEN); newHet(); break;
		case "HETNAM": enter(HETEROGEN); newHetnam(); break;
		case "HETSYN": enter(HETEROGEN); newHetsyn(); break;
		case "FORMUL": enter(HETEROGEN); newFormul(); break;
		case "HELIX ": enter(SECONDARY); helix(); break;
		case "SHEET ": enter(SECONDARY); sheet(); break;
		case "TURN  ": enter(SECONDARY); turn(); break;
		case "SSBOND": enter(ANNOTATION); newSSbond(); break;
		case "LINK  ": enter(ANNOTATION); newLink(); break;
		case "HYDBND": enter(ANNOTATION); newHydbnd(); break;
		case "SLTBRG": enter(ANNOTATION); newSltbrg(); break;
		case "CISPEP": enter(ANNOTATION); newCispep(); break;
		case "SITE  ": enter(MISCELLANEOUS); newSite(); break;
		case "CRYST1": enter(TRANSFORMATION); newCryst1(); break;
		case "ORIGX1": case "ORIGX2": case "ORIGX3": enter(TRANSFORMATION); newOrigx(); break;
		case "SCALE1": case "SCALE2": case "SCALE3": enter(TRANSFORMATION); newScale(); break;
		case "MTRIX1": case "MTRIX2": case "MTRIX3": enter(TRANSFORMATION); newMtrix(); break;
		case "TVECT1": case "TVECT2": case "TVECT3": enter(TRANSFORMATION); newTvect(); break;
		case "MODEL ": enter(COORDINATE); newModel(getInt(10, 4)); break;
		case "ATOM  ": enter(COORDINATE); atom(false); break;
		case "HETATM": enter(COORDINATE); atom(true); break;
		case "SIGATM": enter(COORDINATE); newSigatm(); break;
		case "ANISOU": enter(COORDINATE); newAnisou(); break;
		case "SIGUIJ": enter(COORDINATE); newSiguij(); break;
		// The residue ends before terChain and the chain ends after it. The test checks the order
		// "endResidue", "ter", "endChain".
		case "TER   ": enter(COORDINATE); endResidue(); terChain(); closeChain(); break;
		// The chain is closed before endModel, so its end hooks fall inside the model.
		case "ENDMDL": enter(COORDINATE); closeChain(); endModel(); break;
		case "CONECT": enter(CONNECTIVITY); newConect(); break;
		case "MASTER": enter(BOOKKEEPING); newMaster(); break;
		}
	}

	// Ends the present section and begins the next one, unless they are the same:
	void enter(int next) {
		// A run of records from one section keeps a single begin/end pair. Returning to a section
		// later begins it again.
		if (next == section) return;
		switch (section) {
		case TITLE: endTitleSection(); break;
		case PRIMARY: endPrimaryStructureSection(); break;
		case HETEROGEN: endHeterogenSection(); break;
		case SECONDARY: endSecondaryStructureSection(); break;
		case ANNOTATION: endConnectivityAnnotationSection(); break;
		case MISCELLANEOUS: endMiscellaneousFeaturesSection(); break;
		case TRANSFORMATION: endCoordinateTransformationSection(); break;
		// The open residue and chain are ended before the coordinate section's own end hook.
		case COORDINATE: closeChain(); endCoordinateSection(); break;
		case CONNECTIVITY: endConnectivitySection(); break;
		}
		section = next;
		switch (section) {
		case TITLE: beginTitleSection(); break;
		case PRIMARY: beginPrimaryStructureSection(); break;
		case HETEROGEN: beginHeterogenSection(); break;
		case SECONDARY: beginSecondaryStructureSection(); break;
		case ANNOTATION: beginConnectivityAnnotationSection(); break;
		case MISCELLANEOUS: beginMiscellaneousFeaturesSection(); break;
		case TRANSFORMATION: beginCoordinateTransformationSection(); break;
		case COORDINATE: beginCoordinateSection(); break;
		case CONNECTIVITY: beginConnectivitySection(); break;
		}
	}

	// SEQRES: chain in column 12, up to 13 residue names from column 20, 4 columns apart.
	void seqres() {
		String chain = sub(11, 1);
		// Continuation lines of the same chain add residues without announcing the chain again.
		if (seqresChain.changed(chain)) newSeqresChain(chain);
		pos(19);
		// Each name takes 3 columns plus 1 blank, so names start 4 columns apart. The loop stops
		// after 13 names or at the first blank field. For example, 14 residues span one full line
		// and one line holding a single name.
		for (int i = 0; i < 13 && hasValue(3); i++, skip(1)) newResidue(getValue().trim());
	}

	void helix() {
		SecondaryStructureData s = newHelix();
		s.setSerNum(getInt(7, 3));
		s.setChainId(sub(19, 1));
		s.setStartStop(getInt(21, 4), getInt(33, 4));
		// The helix class is optional and is read only when columns 39-40 hold a value.
		if (pos(38).hasValue(2)) s.setClass(getInt());
		s.make();
	}

	void sheet() {
		SecondaryStructureData s = newSheet();
		s.setSerNum(getInt(7, 3));
		s.setChainId(sub(21, 1));
		s.setStartStop(getInt(22, 4), getInt(33, 4));
		s.make();
	}

	void turn() {
		SecondaryStructureData s = newTurn();
		s.setSerNum(getInt(7, 3));
		s.setChainId(sub(19, 1));
		s.setStartStop(getInt(20, 4), getInt(31, 4));
		s.make();
	}

	// ATOM and HETATM: a changed chain or residue number is announced before the atom itself.
	void atom(boolean het) {
		String chain = sub(21, 1);
		String resName = sub(17, 3).trim();
		residueID = getInt(22, 4);
		// The previous chain, and its residue, are ended before the new chain is announced.
		if (atomChain.changed(chain)) {
			endChain();
			newAtomChain(chain);
			inChain = true;
		}
		// Because the residue indicator is nested, chain B's residue 2 after chain A's residue 2
		// still counts as a new residue.
		if (atomChain.sub.changed(residueID)) {
			endResidue();
			newAtomResidue(resName);
			inResidue = true;
		}
		String name = sub(12, 4);
		String altLoc = sub(16, 1);
		// A second location of the atom just read (same name, an altLoc given):
		if (!altLoc.equals(" ") && name.equals(atomName)) atom = alternateAtom(atom);
		else atom = het ? newHetatm(name.trim()) : newAtom(name.trim());
		// The untrimmed name is kept for the altLoc comparison. endResidue clears it, so an atom
		// of the same name in the next residue is never treated as an alternate.
		atomName = name;
		atom.setSerial(getInt(6, 5));
		atom.setAltLoc(altLoc);
		atom.setResName(resName);
		atom.setChainId(chain);
		atom.setResSeq(residueID);
		atom.setICode(sub(26, 1));
		atom.setCoord(getNum(30, 8), getNum(38, 8), getNum(46, 8));
		// On a line cut after the coordinates, padding leaves these columns blank, so occupancy
		// and temperature factor are simply not set.
		if (pos(54).hasValue(6)) atom.setOccupancy(getNum());
		if (pos(60).hasValue(6)) atom.setTempFactor(getNum());
		atom.make();
	}

	void endResidue() {
		// End hooks run only for something actually begun, so a TER with no open residue or chain
		// calls nothing here.
		if (inResidue) endAtomResidue();
		inResidue = false;
		atomName = null;
	}

	void endChain() {
		endResidue();
		if (inChain) endAtomChain();
		inChain = false;
	}

	// Also forgets the chain, so that the same chain ID after TER or in the next model is a new chain.
	void closeChain() {
		endChain();
		atomChain.reset();
	}
}
