package solberel.license;

import java.util.Date;

import solberel.util.RB;

/**
 * A product key of the 4.0 series ("JRD400..."). The key's check is not part of this
 * program, so no key validates: isValid is always false and the service falls back to
 * NoLicense.
 */
public class JRun40License extends License {

    private final long evalCode;
    private final String previousKey;

    public JRun40License(String key, long evalCode, String previousKey) {
        this.evalCode = evalCode;
        this.previousKey = previousKey;
    }

    public String getEdition() {
        return RB.getString(this, "JRun40License.edition");
    }

    public String getLicenseType() {
        return RB.getString(this, "JRun40License.type");
    }

    public boolean isValid() {
        return false;
    }

    public long getEvalCode() {
        return evalCode;
    }

    public Date getExpirationDate() {
        // Epoch zero, together with isExpired true, so this license always reads as expired.
        return new Date(0);
    }

    public boolean isExpired() {
        return true;
    }

    /**
     * Any key installed over a previous one counts as an upgrade, whatever that previous key was.
     */
    public boolean isUpgrade() {
        return previousKey != null;
    }
}
