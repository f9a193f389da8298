/*
 * Wraps a LogTraceManager obtained by log file name. The constructor reads server properties for
 * path, file count, size, levels and version, and falls back to a name-only init on any failure.
 * Every put variant funnels into put with a four-character tag and a level of 0, 10, 20 or 30.
 * Variants given only an ID look their text up in RepMsg, and the exception variants follow their
 * main entry with the stack trace written line by line at level 10.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class Logger {

  /**
   * Assigned before the try block so that the fallback in the catch can still initialise it.
   */
  public LogTraceManager _manager = null;
  private static final String apName = "hcmdsrep";

  //==========================================================================
  //
  // public Logger(String strLogfile, String strVerfile)
  //   strLogfile      : name of Logfile (relative to Logger.logpath)
  //   strVerfile      : name of Verfile (relative to Logger.logpath)
  //
  public Logger(String strLogfile, String strVerfile) {
     // Obtained outside the try, so a failure here propagates out of the constructor instead of
     // reaching the fallback.
     _manager = LogTraceManager.getInstance(strLogfile);
     String logPath;
     try {
       hcmdsProperties prop = hcmdsProperties.getServerInstance();
       if (prop == null) {
         // A missing property instance is turned into an exception so that control reaches the
         // fallback init below.
         throw new IllegalStateException();
       } else {
         logPath = prop.getProperty("Logger.logpath");
       }
       // If Logger.logpath is absent, logPath is null and File(null, name) resolves to the bare
       // name.
       File LogFile = new File(logPath, strLogfile);
       File VerFile = new File(logPath, strVerfile);

       String logfile_name = LogFile.getPath();
       int fileNum, fileSize, sysLevel, logLevel;

       try {
         // A missing or non-numeric setting makes parseInt throw NumberFormatException, so the
         // default applies; for example, an absent Logger.number gives 4 files.
         fileNum = Integer.parseInt(prop.getProperty("Logger.number"));
       } catch (NumberFormatException nfe) {
         fileNum = 4;
       }
       try {
         // The size default is 1048576 when Logger.size is absent or not a number.
         fileSize = Integer.parseInt(prop.getProperty("Logger.size"));
       } catch (NumberFormatException nfe) {
         fileSize = 1048576;
       }
       try {
         // The syslog level defaults to 0 and the trace level below defaults to 10.
         sysLevel = Integer.parseInt(prop.getProperty("Logger.syslogLevel"));
       } catch (NumberFormatException nfe) {
         sysLevel = 0;
       }
       try {
         logLevel = Integer.parseInt(prop.getProperty(
                                             "Logger.logtraceLevel"));
       } catch (NumberFormatException nfe) {
         logLevel = 10;
       }
       String verFileName = VerFile.getPath();
       String verString = prop.getProperty("Logger.version");
       // Any nonzero result from initInstance counts as failure and sends control to the name-only
       // fallback.
       if (_manager.initInstance(
          logfile_name, fileNum, fileSize, sysLevel,logLevel, verFileName, verString, strLogfile) != 0) {
         throw new IllegalStateException();
       }
     } catch (Exception e){
       // This catch handles every Exception, including the IllegalStateException thrown above. The
       // fallback's own result is not checked.
       _manager.initInstance(strLogfile);
     }
  }

  //
  // Interface(s)
  //
  public void put(String strClass, String strMethod, String strTag,
                  String strMessID, String strMessage, int nLevel
  ) {
    // Every other method ends here; the fixed name "hcmdsrep" is passed as the application name on
    // each entry.
    _manager.putTrace(apName, strClass, strMethod, strTag, strMessID,
                      strMessage, nLevel);
  }

  /**
   * Plain entry with a blank tag at level 10.
   */
  public void putMsg(String strClass, String strMethod,
                     String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "    ", strMessID, strMessage, 10
    );
  }

  /**
   * Same as putMsg but at level 20.
   */
  public void putTest(String strClass, String strMethod,
                      String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "    ", strMessID, strMessage, 20
    );
  }

  /**
   * Same as putMsg but at level 30.
   */
  public void putAll(String strClass, String strMethod,
                     String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "    ", strMessID, strMessage, 30
    );
  }

  /**
   * Writes the "PB" tag at level 20 with no message text.
   */
  public void putCall(String strClass, String strMethod,
                      String strMessID
  ) {
    put(strClass, strMethod, "PB  ", strMessID, null, 20
    );
  }

  /**
   * Like putCall but with the "PE" tag.
   */
  public void putReturn(String strClass, String strMethod,
                        String strMessID
  ) {
    put(strClass, strMethod, "PE  ", strMessID, null, 20
    );
  }

  /**
   * Writes the "FB" tag at level 30; putEnd mirrors it with "FE".
   */
  public void putStart(String strClass, String strMethod,
                       String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "FB  ", strMessID, strMessage, 30
    );
  }

  public void putEnd(String strClass, String strMethod,
                     String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "FE  ", strMessID, strMessage, 30
    );
  }

  /**
   * Uses the same tag and level as putMsg, so its entries are told apart only by the message ID.
   */
  public void putWarning(String strClass, String strMethod,
                         String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "    ", strMessID, strMessage, 10
    );
  }

  /**
   * Uses the "EC" tag at level 0, the lowest level any method here writes.
   */
  public void putException(String strClass, String strMethod,
                           String strMessID, String strMessage
  ) {
    put(strClass, strMethod, "EC  ", strMessID, strMessage, 0
    );
  }

  public void putException(String strClass, String strMethod,
                           String strMessID, String strMessage,
                           Exception e
  ) {
    // The header goes out at level 0, while each trace line below goes out at level 10 under the
    // same ID.
    put(strClass, strMethod, "EC  ", strMessID, strMessage, 0
    );
    // The stack trace is printed into a byte buffer and read back line by line, with the platform
    // default charset used both ways.
    ByteArrayOutputStream ba = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(ba);
    e.printStackTrace(ps);
    BufferedReader br = new BufferedReader(new InputStreamReader(new
       ByteArrayInputStream(ba.toByteArray())));
    try {
      String errMessage;
      while ((errMessage = br.readLine()) != null) {
         put(strClass, strMethod, "EC  ", strMessID, errMessage, 10
         );
      }
    } catch (Exception ex) {
      // If reading the buffer fails, a single line holding the exception's toString is written
      // instead.
      put(strClass, strMethod, "EC  ", strMessID, e.toString(), 10
      );
    }
  }

  //
  // Interface(s)
  // version with message ID
  //
  public void putMsg(String strClass, String strMethod,
                     String strMessID
  ) {
    // ID-only variants take their text from RepMsg.getMsg, and keep the tag and level of the
    // matching text variants above.
    put(strClass, strMethod, "    ", strMessID, RepMsg.getMsg(strMessID), 10);
  }

  public void putTest(String strClass, String strMethod,
                      String strMessID
  ) {
    put(strClass, strMethod, "    ", strMessID, RepMsg.getMsg(strMessID),
        20
    );
  }

  public void putAll(String strClass, String strMethod,
                     String strMessID
  ) {
    put(strClass, strMethod, "    ", strMessID, RepMsg.getMsg(strMessID), 30
    );
  }

  public void putStart(String strClass, String strMethod,
                       String strMessID
  ) {
    put(strClass, strMethod, "FB  ", strMessID, RepMsg.getMsg(strMessID), 30
    );
  }

  public void putEnd(String strClass, String strMethod,
                     String strMessID
  ) {
    put(strClass, strMethod, "FE  ", strMessID, RepMsg.getMsg(strMessID), 30
    );
  }

  public void putWarning(String strClass, String strMethod,
                         String strMessID
  ) {
    put(strClass, strMethod, "    ", strMessID, RepMsg.getMsg(strMessID), 10
    );
  }

  public void putException(String strClass, String strMethod, String strMessID
  ) {
    // The ID-only exception entry writes no trace lines.
    put(strClass, strMethod, "EC  ", strMessID, RepMsg.getMsg(strMessID),
        0
    );
  }

  public void putException(String strClass, String strMethod,
                           String strMessID, Exception e
  ) {
    // Same header-then-trace sequence as the text variant, but the header text comes from RepMsg.
    put(strClass, strMethod, "EC  ", strMessID, RepMsg.getMsg(strMessID), 0
    );
    ByteArrayOutputStream ba = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(ba);
    e.printStackTrace(ps);
    BufferedReader br = new BufferedReader(new InputStreamReader(new
       ByteArrayInputStream(ba.toByteArray())));
    try {
      String errMessage;
      while ((errMessage = br.readLine()) != null) {
         put(strClass, strMethod, "EC  ", strMessID, errMessage, 10
         );
      }
    } catch (Exception ex) {
      put(strClass, strMethod, "EC  ", strMessID, e.toString(), 10
      );
    }
  }

  //
  // Interface(s)
  // version with message ID and argument
  //
  public void putMsg(String strClass, String strMethod,
                     String strMessID, String arg1st, boolean type
  ) {
    // The argument and the boolean are passed to RepMsg.getMsg unchanged, and that method builds
    // the text. The tags and levels match the variants above.
    put(strClass, strMethod, "    ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 10
    );
  }

  public void putTest(String strClass, String strMethod,
                      String strMessID, String arg1st, boolean type
  ) {
    put(strClass, strMethod, "    ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 20
    );
  }

  public void putAll(String strClass, String strMethod,
                     String strMessID, String arg1st, boolean type
  ) {
    put(strClass, strMethod, "    ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 30
    );
  }

  public void putStart(String strClass, String strMethod,
                       String strMessID, String arg1st, boolean type
  ) {
    put(strClass, strMethod, "FB  ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 30
    );
  }

  public void putEnd(String strClass, String strMethod,
                     String strMessID, String arg1st, boolean type
  ) {
    put(strClass, strMethod, "FE  ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 30
    );
  }

  public void putWarning(String strClass, String strMethod,
                         String strMessID, String arg1st, boolean type
  ) {
    put(strClass, strMethod, "    ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 10
    );
  }

  public void putException(String strClass, String strMethod,
                           String strMessID, String arg1st, boolean type
  ) {
    // This single-argument exception entry writes no trace lines.
    put(strClass, strMethod, "EC  ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 0
    );
  }

  public void putException(String strClass, String strMethod,
                           String strMessID, String arg1st,boolean type,
                           Exception e
  ) {
    // Repeats the header-then-trace sequence with the text formatted from the argument.
    put(strClass, strMethod, "EC  ", strMessID,
        RepMsg.getMsg(strMessID, arg1st, type), 0
    );
    ByteArrayOutputStream ba = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(ba);
    e.printStackTrace(ps);
    BufferedReader br = new BufferedReader(
        new InputStreamReader(new ByteArrayInputStream(ba.toByteArray())));
    try {
      String errMessage;
      while ((errMessage = br.readLine()) != null) {
         put(strClass, strMethod, "EC  ", strMessID, errMessage, 10
         );
      }
    } catch (Exception ex) {
      put(strClass, strMethod, "EC  ", strMessID, e.toString(), 10
      );
    }
  }
}
