package rcms.resourceservice.db.resource.service;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;

/**
 * The job control service of a host, which starts the XDAQ executives there.
 */
public class JobControlResource extends Resource {

	private static final long serialVersionUID = 1L;

	public JobControlResource() {
	}

	/**
	 * Adds no fields, so the copy made by Resource is the whole copy.
	 */
	public JobControlResource(JobControlResource r) throws ResourceException {
		super(r);
	}
}
