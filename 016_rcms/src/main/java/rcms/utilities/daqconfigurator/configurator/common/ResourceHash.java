package rcms.utilities.daqconfigurator.configurator.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.Resource;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;

/**
 * The resources made from each template resource, in order, and the parameters of the DAQ unit each
 * was made for.
 */
public class ResourceHash extends LinkedHashMap<TemplateResource, List<Resource>> {

	/**
	 * Insertion order keeps the template resources in the order they were first added.
	 */
	private static final long serialVersionUID = 1L;
	private Map<Resource, Map<String, Object>> _unitParameters = new HashMap<Resource, Map<String, Object>>();

	public void addAll(ResourceHash other) {
		for (Map.Entry<TemplateResource, List<Resource>> e : other.entrySet()) {
			List<Resource> list = get(e.getKey());
			// An absent key takes the other hash's list object itself, so later additions here
			// also land in that list.
			if (list == null) put(e.getKey(), e.getValue());
			else list.addAll(e.getValue());
		}
		// Parameters of a resource already present are overwritten by the other's.
		_unitParameters.putAll(other._unitParameters);
	}

	public void addResource(TemplateResource template, Resource resource, Map<String, Object> unitParameters) {
		List<Resource> list = get(template);
		if (list == null) {
			list = new java.util.ArrayList<Resource>();
			put(template, list);
		}
		list.add(resource);
		_unitParameters.put(resource, unitParameters);
	}

	/** @return the parameters of the unit the resource was made for (empty if none) */
	public Map<String, Object> getUnitParameters(Resource resource) {
		Map<String, Object> p = _unitParameters.get(resource);
		// A missing entry gives a fresh empty map; changes to it are not kept.
		return p == null ? new HashMap<String, Object>() : p;
	}
}
