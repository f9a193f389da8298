/*
 * Loads a text file as a map of "set pd" parameters and keeps its lines so they can be written
 * back. The constructor puts lines up to a "#_end_parm" marker into the parameter list. It parses
 * each complete "set pd… = value" line into a map entry and records the line's position for that
 * key. The marker and every later line go into the data list. The put override keeps parameter
 * lines in step with the map, and the two getters return the list fields themselves.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseLineReader;
import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;


public class hcmdshdbFile
    extends HashMap
{

    protected static final  String className = "hcmdshdbFile";
    protected hcmdsDBSetupLogger M_cdbLog  = new hcmdsDBSetupLogger(className);

    /**
     * Lines before the marker.
     */
    protected ArrayList M_parmline = null;
    /**
     * The marker line and everything after it.
     */
    protected ArrayList M_dataline = null;
    /**
     * Maps each key to the 1-based position of its line in M_parmline.
     */
    protected HashMap M_data = null;

    public hcmdshdbFile(String file_name)
        throws FileNotFoundException, IOException
    {
        M_cdbLog.putStart("hcmdshdbFile","KAPM06301-I");
        M_parmline = new ArrayList();
        M_dataline = new ArrayList();
        M_data = new HashMap();

        BufferedReader in = null;

        try
        {
            File file = new File(file_name);

            InputStream isIS = HBaseTextTool.skipBom(
                               new FileInputStream(file));

            in = new HBaseLineReader(
                     new InputStreamReader(isIS,
                                           "UTF-8"));

            String line = null;
            // parameter section ends at the "#_end_parm" marker
            while((line=in.readLine())!=null)
            {
                if(line.equals("#_end_parm")){
                    break;
                }
                M_parmline.add(line);
                // Lines not starting with "set pd", or ending with a backslash, are kept as they
                // are but not parsed.
                if(!line.startsWith("set pd") || line.endsWith("\\"))
                {
                    continue;
                }
                StringTokenizer st = new StringTokenizer(line);
                while(st.hasMoreTokens())
                {
                    String key = null;
                    String value = null;
                    // For "set pd_x = 10", this token is "set pd_x ", and dropping the first four
                    // characters and trimming gives the key "pd_x". The empty-delimiter token then
                    // returns "= 10", which becomes the value "10".
                    String del = st.nextToken("=");
                    key = del.substring(4).trim();
                    // A line without "=" adds no entry.
                    if(!st.hasMoreTokens())
                    {
                        break;
                    }
                    del = st.nextToken("").substring(1);
                    value = del.trim();
                    super.put(key,value);
                    // After the add, the list size equals the 1-based position of this line.
                    M_data.put(key,new Integer(M_parmline.size()));
                }
            }
            // line is non-null only when the loop stopped at the marker. Without a marker, the
            // data list stays empty.
            if(line != null)
            {
                M_dataline.add(line);
                while((line=in.readLine())!=null)
                {
                    M_dataline.add(line);
                }
            }
        }
        finally
        {
            try
            {
                if(in != null)
                {
                    in.close();
                    in = null;
                }
            }
            catch(IOException ex)
            {
            }

            // Logged even when reading throws, and the exception still reaches the caller.
            M_cdbLog.putEnd("hcmdshdbFile","KAPM06302-I");
        }
    }

    public Object put(Object key,Object value)
    {
        Object ret = super.put(key,value);
        if(ret != null)
        {
            // An existing key has its line replaced in "set key = value" form, at the stored
            // position minus one.
            M_parmline.set(((Integer)M_data.get(key)).intValue()-1,
                "set " + key + " = " + value);
        }
        else
        {
            // A new key is appended at the end of the parameter section, which comes before the
            // marker held in the data list.
            M_parmline.add(
                "set " + key + " = " + value);
            M_data.put(key,new Integer(M_parmline.size()));
        }
        return ret;
    }

    public ArrayList getparmlist(){
        return M_parmline;
    }

    public ArrayList getdatalist(){
        return M_dataline;
    }
}
