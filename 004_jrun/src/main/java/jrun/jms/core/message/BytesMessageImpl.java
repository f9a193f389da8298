/*
 * Holds the body in one of two modes. While it is writable, typed writes go through a
 * DataOutputStream into a growing buffer; reset() freezes that buffer as the body array, and later
 * reads walk it from the start through a DataInputStream. Both streams are transient and are
 * rebuilt on demand, and serialization carries only the byte array, with readOnlyBody choosing the
 * mode again on arrival. IOExceptions become JMSExceptions, and the end of the data is reported as
 * MessageEOFException.
 */
package jrun.jms.core.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;

/** A message whose body is a stream of bytes; written first, readable after reset() or delivery. */
public class BytesMessageImpl extends MessageImpl implements BytesMessage {

    private static final long serialVersionUID = 1L;

    /**
     * The write buffer, which only matters while the body is writable.
     */
    private ByteArrayOutputStream written = new ByteArrayOutputStream();
    private transient DataOutputStream out = new DataOutputStream(written);
    /**
     * The frozen body set by reset() or readBody; null counts as empty.
     */
    private byte[] body;
    /**
     * The read position lives in this stream, so setting it to null restarts reading at byte 0.
     */
    private transient DataInputStream in;

    /**
     * checkBodyWritable runs first; if the stream was dropped by reset or by reading in a
     * read-only body, a fresh empty buffer is started.
     */
    private DataOutputStream out() throws JMSException {
        checkBodyWritable();
        if (out == null) {
            written = new ByteArrayOutputStream();
            out = new DataOutputStream(written);
        }
        return out;
    }

