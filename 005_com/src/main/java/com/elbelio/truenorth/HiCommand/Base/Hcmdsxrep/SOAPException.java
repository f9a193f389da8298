/*
 * Checked exception that only stores the given message through Exception's constructor.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

/** 
 * XML通信に関して起きたエラーやWebServerに関して起きたエラー等を扱う例外<br>
 */
public class SOAPException extends Exception
{
    public SOAPException (String message)
    {
        super(message);
    }
}
