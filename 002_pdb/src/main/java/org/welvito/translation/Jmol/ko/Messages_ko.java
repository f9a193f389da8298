/*
 * Serves a fixed set of translated interface strings through the ResourceBundle lookup, keyed by
 * the exact source text. A static array of 1378 strings acts as a hash table that is filled once
 * when the class loads. Each key takes an even slot and its translation the odd slot after it, at
 * a position that handleGetObject's probe sequence reaches. handleGetObject hashes the key, checks
 * a home slot, then steps by a second hash-derived stride until it meets the key or an empty slot,
 * and returns null on a miss so the inherited ResourceBundle logic can fall back to the parent.
 * getKeys walks the same array in slot order and yields only the non-null even-slot keys, and
 * every instance shares the one table.
 */
package org.welvito.translation.Jmol.ko;

/**
 * Subclasses ResourceBundle directly, so the inherited getObject and getString send every lookup
 * through handleGetObject and the static table below.
 */
public class Messages_ko extends java.util.ResourceBundle {

	// Open-addressing lookup: keys sit at even slots, translations right after them.
	public java.lang.Object handleGetObject(java.lang.String key) throws java.util.MissingResourceException {
		// The hash is computed once and feeds both the home slot and the probe stride, so the
		// whole search path depends only on the key's String.hashCode.
		int h = key.hashCode();
		// Masking with 0x7FFFFFFF clears the sign bit, so the remainder lies in 0..688 even for
		// negative hash codes. The shift binds after %, which doubles the result to an even key
		// slot in 0..1376. Example: a hash of 1000 gives 1000 % 689 = 311, shifted to slot 622.
		int index = (h & 0x7FFFFFFF) % 689 << 1;
		{
			// Checking the home slot before the stride is computed lets a direct hit or an empty
			// slot return at once.
			String obj = table[index];
			// An empty key slot ends the search with null. The inherited getObject treats that as
			// absent, tries the parent bundle, and otherwise throws MissingResourceException.
			if (obj == null)
				return null;
			// Matching uses equals, so keys are exact and case-sensitive: "vector" and "Vector"
			// sit in different slots, as do "Hydrogens" and "&Hydrogens". A null key would already
			// have thrown NullPointerException at hashCode above.
			if (key.equals(obj))
				return table[index+1];
		}
		// The stride uses a different modulus, giving (h mod 687) + 1 in 1..687, never zero, then
		// doubled so each step lands on another even key slot. With a hash of 1000 it is (313 + 1)
		// << 1 = 628.
		int hash = (h & 0x7FFFFFFF) % 687 + 1 << 1;
		// The loop has no bound of its own and returns only on a matching key or an empty slot, so
		// the table has to keep an empty key slot reachable along every probe path.
		for (;;) {
			// Continuing the example, slot 622 is followed by 622 + 628 = 1250, then 1250 + 628 =
			// 1878, which wraps to 500.
			index += hash;
			// One subtraction is enough to wrap, because index is below 1378 before the step and
			// the stride is at most 1374. Index, stride and 1378 are all even, so index + 1 stays
			// inside the array.
			if (index >= 1378)
				index -= 1378;
			{
				String obj = table[index];
				if (obj == null)
					return null;
				if (key.equals(obj))
					return table[index+1];
			}
		}
	}

	/**
	 * Enumerates only this bundle's own keys, in array slot order rather than insertion order,
	 * without merging keys from the parent bundle. The key in slot 0, whose value is the header
	 * block, is returned like any other.
	 */
	public java.util.Enumeration getKeys() {
		return
			new java.util.Enumeration() {
				// idx points at the next even key slot to hand out, or at 1378 once the keys are
				// exhausted.
				private int idx = 0;
				{
					// The instance initializer moves past leading empty slots so that
					// hasMoreElements is accurate before the first nextElement call; with slot 0
					// filled, idx stays at 0.
					while (idx < 1378 && table[idx] == null)
						idx += 2;
				}
				public boolean hasMoreElements() {
					// Reaching 1378 means no non-null key remains, because each advance skips
					// empty slots.
					return (idx < 1378);
				}
				public java.lang.Object nextElement() {
					// Reads the current key before advancing, so the caller gets it while idx
					// moves on to the following non-null key slot.
					java.lang.Object key = table[idx];
					// Steps of two keep idx on key slots, so a translation is never yielded. The
					// do-while moves at least once, so the same key is not returned twice.
					do idx += 2; while (idx < 1378 && table[idx] == null);
					return key;
				}
			};
	}

	/**
	 * Nothing to set up: all data lives in the static table, and the inherited parent field starts
	 * as null until setParent is called.
	 */
	public Messages_ko() {
	}

