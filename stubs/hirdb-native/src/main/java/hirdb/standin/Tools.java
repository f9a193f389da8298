package hirdb.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Part of the stand-in for the suite's native libraries: libhcmdsUserMng gives each product's database
 * user and password, kept here in {@code <hcmds.home>/bin/hcmdsUserMng.properties} ({@code TYPE.user},
 * {@code TYPE.password}); libhcmdsHDBEnv sets PDDIR and PATH for the database's tools.
 */
public final class Tools {

    private Tools() {
    }

    /** Fills the _user and _password of an HDBUserProfile; 0 when the product has a user, else 2. */
    public static int userProfile(Object profile, String type) throws IOException {
        Properties p = new Properties();
        File f = new File(System.getProperty("hcmds.home"), "bin/hcmdsUserMng.properties");
        if (!f.isFile()) {
            return 1;
        }
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        String user = p.getProperty(type + ".user");
        if (user == null) {
            return 2;
        }
        Fields.set(profile, "_user", user);
        Fields.set(profile, "_password", p.getProperty(type + ".password"));
        return 0;
    }

    /** The environment of the database's tools: PDDIR=<hcmds.home>/HDB and its bin first in PATH. */
    public static String[] hdbEnvironment() {
        String pddir = new File(System.getProperty("hcmds.home"), "HDB").getAbsolutePath();
        return new String[] {"PDDIR=" + pddir, "PATH=" + pddir + "/bin:" + System.getenv("PATH")};
    }
}
