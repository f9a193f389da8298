/*
 * Stand-in for the outside message broker (progress.message.broker.Broker): runs an embedded
 * ActiveMQ broker, in memory, listening on -host/-port (the -ini file is not read).
 */
package progress.message.broker;

import java.util.HashMap;
import java.util.Map;

import org.apache.activemq.broker.BrokerService;

public class Broker {

    private static final Map running = new HashMap();

    private String host = "127.0.0.1";
    private String port = "2506";
    private BrokerService service;

    public Broker(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("-host".equals(args[i]) && args[i + 1] != null) {
                host = args[i + 1];
            } else if ("-port".equals(args[i]) && args[i + 1] != null) {
                port = args[i + 1];
            }
        }
    }

    /** The broker of this process listening at host:port, or null. */
    public static Broker find(String address) {
        synchronized (running) {
            return (Broker) running.get(address);
        }
    }

    public String getAddress() {
        return host + ":" + port;
    }

    public void start() throws Exception {
        service = new BrokerService();
        service.setBrokerName("broker-" + port);
        service.setPersistent(false);
        service.setUseJmx(false);
        service.setUseShutdownHook(false);
        service.addConnector("tcp://" + host + ":" + port);
        service.start();
        service.waitUntilStarted();
        synchronized (running) {
            running.put(getAddress(), this);
        }
    }

    public void waitForShutdown() {
        if (service != null) {
            service.waitUntilStopped();
        }
    }

    public void shutdown() throws Exception {
        synchronized (running) {
            running.remove(getAddress());
        }
        if (service != null) {
            service.stop();
            service.waitUntilStopped();
        }
    }
}
