package jrun.ejb.metadata;

import solberel.xml.XMLMetaData;

/** A query of an entity bean in ejb-jar.xml: its finder method and its EJB-QL. */
public class QueryMetaData extends XMLMetaData {

    private String methodName;
    private String ejbQl;

    public String getMethodName() { return methodName; }
    public void setMethodName(String n) { methodName = n; }
    /**
     * Params are dropped, so overloaded finders cannot be told apart here.
     */
    public void setMethodParam(String p) { }
    public String getEjbQl() { return ejbQl; }
    public void setEjbQl(String q) { ejbQl = q; }
    public void setDescription(String d) { }
}
