package jrun.servlet;

import solberel.kernel.ConfigurableServicePartitionMBean;

/** The servlet engine: the partition holding the web applications. */
public interface ServletEngineServiceMBean extends ConfigurableServicePartitionMBean {

    /**
     * ServletEngineService returns itself.
     */
    ServletEngine getServletEngine();
}
