package jrun.servlet.security;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jrun.servlet.ForwardRequest;
import jrun.servlet.JRunResponse;

import solberel.logger.Logger;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * This class captures the logic for displaying a login page to
 * authenticate the user, the forwarding of the username and password fields,
 * the retrieval of those fields, forwarding to the error page if the user
 * credentials are invalid, and the forwarding of a valid user back to the
 * originally requested page.
 */
public class FormAuthentication {

    public static final String J_SECURITY_CHECK = "j_security_check";
    public static final String AUTH_USERNAME = "j_username";
    public static final String AUTH_PASSWORD = "j_password";
    /** Session attribute to save the url requested.
     */
    public static final String AUTH_REQUESTED = "jrun.security.requestedPage";

    /**
     * Authenticates the user using the form parameters if the current state
     * is in the middle of a form login.
     * Determines which login page to use in the current context and forwards
     * the request to the login page.  Sets the state to in progress so that the
     * next time the user enters the server, he/she will be authenticated based
     * on the contents of the login page form.
     * Upon failed login, forwards to the error page.  Upon successful login,
     * sets the state to VALID.
     */
    static boolean authenticate(WebAppSecurity appSecurity, ForwardRequest request, JRunResponse response, WebResourceCollection resource) {
        AuthenticatedUser user = null;

        try {
            String uri = request.getRequestURI();
            String realuri = uri;
            if (realuri == null) {
                realuri = AuthUtil.getRequestURI(request);
            }

            // get requestedPage from the session
            String requestedPage = null;

            // No session is created here. One is created only when the login page is shown.
            HttpSession session = request.getSession(false);
            Integer state = AuthUtil.getState(session);

            // Becomes true only when sendErrorPage actually forwarded; that stops the login page
            // from also being shown.
            boolean processed = false;
            // the login form has been submitted; check the credentials
            if (state.equals(AuthUtil.AUTH_STATE_IN_PROGRESS)) {
               String username = request.getParameter(AUTH_USERNAME);
               String password = request.getParameter(AUTH_PASSWORD);
               if ((username != null) && (password != null)) {
                  // properly trim spaces
                  username = username.trim();
                  // Surrounding spaces are removed from the password too, so they never count as
                  // part of it.
                  password = password.trim();
    
                  // The resource argument is replaced by the one saved in the session when the
                  // login page was shown.
                  resource = appSecurity.getResource(getResourceName(session));
                  if (resource == null) {
                     response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, RB.getString(appSecurity,
					"WebAppAuthentication.ResourceEmpty"));
					return false;
                  }
    
                  // authenticate and authorize
                  boolean authorized = false;
                  try {
                     user = appSecurity.authenticate(username, password, session);
                     // If authenticate throws, user stays null and the error page follows. If only
                     // isAuthorized throws, user is set but authorized is false, which gives 403,
                     // and the auth type is never set.
                     authorized = appSecurity.isAuthorized(user.getPrincipal(), resource.getRoles());
					user.setAuthType("FORM");
                  } catch (Exception e) {
                     Logger logger = appSecurity.getLogger();
                     if (logger.isDebugEnabled())
                        logger.logError(e);
    
                     logger.logInfo(RB.getString(appSecurity,
                        "WebAppAuthentication.UserAuthFailed",
                        username, getRequestedPage(session)));
                  }
    
                  // A known user without a required role gets 403 instead of the login error page.
                  if ((user != null) && (!authorized)) {
                       response.sendError(HttpServletResponse.SC_FORBIDDEN);
					return false;
                  }
    
                  if (user != null) {
                     // VALID is saved before the redirect, so the next request to the saved page
                     // passes.
                     state = AuthUtil.AUTH_STATE_VALID;
                     AuthUtil.saveState(session, state);
    
                     // get real requestURI
                     requestedPage = getRequestedPage(session);
                     // with no saved page to return to, show the error page
                     if (requestedPage == null) {
                        state = AuthUtil.AUTH_STATE_NEW_USER;
                        processed = sendErrorPage(appSecurity, response, request) || processed;
                     } else {
                        response.sendRedirect(response.encodeRedirectURL(requestedPage));
                        requestedPage = null;
                     }
                  } else {
                     state = AuthUtil.AUTH_STATE_NEW_USER;
                     processed = sendErrorPage(appSecurity, response, request) || processed;
                  }
               } else {
                  // the input in the presented Form is null
                  appSecurity.getLogger().logError(RB.getString(appSecurity, "FormAuthentication.NullFields"));
                  // Missing form fields send the user back to the login page, saving the current
                  // uri as the page to return to.
                  state = AuthUtil.AUTH_STATE_NEW_USER;
                  // set the requestedPage as the original uri
                  requestedPage = uri;
               }
            }

            if ((state.equals(AuthUtil.AUTH_STATE_NEW_USER)) && (!processed)) {
                String authenticationLoginPage = appSecurity.getLoginPage();

                // forward to login page
                if (authenticationLoginPage != null) {
                    // set requestedPage as the original uri
                    requestedPage = uri;
                    RequestDispatcher rd = request.getRequestDispatcher(authenticationLoginPage);
                    // A null dispatcher means the login page cannot be loaded, so a 500 is sent
                    // instead of a forward.
                    if (rd == null) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            RB.getString(appSecurity,
                            "FormAuthentication.ErrorLoadingLoginPage", authenticationLoginPage));
                    } else {
                        // IN_PROGRESS makes the next request be checked against the submitted
                        // j_username and j_password.
                        state = AuthUtil.AUTH_STATE_IN_PROGRESS;
                        // Creates the session if needed, because the state and requested page must
                        // be stored in it.
                        session = request.getSession();

                        // save our state to the session
                        AuthUtil.saveState(session, state);

                        // set the requested resource, page, and query string in the session
			String resourceName = null;
			if (resource != null) {
			   resourceName = resource.getResourceName();
			}

                        // Stores page, resource name and query string, so the redirect after login
                        // restores the full original request.
                        setRequestedPage(session, request, resourceName, requestedPage);

                        if (Trace.websecurity)
                           Trace.trace("forwarding to login page " + authenticationLoginPage);

                        // forward to the login page
                        rd.forward(request, response);
                    }
                } else {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, RB.getString(appSecurity, "FormAuthentication.MissingLoginPage"));
                }
            }

            // Saved on every path that gets this far, including after a successful login, where it
            // writes VALID again.
            AuthUtil.saveState(session, state);

        } catch (Exception e) {
            // Any exception is logged, and the method still returns false.
            appSecurity.getLogger().logError(RB.getString(appSecurity, "FormAuthentication.AuthFailed"), e);
        }

        // Every path returns false, including a successful login, which has already been answered
        // with a redirect.
        return false;
    }

    /**
     * Determines which error page to use in the current context and forwards the
     * request to the error page.
     * return true if the request was forwarded to the error page
     */

    private static boolean sendErrorPage(WebAppSecurity appSecurity, JRunResponse response, ForwardRequest request) throws IOException, ServletException
    {
        // Returns true only after a forward. A missing page or dispatcher sends a 500 and returns
        // false.
        boolean processed = false;
        String authenticationErrorPage = appSecurity.getErrorPage();

        // forward to authentication error page
        if (authenticationErrorPage == null) {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, RB.getString(appSecurity, "FormAuthentication.MissingErrorPage"));
        } else {
            RequestDispatcher rd = request.getRequestDispatcher(authenticationErrorPage);
            if (rd == null) {
                response.sendError(500, RB.getString(appSecurity, "FormAuthentication.ErrorLoadingErrorPage", authenticationErrorPage));
            } else {
                rd.forward(request, response);
                processed = true;
            }
        }
	return processed;
    }

    /** 
     * Set the information about the requested resource.
     * @param requestedPage If this value is null, the previously requested
     *      page is kept.
     */
    protected static void setRequestedPage(HttpSession session, HttpServletRequest request, String resourceName, String requestedPage) {
        // A null session makes this a no-op. With a null requestedPage, the saved page is kept but
        // the resource name and query string are replaced. If no page is known at all, the
        // attribute is removed.
        if (session != null) {
            RequestedPageAttributes attr = (RequestedPageAttributes) session.getAttribute(AUTH_REQUESTED);
            if (attr != null) {
               if (requestedPage == null) 
		  requestedPage = attr.getPage();
            }

            if (requestedPage != null) {
               attr = new RequestedPageAttributes(requestedPage, resourceName, request.getQueryString());
               session.setAttribute(AUTH_REQUESTED, attr);
            } else {
               session.removeAttribute(AUTH_REQUESTED);
            }

        }
    }

    /** 
     * Get the requested page
     */
    protected static String getRequestedPage(HttpSession session) {
        String requestedPage = null;
        // session must be non-null. Example: page "/app/x.jsp" with query "a=1" gives
        // "/app/x.jsp?a=1".
        RequestedPageAttributes attr = (RequestedPageAttributes) session.getAttribute(AUTH_REQUESTED);

        if (attr != null) {
           requestedPage = attr.getPage();
        }
        if (attr != null) {
           String queryStr = attr.getQueryString();
           if (queryStr != null) 
              requestedPage = requestedPage + "?" + queryStr; 
        }

        return requestedPage;
    }

    /** 
     * Get the requested resource name
     */
    protected static String getResourceName(HttpSession session) {
        String resourceName = null;
        // Returns null when no page was saved.
        RequestedPageAttributes attr = (RequestedPageAttributes) session.getAttribute(AUTH_REQUESTED);

        if (attr != null) {
           resourceName = attr.getResourceName();
        }

        return resourceName;
    }

    /**
     * Serializable because it is stored as a session attribute.
     */
    static class RequestedPageAttributes implements Serializable {
       private String page;
       private String resourceName;
       private String queryString;

       public RequestedPageAttributes(String page, String resourceName, String queryString) {
	  this.page = page;
	  this.resourceName = resourceName;
	  this.queryString = queryString;
       }

       public String getPage() {
	  return page;
       }

       public String getResourceName() {
	  return resourceName;
       }

       public String getQueryString() {
	  return queryString;
       }

       public String toString() {
	  return "RequestedPageAttributes page= " + page + ", resource name= " + resourceName + ", query string=" + queryString;
       }
    }
}
