package com.elbelio.truenorth.HiCommand.Base.Common;

/**
 * The Base64 codec behind Common.Base64 (RFC 2045 alphabet, '=' padding, no line breaks).
 */
public class CipherData {

    public static int getEncodeSize(int length) {
        // Every started group of three bytes becomes four characters, with '=' padding the last
        // group. For example, 4 bytes give (4 + 2) / 3 * 4 = 8 characters, and 0 bytes give 0.
        return (length + 2) / 3 * 4;
    }

    public static int getDecodeSize(byte[] src, int index, int length) {
        // The size comes from actually decoding the range, so it always equals what decode
        // appends, skipped characters included.
        return java.util.Base64.getMimeDecoder().decode(java.util.Arrays.copyOfRange(src, index, index + length)).length;
    }

    public static void encode(byte[] src, int index, int length, ByteBuffer dst) {
        // The basic encoder adds no line breaks, so the output length is exactly
        // getEncodeSize(length).
        byte[] b = java.util.Base64.getEncoder().encode(java.util.Arrays.copyOfRange(src, index, index + length));
        dst.append(b, 0, b.length);
    }

    /** Characters outside the alphabet, such as line breaks, are skipped. */
    public static void decode(byte[] src, int index, int length, ByteBuffer dst) {
        // Malformed padding throws IllegalArgumentException, and then nothing is appended to dst.
        byte[] b = java.util.Base64.getMimeDecoder().decode(java.util.Arrays.copyOfRange(src, index, index + length));
        dst.append(b, 0, b.length);
    }
}
