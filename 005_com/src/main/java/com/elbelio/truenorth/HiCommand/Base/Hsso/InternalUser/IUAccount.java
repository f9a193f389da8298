package com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;

import java.util.StringTokenizer;

/**
 * An internal user account: Base64-encoded user ID and hashed password.
 */
public class IUAccount {

    /**
     * Used both as the logger context and as the method name in start and end log entries, so both
     * constructors log under the class name.
     */
    private static final String cName = "IUAccount"; //$NON-NLS-1$

    private static IUAccountLogger logger = new IUAccountLogger(cName);

    /**
     * Set only by the record constructor. It stays null when the account is built from a plain ID.
     */
    private String _PLAINID = null;
    /**
     * Never assigned in this class, so getPlainPassword always returns null.
     */
    private String _PLAINPWD = null;
    private String _Base64ID = null;
    private String _HashPWD = null;

    /**
     * Creates an account from a plain user ID and a plain password.
     *
     * @param userId the plain user ID
     * @param password the plain password
     * @throws ParamFormException if the encoded ID or the hash is empty
     */
    public IUAccount(String userId, String password) throws ParamFormException {

        String methodName = cName;
        logger.putStart(methodName, "KAPM05651-I");

        // The stored form of the ID is Base64, which is what the record constructor later decodes.
        _Base64ID = Base64.encode(userId);
        _HashPWD = IUAccountUtil.ExecuteHash(password);

        // Rejects the account if encoding or hashing gives nothing. The password is masked in the
        // exception message so it never reaches logs.
        if (_Base64ID == null || _Base64ID.length() == 0
                || _HashPWD == null || _HashPWD.length() == 0) {
            String strarray = new StringBuffer().append(userId).append(":").append("*******").toString(); //$NON-NLS-1$ //$NON-NLS-2$
            throw new ParamFormException(strarray);
        }

        logger.putEnd(methodName, "KAPM05652-I");
    }

    /**
     * Creates an account from a password file record.
     *
     * @param record the record "Base64 ID,hashed password"
     * @throws FileFormException if the record does not have two fields
     * @throws ParamFormException if the decoded ID or the hash is empty
     */
    public IUAccount(String record) throws FileFormException,
            ParamFormException {
        String methodName = cName;
        logger.putStart(methodName, "KAPM05651-I");

        //Split the string into ID and password
        StringTokenizer st = new StringTokenizer(record, ","); //$NON-NLS-1$

        // A record needs exactly two comma-separated fields. StringTokenizer skips empty tokens,
        // so "a,,b" counts as two fields but ",b" counts as one.
        if (st.countTokens() != 2) {
            throw new FileFormException(record);
        }
        _Base64ID = st.nextToken();
        _PLAINID = Base64.decode(_Base64ID);
        _HashPWD = st.nextToken();

        // Checks the decoded ID rather than the Base64 text, so a field that decodes to nothing is
        // rejected.
        if (_PLAINID == null || _PLAINID.length() == 0
                || _HashPWD == null || _HashPWD.length() == 0) {
            throw new ParamFormException(record);
        }

        logger.putEnd(methodName, "KAPM05652-I");
    }

    public String getPlainUserID() {

        return _PLAINID;
    }

    public String getUserID() {

        return _Base64ID;
    }

    public String getPlainPassword() {

        return _PLAINPWD;
    }

    public String getPassword() {

        return _HashPWD;
    }

}
