/*
 * Builds and runs command lines for three helper programs in the bin folder under the "hcmds.home"
 * server property, and returns each program's exit code. The constructor picks the Windows or
 * non-Windows file names and option prefix once, and every exec method reads the property again on
 * each call. Setup failures return fixed codes instead: 994 when the home property is unset, 995
 * to 998 for key-file and property checks, and 999 when execution throws. Output lines from the
 * license and name programs are appended to collections the caller passes in, and
 * exec_hcmdslicense2_ForHiRSA turns the license lines into key=value strings.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * HiRSAExecCommand Class defines the executable paths of the core binaries.
 * Executes hcmdsgetlogs and retrieves configuration information. 
 */
public class HiRSAExecCommand {

    private final String hcmdshome = "hcmds.home";

    private final String bin = "bin";

    private final String hcmdshirsa;

    private final String hcmdslicense2;
    
    private final String hcmdsgetname;

    private final String windows = "Windows";

    private final String OptionSeparater;

    private final String HCKEY = ".hckey2";

    public HiRSAExecCommand() {

        // Windows gets ".bat" or ".exe" names and a "/" option prefix; other systems get bare
        // names and "-". Only exec_hcmdshirsa uses the prefix.
        if (OSInformation.isWindows()) {
            this.OptionSeparater = "/";
            this.hcmdshirsa = "hcmdsgetlogs.bat";
            this.hcmdslicense2 = "hcmdslicense2.exe";
            this.hcmdsgetname = "hcmdsgetname.exe";
        } else {
            this.OptionSeparater = "-";
            this.hcmdshirsa = "hcmdsgetlogs";
            this.hcmdslicense2 = "hcmdslicense2";
            this.hcmdsgetname = "hcmdsgetname";
        }
    }

    public int exec_hcmdshirsa(String pname, String dirpath, String gettype) {
        // command
        // hcmdsgetlogs -dir <log store path> -arc <type>

        String hcmdsHome = hcmdsProperties.getServerInstance().getProperty(this.hcmdshome);
        if (hcmdsHome == null) {
            return 994;
        }

        File binPath = new File(hcmdsHome, this.bin);

        File command = new File(binPath, this.hcmdshirsa);

        String dir_path = dirpath;

        // On Unix with pname unused, dirpath "/tmp/x" and gettype "ras" gives
        // {<home>/bin/hcmdsgetlogs, "-dir", "/tmp/x", "-arc", "ras"}; on Windows the options
        // become "/dir" and "/arc".
        String[] cmd = { command.getPath(), this.OptionSeparater + "dir", dir_path,
                this.OptionSeparater + "arc", gettype };
        ExternalCommand extcommand = new ExternalCommand(cmd);
        // 999 stays the result if execute throws, so callers cannot tell a thrown error from a
        // program that itself exits with 999.
        int retcd = 999;
        try {
            retcd = extcommand.execute();
        } catch (Exception e) {
            retcd = 999;
        }
        return retcd;

    }

    /**
     * Execute license key analysis program
     */
    public int exec_hcmdslicense2(String keypath, Collection dkc_list) {

        String hcmdsHome = hcmdsProperties.getServerInstance().getProperty(this.hcmdshome);
        if (hcmdsHome == null) {
            return 994;
        }

        File binPath = new File(hcmdsHome, this.bin);

        File command = new File(binPath, this.hcmdslicense2);

        // A null key directory returns 998 before any file check.
        if (keypath == null) {
            return 998;
        }

        File keyFile = new File(keypath, HCKEY);

        // 995 means .hckey2 is missing or is not a regular file, such as a directory.
        if (!keyFile.isFile()) {
            return 995;
        }

        // check that the key file can be opened
        FileInputStream fstream = null;
        // The key file is opened and closed at once only to prove it is readable. A failure to
        // open or to close returns 996.
        try {
            fstream = new FileInputStream(keyFile);
        } catch (FileNotFoundException e) {
            return 996;
        } finally {
            try {
                if (fstream != null) {
                    fstream.close();
                }
            } catch (IOException e) {
                return 996;
            }
        }

        // The key directory is passed with a trailing "/" appended.
        String dirName = keypath + "/";

        hcmdsProperties hcmdsprop = hcmdsProperties.getServerInstance();
        String[] cmd = null;
        if (hcmdsprop != null) {
            String logpath = hcmdsprop.getProperty("Logger.logpath");
            // The program's log directory is the "Logger.logpath" property plus "hirsa". A missing
            // property yields the text "null" in the path.
            String logdir_str = logpath + File.separator + "hirsa";
            // hcmdslicense2 -dir <key dir> -logdir <log dir>/hirsa
            cmd = new String[] { command.getPath(), "-dir", dirName, "-logdir", logdir_str };
        } else {
            return 997;
        }

        ExternalCommand extcommand = new ExternalCommand(cmd);
        int retcd = 999;
        try {
            retcd = extcommand.execute();

            // Output lines are added even when the exit code is nonzero. They are skipped only
            // when execute or reading stdout throws.
            dkc_list.addAll(Arrays.asList(extcommand.getStdOutStringArray()));
        } catch (Exception e) {
            retcd = 999;
        }
        return retcd;

    }
    
