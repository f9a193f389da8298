/*
 * Runs a command-line tool that registers or removes web tool links through the inherited
 * exec_xrep call. main calls init, then parseOpt and checkOpt to turn the arguments into the
 * static _options map. It then calls setXML to turn the keyword input file into an XML request in
 * the shared strbuf, and xrepStatement to send it and check the captured result with LinkSaxMain.
 * The steps share static state: optToInt must be filled by init before parsing, _options must be
 * filled by checkOpt before sending, and _xrepReturn carries the return code back to main. Every
 * path ends the process through System.exit.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdslink;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.MemoryPrintStream;
import com.elbelio.truenorth.HiCommand.Base.Common.SystemOut;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.IllegalDataException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.IllegalOptionException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.hcmdsxrep;
import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

/**
 * Classname : hcmdslink Description: Parses command line arguments, builds
 * an XML request from the input file and sends it through hcmdsxrep.
 */
public class hcmdslink extends hcmdsxrep {

    /**
     * Class name constant.
     */
	private static final String CLASS = "hcmdslink";
    
    /**
     * OPT and _OPT are only initial capacities for the option maps; the maps grow if more entries
     * are added.
     */
    private static final int OPT = 13;
    private static final int _OPT = 7;

    /**
     * Platform line separator, used only to break the usage text into lines.
     */
    private static final String SEP = System.getProperty("line.separator");
    
    /** Usage */
    private static String usage = null;
    
    /** Option delimiter */
    private static String delimiter = null;

    /** Constant for the corresponding options. */
    private static final int ADD = 1;
    /**
     * optToInt stores these codes as decimal strings, and parseOpt parses them back with
     * Integer.parseInt to pick a case in its switch.
     */
    private static final int DELETE = 2;
    private static final int USER = 3;
    private static final int PASS = 4;
    private static final int NOLOG = 5;
    private static final int FILE = 6;
    
    private static final String NAMEKEY         = "@NAME";
    private static final String URLKEY          = "@URL";
    private static final String DISNAMEKEY      = "@DISPLAYNAME";
    private static final String DISODRKEY       = "@DISPLAYORDER";
    private static final String ICONURLKEY      = "@ICONURL";
    private static final String TOOlLINKKEY     = "@TOOL-LINK";
    private static final String TOOLENDKEY      = "@TOOL-END";
    
    /**
     * Limits are in UTF-8 bytes, not characters, and checkValues applies them to the name, URL,
     * display name and icon URL values.
     */
    private static final int NAMEMAX = 256;
    private static final int URLMAX = 256;
    private static final int DISNAMEMAX = 256;
    private static final int ICONURLMAX = 256;
    
    /**
     * HashMap for checking options. Key is an option. Value is a constant
     * corresponding to a key.
     */
    private static HashMap optToInt = new HashMap(OPT);

    /**
     * HashMap for checking options. Key is an option. Value is option.
     */
    private static HashMap options = new HashMap(OPT);

    /**
     * Checked options. Keys are 'method', 'file', 'xml', 'displaymode',
     * 'user' and 'passwd'.
     */
    private static HashMap _options = new HashMap(_OPT);
    
    /**
     * Shared request buffer: setXML appends the envelope, setClass appends one INSTANCE per class,
     * and xrepStatement sends its whole text as one argument.
     */
    private static StringBuffer strbuf = new StringBuffer();
    
    /**
     * Hbase message manager
     */
    private static HbaseMessageManager xrepLog =
        HbaseMessageManager.createInstance("hcmdslink", "LINK", "hcmdsLink");
    
    /**
     * Resolved once when the class loads, so all option parsing, usage text and hcmdsxrep
     * arguments use the same prefix character.
     */
    private static final String DELIMITA = getOptDelim();
    
    private static boolean nolog = false;
    
    /**
     * Return code of the first exec_xrep call, set by executeXRep only when getRet is true; main
     * prints the success message only when it is 0.
     */
    private static int _xrepReturn = 0;

