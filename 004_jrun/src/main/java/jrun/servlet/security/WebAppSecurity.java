/*
 * Builds, at construction, one ConstraintFilter for each URL pattern of every constraint that
 * names roles, plus one for the form login's post under FORM; each is wrapped in a FilterObject
 * and handed out by getSecurityFilters. For each request, a filter looks up the session's user
 * first in the server-wide ServletUsers service and then in this instance's own map; remember
 * fills both stores and logoff empties both. The security manager is looked up anew by an MBean
 * query on each call. When that service is absent, authentication throws
 * JRunSecuritySetupException, while role checks and logoff only log the error.
 */
package jrun.servlet.security;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jrun.security.JRunSecurityManager;
import jrun.security.SimplePrincipal;
import jrun.servlet.FilterObject;
import jrun.servlet.ForwardRequest;
import jrun.servlet.JRunResponse;
import jrun.servlet.WebApplication;
import jrun.servlet.metadata.LoginConfigMetaData;
import jrun.servlet.metadata.SecurityConstraintMetaData;
import jrun.servlet.metadata.SecurityRoleRefMetaData;
import jrun.servlet.metadata.ServletMetaData;
import jrun.servlet.metadata.WebAppMetaData;

import solberel.kernel.JRun;
import solberel.logger.Logger;
import solberel.util.RB;

/**
 * The security of a web application, from its web.xml: each URL pattern of a security
 * constraint that names roles is guarded by a security filter, which lets an authenticated and
 * authorized user through and otherwise logs the user in by the login-config's method (FORM,
 * or CLIENT-CERT). Users are authenticated by the server's security service
 * (JRunSecurityManager) and kept, by session id, in the users service.
 */
public class WebAppSecurity {

    private final WebApplication webapp;
    private final List securityFilters = new ArrayList();
    /**
     * Maps resource name to collection; when two collections share a name, only the later one can
     * be reached through getResource.
     */
    private final Map resources = new HashMap();
    private final Map servletRoleRefs = new HashMap();
    /**
     * A synchronized map of session id to user; getUser falls back to it when the users service is
     * absent or returns no user.
     */
    private final Map users = Collections.synchronizedMap(new HashMap());
    private final String authMethod;
    private final String loginPage;
    private final String errorPage;

    public WebAppSecurity(WebApplication webapp) {
        this.webapp = webapp;
        WebAppMetaData md = webapp.getWebAppMetaData();
        LoginConfigMetaData login = md.getLoginConfig();
        // A missing login-config or method means FORM; upper-casing lets "form" or "client-cert"
        // in web.xml match the comparisons below and in doFilter.
        authMethod = login == null || login.getAuthMethod() == null ? "FORM" : login.getAuthMethod().toUpperCase();
        loginPage = login == null ? null : login.getFormLoginPage();
        errorPage = login == null ? null : login.getFormErrorPage();
        for (Iterator it = md.getSecurityConstraints(); it.hasNext();) {
            SecurityConstraintMetaData c = (SecurityConstraintMetaData) it.next();
            // A constraint with no roles gets no filter here.
            if (c.getRoleNames().isEmpty()) {
                continue;
            }
            for (Iterator w = c.getWebResourceCollections().iterator(); w.hasNext();) {
                WebResourceCollection coll = (WebResourceCollection) w.next();
                // Each collection of the constraint is given the constraint's role list.
                coll.setRoles(c.getRoleNames());
                resources.put(coll.getResourceName(), coll);
                for (Iterator p = coll.getURLPatterns().iterator(); p.hasNext();) {
                    add(new ConstraintFilter((String) p.next(), coll));
                }
            }
        }
        // The login form's check path gets a filter only when some constraint already produced one
        // and the method is FORM; its null collection tells doFilter to run the form login.
        if (!securityFilters.isEmpty() && authMethod.equals("FORM")) {
            add(new ConstraintFilter("/" + FormAuthentication.J_SECURITY_CHECK, null));
        }
        for (Iterator it = md.getServlets(); it.hasNext();) {
            ServletMetaData s = (ServletMetaData) it.next();
            Map refs = new HashMap();
            for (Iterator r = s.getSecurityRoleRefs(); r.hasNext();) {
                SecurityRoleRefMetaData ref = (SecurityRoleRefMetaData) r.next();
                refs.put(ref.getRoleName(), ref.getRoleLink());
            }
            // Every servlet gets a map, which is empty when it declares no role references.
            servletRoleRefs.put(s.getServletName(), refs);
        }
    }

    private void add(ConstraintFilter f) {
        // Filters are handed out by getSecurityFilters in the order they are added here.
        securityFilters.add(new FilterObject(webapp.getServletContext(), f, null));
    }

    /** The FilterObjects of the security filters, each mapped to the URL pattern it guards. */
    public Iterator getSecurityFilters() {
        return securityFilters.iterator();
    }

    public Logger getLogger() {
        return webapp.getLogger();
    }

