package jrun.jms.wrapper.enterprise;

import javax.jms.JMSException;

/**
 * A session handed to a J2EE component. Each receive of its consumers runs between
 * preMessageProcess and postMessageProcess (told whether the receive succeeded).
 * The client types say where the component runs: in an EJB or web container (4 and above) a
 * consumer may not have a message listener.
 */
public interface SessionWrapper {

    int CLIENT_APPLICATION = 1;
    int CLIENT_EJB = 4;
    int CLIENT_WEB = 5;

    void preMessageProcess() throws JMSException;

    /**
     * This is called after failed receives too, with success false.
     */
    void postMessageProcess(boolean success) throws JMSException;
}
