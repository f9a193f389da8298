package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.Serializable;
import java.net.URL;

/**
 * This class is for handling the namespace provided as an object...
 */
public class CIMNameSpace implements Serializable
{
    /**
     * Shared by all instances; each constructor creates it on first use, since the setters log
     * through it.
     */
    private static LogOutPut log;

    private String m_protocol;
    private String m_hostName;
    private String m_nameSpace;

    /**
     * This method is to the new CIM name space(s) by default...
     */
    public CIMNameSpace( )
    {
        m_protocol = "CIM_XML"; // default protocol
        m_hostName = "localhost"; // default host name
        m_nameSpace = "root/hitachi/truenorth/HiCommand/Base"; // default namespace

        if( log == null ) {
            log = new LogOutPut( "CIMNameSpace" );
        }
    }

    /**
     * This method is to the new CIM name space(s) setting the host as
     * parameter...
     *
     * @param host
     * @throws CIMException
     */
    public CIMNameSpace( String host ) throws CIMException
    {
        this( );
        if( log == null ) {
            log = new LogOutPut( "CIMNameSpace" );
        }

        if( host == null ) {
            log.outException( "CIMNameSpace", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    host );
        } else if( host.indexOf( "://" ) != -1 ) {
            log.outException( "CIMNameSpace", "KAPM02018-E",
                    "The parameter is invalid." );
            throw new CIMException( "The action is not supported." );
        }

        setHost( host );
    }

    /**
     * This method is to the new CIM name space(s) setting the host and
     * namespace as parameter...
     *
     * @param host
     * @param nameSpace
     * @throws CIMException
     */
    public CIMNameSpace( String host, String nameSpace ) throws CIMException
    {
        this( );
        if( log == null ) {
            log = new LogOutPut( "CIMNameSpace" );
        }

        setHost( host );
        setNameSpace( nameSpace );
    }

    /**
     * This method is to get the namespace...
     */
    public String getNameSpace( )
    {
        return m_nameSpace;
    }

    /**
     * This method is to get the host name...
     */
    public String getHost( )
    {
        return m_hostName;
    }

    public URL getHostURL( ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    public void parse( String sNameSpace ) throws CIMException
    {
        throw new CIMException( "The action is not supported." );
    }

    /**
     * This method is to set the namespace...
     *
     * @param sNameSpace
     * @throws CIMException
     */
    public void setNameSpace( String sNameSpace ) throws CIMException
    {
        // Null is rejected, but an empty namespace is accepted, unlike the host and protocol
        // setters.
        if( sNameSpace == null ) {
            log.outException( "setNameSpace", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    sNameSpace );
        }
        m_nameSpace = sNameSpace;
    }

    /**
     * This method is to set the host name...
     *
     * @param host
     * @throws CIMException
     */
    public void setHost( String host ) throws CIMException
    {
        if( host == null ) {
            log.outException( "setHost", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    host );
        } else if( host.equals( "" )) {
            log.outException( "setHost", "KAPM02018-E",
                    "The parameter is invalid." );
            throw new CIMException( "Invalid namespace specified.", host );
        }
        m_hostName = host;
    }

    /**
     * This method is to get the name of this object's class...
     */
    public String toString( )
    {
        return this.getClass( ).getName( );
    }

    public void setProtocol( String protocol ) throws CIMException
    {
        if( protocol == null ) {
            log.outException( "setProtocol", "KAPM02017-E",
                    "The parameter is null." );
            throw new CIMException( "Invalid parameter is passed to a method.",
                    protocol );
        } else if( protocol.equals( "" )) {
            log.outException( "setProtocol", "KAPM02018-E",
                    "The parameter is invalid." );
            throw new CIMException( "Invalid namespace specified.", protocol );
        } else if( !( protocol.equals( "CIM_XML" ))) {
            log.outException( "setProtocol", "KAPM02018-E",
                    "The parameter is invalid." );
            // only the CIM_XML protocol is supported
            throw new CIMException( "The action is not supported." );
        }

        m_protocol = protocol;
    }

    public String getProtocol( )
    {
        return m_protocol;
    }

}
