package solberel.license;

import solberel.util.RB;

/**
 * The license in force when the installed key was refused: not valid, limited as the
 * developer edition. The flag tells whether it stands for an expired license.
 */
public class NoLicense extends License {

    private final boolean expired;

    public NoLicense(boolean expired) {
        this.expired = expired;
    }

    /**
     * Reports the developer edition's name so the limits read as that edition's, while isValid
     * stays false.
     */
    public String getEdition() {
        return RB.getString(this, "DeveloperEdition.edition");
    }

    public String getLicenseType() {
        return RB.getString(this, "NoLicense.type");
    }

    public boolean isValid() {
        return false;
    }

    public boolean isExpired() {
        return expired;
    }
}
