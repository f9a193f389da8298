package solberel.connectorinstaller;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import solberel.kernel.ServiceAdapter;
import solberel.launcher.JRunPumpStreamHandler;
import solberel.logger.FileLogEventHandler;
import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.GeneralizedURLDecoder;
import solberel.util.RB;

/**
 * Useful static utility methods used by the ConnectorInstaller classes.
 */
public final class CIUtil
{
  /**
   * Filled in by the static initializer below; stays null only until the first getJarDir call.
   */
  private static String jarDir = null;
  /**
   * Default name used to find the jar through the class loader; replaced by the real name when the
   * code source URL points at a jar.
   */
  private static String jarFile = "wsconfig.jar";
  private static String jrunDir = null;

  static {
    // Runs before logger is assigned, so the logDebug inside getJarDir finds logger null and
    // writes nothing.
    getJarDir();
  }

  /**
   * Stays null until createLogger runs, so every log method checks it before use.
   */
  private static Logger logger;
  private static FileLogEventHandler handler;
  private static boolean logToStderr = false;

  /**
   * Shut down the ConnectorInstaller.
   *
   * @param code the integer return code to pass to System.exit.
   */
  public static void exit(int code)
  {
    // The handler is stopped before exit so buffered log lines reach the file; a failure here must
    // not keep the process from exiting.
    if (handler != null) {
      try {
        handler.stop();
      } catch (Exception exc) {
        // Ignore
      }
    }
    System.exit(code);
  }

  /**
   * Get the filename of the wsconfig.log file, if any.
   */
  public static String getLogFilename()
  {
    // Empty string, not null, when createLogger never ran or failed before the handler was set.
    if (handler != null) {
      return handler.getFilename();
    }
    return "";
  }

  /**
   * @return the filename of the connector wsconfig.jar, if we know it.
   */
  public static String getJarFilename()
  {
    return jarFile;
  }

  /**
   * Get the current directory.
   */
  public static String getCurrentDir()
  {
    String currentDir = System.getProperty("user.dir");
    // A trailing separator is dropped so callers can append File.separator without doubling it,
    // e.g. "C:\\work\\" becomes "C:\\work".
    if (currentDir != null && currentDir.endsWith(File.separator)) {
      currentDir = currentDir.substring(0, currentDir.length() - 1);
    }
    return currentDir;
  }

  /**
   * Return the directory containing the connector's wsconfig.jar.
   */
  public static String getJarDir()
  {
    if (jarDir == null) {
      // The code source URL is percent-encoded, so a path with spaces arrives as "%20" and must be
      // decoded before it is used as a file name.
      jarDir = GeneralizedURLDecoder.decode(CIUtil.class.getProtectionDomain().getCodeSource().getLocation().getFile(), "UTF-8");
      // Any ".jar" anywhere in the path counts, so a directory whose name contains ".jar" is also
      // taken as the jar itself.
      if (jarDir.lastIndexOf(".jar") >= 0) {
        // the URL is pointing at the jar file
        File d = new File(jarDir);
        jarDir = d.getParent();
        jarFile = d.getName();
      } else {
        // the URL is pointing at the directory containing jar file
        URL url = CIUtil.class.getClassLoader().getResource(jarFile);
        if (url == null) {
          // An empty jarDir is cached, so later calls never retry and paths built on it start with
          // a bare separator.
          jarDir = "";
        } else {
          File d = new File(GeneralizedURLDecoder.decode(url.getFile(), "UTF-8"));
          jarDir = d.getParent();
        }
      }
      logDebug(RB.getString(CIUtil.class, "CIUtil.DirIs", "jarDir", jarDir));
    }
    return jarDir;
  }

  /**
   * Get the ConnectorInstaller directory.
   */
  public static String getJRunDir()
  {
    // Cached after the first call, so the directory is created or checked once per run.
    if (jrunDir == null) {
      jrunDir = getJarDir() + File.separator + "wsconfig";
      File d = new File(jrunDir);
      // Falls back to the jar directory when a "wsconfig" subdirectory neither exists nor can be
      // made.
      if (!d.isDirectory() && !d.mkdir()) {
        jrunDir = getJarDir();
        logError(RB.getString(CIUtil.class, "ConnectorInstaller.WriteDirErr", d.getPath()));
      }
      logDebug(RB.getString(CIUtil.class, "CIUtil.DirIs", "jrunDir", jrunDir));
    }
    return jrunDir;
  }

