/*
 * Carries a method call between processes. The Method itself is transient, so setMethod also
 * records its declaring class, its name and its parameter type names. writeExternal sends these
 * together with the arguments, system number, marshalling flag, security id, subsystem, known
 * services and result. readExternal restores them in the same order, and getMethod looks the
 * Method up again through the thread's context class loader the first time it is asked for.
 * marshall and unmarshall wrap and unwrap single values as MarshalledObjects when RMI marshalling
 * is on.
 */
package solberel.rmi;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.util.ArrayList;

/**
 * A call of a method to be run by a server: the method (sent by its class, name and
 * parameter types), its arguments, the caller's security id and the subsystem that runs it.
 * With RMI marshalling the values are carried as MarshalledObjects, which keeps them apart
 * from the class loaders on the way.
 */
public class Invocation implements Externalizable {

    /**
     * Rebuilt by getMethod from declaringClass, methodName and signature after deserialization.
     */
    protected transient Method method;
    private String declaringClass;
    private String methodName;
    private String[] signature;
    private Object[] args;
    private int system;
    private boolean rmiMarshalling;
    private Object securityID;
    private String subsystem;
    private ArrayList knownServices;
    private Object clusterAlgorithm;
    /**
     * The transient mark has no effect here: writeExternal writes the result explicitly, so it
     * does travel.
     */
    private transient Object methodResult;

    /**
     * Externalizable needs a public no-argument constructor to create the object before
     * readExternal fills it.
     */
    public Invocation() {
    }

    public Invocation(int system, Method method, Object[] args, boolean rmiMarshalling) {
        this.system = system;
        this.args = args;
        this.rmiMarshalling = rmiMarshalling;
        setMethod(method);
    }

    public void setMethod(Method m) {
        method = m;
        // A null method clears the cached Method but keeps the recorded names, so getMethod looks
        // up the previous method again.
        if (m != null) {
            declaringClass = m.getDeclaringClass().getName();
            methodName = m.getName();
            Class[] types = m.getParameterTypes();
            signature = new String[types.length];
            for (int i = 0; i < types.length; i++) {
                signature[i] = types[i].getName();
            }
        }
    }

    /** The method, found again by name and signature after the invocation travelled. */
    public Method getMethod() {
        // Looks the method up only once. With no recorded class, as on a bare no-arg instance, it
        // returns null.
        if (method == null && declaringClass != null) {
            try {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                // Passing false loads the class without running its static initializers.
                Class c = Class.forName(declaringClass, false, cl);
                Class[] types = new Class[signature.length];
                for (int i = 0; i < types.length; i++) {
                    types[i] = classFor(signature[i], cl);
                }
                // Class.getMethod finds only public methods, matched on the exact parameter types.
                method = c.getMethod(methodName, types);
            } catch (Exception e) {
                // Any lookup failure becomes an unchecked exception whose message names
                // Class.method.
                throw new IllegalStateException(declaringClass + "." + methodName, e);
            }
        }
        return method;
    }

    static Class classFor(String name, ClassLoader cl) throws ClassNotFoundException {
        // Class.forName can't load primitive types by name, so e.g. "int" maps to int.class here.
        // Array names such as "[I" go through forName.
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(name, false, cl);
        }
    }

    public String getMethodName() {
        return methodName;
    }

    /** The parameter types' names. */
    public String[] getSignature() {
        return signature;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public boolean isRmiMarshalling() {
        return rmiMarshalling;
    }

    public Object getSecurityID() {
        return securityID;
    }

    public void setSecurityID(Object id) {
        securityID = id;
    }

    public String getSubsystem() {
        return subsystem;
    }

    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }

    public Object getMethodResult() {
        return methodResult;
    }

    public void setMethodResult(Object result) {
        methodResult = result;
    }

    public ArrayList getKnownServices() {
        return knownServices;
    }

    public void setKnownServices(ArrayList services) {
        knownServices = services;
    }

    public Object getClusterAlgorithm() {
        return clusterAlgorithm;
    }

    public void setClusterAlgorithm(Object algorithm) {
        clusterAlgorithm = algorithm;
    }

    /** The value as it travels: a MarshalledObject under RMI marshalling. */
    public Object marshall(Object o) throws IOException {
        // Skips null and values already wrapped, so marshalling twice doesn't nest. For example, a
        // String under RMI marshalling becomes a MarshalledObject holding its serialized form.
        return rmiMarshalling && o != null && !(o instanceof MarshalledObject) ? new MarshalledObject(o) : o;
    }

    public Object unmarshall(Object o) throws IOException, ClassNotFoundException {
        // Anything that is not a MarshalledObject is returned unchanged; get() deserializes a
        // fresh copy.
        return o instanceof MarshalledObject ? ((MarshalledObject) o).get() : o;
    }

    /**
     * The write order must match readExternal's read order field by field.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(declaringClass);
        out.writeObject(methodName);
        out.writeObject(signature);
        // The arguments are written as they are; marshall is not applied here.
        out.writeObject(args);
        out.writeInt(system);
        out.writeBoolean(rmiMarshalling);
        out.writeObject(securityID);
        out.writeObject(subsystem);
        out.writeObject(knownServices);
        out.writeObject(methodResult);
    }

    /**
     * Leaves method null; getMethod rebuilds it when asked.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        declaringClass = (String) in.readObject();
        methodName = (String) in.readObject();
        signature = (String[]) in.readObject();
        args = (Object[]) in.readObject();
        system = in.readInt();
        rmiMarshalling = in.readBoolean();
        securityID = in.readObject();
        subsystem = (String) in.readObject();
        knownServices = (ArrayList) in.readObject();
        methodResult = in.readObject();
    }
}
