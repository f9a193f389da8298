package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Vector;

/**
*The CIMDataType class describes the attributes and operations of objects that can describe the data types in a CIM schema.
*
*<p>
*The methods of this class return CIMException objects to notify exceptions.
*/
    public class CIMDataType implements Serializable
{

    public static final int INVALID = -1; 
	/**
	 * The numbering is fixed: scalar types run from 0 to 13, and each array type equals its scalar
	 * type plus 14, so SINT32 (5) pairs with SINT32_ARRAY (19). The constructor's range check also
	 * depends on CLASS being the highest code.
	 */
	public static final int UINT8 = 0, // //uint8 single value type
SINT8 = 1, // //sint8 single value type
UINT16 = 2, // //uint16 single value type
SINT16 = 3, // //sint16 single value type
UINT32 = 4, // //uint32 single value type
SINT32 = 5, // //sint32 single value type
UINT64 = 6, // //uint64 single value type
SINT64 = 7, // //sint64 single value type
STRING= 8, // //string single value type
BOOLEAN = 9, // //boolean single value type
REAL32 = 10, // //real32 single value type
REAL64 = 11, // //real64 single value type
DATETIME = 12, // //DateTime single value type
CHAR16 = 13, // //char16 single value type
UINT8_ARRAY = 14, // //uint8 array type
SINT8_ARRAY = 15, // //sint8 array type
UINT16_ARRAY = 16, // //uint16 array type
SINT16_ARRAY = 17, // //sint16 array type
UINT32_ARRAY = 18, // //uint32 array type
SINT32_ARRAY = 19, // //sint32 array type
UINT64_ARRAY = 20, // //uint64 array type
SINT64_ARRAY = 21, // //sint64 array type
STRING_ARRAY = 22, // //string array type
BOOLEAN_ARRAY = 23, // //boolean array type
REAL32_ARRAY = 24, // //real32 array type
REAL64_ARRAY = 25, // //real64 array type
DATETIME_ARRAY = 26, // //DateTime array type
CHAR16_ARRAY = 27, // //char16 array type
REFERENCE = 28, // //reference type
OBJECT = 29, // //object type
NULL = 30, // //null type
CLASS = 31;
/**
 * Negative sizes are markers. A fixed array length is always 0 or more.
 */
public static final int SIZE_SINGLE = -1, // //This value is set in size when a property is a single value type.
SIZE_UNLIMITED = -2;
	
    private int m_type; // //The data type.
	private int m_size; // //The length added when a property is an array type.

	private static LogOutPut log;

	/**
	//This constructor creates a CIMDataType object of a predefined type.
	*
	*/
	public CIMDataType(int typenum)
	{
		if (log == null)
		{
			log = new LogOutPut("CIMDataType");
		}
		// Any code outside UINT8 to CLASS becomes INVALID, yet the default branch of the switch
		// still gives it size SIZE_SINGLE.
		if (typenum >= UINT8 && typenum <= CLASS)
		{
			m_type = typenum;
		} else
		{
			m_type = INVALID;
		}
		switch (typenum)
		{
			case (UINT8) :
			case (SINT8) :
			case (UINT16) :
			case (SINT16) :
			case (UINT32) :
			case (SINT32) :
			case (UINT64) :
			case (SINT64) :
			case (STRING) :
			case (BOOLEAN) :
			case (REAL32) :
			case (REAL64) :
			case (DATETIME) :
			case (CHAR16) :
				m_size = SIZE_SINGLE;
				break;
			case (UINT8_ARRAY) :
			case (SINT8_ARRAY) :
			case (UINT16_ARRAY) :
			case (SINT16_ARRAY) :
			case (UINT32_ARRAY) :
			case (SINT32_ARRAY) :
			case (UINT64_ARRAY) :
			case (SINT64_ARRAY) :
			case (STRING_ARRAY) :
			case (BOOLEAN_ARRAY) :
			case (REAL32_ARRAY) :
			case (REAL64_ARRAY) :
			case (DATETIME_ARRAY) :
			case (CHAR16_ARRAY) :
				// Array types built from a bare code have no fixed length.
				m_size = SIZE_UNLIMITED;
				break;
			case (REFERENCE) :
			case (OBJECT) :
			case (NULL) :
			case (CLASS) :
				m_size = SIZE_SINGLE;
				break;
			default :
				m_size = SIZE_SINGLE;
				break;
		}
	}


