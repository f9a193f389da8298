/*
 * Adds to the template resource an executive's port, path, Unix user, policy, network end points
 * and the applications it runs. addApplication links each application back to this executive and
 * to its unit. replaceVariables resolves the executive's own strings and end points but not its
 * applications, which need their own calls.
 */
package rcms.utilities.swtemplate.db.data.template.resource.xdaq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rcms.resourceservice.db.resource.config.ConfigEndPoint;
import rcms.utilities.swtemplate.db.data.template.SWTemplateDataException;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResource;
import rcms.utilities.swtemplate.db.data.template.resource.TemplateResourceException;

/**
 * The template of an XDAQ executive of a unit, made once per unit on the unit's host. An end point
 * with an empty host name gets the unit's host; ${name} in a host name takes the unit's parameter.
 */
public class TemplateXdaqExecutive extends TemplateResource {

	private static final long serialVersionUID = 1L;
	private String _portNumber;
	private String _pathToExecutive;
	private String _unixUser;
	private String _policy;
	private List<ConfigEndPoint> _endpoints = new ArrayList<ConfigEndPoint>();
	private List<TemplateXdaqApplication> _applications = new ArrayList<TemplateXdaqApplication>();

	public TemplateXdaqExecutive() {
	}

	/** copy with copies of the end points, sharing the applications */
	public TemplateXdaqExecutive(TemplateXdaqExecutive r) throws SWTemplateDataException, TemplateResourceException {
		super(r);
		_portNumber = r._portNumber;
		_pathToExecutive = r._pathToExecutive;
		_unixUser = r._unixUser;
		_policy = r._policy;
		for (ConfigEndPoint e : r._endpoints) _endpoints.add(new ConfigEndPoint(e));
		// An application changed through either executive's list is changed for both, while each
		// executive's end points can be resolved separately.
		_applications.addAll(r._applications);
	}

	public String getPortNumber() { return _portNumber; }
	public void setPortNumber(String portNumber) { _portNumber = portNumber; }
	public String getPathToExecutive() { return _pathToExecutive; }
	public void setPathToExecutive(String path) { _pathToExecutive = path; }
	public String getUnixUser() { return _unixUser; }
	public void setUnixUser(String unixUser) { _unixUser = unixUser; }
	public String getPolicy() { return _policy; }
	public void setPolicy(String policy) { _policy = policy; }
	public List<ConfigEndPoint> getEndpoints() { return _endpoints; }
	public List<TemplateXdaqApplication> getApplications() { return _applications; }

	/**
	 * The application takes the unit this executive has at the time of the call; if the executive
	 * joins a unit later, applications added before that keep the earlier unit, possibly null.
	 */
	public void addApplication(TemplateXdaqApplication app) {
		app.setExecutive(this);
		app.setUnit(getUnit());
		_applications.add(app);
	}

	@Override
	public void replaceVariables(Map<String, ?> variables) {
		super.replaceVariables(variables);
		_portNumber = replace(_portNumber, variables);
		_pathToExecutive = replace(_pathToExecutive, variables);
		_unixUser = replace(_unixUser, variables);
		_policy = replace(_policy, variables);
		// The end point list is rebuilt from new ConfigEndPoint objects that carry the resolved
		// host, network and port; protocol and service are kept as given.
		List<ConfigEndPoint> endpoints = new ArrayList<ConfigEndPoint>();
		for (ConfigEndPoint e : _endpoints)
			endpoints.add(new ConfigEndPoint(replace(e.getHostName(), variables), replace(e.getLogicalNetworkName(), variables),
					replace(e.getPortNumber(), variables), e.getProtocol(), e.getService()));
		_endpoints = endpoints;
	}
}
