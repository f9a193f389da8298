package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;

/**
 * File helpers of the database setup: the setup's property files, the files it writes, and the
 * RD area information file (comma-separated lines: product type, RD area name, create type,
 * size, RD area file, directory).
 */
public class hcmdscheckpoint {

	/** Writes the text to the file in UTF-8, replacing it. */
	public static void outFile(String path, StringBuffer text) throws IOException {
		// The file is created or truncated and then written whole, in UTF-8 without a BOM.
		Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			out.write(text.toString());
		} finally {
			out.close();
		}
	}

	/**
	 * Returns false when the file is missing or cannot be deleted. A directory is deleted only
	 * when it is empty.
	 */
	public static boolean delFile(String path) {
		return new File(path).delete();
	}

	/** The value of the key in the properties file, or null when the file or the key is missing. */
	public static String getCheckPoint(String key, String propFile) {
		// Any IOException, including a missing file, becomes null.
		try {
			return getProperty(propFile, key);
		} catch (IOException e) {
			return null;
		}
	}

	public static String getProperty(String file, String key) throws IOException {
		Properties p = new Properties();
		InputStream in = HBaseTextTool.skipBom(new FileInputStream(file));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		String v = p.getProperty(key);
		// Properties already drops the blanks before a value, and trim removes the trailing ones.
		return v == null ? null : v.trim();
	}

	/**
	 * The RD areas of the product type: for each of its lines, the columns after the type.
	 */
	public static Vector getRDAreaName(String type, String rdareaFile) throws IOException {
		Vector ret = new Vector();
		HBaseLineReader br = new HBaseLineReader(new java.io.InputStreamReader(
				HBaseTextTool.skipBom(new FileInputStream(rdareaFile)), "UTF-8"));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(line, ",");
				// Lines with fewer than two columns are skipped. The check consumes the type
				// column, so cols holds only the columns after it. StringTokenizer drops empty
				// columns, which shifts later columns left. Example: "PP, RD1, CREATE, 10, f, d"
				// with type PP gives {RD1, CREATE, 10, f, d}.
				if (st.countTokens() > 1 && st.nextToken().trim().equals(type)) {
					String[] cols = new String[st.countTokens()];
					for (int i = 0; i < cols.length; i++) {
						cols[i] = st.nextToken().trim();
					}
					ret.add(cols);
				}
			}
		} finally {
			br.close();
		}
		return ret;
	}
}
