package rcms.utilities.daqconfigurator.configurator.duplicator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.config.ConfigAttribute;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.swtemplate.db.data.template.TemplateSetting;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;

/**
 * Base of the duplicators, which make the resources of a configuration from a software template's
 * unit templates, one set per DAQ unit. Application instances are counted per class over the whole
 * configuration.
 */
public abstract class Duplicator {

	protected TemplateSetting _setting;
	protected Hashtable<String, Integer> _instanceCounters;
	protected TIDService _tidService;

	protected Duplicator(TemplateSetting setting, Hashtable<String, Integer> instanceCounters, TIDService tidService) {
		_setting = setting;
		// The counters table is shared by the duplicators of a configuration, so instances go on
		// across units and duplicators.
		_instanceCounters = instanceCounters;
		_tidService = tidService;
	}

	/** @return the next instance of the application class */
	protected int nextInstance(String className) {
		Integer n = _instanceCounters.get(className);
		// The first instance of a class is 0, then 1, 2 and so on.
		n = n == null ? 0 : n + 1;
		_instanceCounters.put(className, n);
		return n;
	}

	public static List<ConfigProperty> copyProperties(List<ConfigProperty> properties) {
		List<ConfigProperty> copy = new ArrayList<ConfigProperty>();
		// Each resource gets its own list of new ConfigProperty objects made from the template's.
		for (ConfigProperty p : properties) copy.add(new ConfigProperty(p));
		return copy;
	}

	public static List<ConfigAttribute> copyAttributes(List<ConfigAttribute> attributes) {
		// The list is new, but the attributes in it are the same objects as the template's.
		return new ArrayList<ConfigAttribute>(attributes);
	}

	/** replaces ${name} in the property values by the value of the parameter name */
	public static void replaceVariableProperty(List<ConfigProperty> properties, Map<String, Object> parameters) {
		TemplateResource.replace(properties, parameters);
	}
}
