/*
 * Marker type for the session ID generator service; it adds no members.
 */
package jrun.servlet.session;

public interface SessionIdGenerator extends SessionIdGeneratorServiceMBean {
}
