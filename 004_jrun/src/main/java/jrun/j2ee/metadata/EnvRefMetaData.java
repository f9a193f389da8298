package jrun.j2ee.metadata;

import solberel.xml.XMLMetaData;

/**
 * One entry of a component's environment (java:comp/env), as a deployment descriptor declares it:
 * env-entry, resource-ref, resource-env-ref, ejb-ref or ejb-local-ref. The server's descriptor
 * (jrun-web.xml, jrun-ejb-jar.xml) gives the same elements with the jndi-name they point to.
 */
public class EnvRefMetaData extends XMLMetaData {

    private String name;
    private String type;
    private String value;
    private String jndiName;
    private String ejbLink;
    private String home;
    private String remote;

    public String getName() { return name; }
    public String getType() { return type; }
    public String getValue() { return value; }
    public String getJndiName() { return jndiName; }
    public String getEjbLink() { return ejbLink; }
    public String getHome() { return home; }
    public String getRemote() { return remote; }

    /**
     * Every element's setters share the same few fields: any name, any type, home or local-home,
     * remote or local. One instance must therefore take a single element, or a later setter
     * overwrites the earlier value.
     */
    public void setEnvEntryName(String n) { name = n; }
    public void setEnvEntryType(String t) { type = t; }
    public void setEnvEntryValue(String v) { value = v; }
    public void setResRefName(String n) { name = n; }
    public void setResType(String t) { type = t; }
    /**
     * Accepted but not kept; res-auth, the sharing scope and the description have no effect here.
     */
    public void setResAuth(String a) { }
    public void setResSharingScope(String s) { }
    public void setResourceEnvRefName(String n) { name = n; }
    public void setResourceEnvRefType(String t) { type = t; }
    public void setEjbRefName(String n) { name = n; }
    public void setEjbRefType(String t) { type = t; }
    public void setHome(String h) { home = h; }
    public void setRemote(String r) { remote = r; }
    public void setLocalHome(String h) { home = h; }
    public void setLocal(String r) { remote = r; }
    public void setEjbLink(String l) { ejbLink = l; }
    public void setJndiName(String j) { jndiName = j; }
    public void setDescription(String d) { }

    /** An env-entry carries its value; the references point elsewhere. */
    public boolean isEnvEntry() {
        // An env-entry that has no env-entry-value counts as a reference here.
        return value != null;
    }

    /** The env-entry's value as an object of its type (String when no type is given). */
    public Object getTypedValue() {
        // Needs a non-null value (isEnvEntry), or this throws NullPointerException. Type and value
        // are trimmed before parsing: type "java.lang.Integer" with value " 42 " gives Integer 42.
        // A bad number throws NumberFormatException. Boolean gives false for anything but "true"
        // (case ignored). Character keeps only the first character. A String or unknown type
        // returns the value untrimmed.
        String t = type == null ? "java.lang.String" : type.trim();
        String v = value.trim();
        switch (t) {
            case "java.lang.Integer": return Integer.valueOf(v);
            case "java.lang.Long": return Long.valueOf(v);
            case "java.lang.Short": return Short.valueOf(v);
            case "java.lang.Byte": return Byte.valueOf(v);
            case "java.lang.Boolean": return Boolean.valueOf(v);
            case "java.lang.Double": return Double.valueOf(v);
            case "java.lang.Float": return Float.valueOf(v);
            case "java.lang.Character": return Character.valueOf(v.charAt(0));
            default: return value;
        }
    }
}
