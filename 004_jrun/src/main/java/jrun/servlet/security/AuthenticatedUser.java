package jrun.servlet.security;

import java.io.Serializable;
import java.security.Principal;
import java.util.Map;

import javax.servlet.http.HttpSession;

import solberel.util.Trace;

/**
 * The AuthenticatedUser class represents a Principal that has
 * successfully logged in to a JRun app server.
 */
public class AuthenticatedUser
	implements Serializable {

	private String authType; // e.g. FORM
	private Object contextId;
	private Map roleLinks;
	private WebAppSecurity appSecurity;
	private HttpSession session;
	private Principal principal;

	/**
	 * Constructor for an authenticated user.
	 */
	AuthenticatedUser(Principal
		principal,
		Object contextId,
		HttpSession session,
		WebAppSecurity appSecurity) {

		this.principal = principal;
		this.contextId = contextId;
		this.session = session;
		this.appSecurity = appSecurity;
		// Maps a servlet name to a map from role reference to real role name; isUserInRole reads
		// it that way.
		roleLinks = appSecurity.getServletRoleRefs();
	}

	/**
	 * Returns the name of the authenticated user.
	 */
	public String getName() {
	return principal.getName();
	}

	/**
	 * Returns a principal representing the authenticated user.
	 */
	public Principal getPrincipal() {
		return principal;
	}

    protected void setAuthType(String type) {
        authType = type;
    }

    public String getAuthType() {
        return authType;
    }
    /**
      * Returns the context id of this user; null once logged off.
      */
	 protected Object getContextId() {
		  return contextId;
	 }

	/**
	 * Performs a logoff on the user.
	 */
	public void logoff() {
		appSecurity.logoff(session, contextId);
		// A null contextId marks the user as logged off. After that, invalid() is true,
		// isUserInRole returns false and equals returns false.
		contextId = null;
	}

	public boolean invalid() {
		return contextId == null;
	}

	/**
	 * Returns a boolean indicating whether the authenticated user is
	 * included in the servlet role identifier indicated by the given
	 * role name.
	 */
	public boolean isUserInRole(String role, String servletName) {

		boolean inRole = false;

		if (invalid())
			return false;

		if (Trace.websecurity) {
			Trace.trace("checking if user " + this.principal + " accessing "
				+ servletName + " is in role " + role);
		}

		// go get real role name
		String realRole = null;
		Map roleRefMap = (Map) roleLinks.get(servletName);
		if (roleRefMap != null) {
			realRole = (String) roleRefMap.get(role);
		}

		// without a role reference, use the role name as given
		if (realRole == null) {
			realRole = role;
		}
		// realRole is null here only when the role argument itself was null.
		if (realRole != null) {
			try {
				inRole = appSecurity.isPrincipalInRole(getPrincipal(), realRole);
			} catch (Exception e) {
				// A failing role check is logged and treated as "not in role".
				appSecurity.getLogger().logError(e);
			}
		}
		return inRole;
	}

	/**
	 * Compares two AuthenticatedUser objects for equality.
	 */
	public boolean equals(Object o) {

		// A logged-off user equals nothing, not even itself. Otherwise only the names are
		// compared.
		if (invalid())
			return false;

		boolean rc = false;
		if (o instanceof AuthenticatedUser) {
			AuthenticatedUser ap = (AuthenticatedUser) o;

			String name = ap.getName();
			if (name != null) {
				rc = name.equals(getName());
			}
		}
		return rc;
	}

	public String toString() {
		return "AuthenticatedUser " + this.principal;
	}
}
