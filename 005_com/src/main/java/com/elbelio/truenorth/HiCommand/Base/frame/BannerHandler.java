package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is Handler of Banner message
 */
public class BannerHandler extends TagSupport {
                
  /** logger for banner messages */
  protected FrameLogger bannerFrameLog = null;

  /** messageID of banner message. */
  private static final String BANNER_MSGID = "msg_banner";

  /** Definition file name of banner dialog*/
  private static final String BANNER_RESOURCE = "bannerresource";

  /** Definition folder name of banner dialog*/
  private static final String FOLDER_CONF = "conf";
  /** Definition folder name of banner dialog*/
  private static final String FOLDER_SEC = "sec";
  /** Definition folder name of banner dialog*/
  private static final String FOLDER_RESOURCE = "resource";
  
  /**
   * Writes the banner message for the request locales.
   */
  public int doStartTag() throws JspException {

    ClassLoader classloader = null;  
    String message = null;
    bannerFrameLog = new FrameLogger("banner");
            
    bannerFrameLog.putStart("doStartTag", "KAPM08901-I");

    String hcmdsHome = System.getProperty("hcmds.home");
    String resourceBase = "file:///" +
            hcmdsHome +
            File.separator +
            FOLDER_CONF +
            File.separator +
            FOLDER_SEC +
            File.separator +
            FOLDER_RESOURCE +
            File.separator ;
      
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    
    Locale locale = null;

    // Request locales are used only when an Accept-Language header is present. Otherwise only the
    // root locale below is tried.
    ArrayList localeList = new ArrayList();
    if (request.getHeader("accept-language") != null) {
      Enumeration locales = request.getLocales();
      while (locales.hasMoreElements()) {
        localeList.add(
                       (Locale)locales.nextElement());
      }
    }

    String resource = resourceBase + "/" + BANNER_RESOURCE;
    classloader = ClassLoader.getSystemClassLoader();
    
    classloader = new BannerClassLoader(resourceBase);
    
    ResourceBundle bundle = null;
    
    // The root locale is appended last as the final fallback, unless the request already listed
    // it.
    Locale systemlocale = new Locale("");
    if (!localeList.contains(systemlocale)) {
      localeList.add(systemlocale);
    }
    
    String[] exceptionArgs = null;
    Iterator iter = localeList.iterator();
    while (iter.hasNext()) {
      bundle = null;
      locale = (Locale)iter.next();
      try {
        bundle = ResourceBundle.getBundle(BANNER_RESOURCE,
                                          locale,
                                          classloader);
        // getBundle can return a fallback bundle for a parent or default locale. Such a bundle is
        // rejected unless its locale matches the requested one, so the next locale in the
        // preference list is tried instead.
        if(bundle != null &&
                !containLocale(bundle.getLocale(), locale) ){
          bundle = null;
          exceptionArgs = new String[1];
          exceptionArgs[0] = locale.toString();
          bannerFrameLog.put(
                            "doStartTag",
                            "KAPM08315-I",
                            exceptionArgs);
        }

        if(bundle != null){
          exceptionArgs = new String[3];
          exceptionArgs[0] = BANNER_RESOURCE;
          exceptionArgs[1] = locale.toString();
          exceptionArgs[2] = bundle.getLocale().toString();
          bannerFrameLog.put("doStartTag", "KAPM08312-I", exceptionArgs);
        }
      } catch (MissingResourceException e) {
        bundle = null;
        bannerFrameLog.putException("doStartTag", "KAPM08301-W");
        exceptionArgs = new String[1];
        exceptionArgs[0] = e.toString();
        bannerFrameLog.putException("doStartTag", "KAPM08316-W", exceptionArgs);
        
      } catch (NullPointerException ne) {
        bundle = null;
        bannerFrameLog.putException("doStartTag", "KAPM08302-E", ne);
      }
      exceptionArgs = new String[1];
      exceptionArgs[0] = locale.toString();
      bannerFrameLog.put("doStartTag", "KAPM08317-I", exceptionArgs);
      // No usable bundle for this locale, so the next locale is tried.
      if(bundle == null){
        continue;
      }

      try{
        message = bundle.getString(BANNER_MSGID);
        // The first locale whose bundle holds msg_banner wins. A missing key falls through to the
        // next locale.
        break;
      }catch (ClassCastException ce) {
        bannerFrameLog.putException("doStartTag", "KAPM08303-E", ce);
        message = null;
      } catch (NullPointerException ne) {
        bannerFrameLog.putException("doStartTag", "KAPM08304-E", ne);
        message = null;
      } catch (MissingResourceException me) {
        bannerFrameLog.putException("doStartTag", "KAPM08305-W");
        exceptionArgs = new String[1];
        exceptionArgs[0] = me.toString();
        bannerFrameLog.putException("doStartTag", "KAPM08316-W", exceptionArgs);
        message = null;
      }
    }

    // With no banner found, or an empty one, nothing is written and the tag body is skipped.
    if(message == null){
      bannerFrameLog.put("doStartTag", "KAPM08306-W");
      return Tag.SKIP_BODY;
    } else {
      if(message.length() == 0){
        bannerFrameLog.put("doStartTag", "KAPM08307-W");
        return Tag.SKIP_BODY;
      } else {
        try {
          JspWriter out = pageContext.getOut();
          out.print("<div class=\"v51-login-warning-banner\" >");
          out.print(message);
          out.print("</div>");
        }catch(IOException e){
          bannerFrameLog.putException("doStartTag", "KAPM08308-E", e);
        }
      }
    }
        
    bannerFrameLog.putEnd("doStartTag", "KAPM08902-I");
    return Tag.SKIP_BODY;
    
  }
  
