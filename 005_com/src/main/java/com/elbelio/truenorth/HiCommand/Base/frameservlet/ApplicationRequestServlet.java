package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.NavigationAreaConsts;

/** The frame servlet of an application's request from the navigation area. */
public class ApplicationRequestServlet extends FrameServlet {

    public ApplicationRequestServlet() {
        // Logs as ApplicationRequestServlet and forwards to the request page of the navigation
        // area.
        super("ApplicationRequestServlet", NavigationAreaConsts.URL_REQUEST_JSP);
    }
}
