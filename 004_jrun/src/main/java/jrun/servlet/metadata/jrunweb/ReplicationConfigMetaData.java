/*
 * Holds a replication active flag, left null when unset, and a list of buddy names; the setters
 * store the given references and the getters return them unchanged.
 */
package jrun.servlet.metadata.jrunweb;

import java.util.List;

import solberel.xml.XMLMetaData;

public class ReplicationConfigMetaData extends XMLMetaData {

    private Boolean active;

    private List buddyNames;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public List getBuddyNames() {
        return buddyNames;
    }

    public void setBuddyNames(List buddyNames) {
        this.buddyNames = buddyNames;
    }

}
