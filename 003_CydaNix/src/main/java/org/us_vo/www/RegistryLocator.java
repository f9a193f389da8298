package org.us_vo.www;

import java.net.URL;

/**
 * Hands out clients of the VO registry's SOAP service.
 */
public class RegistryLocator {
    /**
     * Each call gives a new client; no connection opens until a request is made.
     */
    public RegistrySoap getRegistrySoap(URL endpoint) {
        return new RegistrySoap(endpoint);
    }
}
