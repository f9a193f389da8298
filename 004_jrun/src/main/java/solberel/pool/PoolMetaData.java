/*
 * Holds one pool's settings as plain properties. Each starts at its Constants default, so an unset
 * setting keeps that value. Implementing Constants lets the defaults be named without a prefix.
 * Setters store values exactly as given.
 */
package solberel.pool;

import solberel.xml.XMLMetaData;

/**
 * The settings of a pool: its name, its size limits, how many objects it creates at start,
 * and the timeouts (in seconds) after which the skimmer retires idle objects and the
 * lifeguard takes back objects held too long.
 */
public class PoolMetaData extends XMLMetaData implements Constants {

    private String name;
    private int initialObjects = DEFAULT_INITIAL_OBJECTS;
    private int minimumSize = DEFAULT_MINIMUM_SIZE;
    /**
     * Defaults to Integer.MAX_VALUE, 2147483647, the largest int.
     */
    private int maximumSize = DEFAULT_MAXIMUM_SIZE;
    private boolean maximumSoft = DEFAULT_MAXIMUM_SOFT;
    /**
     * Counted in seconds. PoolSkimmerThread turns such a value into milliseconds, so the default
     * 420 becomes a 420000 ms sleep.
     */
    private int skimmerFrequency = DEFAULT_SKIMMER_FREQUENCY;
    private int shrinkBy = DEFAULT_SHRINK_BY;
    /**
     * Both timeouts are in seconds: by default 20 for the user timeout and 1200 for the object
     * timeout, which is 20 minutes.
     */
    private int userTimeout = DEFAULT_USER_TIMEOUT;
    private int objectTimeout = DEFAULT_OBJECT_TIMEOUT;
    private boolean disablePooling = DEFAULT_DISABLE_POOLING;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getInitialObjects() { return initialObjects; }
    public void setInitialObjects(int n) { initialObjects = n; }
    public int getMinimumSize() { return minimumSize; }
    public void setMinimumSize(int n) { minimumSize = n; }
    public int getMaximumSize() { return maximumSize; }
    public void setMaximumSize(int n) { maximumSize = n; }
    public boolean isMaximumSoft() { return maximumSoft; }
    public void setMaximumSoft(boolean b) { maximumSoft = b; }
    public int getSkimmerFrequency() { return skimmerFrequency; }
    public void setSkimmerFrequency(int seconds) { skimmerFrequency = seconds; }
    public int getShrinkBy() { return shrinkBy; }
    public void setShrinkBy(int n) { shrinkBy = n; }
    public int getUserTimeout() { return userTimeout; }
    public void setUserTimeout(int seconds) { userTimeout = seconds; }
    public int getObjectTimeout() { return objectTimeout; }
    public void setObjectTimeout(int seconds) { objectTimeout = seconds; }
    public boolean isDisablePooling() { return disablePooling; }
    public void setDisablePooling(boolean b) { disablePooling = b; }
}
