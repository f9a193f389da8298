/*
 * Reads a text file into an array of lines and extracts comma-separated fields from them. The
 * constructor and load fill _iniFile the same way, using the platform default charset. countLines
 * gives 0 before loading, but getAllFields and getFields read _iniFile directly and need a loaded
 * file. StringTokenizer drops empty fields, so "a,,b" has two fields, not three.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class InitializeFile {
    private static final String CLASS_NAME = "InitializeFile";
    // lines of the loaded file
    protected String[] _iniFile = null;

    public InitializeFile() {
        return;
    }

    public InitializeFile(String filename)
        throws java.io.FileNotFoundException, 
               java.io.IOException, 
               SecurityException {

        // A null name throws FileNotFoundException with the message
        // "InitializeFile#InitializeFile".
        if (filename == null) {
            throw new java.io.FileNotFoundException(CLASS_NAME + "#" + CLASS_NAME);
        }
        java.io.BufferedReader readFile = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(filename)));
        ArrayList list = new ArrayList();
        String inRead = null;
        while ((inRead = readFile.readLine()) != null) {
            list.add(inRead);
        }
        readFile.close();
        _iniFile = new String[list.size()];
        _iniFile = (String[]) ((String[]) list.toArray(_iniFile));

    }

    public int countLines() {
        if (_iniFile == null) {
            return 0;
        } else {
            return _iniFile.length;
        }
    }

    // Returns the fNo-th comma separated field of every line that has one.
    public String[] getAllFields(int fNo) {

        StringTokenizer token;
        ArrayList list = new ArrayList();
        for (int i = 0; i < _iniFile.length; i++) {
            token = new StringTokenizer(_iniFile[i],",");
            // fNo counts from 1. An fNo below 1, or a line with too few fields, adds nothing, so
            // the result can be shorter than countLines. Example: "a,b,c" with fNo 2 gives "b".
            if (fNo >= 1 && token.countTokens() >= fNo) {
                String columnData = null;
                for (int j = 0; j < fNo; j++) {
                    columnData = token.nextToken();
                }
                list.add(columnData);
            }
        }

        String[] strArray = new String[list.size()];
        return ((String[]) list.toArray(strArray));
    }

    public String[] getAllRecords() {
        // Returns the held array itself, or null before any load.
        return _iniFile;
    }

    // Returns the fNo-th field of every line whose first field equals pKey.
    public String[] getFields(String pKey, int fNo) {

        StringTokenizer token;
        ArrayList list = new ArrayList();

        for (int i = 0; i < _iniFile.length; i++) {
            token = new StringTokenizer(_iniFile[i],",");

            // Example: pKey "x", line "x,1,2" and fNo 3. The key is consumed, fNo-2 = 1 token
            // ("1") is skipped, and "2" is added. With fNo 1, the key itself is added.
            if (fNo >= 1 && token.countTokens() >= fNo) {
                String key = token.nextToken();
                if (key.equals(pKey)) {
                    if (fNo == 1) {
                        list.add(key);
                    } else {
                        for (int j = 0; j < fNo - 2; j++) {
                            token.nextToken();
                        }
                        list.add(token.nextToken());
                    }
                }
            }

        }

        String[] strArray = new String[list.size()];
        return ((String[]) list.toArray(strArray));
    }

    /**
     * Replaces the current lines. A null name throws with the message "InitializeFile#load".
     */
    public void load(String filename) throws java.io.IOException {
        if (filename == null) {
            throw new java.io.FileNotFoundException(CLASS_NAME + "#load");
        }
        java.io.BufferedReader readFile = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(filename)));
        ArrayList list = new ArrayList();
        String inRead = null;

        while ((inRead = readFile.readLine()) != null) {
            list.add(inRead);
        }
        readFile.close();

        _iniFile = new String[list.size()];
        _iniFile = (String[]) ((String[]) list.toArray(_iniFile));

    }
}
