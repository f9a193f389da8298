/*
 * Single-constant enum holding one shared JAX-RS client and the configured base URI, both set when
 * CTF initialises. getBaseTarget returns a new target on that base for callers to extend.
 */
package com.galroto.ctf.events.custom.events;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;

public enum RestClient {
    CTF;

    private String basePath;
    private Client baselineClient;

    RestClient() {
        basePath = Configuration.getEndPointBaseUri();
        baselineClient = ClientBuilder.newBuilder().build();
    }

    public WebTarget getBaseTarget() {
        return baselineClient.target(basePath);
    }

    public String getBasePath() {
        return basePath;
    }

}
