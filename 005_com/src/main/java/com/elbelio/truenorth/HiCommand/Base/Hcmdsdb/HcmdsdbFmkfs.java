/*
 * Creates the database's RDArea file systems from a nested parameter map by driving external HDB
 * tools. createRDArea walks each RDArea and its expansion areas, resolves each file path through
 * RDAreaInitializeFile, and probes it with HcmdsdbFls.executePDfls. A zero probe result keeps the
 * existing file; any other result deletes the file and rebuilds it with CreateFileSystem, which
 * picks the pdfmkfs arguments and runs them through CommandExecute. Any creation failure or
 * exception stops the whole run with FAILED and leaves the areas already handled in place.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdsGetSys;
import com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup.hcmdscheckpoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * The HCM DB CreateFileSystem file class.<br>
 */
public class HcmdsdbFmkfs
{
    private static final String CLASS_NAME = HcmdsdbFmkfs.class.getSimpleName();

    /** Completion */
    protected static final int COMPLETE = 0;
    /** The failure */
    protected static final int FAILED = 255;

    /**
     * Prefix of the per-area map keys, numbered from 1, such as RDAREA1 and RDAREA2.
     */
    private static final String RDAREA = "RDAREA";
    /**
     * Name of the parameter group for the primary area; the expansion groups are named
     * ExpandRDArea1, ExpandRDArea2 and so on.
     */
    private static final String CREATE_RDAREA = "CreateRDArea";
    private static final String RDAREA_FILE_NAME = "SYS_FILE_NAME";
    private static final String RDAREA_FILE_SIZE = "sys_filesys_size";
    private static final String RDAREA_MAX_FILE = "sys_max_file_count";
    private static final String RDAREA_INCREMENT = "sys_max_increment_filesys_count";
    private static final String RDAREA_TYPE = "sys_filesys_type";

    /**
     * The value "TRUE" adds pdfmkfs's -i option; see CreateFileSystem.
     */
    private static final String SYS_INIT_USE = "sys_init_use";

