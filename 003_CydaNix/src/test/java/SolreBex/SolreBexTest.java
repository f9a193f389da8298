/*
 * Stores values into BitArray, BooleanArray, ByteArray and CharArray from strings or a stream,
 * then reads them back by index range. Each test checks both the count the store method returns
 * and the values read back.
 */
package SolreBex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.jupiter.api.Test;

/**
 * The four block-stored arrays give back what is stored in them, across block boundaries.
 */
class SolreBexTest {
    @Test
    void bitArrayStoresBitsAndWholeBytes() {
        BitArray bits = new BitArray(0, 1);
        assertEquals(10, bits.storeFromString("1 0 1 1 0 0 0 1 1 1"));
        assertArrayEquals(new boolean[] {true, false, true, true, false, false, false, true, true, true},
                          bits.getBooleanArray(0, 10));
        // A bit past the ten stored reads as 0.
        assertEquals(0, bits.getBit(80));
        BitArray bytes = new BitArray(0, 2);
        assertEquals(16, bytes.storeFromStream(new DataInputStream(new ByteArrayInputStream(new byte[] {5, (byte) 0x80})), 16));
        // Each stream byte expands to eight bits with its lowest bit first: 5 gives 1, 0, 1 and
        // then zeros, and 0x80 gives seven zeros and then 1.
        assertArrayEquals(new byte[] {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}, bytes.getByteArray(0, 16));
    }

    @Test
    void booleanByteAndCharArraysStoreAcrossBlocks() {
        BooleanArray booleans = new BooleanArray(0, 2);
        assertEquals(3, booleans.storeFromString("T F T"));
        assertArrayEquals(new boolean[] {true, false, true}, booleans.getBooleanArray(0, 3));

        ByteArray bytes = new ByteArray(0, 2);
        assertEquals(3, bytes.storeFromString("7 -3 12"));
        assertArrayEquals(new int[] {7, -3, 12}, bytes.getIntArray(0, 3));
        bytes.setDefaultString("9");
        // An index with nothing stored yields the default set just above.
        assertEquals(9, bytes.getByte(10));

        CharArray chars = new CharArray(0, 2);
        assertEquals(5, chars.storeFromString("a b c"));
        assertArrayEquals("a b c".toCharArray(), chars.getCharArray(0, 5));
        // The range end is exclusive: indexes 2 to 4 of "a b c" are b, a space and c, each
        // returned as a one-character string.
        assertArrayEquals(new String[] {"b", " ", "c"}, chars.getStringArray(2, 5));
    }
}
