/*
 * Each library name gets a copy of the one bundled libhirdbstandin.so, and each server tool
 * becomes a shell script that runs Pd with this class's jar and the H2 jar on the class path, so
 * the installed tools work on an H2 database instead of being the database's own programs.
 */
package hirdb.standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Part of the database stand-in: puts its JNI library where the driver and the suite load theirs.
 * {@code java hirdb.standin.Install HCMDS_HOME} installs HCMDS_HOME/HDB/client/lib/libjjdbcemb.so and
 * HCMDS_HOME/bin/libhcmdsHDBEnv.so, libhcmdsUserMng.so, libhcmdsSystemOperation.so;
 * {@code -pddir DIR} installs DIR/client/lib/libjjdbcemb.so only.
 */
public final class Install {

    private Install() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("-pddir")) {
            pddir(new File(args[1]));
        } else {
            home(new File(args[0]));
        }
    }

    public static void pddir(File pddir) throws IOException {
        copy(new File(pddir, "client/lib/" + System.mapLibraryName("jjdbcemb")));
    }

    public static void home(File home) throws IOException {
        File pddir = new File(home, "HDB");
        pddir(pddir);
        for (String lib : new String[] {"hcmdsHDBEnv", "hcmdsUserMng", "hcmdsSystemOperation"}) {
            copy(new File(home, "bin/" + System.mapLibraryName(lib)));
        }
        for (String tool : new String[] {"pdls", "pdstart", "pdstop", "pdcopy", "pdrstr", "pdbkupls", "pdfmkfs", "pdfls",
            "pdfstatfs", "pdrels", "pdload", "pdrorg", "pddef", "pddefrev", "pdmod"}) {
            script(new File(pddir, "bin/" + tool), pddir, tool);
        }
        script(new File(pddir, "pdistup/bin/pdistup"), pddir, "pdistup");
        script(new File(pddir, "pdistup/bin/pdirst"), pddir, "pdirst");
        for (String tool : new String[] {"fmkfs", "sysfint", "fmkfile"}) {
            script(new File(pddir, "conf/" + tool), pddir, tool);
        }
        script(new File(home, "bin/hcmdssrv"), pddir, "hcmdssrv");
    }

    /** A shell script that runs the tool of Pd on the database of pddir. */
    private static void script(File target, File pddir, String tool) throws IOException {
        String cp = source(Install.class) + File.pathSeparator + source(org.h2.Driver.class);
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), ("#!/bin/sh\n# Stand-in for the database's tool " + tool + " (stubs/hirdb-native).\n"
            + "exec \"" + java + "\" -cp \"" + cp + "\" hirdb.standin.Pd \"" + pddir.getAbsolutePath() + "\" " + tool
            + " \"$@\"\n").getBytes());
        target.setExecutable(true);
    }

    private static String source(Class<?> c) {
        try {
            return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(File target) throws IOException {
        target.getParentFile().mkdirs();
        try (InputStream in = Install.class.getResourceAsStream("libhirdbstandin.so")) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
