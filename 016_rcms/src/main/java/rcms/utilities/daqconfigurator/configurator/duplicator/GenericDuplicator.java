/*
 * Builds XDAQ executive and application resources for DAQ units from a template unit.
 * duplicateUnits calls duplicateUnit for each unit and merges the results. duplicateUnit makes one
 * executive per template executive on the unit's host. Inside it, each template application gets
 * one application per parameter map from applicationParameters, which subclasses may override.
 * Instance numbers come from the shared per-class counters and TIDs from the shared TIDService, so
 * both keep counting across units and calls.
 */
package rcms.utilities.daqconfigurator.configurator.duplicator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.ResourceException;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;
import rcms.utilities.daqconfigurator.configurator.DaqConfiguratorException;
import rcms.utilities.daqconfigurator.configurator.common.ResourceHash;
import rcms.utilities.daqconfigurator.configurator.common.TIDService;
import rcms.utilities.hwcfg.dp.DAQSubUnitIF;
import rcms.utilities.hwcfg.dp.DAQUnitIF;
import rcms.utilities.hwcfg.dp.DAQUnitWithHostName;
import rcms.utilities.swtemplate.db.data.template.TemplateSetting;
import rcms.utilities.swtemplate.db.data.template.TemplateUnit;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqApplication;
import rcms.utilities.swtemplate.db.data.template.resource.xdaq.TemplateXdaqExecutive;

/**
 * Makes, for a DAQ unit, one executive per template executive on the unit's host, and in it one
 * application per template application, or one per sub unit when the unit has sub units (e.g. one
 * per FRL of an FRL crate). ${name} in values takes the unit's (and sub unit's) parameter.
 */
public class GenericDuplicator extends Duplicator {

	public GenericDuplicator(TemplateSetting setting, Hashtable<String, Integer> instanceCounters, TIDService tidService) {
		super(setting, instanceCounters, tidService);
	}

	/** @return the parameters for each application of a template application on this unit */
	protected List<Map<String, Object>> applicationParameters(DAQUnitIF unit) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		if (unit instanceof DAQUnitWithHostName)
			for (DAQSubUnitIF sub : ((DAQUnitWithHostName) unit).getSubUnits()) {
				// Each sub unit gets a copy of the unit's parameters overlaid with its own, so a
				// sub-unit value wins on a name clash.
				Map<String, Object> p = new LinkedHashMap<String, Object>(unit.getParameters());
				p.putAll(sub.getParameters());
				result.add(p);
			}
		// A unit without sub units, or not of the host-name type, still gets one application with
		// the unit parameters alone.
		if (result.isEmpty()) result.add(unit.getParameters());
		return result;
	}

	public ResourceHash duplicateUnit(TemplateUnit templateUnit, DAQUnitIF unit) throws DaqConfiguratorException {
		ResourceHash result = new ResourceHash();
		Map<String, Object> unitParameters = new LinkedHashMap<String, Object>(unit.getParameters());
		// hostName is added so templates can use ${hostName}; it overwrites any unit parameter of
		// that name.
		unitParameters.put("hostName", unit.getHostName());
		try {
			for (TemplateResource tr : templateUnit.getResources()) {
				if (!(tr instanceof TemplateXdaqExecutive)) continue;
				TemplateXdaqExecutive te = (TemplateXdaqExecutive) tr;
				// The port may hold placeholders. For example, template port ${port}, unit
				// parameter port 40000 and host h1 give h1:40000, which is used in the executive
				// name and in every URI.
				String hostPort = unit.getHostName() + ":" + TemplateResource.replace(te.getPortNumber(), unitParameters);
				XdaqExecutiveResource ex = new XdaqExecutiveResource();
				ex.setName(te.getName() + "@" + hostPort);
				ex.setRole(te.getRole());
				// The executive itself is always addressed as lid 0.
				ex.setURI(new URI("http://" + hostPort + "/urn:xdaq-application:lid=0"));
				if (te.getQualifiedResourceType() != null) ex.setQualifiedResourceType(te.getQualifiedResourceType());
				ex.setPathToExecutive(te.getPathToExecutive());
				ex.setUnixUser(te.getUnixUser());
				ex.setPolicy(te.getPolicy());
				for (ConfigEndPoint e : te.getEndpoints()) {
					String host = TemplateResource.replace(e.getHostName(), unitParameters);
					// An end point whose host is null or empty after substitution falls back to
					// the unit's host.
					ex.getConfigEndpoints().add(new ConfigEndPoint(host == null || host.equals("") ? unit.getHostName() : host,
							e.getLogicalNetworkName(), TemplateResource.replace(e.getPortNumber(), unitParameters), e.getProtocol(), e.getService()));
				}
				ex.addProperties(copyProperties(te.getProperties()));
				replaceVariableProperty(ex.getProperties(), unitParameters);
				ex.addAttributes(copyAttributes(te.getAttributes()));
				// The executive is registered under its template with unitParameters, which later
				// lookups by resource return.
				result.addResource(te, ex, unitParameters);

				for (TemplateXdaqApplication ta : te.getApplications()) {
					// The lid is parsed once per template application and incremented per
					// parameter map. With lid 10 and three sub units, the URIs use lids 10, 11 and
					// 12 on the same executive. A non-numeric lid ends in the
					// NumberFormatException branch.
					int lid = Integer.parseInt(ta.getLid());
					for (Map<String, Object> parameters : applicationParameters(unit)) {
						XdaqApplicationResource app = new XdaqApplicationResource();
						app.setClassName(ta.getClassName());
						// Counters are per class across every unit, so the first application of a
						// class gets 0 and the next gets 1.
						app.setInstance(nextInstance(ta.getClassName()));
						app.setName(ta.getClassName() + "-" + app.getInstance());
						app.setRole(ta.getRole());
						app.setLid("" + lid);
						app.setURI(new URI("http://" + hostPort + "/urn:xdaq-application:lid=" + lid++));
						if (ta.getQualifiedResourceType() != null) app.setQualifiedResourceType(ta.getQualifiedResourceType());
						app.setModulePath(ta.getModulePath());
						app.setXdaqPath(ta.getXdaqPath());
						app.addProperties(copyProperties(ta.getProperties()));
						// These parameters come from applicationParameters, not unitParameters, so
						// application properties see hostName only if the unit defines it.
						replaceVariableProperty(app.getProperties(), parameters);
						app.addAttributes(copyAttributes(ta.getAttributes()));
						// TIDs are handed out in creation order, continuing across units.
						_tidService.assignTID(app);
						ex.addApplication(app);
						result.addResource(ta, app, parameters);
					}
				}
			}
		} catch (ResourceException e) {
			throw new DaqConfiguratorException("Cannot make the resources of unit " + templateUnit.getName() + " on " + unit.getHostName(), e);
		} catch (URISyntaxException e) {
			throw new DaqConfiguratorException("Cannot make the resources of unit " + templateUnit.getName() + " on " + unit.getHostName(), e);
		} catch (NumberFormatException e) {
			throw new DaqConfiguratorException("Non-numeric application lid in unit " + templateUnit.getName(), e);
		}
		return result;
	}

	public ResourceHash duplicateUnits(TemplateUnit templateUnit, List<? extends DAQUnitIF> units) throws DaqConfiguratorException {
		ResourceHash result = new ResourceHash();
		// addAll merges lists per template, so a template used on several units maps to all their
		// resources in unit order.
		for (DAQUnitIF unit : units) result.addAll(duplicateUnit(templateUnit, unit));
		return result;
	}
}
