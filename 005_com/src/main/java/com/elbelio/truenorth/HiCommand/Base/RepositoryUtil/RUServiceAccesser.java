/*
 * Builds the list of launchable service entries by walking repository associations through a CIM
 * client. The walk starts from each TNB_SoftwareFeature instance and reads that feature's HSSO
 * token version and icon information. It then visits each service implementation linked to the
 * feature, and each service access point linked to that implementation. An access point becomes
 * one RUAccessPoint only when its display name, launch URL and version are all non-null; otherwise
 * it is logged and dropped. The result keeps the order in which the client returns instances at
 * each level. A CIMException or an access point lacking both URL and Name aborts the whole walk,
 * so the caller receives no partial list.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryUtil;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class RUServiceAccesser 
{
    //////////////////////////////////////////////////////////////////////////////
    //  Log Message Key
    //////////////////////////////////////////////////////////////////////////////
    private static final String LOG_BEGIN = "KAPM02701-I";
    private static final String LOG_END   = "KAPM02702-I";

    public static RUAccessPoint[] getAccessPoints( CIMClient client, ServerInfo serverInfo ) throws RUServiceAccessException 
    {
        // Convenience form that hands a new empty list to the icon lookup as fnList.
        return getAccessPoints( client, new ArrayList(), serverInfo );
    }

    public static RUAccessPoint[] getAccessPoints( CIMClient client, ArrayList fnList, ServerInfo serverInfo ) throws RUServiceAccessException 
    {
        Log.trace( LOG_BEGIN, null );

        // One array is reused for every access point, and each iteration overwrites it. Its five
        // slots match placeholders {0} to {4} of KAPM02703-I and KAPM02704-W, so each log call
        // gets the current entry's values.
        String[] logArg = new String[ 5 ];

        Vector selectedServices = new Vector( );

        try {
            // Every software feature instance is visited; a feature with no linked service
            // implementation or access point contributes nothing to the result.
            Enumeration softwareFeatureEnum = client.enumerateInstances(
                new CIMObjectPath( "TNB_SoftwareFeature" ), false, false, true, false, null );
            while( softwareFeatureEnum.hasMoreElements( ) ) 
            {
                CIMInstance softwareFeature = ( CIMInstance )softwareFeatureEnum.nextElement( );
                String sftName = ( String )Repository.getPropertyValue( softwareFeature, "Name" );
        
                Enumeration hssoSoftwareFeatureEnum = client.associators( 
                    softwareFeature.getObjectPath(), "TNB_HSSOSoftwareFeature", 
                    null, "Dependent", "Antecedent", false, false, null );
                String version;
                // Only the first associated HSSO feature is read, and with none the token version
                // defaults to "1.0". If that first association's Version property is null, version
                // stays null, and every access point of this feature is then rejected.
                if( !hssoSoftwareFeatureEnum.hasMoreElements( ) ) 
                {
                    version = "1.0";
                } 
                else 
                {
                    CIMInstance hssoSoftwareFeature = ( CIMInstance )hssoSoftwareFeatureEnum.nextElement( );
                    version = ( String )Repository.getPropertyValue( hssoSoftwareFeature, "Version" );
                }

                // Icon information is fetched once per software feature and shared by all of its
                // access points; slots 0 and 1 supply the icon URL and the icon message.
                CIMManagedElement target = new CIMManagedElement( serverInfo );
                String[] iconInfo = target.getIconUrl( client, softwareFeature, fnList );

                Enumeration softwareFeatureServiceImpleEnum = client.associators( 
                    softwareFeature.getObjectPath(), "TNB_SoftwareFeatureServiceImpl",
                    null, "Antecedent", "Dependent", false, false, null );

                while( softwareFeatureServiceImpleEnum.hasMoreElements( ) ) 
                {
                    CIMInstance softwareFeatureSerivceImple = ( CIMInstance )softwareFeatureServiceImpleEnum.nextElement( );

                    String elemName = ( String )Repository.getPropertyValue( softwareFeatureSerivceImple, "ElementName" );

                    String index;
                    // For a feature Name "Alpha" with ElementName "Admin", the display name
                    // becomes "Alpha Admin". An empty or missing ElementName gives just "Alpha".
                    if( elemName == null || elemName.length( ) == 0 ) 
                    {
                        index = sftName;
                    } 
                    else 
                    {
                        index = new StringBuffer( ).append( sftName ).append( " " ).append( elemName ).toString( );
                    }

                    // BaseURL belongs to the service implementation, and the branch below uses it
                    // to decide whether a path-form access point URL can be completed.
                    String baseURL = ( String )Repository.getPropertyValue( softwareFeatureSerivceImple, "BaseURL" );

                    Enumeration serviceAccessBySAPEnum = client.associators( 
                        softwareFeatureSerivceImple.getObjectPath( ), "TNB_ServiceAccessBySAP",
                        null, "Antecedent", "Dependent", false, false, null );
                    while( serviceAccessBySAPEnum.hasMoreElements( ) ) 
                    {
                        CIMInstance serviceAccessBySAP = ( CIMInstance )serviceAccessBySAPEnum.nextElement( );
                        String url = ( String )Repository.getPropertyValue( serviceAccessBySAP, "URL" );
                        // URL falls back to the Name property. If both are null the method throws
                        // a message-less RUServiceAccessException; the CIMException handler does
                        // not catch it, so the entries already gathered are discarded.
                        if( url == null ) 
                        {
                            url = ( String )Repository.getPropertyValue( serviceAccessBySAP, "Name" );
                        }

                        if( url == null )
                            throw new RUServiceAccessException( );

                        String launchURL = null;

                        // Without a BaseURL, an access point URL in either the absolute or the
                        // path form is taken as is.
                        if( baseURL == null ) 
                        {
                            if( RUCheckUrl.isBaseURL( url ) || RUCheckUrl.isPathURL( url ) ) 
                            {
                                launchURL = url;
                            } 
                            else 
                            {
                                Log.error( "KAPM02706-E", new String[ ]{ url } );
                                launchURL = null;    // failure
                            }
                        } else {    // BaseURL is defined
                            // With a BaseURL, an absolute URL is still used unchanged.
                            if( RUCheckUrl.isBaseURL( url ) ) 
                            {
                                launchURL = url;
                                Log.info( "KAPM02708-I", null );
                            } 
                            else if( RUCheckUrl.isPathURL( url ) ) 
                            {
                                Log.info( "KAPM02707-I", null );
                                // A path-form URL is appended directly to BaseURL with no
                                // separator added; for example, base "B" and path "/x" give "B/x".
                                launchURL = new StringBuffer( ).append( baseURL ).append( url ).toString( );
                            } 
                            else 
                            {
                                // An unrecognised URL form leaves launchURL null, so the check
                                // below rejects this entry.
                                Log.error( "KAPM02706-E", new String[ ]{ url } );
                                launchURL = null;    // failure
                            }
                        }

                        logArg[ 0 ] = index;    // Name
                        logArg[ 1 ] = launchURL;// URL
                        logArg[ 2 ] = version;
                        logArg[ 3 ] = iconInfo[ 0 ];// IconUrl
                        logArg[ 4 ] = iconInfo[ 1 ];// IconMsg

                        // Only entries with all three values non-null are kept. The rest are
                        // logged under KAPM02704-W through Log.error and skipped, and the loop
                        // moves on to the next access point.
                        if( index != null && launchURL != null && version != null ) 
                        {
                            Log.info( "KAPM02703-I", logArg );
                            // RUAccessPoint decodes the service implementation's object-path text
                            // when it is later read back through getServiceObjectPath.
                            selectedServices.add( new RUAccessPoint( softwareFeature.getObjectPath( ).getObjectName( ), softwareFeatureSerivceImple.getObjectPath( ).getObjectName( ), sftName, index, launchURL, version, iconInfo[ 0 ], iconInfo[ 1 ] ) );
                        } 
                        else 
                        {
                            Log.error( "KAPM02704-W", logArg );
                        }
                    }
                }
            }
        }
        catch( CIMException e )
        {
        	// The CIMException is logged and then wrapped as the cause. The finally block writes
        	// the end trace on this path, on the message-less throw and on a normal return.
        	Log.error( "KAPM02705-E", null );
            Log.error( e );
            throw new RUServiceAccessException( e );
        } 
        finally 
        {
            Log.trace( LOG_END, null );
        }

        // Copying into a typed array keeps the collection order; when no entry qualifies, the
        // result is an empty array, not null.
        RUAccessPoint[] launches = new RUAccessPoint[ selectedServices.size( ) ];
        selectedServices.toArray( launches );
        return launches;
    }
}
