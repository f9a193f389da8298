package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.ReportAreaConsts;

/** The frame servlet of the report area. */
public class ReportArea extends FrameServlet {

    /**
     * Registers under the name ReportArea, with the report area's view URL.
     */
    public ReportArea() {
        super("ReportArea", ReportAreaConsts.URL_VIEW);
    }
}
