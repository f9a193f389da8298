package jrun.transaction;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import jrun.naming.NamingService;

/**
 * Resolves the reference bound at java:comp/UserTransaction: the UserTransaction of the
 * transaction domain named by the reference's "domain" address (DefaultDomain when absent).
 */
public class UserTransactionFactory implements ObjectFactory {

    public Object getObjectInstance(Object obj, Name name, Context ctx, Hashtable env) throws Exception {
        // A plain object, or a Reference without a "domain" address, falls back to DefaultDomain.
        RefAddr domain = obj instanceof Reference ? ((Reference) obj).get("domain") : null;
        String d = domain == null ? "DefaultDomain" : (String) domain.getContent();
        // The name must match the one TXDomainService.init binds.
        return ((TXDomainService) NamingService.lookupInServerContext("JRunTransactionService-Domain/" + d)).getUserTransaction();
    }
}
