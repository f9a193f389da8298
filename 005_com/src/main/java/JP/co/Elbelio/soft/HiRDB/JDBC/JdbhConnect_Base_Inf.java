package JP.co.Elbelio.soft.HiRDB.JDBC;

/**
 * Base of the information classes handed to the native access layer: the connection ID the call
 * runs on and the return code the native side stores after the call.
 */
public class JdbhConnect_Base_Inf implements JdbhRasObjDebug {

    private int dabConnectID;
    private int dabReturnCode;

    /**
     * Both values stay 0 until set, so getReturnCode gives 0 before any call stores one.
     */
    public JdbhConnect_Base_Inf() {
        dabConnectID = 0;
        dabReturnCode = 0;
    }

    /**
     * Trace text with both values, used by the RAS debug output.
     */
    public String Debug() {
        return "dabConnectID = " + dabConnectID + ", dabReturnCode = " + dabReturnCode;
    }

    public int getConnectID() {
        return dabConnectID;
    }

    public void setConnectID(int dabConnectID) {
        this.dabConnectID = dabConnectID;
    }

    public int getReturnCode() {
        return dabReturnCode;
    }
}
