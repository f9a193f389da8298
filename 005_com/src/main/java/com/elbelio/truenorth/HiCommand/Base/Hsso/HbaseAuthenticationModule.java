package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.util.HashMap;
import java.util.Map;

import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

/**
 * Authentication module of the suite's built-in accounts (the internal peer accounts with their
 * built-in passwords); other accounts are refused, so callers fall back to the user service. It
 * also hands out the internal peer's context and subject, with which the suite's own code opens
 * the repository.
 */
public class HbaseAuthenticationModule implements HSSOAuthenticationModule {

    static final String INTERNAL_UID = "hbaspeer";
    static final String INTERNAL_PWD = " INTERNAL <HBASE_PASSWORD>";

    public void initialize() throws HSSOException {
    }

    public HSSOSubject authenticate(String uniqueKey, String password, Map httpSession)
            throws HSSOAuthenticationException, HSSOException, NullPointerException {
        // All three are required, though httpSession is not passed on. The secure module gets a
        // fresh map holding only AppType.
        if (uniqueKey == null || password == null || httpSession == null) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }
        Map map = new HashMap();
        // The application of the account decides the AppType the secure module authenticates
        // against.
        map.put("AppType", IUAccountUtil.getApplication(uniqueKey, password));
        return new HbaseSecureAuthenticationModule().authenticate(uniqueKey, password, map);
    }

    public boolean isRegisteredUniqueKey(String uniqueKey) throws HSSOException, NullPointerException {
        if (uniqueKey == null) {
            throw new NullPointerException(HssoLogger.out.get("NLPT00"));
        }
        // A key counts as registered only when IUAccountUtil knows it.
        return IUAccountUtil.getUniqueKey(uniqueKey) != null;
    }

    public void destroy() throws HSSOException {
    }

    /** A context of the internal peer account, for opening the repository. */
    public static HSSOContext getInternalHSSOContxt() {
        try {
            // The checked HSSOException becomes an IllegalStateException, so callers need no catch
            // and a failure surfaces as a runtime error.
            return new HSSOContext(INTERNAL_UID, INTERNAL_PWD, "HBase");
        } catch (HSSOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The subject of the internal peer account. */
    public static HSSOSubject getInternalHSSOSubject() {
        try {
            Map map = new HashMap();
            map.put("AppType", "HBase");
            // AppType is fixed to "HBase", the same application name the context above uses.
            return new HbaseSecureAuthenticationModule().authenticate(INTERNAL_UID, INTERNAL_PWD, map);
        } catch (HSSOAuthenticationException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
