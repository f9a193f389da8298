/*
 * Every field is set once by a constructor, and each query returns one of them unchanged. Whether
 * the bean is a session is worked out from the key class rather than stored, while statelessness
 * is passed in by the caller.
 */
package jrun.ejb.portable;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/** The metadata a client gets from a home: its interfaces and key class. */
public class JRunEJBMetaData implements EJBMetaData, Serializable {

    private final EJBHome home;
    private final Class homeClass;
    private final Class remoteClass;
    private final Class keyClass;
    private final boolean stateless;

    public JRunEJBMetaData(EJBHome home, Class homeClass, Class remoteClass, Class keyClass) {
        // Callers that do not say otherwise get a bean that is not a stateless session.
        this(home, homeClass, remoteClass, keyClass, false);
    }

    public JRunEJBMetaData(EJBHome home, Class homeClass, Class remoteClass, Class keyClass, boolean stateless) {
        this.home = home;
        this.homeClass = homeClass;
        this.remoteClass = remoteClass;
        this.keyClass = keyClass;
        this.stateless = stateless;
    }

    public EJBHome getEJBHome() { return home; }
    public Class getHomeInterfaceClass() { return homeClass; }
    public Class getRemoteInterfaceClass() { return remoteClass; }
    public Class getPrimaryKeyClass() { return keyClass; }
    /**
     * A null key class is what marks a session, so a caller describing a session must pass null as
     * keyClass.
     */
    public boolean isSession() { return keyClass == null; }
    public boolean isStatelessSession() { return stateless; }
}