    private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);


    /**
     * Create the RDArea file systems.<br>
     *
     * @param rdAreaMap HashMap including the set information
     * @param hcmDSHOME HCMDS_HOME directory
     * @param errorFile Not used
     * @return Return code
     * @throws FileNotFoundException
     * @throws SecurityException
     * @throws IOException
     * @throws Exception
     */
    public static int createRDArea(HashMap rdAreaMap, String hcmDSHOME, String errorFile)
        throws FileNotFoundException, SecurityException, IOException, Exception
    {
        int i = 0;
        int status = 0;

        _log.putStart("createRDArea", "KAPM05400-I");
        // RDAREA_CNT must be a decimal string; a missing or non-numeric value, or a missing
        // RDAREAi entry, throws inside this try and becomes FAILED. A count of 0 creates nothing
        // and returns 0.
        try
        {
            // The item count
            int cnt = Integer.parseInt((String)rdAreaMap.get("RDAREA_CNT"));
            HashMap fmkfsdata = null;

           //to make the RDArea file system
         	RDAreaInitializeFile rdAreInfo = new RDAreaInitializeFile(); 
         	// Loads the RDArea definition file named by SystemRDArea; getRDAreaFiles2 consults it
         	// to turn each name/filesystem/file triple into a path.
         	rdAreInfo.load((new SystemRDArea()).getRDAreaFile());
            // Create the RDAreas
            for (i = 1; i <= cnt; i++)
            {
                // Create every RDArea
                fmkfsdata = (HashMap)rdAreaMap.get(RDAREA + Integer.toString(i));
                // RD_NAME and EXPAND_CNT come from the area's own map, while the file parameters
                // come from its CreateRDArea group.
                String rdName = (String)fmkfsdata.get("RD_NAME");
                int expandcnt = Integer.parseInt((String)fmkfsdata.get("EXPAND_CNT"));

                HashMap createRDAreaMap = hcmdsGetSys.getprmMap(fmkfsdata, CREATE_RDAREA);
                String fileName = (String)createRDAreaMap.get("RD_FILE_NAME");
                String filesys_size = (String)createRDAreaMap.get(RDAREA_FILE_SIZE);
                String formatfile = (String)createRDAreaMap.get(RDAREA_MAX_FILE);
                String filesys_file_name = (String)createRDAreaMap.get(RDAREA_FILE_NAME);
                String incrementfile = (String)createRDAreaMap.get(RDAREA_INCREMENT);
                String create_type = (String)createRDAreaMap.get(RDAREA_TYPE);
                // Unlike the expansion loop, create_type and fmkfs_init get no default here; if
                // CreateFileSystem is reached with either null, it throws internally and returns
                // FAILED.
                String fmkfs_init = (String)createRDAreaMap.get(SYS_INIT_USE);
               //to make the RDArea file system
                String path = rdAreInfo.getRDAreaFiles2(rdName+ "/" + filesys_file_name + "/" + fileName);

                // Create the parent directory
                String filespace = path;
                // The parent directory is the text before the last slash, e.g. /data/rd/sys01
                // gives /data/rd, and mkdirs creates any missing levels. A path without a slash
                // makes substring throw, which ends the run with FAILED.
                String filespace1 = filespace.substring(0,filespace.lastIndexOf("/"));
				File   spacefile = new File(filespace1);
				spacefile.mkdirs();

                // Zero from pdfls keeps the existing file; any other result, including -1 when
                // pdfls could not be launched, deletes the file and rebuilds it.
                if (HcmdsdbFls.executePDfls(hcmDSHOME, filespace) != 0)
                {
					hcmdscheckpoint.delFile(filespace);
					if (CreateFileSystem(hcmDSHOME, filesys_size, formatfile, incrementfile,
								filespace, create_type, fmkfs_init) != 0) {
						status = FAILED;
						return status;
					}
                }

                // Expansion areas are numbered 1 to EXPAND_CNT, and with 0 the loop is skipped;
                // their parent directories are not created here.
                for (int j = 1; j <= expandcnt; j++)
                {
                    // The expand RDArea file creation
                	HashMap ExpandRDAreaMap = hcmdsGetSys.getprmMap(fmkfsdata, "ExpandRDArea" + Integer.toString(j));
                	String fileName1 =(String) ExpandRDAreaMap.get("RD_FILE_NAME");
                	String filesys_size1 = (String)ExpandRDAreaMap.get("sys_filesys_size");
                	String formatfile1 = (String)ExpandRDAreaMap.get("sys_max_file_count");
                	String filesys_file_name1 = (String)ExpandRDAreaMap.get("SYS_FILE_NAME");
                	String incrementfile1 = (String)ExpandRDAreaMap.get("sys_max_increment_filesys_count");
                	String create_type1 = (String)ExpandRDAreaMap.get("sys_filesys_type");
                	// A missing or empty type defaults to DB, which selects the non-SYS argument
                	// forms in CreateFileSystem.
                	if(create_type1 == null || create_type1.equals(""))create_type1 = "DB";
                	String fmkfs_init1 = (String)ExpandRDAreaMap.get("sys_init_use");

					String path1 = rdAreInfo.getRDAreaFiles2(rdName+ "/" + filesys_file_name1 + "/" + fileName1);

					if (HcmdsdbFls.executePDfls(hcmDSHOME, path1) != 0) {
						hcmdscheckpoint.delFile(path1);
						if (CreateFileSystem(hcmDSHOME, filesys_size1, formatfile1, incrementfile1,
								path1, create_type1, fmkfs_init1) != 0) {
							status = FAILED;
							return status;
						}
					}
                }
            }
        }catch (Exception e)
        {
            // Every exception, including parse errors and null lookups, is reported only as FAILED
            // and is not logged here.
            status = FAILED;
            return status;
        } finally
        {
            _log.putEnd("createRDArea", "KAPM05401-I");
        }

        return status;
    }

    /**
     * pdfmkfs create method.<br>
     *
     * @param folderpath     HCMDS_HOME directory
     * @param filesys_size   RD_FILE capacity
     * @param formatfile     Maximum file count of the file system area
     * @param incrementfile  Maximum file count of the increment file system area
     * @param filePath       Path of the file system to create
     * @param create_type    The file system creation type
     * @param fmkfs_init     "TRUE" to pass the -i option
     * @return int Return code of pdfmkfs, or FAILED on an exception
     */
    public static int CreateFileSystem
        (String folderpath, String filesys_size,
         String formatfile, String incrementfile,
         String filePath, String create_type, String fmkfs_init)
    {
        _log.putStart("CreateFileSystem", "KAPM05400-I");
        try
        {
            String tmpcmd[] = null;
            int rtnCode = COMPLETE;
            // There are four argument shapes, chosen by exact, case-sensitive matches on the init
            // flag and type: TRUE with SYS adds both -e and -i, TRUE otherwise adds -i only, SYS
            // without TRUE adds neither, and the remaining case adds -e only. The target path
            // always comes last.
            if(fmkfs_init.equals("TRUE")){
                if(create_type.equals("SYS")){
					// A / separator selects the binary under HDB/bin; any other separator selects
					// pdfmkfs.exe under HDB/BIN.
					if (File.separator.equals("/")) {
	                    tmpcmd = new String[11];
	                    tmpcmd[0] = folderpath + "/HDB/bin/pdfmkfs";
	                    tmpcmd[1] = "-n";
	                    tmpcmd[2] = filesys_size;
	                    tmpcmd[3] = "-l";
	                    tmpcmd[4] = formatfile;
	                    tmpcmd[5] = "-k";
	                    tmpcmd[6] = create_type;
	                    tmpcmd[7] = "-e";
	                    tmpcmd[8] = incrementfile;
	                    tmpcmd[9] = "-i";
	                    tmpcmd[10] = filePath;
					} else {
						tmpcmd = new String[11];
	                    tmpcmd[0] = folderpath + "/HDB/BIN/pdfmkfs.exe";
	                    tmpcmd[1] = "-n";
	                    tmpcmd[2] = filesys_size;
	                    tmpcmd[3] = "-l";
	                    tmpcmd[4] = formatfile;
	                    tmpcmd[5] = "-k";
	                    tmpcmd[6] = create_type;
	                    tmpcmd[7] = "-e";
	                    tmpcmd[8] = incrementfile;
	                    tmpcmd[9] = "-i";
	                    tmpcmd[10] = filePath;
					}
                }else{
					if (File.separator.equals("/")) {
                    	tmpcmd = new String[9];
	                    tmpcmd[0] = folderpath + "/HDB/bin/pdfmkfs";
	                    tmpcmd[1] = "-n";
	                    tmpcmd[2] = filesys_size;
	                    tmpcmd[3] = "-l";
	                    tmpcmd[4] = formatfile;
	                    tmpcmd[5] = "-k";
	                    tmpcmd[6] = create_type;
	                    tmpcmd[7] = "-i";
	                    tmpcmd[8] = filePath;
	                } else {
	                	tmpcmd = new String[9];
	                    tmpcmd[0] = folderpath + "/HDB/BIN/pdfmkfs.exe";
	                    tmpcmd[1] = "-n";
	                    tmpcmd[2] = filesys_size;
	                    tmpcmd[3] = "-l";
	                    tmpcmd[4] = formatfile;
	                    tmpcmd[5] = "-k";
	                    tmpcmd[6] = create_type;
	                    tmpcmd[7] = "-i";
	                    tmpcmd[8] = filePath;
	                }
                }
            }else{
				if (create_type.equals("SYS")) {
					if (File.separator.equals("/")) {
						tmpcmd = new String[8];
						tmpcmd[0] = folderpath + "/HDB/bin/pdfmkfs";
						tmpcmd[1] = "-n";
						tmpcmd[2] = filesys_size;
						tmpcmd[3] = "-l";
						tmpcmd[4] = formatfile;
						tmpcmd[5] = "-k";
						tmpcmd[6] = create_type;
						tmpcmd[7] = filePath;
					} else {
						tmpcmd = new String[8];
						tmpcmd[0] = folderpath + "/HDB/BIN/pdfmkfs.exe";
						tmpcmd[1] = "-n";
						tmpcmd[2] = filesys_size;
						tmpcmd[3] = "-l";
						tmpcmd[4] = formatfile;
						tmpcmd[5] = "-k";
						tmpcmd[6] = create_type;
						tmpcmd[7] = filePath;
					}
				} else {
					// E.g. home /opt/h, type DB, init FALSE, size 100, max files 50, increment 10
					// and path /d/f give /opt/h/HDB/bin/pdfmkfs -n 100 -l 50 -k DB -e 10 /d/f.
					if (File.separator.equals("/")) {
						tmpcmd = new String[10];
						tmpcmd[0] = folderpath + "/HDB/bin/pdfmkfs";
						tmpcmd[1] = "-n";
						tmpcmd[2] = filesys_size;
						tmpcmd[3] = "-l";
						tmpcmd[4] = formatfile;
						tmpcmd[5] = "-k";
						tmpcmd[6] = create_type;
						tmpcmd[7] = "-e";
						tmpcmd[8] = incrementfile;
						tmpcmd[9] = filePath;
					} else {
						tmpcmd = new String[10];
						tmpcmd[0] = folderpath + "/HDB/BIN/pdfmkfs.exe";
						tmpcmd[1] = "-n";
						tmpcmd[2] = filesys_size;
						tmpcmd[3] = "-l";
						tmpcmd[4] = formatfile;
						tmpcmd[5] = "-k";
						tmpcmd[6] = create_type;
						tmpcmd[7] = "-e";
						tmpcmd[8] = incrementfile;
						tmpcmd[9] = filePath;
					}
				}
			}

            // Returns the pdfmkfs exit code, or -1 if the command could not be launched.
            rtnCode = CommandExecute("pdfmkfs", tmpcmd);

        	return rtnCode;
        } catch (Exception e)
        {
            // Exceptions while building the arguments, such as a null fmkfs_init, become FAILED.
            return FAILED;
        } finally
        {
        	_log.putEnd("CreateFileSystem", "KAPM05401-I");
        }
    }

    /**
     * Execute command line.
     *
     * @param cmdLine Command name for the log
     * @param tmpcmd Command line contents
     * @return Return code of the command
     */
    protected static int CommandExecute(String cmdLine, String[] tmpcmd)
    {
        // Stays -1 when launching the command throws IOException.
        int rtnCode = -1;
        ExternalCommand cmd = null;
        String[] message = new String[2];
        _log.putStart("CommandExecute", "KAPM05400-I");
        try
        {

                message[0] = cmdLine;
                message[1] = "";
                _log.put("CommandExecute", "KAPM05542-I", message);

                cmd = new ExternalCommand(tmpcmd);
                rtnCode = cmd.execute();


                // On failure it logs the exit code and an exception entry, and prints the error to
                // stderr with the command name and exit code as parameters. It then logs each
                // stderr line and each stdout line before returning the code.
                if (rtnCode != COMPLETE)
                {
                    message[0] = cmdLine;
                    message[1] = "" + cmd.getExitCode();
                    _log.put("CommandExecute", "ER  ", "KAPM05551-E", message);

                    _log.putException("CommandExecute", "KAPM05545-E");
                    
                    PrintErrorMessage(_log.getMessageWithID("KAPM05545-E", message));
                    

                    message[0] = cmdLine;
                    String[] errorData = cmd.getStdErrStringArray();
                    for (int i = 0; i < errorData.length; i++)
                    {
                        message[1] = errorData[i];
                        _log.put("CommandExecute", "ER  ", "KAPM05568-E", message);
                    }

                    String[] stdData = cmd.getStdOutStringArray();
                    for (int i = 0; i < stdData.length; i++)
                    {
                        message[1] = stdData[i];
                        _log.put("CommandExecute", "ER  ", "KAPM05568-E", message);
                    }

                    return rtnCode;
                }

                message[0] = cmdLine;
                message[1] = "";
                _log.put("CommandExecute", "KAPM05543-I", message);

                // On success each stdout line is logged as its own entry.
                message[0] = cmdLine;
                String[] data = cmd.getStdOutStringArray();
                for (int i = 0; i < data.length; i++)
                {
                    message[1] = data[i];
                    _log.put("CommandExecute", "    ", "KAPM05549-I", message);
                }



        } catch (IOException ie)
        {
            message[0] = cmdLine;
            message[1] = "";
            _log.putException("CommandExecute", "KAPM05569-E", message, ie);
        } finally
        {
            _log.putEnd("CommandExecute", "KAPM05401-I");
        }

        return rtnCode;


    }
    
    /**
     * Writes the formatted message to standard error.
     */
    public static void PrintErrorMessage(String message){
		System.err.println(message);
	}
}
