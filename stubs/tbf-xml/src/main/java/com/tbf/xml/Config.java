/*
 * Stand-in for the XML binder runtime (no registry serves it): parse settings. The system
 * property com.tbf.xml.continueOnUnexpected=true makes parsing step over unexpected elements.
 */
package com.tbf.xml;

public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public boolean getContinueOnUnexpected() {
        return Boolean.getBoolean("com.tbf.xml.continueOnUnexpected");
    }
}
