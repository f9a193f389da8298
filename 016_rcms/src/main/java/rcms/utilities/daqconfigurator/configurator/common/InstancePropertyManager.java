package rcms.utilities.daqconfigurator.configurator.common;

import java.util.List;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.config.ConfigConnection;
import rcms.resourceservice.db.resource.config.ConfigProperty;
import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;
import rcms.resourceservice.db.resource.xdaq.XdaqExecutiveResource;

/**
 * Replaces the instance placeholders in the property values of XDAQ applications once the
 * configuration's resources are made: $INSTANCE (the application's instance), $HOST_INDEX (the
 * position of its executive among the executives of its host) and $CONNECTED_INSTANCES (the
 * instances of the applications it connects to, comma separated).
 */
public class InstancePropertyManager {

	private static void replace(List<ConfigProperty> properties, String placeholder, String value) {
		for (ConfigProperty p : properties) {
			// Every occurrence is replaced and null values are skipped. Child properties are
			// walked at any depth.
			if (p.getValue() != null && p.getValue().contains(placeholder)) p.setValue(p.getValue().replace(placeholder, value));
			replace(p.getChildrenProperties(), placeholder, value);
		}
	}

	public static void replaceInstancePropertyGlobal(ResourceHash resources) {
		for (List<Resource> list : resources.values())
			for (Resource r : list)
				if (r instanceof XdaqApplicationResource)
					replace(r.getProperties(), "$INSTANCE", "" + ((XdaqApplicationResource) r).getInstance());
	}

	public static void replaceInstancePropertySameHost(List<XdaqExecutiveResource> executives) {
		// The index is the position in this list, so callers pass one host's executives in their
		// order; the third gets "2".
		for (int i = 0; i < executives.size(); i++)
			for (XdaqApplicationResource app : executives.get(i).getApplications()) replace(app.getProperties(), "$HOST_INDEX", "" + i);
	}

	public static void replaceInstancePropertyConnected(ResourceHash resources, List<ConfigConnection> connections) {
		for (List<Resource> list : resources.values())
			for (Resource r : list) {
				if (!(r instanceof XdaqApplicationResource)) continue;
				StringBuilder instances = new StringBuilder();
				for (ConfigConnection c : connections)
					if (c.getSourceResource() == r && c.getDestinationResource() instanceof XdaqApplicationResource) {
						if (instances.length() > 0) instances.append(",");
						instances.append(((XdaqApplicationResource) c.getDestinationResource()).getInstance());
					}
				// With no such connection the placeholder becomes the empty string.
				replace(r.getProperties(), "$CONNECTED_INSTANCES", instances.toString());
			}
	}
}
