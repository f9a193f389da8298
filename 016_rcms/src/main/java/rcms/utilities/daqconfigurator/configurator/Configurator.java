package rcms.utilities.daqconfigurator.configurator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.utilities.daqconfigurator.blacklistdb.Blacklist;
import rcms.utilities.daqconfigurator.blacklistdb.BlacklistDBConnection;
import rcms.utilities.daqconfigurator.blacklistdb.Setup;
import rcms.utilities.daqconfigurator.gui.blacklisteditor.BlacklistManager;
import rcms.utilities.daqconfigurator.gui.daqconfigurator.DPSetProperty;
import rcms.utilities.daqconfigurator.gui.daqconfigurator.OneStepConfiguratorPanelControler;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.PathNotFoundException;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.eq.Host;
import rcms.utilities.hwcfg.fillertools.RoutingOptimizerFactory;
import rcms.utilities.swtemplate.db.data.template.TemplateVariableParameter;

/**
 * This class provides a non-interactive version of the DAQConfigurator, by reading its
 * parameter values from setter methods and files.
 */
public class Configurator {

    private static Logger logger = Logger.getLogger(Configurator.class);

    // INITIALIZATION PARAMETERS (NON-NULLABLE)

    // Relative or absolute path to the properties file.
    private String properties = PropertyFileReader.CONFIGURATOR_PROPERTIES_FILE;

    /*
     * MAIN ACTIONS TO PERFORM (FLAG)
     */

    // Creates a full configuration (default is to only deploy)
    private boolean fullConfiguration = false;

    // Sets a version comment in the RS configuration
    private String comment = "";

    // Only evaluates the configuration, nothing is built or saved
    private boolean dryRun = false;

    /*
     * GENERAL CONFIGURATION PARAMETERS
     */

    // Implies startFromRegistry, useBlacklist, buildDPSet and makeConfig; the DPSet is only rebuilt if required
    private boolean oneStep = false;

    // Starts the configurator from the DP configuration registered to the gcmkey
    private boolean startFromRegistry = false;

    /*
     * BLACKLIST PARAMETERS
     */

    // Whether the blacklist is used to build the DPSet
    private boolean useBlacklist = false;

    // Name of the selected blacklist setup
    private String blacklistSetup = null; // TODO: allow changing setup

    // Blacklist version tag
    private Long blacklistVersion = null;

    // Hosts to add to the blacklist
    private String addToBlacklist = null;

    // Hosts to remove from the blacklist
    private String removeFromBlacklist = null;

    /*
     * DPSET BUILD PARAMETERS
     */

    // Builds a new DPSet
    private boolean buildDPSet = false;

    // Path to the FBSet from which the DPSet is built.
    private String fbSet = null;

    // How many Builder Units (integer) are in the set
    private Integer nBU = null;

    // File to read hostnames from to build partition. Each
    // line shall contain one hostname.
    private String hostList = null;

    // Contains the implementation name of the optimizer class. Is not validated.
    private String routingAlgo = null;

    // Hostname of the main RCMS ("master") node.
    private String mainRCMSHost = null;

    // Name of the Filter Unit role in the XDAQ executive application used with the optimizer.
    private String fuRole = "fu";

    // Name of the Builder Unit role in the XDAQ executive application used with the optimizer.
    private String buRole = "bu";

    // Name of the RU role in the XDAQ executive application used with the optimizer.
    private String ruRole = "ru";

    /*
     * SOFTWARE TEMPLATE PARAMETERS
     */

    // Build the RS configuration to be saved in Resource Service
    private boolean makeConfig = false;

    // Only used to create a config.
    // Path to the DPSet node to be used in the RS config.
    private String dpSet = null;

    // Selected software template set short name, e.g. 0.3
    private String swt = null;

    // Selected software template account name, e.g. trigger
    private String accountSettings = null;

    // Selected software template site setting, e.g. p5
    private String siteSettings = null;

    // Path to a properties file with the user settings
    // that are applied to the selected swt,
    // account, site combination
    private String userSettings = null;

    /*
     * RESOURCE SERVICE PARAMETERS
     */

    // Resource service user
    private String rs3User = null;

    // Resource service file path name.
    private String rs3Path = null;

    /*
     * OUTPUT OPTIONS
     */

    // Filename of the XML created for xdaq from the DP.
    private String saveXML = null;

    // Whether to register the deployed configuration in the XDAQ configuration registry.
    private boolean register = false;

    // command line arguments, stored in the BATCHCFG_CMDTAIL variable of the configuration
    private String[] args;

    /*
     * INTERNAL FIELDS
     */

    // GCMKey for the (pre-)generator run
    private String gcmKey = null;

    // indicates whether the configuration is saved to RS3
    private boolean saveToDB = false;

    private PropertyFileReader pfr = null;

    private DaqConfiguratorConnectionHandler dcch = null;

    private OneStepConfiguratorPanelControler controller = null;

    private List<TemplateVariableParameter> userParameters = null; // TODO: shouldn't be here

    // whether the oneStepMode detected that a new DPSet is required
    private boolean oneStepNewDPSetRequired = false;

    /*
     * BLACKLIST-RELATED VARIABLES
     */

    private BlacklistManager blacklistManager;

    private Setup setup = null; // TODO: shouldn't be here

    private Blacklist blacklist;

    // TODO: add builder class with the setter methods, to enforce dependencies

    /*
     * GENERATOR-RELATED VARIABLES
     */

    // The DPSet used to make the configuration.
    private DAQPartitionSet dpset = null; // TODO: shouldn't be here

    // the name of the DPSet used
    private String dpsetName = null; // TODO: shouldn't be here

    /*
     * OUTPUT-RELATED VARIABLES
     */

    private String outputDir = null; // TODO: shouldn't be here

    // the name of the rs config generated
    private String cfgName = null; // TODO: shouldn't be here

