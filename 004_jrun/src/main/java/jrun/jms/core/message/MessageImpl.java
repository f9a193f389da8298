/*
 * Holds the JMS header fields, a typed property map and hooks for a body, and moves all of it
 * except the session through writeExternal and readExternal in one fixed field order. clone and
 * getExternalizableObjectSize both run writeExternal into a byte buffer. clone then reads the
 * bytes back into a fresh instance of the runtime class, so subclasses only add writeBody and
 * readBody and inherit copying. Two flags make the body and the properties read-only, and property
 * setters and subclass body setters refuse writes while they are set. acknowledge reaches a
 * session only after setSession has bound one.
 */
package jrun.jms.core.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageNotWriteableException;

/**
 * A message of the server's JMS without a body; the typed messages extend it. Its state travels
 * through writeExternal/readExternal, which also make the copies handed to each receiver.
 */
public class MessageImpl implements Message, Externalizable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Property name under which setJMSXRcvTimestamp stores the receive time as a Long.
     */
    public static final String JMSX_RCV_TIMESTAMP = "JMSXRcvTimestamp";

    private String messageID;
    /**
     * Stays -1 until the broker assigns its sequence number on send; assigned numbers start at 1.
     */
    private long id = -1L;
    private long timestamp;
    private String correlationID;
    private Destination replyTo;
    private Destination destination;
    /**
     * New messages default to persistent delivery, and priority below defaults to 4.
     */
    private int deliveryMode = DeliveryMode.PERSISTENT;
    private boolean redelivered;
    private String type;
    private long expiration;
    private int priority = 4;
    /**
     * Insertion-ordered, so getPropertyNames lists names in the order they were first set;
     * readExternal replaces this map with the one read from the stream.
     */
    private Map properties = new LinkedHashMap();
    /**
     * Stays -1 until the broker stamps the receiving consumer's id on the delivered copy.
     */
    private long clientId = -1L;
    private String connectionId;
    /**
     * Stored only as set from outside; this class never computes it itself.
     */
    private int size;

    /**
     * Protected because subclasses read it to decide whether the body is in read or write mode.
     */
    protected boolean readOnlyBody;
    private boolean readOnlyProperties;
    /**
     * Not written by writeExternal, so copies come out with no session.
     */
    private transient MessageSessionIfc session;

    public MessageImpl() {
    }

    // ---- what the session and the server set ----

    /** The server's sequence number of the message. */
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    /** The consumer (its id within its session) the message is delivered to. */
    public long getClientId() { return clientId; }
    public void setClientId(long clientId) { this.clientId = clientId; }

    /** The connection that sent the message (for subscribers that refuse their own messages). */
    public String getConnectionId() { return connectionId; }
    public void setConnectionId(String connectionId) { this.connectionId = connectionId; }

    public void setSession(MessageSessionIfc session) { this.session = session; }

    /**
     * Writes straight into the map without checkPropertiesWritable, so it works even on a message
     * whose properties are read-only.
     */
    public void setJMSXRcvTimestamp(long time) { properties.put(JMSX_RCV_TIMESTAMP, Long.valueOf(time)); }

    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }

    /** Body and properties become read-only, as for a received message. */
    public void setReadOnly(boolean readOnly) {
        // Both flags move together here, while clearProperties and clearBody each reset only one
        // of them.
        readOnlyBody = readOnly;
        readOnlyProperties = readOnly;
    }

    /** The length of the message's serialized form. */
    public static int getExternalizableObjectSize(Externalizable message) {
        try {
            // The count includes the stream header that the ObjectOutputStream constructor writes,
            // so it is a few bytes above the fields alone; -1 means writeExternal failed.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            message.writeExternal(out);
            out.close();
            return bytes.size();
        } catch (IOException e) {
            return -1;
        }
    }

    /** A deep copy made through the serialized form (a copy is writable, like a new message). */
    public Object clone() throws CloneNotSupportedException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The source writes its current read-only flags too, so the copy's readExternal
            // restores them before they are adjusted below.
            writeExternal(out);
            out.close();
            // Needs a no-argument constructor on the runtime class, which the typed subclasses
            // have implicitly; reflection failures land in the catch below.
            MessageImpl copy = (MessageImpl) getClass().getDeclaredConstructor().newInstance();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            copy.readExternal(in);
            copy.session = null;
            // The copy's properties are always writable; the body flag is kept or cleared by the
            // branch below.
            copy.readOnlyProperties = false;
            if (copy.readOnlyBody) {
                // the body is read again in write mode, so the copy keeps its content
                bytes = new ByteArrayOutputStream();
                out = new ObjectOutputStream(bytes);
                writeBody(out);
                out.close();
                copy.readOnlyBody = false;
                copy.readBody(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            }
            return copy;
        } catch (Exception e) {
            // Every failure, whether I/O or reflective, surfaces as CloneNotSupportedException
            // with the original as its cause.
            CloneNotSupportedException ce = new CloneNotSupportedException(e.toString());
            ce.initCause(e);
            throw ce;
        }
    }

    /**
     * Subclass body setters call this before they change anything.
     */
    protected void checkBodyWritable() throws MessageNotWriteableException {
        if (readOnlyBody) {
            throw new MessageNotWriteableException("the message body is read-only");
        }
    }

    /**
     * The read-only check comes first, so a read-only message rejects even a bad name with
     * MessageNotWriteableException.
     */
    private void checkPropertiesWritable(String name) throws MessageNotWriteableException {
        if (readOnlyProperties) {
            throw new MessageNotWriteableException("the message properties are read-only");
        }
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("a property needs a name");
        }
    }

    // ---- header ----

    public String getJMSMessageID() { return messageID; }
    public void setJMSMessageID(String id) { messageID = id; }
    public long getJMSTimestamp() { return timestamp; }
    public void setJMSTimestamp(long t) { timestamp = t; }

    public byte[] getJMSCorrelationIDAsBytes() {
        // ISO-8859-1 maps each byte to one char of the same value and back, so bytes given to
        // setJMSCorrelationIDAsBytes return unchanged: the byte 0xC8 becomes char U+00C8 and turns
        // back into 0xC8.
        return correlationID == null ? null : correlationID.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public void setJMSCorrelationIDAsBytes(byte[] id) {
        correlationID = id == null ? null : new String(id, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public void setJMSCorrelationID(String id) { correlationID = id; }
    public String getJMSCorrelationID() { return correlationID; }
    public Destination getJMSReplyTo() { return replyTo; }
    public void setJMSReplyTo(Destination d) { replyTo = d; }
    public Destination getJMSDestination() { return destination; }
    public void setJMSDestination(Destination d) { destination = d; }
    public int getJMSDeliveryMode() { return deliveryMode; }
    public void setJMSDeliveryMode(int mode) { deliveryMode = mode; }
    public boolean getJMSRedelivered() { return redelivered; }
    public void setJMSRedelivered(boolean b) { redelivered = b; }
    public String getJMSType() { return type; }
    public void setJMSType(String t) { type = t; }
    public long getJMSExpiration() { return expiration; }
    public void setJMSExpiration(long e) { expiration = e; }
    public int getJMSPriority() { return priority; }
    public void setJMSPriority(int p) { priority = p; }

    // ---- properties ----

    public void clearProperties() {
        // Also lifts the read-only state of the properties, so a received message can take new
        // properties after this call; the body flag stays as it was.
        properties.clear();
        readOnlyProperties = false;
    }

    /**
     * True also for a name set to null through setObjectProperty, since the map keeps null values.
     */
    public boolean propertyExists(String name) { return properties.containsKey(name); }

    /**
     * A missing name reads as null. getBooleanProperty then gives false and getStringProperty
     * gives null, while the integral getters throw NumberFormatException and the float getters
     * throw NullPointerException; see Values.
     */
    public boolean getBooleanProperty(String name) throws JMSException { return Values.toBoolean(properties.get(name)); }
    public byte getByteProperty(String name) throws JMSException { return Values.toByte(properties.get(name)); }
    public short getShortProperty(String name) throws JMSException { return Values.toShort(properties.get(name)); }
    public int getIntProperty(String name) throws JMSException { return Values.toInt(properties.get(name)); }
    public long getLongProperty(String name) throws JMSException { return Values.toLong(properties.get(name)); }
    public float getFloatProperty(String name) throws JMSException { return Values.toFloat(properties.get(name)); }
    public double getDoubleProperty(String name) throws JMSException { return Values.toDouble(properties.get(name)); }
    public String getStringProperty(String name) throws JMSException { return Values.toString(properties.get(name)); }
    /**
     * Returns the stored object itself; no conversion or check is applied.
     */
    public Object getObjectProperty(String name) { return properties.get(name); }
    public Enumeration getPropertyNames() { return Collections.enumeration(properties.keySet()); }

    public void setBooleanProperty(String name, boolean v) throws JMSException { setObjectProperty(name, Boolean.valueOf(v)); }
    public void setByteProperty(String name, byte v) throws JMSException { setObjectProperty(name, Byte.valueOf(v)); }
    public void setShortProperty(String name, short v) throws JMSException { setObjectProperty(name, Short.valueOf(v)); }
    public void setIntProperty(String name, int v) throws JMSException { setObjectProperty(name, Integer.valueOf(v)); }
    public void setLongProperty(String name, long v) throws JMSException { setObjectProperty(name, Long.valueOf(v)); }
    public void setFloatProperty(String name, float v) throws JMSException { setObjectProperty(name, Float.valueOf(v)); }
    public void setDoubleProperty(String name, double v) throws JMSException { setObjectProperty(name, Double.valueOf(v)); }
    public void setStringProperty(String name, String v) throws JMSException { setObjectProperty(name, v); }

    /**
     * Character would pass checkValue, so it is refused here first. byte[] is refused by
     * checkValue because bytes are not allowed for properties. A null value is stored.
     */
    public void setObjectProperty(String name, Object value) throws JMSException {
        checkPropertiesWritable(name);
        if (value instanceof Character) {
            throw new javax.jms.MessageFormatException("a property cannot be a Character");
        }
        Values.checkValue(value, false);
        properties.put(name, value);
    }

    // ---- acknowledgement and body ----

    /** Hands on to the session the message was received in (only CLIENT_ACKNOWLEDGE acts on it). */
    public void acknowledge() throws JMSException {
        // Copies made by clone, and messages never given a session, skip acknowledgement without
        // an error.
        if (session != null) {
            session.acknowledgeMessage(this);
        }
    }

    public void clearBody() throws JMSException {
        // Only returns the body to write mode; subclasses call this first and then drop their own
        // content.
        readOnlyBody = false;
    }

    // ---- serialized form ----

    public void writeExternal(ObjectOutput out) throws IOException {
        // The order of these writes is the stream format. readExternal must read the same fields
        // in the same order, with the body last, or every later field is misread.
        out.writeObject(messageID);
        out.writeLong(id);
        out.writeLong(timestamp);
        out.writeObject(correlationID);
        out.writeObject(replyTo);
        out.writeObject(destination);
        out.writeInt(deliveryMode);
        out.writeBoolean(redelivered);
        out.writeObject(type);
        out.writeLong(expiration);
        out.writeInt(priority);
        // A new LinkedHashMap with the same entries is written, so the stream always carries that
        // class and its insertion order.
        out.writeObject(new LinkedHashMap(properties));
        out.writeLong(clientId);
        out.writeObject(connectionId);
        // The read-only flags travel with the message, so a deserialized copy starts in the same
        // mode.
        out.writeBoolean(readOnlyBody);
        out.writeBoolean(readOnlyProperties);
        writeBody(out);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        messageID = (String) in.readObject();
        id = in.readLong();
        timestamp = in.readLong();
        correlationID = (String) in.readObject();
        replyTo = (Destination) in.readObject();
        destination = (Destination) in.readObject();
        deliveryMode = in.readInt();
        redelivered = in.readBoolean();
        type = (String) in.readObject();
        expiration = in.readLong();
        priority = in.readInt();
        properties = (Map) in.readObject();
        clientId = in.readLong();
        connectionId = (String) in.readObject();
        readOnlyBody = in.readBoolean();
        readOnlyProperties = in.readBoolean();
        readBody(in);
    }

    /**
     * Empty for a body-less message; subclasses write their body here and read it back in
     * readBody, as the last part of the stream.
     */
    protected void writeBody(ObjectOutput out) throws IOException {
    }

    protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    public String toString() {
        return getClass().getName() + "[" + messageID + " to " + destination + "]";
    }
}
