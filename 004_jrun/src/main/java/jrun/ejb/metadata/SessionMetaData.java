/*
 * A session bean whose type string must equal "Stateful", in any case, for it to be stateful.
 * Otherwise it is stateless.
 */
package jrun.ejb.metadata;

/** A session bean: stateless or stateful. */
public class SessionMetaData extends ClientInvokableMetaData {

    private String sessionType = "Stateless";

    public void setSessionType(String t) { sessionType = t; }
    public boolean isStateful() { return "Stateful".equalsIgnoreCase(sessionType); }
    public boolean isSession() { return true; }
}
