package jrun.servlet.security;

import jrun.servlet.WebApplication;

/** The authenticated user of each session, and the web applications the user logged in to. */
public interface ServletUsers extends ServletUsersServiceMBean {

    void addUser(AuthenticatedUser user, String sessionId, WebApplication webApp);

    /**
     * WebAppSecurity.getUser falls back to its own map when this returns null.
     */
    AuthenticatedUser getUser(String sessionId, WebApplication webApp);

    void removeUser(String sessionId);

    void removeUser(String sessionId, WebApplication webApp);

    boolean hasUsers();
}
