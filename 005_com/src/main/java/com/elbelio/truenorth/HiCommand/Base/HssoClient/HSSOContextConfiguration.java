/*
 * Switches HSSOContext into local mode by loading the in-process service class, but only when
 * running on the local host.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

public class HSSOContextConfiguration
{
  private static boolean init = false;
  private static final String HSSO_SERVER_SERVICE = "com.elbelio.truenorth.HiCommand.Base.HssoServer.HSService0300LocalImpl";

  public static void setLocalMode(ClassLoader loader)
  {
    try
    {
      if (CommonUtilities.isLocalHost()) {
        // If the class cannot be found, local mode stays off.
        HSSOContext.LocalModeClass = Class.forName(HSSO_SERVER_SERVICE, true, loader);
        HSSOContext.isLocalMode = true;
      }
    } catch (ClassNotFoundException e) {
    }
  }
}
