/*
 * Management interface that adds a keep-alive on/off setting to the network service management
 * contract.
 */
package jrun.servlet.http;

import jrun.servlet.network.NetworkServiceMBean;

public interface WebServiceMBean extends NetworkServiceMBean {
  void setKeepAlive(boolean enabled);
  boolean isKeepAlive();
}