    // the top node of the fully expanded config
    private Group cfgGroup = null; // TODO: shouldn't be here

    /*
     * SETTERS
     */

    /**
     * Sets the relative or absolute path to the properties file.
     * @param properties The properties file's path.
     */
    public void setProperties(String properties) {
        this.properties = properties;
    }

    /**
     * Switches the selected configuration/template API to a full configuration API instead of
     * a deploy API.
     */
    public void fullConfiguration() {
        fullConfiguration = true;
    }

    /**
     * Sets an additional comment for RS.
     * @param comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Only evaluates the configuration without building or saving anything.
     */
    public void dryRun() {
        dryRun = true;
    }

    /**
     * Enables one step mode, which implies startFromRegistry, useBlacklist, buildDPSet and makeConfig.
     */
    public void oneStep() {
        oneStep = true;
    }

    /**
     * Starts the configurator from the DP configuration registered to the gcmkey.
     */
    public void startFromRegistry() {
        startFromRegistry = true;
    }

    /**
     * Constructs the DPSet in respect to the blacklist.
     */
    public void useBlacklist() {
        useBlacklist = true;
    }

    /**
     * Sets the blacklist setup to be used in reference to the DPSet.
     * @param blacklistSetup The name of the blacklist setup.
     */
    public void setBlacklistSetup(String blacklistSetup) {
        this.blacklistSetup = blacklistSetup;
    }

    /**
     * Sets the blacklist version to be used.
     * @param blacklistVersion The version tag of the blacklist.
     */
    public void setBlacklistVersion(Long blacklistVersion) {
        this.blacklistVersion = blacklistVersion;
    }

    /**
     * Adds the hosts to the blacklist.
     * @param addToBlacklist Hostnames to be added to blacklist.
     */
    public void setBlacklist(String addToBlacklist) {
        this.addToBlacklist = addToBlacklist;
    }

    /**
     * Removes the hosts from the blacklist.
     * @param removeFromBlacklist Hostnames to be removed from blacklist.
     */
    public void setWhitelist(String removeFromBlacklist) {
        this.removeFromBlacklist = removeFromBlacklist;
    }

    /**
     * Builds a new DPSet.
     */
    public void buildDPSet() {
        buildDPSet = true;
    }

    /**
     * Sets the path to the FBSet.
     * @param fbSet Path to the FBSet.
     */
    public void setFBSet(String fbSet) {
        this.fbSet = fbSet;
    }

    /**
     * Sets the number of Builder Units (integer) in the set.
     * @param nBU
     */
    public void setNBU(Integer nBU) {
        this.nBU = nBU;
    }

    /**
     * Sets the file listing the hosts to build the dpset with (all others are disabled).
     * @param hostList The host list file.
     */
    public void setHostList(String hostList) {
        this.hostList = hostList;
    }

    /**
     * Sets the implementation name of the optimizer algorithm.
     * @param routingAlgo Implementation name of the algorithm.
     */
    public void setRoutingAlgo(String routingAlgo) {
        this.routingAlgo = routingAlgo;
    }

    /**
     * Sets the main rcms host.
     * @param mainRCMSHost Main rcms host.
     */
    public void setMainRCMSHost(String mainRCMSHost) {
        this.mainRCMSHost = mainRCMSHost;
    }

    /**
     * Sets the Filter Unit role in the XDAQ executive application used with the optimizer.
     * @param fuRole The role name.
     */
    public void setFuRole(String fuRole) {
        this.fuRole = fuRole;
    }

    /**
     * Sets the Builder Unit role in the XDAQ executive application used with the optimizer.
     * @param buRole The role name.
     */
    public void setBuRole(String buRole) {
        this.buRole = buRole;
    }

    /**
     * Sets the RU role in the XDAQ executive application used with the optimizer.
     * @param ruRole The role name.
     */
    public void setRuRole(String ruRole) {
        this.ruRole = ruRole;
    }

    /**
     * Builds the resource service configuration.
     */
    public void makeConfig() {
        makeConfig = true;
    }

    /**
     * Sets the path to the DPSet node to be used in the RS config.
     * @param dpSet The path.
     */
    public void setDPSet(String dpSet) {
        this.dpSet = dpSet;
    }

    /**
     * Selects the software template.
     * @param swt Software template set short name (e.g. 0.3).
     */
    public void setSWT(String swt) {
        this.swt = swt;
    }

    /**
     * Selects the software template account setting.
     * @param accountSettings Software template account name.
     */
    public void setAccountSettings(String accountSettings) {
        this.accountSettings = accountSettings;
    }

    /**
     * Selects the software template site settings.
     * @param siteSettings Software template site setting.
     */
    public void setSiteSettings(String siteSettings) {
        this.siteSettings = siteSettings;
    }

