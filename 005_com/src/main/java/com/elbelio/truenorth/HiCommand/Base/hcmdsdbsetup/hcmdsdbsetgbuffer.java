/*
 * Rewrites a text file so that it keeps its non-empty lines and gains one pdbuffer command for
 * each RD area described in the application vector. execute reads the file as UTF-8 after skipping
 * any byte order mark and collects the kept lines in a buffer. It then appends the generated
 * commands and passes the whole buffer, with the same path, to hcmdscheckpoint.outFile. It returns
 * 0 on success and 255 when any exception is thrown, and logs start and end in both cases.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;


public class hcmdsdbsetgbuffer{

    protected static final  String className = "hcmdsdbsetgbuffer";
    static hcmdsDBSetupLogger _cdbLog = new hcmdsDBSetupLogger(className);

    /**
     * Used as the -w value of every generated command.
     */
    protected static final String PARSIZE = "20";

    public static int execute(String FILNAME,Vector application){
        _cdbLog.putStart("execute","KAPM06301-I");
        StringBuffer pdbuff = new StringBuffer();
        HashMap result=null;
        BufferedReader in=null;
        
        try{
            File file=new File(FILNAME);
            HashMap svrlst=null;

            String readline;
            // Counts RD areas across all applications, so each buffer name gets a different
            // trailing number even when two names share the same time suffix.
            int seq=0;

            InputStream isIS = HBaseTextTool.skipBom(
                               new FileInputStream(file));
            in = new HBaseLineReader(
                     new InputStreamReader(isIS,
                                           "UTF-8"));
            result = null;
            // keep the existing non-empty lines of the file
            while ((readline = in.readLine ()) != null) {
                // Blank lines are dropped from the rewritten file, and each kept line ends with
                // the platform line separator.
                if(readline !=null && !readline.equals("")) {
                    pdbuff.append(readline);
                    pdbuff.append(System.getProperty("line.separator"));
                }
            }

            // A null or empty vector still rewrites the file, holding only its non-empty lines.
            if(application != null && !application.isEmpty()){
                result = new HashMap();
                Enumeration e = application.elements();
                String temp = null;
                while(e.hasMoreElements()){
                    svrlst = (HashMap)e.nextElement();

                    temp = (String)svrlst.get("APPLICATION");
                    // Entries without an APPLICATION key add no commands.
                    if(temp != null){
                        result = (HashMap)svrlst.get(temp);

                        // RDAREA_CNT must be a numeric string, or parseInt throws and execute
                        // returns 255. Areas are then read as RDAREA1 through RDAREA<cnt>.
                        int cnt = Integer.parseInt((String)svrlst.get("RDAREA_CNT"));

                        for(int i=1;i<=cnt;i++){
                            seq++;

                            HashMap hash = (HashMap)svrlst.get("RDAREA"+Integer.toString(i));

                            String str1 = (String)hash.get("RD_NAME");

                            HashMap prmlst = hcmdsGetSys.getprmMap(hash,"CreateRDArea");
                            String prmN = (String)prmlst.get("rd_gbuf_count");
                            String prmSize = (String)prmlst.get("rd_gbuf_size");
                            String prmW = PARSIZE;

                            // buffer name suffix: last six digits of the current time in millis
                            String mktime=Long.toString(new Date().getTime());
                            // With a 13-digit millisecond string ending in 654321, Timestr is
                            // "654321", and with seq 3 the name is PD6543213.
                            int stridx=mktime.length()-6;
                            String Timestr=mktime.substring(stridx,mktime.length());

                            String str2 = null;
                            // A missing or empty rd_gbuf_size leaves out the -l option.
                            if(prmSize == null
                                || prmSize.equals("")){

                            str2 = "pdbuffer -a PD"
                                     + Timestr
                                     + seq
                                     + " -n " + prmN
                                     + " -r " + str1
                                     + " -w " + prmW;
                            }else{
                            str2 = "pdbuffer -a PD"
                                     + Timestr
                                     + seq
                                     + " -n " + prmN
                                     + " -l " + prmSize
                                     + " -r " + str1
                                     + " -w " + prmW;
                            }
                            pdbuff.append(str2);
                            pdbuff.append(System.getProperty("line.separator"));
                        }
                    }
                }
            }
            hcmdscheckpoint.outFile(FILNAME,pdbuff);

        } catch (Exception ex) {
            _cdbLog.getMessageWithID("KAPM06309-E");
            _cdbLog.putException(
                "execute",
                "KAPM06309-E",
                ex);
            // Any failure, including a bad cast of a vector element, ends here, and the finally
            // block still closes the reader and logs the end.
            return 255;
        } finally{
            try {
                if(in != null){
                    in.close();
                    in = null;
                }
            }catch (IOException ex) {
            }
            _cdbLog.putEnd("execute","KAPM06302-I");
        }
        return 0;
    }
}
