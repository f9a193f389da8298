/*
 * Adds a boolean SQLInvoker attribute, read and set, to the module-factory management interface.
 */
package jrun.ejb;

import jrun.j2ee.J2EEModuleFactoryMBean;

public interface EJBModuleFactoryMBean extends J2EEModuleFactoryMBean {

    boolean getSQLInvoker();

    void setSQLInvoker(boolean b);
}
