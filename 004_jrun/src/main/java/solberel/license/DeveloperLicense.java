package solberel.license;

import solberel.util.RB;

/**
 * The license in force when no key is installed: the developer edition, valid without
 * expiry, serving this machine and one remote address.
 */
public class DeveloperLicense extends License {

    public String getEdition() {
        return RB.getString(this, "DeveloperEdition.edition");
    }

    public String getLicenseType() {
        return RB.getString(this, "DeveloperEdition.type");
    }

    /**
     * Always valid. Its limits are License's defaults: single IP, EJB on, no expiry.
     */
    public boolean isValid() {
        return true;
    }
}
