/*
 * Shared constants: result and mode keywords, product name strings, two 1024 size values, and the
 * platform line separator.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class RepConst {
  public final static String METHOD_START = "Start of Method...";
  public final static String METHOD_END = "End of Method";
  public final static String RESULT = "result";
  public final static String MESSAGE = "message";
  public final static String SUCCESS = "success";
  public final static String FAIL = "fail";
  public final static String NONE = "none";
  public final static String ADD = "add";
  public final static String DELETE = "delete";
  public final static String PRINT = "print";
  public final static String GLOBAL = "Grobal";
  public final static String ADMIN = "Admin";
  /**
   * SEND_XML and RECV_XML hold the same value, 1024.
   */
  public final static int SEND_XML = 1024;
  public final static int RECV_XML = 1024;
  //product name
  public final static String DvM   = "DeviceManager";
  public final static String TM    = "TuningManager";
  public final static String PtM   = "ProtectionManager";
  public final static String PcM   = "PolicyManager";
  public final static String PrM   = "ProvisioningManager";
  /**
   * Read once from the line.separator system property when the class is initialised.
   */
  public final static String EOL   = System.getProperty("line.separator");
}
