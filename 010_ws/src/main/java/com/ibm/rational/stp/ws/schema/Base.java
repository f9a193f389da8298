package com.ibm.rational.stp.ws.schema;

/**
 * What the classes of this package share.
 */
class Base
{
    /** The bundle of this package's messages. */
    static final String RESOURCE_BUNDLE = LocalResources.CLASS_NAME;
}
