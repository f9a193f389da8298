/*
 * Small text helpers: one strips a leading UTF-8 byte-order mark from a stream, the other renames
 * one application name.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class HBaseTextTool {

    static final byte[] BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
    
    // Skips a leading UTF-8 BOM; otherwise the bytes already read are put back in front of the stream.
    public static java.io.InputStream skipBom(java.io.InputStream input) throws java.io.IOException {
        java.io.ByteArrayInputStream bain = null;
        java.io.SequenceInputStream sein = null;
        int len = 0;
        byte[] tmp = new byte[3];
        // A single read can return fewer than three bytes. Any count other than -1 or 3 skips the
        // BOM comparison, and those bytes are pushed back.
        len = input.read(tmp);
        if (len == -1) {
            return input;
        } else if (len == 3) {
            boolean match = true;
            for (int i = 0; i < len; i++) {
                if (tmp[i] != BOM[i]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return input;
            } else {
                bain = new java.io.ByteArrayInputStream(tmp);
                sein = new java.io.SequenceInputStream(bain, input);
                return sein;
            }
        }
        // Copying to an array of exactly len bytes keeps unread slots out of the stream. Example:
        // 2 bytes read gives a 2-byte prefix, not 3 with a trailing zero.
        byte[] tmp2 = new byte[len];
        System.arraycopy(tmp, 0, tmp2, 0, len);
        bain = new java.io.ByteArrayInputStream(tmp2);
        sein = new java.io.SequenceInputStream(bain, input);
        return sein;
    }
    
    /**
     * "HiCommandBase" becomes "HBase" and any other name is returned unchanged. A null name throws
     * NullPointerException from equals.
     */
    public static String changeToHBase( String appName )
        {
            if( appName.equals("HiCommandBase") )
                return "HBase";
            else
                return appName;
        }
}
