package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;

/**
 * Class for representing CIM Flavors.
 */
public class CIMFlavor implements Serializable {

    /**
     * Flavor codes run from 0 to 4.
     */
    public static final int ENABLEOVERRIDE     = 0;
    public static final int DISABLEOVERRIDE    = 1;
    public static final int RESTRICTED         = 2;
    public static final int TOSUBCLASS         = 3;
    public static final int TRANSLATE          = 4;

    private int m_flavor;

    private CIMFlavor() {
    }

    /**
     * Constructor.
     * @param flavor - Value of a flavor.
     */
    public CIMFlavor(int flavor) throws CIMException {
        // Every operation besides toString and equals throws, so no instance carries a usable
        // flavor value.
        throw new CIMException("The action is not supported.");
    }
   
    /**
     * Comparison is handed to the other object; a null argument raises NullPointerException rather
     * than returning false.
     */
    public boolean equals(Object other) {
        if(other.equals(this)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the value of this flavor.
     * @return flavor.
     */
    public int getFlavor() throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Returns a new flavor based on the given value
     * @return new CIMFlavor. 
     */
    static public CIMFlavor getFlavor(int flavor) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Returns flavor in the form of an MOF value.
     * @return String containing MOF.
     */
    public String toMOF() throws CIMException {
        throw new CIMException("The action is not supported.");
    }
 
    /**
     * Overrides the Object.toString(), displays the type of this flavor.
     * @return Class-name
     */
    public String toString() {
        // Reports only the runtime class name, never a flavor value.
        return this.getClass().getName();
    }
}
