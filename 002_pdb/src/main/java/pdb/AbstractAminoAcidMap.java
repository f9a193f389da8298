/*
 * Declares a table from residue acronyms to amino acids, with insert, lookup, count and key
 * iteration.
 */
package pdb;

import java.util.Iterator;

public abstract class AbstractAminoAcidMap	{
	public abstract AbstractAminoAcid get(String acr);
	public abstract void put(String acr, AbstractAminoAcid amino);
	public abstract int size();
	public abstract Iterator<String> keyIterator();
}
