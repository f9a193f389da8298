package solberel.connectorinstaller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import solberel.kernel.JRun;
import solberel.util.RB;

/**
 * <P>Win32Handler is a class to encapsulate access to the native features of
 * Win32 systems, such as configuring IIS and interrogating NT services.</P>
 *
 * <P>If called on a system that's not running a Windows-compatible operating
 * system, it throws a ConnectorInstallerException.  The native work is done
 * by jrunwin32.dll.</P>
 */

public class Win32Handler extends Win32NativeHandler
{
  /**
   * Shared by all instances, so the DLL is loaded at most once per JVM whichever constructor runs
   * first.
   */
  private static boolean dllLoaded = false;

  /**
   * <P>Construct a new Win32Handler.  This call has the side effect of extracting
   * the jrunwin32.dll to the ConnectorInstaller directory, loading it into
   * memory and checking its version.</P>
   */

  public Win32Handler()
         throws IOException, ConnectorInstallerException
  {
    // A '/' separator marks a non-Windows system, where the DLL cannot be used.
    if (File.separatorChar == '/') {
      throw new ConnectorInstallerException(RB.getString(Win32Handler.this, "ConnectorInstallerInternalError"));
    }

    if (!dllLoaded) {
      String dllPath = extractDll();
      // need to use System.load so that system path is not used
      System.load(dllPath);
      dllLoaded = true; // once it's loaded, there's no reason to load it again
      // The boolean result is discarded; an old DLL is only logged and construction still
      // succeeds.
      checkDllVersion(dllPath);
    }
   }

  /**
   * <P>Construct a new Win32Handler.  This call has the side effect of loading
   * the Win32 jrunwin32.dll from the specified path.</P>
   *
   * <P>If this DLL is not found or is not loaded correctly,
   * the constructor will throw an error.</P>
   *
   * @param dllPath Fully qualified path to jrunwin32.dll
   */

  public Win32Handler(String dllPath)
         throws IOException, ConnectorInstallerException
  {
    if (File.separatorChar == '/') {
      throw new ConnectorInstallerException(RB.getString(Win32Handler.this, "ConnectorInstallerInternalError"));
    }

    if (!dllLoaded) {
      // need to use System.load so that system path is not used
      System.load(dllPath);
      dllLoaded = true;  // once it's loaded, there's no reason to load it again
      checkDllVersion(dllPath);
    }
  }

  /**
   * <P>Log and return false if the version of the DLL is less than the version of the
   * JRun server.</P>
   *
   * @param dllPath The path and filename to the DLL
   * @return true if the DLL version is acceptable
   */
  private boolean checkDllVersion(String dllPath) {
    // A build string that is not numeric leaves serverVersion at 0, and then no DLL counts as too
    // old.
    String serverVersionStr = RB.getString(JRun.class, "jrun.build");
    int serverVersion = 0;
    try {
      serverVersion = Integer.parseInt(serverVersionStr);
    }
    catch (NumberFormatException except) {
      // Ignore
    }

    int dllVersion = 0;
    try {
      dllVersion = getDllVersion();
    }
    catch (UnsatisfiedLinkError ule) {
      // a DLL without getDllVersion is treated as version 1
      dllVersion = 1;
    }

    boolean isOk = true;
    // Only a DLL version below the server build is rejected; e.g. a DLL of version 1 against build
    // 5 is logged and returns false.
    if ((dllVersion > 0) && (dllVersion < serverVersion)) {
      CIUtil.logDebug("JRun server version: " + serverVersion);
      CIUtil.logDebug(dllPath + " version: " + dllVersion);
      CIUtil.logInfo(RB.getString(Win32Handler.this, "CI.Win32Handler", dllPath));
      isOk = false;
    }

    return isOk;
  }

  /**
   * Extract the jrunwin32.dll to the ConnectorInstaller directory.
   *
   * @throws IOException if the resource cannot be found and no DLL exists yet
   */
  private String extractDll() 
              throws IOException, ConnectorInstallerException
  {
    String resource = "connectors/installers/intel-win/prebuilt/jrunwin32.dll";
    String dllPath = CIUtil.getJRunDir() + File.separator + "jrunwin32.dll";
    File f = new File(dllPath);
    try {
      // Forced extraction rewrites the DLL each time; if the resource is missing, an existing copy
      // on disk is used instead.
      CIUtil.extractConnector(resource, dllPath, true);
    } catch (FileNotFoundException e) {
      if (!f.isFile()) {
        throw e;
      }
    }
    return dllPath;
  }
}
