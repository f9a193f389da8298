/*
 * Tells the Router's connection loop to join a source and a destination only when both are XDAQ
 * applications under the same executive, so every application connects to the destinations that
 * run in its own executive and to no others.
 */
package rcms.utilities.daqconfigurator.configurator.router;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.eq.EquipmentSet;

/**
 * Connects a source instance to the destination instances of its own executive.
 */
public class SelfRouter extends Router {

	public SelfRouter(ResourceHash resources, EquipmentSet eqset, TIDService tidService) {
		super(resources, eqset, tidService);
	}

	protected boolean connects(Resource source, Resource destination) {
		// The executives are compared by reference, so the two applications must hold the very
		// same executive object, not merely an equal one.
		return source instanceof XdaqApplicationResource && destination instanceof XdaqApplicationResource
				&& ((XdaqApplicationResource) source).getXdaqExecutiveResourceParent() == ((XdaqApplicationResource) destination).getXdaqExecutiveResourceParent();
	}
}
