/*
 * Builds a software template set. templateSet declares variables and a top function manager, then
 * calls unit three times to add the RU, bu and FRLCrate units, each with one executive and one
 * application. It then connects the resulting applications and adds a FED_VECTOR property. setting
 * builds a named setting list with one variable; the tests use it for the site and account
 * settings. The ${...} placeholders remain as text here, and DaqConfiguratorTest checks their
 * expanded values.
 */
package rcms.test;

import java.util.Arrays;

import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.utilities.swtemplate.db.data.template.SWTemplateSet;
import rcms.utilities.swtemplate.db.data.template.TemplateConnection;
import rcms.utilities.swtemplate.db.data.template.TemplateGroup;
import rcms.utilities.swtemplate.db.data.template.TemplateI2OConnection;
import rcms.utilities.swtemplate.db.data.template.TemplateSettingList;
import rcms.utilities.swtemplate.db.data.template.TemplateUnit;
import rcms.utilities.swtemplate.db.data.template.TemplateVariableParameter;
import rcms.utilities.swtemplate.db.data.template.resource.fm.TemplateFunctionManager;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqApplication;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqExecutive;

/**
 * A software template set for the partitions of {@link SampleHwcfg}: units RU, bu and FRLCrate, one
 * executive each, the RU application sending to the BU over I2O and each FRL controller talking to
 * the RU of its FED builder; all under one top function manager of role DAQ.
 */
public class SampleSWT {

	/**
	 * Creates the unit, its executive and one application. The role names the unit and prefixes
	 * the executive name ("RU" gives "RUExecutive"). Every application gets a fedBuilder property
	 * of ${fbId}. Both executive and application are added to set and to top, so unit must be
	 * called after setControlStructure.
	 */
	static TemplateXdaqApplication unit(SWTemplateSet set, TemplateGroup top, String role, String className, int lid, boolean endpoint) throws Exception {
		TemplateUnit unit = new TemplateUnit(role);
		TemplateXdaqExecutive ex = new TemplateXdaqExecutive();
		ex.setName(role + "Executive");
		ex.setPortNumber("${EXEC_PORT}");
		ex.setPathToExecutive("${XDAQ_ROOT}/bin/xdaq.exe");
		// The endpoint has an empty host. Only units created with endpoint true get one; the
		// FRLCrate unit has none because it takes part in no I2O connection.
		if (endpoint) ex.getEndpoints().add(new ConfigEndPoint("", "i2o", "40000", "atcp", "i2o"));
		unit.addResource(ex);
		TemplateXdaqApplication app = new TemplateXdaqApplication();
		app.setName(className);
		app.setClassName(className);
		app.setLid("" + lid);
		app.setModulePath("lib/libdaq.so");
		app.setXdaqPath("${XDAQ_ROOT}");
		app.getProperties().add(new ConfigProperty("fedBuilder", "string", "${fbId}"));
		ex.addApplication(app);
		set.addUnit(unit);
		top.addChildResource(ex);
		top.addChildResource(app);
		return app;
	}

	public static SWTemplateSet templateSet() throws Exception {
		SWTemplateSet set = new SWTemplateSet();
		set.getSetting().addVariable(new TemplateVariableParameter("EXEC_PORT", "1972", false));
		set.getSetting().addVariable(new TemplateVariableParameter("XDAQ_ROOT", "/opt/xdaq", false));
		set.getSetting().addVariable(new TemplateVariableParameter("JC_SOAP_PORT", "9999", false));
		TemplateFunctionManager fm = new TemplateFunctionManager();
		fm.setName("DAQFM");
		fm.setRole("DAQ");
		fm.setClassName("rcms.fm.app.DAQFM");
		fm.setQualifiedResourceType("rcms.fm.resource.qualifiedresource.FunctionManager");
		fm.setHost("${RCMS_HOST}");
		fm.setPortNumber("10000");
		fm.setSourceURL("http://${RCMS_HOST}:10000/fm.jar");
		TemplateGroup top = new TemplateGroup();
		top.setThisResource(fm);
		set.setControlStructure(top);

		TemplateXdaqApplication ru = unit(set, top, "RU", "evb::RU", 11, true);
		TemplateXdaqApplication bu = unit(set, top, "bu", "evb::BU", 12, true);
		// $CONNECTED_INSTANCES has no braces, unlike the other placeholders. DaqConfiguratorTest
		// expects it to become 0.
		ru.getProperties().add(new ConfigProperty("destinations", "string", "$CONNECTED_INSTANCES"));
		// The controller gets lid 20 and no I2O endpoint. Its slot property comes from ${geoSlot},
		// which DaqConfiguratorTest expects to read 2 for the second FRL.
		TemplateXdaqApplication frl = unit(set, top, "FRLCrate", "ferol::Controller", 20, false);
		frl.getProperties().add(new ConfigProperty("slot", "unsignedInt", "${geoSlot}"));
		// There is one I2O connection from RU to BU and one plain connection from FRL to RU.
		// DaqConfiguratorTest counts 1 + 2 config connections after expansion.
		set.getConnections().add(new TemplateI2OConnection(ru, bu, "GlobalRouter", Arrays.asList("i2o")));
		set.getConnections().add(new TemplateConnection(frl, ru, "GroupByFEDBuilderRouter"));
		set.getConfigProperties().add(new ConfigProperty("FED_VECTOR", "string", "${FED_VECTOR}"));
		return set;
	}

	public static TemplateSettingList setting(String name, String variable, String value) {
		TemplateSettingList setting = new TemplateSettingList(name);
		// The list holds exactly one variable, with its third argument false.
		setting.getTemplateVariableParameterList().getVariables().add(new TemplateVariableParameter(variable, value, false));
		return setting;
	}
}
