package rcms.utilities.swtemplate.db.data.template;

import java.io.Serializable;

import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;

/**
 * A connection between the instances of two template resources, made by the named router
 * ("GlobalRouter", "SelfRouter", "GroupByFEDBuilderRouter").
 */
public class TemplateConnection implements Serializable {

	/**
	 * This is serialized within SWTemplateSet. Shared references survive in one stream, so after
	 * reading, source and destination are still the set's own resource objects.
	 */
	private static final long serialVersionUID = 1L;
	private TemplateResource _source;
	private TemplateResource _destination;
	/**
	 * This is a plain string, and nothing here checks it against the router names.
	 */
	private String _routerType;

	public TemplateConnection(TemplateResource source, TemplateResource destination, String routerType) {
		_source = source;
		_destination = destination;
		_routerType = routerType;
	}

	public TemplateResource getSourceResource() { return _source; }
	public TemplateResource getDestinationResource() { return _destination; }
	public String getRouterType() { return _routerType; }
}