  /**
   * Use with caution to delete a directory and all its files.
   */
  public static void deleteDir(File f)
  {
    if (f == null || !f.isDirectory()) {
      return;
    }

    // Deletion is refused unless the path contains the jar directory as a substring, which limits
    // it to trees under that directory.
    if (f.getPath().indexOf(getJarDir()) < 0) {
      logError(RB.getString(CIUtil.class, "ConnectorInstaller.DirNotFound", f));
      return;
    }

    // Only direct children are deleted; a subdirectory that is not empty fails to delete, and then
    // the parent fails too.
    File list[] = f.listFiles();
    if (list != null) {
      for (int i = 0; i < list.length; i++) {
        if (list[i].delete()) {
          logDebug(RB.getString(CIUtil.class, "ConnectorInstaller.DeleteFile", list[i].getPath()));
        } else {
          logDebug(RB.getString(CIUtil.class, "ConnectorInstaller.DeleteFileErr", list[i].getPath()));
	}
      }
    }
    if (f.delete()) {
      logDebug(RB.getString(CIUtil.class, "ConnectorInstaller.DeleteDir", f.getPath()));
    } else {
      logDebug(RB.getString(CIUtil.class, "ConnectorInstaller.DeleteDirErr", f.getPath()));
    }
  }

  /**
   * <P>Apply some quoting rules to paths: if on Windows, then quote the
   *   path if it contains spaces and is not already quoted.</P>
   */
  public static String quotePath(String path)
  {
    // Throws on an empty path, since charAt(0) is read before the space test; on Unix the path is
    // returned unchanged.
    if (File.separatorChar == '\\' &&
        path.charAt(0) != '\"' &&
        path.indexOf(' ') >= 0) {
      return new StringBuffer().append("\"").append(path).append("\"").toString();
    }
    return path;
  }

  /**
   * <P>Apply some quoting rules to paths: if on Windows, then remove
   *   surrounding quotes from the path.</P>
   */
  public static String unquotePath(String path)
  {
    if (File.separatorChar == '\\' &&
        path.charAt(0) == '\"' &&
	path.charAt(path.length() - 1) == '\"') {
      path = path.substring(1, path.length() - 1);
    }
    return path;
  }

  /**
   * Return a string with external quotes stripped off if it is longer than 2
   * and starts AND ends with a '"' character.
   *
   * @param str the string to unquote.
   */
  public static String unquoteString(String str)
  {
    // The length test keeps "\"\"" as it is, so only a string with something between the quotes is
    // stripped.
    if (str.startsWith("\"") &&
        str.endsWith("\"") &&
	str.length() > 2) {
      str = str.substring(1, str.length() - 1);
    }
    return str;
  }

  /**
   * Get the OS native path to the specified file.  If a canonical
   * path can be obtained from the file then it will be returned,
   * otherwise the absolute path is returned.
   *
   * @param f the File whose path is needed.
   * @return  the canonical or absolute path.
   */
  public static String getPath(File f)
  {
    String s = "";
    try {
      s = f.getCanonicalPath();
    } catch (IOException ioe) {
      s = f.getAbsolutePath();
    }
    return s;
  }

  /**
   * Locates the named resource (a file stored in the connector JAR
   * file) and extracts it to the specified destination file, unless
   * the destination is already up to date.
   *
   * @param resource the resource to locate within the JAR file
   * @param dest the destination file
   * @param force overwrite any existing file
   * @return true if the file was extracted, false otherwise
   *
   * @throws IOException if the resource cannot be found
   */
  static boolean extractConnector(String resource, String dest, boolean force)
              throws IOException
  {
    boolean isExtracted = false;
    String jarFileName = getJarDir() + File.separator + CIUtil.jarFile;
    File jarFile = new File(jarFileName);
    File destFile = new File(dest);
    JarUtils jar = new JarUtils(jarFileName);
    // A missing destination has lastModified 0, so it is always extracted; an existing file is
    // skipped when it is at least as new as the jar entry.
    if (!force && destFile.lastModified() >= jar.getLastModified(resource)) {
      logDebug(RB.getString(CIUtil.class, "CI.FileNotExtracted",
                                          dest, resource, jarFile));
    } else {
      jar.extractToFile(resource, dest);
      makeExecutable(dest);
      logDebug(RB.getString(CIUtil.class, "ConnectorInstaller.CreateFile", dest));
      isExtracted = true;
    }
    return isExtracted;
  }

  /**
   * Create a Logger with a file handler on wsconfig.log
   *
   * @param toStderr log to STDERR in addition to 'wsconfig.log'
   * @param header the header to write to the log
   */
  static void createLogger(boolean toStderr, String header)
  {
    try {
      logger = new LoggerService();
      logger.setDebugEnabled(false);
      logger.setInfoEnabled(true);
      logger.setWarningEnabled(true);
      logger.setErrorEnabled(true);
      handler = new FileLogEventHandler();
      String logFile = getJRunDir() + File.separator + "wsconfig.log";
      handler.setFilename(logFile);
      logger.addLogEventHandler(handler);
      ((ServiceAdapter) handler).status = 3;
      if (header.length() > 0) {
        logger.logInfo(header);
      }

      // Set last so a failure earlier in setup leaves stderr echoing off.
      logToStderr = toStderr;
    } catch (Exception exc) {
      logDebug(exc.getMessage());
      // Non-fatal error
    }
  }

