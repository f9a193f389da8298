package solberel.license;

import java.util.Date;

/** What a license allows: its edition and type, its validity and expiry, and its limits. */
public abstract class License {

    public abstract String getEdition();

    public abstract String getLicenseType();

    public abstract boolean isValid();

    /**
     * Every license reports major version 4 unless a subclass overrides this.
     */
    public int getMajorVersion() {
        return 4;
    }

    public Date getExpirationDate() {
        // By default a license never expires. A subclass with an end date overrides this together
        // with isExpired.
        return LicenseServiceMBean.UNLIMITED_EXPIRATION;
    }

    public int getEvalDays() {
        return 0;
    }

    public long getEvalDaysLeft() {
        return 0;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isEJBEnabled() {
        return true;
    }

    /** Whether only this machine and one remote address may connect. */
    public boolean isSingleIP() {
        return true;
    }

    public boolean isUpgrade() {
        return false;
    }

    public String getLastWarningMessage() {
        return null;
    }
}
