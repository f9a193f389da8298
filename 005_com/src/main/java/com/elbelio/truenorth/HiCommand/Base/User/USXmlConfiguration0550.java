/*
 * Extends the configuration output with a session timeout element and two last-value elements.
 * getBody rebuilds the seven base elements in the same order instead of calling the parent. It
 * then appends up to three more elements before the closing Configuration tag.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public class USXmlConfiguration0550 extends USXmlConfiguration {
    protected static final String START_SESSION_TIME = "<SessionTime value=\"";

    protected static final String START_LAST_LOCK_NUM = "<LastAccountLockNum value=\"";

    protected static final String START_LAST_SESSION_TIME = "<LastSessionTime value=\"";

    public USXmlConfiguration0550(final HcmdsSecurityConfiguration configuration) {
        super(configuration);
    }

    /**
     * This override duplicates the parent's element list, so any change to that list in the parent
     * must be made here as well.
     */
    public String getBody() {
        final StringBuffer sb = new StringBuffer();
        sb.append(USXmlConfiguration.START_CONFIG);
        sb.append(USXmlConfiguration.START_PWD_MIN_LENGTH);
        sb.append(config.getPasswordMinLength());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_PWD_MIN_UPPER);
        sb.append(config.getPasswordMinUppercase());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_PWD_MIN_LOWER);
        sb.append(config.getPasswordMinLowercase());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_PWD_MIN_NUMERIC);
        sb.append(config.getPasswordMinNumeric());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_PWD_MIN_SYMBOL);
        sb.append(config.getPasswordMinSymbol());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_PWD_USE_USER_ID);
        sb.append(!config.allowPasswordEqualseUserId());
        sb.append(USXmlConfiguration.END_TAG);
        sb.append(USXmlConfiguration.START_LOCK_NUM);
        sb.append(config.getLockNumber());
        sb.append(USXmlConfiguration.END_TAG);

        // A getter that returns -1 marks its setting as absent, and that element is left out. If
        // all three return -1, the output matches the parent's XML.
        if (config.getSessionTimeout() != -1) {
            sb.append(USXmlConfiguration0550.START_SESSION_TIME);
            sb.append(config.getSessionTimeout());
            sb.append(USXmlConfiguration.END_TAG);
        }
        if (config.getLastLockNumber() != -1) {
            sb.append(USXmlConfiguration0550.START_LAST_LOCK_NUM);
            sb.append(config.getLastLockNumber());
            sb.append(USXmlConfiguration.END_TAG);
        }
        if (config.getLastSessionTimeout() != -1) {
            sb.append(USXmlConfiguration0550.START_LAST_SESSION_TIME);
            sb.append(config.getLastSessionTimeout());
            sb.append(USXmlConfiguration.END_TAG);
        }

        // The closing tag comes after the optional elements so that they stay inside
        // Configuration.
        sb.append(USXmlConfiguration.END_CONFIG);
        return sb.toString();
    }
}
