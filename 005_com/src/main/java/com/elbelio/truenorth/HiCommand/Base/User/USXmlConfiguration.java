/*
 * Serializes a security configuration as one Configuration element holding seven self-closing
 * children, each carrying its setting in a value attribute. The tag fragments are protected
 * constants so that the extending class can reuse them when it adds its optional elements.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class USXmlConfiguration extends XmlBody {
    /**
     * Must be non-null before getBody runs, because the constructor stores whatever it receives
     * and getBody calls its getters directly.
     */
    protected HcmdsSecurityConfiguration config;

    protected static final String START_CONFIG = "<Configuration>";

    protected static final String END_CONFIG = "</Configuration>";

    protected static final String START_PWD_MIN_LENGTH = "<PasswordMinLength value=\"";

    protected static final String START_PWD_MIN_UPPER = "<PasswordMinUppercase value=\"";

    protected static final String START_PWD_MIN_LOWER = "<PasswordMinLowercase value=\"";

    protected static final String START_PWD_MIN_NUMERIC = "<PasswordMinNumeric value=\"";

    protected static final String START_PWD_MIN_SYMBOL = "<PasswordMinSymbol value=\"";

    protected static final String START_PWD_USE_USER_ID = "<PasswordCheckUserID value=\"";

    protected static final String START_LOCK_NUM = "<AccountLockNum value=\"";

    /**
     * Closes the value attribute and the element opened by each START_ constant.
     */
    protected static final String END_TAG = "\" />";

    public USXmlConfiguration(final HcmdsSecurityConfiguration conf) {
        config = conf;
    }

    public String getBody() {
        final StringBuffer sb = new StringBuffer();
        sb.append(START_CONFIG);
        sb.append(START_PWD_MIN_LENGTH);
        sb.append(config.getPasswordMinLength());
        sb.append(END_TAG);
        sb.append(START_PWD_MIN_UPPER);
        sb.append(config.getPasswordMinUppercase());
        sb.append(END_TAG);
        sb.append(START_PWD_MIN_LOWER);
        sb.append(config.getPasswordMinLowercase());
        sb.append(END_TAG);
        sb.append(START_PWD_MIN_NUMERIC);
        sb.append(config.getPasswordMinNumeric());
        sb.append(END_TAG);
        sb.append(START_PWD_MIN_SYMBOL);
        sb.append(config.getPasswordMinSymbol());
        sb.append(END_TAG);
        sb.append(START_PWD_USE_USER_ID);
        // The element says whether the password is checked against the user ID, so it carries the
        // negation of the allow flag. For example, an allow flag of true writes false.
        sb.append(!config.allowPasswordEqualseUserId());
        sb.append(END_TAG);
        sb.append(START_LOCK_NUM);
        sb.append(config.getLockNumber());
        sb.append(END_TAG);
        sb.append(END_CONFIG);
        return sb.toString();
    }

}
