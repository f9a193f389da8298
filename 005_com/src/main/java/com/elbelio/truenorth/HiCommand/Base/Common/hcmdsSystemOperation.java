/*
 * Loads a native library from the bin directory under the hcmds.home configured through
 * hcmdsProperties so that getPid can be called. A missing home or a failed load becomes an
 * hcmdsSystemOperationException.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class hcmdsSystemOperation {
    private static final String	LIBRARY_NAME = "hcmdsSystemOperation";

    private static final Object	_lock = new Object();

    private final String ERR_GET_HCMDSHHOME = "hcmds.home is not set in the Java system properties.";

    private final String ERR_LOAD_LIBRARY = "An error occurred during loading of a library.";

    public hcmdsSystemOperation() throws hcmdsSystemOperationException {

	// The static lock lets only one constructor at a time read the configuration and load the
	// library.
	synchronized(_lock){
	    hcmdsProperties prop = hcmdsProperties.getServerInstance();
	    String hcmdsHome = prop.getProperty("hcmds.home");
	    if( hcmdsHome == null )
		throw new hcmdsSystemOperationException( ERR_GET_HCMDSHHOME );

	    // mapLibraryName adds the platform prefix and suffix, for example
	    // libhcmdsSystemOperation.so on Linux.
	    String CFileName = System.mapLibraryName(LIBRARY_NAME);
	    String CPathName = new StringBuffer().append(hcmdsHome).append("/bin/").append(CFileName).toString();
	    try {
		System.load(CPathName);
	    }catch(Throwable e) {
		throw new hcmdsSystemOperationException( ERR_LOAD_LIBRARY );
	    }
	}
    }

    public native int getPid();
}
