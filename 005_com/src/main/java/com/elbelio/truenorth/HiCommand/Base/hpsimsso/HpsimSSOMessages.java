package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * <p>
 * Title: Messages of Hpsim SSO<p>
 * Description: Messages of Hpsim SSO<p>
 */
public class HpsimSSOMessages extends HbaseLogBundle {

  /**
   * Returns the shared static array itself, not a copy, so a change made to an element by any
   * caller is seen by every later lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is {ID, middle column, text}, and every ID appears once. Callers pass the ID as a
   * string literal, so renaming an ID here makes those lookups miss. Texts may repeat: KAPM07364-E
   * and KAPM07404-E read the same. The {0} and {1} markers follow java.text.MessageFormat
   * placeholder style and are filled from arguments supplied with the lookup. Quotes inside a text
   * are written as escaped \" so they remain part of the message.
   */
  static final Object[][] contents ={

    //!! Common messages
    {"KAPM07340-I","30","The method has started."},
    {"KAPM07341-I","30","The method has terminated."},

    {"KAPM07342-E","10","An exception occurred."},
    {"KAPM07343-E","10","An internal error occurred."},

    //!! Message definition for GetKey Information Program
    {"KAPM07344-I","10","GET processing for \"/Proxy/Getkey\" has started."},
    {"KAPM07345-I","10","GET processing for \"/Proxy/Getkey\" has ended."},
    {"KAPM07346-I","10","The request from \"{0}\" was accepted."},
    {"KAPM07347-I","10","The one-time key was issued. (key = {0})"},
    {"KAPM07348-E","10","An attempt to issue the one-time key has failed."},
    {"KAPM07349-E","10","An attempt to create the one-time key failed because the number of keys had exceeded the maximum."},

    //!!  Message definition for Login Service Program
    {"KAPM07350-W","10","The one-time key does not exist. (key = {0})"},
    {"KAPM07351-W","10","The expiration date of the one-time key has passed. (key = {0})"},
    {"KAPM07352-I","10","The one-time key was deleted normally. (key = {0})"},
    {"KAPM07353-I","30","The one-time key cleaner has started."},
    {"KAPM07354-I","30","The one-time key cleaner was executed."},
    {"KAPM07355-I","10","The one-time key that passed the expiration date was deleted. (key = {0})"},

    //!!  Message definition for SSO Connect Program
    {"KAPM07356-I","10","GET processing for \"/Proxy/SSO\" has started."},
    {"KAPM07357-I","10","GET processing for \"/Proxy/SSO\" has ended."},
    {"KAPM07358-E","10","An error occurred during a parameter check."},
    {"KAPM07359-I","10","Parameter output: \"{0}\" = \"{1}\" "},
    {"KAPM07360-E","10","An attempt to load the keystore has failed."},
    {"KAPM07361-I","30","The check of the server name has started."},
    {"KAPM07362-I","30","The check of the server name has ended."},
    {"KAPM07363-I","10","The host name is valid."},
    {"KAPM07364-E","10","The host name is invalid."},
    {"KAPM07365-I","30","The check of the one-time key has started."},
    {"KAPM07366-I","30","The check of the one-time key ended."},
    {"KAPM07367-I","10","The one-time key is valid."},
    {"KAPM07368-W","10","The one-time key is invalid."},
    {"KAPM07369-I","30","Verification of the request parameter has started."},
    {"KAPM07370-I","30","Verification of the request parameter has ended."},
    {"KAPM07371-I","10","Verification of the request parameter was successful."},
    {"KAPM07372-E","10","An attempt to verify the request parameter has failed."},
    {"KAPM07373-I","30","The URL check has started."},
    {"KAPM07374-I","30","The URL check has ended."},
    {"KAPM07375-I","10","The URL is a normal value."},
    {"KAPM07376-E","10","The URL is an invalid value."},
    {"KAPM07377-E","10","An attempt to convert the {0} permission has failed."},
    {"KAPM07378-I","10","A redirection to \"{0}\" will be performed."},
    {"KAPM07379-E","10","An attempt to load the keystore file has failed."},
    {"KAPM07380-I","10","The certificate of {0} has been imported."},
    {"KAPM07381-E","10","The certificate of {0} has not been imported."},
    {"KAPM07382-E","10","A server problem occurred."},
    {"KAPM07383-I","10","Data verification has started."},
    {"KAPM07384-I","10","Data verification has ended."},
    {"KAPM07385-E","10","An invalid character string was specified for the token."},
    {"KAPM07386-E","10","\"SHA1with RSA\" is not supported."},
    {"KAPM07387-E","10","The certificate format is invalid."},
    {"KAPM07388-E","10","The signature object has not been initialized."},
    {"KAPM07389-E","10","\"US-ASCII\" is not supported."},
    {"KAPM07390-I","10","Generation of the HSSO token has started."},
    {"KAPM07391-I","10","Generation of the HSSO token has ended."},
    {"KAPM07392-E","10","The permission conversion definition file was not found."},
    {"KAPM07393-E","10","An attempt to load the permission conversion definition file has failed."},

    {"KAPM07400-E","10","The definition file was not found."},

    //!!  Message definition for Certificate Handler
    {"KAPM07401-I","10","Generation of the X509 certificate object has started."},
    {"KAPM07402-I","10","Generation of the X509 certificate object has ended."},
    {"KAPM07403-E","10","The specified port number is invalid."},
    {"KAPM07404-E","10","The host name is invalid."},
    {"KAPM07405-E","10","An attempt to communicate with the HPSIM server has failed."},
    {"KAPM07406-E","10","The format of the certificate acquired from HPSIM is invalid."},
    {"KAPM07407-E","10","An attempt to output the keystore file has failed."},

    //!!  Message definition for Servlet
    {"KAPM07410-I","10","Authentication succeeded."},
    {"KAPM07411-W","10","Authentication failed."},
    
    {"KAPM07420-E","10","Null is specified for the argument. ({0})"},
    {"KAPM07421-E","10","A specified value is invalid. ({0},{1})"},

    {"KAPM07422-E","10","An exception occurred."},
    {"KAPM07423-E","10","The domain name is invalid."},
    {"KAPM07424-E","10","The user name is invalid."}
  };
}
