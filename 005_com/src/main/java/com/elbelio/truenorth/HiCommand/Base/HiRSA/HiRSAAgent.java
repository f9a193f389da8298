package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * The HiRSAAgent class creates the host configuration information files
 * and performs trace log collection.
 * Agents will create HiRSAExecCommand objects to execute the core binaries.
 * 
 * @see HiRSAExecCommand
 */
public class HiRSAAgent {

    // the address of the host
    private final String mAddress;

    private final File mWorkingDir;

    private final File mTmpDir;

    private final HiRSATraceLog log;

    private final String mProductName;

    private final String mProductShortName;

    private final HiRSAManager mManager;

    private final HiRSAFileSnapshotManager mFileMgr;

    private static final int MAX_FAULT_NUM = 3;

    private static final int FAULT_INTERVAL = 10 * 1000;

    private final String CLASSNAME = "HiRSAAgent";

    private final int mRetryTime;

    private final int mRetryInterval;

    /**
     * Constructs a HiRSAAgent
     * 
     * @param productName
     *            product name
     * @param productShortName
     *            short name of product
     * @param varDir
     *            HiCommand variable directory for product
     * @param log
     *            log file for Remote Support Assistant
     * @param manager
     *            HiRSAManager instance
     * @param mFileMgr
     *            file history manager
     * @param retry_time
     *            copy retry time
     * @param retry_interval
     *            copy retry interval
     */
    public HiRSAAgent(String productName, String productShortName, File varDir, HiRSATraceLog log,
            HiRSAManager manager, HiRSAFileSnapshotManager mFileMgr, int retry_time, int retry_interval)
            throws NullPointerException {

        this.mProductName = "" + productName;
        this.mProductShortName = "" + productShortName;
        this.mWorkingDir = new File(varDir, "HiRSA");
        this.mTmpDir = new File(varDir, "TMP");
        this.log = log;
        this.mFileMgr = mFileMgr;

        // Non-positive settings fall back to defaults: 3 attempts and a 10 000 ms interval.
        this.mRetryTime = (retry_time > 0) ? retry_time : MAX_FAULT_NUM;
        this.mRetryInterval = (retry_interval > 0) ? retry_interval : FAULT_INTERVAL;

        this.mManager = manager;
        String tmp_Address = "Unknown";
        try {
            // If the local host cannot be resolved, the address stays "Unknown" instead of failing
            // construction.
            tmp_Address = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            // do nothing
        }

        // Checked after the lookup so every final field is assigned before the throw; a null
        // product name becomes the text "null" through the string concatenation.
        if (this.log == null || this.mManager == null || this.mFileMgr == null) {
            throw new NullPointerException();
        }
        this.mAddress = tmp_Address;
    }

    /**
     * Returns the running mode of the manager.
     * 
     * @return retry mode or not
     */
    public boolean getMode() {
        return this.mManager.getMode();
    }