    /**
     * Sets the file containing the user settings matching selected swt, account, site combination.
     * @param userSettings Path to the file containing the user settings.
     */
    public void setUserSettings(String userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * Sets the resource service user.
     * @param rs3User Resource service username.
     */
    public void setRS3User(String rs3User) {
        this.rs3User = rs3User;
    }

    /**
     * Sets the resource service file path.
     * @param rs3Path Resource service file path name.
     */
    public void setRS3Path(String rs3Path) {
        this.rs3Path = rs3Path;
    }

    /**
     * Sets the file name of the XDAQ XML.
     * @param saveXML Filename of the XML created for xdaq from the DP.
     */
    public void saveXML(String saveXML) {
        this.saveXML = saveXML;
    }

    /**
     * Indicates whether the configurator should register the deployed RS configuration in the XDAQ configuration
     * registry.
     */
    public void register() {
        register = true;
    }

    /**
     * Sets the argument list passed to the configurator.
     */
    public void setArgs(String[] args) {
        this.args = args;
    }

    /*
     * HELPER FUNCTIONS
     */

    /**
     * Converts a list of user variables to a string to log them.
     * @param list The list of user variables to log.
     * @return The list of user variables in string form.
     */
    private static String userParametersToString(List<TemplateVariableParameter> list) {
        // Null and empty lists both log as "none".
        if (list == null || list.isEmpty()) {
            return "none";
        }
        StringBuilder sb = new StringBuilder();
        for (TemplateVariableParameter temp : list) {
            sb.append(temp.getName() + "=" + temp.getValue() + ";");
        }
        return sb.toString();
    }

    /**
     * Loads global user parameters from specified file.
     * @param file The file containing the variables.
     * @return The list of user variables.
     * @throws IOException If opening or parsing the variables fail.
     */
    private static List<TemplateVariableParameter> loadUserParametersFromFile(File file) throws IOException {
        if (file == null) {
            return null;
        }
        Properties prop = new Properties();
        // The input stream is never closed here.
        prop.load(new FileInputStream(file));
        List<TemplateVariableParameter> global = new ArrayList<TemplateVariableParameter>(prop.size());
        for (Map.Entry<Object, Object> entry : prop.entrySet()) {
            global.add(new TemplateVariableParameter(entry.getKey().toString(), entry.getValue().toString(), true));
        }
        return global;
    }

    /**
     * Loads the hostlist entries from specified file.
     * @param hostList The name of the file containing the allowed hostnames.
     * @return The list of allowed hostnames.
     * @throws IOException If reading the file fails.
     */
    private static List<String> loadWhitelist(String hostList) throws IOException {
        if (hostList == null) {
            return null;
        }
        BufferedReader br = new BufferedReader(new FileReader(hostList));
        List<String> whitelist = new ArrayList<>();
        String line = br.readLine();
        while (line != null) {
            whitelist.add(line);
            line = br.readLine();
        }
        br.close();
        // Lines are passed through DaqConfiguratorUtility.getHostnames before use.
        return DaqConfiguratorUtility.getHostnames(whitelist);
    }

    /**
     * Runs the configurator with the parameters set previously.
     * @throws DaqConfiguratorException
     */
    public void run() throws DaqConfiguratorException {

        // A dry run still connects to the databases and reads the registry; it only skips the
        // steps that build, save or register anything.
        if (dryRun) {
            logger.warn("This is a dry run (--dryRun). It will only evaluate the configuration.");
        }
        try {
            checkInitialParameters();

            // PARAMETER SETUP
            loadParameters();

            loadFromRegistry();

            checkFinalParameters();

            // The order matters: the blacklist can set oneStepNewDPSetRequired and
            // blacklistVersion, the DPSet feeds the configuration, and output and registration use
            // cfgGroup.
            if (!dryRun) {
                // actually run
                loadBlacklist();

                prepareDPSetBuild();
                doBuildDPSet();

                prepareMakeConfig();
                doMakeConfig();

                output();

                doRegister();
            }
        } catch (DaqConfiguratorException e) {
            logger.error(e.getMessage(), e);
            throw e;
        } finally {
            // CLEANUP
            if (dcch != null) {
                dcch.closeDBConnections();
            }
            try {
                // The blacklist connection is a shared singleton and is disconnected on every run,
                // even when it was never connected.
                BlacklistDBConnection.getInstance().disconnect();
            } catch (SQLException e) {
                logger.warn("Unable to close blacklist db connection.", e);
            }
        }

    }

    private void checkInitialParameters() throws DaqConfiguratorException {
        logger.info(String.format("using properties file %s", properties));
        if (oneStep) {
            logger.info("oneStep (--oneStep) option implies startFromRegistry, useBlacklist, buildDPSet and makeConfig");
        }
    }

    private void loadParameters() throws DaqConfiguratorException {
        logger.info("loading parameters...");
        if (oneStep) {
            // One step mode forces these flags before any check, so the later validation sees them
            // set.
            startFromRegistry = true;
            buildDPSet = true;
            makeConfig = true;
            useBlacklist = true; // TODO: this might be wrong in some cases
        }
        // Setting properties to null skips creating dcch, and the controller construction below
        // then fails with a NullPointerException.
        if (properties != null) {
            logger.info("loading properties file...");
            if (!new File(properties).exists()) {
                throw new DaqConfiguratorException("Specified properties file does not exist: " + properties);
            }
            pfr = new PropertyFileReader();
            pfr.loadConnectionProperties(properties);

            logger.info("loading parameters from properties...");
            gcmKey = pfr.getGcmConf();
            logger.info(String.format("loaded GCM key %s", gcmKey));
            logger.info("connecting to databases...");
            dcch = new DaqConfiguratorConnectionHandler();
            dcch.openDBConnections(pfr);
        }

        // create controller
        controller = new OneStepConfiguratorPanelControler(dcch.getGcmConnector(), dcch.getRSConnector(), dcch.getSWTemplateConnector(), dcch.getHWCfgConnector());

        // process environmental parameters and set saving up
        saveToDB = (rs3Path != null && rs3User != null) || startFromRegistry;
    }

    private void loadFromRegistry() throws DaqConfiguratorException {
        if (startFromRegistry) {
            logger.info("loading parameters from registry...");
            try {
                logger.info(String.format("registered configuration gcm key: %s", pfr.getGcmConf()));
                controller.loadGCK(pfr.getGcmConf());
                logger.info(String.format("registered configuration path: %s", controller.getCfgPath()));
                controller.loadCfg(controller.getCfgPath());
                logger.info(String.format("registered configuration hwcfg path: %s", controller.getHwCfgKey()));
                controller.loadDPSet();
            } catch (Exception e) {
                throw new DaqConfiguratorException("Error loading parameters from registry.", e);
            }

            // load defaults for unspecified parameters; set the oneStepDPSetNeeded flag if necessary
            if (useBlacklist || blacklistSetup != null) { // TODO: actually this is not sufficient, because even if the
                // user only wishes to update the blacklist, he may wish to use another blacklist setup at the same time
                String setup = controller.getDPSetProperty(DPSetProperty.BLACKLIST_SETUP);
                if (blacklistSetup == null) {
                    if (setup == null) {
                        throw new DaqConfiguratorException("Registered configuration does not have a blacklist setup set and none was explicitly specified (--blacklistSetup).");
                    } else {
                        blacklistSetup = setup;
                        logger.info(String.format("using blacklist setup loaded from registered configuration: %s", blacklistSetup));
                    }
                } else if (oneStep && !blacklistSetup.equals(setup)) {
                    oneStepNewDPSetRequired = true;
                    logger.info("oneStep mode: the BLACKLIST_SETUP property differs from the blacklistSetup parameter value, DPSet build required");
                }

                String version = controller.getDPSetProperty(DPSetProperty.BLACKLIST_VERSION);
                Long vers = null;
                if (version != null) {
                    try {
                        // A non-numeric registered version is only logged and treated as absent,
                        // so the latest version is used later.
                        vers = Long.valueOf(version);
                    } catch (NumberFormatException e) {
                        logger.warn("no valid blacklist tag found in registered configuration", e);
                    }
                }
                if (blacklistVersion == null) {
                    if (vers == null) {
                        logger.info("registered configuration does not have a blacklist version set and none was explicitly specified (--blacklistVersion), using latest version of setup");
                    } else {
                        blacklistVersion = vers;
                        logger.info(String.format("using blacklist version loaded from registered configuration: %d", blacklistVersion));
                    }
                } else if (oneStep && !blacklistVersion.equals(vers)) {
                    oneStepNewDPSetRequired = true;
                    logger.info("oneStep mode: the BLACKLIST_VERSION property differs from the blacklistVersion parameter value, DPSet build required");
                }
            }

            if (buildDPSet) {
                String host = controller.getDPSetProperty(DPSetProperty.MAIN_RCMS_HOST);
                if (mainRCMSHost == null) {
                    if (host == null) {
                        throw new DaqConfiguratorException("Registered configuration does not have a main rcms host set and none was explicitly specified (--mainRCMSHost).");
                    } else {
                        mainRCMSHost = host;
                        logger.info(String.format("using main RCMS host loaded from registered configuration: %s", mainRCMSHost));
                    }
                } else if (oneStep && !mainRCMSHost.equals(host)) {
                    oneStepNewDPSetRequired = true;
                    logger.info("oneStep mode: the MAIN_RCMS_HOST property differs from the mainRCMSHost parameter value, DPSet build required");
                }

                String alg = controller.getDPSetProperty(DPSetProperty.ROUTING_OPTIMIZER_IMPLEMENTATION);
                if (routingAlgo == null) {
                    if (alg == null) {
                        throw new DaqConfiguratorException("Registered configuration does not have a routing algorithm property and none was explicitly specified (--routingAlgo).");
                    } else {
                        routingAlgo = alg;
                        logger.info(String.format("using routing algorithm loaded from registered configuration: %s", routingAlgo));
                    }
                } else if (oneStep && !routingAlgo.equals(alg)) {
                    oneStepNewDPSetRequired = true;
                    logger.info("oneStep mode: the ROUTING_OPTIMIZER_IMPLEMENTATION property differs from the routingAlgo parameter value, DPSet build required");
                }

                String bu = controller.getDPSetProperty(DPSetProperty.MAX_BUS);
                Integer builders = null;
                try {
                    // Integer.valueOf also throws NumberFormatException on null, so a missing
                    // MAX_BUS property ends here too.
                    builders = Integer.valueOf(bu);
                } catch (NumberFormatException e) {
                    logger.warn("no valid MAX_BUS property found in registered configuration", e);
                }
                if (nBU == null) {
                    if (builders == null) {
                        throw new DaqConfiguratorException("Registered configuration does not have a nBU property and the parameter was not explicitly specified (--nBU).");
                    } else {
                        nBU = builders;
                        logger.info(String.format("using nBUs from registered configuration: %d", nBU));
                    }
                } else if (oneStep && !nBU.equals(builders)) {
                    oneStepNewDPSetRequired = true;
                    logger.info("oneStep mode: the MAX_BUS property differs from the nBU parameter value, DPSet build required");
                }

            }

            if (makeConfig) {
                if (swt == null) {
                    swt = controller.getSwTmpSet();
                    if (swt == null || swt.isEmpty()) {
                        throw new DaqConfiguratorException("Registered configuration does not have a software template set property and none was explicitly specified (--swt).");
                    } else {
                        logger.info(String.format("using software template from registered configuration: %s", swt));
                    }
                }
                if (siteSettings == null) {
                    siteSettings = controller.getSwTmpSiteSetting();
                    if (siteSettings == null || siteSettings.isEmpty()) {
                        throw new DaqConfiguratorException("Registered configuration does not have a site settings property and none was explicitly specified (--site).");
                    } else {
                        logger.info(String.format("using site settings from registered configuration: %s", siteSettings));
                    }
                }
                if (accountSettings == null) {
                    accountSettings = controller.getSwTmpAccountSetting();
                    if (accountSettings == null || accountSettings.isEmpty()) {
                        throw new DaqConfiguratorException("Registered configuration does not have account settings property and none was explicitly specified (--account).");
                    } else {
                        logger.info(String.format("using account settings from registered configuration: %s", accountSettings));
                    }
                }

                if (userSettings == null) {
                    List<ConfigProperty> configProperties = controller.getExportedGlobalVariables();
                    if (configProperties != null) {
                        userParameters = new ArrayList<>(configProperties.size());
                        for (ConfigProperty property : configProperties) {
                            // BATCHCFG_CMDTAIL is excluded because doMakeConfig regenerates it
                            // from the current arguments.
                            if (!property.getName().equals("BATCHCFG_CMDTAIL")) {
                                userParameters.add(new TemplateVariableParameter(property.getName(), property.getValue(), true));
                            }
                        }
                        logger.info(String.format("using exported global variables from registered configuration: %s", userParametersToString(userParameters)));
                    } else {
                        logger.info("registered configuration does not contain any exported global variables");
                    }
                }
            }
        }
    }

    private void checkFinalParameters() throws DaqConfiguratorException {
        logger.info("checking final configurator settings...");
        checkFinalParametersForBlacklist();
        checkFinalParametersForStartingFromRegistry();
        checkFinalParametersForBuildingDPSet();
        checkFinalParametersForMakingConfig();
    }

    private void checkFinalParametersForBlacklist() throws DaqConfiguratorException {
        logger.info("checking blacklist parameters...");
        if (blacklistSetup == null) {
            if (useBlacklist) {
                throw new DaqConfiguratorException("A blacklist is supposed to be used, but no setup (--blacklistSetup) was set.");
            } else {
                logger.info("not using blacklist");
            }
        } else {
            if (useBlacklist) {
                logger.info(String.format("using version %d of blacklist setup %s", blacklistVersion, blacklistSetup));
            } else if (buildDPSet) {
                logger.info("not using blacklist to build DPSet");
            }
            if (hostList != null) {
                logger.info(String.format("version %d of blacklist setup %s will be used to check the hostlist", blacklistVersion, blacklistSetup));
            }
            if (removeFromBlacklist != null) {
                logger.info(String.format("blacklist will be updated, removing %s", removeFromBlacklist));
            }
            if (addToBlacklist != null) {
                logger.info(String.format("blacklist will be updated, adding %s", addToBlacklist));
            }
        }
    }

    private void checkFinalParametersForStartingFromRegistry() throws DaqConfiguratorException {
        logger.info("checking parameters for starting from registry...");
        if (startFromRegistry) {
            if (gcmKey == null) {
                throw new DaqConfiguratorException("Starting from registry is enabled, but the GCM key was not set in the properties file.");
            }
            logger.info(String.format("starting from registry with GCM %s", gcmKey));
        } else {
            logger.info("not starting from registry");
        }
    }

    private void checkFinalParametersForBuildingDPSet() throws DaqConfiguratorException {
        logger.info("checking parameters for building DPSet...");
        if (buildDPSet) {
            if (oneStep) {
                if (oneStepNewDPSetRequired) {
                    logger.info("one step mode, building DPSet is required");
                } else {
                    logger.info("one step mode, building DPSet is not required");
                }
            } else {
                logger.info("DPSet will be built");

                if (!startFromRegistry && fbSet == null) {
                    throw new DaqConfiguratorException("DPSet is supposed to be rebuilt, but no FBSet (--fbSet) was specified and configuration is not starting from registry");
                }
                if (nBU == null) {
                    throw new DaqConfiguratorException("DPSet is supposed to be rebuilt, but number of BUs (--nBU) was not specified");
                } else {
                    logger.info(String.format("number of BUs: %d", nBU));
                }
                if (mainRCMSHost == null) {
                    throw new DaqConfiguratorException("MAIN_RCMS_HOST (--mainRCMSHost) not specified despite building a new DP set.");
                } else {
                    logger.info(String.format("main RCMS host: %s", mainRCMSHost));
                }
                if (routingAlgo == null) {
                    throw new DaqConfiguratorException("ROUTING_OPTIMIZER_IMPLEMENTATION (--routingOptimizer) not specified despite building a new DP set.");
                } else {
                    logger.info(String.format("routing optimizer implementation: %s", routingAlgo));
                }
            }
            if (hostList == null) {
                logger.info("no hostlist (--hostList) will be used");
            } else {
                logger.info(String.format("using hostlist file %s", hostList));
                if (blacklistSetup != null) {
                    logger.info("hostlist will be checked against blacklist");
                } else {
                    logger.info("hostlist will not be checked against blacklist since no blacklist was specified");
                }
            }
        } else {
            logger.info("DPSet will not be built");
        }
    }

    private void checkFinalParametersForMakingConfig() throws DaqConfiguratorException {
        logger.info("checking parameters for making configuration...");
        if (makeConfig) {
            if (!buildDPSet) {
                if (dpSet == null) {
                    throw new DaqConfiguratorException("DPSet will not be created and no path (--dpSet) was specified.");
                } else {
                    logger.info(String.format("DPSet %s will be loaded", dpSet)); // TODO: allow switching the dpset
                }
            } else {
                logger.info("required DPSet will be built or loaded from existing configuration");
            }
            if (fullConfiguration) {
                logger.info("a full configuration will be made");
            } else {
                logger.info("a light configuration will be made");
            }
            if (swt == null) {
                throw new DaqConfiguratorException("swt (--swt) not specified despite creating a new configuration.");
            } else {
                logger.info(String.format("using software template set %s", swt));
            }
            if (siteSettings == null) {
                throw new DaqConfiguratorException("Site settings (--site) not specified despite creating a new configuration.");
            } else {
                logger.info(String.format("using site settings %s", siteSettings));
            }
            if (accountSettings == null) {
                throw new DaqConfiguratorException("Account settings (--account) not specified despite creating a new configuration.");
            } else {
                logger.info(String.format("using account settings %s", accountSettings));
            }
            // With a registry start and no file, the registry's exported variables stay; otherwise
            // the parameters are set to an empty list.
            if ((userSettings == null) && !startFromRegistry) {
                logger.info("no user settings (--userSettings) specified, unmodified SWT settings will be used");
                userParameters = new ArrayList<>(0);
            } else if (userSettings != null) {
                if (userParameters == null) {
                    userParameters = new ArrayList<>();
                }
                logger.info(String.format("loading user settings from file %s", userSettings));
                File userParamFile = new File(userSettings);
                try {
                    List<TemplateVariableParameter> userParametersFromFile = loadUserParametersFromFile(userParamFile);
                    // File entries replace registry variables with the same name, and the others
                    // are kept; an empty file changes nothing.
                    if (!userParametersFromFile.isEmpty()) {
                        // remove all user parameter variables; use the ones from the file instead
                        for (Iterator<TemplateVariableParameter> it = userParameters.iterator(); it.hasNext();) {
                            String name = it.next().getName();
                            // The inner loop keeps running after it.remove(); a duplicate name in
                            // the file would call remove twice and throw IllegalStateException.
                            for (TemplateVariableParameter param :  userParametersFromFile) {
                                if (name.equals(param.getName())) {
                                    it.remove();
                                }
                            }
                        }
                        userParameters.addAll(userParametersFromFile);
                    }
                    logger.info(String.format("loaded user settings: %s", userParametersToString(userParameters)));
                } catch (IOException e) {
                    throw new DaqConfiguratorException("Unable to load specified user parameter file.", e);
                }
            }

            // When starting from the registry, a missing path or user keeps the value already
            // loaded into the controller.
            if (rs3Path != null) {
                controller.setCfgPath(rs3Path);
            } else if (!startFromRegistry) {
                logger.info("RS3 path (--rs3Path) not specified");
                controller.setCfgPath("");
            }
            if (rs3User != null) {
                controller.setUserName(rs3User);
            } else if (!startFromRegistry) {
                logger.info("RS3 user (--rs3User) not specified");
                controller.setUserName("");
            }

            if (saveToDB) {
                logger.info("the configuration will be saved to RS3");
            } else {
                logger.info("the configuration will not be saved to RS3");
            }
            if (saveXML != null) {
                logger.info(String.format("the configuration will be saved as XDAQ XML: %s", saveXML));
            } else {
                logger.info("the configuration will not be saved as XDAQ XML");
            }
        } else {
            logger.info("no configuration is supposed to be made");
        }
    }

    private void loadBlacklist() throws DaqConfiguratorException {
        // The blacklist database is only touched when a blacklist is used or a setup is named;
        // host list checks depend on this.
        if (useBlacklist || blacklistSetup != null) { // TODO: but maybe there are other options that require the blacklist,
            // since they are checked against it? this shouldn't be the case, in order to keep options separate
            // and simplify the command line (currently, blacklistSetup should be a boolean)

            // load blacklist tool and blacklist
            logger.info("loading blacklist...");
            logger.info("connecting to blacklist database...");
            try {
                BlacklistDBConnection.getInstance().connect(pfr.getBlkLstDbHostname(), pfr.getBlkLstDbPort(), pfr.getBlkLstDbSid(),
                        pfr.getBlkLstDbLoginName(), pfr.getBlkLstDbPassword(),
                        BlacklistDBConnection.DbType.valueOf(pfr.getBlkLstDbType()));
                blacklistManager = new BlacklistManager();
            } catch (SQLException e) {
                throw new DaqConfiguratorException("Error connecting to the blacklist database.", e);
            }

            try {
                logger.info("available setups: " + Setup.findAll().toString());
                setup = Setup.findByName(blacklistSetup);
            } catch (SQLException e) {
                throw new DaqConfiguratorException("Blacklist setup could not be loaded.", e);
            }
            if (setup == null) {
                throw new DaqConfiguratorException(String.format("blacklist setup with name %s was not found.", blacklistSetup));
            } else {
                try {
                    if (blacklistVersion == null) {
                        logger.info(String.format("loading latest version of blacklist setup %s...", blacklistSetup));
                        // If no version was given or registered, the latest tag of the setup is
                        // used and stored, so later steps and the DPSet name refer to a concrete
                        // version.
                        Blacklist blacklist = Blacklist.findLatest(setup);
                        blacklistVersion = blacklist.getTag();
                        logger.info(String.format("latest version is: %d", blacklistVersion));
                    }
                    // TODO: put tag into registry in oneStep mode
                    blacklist = Blacklist.findByTagAndSetupName(blacklistVersion, blacklistSetup);
                    if (blacklist == null) {
                        throw new DaqConfiguratorException(String.format("Blacklist with tag %s for setup %s not found.", blacklistVersion, blacklistSetup));
                    }
                    if ((addToBlacklist != null) || (removeFromBlacklist != null)) {
                        // load blacklist to the editor
                        logger.info("modifying blacklist...");
                        blacklistManager.load(blacklist, setup);
                        boolean modified = false;

                        // "Strings" for logs:
                        String blackLstEditorComment = "Blacklisted by Batch Configurator" + " " + DaqConfigurator.getConfiguratorVersion();
                        String whiteLstEditorComment = "Whitelisted by Batch Configurator" + " " + DaqConfigurator.getConfiguratorVersion();

                        // add selected hosts to the blacklist
                        modified |= blacklistManager.addAll(addToBlacklist, blackLstEditorComment);

                        // remove selected hosts from the blacklist
                        modified |= blacklistManager.removeAll(removeFromBlacklist, whiteLstEditorComment);
                        if (modified) {
                            logger.info("saving modifications to database...");
                            String comment = ((addToBlacklist == null ? "" : addToBlacklist + " added ")
                                    + (removeFromBlacklist == null ? "" : removeFromBlacklist + " removed ")
                                    + "by Batch Configurator " + DaqConfigurator.getConfiguratorVersion());
                            blacklistManager.commitBlacklistToDb(comment);
                            // After the commit, the newest tag of the setup is taken as the
                            // version, so the DPSet is built from the modified blacklist.
                            blacklistVersion = Blacklist.findLatest(setup).getTag();
                            // A modified blacklist invalidates the registered DPSet, which is why
                            // this step runs before doBuildDPSet.
                            if (oneStep) {
                                oneStepNewDPSetRequired = true;
                                logger.info("one step mode: DPSet rebuild required due to blacklist change");
                            }
                        } else {
                            logger.info("blacklist was not modified");
                        }
                    }
                } catch (Exception e) {
                    throw new DaqConfiguratorException("blacklist could not be loaded or modified.", e);
                }
            }
        }
    }

    private void prepareDPSetBuild() throws DaqConfiguratorException {
        if (buildDPSet) {
            logger.info("preparing DPSet build...");
            if (!startFromRegistry && (fbSet != null)) {
                // build FBSet
                logger.info("loading FBSet since we are not starting from registry...");
                try {
                    controller.buildFBSet(fbSet);
                } catch (Exception e) {
                    throw new DaqConfiguratorException("Error loading FBSet.", e);
                }
            }

            // The setup's disabled hosts are used only when both a setup and a version are known;
            // otherwise the builder starts with no disabled hosts.
            if ((blacklistSetup != null) && (blacklistVersion != null)) {
                // prepare blacklist
                try {
                    controller.getDPSetBuilder().buildDPSetBlacklist(setup.getSetup(), blacklistVersion);
                } catch (Exception e) {
                    throw new DaqConfiguratorException("Error building blacklist.", e);
                }
            } else {
                controller.getDPSetBuilder().setDisabledHosts(new ArrayList<String>(0));
            }

            try {
                logger.info("building final blacklist...");
                List<String> blacklist = controller.getDPSetBuilder().getDisabledHosts();
                // A null host list leaves the blacklist unchanged; otherwise every equipment host
                // not in the list is disabled.
                List<String> whitelist = loadWhitelist(hostList);
                blacklist = buildBlacklist(whitelist, blacklist);
                logger.info(String.format("final blacklist: %s", blacklist.toString()));
                controller.getDPSetBuilder().setDisabledHosts(blacklist);
            } catch (IOException e) {
                throw new DaqConfiguratorException("Error loading whitelist.", e);
            }
        }
    }

    /**
     * Returns the input blacklist unchanged when there is no whitelist, otherwise a new list
     * derived from the equipment set.
     */
    private List<String> buildBlacklist(List<String> whitelist, List<String> blacklist) {
        if (whitelist == null) {
            return blacklist;
        }
        // A set removes duplicate host list entries and makes lookups fast.
        Set<String> allowedHosts = new HashSet<>(whitelist);
        if (blacklist != null) {
            // remove blacklisted hosts if they are whitelisted, if the blacklist is used
            for (Iterator<String> it = allowedHosts.iterator(); it.hasNext();) {
                String host = it.next();
                if (blacklist.contains(host)) {
                    // Blacklisted hosts in the host list are dropped only when the blacklist is in
                    // use; otherwise they stay enabled and a warning is logged.
                    if (useBlacklist) {
                        logger.warn(String.format("hostlist entry is blacklisted, the host will not be used: %s", host));
                        it.remove();
                    } else {
                        logger.warn(String.format("hostlist entry is blacklisted, but the host will be used anyways since the blacklist is not being used: %s", host));
                    }
                }
            }
        }
        // disable all hosts from the EQSet that are not allowed
        Map<?, Host> hosts = controller.getDPSetBuilder().getEQSet().getHosts();
        List<String> newList = new ArrayList<>(hosts.size());
        for (Map.Entry<?, Host> entry : hosts.entrySet()) {
            String hostName = entry.getValue().getName();
            if (!allowedHosts.contains(hostName)) {
                newList.add(hostName);
            }
        }
        return newList;
    }

    private void doBuildDPSet() throws DaqConfiguratorException {
        if (buildDPSet) {
            dpsetName = controller.getHwCfgKey();
            if (dpsetName != null) {
                // The regex strips everything up to and including the last slash, so "/a/b/dp_4BU"
                // becomes "dp_4BU"; a key with no slash is left unchanged.
                dpsetName = dpsetName.replaceAll("^[/[^/]*]*/", ""); // cuts all leading levels
            }

            // In one step mode the DPSet loaded from the registry is reused unless
            // loadFromRegistry or loadBlacklist found a differing parameter or a blacklist change.
            if (oneStep && !oneStepNewDPSetRequired) {
                logger.info("skipping DPSet build, since it is not required");
                dpset = controller.getDPSet();
            } else {
                logger.info("building DPSet...");

                // process the specified routing algorithm
                RoutingOptimizerFactory.Implementation algorithm = null;
                try {
                    // An unknown or null routingAlgo falls back to the factory default without any
                    // warning, so a misspelled name still builds a DPSet.
                    algorithm = RoutingOptimizerFactory.Implementation.valueOf(routingAlgo);
                } catch (IllegalArgumentException | NullPointerException e) {
                    algorithm = RoutingOptimizerFactory.Implementation.getDefault();
                }
                String dpSetName = null;
                try {
                    dpSetName = getDPName(blacklistVersion, nBU, controller);
                    dpset = controller.createDPSet(dpSetName, mainRCMSHost, nBU, algorithm, ruRole, buRole, fuRole);
                } catch (Exception e) {
                    throw new DaqConfiguratorException("Error building DPSet.", e);
                }
                dpsetName = dpSetName;
                logger.info(String.format("new DPSet created: %s", dpsetName));

                if (controller.getAlertMsg() != null){
                    logger.warn(controller.getAlertMsg());
                }
            }
        }
    }

    private static String getDPName(Long blacklistVersion, int nBUs, OneStepConfiguratorPanelControler controller) throws HardwareConfigurationException {
        String buString = Integer.toString(nBUs);
        String suffix = "";
        int n = 0;
        String dpName;
        if (blacklistVersion != null) {
            dpName = "dp_bl" + blacklistVersion + "_" + buString + "BU";
        } else {
            dpName = "dp_" + buString + "BU";
        }

        // find an unused name: "dp_bl1234_4BU", "dp_bl1234_4BU_1", ...
        while (true) {
            try {
                String configTemplPath = controller.getFBSetPath() + "/" + dpName + suffix;
                controller.getHWCfgConnector().getNode(configTemplPath);
            } catch (PathNotFoundException e) {
                // path does not yet exist
                break;
            }

            n++;
            suffix = "_" + n;
        }
        return dpName + suffix;
    }

    private void prepareMakeConfig() throws DaqConfiguratorException {
        if (makeConfig) {
            logger.info("preparing configuration build...");
            if (!buildDPSet) {
                if (dpSet != null) {
                    // read the dpset configuration from the database
                    try {
                        logger.info(String.format("loading DPSet %s from database...", dpSet));
                        HWCfgConnector hwCfgConnector = dcch.getHWCfgConnector();
                        dpset = hwCfgConnector.retrieveDPSet(hwCfgConnector.getNode(dpSet));
                    } catch (Exception e) {
                        throw new DaqConfiguratorException(String.format("Error reading DPSet %s from database.", dpSet), e);
                    }
                }
            } else {
                logger.info("required DPSet will be built");
            }
        }
    }

    private void doMakeConfig() throws DaqConfiguratorException {
        if (makeConfig) {
            logger.info("making configuration...");
            try {
                String cfg = getCfgName(dpsetName, swt, siteSettings, controller);
                // outputDir keeps everything up to and including the last slash of the
                // configuration path; an empty path gives an empty directory.
                outputDir = controller.getCfgPath().replaceAll("[^/]*$", "");
                if (saveToDB) {
                    logger.info("configuration output directory: " + outputDir);
                    logger.info("configuration output user: " + controller.getUserName());
                }

                // re-assemble the command line parameters, to be stored in BATCHCFG_CMDTAIL variable
                String cmdline = "";
                // args has to be set through setArgs before run when makeConfig is enabled;
                // otherwise this loop throws and the error is reported as a failed configuration.
                // Each argument is followed by a space, including the last.
                for (String s : args) {
                    cmdline += (s + " ");
                }
                controller.setBatchcfgCmdtail(cmdline);

                // The blacklist step, the DPSet step and the user parameter step must all run
                // before this call, because it consumes dpset, dpsetName and userParameters.
                cfgGroup = controller.createCfg(outputDir + cfg, dpset, dpsetName, swt, siteSettings, accountSettings, userParameters, fullConfiguration, saveToDB, comment);
                cfgName = cfg;
                logger.info("configuration " + cfgName + " sucessfully created");
            } catch (Exception e) {
                throw new DaqConfiguratorException("Error creating configuration.", e);
            }
        }
    }

    private static String getCfgName(String dpsetName, String swt, String siteSettings, OneStepConfiguratorPanelControler controller) throws DBConnectorException {
        // Without a DPSet name the configuration name is empty, so the configuration is created at
        // outputDir itself.
        if (dpsetName == null) {
            return "";
        }
        String suffix = "";
        String cfg;
        if (controller.getCfgPath().isEmpty()) {
            //without a configuration path the name is derived from the DPSet name only
            cfg = dpsetName.replaceAll("^dp_", "").replaceAll("_\\d+$", "");
        } else {
            //with a configuration path, find a name not yet used in its directory
            cfg = dpsetName.replaceAll("^dp_", "").replaceAll("_\\d+$", "");
            // The directory part is the configuration path with its last segment removed, keeping
            // the trailing slash, so "/user/cfg/old" gives "/user/cfg/".
            String dir = controller.getCfgPath().replaceAll("[^/]*$","");
            //use a parameter to count collisions
            int n = 0;
            String cfgTemplPath = dir + cfg + suffix;
            // Adds "_1", "_2", ... until the resource service reports no directory under that path
            // for the current user.
            while (controller.getRSConnector().getDirectory(controller.getUserName(), cfgTemplPath) != null) {
                n++;
                suffix = "_" + n;
                cfgTemplPath = dir + cfg + suffix;
            }
        }

        cfg += suffix;
        return cfg;
    }

    private void output() throws DaqConfiguratorException {
        if (saveXML != null) {
            // XML output and registration require a configuration; without makeConfig they are
            // skipped with a warning, not an error.
            if (!makeConfig) {
                logger.warn("the --saveXML option was ignored, since no configuration was made");
                return;
            }
            logger.info(String.format("saving XDAQ XML to %s...", saveXML));
            FileWriter writer = null;
            try {
                // generate XML
                XdaqConfigurationGenerator gen = new XdaqConfigurationGenerator(cfgGroup);
                String config = gen.getXmlAllConfiguration();

                writer = new FileWriter(saveXML);
                writer.write(config);
            } catch (Exception e) {
                throw new DaqConfiguratorException("Error saving XDAQ XML.", e);
            } finally {
                // close the file if it is open
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        // A close failure is reported as a save error, even if the write
                        // succeeded.
                        throw new DaqConfiguratorException("Error saving XDAQ XML.", e);
                    }
                }
            }
        }
    }

    private void doRegister() throws DaqConfiguratorException {
        if (register) {
            if (!makeConfig) {
                logger.warn("the --register option was ignored, since no configuration was made");
                return;
            }
            logger.info("registering configuration...");
            try {
                // The registry key is the GCM key from the properties file, and the path is the
                // configuration's directory plus its final name.
                controller.registerCfg(cfgGroup, outputDir + cfgName, pfr.getGcmConf());
                logger.info(String.format("configuration %s registered successfully", cfgName));
            } catch (Exception e) {
                throw new DaqConfiguratorException("Error registering configuration.", e);
            }
        }
    }
}
