package jrun.ejb.metadata;

import java.util.HashSet;
import java.util.Set;

/** A bean clients call through its home and component interfaces, remote or local. */
public class ClientInvokableMetaData extends EJBMetaData {

    private String home;
    private String remote;
    private String localHome;
    private String local;

    public String getHome() { return home; }
    public void setHome(String h) { home = h; }
    public String getRemote() { return remote; }
    public void setRemote(String r) { remote = r; }
    public String getLocalHome() { return localHome; }
    public void setLocalHome(String h) { localHome = h; }
    public String getLocal() { return local; }
    public void setLocal(String l) { local = l; }

    /**
     * Both interfaces of a pair must be named; a home without its component interface counts as
     * unsupported. The same holds for the local pair.
     */
    public boolean isRemoteInterfacesSupported() { return home != null && remote != null; }
    public boolean isLocalInterfacesSupported() { return localHome != null && local != null; }

    /** The IIOP descriptors of the bean (none: the bean is reached over RMI). */
    public Set getEjbIORDescriptors() { return new HashSet(); }
}
