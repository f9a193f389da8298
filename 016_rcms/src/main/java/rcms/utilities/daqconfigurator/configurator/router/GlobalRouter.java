/*
 * A router whose connects test returns true for every pair, without looking at either resource or
 * at their unit parameters.
 */
package rcms.utilities.daqconfigurator.configurator.router;

import rcms.resourceservice.db.resource.Resource;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.eq.EquipmentSet;

/**
 * Connects every source instance to every destination instance.
 */
public class GlobalRouter extends Router {

	public GlobalRouter(ResourceHash resources, EquipmentSet eqset, TIDService tidService) {
		super(resources, eqset, tidService);
	}

	protected boolean connects(Resource source, Resource destination) {
		// No condition is checked, so each pair offered is accepted.
		return true;
	}
}
