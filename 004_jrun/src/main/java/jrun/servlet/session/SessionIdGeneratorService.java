/*
 * Builds session IDs from a 128-bit SecureRandom number followed by the current time in
 * milliseconds, with an optional prefix and suffix. Each issued ID is kept in a set, so it is
 * never handed out again until removeSessionId drops it.
 */
package jrun.servlet.session;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import solberel.kernel.ServiceAdapter;

public class SessionIdGeneratorService extends ServiceAdapter implements
        SessionIdGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Set ids = new HashSet();

    public String generateSessionId() {
        return generateSessionId(null, null);
    }

    public String generateSessionId(String startsWith, String endsWith) {
        String newId = null;

        // Locking the set makes the contains check and the add one atomic step across threads.
        synchronized (ids) {
            do {
                // random number of up to 128 bits
                java.math.BigInteger r = new java.math.BigInteger(128, RANDOM);

                // Example: prefix "a", random 42, time 1000 and no suffix give "a421000"; the
                // decimal parts are joined without separators.
                newId = new StringBuffer()
                                .append((startsWith == null) ? "" : startsWith)
                                .append(String.valueOf(r))
                                .append(String.valueOf(
                                        System.currentTimeMillis()))
                                .append((endsWith == null) ? "" : endsWith)
                                .toString();
            } while (ids.contains(newId));

            ids.add(newId);
        }

        return newId;
    }

    public void removeSessionId(String id) {
        synchronized (ids) {
            ids.remove(id);
        }
    }

    public SessionIdGenerator getSessionIdGenerator() {
        return this;
    }
}
