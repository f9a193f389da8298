/*
 * Prints the database paths as "KEY value" lines on stdout: a SYSTEM line for the initialization
 * path, then one line per RDArea group. execute first runs hcmdsdbmode.main_exec quietly and stops
 * unless the database is set up; it then reads initpath from conf/hcmdsdbinit.ini and walks the
 * order list from conf/hcmdsdbsetOrder.ini. For each place it fetches RDArea rows from
 * SYS/hcmdsdbsetRDArea.ini under the init path and hands them to printRDarea. convertPath rewrites
 * separators on backslash platforms, and printLine writes each line.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbpath;

import com.elbelio.truenorth.HiCommand.Base.hcmdsdbmode.hcmdsdbmode;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdscheckpoint;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdssetFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class hcmdsdbpath
{
  protected static final String INSTPATH = "hcmds.home";

  protected static final String CMDNAME = "hcmdsdbpath";

  protected static final String INITPATH = "initpath";

  protected static final String DBINITINI = "/conf/hcmdsdbinit.ini";

  protected static final String DBORDINI = "/conf/hcmdsdbsetOrder.ini";

  protected static final String DBSETRDINI = "/SYS/hcmdsdbsetRDArea.ini";

  protected hcmdsdbpathLogger _Log = null;

  private String _interBasePath = null;

  public hcmdsdbpath()
  {
    // The home directory comes from the hcmds.home system property and is passed on as args[0] of
    // hcmdsdbmode.
    _interBasePath = System.getProperty("hcmds.home");
    _Log = new hcmdsdbpathLogger("hcmdsdbpath");
  }

  protected int execute()
  {
    _Log.put("execute", "KAPM06657-I", null);

    try
    {
      String[] arg = new String[2];
      arg[0] = _interBasePath;

      // The nolog prefix must match what hcmdsdbmode expects for this OS; otherwise it rejects the
      // option and returns 255.
      if ("/".equals(File.separator))
        arg[1] = "-nolog";
      else {
        arg[1] = "/nolog";
      }
      int rtnCode = hcmdsdbmode.main_exec(arg);

      // Mode 0 (not set up) ends with exit code 1; modes 1–3 continue; any other code, such as
      // 255, ends with 255.
      switch (rtnCode) {
      case 0:
        _Log.put("execute", "KAPM06656-I", null);
        return 1;
      case 1:
      case 2:
      case 3:
        break;
      default:
        _Log.put("execute", "KAPM06640-E", null);
        return 255;
      }

      String fileName = _interBasePath + "/conf/hcmdsdbinit.ini";
      String initPath = null;
      try
      {
        initPath = hcmdscheckpoint.getProperty(fileName, "initpath");
      } catch (IOException ex) {
        _Log.putException("execute", "KAPM06642-E", ex);
        return 255;
      }
      // A missing or empty initpath is an error, since every later path is built from it.
      if ((initPath == null) || (initPath.equals(""))) {
        _Log.put("execute", "KAPM06643-E", null);
        return 255;
      }

      printLine("SYSTEM", convertPath(initPath));

      String order_file = _interBasePath + "/conf/hcmdsdbsetOrder.ini";
      Vector orderVector;
      // No order file content or an empty order list means there are no RDAreas, which counts as
      // success (0).
      if ((orderVector = hcmdssetFile.getPPOrder(order_file, null)) == null)
      {
        _Log.put("execute", "KAPM06655-I", null);
        return 0;
      }
      if (orderVector.size() == 0) {
        _Log.put("execute", "KAPM06655-I", null);
        return 0;
      }

      String rdareaFile = initPath + "/SYS/hcmdsdbsetRDArea.ini";

      Vector retList = null;
      String[] area_info = null;
      Enumeration eu = orderVector.elements();
      try
      {
        // Each entry of the order vector is a place name whose RDArea rows are printed before
        // moving on; the first read error stops with 255.
        while (eu.hasMoreElements()) {
          String place = (String)eu.nextElement();
          try {
            retList = hcmdscheckpoint.getRDAreaName(place, rdareaFile);
          } catch (IOException ex) {
            _Log.putException("execute", "KAPM06642-E", ex);
            return 255;
          }
          printRDarea(retList);
        }
      }
      catch (NoSuchElementException ex) {
        return 0;
      }
      return 0;
    }
    finally {
      _Log.put("execute", "KAPM06658-I", null);
    }
  }

  /**
   * Groups rows by element 0 and joins the converted paths from element 3 with ';'. Rows
   * ["A",..,..,"/d1"] and ["A",..,..,"/d2"] print "A /d1;/d2". Groups come out in HashMap order,
   * so line order between keys is not fixed.
   */
  protected void printRDarea(Vector vrd)
  {
    _Log.put("printRDarea", "KAPM06657-I", null);
    try {
      if (vrd.isEmpty())
        return;
      Enumeration eu = vrd.elements();
      String[] area_info = null;
      HashMap sortMap = new HashMap();
      ArrayList valList = null;
      try {
        try {
          while (eu.hasMoreElements())
          {
            area_info = (String[])eu.nextElement();

            valList = (ArrayList)sortMap.get(area_info[0]);
            if (valList == null) {
              valList = new ArrayList();
              sortMap.put(area_info[0], valList);
            }
            valList.add(convertPath(area_info[3]));
          }
        }
        catch (NoSuchElementException ex) {
        }
        Iterator rdIterator = sortMap.keySet().iterator();
        try {
          while (rdIterator.hasNext()) {
            String key = (String)rdIterator.next();
            Object[] paths = ((ArrayList)sortMap.get(key)).toArray();
            StringBuffer sb = new StringBuffer();
            sb.append((String)paths[0]);
            for (int index = 1; paths.length > index; index++) {
              sb.append(";");
              sb.append((String)paths[index]);
            }
            printLine(key, sb.toString());
          }
        }
        catch (NoSuchElementException ex)
        {
        }
      }
      catch (NoSuchElementException ex)
      {
      }
    } finally {
      _Log.put("printRDarea", "KAPM06658-I", null);
    }
  }

  protected void printLine(String key, String val)
  {
    _Log.put("printLine", "KAPM06657-I", null);
    try {
      // Always ends lines with CRLF, whatever the platform.
      System.out.print(key + " " + val + "\r\n");
    }
    finally {
      _Log.put("printLine", "KAPM06658-I", null);
    }
  }

  /**
   * Only on platforms whose separator is a backslash, splits on both '/' and '\' and rejoins with
   * '\'; empty segments are dropped, so "C:/a//b" becomes "C:\a\b". An empty path makes the first
   * nextToken throw, and "" is returned.
   */
  protected String convertPath(String path)
  {
    _Log.put("convertPath", "KAPM06657-I", null);
    try {
      if (File.separatorChar != '\\') {
        return path;
      }

      StringBuffer sbPath = new StringBuffer();
      StringTokenizer st = new StringTokenizer(path, "/\\");
      try
      {
        sbPath.append(st.nextToken());
        while (st.hasMoreTokens()) {
          sbPath.append(File.separatorChar);
          sbPath.append(st.nextToken());
        }
      }
      catch (NoSuchElementException ex) {
      }
      return sbPath.toString();
    } finally {
      _Log.put("convertPath", "KAPM06658-I", null);
    }
  }

  public static void main(String[] args)
  {
    try
    {
      // Any uncaught throwable prints its trace and exits with 255.
      System.exit(new hcmdsdbpath().execute());
    } catch (Throwable t) {
      t.printStackTrace();
      System.exit(255);
    }
  }
}
