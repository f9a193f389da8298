package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.util.Map;

import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

/**
 * Logs in the suite's internal accounts: a built-in peer account with its built-in password, or
 * an account of the internal password file (its user ID prefixed with a space) for the application
 * named by the map's "AppType". The subject holds the peer rights for that application.
 */
public class HbaseSecureAuthenticationModule {

    public HSSOSubject authenticate(String uniqueKey, String password, Map map)
            throws HSSOAuthenticationException {
        // A null key or password is refused before any lookup; the startsWith and trim calls below
        // need both.
        if (uniqueKey == null || password == null) {
            throw new HSSOAuthenticationException();
        }
        String app = (String) map.get("AppType");
        // Only a key without a leading space goes through the built-in check; a key with one goes
        // on with the map's AppType alone.
        if (!uniqueKey.startsWith(" ")) {
            // a built-in account must come with its built-in password
            String builtIn = IUAccountUtil.getApplication(uniqueKey, password);
            if (builtIn == null) {
                throw new HSSOAuthenticationException();
            }
            // The map's AppType, when given, wins over the built-in account's own application.
            if (app == null) {
                app = builtIn;
            }
        }
        // Either path must end with an application; a spaced key with no AppType in the map is
        // refused here.
        if (app == null) {
            throw new HSSOAuthenticationException();
        }
        HSPermission permission = new HSPermission();
        permission.setRights(app, IUAccountUtil.getPeerRights());
        // trim drops the leading space, so the group, the subject and the unique key all use the
        // bare user ID.
        HSSOGroup group = new HSSOGroup(uniqueKey.trim());
        group.putRole(app, "Peer");
        HSSOSubject subject = new HSSOSubject(uniqueKey.trim(), password,
                IUAccountUtil.getUniqueKey(uniqueKey.trim()), new HSSOGroup[] { group }, app);
        subject.setHSSOPermission(permission);
        return subject;
    }
}
