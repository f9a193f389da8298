/*
 * Edits an application's class, instance, lid and paths on top of the common fields; with editable
 * false the fields are read-only, yet OK still returns a copy.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;

/**
 * Dialog to create or edit a Xdaq Application.
 */
public class JDialogXdaqApplication extends JDialogResource<XdaqApplicationResource> {

	private static final long serialVersionUID = 1L;
	private final XdaqApplicationResource _resource;

	public JDialogXdaqApplication() {
		this(null, true);
	}

	public JDialogXdaqApplication(XdaqApplicationResource resource, boolean editable) {
		super("Xdaq Application", resource, "rcms.fm.resource.qualifiedresource.XdaqApplication", editable);
		_resource = resource;
		field("Class name", resource == null ? "" : resource.getClassName());
		field("Instance", resource == null ? "0" : resource.getInstance());
		field("Lid", resource == null ? "" : resource.getLid());
		field("Module path", resource == null ? "" : resource.getModulePath());
		field("Xdaq path", resource == null ? "" : resource.getXdaqPath());
		open();
	}

	protected XdaqApplicationResource make() throws Exception {
		// The copy constructor does not carry the executive parent over, so the result is
		// detached.
		XdaqApplicationResource r = common(_resource == null ? new XdaqApplicationResource() : new XdaqApplicationResource(_resource));
		r.setClassName(value("Class name"));
		// Text such as "two" makes Integer.valueOf throw NumberFormatException, shown by the OK
		// handler with the dialog kept open.
		r.setInstance(value("Instance") == null ? null : Integer.valueOf(value("Instance")));
		r.setLid(value("Lid"));
		// Blank paths become "" rather than null, matching a new resource's defaults.
		r.setModulePath(value("Module path") == null ? "" : value("Module path"));
		r.setXdaqPath(value("Xdaq path") == null ? "" : value("Xdaq path"));
		return r;
	}

	public XdaqApplicationResource getXdaqApplication() {
		return result();
	}
}
