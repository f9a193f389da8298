/*
 * Generates and removes a Bourne shell script for one product action at the file given by the path
 * and name passed to the constructor. add checks its arguments, puts the script's lines into vec,
 * then prints every line through the superclass writer and closes it. A type of "status" yields a
 * script that runs the command and maps its exit code to a message; any other type yields a short
 * wrapper that runs the command with optional parameters. remove deletes that same file. Each
 * public method logs a begin entry first and an end entry in its finally block, so the end entry
 * is written even when it throws.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class SetmaintUnix extends Setmaint {

    private static final String CLASS_NAME = "SetmaintUnix";
    /**
     * vec is never cleared, so a second add on the same instance would write the earlier lines
     * again; the callers shown create a new instance for each call.
     */
    private Vector vec = new Vector();
    String _path;
    String _file;

    public SetmaintUnix(String path,String file) throws InconsistencyException {
        super(path,file);
        _path = path;
        _file = file;
    }

    public void add(String appName,String command,String param,String type) throws IllegalOperationException,InconsistencyException,IOException {
        String [] Msgid03 = {appName};

        MaintLog.out.putBegin(CLASS_NAME,"add", "KAPM04931-I");

        try {
            // All three checks run before anything is added to vec or written, so a null or empty
            // appName, command or type leaves no file behind.
            if (appName == null || appName.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+appName);
            }
            if (command == null || command.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+command);
            }
            if (type == null || type.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+type);
            }
            
            // Only the exact string "status" selects this script; "backup", "getlog" or any other
            // value takes the wrapper branch.
            if (type.equals("status")){
            
                String [] Msgid09 = {"$PP_NAME"};
                
                // initialize param
                if ( param == null ){
                    // Without a param the product name becomes PP_NAME, so the status messages
                    // still name something.
                    param = appName;
                }

                vec.add("#!/bin/sh");
                vec.add("HCMDS_HOME="+_path);
                vec.add("PP_NAME="+param);
                vec.add("CMD_PATH="+command);
                vec.add("");
                // A command file that does not exist makes the script exit 0 instead of failing.
                vec.add("if [ ! -f $CMD_PATH ]; then");
                vec.add("   exit 0");
                vec.add("fi");
                vec.add("$CMD_PATH");
                vec.add("");
                // $? holds the status of the command run just above; storing it first keeps it for
                // both the case test and the final exit.
                vec.add("RETURN_CODE=$?");
                vec.add("case $RETURN_CODE in");
                vec.add("   0) echo "+MaintLog.out.getWithID("KAPM05009-I")+"$PP_NAME;;");
                vec.add("   1) echo "+MaintLog.out.getWithID("KAPM05007-I")+"$PP_NAME;;");
                // The message gets "$PP_NAME" as its argument and the line is in double quotes, so
                // the shell expands the name when the script runs.
                vec.add("   255) echo \""+MaintLog.out.getWithID("KAPM05030-E",Msgid09)+"\";;");
                vec.add("esac");
                vec.add("");
                vec.add("exit $RETURN_CODE");
                
               
            } else {
            
                String param_tmp = "";
                // initialize param
                if ( param == null ){
                    // The space in front of param keeps it apart from the command: command
                    // "/opt/app/get.sh" with param "-v" becomes "/opt/app/get.sh -v", and with no
                    // param just "/opt/app/get.sh".
                    param_tmp = "";    
                }
                else {
                    param_tmp = " " + param;    
                }
  
                vec.add("#!/bin/sh");
                // The script's first positional argument is stored under a variable named from the
                // product's short name.
                vec.add(super.getShortAppName(appName)+"_DIR=$1");
                vec.add(command+param_tmp);
                vec.add("");
                vec.add("exit $?");
            }
            
            // Lines are written in the order added, so "#!/bin/sh" stays on the first line.
            PrintWriter pw = super.getPrintWriter();

            for (Enumeration en = vec.elements(); en.hasMoreElements(); ){
                pw.println(en.nextElement());
            }
            super.closeWriter();
            MaintLog.out.putMsg(CLASS_NAME,"add", "KAPM04959-I", Msgid03);

        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"add", "KAPM04932-I");
        }
    }

    public void remove(String appName) throws IllegalOperationException,InconsistencyException,IOException {

        String [] Msgid03 = {appName};
        // appName is used only in log messages; the file removed is always _path/_file.
        File file = new File(_path,_file);

        MaintLog.out.putBegin(CLASS_NAME,"remove", "KAPM04931-I");

        try {
           if(!file.exists()){
               MaintLog.out.putMsg(CLASS_NAME,"remove", "KAPM04957-E", Msgid03);
               // A missing file is reported as an IllegalOperationException, which hcmdsunsetmaint
               // counts per action instead of ending the run.
               throw new IllegalOperationException(MaintLog.out.getWithID("KAPM04957-E", Msgid03));
           }else{
               file.delete();
           }
           MaintLog.out.putMsg(CLASS_NAME,"remove", "KAPM04960-I", Msgid03);

        }finally{
            MaintLog.out.putEnd(CLASS_NAME,"remove", "KAPM04932-I");
        }
    }
}
