package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.frame.FrameConsts;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameControlServlet;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLocale;
import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;
import com.elbelio.truenorth.HiCommand.Base.frame.common.HTMLUtilities;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What the frame servlets share: a request must carry the token of an HSSO session (hssoToken) for
 * its application (hcmdsAppName, else HBase), else it goes to the login page; the page is
 * answered in the locale that FrameLocale picks, by the servlet's view.
 */
abstract class FrameServlet extends FrameControlServlet {

    private final String view;

    FrameServlet(String name, String view) {
        // These fields belong to FrameControlServlet, and setting them here makes each subclass
        // log under its own name.
        _className = name;
        _mcfLog = new FrameLogger(name);
        this.view = view;
    }

    protected void run(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String token = HTMLUtilities.getRequeatParameter(request, FrameConsts.HSSO_TOKEN);
        String app = HTMLUtilities.getRequeatParameter(request, FrameConsts.APP_NAME);
        HSSOContext context;
        try {
            // Without an application name the token is checked for HBase, while the request
            // attribute below still holds null.
            context = new HSSOContext(token, app == null ? "HBase" : app);
            context.login();
        } catch (Exception e) {
            _mcfLog.putException("run", "KAPM08910-E", e);
            // Any failure to build the context or log in sends the browser to the login page, and
            // nothing is forwarded.
            response.sendRedirect(FrameConsts.URL_BASE + "/");
            return;
        }
        // Set before the forward so that the view renders in this locale.
        response.setLocale(new FrameLocale().getLocale(request));
        request.setAttribute(FrameConsts.RO_HSSO_TOKEN, token);
        request.setAttribute(FrameConsts.RO_APP_NAME, app);
        try {
            // Runs after login, so subclasses get a logged-in context. Its failures become a
            // ServletException, not a redirect.
            prepare(request, context);
        } catch (Exception e) {
            throw new ServletException(e);
        }
        forward(request, response, view);
    }

    /** Request attributes of the view, besides the token and the application name. */
    void prepare(HttpServletRequest request, HSSOContext context) throws Exception {
    }
}
