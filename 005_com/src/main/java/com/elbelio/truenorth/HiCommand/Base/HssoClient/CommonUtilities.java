package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

/**
 * Static helpers that read fields out of HSSO token strings and check the client's HSSO
 * configuration.
 */
public class CommonUtilities
{
    /**
     * Supported HSSO versions.
     */
    public static final String[] VALID_VERSION = {"5.0", "3.0", "1.0"};

    /**
     * Creates a Message Digest string from the specified string and returns it.
     * 
     * @param input the input string.
     * @return the Message Digest string.
     */
    public static String createMessageDigest(String input)
    {
        if (input == null) {
            return null;
        }

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        md.update(input.getBytes());
        byte[] digest = md.digest();
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". There is no zero padding, so 0x0A gives "a" and the length varies.
            // Digests compared with this output must be built the same way.
            result.append(Integer.toHexString(digest[i] & 0xFF));
        }

        return result.toString();
    }

    /**
     * Returns a base-64 encoded string generated from the specified encrypted token.
     *
     * @param token the encrypted token.
     * @return the Base-64 encoded string.
     */
    public static String getBase64(String token)
    {
        // A null from either lookup (an invalid token or a missing field) gives null, never a
        // partial credential.
        String userid = getUserID(token);

        if (userid == null) {
            return null;
        }

        String password = getPassword(token);

        if (password == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(userid);
        sb.append(":");
        sb.append(password);

        // The encoded text is "userid:password", for example "u:p".
        return Base64.encode(sb.toString());
    }

    /**
     * Retrieves the Session ID from the specified encrypted token and returns it.
     *
     * @param token the encrypted token.
     * @return the Session ID.
     */
    public static String getSessionID(String token)
    {
        if (token == null) {
            return null;
        }

        // Only tokens ending in "V0300" carry a session ID, which is their first "_"-separated
        // field.
        if (token.endsWith("V0300")) {
            return getTokenField(token, 1);
        } else {
            return null;
        }
    }

    /**
     * Retrieves the version of HSSO from the specified encrypted token and returns it.
     *
     * @param token the encrypted token.
     * @return the version of HSSO.
     */
    public static String getVersion(String token)
    {
        if (token == null) {
            return null;
        } else if (token.endsWith("V0300")) {
            return "3.0";
        } else {
            return "unknown";
        }
    }

    /**
     * Retrieve the User ID from the specified encrypted token and return it.
     *
     * @param token the encrypted token.
     * @return the User ID.
     */
    public static String getUserID(String token)
    {
        // Fields 1, 2 and 3 of the decoded payload hold the user ID, password and time stamp.
        return getToken0100Field(token, 1);
    }

    /**
     * Retrieve the password from the specified encrypted token and return it.
     *
     * @param token the encrypted token.
     * @return the password.
     */
    public static String getPassword(String token)
    {
        return getToken0100Field(token, 2);
    }

    /**
     * Retrieve the time stamp from the specified encrypted token and return it.
     *
     * @param token the encrypted token.
     * @return the time stamp.
     */
    public static String getTimeStamp(String token)
    {
        return getToken0100Field(token, 3);
    }

    /**
     * Determine if the communication mode with HBaseAP is set to SSL (https or secure http) or not.
     *
     * @return true if the communication mode is set to SSL, otherwise false.
     */
    public static boolean isSSLMode()
    {
        // Only the exact lowercase value "true" enables SSL. An absent value or "TRUE" gives
        // false.
        String ssl = hcmdsProperties.getClientInstance().getProperty("hsso.ssl");

        if (ssl == null) {
            return false;
        } else if (ssl.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Determine whether the local host is the same as the host specified in hsso.properties or not.
     *
     * @return true if the local host is the same as the host specified in hsso.properties, otherwise false.
     */
    public static boolean isLocalHost()
    {
        HSSOAddress addr = HSSOUtilities.getHBASAddress();

        if (addr == null) {
            return false;
        }

        InetAddress local = null;

	    try {
	        local = InetAddress.getLocalHost();
	    } catch (UnknownHostException e) {
	        return false;
	    }

        String hbasIP = addr.getHostAddress();
	    String localIP = local.getHostAddress();
	    String localName = local.getHostName();

	    // The match is plain string equality against loopback names, the local IP and the local
	    // host name. Other aliases or addresses of this host do not match.
	    if (!hbasIP.equals("localhost") && !hbasIP.equals("127.0.0.1") && !hbasIP.equals(localIP) && !hbasIP.equals(localName)) {
	        return false;
	    }

	    return true;
    }

    /**
     * Check that the specified token is valid or invalid.
     *
     * @param key the encrypted token.
     * @return true if the token  is valid, otherwise false.
     */
    public static boolean isValidToken(String key)
    {
        // The key must split on commas into exactly two parts: the payload and its digest.
        StringTokenizer tokenizer = new StringTokenizer(key, ",");

        if (tokenizer.countTokens() != 2) {
            return false;
        }

        String value = tokenizer.nextToken();
        String messageDigest = tokenizer.nextToken();
        String result = null;
        result = createMessageDigest(value);

        return (result.equals(messageDigest)) ? true : false;
    }

    /**
     * Retrieves the field in the specified index from the specified token and returns it.
     *
     * @param token the encrypted token.
     * @param index an integer value that indicates the index.
     * @return a string which stores the field value.
     */
    private static String getTokenField(String token, int index)
    {
        String ret = null;

        // Consecutive underscores count as one separator. Index 0 returns null, and an index past
        // the last field throws NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(token, "_");

        for (int i = 0; i < index; i++) {
            ret = tokenizer.nextToken();
        }

        return ret;
    }

    /**
     * Retrieves the field in the specified index from the specified token and returns it.
     *
     * @param token the encrypted token.
     * @param index an integer value that indicates the index.
     * @return a string which stores the field value.
     */

    private static String getToken0100Field(String token, int index)
    {
        // The digest is checked on the still-encoded payload, before it is decoded.
        if (!isValidToken(token)) {
            return null;
        }

        StringTokenizer tokenizer = new StringTokenizer(token, ",");

        if (tokenizer.countTokens() != 2) return null;

        String result = Base64.decode(tokenizer.nextToken());
        String ret = null;

        int i, j = 0, k = 0;

        // The decoded payload must hold at least index comma-separated fields. Empty fields are
        // kept, so "a,,c" at index 2 gives "".
        for (i = 0; i < index; i++) {
            k = result.indexOf(",", j);

            // The last field has no trailing comma, so it runs to the end of the string.
            if (k == -1) {
                k = result.length();
            }

            ret = result.substring(j, k);
            j = k + 1;
        }

        return ret;
    }

}
