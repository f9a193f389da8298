package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.ArrayList;

/**
 * class for receiving response of get authentication data command
 */
public class AuthDataPrintResponse extends AuthDataResponse {
    /**
     * All registered information about an integrated management function server
     */
    private ArrayList _registIntegData;

	/**
	 * Constructor
	 */	
    public AuthDataPrintResponse() {
    }

	/**
	 * Constructor
     * @param registIntegData : All registered information about an integrated
     *                          management function server
	 */	
    public AuthDataPrintResponse(ArrayList registIntegData) {
        // The list is stored as given, not copied.
        _registIntegData = registIntegData;
    }

    /**
     * Return an ArrayList object.
     *
     * @return the ArrayList object about the registered data.
     */
    public ArrayList getRegistIntegratData() {
        // May be null when the no-argument constructor was used and no setter was called.
        return _registIntegData;
    }

    /**
     * Set the ArrayList object.
     *
     * @param registIntegData : registered information about an integrated
     *                          management function server
     */
    public void setRegistIntegData(ArrayList registIntegData) {
        _registIntegData = registIntegData;
    }

}
