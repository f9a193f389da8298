package jrun.sql;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

import solberel.rmi.Invocation;

/** A JDBC call a client makes on a server's data source: the pool, the object it is made on and the method. */
public class RemoteSQLInvocation extends Invocation {

    private String poolName;
    private RemoteSQLIdentifier id;

    /**
     * Deserialization builds the object empty and then fills it with readExternal.
     */
    public RemoteSQLInvocation() {
    }

    public RemoteSQLInvocation(String poolName, Method method, Object[] args) {
        super(2, method, args, false);
        this.poolName = poolName;
    }

    public String getPoolName() {
        return poolName;
    }

    public RemoteSQLIdentifier getID() {
        return id;
    }

    /**
     * The constructor leaves the id null, and it is written as null until it is set.
     */
    public void setID(RemoteSQLIdentifier id) {
        this.id = id;
    }

    /**
     * readExternal must read in exactly this order: the superclass state, then poolName, then id.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(poolName);
        out.writeObject(id);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        poolName = (String) in.readObject();
        id = (RemoteSQLIdentifier) in.readObject();
    }
}
