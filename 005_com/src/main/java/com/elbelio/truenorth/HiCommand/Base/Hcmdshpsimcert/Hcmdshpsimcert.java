/*
 * Parses the command-line arguments of a certificate tool, builds one Option subclass
 * (ImportOption, ListOption or DeleteOption) from them, runs it, and turns the outcome into a
 * process exit status. main first requires the hcmds.home system property and only then calls
 * execute, whose returned status is passed to System.exit. The first argument picks the mode, and
 * the option prefix is "-" or "/" depending on the platform's file separator. Parsing failures
 * print the usage text and give 1, an OptionException from the option gives 1, and any other
 * HcmdshpsimcertException gives 255.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** 
 * Hcmdshpsimcert class imports, lists and deletes the certificates of HPSIM
 */
public class Hcmdshpsimcert {
    private static final String cName = "Hcmdshpsimcert";
    static HcmdshpsimcertLogger logger = new HcmdshpsimcertLogger(cName);
    private static String OPT = "";
    static { if (File.separatorChar == '/') OPT = "-"; else OPT = "/"; }
    /**
     * These constants rely on the static block above having already set OPT, because static
     * initializers run in textual order; on a system whose separator is '/' IMPORT becomes
     * "-import", otherwise "/import".
     */
    private static final String IMPORT = OPT + "import";
    private static final String LIST = OPT + "list";
    private static final String DELETE = OPT + "delete";
    private static final String HOST = OPT + "host";
    private static final String PORT = OPT + "port";
    /**
     * With the "-" prefix this reads "usage: hcmdshpsimcert -import -host hostname | -list |
     * -delete -host hostname"; the -port option is accepted by execute but not shown here.
     */
    private static final String USAGE = "usage: hcmdshpsimcert " + IMPORT
        + " " + HOST + " hostname | " + LIST + " | " + DELETE + " " + HOST
        + " hostname";

    //Exit status codes of the hcmdshpsimcert command
    private static final int SUCCESS = 0;
    /**
     * Returned for an unusable option combination and for an OptionException raised while an
     * option runs.
     */
    private static final int PARAMETER_ERROR = 1;
    /**
     * Returned when hcmds.home is missing and for any other HcmdshpsimcertException.
     */
    private static final int FATAL_ERROR = 255;

    /**
     * It runs the hcmdshpsimcert command.
     * @param args Program arguments
     */
    public static void main(String args[]) {
        final String mName = "main";
        logger.putStart(mName, "KAPM07300-I");

        //Check that hcmds.home is set
        int status = SUCCESS;
        // A null and an empty value are both treated as missing, and no option is parsed or run in
        // that case.
        if (System.getProperty("hcmds.home") == null
            || System.getProperty("hcmds.home").length() == 0) {

            //KAPM07306-E The value of hcmds.home can't be acquired
            String msg = logger.getMessageWithID("KAPM07306-E");
            System.err.println(msg);
            status = FATAL_ERROR;

        } else {
            Hcmdshpsimcert hcmd = new Hcmdshpsimcert();
            status = hcmd.execute(args);
        }

        logger.putEnd(mName, "KAPM07301-I");
        // The end message is logged before System.exit, since nothing after the exit call would
        // run.
        System.exit(status);
    }

    /**
     * It executes the processing.
     * @param args An array of start options
     */
    public int execute(String args[]) {
        final String mName = "execute";
        logger.putStart(mName, "KAPM07304-I");
        List list = Arrays.asList(args);
        Iterator itr = list.iterator();
        
        Option option = null;
        
        //Parse the options
        if (list.size() > 0) {
            // Only the first argument selects the mode, so "-host h -import" is rejected because
            // "-host" is not a mode.
            String opt = (String) itr.next();
            //If the option that is specified is import
            if (opt.equals(IMPORT)) {
                boolean hostOpt = false;
                boolean portOpt = false;
                String host = null;
                String port = null;
                // -host and -port may come in either order and each is taken once; a repeated
                // flag, an unknown token or a flag with no value after it stops the loop. Tokens
                // after that point are not examined, so "-import -host h -x" still yields
                // ImportOption("h", null).
                while (itr.hasNext()) {
                    opt = (String) itr.next();
                    if (opt.equals(HOST) && hostOpt == false) {
                        if(itr.hasNext()) {
                            host = (String) itr.next();
                        } else {
                            break;
                        }
                        hostOpt = true;

                    } else if (opt.equals(PORT) && portOpt == false) {
                        if(itr.hasNext()) {
                            port = (String) itr.next();
                        } else {
                            break;
                        }
                        portOpt = true;

                    } else {
                        break;
                    }
                }
                // Without -host no option is built and the usage path below is taken; port stays
                // null when -port was not given.
                if (hostOpt) {
                    option = new ImportOption(host, port);
                }
            //If the option that is specified is list
            } else if(opt.equals(LIST)) {
                // The list mode accepts no further arguments; "-list -x" leaves option null.
                if (!itr.hasNext()) {
                    option = new ListOption();
                }
            //If the option that is specified is delete
            } else if(opt.equals(DELETE)) {
                // Same parsing as import, but only -host is recognised, so "-delete -port 1 -host
                // h" stops at "-port" and is rejected.
                boolean hostOpt = false;
                String host = null;
                while (itr.hasNext()) {
                    opt = (String) itr.next();
                    if (opt.equals(HOST) && hostOpt == false) {
                        if(itr.hasNext()) {
                            host = (String) itr.next();
                        } else {
                            break;
                        }
                        hostOpt = true;

                    } else {
                        break;
                    }
                }
                if (hostOpt) {
                    option = new DeleteOption(host);
                }
            }
        }

        //If {import | list | delete} option specification is an invalid
        if (option == null) {
            //KAPM07307-E Startup option is invalid
            System.out.println(logger.getMessageWithID("KAPM07307-E"));
            // Reached for no arguments, an unknown mode, or a mode missing its required -host
            // value.
            logger.putException(mName, "KAPM07307-E");
            System.out.println(USAGE);
            return PARAMETER_ERROR;
        }

        int status = SUCCESS;
        try {
            //Execute the processing
            option.execute();
        } catch(OptionException e) {
            // OptionException is caught before its base class; listed after
            // HcmdshpsimcertException this catch would not compile.
            logger.putStackTrace(mName, e);
            String msg = e.getMessage();
            if (msg != null) {
                System.err.println(msg);
                status = PARAMETER_ERROR;
            } else {
                // An OptionException without a message prints the usage text to standard output
                // instead.
                System.out.println(USAGE);
                status = PARAMETER_ERROR;
            }
        } catch(HcmdshpsimcertException e) {
            logger.putStackTrace(mName, e);
            String msg = e.getMessage();
            if (msg != null) {
                System.err.println(msg);
                status = FATAL_ERROR;
            } else {
                //KAPM07309-E An internal error occurred
                System.err.println(logger.getMessageWithID("KAPM07309-E"));
                // A message-less exception is reported with the generic internal-error text, still
                // with status 255.
                status = FATAL_ERROR;
            }
        } finally {
            // The end of execute is logged whether the option succeeds or throws.
            logger.putEnd(mName, "KAPM07305-I");
        }
        return status;
    }
}
