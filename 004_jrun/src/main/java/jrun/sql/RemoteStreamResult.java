package jrun.sql;

import java.io.Serializable;

/** A stream a remote JDBC call returned, carried as its bytes. */
public class RemoteStreamResult implements Serializable {

    private final byte[] buf;

    public RemoteStreamResult(byte[] buf) {
        // The array is kept and handed out as it is, not copied.
        this.buf = buf;
    }

    public byte[] getBuf() {
        return buf;
    }
}
