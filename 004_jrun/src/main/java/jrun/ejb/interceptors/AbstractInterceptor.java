package jrun.ejb.interceptors;

import jrun.ejb.EJBContainer;
import jrun.ejb.metadata.EJBMetaData;

import solberel.kernel.ServiceAdapter;

/** A step of a container's call chain: it does its part and hands the call to the next step. */
public abstract class AbstractInterceptor extends ServiceAdapter implements Invokable {

    protected final EJBContainer container;
    private Invokable next;

    public AbstractInterceptor(EJBContainer container) {
        this.container = container;
    }

    /**
     * Null until setNext is called.
     */
    public Invokable getNext() {
        return next;
    }

    /**
     * next must be an Invokable, or a ClassCastException is thrown.
     */
    public void setNext(Object next) {
        this.next = (Invokable) next;
    }

    public EJBMetaData getEJBMetaData() {
        return container.getEJBMetaData();
    }
}
