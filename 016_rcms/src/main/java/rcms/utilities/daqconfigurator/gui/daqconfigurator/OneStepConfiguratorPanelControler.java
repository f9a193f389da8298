/*
 * Runs the one-step configurator as a series of steps that pass their state through fields.
 * loadGCK fills in the configuration path and user from a map entry. loadCfg reads that
 * configuration's properties and its hardware key. loadDPSet or buildFBSet prepares a
 * DPSetBuilder, which createDPSet runs and saves. createCfg turns a partition set and a template
 * into a resource-service configuration, and registerCfg files the stored configuration in a
 * global map. The user name scopes every directory lookup.
 */
package rcms.utilities.daqconfigurator.gui.daqconfigurator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rcms.common.db.DBConnectorException;
import rcms.resourceservice.db.Directory;
import rcms.resourceservice.db.Group;
import rcms.resourceservice.db.RSConnectorIF;
import rcms.resourceservice.db.resource.GenericResource;
import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.utilities.daqconfigurator.configurator.DaqConfigurator;
import rcms.utilities.daqconfigurator.configurator.DaqConfiguratorException;
import rcms.utilities.globalconfigurationmap.ConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMapIF;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HWCfgDescriptor;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionProperty;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;
import rcms.utilities.hwcfg.fillertools.RoutingOptimizerFactory;
import rcms.utilities.swtemplate.db.SWTemplateConnector;
import rcms.utilities.swtemplate.db.data.template.SWTemplateSet;
import rcms.utilities.swtemplate.db.data.template.TemplateVariableParameter;

/**
 * Steps of making a configuration in one go: read the configuration registered in a global
 * configuration map ("map path:role") and what it was made from, build a DAQ partition set over a
 * FED-builder set, make and save the resource-service configuration from a software template, and
 * register it in the map under its top function manager's role.
 */
public class OneStepConfiguratorPanelControler {

	/** type of the configuration properties that hold exported global variables */
	public static final String EXPORTED = "exported";
	/**
	 * Reads a key's URI: group 1 is the text after "fullpath=" up to the "/," just before
	 * ",group=", and group 2 runs from ",owner=" to the end. A URI ending
	 * "fullpath=/u/cfg/,group=g,owner=x" gives "/u/cfg" and "x".
	 */
	private static final Pattern FM_URI = Pattern.compile("fullpath=(.*)/,group=[^,]*,owner=(.*)$");

	private DBGlobalConfigurationMapIF _gcm;
	private RSConnectorIF _rs;
	private SWTemplateConnector _swt;
	private HWCfgConnector _hwcfg;
	private String _cfgPath;
	private String _userName;
	private List<ConfigProperty> _cfgProperties = new ArrayList<ConfigProperty>();
	private String _hwCfgKey;
	private String _fbSetPath;
	private DAQPartitionSet _dpset;
	private DPSetBuilder _builder;
	private String _batchcfgCmdtail;

	public OneStepConfiguratorPanelControler(DBGlobalConfigurationMapIF gcm, RSConnectorIF rs, SWTemplateConnector swt, HWCfgConnector hwcfg) {
		_gcm = gcm;
		_rs = rs;
		_swt = swt;
		_hwcfg = hwcfg;
	}

	public RSConnectorIF getRSConnector() { return _rs; }
	public HWCfgConnector getHWCfgConnector() { return _hwcfg; }
	public String getCfgPath() { return _cfgPath; }
	public void setCfgPath(String cfgPath) { _cfgPath = cfgPath; }
	public String getUserName() { return _userName; }
	public void setUserName(String userName) { _userName = userName; }
	public String getHwCfgKey() { return _hwCfgKey; }
	public String getFBSetPath() { return _fbSetPath; }
	public DAQPartitionSet getDPSet() { return _dpset; }
	public String getAlertMsg() { return _builder == null ? null : _builder.getAlertMsg(); }
	public void setBatchcfgCmdtail(String cmdtail) { _batchcfgCmdtail = cmdtail; }

	private static String[] splitGcmConf(String gcmConf) throws DaqConfiguratorException {
		// Splits at the last colon, so a map path may itself contain colons: "a:b:c" gives the map
		// "a:b" and the role "c".
		int i = gcmConf == null ? -1 : gcmConf.lastIndexOf(':');
		if (i < 0) throw new DaqConfiguratorException("The GCM key must be 'map path:role', not " + gcmConf);
		return new String[] { gcmConf.substring(0, i), gcmConf.substring(i + 1) };
	}

