/*
 * Holds a directed pair of resources, source to destination, and renders it as "source ->
 * destination" using each resource's own toString.
 */
package rcms.resourceservice.db.resource.config;

import java.io.Serializable;

import rcms.resourceservice.db.resource.Resource;

/**
 * A connection from one resource of a configuration to another.
 */
public class ConfigConnection implements Serializable {

	private static final long serialVersionUID = 1L;
	private Resource _source;
	private Resource _destination;

	public ConfigConnection(Resource source, Resource destination) {
		_source = source;
		_destination = destination;
	}

	public Resource getSourceResource() { return _source; }
	public Resource getDestinationResource() { return _destination; }

	/**
	 * Unlike the constructor, which stores whatever it is given, both setters reject null with a
	 * ConfigException and keep the old resource.
	 */
	public void setSourceResource(Resource source) throws ConfigException {
		if (source == null) throw new ConfigException("A connection needs a source resource");
		_source = source;
	}

	public void setDestinationResource(Resource destination) throws ConfigException {
		if (destination == null) throw new ConfigException("A connection needs a destination resource");
		_destination = destination;
	}

	@Override
	public String toString() {
		// A null end prints as "null", e.g. "null -> fm1".
		return _source + " -> " + _destination;
	}
}
