package jrun.jms.adapter;

import java.lang.reflect.Method;

/**
 * Runs the outside broker inside the server (the adapter's AutoStart): loads the broker class
 * through the adapter's class loader, starts it on the adapter's host and port with its ini file,
 * tells the adapter, and waits until the broker is shut down.
 */
class SonicMQBrokerRunner implements Runnable {

    private final SonicMQAdapter adapter;
    private final boolean reflect;

    SonicMQBrokerRunner(SonicMQAdapter adapter, boolean reflect) {
        this.adapter = adapter;
        this.reflect = reflect;
    }

    public void run() {
        try {
            // Falls back to this class's own loader when the adapter has none.
            ClassLoader cl = adapter.getClassLoader() != null ? adapter.getClassLoader() : getClass().getClassLoader();
            Class brokerClass = Class.forName(SonicMQAdapter.BROKER_CLASS, true, cl);
            String[] args = {"-host", adapter.getHost(), "-port", adapter.getPort(), "-ini", adapter.getDefaultConfigFileName()};
            // Cast to Object, so the array goes in as the single constructor argument and is not
            // spread as varargs.
            Object broker = brokerClass.getConstructor(String[].class).newInstance((Object) args);
            brokerClass.getMethod("start").invoke(broker);
            // The adapter is told after start returns and before this thread blocks.
            adapter.setBrokerStarted();
            Method wait = brokerClass.getMethod("waitForShutdown");
            // Blocks until the broker shuts down, so this must run on a thread of its own.
            wait.invoke(broker);
        } catch (Throwable t) {
            adapter.logError("the broker did not start: " + t);
        }
    }
}
