/*
 * Management interface of a container, adding nothing to ServiceMBean's.
 */
package jrun.ejb;

import solberel.kernel.ServiceMBean;

public interface EJBContainerMBean extends ServiceMBean {
}
