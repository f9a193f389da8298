package com.elbelio.truenorth.HiCommand.Base.Repository;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class CIMInBase64Function {

    public CIMInBase64Function() {
    }

    public static String decode(String aString) {
        String base64iso8859_1;

        try {
            BASE64Decoder decoder = new BASE64Decoder();
            // Uses the platform default charset; any decode failure yields an empty string.
            base64iso8859_1 = new String(decoder.decodeBuffer(aString));
        } catch (Exception e) {
            base64iso8859_1 = "";
        }
        return base64iso8859_1;
    }

    public static String encode(String aString) {
        String base64UTF8;

        try {
            BASE64Encoder encoder = new BASE64Encoder();
            // Encodes the default-charset bytes; a null input is caught and yields an empty
            // string.
            base64UTF8 = encoder.encode(aString.getBytes());
        } catch (Exception e) {
            base64UTF8 = "";
        }
        return base64UTF8;
    }

}
