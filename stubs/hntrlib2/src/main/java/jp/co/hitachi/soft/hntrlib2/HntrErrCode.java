package jp.co.hitachi.soft.hntrlib2;

/**
 * Stand-in for the vendor trace library: the error a trace call returns (null means success).
 */
public class HntrErrCode {

    private final String posInfo;

    public HntrErrCode(String posInfo) {
        this.posInfo = posInfo;
    }

    public String getErrPosInfo() {
        return posInfo;
    }
}
