package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL-encodes key values (UTF-8) so that the separators of an object path stand in no value.
 * Null is returned unchanged.
 */
public class CIMInURLEncodeDecode
{
    public static String encode(String str) {
        try {
            // Spaces become '+' and separators are escaped: "a b/c" gives "a+b%2Fc".
            return str == null ? null : URLEncoder.encode(str, "UTF-8");
        }
        catch (UnsupportedEncodingException ue) {
            // Java always supports UTF-8, so this returns the value unchanged only in theory.
            return str;
        }
    }

    public static String decode(String str) {
        try {
            return str == null ? null : URLDecoder.decode(str, "UTF-8");
        }
        catch (UnsupportedEncodingException ue) {
            return str;
        }
    }
}
