/*
 * Converts a string to and from its encoded form. The string's default-charset bytes go through
 * CipherData into a ByteBuffer, which is sized by CipherData's size helpers first; null input
 * gives null.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class Base64 {

    public static String encode(String str) {
        if (str == null)
            return null;

        byte[] src = str.getBytes();

        ByteBuffer buffer = new ByteBuffer(CipherData.getEncodeSize(src.length));
        CipherData.encode(src, 0, src.length, buffer);

        return buffer.convertToString();
    }

    public static String decode(String str) {
        if (str == null)
            return null;

        byte[] src = str.getBytes();

        // The decoded size is computed from the input bytes themselves rather than from their
        // count alone.
        ByteBuffer buffer = new ByteBuffer(CipherData.getDecodeSize(src, 0, src.length));
        CipherData.decode(src, 0, src.length, buffer);

        return buffer.convertToString();
    }
}
