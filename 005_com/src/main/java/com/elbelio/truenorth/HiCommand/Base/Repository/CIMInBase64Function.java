/*
 * Wraps the JDK MIME Base64 coder for strings, turning any failure, such as malformed input or a
 * null argument, into an empty string.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Base64;

public class CIMInBase64Function {

    public CIMInBase64Function() {
    }

    public static String decode(String aString) {
        String base64iso8859_1;

        try {
            Base64.Decoder decoder = Base64.getMimeDecoder();
            // Decoded bytes become text with the platform default charset, the same charset encode
            // uses to get its bytes.
            base64iso8859_1 = new String(decoder.decode(aString));
        } catch (Exception e) {
            base64iso8859_1 = "";
        }
        return base64iso8859_1;
    }

    public static String encode(String aString) {
        String base64UTF8;

        try {
            Base64.Encoder encoder = Base64.getMimeEncoder();
            // The MIME encoder breaks its output into lines of at most 76 characters.
            base64UTF8 = encoder.encodeToString(aString.getBytes());
        } catch (Exception e) {
            base64UTF8 = "";
        }
        return base64UTF8;
    }

}
