package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;

/**
 * The template of a DAQ unit role (e.g. "RU", "FRLCrate"): the executives (which hold their applications)
 * made for each unit of that role.
 */
public class TemplateUnit implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _name;
	private List<TemplateResource> _resources = new ArrayList<TemplateResource>();

	public TemplateUnit(String name) {
		_name = name;
	}

	public String getName() { return _name; }
	public List<TemplateResource> getResources() { return _resources; }

	public void addResource(TemplateResource resource) {
		// The back reference is set before the add, so every listed resource points to this unit.
		// Adding one resource to two units leaves it pointing to the last.
		resource.setUnit(this);
		_resources.add(resource);
	}
}
