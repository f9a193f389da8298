package rcms.utilities.daqconfigurator.configurator.common;

import rcms.resourceservice.db.resource.xdaq.XdaqApplicationResource;

/**
 * Hands out the I2O target ids (TIDs) of the applications of one configuration, from 100 on.
 */
public class TIDService {

	public static final int FIRST_TID = 100;
	private int _next = FIRST_TID;

	public void assignTID(XdaqApplicationResource app) {
		// Each call takes the next number, so one service per configuration keeps TIDs unique
		// within it.
		app.setTID(_next++);
	}

	public String getStatus() {
		// After three assignments this reads "3 TIDs assigned (100 to 102)".
		return "TIDService: " + (_next - FIRST_TID) + " TIDs assigned (" + FIRST_TID + " to " + (_next - 1) + ")";
	}
}
