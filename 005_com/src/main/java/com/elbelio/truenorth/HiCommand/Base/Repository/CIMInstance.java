/*
 * Holds one CIM instance as two tables keyed by element name, one of CIMProperty objects and one
 * of CIMQualifier objects, with the class name kept in the inherited CIMElement name. Readers such
 * as getProperties, getQualifiers, getProperty and getKeyValuePairs return clone() results instead
 * of the stored entries. setProperties and setQualifiers replace a whole table, while
 * updatePropertyValue, setProperty and updatePropertyValues only change the values of properties
 * that already exist. The instance's name is derived on demand: the key properties and the class
 * name form a CIMObjectPath, and getName returns that path's string form.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class CIMInstance extends CIMElement implements Serializable
{
    private String alias = null;

    /**
     * Values are cast back to CIMProperty on every read, so only CIMProperty objects may be stored
     * here; m_qualifiers follows the same rule for CIMQualifier.
     */
    private CIMInHashVectortable m_properties;

    private CIMInHashVectortable m_qualifiers;

    /**
     * Shared by all instances and created on the first constructor call; the validating methods
     * use it without a null check.
     */
    private static LogOutPut log;

    public CIMInstance( ) {
        m_properties = new CIMInHashVectortable( );
        m_qualifiers = new CIMInHashVectortable( );
        if( log == null ) {
            log = new LogOutPut( "CIMInstance" );
        }
    }

    /**
     * Joins each element's own toString with commas only between entries, e.g. class Disk with two
     * properties and no qualifiers gives Disk.{p1,p2}{}.
     */
    public String toString( ) {
        StringBuffer sb;

        sb = new StringBuffer( 1024 );
        sb.append( getClassName( ) );
        sb.append( "." );
        sb.append( "{" );

        Enumeration enu;
        String key;

        enu = m_properties.keys( );
        while( enu.hasMoreElements( )) {
            key = ( String )enu.nextElement( );
            sb.append( m_properties.get( key ));
            if( enu.hasMoreElements( ))
                sb.append( "," );
        }

        sb.append( "}{" );
        enu = m_qualifiers.keys( );

        while( enu.hasMoreElements( )) {
            key = ( String )enu.nextElement( );
            sb.append( m_qualifiers.get( key ));
            if( enu.hasMoreElements( ))
                sb.append( "," );
        }
        sb.append( "}" );
        return sb.toString( );
    }

    public String toMOF( ) throws CIMException {
        throw new CIMException( "The action is not supported." );
    }

    public String getClassName( ) {
        // Must use super.getName(): getName is overridden to build the object path, which calls
        // getClassName, so calling getName here would recurse without end.
        return super.getName( );
    }

    public void setClassName( String className ) throws CIMException {
        super.setName( className );
    }

    /**
     * Returns a new Vector filled in the order the table's keys() enumerates, holding clone()
     * results rather than the stored qualifiers.
     */
    public Vector getQualifiers( ) {
        Vector ret = new Vector( );
        Enumeration enu;
        enu = m_qualifiers.keys( );
        while( enu.hasMoreElements( )) {
            CIMQualifier q = ( CIMQualifier )m_qualifiers.get(( String )enu
                    .nextElement( ));
            ret.add( q.clone( ));
        }
        return ret;
    }

    /**
     * Stores the given objects themselves, not clones, keyed by getName(); an empty Vector leaves
     * no qualifiers.
     */
    public void setQualifiers( Vector vec ) throws CIMException {
        if( vec == null ) {
            log.outException( "setQualifiers", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    vec );
        }

        Enumeration enu = vec.elements( );
        String key;
        // The old table is dropped before any element is checked, so a non-CIMQualifier element
        // partway through leaves only the qualifiers before it.
        m_qualifiers = new CIMInHashVectortable( );

        while( enu.hasMoreElements( )) {
            Object obj = enu.nextElement( );
            CIMQualifier qual;
            if( obj instanceof CIMQualifier )
                qual = ( CIMQualifier )obj;
            else {
                log.outException( "setQualifiers", "KAPM02047-E",
                        "The type of class is invalid." );
                throw new CIMException( "Invalid parameter is passed "
                        + "to a method.", vec );
            }
            key = qual.getName( );
            m_qualifiers.put( key, qual );

        }
    }

    public Vector getProperties( ) {
        Vector ret = new Vector( );
        Enumeration enu;
        enu = m_properties.keys( );
        while( enu.hasMoreElements( )) {
            CIMProperty p = ( CIMProperty )m_properties.get(( String )enu
                    .nextElement( ));
            ret.add( p.clone( ));
        }
        return ret;
    }

    public void setProperties( Vector vec ) throws CIMException {
        if( vec == null ) {
            log.outException( "setProperties", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    vec );
        }

        Enumeration enu = vec.elements( );
        String key;
        // As in setQualifiers, the table is replaced before checking, so a bad element leaves a
        // partial table, and key properties that were dropped change what getObjectPath builds.
        m_properties = new CIMInHashVectortable( );

        while( enu.hasMoreElements( )) {
            Object obj = enu.nextElement( );
            CIMProperty prop;
            if( obj instanceof CIMProperty )
                prop = ( CIMProperty )obj;
            else {
                log.outException( "setProperties", "KAPM02047-E",
                        "The type of class is invalid." );
                throw new CIMException( "Invalid parameter is passed "
                        + "to a method.", vec );
            }
            key = prop.getName( );
            m_properties.put( key, prop );

        }
    }

    public CIMProperty getProperty( String propName, String name ) {
        return null;
    }

    /**
     * Yields null for a null name or an unknown name; otherwise a clone, so value changes must go
     * through updatePropertyValue or setProperty.
     */
    public CIMProperty getProperty( String name ) {

        CIMProperty ret = null;

        if( name != null ) {
            ret = ( CIMProperty )m_properties.get( name );

            if( ret != null )
                ret = ( CIMProperty )ret.clone( );
        }

        return ret;
    }

    public String getAlias( ) throws CIMException {
        return alias;
    }

    public void setAlias( String alias ) throws CIMException {
        this.alias = alias;

    }

    /**
     * An empty string whenever getObjectPath returns null.
     */
    public String getName( ) {
        CIMObjectPath path = getObjectPath( );
        if( path != null ) return path.toString( );
        else return "";
    }

    public CIMObjectPath getObjectPath( ) {
        try {
            Vector kp = getKeyValuePairs( );
            return new CIMObjectPath( getClassName( ), kp );
        } catch( CIMException e ) {}
        return null;
    }

    /**
     * Only properties whose isKey() is true are kept, so an instance without key properties yields
     * an empty Vector.
     */
    public Vector getKeyValuePairs( ) {
        Enumeration enu;
        String key;

        enu = m_properties.keys( );
        Vector keys = new Vector( );

        // iterate all properties we hold.
        while( enu.hasMoreElements( )) {
            key = ( String )enu.nextElement( );
            CIMProperty p = ( CIMProperty )m_properties.get( key );

            if( p.isKey( ))
                keys.add( p.clone( ));
        }
        return keys;

    }

    /**
     * Only null and emptiness are checked up front; elements are checked and applied one at a
     * time, so a failure at element n leaves the earlier ones already applied.
     */
    public void updatePropertyValues( Vector vec ) throws CIMException {
        if( vec == null ) {
            log.outException( "updatePropertyValues", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    vec );
        }
        if( vec.size( ) == 0 ) {
            log
                    .outException( "updatePropertyValues", "KAPM02018-E",
                            "The parameter is invalid." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    vec );
        }

        Enumeration enu = vec.elements( );
        Object obj;

        while( enu.hasMoreElements( )) {

            obj = enu.nextElement( );
            if( obj instanceof CIMProperty )
                ;
            else {
                log.outException( "updatePropertyValues", "KAPM02047-E",
                        "The type of class is invalid." );
                throw new CIMException( "Invalid parameter is passed "
                        + "to a method.", vec );
            }
            updatePropertyValue(( CIMProperty )obj );

        }

    }

    /**
     * Copies only prop's value onto the stored property with the same name, which keeps its own
     * key flag; an unknown name is an error, so this never adds properties.
     */
    public void updatePropertyValue( CIMProperty prop ) throws CIMException {
        if( prop == null ) {
            log.outException( "updatePropertyValue", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    prop );
        }

        String name = prop.getName( );
        CIMProperty me = ( CIMProperty )m_properties.get( name );

        if( me == null ) {
            log.outException( "updatePropertyValue", "KAPM02021-E",
                    "The CIMElement could not be found." );
            throw new CIMException( "The property does not exist in "
                    + "the class/instance being manipulated.", name );
        }
        // Only key properties refuse a null value, checked through the value's isNullValue().
        if( me.isKey( )) {
            CIMValue v2 = prop.getValue( );
            if( v2.isNullValue( )) {
                log.outException( "updatePropertyValue", "KAPM02046-E",
                        "The CIMProperty is invalid. The KEY "
                                + "property must be set." );
                throw new CIMException( "Invalid parameter is passed "
                        + "to a method.", prop );
            }
        }

        me.setValue( prop.getValue( ));
        m_properties.put( name, me );
    }

    /**
     * Wraps the arguments in a new CIMProperty and calls updatePropertyValue, so the name must
     * already exist and a key property still rejects a null value.
     */
    public void setProperty( String name, CIMValue value ) throws CIMException {
        if(( value == null ) || ( name == null )) {
            log.outException( "setProperty", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    ( Object )null );
        } else if( name.equals( "" )) {
            log.outException( "setProperty", "KAPM02018-E",
                    "The parameter is invalid." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    name );
        }
        this.updatePropertyValue( new CIMProperty( name, value ));
    }

    public CIMInstance localElements( ) throws CIMException {
        throw new CIMException( "The action is not supported." );
    }

    public CIMInstance localElements( List lstProperties ) throws CIMException {
        throw new CIMException( "The action is not supported." );
    }

    public CIMInstance filterProperties( String[ ] arrProperties,
            boolean includeAllKeys, boolean asProperties ) throws CIMException {
        throw new CIMException( "The action is not supported." );
    }
}
