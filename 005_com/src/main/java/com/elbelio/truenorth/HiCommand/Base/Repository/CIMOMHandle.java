package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is for operating managed objects...
 */
public interface CIMOMHandle
{

	/**
	 * This method is to close the current handle of objects...
	 * 
	 * @throws CIMException
	 */
	public void close( ) throws CIMException;
	
	/**
	 * This method is for the following action of creating instances...
	 * 
	 * @param ref
	 * @param newInst
	 * @throws CIMException
	 */
	public CIMObjectPath createInstance( CIMObjectPath ref, 
											CIMInstance newInst )
	throws CIMException;
	
	/** 
	 * This method is to get specific instance...
	 * 
	 * @param path
	 * @param localOnly
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @throws CIMException
	 */
	public CIMInstance getInstance( CIMObjectPath path, 
									boolean localOnly, 
									boolean includeQualifiers, 
									boolean includeClassOrigin, 
									String[ ] propertyList )
	throws CIMException;
	
	/**
	 * This method is for the following action of updating instances...
	 * 
	 * @param ref
	 * @param modifiedInst
	 */
	public void setInstance( CIMObjectPath ref, CIMInstance modifiedInst )
	throws CIMException;
	
	/**
	 * This method is for the following action of updating instances...
	 * 
	 * @param ref
	 * @param modifiedInst
	 * @throws CIMException
	 */
	public void setInstance( CIMObjectPath ref, 
								CIMInstance modifiedInst, 
								boolean includeQualifiers, 
								String[ ] propertyList )
	throws CIMException;
	
	/** 
	 * This method is to delete the following instance...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public void deleteInstance( CIMObjectPath path ) 
	throws CIMException;
	
	/** 
	 * This method is to enumerate instances...
	 * 
	 * @param path
	 * @param localOnly
	 * @param deep
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @throws CIMException
	 */
	public Enumeration enumerateInstances( CIMObjectPath path,
											boolean localOnly, 
											boolean deep,
											boolean includeQualifiers, 
											boolean includeClassOrigin, 
											String[ ] propertyList ) 
	throws CIMException;
	
	/**
	 * This method is to enumerate the names of the instances for the
	 * following path...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public Enumeration enumerateInstanceNames( CIMObjectPath path )
	throws CIMException;
	
	/** 
	 * This method is to get specific property value from the following path...
	 * 
	 * @param path
	 * @param propName
	 * @throws CIMException
	 */
	public CIMValue getProperty( CIMObjectPath path, String propName )
	throws CIMException;
	
	/** 
	 * This method is to set the following path for the specific property...
	 * 
	 * @param path
	 * @param propName
	 * @throws CIMException
	 */
	public void setProperty( CIMObjectPath path, String propName )
	throws CIMException;
	
	/** 
	 * This method is to update the property value from following path and 
	 * including value...
	 * 
	 * @param path
	 * @param propName
	 * @param value
	 * @throws CIMException
	 */
	public void setProperty( CIMObjectPath path, 
								String propName, 
								CIMValue value )
	throws CIMException;
	
	/**
	 * This method is to execute a specific query...
	 * 
	 * @param pPath
	 * @param sQuery
	 * @param sQueryType
	 * @throws CIMException
	 */
	public Enumeration execQuery( CIMObjectPath pPath, 
									String sQuery, 
									String sQueryType )
	throws CIMException;
	
	/**
	 * This method is to associate elements along with the following path...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public Enumeration associators( CIMObjectPath path )
	throws CIMException;
	
	/**
	 * This method is to associate elements between following path...
	 * 
	 * @param objectName
	 * @param assocClass
	 * @param resultClass
	 * @param role
	 * @param resultRole
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @throws CIMException
	 */
	public Enumeration associators( CIMObjectPath objectName, 
									String assocClass,
									String resultClass, 
									String role, 
									String resultRole, 
									boolean includeQualifiers, 
									boolean includeClassOrigin, 
									String[ ] propertyList )
	throws CIMException;
	
	/**
	 * This method is to associate names for the following path...
	 * 
	 * @param objectName
	 * @throws CIMException
	 */
	public Enumeration associatorNames( CIMObjectPath objectName )
	throws CIMException;
	
	/** 
	 * This method is to associate names for following path...
	 * 
	 * @param objectName
	 * @param assocClass
	 * @param resultClass
	 * @param role
	 * @param resultRole
	 * @throws CIMException
	 */
	public Enumeration associatorNames( CIMObjectPath objectName, 
										String assocClass, 
										String resultClass, 
										String role, 
										String resultRole )
	throws CIMException;
	
	/**
	 * This method is to enumerate the class names for the following path...
	 * 
	 * @param path
	 * @param deep
	 * @throws CIMException
	 */
	public Enumeration enumerateClassNames( CIMObjectPath path, boolean deep )
	throws CIMException;
	
	/**
	 * This method is to create class for the following path...
	 * 
	 * @param path
	 * @param cimClass
	 * @throws CIMException
	 */
	public void createClass( CIMObjectPath path, CIMClass cimClass )
	throws CIMException;
	
