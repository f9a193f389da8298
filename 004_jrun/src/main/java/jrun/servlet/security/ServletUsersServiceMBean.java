package jrun.servlet.security;

import java.util.Iterator;

import solberel.kernel.ConfigurableServicePartitionMBean;

/**
 * This is the management interface that stores information about currently
 * authenticated sessions.
 */
public interface ServletUsersServiceMBean extends ConfigurableServicePartitionMBean {

	/**
	 * Returns the ServletUsers interface implementation.
	 */
	public ServletUsers getServletUsers();

	/**
	 * Returns an Iterator of authenticated users.
	 */
	public Iterator getAuthenticatedUsers();
}
