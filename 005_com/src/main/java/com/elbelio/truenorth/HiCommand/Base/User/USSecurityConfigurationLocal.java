/*
 * Keeps the security settings as a properties file. read builds an HcmdsSecurityConfiguration,
 * passing each key that is present as a string to its setter. write loads the current file, lays
 * the known keys of the given properties over it and stores the whole set back. When the file is
 * missing, both methods start from empty properties.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Reads and writes the security configuration of this server in the properties file
 * <hcmds.home>/conf/sec/security.conf, with the keys that USSecurityConfigurationRemote sends.
 * A key the file lacks keeps its default.
 */
class USSecurityConfigurationLocal {

    /**
     * read depends on this order: index 0 is the minimum length and index 7 the session timeout.
     * USUserServiceServlet writes the same key strings.
     */
    static final String[] KEYS = {"password.min.length", "password.min.uppercase",
        "password.min.lowercase", "password.min.numeric", "password.min.symbol",
        "password.check.userID", "account.lock.num", "session.time.out.num"};

    static File getFile() {
        return new File(System.getProperty("hcmds.home", ""), "conf/sec/security.conf");
    }

    static HcmdsSecurityConfiguration read() throws HcmdsIOException {
        // Keys that are absent, for example every key when the file does not exist, leave the
        // configuration's own defaults in place.
        Properties p = load();
        HcmdsSecurityConfiguration sc = new HcmdsSecurityConfiguration();
        if (p.containsKey(KEYS[0])) sc.setPasswordMinLength(p.getProperty(KEYS[0]));
        if (p.containsKey(KEYS[1])) sc.setPasswordMinUppercase(p.getProperty(KEYS[1]));
        if (p.containsKey(KEYS[2])) sc.setPasswordMinLowercase(p.getProperty(KEYS[2]));
        if (p.containsKey(KEYS[3])) sc.setPasswordMinNumeric(p.getProperty(KEYS[3]));
        if (p.containsKey(KEYS[4])) sc.setPasswordMinSymbol(p.getProperty(KEYS[4]));
        if (p.containsKey(KEYS[5])) sc.setCheckPasswordEqualsUserId(p.getProperty(KEYS[5]));
        if (p.containsKey(KEYS[6])) sc.setLockNumber(p.getProperty(KEYS[6]));
        if (p.containsKey(KEYS[7])) sc.setSessionTimeout(p.getProperty(KEYS[7]));
        return sc;
    }

    /** Stores the known keys of props over those in the file. */
    void write(Properties props) throws IOException, HcmdsIOException {
        // Starting from the file's contents keeps the keys that props does not set, and any other
        // keys in the file, when the file is rewritten.
        Properties p = load();
        for (int i = 0; i < KEYS.length; i++) {
            if (props.containsKey(KEYS[i])) {
                p.setProperty(KEYS[i], props.getProperty(KEYS[i]));
            }
        }
        File f = getFile();
        // Creates conf/sec when it is missing; the result of mkdirs is not checked, so a failure
        // shows up when the stream is opened.
        f.getParentFile().mkdirs();
        // Opening the stream truncates the file, so the whole merged set is written; IOExceptions
        // here propagate unwrapped, unlike those from load.
        OutputStream out = new FileOutputStream(f);
        try {
            p.store(out, null);
        } finally {
            out.close();
        }
    }

    private static Properties load() throws HcmdsIOException {
        Properties p = new Properties();
        File f = getFile();
        // A missing file is not an error and yields empty properties.
        if (f.exists()) {
            try {
                InputStream in = new FileInputStream(f);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new HcmdsIOException(e.getMessage(), e);
            }
        }
        return p;
    }
}
