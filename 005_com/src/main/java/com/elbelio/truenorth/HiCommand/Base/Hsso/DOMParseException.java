package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * Thrown by HSDOMParser when a stream cannot be parsed; it carries an HSSO error code and its
 * message.
 */
class DOMParseException extends HSSOServletException
{
    /**
       constructor
       @param code HSSO Error Code 
       @param msg Error Message
    */
    DOMParseException(String code, String msg)
    {
        super(code, msg);
    }
}
