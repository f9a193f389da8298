package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
 * Checked exception whose message acts as the error ID (one of the constants below), with optional
 * positional parameters for detail.
 */
public class CIMException extends java.lang.Exception
{

    /**
     * These strings serve both as IDs and as messages, so callers compare getID against them;
     * changing the text breaks that matching.
     */
    public static final String DEFAULT = "Default cim exception.",
	CIM_ERR_FAILED = "General CIMException.",
	CIM_ERR_NOT_SUPPORTED = "The action is not supported.",
	VER_ERROR = "CIM object manager which does not support the version of the client.",
	CIM_ERR_INVALID_PARAMETER = "Invalid parameter is passed to a method.",
	CIM_ERR_INVALID_NAMESPACE = "Invalid namespace specified.",
	CIM_ERR_INVALID_CLASS = "Invalid class specified.",
	CIM_ERR_NOT_FOUND = "CIMElement cannot be found.",
	CIM_ERR_ALREADY_EXISTS = "CIMElement already exists.", CIM_ERR_CLASS_HAS_CHILDREN = "CIMClass has subclasses.",
	CIM_ERR_CLASS_HAS_INSTANCES = "CIMClass has instances.", CIM_ERR_INVALID_QUERY = "Invalid query.",
	CIM_ERR_NO_SUCH_PROPERTY = "The property does not exist in the class/instance being manipulated.",
	CIM_ERR_LOW_ON_MEMORY = "Low memory.",
	CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED = "The requested query language is not recognized.", TIMED_OUT = "The request action timed out.",
	CIM_ERR_DB_VUP = "An attempt to upgrade the database has failed.";

	private Object m_param[];
	private String m_description;

	/**
	*This is the default constructor of an object of type CIMException.
	*
	*/
	public CIMException()
	{
		super();
		// A one-slot array holding null keeps toString from failing on an empty parameter list.
		m_param = new Object[1];
		m_description = "";
	}

	/**
	* This constructor creates a CIMException object.
	* @param message	The character string retained as the message of CIMException
	*/
	public CIMException(String message)
	{
		super(message);
		m_param = new Object[1];
		m_description = "";
	}

	/**
	* This constructor creates a CIMException object by passing n number of arguments.
	* @param param0	The first optional argument
	*/
	public CIMException(String id, Object param0)
	{
		super(id);
		m_param = new Object[1];
		m_param[0] = param0;
		m_description = "";
	}

	/**
	* This constructor creates a CIMException object by passing n number of arguments.
	* @param param0	The first optional argument
    * @param param1 The second optional argument
	*/
	public CIMException(String id, Object param0, Object param1)
	{
		super(id);
		m_param = new Object[2];
		m_param[0] = param0;
		m_param[1] = param1;
		m_description = "";
	}

	/**
	* This constructor creates a CIMException object by passing n number of arguments.
	* @param param0	The first optional argument
    * @param param1 The second optional argument
    * @param param2 The third optional argument
	*/
	public CIMException(String id, Object param0, Object param1, Object param2)
	{
		super(id);
		m_param = new Object[3];
		m_param[0] = param0;
		m_param[1] = param1;
		m_param[2] = param2;
		m_description = "";
	}

	/**
	* This constructor creates a CIMException object by passing n number of arguments.
	* @param param	The Object array containing a list of optional arguments
	*/
	public CIMException(String id, Object param[])
	{
		super(id);
		// The caller's array is stored as given, not copied, and a null array makes toString fail.
		m_param = param;
		m_description = "";
	}

	/**
	* Returns with the id of the CIMException object.
	* The default value is the same as the message of the Exception.
	* @return	The id of the CIMException object
	*/
	public String getID()
	{
		return getMessage();
	}

	/**
	* This method passes the optional argument of CIMException.
	* @return	The optional argument of CIMException.
	*/
	public Object[] getParams()
	{
		return m_param;
	}

	/**
	* This method sets the optional argument of CIMException. The argument cannot be null.
	* @param	param	The optional argument of CIMException
	*/
	public void setParams(Object param[])
	{
		// null must not be passed here, because toString reads m_param.length.
		m_param = param;
	}

	/**
	* Returns a String object which describes the CIMException object.
	* @return	A String object which describes the CIMException object.
	*/
	public String toString()
	{
		// The output is the message, then a space, then the parameters joined by commas, with null
		// parameters left empty; for example "Invalid parameter is passed to a method. 5". When
		// the message is null, the text starts with "null".
		String str = new String();
		int i;
		str = getMessage();
		if (str != null)
		{
			str = str + " ";
		}
		for (i = 0; i < m_param.length; i++)
		{
			if (i != 0)
			{
				str = str + ",";
			}
			if (m_param[i] != null)
			{
				str = str + m_param[i];
			}
		}
		return str;

	}
	
	/**
	 * Returns the description of this exception.
	 */
	public String getDescription() 
	{
		return this.m_description; 
		
	}
	
	/**
	 * Sets the description of this exception.
	 */
	public void setDescription(String description) 		
	{
		this.m_description = description; 
	}
	


}
