/*
 * In-process view of the greeter, with no RemoteException.
 */
package sample.ejb;

import javax.ejb.EJBLocalObject;

public interface GreeterLocal extends EJBLocalObject {

    String greet(String name);
}
