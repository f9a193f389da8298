package rcms.utilities.daqconfigurator.configurator.router;

import rcms.resourceservice.db.resource.Resource;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.eq.EquipmentSet;

/**
 * Connects a source instance to the destination instances whose DAQ unit has the same value of the
 * attribute (e.g. "fbId": an FRL's application to the RU of its FED builder).
 */
public class GroupByAttributeRouter extends Router {

	private String _attribute;

	public GroupByAttributeRouter(ResourceHash resources, EquipmentSet eqset, TIDService tidService, String attribute) {
		super(resources, eqset, tidService);
		_attribute = attribute;
	}

	protected boolean connects(Resource source, Resource destination) {
		Object s = _resources.getUnitParameters(source).get(_attribute);
		Object d = _resources.getUnitParameters(destination).get(_attribute);
		// Values compare as text, so Integer 3 matches "3". A missing value on either side means
		// no connection.
		return s != null && d != null && s.toString().equals(d.toString());
	}
}
