package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;
import com.elbelio.truenorth.HiCommand.Base.frame.common.HTMLUtilities;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Common utility for writing html form.
 *   It supported 'POST' only , not support client-side scripting.
 *   You need to override WriteFormData method for offer additional fields.
 *   PageContext obj. is used for writing previous get parameters.
 **/
public abstract class FormBase
{
    /**
     * One logger per form instance, named after the class name given by the subclass.
     */
    protected FrameLogger _mcfLog = null;
    protected String _className = null;
    protected JspWriter _jspout = null;
    protected PageContext _pgcontext = null;

    /**
     * constructor.
     *   @param out : outStream for writing form
     *   @param pgContext : PageContext obj
     *   @param className : class name for logging
     **/
    public FormBase( JspWriter out, PageContext pgContext, String className )
    {
        _className = className;
        _jspout = out;
        _mcfLog = new FrameLogger( className );
        _pgcontext = pgContext;
    }

    /**
     * Method for writing form.
     *   previous get parameters are passed with input type="hidden".
     *   @param formName : /form name attribute
     *   @param actionURL : /form action attribute
     **/
    public void WriteForm( String formName, String actionURL )
        throws java.io.IOException
    {
        // Every call logs an entry message and, in the finally block, an exit message, even when
        // writing fails.
        String funcName = "WriteForm";
        _mcfLog.put( funcName, "KAPM08901-I", null );
        Object parm[] = null;
        try
        {
            try
            {
                _jspout.print( "<form name=\"" );
                // Both attributes go through convertHTML, so the caller passes raw, unescaped
                // text.
                _jspout.print( HTMLUtilities.convertHTML( formName ) );
                _jspout.print( "\" method=\"POST\" action=\"" );
                _jspout.print( HTMLUtilities.convertHTML( actionURL ) );
                _jspout.println( "\" >" );
            }
            catch( IOException ioe )
            {
                _mcfLog.putException( funcName, "KAPM08910-E", ioe );
                throw ioe;
            }
            // Only POST is written, so the token, application name and style sheet are carried
            // forward as hidden inputs instead of on the URL.
            ServletRequest request = _pgcontext.getRequest();
            // get hsso token value
            String value = FrameConsts.HSSO_TOKEN;
            String hssoToken = HTMLUtilities.getRequeatParameter( request, value );
            // A missing parameter is written as an empty value, so all three hidden inputs are
            // always present.
            if ( hssoToken == null) hssoToken = "";
            this.WriteInput( value, hssoToken );
            // get hcmds application name
            value = FrameConsts.APP_NAME;
            String appName = HTMLUtilities.getRequeatParameter( request, value );
            if ( appName == null) appName = "";
            this.WriteInput( value, appName );

            // get hcmds style sheet
            value = FrameConsts.STYLE_SHEET;
            String styleSheet = HTMLUtilities.getRequeatParameter( request, value );
            if ( styleSheet == null) styleSheet = "";
            this.WriteInput( value, styleSheet );
            
            // get additional param. by overriding method
            WriteFormData();

            try
            {
                // If WriteFormData throws, this closing tag is never written and the form is left
                // open.
                _jspout.println( "</form>" );
            }
            catch( IOException ioe )
            {
                _mcfLog.putException( funcName, "KAPM08910-E", ioe );
                throw ioe;
            }
        }
        finally
        {
            _mcfLog.put( funcName, "KAPM08902-I", null );
        }
    }

    /**
     * Method for writing additional form data.
     **/
    protected abstract void WriteFormData()
    throws java.io.IOException
    ;

    /**
     * Method to write input type=\"hidden\".
     * @param key : name value for key
     * @param value : value
     **/
    protected void WriteInput( String key, String value )
        throws java.io.IOException
    {
        // Key and value are both HTML-escaped, so callers must not escape them a second time.
        String funcName = "WriteInput";
        _mcfLog.put( funcName, "KAPM08901-I", null );
        try
        {
            _jspout.print( "<input type=\"hidden\" name=\"" );
            _jspout.print( HTMLUtilities.convertHTML( key ) );
            _jspout.print( "\" value=\"" );
            _jspout.print( HTMLUtilities.convertHTML( value ) );
            _jspout.println( "\">" );
        }
        catch( IOException ioe )
        {
            _mcfLog.putException( funcName, "KAPM08910-E", ioe );
            throw ioe;
        }
        finally
        {
            _mcfLog.put( funcName, "KAPM08902-I", null );
        }
    }
}
