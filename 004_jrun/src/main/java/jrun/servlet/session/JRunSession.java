package jrun.servlet.session;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

import solberel.scheduler.WorkerThread;
import solberel.util.RB;

/**
 *
 * <p>This service is used to keep every two stateless server
 * requests "linked" together.  This session is serializable, so it
 * may be persisted, either by a distributed cache, or by JRun's
 * replication service.
 */
public final class JRunSession extends Hashtable implements HttpSession, java.io.Serializable
{
    /**
     * Set false only by invalidate(); afterwards every method that calls checkSessionValidity
     * throws IllegalStateException.
     */
    private boolean sessionValid;

    private String id;
    private long lastAccessTime;
    private long creationTime;
    private long inactiveMs;
    /**
     * Context and holder are transient, so a deserialized copy has neither until setContext and
     * setHolder are called.
     */
    private transient Session context;
    private transient SessionHolder holder;
    /**
     * Starts true so a new session counts as changed; any set or remove sets it again until
     * clearAttributeSet is called.
     */
    private boolean attributeSet = true;
    private boolean timedOut = false;

    public JRunSession(Session context, String id, SessionHolder holder)
    {
        this.id = id;
        this.context = context;
        this.holder = holder;

        creationTime = WorkerThread.currentTimeMillis();
        // Zero means never accessed; isNew relies on this until updateLastAccessTime stores a real
        // time.
        lastAccessTime = 0;
        sessionValid = true;
    }

    protected void setContext(Session context)
    {
        this.context = context;
    }

    protected void setHolder(SessionHolder holder)
    {
        this.holder = holder;
    }

    protected SessionHolder getHolder()
    {
        return holder;
    }


    /**
     * Overriding {@link HttpSession} interface.
     * {@inheritDoc}
     */
    public long getCreationTime() throws IllegalStateException
    {
        checkSessionValidity();
        return creationTime;
    }

    /**
     * Returns the maximum time interval, in seconds, that the servlet engine
     * will keep this session open between client accesses.
     * @see #getLastAccessedTime
     *
     * @return The number of seconds the session should continue between client accesses.
     */
    public int getMaxInactiveInterval()
    {
        checkSessionValidity();
        // The stored value is in milliseconds, so 1800000 ms is reported as 1800 seconds.
        return (int) inactiveMs / 1000;
    }

    /**
     * Specify for how long
     * a session may remain inactive before it is invalidated. If a negative
     * value is specified, the session will never expire.
     * @see #getLastAccessedTime
     * @param interval The number of seconds for which the session should continue between client accesses.
     */
    public void setMaxInactiveInterval(int interval)
    {
        checkSessionValidity();
        // Zero is stored as -1, the same as a negative interval, so the holder unschedules the
        // timeout and the session never expires. For example, 30 seconds becomes 30000 ms and is
        // passed on to the holder.
        if (interval == 0)
            inactiveMs = -1;
        else
            inactiveMs = 1000 * interval;
        // The holder, not the session, owns the timeout task, so every change of interval must
        // reach it.
        holder.reschedule(inactiveMs);
    }

    /**
     * Obtain a <tt>String</tt> representation of the unique identifier
     * for this session. The identifier is assigned by the servlet engine
     * and is implementation dependent.
     * @return the identifier assigned to this session
     */
    public String getId()
    {
        return id;
    }
    /**
     * Obtain the time when this session was last accessed.
     * The time is expressed as a <tt>long</tt> in milliseconds
     * since January 1, 1970, midnight. The time measurement
     * is made by the servlet engine that created this session,
     * not by the application that manages it.
     * @see #updateLastAccessTime
     * @return The time (in milliseconds) this session was last accessed.
     */
    public synchronized long getLastAccessedTime() throws IllegalStateException
    {
        checkSessionValidity();
        return lastAccessTime;
    }

    /**
     * Not implemented in this version of the specification.
     * This method returns null, and any values called on the
     * HttpSessionContext object returned will yield undefined results.
     * @return null
     */
    public HttpSessionContext getSessionContext()
    {
        return null;
    }

