/*
 * Holds one bean's descriptor values and its environment references, kept in a single list
 * whatever their kind. It also holds the server-specific descriptor that EJBJarMetaData.init
 * attaches and a map from method name to transaction attribute. Lookups fall back from the exact
 * name to the "*" entry, then to Required.
 */
package jrun.ejb.metadata;

import java.util.HashMap;
import java.util.Map;

import solberel.xml.XMLMetaData;

/**
 * A bean of ejb-jar.xml: its name, classes and kind, with its server-specific descriptor, and
 * the transaction attributes of its methods (container-transaction).
 */
public class EJBMetaData extends XMLMetaData {

    /** Transaction attributes, as getMethodTransactionType gives them. */
    public static final byte TX_NOT_SUPPORTED = 0;
    public static final byte TX_REQUIRED = 1;
    public static final byte TX_SUPPORTS = 2;
    public static final byte TX_REQUIRES_NEW = 3;
    public static final byte TX_MANDATORY = 4;
    public static final byte TX_NEVER = 5;

    private String ejbName;
    private String ejbClass;
    private String txDomainName;
    private boolean clusterHome;
    private boolean clusterObject;
    /**
     * Typed as Object. EJBJarMetaData.init stores a JRunBeanMetaData here, or its entity subtype
     * for entity beans.
     */
    private Object jrunMetaData;
    private final Map txAttributes = new HashMap();

    public String getEJBName() { return ejbName; }
    public void setEjbName(String n) { ejbName = n; }
    public String getEjbClass() { return ejbClass; }
    public void setEjbClass(String c) { ejbClass = c; }
    public String getTXDomainName() { return txDomainName; }
    public void setTXDomainName(String n) { txDomainName = n; }
    public boolean isClusterHome() { return clusterHome; }
    public void setClusterHome(boolean b) { clusterHome = b; }
    public boolean isClusterObject() { return clusterObject; }
    public void setClusterObject(boolean b) { clusterObject = b; }
    /**
     * All five kinds of reference are appended to this list in the order added, and getEnvRefs
     * does not tell them apart.
     */
    private final java.util.List envRefs = new java.util.ArrayList();

    public void addEnvEntry(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addResourceRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addResourceEnvRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addEjbRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    public void addEjbLocalRef(jrun.j2ee.metadata.EnvRefMetaData r) { envRefs.add(r); }
    /** The entries of the bean's java:comp/env. */
    public java.util.List getEnvRefs() { return envRefs; }
    public void setTransactionType(String t) { }
    public void setDisplayName(String n) { }
    public void setDescription(String d) { }

    /**
     * SessionMetaData overrides this to true. The message-driven check answers false at this
     * level.
     */
    public boolean isSession() { return false; }
    public boolean isMessageDriven() { return false; }
    public Object getJRunMetaData() { return jrunMetaData; }
    public void setJRunMetaData(Object md) { jrunMetaData = md; }

    /** Sets the transaction attribute of a method name ("*" for all). */
    public void setMethodTransactionType(String method, byte type) {
        // Keys by method name alone, so overloads share one attribute. A later call for the same
        // name replaces the earlier one.
        txAttributes.put(method, Byte.valueOf(type));
    }

    /** The transaction attribute of the method; Required when none is set. */
    public byte getMethodTransactionType(String method, Class[] params, boolean home) {
        // Only the name is used, not params or home. With entries {"*": Supports}, a call for
        // "remove" gets TX_SUPPORTS (2); with an empty map it gets TX_REQUIRED (1).
        Byte b = (Byte) txAttributes.get(method);
        if (b == null) {
            b = (Byte) txAttributes.get("*");
        }
        return b == null ? TX_REQUIRED : b.byteValue();
    }
}