    /**
     * Execute creation of PRD message. When creation of PRD message is over,
     * corresponding directory is changed.
     */
    public int executePrd() {
        final String METHOD_NAME = "executePrd";
        this.log.put(this.CLASSNAME, METHOD_NAME, "65");

        // The temporary folder is not used here; PRD output goes through a PRD_TMP folder beside
        // the working directory instead.
        final File mWorkingDir = this.mWorkingDir;
        final File mTmpDir = this.mTmpDir;

        // check existance of working folder
        if (mWorkingDir.exists() == false) {
            this.log.put(this.CLASSNAME, METHOD_NAME, "11", new Object[] { mWorkingDir.getPath() });
            return 99;
        }

        Date date = new Date();

        this.log.put(this.CLASSNAME, METHOD_NAME, "90");
        // Get XML containing Environment Information
        Document environ_doc = this.mManager.getPrdXmlStruct(date);
        // Check null
        if (environ_doc != null) {
            this.log.put(this.CLASSNAME, METHOD_NAME, "91");
            // Check the structure of the XML document
            if (this.mManager.checkXmlStruct(environ_doc, "PRD", this.mProductShortName) != 0) {
                return 99;
            }

            // destination environment information folder
            final String ADR = HiRSAUtil.getXMLAttrValue(environ_doc, "FileInfo", "Address");
            final String TME = HiRSAUtil.getXMLAttrValue(environ_doc, "FileInfo", "Time");

            // prd folder
            final File prd = new File(mWorkingDir, "PRD" + File.separator);
            // temporary folder for parent prd folder
            final File tmp_prd = new File(mWorkingDir.getParent(), "PRD_TMP" + File.separator);
            // PRD file name
            final String PRD_NAME = "PRD_" + this.mProductShortName + "_" + ADR + "_" + TME;
            // xml file in temporary folder
            final File new_prd_xml = new File(tmp_prd, PRD_NAME + ".xml");

            // move prd folder to temporary folder,
            // then it can be used as new directory
            if (HiRSAUtil.renameFolder(prd, tmp_prd, this.mRetryTime, this.mRetryInterval) == false) {
                this.log.put(this.CLASSNAME, METHOD_NAME, "13", new Object[] { prd.getPath() + "->"
                        + tmp_prd.getPath() });
                // return error code
                return 99;
            }

            // when successfully renamed to temporary folder, delete all files
            // under temporary folder
            File[] tmp_files = tmp_prd.listFiles();
            // Only direct children are deleted; a subfolder that is not empty stays. listFiles
            // returns null if the folder is unreadable, which would throw here.
            for (int i = 0; i < tmp_files.length; i++) {
                // return code is not checked
                tmp_files[i].delete();
            }

            // Output XML file
            try {
                // A failed write is ignored so the folder is still renamed back; PRD may then be
                // empty rather than missing.
                this.createXmlFile(new_prd_xml, environ_doc);
            } catch (Exception e) {
                // when error occurred during xml file creation
                // just continue to rename temporary folder to prd
            }

            // Do renaming to prd after creating new xml file
            if (HiRSAUtil.renameFolder(tmp_prd, prd, this.mRetryTime, this.mRetryInterval) == false) {
                this.log.put(this.CLASSNAME, METHOD_NAME, "13", new Object[] { tmp_prd.getPath() + "->"
                        + prd.getPath() });
                // return error code
                return 99;
            }

            // After creation change the permission to UNIX folder
            if (OSInformation.isUnix()) {
                // Directories get 755 and files get 644 so other users can read the output.
                if (!HiRSAUtil.changeMode(prd.getAbsolutePath(), "755", "644")) {
                    this.log.put(this.CLASSNAME, METHOD_NAME, "7122", new Object[] { prd.getAbsolutePath() });
                    return 99;
                }
            }

        } else {
            this.log.put(this.CLASSNAME, METHOD_NAME, "92");
            return 99;
        }

        this.log.put(this.CLASSNAME, METHOD_NAME, "66");
        return 0;
    }

