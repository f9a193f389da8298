/*
 * Local, in-process view of an account: owner, balance and deposits.
 */
package sample.ejb;

import javax.ejb.EJBLocalObject;

public interface AccountLocal extends EJBLocalObject {

    String getOwner();

    double getBalance();

    void deposit(double amount);
}
