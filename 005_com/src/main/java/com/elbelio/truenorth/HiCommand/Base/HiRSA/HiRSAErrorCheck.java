package com.elbelio.truenorth.HiCommand.Base.HiRSA;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * The HiRSAErrorCheck class  provides limitation of HiRSA function causing by error.
 * This HiRSA function has restricted by specified time,
 * in order to prevent causing a load by creating files many times 
 * if an error is occurred, by adapting this class.
 */

public class HiRSAErrorCheck{
  private final HiRSATraceLog log;
  private final String CLASSNAME = "HiRSAErrorCheck";

  // the time used as check the period containing error code by String class
  private long mControlTime;
  /**
   * A private lock object guards both the map and the .dat files, so outside code cannot hold this
   * lock.
   */
  private final Object lock = new Object();
  private final HashMap mErrorHashMap = new HashMap();
  private final File mLog;
  private final  File mNewLog; 
  
  /**
   * Constructs the HiRSAErrorCheck object.
   *
   * @param path the directory of management target
   * @param id the short name of management target
   * @param mcontroltime the period used for management
   */
  public HiRSAErrorCheck(String path, String id, long mcontroltime, HiRSATraceLog log) 
  throws NullPointerException{
    // check normal
    if ( log == null ){
      throw new NullPointerException();
    }
    // logger management
    this.log = log;
    // Both files live under path; the _new file is only a scratch copy that replaces the main file
    // at the end of checkTime.
    this.mLog = new File(path,  "remotesupportassistant_" + id + ".dat");
    this.mNewLog = new File(path, "remotesupportassistant_" + id + "_new.dat");
    this.mControlTime = mcontroltime;
  }
  
  /**
   * Checks the argument error code.
   * When corresponding error code is exists, it returns <CODE>true</CODE>
   * when corresponding error code is not exists, it returns <CODE>false</CODE>
   *
   * @param error_code the check target error code
   * @return the value consists of boolean
   */
  public boolean checkError(String error_code){
    synchronized(this.lock){
      // Tells whether the code is registered by setErrorList, not whether it was recorded
      // recently; lookup is case-sensitive, unlike checkTime.
      return this.mErrorHashMap.containsKey(error_code);
    }
  }
  
