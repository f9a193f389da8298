/*
 * Holds one container-transaction entry: its method elements and a trans-attribute string that
 * getType maps to a TX_ byte code.
 */
package jrun.ejb.metadata;

import java.util.ArrayList;
import java.util.List;

import solberel.xml.XMLMetaData;

/** A container-transaction of ejb-jar.xml: methods and their trans-attribute. */
public class ContainerTransactionMetaData extends XMLMetaData {

    private final List methods = new ArrayList();
    /**
     * Stays Required when no trans-attribute is set.
     */
    private String attribute = "Required";

    public void addMethod(MethodMetaData m) { methods.add(m); }
    public List getMethods() { return methods; }
    public void setTransAttribute(String a) { attribute = a; }
    public void setDescription(String d) { }

    /** The attribute as EJBMetaData's TX_ constants. */
    public byte getType() {
        // Case and surrounding spaces are ignored. Any value that is not recognized falls through
        // to TX_REQUIRED, as "Required" itself does. For example, " supports " gives TX_SUPPORTS
        // (2).
        String a = attribute.trim();
        if (a.equalsIgnoreCase("NotSupported")) return EJBMetaData.TX_NOT_SUPPORTED;
        if (a.equalsIgnoreCase("Supports")) return EJBMetaData.TX_SUPPORTS;
        if (a.equalsIgnoreCase("RequiresNew")) return EJBMetaData.TX_REQUIRES_NEW;
        if (a.equalsIgnoreCase("Mandatory")) return EJBMetaData.TX_MANDATORY;
        if (a.equalsIgnoreCase("Never")) return EJBMetaData.TX_NEVER;
        return EJBMetaData.TX_REQUIRED;
    }
}
