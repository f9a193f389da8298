/*
 * Loads license settings from a properties file, picks a license object from them and exposes that
 * object's answers through a management bean. init reads the key, the evaluation code and the
 * previous key, turning blank values into null. It then builds a developer license when there is
 * no key, a checked license for keys starting with "JRD400", and a no-license fallback in every
 * other case. When the chosen license is single-IP, init fills a static allow list with the
 * loopback and local host addresses, and checkSingleIP later admits exactly one more address. Most
 * getters delegate to the license, so init must run before them.
 */
package solberel.license;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.management.MBeanRegistration;

import solberel.kernel.ServiceAdapter;
import solberel.kernel.ServiceException;
import solberel.util.PropertiesUtil;
import solberel.util.RB;

import macromedia.jdbc.MacromediaDriver;

/**
 * Registered as a management bean; preDeregister refuses removal, so the service stays registered
 * once added.
 */
public final class LicenseService
    extends ServiceAdapter
    implements LicenseServiceMBean, MBeanRegistration {

    // constants
    static private final String LICENSE_FILE = "{jrun.home}/lib/license.properties";
    static private final String LICENSE_KEY_PROPERTY = "sn";
    static private final String EVALUATION_CODE_PROPERTY = "code";
    /**
     * The previous key has its own property so that it survives rewrites of the file, and it is
     * passed to the license constructor.
     */
    static private final String JRUN31_LICENSE_KEY_PROPERTY = "previous_sn";

    /**
     * Null until init runs; init always ends with a non-null license because of the fallback.
     */
    private License license;
    private String licenseKey;
    private String previousLicenseKey;
    /**
     * Zero means no evaluation code, and updateLicenseFile then leaves the code property out of
     * the file.
     */
    private long evalCode = 0;

    /**
     * Static, so every instance shares it; it stays null unless init ran with a single-IP license.
     */
    private static ArrayList singleIPAddressList = null;
    private static boolean singleIPSet = false;
    /**
     * Makes the test and set of singleIPSet atomic, so only one caller can claim the single extra
     * address.
     */
    private static Object singleIPSetLock = new Object();



   // JavaBeans

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String key) {
        licenseKey = key;
    }

    public long getLicenseEvaluation() {
        return evalCode;
    }

    public void setLicenseEvaluation(long evalCode) {
        this.evalCode = evalCode;
    }

    public String getPreviousLicenseKey() {
        return previousLicenseKey;
    }

    public void setPreviousLicenseKey(String key) {
        previousLicenseKey = key;
    }

    /**
     * Writes only the fields that are set and replaces the whole file. For example, with key "K",
     * evalCode 0 and no previous key, the file ends up holding only sn=K. A write error is logged
     * and rethrown, and an error on close is ignored.
     */
    public void updateLicenseFile() throws Exception {
        FileOutputStream out = null;
        String licenseFile = PropertiesUtil.expandDynamicVariables(LICENSE_FILE, null, System.getProperties());

        try {
            Properties props = new Properties();

            if (licenseKey != null) {
                props.setProperty(LICENSE_KEY_PROPERTY, licenseKey);
            }

            if(evalCode !=0) {
                props.setProperty(EVALUATION_CODE_PROPERTY, Long.toString(evalCode));
            }

            if (previousLicenseKey != null) {
                props.setProperty(JRUN31_LICENSE_KEY_PROPERTY, previousLicenseKey);
            }

            out = new FileOutputStream(licenseFile);
            props.store(out, null);

        }
        catch (Exception ex) {
            getLogger().logError(RB.getString(this,"LicenseService.CannotUpdateFile", licenseFile), ex);
            throw ex;
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    public void init() throws Exception {
        // Reset first so that any failure below ends in the NoLicense fallback rather than keeping
        // an old license.
        license = null; // Initial default setting
        String licenseFile = PropertiesUtil.expandDynamicVariables(LICENSE_FILE, null, System.getProperties());
        FileInputStream in = null;

        try {
            in = new FileInputStream(licenseFile);
            
            Properties props = new Properties();
            props.load(in);

           	// Each value is trimmed, and a value that is empty after trimming is treated as
           	// absent.
           	licenseKey = props.getProperty(LICENSE_KEY_PROPERTY);
            String evalCodeStr = props.getProperty(EVALUATION_CODE_PROPERTY);
            previousLicenseKey = props.getProperty(JRUN31_LICENSE_KEY_PROPERTY);
           
            if (licenseKey != null) {
                licenseKey = licenseKey.trim();
                if (licenseKey.length() == 0) {
                    licenseKey = null;
                }
            }

            if (evalCodeStr != null) {
                evalCodeStr = evalCodeStr.trim();
                if (evalCodeStr.length() == 0) {
                    evalCodeStr = null;
                }
                if(evalCodeStr != null) {
                     // A non-numeric code throws NumberFormatException, which the general catch
                     // logs as a warning. Values already read stay set, and evalCode keeps its
                     // earlier value.
                     evalCode = Long.parseLong(evalCodeStr);
                }
            }           

            if (previousLicenseKey != null) {
                previousLicenseKey = previousLicenseKey.trim();
                if (previousLicenseKey.length() == 0) {
                    previousLicenseKey = null;
                }
            }

        }
        catch (FileNotFoundException ex) {
            // A missing file is only a warning; on a first call licenseKey stays null, so a
            // developer license is chosen below.
            getLogger().logWarning(RB.getString(this,"LicenseService.ErrorOpeningFile", licenseFile));
        }
        catch (Exception ex) {
            getLogger().logWarning(RB.getString(this,"LicenseService.ErrorOpeningFile", licenseFile), ex);
        }
        finally {
            if (in != null)
                in.close();
        }

         if (licenseKey == null) {
            license = new DeveloperLicense();
         }
         else if (licenseKey.startsWith("JRD400")) {
            license = new JRun40License(licenseKey, evalCode, previousLicenseKey);

            // The license may settle on a different evaluation code than the file holds. For
            // example, if the file has no code (0) and the license reports 5, evalCode becomes 5
            // and the file is rewritten with code=5. If that write fails, the license is rejected.
            if (license.isValid()) {

                // Set effective eval code
                long effectiveEvalCode = ((JRun40License) license).getEvalCode();
                if (evalCode != effectiveEvalCode) {
                    evalCode = effectiveEvalCode;
                    try {
                        updateLicenseFile();
                    }
                    catch (Exception ex) {
                        license = null;
                    }
                }
            }
            else
               license = null;
         }

        // Reached for an invalid key, an unknown key prefix or a failed file update.
        if (license == null) {
            getLogger().logWarning(RB.getString(this,"LicenseService.InvalidLicense"));
            license = new NoLicense(true);
        }

        String warning = license.getLastWarningMessage();
        if (warning != null) {
            getLogger().logWarning(warning);
        }

        if (getLogger().isDebugEnabled()) {
            getLogger().logDebug(RB.getString(this,"LicenseService.License", license.getEdition()));
        }

        if (license.isExpired()) {
            // The warning names the current license type and the developer edition.
            getLogger().logWarning(RB.getString(this, "JRun40License.EvalTerminated", license.getLicenseType(), RB.getString(this, "DeveloperEdition.edition")));
        }

        if (isSingleIP()) { 
            // add localhost and local ip address to allowed list
            singleIPAddressList = new ArrayList();
            
            // Add localhost
            try {
                // A literal address is parsed without any name lookup.
                singleIPAddressList.add(InetAddress.getByName("127.0.0.1"));
            }
            catch (UnknownHostException e)
            {
                // ignore
            }            
            
            // Add local hostname
            try {
                // Adds every address that the local host name resolves to. If resolution fails,
                // the list may hold only the loopback address.
                InetAddress[] localaddrs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                for(int i = 0; i < localaddrs.length; i++) {
                    singleIPAddressList.add(localaddrs[i]);
                }
            }
            catch (UnknownHostException e)
            {
                // ignore
            }           
        }

        // The driver IDs are set on every init, whatever license was chosen.
        setJDBCPasswords();
    }

    public int getMaxConcurrency()
    {
        return 0;
    }

    public boolean isEJBEnabled()
    {
        return license.isEJBEnabled();
    }

    public boolean isSingleIP()
    {
        return license.isSingleIP();
    }

    public boolean isValid()
    {
        return license.isValid();
    }

    public int getMajorVersion()
    {
        return license.getMajorVersion();
    }

    public Date getExpirationDate()
    {
        return license.getExpirationDate();
    }

    public int getEvalDays()
    {
        return license.getEvalDays();
    }

    public long getEvalDaysLeft()
    {
        return license.getEvalDaysLeft();
    }

    public boolean isExpired()
    {
        return license.isExpired();
    }

    public boolean isPurchased()
    {
        if (license instanceof JRun40License) {
            JRun40License license40 = (JRun40License) license;
            // Compares with == against the constant, so only that same Date object counts as
            // purchased.
            if (license40.getExpirationDate() == LicenseServiceMBean.UNLIMITED_EXPIRATION)
                return true;
        }
        return false;
    }

    public String getEdition()
    {
        return license.getEdition();
    }

    public boolean isUpgrade()
    {
        return license.isUpgrade();
    }

    public String getLicenseType()
    {
        return license.getLicenseType();
    }

    public String getLastWarningMessage()
    {
        return license.getLastWarningMessage();
    }

    public void preDeregister() throws Exception
    {
        // Always throws, so the bean server cannot deregister this service.
        throw new ServiceException(RB.getString(this,"LicenseService.CannotDeregister"));
    }

    // Returns true if the given InetAddress is allowed to serve requests.
    public static boolean checkSingleIP(InetAddress inetAddr) {
        // First check if the address is already in the allowed list.
        Iterator it = singleIPAddressList.iterator();
        // Checks without the lock first, so seeded addresses and the already admitted address are
        // found without contention.
        while (it.hasNext()) {
            if (inetAddr.equals((InetAddress)it.next())) {
                return true;
            }
        }
        // Now synchronize the set and re-test the value. If its false,
        // set it to true and add the InetAddress to the list.
        synchronized(singleIPSetLock) {
            // After one address has been admitted, every other unseen address is refused. For
            // example, client A is appended and admitted; later client B is refused, while A
            // matches in the loop above.
            if (singleIPSet) {
                return false;
            } else {
                singleIPAddressList.add(inetAddr);
                singleIPSet = true;
                return true;
            }
        }
    }
    
    // Returns the allowed InetAddress if it has been assigned, or null.
    public static InetAddress getSingleIP() {
        if (singleIPSet) {
            // The admitted address is appended after the seeded entries, so it is the last
            // element.
            return (InetAddress)singleIPAddressList.get(singleIPAddressList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Sets the same driver ID for each supported database type through static setters on the
     * driver class.
     */
    private void setJDBCPasswords() {
        MacromediaDriver.setSybaseID("<JDBC_DRIVER_ID>");
        MacromediaDriver.setOracleID("<JDBC_DRIVER_ID>");
        MacromediaDriver.setInformixID("<JDBC_DRIVER_ID>");
        MacromediaDriver.setDB2ID("<JDBC_DRIVER_ID>");
        MacromediaDriver.setSQLServerID("<JDBC_DRIVER_ID>");
        MacromediaDriver.setSequeLinkID("<JDBC_DRIVER_ID>");
    }
}
