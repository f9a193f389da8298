package solberel.kernel;

import javax.management.ObjectName;

/** A service that holds child services, registered under its name as their domain. */
public interface ConfigurableServicePartitionMBean extends ServiceMBean {

    /**
     * The deployer names children Parent:service=childName, using the partition's name as the
     * domain.
     */
    void addService(ServiceMBean service, ObjectName name) throws Exception;
}
