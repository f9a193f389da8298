package rcms.resourceservice.db.resource.xdaq;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;
import rcms.resourceservice.db.resource.config.ConfigEndPoint;

/**
 * An XDAQ executive: the process on a host and port (its URI http://host:port/urn:xdaq-application:lid=0)
 * that runs applications, with its network end points, its policy and how the job control starts it.
 * In a light configuration it carries its generated XDAQ XML as config file.
 */
public class XdaqExecutiveResource extends Resource {

	private static final long serialVersionUID = 1L;
	private List<XdaqApplicationResource> _applications = new ArrayList<XdaqApplicationResource>();
	private List<ConfigEndPoint> _endpoints = new ArrayList<ConfigEndPoint>();
	private String _policy;
	/**
	 * Default log level; the dialog prefills the same value for a new executive.
	 */
	private String _logLevel = "INFO";
	private String _logURL;
	private String _pathToExecutive;
	private String _unixUser;
	private String _configFile;

	public XdaqExecutiveResource() {
	}

	/** copy with copies of the end points, without applications */
	public XdaqExecutiveResource(XdaqExecutiveResource r) throws ResourceException {
		// Applications are not copied, because each one points back to a single parent executive.
		// Add them with setApplications or addApplication.
		super(r);
		// End points are copied one by one, so editing them leaves the original's alone; their
		// attributes stay shared.
		for (ConfigEndPoint e : r._endpoints) _endpoints.add(new ConfigEndPoint(e));
		_policy = r._policy;
		_logLevel = r._logLevel;
		_logURL = r._logURL;
		_pathToExecutive = r._pathToExecutive;
		_unixUser = r._unixUser;
		_configFile = r._configFile;
	}

	/**
	 * Live list: adding to it directly does not set the parent, while addApplication does.
	 */
	public List<XdaqApplicationResource> getApplications() { return _applications; }
	public XdaqApplicationResource getApplicationAt(int i) { return _applications.get(i); }
	public int getNumApplications() { return _applications.size(); }
	public List<ConfigEndPoint> getConfigEndpoints() { return _endpoints; }
	public String getPolicy() { return _policy; }
	public void setPolicy(String policy) { _policy = policy; }
	public String getLogLevel() { return _logLevel; }
	public void setLogLevel(String logLevel) { _logLevel = logLevel; }
	public String getLogURL() { return _logURL; }
	public void setLogURL(String logURL) { _logURL = logURL; }
	public String getPathToExecutive() { return _pathToExecutive; }
	public void setPathToExecutive(String pathToExecutive) { _pathToExecutive = pathToExecutive; }
	public String getUnixUser() { return _unixUser; }
	public void setUnixUser(String unixUser) { _unixUser = unixUser; }
	public String getConfigFile() { return _configFile; }
	public void setConfigFile(String configFile) { _configFile = configFile; }

	/** the applications, which are attached to this executive */
	public void setApplications(List<XdaqApplicationResource> applications) throws ResourceException {
		// Builds a new list and swaps it in only at the end, so a null entry throws and leaves the
		// old list in place. Applications before that entry have already had their parent set.
		List<XdaqApplicationResource> apps = new ArrayList<XdaqApplicationResource>();
		for (XdaqApplicationResource app : applications) {
			if (app == null) throw new ResourceException("Cannot add a null application to executive " + getName());
			app.setXdaqExecutiveResourceParent(this);
			apps.add(app);
		}
		_applications = apps;
	}

	/**
	 * Unlike setApplications, a null app fails here with a NullPointerException, not a
	 * ResourceException.
	 */
	public void addApplication(XdaqApplicationResource app) {
		app.setXdaqExecutiveResourceParent(this);
		_applications.add(app);
	}

	/** @return the port of the URI, -1 without */
	public int getPortNumber() { return getURI() == null ? -1 : getURI().getPort(); }

	/** @return the URN part of the URI, e.g. "/urn:xdaq-application:lid=0" */
	public String getURN() { return getURI() == null ? null : getURI().getPath(); }

	/** @return http://host:port of the executive, or null without URI */
	public URL getURL() {
		if (getURI() == null) return null;
		try {
			return new URL("http://" + getURI().getHost() + ":" + getURI().getPort());
		} catch (MalformedURLException e) {
			// A malformed URL is reported as null, the same as having no URI.
			return null;
		}
	}

	@Override
	public String toString() {
		// Without a name the URI identifies the executive, e.g. "Executive null" when neither is
		// set.
		return getName() != null ? getName() : "Executive " + getURI();
	}
}
