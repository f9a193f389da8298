package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files with the .xml extension (the products' database parameter files).
 */
public class XMLFileFilter implements FilenameFilter {
    public static final String SUFFIX = ".xml";

    /**
     * The match is case-sensitive, so "A.XML" is refused. Only the name is checked, so a directory
     * ending in .xml is accepted too.
     */
    public boolean accept(File dir, String name) {
        return name.endsWith(SUFFIX);
    }
}
