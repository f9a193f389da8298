package jrun.ejb.metadata;

import solberel.xml.XMLMetaData;

/** A method element of ejb-jar.xml (a bean's method by name, "*" for all). */
public class MethodMetaData extends XMLMetaData {

    private String ejbName;
    /**
     * Defaults to "*", so a method element without a name applies to every method.
     */
    private String methodName = "*";

    public String getEjbName() { return ejbName; }
    public void setEjbName(String n) { ejbName = n; }
    public String getMethodName() { return methodName; }
    public void setMethodName(String n) { methodName = n; }
    /**
     * Interface and params are dropped, so transaction attributes go by name only.
     */
    public void setMethodIntf(String i) { }
    public void setMethodParam(String p) { }
    public void setDescription(String d) { }
}