	/** 
	 * This method is to get the class for the following path...
	 * 
	 * @param path
	 * @param localOnly
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @throws CIMException
	 */
	public CIMClass getClass( CIMObjectPath path, 
								boolean localOnly, 
								boolean includeQualifiers, 
								boolean includeClassOrigin, 
								String[ ] propertyList )
	throws CIMException;
	
	/** 
	 * This method is to delete the following class...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public void deleteClass( CIMObjectPath path )
	throws CIMException;
	
	/** 
	 * This method is to set the class for the following path...
	 * 
	 * @param path
	 * @param newClass
	 * @throws CIMException
	 */
	public void setClass( CIMObjectPath path, CIMClass newClass )
	throws CIMException;
	
	/** 
	 * This method is to enumerate classes for the following path...
	 * 
	 * @param path
	 * @param localOnly
	 * @param deep
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @throws CIMException
	 */
	public Enumeration enumerateClasses( CIMObjectPath path, 
											boolean localOnly, 
											boolean deep, 
											boolean includeQualifiers, 
											boolean includeClassOrigin )
	throws CIMException;
	
	/**
	 * This method is to get the following path for the references...
	 * 
	 * @param objectName
	 * @throws CIMException
	 */
	public Enumeration references( CIMObjectPath objectName )
	throws CIMException;
	
	/** 
	 * This method is to get references for the following path...
	 * 
	 * @param objectName
	 * @param resultClass
	 * @param role
	 * @param includeQualifiers
	 * @param includeClassOrigin
	 * @param propertyList
	 * @throws CIMException
	 */
	public Enumeration references( CIMObjectPath objectName, 
									String resultClass, 
									String role, 
									boolean includeQualifiers, 
									boolean includeClassOrigin, 
									String[ ] propertyList )
	throws CIMException;
	
	/**
	 * This method is to reference the names for the following path...
	 * 
	 * @param objectName
	 * @param resultClass
	 * @param role
	 * @throws CIMException
	 */
	public Enumeration referenceNames( CIMObjectPath objectName, 
										String resultClass, 
										String role )
	throws CIMException;
	
	/** 
	 * This method is to invoke a method on the following path...
	 * 
	 * @param path
	 * @param methodName
	 * @param inParameters
	 * @param outParameters
	 * @throws CIMException
	 */
	public CIMValue invokeMethod( CIMObjectPath path, 
									String methodName, 
									Vector inParameters, 
									Vector outParameters )
	throws CIMException;
	
	/**
	 * This method is for the following action of specifying the indication
	 * listeners...
	 * 
	 * @param listener
	 * @throws CIMException
	 */
	void addCIMListener( CIMListener listener )
	throws CIMException;
	
	/**
	 * This method is for the removal of indication listeners...
	 * 
	 * @param listener
	 * @throws CIMException
	 */
	void removeCIMListener( CIMListener listener )
	throws CIMException;
	
	/**
	 * This method is for encrypting the specified data...
	 * 
	 * @param data
	 * @throws CIMException
	 */
	String encryptData( String data )
	throws CIMException;
	
	/**
	 * This method is for the following action of handling batch operation...
	 * 
	 * @param batchOperations
	 * @throws CIMException
	 */
	public BatchResult performBatchOperations( BatchHandle batchOperations )
	throws CIMException;
	
	/**
	 * This method is for the following operation of registering indication
	 * listeners...
	 * 
	 * @param listener
	 * @throws CIMException
	 */
	public CIMInstance getIndicationHandler( CIMListener listener )
	throws CIMException;
	
	/**
	 * This method is to create qualifiers for the following path...
	 * 
	 * @param path
	 * @param newQual
	 * @throws CIMException
	 */
	public void createQualifierType( CIMObjectPath path, 
									CIMQualifierType newQual )
	throws CIMException;
	
	/**
	 * This method is to delete qualifiers for the following path...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public void deleteQualifierType( CIMObjectPath path )
	throws CIMException;
	
	/**
	 * This method is to get qualifiers for the following path...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public CIMQualifierType getQualifierType( CIMObjectPath path )
	throws CIMException;
	
	/**
	 * This method is to set the qualifiers for the following path...
	 * 
	 * @param path
	 * @param newQual
	 * @throws CIMException
	 */
	public void setQualifierType( CIMObjectPath path, 
									CIMQualifierType newQual )
	throws CIMException;
	
	/**
	 * This method is to enumerate qualifiers for the following path...
	 * 
	 * @param path
	 * @throws CIMException
	 */
	public Enumeration enumQualifierTypes( CIMObjectPath path )
	throws CIMException;
	
	/**
	 * This method is to create namespace...
	 * 
	 * @param ns
	 * @throws CIMException
	 */
	public void createNameSpace( CIMNameSpace ns )
	throws CIMException;
	
	/**
	 * This method is to delete namespace...
	 * 
	 * @param ns
	 * @throws CIMException
	 */
	public void deleteNameSpace( CIMNameSpace ns )
	throws CIMException;
	
	/** 
	 * This method is to enumerate namespace for the following path...
	 * 
	 * @param namespace
	 * @param deep
	 * @throws CIMException
	 */
	public Enumeration enumNameSpace( CIMObjectPath namespace, boolean deep )
	throws CIMException;
}
