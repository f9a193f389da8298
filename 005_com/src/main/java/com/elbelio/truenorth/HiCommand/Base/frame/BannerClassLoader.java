/*
 * Serves resources, such as the bundle BannerHandler asks ResourceBundle.getBundle for, from a
 * location given as a URL string rather than from the class path. findResource appends the
 * requested name to the base URL, probes it by opening and closing a stream, logs each outcome
 * through the banner logger and returns the URL.
 */
package com.elbelio.truenorth.HiCommand.Base.frame;

import com.elbelio.truenorth.HiCommand.Base.frame.common.FrameLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class is class loader for Banner message
 */
public class BannerClassLoader extends ClassLoader
{
  /** Base URL */
  private String baseUrl = null;
  /** logger for banner messages */
  protected FrameLogger bannerFrameLog = null;

  public BannerClassLoader(String baseUrl)
  {
    bannerFrameLog = new FrameLogger("banner");
    bannerFrameLog.putStart("BannerClassLoader", "KAPM08901-I");
    this.baseUrl = baseUrl;

    bannerFrameLog.putEnd("BannerClassLoader", "KAPM08902-I");
  }

  /**
   * Resolves the resource name against the base URL.
   */
  protected URL findResource(String name)
  {
    bannerFrameLog.putStart("findResource", "KAPM08901-I");
    // A null name is logged and answered with null before any URL is built.
    if (name == null)
    {
      bannerFrameLog.put("findResource", "KAPM08313-I");
      bannerFrameLog.putEnd("findResource", "KAPM08902-I");
      return null;
    }

    /* Check that the resource can be opened */
    URL url = null;
    String urlStr = baseUrl + "/" + name;
    
    String[] exArgs = null;
    try
    {
      exArgs = new String[1];
      exArgs[0] = urlStr;
      bannerFrameLog.put("findResource", "KAPM08314-I", exArgs);
      // When the string is malformed the constructor throws before url is assigned, so null is
      // returned; failures while opening the stream are only logged, and url keeps the value
      // already set.
      url = new URL(urlStr);
      url.openStream().close();
    }
    catch (MalformedURLException e)
    {
      bannerFrameLog.putException("findResource", "KAPM08309-E", e);
    }
    catch (FileNotFoundException e)
    {
      // the resource file does not exist
      bannerFrameLog.putException("findResource", "KAPM08310-W");
      exArgs = new String[1];
      exArgs[0] = e.toString();
      bannerFrameLog.putException("findResource", "KAPM08316-W", exArgs);
    }
    catch (IOException e)
    {
      bannerFrameLog.putException("findResource", "KAPM08311-E", e);
    }

    bannerFrameLog.putEnd("findResource", "KAPM08902-I");
    return url;
  }

}
