/*
 * Keeps queues, topic subscriptions, durable subscriptions, client ids and temporary destinations
 * in maps under the broker's monitor, and registers itself by name in a static table on start.
 * send stores copies into one queue box or into each matching topic subscription. collect then
 * picks round-robin among started asynchronous consumers, and take hands each one a read-only copy
 * stamped with its client id. Listener calls are gathered while the monitor is held and run
 * afterwards on one daemon delivery thread, in submission order. Synchronous consumers pull with
 * receive, and redeliver puts messages back at the front of their boxes.
 */
package jrun.jms.core.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.InvalidClientIDException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import jrun.jms.core.client.JmsConnectionStubIfc;
import jrun.jms.core.client.JmsDestination;
import jrun.jms.core.client.JmsMessageListener;
import jrun.jms.core.message.MessageImpl;

/**
 * The message server of the server's JMS, kept in memory. A queue holds its messages until one
 * consumer takes each; a topic copies each message into every subscription (a durable one keeps
 * collecting while its subscriber is away). Messages for consumers with asynchronous delivery
 * are pushed to their session's listener by the broker's delivery thread; the others wait until
 * their consumer asks. All state is guarded by the broker's monitor, which is never held while a
 * session is called.
 */
public class JmsBroker {

    /**
     * A process-wide name table with its own lock, separate from each broker's monitor.
     */
    private static final Map brokers = new HashMap();

    /** The broker of the name running in this process, or null. */
    public static JmsBroker getBroker(String name) {
        synchronized (brokers) {
            return (JmsBroker) brokers.get(name);
        }
    }

    /** A queue or a topic subscription: the messages waiting for its consumer(s). */
    static final class Box {
        final JmsDestination destination;
        final LinkedList messages = new LinkedList();
        /** For a queue: its consumers; for a subscription: its one consumer (or none). */
        final List consumers = new ArrayList();
        /**
         * Round-robin cursor into consumers; collect advances it past the consumer it chose.
         */
        int next;
        /** For subscriptions. */
        final boolean noLocal;
        /**
         * Null for queues and non-durable subscriptions; otherwise the clientID/name key in
         * durables.
         */
        final String durableKey;
        /**
         * The connection that created the subscription; send compares it with the sender's
         * connection id when noLocal is set.
         */
        final String connectionId;

        Box(JmsDestination destination, boolean noLocal, String durableKey, String connectionId) {
            this.destination = destination;
            this.noLocal = noLocal;
            this.durableKey = durableKey;
            this.connectionId = connectionId;
        }
    }

    /** A consumer as the broker knows it. */
    static final class Consumer {
        final JmsServerSession session;
        final long clientId;
        final Box box;
        /**
         * Only async consumers get pushed messages; the others wait for receive.
         */
        boolean async;

        Consumer(JmsServerSession session, long clientId, Box box) {
            this.session = session;
            this.clientId = clientId;
            this.box = box;
        }
    }

    private final String name;
    /**
     * Maps a queue name to its Box. Topics below map a name only to its JmsDestination, since
     * topic messages live in the subscription boxes.
     */
    private final Map queues = new HashMap();
    private final Map topics = new HashMap();
    /** topic name → its subscriptions (Box). */
    private final Map subscriptions = new HashMap();
    /** clientID/name → the durable subscription (Box). */
    private final Map durables = new HashMap();
    private final Set clientIDs = new HashSet();
    /**
     * Temporary destinations still alive; consumers and sends on a temporary destination missing
     * here are refused.
     */
    private final Set temporaries = new HashSet();
    /**
     * The last assigned message id; the first send gets 1.
     */
    private long sequence;
    /**
     * One thread, so pushed messages reach listeners one at a time in the order they were queued.
     */
    private ExecutorService delivery;

