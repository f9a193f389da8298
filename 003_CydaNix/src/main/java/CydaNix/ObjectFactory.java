/*
 * Builds XmlObject instances for the CydaNix element set by mapping tag names to class names,
 * leaving the parsing to the inherited XmlObjectFactory. A single default factory is created when
 * the class loads, using the static tag map, and every static method delegates to it. The
 * element-based calls first prefer a factory attached to the element itself. The error state read
 * by the static getters is the default factory's.
 */
package CydaNix;

import com.tbf.xml.XmlDbObject;
import com.tbf.xml.XmlElement;
import com.tbf.xml.XmlObject;
import com.tbf.xml.XmlObjectFactory;

import java.io.File;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectFactory extends XmlObjectFactory
{
    /**
     * Table from tag name to class name; for example, "MAX" maps to "CydaNix.Max". It is filled in
     * the static block before _default_factory is created.
     */
    protected static Hashtable _default_map = new Hashtable();

    static
    {
        _default_map.put( "VOTABLE", "CydaNix.Votable" );
        _default_map.put( "DEFINITIONS", "CydaNix.Definitions" );
        _default_map.put( "COOSYS", "CydaNix.Coosys" );
        _default_map.put( "PARAM", "CydaNix.Param" );
        _default_map.put( "VALUES", "CydaNix.Values" );
        _default_map.put( "MIN", "CydaNix.Min" );
        _default_map.put( "MAX", "CydaNix.Max" );
        _default_map.put( "OPTION", "CydaNix.Option" );
        _default_map.put( "LINK", "CydaNix.Link" );
        _default_map.put( "INFO", "CydaNix.Info" );
        _default_map.put( "RESOURCE", "CydaNix.Resource" );
        _default_map.put( "TABLE", "CydaNix.Table" );
        _default_map.put( "FIELD", "CydaNix.Field" );
        _default_map.put( "DATA", "CydaNix.Data" );
        _default_map.put( "TABLEDATA", "CydaNix.Tabledata" );
        _default_map.put( "TR", "CydaNix.Tr" );
        _default_map.put( "TD", "CydaNix.Td" );
        _default_map.put( "BINARY", "CydaNix.Binary" );
        _default_map.put( "STREAM", "CydaNix.Stream" );
        _default_map.put( "FITS", "CydaNix.Fits" );

    }

    /**
     * No entries are added to this database map in this class.
     */
    protected static Hashtable _default_dbmap = new Hashtable();
    /**
     * Declared after the static block and _default_dbmap, so under Java's textual initialization
     * order getInstance sees the filled tag map. Moved above them, it would receive an unfilled or
     * null map.
     */
    protected static ObjectFactory _default_factory = getInstance();

    public static ObjectFactory getDefaultFactory()
    {
        return _default_factory;
    }

    protected ObjectFactory()
    {
    }

    /**
     * Each call makes a new factory and hands it the same two static Hashtable objects.
     */
    public static ObjectFactory getInstance()
    {
        ObjectFactory fact = new ObjectFactory();
        fact.setXmlMap( _default_map );
        fact.setDbMap( _default_dbmap );
        return fact;
    }

    public static String getDefaultFactoryLastError()
    {
        return _default_factory.getLastError();
    }

    public static void clearDefaultFactoryLastError()
    {
        _default_factory.clearLastError();
    }

    public static Exception getDefaultFactoryLastException()
    {
        return _default_factory.getLastException();
    }

    public static void clearDefaultFactoryLastException()
    {
        _default_factory.setLastException( null );
    }

    /**
     * Changes the binding on the default factory, which all the static create methods use.
     */
    public static void setDefaultFactoryXmlBinding( String tag, String className )
    {
        _default_factory.setXmlBinding( tag, className );
    }

    public static void setDefaultFactoryXmlBinding( String tag, XmlObjectFactory factory )
    {
        _default_factory.setXmlBinding( tag, factory );
    }

    /**
     * Uses the element's own factory when it has one, otherwise the default. A null element throws
     * NullPointerException at getObjectFactory.
     */
    public static XmlObject createObject( String tagName, XmlElement el )
    {
        XmlObjectFactory fact;
        fact = el.getObjectFactory();
        if ( fact != null )
            return fact.getInstance( tagName, el );
        return _default_factory.getInstance( tagName, el );
    }

    public static XmlObject createObject( InputStream in )
    {
        return _default_factory.getInstance( in );
    }

    public static XmlObject createObjectFromString( String doc )
    {
        return _default_factory.getInstanceFromString( doc );
    }

    public static XmlObject createObjectFromUrl( String url )
    {
        return _default_factory.getInstanceFromUrl( url );
    }

    public static XmlObject createObject( XmlElement el )
    {
        XmlObjectFactory fact;
        fact = el.getObjectFactory();
        if ( fact != null )
            return fact.getInstance( el );
        return _default_factory.getInstance( el );
    }

    public static XmlObject createObject( File file )
    {
        return _default_factory.getInstance( file );
    }

    /**
     * Passes the string to getInstance(String), whereas createObjectFromString passes document
     * text to getInstanceFromString.
     */
    public static XmlObject createObject( String fileName )
    {
        return _default_factory.getInstance( fileName );
    }

    public static Vector createList( XmlElement el )
    {
        XmlObjectFactory fact;
        fact = el.getObjectFactory();
        if ( fact != null )
            return fact.getList( el );
        return _default_factory.getList( el );
    }

    /**
     * ResultSet lookups go through the database map, which this class leaves empty.
     */
    public static XmlDbObject createObject( ResultSet rs )
    {
        return _default_factory.getInstance( rs );
    }

    public static Vector createList( ResultSet rs )
    {
        return _default_factory.getList( rs );
    }

}
