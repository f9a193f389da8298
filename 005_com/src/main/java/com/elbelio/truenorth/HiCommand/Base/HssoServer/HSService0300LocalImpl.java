/*
 * Turns an HSSO login into a session and answers the session commands. login decodes the basic
 * credentials, or for a token takes those stored in the session it names. authenticate then picks
 * one of three ways to build the subject for the target application. The result is stored as an
 * HSSubject under SUBJECT in the session, and login reports it as a map of BasicAuth, SessionID
 * and HSSOSubject. A failing login leaves as an HSException whose code the servlet writes in its
 * Error element; the session commands act on HSSession by ID.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoServer;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSAuthorizationException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSPermission;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSPrivilegeMapper;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSRepository0500;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOServerInternalException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSOServletException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSService0300Local;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSession;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HSSubject;
import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;
import com.elbelio.truenorth.HiCommand.Base.User.HbaseRepositoryUnavailableException;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsApplication;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsLocalUserManagementService;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsPermission;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsResourceGroup;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserAccount;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserManagementService;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The HSSO server's service, called in-process (HSSOContextConfiguration's local mode) and by the
 * HSSO servlet. A login authenticates the user for the application and keeps the subject in an
 * HSSession: internal accounts through HbaseAuthenticationModule, the users of applications with the
 * suite's user management (a UserVersion in the application list) through the user service, and the
 * others through the module of HSSO.authentication.module, whose groups must hold a role for the
 * application. Error codes: 401 authentication, 506 no permission, 605 application not registered,
 * 707 repository unavailable.
 */
public class HSService0300LocalImpl implements HSService0300Local {

    /**
     * Session attribute key of the login's HSSubject; a token login reads the stored BasicAuth
     * back through it.
     */
    static final String SUBJECT = "HSSubject";

    /** The suite itself, the application of a login that names none. */
    static final String HBASE = "HBase";

