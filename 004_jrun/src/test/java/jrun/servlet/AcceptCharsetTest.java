/*
 * Swaps System.out for a buffer while AcceptCharset.main runs, and restores it in finally.
 */
package jrun.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class AcceptCharsetTest {

    @Test
    void mainPrintsTheCharsetsInOrderOfPreference() {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            AcceptCharset.main(new String[] {"utf-8;q=0.5, iso-8859-5, unicode-1-1;q=0.8, *;q=0.1"});
        } finally {
            System.setOut(old);
        }
        // The expected order follows the q values 1 (implied), 0.8 and 0.5, and the wildcard is
        // not printed. Carriage returns are removed so that the check holds with either line
        // separator.
        assertEquals("charset: iso-8859-5\ncharset: unicode-1-1\ncharset: utf-8\n", buf.toString().replace("\r", ""));
    }
}
