/*
 * Models a method element that is usable only through new CIMMethod(), clone() and toString(). The
 * named constructor, the flagged clone, toMOF and every getter and setter throw CIMException
 * reporting the action as unsupported, so callers of those must be ready to catch it. None of the
 * methods shown reads or writes the four fields.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Vector;

/**
 * This class is for managing class methods; apart from construction,
 * cloning and toString, its operations are not supported...
 */
public class CIMMethod extends CIMElement implements Cloneable
{

    /**
     * These fields are package-visible and no method here assigns them, so they stay null unless
     * code in the same package sets them.
     */
    Vector m_parameters;
    Vector m_qualifiers;
    CIMDataType m_return;
    String m_classOrgName;

    /**
     * This method is to create a method...
     */
    public CIMMethod( )
    {
    }

    /**
     * Throws even for a valid name, so instances can only be made with the no-argument
     * constructor.
     */
    public CIMMethod( String name ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    /**
     * Delegates to the superclass clone and passes on any CloneNotSupportedException it raises.
     */
    public Object clone( ) throws CloneNotSupportedException
    {
        return super.clone( );
    }

    /**
     * Unlike the no-argument clone, this variant with qualifier and class-origin flags always
     * throws.
     */
    public Object clone( boolean includeQualifiers, boolean includeClassOrigin )
            throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public String getOriginClass( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public String getOverridingMethod( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public Vector getParameters( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public CIMQualifier getQualifier( String name ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public Vector getQualifiers( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public int getSize( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public CIMDataType getType( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setOriginClass( String csOriginClass ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setOverridingMethod( String overloadMethod )
            throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setParameters( Vector pArguments ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setQualifiers( Vector pQualifiers ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setSize( int iSize ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void setType( CIMDataType m_return ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public String toMOF( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    /**
     * This method is to get the name of this object's class...
     */
    public String toString( )
    {
        // Uses the runtime class, so an instance of a subclass reports the subclass's fully
        // qualified name rather than CIMMethod.
        return this.getClass( ).getName( );
    }
}
