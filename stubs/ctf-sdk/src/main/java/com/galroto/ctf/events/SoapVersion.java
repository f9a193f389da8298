/* Stand-in for the collaboration server's SDK (not served): the SOAP data objects a listener receives. */
package com.galroto.ctf.events;

public enum SoapVersion {
    SOAP_60
}
