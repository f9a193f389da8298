/*
 * Drives a Configurator from command-line arguments. run calls parseArgs, which walks the
 * arguments once and does two things for each recognised option: it forwards the option, and any
 * value, straight to the shared configurator, and it keeps a copy in a field. run then hands over
 * the raw arguments, applies full configuration unless lite was chosen, and starts the
 * configurator, printing any exception rather than rethrowing it. The two name helpers take a
 * panel controller and return a name not yet in use, found by probing the hardware configuration
 * tree or the resource service with suffixes _1, _2 and so on.
 */
package rcms.utilities.daqconfigurator.configurator;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.tools.guicomponents.MessageBoxUtility;
import rcms.utilities.daqconfigurator.gui.daqconfigurator.OneStepConfiguratorPanelControler;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.PathNotFoundException;

public class BatchConfigurator {

  private String propertyFileName = PropertyFileReader.CONFIGURATOR_PROPERTIES_FILE;

  /**
   * Set only when --properties or -p is followed by a value; a trailing -p with nothing after it
   * leaves this false.
   */
  private boolean propertyFileSpecified = false;

  private String hwcfgPath = null;

  private String swtPath = null;

  private String siteSettingName = null;

  private String accountSettingName = null;

  private String rs3User = null;

  private String rs3Path = null;

  private String comment = null;

  /**
   * Defaults to true, so full configuration is applied in run unless --lite or -l is the later of
   * the full/lite options.
   */
  private boolean fullConfiguration = true;

  private boolean oneStep = false;

  private boolean register = false;

  private String addBlacklist;

  private String removeBlacklist;

  private Integer nBU;

  private String hostListPath = null;

  private boolean useBlacklist = false;

  /**
   * The role defaults are only kept locally; the configurator receives a role only when its option
   * is given.
   */
  private String fuRole = "fu";

  private String ruRole = "ru";

  private String buRole = "bu";

  private boolean startFromScratch = false;

  private String fbSet = null;

  private String mainRCMSHost = null;

  private String blacklistSetup = null;

  private Long blacklistVersion = null;

  private String routingOptimizer = null;

  private String globalVariableParametersPath = null;

  /**
   * Every option setter writes into this one instance, so parseArgs must finish before setArgs and
   * run are called on it.
   */
  private Configurator configurator = new Configurator();

