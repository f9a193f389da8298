package org.apache.axis.wsdl;

/**
 * The classification of a parameter or field type that WSUtils.getParamContext() gives: a type
 * code, which picks the serializer family, and the name of the (element) type. A context that no
 * case of getParamContext() classifies keeps type code 0, which is none of the constants.
 */
public class WSParamContext
{
    public static final int BASE_TYPE                  = 1;
    public static final int COMPLEX_BASE_TYPE          = 2;
    public static final int ARRAY_BASE_TYPE            = 3;
    public static final int COMPLEX_ARRAY_BASE_TYPE    = 4;
    public static final int COMPLEX_TYPE               = 5;
    public static final int COMPLEX_COMPLEX_TYPE       = 6;
    public static final int COMPLEX_ARRAY_COMPLEX_TYPE = 7;
    public static final int BASE_TYPE_COLLECTION       = 8;
    public static final int COMPLEX_TYPE_COLLECTION    = 9;

    /**
     * 0 until set, which no constant uses; type stays null until setType.
     */
    private int typeCode = 0;
    private String type = null;

    public int getTypeCode()
    {
        return typeCode;
    } // getTypeCode

    public void setTypeCode(int typeCode)
    {
        this.typeCode = typeCode;
    } // setTypeCode

    public void setType(String type)
    {
        this.type = type;
    } // setType

    public String toString()
    {
        // An unclassified context prints "typeCode: 0, type: null".
        return "typeCode: " + typeCode + ", type: " + type;
    } // toString
} // end class WSParamContext
