package com.elbelio.truenorth.HiCommand.Base.frame;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * class for writing get parameters to next page by POST method
 **/
public class DummyForm extends FormBase
{
    /**
     * constructor.
     *   @param out : outStream for writing form
     *   @param pgContext : PageContext obj
     **/
    public DummyForm( JspWriter out, PageContext pgContext )
    {
        // The name passed here is used only as the logger's class name.
        super( out, pgContext, "DummyForm" );
    }
    
    // impl abstract function
    protected void WriteFormData()
    {
    }

}
