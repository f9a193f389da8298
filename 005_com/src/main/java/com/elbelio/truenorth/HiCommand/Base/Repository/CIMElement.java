package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;

/**
*The CIMElement class provides the attributes and operations of objects that can describe the CIMQualifier, CIMMethod, CIMProperty, and CIMParameter objects.
*
*<p>
*The methods of this class return CIMException objects to notify exceptions.
*/
    public class CIMElement implements Serializable 
{

	private String m_name; // //The name of the CIM element.

	private static LogOutPut log;

	/**
	//This constructor creates a CIMElement object.
	*
	*/
	public CIMElement()
	{
		// The logger is created lazily by the constructors; assign, lessThan and setName use it
		// too and expect that at least one constructor has already run.
		if (log == null)
		{
			log = new LogOutPut("CIMElement");
		}
		m_name = "";
	}

	/**
	* This constructor creates a CIMElement object.
	* @param obj	The CIMElement object used as the information source for a new CIMElement object
	*/
	public CIMElement(CIMElement obj) throws CIMException
	{
		if (log == null)
		{
			log = new LogOutPut("CIMElement");
		}
		if (obj == null)
		{
			log.outException("CIMElement1", "KAPM02017-E", "The parameter is null.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, obj);
		}
		m_name = obj.m_name;
	}

	/**
	* This constructor creates a CIMElement object.
	* @param	name The name of the CIM element
	*/
	public CIMElement(String name) throws CIMException
	{
		if (log == null)
		{
			log = new LogOutPut("CIMElement");
		}
		if (name == null)
		{
			log.outException("CIMElement2", "KAPM02017-E", "The parameter is null.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, name);
		}
		m_name = name;
	}

	/**
	//This method reassigns the value of an object of type CIMElement by specifying obj.
	* @param obj	The CIMElement object used for the reassignment
	* @return	The CIMElement object with a reassigned value
	* @exception	CIMException	An attempt to execute the parameter is incorrect.
	*/
	public CIMElement assign(CIMElement obj) throws CIMException
	{
		// Copies only the name and returns this so that calls can be chained.
		if (obj == null)
		{
			log.outException("assign", "KAPM02017-E", "The parameter is null.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, obj);
		}
		m_name = obj.m_name;
		return this;
	}

	/**
	* This method compares this CIMElement object with the specified object.
	* @param obj	The target object to be compared
	* @return	Returns true if the values of this CIMElement object name and obj are the same;	if not, returns false.
	*/
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj instanceof CIMElement)
		{
			CIMElement m = (CIMElement) obj;
			if (getName().equals(m.getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	* Returns the name of this element.
	* @return	The name of this element.
	*/
	public String getName()
	{
		return m_name;
	}

	/**
	* This method compares this CIMElement object with the specified obj.
	* @param obj	The target object to be compared
	* @return	Returns true if the CIMElement object name specified by the argument is smaller than the CIMElement object name;
	if not, returns false.
	* @exception	When	obj is null, CIMException	as a parameter error.
	*/
	public boolean lessThan(CIMElement obj) throws CIMException
	{
		if (obj == null)
		{
			log.outException("lessThan", "KAPM02017-E", "The parameter is null.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, obj);
		}
		// True when obj's name sorts before this name, by String.compareTo, which is
		// case-sensitive; equal names give false.
		if (obj.getName().compareTo(m_name) < 0)
		{
			return true;
		}
		return false;
	}

	/**
	* This method assigns the name of this element to name.
	* @param	name	The name assigned to this element
	*/
	public void setName(String name) throws CIMException
	{
		// If the name parameter is null, an exception is issued.
		if (name == null)
		{
			log.outException("setName", "KAPM02017-E", "The parameter is null.");
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER, name);
		}
		m_name = name;
	}

	/**
	* Returns a description of the object, such as the class name.
	* @return	A description of the object, such as the class name.
	*/
	public String toString()
	{
		// Gives the runtime class name, not the element name.
		return this.getClass().getName();
	}
}