  /**
   * Log a debugging message.
   */
  static void logDebug(String msg)
  {
    logDebug(msg, null);
  }

  /**
   * Log a debugging message with an exception.
   */
  static void logDebug(String msg, Throwable throwable)
  {
    if (logger != null) {
      logger.logDebug(msg, throwable);
      logger.flush();
    }
    // Reads logger without a null check, so with logToStderr set and no logger this throws
    // NullPointerException.
    if (logToStderr && logger.isDebugEnabled()) {
      System.err.println(msg);
    }
  }

  /**
   * Log an error message.
   */
  static void logError(String msg)
  {
    logError(msg, null);
  }

  /**
   * Log an error message with an exception.
   */
  static void logError(String msg, Throwable throwable)
  {
    if (logger != null) {
      logger.logError(msg, throwable);
    }
    if (logToStderr) {
      System.err.println(msg);
    }
  }

  /**
   * Log an information message.
   */
  static void logInfo(String msg)
  {
    if (logger != null) {
      logger.logInfo(msg);
    }
    if (logToStderr) {
      System.err.println(msg);
    }
  }

  /**
   * Log a warning message.
   */
  static void logWarning(String msg)
  {
    if (logger != null) {
      logger.logWarning(msg);
    }
    if (logToStderr) {
      System.err.println(msg);
    }
  }

  /**
   * Enable or disable generation of debugging output.
   */
  static void setDebugEnabled(boolean enabled)
  {
    if (logger != null) {
      logger.setDebugEnabled(enabled);
    }
  }

  /**
   * Return true if debugging output enabled.
   */
  public static boolean isDebugEnabled()
  {
    if (logger != null) {
      return logger.isDebugEnabled();
    }
    return false;
  }

  /**
   * Makes the specified path executable.  On Unix, it invokes 'chmod +x <file>'.
   *
   * @param  file the path of the file whose permissions should be
   *              changed.
   */
  public static void makeExecutable(String file)
  {
    if (File.separatorChar == '/') {
      exec("chmod +x " + file);
      logDebug("Set permission to execute on " + file);
    }
  }

  /**
   * Makes the specified path executable AND writable.
   * On Unix, it invokes 'chmod 777 <file>'.
   *
   * @param  file the path of the file whose permissions should be
   *              changed.
   */
  public static void makeExecutableAndWritable(String file)
  {
    if (File.separatorChar == '/') {
      exec("chmod 777 " + file);
      logDebug("Set permission to 777 on " + file);
    }
  }

  /**
   * Execute <command> and wait for it to finish, pumping its output
   * and error streams to the log (or to the console when logging to
   * STDERR).
   *
   * @param  command  The command to execute in a single string.
   * @param  wait currently ignored; the call always waits.
   * @return the process exit value, or -1 if the command could not be run
   */
  public static int exec(String command, boolean wait)
  {
    int exitValue = -1;  // means something went horribly wrong.

    logDebug(RB.getString(CIUtil.class, "CIUtil.Exec", command));

    try {
      JRunPumpStreamHandler streamHandler = null;
      // Child output goes to the console when there is no logger or stderr echo is on, and to the
      // log otherwise.
      if (logger == null || logToStderr) {
        streamHandler = new JRunPumpStreamHandler();
      } else {
        streamHandler = new JRunPumpStreamHandler(logger);
      }
      // The single string is split on whitespace, so a path containing spaces becomes several
      // arguments.
      Process p = Runtime.getRuntime().exec(command);
      streamHandler.setProcessOutputStream(p.getInputStream());
      streamHandler.setProcessErrorStream(p.getErrorStream());
      streamHandler.start();
      try {
        p.waitFor();
        // An interrupt leaves exitValue at -1, which is then reported as a failed command.
        exitValue = p.exitValue();
      } catch (InterruptedException e) {
      }
    } catch (IOException ioe) {
      logError(RB.getString(CIUtil.class, "CIUtil.ExecIOException", command, ioe.getMessage()), ioe);
    }

    // Any nonzero result is logged, including the -1 from an IOException, so that case is logged
    // twice.
    if (exitValue != 0) {
      logError(RB.getString(CIUtil.class, "CIUtil.ExecError", command, String.valueOf(exitValue)));
    }
    return exitValue;
  }

  /**
   * Execute <command> and wait for it to finish.
   *
   * @param  command  The command to execute in a single string.
   * @return the process exit value, or -1 if the command could not be run
   */
  public static int exec(String command)
  {
    // The wait flag has no effect; this overload exists only for callers without one.
    return exec(command, true);
  }

}
