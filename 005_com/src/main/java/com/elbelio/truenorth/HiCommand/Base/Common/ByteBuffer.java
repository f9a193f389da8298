/*
 * Holds a byte array plus a count of how many leading bytes are filled. Appends write at count and
 * advance it, while the getters either copy or expose the first count bytes.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

/**
 * Fixed-size byte buffer with a fill count.
 * 
 */
public class ByteBuffer {
    public byte[] buffer;
    public int count;

    public ByteBuffer(byte[] buffer) {
        this.buffer = buffer;
        this.count = 0;
    }

    public ByteBuffer(byte[] buffer, int count) {
        this.buffer = buffer;
        this.count = count;
    }

    public ByteBuffer(int length) {
        this.buffer = new byte[length];
        this.count = 0;
    }

    public byte[] getBytes() {
        byte[] retBuffer = new byte[count];
        System.arraycopy(buffer, 0, retBuffer, 0, count);
        return retBuffer;
    }

    /**
     * Returns the backing array itself when count equals its length, so the caller then holds the
     * same array this object keeps writing to; otherwise it returns a trimmed copy.
     */
    public byte[] getBufferOrBytes() {
        if (count == buffer.length) {
            return buffer;
        }
        byte[] retBuffer = new byte[count];
        System.arraycopy(buffer, 0, retBuffer, 0, count);
        return retBuffer;
    }

    /**
     * Copies from index 0 of the buffer and clamps length to count; e.g. with count 5 and length 8
     * it copies 5 bytes and returns 5.
     */
    public int getBytes(byte[] buffer, int index, int length) {
        if (length > count) {
            length = count;
        }

        System.arraycopy(this.buffer, 0, buffer, index, length);

        return length;
    }

    public String convertToString() {
        return new String(buffer, 0, count);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getSize() {
        return buffer.length;
    }

    /**
     * Accepts any value from 0 through buffer.length inclusive, which allows marking stale bytes
     * as filled.
     */
    public void setLength(int count) {
        if (count < 0 || buffer.length < count)
            throw new IndexOutOfBoundsException();
        this.count = count;
    }

    public int getLength() {
        return count;
    }

    public int available() {
        return buffer.length - count;
    }

    /**
     * When count already equals buffer.length the array store throws
     * ArrayIndexOutOfBoundsException, and System.arraycopy below throws likewise on overflow.
     */
    public void append(byte b) {
        buffer[count] = b;
        count++;
    }

    public void append(byte[] buffer, int index, int length) {
        System.arraycopy(buffer, index, this.buffer, count, length);
        count += length;
    }
}
