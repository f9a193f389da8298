package jrun.jms.adapter;

import progress.message.tools.BrokerManager;

/**
 * The listener of the adapter's broker manager; as the adapter's scheduled work it connects the
 * manager to the broker the server started (trying again every two seconds until it answers).
 */
class SonicMQBrokerManager implements Runnable {

    private final SonicMQAdapter adapter;

    SonicMQBrokerManager(SonicMQAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        BrokerManager manager = adapter.getBrokerManager();
        // Without a manager, or when it is already connected, the run ends and no retry is
        // scheduled.
        if (manager == null || manager.isConnected()) {
            return;
        }
        try {
            synchronized (manager) {
                manager.connect();
            }
            adapter.logInfo("connected to the broker at " + adapter.getHost() + ":" + adapter.getPort());
        } catch (Exception e) {
            adapter.logInfo("the broker does not answer yet: " + e.getMessage());
            // There is no retry limit: it tries again every 2000 ms until connected or until the
            // manager is gone.
            adapter.scheduleRunnable(this, 2000);
        }
    }
}
