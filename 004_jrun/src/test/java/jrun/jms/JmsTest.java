/*
 * Runs the server's built-in JMS provider from a server booted once per class. The factory, queue
 * and topic are looked up once and shared, while each test gets a freshly started connection.
 * After each test the queue is drained and the connection closed, so leftover messages cannot
 * reach the next test's receives. sendAllKinds and checkAllKinds form a pair: five messages in a
 * fixed order, which the checks index by position.
 */
package jrun.jms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jrun.TestServer;
import jrun.jms.core.message.MessageImpl;
import jrun.jms.wrapper.enterprise.JRunSessionWrapper;
import jrun.jms.wrapper.enterprise.MessageConsumerWrapper;
import jrun.jms.wrapper.enterprise.SessionWrapper;

/** The server's own JMS, from the server's start: factories and destinations from JNDI. */
class JmsTest {

    static TestServer server;
    static ConnectionFactory factory;
    static Queue queue;
    static Topic topic;
    Connection connection;

    @BeforeAll
    static void start() throws Exception {
        server = TestServer.start();
        InitialContext ctx = new InitialContext();
        // This one factory serves both the queue and the topic tests through the generic
        // Connection interface.
        factory = (ConnectionFactory) ctx.lookup("jms_provider/QueueConnectionFactory");
        queue = (Queue) ctx.lookup("jms_provider/SampleQueue");
        topic = (Topic) ctx.lookup("jms_provider/SampleTopic");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @BeforeEach
    void connect() throws Exception {
        connection = factory.createConnection();
        // The connection is started before any consumer exists; a stopped connection delivers
        // nothing to receive or to listeners.
        connection.start();
    }

    @AfterEach
    void close() throws Exception {
        // leave the queue empty for the next test
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer c = s.createConsumer(queue);
        // receiveNoWait returns null once nothing is immediately available, which ends the loop.
        while (c.receiveNoWait() != null) {
        }
        connection.close();
    }

    private static void sendAllKinds(Session s, MessageProducer p) throws Exception {
        p.send(s.createTextMessage("hello"));
        MapMessage map = s.createMapMessage();
        map.setString("name", "jrun");
        map.setInt("count", 3);
        map.setBytes("raw", new byte[] {1, 2});
        p.send(map);
        BytesMessage bytes = s.createBytesMessage();
        bytes.writeInt(42);
        bytes.writeUTF("bytes");
        p.send(bytes);
        StreamMessage stream = s.createStreamMessage();
        stream.writeLong(7L);
        // The number is written as a String, so checkAllKinds reads it back with readInt through
        // StreamMessage type conversion.
        stream.writeString("12");
        stream.writeBoolean(true);
        p.send(stream);
        HashMap<String, Integer> o = new HashMap<>();
        o.put("one", 1);
        p.send(s.createObjectMessage(o));
    }

    private static void checkAllKinds(List<Message> got) throws Exception {
        assertEquals(5, got.size());
        assertEquals("hello", ((TextMessage) got.get(0)).getText());
        MapMessage map = (MapMessage) got.get(1);
        assertEquals("jrun", map.getString("name"));
        assertEquals(3, map.getInt("count"));
        // The same int entry also reads back as the String "3" through MapMessage conversion.
        assertEquals("3", map.getString("count"));
        assertArrayEquals(new byte[] {1, 2}, map.getBytes("raw"));
        BytesMessage bytes = (BytesMessage) got.get(2);
        assertEquals(42, bytes.readInt());
        assertEquals("bytes", bytes.readUTF());
        StreamMessage stream = (StreamMessage) got.get(3);
        assertEquals(7L, stream.readLong());
        assertEquals(12, stream.readInt());
        assertTrue(stream.readBoolean());
        assertEquals(1, ((HashMap<?, ?>) ((ObjectMessage) got.get(4)).getObject()).get("one"));
        for (Message m : got) {
            assertNotNull(m.getJMSMessageID());
            // Every message must carry an ID and the queue as its destination, so this check fits
            // queue deliveries only.
            assertEquals(queue, m.getJMSDestination());
        }
    }

    @Test
    void aProducerSendsEveryKindOfMessageToAQueueAndAConsumerReceivesThemSynchronously() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        sendAllKinds(s, s.createProducer(queue));
        MessageConsumer c = s.createConsumer(queue);
        List<Message> got = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // receive returns null after 5 seconds without a message, and the casts in
            // checkAllKinds then fail the test.
            got.add(c.receive(5000));
        }
        checkAllKinds(got);
        assertNull(c.receiveNoWait());
    }

    @Test
    void aReceiveWithoutTimeoutWaitsForAMessageSentLater() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer c = s.createConsumer(queue);
        Session sender = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        Thread late = new Thread(() -> {
            try {
                // The 2.5-second delay makes the main thread already block in receive(0) before
                // anything is sent.
                Thread.sleep(2500);
                sender.createProducer(queue).send(sender.createTextMessage("late"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        late.start();
        // A timeout of zero blocks until a message arrives, so the test would hang if the send
        // never happened.
        Message m = c.receive(0);
        late.join();
        assertNotNull(m, "zero means no timeout");
        assertEquals("late", ((TextMessage) m).getText());
    }

    @Test
    void aReceivedBytesMessageIsForwardedWithItsBody() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        BytesMessage bytes = s.createBytesMessage();
        bytes.writeInt(42);
        MessageProducer p = s.createProducer(queue);
        p.send(bytes);
        MessageConsumer c = s.createConsumer(queue);
        // A message just received is sent again as is, and the copy that arrives keeps its 4-byte
        // body of one int.
        p.send(c.receive(5000));
        BytesMessage forwarded = (BytesMessage) c.receive(5000);
        assertEquals(4, forwarded.getBodyLength());
        assertEquals(42, forwarded.readInt());
        BytesMessage copy = (BytesMessage) ((MessageImpl) forwarded).clone();
        copy.setStringProperty("via", "copy");
        copy.writeInt(7);
        copy.reset();
        // The clone accepts writes although the received body was read; one more int after the
        // original makes 4 + 4 = 8 bytes once reset ends writing.
        assertEquals(8, copy.getBodyLength(), "the copy is writable and keeps the body");
    }

    @Test
    void aConsumerReceivesThroughAListener() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        List<Message> got = new ArrayList<>();
        CountDownLatch five = new CountDownLatch(5);
        // The listener runs on a provider thread; the latch's countDown and await order the list
        // additions before checkAllKinds reads them.
        s.createConsumer(queue).setMessageListener(m -> {
            got.add(m);
            five.countDown();
        });
        Session sender = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        sendAllKinds(sender, sender.createProducer(queue));
        // await returns false after 10 seconds, failing the test if fewer than five messages
        // arrived.
        assertTrue(five.await(10, TimeUnit.SECONDS));
        checkAllKinds(got);
    }

    @Test
    void aTopicDeliversToBothSubscribers() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer first = s.createConsumer(topic);
        CountDownLatch heard = new CountDownLatch(1);
        // A one-element array lets the lambda store a result; an exception is stored as text, so
        // the assertion shows it.
        String[] second = new String[1];
        Session other = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        other.createConsumer(topic).setMessageListener(m -> {
            try {
                second[0] = ((TextMessage) m).getText();
            } catch (Exception e) {
                second[0] = e.toString();
            }
            heard.countDown();
        });
        // Both subscribers exist before the publish, since a topic delivers only to consumers
        // present when a message is sent.
        s.createProducer(topic).send(s.createTextMessage("news"));
        assertEquals("news", ((TextMessage) first.receive(5000)).getText());
        assertTrue(heard.await(10, TimeUnit.SECONDS));
        assertEquals("news", second[0]);
    }

    @Test
    void aClosedSessionRefusesWork() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer c = s.createConsumer(queue);
        s.close();
        // javax.jms.IllegalStateException is written out in full to keep it apart from
        // java.lang.IllegalStateException.
        assertThrows(javax.jms.IllegalStateException.class, () -> s.createTextMessage("late"));
        assertThrows(javax.jms.IllegalStateException.class, () -> s.createProducer(queue));
        assertThrows(javax.jms.IllegalStateException.class, () -> c.receiveNoWait());
        assertThrows(javax.jms.IllegalStateException.class, () -> s.commit());
    }

    @Test
    void clientAcknowledgeKeepsMessagesUntilAcknowledgedAndRecoverRedeliversThem() throws Exception {
        Session s = connection.createSession(false, Session.CLIENT_ACKNOWLEDGE);
        s.createProducer(queue).send(s.createTextMessage("ack me"));
        MessageConsumer c = s.createConsumer(queue);
        Message m = c.receive(5000);
        assertFalse(m.getJMSRedelivered());
        // recover puts the unacknowledged message back, and it returns flagged as redelivered.
        s.recover();
        Message again = c.receive(5000);
        assertEquals("ack me", ((TextMessage) again).getText());
        assertTrue(again.getJMSRedelivered());
        again.acknowledge();
        // After acknowledge, a second recover has nothing to return.
        s.recover();
        assertNull(c.receiveNoWait());
    }

    @Test
    void autoAcknowledgeIsDoneOnReceipt() throws Exception {
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createProducer(queue).send(s.createTextMessage("once"));
        MessageConsumer c = s.createConsumer(queue);
        assertNotNull(c.receive(5000));
        // Under AUTO_ACKNOWLEDGE the receipt already acknowledged the message, so recover brings
        // nothing back.
        s.recover();
        assertNull(c.receiveNoWait());
    }

    @Test
    void aTransactedSessionSendsOnCommitAndRollbackRedelivers() throws Exception {
        Session tx = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
        // A transacted session reports SESSION_TRANSACTED whatever acknowledge mode was passed.
        assertEquals(Session.SESSION_TRANSACTED, tx.getAcknowledgeMode());
        Session plain = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer watcher = plain.createConsumer(queue);
        tx.createProducer(queue).send(tx.createTextMessage("in a transaction"));
        assertNull(watcher.receiveNoWait(), "not sent before commit");
        tx.commit();
        // The watcher is closed so it cannot take the committed message ahead of c.
        watcher.close();
        MessageConsumer c = tx.createConsumer(queue);
        assertEquals("in a transaction", ((TextMessage) c.receive(5000)).getText());
        // Rollback undoes the receive, and the message returns flagged as redelivered; the commit
        // that follows consumes it for good.
        tx.rollback();
        Message again = c.receive(5000);
        assertTrue(again.getJMSRedelivered());
        tx.commit();
        assertNull(c.receiveNoWait());
        // commit is only allowed on a transacted session.
        assertThrows(javax.jms.IllegalStateException.class, () -> plain.commit());
    }

    @Test
    void anEnterpriseComponentsConsumerRefusesAListenerAndCommitsEachReceive() throws Exception {
        Session tx = connection.createSession(true, Session.AUTO_ACKNOWLEDGE);
        // Wraps the transacted session, whose consumer, as checked below, refuses a listener and
        // commits each receive itself.
        JRunSessionWrapper wrapper = new JRunSessionWrapper(tx, SessionWrapper.CLIENT_EJB, true);
        MessageConsumerWrapper c = wrapper.createConsumer(queue);
        assertThrows(javax.jms.IllegalStateException.class, () -> c.setMessageListener(m -> { }));
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createProducer(queue).send(s.createTextMessage("for a bean"));
        assertEquals("for a bean", ((TextMessage) c.receive(5000)).getText());
        // Had the receive not been committed, this rollback would return the message and
        // receiveNoWait would find it.
        tx.rollback();
        assertNull(c.receiveNoWait(), "the wrapper committed the receive");
        assertEquals(queue, c.getQueue());
        c.close();
        // A closed wrapper consumer refuses further receives.
        assertThrows(javax.jms.IllegalStateException.class, () -> c.receive());
        wrapper.close();
    }
}
