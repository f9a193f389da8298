/*
 * Edits only the common resource fields of a job control; a new one starts with its qualified type
 * filled in.
 */
package rcms.resourceservice.db.tools.guicomponents;

import rcms.resourceservice.db.resource.service.JobControlResource;

/**
 * Dialog to create or edit a Job Control.
 */
public class JDialogJobControl extends JDialogResource<JobControlResource> {

	private static final long serialVersionUID = 1L;
	private final JobControlResource _resource;

	public JDialogJobControl() {
		this(null);
	}

	public JDialogJobControl(JobControlResource resource) {
		super("Job Control", resource, "rcms.fm.resource.qualifiedresource.JobControl", true);
		_resource = resource;

		open();
	}

	protected JobControlResource make() throws Exception {
		// Editing builds a copy through the copy constructor, so the passed resource is left as it
		// was; after Cancel getJobControl returns null.
		JobControlResource r = common(_resource == null ? new JobControlResource() : new JobControlResource(_resource));

		return r;
	}

	public JobControlResource getJobControl() {
		return result();
	}
}
