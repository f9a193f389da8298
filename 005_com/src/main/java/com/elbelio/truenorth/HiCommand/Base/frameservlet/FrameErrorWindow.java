package com.elbelio.truenorth.HiCommand.Base.frameservlet;

import com.elbelio.truenorth.HiCommand.Base.frame.FrameErrorConsts;

/** The frame servlet of the error window. */
public class FrameErrorWindow extends FrameServlet {

    public FrameErrorWindow() {
        // Logs as FrameErrorWindow and forwards to the error dialog page.
        super("FrameErrorWindow", FrameErrorConsts.ERROR_DIALOG);
    }
}
