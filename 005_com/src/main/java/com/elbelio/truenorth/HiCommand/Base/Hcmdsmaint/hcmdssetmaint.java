/*
 * Command-line tool that registers a product's command for the getlog, backup or status action by
 * writing a script for it. main reads options with "/" as the prefix on Windows and "-" on Unix,
 * then builds an instance whose base-class constructor picks the script name from basedir, action
 * and type. The action then selects addGetLog, addBackUp or addStatus, each of which hands type,
 * cmd and option to SetmaintWin or SetmaintUnix for the current platform. The process exits 0 on
 * success, 2 on an option error after printing usage, and 3 on any other exception.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.IOException;

/**
 * hcmdssetmaint resister the command to be executed at the time of gerlogs, backup and get status.
 * @see hcmdsunsetmaint
 */
public class hcmdssetmaint extends hcmdsmaint {

    private static final String CLASS_NAME = "hcmdssetmaint";

    public hcmdssetmaint(String path,String option,String type) throws IllegalOptionException {
        super(path,option,type);
    }

    /**
     * type is passed as the appName argument of add, so the product name labels the script and its
     * messages; "backup" sends the writer down its non-status branch.
     */
    private void addBackUp(String type, String command, String param) throws InconsistencyException,IllegalOperationException,IllegalOptionException,IOException {

        MaintLog.out.putBegin(CLASS_NAME,"addBackUp", "KAPM04931-I");

        try {
            // A new writer is created for each call, using the path and file name fixed by the
            // constructor.
            if (isWindows()) {
                (new SetmaintWin(super.getFilePath(), super.getFileName())).add(type, command, param, "backup");
            } else if(isUnix()) {
                (new SetmaintUnix(super.getFilePath(), super.getFileName())).add(type, command, param, "backup");
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"addBackUp", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }
        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"addBackUp", "KAPM04932-I");
        }
    }

    /**
     * Same flow as addBackUp; "getlog" also takes the writer's non-status branch.
     */
    private void addGetLog(String type, String command, String param) throws InconsistencyException,IllegalOperationException,IOException{

        MaintLog.out.putBegin(CLASS_NAME,"addGetLog", "KAPM04931-I");

        try {
            if (isWindows()){
                (new SetmaintWin(super.getFilePath(), super.getFileName())).add(type, command, param, "getlog");
            } else if(isUnix()) {
                (new SetmaintUnix(super.getFilePath(), super.getFileName())).add(type, command, param, "getlog");
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"addGetLog", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }
        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"addGetLog", "KAPM04932-I");
        }
    }

     /**
      * Only this method passes "status", so only it produces the script that reports the command's
      * exit code.
      */
     private void addStatus(String type, String command, String param) throws InconsistencyException,IllegalOperationException,IOException{

        MaintLog.out.putBegin(CLASS_NAME,"addStatus", "KAPM04931-I");

        try {
            if (isWindows()){
                (new SetmaintWin(super.getFilePath(), super.getFileName())).add(type, command, param, "status");
            } else if(isUnix()) {
                (new SetmaintUnix(super.getFilePath(), super.getFileName())).add(type, command, param, "status");
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"addStatus", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }
        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"addStatus", "KAPM04932-I");
        }
    }

    public static void main(String[] args) {

        // The logger must be set up before the first log call below.
        MaintLog.initLogger();
        MaintLog.out.putBegin(CLASS_NAME,"main", "KAPM04931-I");
        String opEsc = null;

        try {
            hcmdssetmaint setmaint = null;
            CmdOptionMaint optObj = null;
            String [] optNames = {"type","cmd","getlog","backup","status","option","basedir"};

            // Get the Optional Character
            if (isWindows()){
                opEsc = "/";
                optObj = new CmdOptionMaint(opEsc,args,optNames);
                optObj.chkAddOption();
            } else if(isUnix()) {
                opEsc = "-";
                optObj = new CmdOptionMaint(opEsc,args,optNames);
                optObj.chkAddOption();
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }

            // Initialize
            setmaint = new hcmdssetmaint(optObj.getValue("basedir"),optObj.getValue("action"),optObj.getValue("type"));

            String option = optObj.getValue("action");
            // initFile has already refused any other action passed to the constructor, so the
            // final else handles only what those checks let through.
            if (option.equals("getlog")){
                setmaint.addGetLog(optObj.getValue("type"),optObj.getValue("cmd"),optObj.getValue("option"));
            }else if (option.equals("backup")){
                setmaint.addBackUp(optObj.getValue("type"),optObj.getValue("cmd"),optObj.getValue("option"));
            }else if (option.equals("status")){
                setmaint.addStatus(optObj.getValue("type"),optObj.getValue("cmd"),optObj.getValue("option"));
            }else{
                throw new InconsistencyException("UnknownSystem");
            }
            MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04970-I");
            // The success message goes to the log and to standard output before the exit with 0.
            System.out.println(MaintLog.out.getWithID("KAPM04970-I"));
            System.exit(0);

        }catch(IllegalOptionException e){
            MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04973-E");
            System.out.println(MaintLog.out.getWithID("KAPM04973-E"));
            System.out.println(dispUsage(opEsc));
            System.exit(2);
        }catch(InconsistencyException e){
            // InconsistencyException and every other exception lead to the same message and exit
            // code 3; the two catches differ only in type.
            MaintLog.out.putException(CLASS_NAME,"main", "KAPM04974-E");
            System.out.println(MaintLog.out.getWithID("KAPM04974-E"));
            System.exit(3);
        }catch(Exception e){
            MaintLog.out.putException(CLASS_NAME,"main", "KAPM04974-E");
            System.out.println(MaintLog.out.getWithID("KAPM04974-E"));
            System.exit(3);
        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"main", "KAPM04932-I");
        }
    }

    private static String dispUsage(String optCharacter) {
        // Example: with "-" this gives "usage: hcmdssetmaint -type ProductName -cmd CommandName
        // [-option Options] {-getlog | -backup | -status}".
        return ("usage: hcmdssetmaint "+
                optCharacter+"type ProductName "+
                optCharacter+"cmd CommandName ["+
                optCharacter+"option Options] {"+
                optCharacter+"getlog | "+
                optCharacter+"backup | "+
                optCharacter+"status}");
    }
}
