/*
 * Reports the database setup status by reading the "mode" key from conf/hcmdsdbset.ini under the
 * home directory given as the first argument. main_exec checks the options, calls
 * hcmdsdbFileLoader to fetch the key, maps the value to a status message and exit code, and prints
 * the message to stderr unless nolog was given. Both methods log start and end through the shared
 * static logger. Other tools such as hcmdsdbpath call main_exec directly and branch on its return
 * code.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class hcmdsdbmode
{
  protected static final String className = "hcmdsdbmode";

  /**
   * One static logger shared by every call, so log output from main_exec and hcmdsdbFileLoader
   * carries the same prefix.
   */
  static hcmdsDBModeLogger _cdbLog = new hcmdsDBModeLogger("hcmdsdbmode");

  protected static final String MODEKEY = "mode";

  protected static final String ONLINE = "online";

  protected static final String STANDBY = "standby";

  protected static final String NOLOG = "nolog";

  protected static final String DBSETINI = "/conf/hcmdsdbset.ini";

  public static void main(String[] args)
  {
    System.exit(main_exec(args));
  }

  public static int main_exec(String[] args)
  {
    _cdbLog.putStart("main_exec", "KAPM06401-I");
    String[] argv = new String[2];
    String ret_val = null;

    // args[0] must be present; it is read before the try, so an empty array throws out of this
    // method instead of being mapped to an exit code.
    String hcmds_home = args[0];
    String SESSnamefile = hcmds_home + "/conf/hcmdsdbset.ini";

    int flg_nolog = 0;
    int iv = 0;

    int ret_value = -1;
    try
    {
      String OptSetStr = null;
      String OptCloStr = null;

      String optstr;
      if (OSInformation.isWindows())
        optstr = "/";
      else
      {
        optstr = "-";
      }
      // Options start at index 1; only a single OS-style nolog is accepted. For ["/home",
      // "-nolog", "-nolog"] the second match sets iv, and any other word also sets it, ending in
      // exit code 255.
      for (int i = 1; i < args.length; i++) {
        if (args[i].equals(optstr + "nolog")) {
          if (flg_nolog != 0)
            iv = 1;
          else
            flg_nolog = 1;
        }
        else {
          iv = 1;
        }
      }
      if (iv != 0) {
        throw new InvalidOptionException(_cdbLog.getMessageWithID("KAPM06414-E"));
      }

      File testFile = new File(SESSnamefile);
      // A missing or non-regular settings file means "not set up" and exit code 0.
      if ((testFile.exists()) && (testFile.isFile())) {
        ret_val = hcmdsdbFileLoader("mode", SESSnamefile);
        // Status codes: no value or an empty value gives stand-alone (1), "online" gives active
        // (2), "standby" gives standby (3), and any other value also counts as stand-alone (1).
        if ((ret_val == null) || (ret_val.equals(""))) {
          OptSetStr = _cdbLog.getMessageWithID("KAPM06411-I");
          _cdbLog.put("main_exec", "KAPM06411-I");
          if (flg_nolog == 0) System.err.println(OptSetStr);
          ret_value = 1;
        }
        else if (ret_val.equals("online")) {
          OptSetStr = _cdbLog.getMessageWithID("KAPM06412-I");
          _cdbLog.put("main_exec", "KAPM06412-I");
          if (flg_nolog == 0) System.err.println(OptSetStr);
          ret_value = 2;
        }
        else if (ret_val.equals("standby")) {
          OptSetStr = _cdbLog.getMessageWithID("KAPM06413-I");
          _cdbLog.put("main_exec", "KAPM06413-I");
          if (flg_nolog == 0) System.err.println(OptSetStr);
          ret_value = 3;
        }
        else
        {
          OptSetStr = _cdbLog.getMessageWithID("KAPM06411-I");
          _cdbLog.put("main_exec", "KAPM06411-I");
          if (flg_nolog == 0) System.err.println(OptSetStr);
          ret_value = 1;
        }
      }
      else {
        OptCloStr = _cdbLog.getMessageWithID("KAPM06410-I");
        _cdbLog.put("main_exec", "KAPM06410-I");
        if (flg_nolog == 0) System.err.println(OptCloStr);
        ret_value = 0;
      }

      return ret_value;
    } catch (FileNotFoundException E) {
      String OptCloStr = _cdbLog.getMessageWithID("KAPM06410-I");
      _cdbLog.put("main_exec", "KAPM06410-I");
      if (flg_nolog == 0) System.err.println(OptCloStr);
      return 0;
    }
    catch (InvalidOptionException E) {
      String errMsg = E.getMessage();
      _cdbLog.putException("main_exec", "KAPM06414-E", E);
      System.err.println(errMsg);
      String use = getUsage();
      System.out.println(use);
      return 255;
    } catch (SecurityException E) {
      String[] args2 = { SESSnamefile };
      String errMsg = _cdbLog.getMessageWithID("KAPM06404-E");
      _cdbLog.putException("main_exec", "KAPM06404-E", args2);
      if (flg_nolog == 0) { System.err.println(errMsg);
      }return 255;
    } catch (IOException E) {
      String errMsg = _cdbLog.getMessageWithID("KAPM06403-E");
      _cdbLog.putException("main_exec", "KAPM06403-E", E);
      if (flg_nolog == 0) System.err.println(errMsg);
      return 255;
    } catch (Exception E) {
      String errMsg = _cdbLog.getMessageWithID("KAPM06403-E");
      _cdbLog.putException("main_exec", "KAPM06403-E", E);
      if (flg_nolog == 0) System.err.println(errMsg);
      return 255;
    } finally {
      _cdbLog.putEnd("main_exec", "KAPM06402-I");
    }
  }

  /**
   * Reads the file as UTF-8 after dropping a BOM, and returns the value of the first line whose
   * key equals the given key exactly, or null if none matches.
   */
  public static String hcmdsdbFileLoader(String key, String secFile)
    throws IOException, FileNotFoundException
  {
    _cdbLog.putStart("hcmdsdbFileLoader", "KAPM06401-I");

    BufferedReader sessionReader = null;

    String sKey = null;
    String sValue = null;
    try
    {
      File hStorFile = new File(secFile);

      String buf = null;
      HBaseLineReader line = null;
      InputStream in = null;

      in = HBaseTextTool.skipBom(new FileInputStream(hStorFile));
      sessionReader = new HBaseLineReader(new InputStreamReader(in, "UTF-8"));

      String wKey = null;
      while ((buf = sessionReader.readLine()) != null) {
        if ((buf != null) && (!buf.equals("")) && (buf.indexOf('=') >= 0)) {
          // nextToken("=") takes the text before the first '='; nextToken("\n") then returns the
          // rest including that '=', which substring(1) drops. For "mode=online" this gives key
          // "mode" and value "online"; "mode=" gives an empty value; "mode = x" gives key "mode "
          // and does not match.
          StringTokenizer st = new StringTokenizer(buf);
          while (st.hasMoreTokens())
          {
            sKey = st.nextToken("=");
            sValue = st.nextToken("\n").substring(1);
          }
          if ((sKey != null) && (sKey.equals(key))) {
            wKey = sValue;
            break;
          }

        }

      }

      return wKey;
    }
    catch (NoSuchElementException Ene)
    {
      return null;
    } finally {
      // The reader is closed on every path, and an error while closing is ignored so it cannot
      // replace the method's result.
      try {
        if (sessionReader != null) {
          sessionReader.close();
          sessionReader = null;
        }
      }
      catch (IOException e) {
      }
      _cdbLog.putEnd("hcmdsdbFileLoader", "KAPM06402-I");
    }
  }

  /**
   * Builds the one-line usage text with the option prefix the current OS expects; the line-end
   * string it fetches is not appended.
   */
  public static String getUsage()
  {
    String errMsg = "";
    String rtnstr = "";

    rtnstr = OSInformation.getReturnChar();

    String optstr;
    if (OSInformation.isWindows())
      optstr = "/";
    else
    {
      optstr = "-";
    }
    errMsg = "usage: hcmdsdbmode [ " + optstr + "nolog ]";

    return errMsg;
  }
}
