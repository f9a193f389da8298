/*
 * Converts every user account's rights under one fixed application into rights for the application
 * named on the command line, using a mapping read from a properties file. execute calls
 * parseArgument, loadFile and convert in that order and exits the JVM with the first nonzero code.
 * loadFile needs appName from parseArgument, and convert needs appMap and rightMap filled by
 * loadFile. Both sides of the mapping are keyed by the string form of a sorted TreeSet, so the
 * order of right codes does not matter. The log flag only silences console output; logger entries
 * are still written.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdspmsconvert;

import com.elbelio.truenorth.HiCommand.Base.User.HbaseRepositoryUnavailableException;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsApplication;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsIOException;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsPermission;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserAccount;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserManagementException;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsUserManagementService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class Hcmdspmsconvert
{
    /**
     * One static logger is shared by every instance and by all three steps.
     */
    private static PmsLogger logger = new PmsLogger(Hcmdspmsconvert.class);

    /**
     * The separator decides in the static block whether options start with "-" or "/".
     */
    private static final char separator = File.separatorChar;
    private static String optChar;
    private static final String OPTION_TYPE;
    private static final String OPTION_NOLOG;
    private static final HcmdsApplication APP_HDVM;
    private static final Set typeSet;
    private static final String USAGE;
    /**
     * Key is the sorted code set string from a mapping key, such as "[a, b]". Value is the
     * application built from the first segment of the mapped value.
     */
    private HashMap appMap = new HashMap();
    /**
     * Uses the same key as appMap; the value is the set of right names taken from the remaining
     * value segments.
     */
    private HashMap rightMap = new HashMap();
    private String appName = null;
    /**
     * Set to false by the nolog option. It suppresses stdout and stderr messages after parsing,
     * but never the logger entries.
     */
    private boolean log = true;

    public static void main(String[] args)
    {
        Hcmdspmsconvert client = new Hcmdspmsconvert();
        client.execute(args);
    }

    /**
     * Because System.exit ends the process, a failed step stops the steps after it. Exit codes are
     * 1 for bad arguments, 2 for the mapping file, 3 for a database that has not started, and 255
     * for other service errors; 0 means success.
     */
    public void execute(String[] args)
    {
        int ret = 0;
        
        if ((ret = parseArgument(args)) != 0) {
            System.exit(ret);
        }
        if ((ret = loadFile()) != 0) {
            System.exit(ret);
        }
        if ((ret = convert()) == 0 && log) {
            logger.put("execute", "KAPM06609-I");
            System.out.println(logger.getMessageWithID("KAPM06609-I"));
        }

        System.exit(ret);
    }

    /**
     * Only three shapes are accepted: type option plus name, that plus nolog at the end, or nolog
     * first. Any other count or order returns 1. The error and usage text are printed even before
     * nolog can be known.
     */
    int parseArgument(String[] args)
    {
        String[] arg = {Arrays.asList(args).toString()};

        logger.put("parseArgument", "KAPM06600-I", arg);

        if (args.length == 2 && args[0].equals(OPTION_TYPE) &&
            typeSet.contains(args[1])) {
            appName = args[1];
        }
        else if (args.length == 3 && args[0].equals(OPTION_TYPE) &&
                 typeSet.contains(args[1]) && args[2].equals(OPTION_NOLOG)) {
            appName = args[1];
            log     = false;
        }
        else if (args.length == 3 && args[1].equals(OPTION_TYPE) &&
                 typeSet.contains(args[2]) && args[0].equals(OPTION_NOLOG)) {
            appName = args[2];
            log     = false;
        }
        else {
            logger.putException("parseArgument", "KAPM06602-E");
            System.err.println(logger.getMessageWithID("KAPM06602-E"));
            System.out.println(USAGE);
            return 1;
        }

        return 0;
    }

    int loadFile()
    {
        Properties pro = new Properties();
        // The mapping file is looked up under the hcmds.home system property, for example
        // home/common/<appName>_pmsconvert.properties.
        String home    = System.getProperty("hcmds.home");
        File file      = new File(home,
                "common/" + appName + "_pmsconvert.properties");

        try {
            pro.load(new FileInputStream(file));
        }
        catch (IOException e) {
            String[] arg = {file.getAbsolutePath()};
            logger.putException("loadFile", "KAPM06603-E", arg, e);
            if (log) {
                System.err.println(
                    logger.getMessageWithID("KAPM06603-E", arg));
            }
            return 2;
        }

        // An entry whose key or value has no dot is skipped silently and adds nothing to either
        // map.
        Set set = pro.keySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String key   = (String) it.next();
            String value = pro.getProperty(key);
            // Worked example: key "<app>.modify.view" with value "X.admin.view" gives code set
            // [modify, view], application "X" and rights {admin, view}.
            String[] k = key.split("\\.");
            String[] v = value.split("\\.");
            if (k.length > 1 && v.length > 1) {
                // Any other first key segment aborts the whole load with 2. Entries already stored
                // stay in the maps, but execute exits anyway.
                if (!k[0].equals("DeviceManager")) {
                    String[] arg = {file.getAbsolutePath()};
                    logger.putException("loadFile", "KAPM06603-E", arg);
                    if (log) {
                        System.err.println(
                            logger.getMessageWithID("KAPM06603-E", arg));
                    }
                    return 2;
                }

                // The TreeSet sorts the codes and drops duplicates, so "a.b" and "b.a" both give
                // the key "[a, b]". This matches the TreeSet that convert builds from each
                // account's current rights.
                TreeSet code = new TreeSet();
                int i = 1;
                for (; i < k.length; i++) {
                    code.add(k[i]);
                }

                String appCode = v[0];

                // When two keys give the same code set, the later one overwrites the earlier.
                // Properties iteration order is not defined, so which one wins is not fixed.
                appMap.put(code.toString(),
                    new HcmdsApplication(appCode));

                HashSet rights = new HashSet();
                for (i = 1; i < v.length; i++) {
                    rights.add(v[i]);
                }

                rightMap.put(code.toString(), rights);
            }
        }

        return 0;
    }

    /**
     * For each account, the rights under APP_HDVM are sorted into a key and looked up. If a
     * mapping exists, the account gets the mapped rights for the mapped application and is saved;
     * otherwise it is only logged. An exception ends the loop, and accounts already saved keep
     * their new rights.
     */
    int convert()
    {
        String errmsg  = null;
        int ret = 0;

        try {
            // One service instance is created here and reused for every account read and write
            // below.
            HcmdsUserManagementService service = HcmdsUserManagementService.newInstance(new HcmdsUserAccount("hbaspeer", " INTERNAL <HBASE_PASSWORD>"));

            HcmdsUserAccount[] account = service.getAccounts();

            for (int i = 0; i < account.length; i++) {

                HcmdsUserAccount user = account[i];

                HcmdsPermission perm = user.getPermission();
                // Sorting produces the same string form as the loadFile keys; for example rights
                // {view, modify} become "[modify, view]".
                TreeSet permCodeSet =
                    new TreeSet(perm.getRights(APP_HDVM));

                HcmdsApplication app =
                    (HcmdsApplication) appMap.get(permCodeSet.toString());
                Set permSet =
                    (Set) rightMap.get(permCodeSet.toString());
                String[] arg = null;

                // The account whose unique key is "USER_0" is skipped entirely, with no log or
                // output line.
                if (!(user.getUniqueKey()).equals("USER_0")) {

                    String out;
                    // With no mapping the account is left unchanged and reported with "[]" as its
                    // permissions.
                    if (app == null) {
                        arg = new String[]
                            {user.getLoginId(), appName, "[]"};
                        logger.put("convert", "KAPM06601-I", arg);
                        out = logger.getMessageWithID("KAPM06601-I", arg);
                    }
                    else {
                        // The permission object is changed in place, set back on the user, and
                        // only persisted by modifyAccount.
                        perm.setRights(app, permSet);
                        user.setPermission(perm);
                        service.modifyAccount(user);
                        arg = new String[]
                            {user.getLoginId(), appName, permSet.toString()};
                        logger.put("convert", "KAPM06601-I", arg);
                        out = logger.getMessageWithID("KAPM06601-I", arg);
                    }

                    if (log) {
                        System.out.println(out);
                    }

                }

            }

        }
        catch (HbaseRepositoryUnavailableException e) {
            // Each exception type is mapped to its own message and exit code. The first one thrown
            // stops the remaining accounts.
            logger.putException("convert", "KAPM06604-E", e);
            errmsg = logger.getMessageWithID("KAPM06604-E");
            ret = 3;
        }
        catch (HcmdsIOException e) {
            logger.putException("convert", "KAPM06605-E", e);
            errmsg = logger.getMessageWithID("KAPM06605-E");
            ret = 255;
        }
        catch (HcmdsUserManagementException e) {
            logger.putException("convert", "KAPM06606-E", e);
            errmsg = logger.getMessageWithID("KAPM06606-E");
            ret = 255;
        }

        // When nolog is set, an error is visible only in the log and through the exit code.
        if (log && errmsg != null) {
            System.err.println(errmsg);
        }

        return ret;
    }

    static 
    {
        // On systems whose separator is '/', options look like "-type"; elsewhere they look like
        // "/type".
        if (separator == '/')
            optChar = "-";
        else {
            optChar = "/";
        }

        OPTION_TYPE = optChar + "type";
        OPTION_NOLOG = optChar + "nolog";

        APP_HDVM = new HcmdsApplication("DeviceManager");

        // Only these names pass the type check in parseArgument. The name also selects the mapping
        // file name in loadFile.
        typeSet = new HashSet();
        typeSet.add("DeviceManager");
        typeSet.add("TuningManager");
        typeSet.add("ProvisioningManager");
        typeSet.add("DynamicLinkManager");
        typeSet.add("TieredStorageManager");
        typeSet.add("ReplicationMonitor");
        typeSet.add("ProtectionManager");
        typeSet.add("GlobalLinkAvailabilityManager");

        // With "-" the usage text reads "usage: hcmdspmsconvert -type ProductName [-nolog]".
        USAGE = new StringBuffer().append("usage: hcmdspmsconvert ").append(
            optChar).append("type ProductName [").append(optChar).append(
            "nolog]").toString(); }
}
