package com.ibm.rational.stp.ws.schema;

/**
 * An element that is sent for its presence alone, such as the release flag of a cursor.
 */
public class NoContent implements java.io.Serializable
{
    /**
     * No fields: the serializer writes an empty element whose presence alone carries the meaning.
     */
    private static final long serialVersionUID = 1L;
}
