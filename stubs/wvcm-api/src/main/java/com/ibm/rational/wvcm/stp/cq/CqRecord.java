/*
 * Stand-in for the STP API's com.ibm.rational.wvcm.stp.cq.CqRecord (no registry serves the API
 * jar): only what 010_ws calls.
 */
package com.ibm.rational.wvcm.stp.cq;

import javax.wvcm.PropertyNameList;

/**
 * A record of a user database.
 */
public interface CqRecord
{
    /**
     * The name of a record field.
     */
    public static class FieldName extends PropertyNameList.PropertyName
    {
        public FieldName(String name)
        {
            super(name);
        }
    }
}
