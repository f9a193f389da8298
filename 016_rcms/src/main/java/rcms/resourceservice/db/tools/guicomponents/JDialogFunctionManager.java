/*
 * Edits a function manager's class name, source URL and URL on top of the fields common to every
 * resource, and hands the result out through getFunctionManager.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.fm.FunctionManagerResource;

/**
 * Dialog to create or edit a Function Manager.
 */
public class JDialogFunctionManager extends JDialogResource<FunctionManagerResource> {

	private static final long serialVersionUID = 1L;
	private final FunctionManagerResource _resource;

	public JDialogFunctionManager() {
		this(null);
	}

	public JDialogFunctionManager(FunctionManagerResource resource) {
		super("Function Manager", resource, "rcms.fm.resource.qualifiedresource.FunctionManager", true);
		// Must be set before open(), which blocks until the dialog closes; OK runs make() in the
		// meantime, and make() reads this field.
		_resource = resource;
		field("Class name", resource == null ? "" : resource.getClassName());
		field("Source URL", resource == null || resource.getSourceURL() == null ? "" : resource.getSourceURL());
		field("URL", resource == null || resource.getURL() == null ? "" : resource.getURL());
		open();
	}

	protected FunctionManagerResource make() throws Exception {
		FunctionManagerResource r = common(_resource == null ? new FunctionManagerResource() : new FunctionManagerResource(_resource));
		r.setClassName(value("Class name"));
		// A blank field gives null, while text that is not a valid URL throws
		// MalformedURLException, which the OK handler shows as an error while the dialog stays
		// open.
		r.setSourceURL(value("Source URL") == null ? null : new java.net.URL(value("Source URL")));
		r.setURL(value("URL") == null ? null : new java.net.URL(value("URL")));
		return r;
	}

	public FunctionManagerResource getFunctionManager() {
		return result();
	}
}
