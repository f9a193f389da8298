/*
 * Command-line tool that checks host, port and optional SSL port options and writes them into
 * hsso.conf, which sits in the conf directory under the hcmds.home system property. main first
 * loads logging settings from init.conf, with user.conf laid over it when present, and initialises
 * the shared LogTraceManager. If that fails it falls back to a default initialisation, and
 * g_initialized then gates every trace call, including those in usage. Next it parses the
 * arguments using an option prefix that depends on the OS, validates the values, loads hsso.conf,
 * sets the hostname, port, SSL flag and SSL port keys, and stores the file back. Each path through
 * main ends in System.exit: 0 after a successful write, or 255 for bad options, invalid values or
 * any caught exception, each reported with a message ID on standard error unless nolog was given.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdssup;

import com.elbelio.truenorth.HiCommand.Base.Logger.LogTraceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class hcmdssup
{
    /**
     * Shared by the static methods. It stays null until the constructor runs, so an instance must
     * be created before main calls initInstance on it.
     */
    static LogTraceManager g_trace = null;   // Object for Log/Trace
    /**
     * Set only in main, once an initInstance call returns 0. Every putTrace call is guarded by it,
     * so when it is false the tool still runs and reports errors on the console, but writes no
     * trace.
     */
    static boolean g_initialized = false;   // if Log/Trace is Initialize Class, g_initialized == true

    /********************************************************
     * Constructor
     */
    public hcmdssup()
    {
        // Asks the manager for the instance named after the tool. No log file settings are applied
        // here; main applies them later through initInstance.
        g_trace = LogTraceManager.getInstance("hcmdssup");
    }

    /********************************************************
     * Display help message
     *
     * There are no return value
     * Exit code is 255
     */
    public static void usage(String argStr)
    {
        // argStr is the option prefix chosen in main ('-' or '/') and is put before every option
        // name in the printed syntax. For '-' the syntax line reads "Usage: hcmdssup [-nolog]
        // -host hostname -port portnumber [-sslport portnumber]".
        String message = "usage start.";
        if (g_initialized) {
            g_trace.putTrace("hcmdssup", "hcmdssup", "usage", "FB  ", "KAPM04001-I", message, 10);
        }        
        // The usage text goes to standard output even when nolog was given; only the later error
        // messages honour that option.
        System.out.println("KAPM04521-E Option is invalid.");
        System.out.println("Usage: hcmdssup [" + argStr + "nolog] " + argStr +
                           "host hostname " + argStr + "port portnumber [" + argStr + "sslport portnumber]");
        System.out.println("\toption");
        System.out.println("\t" + argStr + "nolog\t\t\t\tRestrain output message to commandline");
        System.out.println("\t" + argStr + "host HOSTNAME\t\t\tHostname or IP-address which repository exist");
        System.out.println("\t" + argStr + "port PORTNUMBER\t\tPortnumber of repository service");
        System.out.println("\t" + argStr + "sslport SSLPORTNUMBER\t\tPortnumber of ssl");
        if (g_initialized) {
            g_trace.putTrace("hcmdssup", "hcmdssup", "usage", "FE  ", "KAPM04002-I", "usage is finished.", 10);
        }
        // Ends the JVM, so a call to usage never returns to main, and main relies on this to stop
        // after an option error.
        System.exit(255);
    }

    /********************************************************
     * main method
     *
     * Exit code : 0(success)  255(error) 
     */
    public static void main(String[] args)
    {
        // Set by nolog. When true, the error messages written to standard error are not printed,
        // while trace output is unaffected.
        boolean printTraceInfo = false;   // print TraceInfo to the screen
        // Collects any option error during the argument loop. It is checked once after the loop
        // instead of stopping at the first bad argument.
        boolean errorFlag = false;        // success or error
        boolean b_host = false;           // if specify host options, true
        boolean b_port = false;           // if specify port options, true
        boolean b_user = false;           // if specify user options, true
        boolean b_pass = false;           // if specify password options, true
        boolean b_auth = false;           // if specify authglobal options, true
        boolean b_ssl = false;            // if specify ssl options, true
        // Loaded from hsso.conf and written back, so keys this tool does not set keep their
        // existing values.
        Properties rcProp = new Properties();       // hsso.conf information
        Properties props = new Properties();        // init.conf information
        boolean b_tmp_host = false;       // if this variable is true, hsso.conf is update
        boolean b_tmp_port = false;       // if this variable is true, hsso.conf is update
        boolean b_tmp_user = false;       // if this variable is true, hsso.conf is update
        boolean b_tmp_pass = false;       // if this variable is true, hsso.conf is update
        boolean b_tmp_ssl = false;        // if this variable is true, hsso.conf is update
        String stackTraceInfo = "\t";     // information to StackTraceElement
        String errorStr = "";
        String rcHostname = "";           // host name stored in hsso.conf
        String rcHostport = "";           // port number stored in hsso.conf
        String rcUsername = "";           // user name stored in hsso.conf
        String rcPassword = "";           // password stored in hsso.conf
        String rcAuthglobal = "";         // authglobal stored in hsso.conf
        String rcSslport = "";            // sslport used to connect stored in hsso.conf
        boolean b_write_flag = false;     // if this variable is true, hsso.conf is update
        boolean b_ssl_flag = false;       // if this variable is true, ssl is specified
        // Written as the hsso.ssl value. It becomes "true" only when sslport was given.
        String ssl_flag = "false";        // flag value (specified or not)
        boolean b_sslport_flag = false;   // if this variable is true, sslport is specified
        // Default SSL port, written to hsso.conf when no sslport option is given, so hsso.sslport
        // is set on every successful run.
        String sslport_value = "23016";   // sslport value

        String hcmdsPath = "";
        final String hsso_program = "hcmdssup";



        try
        {
            //
            // Get Environment
            //
            System.getProperty("os.name");
            // Base directory for the conf folder. If the property is unset this is null, and new
            // File(null, "conf") then resolves conf relative to the working directory.
            hcmdsPath = System.getProperty("hcmds.home");



            //
            // Read LogTraceInfo from init.conf
            //
            hcmdssup hcmdssup = new hcmdssup();
            // The instance created just above exists for its constructor, which fills g_trace
            // before initInstance is called on it.
            File conffileObj = new File(hcmdsPath,"conf");
            FileInputStream initfis_ = null;
            File initconfObj = null;
            File userconfObj = null;
            try
            {
                // java.util.Properties props
                initconfObj = new File(conffileObj,"init.conf");
                // A missing or unreadable init.conf throws here and falls to the catch below,
                // which sets up default logging instead.
                initfis_ = new FileInputStream( initconfObj );
                props.load( initfis_ );
                // Create the file object of user.conf
                userconfObj = new File(conffileObj, "user.conf");
                // Determine if user.conf exists
                if(userconfObj.exists() == true) {
                    FileInputStream userfis_;
                    userfis_ = new FileInputStream( userconfObj );
                    // Makes the init.conf values the defaults of a new Properties. A key in
                    // user.conf therefore overrides init.conf, while keys found only in init.conf
                    // are still returned by getProperty.
                    props = new Properties(props);
                    props.load( userfis_ );
                }
                // Get Log-Output-Directory etc
                String stroutboundpath = props.getProperty("Logger.logpath");
                // The log and version file paths are named after the tool inside Logger.logpath. A
                // missing logpath gives a null parent and so a path relative to the working
                // directory.
                File logfile = new File(stroutboundpath,hsso_program);
                File verfile = new File(stroutboundpath,hsso_program + "_ver");
                String logfileStr = logfile.getPath();
                String verfileStr = verfile.getPath();
                // If any of these keys is missing or not an integer, parseInt throws
                // NumberFormatException. The catch below handles it by switching to the default
                // initialisation.
                int intnumberOfFile = Integer.parseInt (props.getProperty("Logger.number"));
                int intsizeOfFile = Integer.parseInt (props.getProperty("Logger.size"));
                String strversion = props.getProperty("Logger.version");
                int intsyslogLevel = Integer.parseInt (props.getProperty("Logger.syslogLevel"));
                int intlogtraceLevel = Integer.parseInt (props.getProperty("Logger.logtraceLevel"));
                // A return of 0 means the configured logging is in place. Any other value leads to
                // the default initialisation with only the program name.
                if (g_trace.initInstance(logfileStr,intnumberOfFile,intsizeOfFile,intsyslogLevel,intlogtraceLevel, verfileStr, strversion, hsso_program) == 0) {
                    g_initialized = true;
                }
                else {
                    // If this fallback also fails, g_initialized stays false and the tool
                    // continues without tracing.
                    if (g_trace.initInstance(hsso_program) ==0) {
                        g_initialized = true;
                        g_trace.putTrace( hsso_program, "hcmdssup", "main", "ER  ", "KAPM04006-W", "Log initialization has failed.", 0 );
                    }
                }
            }
            catch (Exception e)
            {
                // Same fallback as above, but for exceptions while reading the conf files or
                // parsing values. The failure is traced only when the fallback succeeds.
                if (g_trace.initInstance(hsso_program) ==0) {
                    g_initialized = true;
                    g_trace.putTrace( hsso_program, "hcmdssup", "main", "EC  ", "KAPM04006-W", "Log initialization has failed. ", 0 );
                }
            }
            finally
            {
                // Closes only the init.conf stream. Errors on close are ignored, since the logging
                // setup has already been decided.
                if (initfis_ != null)
                {
                    try
                    {
                        initfis_.close();
                    }
                    catch (IOException ex)
                    {
                    }

                    initfis_ = null;
                }
            }
            String message = "hcmdssup start.";
            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "FB  ", "KAPM04003-I", message, 10);
            }



            
            //
            // check and Set OS-TYPE
            //
            // options start with '-' where the path separator is '/', otherwise with '/'
            char flag_char;
            // matches takes a regular expression, but "/" has no special meaning in one, so this
            // is an exact comparison. With '/' as the separator options look like -host, otherwise
            // like /host.
            if (File.separator.matches("/")) {
                flag_char = '-';
            }
            else {
                flag_char = '/';
            }
            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "    ", "KAPM04015-I", "OS checked.", 30);
            }



            //
            // Analyse option
            //

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "    ", "KAPM04018-I", "Command analyze.", 30);
            }
            // Check arguments
            for (int cnt = 0; cnt < args.length; cnt++) {
                // An empty argument makes charAt(0) throw StringIndexOutOfBoundsException. That
                // ends in the IndexOutOfBoundsException handler with exit code 255, not in usage.
                if (args[cnt].charAt(0) != flag_char) {
                    // option string does not start from flag_char
                    errorFlag = true;
                }
                else if (args[cnt].length() == 1) {
                    // option string is only 1 length
                    errorFlag = true;
                }
                else if (args[cnt].compareTo(flag_char +  "nolog") == 0) {
                    // nolog takes no value and may be repeated without error.
                    printTraceInfo = true;
                }
                else if (args[cnt].compareTo(flag_char + "host") == 0) {
                    // Get host-name
                    if (b_host) {
                        // host-name is specified many-times
                        b_host = false;
                        // A second host option is an error. Resetting b_host also makes the
                        // required-options check after the loop fail.
                        errorFlag = true;
                    }
                    else {
                        // The value is the next argument and must not begin with the option
                        // prefix. For "-host -port 80" this check fails, so the option is marked
                        // as an error instead of taking "-port" as the hostname.
                        if (((cnt + 1) < args.length) && (args[cnt+1].charAt(0) != flag_char)) {
                            cnt = cnt + 1;
                            rcHostname = args[cnt];
                            if (g_initialized) {
                                g_trace.putTrace(hsso_program, "hcmdssup", "main", "    ", "KAPM04019-I", "Get hostname value.", 30);
                            }
                            b_host = true;
                        }
                        else {
                            errorFlag = true;
                        }
                    }
                }
                else if (args[cnt].compareTo(flag_char +  "port") == 0) {
                    // Get port-number
                    if (b_port) {
                        // port-number is specified many-times
                        b_port = false;
                        errorFlag = true;
                    }
                    else {
                    // Same rule as for host: the next argument becomes the port only when it
                    // exists and does not start with flag_char. Its numeric range is checked after
                    // the loop.
                    if (((cnt + 1) < args.length) && (args[cnt+1].charAt(0) != flag_char)) {
                            cnt = cnt + 1;
                            rcHostport = args[cnt];
                            if (g_initialized) {
                                g_trace.putTrace(hsso_program, "hcmdssup", "main", "    ", "KAPM04020-I", "Get hostport value.", 30);
                            }
                            b_port = true;
                        }
                        else {
                            errorFlag = true;
                        }
                    }
                }
                else if (args[cnt].compareTo(flag_char + "sslport") == 0) {
                    // check sslport specify many-times
                    if (b_sslport_flag) {
                        b_sslport_flag = false;
                        errorFlag = true;
                    }
                    else {
                        // Unlike host and port, sslport is accepted only when no earlier argument
                        // has set errorFlag. Once an error has been seen, sslport also counts as
                        // one, and usage follows either way.
                        if ((errorFlag == false) && (((cnt + 1) < args.length) && (args[cnt+1].charAt(0) != flag_char))) {
                            cnt = cnt + 1;
                            // get sslport-value (args[cnt+1])
                            sslport_value = args[cnt];
                            b_sslport_flag = true;
                        }
                        else {
                            errorFlag = true;
                        }
                    }
                }
                else {
                    // Any other argument that starts with the prefix, such as "-help", is an
                    // unknown option.
                    errorFlag = true;
                }
            }
            
            // Check the required items are specified
            if ((b_host == false) || (b_port == false)) {
                // host and port are both mandatory; sslport and nolog are optional.
                errorFlag = true;
            }
            if ((b_host == true) && (b_port == true)) {
                b_write_flag = true;
            }
            if (errorFlag) {
                // Concatenation turns the prefix char into a String. usage exits with 255, so
                // nothing below runs after an option error.
                usage(flag_char + "");
            }

            // Determine if sslflag is specified
            if(b_sslport_flag == true) {
                 // Giving sslport is what enables SSL; there is no separate option to turn it on.
                 ssl_flag = "true";
            }

            // Check the specified host name
            if(rcHostname.length() > 64) {
                // A hostname longer than 64 characters stops the tool before hsso.conf is touched.
                // Exactly 64 characters is accepted.
                if (g_initialized) {
                    g_trace.putTrace(hsso_program, "hcmdssup", "main", "ER  ", "KAPM04022-E", "Hostname is too long." , 10);
                }
                if (printTraceInfo == false)
                {
                    System.err.println("KAPM04022-E Hostname is too long.");
                }
                System.exit(255);
            }

            //Checks the specified port number
            try {
                // Both bounds are inclusive, so 1 and 65535 pass. 0 or 70000 give KAPM04023-E, a
                // non-number such as "abc" gives KAPM04024-E from the catch below, and each exits
                // with 255.
                int wkhostport = Integer.parseInt(rcHostport);
                if (wkhostport < 1 || wkhostport > 65535) {
                    if (g_initialized) {
                        g_trace.putTrace(hsso_program, "hcmdssup", "main", "ER  ", "KAPM04023-E", "Portnumber is invalid.", 10);
                    }
                    if (printTraceInfo == false)
                    {
                        System.err.println("KAPM04023-E Portnumber is invalid.");
                    }
                    System.exit(255);
                }
            }
            catch (NumberFormatException ex) {
                if (g_initialized) {
                    g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04024-E", "Portnumber is invalid.", 10);
                }
                if (printTraceInfo == false)
                {
                    System.err.println("KAPM04024-E Portnumber is invalid.");
                }
                System.exit(255);
            }

            //Checks the sslport number specified
            try {
                // Validated the same way as the port. The default 23016 passes, so only a value
                // supplied by the user can fail here.
                int wksslport = Integer.parseInt(sslport_value);
                if (wksslport < 1 || wksslport > 65535) {
                    if (g_initialized) {
                        g_trace.putTrace(hsso_program, "hcmdssup", "main", "ER  ", "KAPM04027-E", "The SSL port number is invalid. ", 10);
                    }
                    if (printTraceInfo == false)
                    {
                        System.err.println("KAPM04027-E The SSL port number is invalid. ");
                    }
                    System.exit(255);
                }
            }
            catch (NumberFormatException ex) {
                if (g_initialized) {
                    g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04028-E", "The SSL port number is invalid. ", 10);
                }
                if (printTraceInfo == false)
                {
                    System.err.println("KAPM04028-E The SSL port number is invalid. ");
                }
                System.exit(255);
            }


            //
            // Read from hsso.conf
            //
            File rcConfObj = new File(conffileObj,"hsso.conf");

            // hsso.conf must already exist. If it is missing, the stream below throws
            // FileNotFoundException and the tool exits through KAPM04007-E without creating the
            // file.
            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "OC  ", "KAPM04016-I", "File Object Create:"+ rcConfObj.toString(), 30);
            }
            FileInputStream fis = new FileInputStream(rcConfObj);
            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "OC  ", "KAPM04017-I", "FileInputStream Object Create.", 30);
            }
            // The whole file is loaded first, so the store below rewrites it with its old keys
            // plus the new values.
            rcProp.load(fis);
            fis.close();


            // Set option-parameter to rcProperty
            if(b_write_flag == true) {                       // host/port is specified
                // Values are stored as given, after the hostname length and port range checks
                // above.
                rcProp.setProperty("hsso.hostname", rcHostname);
                rcProp.setProperty("hsso.hostport", rcHostport);
            }

            rcProp.setProperty("hsso.ssl", ssl_flag);        // sslflag
            // Written on every successful run. When sslport is omitted, any earlier SSL setting is
            // replaced by "false" and 23016.
            rcProp.setProperty("hsso.sslport", sslport_value);  // sslport value is 1-65535
            // Write properties to hsso.conf
            FileOutputStream rcOutStream = new FileOutputStream(rcConfObj);
            // FileOutputStream emptied the file when it was opened, so store rewrites it
            // completely. Properties.store uses its own key order and escaping, and comments from
            // the old file are not kept.
            rcProp.store(rcOutStream, null);            // Write property to output-stream
            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "    ", "KAPM04021-I", "Write file hsso.conf.", 30);
            }
            rcOutStream.close();

            if (g_initialized) {
                message = hsso_program + " is finished.";
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "FE  ", "KAPM04004-I", message, 10);
            }
            // Finish hcmdssup as 0(success)
            System.exit(0);
        }
        catch (FileNotFoundException f)
        {
            // FileNotFoundException is caught before IOException because it is a subclass. Its
            // message is appended after "file-name=" in the output.
            errorStr = f.getMessage();
            errorStr = "File is not found. file-name=" + errorStr;
            StackTraceElement[] aElement = f.getStackTrace();
            int numElement = aElement.length;
            for (int i = 0; i < numElement; i++)
            {
                // Builds one string of stack frames, each preceded by a tab. Since stackTraceInfo
                // starts as a tab, the first frame follows two tabs: frames A and B give
                // "\t\tA\tB".
                stackTraceInfo = stackTraceInfo + "\t" + aElement[i].toString();
            }

            if (g_initialized) {
                // The stack frames go only to the trace. The console gets the message ID and short
                // text, unless nolog was given.
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04007-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04007-E " + errorStr);
            }
            System.exit(255);
        }
        catch (IOException h)
        {
            errorStr = h.getMessage();
            // Covers other I/O errors, such as failures while loading or storing hsso.conf.
            errorStr = "The error has occurred in file access. file-name=" + errorStr;
            StackTraceElement[] aElement = h.getStackTrace();
            int numElement = aElement.length;
            for (int i = 0; i < numElement; i++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[i].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04008-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04008-E " + errorStr);
            }
            System.exit(255);
        }
        catch (NumberFormatException e)
        {
            // This handler must come before the IllegalArgumentException one, because
            // NumberFormatException extends it and the reverse order would not compile.
            errorStr = e.getMessage();
            StackTraceElement[] aElement = e.getStackTrace();
            int numElement = aElement.length;
            for (int i = 0; i < numElement; i++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[i].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04009-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                // Unlike the file handlers, the console line uses toString, which includes the
                // exception class name.
                System.err.println("KAPM04009-E " + e.toString());
            }
            System.exit(255);
        }
        catch (IllegalArgumentException g)
        {
            // Covers IllegalArgumentException cases other than number format errors, under its own
            // message ID.
            errorStr = g.getMessage();
            StackTraceElement[] aElement = g.getStackTrace();
            int numElement = aElement.length;
            for (int i = 0; i < numElement; i++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[i].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04010-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04010-E " + g.toString());
            }
            System.exit(255);
        }
        catch (NullPointerException n)
        {
            // getMessage may return null. In that case the trace text begins with "null", because
            // string concatenation turns null into that word.
            errorStr = n.getMessage();
            StackTraceElement[] aElement = n.getStackTrace();
            int numElement = aElement.length;
            for (int i = 0; i < numElement; i++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[i].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04011-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04011-E " + n.toString());
            }
            System.exit(255);
        }
        catch (IndexOutOfBoundsException i)
        {
            // Reached, for example, when an argument is an empty string and charAt(0) fails during
            // option analysis.
            errorStr = i.getMessage();
            StackTraceElement[] aElement = i.getStackTrace();
            int numElement = aElement.length;
            for (int j = 0; j < numElement; j++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[j].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04012-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04012-E " + i.toString());
            }
            System.exit(255);
        }
        catch (SecurityException s)
        {
            errorStr = s.getMessage();
            StackTraceElement[] aElement = s.getStackTrace();
            int numElement = aElement.length;
            for (int j = 0; j < numElement; j++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[j].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04013-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04013-E " + s.toString());
            }
            System.exit(255);
        }
        catch (Exception x)
        {
            // Last-resort handler for any other exception, so it must stay after the specific
            // handlers. Those use the message IDs KAPM04007-E to KAPM04013-E, and this one uses
            // KAPM04014-E.
            errorStr = x.getMessage();
            StackTraceElement[] aElement = x.getStackTrace();
            int numElement = aElement.length;
            for (int j = 0; j < numElement; j++)
            {
                stackTraceInfo = stackTraceInfo + "\t" + aElement[j].toString();
            }

            if (g_initialized) {
                g_trace.putTrace(hsso_program, "hcmdssup", "main", "EC  ", "KAPM04014-E", errorStr + stackTraceInfo, 10);
            }
            if (printTraceInfo == false)
            {
                System.err.println("KAPM04014-E " + x.toString());
            }
            // Every handler ends the process with 255, and the try block ends with exit 0, so main
            // never returns normally.
            System.exit(255);
        }
    }
}
