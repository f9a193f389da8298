package pdb;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads fixed-column lines; pos is the cursor that the sub and get methods advance.
 */
public class DataFileReader	{
	BufferedReader reader = null;
	String line = null;
	private int pos = 0;
	public void open(Reader rd) {
		reader = new BufferedReader(rd);
	}
	public void open(InputStream stream) {
		open(new InputStreamReader(stream));
	}
	public void close()	{
		// I/O errors are printed, not thrown; calling close before open throws
		// NullPointerException.
		try { reader.close(); } catch (Exception e) { System.out.println(e); }
	}
	public String readLine() {
		// Returns null both at end of input and on an I/O error.
		try { return reader.readLine(); }
		catch (Exception e) { System.out.println(e); return null; }
	}
	public void nextLine() { line = readLine(); }
	// Returns TRUE if line starts with a key.
	// STORES the position right after key:
	public boolean hasKey(String key)	{
		if (line == null) return false;
		// pos is set to the key length even when the key does not match.
		pos = key.length();
		return line.startsWith(key);
	}
	// Prints a message if the key is missing:
	public boolean checkKey(String key)	{
		if (!hasKey(key)) {
			System.out.println("Missing key: " + key);
			return false;
		}
		return true;
	}
	// Check if value is non-space, at the current position
	// (in current line) by inspecting the 'value'. -
	// NOTE: These fields of the PDB file appear always to consist of one word:
	// -- Length input.
	// -- Updates position.
	// -- Value of field kept in 'value'.
	// -- Returns true if value_length is non-zero (empty field contains only space) 
	private String value;
	/**
	 * Reads length characters at pos and advances pos, even when the field is blank.
	 */
	public boolean hasValue(int length) {
		value = sub(length);
		if (value.trim().length() > 0) return true;
		return false;
	}
	// Setting position alone: -
	// -- ReSets the position.
	// -- Returns the 'this'. 
	public DataFileReader pos(int position) {
		pos = position;
		return this;
	}
	// Skipping:
	// -- Returns the 'this'. 
	public DataFileReader skip(int length) {
		pos += length;
		return this;
	}
	// NOTE: Function String.substring()
	// returns from a begin position to one before the end position.
	// (End position = begin position + length.)	
	public String line()	{ return line; }
	/**
	 * Everything from pos to the end of the line.
	 */
	public String rest() { return line.substring(pos); }
	public String getValue() { return value; }
	// Substring starting at next position, length in front,
	// NOTE: position advances one length from before:
	public String sub(int length)	{ return line.substring(pos, pos += length); }
	// Substring starting at position, length behind:
	// NOTE: position resets to one length from starting:
	public String sub(int position, int length)	{
		// Absolute read: for example, position 30 with length 8 returns columns 30..37 and leaves
		// pos at 38.
		pos = position + length;
		return line.substring(position, position + length);
	}
	public int getInt() { return getInt(value); }
	public int getInt(String value) {
		// Surrounding blanks are trimmed; an empty field throws NumberFormatException.
		return Integer.parseInt(value.trim()); }
	public int getInt(int length) { return getInt(sub(length)); }
	public int getInt(int position, int length)	{ return getInt(sub(position, length)); }
	//
	public float getNum() { return getNum(value); }
	public float getNum(String signedValue) {
		// An empty field throws NumberFormatException.
		return Float.parseFloat(signedValue.trim());
	}
	public float getNum(int length) {
		return getNum(sub(length));
	}
	public float getNum(int position, int length) {
		return getNum(sub(position, length));
	}
}
