/*
 * Tests the PDB reading code: PDBinterpreter on a sample resource and on short inline texts,
 * checking each chain's residue sequence from SEQRES, its sequence from atom records and its
 * secondary structures. A Recorder subclass of PDBparser logs the hooks a parse calls, to check
 * their order. AminoAcid lookup by code is tested last.
 */
package pdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PdbTest
{
    /**
     * Lists one chain's secondary structures as type and start-stop range, in the order the
     * interpreter stored them; the chain must be a key of secondaryStructures.
     */
    private static String structures(PDBinterpreter p, String chain)
    {
        List<String> out = new ArrayList<>();
        for (AbstractPDBparser.SecondaryStructureData s : p.secondaryStructures.get(chain))
            out.add(s.type + " " + s.getStart() + "-" + s.getStop());
        return out.toString();
    }

    @Test
    void interpreterCollectsTheSampleChainsWithTheirGapsAndStructures()
    {
        PDBinterpreter p = new PDBinterpreter();
        // The leading slash makes the resource name absolute, so sample.pdb is looked up at the
        // root of the test classpath.
        p.open(getClass().getResourceAsStream("/sample.pdb"));
        p.parse();
        p.close();

        // The expected text depends on the map giving its keys in the order A, B.
        assertEquals("[A, B]", new ArrayList<>(p.primaryStructure.keySet()).toString());
        PDBinterpreter.PrimaryStructureData a = p.primaryStructure.get("A");
        assertEquals("[ALA, GLY, SER, MSE, LYS]", a.resSequence.toString());
        // Residue 3 has no atoms; the water after TER is no residue of the chain:
        assertEquals("[ALA, GLY, null, MSE, LYS]", a.atomResSequence.toString());
        assertEquals(1, a.atomResIndex0);
        PDBinterpreter.PrimaryStructureData b = p.primaryStructure.get("B");
        assertEquals("[GLY, VAL, LEU]", b.resSequence.toString());
        assertEquals("[GLY, VAL, LEU]", b.atomResSequence.toString());
        // MSE is no standard residue: SEQRES made it a modified one.
        assertEquals('?', ((AminoAcid) a.resSequence.get(3)).code());

        assertEquals("[Helix 1-4, Sheet 2-5]", structures(p, "A"));
        assertEquals("[Sheet 1-3, Turn 2-3]", structures(p, "B"));
    }

    /**
     * Parses any reader and prints one line per chain: its ID, the sequence from SEQRES, then the
     * sequence built from atom records.
     */
    private static String primary(java.io.Reader pdb)
    {
        PDBinterpreter p = new PDBinterpreter();
        p.open(pdb);
        p.parse();
        p.close();
        StringBuilder out = new StringBuilder();
        p.primaryStructure.forEach((chain, s) -> out.append(chain + " " + s.resSequence + " " + s.atomResSequence + "\n"));
        return out.toString();
    }

    @Test
    void atomLinesEndingAfterTheCoordinatesGiveTheSamePrimaryStructure()
    {
        // Occupancy and temperature factor left out: the lines end at column 54.
        String shortLines = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/sample.pdb"))).lines()
            .map(l -> l.startsWith("ATOM") || l.startsWith("HETATM") ? l.substring(0, 54) : l)
            .collect(Collectors.joining("\n"));
        // Cutting ATOM and HETATM lines at 54 keeps the coordinates, which end there. PDBparser
        // pads each line to 80 columns and sets occupancy and temperature factor only when those
        // fields hold values, so both parses should give the same text.
        assertEquals(primary(new InputStreamReader(getClass().getResourceAsStream("/sample.pdb"))),
            primary(new StringReader(shortLines)));
    }

    @Test
    void atomsOfAChainWithoutSeqresFormItsAtomSequence()
    {
        // With no SEQRES lines the chain's SEQRES sequence stays empty, while its atoms still give
        // ALA, GLY; the bare END line ends the parse.
        assertEquals("C [] [ALA, GLY]\n", primary(new StringReader(String.join("\n",
            "ATOM      1  N   ALA C   1       1.200   1.000  -1.000  1.00 20.00           N",
            "ATOM      2  N   GLY C   2       2.400   1.000  -1.000  1.00 20.00           N",
            "END"))));
    }

    /** Logs the hooks a parse calls. */
    static class Recorder extends PDBparser
    {
        /**
         * Hook names in call order, with the arguments each hook receives.
         */
        List<String> log = new ArrayList<>();
        public void beginParse() { log.add("beginParse"); }
        public void beginTitleSection() { log.add("beginTitle"); }
        public void newHeader(String classes, String id, String date) { log.add("header " + classes + "|" + id + "|" + date); }
        public void endTitleSection() { log.add("endTitle"); }
        public void beginPrimaryStructureSection() { log.add("beginPrimary"); }
        public void newSeqresChain(String chain) { log.add("seqresChain " + chain); }
        public void newResidue(String name) { log.add("residue " + name); }
        public void endPrimaryStructureSection() { log.add("endPrimary"); }
        public void beginCoordinateSection() { log.add("beginCoordinate"); }
        public void newAtomChain(String chain) { log.add("atomChain " + chain); }
        /**
         * atom sets residueID before it announces a new residue, so the number read here is that
         * of the line that starts the residue.
         */
        public void newAtomResidue(String name) { log.add("atomResidue " + name + " " + getResidueID()); }
        public AtomicData newAtom(String name) { log.add("atom " + name); return super.newAtom(name); }
        /**
         * Returning the previous atom makes the alternate line's fields go onto that same atom.
         */
        public AtomicData alternateAtom(AtomicData previous) { log.add("alternate"); return previous; }
        public void endAtomResidue() { log.add("endResidue"); }
        public void terChain() { log.add("ter"); }
        public void endAtomChain() { log.add("endChain"); }
        public void endCoordinateSection() { log.add("endCoordinate"); }
        public void endParse() { log.add("endParse"); }
    }

    @Test
    void parserCallsEachHookInItsSectionOnlyWhereChainOrResidueChanges()
    {
        Recorder r = new Recorder();
        r.open(new StringReader(String.join("\n",
            "HEADER    SAMPLE PEPTIDES                         12-DEC-24   0XYZ",
            "SEQRES   1 A   14  ALA GLY ALA GLY ALA GLY ALA GLY ALA GLY ALA GLY ALA",
            "SEQRES   2 A   14  GLY",
            "ATOM      1  N   ALA A   1       1.200   1.000  -1.000  1.00 20.00           N",
            "ATOM      2  CA AALA A   1       2.400   1.000  -1.000  0.50 20.00           C",
            "ATOM      3  CA BALA A   1       2.500   1.000  -1.000  0.50 20.00           C",
            "ATOM      4  N   GLY A   2       3.600   1.000  -1.000  1.00 20.00           N",
            "ATOM      5  N   GLY B   2       4.800   1.000  -1.000  1.00 20.00           N",
            "",
            "TER",
            "END",
            "ATOM      6  N   GLY C   1       4.800   1.000  -1.000  1.00 20.00           N")));
        r.parse();
        r.close();

        // Traced: the 14 SEQRES names, 13 on the first line and 1 on the second, give seven
        // ALA/GLY pairs under a single seqresChain A. Atom 3 has the same name as atom 2 and
        // altLoc B, so it logs alternate. Chain B ends the open residue and chain A first. TER
        // logs endResidue and ter, and closeChain then ends chain B. The blank line logs nothing,
        // and END stops the loop, so atom 6 is never read. enter(0) then ends the coordinate
        // section.
        List<String> expected = new ArrayList<>(List.of("beginParse", "beginTitle",
            "header SAMPLE PEPTIDES|0XYZ|12-DEC-24", "endTitle", "beginPrimary", "seqresChain A"));
        for (int i = 0; i < 7; i++) expected.addAll(List.of("residue ALA", "residue GLY"));
        expected.addAll(List.of("endPrimary", "beginCoordinate",
            "atomChain A", "atomResidue ALA 1", "atom N", "atom CA", "alternate", "endResidue",
            "atomResidue GLY 2", "atom N", "endResidue", "endChain",
            "atomChain B", "atomResidue GLY 2", "atom N", "endResidue", "ter", "endChain",
            "endCoordinate", "endParse"));
        assertEquals(expected, r.log);
    }

    @Test
    void aminoAcidsAreFoundByTheirUpperCaseThreeLetterCode()
    {
        assertEquals('W', AminoAcid.get("TRP").code());
        assertEquals("GLN", AminoAcid.get("GLN").toString());
        // The lookup is case-sensitive: "Trp" finds nothing.
        assertNull(AminoAcid.get("Trp"));
    }
}