    /**
     * Main method
     * 
     * @param args
     */
    public static void main (String[] args) {
        // Must run first: it loads the message bundle and fills optToInt, and without it parseOpt
        // rejects every option as invalid.
        init();
        xrepLog.putBegin(CLASS, "main", "KAPM05400-I");
        MemoryPrintStream out = null;
        MemoryPrintStream err = null;
        // Stays 255 unless every step completes without an exception; every catch block below
        // leaves it unchanged.
        int exitCode = 255;

        // options is reassigned to the map checkOpt returns, which is the static _options, so the
        // "file" lookup on the next line reads the path copied there.
        try {
            // Parse command line parameter
            options = checkOpt(parseOpt(args));

            // Build the XML request from the input file.
            setXML((String)options.get("file"));

            // Send the request through hcmdsxrep.
            xrepStatement();
            
            // The exit code becomes 0 even when the return code is non-zero; only the success
            // message depends on it.
            if (_xrepReturn == 0) {
                System.out.println(xrepLog.getWithID("KAPM05446-I"));
                xrepLog.putMsg(CLASS, "main", "KAPM05446-I");
            }
            exitCode = 0;

        } catch (LinkResultException e) {
            // method is always set here, because LinkResultException comes only from
            // xrepStatement, which runs after checkOpt stored "add" or "delete".
            String method = (String)_options.get("method");
            String displaymode = (String)_options.get("displaymode");
            if (method.equals("add")) {
                xrepLog.putException(CLASS, "main", "KAPM05439-E");
            } else {
                xrepLog.putException(CLASS, "main", "KAPM05440-E");
            }
            // The test passes whenever displaymode is not "nolog", including null, which is its
            // value when parsing failed before checkOpt stored a display mode.
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                if (method.equals("add")) {
                    System.out.println(xrepLog.getWithID("KAPM05439-E"));
                } else {
                    System.out.println(xrepLog.getWithID("KAPM05440-E"));
                }
            }
        } catch (LinkCheckerException e) {
            // Logged with putException, while the LinkException case below uses putMsg; both show
            // the same message ID on the console.
            String displaymode = (String)_options.get("displaymode");
            xrepLog.putException(CLASS, "main", "KAPM05441-W");
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.out.println(xrepLog.getWithID("KAPM05441-W"));
            }
        } catch (LinkException e) {
            String displaymode = (String)_options.get("displaymode");
            // xrepStatement throws LinkException when hcmdsxrep printed nothing, after it has
            // already logged its own message.
            xrepLog.putMsg(CLASS, "main", "KAPM05441-W");
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.out.println(xrepLog.getWithID("KAPM05441-W"));
            }
        } catch (IllegalOptionException e) {
            // Thrown by parseOpt, checkOpt or setXML for a missing file. The message goes to
            // stderr and the usage goes to stdout. A missing add/delete error comes before
            // displaymode is set, so it is printed even with -nolog. A missing -user or -pass
            // error comes after, so -nolog hides it.
            String displaymode = (String)_options.get("displaymode");
            if ((displaymode == null) ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.err.println(e.getMessage());
            }
            System.out.println(getUsage());
            // System.exit ends the JVM before the finally block runs, so the end log entry is not
            // written on this path; the exit code is still 255.
            System.exit(exitCode);
        } catch (IllegalDataException e) {
            // setXML and checkValues have already logged the cause with putException, so only the
            // console message is written here.
            String displaymode = (String)_options.get("displaymode");
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.out.println(xrepLog.getWithID("KAPM05425-E"));
            }
        } catch (IOException e) {
            // Covers read failures on the input file and UTF-8 decoding errors raised while setXML
            // reads it.
            String displaymode = (String)_options.get("displaymode");
            xrepLog.putException(CLASS, "main", "KAPM05426-E", e);
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.out.println(xrepLog.getWithID("KAPM05426-E"));
            }
        } catch (Exception e) {
            String displaymode = (String)_options.get("displaymode");
            xrepLog.putException(CLASS, "main", "KAPM05410-E", e);
            if (displaymode == null ||
                (displaymode != null && !displaymode.equals("nolog"))) {
                System.out.println(xrepLog.getWithID("KAPM05410-E"));
            }
        } finally {
            // Runs for every path that reaches it. The System.exit below ends the process, so
            // nothing after main's try statement executes.
            xrepLog.putEnd(CLASS, "main", "KAPM05401-I");
            System.exit(exitCode);
        }
    }

    /**
     * Initializes the message resources and the option table.
     */
    public static void init() {
        // Any exception is swallowed. If the bundle fails to load, the option table stays empty
        // and every option later fails as invalid.
        try {
			// The bundle is chosen by the logger's locale and must be set before any message ID is
			// resolved with getWithID.
			xrepLog.setResourceBundle(ResourceBundle.getBundle("com.elbelio.truenorth.HiCommand.Base.hcmdslink.HcmdslinkMessage", xrepLog.getLocale()));
            xrepLog.putBegin(CLASS, "init", "KAPM05400-I");
            
            // Fill in optToInt with keys and values.
            optToInt.put("add", Integer.toString(ADD));
            // Each entry maps an option name without its prefix to its switch code; for example
            // "delete" maps to "2".
            optToInt.put("delete", Integer.toString(DELETE));
            optToInt.put("user", Integer.toString(USER));
            optToInt.put("pass", Integer.toString(PASS));
            optToInt.put("nolog", Integer.toString(NOLOG));
            optToInt.put("file", Integer.toString(FILE));
            
            xrepLog.putEnd(CLASS, "init", "KAPM05401-I");
        } catch (Exception e) {
            //skip
        }
    }

    /**
     * Parses command line argument.
     * @param args String []
     * @throws IllegalOptionException
     * @return HashMap
     */
    public static HashMap parseOpt(String[] args) throws IllegalOptionException {

        // The loop index i is also advanced inside the switch, so an option that takes a value
        // consumes two argument slots.
        xrepLog.putBegin(CLASS, "parseOpt", "KAPM05400-I");
        int size = args.length;
        // Every argument seen here must begin with DELIMITA. Bare values are valid only when the
        // value options below consume them.
        for (int i = 0; i < size; i++) {

            //   `/' or '-' as the initial character.
            if (!args[i].startsWith(DELIMITA)) {
                xrepLog.putMsg(CLASS, "parseOpt", "KAPM05403-E");
                throw new IllegalOptionException(xrepLog.getWithID("KAPM05403-E"));
            } else {
                String opt_args = args[i];
                // Drops the one-character prefix; for example "-file" becomes "file", which is
                // then looked up in optToInt.
                String opt = args[i].substring(1);
                int val = 0;

                // invalid options.
                if ((opt == null) || (optToInt.get(opt) == null)) {
                    // The message quotes the argument as typed, prefix included, so the user sees
                    // exactly what was rejected.
                    String[] msg_obj = {new String(opt_args)};
                    xrepLog.putMsg(CLASS, "parseOpt", "KAPM05405-E", msg_obj);
                    throw new IllegalOptionException(xrepLog.getWithID("KAPM05405-E", msg_obj));
                }

                // opt is valid.
                val = Integer.parseInt((String)optToInt.get(opt));

                // set options
                switch (val) {
                   // Flag options may appear once; a second "-add" finds its own earlier entry in
                   // options and raises the duplicate-option error.
                   case ADD: // -add
                   case DELETE: // -delete
                   case NOLOG: // -nolog
                       if (((String)options.get(opt)) == null) {
                           options.put(opt, opt);
                       } else {
                           String[] msg_obj = {new String(opt_args)};
                           xrepLog.putMsg(CLASS, "parseOpt", "KAPM05406-E", msg_obj);
                           throw new IllegalOptionException(xrepLog.getWithID("KAPM05406-E", msg_obj));
                       }
                       break;

                   // Value options take the next argument. For example {"-user","admin"} leaves i
                   // at 1 and stores user=admin. A missing next argument, or one starting with the
                   // prefix such as a password "-x", is rejected.
                   case USER: // -user
                   case PASS: // -pass
                   case FILE: // -file
                       if (((String)options.get(opt)) == null) {
                           i++;
                           if (i < size) {
                               String arg = args[i];

                               // option argument must not start with `/' nor  `-'.
                               if (!arg.startsWith(DELIMITA)) {
                                   options.put(opt, arg);
                               } else {
                                   // Here the message argument is the prefix character itself, not
                                   // the offending value.
                                   String[] msg_obj
                                       = {new String(DELIMITA)};
                                   xrepLog.putMsg(CLASS, "parseOpt", "KAPM05403-E", msg_obj);
                                   throw new IllegalOptionException(xrepLog.getWithID("KAPM05403-E", msg_obj));
                               }
                           } else {
                               String[] msg_obj = {new String(opt_args)};
                               xrepLog.putMsg(CLASS, "parseOpt", "KAPM05403-E", msg_obj);
                               throw new IllegalOptionException(xrepLog.getWithID("KAPM05403-E", msg_obj));
                           }
                       } else {
                           String[] msg_obj = {new String(opt_args)};
                           xrepLog.putMsg(CLASS, "parseOpt", "KAPM05406-E", msg_obj);
                           throw new IllegalOptionException(xrepLog.getWithID("KAPM05406-E", msg_obj));
                       }
                       break;
                   default:
                       break;
               }
            }
        }
        
        xrepLog.putEnd(CLASS, "parseOpt", "KAPM05401-I");
        // Returns the static options map, the same object filled across calls, so a second
        // parseOpt call would report earlier options as duplicates.
        return options;
    }
    
    /**
     * Checks option.
     * @param _options HashMap
     * @throws IllegalOptionException
     * @return HashMap
     */
    public static HashMap checkOpt(HashMap _options) throws IllegalOptionException, IOException {

        // The parameter _options hides the static field, so reads use the parsed map while writes
        // go through hcmdslink._options, the map main and xrepStatement use later.
        boolean add = _options.containsKey("add");
        boolean delete = _options.containsKey("delete");
        boolean file = _options.containsKey("file");
        boolean nolog = _options.containsKey("nolog");
        boolean user = _options.containsKey("user");
        boolean pass = _options.containsKey("pass");
        
        // Exactly one of -add and -delete is required. Both give one error, and neither gives
        // another.
        if (add && delete) {
            xrepLog.putMsg(CLASS, "checkOpt", "KAPM05407-E");
            throw new IllegalOptionException(xrepLog.getWithID("KAPM05407-E"));
        }
        
        if (!add && !delete) {
            xrepLog.putMsg(CLASS, "checkOpt", "KAPM05402-E");
            throw new IllegalOptionException(xrepLog.getWithID("KAPM05402-E"));
        }
        
        if (add) {
            hcmdslink._options.put("method", "add");
        } else if (delete) {
            hcmdslink._options.put("method", "delete");
        }
        
        // The file is opened here so that a missing file is reported as an option error with
        // usage, before setXML opens it again by path.
        if (file) {
            hcmdslink._options.put("file", _options.get("file"));
            File fl = new File((String)_options.get("file"));
            try {
                InputStream is = new FileInputStream(fl);
                InputStreamReader xmlreader = new InputStreamReader(is, "UTF-8");
                InputSource input = new InputSource(xmlreader);
                hcmdslink._options.put("xml", input);
                fl = null;
            } catch (FileNotFoundException e) {
                // fl is still the File here, because it is set to null only after the stream
                // opened.
                String[] msg_obj = {fl.toString()};
                xrepLog.putMsg(CLASS, "checkOpt", "KAPM05411-E", msg_obj);
                throw new IllegalOptionException(xrepLog.getWithID("KAPM05411-E", msg_obj));
            }
        }
        
        // displaymode is stored before the user and password checks, so failures from those checks
        // already honour -nolog in main.
        if (nolog) {
           hcmdslink._options.put("displaymode", "nolog");
         } else {
           hcmdslink._options.put("displaymode", "normal");
         }
        
        // -user and -pass are both required; a missing one raises the same message ID as a missing
        // -add/-delete.
        if (user) {
        } else {
            xrepLog.putMsg(CLASS, "checkOpt", "KAPM05402-E");
            throw new IllegalOptionException(xrepLog.getWithID("KAPM05402-E"));
        }
        
        if (pass) {
        } else {
            xrepLog.putMsg(CLASS, "checkOpt", "KAPM05402-E");
            throw new IllegalOptionException(xrepLog.getWithID("KAPM05402-E"));
        }
        
        // The password is stored under "passwd", the key xrepStatement reads when it builds the
        // hcmdsxrep arguments.
        hcmdslink._options.put("user", (String)_options.get("user"));

        hcmdslink._options.put("passwd", (String)_options.get("pass"));

        return hcmdslink._options;
    }
    
    /**
     * Returns usage. Normally, when an option error occurs, this method
     * is called.
     * @return String Returns usage.
     */
    private static String getUsage() {
        // With "-" the result reads "{ {-add | -delete}", then file, optional nolog, and user/pass
        // on indented lines.
        String delim = DELIMITA;
        if (usage == null) {
            // This local buffer hides the static request buffer, so building the usage text never
            // touches the XML request.
            StringBuffer strbuf = new StringBuffer();
            strbuf
                .append(SEP)
                .append("usage: hcmdslink")              .append(SEP)
                .append("       ")                       .append("{ {")
                .append( delim ).append("add | ")
                .append( delim ).append("delete")        .append("}").append(SEP)
                .append("         ")                     .append("{")
                .append( delim ).append("file \"FILENAME\" }").append(SEP)
                .append("         ")                     .append("[")
                .append( delim ).append("nolog")         .append("]").append(SEP)
                .append("         ")                     .append("{")
                .append( delim ).append("user \"USER NAME\" ")
                .append( delim ).append("pass \"PASSWORD\" }").append(SEP)
                .append("}");
            // Cached in the static field, so later calls return the same string without rebuilding
            // it.
            usage = strbuf.toString();
        }
        return usage;
    }
  
    /**
    * Return option name delimiter.
    * @return String
    * @see java.io.File
    */
  public static String getOptDelim() {
    // matches("/") is a whole-string regex match. A "/" separator selects "-", and any other
    // separator, such as "\", selects "/".
    String delim = java.io.File.separator;
    if (delimiter == null) {
      if (delim.matches("/")) {
        delimiter = "-";
      } else {
        delimiter = "/";
      }
    }
    // The result is cached in delimiter, so later calls return the first value whatever the
    // separator.
    return delimiter;
  }
    
    /**
     * Check the input file.
     * If the content is normal, 
     * append the XML request for xrep to the static buffer.
     * @throws IllegalOptionException
     * @throws IllegalDataException
     * @throws IOException
     * @throws UnsupportedEncodingException
     */
    public static void setXML(String filename)
         throws IllegalOptionException, IllegalDataException,
         IOException, UnsupportedEncodingException {
    
        // Each non-blank line holds a key and an optional value. Blocks run from @TOOL-LINK to
        // @TOOL-END, and each complete block adds XML instances to strbuf.
        File rf = new File(filename);
        try {
            InputStream fis = HBaseTextTool.skipBom(new FileInputStream(rf));
            BufferedReader r = new HBaseLineReader(new InputStreamReader(fis, "UTF-8"));
            String line = null;
            String key  = null;
            String val  = null;
            boolean link = false;
            boolean name = false;
            boolean end = false;
            boolean xml = false;
            HashMap kv = new HashMap(4);
            // The header is appended before any validation, so the buffer keeps partial content
            // when a later line throws.
            strbuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            strbuf.append("<HcmdSXRepRequest>");
            while ((line = r.readLine()) != null) {
                if ((line != null) && (!line.trim().equals(""))) {
                    // The first token splits on whitespace. nextToken("\n") then switches the
                    // delimiter to newline, so the value is the rest of the line, trimmed. For
                    // example "@NAME  my tool" gives key "@NAME" and val "my tool", while
                    // "@TOOL-LINK" alone leaves val null.
                    StringTokenizer st = new StringTokenizer(line);
                    int ii = 0;
                    while (st.hasMoreTokens()) {
                        // At most two tokens are read per line, the key and the rest of the line.
                        if (ii <= 1) {
                            if (ii == 0) {
                                key = st.nextToken();
                            } else {
                                val = st.nextToken("\n").trim();
                            }
                        } else {
                            break;
                        }
                        ii++;
                    }
                    // key check
                    if (key.equals(TOOlLINKKEY)) {
                        if (link || end || val != null) {
                            xrepLog.putException(CLASS, "setXML", "KAPM05425-E");
                            throw new IllegalDataException(xrepLog.getWithID("KAPM05425-E"));
                        }
                        link = true;
                    } else if (key.equals(TOOLENDKEY)) {
                        if (!link || end || val != null) {
                            xrepLog.putException(CLASS, "setXML", "KAPM05425-E");
                            throw new IllegalDataException(xrepLog.getWithID("KAPM05425-E"));
                        }
                        end = true;                        
                    } else if (key.equals(NAMEKEY)) {
                        if (!link || end || val == null) {
                            xrepLog.putException(CLASS, "setXML", "KAPM05425-E");
                            throw new IllegalDataException(xrepLog.getWithID("KAPM05425-E"));
                        }
                        name = true;
                    }
                    // Any key outside the seven known ones is rejected. @URL, @DISPLAYNAME,
                    // @DISPLAYORDER and @ICONURL get no block-state check, so they are stored
                    // whether or not a block is open.
                    if (!key.equals(NAMEKEY) && !(key.equals(URLKEY))
                        && !(key.equals(DISNAMEKEY)) && !(key.equals(DISODRKEY))
                        && !(key.equals(ICONURLKEY)) && !(key.equals(TOOlLINKKEY))
                        && !(key.equals(TOOLENDKEY))) {
                        xrepLog.putException(CLASS, "setXML", "KAPM05425-E");
                        throw new IllegalDataException(xrepLog.getWithID("KAPM05425-E"));
                    }
                    // A repeated key replaces the earlier value, so the last line wins. kv is
                    // cleared only after a block completes.
                    kv.put(key, val);
                    // @NAME must come before @TOOL-END, so a block completes on its @TOOL-END
                    // line. A block that ended without a name leaves end set, and the next @NAME,
                    // a new @TOOL-LINK, or end of file then fails.
                    if (link && end && name) {
                        checkValues(kv);
                        setXMLClass(kv);
                        link = false;
                        end = false;
                        name = false;
                        xml = true;                        
                        kv.clear();
                    }
                    key = null;
                    val = null;
                }
            }
            // The file must end outside any block and must have produced at least one complete
            // block; an empty file fails here.
            if (link || end || !xml) {
                xrepLog.putException(CLASS, "setXML", "KAPM05425-E");
                throw new IllegalDataException(xrepLog.getWithID("KAPM05425-E"));
            }
            strbuf.append("</HcmdSXRepRequest>");
            r.close();
        } catch (FileNotFoundException e) {
            // A file that vanished after checkOpt opened it is reported as an option error, so
            // main also prints the usage.
            String[] msg_obj = {rf.toString()};
            xrepLog.putException(CLASS, "setXML", "KAPM05411-E", msg_obj);
            throw new IllegalOptionException(xrepLog.getWithID("KAPM05411-E", msg_obj));
        }
    }

    /**
       * Set a value to a class element.<br>
       *
       * @param clas hash-map of the class fields and value.
       */
    public static void setXMLClass(HashMap clas) {

        // Field names carry their own quotes because setClass places them directly into NAME
        // attributes. values[0] is quoted for the CLASSNAME attribute, and the last value is
        // unquoted because it becomes element text.
        String[] fields = {"CLASSNAME",
                           "\"Name\"",
                           "\"URL\"",
                           "\"ElementName\"",
                           "\"DisplayOrder\"",
                           "\"CreationClassName\""};
        // Keys missing from the block give null here, and setClass omits those properties.
        String[] values = {"\"TNB_ExternalWebURL\"",
                           (String)clas.get(NAMEKEY),
                           (String)clas.get(URLKEY),
                           (String)clas.get(DISNAMEKEY),
                           (String)clas.get(DISODRKEY),
                           "TNB_ExternalWebURL"};

        setClass(fields, values);

        // Icon instances are written only when an icon URL was given. The first block line's @NAME
        // check ensures a name is present.
        if (((String)clas.get(NAMEKEY) != null)
            && ((String)clas.get(ICONURLKEY) != null) 
            && ((String)clas.get(ICONURLKEY) != "")) {
            fields = new String[]{"CLASSNAME",
                           "\"Name\"",
                           "\"URL\"",
                           "\"ElementName\"",                           
                           "\"CreationClassName\""};
            values = new String[]{"\"TNB_WebServiceAccessPoint\"",
                           (String)clas.get(NAMEKEY),
                           (String)clas.get(ICONURLKEY),
                           (String)clas.get(DISNAMEKEY),                         
                           "TNB_WebServiceAccessPoint"};

            setClass(fields, values);

            fields = new String[]{"CLASSNAME",
                            "\"Antecedent\"",
                            "\"Dependent\""};
            // The association refers to both instances by name; for example name "tool1" gives
            // Dependent
            // "TNB_WebServiceAccessPoint.CreationClassName=TNB_WebServiceAccessPoint,Name=tool1".
            values = new String[]{"\"TNB_DefaultIconInfo\"",
                            "TNB_ExternalWebURL.CreationClassName=TNB_ExternalWebURL,Name="
                              + (String)clas.get(NAMEKEY),
                            "TNB_WebServiceAccessPoint.CreationClassName=TNB_WebServiceAccessPoint,Name="
                              + (String)clas.get(NAMEKEY)};
                       
            // Each complete block thus adds one instance, or three when it has an icon URL.
            setClass(fields, values);
        }
    }
  
    /**
       * Set fields and values to the entity class element.<br>
       *
       * @param fields fields contents
       * @param values values contents
       */
    public static void setClass(String[] fields, String[] values) {
        String strStart = "<INSTANCE CLASSNAME=";
        String strEndStart = ">";
        String strArgStart = "<PROPERTY NAME=";
        String strTENAME = " TYPE=\"string\">";
        String strTESINT = " TYPE=\"sint32\">";
        String strValStart = "<VALUE>";
        String strValEnd = "</VALUE>";
        String strArgEnd = "</PROPERTY>";
        String strEnd = "</INSTANCE>";
        
        // fields[0] is never read, because the class name goes into the INSTANCE tag; the loop
        // starts at index 1.
        strbuf.append(strStart + values[0] + strEndStart);
        for (int ii = 1; ii < fields.length; ii++) {
            // Null values are skipped, so optional keys absent from the input produce no PROPERTY
            // element.
            if (values[ii] != null) {
                // Only the display order of the external URL class is typed sint32.
                // Integer.valueOf normalizes it, so "007" is written as 7. checkValues has already
                // rejected non-numeric text, so this cannot throw.
                if ((values[0].equals("\"TNB_ExternalWebURL\""))
                    && (values[ii] != null) && (fields[ii].equals("\"DisplayOrder\""))) {
                    strbuf.append(strArgStart + fields[ii] + strTESINT
                            + strValStart
                            + Integer.valueOf(values[ii])
                            + strValEnd + strArgEnd);
                } else {
                    // Other values are typed string and passed through HTMLEscape.escape before
                    // insertion, since they come straight from the input file.
                    strbuf.append(strArgStart + fields[ii] + strTENAME
                            + strValStart
                            + HTMLEscape.escape(values[ii])
                            + strValEnd + strArgEnd);
                }
            }
        }
        strbuf.append(strEnd);
    }
    
    /**
     * Check the lengths of the values, the format of the url and
     * that the display order is a number.
     * @param kv 
     * @throws IllegalDataException 
     */
    private static void checkValues(HashMap kv) throws IllegalDataException, UnsupportedEncodingException {
      
          // key and len are parallel arrays, so each key is checked against the limit at the same
          // index.
          String[] key = {NAMEKEY, URLKEY, DISNAMEKEY, ICONURLKEY};
          int[] len = {NAMEMAX, URLMAX, DISNAMEMAX, ICONURLMAX};
          MemoryPrintStream out = null;
          String findval = null;
          String[] msg_obj = new String[1];
          for (int ii = 0; ii < key.length; ii++) {
              findval = (String)kv.get(key[ii]);
              if (findval != null) {
                  // Size is measured in UTF-8 bytes; for example 100 characters of three bytes
                  // each make 300 bytes and exceed the 256 limit.
                  int size = findval.getBytes("UTF-8").length;
                  if (size > len[ii]) {
                       msg_obj[0] = findval;
                       xrepLog.putException(CLASS, "checkValues", "KAPM05427-E", msg_obj);
                       throw new IllegalDataException(xrepLog.getWithID("KAPM05427-E", msg_obj));
                  } 
                  // A URL starting with '/' is taken as relative without further checks. Any other
                  // URL must parse with a non-empty protocol and host.
                  if ((key[ii].equals(URLKEY))){
                      // check url value
                      try {
                          //relative url
                          if (findval.charAt(0) == '/') {
                          } else {
                          //absolute url: needs protocol and host, port in range if given
                              URL url = new URL(findval);
                              String proto = url.getProtocol();
                              String hostname = url.getHost();
                              int port = url.getPort();
                              if (proto != null && !proto.equals("") && hostname != null && !hostname.equals("")) {
                                  if (port != -1 && (1 > port || port > 65535)) {
                                      throw new MalformedURLException();
                                  }
                              } else {
                                throw new MalformedURLException();
                              }
                          }
                       } catch (MalformedURLException e) {
                           msg_obj[0] = findval;
                           xrepLog.putException(CLASS, "checkValues", "KAPM05427-E", msg_obj);
                           throw new IllegalDataException(xrepLog.getWithID("KAPM05427-E", msg_obj));
                       }
                  } 
              }
          }
          
          // Display order is optional but, when present, must parse as an int; for example "12a"
          // raises the same error as an over-long value.
          findval = (String)kv.get(DISODRKEY);
          try {
              if (findval != null) {
                  Integer.parseInt(findval);
              }
          } catch (NumberFormatException e) {
              msg_obj[0] = findval;
              xrepLog.putException(CLASS, "checkValues", "KAPM05427-E", msg_obj);
              throw new IllegalDataException(xrepLog.getWithID("KAPM05427-E", msg_obj));
          }
    }

    /**
     * Sends the built request through hcmdsxrep and checks the result.
     * When an add fails, the same request is sent again as a delete.
     * @throws LinkResultException
     */
    private static void xrepStatement()
      throws LinkResultException,
         LinkCheckerException,
         LinkException {
      
      try {
          xrepLog.putBegin(CLASS, "xrepStatement", "KAPM05400-I");
          MemoryPrintStream mout = null;
          MemoryPrintStream merr = null;
          int _ret = 0;
          String method = null;
          // The "add" method maps to hcmdsxrep's set option, and anything else maps to delete.
          if (hcmdslink._options.get("method") != null
              && hcmdslink._options.get("method").equals("add")) {
              method = DELIMITA + "set";
          } else {
              method = DELIMITA + "delete";
          }
          
          String displaymode = (String)hcmdslink._options.get("displaymode");
                  
          // The array mimics a command line for exec_xrep, using the same prefix. The whole XML
          // request travels as the single value after the text option.
          String[] xrep = {method, 
                           DELIMITA + "user",
                           (String)hcmdslink._options.get("user"),
                           DELIMITA + "passwd",
                           (String)hcmdslink._options.get("passwd"),
                           DELIMITA + "text",
                           strbuf.toString()};
          // getRet is true, so this call's return code is what main later tests.
          mout = hcmdslink.executeXRep(xrep,true);
          String strResultSet = mout.getString();
          // No captured output is treated as a failure distinct from a rejected result.
          if (strResultSet == null || strResultSet.length() == 0) {
              xrepLog.putMsg(CLASS, "xrepStatement", "KAPM05433-E");
              throw new LinkException();
          } else {
            LinkSaxMain linkmain = new LinkSaxMain(xrepLog);
            // When an add's result does not pass, the same request is sent again with the delete
            // method. getRet is false, so _xrepReturn keeps the first call's code. A
            // LinkResultException is raised for add and delete alike.
            if (!linkmain.executeResultSet(strResultSet)) {
              xrepLog.putMsg(CLASS, "xrepStatement", "KAPM05432-E");
              if (hcmdslink._options.get("method").equals("add")) {
                xrep[0] = DELIMITA + "delete";
                mout = hcmdslink.executeXRep(xrep,false);
              }
              throw new LinkResultException();
            }
          }
          
      } finally {
          // The end entry is logged whether the method returns or throws.
          xrepLog.putEnd(CLASS, "xrepStatement", "KAPM05401-I");
      }
    }

    /**
     * Call a method of xrep.
     * @param xrep arguments for hcmdsxrep
     * @param getRet whether to keep the return code of hcmdsxrep
     * @return MemoryPrintStream
     */
    private static MemoryPrintStream executeXRep(String[] xrep, boolean getRet) {
        try {
            xrepLog.putBegin(CLASS, "executeXRep", "KAPM05400-I");
            // The stream returned by setMemory collects what exec_xrep prints, which xrepStatement
            // then reads with getString.
            MemoryPrintStream mout = SystemOut.setMemory();
            int ret = exec_xrep(xrep);
            if (getRet) {
               _xrepReturn = ret;
            }
            return mout;
        } finally {
          xrepLog.putEnd(CLASS, "executeXRep", "KAPM05401-I");
          // Output is restored in finally even if exec_xrep throws, so main's console messages
          // reach the normal output again.
          SystemOut.setDefault();
        }
    } 
}
