/*
 * Runs the per-product database setup from the command line. main_exec parses the options, fixes
 * _basePath from the option or hcmds.home, and stops unless the database itself is set up. It then
 * dispatches to setup or unsetup, whose status becomes the exit code. Both read the whole RD area
 * record file into memory, change the list and rewrite it, and both keep conf/hcmdsdbsetOrder.ini
 * in step. Each database change is a definition written to a temporary file through hcmdssetFile
 * and applied by running pdmod, with every tool found under _basePath/HDB/bin.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBUserProfile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The per-product database setup command.
 * <p>{@code -setup -prmfile XML -areapath DIR [-sethbase] [-hbasepath DIR] [-cluster]} creates the RD areas
 * that a product's parameter file (HcmdsParameters XML) names: a HiRDB file system area per area
 * ({@code pdfmkfs}) under the area path, then the RD area in it ({@code pdmod}). It records them in
 * {@code <initpath>/SYS/hcmdsdbsetRDArea.ini} (product, RD area, CREATE|EXPAND, RD area/file system area
 * name/RD file name, file system area path), keeps the parameter file in {@code database/work} and adds the product to
 * {@code conf/hcmdsdbsetOrder.ini}. The areas of HiCommandBase (or all, with -sethbase) go under -hbasepath
 * when it is given.
 * <p>{@code -unsetup -type PP} removes the product's RD areas and file system areas and those records.
 * <p>{@code -basepath} defaults to hcmds.home. Exit codes: 0 done, 252 option error, 253 the product is
 * not set up (unsetup), 254 the database is not set up (no conf/hcmdsdbset.ini), 255 failure.
 */
public class hcmdsdbsetup {

    protected static final String className = "hcmdsdbsetup";

    /**
     * Shared by all instances; main_exec logs its start and end messages through it around each
     * run.
     */
    static hcmdsDBSetupLogger _cdbLog = new hcmdsDBSetupLogger(className);

    protected static final int COMPLETED = 0;
    protected static final int OPTION_ERROR = 252;
    protected static final int NOT_SETUP = 253;
    protected static final int NOT_INITIALIZED = 254;
    protected static final int FAILED = 255;

    private static final String HBASE = "HiCommandBase";
    private static final String CREATE = "CREATE";
    private static final String EXPAND = "EXPAND";

    /**
     * Set by main_exec before setup or unsetup runs. pdCommand, getRDAreaFile and the conf paths
     * all build on it, so those methods can't be used before main_exec.
     */
    private String _basePath = null;

    public static void main(String[] args) {
        // main_exec catches every Exception and returns a status, which becomes the process's exit
        // status.
        System.exit(new hcmdsdbsetup().main_exec(args));
    }

    public int main_exec(String[] args) {
        _cdbLog.putStart("main_exec", "KAPM06301-I");
        try {
            hcmdsDBSetupArgument arg = null;
            try {
                // A malformed command line ends here with 252, before the base path is read or any
                // file is touched.
                arg = new hcmdsDBSetupArgument(args);
            } catch (InvalidOptionException e) {
                System.err.println(_cdbLog.getMessageWithID("KAPM06307-E"));
                _cdbLog.putException("main_exec", "KAPM06307-E", e);
                return OPTION_ERROR;
            }
            _basePath = arg.getOptionValue(hcmdsDBSetupArgument.BASEPATH);
            if (_basePath == null) {
                // With neither -basepath nor hcmds.home, _basePath is null. java.io.File then
                // treats the null parent as absent, so the check below looks for
                // conf/hcmdsdbset.ini relative to the working directory.
                _basePath = System.getProperty("hcmds.home");
            }
            // The presence of conf/hcmdsdbset.ini is the only test of whether the database is set
            // up.
            if (!new File(_basePath, "conf/hcmdsdbset.ini").isFile()) {
                System.err.println(_cdbLog.getMessageWithID("KAPM06329-E"));
                _cdbLog.put("main_exec", "KAPM06329-E");
                return NOT_INITIALIZED;
            }
            int ret;
            // Any call without the SETUP option goes to unsetup with the TYPE value.
            if (arg.isSetOption(hcmdsDBSetupArgument.SETUP)) {
                String areaPath = arg.getOptionValue(hcmdsDBSetupArgument.AREAPATH);
                String hbasePath = arg.getOptionValue(hcmdsDBSetupArgument.HBASEPATH);
                // Without -hbasepath, the HiCommandBase areas also go under the area path, so
                // setup receives the area path in both places.
                ret = setup(arg.getOptionValue(hcmdsDBSetupArgument.PRMFILE), areaPath,
                        hbasePath == null ? areaPath : hbasePath, arg.isSetOption(hcmdsDBSetupArgument.SETHBASE));
            } else {
                ret = unsetup(arg.getOptionValue(hcmdsDBSetupArgument.TYPE));
            }
            // Only COMPLETED prints the completion message; the error paths print their own
            // messages where they arise.
            if (ret == COMPLETED) {
                System.out.println(_cdbLog.getMessageWithID("KAPM06319-I"));
            }
            return ret;
        } catch (Exception e) {
            System.err.println(_cdbLog.getMessageWithID("KAPM06309-E"));
            _cdbLog.putException("main_exec", "KAPM06309-E", e);
            return FAILED;
        } finally {
            _cdbLog.putEnd("main_exec", "KAPM06302-I");
        }
    }