  /**
   * Checks the argument error code whether creating when correspond time is passing.
   * It returns <CODE>false</CODE> when the error code was recorded within the
   * control time or when failed, otherwise <CODE>true</CODE>.
   *
   * @param error_code the error code
   * @param date the target time
   * @return the value successful or failed
   * @throws Exception
   */  
  boolean checkTime(String error_code, Date date)throws Exception{
    boolean flag = true;
    String line = null;
    String time_str = null;
    StringTokenizer tokenizer = null;
    boolean write_new_log = false;
    // reader for the current log
    BufferedReader mReader = null;
    // writer for the new log containing only entries within the control time
    BufferedWriter mWriter = null;

    // input parameter check
    if (error_code == null || date == null){
      this.log.debug(this.CLASSNAME, "checkTime", "Argument Error");
      return false;
    }

    synchronized(this.lock){
      try {
        if (this.mLog.exists() == false){
          // Creating an empty file makes the first call read nothing and return true.
          this.mLog.createNewFile();
        }
        mReader = new BufferedReader(new FileReader(this.mLog));
        mWriter = new BufferedWriter(new FileWriter(mNewLog));

        // once an entry within the control time is found, all following entries are kept
        boolean available_time_flg = false;
        while ((line = mReader.readLine()) != null) {
          tokenizer = new StringTokenizer(line, ",", false);
          // consists of error code and the time corresponding error occured
          if (tokenizer.countTokens() != 2)
            continue;
          String error = tokenizer.nextToken();
          time_str = tokenizer.nextToken();
          // processing check time
          if (available_time_flg == false) {
            try {
              Date time = HiRSAUtil.parseLongTime(time_str);
              // converting to difference time in milli second
              long time_diff = date.getTime() - time.getTime();
              // when defference time is between 0 and designated time,
              // error_code's logging information is output
              if (0 < time_diff && time_diff < this.mControlTime) {
                available_time_flg = true;
              }
            } 
            catch (ParseException e) {
              // time format error is ignored, and error code check is
              // continued.
              continue;
            }
          }
          
          if (available_time_flg == true){
            // check corret error_code
            if (error_code.equalsIgnoreCase(error) == true) {
              // when error code corresponding to logging passed in this field 
              // is found, false is needed to be returned in this method.
              flag = false;
            }
            // Only lines inside the window are copied, so each call also prunes expired entries
            // from the file.
            mWriter.write(line);
            mWriter.newLine();
          }
        }
        write_new_log = true;
      }
      catch (Exception e) {
        // just output .debug log
        this.log.debug(this.CLASSNAME, "checkTime", log.getBackTrace(e));
        this.log.put(this.CLASSNAME, "checkTime", "15", new Object[]{this.mLog.getPath()});
        // Returning from a synchronized block still runs the finally block, which deletes the
        // partial new file.
        return false;
      }
      finally {
        // if the resource allocation failed, reader can be null
        if (mReader != null){
          try {
            mReader.close();
          } catch (Exception e) {
            this.log.debug(this.CLASSNAME, "checkTime", "Error closing log file: ");
          }
        }
        // if the resource allocation failed, writer can be null
        if(mWriter != null){
          try {
            mWriter.close();
          } catch (Exception e) {
            this.log.debug(this.CLASSNAME, "checkTime", "Error closing log file: ");
          }
        }
          
        // when the new log was written, it replaces the old log file
        if (write_new_log){
          // The delete and rename results are not checked; if the rename fails the old entries are
          // lost and the next call starts empty.
          this.mLog.delete();
          this.mNewLog.renameTo(this.mLog);
        }
        else{
          this.mNewLog.delete();        	
        }
      }
    }
    return flag;
  }
  
  /**
   * Adds the log corresponding error code.
   *
   * @param error_code the error code
   * @param date the target time
   * @throws IOException
   */
  void appendTime(String error_code, Date date) throws IOException {
    if (error_code == null || date == null) {
      this.log.debug(this.CLASSNAME, "checkTime", "Argument Error");
      return;
    }
    synchronized (this.lock) {
      BufferedWriter mWriter = null;
      try {
        mWriter = new BufferedWriter(new FileWriter(this.mLog, true));
        // The line format code,time must match what checkTime splits on commas, so a code
        // containing a comma would make the line unreadable there.
        mWriter.write(error_code + "," + HiRSAUtil.formatLongTime(date));
        mWriter.newLine();
        mWriter.flush();
      } catch (IOException e) {
        // just output to debug file
        this.log.debug(this.CLASSNAME, "appendTime", log.getBackTrace(e));
        this.log.put(this.CLASSNAME, "appendTime", "15", new Object[] { this.mLog.getPath() });
        throw e;
      } finally {
        // if the Resource Assignment failed the writer can be null
        if (mWriter != null) {
          try {
            mWriter.close();
          } catch (Exception e) {
            this.log.debug(this.CLASSNAME, "appendTime", "Error closing log file: ");
          }
        }
      }
    }
  }
  
  /**
   * Sets the error code indicating target controlling.
   * it sets error code indicating for error corresponding controlling
   * to parameter, and it can be set String object only.
   * When parameter is null, anything is not executed.
   * 
   * @param var Collection object that stores error codes
   */
  public void setErrorList(Collection var) {
    // Check the argument
    if (var == null) {
      return;
    }
    synchronized (this.lock) {
      Iterator it = var.iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        if (obj instanceof String) {
          // The Date(0) value is never read in this class; only the key's presence matters. A
          // duplicate code overwrites the existing entry.
          this.mErrorHashMap.put( (String) obj, new Date(0));
        } else {
          // not a String object, only logged
          this.log.put(this.CLASSNAME, "setErrorList", "22");
        }
      }
    }
  }
}