	/** takes the path and owner of the configuration registered for the key's role */
	public void loadGCK(String gcmConf) throws DaqConfiguratorException, DBConnectorException {
		String[] key = splitGcmConf(gcmConf);
		ConfigurationMap map = _gcm.getGlobalConfigurationMap(key[0]);
		// A missing map and a map with no key for the role both end in the same exception.
		Resource registered = map == null ? null : map.getConfigurationKeyForRole(key[1]);
		if (registered == null) throw new DaqConfiguratorException("No configuration registered for " + gcmConf);
		// Uses find() rather than matches(), so the pattern may start anywhere in the URI, but it
		// must reach the URI's end.
		Matcher m = FM_URI.matcher(registered.getURI().toString());
		if (!m.find()) throw new DaqConfiguratorException("The key of " + gcmConf + " does not address a stored configuration: " + registered.getURI());
		_cfgPath = m.group(1);
		_userName = m.group(2);
	}

	/** reads the properties the configuration was made with */
	public void loadCfg(String path) throws DaqConfiguratorException, DBConnectorException {
		// The directory is looked up under _userName, so loadGCK or setUserName must run first.
		Directory dir = _rs.getDirectory(_userName, path);
		if (dir == null) throw new DaqConfiguratorException("No configuration " + path);
		// Replaces any earlier list; getSwTmpSet, the other getters and getExportedGlobalVariables
		// all read this list.
		_cfgProperties = _rs.getConfigProperties(dir);
		_hwCfgKey = getCfgProperty("__HWCFG_KEY");
	}

	private String getCfgProperty(String name) {
		for (ConfigProperty p : _cfgProperties)
			if (p.getName().equals(name)) return p.getValue();
		return null;
	}

	public String getSwTmpSet() { return getCfgProperty("__SOFTWARE_TEMPLATE_SET"); }
	public String getSwTmpSiteSetting() { return getCfgProperty("__SOFTWARE_TEMPLATE_SITE_SETTING"); }
	public String getSwTmpAccountSetting() { return getCfgProperty("__SOFTWARE_TEMPLATE_ACCOUNT_SETTING"); }

	/** @return the exported global variables the configuration was made with, or null */
	public List<ConfigProperty> getExportedGlobalVariables() {
		List<ConfigProperty> exported = new ArrayList<ConfigProperty>();
		for (ConfigProperty p : _cfgProperties)
			if (EXPORTED.equals(p.getType())) exported.add(p);
		return exported.isEmpty() ? null : exported;
	}

	/** loads the DAQ partition set of the hardware-configuration key, and its FED-builder set's path */
	public void loadDPSet() throws Exception {
		HWCfgDescriptor node = _hwcfg.getNode(_hwCfgKey);
		_dpset = _hwcfg.retrieveDPSet(node);
		// Partition sets hang below their FED-builder set, so the FED-builder set's path is the
		// key without its last segment: "/eq/fb/dp1" gives "/eq/fb". A key with no '/' makes
		// substring throw StringIndexOutOfBoundsException.
		_fbSetPath = _hwCfgKey.substring(0, _hwCfgKey.lastIndexOf('/'));
		// The builder is new, so a rebuild starts with no disabled hosts.
		_builder = new DPSetBuilder(_dpset.getFEDBuilderSet());
	}

	/** @return the value of the property in the loaded DAQ partition set, or null */
	public String getDPSetProperty(DPSetProperty property) {
		if (_dpset == null) return null;
		// Returns the value from the first partition, in the map's order, that has the property.
		for (DAQPartition dp : _dpset.getDPs().values())
			for (DAQPartitionProperty p : dp.getProperties())
				if (p.getName().equals(property.name())) return p.getValue();
		return null;
	}

	public void buildFBSet(String fbSetPath) throws Exception {
		FEDBuilderSet fbset = _hwcfg.retrieveFBSet(_hwcfg.getNode(fbSetPath));
		// The path is stored only after the retrieval succeeds, so a failed lookup leaves the
		// previous path in place.
		_fbSetPath = fbSetPath;
		_builder = new DPSetBuilder(fbset);
	}

	public DPSetBuilder getDPSetBuilder() { return _builder; }

	/** builds a DAQ partition set and saves it below the FED-builder set */
	public DAQPartitionSet createDPSet(String name, String mainRCMSHost, Integer nBU, RoutingOptimizerFactory.Implementation algorithm, String ruRole,
			String buRole, String fuRole) throws Exception {
		// Needs a builder from loadDPSet or buildFBSet. nBU is unboxed here, so a null value
		// throws NullPointerException.
		_dpset = _builder.build(mainRCMSHost, nBU, algorithm, ruRole, buRole, fuRole);
		_hwcfg.saveDPSet(_dpset, name, "Built by the configurator " + DaqConfigurator.getConfiguratorVersion(), _hwcfg.getNode(_fbSetPath));
		// This is the path the saved set takes below its FED-builder set, so a later createCfg
		// records it as the hardware key.
		_hwCfgKey = _fbSetPath + "/" + name;
		return _dpset;
	}