    /** The HSSO server's log, with the messages of the Hsso package. */
    static final HbaseMessageManager LOG = HbaseMessageManager.createInstance("HCMDSHSSO", "HssoServer",
        ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.Hsso.HssoMessages", new Locale("en", "US")));

    public Map login(String type, String data, String app) throws HSException {
        HSSession session = null;
        String basicAuth = data;
        // A token names an existing session: its stored credentials are reused and that session is
        // kept rather than a new one made, so its subject is replaced by the one for this
        // application.
        if ("token".equals(type)) {
            session = HSSession.getSession(data);
            if (session == null) {
                throw new HSException("401", LOG.get("KAPM01059-E", new Object[] {data}));
            }
            basicAuth = ((HSSubject) session.getAttribute(SUBJECT)).getBasicAuth();
        }
        String credential = Base64.decode(basicAuth);
        // The credential is split at the first colon, so a password may hold colons but a user
        // name may not: "alice:a:b" gives user "alice" and password "a:b". A value that decodes to
        // null, or has no colon, fails with 401.
        int index = credential == null ? -1 : credential.indexOf(':');
        if (index == -1) {
            throw new HSException("401", LOG.get("HSSE01081-E"));
        }
        String user = credential.substring(0, index);
        // Authentication runs before the session is created, so a failed login creates no new
        // session.
        HSSOSubject subject = authenticate(user, credential.substring(index + 1), app);
        if (session == null) {
            session = HSSession.createSession(user);
        }
        HSSubject hs = new HSSubject();
        hs.setHSSOSubject(subject);
        hs.setBasicAuth(basicAuth);
        hs.setSessionId(session.getId());
        hs.appType = app;
        session.setHSSubject(hs);
        session.setAttribute(SUBJECT, hs);
        LOG.putMsg("HSService0300LocalImpl", "login", "KAPM01084-I", new Object[] {session.getId()});
        // HSSOServlet.login reads these three keys.
        Map map = new HashMap();
        map.put("BasicAuth", basicAuth);
        map.put("SessionID", session.getId());
        map.put("HSSOSubject", subject);
        return map;
    }

    /** The subject of the user for the application (app null: the suite itself). */
    HSSOSubject authenticate(String user, String password, String app) throws HSException {
        // A null application is checked as the suite, but a subject built by the user service
        // keeps the null app it was given.
        String target = app == null ? HBASE : app;
        // The catches turn each failure into a code: 401 for rejected credentials, 506 for a user
        // without rights, 707 for an unavailable repository, the exception's own code for servlet
        // and internal server exceptions, and 700 after logging for anything else.
        try {
            // Internal accounts are recognised first, by name and password, and return before the
            // registration check below.
            if (IUAccountUtil.getApplication(user, password) != null) {
                return new HbaseAuthenticationModule().authenticate(user, password, new HashMap());
            }
            HSRepository0500 repos = new HSRepository0500(true);
            // An unregistered target stops the login here; whatever it throws leaves through the
            // catches below.
            repos.checkRegistered(target);
            if (repos.isUserMgtSupported(target)) {
                return userServiceSubject(user, password, target, app);
            }
            // Other applications authenticate through the configured module class, created and
            // initialised anew on each login; HSPrivilegeMapper then reduces its subject to what
            // it holds for the target.
            String name = hcmdsProperties.getServerInstance().getProperty("HSSO.authentication.module",
                "com.elbelio.truenorth.HiCommand.Base.Hsso.HdvmLoginModule");
            HSSOAuthenticationModule module = (HSSOAuthenticationModule) Class.forName(name).newInstance();
            module.initialize();
            HSSOSubject subject = HSPrivilegeMapper.filter(module.authenticate(user, password, new HashMap()), target);
            // The subject carries the password given to this login.
            subject.setPassword(password);
            return subject;
        } catch (HSSOAuthenticationException e) {
            throw new HSException("401", LOG.get("HSSE01081-E"));
        } catch (HcmdsAuthenticationException e) {
            throw new HSException("401", e.getMessage());
        } catch (HSAuthorizationException e) {
            throw new HSException("506", LOG.get("HSSE01095-E"));
        } catch (HbaseRepositoryUnavailableException e) {
            throw new HSException("707", e.getMessage());
        } catch (HSSOServletException e) {
            throw new HSException(e.getCode(), e.getMessage());
        } catch (HSSOServerInternalException e) {
            throw new HSException(e.getCode(), e.getMessage());
        } catch (Exception e) {
            LOG.putException("HSService0300LocalImpl", "login", "KAPM01125-E", e);
            throw new HSException("700", LOG.get("KAPM01125-E") + " " + e);
        }
    }

    /**
     * Authenticates a repository account through the user service (which counts failures and
     * refuses locked accounts) and gives its permission, role and resource groups for the
     * application.
     */
    private HSSOSubject userServiceSubject(String user, String password, String target, String app) throws Exception {
        // Called for its check only, with the user's own password; the service it returns is
        // dropped, and a rejected login ends here before the account is read.
        HcmdsLocalUserManagementService.newInstance(new HcmdsUserAccount(user, password));
        HSSOSubject internal = HbaseAuthenticationModule.getInternalHSSOSubject();
        HcmdsUserManagementService peer = HcmdsLocalUserManagementService.newInstance(
            new HcmdsUserAccount(internal.getUserName(), internal.getPlainPassword()));
        // The account is read through the internal account's service, looked up by login ID alone
        // since the password was checked above.
        HcmdsUserAccount account = peer.getAccount(new HcmdsUserAccount(user, null));
        HSPermission permission = new HSPermission();
        HcmdsPermission rights = account.getPermission();
        HcmdsApplication[] apps = rights.getApplications();
        // Only applications of the target type with at least one right are copied; when none is,
        // getRights below is null and the login fails as 506.
        for (int i = 0; i < apps.length; i++) {
            if (target.equals(apps[i].getType()) && !rights.getRights(apps[i]).isEmpty()) {
                permission.setRights(apps[i], rights.getRights(apps[i]));
                permission.setRole(apps[i], rights.getRole(apps[i]));
            }
        }
        if (permission.getRights(target) == null) {
            throw new HSAuthorizationException();
        }
        // Resource groups are kept only for the target type; HSSOServlet writes them as Group
        // elements in a 5.0 answer.
        HcmdsResourceGroup[] groups = peer.getResourceGroups(account, null);
        ArrayList list = new ArrayList();
        for (int i = 0; i < groups.length; i++) {
            if (target.equals(groups[i].getApplication().getType())) {
                HSResourceGroup group = new HSResourceGroup(groups[i].getId(), groups[i].getName(),
                    groups[i].getDescription());
                group.setApplicationType(groups[i].getApplication().getType());
                list.add(group);
            }
        }
        // No HSSO groups are given, so HSSOServlet takes the role from this permission; the
        // account's unique key is passed along with the login ID.
        HSSOSubject subject = new HSSOSubject(account.getLoginId(), password, account.getUniqueKey(), null, app);
        subject.setPlainUserName(account.getLoginId());
        subject.setFullName(account.getPlainFullName());
        subject.setEmail(account.getEmail());
        subject.setDescription(account.getDescription());
        subject.setHSSOPermission(permission);
        subject.setHSSOResourceGroups((HSSOResourceGroup[]) list.toArray(new HSSOResourceGroup[list.size()]));
        return subject;
    }

    /**
     * The servlet reports this value with the unit second.
     */
    public int getSessionTimeout() throws HSException {
        return HSSession.getTimeout();
    }

    /**
     * Only confirms that the session exists and logs it; an unknown ID answers 401.
     */
    public void keepSession(String sessionId) throws HSException {
        if (HSSession.getSession(sessionId) == null) {
            throw new HSException("401", LOG.get("KAPM01087-W", new Object[] {sessionId}));
        }
        LOG.putMsg("HSService0300LocalImpl", "keepSession", "KAPM01085-I", new Object[] {sessionId});
    }

    /**
     * An IllegalArgumentException from HSSession.invalidate is reported as 401, and only a
     * successful invalidation is logged.
     */
    public void invalidateSession(String sessionId) throws HSException {
        try {
            HSSession.invalidate(sessionId);
        } catch (IllegalArgumentException e) {
            throw new HSException("401", LOG.get("KAPM01087-W", new Object[] {sessionId}));
        }
        LOG.putMsg("HSService0300LocalImpl", "invalidateSession", "KAPM01086-I", new Object[] {sessionId});
    }

    public void invalidateSessions(String userId) throws HSException {
        // Here the argument is a user ID, not a session ID, and no error is raised at this level.
        HSSession.invalidateSessions(userId);
    }
}
