package jrun.servlet.security;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jrun.servlet.WebApplication;

import solberel.kernel.ConfigurableServicePartition;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * The ServletUserService class keeps track of the authenticated user of each
 * session and of the contexts (i.e. the web apps) in which that user has been
 * logged in.
 */
public class ServletUsersService
	extends ConfigurableServicePartition
	implements ServletUsers {

	/**
	 * Maps a session id to a StoredUser: the set of web app names, with the user attached. add,
	 * get and remove lock on this map.
	 */
	public StoredUserMap storedUsers = new StoredUserMap(this);

	public void addUser(AuthenticatedUser user, String sessionId, WebApplication webApp) {
		if (Trace.websecurity)
			Trace.trace("Adding user to ServletUsers: " + user);

		// make sure there are not two authenticated users for the same session
		// id and add user to our list
		synchronized (storedUsers) {
			// One user per session id. A different name logs a warning, logs off the old user and
			// replaces the entry, which drops its web app names. The same name keeps the existing
			// user object.
			StoredUser storedUser = (StoredUser) storedUsers.get(sessionId);
			if (storedUser == null) {
				storedUser = new StoredUser(this, user);
				storedUsers.put(sessionId, storedUser);
			} else {
				// see if the user object is for same user as authenticated
				if (!user.getName().equals(storedUser.getUser().getName())) {
					if (getLogger().isWarningEnabled())
						getLogger().logWarning(RB.getString(this,
							"ServletUsers.TwoUsers",
							sessionId,
							storedUser.getUser().getName(),
							user.getName()));
					storedUser.getUser().logoff();
					storedUser = new StoredUser(this, user);
					storedUsers.put(sessionId, storedUser);
				}
			}

			// add the web app name to the stored user set
			storedUser.add(webApp.getName());
		}
	}

	/**
	 * Returns the AuthenticatedUser stored for the given session id, or null
	 * if there is none. The given web app is recorded for that user.
	 */
	public AuthenticatedUser getUser(String sessionId, WebApplication webApp) {
		StoredUser user = null;

		// A null session id returns null without locking. Otherwise the web app is recorded for
		// the user as a side effect.
		if (sessionId != null) {
			synchronized (storedUsers) {
				user = (StoredUser) storedUsers.get(sessionId);
				if (user != null) {
					String webAppJMXName = webApp.getName();
					if (!user.contains(webAppJMXName))
						user.add(webAppJMXName);
				}
			}
		}
		if (Trace.websecurity)
			Trace.trace("Found user " + user + " in session " + sessionId);

		return (user == null) ? null : user.getUser();
	}

	/**
	 * Removes the authenticated user with the given sessionId for all
	 * web apps.
	 */
	public void removeUser(String sessionId) {
		synchronized (storedUsers) {
			storedUsers.remove(sessionId);
		}
	}

	/**
	 * Removes the authenticated user with the given sessionId for the given
	 * web app.
	 */
	public void removeUser(String sessionId, WebApplication webApp) {
		synchronized (storedUsers) {
			String webAppJMXName = webApp.getName();
			StoredUser user = (StoredUser) storedUsers.get(sessionId);
			if (user != null) {
				user.remove(webAppJMXName);
				// The entry goes once the last web app is removed. removeUser re-enters the same
				// monitor, which Java allows.
				if (user.isEmpty()) {
					removeUser(sessionId);
				}
			}
		}
	}

	public boolean hasUsers() {
		return !storedUsers.isEmpty();
	}

	public Iterator getAuthenticatedUsers() {
		return storedUsers.iterator();
	}

	public ServletUsers getServletUsers() {
		return this;
	}

	/**
	 * The set itself holds web app names; the authenticated user is kept alongside them.
	 */
	static class StoredUser extends HashSet {
		private AuthenticatedUser user;
		private final ServletUsersService service;

		StoredUser(ServletUsersService service, AuthenticatedUser user) {
			this.service = service;
			this.user = user;
		}

		public AuthenticatedUser getUser() {
			return user;
		}
	}

	static class StoredUserMap extends HashMap {
		private final ServletUsersService service;

		public StoredUserMap(ServletUsersService service) {
			this.service = service;
		}

		/**
		 * Yields AuthenticatedUser objects, not StoredUser. remove deletes the whole session
		 * entry.
		 */
		public Iterator iterator() {
			return service.new StoredUserIterator(super.values().iterator());
		}
	}

	class StoredUserIterator implements Iterator {
	private Iterator iterator;

	public StoredUserIterator(Iterator iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		StoredUser user = (StoredUser) iterator.next();
		return user.getUser();
	}

	public void remove() {
		iterator.remove();
	}
}
}
