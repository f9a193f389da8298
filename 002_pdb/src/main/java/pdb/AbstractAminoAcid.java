/*
 * Base residue type whose atom lookup by id returns null unless a subclass overrides it.
 */
package pdb;

public abstract class AbstractAminoAcid	{
	public AbstractPDBparser.AtomicData getAtom(String id) {
		return null;
	}
}