	/**
	* This method creates a CIMDataType object for an array type.
	* @param typenum	The array data type
	* @param arraynum	The length added when a property is an array type.
	* @exception	CIMException	An attempt to execute the parameter is incorrect.
	*/
	public CIMDataType(int typenum, int arraynum) throws CIMException
	{
		if (log == null)
		{
			log = new LogOutPut("CIMDataType");
		}
		// Negative lengths are rejected, and 0 is allowed. A non-array typenum does not throw; it
		// only sets the type to INVALID while keeping arraynum as the size.
		if (arraynum <= -1)
		{
			log.outException("CIMDataType", "KAPM02018-E", "The parameter is invalid.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, new Integer(arraynum));
		}
		if (checkArrayType(typenum))
		{
			m_type = typenum;
		} else
		{
			m_type = INVALID;
		}
		m_size = arraynum;
	}

	/**
	* This method creates a CIMDataType object by specifying the name of Java class serving as the type.
	* @param typeID	The name of Java class serving as the type
	*/
	public CIMDataType(String typeID)
	{
		if (log == null)
		{
			log = new LogOutPut("CIMDataType");
		}
		if (typeID == null)
		{
			m_type = NULL;
		} else if (typeID.equals("java.lang.Short"))
		{
			m_type = SINT16;
		} else if (typeID.equals("java.lang.Integer") || typeID.equals("Integer"))
		{
			m_type = SINT32;
		} else if (typeID.equals("java.lang.Long") || typeID.equals("Long"))
		{
			m_type = SINT64;
		} else if (typeID.equals("java.lang.String") || typeID.equals("String"))
		{
			m_type = STRING;
		} else if (typeID.equals("java.lang.Boolean") || typeID.equals("Boolean"))
		{
			m_type = BOOLEAN;
		} else if (typeID.equals("java.lang.Float"))
		{
			m_type = REAL32;
		} else if (typeID.equals("java.lang.Double"))
		{
			m_type = REAL64;
		} else if (typeID.equals("CIMDateTime"))
		{
			m_type = DATETIME;
		} else if (typeID.equals("java.lang.Character"))
		{
			m_type = CHAR16;
		} else if (typeID.equals("CIMInstance"))
		{
			m_type = OBJECT;
		} else if (typeID.equals("CIMClass"))
		{
			m_type = CLASS;
		} else
		{
			m_type = INVALID;
		}
		m_size = SIZE_SINGLE;
	}

	/**
	 * Two types are equal only when both the code and the size match, so an unlimited STRING_ARRAY
	 * differs from a STRING_ARRAY of length 3. hashCode is not overridden.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj instanceof CIMDataType)
		{
			CIMDataType datatype = (CIMDataType) obj;
			if (m_type == datatype.getType() && m_size == datatype.getSize())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps a scalar code to its array code. Array codes, reference, object, null, class and
	 * unknown codes all give INVALID, so arrays of arrays or of objects cannot be expressed.
	 */
	public static final int findArrayType(int typenum)
	{
		switch (typenum)
		{
			case UINT8:
				return UINT8_ARRAY;
			case SINT8:
				return SINT8_ARRAY;
			case UINT16:
				return UINT16_ARRAY;
			case SINT16:
				return SINT16_ARRAY;
			case UINT32:
				return UINT32_ARRAY;
			case SINT32:
				return SINT32_ARRAY;
			case UINT64:
				return UINT64_ARRAY;
			case SINT64:
				return SINT64_ARRAY;
			case STRING:
				return STRING_ARRAY;
			case BOOLEAN:
				return BOOLEAN_ARRAY;
			case REAL32:
				return REAL32_ARRAY;
			case REAL64:
				return REAL64_ARRAY;
			case DATETIME:
				return DATETIME_ARRAY;
			case CHAR16:
				return CHAR16_ARRAY;
			case UINT8_ARRAY:
			case SINT8_ARRAY:
			case UINT16_ARRAY:
			case SINT16_ARRAY:
			case UINT32_ARRAY:
			case SINT32_ARRAY:
			case UINT64_ARRAY:
			case SINT64_ARRAY:
			case STRING_ARRAY:
			case BOOLEAN_ARRAY:
			case REAL32_ARRAY:
			case REAL64_ARRAY:
			case DATETIME_ARRAY:
			case CHAR16_ARRAY:
				return INVALID;
			case REFERENCE:
			case OBJECT:
			case NULL:
			case CLASS:
			default:
				return INVALID;
		}
	}

	/**
	 * The inverse of findArrayType: it gives INVALID for any input that is not an array code.
	 */
	public static final int findSimpleType(int type)
	{
		switch (type)
		{
			case UINT8_ARRAY:
				return UINT8;
			case SINT8_ARRAY:
				return SINT8;
			case UINT16_ARRAY:
				return UINT16;
			case SINT16_ARRAY:
				return SINT16;
			case UINT32_ARRAY:
				return UINT32;
			case SINT32_ARRAY:
				return SINT32;
			case UINT64_ARRAY:
				return UINT64;
			case SINT64_ARRAY:
				return SINT64;
			case STRING_ARRAY:
				return STRING;
			case BOOLEAN_ARRAY:
				return BOOLEAN;
			case REAL32_ARRAY:
				return REAL32;
			case REAL64_ARRAY:
				return REAL64;
			case DATETIME_ARRAY:
				return DATETIME;
			case CHAR16_ARRAY:
				return CHAR16;

			case UINT8:
			case SINT8:
			case UINT16:
			case SINT16:
			case UINT32:
			case SINT32:
			case UINT64:
			case SINT64:
			case STRING:
			case BOOLEAN:
			case REAL32:
			case REAL64:
			case DATETIME:
			case CHAR16:
			case REFERENCE:
			case OBJECT:
			case NULL:
			case CLASS:
			default:
				return INVALID;
		}
	}

	/**
	* This static method returns the data type of the argument specified in int type value.
	* @param val	The value whose data type is to be returned
	* @return The data type of the argument specified in int type value. for any types other than the predefined types, INVALID is returned.
	*/
	public static final int findType(Object val)
	{
		if (val == null)
		{
			return NULL;
		}
		// A Vector is checked first so that its element type, rather than the container, decides
		// the result.
		if (val instanceof Vector)
		{
			return findType((Vector) val);
		} else if (val instanceof Short)
		{
			return SINT16;
		} else if (val instanceof Integer)
		{
			return SINT32;
		} else if (val instanceof Long)
		{
			return SINT64;
		} else if (val instanceof String)
		{
			return STRING;
		} else if (val instanceof Boolean)
		{
			return BOOLEAN;
		} else if (val instanceof Float)
		{
			return REAL32;
		} else if (val instanceof Double)
		{
			return REAL64;
		} else if (val instanceof Character)
		{
			return CHAR16;
		} else if (val instanceof CIMInstance)
		{
			return OBJECT;
		} else if (val instanceof CIMClass)
		{
			return CLASS;
		} else
		{
			return INVALID;
		}
	}

	/**
	 * The array type is inferred from element 0 alone. An empty Vector gives INVALID, and Vector
	 * subclasses are rejected by the exact class-name test. A null or nested element also gives
	 * INVALID through findArrayType.
	 */
	public static final int findType(Vector val)
	{
		if (val == null)
		{
			return NULL;
		}
		if (val.size() == 0)
		{
			return INVALID;
		}
		if (val.getClass().getName().equals("java.util.Vector"))
		{
			return findArrayType(findType(val.get(0)));
		} else
		{
			return INVALID;
		}
	}
	
	

	/**
	* This method creates a CIMDataType object of a predefined type by specifying the name of Java class serving as the type.
	* @param typeID	The name of Java class serving as the type
	*/
	public static CIMDataType getDataType(String typeID) throws CIMException
	{
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}

	/**
	* This method creates a CIMDataType object by specifying the name of Java class serving as the type and array property.
	* @param typeID	The name of Java class serving as the type
     * @param isArray	Whether the array type specifies the data type of the array
	*/
	public static CIMDataType getDataType(String typeID, boolean isArray) throws CIMException
	{
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}

		
	/**
	* This method creates a CIMDataType object of a predefined type.
	* @param type	The type of the predefined types in Java int type represented by the CIMDataType class. UINT8, SINT8, UINT16, SINT16, UINT32, SINT32, UINT64, SINT64, STRING, BOOLEAN, REAL32, REAL64, DATETIME,
	UINT8_ARRAY, SINT8_ARRAY, UINT16_ARRAY, SINT16_ARRAY, UINT32_ARRAY, SINT32_ARRAY, UINT64_ARRAY, SINT64_ARRAY, STRING_ARRAY, BOOLEAN_ARRAY, REAL32_ARRAY, REAL64_ARRAY,
	DATETIME_ARRAY, REFERENCE, OBJECT, CLASS, NULL shall be assigned.
	*
	* @return The created CIMDataType object
	*/
	public static CIMDataType getPredefinedType(int type)
	{
		return (new CIMDataType(type));
	}
	
	/**
	* Returns the name of the reference class.
	* @return The name of the reference class.
	* @exception	CIMException Always thrown.
	*/
	public String getRefClassName() throws CIMException
	{
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}


	/**
	* Returns the length added when a property is an array type.
	* If the property is a single value type, -1 or SIZE_SINGLE is returned.
	* @return	The length added when a property is an array type.
	*/
	public int getSize()
	{
		return m_size;
	}

	/**
	* Returns the data type represented by the CIMDataType class.
	* @return	The data type represented by the CIMDataType class.
	*/
	public int getType()
	{
		return m_type;
	}

	/**
	 * Only the 14 *_ARRAY codes count; REFERENCE, OBJECT and CLASS do not.
	 */
	public boolean isArrayType()
	{
		return checkArrayType(m_type);
	}

	/**
	* Returns whether the data type represented by the CIMDataType class is  reference type.
	* @return	Returns whether the data type represented by the CIMDataType class is  reference type.
	*/
	public boolean isReferenceType()
	{
		if (m_type == CIMDataType.REFERENCE)
			return true;
		else
			return false;
	}	
	
	
	/**
	* Returns a String object which describes the data type in the CIM schema internal expression.
	* @return	A String object which describes the data type in the CIM schema internal expression.
	* @exception	CIMException Always thrown.
	*/
	public String toMOF() throws CIMException
	{
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}

	/**
	* Returns a String object which describes the CIMDataType object as the type ID and size.
	* @return	A String object which describes the CIMDataType object as the type ID and size.
	*/
	public String toString()
	{
		// Produces "type,size", for example "22,-2" for an unlimited STRING_ARRAY.
		return Integer.toString(getType()) + "," + Integer.toString(getSize());
	}

	private boolean checkArrayType(int type)
	{
		boolean result;
		switch (type)
		{
			case UINT8_ARRAY:
			case SINT8_ARRAY:
			case UINT16_ARRAY:
			case SINT16_ARRAY:
			case UINT32_ARRAY:
			case SINT32_ARRAY:
			case UINT64_ARRAY:
			case SINT64_ARRAY:
			case STRING_ARRAY:
			case BOOLEAN_ARRAY:
			case REAL32_ARRAY:
			case REAL64_ARRAY:
			case DATETIME_ARRAY:
			case CHAR16_ARRAY:
				result = true;
				break;
			case UINT8:
			case SINT8:
			case UINT16:
			case SINT16:
			case UINT32:
			case SINT32:
			case UINT64:
			case SINT64:
			case STRING:
			case BOOLEAN:
			case REAL32:
			case REAL64:
			case DATETIME:
			case CHAR16:
			case REFERENCE:
			case OBJECT:
			case NULL:
			case CLASS:
			default:
				result = false;
				break;
		}
		return result;
	}
}
