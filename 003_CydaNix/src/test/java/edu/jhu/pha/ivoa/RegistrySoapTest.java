/*
 * Sends the registry client a query that the served registry answers with a SOAP fault, and checks
 * that the call throws a RemoteException whose message carries the fault string naming the
 * predicate.
 */
package edu.jhu.pha.ivoa;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.rmi.RemoteException;

import org.junit.jupiter.api.Test;
import org.us_vo.www.RegistryLocator;
import org.us_vo.www.RegistrySoap;

/**
 * The registry client turns a SOAP fault into the RemoteException its callers catch.
 */
class RegistrySoapTest {
    @Test
    void soapFaultThrowsRemoteExceptionWithTheFaultString() throws Exception {
        // The client is pointed at the registry path of the shared services.
        RegistrySoap registry = new RegistryLocator().getRegistrySoap(new URL(Gui.services().getBaseURL() + "/registry"));
        RemoteException e = assertThrows(RemoteException.class, () -> registry.queryRegistry("Title = 'x'"));
        assertTrue(e.getMessage().contains("Unsupported predicate: Title = 'x'"), e.getMessage());
    }
}
