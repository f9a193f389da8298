/*
 * Boots the server "sonicmq" with a free broker port passed in jrun.sonicmq.port, then works
 * through the factories and destinations bound under jms_provider/. One test sends text and map
 * messages over the queue and fans one topic message out to two listeners on the same session.
 * Another looks a factory up from outside the JVM, and a third browses and then receives an object
 * message. Each test that opens a connection closes it in finally, so a failed assertion does not
 * leave it open.
 */
package jrun.jms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jrun.TestServer;
import jrun.naming.NamingClient;

/**
 * The server "sonicmq": the adapter starts the broker (the stand-in's embedded one) on a free port,
 * binds its factories and destinations under jms_provider/, and a client works through them.
 */
class SonicMQAdapterTest {

    static TestServer server;

    @BeforeAll
    static void start() throws Exception {
        // The port pair goes through startServer so it is set before the server boots.
        server = TestServer.startServer("sonicmq", "jrun.sonicmq.port", String.valueOf(TestServer.freePort()));
    }

    @AfterAll
    static void stop() {
        // stop reads only the name slots, so "" just fills the value slot and jrun.sonicmq.port is
        // cleared.
        server.stop("jrun.sonicmq.port", "");
    }

    @Test
    void theAdapterStartsTheBrokerAndAClientSendsAndReceivesThroughWhatItBound() throws Exception {
        InitialContext ctx = new InitialContext();
        QueueConnectionFactory qcf = (QueueConnectionFactory) ctx.lookup("jms_provider/QueueConnectionFactory");
        TopicConnectionFactory tcf = (TopicConnectionFactory) ctx.lookup("jms_provider/TopicConnectionFactory");
        Queue queue = (Queue) ctx.lookup("jms_provider/SampleQueue");
        Topic topic = (Topic) ctx.lookup("jms_provider/SampleTopic");
        assertEquals("SampleQueue", queue.getQueueName());

        Connection c = qcf.createQueueConnection();
        try {
            c.start();
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            s.createProducer(queue).send(s.createTextMessage("through the broker"));
            MapMessage map = s.createMapMessage();
            map.setInt("n", 5);
            s.createProducer(queue).send(map);
            MessageConsumer consumer = s.createConsumer(queue);
            assertEquals("through the broker", ((TextMessage) consumer.receive(10000)).getText());
            // Both messages come from the same session to one queue, so they are expected back in
            // send order: text first, then map.
            assertEquals(5, ((MapMessage) consumer.receive(10000)).getInt("n"));
        } finally {
            c.close();
        }

        Connection t = tcf.createTopicConnection();
        try {
            Session s = t.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Both listeners share one session, so a single publish must count the latch down
            // twice.
            CountDownLatch heard = new CountDownLatch(2);
            String[] texts = new String[2];
            for (int i = 0; i < 2; i++) {
                final int k = i;
                s.createConsumer(topic).setMessageListener(m -> {
                    try {
                        texts[k] = ((TextMessage) m).getText();
                    } catch (Exception e) {
                        texts[k] = e.toString();
                    }
                    heard.countDown();
                });
            }
            // The connection starts only after both listeners are registered and before the
            // publish, so neither subscriber misses the message.
            t.start();
            s.createProducer(topic).send(s.createTextMessage("to all"));
            assertTrue(heard.await(10, TimeUnit.SECONDS));
            assertEquals("to all", texts[0]);
            assertEquals("to all", texts[1]);
        } finally {
            t.close();
        }
    }

    @Test
    void aClientOutsideTheServerLooksUpTheFactories() throws Exception {
        String out = NamingClient.lookUpFromOutside("jms_provider/QueueConnectionFactory");
        // The check is a substring match on the text the lookup returns, so it passes only if that
        // factory's class name appears in it.
        assertTrue(out.contains("found progress.message.jclient.QueueConnectionFactory"), out);
    }

    @Test
    void anObjectMessageOfAJavaUtilObjectIsBrowsedAndReceived() throws Exception {
        InitialContext ctx = new InitialContext();
        Queue queue = (Queue) ctx.lookup("jms_provider/SampleQueue");
        Connection c = ((QueueConnectionFactory) ctx.lookup("jms_provider/QueueConnectionFactory")).createConnection();
        try {
            c.start();
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            HashMap<String, Integer> o = new HashMap<>();
            o.put("one", 1);
            s.createProducer(queue).send(s.createObjectMessage(o));
            Enumeration browsed = s.createBrowser(queue).getEnumeration();
            assertTrue(browsed.hasMoreElements());
            // Browsing leaves the message on the queue, and HashMap equality compares contents, so
            // the deserialized copy equals o.
            assertEquals(o, ((ObjectMessage) browsed.nextElement()).getObject());
            // The same message is then received, which shows the browse did not consume it.
            assertEquals(o, ((ObjectMessage) s.createConsumer(queue).receive(10000)).getObject());
        } finally {
            c.close();
        }
    }
}