    public String getLoginPage() {
        return loginPage;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public WebResourceCollection getResource(String name) {
        return name == null ? null : (WebResourceCollection) resources.get(name);
    }

    /** Servlet name to its role references (role name to role link). */
    public Map getServletRoleRefs() {
        return servletRoleRefs;
    }

    /** The server's security service. */
    private JRunSecurityManager securityManager() throws JRunSecuritySetupException {
        try {
            MBeanServer mbs = JRun.server;
            // Matches the service in any domain; when several match, the first one the iterator
            // returns is used.
            Set names = mbs.queryNames(new ObjectName("*:service=JRunSecurityManager"), null);
            if (names.isEmpty()) {
                throw new JRunSecuritySetupException(RB.getString(this, "WebAppSecurity.NoSecurityManager"));
            }
            return (JRunSecurityManager) mbs.invoke((ObjectName) names.iterator().next(), "getJRunSecurityManager", null, null);
        } catch (JRunSecuritySetupException e) {
            // Rethrown as it is, so the missing-service message stays unwrapped; any other failure
            // becomes this exception, carrying only the cause's toString.
            throw e;
        } catch (Exception e) {
            throw new JRunSecuritySetupException(e.toString());
        }
    }

    /** The security service is missing or cannot be reached. */
    static class JRunSecuritySetupException extends Exception {
        JRunSecuritySetupException(String message) {
            super(message);
        }
    }

    /** Authenticates a user by password; the user is remembered for the session. */
    public AuthenticatedUser authenticate(String userName, String password, HttpSession session) throws Exception {
        JRunSecurityManager sm = securityManager();
        // If authentication throws, the exception reaches the caller and nothing is remembered.
        Object id = sm.authenticateSecurityContext(userName, password);
        return remember(new AuthenticatedUser(sm.getSecurityContext(id).getCallerPrincipal(), id, session, this), session);
    }

    /** Takes a user whose certificate was checked; the user is remembered for the session. */
    public AuthenticatedUser authenticate(String userName, HttpSession session) throws Exception {
        JRunSecurityManager sm = securityManager();
        // No password is passed, only the principal, so the caller must have checked the
        // certificate first.
        Object id = sm.authenticateSecurityContext(new SimplePrincipal(userName));
        return remember(new AuthenticatedUser(sm.getSecurityContext(id).getCallerPrincipal(), id, session, this), session);
    }

    private AuthenticatedUser remember(AuthenticatedUser user, HttpSession session) {
        // Stored under the session id, so a later login in the same session takes the place of the
        // earlier user in this map.
        users.put(session.getId(), user);
        ServletUsers all = webapp.getServer().getServletUsers();
        if (all != null) {
            all.addUser(user, session.getId(), webapp);
        }
        return user;
    }

    /** The user authenticated in the session, or null. */
    public AuthenticatedUser getUser(HttpSession session) {
        if (session == null) {
            return null;
        }
        ServletUsers all = webapp.getServer().getServletUsers();
        // The server-wide service is asked first; the local map is used only when the service is
        // absent or has no user for this session and application.
        AuthenticatedUser user = all != null ? all.getUser(session.getId(), webapp) : null;
        return user != null ? user : (AuthenticatedUser) users.get(session.getId());
    }

    /** Whether the principal holds one of the roles ("*" admits every authenticated user). */
    public boolean isAuthorized(Principal principal, Collection roles) {
        try {
            // A missing service denies access and logs the error instead of throwing.
            return securityManager().isPrincipalInRole(principal, roles, null);
        } catch (JRunSecuritySetupException e) {
            getLogger().logError(e.getMessage());
            return false;
        }
    }

    public boolean isPrincipalInRole(Principal principal, String role) {
        return isAuthorized(principal, Collections.singletonList(role));
    }

    public void logoff(HttpSession session, Object contextId) {
        try {
            // The context is closed first; if the service is missing, the error is logged and the
            // user is still removed from both stores.
            securityManager().closeSecurityContext(contextId);
        } catch (JRunSecuritySetupException e) {
            getLogger().logError(e.getMessage());
        }
        users.remove(session.getId());
        ServletUsers all = webapp.getServer().getServletUsers();
        if (all != null) {
            all.removeUser(session.getId(), webapp);
        }
    }

    /** Guards one URL pattern of a constraint (or, without a collection, takes the login form's post). */
    class ConstraintFilter implements SecurityFilter {

        private final String mapping;
        private final WebResourceCollection collection;

        ConstraintFilter(String mapping, WebResourceCollection collection) {
            this.mapping = mapping;
            this.collection = collection;
        }

        public String getMapping() {
            return mapping;
        }

        public void init(FilterConfig config) {
        }

        public void destroy() {
        }

        public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
            ForwardRequest request = (ForwardRequest) req;
            JRunResponse response = (JRunResponse) res;
            // A null collection marks the check-path filter: the form post goes to
            // FormAuthentication, and the chain does not continue.
            if (collection == null) {
                FormAuthentication.authenticate(WebAppSecurity.this, request, response, null);
                return;
            }
            // When appliesTo is false for the request method, the request passes on with no login
            // check.
            if (!collection.appliesTo(request.getMethod())) {
                chain.doFilter(req, res);
                return;
            }
            AuthenticatedUser user = getUser(request.getSession(false));
            if (user == null && authMethod.equals("CLIENT-CERT")) {
                // Under CLIENT-CERT, a failed certificate login ends in 403 without trying the
                // form.
                if (!ClientCertAuthentication.authenticate(WebAppSecurity.this, request, response, collection.getRoles())) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
                // Reads back the user that the certificate login has just stored for this session,
                // then sets its auth type.
                user = getUser(request.getSession(false));
                user.setAuthType("CLIENT-CERT");
            }
            // A missing or invalid user is sent to FormAuthentication together with the collection
            // being guarded.
            if (user == null || user.invalid()) {
                FormAuthentication.authenticate(WebAppSecurity.this, request, response, collection);
            } else if (isAuthorized(user.getPrincipal(), collection.getRoles())) {
                // The principal is set on the request only once it is authorized, just before the
                // chain continues.
                request.setUserPrincipal(user.getPrincipal(), user.getAuthType());
                chain.doFilter(req, res);
            } else {
                // An authenticated user who holds none of the required roles gets 403, not a new
                // login.
                response.sendError(HttpServletResponse.SC_FORBIDDEN);
            }
        }
    }
}
