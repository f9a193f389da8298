/*
 * Holds the rules for validating user IDs and passwords: length bounds, minimum counts per
 * character class, whether a password may equal its login ID, lock counts and session timeouts. It
 * also checks accounts against those rules. getInstance reads a server property and either returns
 * null or builds an instance through createInstance. createInstance reads from a local or a remote
 * source depending on CommonUtilities.isLocalHost, and falls back to built-in defaults when
 * reading throws HcmdsIOException. The String setters parse integers and keep the previous value
 * when parsing fails. write stores properties through the same local-or-remote split.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.CommonUtilities;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

public class HcmdsSecurityConfiguration {

    static final int UID_MIN_LENGTH = 4;
    static final int UID_MIN_LENGTH_0550 = 1;
    static final int UID_MAX_LENGTH = 25;
    static final int UID_MAX_LENGTH_0550 = 256;

	public static final int PWD_MAX_LENGTH = 25;
	public static final int PWD_MAX_LENGTH_0550 = 256;
    public static final int ACCOUNT_LOCK_MIN_NUM = 0;
    public static final int ACCOUNT_LOCK_MAX_NUM = 10;
    public static final int SESSION_TIMEOUT_MIN_NUM = 0;
    public static final int SESSION_TIMEOUT_MAX_NUM = 1440;
    
    public static final int MIN_PWD_MIN_LENGTH = 4;
	public static final int MIN_PWD_MIN_LENGTH_0550 = 1;

    public static final int DEFAULT_PWD_MIN_LENGTH = 4;
    public static final int DEFAULT_PWD_MIN_UPPERCASE = 0;
    public static final int DEFAULT_PWD_MIN_LOWERCASE = 0;
    public static final int DEFAULT_PWD_MIN_NUMERIC = 0;
    public static final int DEFAULT_PWD_MIN_SYMBOL = 0;
    public static final boolean DEFAULT_PASSWORD_CHECK_USERID = false;
    public static final int DEFAULT_ACCOUNT_LOCK_NUM = 0;
    /**
     * Starting value of sessionTimeout; it lies below SESSION_TIMEOUT_MIN_NUM, so it can be told
     * apart from any value in the 0..1440 range.
     */
    public static final int DEFAULT_SESSION_TIMEOUT_NUM = -1;
    public static final int DEFAULT_SESSION_TIMEOUT_NUM_NOT_SET = -2;
    
    public static final int DEFAULT_ACCOUNT_LOCK_LAST = 3;
    public static final int DEFAULT_SESSION_TIMEOUT_LAST = 60;

    private int uidMinLeng = UID_MIN_LENGTH;
    private int uidMaxLeng = UID_MAX_LENGTH;
    private int pwdMinLeng = DEFAULT_PWD_MIN_LENGTH;
    private int pwdMaxLeng = PWD_MAX_LENGTH;
    private int pwdMinUpper = DEFAULT_PWD_MIN_UPPERCASE;
    private int pwdMinLower = DEFAULT_PWD_MIN_LOWERCASE;
    private int pwdMinNumeric = DEFAULT_PWD_MIN_NUMERIC;
    private int pwdMinSymbol = DEFAULT_PWD_MIN_SYMBOL;
    private boolean pwdCheckUserId = DEFAULT_PASSWORD_CHECK_USERID;
    private int lockNum = DEFAULT_ACCOUNT_LOCK_NUM;
    private int lastLock = DEFAULT_ACCOUNT_LOCK_LAST;
    private int lastTimeout = DEFAULT_SESSION_TIMEOUT_LAST;
    private int sessionTimeout = DEFAULT_SESSION_TIMEOUT_NUM;
    private String version = "5.5";
    
    /**
     * Login ID characters are letters, digits and # + - . @ and _; with the trailing * the pattern
     * also matches the empty string, so length is checked separately.
     */
    public static final String LID_REGEX = "[a-zA-Z0-9#+\\-.@_]*";

    /**
     * Password characters are letters, digits and the symbols ! # $ % & ' ( ) * + - . = @ ^ _ |
     * and backslash; the trailing * allows any run of them, including none.
     */
    public static final String PWD_REGEX = "[a-zA-Z0-9!#$%&'()*+\\-.=@\\^_|\\\\]*";
    /**
     * Each of these single-character classes is passed to HcmdsUserUtil.checkCharacterCount
     * together with the matching minimum in checkPassword.
     */
    public static final String PWD_UPPER_CASE = "[A-Z]";
    public static final String PWD_LOWER_CASE = "[a-z]";
    public static final String PWD_NUMERIC = "[0-9]";
    public static final String PWD_SYMBOL =  "[!#$%&'()*+\\-.=@\\^_|\\\\]";
    
    /**
     * A bare instance keeps every field at the defaults above; createInstance returns one of these
     * when reading fails.
     */
    HcmdsSecurityConfiguration() {}

    public static HcmdsSecurityConfiguration getInstance() {
        Properties props = hcmdsProperties.getServerInstance();

        // Only the exact string "true" gives null; a missing property defaults to "false", so an
        // instance is built.
        if (props.getProperty("USER.AccessControl", "false").equals("true")) {
            return null;
        } else {
            return createInstance();
        }
    }

    static HcmdsSecurityConfiguration createInstance() {
        HcmdsSecurityConfiguration conf = null;
        try {
			// The same host test picks the store in write, so reads and writes go to the same
			// side.
			if (CommonUtilities.isLocalHost()) {
			    conf = USSecurityConfigurationLocal.read();
			} else {
			    conf = USSecurityConfigurationRemote.read();
			}
        } catch (HcmdsIOException ex) {
            // fall back to the default configuration
            conf = new HcmdsSecurityConfiguration();
        }
        return conf;
    }

