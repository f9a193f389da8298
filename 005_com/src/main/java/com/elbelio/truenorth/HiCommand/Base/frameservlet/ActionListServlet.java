package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.ApplicationAreaConsts;

/** The frame servlet of the action list. */
public class ActionListServlet extends FrameServlet {

    public ActionListServlet() {
        // Logs as ActionListServlet and forwards to the action list page after the HSSO check.
        super("ActionListServlet", ApplicationAreaConsts.VP_ACTLIST_JSP);
    }
}
