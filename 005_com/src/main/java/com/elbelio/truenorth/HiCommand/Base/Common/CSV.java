package com.elbelio.truenorth.HiCommand.Base.Common;

public class CSV {
    private static final String CLASS_NAME = "CSV";
    private String _CSV = null;
    private String _delimiter = null;
    private String _eol = null;
    private static final String _QUOTE = "\"";
    private static final int _BUFLENGTH = 64;

    /**
     * Constructor
     */
    public CSV() throws Exception {
        _delimiter = ",";
        // The line end comes from the running platform, not from CSV rules.
        _eol = System.getProperty("line.separator");
    }

    /**
     * Constructor
     */
    public CSV(String delimiter) {
        _delimiter = delimiter;
        _eol = System.getProperty("line.separator");
    }

    /**
     * Set 1 line string
     * 
     * @param Line - String array of content
     */
    public void setLine(String[] Line) {
        // Fields are joined as they stand, with no quoting or escaping; a field holding the
        // delimiter cannot be told apart afterwards.
        StringBuffer buf = new StringBuffer(_BUFLENGTH);

        for (int i = 0; i < Line.length; i++) {
            if (i != 0) {
                buf.append(_delimiter);
            }
            // A null field becomes empty, so {"a", null, "b"} gives "a,,b" with the default
            // delimiter.
            if (Line[i] != null) {
                buf.append(Line[i]);
            }
        }
        _CSV = buf.toString();
    }

    /**
     * Get 1 line string
     * 
     * @return _CSV - 1 line string
     */
    public String getCSVLine() {
        // Null until setLine has been called.
        return (_CSV);
    }

    /**
     * Get end of line string.
     * 
     * @return _eol - end of line charater
     */
    protected String getEOL() {
        return (_eol);
    }

}
