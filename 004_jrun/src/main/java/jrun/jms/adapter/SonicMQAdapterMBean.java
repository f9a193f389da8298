package jrun.jms.adapter;

/** The adapter of the outside broker: where it listens, and whether the server starts it. */
public interface SonicMQAdapterMBean extends JRunJMSAdapterMBean {

    String getHost();

    void setHost(String host);

    /**
     * Text, handed as is to the broker's -port argument.
     */
    String getPort();

    void setPort(String port);

    boolean getAutoStart();

    void setAutoStart(boolean autoStart);
}
