package solberel.kernel;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * A service with child services. A child is registered in the MBeanServer when added and
 * follows the partition's lifecycle: initialized and started with it (or at once, when added
 * to a partition already past that step), stopped and destroyed before it, in reverse order.
 */
public class ConfigurableServicePartition extends ServiceAdapter implements ConfigurableServicePartitionMBean {

    protected final List services = new ArrayList();

    public void addService(ServiceMBean service, ObjectName name) throws Exception {
        // Registration comes first, so a child that fails to register never joins the lifecycle.
        server.registerMBean(service, name);
        synchronized (services) {
            services.add(service);
        }
        // Status 1 to 3 means the partition is initialized. A child added while it is starting (2)
        // or started (3) is also started at once.
        if (status >= 1 && status <= 3) {
            service.init();
        }
        if (status == 2 || status == 3) {
            service.start();
        }
    }

    /**
     * Loops iterate over a snapshot, so children can be added during a lifecycle step. A child
     * added mid-step is handled by addService instead.
     */
    private ServiceMBean[] children() {
        synchronized (services) {
            return (ServiceMBean[]) services.toArray(new ServiceMBean[services.size()]);
        }
    }

    public void init() throws Exception {
        updateStatus(1);
        ServiceMBean[] s = children();
        for (int i = 0; i < s.length; i++) {
            s[i].init();
        }
    }

    public void start() throws Exception {
        // Status 2 is set before the loop, so children added while siblings start are started by
        // addService.
        updateStatus(2);
        ServiceMBean[] s = children();
        for (int i = 0; i < s.length; i++) {
            s[i].start();
        }
        updateStatus(3);
    }

    public void stop() throws Exception {
        updateStatus(4);
        ServiceMBean[] s = children();
        // Reverse order. Each failure is logged and the loop goes on, so one failing child never
        // leaves the others running, and status still reaches 5.
        for (int i = s.length - 1; i >= 0; i--) {
            try {
                s[i].stop();
            } catch (Exception e) {
                getLogger().logError(e);
            }
        }
        updateStatus(5);
    }

    public void destroy() throws Exception {
        ServiceMBean[] s = children();
        for (int i = s.length - 1; i >= 0; i--) {
            try {
                s[i].destroy();
            } catch (Exception e) {
                getLogger().logError(e);
            }
        }
        updateStatus(0);
    }
}