    private int setup(String prmFile, String areaPath, String hbasePath, boolean setHBase) throws Exception {
        String[] inserts = {"setup"};
        _cdbLog.put("setup", "KAPM06330-I", inserts);
        // GetSys reads the parameter file; null ends setup with 255 and prints no message here.
        hcmdsDBSetupHandler handler = hcmdsGetSys.GetSys(prmFile, _basePath);
        if (handler == null) {
            return FAILED;
        }
        String app = handler._applicationName;
        HashMap sysMap = handler._sysMap;
        File rdIni = getRDAreaFile();
        List lines = readLines(rdIni);
        // A product that already has any record is refused, so a second setup of the same product
        // fails without touching any area.
        if (!getLines(lines, app, true).isEmpty()) {
            System.err.println(_cdbLog.getMessageWithID("KAPM06341-E"));
            _cdbLog.put("setup", "KAPM06341-E");
            return FAILED;
        }
        HDBUserProfile user = new HDBUserProfile(app);
        String owner = user.getUserName();
        // HiCommandBase itself, or any product given -sethbase, uses the HBase path. With
        // -areapath /a, -hbasepath /h and a product X without -sethbase, dir is /a, or /a/d when
        // the parameter file gives the directory name d.
        String dir = (setHBase || HBASE.equals(app)) ? hbasePath : areaPath;
        if (handler._dirName != null) {
            dir = dir + "/" + handler._dirName;
        }
        new File(dir).mkdirs();
        // One temporary definition file is rewritten for every pdmod run and removed in finally.
        File tmp = File.createTempFile("hcmdsdbsetup", ".def");
        try {
            // There are RDAREA_CNT areas, keyed RDAREA1 to RDAREAn, each with EXPAND_CNT
            // expansions. With EXPAND_CNT 2 the inner loop runs three times, with the tags
            // CreateRDArea, ExpandRDArea1 and ExpandRDArea2, so it makes three file system areas
            // and runs pdmod three times.
            int rdCount = Integer.parseInt((String) sysMap.get("RDAREA_CNT"));
            for (int i = 1; i <= rdCount; i++) {
                HashMap rd = (HashMap) sysMap.get("RDAREA" + i);
                String rdName = (String) rd.get("RD_NAME");
                int expandCount = Integer.parseInt((String) rd.get("EXPAND_CNT"));
                for (int k = 0; k <= expandCount; k++) {
                    String tag = k == 0 ? "CreateRDArea" : "ExpandRDArea" + k;
                    HashMap prm = hcmdsGetSys.getprmMap(rd, tag);
                    // Each step gets its own file system area, dir/SYS_FILE_NAME, which holds the
                    // RD file RD_FILE_NAME.
                    String fsArea = dir + "/" + prm.get("SYS_FILE_NAME");
                    String rdFile = fsArea + "/" + prm.get("RD_FILE_NAME");
                    // A failing command returns at once. The record list is written only after the
                    // loop, so areas already made in this run are left without records.
                    if (makeFileSystem(fsArea, prm) != 0) {
                        return FAILED;
                    }
                    String init = (String) prm.get(hcmdsGetSys.RD_INIT_SEGMENT_COUNT);
                    String inc = (String) prm.get(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT);
                    if (k == 0) {
                        // Only the first step creates the RD area, with the owner name quoted;
                        // each later step adds its file to the same RD area by name.
                        hcmdssetFile.createSysFile((String) prm.get(hcmdsGetSys.RD_TYPE_LOB), rdName, "\"" + owner + "\"",
                                (String) prm.get(hcmdsGetSys.RD_PAGE_LENG), (String) prm.get(hcmdsGetSys.RD_SEGMENT_SIZE),
                                inc, rdFile, init, tmp.getPath(), app);
                    } else {
                        hcmdssetFile.expandSysFile(rdName, rdFile, init, inc, tmp.getPath());
                    }
                    if (CommandExecute("pdmod", new String[] {pdCommand("pdmod"), "-a", tmp.getPath()}) != 0) {
                        return FAILED;
                    }
                    // unsetup splits these lines on commas. Counting from 0, it relies on field 1
                    // (RD area name), field 2 (CREATE or EXPAND) and field 4 (file system area
                    // path).
                    lines.add(app + "," + rdName + "," + (k == 0 ? CREATE : EXPAND) + "," + rdName + "/"
                            + prm.get("SYS_FILE_NAME") + "/" + prm.get("RD_FILE_NAME") + "," + fsArea);
                }
            }
        } finally {
            tmp.delete();
        }
        // Written only after every area of the product has been made.
        writeLines(rdIni, lines);
        // the product's database user, as the administrator
        int granted = hcmdsDBAccess.execute("GRANT CONNECT TO \"" + owner + "\" IDENTIFIED BY \"" + user.getPassword()
            + "\"", "HiCommandAdmin");
        // A non-zero grant result is returned unchanged as the exit code, and the parameter file
        // copy and the order entry are then skipped.
        if (granted != 0) {
            return granted;
        }
        File work = new File(_basePath, "database/work");
        work.mkdirs();
        File kept = new File(work, app + ".xml");
        // Comparing canonical paths avoids copying the file onto itself when -prmfile already
        // names the kept copy in database/work.
        if (!kept.getCanonicalFile().equals(new File(prmFile).getCanonicalFile())) {
            Files.copy(new File(prmFile).toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File order = new File(_basePath, "conf/hcmdsdbsetOrder.ini");
        // The product is appended at the end of the order only when it is absent, and only then is
        // the order file rewritten.
        Vector pps = order.isFile() ? hcmdssetFile.getPPOrder(order.getPath(), app) : new Vector();
        if (!pps.contains(app)) {
            pps.add(app);
            writeLines(order, pps);
        }
        _cdbLog.put("setup", "KAPM06331-I", inserts);
        return COMPLETED;
    }

    private int unsetup(String app) throws Exception {
        String[] inserts = {"unsetup"};
        _cdbLog.put("unsetup", "KAPM06330-I", inserts);
        File rdIni = getRDAreaFile();
        List lines = readLines(rdIni);
        // Selects this product's records; the records of every other product are written back
        // unchanged afterwards.
        List mine = getLines(lines, app, true);
        File order = new File(_basePath, "conf/hcmdsdbsetOrder.ini");
        Vector pps = order.isFile() ? hcmdssetFile.getPPOrder(order.getPath(), app) : new Vector();
        // NOT_SETUP is returned only when the product has neither records nor an order entry. A
        // product listed only in the order still goes through, with nothing to remove from the
        // database.
        if (mine.isEmpty() && !pps.contains(app)) {
            System.err.println(_cdbLog.getMessageWithID("KAPM06332-E"));
            _cdbLog.put("unsetup", "KAPM06332-E");
            return NOT_SETUP;
        }
        File tmp = File.createTempFile("hcmdsdbsetup", ".def");
        try {
            // Walks the records from last to first and issues a removal only for CREATE records.
            // EXPAND records run no pdmod; their directories are removed with the rest below.
            for (int i = mine.size() - 1; i >= 0; i--) {
                String[] f = ((String) mine.get(i)).split(",");
                if (f[2].equals(CREATE)) {
                    hcmdssetFile.removeSysFile(f[1], tmp.getPath());
                    if (CommandExecute("pdmod", new String[] {pdCommand("pdmod"), "-a", tmp.getPath()}) != 0) {
                        // A failing pdmod returns before any directory or record is removed, so a
                        // rerun still finds the records.
                        return FAILED;
                    }
                }
            }
        } finally {
            tmp.delete();
        }
        for (int i = 0; i < mine.size(); i++) {
            // Field 4 of each record, the file system area path, is deleted recursively, whether
            // the record is CREATE or EXPAND.
            delete(new File(((String) mine.get(i)).split(",")[4]));
        }
        writeLines(rdIni, getLines(lines, app, false));
        pps.remove(app);
        // The order file is written even when it didn't exist before; in that case it is created
        // empty.
        writeLines(order, pps);
        // Every kept parameter file whose application name matches is deleted, whatever its file
        // name; files that GetSys can't read are left in place.
        File[] params = new File(_basePath, "database/work").listFiles();
        for (int i = 0; params != null && i < params.length; i++) {
            if (params[i].getName().endsWith(".xml")) {
                hcmdsDBSetupHandler h = hcmdsGetSys.GetSys(params[i].getPath(), _basePath);
                if (h != null && app.equals(h._applicationName)) {
                    params[i].delete();
                }
            }
        }
        _cdbLog.put("unsetup", "KAPM06331-I", inserts);
        return COMPLETED;
    }

    /**
     * Any existing area at the path is deleted, with a warning, before pdfmkfs runs. With size
     * 100, file count 10 and type T, the arguments are -n 100 -l 10 -k T, then -e and the
     * increment count only when it is non-empty, then -i and the area path.
     */
    private int makeFileSystem(String fsArea, HashMap prm) throws IOException {
        if (new File(fsArea).exists()) {
            _cdbLog.put("makeFileSystem", "KAPM06347-W", new String[] {fsArea});
            delete(new File(fsArea));
        }
        List cmd = new ArrayList();
        cmd.add(pdCommand("pdfmkfs"));
        cmd.add("-n");
        cmd.add(prm.get(hcmdsGetSys.SYS_FILESYS_SIZE));
        cmd.add("-l");
        cmd.add(prm.get(hcmdsGetSys.SYS_MAX_FILE_COUNT));
        cmd.add("-k");
        cmd.add(prm.get(hcmdsGetSys.SYS_FILESYS_TYPE));
        String inc = (String) prm.get(hcmdsGetSys.SYS_MAX_INCREMENT_FILESYS_COUNT);
        if (inc != null && inc.length() > 0) {
            cmd.add("-e");
            cmd.add(inc);
        }
        cmd.add("-i");
        cmd.add(fsArea);
        return CommandExecute("pdfmkfs", (String[]) cmd.toArray(new String[cmd.size()]));
    }

    /**
     * Runs a database command and logs its result.
     *
     * @return the command's exit code
     */
    public int CommandExecute(String name, String[] cmd) throws IOException {
        // The exit code decides the logging: zero logs success, and anything else goes to
        // CommandErrorLoging before being returned.
        ExternalCommand command = new ExternalCommand(cmd);
        int ret = command.execute();
        if (ret == 0) {
            _cdbLog.put("CommandExecute", "KAPM06323-I", new String[] {name});
        } else {
            CommandErrorLoging(command, name);
        }
        return ret;
    }

    /**
     * Logs the output of a failed database command and tells the user it failed.
     */
    public void CommandErrorLoging(ExternalCommand command, String name) {
        String[] out = command.getStdErrStringArray();
        // Each line the command wrote to standard error is logged on its own; a null array logs
        // none.
        for (int i = 0; out != null && i < out.length; i++) {
            _cdbLog.put("CommandErrorLoging", "KAPM06396-E", new String[] {name, out[i]});
        }
        _cdbLog.put("CommandErrorLoging", "KAPM06324-E", new String[] {name});
        System.err.println(_cdbLog.getMessageWithID("KAPM06324-E", new String[] {name}));
    }

    private String pdCommand(String name) {
        // Tools run by full path under _basePath/HDB/bin, so the search path plays no part.
        return _basePath + "/HDB/bin/" + name;
    }

    private File getRDAreaFile() throws IOException {
        // initpath comes from conf/hcmdsdbinit.ini. A missing file throws IOException, and a
        // missing key gives a null parent, so the record file is then looked up relative to the
        // working directory.
        String initPath = hcmdscheckpoint.getProperty(_basePath + "/conf/hcmdsdbinit.ini", "initpath");
        return new File(initPath, "SYS/hcmdsdbsetRDArea.ini");
    }

    /** The lines of the given product (mine true) or of the others (mine false). */
    private static List getLines(List lines, String app, boolean mine) {
        List ret = new ArrayList();
        for (int i = 0; i < lines.size(); i++) {
            // The comma in the prefix keeps apart products whose names share a beginning: for App,
            // the line App,R1,... matches but AppX,R2,... does not.
            if (((String) lines.get(i)).startsWith(app + ",") == mine) {
                ret.add(lines.get(i));
            }
        }
        return ret;
    }

    private static List readLines(File file) throws IOException {
        List ret = new ArrayList();
        // A missing file reads as an empty list, and blank lines are dropped, so a rewrite leaves
        // none.
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().length() > 0) {
                    ret.add(line);
                }
            }
        }
        return ret;
    }

    private static void writeLines(File file, List lines) throws IOException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            // Each line ends with the platform's line separator, and outFile writes the result in
            // UTF-8, replacing the file.
            sb.append(lines.get(i)).append(System.getProperty("line.separator"));
        }
        hcmdscheckpoint.outFile(file.getPath(), sb);
    }

    private static void delete(File file) {
        // Deletes depth first, children before the directory itself. The delete results are
        // ignored, and a plain file or a missing path has no children.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
