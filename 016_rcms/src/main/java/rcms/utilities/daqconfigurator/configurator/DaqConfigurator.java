package rcms.utilities.daqconfigurator.configurator;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.AbstractRSConnector;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.GroupException;
import rcms.resourceservice.db.RSConnectorIF;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;
import rcms.resourceservice.db.resource.config.ConfigException;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.resource.fm.FunctionManagerResource;
import rcms.resourceservice.db.resource.service.JobControlResource;
import rcms.resourceservice.db.resource.service.VirtualResource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGenerator;
import rcms.resourceservice.db.xdaq.config.XdaqConfigurationGeneratorException;
import rcms.utilities.daqconfigurator.configurator.common.HashtableOfArrayLists;
import rcms.utilities.daqconfigurator.configurator.common.InstancePropertyManager;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.daqconfigurator.configurator.duplicator.Duplicator;
import rcms.utilities.daqconfigurator.configurator.duplicator.FMMCrateDuplicator;
import rcms.utilities.daqconfigurator.configurator.duplicator.GenericDuplicator;
import rcms.utilities.daqconfigurator.configurator.router.GlobalRouter;
import rcms.utilities.daqconfigurator.configurator.router.GroupByAttributeRouter;
import rcms.utilities.daqconfigurator.configurator.router.Router;
import rcms.utilities.daqconfigurator.configurator.router.RouterException;
import rcms.utilities.daqconfigurator.configurator.router.SelfRouter;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.dp.DAQPartitionStructureExtractor;
import rcms.utilities.hwcfg.dp.DAQUnitIF;
import rcms.utilities.swtemplate.db.data.template.SWTemplateDataException;
import rcms.utilities.swtemplate.db.data.template.SWTemplateSet;
import rcms.utilities.swtemplate.db.data.template.TemplateConnection;
import rcms.utilities.swtemplate.db.data.template.TemplateGroup;
import rcms.utilities.swtemplate.db.data.template.TemplateI2OConnection;
import rcms.utilities.swtemplate.db.data.template.TemplateSetting;
import rcms.utilities.swtemplate.db.data.template.TemplateSettingList;
import rcms.utilities.swtemplate.db.data.template.TemplateUnit;
import rcms.utilities.swtemplate.db.data.template.TemplateVariableParameter;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResourceException;
import rcms.utilities.swtemplate.db.data.template.resource.fm.TemplateFunctionManager;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqApplication;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqExecutive;

/**
 * <p>
 * This class creates Resource Group tree out of the Software Template Set and Data Partition Set.<br>
 * It creates from scratch a {@link Group} tree for the given {@link DAQPartitionSet} (DAQ partition containing Equipment) and {@link SWTemplateSet} (Software Template).<br> 
 * In fact this {@link Group} tree is created by making instances of the {@link Group} tree of the {@link SWTemplateSet}<br>
 * but taking into account the {@link DAQPartitionSet}.<br>
 * So all the exact number of {@link Resource} relative to the equipment on the {@link DAQPartitionSet} will be made in function of the {@link TemplateResource} defined 
 * for this same equipment.<br>
 * And these {@link Resource} will be grouped according to the {@link TemplateGroup} defined in the {@link SWTemplateSet} Control Structure.<br>
 * At the end all the connections will be set.<br>
 * Then this full {@link Group} tree can be saved in the DB.
 * </p>
 *
 */
public class DaqConfigurator {

    private static final String VERSION = "1.5.2";
    
    /**
     * The Resource Service connector.
     */
    private RSConnectorIF rsConnector = null;

    /**
     * A hash table containing all the {@link Resource} of the {@link Group} tree. 
     * They are groupped per {@link TemplateResource}, the key is the {@link TemplateResource} and the associated value 
     * is a the corresponding group of {@link Resource}.
     */
    private ResourceHash resources = null;

    /**
     * The number of instances of each type of {@link TemplateXdaqApplication}
     */
    private Hashtable<String,Integer> instanceCounters = null;   
    
    /**
     * The list of {@link Router}
     */
    private Hashtable<String,Router> routers = null;
    
    /**
     * The JobControl ID
     */
    final int CST_ID_JOBCONTROL = 10;
    
    /**
     * The default jobcontrol URN 
     */
    final String CST_JOBCONTROL_URN = "urn:xdaq-application:lid=" + CST_ID_JOBCONTROL;
    
    /**
     * The default jobcontrol qualifiedresourcetype 
     */
    final String CST_JOBCONTROL_QUALIFIEDRESOURCETYPE = "rcms.fm.resource.qualifiedresource.JobControl";

    /**
     * Flag to use a full configuration (true) or a lite one (false) (default is true).
     */
    private boolean createFullConfiguration = true;

    /**
     * The DaqConfiguration (a Group of Group)
     */
    private Group daqConfiguration = null;
    
    /**
     * List of properties used for this configuration
     */
    private List<ConfigProperty> configProperties = null;

    /**
     * The list containing all the warning generated during the creation of the configuration (missing HW...)
     */
    private List<String> warningMessages = null;

    /**
     * The logger
     */
    private static Logger logger = Logger.getLogger(DaqConfigurator.class);
    
    public static final String TIMER_NAME_CREATE             = "create";
    public static final String TIMER_NAME_CREATE_CONNECTIONS = "create-connections";
    public static final String TIMER_NAME_XML_AND_SAVE       = "xml_and_save";

    protected Map<String, Long> timerMap = new HashMap<String, Long>();
    
    public Map<String, Long> getTimerMap() {
        return timerMap;
    }

    /**
     * Create a {@link DaqConfigurator}
     */
    public DaqConfigurator() {
    }

    /**
     * Create a {@link DaqConfigurator}
     * 
     * @param rsConnector the {@link RSConnectorIF} connected 
     */
    public DaqConfigurator(RSConnectorIF rsConnector) {
        this.rsConnector = rsConnector;
        this.warningMessages = new ArrayList<String>();
    }

    /**
     * @return the version of this configurator
     */
    public static String getConfiguratorVersion() {
        return VERSION;
    }
    
    /**
     * Create the configuration but not yet in the resource service.
     * This method is a entry point of the configurator tool,
     * After calling this method the client application needs to call the method
     * {@link #saveConfigurationToDB(String, String, String)} to effectively create the configuration in the DB.
     * 
     * @param dataPartitionSet The hardware configuration, it's a {@link DAQPartitionSet}
     * @param hwcfgKey 
     * @param partitionId : the identifier of the Partition in the hardware configuration (= the identifier of the Partition inside the hwKey)
     * @param templateSet The template set to use as source data
     * @param siteSetting 
     * @return true when the configuration has been successfully created, false otherwise
     * @throws {@link DaqConfiguratorException}
     */
    public boolean createDaqConfiguration(DAQPartitionSet dataPartitionSet, String hwcfgKey, long partitionId, SWTemplateSet templateSet, String templateName, TemplateSettingList templateSetting, String siteSetting, TemplateSettingList templateAccountSetting, String accountSetting) throws DaqConfiguratorException
    {    
        return createDaqConfiguration(dataPartitionSet, hwcfgKey, partitionId, templateSet, templateName, templateSetting, siteSetting, templateAccountSetting, accountSetting, null);
    }
    