// BEGIN APIs

    public int getUserIdMinLength() {
        return uidMinLeng;
    }

    public int getUserIdMaxLength() {
        return uidMaxLeng;
    }

    public int getPasswordMinLength() {
        return pwdMinLeng;
    }

    public int getPasswordMaxLength() {
        return pwdMaxLeng;
    }

    public int getPasswordMinUppercase() {
        return pwdMinUpper;
    }

    public int getPasswordMinLowercase() {
        return pwdMinLower;
    }

    public int getPasswordMinNumeric() {
        return pwdMinNumeric;
    }

    public int getPasswordMinSymbol() {
        return pwdMinSymbol;
    }

    public boolean allowPasswordEqualseUserId() {
        // Inverts the stored check flag, so with the default false a password equal to the login
        // ID is allowed.
        return !pwdCheckUserId;
    }

    public int getLockNumber() {
        return lockNum;
    }

    public int getLastLockNumber() {
        return lastLock;
    }

    public int getLastSessionTimeout() {
        return lastTimeout;
    }

    public int getSessionTimeout() {
    	return sessionTimeout;
    }

    public String getVersion() {
        return version;
    }

    public void setUserIdMinLength(int leng) {
        uidMinLeng = leng;
    }

    public void setUserIdMaxLength(int leng) {
        uidMaxLeng = leng;
    }

    public void setPasswordMinLength(String num) {
        try {
            // No range check is made here; for input such as "abc" or null, parseInt throws
            // NumberFormatException and the old value stays.
            pwdMinLeng = Integer.parseInt(num);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setPasswordMaxLength(int leng) {
        pwdMaxLeng = leng;
    }

    public void setPasswordMinUppercase(String num) {
        try {
            pwdMinUpper = Integer.parseInt(num);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setPasswordMinLowercase(String num) {
        try {
            pwdMinLower = Integer.parseInt(num);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setPasswordMinNumeric(String num) {
        try {
            pwdMinNumeric = Integer.parseInt(num);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setPasswordMinSymbol(String num) {
        try {
            pwdMinSymbol = Integer.parseInt(num);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setCheckPasswordEqualsUserId(String change) {
        // Boolean(String) is true only for "true" in any letter case; any other text, null
        // included, turns the check off.
        pwdCheckUserId = new Boolean(change).booleanValue();
    }

    public void setLockNumber(String number) {
        try {
            lockNum = Integer.parseInt(number);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setSessionTimeout(String timeout) {
        try {
            // The value is stored without testing it against SESSION_TIMEOUT_MIN_NUM or
            // SESSION_TIMEOUT_MAX_NUM.
            sessionTimeout = Integer.parseInt(timeout);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setVersion(String ver) {
        // A null argument keeps the current version, "5.5" by default.
        if (ver != null) {
            version = ver;
        }
    }

    public void setLastLockNumber(String number) {
        try {
            lastLock = Integer.parseInt(number);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    public void setLastSessionTimeout(String timeout) {
        try {
            lastTimeout = Integer.parseInt(timeout);
        }
        catch (NumberFormatException ex) {
            // do nothing.
        }
    }

    
    public void checkPassword(HcmdsUserAccount acc)
			throws HcmdsIllegalArgumentException, IllegalArgumentException {
        if (acc == null) {
            throw new IllegalArgumentException();
        }
        String loginId = acc.getLoginId();
        String password = acc.getPassword();
        if ((loginId == null) || (password == null)) {
            throw new IllegalArgumentException();
        }

        // The limits are read from a newly created configuration rather than from this object's
        // fields, but the length check and the max comparison below use this object's values.
        HcmdsSecurityConfiguration conf = HcmdsSecurityConfiguration
                .createInstance();

        int minLeng = conf.getPasswordMinLength();
        int minUpper = conf.getPasswordMinUppercase();
        int minLower = conf.getPasswordMinLowercase();
        int minNumeric = conf.getPasswordMinNumeric();
        int minSymbol = conf.getPasswordMinSymbol();
        boolean equalsUid = conf.allowPasswordEqualseUserId();

		Object[] lengthMsgArgs = { Integer.valueOf(minLeng),
				Integer.valueOf(conf.getPasswordMaxLength()) };
		Object[] minLengthMsgArgs = { Integer.valueOf(minLeng) };
		Object[] upperMsgArgs = { Integer.valueOf(minUpper) };
		Object[] lowerMsgArgs = { Integer.valueOf(minLower) };
		Object[] numericMsgArgs = { Integer.valueOf(minNumeric) };
		Object[] symbolMsgArgs = { Integer.valueOf(minSymbol) };
        USUserMessages bundle = new USUserMessages();
        MessageFormat msgFormat = null;
        String rangeStr = bundle.handleGetObject("KAPM02500-E").toString();
        String mainStr = bundle.handleGetObject("KAPM02501-E").toString();
        String sameLengthStr = bundle.handleGetObject("KAPM02508-E").toString();
        String reqStr = bundle.handleGetObject("KAPM02502-E").toString();
        String upperStr = bundle.handleGetObject("KAPM02503-E").toString();
        String lowerStr = bundle.handleGetObject("KAPM02504-E").toString();
        String numericStr = bundle.handleGetObject("KAPM02505-E").toString();
        String symbolStr = bundle.handleGetObject("KAPM02506-E").toString();
        String uidStr = bundle.handleGetObject("KAPM02507-E").toString();

        String tmp;
        // create text statement of length.
        if (minLeng == getPasswordMaxLength()) {
            tmp = java.text.MessageFormat.format(sameLengthStr, minLengthMsgArgs);
        } else {
            tmp = java.text.MessageFormat.format(rangeStr, lengthMsgArgs);
		}
        
        String lenStr = tmp;

        tmp = java.text.MessageFormat.format(upperStr, upperMsgArgs);
        String upperLengthStr = tmp;

        tmp = java.text.MessageFormat.format(lowerStr, lowerMsgArgs);
        String lowerLengthStr = tmp;

        tmp = java.text.MessageFormat.format(numericStr, numericMsgArgs);
        String numericStr2 = tmp;

        tmp = java.text.MessageFormat.format(symbolStr, symbolMsgArgs);
        String symbolStr2 = tmp;
        // end of create text statement of length.

        boolean isNG = false;
        String ngStr = "";

        // string length
        if (!isValidPasswordLength(password, minLeng)) {
            isNG = true;
        }

        // string character
        if (!HcmdsUserUtil.isValidPasswordCharacter(password)) {
            isNG = true;
        }

        // character count
        if (!HcmdsUserUtil.checkCharacterCount(password, minUpper, HcmdsSecurityConfiguration.PWD_UPPER_CASE)) {
            isNG = true;
        }

        if (!HcmdsUserUtil.checkCharacterCount(password, minLower, HcmdsSecurityConfiguration.PWD_LOWER_CASE)) {
            isNG = true;
        }

        if (!HcmdsUserUtil.checkCharacterCount(password, minNumeric, HcmdsSecurityConfiguration.PWD_NUMERIC)) {
            isNG = true;
        }

        if (!HcmdsUserUtil.checkCharacterCount(password, minSymbol, HcmdsSecurityConfiguration.PWD_SYMBOL)) {
            isNG = true;
        }

        // password cannot be the same as userID
        if (!isNGString(password, loginId, equalsUid)) {
            isNG = true;
        }

        // The message is length text, main text, then the requirements header and each nonzero
        // requirement, each followed by a space.
        if (isNG) {
			ngStr = ngStr + lenStr + " ";
			ngStr = ngStr + mainStr + " ";
            // The header appears only if some class minimum is above zero or a password may not
            // equal the login ID.
            if ((minUpper > 0) || (minLower > 0) || (minNumeric > 0)
                    || (minSymbol > 0) || !equalsUid) {
				ngStr = ngStr + reqStr + " ";
                if (minUpper > 0) {
    				ngStr = ngStr + upperLengthStr + " ";
                }
                if (minLower > 0) {
    				ngStr = ngStr + lowerLengthStr + " ";
                }
                if (minNumeric > 0) {
    				ngStr = ngStr + numericStr2 + " ";
                }
                if (minSymbol > 0) {
    				ngStr = ngStr + symbolStr2 + " ";
                }
                if (!equalsUid) {
    				ngStr = ngStr + uidStr + " ";
                }
            }
            HcmdsIllegalArgumentException ex = new HcmdsIllegalArgumentException(ngStr);
            throw ex;
        }
    }

    public boolean isValidPasswordLength(String v, int minLength) {

		int l = v.length();
        int minPwdLen = getPasswordMinLength();
        int maxPwdLen = getPasswordMaxLength();
        // Example: minLength 6 and stored minimum 8 give minValue 8; with a maximum of 25, lengths
        // 7 and 26 fail and 8 through 25 pass. A null v throws NullPointerException.
        int minValue = (minLength > minPwdLen) ? minLength : minPwdLen;
        if ((l < minValue) || (l > maxPwdLen)) {
            return false;
        }
        return true;
    }
    
    
    public static boolean isValidUserIDLength(String v, int minPwdLen, int maxPwdLen) {
        int l = v.length();

        // Both bounds are inclusive; with 4 and 25, "abc" fails and "abcd" passes.
        if ((l < minPwdLen) || (l > maxPwdLen)) {
            return false;
        }
        return true;
    }


    public static boolean isNGString(String word, String loginId, boolean equalsUid) {
        // A null word is accepted; the comparison is exact and case-sensitive, so "Admin" differs
        // from "admin".
        if (word == null) {
            return true;
        }
        if (!equalsUid && word.equals(loginId)) {
            return false;
        }
        return true;
    }

    public void checkUserID(HcmdsUserAccount acc)
    	throws HcmdsIllegalArgumentException, IllegalArgumentException{
        if (acc == null) {
            throw new IllegalArgumentException();
        }
        String loginId = acc.getLoginId();
        String password = acc.getPassword();
        if (loginId == null) {
            throw new IllegalArgumentException();
        }

        // Unlike checkPassword, the bounds come from this object's own fields.
        int minLeng = getUserIdMinLength();
        int maxLeng = getUserIdMaxLength();

        USUserMessages bundle = new USUserMessages();
        MessageFormat msgFormat = null;
        String rangeStr = bundle.handleGetObject("KAPM02500-E").toString();
        String mainStr = bundle.handleGetObject("KAPM02509-E").toString();
        String tmp;
        // The message is built before any check and is the same for both failures below.
        tmp = java.text.MessageFormat.format(rangeStr, new Integer(minLeng), new Integer(maxLeng));
        String lenStr = tmp;
        StringBuffer sb = new StringBuffer();
        sb.append(lenStr);
        sb.append(' ');
        sb.append(mainStr);
        sb.append(' ');

        // Length is tested before characters, so a too-short ID with bad characters fails here
        // first.
        if (!isValidUserIDLength(loginId, minLeng, maxLeng)) {
            HcmdsIllegalArgumentException ex = new HcmdsIllegalArgumentException(sb.toString());
            throw ex;
        }

        if (!HcmdsUserUtil.isValidLoginIdCharacter(loginId)) {
            HcmdsIllegalArgumentException ex = new HcmdsIllegalArgumentException(sb.toString());
            throw ex;
        }
    }
 
    /**
     * Updates security configuration by written properties.
     * @param props
     * @throws java.io.IOException
	 * @throws com.elbelio.truenorth.HiCommand.Base.User.HcmdsIOException
     */
    public void write(Properties props)
	throws IOException, HcmdsIOException {
        // Local writes go through a new USSecurityConfigurationLocal instance, remote writes
        // through a static call.
        if(CommonUtilities.isLocalHost()) {
            USSecurityConfigurationLocal sc = 
                new USSecurityConfigurationLocal();    
            sc.write(props);
	} else {
	    USSecurityConfigurationRemote.write(props);
        }
    }

// END APIs

}
