/*
 * Management interface for generating IDs with an optional prefix and suffix, releasing issued
 * IDs, and looking up the generator.
 */
package jrun.servlet.session;

import solberel.kernel.ServiceMBean;

public interface SessionIdGeneratorServiceMBean extends ServiceMBean {
    String generateSessionId();

    String generateSessionId(String startsWith, String endsWith);

    void removeSessionId(String id);

    SessionIdGenerator getSessionIdGenerator();
}
