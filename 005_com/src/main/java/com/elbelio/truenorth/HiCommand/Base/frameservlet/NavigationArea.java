package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.NavigationAreaConsts;

/** The frame servlet of the navigation area. */
public class NavigationArea extends FrameServlet {

    /**
     * Registers under the name NavigationArea, with the navigation area's view URL.
     */
    public NavigationArea() {
        super("NavigationArea", NavigationAreaConsts.URL_VIEW);
    }
}
