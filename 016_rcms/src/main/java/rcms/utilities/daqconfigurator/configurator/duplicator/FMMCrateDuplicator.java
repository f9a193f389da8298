package rcms.utilities.daqconfigurator.configurator.duplicator;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.dp.DAQUnitIF;
import rcms.utilities.swtemplate.db.data.template.TemplateSetting;

/**
 * Duplicator of FMM crates: one application per template application and crate, whatever the
 * number of FMMs (sub units) in the crate, configured with the crate's parameters.
 */
public class FMMCrateDuplicator extends GenericDuplicator {

	public FMMCrateDuplicator(TemplateSetting setting, Hashtable<String, Integer> instanceCounters, TIDService tidService) {
		super(setting, instanceCounters, tidService);
	}

	@Override
	protected List<Map<String, Object>> applicationParameters(DAQUnitIF unit) {
		// Sub units are ignored, so lids, instances and TIDs advance once per crate, and ${name}
		// takes crate parameters only.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		result.add(unit.getParameters());
		return result;
	}
}
