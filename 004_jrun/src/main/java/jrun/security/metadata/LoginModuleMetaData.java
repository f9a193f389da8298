package jrun.security.metadata;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * A login module of a domain of the login configuration: its class, its control flag and its
 * options. As properties (the management view) the class and flag are the keys "class" and
 * "flag", the options the other keys.
 */
public class LoginModuleMetaData {

    public static final String CLASS = "class";
    public static final String FLAG = "flag";

    private final String moduleClass;
    private final String flag;
    private final HashMap options;

    public LoginModuleMetaData(String moduleClass, String flag, HashMap options) {
        this.moduleClass = moduleClass;
        this.flag = flag;
        this.options = options;
    }

    public static LoginModuleMetaData createLoginModuleMetaData(Properties p) {
        HashMap options = new HashMap();
        for (Iterator it = p.stringPropertyNames().iterator(); it.hasNext();) {
            String key = (String) it.next();
            // "class" and "flag" never become options.
            if (!key.equals(CLASS) && !key.equals(FLAG)) {
                options.put(key, p.getProperty(key));
            }
        }
        return new LoginModuleMetaData(p.getProperty(CLASS), p.getProperty(FLAG), options);
    }

    public Properties createLoginModuleProperties() {
        Properties p = new Properties();
        p.putAll(options);
        // Class and flag are set last, so they win over any option of the same name.
        p.setProperty(CLASS, moduleClass);
        p.setProperty(FLAG, flag);
        return p;
    }

    /** The module as a line of the login configuration file. */
    public String toConfigString() {
        StringBuffer sb = new StringBuffer("    ").append(moduleClass).append(' ').append(flag);
        for (Iterator it = options.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // Backslashes are doubled, so C:\a is written as "C:\\a". Options appear in HashMap
            // order.
            sb.append("\n        ").append(e.getKey()).append("=\"").append(String.valueOf(e.getValue()).replace("\\", "\\\\")).append('"');
        }
        return sb.append(";\n").toString();
    }

    public boolean equals(Object o) {
        if (!(o instanceof LoginModuleMetaData)) {
            return false;
        }
        LoginModuleMetaData m = (LoginModuleMetaData) o;
        // Flags compare without regard to case, so "required" equals "REQUIRED".
        return moduleClass.equals(m.moduleClass) && flag.equalsIgnoreCase(m.flag) && options.equals(m.options);
    }

    public int hashCode() {
        // Hashes the class alone, so modules that are equal always hash alike.
        return moduleClass.hashCode();
    }
}