  /**
   * doEndTag
   *
   */
  public int doEndTag() throws JspException {
    // A new logger is made here rather than reusing the one from doStartTag.
    bannerFrameLog = new FrameLogger("banner");
    bannerFrameLog.putStart("doEndTag", "KAPM08901-I");

    bannerFrameLog.putEnd("doEndTag", "KAPM08902-I");
    return Tag.EVAL_PAGE;
  }
  
  /**
   * Methods that can do both ResourceBundle and TheLocale appealed
   * are checked.
   *
   * @param bundleLocale ResourceBundle setLocale
   * @param targetLocale TheLocale wanting to verify availability
   * @return true if available, false otherwise
   */
  private static boolean containLocale(Locale bundleLocale,
          Locale targetLocale){
    // Returns true only if every part set on the bundle locale is equal in the target. Empty
    // country or variant on the bundle matches anything. Example: bundle "ja" matches target
    // "ja_JP", but bundle "ja_JP" does not match target "ja". Null arguments give false.
    boolean returnFlag = false;
    if(bundleLocale == null || targetLocale == null ||
            bundleLocale.getLanguage() == null ||
            targetLocale.getLanguage() == null) {
      return returnFlag;
    }
    // is compared language
    if(bundleLocale.getLanguage().equals(targetLocale.getLanguage())){
      String basecountry = bundleLocale.getCountry();
      // If the resource setting country is blank, language does not check it
      if(basecountry == null || basecountry.equals("")){
        returnFlag = true;
      } else {
        // is compared country
        String targetcountry = targetLocale.getCountry();
        // If setup in the country of the appeal appearance is blank, is false.
        if(targetcountry == null || targetcountry.equals("")){
          returnFlag = false;
        } else {
          // when two country is same
          if(basecountry.equals(targetcountry)){
            String basevariant = bundleLocale.getVariant();
            if(basevariant == null || basevariant.equals("")){
              // the variant is resource setting and is True then
              returnFlag = true;
            } else {
              // is compared variant

              String targetvariant = targetLocale.getVariant();
              // the variant of the appeal appearance is at blanks to be false,
              if(targetvariant == null || targetvariant.equals("")){
                returnFlag = false;
              } else {
                if(basevariant.equals(targetvariant)){
                  returnFlag = true;
                } else {
                  returnFlag = false;
                }
              }
            }
          // if it differs in the country
          }else{
            returnFlag = false;
          }
        }
      }
    // if it differs in the language
    } else  {
      returnFlag = false;
    }
    return returnFlag;
  }
}
