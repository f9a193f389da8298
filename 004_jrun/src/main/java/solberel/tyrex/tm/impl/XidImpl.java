/*
 * Identifies a transaction by 16 bytes taken from a random UUID, with a fixed format id. Equality
 * and hashing use only the format id and those bytes, so two Xids match when both agree, whatever
 * their branch qualifiers.
 */
package solberel.tyrex.tm.impl;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import javax.transaction.xa.Xid;

/** A transaction branch id: a random global id with an empty branch qualifier. */
public class XidImpl implements Xid, Serializable {

    private final byte[] global;

    XidImpl() {
        UUID u = UUID.randomUUID();
        // The UUID's high 64 bits and then its low 64 bits, big-endian, fill the 16-byte global
        // id.
        global = ByteBuffer.allocate(16).putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
    }

    public int getFormatId() {
        return 0x4a52;
    }

    public byte[] getGlobalTransactionId() {
        // Returns a copy, so callers cannot change the bytes that equals and hashCode depend on.
        return global.clone();
    }

    public byte[] getBranchQualifier() {
        return new byte[] {1};
    }

    public boolean equals(Object o) {
        return o instanceof Xid && ((Xid) o).getFormatId() == getFormatId() && Arrays.equals(global, ((Xid) o).getGlobalTransactionId());
    }

    public int hashCode() {
        return Arrays.hashCode(global);
    }

    public String toString() {
        return UUID.nameUUIDFromBytes(global).toString();
    }
}
