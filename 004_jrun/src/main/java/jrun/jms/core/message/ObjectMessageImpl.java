/*
 * Keeps the object body only as serialized bytes. setObject serializes at once, getObject
 * deserializes a new instance on every call, and writeBody and readBody pass the raw bytes along.
 * The copies made by MessageImpl.clone carry only those bytes, so copying a message does not need
 * the object's classes; only getObject does.
 */
package jrun.jms.core.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

/**
 * A message whose body is a serializable object. The object is serialized when it is set (later
 * changes to it do not reach the message) and read back, through the thread's context class
 * loader, by each getObject.
 */
public class ObjectMessageImpl extends MessageImpl implements ObjectMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Null means no object is set.
     */
    private byte[] body;

    public void setObject(Serializable object) throws JMSException {
        checkBodyWritable();
        if (object == null) {
            body = null;
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Assigned only after serialization succeeds, so a failed setObject leaves the
            // previous body in place.
            body = bytes.toByteArray();
        } catch (IOException e) {
            MessageFormatException me = new MessageFormatException("cannot serialize the object: " + e);
            me.setLinkedException(e);
            throw me;
        }
    }

    public Serializable getObject() throws JMSException {
        if (body == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body)) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Classes are looked up in the calling thread's context loader first; a null
                    // loader, or a class missing there, falls back to the stream's default
                    // resolution.
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    if (cl != null) {
                        try {
                            return Class.forName(desc.getName(), false, cl);
                        } catch (ClassNotFoundException e) {
                            // the default resolution follows
                        }
                    }
                    return super.resolveClass(desc);
                }
            };
            return (Serializable) in.readObject();
        } catch (Exception e) {
            // Any failure, including a missing class, is reported as MessageFormatException with
            // the cause linked.
            MessageFormatException me = new MessageFormatException("cannot read the object: " + e);
            me.setLinkedException(e);
            throw me;
        }
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        body = null;
    }

    protected void writeBody(ObjectOutput out) throws IOException {
        // Writes the bytes as one array, so the object inside is neither rebuilt nor resolved
        // while copying.
        out.writeObject(body);
    }

    protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
        body = (byte[]) in.readObject();
    }
}
