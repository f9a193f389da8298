/*
 * Prints words with a prefix at the start of each line, a separator between words, and a wrap once
 * a line would pass width characters.
 */
package pdb;

import java.io.OutputStream;
import java.io.PrintStream;

public class DataPrintStream extends PrintStream {
	String prefix = "";
	String space = "";
	int pos = 0;
	int width = 80;
	public DataPrintStream(OutputStream out) {
		super(out, true);
	}
	public DataPrintStream() {
		this(System.out);
	}
	public DataPrintStream prefix(String str) {
		if (!prefix.equals(str)) prefixln(str);
		return this;
	}
	public DataPrintStream prefixln(String str) {
		// Ends any partial line so the new prefix starts on a fresh line.
		if (pos > 0) super.println();
		pos = 0;
		prefix = str;
		return this;
	}
	public DataPrintStream space(String str) {
		space = str;
		return this;
	}
	public void print(String str)	{
		// Calculate the projected length:
		if (pos > 0) pos += space.length() + str.length();
		// Example: with width 80 and pos 75, " abcd" makes pos 80 and stays on the line, but "
		// abcde" makes 81 and wraps.
		if (pos > width) {
			pos = 0;
			super.println();
		}
		if (pos == 0)	{
			super.print(prefix + str);
			pos = prefix.length() + str.length();
		} else	{
			super.print(space + str);
		}
	}
	public void println() { super.println(); pos = 0; }
	public void println(String str) { print(str); println(); }
}