    /**
     * Execute creation of FAL message. When creation of FAL message is over,
     * corresponding directory is changed.
     * 
     * @param fat_xml_doc
     *            XML document describing the requested collection
     */
    public int executeFal(Document fat_xml_doc) {
        if (fat_xml_doc == null) {
            this.log.put(this.CLASSNAME, "executeFal", "92", new Object[] { "Document object is null" });
            return 99;
        }

        final String METHOD_NAME = "executeFal";
        this.log.put(this.CLASSNAME, METHOD_NAME, "65");

        File mWorkingDir = this.mWorkingDir;
        File mTmpDir = this.mTmpDir;

        // check existance of working folder
        if (mWorkingDir.exists() == false) {
            this.log.put(this.CLASSNAME, METHOD_NAME, "11", new Object[] { mWorkingDir.getPath() });
            return 99;
        }

        Date date = new Date();

        // destination environment information folder
        String ADR = HiRSAUtil.getXMLAttrValue(fat_xml_doc, "FileInfo", "Address");
        String TME = HiRSAUtil.getXMLAttrValue(fat_xml_doc, "FileInfo", "Time");

        if (TME == null) {
            this.log.put(this.CLASSNAME, METHOD_NAME, "96");
            return 99;
        }

        // The time attribute becomes the folder name, so two requests with the same time share one
        // destination.
        final File fal = new File(mWorkingDir, TME + File.separator);
        final File tmp_fal = new File(mTmpDir, TME + File.separator);

        final String FAL_NAME = "FAL_" + this.mProductShortName + "_" + ADR + "_" + TME;

        final String RAS_NAME = "RAS_" + this.mProductShortName + "_" + ADR + "_" + TME;
        final File ras_jar = new File(tmp_fal, RAS_NAME + ".jar");

        File fal_jar = new File(tmp_fal, FAL_NAME + ".jar");

        // clear the temporary folder before collecting
        if (mTmpDir.exists() && HiRSAUtil.eraseFolder(mTmpDir) == false) {
            this.log.put(this.CLASSNAME, METHOD_NAME, "14", new Object[] { mTmpDir.getPath() });
            // return error code
            return 99;
        }

        File fal_xml = new File(tmp_fal, FAL_NAME + ".xml");

        // initialize management list for delete files after jarfile creation
        ArrayList list_for_jar = new ArrayList();

        try {

            // execute log collection command
            HiRSAExecCommand exec = new HiRSAExecCommand();
            int status = exec.exec_hcmdshirsa(this.mProductName, mTmpDir.getPath(), "ras");

            // when error occured
            if (status != 0) {
                // output source information
                this.log.put(this.CLASSNAME, METHOD_NAME, "16", new String[] { "hcmdsgetlogs" });
                // return error code
                return 99;
            }

            // Taken before tmp_fal is created, so the jar and XML created later are not in this
            // list and are not deleted in the finally block.
            File[] directory_listing = mTmpDir.listFiles();
            // push all files into management list
            for (int i = 0; i < directory_listing.length; i++) {
                list_for_jar.add(directory_listing[i]);
            }

            // Success is judged by existence rather than by mkdir's result, so a folder that is
            // already there is accepted.
            tmp_fal.mkdir();
            if (tmp_fal.exists() == false) {
                this.log.put(this.CLASSNAME, METHOD_NAME, "12", new Object[] { tmp_fal.getPath() });
                return 99;
            }

            // create jar file
            status = HiRSAUtil.createJarFile(ras_jar, list_for_jar, null);

            // check result of jar creation
            if (status != 0) {
                // return error code
                return 99;
            }

            // Output XML file
            this.createXmlFile(fal_xml, fat_xml_doc);

            // Do renaming to fal after creating both xml file and jar file
            if (HiRSAUtil.renameFolder(tmp_fal, fal, this.mRetryTime, this.mRetryInterval) == false) {
                this.log.put(this.CLASSNAME, METHOD_NAME, "13", new Object[] { tmp_fal.getPath() + "->"
                        + fal.getPath() });
                // rename process had been failed, so delete tmp_fal temporary
                // folder
                HiRSAUtil.eraseFolder(tmp_fal);
                return 99;
            }

            // After creation change the permission to UNIX folder
            if (OSInformation.isUnix()) {
                if (!HiRSAUtil.changeMode(fal.getAbsolutePath(), "755", "644")) {
                    this.log.put(this.CLASSNAME, METHOD_NAME, "7122", new Object[] { fal.getAbsolutePath() });
                    return 99;
                }
            }

        } catch (Exception e) {
            this.log.debug(this.CLASSNAME, METHOD_NAME, log.getBackTrace(e));
            return 99;

        } finally {
            // delete the collected files
            for (Iterator iterator = list_for_jar.iterator(); iterator.hasNext();) {
                File file_for_create_jar = (File) iterator.next();
                file_for_create_jar.delete();
            }

            HiRSAUtil.eraseFolder(mTmpDir);
        }

        // execute management for FAL History file
        try {
            this.mFileMgr.manageFileHistory(date);
        } catch (Exception e) {
            // just output to debug file
            this.log.debug(this.CLASSNAME, METHOD_NAME, log.getBackTrace(e));
        }
        // finish
        this.log.put(this.CLASSNAME, METHOD_NAME, "66");
        return 0;
    }

    /**
     * Returns File object used to create XMLFile.
     * 
     * @param file
     *            file used to create xml file
     * @param doc
     *            data used to create xml file
     * @return File object used to create xml file
     */
    private File createXmlFile(File file, Document doc) throws Exception {
        String METHOD_NAME = "createXmlFile";
        try {
            this.log.put(this.CLASSNAME, METHOD_NAME, "93");
            DOMSource source = new DOMSource(doc);
            StreamResult res = new StreamResult(file);
            // Uses default transformer settings, so the output has no indentation.
            javax.xml.transform.Transformer trans = TransformerFactory.newInstance().newTransformer();

            trans.transform(source, res);

        } catch (Exception e) {
            this.log.debug(this.CLASSNAME, METHOD_NAME, log.getBackTrace(e));
            this.log.put(this.CLASSNAME, METHOD_NAME, "95");
            // Rethrown after logging so callers choose whether to continue; executePrd ignores it
            // and executeFal aborts.
            throw e;
        }
        this.log.put(this.CLASSNAME, METHOD_NAME, "94");
        return file;
    }
}
