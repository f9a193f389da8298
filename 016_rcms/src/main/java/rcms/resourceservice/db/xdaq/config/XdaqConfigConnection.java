/*
 * Extends the generic configuration connection with a destination end point. It passes the source
 * and destination resources to the parent constructor and keeps the destination end point for
 * getDestinationEndPoint.
 */
package rcms.resourceservice.db.xdaq.config;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;

/**
 * A connection between XDAQ applications over the given end points (I2O unicast).
 */
public class XdaqConfigConnection extends ConfigConnection {

	private static final long serialVersionUID = 1L;
	private ConfigEndPoint _destinationEndPoint;

	public XdaqConfigConnection(Resource source, ConfigEndPoint sourceEndPoint, Resource destination, ConfigEndPoint destinationEndPoint) {
		super(source, destination);
		_destinationEndPoint = destinationEndPoint;
	}

	public ConfigEndPoint getDestinationEndPoint() { return _destinationEndPoint; }
}
