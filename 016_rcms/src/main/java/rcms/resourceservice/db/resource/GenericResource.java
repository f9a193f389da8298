package rcms.resourceservice.db.resource;

/**
 * A resource of no special kind, described by its type and properties (e.g. a configuration key).
 */
public class GenericResource extends Resource {

	private static final long serialVersionUID = 1L;

	public GenericResource() {
	}

	/**
	 * Properties are copied, while attributes are the same objects as in r.
	 */
	public GenericResource(GenericResource r) throws ResourceException {
		super(r);
	}
}
