package rcms.resourceservice.db.resource.service;

import rcms.resourceservice.db.resource.Resource;

/**
 * A service that XDAQ applications address like an application (class = name, instance) but that
 * runs outside the configuration's executives, at its URI.
 */
public class VirtualResource extends Resource {

	private static final long serialVersionUID = 1L;
	/**
	 * Integer rather than int, so the instance can stay unset (null).
	 */
	private Integer _instance;

	public Integer getInstance() { return _instance; }
	public void setInstance(Integer instance) { _instance = instance; }
}