    /**
     * Reading is allowed only once readOnlyBody is set; the stream is made lazily over body, or
     * over an empty array when body is null.
     */
    private DataInputStream in() throws JMSException {
        if (!readOnlyBody) {
            throw new MessageNotReadableException("the message is being written: call reset() first");
        }
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(body == null ? new byte[0] : body));
        }
        return in;
    }

    /**
     * Keeps the IOException as the linked exception, and maps EOFException to MessageEOFException.
     */
    private static JMSException failed(IOException e) {
        JMSException je = e instanceof EOFException ? new MessageEOFException("end of the message body")
                : new JMSException(e.toString());
        je.setLinkedException(e);
        return je;
    }

    /** The bytes written so far, or the body being read. */
    private byte[] bytes() {
        // Gives the frozen body when read-only, otherwise a copy of everything written so far.
        return readOnlyBody ? (body == null ? new byte[0] : body) : written.toByteArray();
    }

    /**
     * Counts the whole frozen body, not what remains unread: after reading 4 of 10 bytes it still
     * returns 10.
     */
    public long getBodyLength() throws JMSException {
        if (!readOnlyBody) {
            throw new MessageNotReadableException("the message is being written: call reset() first");
        }
        return body == null ? 0 : body.length;
    }

    /**
     * Reading past the end makes DataInputStream throw EOFException, which failed turns into
     * MessageEOFException.
     */
    public boolean readBoolean() throws JMSException { try { return in().readBoolean(); } catch (IOException e) { throw failed(e); } }
    public byte readByte() throws JMSException { try { return in().readByte(); } catch (IOException e) { throw failed(e); } }
    public int readUnsignedByte() throws JMSException { try { return in().readUnsignedByte(); } catch (IOException e) { throw failed(e); } }
    public short readShort() throws JMSException { try { return in().readShort(); } catch (IOException e) { throw failed(e); } }
    public int readUnsignedShort() throws JMSException { try { return in().readUnsignedShort(); } catch (IOException e) { throw failed(e); } }
    public char readChar() throws JMSException { try { return in().readChar(); } catch (IOException e) { throw failed(e); } }
    public int readInt() throws JMSException { try { return in().readInt(); } catch (IOException e) { throw failed(e); } }
    public long readLong() throws JMSException { try { return in().readLong(); } catch (IOException e) { throw failed(e); } }
    public float readFloat() throws JMSException { try { return in().readFloat(); } catch (IOException e) { throw failed(e); } }
    public double readDouble() throws JMSException { try { return in().readDouble(); } catch (IOException e) { throw failed(e); } }
    public String readUTF() throws JMSException { try { return in().readUTF(); } catch (IOException e) { throw failed(e); } }

    public int readBytes(byte[] value) throws JMSException {
        return readBytes(value, value.length);
    }

    public int readBytes(byte[] value, int length) throws JMSException {
        if (length < 0 || length > value.length) {
            throw new IndexOutOfBoundsException("length " + length);
        }
        try {
            int n = in().read(value, 0, length);
            // Returns the count read, -1 at the end of the body, and 0 when length is 0: with 10
            // bytes left and length 4096 it returns 10, then -1.
            return n <= 0 && length > 0 ? -1 : Math.max(n, 0);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    public void writeBoolean(boolean v) throws JMSException { try { out().writeBoolean(v); } catch (IOException e) { throw failed(e); } }
    public void writeByte(byte v) throws JMSException { try { out().writeByte(v); } catch (IOException e) { throw failed(e); } }
    public void writeShort(short v) throws JMSException { try { out().writeShort(v); } catch (IOException e) { throw failed(e); } }
    public void writeChar(char v) throws JMSException { try { out().writeChar(v); } catch (IOException e) { throw failed(e); } }
    public void writeInt(int v) throws JMSException { try { out().writeInt(v); } catch (IOException e) { throw failed(e); } }
    public void writeLong(long v) throws JMSException { try { out().writeLong(v); } catch (IOException e) { throw failed(e); } }
    public void writeFloat(float v) throws JMSException { try { out().writeFloat(v); } catch (IOException e) { throw failed(e); } }
    public void writeDouble(double v) throws JMSException { try { out().writeDouble(v); } catch (IOException e) { throw failed(e); } }
    public void writeUTF(String v) throws JMSException { try { out().writeUTF(v); } catch (IOException e) { throw failed(e); } }
    /**
     * Raw bytes get no length prefix, so a reader must know how many to read back.
     */
    public void writeBytes(byte[] v) throws JMSException { try { out().write(v); } catch (IOException e) { throw failed(e); } }
    public void writeBytes(byte[] v, int offset, int length) throws JMSException { try { out().write(v, offset, length); } catch (IOException e) { throw failed(e); } }

    /**
     * Dispatches on the wrapper type to the matching typed write; a String goes through writeUTF
     * and a byte array is written raw.
     */
    public void writeObject(Object v) throws JMSException {
        if (v == null) {
            throw new NullPointerException("writeObject(null)");
        }
        if (v instanceof Boolean) writeBoolean(((Boolean) v).booleanValue());
        else if (v instanceof Byte) writeByte(((Byte) v).byteValue());
        else if (v instanceof Short) writeShort(((Short) v).shortValue());
        else if (v instanceof Character) writeChar(((Character) v).charValue());
        else if (v instanceof Integer) writeInt(((Integer) v).intValue());
        else if (v instanceof Long) writeLong(((Long) v).longValue());
        else if (v instanceof Float) writeFloat(((Float) v).floatValue());
        else if (v instanceof Double) writeDouble(((Double) v).doubleValue());
        else if (v instanceof String) writeUTF((String) v);
        else if (v instanceof byte[]) writeBytes((byte[]) v);
        else throw new MessageFormatException("not a valid value: " + v.getClass().getName());
    }

    /** Ends writing and reads from the start. */
    public void reset() throws JMSException {
        // On a message that is already read-only, bytes() returns the same body, so this call only
        // rewinds reading.
        body = bytes();
        readOnlyBody = true;
        in = null;
        out = null;
    }

    public void clearBody() throws JMSException {
        // Also discards the frozen body and the read position, and starts a new empty write
        // buffer.
        super.clearBody();
        body = null;
        in = null;
        written = new ByteArrayOutputStream();
        out = new DataOutputStream(written);
    }

    protected void writeBody(ObjectOutput o) throws IOException {
        // Sends the frozen body when read-only, or everything written so far otherwise, as one
        // byte array.
        o.writeObject(bytes());
    }

    protected void readBody(ObjectInput i) throws IOException, ClassNotFoundException {
        body = (byte[]) i.readObject();
        in = null;
        written = new ByteArrayOutputStream();
        // A read-only body is kept only as the array; a writable one is also copied into a new
        // buffer so that further writes append after it.
        if (readOnlyBody) {
            out = null;
        } else {
            out = new DataOutputStream(written);
            written.write(body);
        }
    }
}
