package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.ApplicationAreaConsts;

/** The frame servlet of the application area. */
public class ApplicationAreaServlet extends FrameServlet {

    public ApplicationAreaServlet() {
        // Logs as ApplicationAreaServlet and forwards to the application area page.
        super("ApplicationAreaServlet", ApplicationAreaConsts.VP_APPAREA_JSP);
    }
}
