package jrun.security;

/** The server's security manager, as the containers call it. */
public interface JRunSecurityManager extends JRunSecurityManagerServiceMBean {
}
