/*
 * The management interface of the license service. It holds the installed license key, the
 * evaluation code and any previous key, and can write them to the license file. It also answers
 * the same questions a License does: edition, type, validity, expiry, evaluation days, limits,
 * upgrade and last warning.
 */
package solberel.license;

import java.util.Date;

import solberel.kernel.ServiceMBean;

public interface LicenseServiceMBean extends ServiceMBean {

    /** The expiration date of a license that does not expire. */
    Date UNLIMITED_EXPIRATION = new Date(Long.MAX_VALUE);

    String getLicenseKey();

    void setLicenseKey(String key);

    long getLicenseEvaluation();

    void setLicenseEvaluation(long evalCode);

    String getPreviousLicenseKey();

    void setPreviousLicenseKey(String key);

    void updateLicenseFile() throws Exception;

    int getMaxConcurrency();

    boolean isEJBEnabled();

    boolean isSingleIP();

    boolean isValid();

    int getMajorVersion();

    Date getExpirationDate();

    int getEvalDays();

    long getEvalDaysLeft();

    boolean isExpired();

    boolean isPurchased();

    String getEdition();

    boolean isUpgrade();

    String getLicenseType();

    String getLastWarningMessage();
}
