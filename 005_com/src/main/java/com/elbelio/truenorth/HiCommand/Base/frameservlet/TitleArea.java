package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.ApplicationAreaConsts;

/** The frame servlet of the title area, with the banner. */
public class TitleArea extends FrameServlet {

    /**
     * Registers under the name TitleArea, with the title area's view page.
     */
    public TitleArea() {
        super("TitleArea", ApplicationAreaConsts.VP_TITAREA_JSP);
    }
}
