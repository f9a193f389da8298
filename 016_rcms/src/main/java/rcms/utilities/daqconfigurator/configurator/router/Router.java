package rcms.utilities.daqconfigurator.configurator.router;

import java.util.ArrayList;
import java.util.List;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.xdaq.config.XdaqConfigConnection;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.swtemplate.db.data.template.TemplateConnection;
import rcms.utilities.swtemplate.db.data.template.TemplateI2OConnection;

/**
 * Makes the connections of a template connection between the resources made from its source and
 * destination templates. A router decides which source instance connects to which destination
 * instance; an I2O connection joins two XDAQ applications once per network, over the end points
 * their executives have on that network.
 */
public abstract class Router {

	protected ResourceHash _resources;
	protected EquipmentSet _eqset;
	protected TIDService _tidService;

	protected Router(ResourceHash resources, EquipmentSet eqset, TIDService tidService) {
		_resources = resources;
		_eqset = eqset;
		_tidService = tidService;
	}

	/** @return whether the source instance is connected to the destination instance */
	protected abstract boolean connects(Resource source, Resource destination);

	/**
	 * Returns the first end point of the app's executive whose logical network name equals
	 * network. If there is none it throws, so one missing end point stops the whole
	 * createConnections call instead of skipping that pair.
	 */
	private static ConfigEndPoint endPoint(XdaqApplicationResource app, String network) throws RouterException {
		for (ConfigEndPoint e : app.getXdaqExecutiveResourceParent().getConfigEndpoints())
			if (network.equals(e.getLogicalNetworkName())) return e;
		throw new RouterException("The executive of " + app + " has no end point on network " + network);
	}

	/**
	 * Tries every source/destination pair in order: sources, then destinations, then networks. For
	 * example, 2 sources and 3 destinations that all connect, over an I2O connection with 2
	 * networks, give 12 connections.
	 */
	public List<ConfigConnection> createConnections(TemplateConnection connection) throws RouterException {
		List<ConfigConnection> result = new ArrayList<ConfigConnection>();
		List<Resource> sources = _resources.get(connection.getSourceResource());
		List<Resource> destinations = _resources.get(connection.getDestinationResource());
		// A side with no resources made gives no connections, not an error.
		if (sources == null || destinations == null) return result;
		for (Resource s : sources)
			for (Resource d : destinations) {
				// Identity test: an instance is never connected to itself, whatever connects()
				// says.
				if (s == d || !connects(s, d)) continue;
				if (connection instanceof TemplateI2OConnection) {
					// The type check runs only for pairs the router accepted.
					if (!(s instanceof XdaqApplicationResource) || !(d instanceof XdaqApplicationResource))
						throw new RouterException("An I2O connection joins XDAQ applications, not " + s + " and " + d);
					for (String network : ((TemplateI2OConnection) connection).getNetworks())
						result.add(new XdaqConfigConnection(s, endPoint((XdaqApplicationResource) s, network), d, endPoint((XdaqApplicationResource) d, network)));
				} else {
					result.add(new ConfigConnection(s, d));
				}
			}
		return result;
	}
}
