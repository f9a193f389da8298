package rcms.resourceservice.db.resource.fm;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;

/**
 * A subsystem's run control, reached at its URI.
 */
public class SubsystemResource extends Resource {

	private static final long serialVersionUID = 1L;

	public SubsystemResource() {
	}

	/**
	 * Adds no fields, so the copy made by Resource is the whole copy.
	 */
	public SubsystemResource(SubsystemResource r) throws ResourceException {
		super(r);
	}
}
