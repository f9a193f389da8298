package rcms.resourceservice.db.resource.xdaq;

import java.net.URI;

import rcms.resourceservice.db.resource.Resource;
import rcms.resourceservice.db.resource.ResourceException;

/**
 * An XDAQ application run by an executive: class, instance, local id (lid), I2O target id (TID,
 * null until assigned), the modules to load and the XDAQ installation path. Its URI is
 * http://host:port/urn:xdaq-application:lid=N.
 */
public class XdaqApplicationResource extends Resource {

	private static final long serialVersionUID = 1L;
	private String _className;
	private Integer _instance;
	private String _lid;
	private Integer _tid;
	/**
	 * The paths default to "" rather than null; the dialog keeps this by storing "" for empty
	 * fields.
	 */
	private String _modulePath = "";
	private String _xdaqPath = "";
	private URI _parentFMURI;
	private XdaqExecutiveResource _parent;

	public XdaqApplicationResource() {
	}

	/** copy, not attached to an executive */
	public XdaqApplicationResource(XdaqApplicationResource r) throws ResourceException {
		// The parent executive is not copied, so the copy must be attached through setApplications
		// or addApplication.
		super(r);
		_className = r._className;
		_instance = r._instance;
		_lid = r._lid;
		_tid = r._tid;
		_modulePath = r._modulePath;
		_xdaqPath = r._xdaqPath;
		_parentFMURI = r._parentFMURI;
	}

	public String getClassName() { return _className; }
	public void setClassName(String className) { _className = className; }
	public Integer getInstance() { return _instance; }
	public void setInstance(Integer instance) { _instance = instance; }
	public String getLid() { return _lid; }
	public void setLid(String lid) { _lid = lid; }
	public Integer getTID() { return _tid; }
	public void setTID(Integer tid) { _tid = tid; }
	public String getModulePath() { return _modulePath; }
	public void setModulePath(String modulePath) { _modulePath = modulePath; }
	public String getXdaqPath() { return _xdaqPath; }
	public void setXdaqPath(String xdaqPath) { _xdaqPath = xdaqPath; }
	public void setParentFMURI(URI parentFMURI) { _parentFMURI = parentFMURI; }
	public XdaqExecutiveResource getXdaqExecutiveResourceParent() { return _parent; }
	/**
	 * Set by the executive in setApplications and addApplication.
	 */
	public void setXdaqExecutiveResourceParent(XdaqExecutiveResource parent) { _parent = parent; }

	/** @return the URN part of the URI, e.g. "/urn:xdaq-application:lid=12" */
	public String getURN() { return getURI() == null ? null : getURI().getPath(); }

	@Override
	public String toString() {
		// Falls back to class and instance when there is no name, e.g. "EVM-0".
		return getName() != null ? getName() : _className + "-" + _instance;
	}
}
