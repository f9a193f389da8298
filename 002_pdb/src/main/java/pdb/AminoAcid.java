/*
 * Builds a fixed table of twenty standard amino acids when the class loads. Each constructor call
 * registers its object in the shared static map under its upper-case three-letter acronym, so
 * get() can find it by that key.
 */
package pdb;

public class AminoAcid extends AbstractAminoAcid {
	String name, acronym;
	char code;
	/**
	 * Declared before the static block, so the map exists when the block's constructors register
	 * into it.
	 */
	public static AminoAcidMap aminoAcids = new AminoAcidMap();
	AminoAcid(char letterID, String name, String acronym) {
		this.code = letterID;
		this.name = name;
		// Upper-casing means lookups need upper-case keys: "Ala" is stored and found as "ALA".
		this.acronym = acronym.toUpperCase();
		acronym(this.acronym);
	}
	/**
	 * Keys on this.acronym; a later acid with the same acronym replaces the earlier entry.
	 */
	AminoAcid acronym(String acr) {
		aminoAcids.put(this.acronym, this);
		return this;
	}
	public static AminoAcid get(String acr) {
		return (AminoAcid) aminoAcids.get(acr);
	}
	public String toString() {
		if (acronym == null) return "???";
		else return acronym;
	}
	public char code() { return code; }
	
	static {
		new AminoAcid('A', "Alanine", "Ala");
		new AminoAcid('V', "Valine", "Val");
		new AminoAcid('F', "Phenylananine", "Phe");
		new AminoAcid('P', "Proline", "Pro");
		new AminoAcid('M', "Methionine", "Met");
		new AminoAcid('I', "Isoleucine", "Ile");
		new AminoAcid('L', "Leucine", "Leu");
		new AminoAcid('D', "Aspartine", "Asp");
		new AminoAcid('E', "Glutamine", "Glu");
		new AminoAcid('K', "Lysine", "Lys");
		new AminoAcid('R', "Arginine", "Arg");
		new AminoAcid('S', "Serine", "Ser");
		new AminoAcid('T', "Threonine", "Thr");
		new AminoAcid('Y', "Tyrosine", "Tyr");
		new AminoAcid('H', "Histidine", "His");
		new AminoAcid('C', "Cysteine", "Cys");
		new AminoAcid('N', "Asparagine", "Asn");
		new AminoAcid('Q', "Glutamine", "Gln");
		new AminoAcid('W', "Tryptophan", "Trp");
		new AminoAcid('G', "Glycine", "Gly");

	}
}