    /**
     * Create the configuration but not yet in the resource service.
     * This method is a entry point of the configurator tool,
     * After calling this method the client application needs to call the method
     * {@link #saveConfigurationToDB(String, String, String)} to effectively create the configuration in the DB.
     * 
     * @param dataPartitionSet The hardware configuration, it's a {@link DAQPartitionSet}
     * @param hwcfgKey 
     * @param partitionId : the identifier of the Partition in the hardware configuration (= the identifier of the Partition inside the hwKey)
     * @param templateSet The template set to use as source data
     * @param siteSetting 
     * @return true when the configuration has been successfully created, false otherwise
     * @throws {@link DaqConfiguratorException}
     */
    public boolean createDaqConfiguration(DAQPartitionSet dataPartitionSet, String hwcfgKey, long partitionId, SWTemplateSet templateSet, String templateName, TemplateSettingList templateSetting, String siteSetting, TemplateSettingList templateAccountSetting, String accountSetting, List<ConfigProperty> configProperties) throws DaqConfiguratorException
    {
        try
        {
            long start = System.currentTimeMillis();
            // Warnings and any previous configuration are reset, so a failed run leaves
            // getDaqConfiguration() returning null.
            this.warningMessages = new ArrayList<String>();
            this.daqConfiguration = null;
            
            //check the RS3 connection
            if (this.rsConnector == null) {
                String errorMsg = "Problem in createDaqConfiguration : the RSConnectorIF is null";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }

            //check the DaqPartitionSet
            if (dataPartitionSet == null) {
                String errorMsg = "Problem in createDaqConfiguration : the DAQPartitionSet Set is null";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }
            
            //check the SW Template Set
            if (templateSet == null) {
                String errorMsg = "Problem in createDaqConfiguration : the SW Template Set is null";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }
            
            //get the DAQPartition in the DAQPartitionSet
            DAQPartition dataPartition = null;
            // The loop does not stop at the first match, so if several partitions share the id,
            // the last one iterated is used.
            for (DAQPartition partition : dataPartitionSet.getDPs().values()) {
                if (partition.getId() == partitionId) {
                    dataPartition = partition;
                }
            }
            if (dataPartition == null) {
                String errorMsg = "Problem in createDaqConfiguration : can not retrieve the DAQPartition";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }
            
            logger.info("Replace Global Variable Parameters ...");
            
            if (templateAccountSetting != null && templateAccountSetting.getTemplateVariableParameterList() != null) {
                // Account-setting variables are inserted at the head of the template's variable
                // list, ahead of the template's own variables.
                templateSet.getSetting().getVariables().addAll(0, templateAccountSetting.getTemplateVariableParameterList().getVariables());
            }
            
            if (templateSetting != null && templateSetting.getTemplateVariableParameterList() != null) {
                // This is inserted at index 0 after the account variables, so the final order is
                // site-setting variables, then account-setting variables, then the template's own
                // variables.
                templateSet.getSetting().getVariables().addAll(0, templateSetting.getTemplateVariableParameterList().getVariables());
            }
            
            try {
                // add __CONFIGURATOR_VERSION
                templateSet.getSetting().addVariable(new TemplateVariableParameter("__CONFIGURATOR_VERSION", VERSION, false));
                
                // add __HWCFG_KEY
                String hwcfgKeyFull = hwcfgKey + ":" + dataPartition.getId();
                templateSet.getSetting().addVariable(new TemplateVariableParameter("__HWCFG_KEY", hwcfgKeyFull, false));
                
                // add __SOFTWARE_TEMPLATE_SITE_SETTING
                templateSet.getSetting().addVariable(new TemplateVariableParameter("__SOFTWARE_TEMPLATE_SITE_SETTING", siteSetting, false));
                
                // add __SOFTWARE_TEMPLATE_ACCOUNT_SETTING
                templateSet.getSetting().addVariable(new TemplateVariableParameter("__SOFTWARE_TEMPLATE_ACCOUNT_SETTING", accountSetting, false));
                
                // add __SOFTWARE_TEMPLATE_SET
                templateSet.getSetting().addVariable(new TemplateVariableParameter("__SOFTWARE_TEMPLATE_SET", templateName, false));
            } catch (SWTemplateDataException e1) {
                String errorMsg = "Problem in createDaqConfiguration : can not add the __HWCFG_KEY to the list of variable ";
                logger.error(errorMsg,e1);
                throw new DaqConfiguratorException(errorMsg,e1);
            }
            
            //replace all variables starting from the setting
            try {
                // Variables must be replaced only after the built-in __ variables above are added,
                // so templates can refer to them.
                templateSet.replaceVariablesFromSetting();
            } catch (SWTemplateDataException e) {
                String errorMsg = "Problem in createDaqConfiguration : can not replace all the variables";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg,e);
            }
            
            //get the control structure of the SoftwareTemplate
            TemplateGroup templateControlStructure = templateSet.getControlStructure();
            if (templateControlStructure == null) {
                String errorMsg = "Problem in createDaqConfiguration : the template ControlStructure is null";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }
            
            logger.info("Start to create the configuration for DAQ Partition " + dataPartition.getId() + " ... ");
            
            // Instantiate an extractor for the extraction of useful fields from the Hardware configuration.
            DAQPartitionStructureExtractor dataPartitionStructureExtractor = new DAQPartitionStructureExtractor(dataPartition);
            
            //create the InMemory Directory (it won't be save in the DB, just used locally)
            Directory inMemoryDirectory = new Directory();
            inMemoryDirectory.setName("InMemory");
            inMemoryDirectory.setCreationDate(new Date());
            inMemoryDirectory.setModificationDate(new Date());
            inMemoryDirectory.setLinkedToFullConfiguration(true);
            inMemoryDirectory.setLinkedToLightConfiguration(false);
            // This placeholder directory is never saved; it is only attached so the group has a
            // directory until saveConfigurationToDB swaps in a real one.
            inMemoryDirectory.setId(999999);
            
            // create a comprehensive list of properties.
            this.configProperties = Duplicator.copyProperties(templateSet.getConfigProperties());
            Duplicator.replaceVariableProperty(this.configProperties, dataPartitionStructureExtractor.getPartitionParameters());
            // This is the method parameter, not the field; caller properties are appended after
            // the template's copied and partition-resolved ones.
            if (configProperties != null) {
                this.configProperties.addAll(configProperties);
            }
            
            // initializing resources list, counting instances for all the XDAQ applications and a TIDService
            this.resources = new ResourceHash();
            Hashtable<String, ResourceHash> perEFEDResources = new Hashtable<String, ResourceHash>();
            this.instanceCounters = new Hashtable<String, Integer>();
            TIDService tidService = new TIDService();
            
            // GenericDuplicator instance for the duplication of the resources
            GenericDuplicator gDuplicator = new GenericDuplicator(templateSet.getSetting(), this.instanceCounters, tidService);
            FMMCrateDuplicator fmmDuplicator = new FMMCrateDuplicator(templateSet.getSetting(), this.instanceCounters, tidService);

            // retrieve all the the DAQUnits from the partition
            try {
                logger.info("Browse all the DAQUnit Roles in the Daq Partition and duplicate them ...");
                for (String unitRole : dataPartitionStructureExtractor.getDAQUnitRolesInDP())
                {
                    List<? extends DAQUnitIF> units = dataPartitionStructureExtractor.getDAQUnits(unitRole);
                    ResourceHash newResources = null;
                    // EFED crates are duplicated one at a time, in host name order, so that
                    // instance numbering is reproducible between runs and each crate's resources
                    // can be kept apart.
                    if (unitRole.equals("EFEDCrate")) {
                       
                        List<DAQUnitIF> sortedUnits = new ArrayList<DAQUnitIF>(units);
                        Collections.sort(sortedUnits, new Comparator<DAQUnitIF>() {
                            // Pairs containing null compare as equal and keep their relative
                            // order; units with a null host name sort before the others.
                            public int compare(DAQUnitIF o, DAQUnitIF o1) {
                                if (o != null && o1 != null) {
                                    if (o.getHostName() == null || o1.getHostName() == null) {
                                        return o.getHostName() == null ? (o1.getHostName() == null ? 0 : -1) : 1;
                                    }
                                    return o.getHostName().compareTo(o1.getHostName());
                                }
                                return 0;
                            }
                        });
                        
                        // Now we need to run one by one
                        for (DAQUnitIF u : sortedUnits) {
                            TemplateUnit tmplUnit = templateSet.getUnit(unitRole);
                            if (tmplUnit != null) {
                                newResources = gDuplicator.duplicateUnit(tmplUnit, u);
                            } else {
                                String warningMsg = "Warning : the Unit " + unitRole + " defined in the DAQ Partition Set hasn't been defined in the SWTemplateSet : this Unit won't be created in RS3 ";
                                this.warningMessages.add(warningMsg);
                                logger.warn(warningMsg);
                            }
                            
                            if (newResources != null) {
                                // Put the resources inside a per EFED hash table, we will use it later 
                                perEFEDResources.put(u.getParameters().get("ttcpName").toString(), newResources);
                                
                                // just put everything in a big hash
                                resources.addAll(newResources);
                            }
                            
                        }
                    } 
                    else if (unitRole.equals("FMMCrate")) {
                        TemplateUnit tmplUnit = templateSet.getUnit(unitRole);
                        if (tmplUnit != null) {
                            // FMM crates go through their own duplicator, which receives the whole
                            // list of units at once.
                            newResources = fmmDuplicator.duplicateUnits(tmplUnit, units);
                        } else {
                            String warningMsg = "Warning : the Unit " + unitRole + " defined in the DAQ Partition Set hasn't been defined in the SWTemplateSet : this Unit won't be created in RS3 ";
                            this.warningMessages.add(warningMsg);
                            logger.warn(warningMsg);
                        }
                        if (newResources != null) {
                            resources.addAll(newResources);
                        }
                    } else {
                        if(templateSet.getUnit(unitRole) != null){
                            newResources = gDuplicator.duplicateUnits(templateSet.getUnit(unitRole), units);
                        } else {
                            String warningMsg = "Warning : the Unit " + unitRole + " defined in the DAQ Partition Set hasn't been defined in the SWTemplateSet : this Unit won't be created in RS3 ";
                            this.warningMessages.add(warningMsg);
                            logger.warn(warningMsg);
                        }
                        if (newResources != null) {
                            resources.addAll(newResources);
                        }
                    }
                }
            } catch (HardwareConfigurationException e3) {
                String errorMsg = "Problem in createDaqConfiguration ";
                logger.error(errorMsg,e3);
                throw new DaqConfiguratorException(errorMsg,e3);
            }
            // We have all the Resources in place, so we can fix the global properties
            InstancePropertyManager.replaceInstancePropertyGlobal(resources);
            
            logger.info("Set the instances of all XdaqExecutiveResources ...");
            
            HashtableOfArrayLists<String, XdaqExecutiveResource> executivesPerHost = new HashtableOfArrayLists<String, XdaqExecutiveResource>();
            
            //browse all the resources
            for (TemplateResource tResource : resources.keySet()) {
                for (Resource resource : resources.get(tResource)) {
                    
                    if (resource instanceof XdaqExecutiveResource) {
                        XdaqExecutiveResource xep = (XdaqExecutiveResource) resource;
                        executivesPerHost.addListElement(xep.getHostName(), xep);
                    }
                }
            }
            
             // Within each host, the first executive keeps its port and the others get consecutive
             // ports after the second one's. For example, three executives all at 1972 end up at
             // 1972, 1973 and 1974.
             for (String hostname : executivesPerHost.keySet()) {
                int ipatemplate = 0;
                int lastportnumber = 0;
                int newportnumber;
                
                for (XdaqExecutiveResource xep : executivesPerHost.get(hostname)) {
                    if (ipatemplate > 0) {
                        if (lastportnumber > 0) {
                            lastportnumber++;
                        } else {
                            lastportnumber = (new Integer(xep.getPortNumber())).intValue() + 1;
                        }
                        newportnumber = lastportnumber;
                        try {
                            // The executive and all of its applications get the same new port, so
                            // their URIs stay consistent.
                            xep.setURI( new URI("http://" + xep.getHostName() + ":" + newportnumber + xep.getURN().toString()));
                            for (XdaqApplicationResource xap : xep.getApplications()) {
                                xap.setURI( new URI("http://" + xep.getHostName() + ":" + newportnumber + xap.getURN().toString()));
                            }
                        } catch (ResourceException e) {
                            String errorMsg = "Problem in createDaqConfiguration";
                            logger.error(errorMsg,e);
                            throw new DaqConfiguratorException(errorMsg,e);
                        }
                    }
                    ipatemplate++;
                }
                // Lastly we will replace the some strings to avoid duplicated ids
                InstancePropertyManager.replaceInstancePropertySameHost(executivesPerHost.get(hostname));
            }
            
            // SW Template Group
            
            logger.info("Duplicate the FMs Inside the Control Structure of the SWTemplate ... ");
            
            // take into account the EFED per slot
            modifyControlStructureForEFED(templateControlStructure, perEFEDResources, resources);
            
            logger.info("Create the configuration group ... ");
            
            //now, duplicate all the Group and Resources from the SWTemplateSet and add all the resources created before and the InMemory Directory
            this.daqConfiguration = new Group();
            // createGroup returns null when the top group controls nothing.
            this.daqConfiguration = createGroup(null, templateControlStructure, templateSet.getSetting(), resources);
            if (this.daqConfiguration == null) {
                String errorMsg = "Problem in createDaqConfiguration : can not create the Configuration";
                logger.error(errorMsg);
                throw new DaqConfiguratorException(errorMsg);
            }
            
            logger.info("Add the Virtual Resource ... ");
            List<VirtualResource> virtualResources = new ArrayList<VirtualResource>();
            // Extract the VirtualResources and put them into the List

            for (TemplateResource tResource : resources.keySet()) {
                for (Resource resource : resources.get(tResource)) {
                    if (resource instanceof VirtualResource){
                        VirtualResource resourcex = (VirtualResource) resource;
                        virtualResources.add(resourcex);
                    }

                }
            }
            try {
                this.daqConfiguration.addVirtualResources(virtualResources);
            } catch (GroupException ge2) {
                String errorMsg = "Problem in createDaqConfiguration : can not add Virtual Resources";
                logger.error(errorMsg,ge2);
                throw new DaqConfiguratorException(errorMsg,ge2);
            }
            
            this.routers = new Hashtable<String,Router>();
            this.routers.put("GlobalRouter", new GlobalRouter(this.resources, dataPartitionSet.getEquipmentSet(), tidService));
            this.routers.put("SelfRouter", new SelfRouter(this.resources, dataPartitionSet.getEquipmentSet(), tidService));
            this.routers.put("GroupByFEDBuilderRouter", new GroupByAttributeRouter(this.resources, dataPartitionSet.getEquipmentSet(), tidService, "fbId"));
  
            //create the connections
            logger.info("Create the connections ... ");
            long connectionNanoTimeStart = System.nanoTime();
            List<TemplateConnection> orderedConnections = new ArrayList<TemplateConnection>();
            
            // sort processors of connections. We must have GlobalRouter connections at first
            for (TemplateConnection tConnection : templateSet.getConnections()) {
                if ("GlobalRouter".equals(tConnection.getRouterType())) {
                    orderedConnections.add(0, tConnection);
                    
                } else {
                    orderedConnections.add(tConnection);
                }
            }
            
            for (TemplateConnection tConnection : orderedConnections) {
                boolean isValid = true;
                
                if (tConnection instanceof TemplateI2OConnection) {
                
                    TemplateI2OConnection i2oConnection = (TemplateI2OConnection) tConnection;
                    // Incomplete connections are skipped with a warning rather than failing the
                    // whole configuration.
                    if (i2oConnection.getSourceResource() == null || i2oConnection.getDestinationResource() == null || i2oConnection.getNumNetworks() <= 0 || i2oConnection.getRouterType() == null) {
                        String warningMsg = "Warning : the I2O TemplateConnection with " + "source=" + i2oConnection.getSourceResource() + "," + " destination="
                                + i2oConnection.getDestinationResource() + "," + " number of network=" + i2oConnection.getNumNetworks() + "," + " router type="
                                + i2oConnection.getRouterType() + " is incomplete";
                        this.warningMessages.add(warningMsg);
                        logger.warn(warningMsg);
                        isValid = false;
                    }
                } else {
                    if (tConnection.getSourceResource() == null || tConnection.getDestinationResource() == null || tConnection.getRouterType() == null) {
                        String warningMsg = "Warning : the SOAP TemplateConnection with " + "source=" + tConnection.getSourceResource() + "," + " destination="
                                + tConnection.getDestinationResource() + "," + " router type=" + tConnection.getRouterType() + " is incomplete";
                        this.warningMessages.add(warningMsg);
                        logger.warn(warningMsg);
                        isValid = false;
                    }
                }

                if (isValid) {
                    Router r = this.routers.get(tConnection.getRouterType());
                    if (r != null) {
                        List connections = null;
                        try {
                            connections = r.createConnections(tConnection);
                        } catch (RouterException e) {
                            String errorMsg = "Problem in createDaqConfiguration ";
                            logger.error(errorMsg,e);
                            throw new DaqConfiguratorException(errorMsg,e);
                        }
        
                        if (connections != null) {
                            try {
                                this.daqConfiguration.addConfigConnections(connections);
                            } catch (GroupException e) {
                                String errorMsg = "Problem in createDaqConfiguration ";
                                logger.error(errorMsg,e);
                                throw new DaqConfiguratorException(errorMsg,e);
                            }
                        }
                    } else {
                        // A connection naming a router type that is not one of the three
                        // registered above aborts creation.
                        String errorMsg = "Problem in createDaqConfiguration : can not find the router '" + tConnection.getRouterType() + "' to create a connection";
                        logger.error(errorMsg);
                        throw new DaqConfiguratorException(errorMsg);
                    }
                }
            }
            long connectionNanoDelta = System.nanoTime() - connectionNanoTimeStart;
            logger.info("Time to do all connections = " + connectionNanoDelta / 1e9 + " seconds");
            
            // Connected-instance properties need the complete connection list, so this runs after
            // every router has finished.
            InstancePropertyManager.replaceInstancePropertyConnected(resources, this.daqConfiguration.getConfigConnections());
            
            //add the InMemory Directory to the Group (directory will be replaced by a real one if the saveConfigurationToDB() method is called)
            try {
                this.daqConfiguration.setDirectory(inMemoryDirectory);
            } catch (GroupException e) {
                String errorMsg = "Problem in createDaqConfiguration";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg,e);
            }
            
