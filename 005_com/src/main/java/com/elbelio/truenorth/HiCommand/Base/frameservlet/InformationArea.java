package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.ApplicationAreaConsts;

/** The frame servlet of the information area. */
public class InformationArea extends FrameServlet {

    /**
     * Registers under the name InformationArea, with the information area's view page.
     */
    public InformationArea() {
        super("InformationArea", ApplicationAreaConsts.VP_RE_INFOAREA_JSP);
    }
}
