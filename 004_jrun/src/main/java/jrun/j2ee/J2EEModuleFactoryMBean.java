/*
 * Exposes a module factory's deploy folder, expansion folder and descriptor-persisting flag as
 * read-write management attributes.
 */
package jrun.j2ee;

import solberel.kernel.ServiceMBean;

public interface J2EEModuleFactoryMBean extends ServiceMBean {

    String getDeployDirectory();

    void setDeployDirectory(String dir);

    String getTemporaryDirectory();

    void setTemporaryDirectory(String dir);

    boolean isPersistXML();

    void setPersistXML(boolean persist);
}
