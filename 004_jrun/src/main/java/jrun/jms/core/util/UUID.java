package jrun.jms.core.util;

/** Unique identifiers for messages, consumers, sessions and connections. */
public final class UUID {

    private UUID() {
    }

    public static String next() {
        // This gives a random (version 4) UUID as a 36-character string.
        return java.util.UUID.randomUUID().toString();
    }
}
