/*
 * Management interface of one server, adding its root directory to the common service attributes.
 */
package solberel.kernel;

public interface JRunServerMBean extends ServiceMBean {
    String getServerRootDirectory();
}
