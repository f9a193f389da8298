package rcms.utilities.hwcfg.eq;

/**
 * A class defining a Trigger 
 */
public class Trigger implements Comparable<Trigger> {
	
	private long _triggerId;
	private String _name;
	private Host _host;
	
	public Trigger( long triggerId, String name, Host host ){
		_triggerId = triggerId;
		_name = name;
		_host = host;
	}
	
	/**
	 * @return the internal ID of this Trigger
	 */
	public long getId(){
		return _triggerId;
	}
	
	/**
	 * @return the name of this Trigger
	 */
	public String getName(){
		return _name;
	}
	
	/**
	 * @return the host this Trigger is plugged into (if any)
	 */
	public Host getHost(){
		return _host;
	}
	
	/**
	 * @return the name of the host this Trigger is plugged into if any,
	 * use "" otherwise
	 */
	public String getHostName(){
		// A missing host gives "" rather than null, so callers can compare or print the name
		// without a null check.
		return _host==null?"":_host.getName();
	}
	
	@Override
	public String toString(){
		return "Trigger: "
		+ "ID=" + _triggerId
		+ ", name=" + _name
		+ ", host=" + _host;
	}
	
	/**
	 * Ordering uses only the internal id.
	 */
	@Override
	public int compareTo(Trigger o2) {
    	return (new Long(_triggerId)).compareTo(o2.getId());
	}
	
}
