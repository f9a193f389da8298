/*
 * Edits only the name, URI, qualified type and role common to every resource; the qualified type
 * starts empty for a new resource.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.GenericResource;

/**
 * Dialog to create or edit a Generic Resource.
 */
public class JDialogGenericResource extends JDialogResource<GenericResource> {

	private static final long serialVersionUID = 1L;
	private final GenericResource _resource;

	public JDialogGenericResource() {
		this(null);
	}

	public JDialogGenericResource(GenericResource resource) {
		super("Generic Resource", resource, "", true);
		// Assigned before open(), because open() blocks while the dialog is shown and OK calls
		// make(), which reads it.
		_resource = resource;

		open();
	}

	protected GenericResource make() throws Exception {
		GenericResource r = common(_resource == null ? new GenericResource() : new GenericResource(_resource));

		return r;
	}

	public GenericResource getGenericResource() {
		return result();
	}
}
