/*
 * Adds the class name, local id, module and XDAQ paths of an XDAQ application to the template
 * resource, plus a back reference to its executive. Copying and variable replacement go through
 * the base class first, then cover these string fields.
 */
package rcms.utilities.swtemplate.db.data.template.resource.xdaq;

import java.util.Map;

import rcms.utilities.swtemplate.db.data.template.SWTemplateDataException;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResourceException;

/**
 * The template of an XDAQ application of a template executive. On a unit with sub units (e.g. the
 * FRLs of an FRL crate) one application is made per sub unit, with local ids lid, lid+1, ...
 */
public class TemplateXdaqApplication extends TemplateResource {

	private static final long serialVersionUID = 1L;
	private String _className;
	private String _lid;
	/**
	 * The paths start as empty strings rather than null, so replace returns them unchanged until
	 * they are set.
	 */
	private String _modulePath = "";
	private String _xdaqPath = "";
	/**
	 * Set by TemplateXdaqExecutive.addApplication; a copy keeps pointing at the same executive.
	 */
	private TemplateXdaqExecutive _executive;

	public TemplateXdaqApplication() {
	}

	public TemplateXdaqApplication(TemplateXdaqApplication r) throws SWTemplateDataException, TemplateResourceException {
		super(r);
		_className = r._className;
		_lid = r._lid;
		_modulePath = r._modulePath;
		_xdaqPath = r._xdaqPath;
		_executive = r._executive;
	}

	public String getClassName() { return _className; }
	public void setClassName(String className) { _className = className; }
	public String getLid() { return _lid; }
	public void setLid(String lid) { _lid = lid; }
	public String getModulePath() { return _modulePath; }
	public void setModulePath(String modulePath) { _modulePath = modulePath; }
	public String getXdaqPath() { return _xdaqPath; }
	public void setXdaqPath(String xdaqPath) { _xdaqPath = xdaqPath; }
	public void setExecutive(TemplateXdaqExecutive executive) { _executive = executive; }

	@Override
	public void replaceVariables(Map<String, ?> variables) {
		super.replaceVariables(variables);
		_className = replace(_className, variables);
		// The local id is text, so it may itself hold a ${name} that is resolved here.
		_lid = replace(_lid, variables);
		_modulePath = replace(_modulePath, variables);
		_xdaqPath = replace(_xdaqPath, variables);
	}
}
