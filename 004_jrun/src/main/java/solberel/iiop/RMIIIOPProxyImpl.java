package solberel.iiop;

import solberel.rmi.RMIBroker;

/** The IIOP side of a bean's proxy: the broker it invokes and the proxy it stands for. */
public class RMIIIOPProxyImpl {

    private final RMIBroker broker;
    /**
     * Stays null until setProxy is called.
     */
    private Object proxy;

    public RMIIIOPProxyImpl(RMIBroker broker) {
        this.broker = broker;
    }

    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }

    public Object getProxy() {
        return proxy;
    }
}
