package jrun.servlet;

import jrun.j2ee.J2EEModuleFactoryMBean;

/**
 * Management interface of the web application factory; it adds the choice of the module served at
 * the root context.
 */
public interface WebApplicationFactoryMBean extends J2EEModuleFactoryMBean {

    /** The module deployed at the context root "" (by default "default-app"). */
    void setRootContextAppName(String name);

    String getRootContextAppName();
}
