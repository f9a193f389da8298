package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsrv;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * Each row is message ID, level and text; "{0}" in a text takes the first message argument.
 */
public class hcmdsDBSrvMessages extends HbaseLogBundle {
    /**
     * Only the IDs listed here can be logged or looked up by hcmdsdbsrv, so a new message needs a
     * new row.
     */
    final static Object[][] contents = {
        {"KAPM06431-I", "30", "The method has started."}, // Entry log
        {"KAPM06432-I", "30", "The method has terminated."}, // Exit log
        {"KAPM06433-E", "10", "An exception occurred."}, // Standard exception
        {"KAPM06434-I", "10", "Processing ended normally."}, // Normal end

        {"KAPM06435-I", "30", "Execution of the \"{0}\" command ended normally."}, // Command ended normally
        {"KAPM06436-E", "10", "An attempt to execute the \"{0}\" command has failed."}, // Command execution failed

        {"KAPM06437-E", "10", "The option(s) specified is insufficient."}, // Invalid option specification

        {"KAPM06438-I", "10", "The HiRDB service has started."}, // HiRDB started
        {"KAPM06439-I", "10", "The HiRDB service has stopped."}, // HiRDB stopped
        {"KAPM06440-I", "10", "The HiRDB service has already started."}, // HiRDB was started
        {"KAPM06441-I", "10", "The HiRDB service has already stopped."}, // HiRDB was stopped
        {"KAPM06442-E", "10", "The HiRDB service has not been set up."}, // HiRDB not setup
        {"KAPM06443-E", "10", "An attempt to start the HiRDB service has failed."}, // HiRDB start failed
        {"KAPM06444-E", "10", "An attempt to stop the HiRDB service has failed."}, // HiRDB stop failed
        {"KAPM06445-E", "10", "HiRDB cannot be stopped because a Suite product is connected to HiRDB."}, // HiRDB still in use
        {"KAPM06459-E", "10", "An unexpected exception occurred."} // Unexpected exception
    };

    public hcmdsDBSrvMessages() {
        super();
    }

    //Implementing the Interface method
    public Object[][] getContents() {
        return contents;
    }

}
