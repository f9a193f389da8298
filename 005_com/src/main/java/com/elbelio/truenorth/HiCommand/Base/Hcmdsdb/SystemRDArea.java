package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * <BR>SystemRDArea class
 * This class operate RD area size and other.
 */
public class SystemRDArea {

  // Constant definition
  private static final String BASE_HOME = "hcmds.home";
  private static final String DIR_CONFIG = "conf";
  private static final String DIR_SYSTEM = "SYS";
  private static final String FILE_DBINIT = "hcmdsdbinit.ini";
  private static final String FILE_RDAREA = "hcmdsdbsetRDArea.ini";
  private static final String FILE_ORDER = "hcmdsdbsetOrder.ini";
  private static final String INIT_PATH = "initpath";
  /**
   * Appended to the initpath property. Example: initpath=/db gives /db/SYS/rd1/rdmast.
   */
  private static final String MASTER_AREA = "/SYS/rd1/rdmast";
  private static final String TYPE_HBASE = "HiCommandBase";
  /**
   * Each row is an option list. Index 2 is the -n value, 4 the -l value, 6 the -e value, 8 the -k
   * value and 9 the relative path; the getters below read these fixed indexes, so the column order
   * must stay as it is.
   */
  private static final String[][] SYSTEM_RDAREA = {
    {"-r", "-n", "100", "-l", "60", "-e", "1", "-k", "DB", "/SYS/rd1"},
    {"-r", "-n", "100", "-l", "120", "-e", "255", "-k", "WORK", "/SYS/rd2"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd3"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd4"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd5"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd6"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd7"},
    {"-r", "-n", "142", "-l", "60", "-e", "1", "-k", "SYS", "/SYS/rd8"}
  };

  // Instance variables
  private String _basePath = null;
  private Properties _props = new Properties();
  private RDAreaInitializeFile _iniFile = new RDAreaInitializeFile();

  /**
   * Constructor.<br>
   * Set HiCommand Installed Directory.
   * @throws IOException     A read error occurs for an initialization file.
   */
  public SystemRDArea() throws IOException {
    // A null base path falls back to the hcmds.home system property.
    this(null);
  }

  /**
   * Constructor<br>
   *
   * @param basePath HiCommand Installed Directory
   * @throws IOException     A read error occurs for an initialization file.
   */
  public SystemRDArea(String basePath) throws IOException {
    setBasePath(basePath);
    // The order matters: the init file must be loaded first, because getRDAreaFile depends on its
    // initpath property.
    try (FileInputStream in = new FileInputStream(this.getDBinitFile())) {
      _props.load(in);
    }
    _iniFile.load(this.getRDAreaFile());
  }

  /**
   * Return RD area name of HiCommand base RD area name.<br>
   *
   * @return String[] RD area name
   */
  public String[] getHBaseRDAreaFiles() {
    return _iniFile.getRDAreaFiles(TYPE_HBASE);
  }

  /**
   * Return the master RD area name.<br>
   *
   * @return String Master RD area name
   */
  public String getMasterRDArea() {
    // If initpath is missing, getProperty returns null and the result starts with "null".
    return _props.getProperty(INIT_PATH) + MASTER_AREA;

  }

  /**
   * Return the master RD area path.<br>
   *
   * @return String Master RD area path
   */
  public String getMasterRDAreaPath() {
    return _props.getProperty(INIT_PATH);
  }

  /**
   * Return the initialization file name<br>
   *
   * @return String     Initialization file name
   */
  public String getDBinitFile(){

    StringBuffer sb = new StringBuffer();
    sb.append(_basePath);
    sb.append(File.separator);
    sb.append(DIR_CONFIG);
    sb.append(File.separator);
    sb.append(FILE_DBINIT);
    return sb.toString();
  }

  /**
   * Return the RD area registration order file name<br>
   *
   * @return String     RD area registration order file name
   */
  public String getOrderFile(){

    StringBuffer sb = new StringBuffer();
    sb.append(_basePath);
    sb.append(File.separator);
    sb.append(DIR_CONFIG);
    sb.append(File.separator);
    sb.append(FILE_ORDER);
    return sb.toString();
  }

  /**
   * Return the RD area information file name<br>
   *
   * @return String     RD area information file name
   */
  public String getRDAreaFile(){

    StringBuffer sb = new StringBuffer();
    // The file is found under the database initpath, not under the install directory.
    sb.append(getMasterRDAreaPath());
    sb.append(File.separator);
    sb.append(DIR_SYSTEM);
    sb.append(File.separator);
    sb.append(FILE_RDAREA);
    return sb.toString();
  }

  /**
   * Return the System RD area name<br>
   *
   * @return String[] RD area name
   */
  public String[] getSystemRDAreaFiles() {

    String[] ret = new String[SYSTEM_RDAREA.length];
    String masterRD = this.getMasterRDAreaPath();
    for (int i = 0; i < SYSTEM_RDAREA.length; i++) {
      // Uses direct concatenation; the relative paths already start with "/".
      ret[i] = masterRD + SYSTEM_RDAREA[i][9];
    }
    return ret;
  }

  /**
   * Return RD area size<br>
   *
   * @return String[] RD area size
   */
  public String[] getSysFileSize() {

    String[] ret = new String[SYSTEM_RDAREA.length];
    for (int i = 0; i < SYSTEM_RDAREA.length; i++) {
      ret[i] = SYSTEM_RDAREA[i][2];
    }
    return ret;
  }

  /**
   * Return file type<br>
   *
   * @return String[] file type
   */
  public String[] getSysFileType() {

    String[] ret = new String[SYSTEM_RDAREA.length];
    for (int i = 0; i < SYSTEM_RDAREA.length; i++) {
      ret[i] = SYSTEM_RDAREA[i][8];
    }
    return ret;
  }

  /**
   * Get max file count<br>
   *
   * @return String[] Max file count
   */
  public String[] getSysMaxFileCount() {

    String[] ret = new String[SYSTEM_RDAREA.length];
    for (int i = 0; i < SYSTEM_RDAREA.length; i++) {
      ret[i] = SYSTEM_RDAREA[i][4];
    }
    return ret;
  }

  /**
   * Get max increment file count<br>
   *
   * @return String[]     Max increment file count
   */
  public String[] getSysMaxIncrementFileCount() {

    String[] ret = new String[SYSTEM_RDAREA.length];
    for (int i = 0; i < SYSTEM_RDAREA.length; i++) {
      ret[i] = SYSTEM_RDAREA[i][6];
    }
    return ret;
  }

  /**
   * Set HiCommand Installed Directory.
   * @param basePath HiCommand Installed Directory
   */
  protected void setBasePath(String basePath) {
    if (basePath == null) {
      _basePath = System.getProperty(BASE_HOME);
    } else {
      _basePath = basePath;
    }
  }
}
