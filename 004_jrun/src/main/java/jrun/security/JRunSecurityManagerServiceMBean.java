/*
 * Declares the management operations of a kernel service (the interface extends ServiceMBean).
 * They cover string and boolean settings, checks of a principal's validity and roles against a
 * named domain, and four ways to turn credentials into a context object. They also cover
 * per-domain lists of login modules that are added, removed or replaced through Properties
 * objects.
 */
package jrun.security;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import solberel.kernel.ServiceMBean;

/**
* Interface for the MBean that wraps the security manager instance and 
* provides MBeans access to administrative functions.
*/
public interface JRunSecurityManagerServiceMBean extends ServiceMBean {

    public void setSecurityDomain(String d1);
    public String getSecurityDomain();

    public void setRoleMappingDomain(String d2);
    public String getRoleMappingDomain();

    public void setAuthConfig(String url);
    public String getAuthConfig();

    public void setCheckForSharedPrincipals(boolean b);
    public boolean getCheckForSharedPrincipals();

    public boolean isGuestAccessAllowed();
    public void setGuestAccessAllowed(boolean guestAccessAllowed);

    public void setTrustedHost(String trustedHost);

    public boolean isPrincipalValid(Principal principal, Object credential,
        String domain);

    public boolean isPrincipalInRole(Principal principal,
        java.util.Collection proles, String domain);

    /**
     * All four authenticateSecurityContext overloads return a plain Object and declare Exception,
     * so callers must cast the result and handle any checked exception; they differ only in which
     * credentials and optional Integer or domain name they take.
     */
    public Object authenticateSecurityContext(Object credential1,
        Object credential2) throws Exception;

    public Object authenticateSecurityContext(Object subject,
        Object credential, Integer stoken) throws Exception;

    public Object authenticateSecurityContext(Principal principal) throws Exception;

    public Object authenticateSecurityContext(Object credential1,
        Object credential2, String domainName) throws Exception;

    public SecurityContext getSecurityContext(Object sc);

    public void closeSecurityContext(Object context);

    public boolean checkSharedPrincipals(Collection userRoles,
        SimplePrincipal caller);

    public SimplePrincipal getRunAsIdentityPrincipal(SimplePrincipal principal);

    public JRunSecurityManager getJRunSecurityManager();

    /**
     * Login modules are handled through a raw ArrayList and Properties objects, and
     * modifyLoginModule takes both the old and the new Properties for the module being replaced.
     */
    public ArrayList getLoginModules(String domainName);

    public void addLoginModule(String domainName, Properties prop) throws
        JRunSecurityException;

    public void removeLoginModule(String domainName, Properties prop) throws
        JRunSecurityException;

    public void modifyLoginModule(String domainName, Properties oldProp,
        Properties newProp) throws JRunSecurityException;

    public void setUserTimeout(int user_timeout);

}
