/*
 * Holds one node of a template's control structure tree: a function manager for the node itself, a
 * parent function manager, and ordered lists of child resources and child groups, so groups nest
 * by adding groups to groups. The setters and adders pass their argument through check first, so a
 * null is refused with SWTemplateDataException before any field or list changes. The getters hand
 * out the live lists, so entries added through them skip that check.
 */
package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.fm.TemplateFunctionManager;

/**
 * A group of the control structure of a software template: its function manager, the template
 * resources it controls and its child groups.
 */
public class TemplateGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	private TemplateFunctionManager _thisResource;
	private TemplateFunctionManager _parentResource;
	/**
	 * Both lists start empty and are never reassigned, so a fresh group reports 0 from each count.
	 */
	private List<TemplateResource> _childrenResources = new ArrayList<TemplateResource>();
	private List<TemplateGroup> _childrenGroups = new ArrayList<TemplateGroup>();

	public TemplateFunctionManager getThisResource() { return _thisResource; }
	public List<TemplateResource> getChildrenResources() { return _childrenResources; }
	public List<TemplateGroup> getChildrenGroups() { return _childrenGroups; }
	public int getNumChildrenResources() { return _childrenResources.size(); }
	public int getNumChildrenGroups() { return _childrenGroups.size(); }

	/**
	 * The message names the refused part; for example, what = "child group" gives "Cannot set a
	 * null child group in a template group".
	 */
	private static void check(Object o, String what) throws SWTemplateDataException {
		if (o == null) throw new SWTemplateDataException("Cannot set a null " + what + " in a template group");
	}

	public void setThisResource(TemplateFunctionManager fm) throws SWTemplateDataException {
		check(fm, "function manager");
		_thisResource = fm;
	}

	public void setParentResource(TemplateFunctionManager fm) throws SWTemplateDataException {
		check(fm, "parent function manager");
		_parentResource = fm;
	}

	public void addChildResource(TemplateResource resource) throws SWTemplateDataException {
		check(resource, "child resource");
		_childrenResources.add(resource);
	}

	public void addChildGroup(TemplateGroup group) throws SWTemplateDataException {
		check(group, "child group");
		_childrenGroups.add(group);
	}
}
