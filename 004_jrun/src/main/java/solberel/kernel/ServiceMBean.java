package solberel.kernel;

/**
 * The management interface of every service: its name, its lifecycle and its status
 * (0 new or destroyed, 1 initialized, 2 starting, 3 running, 4 stopping, 5 stopped).
 */
public interface ServiceMBean {

    String getName();

    void setName(String name);

    void init() throws Exception;

    void start() throws Exception;

    void stop() throws Exception;

    void destroy() throws Exception;

    /**
     * Read by other services: the logger starts only handlers not already at 3.
     */
    int getStatus();
}
