/*
 * Holds the base directory and works out the script file name from an action and a product type,
 * for the set and unset tools that extend it. The constructor stores the path and calls initFile,
 * so an invalid action or type fails before any file is touched. The platform is judged from
 * File.separator, and ".bat" is appended only on Windows.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.File;

public class hcmdsmaint {

    private static final String CLASS_NAME = "hcmdssetmaint";

    private String _filePath;
    private String _fileName;

    public hcmdsmaint(String basePath,String option,String type) throws IllegalOptionException {
        _filePath = basePath;
        initFile(option,type);
    }

    protected static boolean isWindows() {
        // A separator that is neither "\" nor "/" makes both checks false, and the callers then
        // throw "UnknownSystem".
        return (File.separator.equals("\\"))? true : false;
    }

    protected static boolean isUnix() {
        return (File.separator.equals("/"))? true : false;
    }

    public String getFilePath() {
        return _filePath;
    }

    public String getFileName() {
        return _fileName;
    }

    private void initFile(String option,String type) throws IllegalOptionException {

        // A null or empty option or type throws "UnknownType" without a log entry; only an unknown
        // action is logged.
        if (option == null || option.length() == 0 ) {
            throw new IllegalOptionException("UnknownType");
        } else if (type == null || type.length() == 0 ) {
            throw new IllegalOptionException("UnknownType");
        } else {
            /*----- Get Log -----*/
            if (option.equals("getlog")) {
                // Example: option "getlog" with type "X" gives "hcmdsgetlogs_X", or
                // "hcmdsgetlogs_X.bat" on Windows; "backup" and "status" follow the same pattern
                // with their own prefixes.
                _fileName = "hcmdsgetlogs_"+type;
                if (isWindows()) {
                    _fileName += ".bat";
                }
            /*----- Back Up -----*/
            } else if (option.equals("backup")) {
                _fileName = "hcmdsbackups_"+type;
                if (isWindows()) {
                    _fileName += ".bat";
                }
            /*----- Status -----*/
            } else if (option.equals("status")) {
                _fileName = "hcmdssrv_status_"+type;
                if (isWindows()) {
                    _fileName += ".bat";
                }
            /*----- Error -----*/
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"initFile","KAPM04977-E",MaintLog.getMessageValue(option));
                throw new IllegalOptionException("UnknownAction");
            }
        }
    }
}
