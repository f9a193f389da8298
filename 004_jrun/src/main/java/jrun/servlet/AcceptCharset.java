package jrun.servlet;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parses Accept-Charset values into charsets ordered by descending q value. A "*" entry is kept
 * apart and never enters the list.
 */
public class AcceptCharset {

    private Vector values = new Vector();
    private Vector qfactors = new Vector();
    private boolean asterisk = false;
    private double asterisk_value = 0.0;


    /**
     * Creates the list from a single header value.
     *
     * @param header Accept Charset Header string
     *
     */
    public AcceptCharset (String header) {
        // A null header is treated as empty: no charsets and no "*".
        if (header == null)
            parse("");
        else
            parse(header);
    }

    /**
     * Creates the list from several header values.
     *
     * @param headers Accept Charset Header strings
     *
     */
    public AcceptCharset (String headers[]) {
        if (headers == null)
            parse("");
        else
            parse(convertArray(headers));
    }


    /**
     * Creates the list from an enumeration of header values.
     *
     * @param headers Accept Charset Header strings
     *
     */
    public AcceptCharset (Enumeration headers) {
        if (headers == null)
            parse("");
        else
            parse(convertEnum(headers));
    }

    /**
     * Example: "iso-8859-1;q=0.5, utf-8, *;q=0.1" gives utf-8 then iso-8859-1, with "*" present at
     * 0.1.
     */
    private void parse(String header) {
        double q_val;
        String t = null, charset = null;

        if (header.length() > 0) {

            StringTokenizer st = new StringTokenizer(header, ",");

            while(st.hasMoreTokens()) {
                t = st.nextToken().trim();
                charset = getCharset(t);
                q_val = getQVal(t);

                // The last "*" wins, and it is recorded even with q 0.
                if(charset.equals("*")) {
                   asterisk = true;
                   asterisk_value = q_val;
                   continue;
                }

                // A q of 0, or a q that fails to parse, drops the charset.
                if(q_val > 0.0) insert(charset, q_val);
            }
        }
        // q values are needed only to place entries during parsing. Afterwards only the order
        // remains.
        qfactors.removeAllElements();
    }


    private String convertArray(String headers[]) {
        boolean first = true;
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < headers.length; i++) {
            if(first) 
               first = false;
            else 
               sb.append(",");
            sb.append(headers[i]);
        }
        return sb.toString();
    }


    private String convertEnum(Enumeration headers) {
        boolean first = true;
        StringBuffer sb = null;
        while(headers.hasMoreElements()) {
            if(first) {
                // create a string buffer
                sb = new StringBuffer();
                first = false;
            } else {
                sb.append(",");
            }
            sb.append((String)headers.nextElement());
        }

        if(sb == null)
            return "";
        else 
            return sb.toString();
    }



    /**
     * Clears all state, including "*", before parsing again.
     */
    public void reset(String header) {
        values.removeAllElements();
        qfactors.removeAllElements();
        asterisk = false;
        asterisk_value = 0.0;
        parse(header == null ? "" : header);
    }

    public void reset(String headers[]) {
        reset(convertArray(headers));
    }

    public void reset(Enumeration headers) {
        reset(convertEnum(headers));
    }


    private String removeQualityFactor(String t) {
        int index = t.indexOf(";");
        if(index != -1)
            return t.substring(0, index).trim();
        else
            return t;
    }


    private String getCharset(String t) {
        int index = t.indexOf(";");
        if(index != -1)
            return t.substring(0, index).trim();
        else
            return t;
    }


    /**
     * Only the text after the first ';' is read, and it must start with "q". For example
     * "utf-8;level=1;q=0.3" yields 1.0.
     */
    private double getQVal(String t) {

        int index = t.indexOf(";"); 

        // If there is a semicolon as the last character
	    // in the Charset value, default it to 1
        if(index == t.length() - 1) return 1.0;

        // There is no accept-extension so default it to 1
        if(index == -1) return 1.0;

        // There is an accept-extension, get the qvalue
        String qpair = t.substring(index +1).trim();

        // There is no qvalue so default it to 1
        if(!qpair.startsWith("q")) return 1.0;

	    // Determine if there is a qvalue
        index = qpair.indexOf("=");

        // There is no qvalue so default it to 1
        if(index == qpair.length() - 1) return 1.0;

        // There is no qvalue so default it to 1
        if(index == -1) return 1.0;

        String val = qpair.substring(index +1).trim();

        double dval = 0.0;

        try {
            // A malformed value such as "q=abc" yields 0.0, so the charset is dropped.
            dval = Double.valueOf(val).doubleValue();
        } catch (Exception ex) {
            // Ignore expection and leave q to 0.0
            return 0.0;
        }
        return dval;
    }


    public boolean isSpecialRangePresent() {
        return asterisk;
    }

    public double getSpecialRangeValue() {
        return asterisk_value;
    }

    private void insert(String c, double q) {

        // Test if there is a duplicate charset and if
		// there is, remove it from the list
        int i = 0;
        // A repeated charset keeps only the position and q of its later occurrence, when that q is
        // above 0.
        if(values.contains(c)) {
            int idx = values.indexOf(c);
            values.removeElementAt(idx);
            qfactors.removeElementAt(idx);
        }

        i = 0;

        // Breaking only on a strictly greater q keeps header order among equal q values. "a;q=0.5,
        // b, c;q=0.5" gives b, a, c.
        for(i = 0; i < qfactors.size(); i++) {
            double qval  = ((Double) qfactors.elementAt(i)).doubleValue();
            if(q > qval) 
                break;
        }

        values.insertElementAt(c, i);
        qfactors.insertElementAt(new Double(q),i);

    }





	/** 
     * @return an Enumeration of the charsets listed in descending 
     * order based on the q values
	 */

    public Enumeration getCharsets() {
        return values.elements();
    }


    /** 
     * Determines if any charset was accepted
     *
	 * @return <code> true </code> If at least one charset is present,
     * otherwise <code> false </code>
	 */

    public boolean exists() {
        return values.size() == 0 ? false : true;
    }


    /**
     * Returns the first charset out of the list based on the q values
     * 
     * @return the charset with the highest q value.
     */

    public String getFirstCharset() {
        // Precondition: exists() is true. On an empty list Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        return (String) values.elementAt(0);
    }


	/**
	 * Returns the first charset out of the list based on the q values
	 * excluding the charset indicated
	 *
	 * @return	the charset with the highest q value excluding the
	 *		charset indicated.
	 */

    public String getFirstCharsetExclude(String exclude) {
        // If no other charset is listed, this returns exclude itself for an empty list, or
        // otherwise the last listed charset, which then equals exclude ignoring case.
        String cset = exclude;
        Enumeration e = getCharsets();
            while(e.hasMoreElements()) {
                cset = (String)e.nextElement();
                if(!cset.equalsIgnoreCase(exclude)) break;
            }
        return cset;
    }

    public static void main(String args[]) {
        if(args.length != 1) {
            System.err.println("Usage: AcceptCharset header");
            return;
        }

        AcceptCharset ac = new AcceptCharset(args[0]);

        Enumeration cs = ac.getCharsets();

        String c = null;

        while(cs.hasMoreElements()) {
            c = (String) cs.nextElement();
            System.out.println("charset: " + c);
        }
    }
}