    public JmsBroker(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        // start has to run before anything is pushed, since push hands every delivery to this
        // executor; the daemon thread does not keep the process alive.
        delivery = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "JMS delivery " + name);
            t.setDaemon(true);
            return t;
        });
        synchronized (brokers) {
            // A broker already registered under the same name is replaced in the table.
            brokers.put(name, this);
        }
    }

    public void stop() {
        synchronized (brokers) {
            brokers.remove(name);
        }
        if (delivery != null) {
            // shutdownNow drops the pushes not yet run and interrupts the one running.
            delivery.shutdownNow();
        }
    }

    public JmsConnectionStubIfc connect(String user, String password) {
        // Each call returns a new connection bound to this broker.
        return new JmsServerConnection(this);
    }

    /** Makes the queue or topic known (sending to an unknown name makes it too). */
    public synchronized void addDestination(JmsDestination d) {
        box(d);
    }

    public synchronized boolean removeDestination(JmsDestination d) {
        // Removing a queue discards its waiting messages with its box, and removing a topic drops
        // its subscription list; the result is true only when the name was known.
        if (d.isTopic()) {
            subscriptions.remove(d.getName());
            return topics.remove(d.getName()) != null;
        }
        return queues.remove(d.getName()) != null;
    }

    /** The number of messages waiting in a queue. */
    public synchronized int getQueueDepth(String queue) {
        Box b = (Box) queues.get(queue);
        return b == null ? 0 : b.messages.size();
    }

    private Box box(JmsDestination d) {
        // Creates the queue box, or the topic's subscription list, on first use. Topics return
        // null, which send uses to tell the two apart.
        if (d.isTopic()) {
            if (!topics.containsKey(d.getName())) {
                topics.put(d.getName(), d);
                subscriptions.put(d.getName(), new ArrayList());
            }
            return null;
        }
        Box b = (Box) queues.get(d.getName());
        if (b == null) {
            b = new Box(d, false, null, null);
            queues.put(d.getName(), b);
        }
        return b;
    }

    synchronized void claimClientID(String id) throws JMSException {
        // Set.add returns false for an id already held, so a second claim of the same id is
        // refused; null is refused as well.
        if (id == null || !clientIDs.add(id)) {
            throw new InvalidClientIDException("the client id " + id + " is in use");
        }
    }

    synchronized void releaseClientID(String id) {
        if (id != null) {
            clientIDs.remove(id);
        }
    }

    synchronized void addTemporary(JmsDestination d) {
        temporaries.add(d);
        box(d);
    }

    synchronized void removeTemporary(JmsDestination d) {
        temporaries.remove(d);
        // Already under the monitor, so the nested synchronized call re-enters it.
        removeDestination(d);
    }

    // ---- consumers ----

    synchronized Consumer addConsumer(JmsServerSession session, long clientId, JmsDestination d, boolean noLocal,
            String durableName) throws JMSException {
        // A temporary destination that was removed still reports isTemporaryDestination but is no
        // longer in temporaries.
        if (d.isTemporaryDestination() && !temporaries.contains(d)) {
            throw new InvalidDestinationException(d + " was deleted");
        }
        Box box;
        if (!d.isTopic()) {
            box = box(d);
        } else {
            box(d);
            String key = null;
            if (durableName != null) {
                String clientID = session.getConnection().getClientID();
                if (clientID == null) {
                    throw new javax.jms.IllegalStateException("a durable subscription needs the connection's client id");
                }
                // For example, client id "app" and name "orders" give the key "app/orders".
                key = clientID + "/" + durableName;
                Box old = (Box) durables.get(key);
                if (old != null && !old.consumers.isEmpty()) {
                    throw new JMSException("the durable subscription " + durableName + " is in use");
                }
                // An idle durable subscription is reused only for the same topic and noLocal.
                // Otherwise it is replaced, and its waiting messages are lost with the old box.
                if (old != null && old.destination.equals(d) && old.noLocal == noLocal) {
                    box = old;
                } else {
                    if (old != null) {
                        ((List) subscriptions.get(old.destination.getName())).remove(old);
                    }
                    box = new Box(d, noLocal, key, session.getConnection().getConnectionId());
                    durables.put(key, box);
                    ((List) subscriptions.get(d.getName())).add(box);
                }
            } else {
                // A non-durable subscription gets its own box that starts empty, so it sees only
                // messages sent after it exists.
                box = new Box(d, noLocal, null, session.getConnection().getConnectionId());
                ((List) subscriptions.get(d.getName())).add(box);
            }
        }
        Consumer c = new Consumer(session, clientId, box);
        box.consumers.add(c);
        return c;
    }

    synchronized void removeConsumer(Consumer c) {
        // A queue box outlives its consumers and keeps its messages. A non-durable subscription is
        // discarded with its consumer, while a durable one keeps collecting.
        c.box.consumers.remove(c);
        if (c.box.destination.isTopic() && c.box.durableKey == null) {
            List subs = (List) subscriptions.get(c.box.destination.getName());
            if (subs != null) {
                subs.remove(c.box);
            }
        }
    }

    synchronized void unsubscribe(String clientID, String durableName) throws JMSException {
        String key = clientID + "/" + durableName;
        Box box = (Box) durables.get(key);
        if (box == null) {
            throw new javax.jms.InvalidDestinationException("no durable subscription " + durableName);
        }
        // Only an idle subscription can be removed.
        if (!box.consumers.isEmpty()) {
            throw new JMSException("the durable subscription " + durableName + " is in use");
        }
        durables.remove(key);
        ((List) subscriptions.get(box.destination.getName())).remove(box);
    }

    // ---- messages ----

    /** Stores a copy of the message (one per subscription for a topic), then pushes what can go. */
    void send(MessageImpl message) throws JMSException {
        JmsDestination d = (JmsDestination) message.getJMSDestination();
        List pushes = new ArrayList();
        synchronized (this) {
            if (d.isTemporaryDestination() && !temporaries.contains(d)) {
                throw new InvalidDestinationException(d + " was deleted");
            }
            Box box = box(d);
            // The id is set on the caller's message before copying, so every stored copy carries
            // the same id.
            message.setId(++sequence);
            if (box != null) {
                box.messages.addLast(copy(message));
                collect(box, pushes);
            } else {
                for (Iterator it = ((List) subscriptions.get(d.getName())).iterator(); it.hasNext();) {
                    Box sub = (Box) it.next();
                    // noLocal subscriptions skip messages from their own connection; a null
                    // connection id on the subscription never matches.
                    if (sub.noLocal && sub.connectionId != null && sub.connectionId.equals(message.getConnectionId())) {
                        continue;
                    }
                    sub.messages.addLast(copy(message));
                    collect(sub, pushes);
                }
            }
        }
        // Listeners are handed to the delivery thread only after the monitor is released.
        push(pushes);
    }

    synchronized List browse(JmsDestination queue) {
        Box box = (Box) queues.get(queue.getName());
        List list = new ArrayList();
        if (box != null) {
            for (Iterator it = box.messages.iterator(); it.hasNext();) {
                MessageImpl m = (MessageImpl) it.next();
                // Expired messages are skipped here but left in the box; take discards them later.
                if (!expired(m)) {
                    MessageImpl c = copy(m);
                    // Browsed copies are read-only, and the box is left untouched.
                    c.setReadOnly(true);
                    list.add(c);
                }
            }
        }
        return list;
    }

    private static MessageImpl copy(MessageImpl m) {
        try {
            return (MessageImpl) m.clone();
        } catch (CloneNotSupportedException e) {
            // Clone failures become unchecked, so send, browse and take need no extra handling.
            throw new IllegalStateException(e.toString());
        }
    }

    private static boolean expired(MessageImpl m) {
        long e = m.getJMSExpiration();
        // 0 means the message never expires; otherwise the value is a time in milliseconds, and
        // 1000, for example, is long past.
        return e != 0 && e < System.currentTimeMillis();
    }

    /** The next live message of the box for the consumer, taken out (null when none). */
    private MessageImpl take(Consumer c) {
        while (!c.box.messages.isEmpty()) {
            // Expired messages are removed and dropped while looking for a live one.
            MessageImpl m = (MessageImpl) c.box.messages.removeFirst();
            if (expired(m)) {
                continue;
            }
            MessageImpl out = copy(m);
            // The copy is stamped with the consumer's id and made read-only; for a stream body,
            // readBody has already rewound it, so it reads from the first item.
            out.setClientId(c.clientId);
            out.setReadOnly(true);
            // The session is told of the stored message itself, not the copy handed out.
            c.session.delivered(c, m);
            return out;
        }
        return null;
    }

    /** Synchronous receipt. */
    synchronized MessageImpl receive(Consumer c) {
        // Never waits: it returns null when the session is stopped or no live message is left.
        return c.session.isStarted() ? take(c) : null;
    }

    /** Moves what can be pushed out of the box into the list (monitor held). */
    private void collect(Box box, List pushes) {
        // n is fixed at entry. The loop stops when the box empties or no consumer qualifies, and
        // the rest waits for a synchronous receive or a later push.
        int n = box.consumers.size();
        while (!box.messages.isEmpty() && n > 0) {
            Consumer target = null;
            for (int i = 0; i < n; i++) {
                // With three consumers and next = 1, the order tried is 1, 2, 0; if 2 qualifies
                // first, next becomes (1 + 1 + 1) % 3 = 0.
                Consumer c = (Consumer) box.consumers.get((box.next + i) % n);
                if (c.async && c.session.isStarted()) {
                    target = c;
                    box.next = (box.next + i + 1) % n;
                    break;
                }
            }
            if (target == null) {
                return;
            }
            MessageImpl m = take(target);
            if (m != null) {
                // Each entry pairs the session's listener with the copy; the call itself happens
                // later, in push.
                pushes.add(new Object[] {target.session.getListener(), m});
            }
        }
    }

    /** Pushes whatever the consumers of the session can take now (after a start or a recover). */
    void pushPending(JmsServerSession session) {
        List pushes = new ArrayList();
        synchronized (this) {
            for (Iterator it = session.getConsumers().iterator(); it.hasNext();) {
                // The whole box is collected, so consumers of other sessions sharing a queue can
                // be given messages here too.
                collect(((Consumer) it.next()).box, pushes);
            }
        }
        push(pushes);
    }

    /** Pushes what the consumers of the boxes can take now. */
    void pushBoxes(List boxes) {
        List pushes = new ArrayList();
        synchronized (this) {
            for (Iterator it = boxes.iterator(); it.hasNext();) {
                collect((Box) it.next(), pushes);
            }
        }
        push(pushes);
    }

    synchronized void setAsync(Consumer c, boolean async) {
        // Only flips the flag; waiting messages move when pushPending or pushBoxes runs.
        c.async = async;
    }

    /** Puts messages back at the front of their boxes, marked redelivered. */
    synchronized void redeliver(List entries) {
        // Walking backwards with addFirst keeps the original order: for entries a, b, b goes to
        // the front, then a before it, leaving a, b.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Object[] e = (Object[]) entries.get(i);
            Box box = ((Consumer) e[0]).box;
            MessageImpl m = (MessageImpl) e[1];
            m.setJMSRedelivered(true);
            // A non-durable subscription with no consumer left is never read, so the message is
            // dropped; it is still marked redelivered.
            if (box.destination.isTopic() && box.durableKey == null && box.consumers.isEmpty()) {
                continue;
            }
            // Nothing is pushed from here; the messages wait for the next collect or receive.
            box.messages.addFirst(m);
        }
    }

    private void push(List pushes) {
        for (Iterator it = pushes.iterator(); it.hasNext();) {
            final Object[] p = (Object[]) it.next();
            // The listener runs on the delivery thread, outside every lock taken in this class.
            delivery.execute(() -> ((JmsMessageListener) p[0]).onMessage((MessageImpl) p[1]));
        }
    }
}
