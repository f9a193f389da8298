/*
 * Defines the management setter that gives this service its servlet engine.
 */
package jrun.servlet.session;

import jrun.servlet.ServletEngine;

import solberel.kernel.ServiceMBean;

public interface SessionReplicationServiceMBean extends ServiceMBean {
    void setServletEngine(ServletEngine servletEngine);
}
