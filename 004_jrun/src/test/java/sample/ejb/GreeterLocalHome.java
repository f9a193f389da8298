/*
 * Local home whose create returns an in-process greeter.
 */
package sample.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface GreeterLocalHome extends EJBLocalHome {

    GreeterLocal create() throws CreateException;
}
