/*
 * Stores the body as a list of boxed values that the write methods append to while the body is
 * writable; reset switches to read mode and rewinds to the first item. Each read method peeks at
 * the item under the cursor, converts it through Values and advances only after the conversion
 * succeeds. readBytes keeps a second cursor inside one byte[] item so it can be read across
 * several calls, and every other read is refused until that item is finished. Copies rebuilt
 * through readBody start at the first item.
 */
package jrun.jms.core.message;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.StreamMessage;

/**
 * A message whose body is a sequence of typed values, read back in order with the conversions
 * JMS allows; a value that cannot be converted stays unread.
 */
public class StreamMessageImpl extends MessageImpl implements StreamMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Holds Boolean, Byte, Short, Character, Integer, Long, Float, Double, String, byte[] or null
     * items.
     */
    private List items = new ArrayList();
    /**
     * Index of the next unread item; it lives only in memory, and readBody, reset and clearBody
     * set it back to 0.
     */
    private transient int position;
    /** How much of a byte[] item readBytes has handed out; -1 when none is being read. */
    private transient int bytesRead = -1;

    private Object peek() throws JMSException {
        // The checks run in order: write mode, then an unfinished readBytes, then end of body. The
        // item is returned but not consumed.
        if (!readOnlyBody) {
            throw new MessageNotReadableException("the message is being written: call reset() first");
        }
        if (bytesRead >= 0) {
            throw new MessageFormatException("a byte[] item is being read with readBytes");
        }
        if (position >= items.size()) {
            throw new MessageEOFException("end of the message body");
        }
        return items.get(position);
    }

    public boolean readBoolean() throws JMSException { boolean v = Values.toBoolean(peek()); position++; return v; }
    public byte readByte() throws JMSException { byte v = Values.toByte(peek()); position++; return v; }
    public short readShort() throws JMSException { short v = Values.toShort(peek()); position++; return v; }
    public char readChar() throws JMSException { char v = Values.toChar(peek()); position++; return v; }
    public int readInt() throws JMSException { int v = Values.toInt(peek()); position++; return v; }
    public long readLong() throws JMSException { long v = Values.toLong(peek()); position++; return v; }
    public float readFloat() throws JMSException { float v = Values.toFloat(peek()); position++; return v; }
    public double readDouble() throws JMSException { double v = Values.toDouble(peek()); position++; return v; }
    public String readString() throws JMSException { String v = Values.toString(peek()); position++; return v; }

    public Object readObject() throws JMSException {
        Object v = peek();
        position++;
        // Byte arrays are handed out as clones so the caller cannot change the stored item.
        return v instanceof byte[] ? ((byte[]) v).clone() : v;
    }

    /** Reads a byte[] item in pieces; -1 after its last piece (or for a null item). */
    public int readBytes(byte[] value) throws JMSException {
        if (bytesRead < 0) {
            // The type check runs only on the first call for an item; a non-byte[] item throws and
            // stays unread.
            byte[] item = Values.toBytes(peek());
            if (item == null) {
                position++;
                return -1;
            }
            bytesRead = 0;
        }
        byte[] item = (byte[]) items.get(position);
        if (bytesRead >= item.length) {
            bytesRead = -1;
            position++;
            // An empty item returns 0 rather than -1, on the only call that touches it.
            return item.length == 0 ? 0 : -1;
        }
        // With a 5-byte item and a 3-byte buffer, the first call copies 3 and returns 3, and the
        // second copies 2 and returns 2. The third call hits the branch above, returns -1 and
        // moves to the next item.
        int n = Math.min(value.length, item.length - bytesRead);
        System.arraycopy(item, bytesRead, value, 0, n);
        bytesRead += n;
        return n;
    }

    private void add(Object v) throws JMSException {
        // Every write goes through here, so all of them fail with MessageNotWriteableException
        // after reset until clearBody.
        checkBodyWritable();
        items.add(v);
    }

    public void writeBoolean(boolean v) throws JMSException { add(Boolean.valueOf(v)); }
    public void writeByte(byte v) throws JMSException { add(Byte.valueOf(v)); }
    public void writeShort(short v) throws JMSException { add(Short.valueOf(v)); }
    public void writeChar(char v) throws JMSException { add(Character.valueOf(v)); }
    public void writeInt(int v) throws JMSException { add(Integer.valueOf(v)); }
    public void writeLong(long v) throws JMSException { add(Long.valueOf(v)); }
    public void writeFloat(float v) throws JMSException { add(Float.valueOf(v)); }
    public void writeDouble(double v) throws JMSException { add(Double.valueOf(v)); }
    public void writeString(String v) throws JMSException { add(v); }
    /**
     * Stored as a copy, so later changes to the caller's array don't reach the message.
     */
    public void writeBytes(byte[] v) throws JMSException { add(v == null ? null : v.clone()); }

    public void writeBytes(byte[] v, int offset, int length) throws JMSException {
        // Copies length bytes from offset; a range outside v makes System.arraycopy throw
        // IndexOutOfBoundsException, and nothing is added.
        byte[] b = new byte[length];
        System.arraycopy(v, offset, b, 0, length);
        add(b);
    }

    public void writeObject(Object v) throws JMSException {
        // Unlike properties, a stream accepts byte[] and Character; other types raise
        // MessageFormatException before anything is added.
        Values.checkValue(v, true);
        add(v instanceof byte[] ? ((byte[]) v).clone() : v);
    }

    public void reset() throws JMSException {
        // Only switches the body to read mode; the items written so far stay and are read from the
        // first.
        readOnlyBody = true;
        position = 0;
        bytesRead = -1;
    }

    public void clearBody() throws JMSException {
        // Returns to write mode with an empty list and fresh cursors.
        super.clearBody();
        items.clear();
        position = 0;
        bytesRead = -1;
    }

    protected void writeBody(ObjectOutput out) throws IOException {
        // Writes a new ArrayList of the items, so the stream holds that class whatever list
        // readBody installed.
        out.writeObject(new ArrayList(items));
    }

    protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
        items = (List) in.readObject();
        // Fresh cursors, so a copy is read from its first item once it is in read mode.
        position = 0;
        bytesRead = -1;
    }
}
