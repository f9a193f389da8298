package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.InitializeFile;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <BR>RDAreaInitializeFile class
 * This class extends InitializeFile.
 * This class operate the RD area initialization file.
 * Columns of the file are separated by commas.
 */
public class RDAreaInitializeFile extends InitializeFile{

  // Constant definition
  private static final String ALL_PRRODUCT = "ALL";
  private static final String CREATE = "CREATE";

  /**
   * Return RD area name corresponding program type<br>
   *
   * @param productType <BR>program type
   * @return String[] RD area name
   */
  public String[] getRDAreaNames(String productType) {

    // A line counts only if it has at least 3 comma-separated tokens: type, RD area name, create
    // type. Shorter lines are skipped silently.
    ArrayList rdareaNames = new ArrayList();
    for (int i = 0; i < _iniFile.length; i++) {
      StringTokenizer st = new StringTokenizer(_iniFile[i], ",");
      if (st.countTokens() >= 3){
        String pType = st.nextToken();
        String rdareaName = st.nextToken();
        String createType = st.nextToken();
        // "ALL" matches every type, but only rows marked CREATE are kept. A null productType never
        // equals pType, so it gives an empty array.
        if (productType != null && productType.equals(ALL_PRRODUCT)) {
          if (createType.equals(CREATE)) {
            rdareaNames.add(rdareaName);
          }
        } else if (pType.equals(productType) && createType.equals(CREATE)) {
          rdareaNames.add(rdareaName);
        }
      }
    }
    // Never returns null; no match gives a zero-length array.
    String[] ret = new String[rdareaNames.size()];
    return (String[])rdareaNames.toArray(ret);
  }

  /**
   * Return RD area path corresponding program type<br>
   *
   * @param productType <BR>program type
   * @return String[] RD area path
   */
  public String[] getUserRDAreas(String productType) {
    String[] rdAreaNames = null;
    String[] rdAreaPaths = null;
    if (productType != null && productType.equals(ALL_PRRODUCT)) {
      rdAreaNames = getAllFields(4);
      rdAreaPaths = getAllFields(5);
    } else {
      rdAreaNames = getFields(productType, 4);
      rdAreaPaths = getFields(productType, 5);
    }

    // Returns null if either column lookup gives null.
    if (rdAreaNames == null || rdAreaPaths == null) {
      return null;
    } else {
      // Assumes the two columns line up row by row; a names array shorter than the paths array
      // throws.
      String[] rdAreas = new String[rdAreaPaths.length];
      for (int i = 0; i < rdAreaPaths.length; i++) {
        // Appends the last "/" segment of the name, slash included, to the path. Example: path
        // "/db" and name "/SYS/rd9" give "/db/rd9". A name with no "/" throws, since lastIndexOf
        // gives -1.
        rdAreas[i] = rdAreaPaths[i].concat(rdAreaNames[i].substring(rdAreaNames[i].lastIndexOf("/")));
      }
      return rdAreas;
    }
  }

  /**
   * Return RD area file path corresponding program type<br>
   *
   * @param productType <BR>program type
   * @return    String[] RD area file path
   */
  public String[] getRDAreaFiles(String productType) {

    if (productType != null && productType.equals(ALL_PRRODUCT)) {
      return getAllFields(5);
    } else {
      return getFields(productType, 5);
    }
  }

  /**
   * Acquires RD area file path from RD area equipment.<br>
   * @param rdArea RD area
   * @return String RD area file path
   */
  public String getRDAreaFiles2(String rdArea) {

    // Checking Argument
    if (rdArea == null) {
      return null;
    }

    // Getting RD area equipment and RD area file path
    String[] rdAreas = getAllFields(4);
    String[] rdFiles = getAllFields(5);

    // Getting and Return RD area File Path
    for (int i = 0; i < rdAreas.length; i++) {
      // Columns 4 and 5 are paired by index; the first match wins.
      if (rdArea.equals(rdAreas[i])) {
        return rdFiles[i];
      }
    }

    // No match gives null.
    return null;
  }

}
