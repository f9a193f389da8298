/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.cqex.CqExAuthentication (no registry
 * serves the API jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp.cqex;

import javax.wvcm.ProviderFactory;

/**
 * Authentication that may also carry a single-sign-on token.
 */
public interface CqExAuthentication extends ProviderFactory.Callback.Authentication
{
    String getSSO();
}