  /**
   * Argument Parsing
   * 
   * @param args
   * @return false if only the usage was requested
   * @throws DaqConfiguratorException
   */
  private boolean parseArgs(String[] args) throws DaqConfiguratorException {

    // Resets only these fields, so a second run on the same instance starts from defaults for
    // them, while oneStep, register, the roles and the blacklist fields keep values from the
    // earlier call.
    propertyFileName = PropertyFileReader.CONFIGURATOR_PROPERTIES_FILE; // Reset propertyFileName
    hwcfgPath = null;
    swtPath = null;
    siteSettingName = null;
    accountSettingName = null;
    rs3User = null;
    rs3Path = null;
    comment = null;
    fullConfiguration = true;

    // Each option that takes a value checks i + 1 < args.length and advances i past the value, so
    // the value is never read as an option; if the value is missing, the option is skipped without
    // a warning.
    for (int i = 0; i < args.length; i++) {

      // Accepted and ignored here, so it is not reported as an unknown option.
      if (args[i].equals("--batch") || args[i].equals("-b")) {
      } else if (args[i].equals("--lite") || args[i].equals("-l")) {
        // The flag is passed on to the configurator in run.
        fullConfiguration = false;
      } else if (args[i].equals("--full") || args[i].equals("-f")) {
        // Applied at once, and the flag is also set so that run applies it again after parsing.
        configurator.fullConfiguration();
        fullConfiguration = true;
      } else if (args[i].equals("--properties") || args[i].equals("-p")) {
        if (i + 1 < args.length) {
          propertyFileSpecified = true;
          i++;
          propertyFileName = args[i];
          configurator.setProperties(propertyFileName);
        }
      } else if (args[i].equals("--hwcfg") || args[i].equals("-h") || args[i].equals("--dpSet")) {
        // -h is matched in this branch before the help branch is reached, so only --help prints
        // the usage text.
        if (i + 1 < args.length) {
          i++;
          hwcfgPath = args[i];
          configurator.setDPSet(hwcfgPath);
        }
      } else if (args[i].equals("--swt") || args[i].equals("-s")) {
        if (i + 1 < args.length) {
          i++;
          swtPath = args[i];
          configurator.setSWT(swtPath);
        }
      } else if (args[i].equals("--site") || args[i].equals("-t")) {
        if (i + 1 < args.length) {
          i++;
          siteSettingName = args[i];
          configurator.setSiteSettings(siteSettingName);
        }
      } else if (args[i].equals("--account") || args[i].equals("-a")) {
        if (i + 1 < args.length) {
          i++;
          accountSettingName = args[i];
          configurator.setAccountSettings(accountSettingName);
        }
      } else if (args[i].equals("--rs3user") || args[i].equals("-u")) {
        if (i + 1 < args.length) {
          i++;
          rs3User = args[i];
          configurator.setRS3User(rs3User);
        }
      } else if (args[i].equals("--rs3path") || args[i].equals("-r")) {
        if (i + 1 < args.length) {
          i++;
          rs3Path = args[i];
          configurator.setRS3Path(rs3Path);
        }
      } else if (args[i].equals("--comment") || args[i].equals("-c")) {
        if (i + 1 < args.length) {
          i++;
          comment = args[i];
          configurator.setComment(comment);
        }
      } else if (args[i].equals("--oneStep")) {
        oneStep = true;
        configurator.oneStep();
      } else if (args[i].equals("--startFromRegistry")) {
        configurator.startFromRegistry();
      } else if (args[i].equals("--buildDPSet")) {
        configurator.buildDPSet();
      } else if (args[i].equals("--makeConfig")) {
        configurator.makeConfig();
      } else if (args[i].equals("--saveXML")) {
        if (i + 1 < args.length) {
          // The value is read with a pre-increment so that the path is consumed together with the
          // option.
          configurator.saveXML(args[++i]);
        }
      } else if (args[i].equals("--register")) {
        register = true;
        configurator.register();
      } else if (args[i].equals("--blacklist")) {
        if (i + 1 < args.length) {
          i++;
          addBlacklist = args[i];
          configurator.setBlacklist(addBlacklist);
        }
      } else if (args[i].equals("--whitelist")) {
        if (i + 1 < args.length) {
          i++;
          removeBlacklist = args[i];
          configurator.setWhitelist(removeBlacklist);
        }
      } else if (args[i].equals("--nBU")) {
        if (i + 1 < args.length) {
          i++;
          // A non-numeric value makes Integer.valueOf throw NumberFormatException, which reaches
          // the catch in run and ends the run with a printed stack trace.
          nBU = Integer.valueOf(args[i]);
          configurator.setNBU(nBU);
        }
      } else if (args[i].equals("--help") || args[i].equals("-h")) {
        System.out.println("Usage: java -jar configurator.jar --batch \n    [--help] \n    | \n    [ "
            + "\n        --hwcfg   hwcfgpath      \n        --swt     swtemplatepath \n        --rs3user rs3username    \n        --rs3path rs3path        \n        [--comment comment]             \n"
            + "        [--full | --lite]               \n        [--site sitesettingname ]       \n        [--account accountsettingname] \n"
            + "        [--properties propertyfile]     \n    ] \n    | \n    [ \n        --oneStep     \n        [--register ] \n        [--blacklist] \n        [--whitelist] \n        [--nBU      ] "
            + "\n    ] \n");
        // Returning false makes run stop before setArgs and run are called, though setters for
        // earlier options have already been applied.
        return false;
      } else if (args[i].equals("--fbSet")) {
        if (i + 1 < args.length) {
          i++;
          fbSet = args[i];
          configurator.setFBSet(fbSet);
        }
      } else if (args[i].equals("--hostList")) {
        if (i + 1 < args.length) {
          i++;
          hostListPath = args[i];
          configurator.setHostList(hostListPath);
        }
      } else if (args[i].equals("--useBlacklist")) {
        useBlacklist = true;
        configurator.useBlacklist();
      } else if (args[i].equals("--fuRole")) {
        if (i + 1 < args.length) {
          i++;
          fuRole = args[i];
          configurator.setFuRole(fuRole);
        }
      } else if (args[i].equals("--userSettings")) {
        if (i + 1 < args.length) {
          configurator.setUserSettings(args[++i]);
        }
      } else if (args[i].equals("--ruRole")) {
        if (i + 1 < args.length) {
          i++;
          ruRole = args[i];
          configurator.setRuRole(ruRole);
        }
      } else if (args[i].equals("--buRole")) {
        if (i + 1 < args.length) {
          i++;
          buRole = args[i];
          configurator.setBuRole(buRole);
        }
      } else if (args[i].equals("--startFromScratch")) {
        // Has the same effect on the configurator as --buildDPSet followed by --makeConfig.
        startFromScratch = true;
        configurator.buildDPSet();
        configurator.makeConfig();
      } else if (args[i].equals("--mainRCMSHost")) {
        if (i + 1 < args.length) {
          i++;
          mainRCMSHost = args[i];
          configurator.setMainRCMSHost(mainRCMSHost);
        }
      } else if (args[i].equals("--blacklistSetup")) {
        if (i + 1 < args.length) {
          i++;
          blacklistSetup = args[i];
          configurator.setBlacklistSetup(blacklistSetup);
        }
      } else if (args[i].equals("--blacklistVersion")) {
        if (i + 1 < args.length) {
          i++;
          // Long.parseLong fails on a non-numeric value in the same way as --nBU.
          blacklistVersion = Long.parseLong(args[i]);
          configurator.setBlacklistVersion(blacklistVersion);
        }
      } else if (args[i].equals("--routingOptimizer")) {
        if (i + 1 < args.length) {
          i++;
          routingOptimizer = args[i];
          configurator.setRoutingAlgo(routingOptimizer);
        }
      } else if (args[i].equals("--globalVariableParameters")) {
        if (i + 1 < args.length) {
          i++;
          globalVariableParametersPath = args[i];
          // Forwards to the same setter as --userSettings, so whichever of the two comes later is
          // the last value passed.
          configurator.setUserSettings(globalVariableParametersPath);
        }
      } else if (args[i].equals("--dryRun")) {
        configurator.dryRun();
      } else {
        // Unknown options only produce a warning, and parsing continues with the next argument.
        System.out.println("Warning: unknown command line option '" + args[i] + "'");
      }
    }
    // if this is a one-step call, return to the caller!
    if (oneStep == true) {
      return true;
    }
    return true;
  }

