/*
 * Stores amino acids by acronym in a HashMap. put replaces any entry with the same key, get
 * returns null when the key is absent, and key order is unspecified.
 */
package pdb;

import java.util.HashMap;
import java.util.Iterator;

public class AminoAcidMap extends AbstractAminoAcidMap {
	private HashMap<String, AbstractAminoAcid> map
		= new HashMap<String, AbstractAminoAcid> ();
	public AbstractAminoAcid get(String acr) { return map.get(acr); }
	public void put(String acr, AbstractAminoAcid amino) { map.put(acr, amino); }
	public int size() { return map.size(); }
	public Iterator<String> keyIterator() { return map.keySet().iterator(); }
}
