/*
 * Edits the common fields of a subsystem; a new one starts with the subsystem qualified type
 * filled in.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.fm.SubsystemResource;

/**
 * Dialog to create or edit a Sub System.
 */
public class JDialogSubSystem extends JDialogResource<SubsystemResource> {

	private static final long serialVersionUID = 1L;
	private final SubsystemResource _resource;

	public JDialogSubSystem() {
		this(null);
	}

	public JDialogSubSystem(SubsystemResource resource) {
		super("Sub System", resource, "rcms.fm.resource.qualifiedresource.Subsystem", true);
		// Must precede open(): open() blocks until the dialog closes, and make(), run by OK
		// meanwhile, reads this field to choose between a new subsystem and a copy.
		_resource = resource;

		open();
	}

	protected SubsystemResource make() throws Exception {
		SubsystemResource r = common(_resource == null ? new SubsystemResource() : new SubsystemResource(_resource));

		return r;
	}

	public SubsystemResource getSubsystem() {
		return result();
	}
}
