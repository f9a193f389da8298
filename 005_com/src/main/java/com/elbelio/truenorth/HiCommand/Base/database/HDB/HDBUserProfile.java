package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

/**
 * User information retention instance<BR>
 */
public class HDBUserProfile {
	private static String _libraryPath = null;
	private final static String LIBRARY_NAME = "hcmdsUserMng";
	private final static Object _lock = new Object();
	
	// User Information
	private String _user    = null;
	private String _password  = null;
	
	/**
	 * Constructor<BR>
	 * 
	 * @exception hcmdsDBUserManagementException libraries used to acquire information are not found, the HiRDB-connected user profile error
	 */
	public HDBUserProfile(String applicationType) throws hcmdsDBUserManagementException{
		// The native library is loaded once per JVM; the lock stops two threads from loading it at
		// the same time.
		synchronized (_lock) {
			if (_libraryPath == null) {
				String hcmdsHome = null;
				hcmdsHome = hcmdsProperties.getServerInstance().getProperty("hcmds.home");
				if (hcmdsHome == null) {
					throw new hcmdsDBUserManagementException(HDBUserMngMessage.KAPM02301E,"KAPM02301-E");
				}
				String libraryFileName = System.mapLibraryName(LIBRARY_NAME);
				// The path is always built with "/bin/" and the platform library name, e.g.
				// "libhcmdsUserMng.so" on Linux.
				_libraryPath = new StringBuffer().append(hcmdsHome).append("/bin/").append(libraryFileName).toString();
				// Any load failure, including errors, is turned into KAPM02302-E. _libraryPath is
				// cleared again on failure, so later calls retry the load.
				try {
					System.load(_libraryPath);
				} catch (Throwable t) {
					_libraryPath = null;
					throw new hcmdsDBUserManagementException(HDBUserMngMessage.KAPM02302E,"KAPM02302-E");
				}
			}
		}
		// This check comes after loading, so a null type still triggers the library load first.
		if (applicationType == null) {
			throw new hcmdsDBUserManagementException(HDBUserMngMessage.KAPM02307E,"KAPM02307-E");
		}
		// A non-zero code from the native call is appended to the message, e.g. "... error code =
		// 3".
		int ret = JNIgetUserProfile(applicationType);
		if (ret != 0) {
			throw new hcmdsDBUserManagementException(HDBUserMngMessage.KAPM02303E + ret,"KAPM02303-E");
		}
	}
	
	/**
	 * Acquisitions to HiRDB connected user
	 * 
	 * @return HiRDB connected user
	 */
	public String getUserName() { 
		return _user;
	}
	
	/**
	 * Set (update) the HiRDB connected user <br>
	 * 
	 */
	public void setUserName(String user) {
		this._user = user;
	}
	
	/**
	 * obtains the HiRDB connection password.<BR>
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * set (update) the HiRDB connection password.<BR>
	 * 
	 */
	public void setPassword(String password) {
		this._password = password;
	}
	
	/**
	 * interface to JNI of the library (hcmdsUserMng)<BR>
	 * @return return code
	 */
	private native int JNIgetUserProfile(String applicationType);	
}
