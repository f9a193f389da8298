/*
 * Converts a string to the UTF-8 bytes seen one per character (ISO-8859-1) and back again. For
 * example, "é" encodes to two characters, one per UTF-8 byte, and decode joins them back. A null
 * input, or a charset the runtime lacks, returns the input unchanged.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.UnsupportedEncodingException;

public class CIMInUTF8EncodeDecode
{
    public static String encode(final String str) {
        try {
            if (str == null) {
                return str;
            }
            final byte[] utf8StringBytes = str.getBytes("UTF-8");
            final String encodedString = new String(utf8StringBytes, "8859_1");
            return encodedString;
        }
        catch (UnsupportedEncodingException ue) {
            return str;
        }
    }
    
    public static String decode(final String str) {
        try {
            if (str == null) {
                return str;
            }
            final byte[] encodedStringBytes = str.getBytes("8859_1");
            final String decodedString = new String(encodedStringBytes, "UTF-8");
            return decodedString;
        }
        catch (UnsupportedEncodingException ue) {
            return str;
        }
    }
}
