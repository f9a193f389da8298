/*
 * Holds jrun-web.xml session settings: cookie use, which defaults to true, and a replication
 * config that stays null until set, plus a link back to its owning JRunWebAppMetaData.
 */
package jrun.servlet.metadata.jrunweb;

import solberel.xml.XMLMetaData;

/** The session-config of jrun-web.xml: cookie use, and session replication. */
public class SessionConfigMetaData extends XMLMetaData {

    /**
     * Set only through setParent, which, unlike setParent in VirtualMappingMetaData, does not add
     * this object to the parent.
     */
    private JRunWebAppMetaData parent;
    private boolean cookieActive = true;
    private ReplicationConfigMetaData replicationConfig;

    public void setParent(JRunWebAppMetaData parent) {
        this.parent = parent;
    }

    public JRunWebAppMetaData getParent() {
        return parent;
    }

    public boolean isCookieActive() {
        return cookieActive;
    }

    public void setCookieActive(boolean active) {
        cookieActive = active;
    }

    public ReplicationConfigMetaData getReplicationConfig() {
        return replicationConfig;
    }

    public void setReplicationConfig(ReplicationConfigMetaData config) {
        replicationConfig = config;
    }
}
