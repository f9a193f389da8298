/*
 * An empty management interface whose operations all come from ServiceMBean.
 */
package jrun.ejb.interceptors;

import solberel.kernel.ServiceMBean;

public interface StatelessSessionInstanceInterceptorMBean extends ServiceMBean {
}