	/** makes the configuration of the partition set from the template, saved at cfgPath when asked */
	public Group createCfg(String cfgPath, DAQPartitionSet dpset, String dpsetName, String swtPath, String siteSetting, String accountSetting,
			List<TemplateVariableParameter> userParameters, boolean fullConfiguration, boolean saveToDB, String comment) throws Exception {
		SWTemplateSet set = _swt.retrieveTemplateSet(swtPath);
		// A key that loadCfg or createDPSet already set takes precedence over one built from
		// dpsetName.
		String hwcfgKey = _hwCfgKey != null ? _hwCfgKey : _fbSetPath + "/" + dpsetName;
		List<ConfigProperty> properties = new ArrayList<ConfigProperty>();
		properties.add(new ConfigProperty("__HWCFG_KEY", "string", hwcfgKey));
		properties.add(new ConfigProperty("__SOFTWARE_TEMPLATE_SET", "string", swtPath));
		properties.add(new ConfigProperty("__SOFTWARE_TEMPLATE_SITE_SETTING", "string", siteSetting));
		properties.add(new ConfigProperty("__SOFTWARE_TEMPLATE_ACCOUNT_SETTING", "string", accountSetting));
		List<TemplateVariableParameter> variables = new ArrayList<TemplateVariableParameter>();
		if (userParameters != null) variables.addAll(userParameters);
		// The batch command tail goes in after the user's parameters.
		if (_batchcfgCmdtail != null) variables.add(new TemplateVariableParameter("BATCHCFG_CMDTAIL", _batchcfgCmdtail, true));
		// Exported variables are also stored as properties of type EXPORTED, which
		// getExportedGlobalVariables picks out when the configuration is read back.
		for (TemplateVariableParameter v : variables)
			if (v.isExported()) properties.add(new ConfigProperty(v.getName(), EXPORTED, v.getValue()));
		// The variables are inserted at index 0, ahead of the template setting's own variables.
		set.getSetting().getVariables().addAll(0, variables);
		DaqConfigurator dc = new DaqConfigurator(_rs);
		dc.setCreateFullConfiguration(fullConfiguration);
		// Configures the first partition in the set's key order. A set with no partitions makes
		// next() throw NoSuchElementException.
		dc.createDaqConfiguration(dpset, hwcfgKey, dpset.getDPs().keySet().iterator().next(), set, swtPath,
				_swt.retrieveSetting(SWTemplateConnector.SITE_SETTING, siteSetting), siteSetting,
				_swt.retrieveSetting(SWTemplateConnector.ACCOUNT_SETTING, accountSetting), accountSetting, properties);
		// The configuration's name is the last path segment, so "/u/run/cfgA" gives "cfgA". A
		// false return becomes an exception. With saveToDB false nothing is stored, but the built
		// configuration is still returned.
		if (saveToDB && !dc.saveConfigurationToDB(_userName, cfgPath, cfgPath.substring(cfgPath.lastIndexOf('/') + 1)))
			throw new DaqConfiguratorException("The configuration could not be saved at " + cfgPath);
		return dc.getDaqConfiguration();
	}

	/** registers the configuration stored at path in the map of the key, for its top function manager's role */
	public void registerCfg(Group group, String path, String gcmConf) throws Exception {
		// Only the map-path part of the key is used; the role comes from the stored
		// configuration's top resource.
		String mapPath = splitGcmConf(gcmConf)[0];
		Directory cfgDir = _rs.getDirectory(_userName, path);
		if (cfgDir == null) throw new DaqConfiguratorException("No configuration stored at " + path);
		Resource top = _rs.retrieveLightRootGroup(cfgDir).getThisResource();
		ConfigurationMap map = _gcm.getGlobalConfigurationMap(mapPath);
		// When no map is stored at the path yet, an empty one is started.
		if (map == null) map = new ConfigurationMap(mapPath);
		Resource existing = map.getConfigurationKeyForRole(top.getRole());
		// The first key already registered for the role is dropped, so the new key replaces it.
		if (existing != null) map.removeConfigurationKey(existing);
		GenericResource key = ConfigurationMap.generateConfigurationKey(top.getName(), top.getRole(), top.getURI(), _rs.makeDirectory(_userName, mapPath));
		// The key carries the properties stored with the configuration.
		key.setProperties(_rs.getConfigProperties(cfgDir));
		map.addConfigurationKey(key);
		_gcm.addGlobalConfigurationMap(map, "");
	}
}
