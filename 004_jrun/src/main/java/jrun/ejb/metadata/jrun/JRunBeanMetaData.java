package jrun.ejb.metadata.jrun;

import jrun.j2ee.metadata.jrun.ServerJ2EEMetaData;

/**
 * The server's settings of a bean: the JNDI names of its remote home (the ejb-name by default) and
 * local home (local/ejb-name by default), and what its references point to.
 */
public class JRunBeanMetaData extends ServerJ2EEMetaData {

    /**
     * The ejb-name is also the default for both JNDI names.
     */
    private String ejbName;
    private String jndiName;
    private String localJndiName;

    public String getEjbName() { return ejbName; }
    public void setEjbName(String n) { ejbName = n; }
    /**
     * For example, ejb-name Account with no names set gives Account and local/Account.
     */
    public String getJndiName() { return jndiName != null ? jndiName : ejbName; }
    public void setJndiName(String n) { jndiName = n; }
    public String getLocalJndiName() { return localJndiName != null ? localJndiName : "local/" + ejbName; }
    public void setLocalJndiName(String n) { localJndiName = n; }
}
