/*
 * Command-line tool that starts, stops or reports the state of the HiRDB service installed under
 * the directory given as the first argument. main_exec validates the remaining options and
 * requires the hcmdsdbset.ini file under that directory. It then runs the pdls, pdstart and pdstop
 * programs from that directory's HDB/bin folder through ExternalCommand and maps their exit codes
 * onto its own. Before stopping, it can poll pdls for a connected sds01 user, with the retry count
 * and delay read from user.conf, then init.conf, then built-in defaults. Every outcome is logged
 * through the shared _cdbLog, and messages go to the console unless nolog is given.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsrv;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdscheckpoint;

import java.io.File;

public class hcmdsdbsrv {
    protected final static String className = "hcmdsdbsrv";
    /**
     * Single logger shared by every instance, reporting under className.
     */
    static hcmdsDBSrvLogger _cdbLog = new hcmdsDBSrvLogger(className);

    protected static final String UNIXSH = "/bin/sh";
    protected static final String UNIXSRVPATH = "/opt/HiCommand/Base/bin/hcmdsdbbgsrv";
    protected static final String WINSRVPATH = "/bin/hcmdsdbbgsrv.bat";
    protected static final String START     = "start";
    protected static final String STOP      = "stop";
    protected static final String STATUS    = "status";
    protected static final String NOLOG     = "nolog";
    protected static final String NOCHKDBUSR= "nocheckDBuser";
    protected static final String DBSETINI  = "/conf/hcmdsdbset.ini";
    protected static final String INITCONF  = "/conf/init.conf";
    protected static final String USERCONF  = "/conf/user.conf";
    /**
     * Property keys looked up in user.conf and then init.conf; the DEF_ values apply when neither
     * file has the key. The wait time is passed to Thread.sleep, so it is in milliseconds.
     */
    protected static final String WAITCOUNT = "hcmdssrv.wait.count";
    protected static final String WAITTIME  = "hcmdssrv.wait.time";
    protected static final String DEF_WAITCOUNT = "5";
    protected static final String DEF_WAITTIME = "2000";

    /**
     * The value main_exec returns becomes the process exit code: 0 on success or when the service
     * is already in the requested state, 1 when status finds it stopped, 254 when the database is
     * not set up, and 255 on any other failure.
     */
    public static void main(String[] args) {
        hcmdsdbsrv srv = new hcmdsdbsrv();
        System.exit(srv.main_exec(args));
    }

    public int main_exec(String[] args) {
        String msg = null;

        _cdbLog.putStart("main", "KAPM06431-I");
        // Declared outside the try so the catch blocks can check whether console output is
        // suppressed.
        boolean optionNoLog  = false;
        try {
            String checkOption[] = new String[2];
            boolean optionStart  = false;
            boolean optionStop   = false;
            boolean optionStatus = false;
            boolean optionError  = false;
            boolean optionNoChkDBUsr = false;

            boolean chkHostName = false;
            boolean chkSVID = false;
            // Options take a slash prefix on Windows and a dash elsewhere, so -start on UNIX is
            // /start on Windows.
            String optSTART = OSInformation.isWindows()?"/":"-";

            //Option Check
            if (args.length < 2) {
                // At least one option must follow the base directory in args[0].
                optionError = true;
            }
            // Starts at 1 because args[0] is the base directory, not an option. A repeated option,
            // a second action or any unknown word sets optionError, so at most one of start, stop
            // and status is accepted. If none of the three is given, for example only -nolog, the
            // status branch below runs.
            for (int j=1; j < args.length; j++) {
                if (args[j].equals(optSTART+NOLOG)) {
                    if (optionNoLog)
                        optionError = true;
                    else
                        optionNoLog = true;
                } else if (args[j].equals(optSTART+START)) {
                    if (optionStart || optionStop || optionStatus)
                        optionError = true;
                    else
                        optionStart = true;
                } else if (args[j].equals(optSTART+STOP)) {
                    if (optionStart || optionStop || optionStatus)
                        optionError = true;
                    else
                        optionStop = true;
                } else if (args[j].equals(optSTART+STATUS)) {
                    if (optionStart || optionStop || optionStatus)
                        optionError = true;
                    else
                        optionStatus = true;
                } else if (args[j].equals(optSTART+NOCHKDBUSR)) {
                    if (optionNoChkDBUsr)
                        optionError = true;
                    else
                        optionNoChkDBUsr = true;
                } else {
                    optionError = true;
                }
            }

            //Option Invalid
            if (optionError) {
                InvalidOptionException e = new InvalidOptionException(_cdbLog.getMessageWithID("KAPM06437-E"));
                throw e;
            }

            // HiRDB Information Clear
            HDBEnvironmentSetup hdb = new HDBEnvironmentSetup();
            hdb.clearHDBInfo();
            // Check HiRDB Information file
            File f = new File(args[0]+DBSETINI);
            // Without this file the service counts as not set up, giving exit code 254 rather than
            // the 255 used for other failures.
            if (!(f.exists() && f.isFile())) {
                // HiRDB Environment Setup Error
                msg = _cdbLog.getMessageWithID("KAPM06442-E");
                _cdbLog.put("main", "KAPM06442-E");
                if (!optionNoLog)
                    System.err.println(msg);
                return 254;
            }

            ExternalCommand extCom = null;
            // HiRDB Command(pdls)
            String pdlsCom[] = new String[3];
            // HiRDB Command(pdstart)
            String pdstartCom[] = new String[1];
            // HiRDB Command(pdstop)
            String pdstopCom[] = new String[1];

            // Set HiRDB command path
            if (File.separator.equals("/")) {
                // File.separator is / only on UNIX-like systems, so any other system gets the .exe
                // program names.
                pdlsCom[0] = args[0] + "/HDB/bin/" + "pdls";
                pdstartCom[0] = args[0] + "/HDB/bin/" + "pdstart";
                pdstopCom[0] = args[0] + "/HDB/bin/" + "pdstop";
            } else {
                pdlsCom[0] = args[0] + "/HDB/bin/" + "pdls.exe";
                pdstartCom[0] = args[0] + "/HDB/bin/" + "pdstart.exe";
                pdstopCom[0] = args[0] + "/HDB/bin/" + "pdstop.exe";
            }

            // pdls command option
            pdlsCom[1] = "-d";

            if (optionStart) {  //Start Command
                // Start HiRDB (pdstart)
                pdlsCom[2] = "svr";
                extCom = new ExternalCommand(pdlsCom);
                // Exit code 0 from pdls -d svr is taken as running, so start does nothing and
                // still returns 0; any other code leads to pdstart.
                if (extCom.execute() == 0) {  // pdls Return 0(OK)
                    // HiRDB Service Already Started
                    msg = _cdbLog.getMessageWithID("KAPM06440-I");
                    _cdbLog.put("main", "KAPM06440-I");
                    if (!optionNoLog)
                        System.err.println(msg);
                    return 0;
                } else {  // pdls returned non-zero
                    // HiRDB Service Start
                    extCom = new ExternalCommand(pdstartCom);
                    if (extCom.execute() == 0) {
                        // HiRDB Service Started
                        msg = _cdbLog.getMessageWithID("KAPM06438-I");
                        _cdbLog.put("main", "KAPM06438-I");
                        if (!optionNoLog)
                            System.err.println(msg);
                        return 0;
                    } else {
                        // HiRDB Service Start Failed
                        msg = _cdbLog.getMessageWithID("KAPM06443-E");
                        _cdbLog.put("main", "KAPM06443-E");
                        if (!optionNoLog)
                            System.err.println(msg);
                        return 255;
                    }
                }
            } else if (optionStop) {  // Stop Command
                // Stop HiRDB (pdstop)
                pdlsCom[2] = "svr";
                extCom = new ExternalCommand(pdlsCom);
                // Here exit code 8 from pdls -d svr is taken as already stopped and returns 0. Any
                // other code, including 0, goes on to the user wait and then pdstop.
                if (extCom.execute() == 8) {  // pdls Return 8(OK)
                    // HiRDB Service Already Stopped
                    msg = _cdbLog.getMessageWithID("KAPM06441-I");
                    _cdbLog.put("main", "KAPM06441-I");
                    if (!optionNoLog)
                        System.err.println(msg);
                    return 0;
                } else {
                    // Wait while a DB user is still connected
                    if (optionNoChkDBUsr == false) {
                        String chkHostName2 = "HOSTNAME";
                        // Hitachi Command Suite DB user (sds01)
                        String chkHostName3 = "sds01";
                        String chkSVID2 = "SVID";

                        // user.conf takes precedence over init.conf. A non-numeric value makes
                        // parseInt throw NumberFormatException, which the generic catch turns into
                        // exit code 255.
                        String waitCountStr = hcmdscheckpoint.getCheckPoint(WAITCOUNT, args[0]+USERCONF);
                        if (waitCountStr == null) {
                            waitCountStr = hcmdscheckpoint.getCheckPoint(WAITCOUNT, args[0]+INITCONF);
                            if (waitCountStr == null) {
                                waitCountStr = DEF_WAITCOUNT;
                            }
                        }
                        int waitCount = Integer.parseInt(waitCountStr);

                        String waitTimeStr = hcmdscheckpoint.getCheckPoint(WAITTIME, args[0]+USERCONF);
                        if (waitTimeStr == null) {
                            waitTimeStr = hcmdscheckpoint.getCheckPoint(WAITTIME, args[0]+INITCONF);
                            if (waitTimeStr == null) {
                                waitTimeStr = DEF_WAITTIME;
                            }
                        }
                        int waitTime = Integer.parseInt(waitTimeStr);

                        pdlsCom[2] = "act";
                        // Each pass runs pdls -d act and scans its output. A line beginning sds01
                        // counts only after lines beginning HOSTNAME and SVID have both been seen
                        // in that pass. Finding it sleeps waitTime and starts the next pass, while
                        // finding it on the last pass fails with 255. A pass without it moves to
                        // the next pass at once. With the defaults 5 and 2000, a user still
                        // connected on all five passes fails after four sleeps, about 8 seconds. A
                        // waitCount of 0 or less skips the loop.
                        for (int i=1; i <=waitCount; i++) {
                            extCom = new ExternalCommand(pdlsCom);
                            // The exit code of this pdls call is ignored; only its standard output
                            // is read.
                            extCom.execute();
                            String retStr[] = extCom.getStdOutStringArray();
                            int retStrlen = retStr.length;
                            for (int j=0;j<retStrlen;j++) {
                                if (retStr[j].startsWith(chkHostName2))
                                    chkHostName = true;
                                if (retStr[j].startsWith(chkSVID2))
                                    chkSVID = true;
                                if (chkHostName && chkSVID) {
                                    if (retStr[j].startsWith(chkHostName3)) {
                                        if (i>=waitCount) {
                                            //HiRDB service is alive
                                            _cdbLog.put("main", "KAPM06445-E");
                                            if (!optionNoLog) {
                                                msg = _cdbLog.getMessageWithID("KAPM06445-E");
                                                System.err.println(msg);
                                            }
                                            return 255;
                                        }
                                        Thread.sleep(waitTime);
                                        chkHostName = false;
                                        chkSVID = false;
                                        break;
                                    }
                                }
                            }
                            // Reset after every pass so each pdls output is judged by its own
                            // header lines.
                            chkHostName = false;
                            chkSVID = false;
                        }
                    }

                    // Reaching pdstop means the service was not reported stopped and either no
                    // sds01 user showed on the last pass or the check was skipped.
                    extCom = new ExternalCommand(pdstopCom);
                    if (extCom.execute() == 0) {
                        // HiRDB Service Stopped
                        msg = _cdbLog.getMessageWithID("KAPM06439-I");
                        _cdbLog.put("main", "KAPM06439-I");
                        if (!optionNoLog)
                            System.err.println(msg);
                        return 0;
                    } else {
                        // HiRDB Service Stop Failed
                        msg = _cdbLog.getMessageWithID("KAPM06444-E");
                        _cdbLog.put("main", "KAPM06444-E");
                        if (!optionNoLog)
                            System.err.println(msg);
                        return 255;
                    }
                }
            } else {  // Status Command
                // Get HiRDB status (pdls)
                pdlsCom[2] = "svr";
                extCom = new ExternalCommand(pdlsCom);
                // Status returns 1 for any non-zero pdls code, unlike the 0 returned for a running
                // service.
                if (extCom.execute() == 0) {  // pdls Return 0(OK)
                    // HiRDB Service Started
                    msg = _cdbLog.getMessageWithID("KAPM06440-I");
                    _cdbLog.put("main", "KAPM06440-I");
                    if (!optionNoLog)
                        System.err.println(msg);
                    return 0;
                } else {  // pdls returned non-zero
                    // HiRDB Service Stopped
                    msg = _cdbLog.getMessageWithID("KAPM06441-I");
                    _cdbLog.put("main", "KAPM06441-I");
                    if (!optionNoLog)
                        System.err.println(msg);
                    return 1;
                }
            }
        } catch (InvalidOptionException iexc) {
            // Invalid Option
            String str = iexc.getMessage();

            // Option errors print the message and the usage text to standard output even when
            // nolog is set.
            _cdbLog.putException("main", "KAPM06437-E", iexc);

            //Output Message
            System.out.println(str);

            //Output Usage
            System.out.println(getUsage());
            return 255;
        } catch (hcmdsEnvironmentSetupException ese) {
            // These failures print to standard output, unlike the service messages above, which
            // use standard error.
            msg = _cdbLog.getMessageWithID("KAPM06459-E");
            _cdbLog.putException("main", "KAPM06459-E", ese);
            if (!optionNoLog)
                System.out.println(msg);
            return 255;
        } catch (Exception e){
            msg = _cdbLog.getMessageWithID("KAPM06433-E");
            _cdbLog.putException("main", "KAPM06433-E", e);
            if (!optionNoLog)
                System.out.println(msg);
            return 255;
        } finally {
            // Runs on every return path, including the early returns, so each start log entry gets
            // a matching end entry.
            _cdbLog.putEnd("main", "KAPM06432-I");
        }
    }

    //Get USAGE
    public static String getUsage() {
        OSInformation.getReturnChar();
        String optSTART = OSInformation.isWindows()?"/":"-";

        // Builds the usage line with the same OS-dependent prefix that the option parser expects.
        return "usage: hcmdsdbsrv { " + optSTART + START + " | " + optSTART + STOP + " } [ " + optSTART + NOLOG + " ]";
    }

}
