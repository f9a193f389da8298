/*
 * Command-line tool that deletes a product's registered scripts for getlog, backup, status or all
 * three. main reads options with "/" on Windows or "-" on Unix, then for each action selected it
 * builds a new instance so that the base class works out that action's file name, and calls
 * remove. remove hands the product to SetmaintWin or SetmaintUnix, whose remove deletes the file
 * or throws IllegalOperationException if it is missing. main counts those failures in flg and
 * turns the count into an exit code; option errors exit 2 and other exceptions exit 3.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.IOException;

/**
 * hcmdsunsetmaint delete the regestered command to be executed at the time of gerlogs, backup and get status.
 * @see hcmdssetmaint
 */
public class hcmdsunsetmaint extends hcmdsmaint {

    private static final String CLASS_NAME = "hcmdsunsetmaint";

    public hcmdsunsetmaint(String path,String option,String type) throws IllegalOptionException{
        super(path,option,type);
    }

    /**
     * product is passed on only for log messages; the file deleted is the one chosen by this
     * instance's constructor.
     */
    private void remove(String product,String option) throws InconsistencyException,IllegalOperationException,IOException{
        MaintLog.out.putBegin(CLASS_NAME,"remove", "KAPM04931-I");
        try {
            if (isWindows()){
                (new SetmaintWin(super.getFilePath(), super.getFileName())).remove(product);
            } else if(isUnix()) {
                (new SetmaintUnix(super.getFilePath(), super.getFileName())).remove(product);
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"remove", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }
        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"remove", "KAPM04932-I");
        }
    }

    public static void main(String[] args) {

        MaintLog.initLogger();
        MaintLog.out.putBegin(CLASS_NAME,"main", "KAPM04931-I");
        String opEsc = null;
        // Counts the selected actions whose script file was missing, from 0 to 3.
        int flg = 0;

        try {
            CmdOptionMaint optObj = null;
            String [] optNames = {"type","getlog","backup","status","all","basedir"};

            // Get the Optional Character
            if (isWindows()){
                opEsc = "/";
                optObj = new CmdOptionMaint(opEsc,args,optNames);
                optObj.chkRemoveOption();
            } else if (isUnix()) {
                opEsc = "-";
                optObj = new CmdOptionMaint(opEsc,args,optNames);
                optObj.chkRemoveOption();
            } else {
                MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04975-E");
                throw new InconsistencyException("UnknownSystem");
            }

            String option = optObj.getValue("action");
            // Execute unsetup commandSetting
            // getlog
            try{
                // Each action has its own try, so a missing file for one action still lets the
                // others run; only IllegalOperationException is caught here, and other exceptions
                // go to the outer handlers.
                if (option.equals("getlog") || option.equals("all")) {
                    new hcmdsunsetmaint(optObj.getValue("basedir"),"getlog",optObj.getValue("type")).remove(optObj.getValue("type"), "getlog");
                }
            }catch(IllegalOperationException e){
                flg++;
            }
            // backup
            try{
                if (option.equals("backup") || option.equals("all")) {
                    new hcmdsunsetmaint(optObj.getValue("basedir"),"backup",optObj.getValue("type")).remove(optObj.getValue("type"), "backup");
                }
            }catch(IllegalOperationException e){
                flg++;
            }
            // status
            try{
                if (option.equals("status") || option.equals("all")) {
                    new hcmdsunsetmaint(optObj.getValue("basedir"),"status",optObj.getValue("type")).remove(optObj.getValue("type"), "status");
                }
            }catch(IllegalOperationException e){
                flg++;
            }

            int ret = 0;
            // With "all", one or two missing files give exit code 4, so a partial removal can be
            // told apart; a single action can only reach 1 here, which gives exit code 1.
            if (flg == 1 || flg == 2) {
                if (option.equals("all")) {
                     ret = 4;
                     MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04972-E");
                     System.out.println(MaintLog.out.getWithID("KAPM04972-E"));
                } else {
                     ret = 1;
                     MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04972-E");
                     System.out.println(MaintLog.out.getWithID("KAPM04972-E"));
                }
            } else if (flg == 3) {
                 MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04972-E");
                 System.out.println(MaintLog.out.getWithID("KAPM04972-E"));
                 ret = 1;
            } else {
                // flg is 0 here, so ret stays 0 and the success message is printed.
                MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04970-I");
                System.out.println(MaintLog.out.getWithID("KAPM04970-I"));
            }
            System.exit(ret);

        }catch(IllegalOptionException e){
            // The usage text uses the prefix chosen for the platform, which is set before any
            // option parsing.
            MaintLog.out.putMsg(CLASS_NAME,"main", "KAPM04973-E");
            System.out.println(MaintLog.out.getWithID("KAPM04973-E"));
            System.out.println(dispUsage(opEsc));
            System.exit(2);
        }catch(InconsistencyException e){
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
        // Example: with "/" this gives "usage: hcmdsunsetmaint /type ProductName {/getlog |
        // /backup | /status | /all}".
        return ("usage: hcmdsunsetmaint "+
                optCharacter+"type ProductName {"+
                optCharacter+"getlog | "+
                optCharacter+"backup | "+
                optCharacter+"status | "+
                optCharacter+"all}");
    }
}
