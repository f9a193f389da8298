package jrun.ejb.portable;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/** A handle of a bean object or home: it keeps the (serializable) remote proxy. */
public class JRunHandle implements Handle, HomeHandle, Serializable {

    private static final long serialVersionUID = 1L;

    private final Object proxy;

    public JRunHandle(Object proxy) {
        this.proxy = proxy;
    }

    /**
     * Valid only when the handle wraps a bean object; a home proxy fails this cast with
     * ClassCastException.
     */
    public EJBObject getEJBObject() {
        return (EJBObject) proxy;
    }

    /**
     * Likewise valid only when the proxy is a home.
     */
    public EJBHome getEJBHome() {
        return (EJBHome) proxy;
    }
}