            // This runs again at save time; see saveConfigurationToDB.
            resolveFMPropertiesInGroup(this.daqConfiguration, this.daqConfiguration);

            long end = System.currentTimeMillis();
            // Milliseconds are converted to nanoseconds so that all timerMap entries share the
            // unit used for the connection timing.
            timerMap.put(TIMER_NAME_CREATE, (end - start) * 1000000);
            timerMap.put(TIMER_NAME_CREATE_CONNECTIONS, connectionNanoDelta);
            logger.info("Time to create the configuration in memory : " + (end - start) + " ms");

            logger.info(tidService.getStatus());
            
            return (this.daqConfiguration != null);
        } 
        catch (Exception e) {
            String msg = "Problem in createDaqConfiguration";
            logger.error(msg, e);
            throw new DaqConfiguratorException(msg, e);
        }
    }

    /**
     * Save in memory DAQ configuration in the Resource Service DB.
     * 
     * @param rb
     *            the Resource Service user name
     * @param fullPath
     *            the full path in the directory service (e.g. :
     *            /production/cms/hcal/daq)
     * @return the Saved flag. True when the configuration has been successfully saved, false otherwise
     * @throws {@link DaqConfiguratorException}
     */
    public boolean saveConfigurationToDB(String rb, String fullPath, String fullName) throws DaqConfiguratorException
    {
        long start = System.currentTimeMillis();
        Directory dir = null;

        //check the Resource Service user and the Full Path 
        if (rb == null || rb.equals("") || fullPath == null || fullPath.equals("")) {
            String errorMsg = "Problem in saveConfigurationToDB : the Resource Service User or the Full Path is null or empty";
            logger.error(errorMsg);
            throw new DaqConfiguratorException(errorMsg);
        }
       
        String globalPath = fullPath;
        
        try {
            // The directory path is created in the Resource Service, or an existing one is
            // returned, before the group is attached to it.
            dir = this.rsConnector.makeDirectory(rb, globalPath);
        } catch (DBConnectorException e1) {
            String errorMsg = "Problem in saveConfigurationToDB : can not make the directory in Resource Service for the new DaqConfiguration";
            logger.error(errorMsg);
            throw new DaqConfiguratorException(errorMsg,e1);
        }
        
        try {
            this.daqConfiguration.setDirectory(dir);
        } catch (GroupException e) {
            String errorMsg = "Problem in createDaqConfiguration";
            logger.error(errorMsg,e);
            throw new DaqConfiguratorException(errorMsg,e);
        }
                
        // make sure parent FM URI is set for applications
        setParentFMURIsForApplications(daqConfiguration);
        resolveFMPropertiesInGroup(this.daqConfiguration, this.daqConfiguration);
        resolveFMURIsInGroup(this.daqConfiguration, this.daqConfiguration);
        updateFMURIsInGroup(this.daqConfiguration, this.daqConfiguration);
        
       
        try {
            // A full configuration is written directly. The light path below first generates the
            // XML for each executive and stores it as that executive's config file.
            if (this.createFullConfiguration) {
                if (!this.rsConnector.addFullConfiguration(this.daqConfiguration, fullName)) {
                    String errorMsg = "Problem in createDaqConfiguration : can not add the configuration in RS3";
                    logger.error(errorMsg);
                    // This returns false rather than throwing, and the group is still attached to
                    // the database directory at that point.
                    return false;
                }
                
                if (rsConnector instanceof AbstractRSConnector) {
                    timerMap.putAll(((AbstractRSConnector)rsConnector).getTimerMap());
                }
            }
            else {
                long t0 = System.nanoTime();

                //create all the Executives configurations
                try {
                    XdaqConfigurationGenerator xdaqConfigurationGenerator = new XdaqConfigurationGenerator(this.daqConfiguration);
                    
                    String all = xdaqConfigurationGenerator.getXmlAllConfiguration();
                    PrintWriter pw;
                    try {
                        // A copy of the complete XML is written to /tmp/all.xml; failure to write
                        // it is only printed and does not stop the save.
                        pw = new PrintWriter("/tmp/all.xml");
                        pw.println(all);
                        pw.flush();
                        pw.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    
                    
                    for (int i = 0; i < xdaqConfigurationGenerator.getNumExecutives(); i++)
                    {
                        XdaqExecutiveResource executive = xdaqConfigurationGenerator.getExecutiveAt(i);
                        String xdaqResourceFile = "";
                        xdaqResourceFile = xdaqConfigurationGenerator.getXmlForExecutive(executive);
                        executive.setConfigFile(xdaqResourceFile);
                    }
                }
                catch (XdaqConfigurationGeneratorException e) {
                    String errorMsg = "Problem in createDaqConfiguration";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg,e);
                    
                } catch (Exception e) {
                    String errorMsg = "Problem in createDaqConfiguration";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg,e);
                }

                long t1 = System.nanoTime();
                timerMap.put("xml", t1 - t0);
                
                long t2 = System.nanoTime();
                if (!this.rsConnector.addLightConfiguration(this.daqConfiguration, fullName)) {
                    String errorMsg = "Problem in createDaqConfiguration : can not add the configuration in RS3";
                    logger.error(errorMsg);
                    return false;
                }
                long t3 = System.nanoTime();
                timerMap.put("save", t3-t2);
            }
            
            //write properties in metadata database...
            this.rsConnector.addConfigProperties(this.daqConfiguration.getDirectory(), this.configProperties);
            
        } catch (DBConnectorException e) {
            String errorMsg = "Problem in saveConfigurationToDB : can not add the configuration in RS3";
            logger.error(errorMsg, e);
            throw new DaqConfiguratorException(errorMsg,e);  
        }
                
        //add a InMemory Directory to replace the directory already used
        try {
            // Restores an in-memory directory so that later changes to the group are not tied to
            // the saved one.
            Directory inMemoryDirectory = new Directory();
            inMemoryDirectory.setName("InMemory");
            inMemoryDirectory.setCreationDate(new Date());
            inMemoryDirectory.setModificationDate(new Date());
            inMemoryDirectory.setLinkedToFullConfiguration(true);
            inMemoryDirectory.setLinkedToLightConfiguration(false);
            inMemoryDirectory.setId(999999);
            this.daqConfiguration.setDirectory(inMemoryDirectory);
        } catch (Exception e) {
            String errorMsg = "Problem in saveConfigurationToDB when setting directory ";
            logger.error(errorMsg,e);
            throw new DaqConfiguratorException(errorMsg,e);  
        }

        long end = System.currentTimeMillis();
        // Converted to nanoseconds like the other timer entries.
        timerMap.put(TIMER_NAME_XML_AND_SAVE, (end - start) * 1000000);
        logger.info("Time to write in RS3 the configuration : " + (end - start) + " ms");

        return true;
    }
    
    
    
    // *** EFED ***
    // these methods are used for duplicating all the units that we have per each EFED.
    
    // The general scheme of the method is that we have Hash tables
    // keep the mapping between old and duplicated FM and resources, extract from them
    // the elements that we need.
    
    private void modifyControlStructureForEFED(TemplateGroup tg, Hashtable<String, ResourceHash> perEFEDResources, ResourceHash resources) 
    throws DaqConfiguratorException {
        
        // This method will be called for the Control Structure
        // Duplicate the groups marked per EFED, recurse into the others
        
        // iterate over a copy since the children groups are modified inside the loop
        List<TemplateGroup> listOfTemplateGroupForRemoval = new ArrayList<TemplateGroup>(tg.getChildrenGroups());
        for (TemplateGroup childGroup : listOfTemplateGroupForRemoval) { 
            
            // First of all we need to see if this group is also a EFEDCrate
            TemplateFunctionManager fm = (TemplateFunctionManager)childGroup.getThisResource();
            
            if (fm.isToDuplicatePerEFED()) {
                
                // The original Function Manager is removed at the end
                
                for (String efedRole : perEFEDResources.keySet()) {
                    
                    try {
                        TemplateGroup newGroup = duplicateTemplateGroupForEFED(childGroup, efedRole, perEFEDResources.get(efedRole), resources, null);
                        newGroup.setParentResource(tg.getThisResource());
                        // The copy's role becomes the EFED key, so copies can be told apart by
                        // role.
                        newGroup.getThisResource().setRole(efedRole);
                        
                        tg.addChildGroup(newGroup);
                        tg.addChildResource(newGroup.getThisResource());
                    } catch (SWTemplateDataException e) {
                        String errorMsg = "Problem in modifyControlStructureForEFED ";
                        logger.error(errorMsg,e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    }
                    
                }
                
                // remove the old one
                tg.getChildrenResources().remove(childGroup.getThisResource());
                tg.getChildrenGroups().remove(childGroup);
                
            } else {
                // Nothing to do, just recursive call for children
                modifyControlStructureForEFED(childGroup, perEFEDResources, resources);
            }
        }
        
    }
    
    /**
     * Deep-copies a template group for one EFED. fmHash maps original FMs to their copies and is
     * shared down the recursion, so an FM reached twice is copied only once. Pass null on the
     * first call.
     */
    private TemplateGroup duplicateTemplateGroupForEFED (TemplateGroup templateGroup, String efedRole, ResourceHash perEFEDResources, ResourceHash resources, Hashtable<TemplateFunctionManager, TemplateFunctionManager> fmHash) 
    throws DaqConfiguratorException {
        
        
        // We need to modify all the settings of the TemplateGroup
        TemplateGroup result = null;
        TemplateFunctionManager newTemplateFunctionManager = null;
            
        if (templateGroup != null) {
            result = new TemplateGroup();
            
            // for the first FM there is no Hash table of FMs between old and duplicated
            try {
                if (fmHash != null) {
                    newTemplateFunctionManager = fmHash.get((TemplateFunctionManager)templateGroup.getThisResource());
                    if (newTemplateFunctionManager != null) {
                        // was already duplicated
                        result.setThisResource(newTemplateFunctionManager);
                    } else {
                        newTemplateFunctionManager = new TemplateFunctionManager((TemplateFunctionManager)templateGroup.getThisResource());
                    
                        // We just duplicate the ThisResource and add the EFED name to it
                        newTemplateFunctionManager.setName(efedRole + "FM");
                          
                        result.setThisResource(newTemplateFunctionManager);
                    
                        // Put the new in the Hash with the old
                        fmHash.put((TemplateFunctionManager)templateGroup.getThisResource(), newTemplateFunctionManager);
                    }
                } else {
                    newTemplateFunctionManager = new TemplateFunctionManager((TemplateFunctionManager)templateGroup.getThisResource());
                    
                    // We just duplicate the ThisResource and add the EFED name to it
                    newTemplateFunctionManager.setName(efedRole + "FM");
                    
                    result.setThisResource(newTemplateFunctionManager);
                
                    fmHash = new Hashtable<TemplateFunctionManager, TemplateFunctionManager>();
                    // Put the new in the Hash with the old
                    fmHash.put((TemplateFunctionManager)templateGroup.getThisResource(), newTemplateFunctionManager);
                    
                }
            } catch (TemplateResourceException e) {
                String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg, e);
            } catch (SWTemplateDataException e) {
                String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg, e);
            }
            
            // Now we have the FM, now everything else inside
            for (TemplateResource tr : templateGroup.getChildrenResources()) {
                
                if (tr instanceof TemplateFunctionManager) {
                    
                    try {
                        TemplateFunctionManager tfm = new TemplateFunctionManager((TemplateFunctionManager)tr);
                        tfm.setName(efedRole + "FM");
                        
                        // Put the new in the Hash with the old
                        fmHash.put((TemplateFunctionManager)tr, tfm);
                        
                        result.addChildResource(tfm);
                        
                    } catch (TemplateResourceException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg,e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    } catch (SWTemplateDataException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg,e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    }
                }
                
                // executives and applications are mapped to the resources duplicated for this EFED
                else if (tr instanceof TemplateXdaqExecutive) {
                    try {
                        TemplateXdaqExecutive teep = new TemplateXdaqExecutive((TemplateXdaqExecutive)tr);
                        
                        result.addChildResource(teep);
                        // The new template object becomes a key in the global resources map,
                        // pointing at this EFED's resources. That is how createGroup later finds
                        // them; originals without a per-EFED entry get no mapping.
                        List<Resource> xxx = (ArrayList<Resource>)perEFEDResources.get(tr);
                        if (xxx != null) {
                           resources.put(teep, xxx);
                        }
                        

                    } catch (SWTemplateDataException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg, e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    } catch (TemplateResourceException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg, e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    }
                } else if (tr instanceof TemplateXdaqApplication) {
                    try {
                        TemplateXdaqApplication txp = new TemplateXdaqApplication((TemplateXdaqApplication)tr);
                        result.addChildResource(txp);
                        List<Resource> xxx = (ArrayList<Resource>)perEFEDResources.get(tr);
                        if (xxx != null) {
                           resources.put(txp, xxx);
                        }
                    } catch (TemplateResourceException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg,e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    } catch (SWTemplateDataException e) {
                        String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                        logger.error(errorMsg,e);
                        throw new DaqConfiguratorException(errorMsg, e);
                    }
                    
                    
                } 
            }
            
            
            // Now time for other sub-groups
            for (TemplateGroup childGroup : templateGroup.getChildrenGroups()) {
                // this one is for another FM.. so add it recursively!
                try {
                    TemplateGroup newGroup = duplicateTemplateGroupForEFED(childGroup, efedRole, perEFEDResources, resources, fmHash);
                    // Child groups are parented to this copy's FM, not to the original one.
                    newGroup.setParentResource(newTemplateFunctionManager);
                    result.addChildGroup(newGroup);
                } catch (SWTemplateDataException e) {
                    String errorMsg = "Problem in duplicateTemplateGroupForEFED ";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg, e);
                }
            }
        }
        
        return result;
    }
    
    /**
     * Create the {@link Group} for the given {@link TemplateGroup}, populated with the duplicated resources
     * and one JobControl per host running an executive.
     * 
     * @return the created {@link Group}, or null when it controls nothing
     */
    private Group createGroup(Resource parentResource, TemplateGroup templateGroup, TemplateSetting templateSetting, ResourceHash templateResources_Resources) throws DaqConfiguratorException {
        
        Group group = new Group();
        FunctionManagerResource fm = null;
        group.setParentResource(parentResource);
        
        //create the function manager of the group
        fm = createFunctionManager((TemplateFunctionManager)templateGroup.getThisResource());
        
        try {
            group.setThisResource(fm);
        } catch (GroupException e) {
            String errorMsg = "Problem in createGroup : can not set ThisResource of this Group";
            logger.error(errorMsg,e);
            throw new DaqConfiguratorException(errorMsg);
        }
        
        //recursively add the child groups
        for (TemplateGroup tg : templateGroup.getChildrenGroups()) {
            Group g = createGroup(fm, tg, templateSetting, templateResources_Resources);
            if (g != null) {
                try {
                    group.addChildGroup(g);
                } catch (GroupException e) {
                    String errorMsg = "Problem in createGroup (should never happen): can not add a ChildGroup to this Group";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg);
                }
            }
        }
        
        //populate the Group with the child Resources (from the templateResources_Resources)
        for (TemplateResource tg : templateGroup.getChildrenResources()) {
            List<Resource> cResources  = templateResources_Resources.get(tg);
            if (cResources != null && cResources.size() > 0) {
                try {
                    group.addChildrenResources(templateResources_Resources.get(tg));
                } catch (GroupException e1) {
                    String errorMsg = "Problem in createGroup (should never happen): can not add the child Resources to this Group";
                    // Lookups use template object identity, so they only hit for templates that
                    // were duplicated or registered earlier.
                    logger.error(errorMsg,e1);
                    throw new DaqConfiguratorException(errorMsg);
                }
            }
            else {
                String warningMsg = "Warning : the Template Resource " + tg.getName();
                if (tg.getUnit() != null) {
                    warningMsg = warningMsg + " of Unit " + ((TemplateUnit)tg.getUnit()).getName();
                }
                warningMsg = warningMsg + " hasn't been duplicated, it probably hasn't been defined in the DAQ Partition Set : this Unit won't be created in RS3 ";
                this.warningMessages.add(warningMsg);
                logger.warn(warningMsg);
            }
        }
        
        // Add one JobControl per host that runs an XdaqExecutive.
        // The hash table avoids re-creating the JobControl per each XDAQExecutive in the same host
        
        Hashtable<String, JobControlResource> jobControlsPerHost = new Hashtable<String, JobControlResource>();
        for (Resource resource : group.getChildrenResources()) {
            if (resource instanceof XdaqExecutiveResource && jobControlsPerHost.get(resource.getHostName()) == null) {
                JobControlResource jobControlResource = new JobControlResource();
                try {
                    jobControlResource.setName("JobControl");
                    jobControlResource.setURI(new URI("http://" + resource.getHostName() + ":" + templateSetting.getJcSoapPort() + "/" + CST_JOBCONTROL_URN));
                    jobControlResource.setQualifiedResourceType(CST_JOBCONTROL_QUALIFIEDRESOURCETYPE);
                } catch (ResourceException e) {
                    String errorMsg = "Problem in createGroup ";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg);
                } catch (URISyntaxException e) {
                    String errorMsg = "Problem in createGroup ";
                    logger.error(errorMsg,e);
                    throw new DaqConfiguratorException(errorMsg);
                }
                
                jobControlsPerHost.put(resource.getHostName(), jobControlResource);
            }
        }
        
        List<Resource> jobControls = new ArrayList<Resource>(jobControlsPerHost.values());
        try {
            group.addChildrenResources(jobControls);
        } catch (GroupException e1) {
            String errorMsg = "Problem in createGroup (should never happen)";
            logger.error(errorMsg,e1);
            throw new DaqConfiguratorException(errorMsg);
        }
        
        // A group that ends up empty is dropped only when its template had contents; an empty
        // template still yields an empty group.
        if (group.getNumChildrenResources() == 0 && group.getNumChildrenGroups() == 0 ) {
            if (templateGroup.getNumChildrenResources() != 0 || templateGroup.getNumChildrenGroups() != 0) {
                String warningMsg = "Warning : the Template Group for FM " + templateGroup.getThisResource().getName();
                warningMsg = warningMsg + " hasn't been duplicated, since it is not controlling anything (probably nothing defined in the DAQ Partition Set): this Group won't be created in RS3 ";
                this.warningMessages.add(warningMsg);
                logger.warn(warningMsg);
    
                return null;
            }
        }
        
        //mapping between the templates and the resources created to be able to populate the children resources
        List<Resource> rtmp = new ArrayList<Resource>();
        rtmp.add(fm);
        // Registers the FM under its template key, so the parent's loop over child resources adds
        // it to the parent group.
        templateResources_Resources.put(templateGroup.getThisResource(), rtmp);
        
        return group;
    }

    /**
     * Duplicated a function manager.
     * 
     * @param ulf The {@link TemplateFunctionManager} to duplicate
     * @return The duplicated {@link FunctionManagerResource}
     * @throws DaqConfiguratorException
     */
    private FunctionManagerResource createFunctionManager(TemplateFunctionManager ulf)
            throws DaqConfiguratorException
    {
        FunctionManagerResource functionManager = null;
        
        if (ulf != null) {
            functionManager = new FunctionManagerResource();
            try {
                functionManager.setName(ulf.getName());
                functionManager.setClassName(ulf.getClassName());
                functionManager.setConfigFile(ulf.getConfigFile());
                functionManager.setQualifiedResourceType(ulf.getQualifiedResourceType());
                functionManager.setRole(ulf.getRole());
                functionManager.setSourceURL(new URL(ulf.getSourceURL()));
                functionManager.setUserXml(ulf.getUserXml());
                functionManager.setURL(new URL("http://" + ulf.getHost() + ":" + ulf.getPortNumber()));
                List<ConfigProperty> tmpProperties = GenericDuplicator.copyProperties(ulf.getProperties());
                if (tmpProperties == null) {
                    String msg = "Problem in createFunctionManager : to copy the properties";
                    logger.error(msg);
                    throw new DaqConfiguratorException(msg);
                }
                functionManager.addProperties(tmpProperties);
                List tmpAttributes = GenericDuplicator.copyAttributes(ulf.getAttributes());
                if (tmpAttributes == null) {
                    String msg = "Problem in createFunctionManager : to copy the attributes";
                    logger.error(msg);
                    throw new DaqConfiguratorException(msg);
                }
                functionManager.addAttributes(tmpAttributes);
            } catch (ResourceException e) {
                String errorMsg = "Problem in createFunctionManager";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg,e);
            } catch (MalformedURLException e) {
                String errorMsg = "Problem in createFunctionManager";
                logger.error(errorMsg,e);
                throw new DaqConfiguratorException(errorMsg,e);
            }
        }
        return functionManager;
    }

    /**
     * Every group's resource must be a FunctionManagerResource, because of the cast below.
     */
    private void setParentFMURIsForApplications(Group group) {
        for (Resource resource : group.getChildrenResources()) {
            if(resource instanceof XdaqApplicationResource) {
                ((XdaqApplicationResource) resource).setParentFMURI(((FunctionManagerResource) group.getThisResource()).getURI());
            }
        }
        
        for (Group gz : group.getChildrenGroups()) {
            setParentFMURIsForApplications(gz);
        }
    }
    
    
    // resolve the HLTS_NODExx properties in HLTSGFM with FM URIs taken from the group tree
    private void resolveFMPropertiesInGroup(Group g, Group root) throws DaqConfiguratorException {
        
        if (g.getThisResource() != null) {
            resolveFMPropertiesInFM((FunctionManagerResource) g.getThisResource(), root);    
        }
        
        for (Group gz : g.getChildrenGroups()) {
            resolveFMPropertiesInGroup(gz, root);
        }
    }

    /**
     * Acts only on the FM named HLTSGFM. For each FilterFarm FM it sets one property holding that
     * FM's packed URI.
     */
    private void resolveFMPropertiesInFM(FunctionManagerResource fmr, Group root) throws DaqConfiguratorException {
        
        // nodes to find
        String role;
        String propertyName;
        Map<String, String> uris;
        
        // only HLTSGFM supported
        // scan FilterFarm for slot location in FS
        // set property "HLTS_NODE%slot%" for this filter farm to the packed FM URI
        
        // Step 1 : HLTSGFM
        if (!fmr.getName().equals("HLTSGFM")) return;
        
        role = "FilterFarm";
        propertyName = "HLTS_NODE";
        
        // Step 2 : find all the FilterFarm slots in the tree
        
        uris = new HashMap<String, String>();
        findFMURIs(root, role, uris);
        
        // Step 3 : for all the slots set the HLTS_NODE property to the FM URI string
        
        for (String slot : new TreeSet<String>(uris.keySet())) {

            String name = propertyName;
            
            // append the numeric "-N" suffix of the slot name, if any
            if (slot.matches(".*-[0-9]+")) {
                // The numeric suffix is kept, e.g. slot "FilterFarm-3" gives "HLTS_NODE-3". Names
                // without a suffix all map to plain "HLTS_NODE", so each one overwrites the
                // previous.
                name += slot.substring(slot.lastIndexOf("-"));
            }
            
            try {
                // if this property already exists remove it
                List<ConfigProperty> properties = fmr.getProperties();
                for (ConfigProperty property : properties) {
                    if (property.getName().equals(name)) {
                        properties.remove(property);
                        // Breaking right after remove avoids continuing iteration over the
                        // modified list; only the first property with that name is removed.
                        break;
                    }
                }
                
                // add the new property
                fmr.addProperty(new ConfigProperty(name, "string", uris.get(slot)));
                
            } catch (ResourceException e) {
                throw new DaqConfiguratorException("Cannot set HLTSGFM property.", e);
            } catch (ConfigException e) {
                throw new DaqConfiguratorException("Cannot set HLTSGFM property.", e);
            }
        }
    }

    private void findFMURIs(Group root, String role, Map<String, String> uris) {
        
        // scan all FMs for role 'role' (e.g. FilterFarm) and remember FMURI indexed by FM name
        
        if (root.getThisResource() != null) {
            FunctionManagerResource fmr = (FunctionManagerResource) root.getThisResource(); 
            // getRole() must not be null for any FM in the tree.
            if (fmr.getRole().equals(role)) {
            
                // modify the URI to make it packed and return it
                String uri = fmr.getURI().toString().replaceFirst("/,group=", ",group=");
                uris.put(fmr.getName(), uri);
            }
            
        }
        
        for (Group g : root.getChildrenGroups()) {
            findFMURIs(g, role, uris);
        }
    }
    
    private void resolveFMURIsInProperties(List<ConfigProperty> properties, Group root) {
        
        
        for (ConfigProperty property : properties) {
            
            String value = property.getValue();
            
            // The marker is matched case-insensitively. The role is the text between the first "("
            // and the first ")", e.g. "$FINDFMURIGLOBAL(FilterFarm)" gives FilterFarm.
            if (property.getValue().toUpperCase().contains("$FINDFMURIGLOBAL")) {
                
                // Find the template by role
                int start = value.indexOf("(") + 1;
                int end = value.indexOf(")");
                
                if (start > 0 && end > 0 && start < value.length() && end < value.length()) {
                
                    String role = value.substring(start, end);
        
                    Map<String, String> uris = new HashMap<String, String>();
                    findFMURIs(root, role, uris);
                    
                    // The value is replaced only when exactly one FM has that role; with none or
                    // several, the placeholder is left as is.
                    if (uris.size() == 1) {
                        property.setValue(uris.values().iterator().next());
                    }
                }
            }
            // Child properties are processed recursively, with the same rules.
            resolveFMURIsInProperties(property.getChildrenProperties(), root);
        }
    }
    
    private void resolveFMURIsInGroup(Group g, Group root) {
        
        for (Resource r : g.getChildrenResources()) {
            resolveFMURIsInProperties(r.getProperties(), root);
        }
        
        for (Group gz : g.getChildrenGroups()) {
            resolveFMURIsInGroup(gz, root);
        }
    }
    
    private void updateFMURIsInProperties(List<ConfigProperty> properties, Group root) {
        
        for (ConfigProperty property : properties) {
            updateFMURIsInProperties(property.getChildrenProperties(), root);
        }
    }
    
    private void updateFMURIsInGroup(Group g, Group root) {
        
        for (Resource r : g.getChildrenResources()) {
            updateFMURIsInProperties(r.getProperties(), root);
        }
        
        for (Group gz : g.getChildrenGroups()) {
            updateFMURIsInGroup(gz, root);
        }
    }
    
    /**
     * @return the rsConnector
     */
    public RSConnectorIF getRSConnector() {
        return this.rsConnector;
    }

    /**
     * @param rsConnector the rsConnector to set
     *            Note : The RSConnectorIF needs to be set if the saveConfigurationToDB methods are used
     */
    public void setRSConnector(RSConnectorIF rsConnector) {
        this.rsConnector = rsConnector;
    }

    /**
     * Get the last DAQ configuration
     * @return
     */
    public Group getDaqConfiguration() {
        return daqConfiguration;
    }
    
    /**
     * Get the last used properties to create the configuration
     * @return
     */
    public List<ConfigProperty> getConfigProperties(){
        return this.configProperties;
    }

    /**
     * Set the createFullConfiguration value. When true (default), a full configuration will be written into Resource Service
     * 
     * @param createFullConfiguration
     */
    public void setCreateFullConfiguration(boolean createFullConfiguration) {
        this.createFullConfiguration = createFullConfiguration;
    }
    
    /**
     * Return the value of the createFullConfiguration (default is true)
     * @return
     */
    public boolean isCreateFullConfiguration() {
        return this.createFullConfiguration;
    }

    public List<String> getWarningMessages() {
        return this.warningMessages;
    }
    
}
