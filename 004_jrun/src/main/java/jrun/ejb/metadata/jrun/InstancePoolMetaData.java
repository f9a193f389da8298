/*
 * Holds instance-pool settings as a plain bean on XMLMetaData: a maximum size that defaults to 5,
 * a minimum that defaults to 1, and an enabled flag that starts false.
 */
package jrun.ejb.metadata.jrun;

import solberel.xml.XMLMetaData;

public class InstancePoolMetaData extends XMLMetaData {

    private int maximumSize = 5;
    private int minimumSize = 1;
    private boolean instancePoolEnabled;

    public int getMaxInstancePoolSize() {
        return maximumSize;
    }

    public int getMinInstancePoolSize() {
        return minimumSize;
    }

    /**
     * Values are stored unchecked, so a minimum above the maximum, or a negative size, is
     * accepted.
     */
    public void setMaxInstancePoolSize(int maximumSize) {
        this.maximumSize = maximumSize;
    }

    public void setMinInstancePoolSize(int minimumSize) {
        this.minimumSize = minimumSize;
    }

    public boolean isInstancePoolEnabled() {
        return instancePoolEnabled;
    }

    public void setInstancePoolEnabled(boolean instancePoolEnabled) {
        this.instancePoolEnabled = instancePoolEnabled;
    }
}
