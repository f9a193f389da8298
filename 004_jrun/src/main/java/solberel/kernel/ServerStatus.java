package solberel.kernel;

/** The state of the server as a whole: 0 starting, 1 running, 2 stopping, 3 stopped. */
public final class ServerStatus {

    private final int type;

    /**
     * Package-private, so only classes of this package create a status.
     */
    ServerStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