    /**
     * Obtain the object associated with the given name in this session.
     * If nothing was previously associated with the name, null is returned.
     * @param name the name of an object known to this session
     * @return the object associated with name (null if nothing is)
     * @exception IllegalStateException the method is being called on an
     * invalidated session
     */
    public Object getValue(String name) throws IllegalStateException
    {
        checkSessionValidity();
        return (Object)get(name);
    }

    /**
     * Obtain the object associated with the given name in this session
     * If nothing was previously associated with the name, null is returned.
     * @param name the name of an object known to this session
     * @return the object associated with name (null if nothing is associated with it)
     * @exception IllegalStateException the method is being called on an
     * invalidated session
     */
    public synchronized Object getAttribute(String name) throws IllegalStateException
    {
        checkSessionValidity();
        return (Object)get(name);
    }

    /**
     * Return an array containing the names of all objects associated with this session.
     * @return an array of <tt>String</tt> containing all the user-known objects
     * associated with this session
     * @exception IllegalStateException the method is being called on on invalidated session
     */
    public String[] getValueNames() throws IllegalStateException
    {
        checkSessionValidity();
        int i=0;
        String[] s = new String[size()];
        Enumeration e = keys();
        while (e.hasMoreElements())
        {
            s[i++] = new String((String)e.nextElement());
        }
        return s;
    }

    /**
     * Return an enumeration of the names of all objects associated with this session
     * @return an enumeration of <tt>String</tt> containing all the user-known objects
     * associated with this session
     * @exception IllegalStateException the method is being called on on invalidated session
     */
    public Enumeration getAttributeNames() throws IllegalStateException
    {
        checkSessionValidity();
        return (Enumeration) keys();
    }

    /**
     * Invalidate this session.
     *
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public void invalidate() throws IllegalStateException
    {
        checkSessionValidity();

        // take us out of the context
        context.invalidateSession(id);


        // unbind all objects associated with this session
        synchronized (this)
        {
            Enumeration e = keys();
            while (e.hasMoreElements())
            {
                String name = (String)e.nextElement();
                removeAttribute(name);
            }
        }

        // invalidate the session
        sessionValid = false;

        // Listeners are told the session is destroyed only after it is marked invalid and emptied.
        context.fireSessionDestroyedEvent(this);
    }

    /**
     * Test if this session is new.
     * A session is new until it has been accessed.
     * @return true if the session is new (hasn't been accessed yet), false otherwise
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public synchronized boolean isNew() throws IllegalStateException
    {
        checkSessionValidity();
        return (lastAccessTime == 0);
    }

    /**
     * Reports whether attributes changed since the last clearAttributeSet.
     */
    public synchronized boolean isAttributeSet()
    {
        return attributeSet;
    }

    public synchronized void clearAttributeSet()
    {
        attributeSet = false;
    }

    /**
     * Associate an object with the session.
     * @param name the name of the object to associate
     * @param value the object to associate with the name
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public void putValue(String name, Object value) throws IllegalStateException
    {
        checkSessionValidity();
        setAttribute(name, value);
    }

    /**
     * Associate an object with the session
     * @param name the name of the object to associate
     * @param value the object to associate with the name
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public synchronized void setAttribute(String name, Object value) throws IllegalStateException
    {
        checkSessionValidity();
        attributeSet = true;

        // A null value means removal: the name is unbound instead of stored.
        if (value != null)
        {
            Object oldValue;
            // The new value is stored before any event fires, so listeners already see it in the
            // session.
            oldValue = put(name, value);

            // fire event
            if (oldValue != null)
            {
                HttpSessionBindingEvent event = new HttpSessionBindingEvent(this, name, oldValue);

                // notify object of state change
                if (oldValue instanceof HttpSessionBindingListener)
                    ((HttpSessionBindingListener)oldValue).valueUnbound(event);

                // notify anyone mirroring changes to attributes
                fireAttributeReplaced(event);

            }
            if (value instanceof HttpSessionBindingListener)
                ((HttpSessionBindingListener)value).valueBound(new HttpSessionBindingEvent(this, name));
            // attributeAdded fires only when the name was previously unbound, and carries the new
            // value.
            if (oldValue == null)
            {
                HttpSessionBindingEvent event = new HttpSessionBindingEvent(this, name, value);
                fireAttributeAdded(event);
            }

        }
        else
            removeAttribute(name);
    }

    /**
     * Remove any object associated with the given name from this session
     * @param name the name of the object to unbind
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public void removeValue(String name) throws IllegalStateException
    {
        checkSessionValidity();
        removeAttribute(name);
    }

    /**
     * Remove any object associated with the given name from this session
     * @param name the name of the object to unbind
     * @exception IllegalStateException the method is being called on an invalidated session
     */
    public synchronized void removeAttribute(String name) throws IllegalStateException
    {
        checkSessionValidity();

        attributeSet = true;

        // If the name is unbound, value is null: no valueUnbound call is made, but
        // attributeRemoved is still fired.
        Object value = remove(name);

        HttpSessionBindingEvent event = new HttpSessionBindingEvent(this, name, value);


        if (value instanceof HttpSessionBindingListener)
            ((HttpSessionBindingListener)value).valueUnbound(event);

        // notify anyone mirroring changes to attributes
        fireAttributeRemoved(event);
    }

