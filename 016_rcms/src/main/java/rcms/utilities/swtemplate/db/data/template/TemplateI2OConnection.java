package rcms.utilities.swtemplate.db.data.template;

import java.util.ArrayList;
import java.util.List;

import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;

/**
 * A connection between XDAQ applications over the named logical networks of their executives'
 * end points.
 */
public class TemplateI2OConnection extends TemplateConnection {

	private static final long serialVersionUID = 1L;
	private List<String> _networks = new ArrayList<String>();

	public TemplateI2OConnection(TemplateResource source, TemplateResource destination, String routerType, List<String> networks) {
		super(source, destination, routerType);
		// The networks are copied into this connection's own list, so later changes to the
		// caller's list do not show here. A null list throws NullPointerException.
		_networks.addAll(networks);
	}

	public List<String> getNetworks() { return _networks; }
	public int getNumNetworks() { return _networks.size(); }
}
