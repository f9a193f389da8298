/*
 * Edits an executive's log level, log URL, executable path and Unix user on top of the common
 * fields; the default constructor opens it editable for a new executive.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;

/**
 * Dialog to create or edit a Xdaq Executive.
 */
public class JDialogXdaqExecutive extends JDialogResource<XdaqExecutiveResource> {

	private static final long serialVersionUID = 1L;
	private final XdaqExecutiveResource _resource;

	public JDialogXdaqExecutive() {
		this(null, true);
	}

	public JDialogXdaqExecutive(XdaqExecutiveResource resource, boolean editable) {
		super("Xdaq Executive", resource, "rcms.fm.resource.qualifiedresource.XdaqExecutive", editable);
		_resource = resource;
		field("Log level", resource == null ? "INFO" : resource.getLogLevel());
		field("Log URL", resource == null ? "" : resource.getLogURL());
		field("Path to executive", resource == null ? "" : resource.getPathToExecutive());
		field("Unix user", resource == null ? "" : resource.getUnixUser());
		open();
	}

	protected XdaqExecutiveResource make() throws Exception {
		// Editing copies the end points but not the applications, so the returned executive holds
		// no applications.
		XdaqExecutiveResource r = common(_resource == null ? new XdaqExecutiveResource() : new XdaqExecutiveResource(_resource));
		// A blank log level stores null, not the "INFO" a new executive starts with.
		r.setLogLevel(value("Log level"));
		r.setLogURL(value("Log URL"));
		r.setPathToExecutive(value("Path to executive"));
		r.setUnixUser(value("Unix user"));
		return r;
	}

	public XdaqExecutiveResource getXdaqExecutive() {
		return result();
	}
}