    /**
     * Execute get name program
     */
    public int exec_hcmdsgetname(String myname, Collection name_list) {

        String hcmdsHome = hcmdsProperties.getServerInstance().getProperty(this.hcmdshome);
        if (hcmdsHome == null) {
            return 994;
        }

        File binPath = new File(hcmdsHome, this.bin);

        File command = new File(binPath, this.hcmdsgetname);
        String[] cmd = new String[] { command.getPath() };

        ExternalCommand extcommand = new ExternalCommand(cmd);
        int retcd = 999;
        LinkedList list = new LinkedList();
        try {
            retcd = extcommand.execute();

            list.addAll(Arrays.asList(extcommand.getStdOutStringArray()));
            // LinkedList.remove drops only the first line equal to myname, so the caller gets
            // every other name, including any later duplicates of myname.
            list.remove(myname);
            name_list.addAll(list);
        } catch (Exception e) {
            retcd = 999;
        }
        return retcd;
    }

    /**
     * Converts the output of the license analysis program into
     * key=value strings for HiRSA.
     */
    public int exec_hcmdslicense2_ForHiRSA(String hcmdsdatapath, Collection var){
        // Without a target collection, the license program is never run.
        if (var == null){
            return 999;
        }
        
        ArrayList dkc_list = new ArrayList();
        int retcd = exec_hcmdslicense2(hcmdsdatapath, dkc_list);

        // Exit codes 0, 10 and 11 count as usable output. Any other code returns with var left
        // unchanged.
        if (retcd == 0
            || retcd == 10
            || retcd == 11) {

            Iterator it = dkc_list.iterator();
            while (it.hasNext()) {
                String dkc_name = (String) it.next();

                if ((dkc_name != null) && // check null
                        !("").equalsIgnoreCase(dkc_name)) {
                    // output in key=value format with "," separator
                    StringTokenizer var_st = new StringTokenizer(dkc_name, ",");
                    // Lines with fewer than eight tokens are dropped. StringTokenizer skips empty
                    // fields, so ",," does not count as a token. For example, "a,123,T,D,x,50,E,z"
                    // yields "Type=T,DKCType=D,DKCSerial=123,DKCSize=50,Expiry=E".
                    if (var_st.countTokens() >= 8) {
                        // tokens 1 and 5 are skipped; 2:serial, 3:type, 4:DKC type, 6:size, 7:expiry
                        var_st.nextElement();
                        String dkcSerial = "DKCSerial=".concat((String) var_st.nextElement());
                        StringBuffer tmp = new StringBuffer();
                        tmp.append("Type=".concat((String) var_st.nextElement())).append(",");
                        tmp.append("DKCType=".concat((String) var_st.nextElement())).append(",")
                                .append(dkcSerial).append(",");
                        var_st.nextElement();
                        tmp.append("DKCSize=".concat((String) var_st.nextElement())).append(",");
                        tmp.append("Expiry=".concat((String) var_st.nextElement()));
                        var.add(tmp.toString());
                    }
                }
            }
        }
        // The license program's code is returned as-is, even when no line was converted.
        return retcd;
    }
}
