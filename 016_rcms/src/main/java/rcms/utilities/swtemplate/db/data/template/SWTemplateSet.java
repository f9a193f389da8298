package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqApplication;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqExecutive;

/**
 * A software template set: the setting (variables), the unit templates by DAQ unit role, the control
 * structure of function managers, the connections between template resources and the properties
 * of the configurations made from it.
 */
public class SWTemplateSet implements Serializable {

	/**
	 * The whole set is stored serialized. Changing its fields or this id affects reading sets that
	 * were stored earlier.
	 */
	private static final long serialVersionUID = 1L;
	private TemplateSetting _setting = new TemplateSetting();
	/**
	 * Units are keyed by name. Adding a unit whose name exists replaces it, and the replacement
	 * keeps the old unit's position.
	 */
	private Map<String, TemplateUnit> _units = new LinkedHashMap<String, TemplateUnit>();
	private TemplateGroup _controlStructure;
	private List<TemplateConnection> _connections = new ArrayList<TemplateConnection>();
	private List<ConfigProperty> _configProperties = new ArrayList<ConfigProperty>();

	public TemplateSetting getSetting() { return _setting; }
	public TemplateGroup getControlStructure() { return _controlStructure; }
	public void setControlStructure(TemplateGroup controlStructure) { _controlStructure = controlStructure; }
	public List<TemplateConnection> getConnections() { return _connections; }
	public List<ConfigProperty> getConfigProperties() { return _configProperties; }

	/** @return the template of the unit role, or null */
	public TemplateUnit getUnit(String role) { return _units.get(role); }

	public void addUnit(TemplateUnit unit) { _units.put(unit.getName(), unit); }

	/**
	 * Replaces ${name} in every template resource and configuration property by the setting's value
	 * of that variable (the first variable of a name wins).
	 */
	public void replaceVariablesFromSetting() throws SWTemplateDataException {
		Map<String, String> variables = new LinkedHashMap<String, String>();
		for (TemplateVariableParameter v : _setting.getVariables())
			if (!variables.containsKey(v.getName())) variables.put(v.getName(), v.getValue());
		for (TemplateUnit unit : _units.values())
			for (TemplateResource r : unit.getResources()) {
				r.replaceVariables(variables);
				// The applications of an xdaq executive are replaced here as well as the executive
				// itself.
				if (r instanceof TemplateXdaqExecutive)
					for (TemplateXdaqApplication app : ((TemplateXdaqExecutive) r).getApplications()) app.replaceVariables(variables);
			}
		// The control structure is handled after the units. A missing control structure throws
		// only after the unit resources have already been changed.
		replace(_controlStructure, variables);
		TemplateResource.replace(_configProperties, variables);
	}

	private static void replace(TemplateGroup group, Map<String, String> variables) throws SWTemplateDataException {
		// A null group throws at any depth, including a null child group.
		if (group == null) throw new SWTemplateDataException("The template set has no control structure");
		group.getThisResource().replaceVariables(variables);
		for (TemplateResource r : group.getChildrenResources())
			if (r.getUnit() == null) r.replaceVariables(variables);
		for (TemplateGroup g : group.getChildrenGroups()) replace(g, variables);
	}
}
