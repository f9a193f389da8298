package jrun.deployment;

/** A module could not be deployed; deployers on the way out add their own messages. */
public class DeploymentException extends Exception {

    private final StringBuffer messages = new StringBuffer();

    public DeploymentException(String message) {
        super(message);
    }

    public DeploymentException(Exception cause) {
        super(cause.getMessage(), cause);
    }

    public DeploymentException(String message, Exception cause) {
        super(message, cause);
    }

    public void addMessage(String message) {
        messages.append(System.lineSeparator()).append(message);
    }

    /**
     * The base message comes first, then each added message on its own line, in the order it was
     * added.
     */
    public String getMessage() {
        return super.getMessage() + messages;
    }
}
