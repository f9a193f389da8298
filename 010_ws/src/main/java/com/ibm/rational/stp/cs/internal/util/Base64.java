package com.ibm.rational.stp.cs.internal.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 encoding of text sent in SOAP headers.
 */
public final class Base64
{
    /**
     * Encodes the UTF-8 bytes of the text.
     */
    public static String base64Encode(String text)
    {
        // UTF-8 makes the bytes independent of the platform charset. Null text throws
        // NullPointerException.
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private Base64()
    {
    }
}
