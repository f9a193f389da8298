/*
 * Generates and removes a Windows batch script for one product action at the file given by the
 * path and name passed to the constructor. add checks its arguments, puts the script's lines into
 * vec, then prints them through the superclass writer and closes it. A type of "status" yields a
 * script that runs the command if it exists, maps exit codes 0, 1 and 255 to messages and passes
 * the resulting code to hcmdserrorlevel.exe. Any other type yields a wrapper that runs the command
 * with optional parameters and passes %errorlevel% on the same way. remove deletes the file and
 * throws if it is absent.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

public class SetmaintWin extends Setmaint {

    private static final String CLASS_NAME = "SetmaintWin";
    private Vector vec = new Vector();
    String _path;
    String _file;

    public SetmaintWin(String path,String file) throws InconsistencyException {
        super(path,file);
        _path = path;
        _file = file;
    }

    public void add(String appName,String command,String param,String type) throws IllegalOperationException,InconsistencyException,IOException {
    
        String [] Msgid03 = {appName};
        
        MaintLog.out.putBegin(CLASS_NAME,"add", "KAPM04931-I");
    
        try {
            if (appName == null || appName.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+appName);
            }
            if (command == null || command.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+command);
            }
            if (type == null || type.equals("")) {
                throw new InconsistencyException("The specified command is invalid. command = "+type);
            }
            
            // The command is wrapped in double quotes so that a path with spaces stays one token;
            // later tests look for the closing quote after ".bat".
            String cmd_file = "\"" + command + "\"";
   
            if (type.equals("status")){
            
                // The argument is the literal "%PP_NAME%", so cmd expands it when the echo line
                // runs.
                String [] Msgid08 = {"%PP_NAME%"};
                
                // initialize param
                if ( param == null ){
                  // Without a param the product name is shown as PP_NAME.
                  param = appName;
                }
                vec.add("@echo off");
                vec.add("");
                vec.add("set HCMDS_HOME="+_path);
                vec.add("set PP_NAME="+param);
                vec.add("set CMD_PATH="+cmd_file);
                vec.add("");
                // A missing command jumps to NO_FILE, which sets the code to 0, so an absent
                // command counts as success.
                vec.add("if NOT EXIST %CMD_PATH% goto NO_FILE");
                // Batch files are run with call so that control comes back to this script
                // afterwards; the test is case-sensitive, so only a lower-case ".bat" gets call.
                if ( cmd_file.endsWith(".bat\"") ) {
                    vec.add("call %CMD_PATH%");
                } else {
                    vec.add("%CMD_PATH%");
                }
                // errorlevel is read right after the command so that later lines cannot change it.
                vec.add("set RETURN_CODE=%errorlevel%");
                vec.add("");
                vec.add("if %RETURN_CODE% == 0 echo "+MaintLog.out.getWithID("KAPM05009-I")+"%PP_NAME%");
                vec.add("if %RETURN_CODE% == 1 echo "+MaintLog.out.getWithID("KAPM05007-I")+"%PP_NAME%");
                vec.add("if %RETURN_CODE% == 255 echo "+MaintLog.out.getWithID("KAPM05030-E",Msgid08));
                vec.add("goto END");
                vec.add("");
                vec.add(":NO_FILE");
                vec.add("set RETURN_CODE=0");
                vec.add("");
                vec.add(":END");
                // HCMDS_HOME is set from _path at the top of this script, and both the normal and
                // the NO_FILE path reach this line with RETURN_CODE set.
                vec.add("\"%HCMDS_HOME%\\hcmdserrorlevel.exe\" %RETURN_CODE%");
                
            } else {
            if ( cmd_file.endsWith(".bat\"") ) {
                // Example: command C:\app\get.bat becomes call "C:\app\get.bat"; an .exe path
                // stays as the quoted path alone.
                cmd_file = "call " + cmd_file;
            }
            String param_tmp;
            if ( param == null ) {
                param_tmp = "";
            } else {
                param_tmp = " " + param;
            }

            vec.add("@echo off");
            vec.add(""); 
            // Unlike the status script, this one sets neither HCMDS_HOME nor PP_DIR, so both must
            // come from the environment in which the script runs.
            vec.add("set "+super.getShortAppName(appName)+"_DIR=%PP_DIR%");
            vec.add(cmd_file + param_tmp);
            vec.add("");
            // cmd_file is reused here to hold the closing line, which passes the command's
            // errorlevel to hcmdserrorlevel.exe under HCMDS_HOME\bin.
            cmd_file = "\"%HCMDS_HOME%\\bin\\hcmdserrorlevel.exe\" %errorlevel%";
            vec.add(cmd_file);
          }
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
        // appName only labels the log messages; the file deleted is always _path/_file.
        File file = new File(_path,_file);

        MaintLog.out.putBegin(CLASS_NAME,"remove", "KAPM04931-I");

        try {
           if(!file.exists()){
               MaintLog.out.putMsg(CLASS_NAME,"remove", "KAPM04957-E", Msgid03);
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
