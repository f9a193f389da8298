package jrun.servlet.security;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import jrun.servlet.WebApplication;

import solberel.logger.Logger;

/** The security of a web application: the filters that guard its protected resources. */
public class WebAppSecurity {

    private final WebApplication webapp;
    private final List securityFilters = new ArrayList();

    public WebAppSecurity(WebApplication webapp) {
        this.webapp = webapp;
    }

    /** The FilterObjects of the security filters, each mapped to the URL pattern it guards. */
    public Iterator getSecurityFilters() {
        return securityFilters.iterator();
    }

    public Logger getLogger() {
        return webapp.getLogger();
    }

    /** Servlet name to its role references (role name to role link). */
    public Map getServletRoleRefs() {
        return new HashMap();
    }

    public boolean isPrincipalInRole(Principal principal, String role) {
        return false;
    }

    public void logoff(HttpSession session, Object contextId) {
    }
}
