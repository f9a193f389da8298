package jrun.j2ee;

import solberel.kernel.ServiceMBean;

/** A deployed J2EE module: where it was deployed from. */
public interface J2EEModuleMBean extends ServiceMBean {

    /**
     * Plain text; this interface puts no form on the origin.
     */
    String getDeploymentOrigin();

    void setDeploymentOrigin(String origin);
}
