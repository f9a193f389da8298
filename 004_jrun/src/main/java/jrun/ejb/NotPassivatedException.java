package jrun.ejb;

/** A stateful session was asked to come back from passivation but never was passivated. */
public class NotPassivatedException extends Exception {

    /**
     * The message is the session id.
     */
    public NotPassivatedException(String id) {
        super(id);
    }
}