  public static void main(String[] args) {
    new BatchConfigurator().run(args);
  }

  /**
   * Parses the arguments and runs the configurator.
   * 
   * @param args Input arguments
   */
  public void run(String[] args) {

    DaqConfiguratorConnectionHandler connections = null;
    try {

      if (!parseArgs(args)) {
        return;
      }
      // The whole unparsed array is passed on after the setters have run.
      configurator.setArgs(args);
      if (fullConfiguration) {
        configurator.fullConfiguration();
      }
      configurator.run();

    } catch (Exception e) {
      // Every failure from parsing, configuration or running ends here and is printed, so run
      // itself never throws.
      System.out.println("Generation of configuration failed. Caught exception: ");
      e.printStackTrace();
    } finally {
      // Errors while closing are swallowed so that they cannot hide the outcome reported above.
      try {
        if (connections != null) {
          connections.closeDBConnections();
        }
      } catch (Exception e) {
        // ignore this exception
      }
    }
  }

  public String getDPName(Long blacklistID, int numBU, OneStepConfiguratorPanelControler cont) throws HardwareConfigurationException {
    // With blacklistID 42 and numBU 8 the base name is dp_bl42_8BU; if it and dp_bl42_8BU_1
    // already exist under the FB set path, the loop returns dp_bl42_8BU_2.
    String masterName = "dp_bl" + blacklistID + "_" + Integer.toString(numBU) + "BU";
    String nameExt = "";
    try {
      int i = 0;
      // while the name already exists, increase the extension (_1, _2, etc.) until an unused name is found
      while (true) {
        try {
          String dp_name = cont.getFBSetPath() + "/" + masterName + nameExt;
          // Used only as an existence probe, because a free name shows up as a
          // PathNotFoundException, which ends the loop.
          cont.getHWCfgConnector().getNode(dp_name);
          i++;
          nameExt = "_" + i;
        } catch (PathNotFoundException e) {
          break;  // unused name found
        }
      }
    } catch (HardwareConfigurationException e) {
      // Other hardware configuration errors are shown in a message box, and the name reached so
      // far is returned as if it were free.
      MessageBoxUtility.displayExceptionMessageBox(null, e, "Hardware configuration error!", 0, null);
    }
    return masterName + nameExt;
  }

  public String getCfgName(String hwName, String version, String comment, OneStepConfiguratorPanelControler cont) throws DBConnectorException {
    if (hwName == null) {
      return "";  //sanity check
    }
    // dp_bl42_8BU_2 becomes bl42_8BU: the leading dp_ is removed, then one trailing
    // underscore-and-digits group; 8BU stays because the name does not end in digits.
    String masterName = hwName.replaceAll("^dp_", "").replaceAll("_\\d+$", "");
    // Drops everything after the last slash, so /a/b/cfg becomes /a/b/ and the candidate name is
    // checked as a sibling of the current path.
    String cfgDirPath = cont.getCfgPath().replaceAll("[^/]*$", "");
    String nameExt = "";
    // The loop below asks the resource service for the directory under the user name; a non-null
    // result means the name is taken, so the suffix counter goes up until the lookup returns null.
    int i = 0;
    //check if name exists in RS

    while (cont.getRSConnector().getDirectory(cont.getUserName(), cfgDirPath + masterName + nameExt) != null) {
      i++;
      nameExt = "_" + i;
    }
    return masterName + nameExt;
  }

} // of class BatchConfigurator
