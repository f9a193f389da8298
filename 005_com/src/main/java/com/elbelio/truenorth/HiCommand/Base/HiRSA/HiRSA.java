package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.util.Collection;
import java.util.Date;

import org.w3c.dom.Document;

/**
 * The public interface to the HiRSA module (RSA functionality).
 * Be sure to call :initialize before using full functionality.
 * 
 * @see HiRSAManager
 * @see HiRSAAgent
 * @see HiRSAFileSnapshotManager
 * @see HiRSATraceLog
 */
public class HiRSA {

    private HiRSAManager imp = null;

    private ProductDependentProcess mPDP = null;

    private final static int UNKNOWN = 999;

    /**
     * Method for initializing class HiRSA.
     * 
     * @param product
     *            product name
     * @param id
     *            short name of product
     * @param hirsaSystemAdmin
     *            system administrator information
     * @param pdp
     *            product dependent process
     * @return return code of initialization result:
     *         98 when pdp is null, 90 when already initialized,
     *         99 on unexpected error, otherwise the manager's result
     */
    public int initialize(String product, String id, Collection hirsaSystemAdmin, ProductDependentProcess pdp) {
        // Stays 999 only if no branch assigns it; every path below overwrites it, so callers never
        // see 999 from this method.
        int ret_code = UNKNOWN;
        if (pdp == null) {
            ret_code = 98;
        } else if (this.imp != null && this.imp.isInitialized()) {
            ret_code = 90;
        } else {
            try {
                // The manager is replaced before the process is stored, so a retry after a failed
                // initialization starts with a fresh manager.
                this.imp = new HiRSAManager();
                this.mPDP = pdp;
                // Passes this facade so the manager can call back into
                // getSystemEnvironmentInformation, which depends on mPDP being set just above.
                ret_code = this.imp.initialize(product, id, hirsaSystemAdmin, this);
            } catch (Exception ex) {
                // The manager already exists here because construction completed before any later
                // statement could throw.
                this.imp.debug("HiRSA", "initialize", ex.toString());
                ret_code = 99;
            }
        }
        return ret_code;
    }

    /**
     * Get status code for HiRSA log files collection.
     * 
     * @param error_code the environment error information
     * @return the status code of log file collection,
     *         90 when not initialized, 99 on unexpected error
     */
    public int checkErrorCode(String error_code) {
        int ret_code = UNKNOWN;
        // Only checks that a manager exists, not that it initialized successfully; a failed
        // initialize still leaves imp set.
        if (this.imp == null) {
            ret_code = 90;
        } else {
            try {
                ret_code = this.imp.checkErrorCode(error_code);
            } catch (Exception ex) {
                this.imp.debug("HiRSA", "checkErrorCode", ex.toString());
                ret_code = 99;
            }
        }
        return ret_code;
    }

    /**
     * Not supported.
     * 
     * @param value
     *            environment error information
     * @return always 99
     */
    public int addErrorCode(String value) {
        return 99;
    }

    /**
     * Not supported.
     * 
     * @param part
     *            removal target
     * @return always 99
     */
    public int removeErrorCode(String part) {
        return 99;
    }

    /**
     * Method for executing HiRSA trace log collection.
     * 
     * @param doc
     *            XML Document for gathering trace logs
     * @return return code of method execute result,
     *         90 when not initialized, 99 on unexpected error
     */
    public int requireRASInformation(Document doc) {
        int ret_code = UNKNOWN;
        if (this.imp == null) {
            ret_code = 90;
        } else {
            try {
                ret_code = this.imp.createRASInformation(doc);
            } catch (Exception ex) {
                // Logged under the name createFal, not the public method name, so search debug
                // output for that string.
                this.imp.debug("HiRSA", "createFal", ex.toString());
                ret_code = 99;
            }
        }
        return ret_code;
    }

    /**
     * Get system environment information from the product dependent process.
     * 
     * @return Document for environment information, or null when no process is set
     */
    Document getSystemEnvironmentInformation(Date date) {
        // Returns null until initialize has stored a non-null process; callers must handle the
        // null document.
        if (this.mPDP != null) {
            return this.mPDP.getSystemEnvironmentInformation(date);
        }
        return null;
    }

    /**
     * Method for starting periodic recording of environment information. 
     * This method should be called whenever a target product is initialized.
     * 
     * @return return value of starting result,
     *         90 when not initialized, 99 on unexpected error */
    public int startSystemEnvironmentInformation() {
        int ret_code = UNKNOWN;
        if (this.imp == null) {
            ret_code = 90;
        } else {
            try {
                ret_code = this.imp.startSystemEnvironmentInformation();
            } catch (Exception ex) {
                this.imp.debug("HiRSA", "startSystemEnvironmentInformation", ex.toString());
                ret_code = 99;
            }
        }
        return ret_code;
    }

}