    /**
     * Marks whether this session is being invalidated because it timed out.
     *
     * @param timedOut true if the session timed out
     */
    public void setTimedOut(boolean timedOut)
    {
        this.timedOut = timedOut;
    }

    public boolean isTimedOut()
    {
        return timedOut;
    }

    /**
     * Unbind all objects associated with this session
     */
    protected synchronized void unbindAll()
    {
        Enumeration e = keys();
        while (e.hasMoreElements())
        {
            String name = (String)e.nextElement();
            removeAttribute(name);
        }
    }

    /**
     * Also forwards the time to the holder, which uses it for expiry and for the
     * most-recently-used order.
     */
    protected synchronized void updateLastAccessTime()
    {
        lastAccessTime = WorkerThread.currentTimeMillis();
        holder.setLastAccessTime(lastAccessTime);
    }

    private void checkSessionValidity() throws IllegalStateException
    {
        if (!isSessionValid())
            throw new IllegalStateException(RB.getString(this,"JRunSession.Invalid"));
    }

    public boolean isSessionValid()
    {
        return sessionValid;
    }

    /**
     * No validity check, so this still works after invalidation.
     */
    public javax.servlet.ServletContext getServletContext()
    {
        return context.getWebApplication().getServletContext();
    }

    /**
     * Attribute listeners are the web application's and are called in list order; a null list
     * means there are none.
     */
    protected void fireAttributeAdded(HttpSessionBindingEvent event)
    {
        Vector listeners = context.getWebApplication().getHttpSessionAttributeListeners();
        HttpSessionAttributeListener l;
        if (listeners != null)
        {
            for(int i=0; i < listeners.size(); i++)
            {
                l = (HttpSessionAttributeListener)listeners.elementAt(i);
                l.attributeAdded(event);
            }
        }
    }

    protected void fireAttributeRemoved(HttpSessionBindingEvent event)
    {
        Vector listeners = context.getWebApplication().getHttpSessionAttributeListeners();
        HttpSessionAttributeListener l;
        if (listeners != null)
        {
            for(int i=0; i < listeners.size(); i++)
            {
                l = (HttpSessionAttributeListener)listeners.elementAt(i);
                l.attributeRemoved(event);
            }
        }
    }

    protected void fireAttributeReplaced(HttpSessionBindingEvent event)
    {
        Vector listeners = context.getWebApplication().getHttpSessionAttributeListeners();
        HttpSessionAttributeListener l;
        if (listeners != null)
        {
            for(int i=0; i < listeners.size(); i++)
            {
                l = (HttpSessionAttributeListener)listeners.elementAt(i);
                l.attributeReplaced(event);
            }
        }
    }

    /**
     * The inherited Hashtable text lists the stored attributes after the id.
     */
    public String toString() {
        return "ID="+id+" "+ super.toString();
    }
}
