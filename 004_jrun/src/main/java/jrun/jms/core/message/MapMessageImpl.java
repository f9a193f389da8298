/*
 * Keeps named values in a map that remembers insertion order. Typed setters box their value and go
 * through setObject, which checks writability, the name and the value, and typed getters pass the
 * stored object to Values for conversion. setBytes copies byte arrays on the way in, and the
 * getters copy them on the way out. Serialization writes and reads the map as one object.
 */
package jrun.jms.core.message;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/** A message whose body is a set of named values. */
public class MapMessageImpl extends MessageImpl implements MapMessage {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps the order in which names were first set, which is the order getMapNames
     * reports; setting a name again keeps its place.
     */
    private Map map = new LinkedHashMap();

    public boolean getBoolean(String name) throws JMSException { return Values.toBoolean(map.get(name)); }
    public byte getByte(String name) throws JMSException { return Values.toByte(map.get(name)); }
    public short getShort(String name) throws JMSException { return Values.toShort(map.get(name)); }
    public char getChar(String name) throws JMSException { return Values.toChar(map.get(name)); }
    public int getInt(String name) throws JMSException { return Values.toInt(map.get(name)); }
    public long getLong(String name) throws JMSException { return Values.toLong(map.get(name)); }
    public float getFloat(String name) throws JMSException { return Values.toFloat(map.get(name)); }
    public double getDouble(String name) throws JMSException { return Values.toDouble(map.get(name)); }
    public String getString(String name) throws JMSException { return Values.toString(map.get(name)); }

    public byte[] getBytes(String name) throws JMSException {
        // The converted array is cloned so that changes by the caller do not reach the message; a
        // null result stays null.
        byte[] b = Values.toBytes(map.get(name));
        return b == null ? null : (byte[]) b.clone();
    }

    public Object getObject(String name) {
        Object o = map.get(name);
        // Only byte arrays are copied; other values are returned as stored.
        return o instanceof byte[] ? ((byte[]) o).clone() : o;
    }

    public Enumeration getMapNames() { return Collections.enumeration(map.keySet()); }
    public boolean itemExists(String name) { return map.containsKey(name); }

    public void setBoolean(String name, boolean v) throws JMSException { setObject(name, Boolean.valueOf(v)); }
    public void setByte(String name, byte v) throws JMSException { setObject(name, Byte.valueOf(v)); }
    public void setShort(String name, short v) throws JMSException { setObject(name, Short.valueOf(v)); }
    public void setChar(String name, char v) throws JMSException { setObject(name, Character.valueOf(v)); }
    public void setInt(String name, int v) throws JMSException { setObject(name, Integer.valueOf(v)); }
    public void setLong(String name, long v) throws JMSException { setObject(name, Long.valueOf(v)); }
    public void setFloat(String name, float v) throws JMSException { setObject(name, Float.valueOf(v)); }
    public void setDouble(String name, double v) throws JMSException { setObject(name, Double.valueOf(v)); }
    public void setString(String name, String v) throws JMSException { setObject(name, v); }
    public void setBytes(String name, byte[] v) throws JMSException { setObject(name, v == null ? null : v.clone()); }

    public void setBytes(String name, byte[] v, int offset, int length) throws JMSException {
        // Copies length bytes from offset: offset 2 and length 3 on a 10-byte array store bytes 2,
        // 3 and 4. A range outside the array makes System.arraycopy throw, and a negative length
        // fails when the array is created.
        byte[] b = new byte[length];
        System.arraycopy(v, offset, b, 0, length);
        setObject(name, b);
    }

    /**
     * Every setter goes through here, and the object is stored as given, so an array passed here
     * directly is not copied.
     */
    public void setObject(String name, Object value) throws JMSException {
        checkBodyWritable();
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("a map entry needs a name");
        }
        Values.checkValue(value, true);
        map.put(name, value);
    }

    public void clearBody() throws JMSException {
        super.clearBody();
        map.clear();
    }

    protected void writeBody(ObjectOutput out) throws IOException {
        out.writeObject(map);
    }

    protected void readBody(ObjectInput in) throws IOException, ClassNotFoundException {
        // Replaces the whole map with the deserialized one.
        map = (Map) in.readObject();
    }
}
