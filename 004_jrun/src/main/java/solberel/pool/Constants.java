/*
 * Default pool settings, used as the starting values of PoolMetaData's fields; the skimmer
 * frequency and both timeouts count seconds.
 */
package solberel.pool;

/** Default settings of a pool. */
public interface Constants {
    int DEFAULT_INITIAL_OBJECTS = 1;
    int DEFAULT_MINIMUM_SIZE = 0;
    int DEFAULT_MAXIMUM_SIZE = Integer.MAX_VALUE;
    boolean DEFAULT_MAXIMUM_SOFT = true;
    int DEFAULT_SKIMMER_FREQUENCY = 420;
    int DEFAULT_SHRINK_BY = 5;
    int DEFAULT_USER_TIMEOUT = 20;
    int DEFAULT_OBJECT_TIMEOUT = 1200;
    boolean DEFAULT_DISABLE_POOLING = false;
}
