package pdb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects SEQRES chains, atomic residues and secondary structures into maps keyed by chain ID.
 */
public class PDBinterpreter extends PDBparser {
	// Atomic resolution structure:
	public class PrimaryStructureData	{
		public ArrayList<AbstractAminoAcid> resSequence = new ArrayList<AbstractAminoAcid>();
		public ArrayList<AbstractAminoAcid> atomResSequence = null;
		// Residue counter of the first atomic residue in the list.
		// The residue counter is not guaranteed to start from zero.
		int atomResIndex0 = 0;
		public void addRes(AbstractAminoAcid amino) {
			resSequence.add(amino);
		}
		/**
		 * Stores amino at resCounter; the list grows at either end with null gaps. For example,
		 * first counter 5 then 3 gives base 3 with a null at index 1.
		 */
		public void addAtomRes(int resCounter, AbstractAminoAcid amino) {
			if (atomResSequence == null) {
				atomResIndex0 = resCounter;
				atomResSequence = new ArrayList<AbstractAminoAcid>();
			}
			// i is the number of slots missing at the end, counting the one for resCounter itself.
			int i = resCounter - atomResIndex0 - atomResSequence.size();
			while (i-- >= 0) atomResSequence.add(null);
			// Counters before the current base are handled by prepending nulls and lowering the
			// base.
			while (resCounter < atomResIndex0)	{
				atomResSequence.add(0, null);
				atomResIndex0--;
			}
			atomResSequence.set(resCounter - atomResIndex0, amino);
		}	
	}
	public class SecondaryStructure extends SecondaryStructureData {
		public SecondaryStructure(Object element) {
			super(element);
		}
		public void make() {
			// make() files this structure under its chain; setChainId must be called first.
			ArrayList<SecondaryStructureData> structures = getSecondaryStructureList(super.chainID);
			structures.add(this);
		}
	}
	PrimaryStructureData presentPrimary;		// Fill by reference
	AbstractAminoAcid presentResidue;
	public PDBinterpreter()	{
		// The standard map is the shared static AminoAcid map; modified residues go only into this
		// instance's map.
		mapStandardRes = getStandardResMap();
		mapModRes = newAminoAcidMap();
	}
	public HashMap<String, PrimaryStructureData> primaryStructure
		= new HashMap<String, PrimaryStructureData> ();
	public AbstractAminoAcidMap mapStandardRes;
	public AbstractAminoAcidMap mapModRes;
	public AbstractAminoAcidMap newAminoAcidMap() {
		return new AminoAcidMap(); }
	// Map of the standard residues:
	public AbstractAminoAcidMap getStandardResMap() {
		return AminoAcid.aminoAcids; }
	public AbstractAminoAcid newModifiedResidue(String acronym) {
		// Unknown residues get '?' as their code and the acronym as their name.
		AminoAcid aminoAcid = new AminoAcid('?', acronym, acronym);
		mapModRes.put(acronym, aminoAcid);
		return aminoAcid;
	}
	public AbstractAminoAcid getResidue(String acronym)	{
		AbstractAminoAcid aminoAcid = mapStandardRes.get(acronym);
		// A standard residue takes precedence over a modified one with the same acronym.
		if (aminoAcid == null) aminoAcid = mapModRes.get(acronym);
		return aminoAcid;
	}
	public final void newSeqresChain(String newChain){
		// RE 'final', Is NOT to be redefined at lower level!
		presentPrimary = new PrimaryStructureData();
		// A repeated chain ID replaces the earlier sequence.
		primaryStructure.put(newChain, presentPrimary);
	}
	public final void newResidue(String acronym) {
		// RE 'final', Is NOT to be redefined at lower level!
		AbstractAminoAcid aminoAcid = getResidue(acronym);
		if (aminoAcid == null) aminoAcid = newModifiedResidue(acronym);
		presentPrimary.addRes(aminoAcid);
	}
	public final void newAtomChain (String ID) {
		// RE 'final', Is NOT to be redefined at lower level!
		presentPrimary = primaryStructure.get(ID);
		if (presentPrimary == null) {
			presentPrimary = new PrimaryStructureData();
			primaryStructure.put(ID, presentPrimary);
		}
	}
	public final void newAtomResidue(String acronym) {
		// RE 'final', Is NOT to be redefined at lower level!
		AbstractAminoAcid aminoAcid = getResidue(acronym);
		// Residues never seen in SEQRES or the standard map are skipped in the atom sequence.
		if (aminoAcid != null) presentPrimary.addAtomRes(getResidueID(), aminoAcid);
	}
	public HashMap<String, ArrayList<SecondaryStructureData>> secondaryStructures
		= new HashMap<String, ArrayList<SecondaryStructureData>>();
	public SecondaryStructureData newSecondaryStructure(Object type) {
		return new SecondaryStructure(type);
	}
	/**
	 * Creates the chain's list on first use; a null chain ID is a valid HashMap key.
	 */
	public ArrayList<SecondaryStructureData> getSecondaryStructureList(String chainID) {
		ArrayList<SecondaryStructureData> list = secondaryStructures.get(chainID);
		if (list == null)	{
			list = new ArrayList<SecondaryStructureData>();
			secondaryStructures.put(chainID, list);
		}
		return list;
	}
}
