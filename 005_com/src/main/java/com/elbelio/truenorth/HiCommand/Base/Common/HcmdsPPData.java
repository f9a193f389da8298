/*
 * Finds installed applications that have no data directory, and maps short application names to
 * full names. getNoDataPPName compares subdirectory names of a given directory with application
 * names from hcmdsGetSys parameter maps, where HiCommandBase is renamed HBase. getFullName fills
 * the static _ppNames map on first use from files under common/abbr in hcmds.home, keyed by each
 * file's ShortName property. The map is static, so all callers share it.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

public class HcmdsPPData {
    private static final String KEY_ABBR = "ShortName";
    // short name -> full name
    private static HashMap _ppNames = new HashMap();

    /**
     * True when each installed name has a same-named subdirectory. Extra subdirectories do not
     * affect the result.
     */
    public static boolean isAllPPDataExist(File dir) throws Exception{
        if(getNoDataPPName(dir).length == 0)
            return true; // All of product provider data does exist.
        else
            return false; // Not all of product provider data exists.
    }

    /**
     * Example: installed names {HBase, A} and a directory holding only HBase give ["A"]. The
     * result keeps the installed-list order, and a name listed twice is reported twice.
     */
    public static String[] getNoDataPPName(File dir) throws Exception{
        HashSet instPP = _getPPNames(dir);
        String[] installedPP = _getInstalledPPNames();
        Vector ppVec =new Vector();
        for(int i=0; i < installedPP.length; ++i){
            if(!instPP.contains(installedPP[i])){
                ppVec.add(installedPP[i]);
            }
        }
        String[] noDataPP = new String[ppVec.size()];
        ppVec.toArray(noDataPP);
        return noDataPP;
    }

    public static String getFullName( String name ){
        // The map loads only while empty. If no file yields an entry, the directory is read again
        // on the next call. A read failure returns the name unchanged.
        if( _ppNames.isEmpty() ){
            try{
                String hcmdshome = hcmdsProperties.getServerInstance().
                                          getProperty("hcmds.home");
                _readConfFile( hcmdshome );
            }catch( java.io.IOException e ){
                return name;
            }
        }
        // An unknown short name is returned as given.
        String ret = (String)_ppNames.get( name );
        if( ret == null )
            ret = name;
        return ret;
    }

    protected static HashSet _getPPNames(File dir) throws Exception{
        HashSet ppNames = new HashSet();
        String[] ppDirs = dir.list();
        // list returns null when dir is not a readable directory. The empty set then makes every
        // installed name count as missing.
        if(ppDirs == null)
            return ppNames;
        for(int i = 0; i < ppDirs.length; ++i){
            // Plain files are ignored; only subdirectory names count as present data.
            if(new File(dir, ppDirs[i]).isDirectory()){
                ppNames.add(ppDirs[i]);
            }
        }
        return ppNames;
    }

    protected static String[] _getInstalledPPNames() throws Exception{
        // Here hcmds.home is read from the JVM system properties, not from hcmdsProperties as in
        // getFullName.
        Vector savemap = hcmdsGetSys.getParameterMap(System.getProperty("hcmds.home"));
        Vector ppNames = new Vector();
        Enumeration enumMap = savemap.elements();
        HashMap map = new HashMap();
        while(enumMap.hasMoreElements()){
            map = (HashMap) enumMap.nextElement();
            // Each element is a map whose APPLICATION value is the application name.
            ppNames.add(HBaseTextTool.changeToHBase((String) map.get("APPLICATION")));
        }
        String[] ret = new String[ppNames.size()];
        ppNames.toArray(ret);
        return ret;
    }

    private static void _readConfFile( String hcmdshome )
        throws java.io.IOException
    {
        java.io.FileInputStream fis = null;
        try{
            File cnfdir = new File( hcmdshome, "/common/abbr");
            // Only files accepted by ConfFileFilter are read.
            File[] cnflist = cnfdir.listFiles( new ConfFileFilter() );
            if( cnflist == null )
                return;
            for( int i = 0; i < cnflist.length; i++ ){
                fis = new java.io.FileInputStream( cnflist[i] );
                Properties property = new Properties();
                property.load( fis );
                // The stream is closed and nulled before the next file, so the finally block only
                // closes a stream left open by a failed load.
                fis.close();
                fis = null;
                String key = property.getProperty(KEY_ABBR);
                // A file without a non-empty ShortName adds nothing.
                if( key == null || key.length() == 0 )
                    continue;

                String fname = cnflist[i].getName();
                // The full name is the file name before its last ".conf". Example: Foo.conf with
                // ShortName=F maps "F" to "Foo". A later file with the same short name overwrites
                // the earlier entry.
                String value = fname.substring( 0, 
                                                fname.lastIndexOf(".conf") );
                _ppNames.put( key, value );
            }
        }finally {
            if( fis != null ){
                fis.close();
                fis = null;
            }
        }
    }
}
