/*
 * Management view of the context cache: its domain name and entry count.
 */
package jrun.security;

import solberel.kernel.ServiceMBean;

public interface SecurityContextCacheMBean extends ServiceMBean {
    String getDomainName();

    int size();
}
