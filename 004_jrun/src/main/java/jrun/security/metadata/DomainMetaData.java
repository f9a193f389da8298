package jrun.security.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A domain (application entry) of the login configuration with its login modules, in order. */
public class DomainMetaData {

    private final String name;
    /**
     * The order of the modules is the order in which they are written to the file.
     */
    private final List modules = new ArrayList();

    public DomainMetaData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addLoginModule(LoginModuleMetaData m) {
        modules.add(m);
    }

    /**
     * Removes the first module equal to the given one, that is, same class, same flag ignoring
     * case and same options.
     */
    public void removeLoginModule(LoginModuleMetaData m) {
        modules.remove(m);
    }

    public Iterator getLoginModules() {
        return modules.iterator();
    }
}