	/**
	 * Exposes the inherited protected parent field, which the fallback in getObject follows when
	 * handleGetObject returns null.
	 */
	public java.util.ResourceBundle getParent() {
		return parent;
	}

	/**
	 * Shared by every instance and written only in the static initializer. Even indices hold
	 * source strings used as keys, odd indices hold the matching translations, and null pairs are
	 * the empty slots that end probing. The probe code hard-codes 1378, 689 and 687, so resizing
	 * means changing all three and placing every entry again.
	 */
	private static final java.lang.String[] table;
	static {
		// All slots start null and only the assignments below fill pairs. Only about a third of
		// the 689 key slots end up used, which leaves empty slots for probe sequences to stop on
		// when a key is missing.
		table = new java.lang.String[1378];
		// Slot positions are fixed by the probe sequence, not by the order of these lines. Moving
		// an entry to another slot, or adding one anywhere but the first empty slot on its key's
		// probe path, makes handleGetObject miss it.
		table[0] = "";
		// The value paired with slot 0 is a header of newline-separated name-value fields that
		// describes the catalog itself rather than any interface text.
		table[1] = "Project-Id-Version: Jmol\nReport-Msgid-Bugs-To: developers@lists.example\nPOT-Creation-Date: 2010-05-17 21:18+0200\nPO-Revision-Date: 2010-04-24 20:10+0000\nLast-Translator: Sample Translator <translator@mail.example>\nLanguage-Team: Korean <LL@li.org>\nMIME-Version: 1.0\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\nX-Launchpad-Export-Date: 2010-05-03 20:28+0000\nX-Generator: Launchpad (build Unknown)\n";
		// From here each pair maps an exact source string to its translation; the jumps between
		// indices are the empty slots left by the hash layout.
		table[10] = "Initializing Preferences...";
		table[11] = "\ud658\uacbd \ucd08\uae30\ud654...";
		table[16] = "Define &Center";
		table[17] = "\uac00\uc6b4\ub370\ub85c(&C)";
		table[20] = "DeleteAll";
		table[21] = "\ub2e4\uc9c0\uc6b0\uae30";
		table[26] = "Delete atoms";
		table[27] = "\uc6d0\uc790 \uc9c0\uc6c0";
		table[28] = "Nucleic";
		table[29] = "\ud575";
		// Placeholders such as {0} are carried into the translation unchanged, though the value
		// may move them, as here, to the front of the sentence.
		table[30] = "Go to next {0} in the collection";
		table[31] = "{0} \ucf5c\ub809\uc158\uc758 \ub2e4\uc74c\uc73c\ub85c";
		table[32] = "debug";
		table[33] = "\ub514\ubc84\uadf8";
		table[34] = "property=value";
		table[35] = "\uc18d\uc131=\uac12";
		table[38] = "Starting display...";
		table[39] = "\ub514\uc2a4\ud50c\ub808\uc774 \uc2dc\uc791...";
		table[44] = "Help";
		table[45] = "\ub3c4\uc6c0\ub9d0";
		table[46] = "&View";
		table[47] = "\ubcf4\uae30(&V)";
		table[52] = "Route";
		table[53] = "\ud68c\uc804";
		table[62] = "Scale {0}";
		table[63] = "\uc2a4\ucf00\uc77c {0}";
		table[66] = "Show All";
		table[67] = "\ubaa8\ub450 \ubcf4\uc774\uae30";
		table[70] = "Redo";
		table[71] = "\uc7ac\uc2e4\ud589";
		table[72] = "silent startup operation";
		table[73] = "\uc870\uc6a9\ud788 \uc2dc\uc791\ud558\uae30";
		table[78] = "Calculate chemical &shifts...";
		table[79] = "\ud654\ud559\uc801 \uc26c\ud504\ud2b8(&s) \uacc4\uc0b0...";
		table[82] = "Initializing Swing...";
		table[83] = "Swing \ucd08\uae30\ud654...";
		table[94] = "Oxygen";
		table[95] = "\uc0b0\uc18c";
		table[98] = "Go!";
		table[99] = "\uc2dc\uc791!";
		table[104] = "Enter URL of molecular model";
		table[105] = "\ubd84\uc790 \ubaa8\ub378\uc758 URL\uc744 \ub123\uc73c\uc138\uc694";
		table[110] = "Go to first {0} in the collection";
		table[111] = "\ucf5c\ub809\uc158\uc758 \ucc98\uc74c {0}(\uc73c)\ub85c \uac00\uae30";
		table[114] = "supported options are given below";
		table[115] = "\uc9c0\uc6d0\ub418\ub294 \uc635\uc158\uc740 \uc544\ub798\uc5d0 \uc8fc\uc5b4\uc838\uc788\uc74c";
		table[116] = "&Rewind to first frame";
		table[117] = "\ucc98\uc74c\uc73c\ub85c \ub418\uac10\uae30(&R)";
		table[118] = "Render in POV-&Ray...";
		table[119] = "POV-&Ray\ub85c \ub80c\ub354\ub9c1...";
		table[122] = "Where the .pov files will be saved";
		table[123] = ".pov \ud30c\uc77c\uc774 \uc800\uc7a5\ub420 \uc704\uce58";
		table[124] = "Tr&ansform...";
		table[125] = "\ubcc0\ud658(&a)";
		table[126] = "Write &State...";
		table[127] = "\uc0c1\ud0dc \uc4f0\uae30(&S)...";
		table[128] = "Atom Set Collection";
		table[129] = "\uc6d0\uc790 \uc14b \ucf5c\ub809\uc158";
		table[134] = "C - Compressed Targa-24";
		table[135] = "C - \uc555\ucd95\ub41c Targa-24";
		table[140] = "Editor";
		table[141] = "\ud3b8\uc9d1\uc790";
		table[142] = "Radius";
		table[143] = "\ubc18\uacbd";
		table[150] = "{0}% van der Waals";
		table[151] = "{0}% \ubc18\ub370\ub974\ubc1c\uc2a4";
		table[152] = "Display While Rendering";
		table[153] = "\ub79c\ub354\ub9c1\uc911 \ubcf4\uc5ec\uc8fc\uae30";
		table[158] = "&Left";
		table[159] = "\uc67c\ucabd(&L)";
		table[160] = "&Name";
		table[161] = "\uc774\ub984(&N)";
		table[162] = "&Open";
		table[163] = "\uc5f4\uae30(&O)";
		table[164] = "Keep ratio of Jmol window";
		table[165] = "Jmol \ucc3d\uc758 \ube44\uc728 \ubcf4\uc874";
		table[170] = "Working Directory";
		table[171] = "\uc791\uc5c5 \ud3f4\ub354";
		table[172] = "Atoms";
		table[173] = "\uc6d0\uc790";
		table[178] = "Amino";
		table[179] = "\uc9c8\uc18c";
		table[194] = "Sulfur";
		table[195] = "\ud669";
		table[214] = "RasMol Defaults";
		table[215] = "RasMol \uae30\ubcf8\uac12";
		table[220] = "For example:";
		table[221] = "\uc608:";
		table[230] = "&Bond";
		table[231] = "\uacb0\ud569(&B)";
		table[232] = "no console -- all output to sysout";
		table[233] = "\ucf58\uc194 \uc5c6\uc74c -- \ubaa8\ub4e0 \ucd9c\ub825\uc740 sysout\uc73c\ub85c";
		table[238] = "Period";
		table[239] = "\uc8fc\uae30";
		table[252] = "Don't Compute Bonds";
		table[253] = "\uacb0\ud569 \uacc4\uc0b0\ud558\uc9c0 \uc54a\uc74c";
		table[260] = "&Edit";
		table[261] = "\ud3b8\uc9d1(&E)";
		table[262] = "Start size : ";
		table[263] = "\uc2dc\uc791 \ud06c\uae30 : ";
		table[264] = "Error reading from BufferedReader: {0}";
		table[265] = "BufferedReader\ub85c \uc77d\uae30 \uc2e4\ud328: {0}";
		table[266] = "Preferences";
		table[267] = "\uc124\uc815";
		table[268] = "Executing script 2...";
		table[269] = "\uc2a4\ud06c\ub9bd\ud2b8  2 \uc2e4\ud589 \uc911...";
		table[272] = "Jmol Java &Console";
		table[273] = "Jmol \uc790\ubc14 \ucf58\uc194(&C)";
		table[280] = "vector";
		table[281] = "\ubca1\ud130";
		table[284] = "Recent Files";
		table[285] = "\ucd5c\uadfc \ud30c\uc77c";
		table[300] = "B&ounding Box";
		table[301] = "\uacbd\uacc4 \uc0c1\uc790(&o)";
		table[310] = "&Once";
		table[311] = "\ud55c\ubc88\ub9cc(&O)";
		table[314] = "Close";
		table[315] = "\ub2eb\uae30";
		table[334] = "&Measurements";
		table[335] = "\uce21\uc815(&M)";
		table[346] = "Variables";
		table[347] = "\ubcc0\uc218";
		table[348] = "&Picometers 1E-12";
		table[349] = "\ud53c\ucf54\ubbf8\ud130(&P) 1E-12)";
		table[354] = "Step";
		table[355] = "\ub2e8\uacc4";
		table[368] = "Export to &Web Page...";
		table[369] = "\uc6f9\ud398\uc774\uc9c0\ub85c(&W)...";
		table[372] = "exit after script (implicit with -n)";
		table[373] = "\uc2a4\ud06c\ub9bd\ud2b8 \uc2e4\ud589\ud6c4 \ub05d\ub0b4\uae30 (-n\uc744 \ub0b4\ud3ec\ud568)";
		table[378] = "Image height";
		table[379] = "\uc774\ubbf8\uc9c0 \ub192\uc774";
		table[380] = "Hetero";
		table[381] = "\ud5e4\ud14c\ub85c";
		table[382] = "Return molecule to home position.";
		table[383] = "\ucc98\uc74c \uc704\uce58\ub85c \ub3cc\uc544\uac00\uae30";
		table[386] = "&Label";
		table[387] = "\ud45c\uc9c0(&L)";
		table[396] = "atom set";
		table[397] = "\uc6d0\uc790\uc14b";
		table[398] = "Bounding Box";
		table[399] = "\uacbd\uacc4\uc0c1\uc790";
		table[400] = "Amplitude";
		table[401] = "\uc9c4\ud3ed";
		table[404] = "Initializing Recent Files...";
		table[405] = "\ucd5c\uadfc \ud30c\uc77c \ucd08\uae30\ud654...";
		table[408] = "Save current view as an image.";
		table[409] = "\ud604\uc7ac \uc7a5\uba74 \uc774\ubbf8\uc9c0\ub85c \uc800\uc7a5";
		table[416] = "(percentage of vanDerWaals radius)";
		table[417] = "(\ubc18\ub370\ub974\ubc1c\uc2a4 \ubc18\uc9c0\ub984 \ube44\uc728)";
		table[420] = "Scale";
		table[421] = "\uc2a4\ucf00\uc77c";
		table[422] = "Image width";
		table[423] = "\uc774\ubbf8\uc9c0 \ub108\ube44";
		table[428] = "Jmol Help";
		table[429] = "Jmol \ub3c4\uc6c0\ub9d0";
		table[434] = "Display";
		table[435] = "\ubcf4\uae30";
		table[438] = "Top";
		table[439] = "\uc704";
		table[442] = "V&ectors";
		table[443] = "\ubca1\ud130(&e)";
		table[448] = "&Tools";
		table[449] = "\ub3c4\uad6c(&T)";
		table[466] = "&Select";
		table[467] = "\uc120\ud0dd(&S)";
		table[468] = "&Centered";
		table[469] = "\uac00\uc6b4\ub370\uc815\ub82c(&C)";
		// The value equals the key, yet the entry is still stored: without it the lookup would
		// return null and fall through to the parent bundle.
		table[488] = "FPS";
		table[489] = "FPS";
		table[492] = "Basic";
		table[493] = "\uae30\ubcf8";
		table[498] = "&Stop vibration";
		table[499] = "\uc9c4\ub3d9 \uba48\ucda4(&S)";
		table[500] = "&Perspective Depth";
		table[501] = "\uc6d0\uadfc\uae4a\uc774(&P)";
		table[502] = "&Upper right";
		table[503] = "\uc6b0\uc0c1(&U)";
		table[512] = "Setting up Drag-and-Drop...";
		table[513] = "\ub4dc\ub799-\uc564-\ub4dc\ub86d \uc14b\uc5c5...";
		table[530] = "Executing script file...";
		table[531] = "\uc2a4\ud06c\ub9bd\ud2b8 \ud30c\uc77c \uc2e4\ud589 \uc911...";
		table[542] = "Run POV-Ray directly";
		table[543] = "POV-Ray \uc9c1\uc811 \uc2e4\ud589";
		table[546] = "&Paste";
		table[547] = "\ubd99\uc5ec\ub123\uae30(&P)";
		table[550] = "Open a file.";
		table[551] = "\ud30c\uc77c \uc5f4\uae30";
		table[556] = "Clear console button (requires restarting Jmol)";
		table[557] = "\ucf58\uc194 \ubc84\ud2bc \uc9c0\uc6b0\uae30 (Jmol \uc7ac\uc2dc\uc791 \ud544\uc694)";
		table[558] = "Final size of the tiles";
		table[559] = "\ud0c0\uc77c\uc758 \ub9c8\uc9c0\ub9c9 \ud06c\uae30";
		table[560] = "Measurements";
		table[561] = "\uce21\uc815";
		table[566] = "&Hydrogens";
		table[567] = "\uc218\uc18c(&H)";
		table[572] = "Fixed ratio : ";
		table[573] = "\uace0\uc815 \ube44\uc728 : ";
		table[582] = "RasMol/Chime compatible axes orientation/rotations";
		table[583] = "RasMol/Chime \ud638\ud658 \ucd95 \ubc29\ud5a5/\ud68c\uc804";
		// Distinct from the lowercase key at slot 280; lookup is case-sensitive, so both entries
		// are needed for both spellings to resolve.
		table[584] = "Vector";
		table[585] = "\ubca1\ud130";
		table[588] = "&Help";
		table[589] = "\ub3c4\uc6c0\ub9d0(&H)";
		table[590] = "{0} pixels";
		table[591] = "{0} \ud53d\uc140";
		table[592] = "Select &All";
		table[593] = "\ubaa8\ub450 \uc120\ud0dd(&A)";
		table[610] = "&Previous frequency";
		table[611] = "\uc774\uc804 \uc9c4\ub3d9\ubaa8\ub4dc(&N)";
		table[614] = "Copy Script";
		table[615] = "\uc2a4\ud06c\ub9bd\ud2b8 \ubcf5\uc0ac";
		table[618] = "E&xit";
		table[619] = "\ub05d\ub0b4\uae30(&x)";
		table[620] = "Go to &last frame";
		table[621] = "\ub9c8\uc9c0\ub9c9 \ud504\ub808\uc784(&L)";
		table[628] = "Go to previous {0} in the collection";
		table[629] = "\ucf5c\ub809\uc158\uc758 {0} \uc774\uc804\uc73c\ub85c \uac00\uae30";
		table[632] = "Halt";
		table[633] = "\ub05d\ub0b4\uae30";
		table[636] = "&Loop";
		table[637] = "\ubc18\ubcf5(&L)";
		table[640] = "Hydrogen";
		table[641] = "\uc218\uc18c";
		table[642] = "&Close";
		table[643] = "\ub2eb\uae30(&C)";
		table[644] = "Click atoms to measure distances";
		table[645] = "\uac70\ub9ac\uce21\uc815\uc744 \ud558\ub824\ub294 \uc6d0\uc790\ub97c \ud074\ub9ad\ud558\uc2dc\uc624";
		table[656] = "Hydrogens";
		table[657] = "\uc218\uc18c";
		table[662] = "About Jmol";
		table[663] = "\uc815\ubcf4";
		table[666] = "(Angstroms)";
		table[667] = "(\uc639\uc2a4\ud2b8\ub86c)";
		table[668] = "End size : ";
		table[669] = "\uc885\ub8cc \ud06c\uae30 : ";
		table[670] = "AtomSetChooser";
		table[671] = "\uc6d0\uc790\uc14b\uc120\ud0dd\uae30";
		table[674] = "Clear";
		table[675] = "\uc9c0\uc6b0\uae30";
		table[684] = "&Symbol";
		table[685] = "\uc2ec\ubcfc(&S)";
		table[688] = "Cancel";
		table[689] = "\ucde8\uc18c";
		table[696] = "Save";
		table[697] = "\uc800\uc7a5";
		table[700] = "Pause playing";
		table[701] = "\uc7ac\uc0dd \uc911\uc9c0";
		table[702] = "Carbon";
		table[703] = "\ud0c4\uc18c";
		table[708] = "&File";
		table[709] = "\ud30c\uc77c(&F)";
		table[712] = "Recent &Files...";
		table[713] = "\ucd5c\uadfc \ud30c\uc77c(&F)...";
		table[722] = "&Animate...";
		table[723] = "\uc560\ub2c8\uba54\uc774\uc158(&A)...";
		table[732] = "Apply";
		table[733] = "\uc801\uc6a9";
		table[734] = "Use a fixed ratio for width:height";
		table[735] = "\ub108\ube44:\ub192\uc774 \uace0\uc815 \ube44\uc728 \uc0ac\uc6a9";
		table[738] = "Advanced";
		table[739] = "\uace0\uae09";
		table[744] = "Closing Jmol...";
		table[745] = "Jmol \ub2eb\uae30...";
		table[746] = "User Guide";
		table[747] = "\uc0ac\uc6a9\uc790 \ub3c4\uc6c0\ub9d0";
		table[756] = "Water";
		table[757] = "\ubb3c";
		table[758] = "Play the whole collection of {0}'s";
		table[759] = "{0}\uc758 \ubaa8\ub4e0 \ucf5c\ub809\uc158 \uc7ac\uc0dd";
		table[760] = "Info";
		table[761] = "\uc815\ubcf4";
		table[764] = "&New";
		table[765] = "\uc0c8\ucc3d(&N)";
		table[766] = "Axes";
		table[767] = "\ucd95";
		table[770] = "&Vibrate...";
		table[771] = "\uc9c4\ub3d9(&V)...";
		table[772] = "&Graph...";
		table[773] = "\uadf8\ub798\ud504(&G)...";
		table[800] = "list commands during script execution";
		table[801] = "\uc2a4\ud06c\ub9bd\ud2b8 \uc2e4\ud589\uc911 \uba85\ub839 \ubaa9\ub85d";
		table[826] = "&Wireframe";
		table[827] = "\ubf08\ub300\ubaa8\uc591(&W)";
		table[830] = "Method: ";
		table[831] = "\ubc29\uc2dd: ";
		table[844] = "window width x height, e.g. {0}";
		table[845] = "\ucc3d \ub108\ube44 x \ub192\uc774, \uc608) . {0}";
		table[848] = "Go to last frame";
		table[849] = "\ub9c8\uc9c0\ub9c9 \ud504\ub808\uc784\uc73c\ub85c \uac00\uae30";
		table[850] = "Check";
		table[851] = "\uac80\uc0ac";
		table[854] = "Launch POV-Ray from within Jmol";
		table[855] = "Jmol\uc5d0\uc11c POV-Ray \uc2e4\ud589";
		table[856] = "Distance &Units";
		table[857] = "\uac70\ub9ac \ub2e8\uc704(&U)";
		table[858] = "IO Exception:";
		table[859] = "IO \uc608\uc678";
		table[860] = "&Save As...";
		table[861] = "\ub2e4\ub978\uc774\ub984 \uc800\uc7a5(&S)...";
		table[868] = "File Name:";
		table[869] = "\ud30c\uc77c \uc774\ub984:";
		table[874] = "Go to &next frame";
		table[875] = "\ub2e4\uc74c \ud504\ub808\uc784(&N)";
		table[880] = "&First frequency";
		table[881] = "\ucc98\uc74c \uc9c4\ub3d9\ubaa8\ub4dc(&F)";
		table[886] = "Copy &Image";
		table[887] = "\uc774\ubbf8\uc9c0 \ubcf5\uc0ac(&I)";
		table[898] = "Compute Bonds";
		table[899] = "\uacb0\ud569 \uacc4\uc0b0";
		table[902] = "&Nanometers 1E-9";
		table[903] = "\ub098\ub178\ubbf8\ud130(&N) 1E-9";
		table[908] = "Go to previous frame";
		table[909] = "\uc774\uc804 \uc7a5\uba74";
		table[910] = "Launching main frame...";
		table[911] = "\uae30\ubcf8 \ud504\ub808\uc784 \uc801\uc81c...";
		table[912] = "Rotate molecule.";
		table[913] = "\ubd84\uc790 \ud68c\uc804.";
		table[914] = "OK";
		table[915] = "\ud655\uc778";
		table[928] = "Mosaic preview";
		table[929] = "\ubaa8\uc790\uc775 \ubbf8\ub9ac\ubcf4\uae30";
		table[942] = "&Print...";
		table[943] = "\uc778\uc1c4(&P)...";
		table[948] = "Save current view as a Jmol state script.";
		table[949] = "\ud604\uc7ac \uc0c1\ud0dc\ub97c Jmol \uc0c1\ud0dc \uc2a4\ud06c\ub9bd\ud2b8\ub85c \uc800\uc7a5";
		table[954] = "Perspective Depth";
		table[955] = "\uc6d0\uadfc\ubc95";
		table[958] = "Default Bond Radius";
		table[959] = "\uacb0\ud569 \ubc18\uc9c0\ub984 \uae30\ubcf8\uac12";
		table[960] = "Alpha transparency";
		table[961] = "\uc54c\ud30c \ud22c\uba85";
		// Another entry whose value repeats its key, kept so this bundle answers the lookup itself
		// instead of deferring to the parent.
		table[962] = "{0} \u00c5";
		table[963] = "{0} \u00c5";
		table[970] = "Rewind to first frame";
		table[971] = "\ub9e8\uc55e\uc73c\ub85c \ub418\uac10\uae30";
		table[974] = "&Export";
		table[975] = "\ub0b4\ubcf4\ub0b4\uae30(&E)";
		table[980] = "State";
		table[981] = "\uc0c1\ud0dc";
		table[982] = "Value";
		table[983] = "\uac12";
		table[986] = "&On";
		table[987] = "\ucf1c\uae30(&O)";
		table[994] = "&All";
		table[995] = "\ubaa8\ub450(&A)";
		table[996] = "Open";
		table[997] = "\uc5f4\uae30";
		table[998] = "Creating main window...";
		table[999] = "\uae30\ubcf8 \ucc3d \uad6c\uc131...";
		table[1006] = "Jmol Defaults";
		table[1007] = "Jmol \uae30\ubcf8\uac12";
		table[1008] = "What's New in Jmol";
		table[1009] = "Jmol\uc758 \uc0c8\ub85c\uc640\uc9c4 \uc810";
		table[1012] = "transparent background";
		table[1013] = "\ud22c\uba85\ud55c \ubc30\uacbd\ud654\uba74";
		table[1014] = "Delete";
		table[1015] = "\uc9c0\uc6b0\uae30";
		table[1020] = "Initializing 3D display...";
		table[1021] = "3D \uc7a5\uba74 \ucd08\uae30\ud654...";
		table[1026] = "POV-Ray Runtime Options";
		table[1027] = "POV-Ray \uc2e4\ud589 \uc635\uc158";
		// The escaped double quotes are part of the key text, so a caller must pass them exactly
		// for the lookup to match.
		table[1032] = "Unable to find url \"{0}\".";
		table[1033] = "\"{0}\" URL\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
		table[1034] = "Cancel this dialog without saving";
		table[1035] = "\uc800\uc7a5\ud558\uc9c0 \uc54a\uace0 \ucde8\uc18c";
		table[1036] = "A&xes";
		table[1037] = "\ucd95(&x)";
		table[1042] = "P&alindrome";
		table[1043] = "\uc654\ub2e4\uac14\ub2e4(&a)";
		table[1048] = "Default atom size";
		table[1049] = "\uae30\ubcf8 \uc6d0\uc790 \ud06c\uae30";
		table[1060] = "Number of Processors:";
		table[1061] = "\ud504\ub85c\uc138\uc2a4\uc758 \uc218:";
		table[1064] = "Minimum Bonding Distance";
		table[1065] = "\ucd5c\uc18c \uacb0\ud569 \uae38\uc774";
		table[1074] = "Start &vibration";
		table[1075] = "\uc9c4\ub3d9 \uc2dc\uc791(&v)";
		table[1082] = "Initializing Jmol...";
		table[1083] = "Jmol \ucd08\uae30\ud654...";
		table[1086] = "JPG image quality (1-100; default 75) or PNG image compression (0-9; default 2, maximum compression 9)";
		table[1087] = "JPG \uc774\ubbf8\uc9c0 \ud654\uc9c8 (1-100: \uae30\ubcf8\uac12 75) \ud639\uc740 PNG \uc774\ubbf8\uc9c0 \uc555\ucd95\ub960 (0-9: \uae30\ubcf8\uac12 2, \ucd5c\ub300 \uc555\ucd95\ub960 9)";
		table[1088] = "&Zoom";
		table[1089] = "\ud655\ub300(&Z)";
		table[1094] = "Pr&eferences...";
		table[1095] = "\uae30\ubcf8 \uc124\uc815(&E)";
		table[1096] = "Undo";
		table[1097] = "\uc2e4\ud589 \ucde8\uc18c";
		table[1102] = "Go to next frame";
		table[1103] = "\ub2e4\uc74c \uc7a5\uba74";
		table[1106] = "Open &URL";
		table[1107] = "&URL \uc5f4\uae30";
		table[1108] = "start with no splash screen";
		table[1109] = "\uc2a4\ud50c\ub798\uc26c \ud654\uba74 \uc5c6\uc774 \uc2dc\uc791";
		table[1116] = "Collection";
		table[1117] = "\ucf5c\ub809\uc158";
		table[1120] = "&Atom";
		table[1121] = "\uc6d0\uc790(&A)";
		table[1124] = "Controller";
		table[1125] = "\ucf58\ud2b8\ub864\ub7ec";
		table[1128] = "No AtomSets";
		table[1129] = "\uc6d0\uc790\uc14b \uc5c6\uc74c";
		table[1136] = "&Number";
		table[1137] = "\ubc88\ud638(&N)";
		table[1138] = "Automatically";
		table[1139] = "\uc790\ub3d9";
		table[1140] = "&Front";
		table[1141] = "\uc55e\uba74(&F)";
		table[1144] = "&Display";
		table[1145] = "\ubcf4\uae30(&D)";
		table[1150] = "&Stop animation";
		table[1151] = "\uc560\ub2c8\uba54\uc774\uc158 \uc815\uc9c0(&S)";
		table[1152] = "User defined";
		table[1153] = "\uc0ac\uc6a9\uc790 \uc815\uc758";
		table[1156] = "History";
		table[1157] = "\ud788\uc2a4\ud1a0\ub9ac";
		table[1164] = "Building Command Hooks...";
		table[1165] = "\uba85\ub839 \ud6c4\ud06c \uad6c\uc131...";
		table[1166] = "Jmol Script Console";
		table[1167] = "Jmol \uc2a4\ud06c\ub9bd\ud2b8 \ucf58\uc194";
		table[1168] = "Building Menubar...";
		table[1169] = "\uba54\ub274\ubc14 \uad6c\uc131...";
		table[1170] = "&Bottom";
		table[1171] = "\uc544\ub7ab\uba74(&B)";
		table[1172] = "Jump to last {0} in the collection";
		table[1173] = "{0} \ucf5c\ub809\uc158\uc758 \ub9e8 \ub9c8\uc9c0\ub9c9\uc73c\ub85c";
		table[1178] = "&Next frequency";
		table[1179] = "\ub2e4\uc74c \uc9c4\ub3d9\ubaa8\ub4dc(&N)";
		table[1186] = "Properties";
		table[1187] = "\uc18d\uc131";
		table[1192] = "&Top";
		table[1193] = "\uc717\uba74(&T)";
		table[1204] = "Use Atom Color";
		table[1205] = "\uc6d0\uc790 \uc0c9\uae54 \uc0ac\uc6a9";
		table[1208] = "&None";
		table[1209] = "\uc5c6\uc74c(&N)";
		table[1210] = "Select";
		table[1211] = "\uc120\ud0dd";
		table[1218] = "&Vector";
		table[1219] = "\ubca1\ud130(&V)";
		// Both placeholders appear in the value in the same order as in the key, so {0} and {1}
		// still refer to the same arguments.
		table[1222] = "{0} or {1}:filename";
		table[1223] = "{0} \ub610\ub294 {1}:\ud30c\uc77c \uc774\ub984";
		table[1228] = "Initializing Script Window...";
		table[1229] = "\uc2a4\ud06c\ub9bd\ud2b8 \ucc3d \ucd08\uae30\ud654...";
		table[1230] = "&Macros";
		table[1231] = "\ub9e4\ud06c\ub85c(&M)";
		table[1240] = "Phosphorus";
		table[1241] = "\uc778";
		table[1244] = "&Angstroms 1E-10";
		table[1245] = "\uc639\uc2a4\ud2b8\ub86c(&A) 1E-10";
		// The percent sign after {0} is plain text in both key and value; the entry again maps a
		// string to itself.
		table[1246] = "{0}%";
		table[1247] = "{0}%";
		table[1248] = "What's New";
		table[1249] = "\uc0c8\uc18c\uc2dd";
		table[1252] = "Render in POV-Ray";
		table[1253] = "POV-Ray\ub85c \ub79c\ub354\ub9c1";
		table[1260] = "&Crystal Properties";
		table[1261] = "\ub2e8\uacb0\uc815 \uc18d\uc131(&C)";
		table[1262] = "Export one or more views to a web page.";
		table[1263] = "\ud55c\uac1c \ud639\uc740 \uc5ec\ub7ec \uc7a5\uba74 \uc6f9\ud398\uc774\uc9c0\ub85c \ub0b4\ubcf4\ub0c5\ub2c8\ub2e4.";
		table[1268] = "Export &Image...";
		table[1269] = "\uc774\ubbf8\uc9c0\ub85c(&I)...";
		table[1270] = "T - Uncompressed Targa-24";
		table[1271] = "T - \ube44\uc555\ucd95 Targa-24";
		table[1278] = "Go to &previous frame";
		table[1279] = "\uc774\uc804 \ud504\ub808\uc784(&P)";
		table[1280] = "&Right";
		table[1281] = "\uc624\ub978\ucabd(&R)";
		table[1282] = "Loading...";
		table[1283] = "\ubd88\ub7ec\uc624\uae30...";
		table[1304] = "Deselect All";
		table[1305] = "\uc120\ud0dd\ud574\uc81c";
		table[1310] = "Print view.";
		table[1311] = "\ucd9c\ub825 \ubcf4\uae30.";
		table[1318] = "Executing script 1...";
		table[1319] = "\uc2a4\ud06c\ub9bd\ud2b8 1 \uc2e4\ud589 \uc911...";
		table[1320] = "Open URL";
		table[1321] = "URL \uc5f4\uae30";
		table[1340] = "Bonds";
		table[1341] = "\uacb0\ud569";
		table[1342] = "Nitrogen";
		table[1343] = "\uc9c8\uc18c";
		table[1346] = "File...";
		table[1347] = "\ud30c\uc77c...";
		table[1358] = "File Preview (requires restarting Jmol)";
		table[1359] = "\ud30c\uc77c \ubbf8\ub9ac\ubcf4\uae30 (Jmol \uc7ac\uc2dc\uc791 \ud544\uc694)";
		table[1364] = "Error starting Jmol: the property 'user.home' is not defined.";
		table[1365] = "Jmol \uc2dc\uc791 \uc624\ub958: 'user.home'\uc774 \uc815\uc758\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
		table[1370] = "Output Alpha transparency data";
		table[1371] = "\uc54c\ud30c \ud22c\uba85 \ub370\uc774\ud0c0\ub85c \ucd9c\ub825";
		// Slot 1374 is the last filled key slot; slots 1376 and 1377 stay null, so a probe that
		// lands there ends the search with a miss.
		table[1374] = "Repeat";
		table[1375] = "\ubc18\ubcf5";
	}
}
