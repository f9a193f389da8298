package edu.jhu.pha.ivoa;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.ClosedByInterruptException;

/**
 * Simple <code>Task</code> downloading data from
 * a given URL.
 */
public class DownloadTask extends Task {
    /**
     * Name of the property fired when the local file changes.
     */
    public static final String LOCAL_FILE_PROPERTY = "LocalFile";

    /**
     * Constructs a <code>DownloadTask</code> for the spcified name/URL
     * pair.  The file extension is set to be the given suffix string.
     *
     * @param nameURLPair name/URL pair to download data from.
     * @param filenameSuffix Suffix to be used for the downloaded
     * data file.
     */
    public DownloadTask(NameURLPair nameURLPair,
                        String filenameSuffix) {
        // Defaults to a temporary file that is deleted on exit.
        this(nameURLPair, filenameSuffix, true);
    }

    /**
     * Constructs a <code>DownloadTask</code> for the spcified name/URL
     * pair.  The file extension is set to be the given suffix
     * string, unless the suffix is null, in which case the
     * name is used as-is.  If isTempFile is true, the file
     * will be marked to be deleted on exit.
     *
     * @param nameURLPair name/URL pair to download data from.
     * @param filenameSuffix Suffix to be used for the downloaded
     * data file.
     * @param isTempFile marks the file to be temporary (and
     * therefore deleted on exit).
     */
    public DownloadTask(NameURLPair nameURLPair,
                        String filenameSuffix,
                        boolean isTempFile) {
        this(nameURLPair, nameURLPair.getName(), filenameSuffix, isTempFile);
    }

    /**
     * Constructs a <code>DownloadTask</code> for the spcified name/URL
     * pair.  The file prefix and suffix are explicitly set
     * by the given strings.
     *
     * @param nameURLPair name/URL pair to download data from.
     * @param filenamePrefix prefix of the downloaded file.
     * @param filenameSuffix suffix of the downloaded file.
     */
    public DownloadTask(NameURLPair nameURLPair,
                        String filenamePrefix,
                        String filenameSuffix) {
        this(nameURLPair, filenamePrefix, filenameSuffix, true);
    }

    /**
     * Constructs a <code>DownloadTask</code> for the spcified name/URL
     * pair.  The file prefix and suffix are explicitly set
     * by the given strings.  If isTempFile is true, the file
     * will be marked to be deleted on exit.
     *
     * @param nameURLPair name/URL pair to download data from.
     * @param filenamePrefix prefix of the downloaded file.
     * @param filenameSuffix suffix of the downloaded file.
     * @param isTempFile marks the file to be temporary (and
     * therefore deleted on exit).
     */
    public DownloadTask(NameURLPair nameURLPair,
                        String filenamePrefix,
                        String filenameSuffix,
                        boolean isTempFile) {
        // The name of the pair serves as both the task name and the default file prefix.
        super(nameURLPair.getName(), "");

        setNameURLPair(nameURLPair);
        setFilenamePrefix(filenamePrefix);
        // A null suffix is stored as "", so the prefix is used as the whole file name.
        setFilenameSuffix((filenameSuffix == null) ? "" : filenameSuffix);
        setIsTempFile(isTempFile);
    }

    /**
     * Returns the File with this task's result.
     */
    public File getLocalFile() {
        return _localFile;
    }

    public String getFilenamePrefix() {
        return _filenamePrefix;
    }
    public String getFilenameSuffix() {
        return _filenameSuffix;
    }

    public NameURLPair getNameURLPair() {
        return _nameURLPair;
    }

    public boolean isTempFile() {
        return _isTempFile;
    }

    /**
     * Overridden to download the data from the URL.
     */
    public void execute() {
        // Downloads to a fresh file. Only after a full read is the file published through
        // LOCAL_FILE_PROPERTY.
        try {
            setMessage("Retrieving data from " + getNameURLPair().getURL());

            // Non-temporary files go in the current directory, temporary ones in java.io.tmpdir.
            File file = isTempFile() ?
                        createTempFile(getFilenamePrefix(),
                                       getFilenameSuffix(), true) :
                        createTempFile(".", getFilenamePrefix(),
                                       getFilenameSuffix(), false);

            BufferedInputStream in =
             new BufferedInputStream(getNameURLPair().getURL().openStream());

            BufferedOutputStream out =
             new BufferedOutputStream(new FileOutputStream(file));

            byte[] buf = new byte[8192];
            setMessage("Connected.");
            int totalBytesRead = 0;
            // The loop also stops when the task is interrupted, and the partial file is then
            // closed but not set as the local file.
            for (int numRead = in.read(buf, 0, buf.length); numRead != -1 &&
                                                 !isInterrupted();
                 numRead = in.read(buf, 0, buf.length)) {
                out.write(buf, 0, numRead);
                // This is an int, so the count wraps after about 2 GB.
                totalBytesRead += numRead;
                setMessage(totalBytesRead + " bytes read.");
            }

            out.flush();
            out.close();
            in.close();

            if (isInterrupted())
                setStatus(CANCELLED);
            else
                setLocalFile(file);
        } catch (ClosedByInterruptException e) {
            setStatus(CANCELLED);
        } catch (Exception e) {
            ErrorPrompter.showErrorDialog(null,
             "Problem retrieving data.", e);
            setStatus(ERROR);
        }
    }

    public static File createTempFile(String prefix,
                                      String suffix,
                                      boolean isTempFile) {
        return createTempFile(System.getProperty("java.io.tmpdir"),
                              prefix, suffix, isTempFile);
    }

    /**
     * Picks the first name that does not exist yet: prefix+suffix, then prefix_1+suffix,
     * prefix_2+suffix, and so on, e.g. "a.xml" then "a_1.xml". The file is not created, so two
     * callers can get the same name.
     */
    public static File createTempFile(String dir,
                                      String prefix,
                                      String suffix,
                                      boolean isTempFile) {
        File tmpDir = new File(dir);

        File result = null;
        try {
            result = new File(tmpDir, prefix + suffix);

            int seq = 1;
            while (result.exists()) {
                result = new File(tmpDir, prefix + "_" + seq + suffix);
                ++seq;
            }

            // Deletion on exit only happens if the file was created by then.
            if (isTempFile)
                result.deleteOnExit();
        } catch (Exception e) {
            ErrorPrompter.showErrorDialog(null,
             "Problem creating temp file.", e);
            // A null result makes execute fail when it opens the output stream.
            result = null;
        }

        return result;
    }

    protected void setLocalFile(File localFile) {
        // Fires a property change with the old and new values. It does not fire when both are
        // equal.
        Object oldValue = getLocalFile();
        _localFile = localFile;
        getPropertyChangeSupport().firePropertyChange(LOCAL_FILE_PROPERTY,
         oldValue, localFile);
    }

    protected void setNameURLPair(NameURLPair nameURLPair) {
        _nameURLPair = nameURLPair;
    }

    protected void setFilenamePrefix(String prefix) {
        _filenamePrefix = prefix;
    }

    protected void setFilenameSuffix(String suffix) {
        _filenameSuffix = suffix;
    }

    protected void setIsTempFile(boolean isTempFile) {
        _isTempFile = isTempFile;
    }

    protected NameURLPair _nameURLPair;
    protected File _localFile;
    protected String _filenamePrefix;
    protected String _filenameSuffix;
    protected boolean _isTempFile;
}
