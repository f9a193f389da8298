package jrun.j2ee.metadata.jrun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jrun.j2ee.metadata.EnvRefMetaData;

import solberel.xml.XMLMetaData;

/**
 * What the server's own descriptors add to a module's: the JNDI names that its resource and EJB
 * references stand for.
 */
public class ServerJ2EEMetaData extends XMLMetaData {

    private final List mappings = new ArrayList();

    /**
     * All four kinds go into one list, so getJndiName finds a name whatever kind of reference it
     * is.
     */
    public void addResourceRef(EnvRefMetaData r) { mappings.add(r); }
    public void addResourceEnvRef(EnvRefMetaData r) { mappings.add(r); }
    public void addEjbRef(EnvRefMetaData r) { mappings.add(r); }
    public void addEjbLocalRef(EnvRefMetaData r) { mappings.add(r); }

    /** The jndi-name given for the reference, or null. */
    public String getJndiName(String refName) {
        // The first match in the order added wins. The result is also null when the matching entry
        // has no jndi-name. A null refName throws once the list holds an entry.
        for (Iterator it = mappings.iterator(); it.hasNext();) {
            EnvRefMetaData r = (EnvRefMetaData) it.next();
            if (refName.equals(r.getName())) {
                return r.getJndiName();
            }
        }
        return null;
    }
}
