/*
 * Runs the external pdfls tool against one file path and reports its exit code. It logs the start
 * and end of each run, the command's output on success, and its stderr and stdout as error entries
 * on failure. HcmdsdbFmkfs.createRDArea treats any non-zero result as a sign that the file system
 * must be recreated.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdb;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.io.IOException;

/**
 * The HCM DB pdfls execution class.<br>
 */
public class HcmdsdbFls
{
    private static final String CLASS_NAME = HcmdsdbFls.class.getSimpleName();

    /** Completion */
    protected static final int COMPLETE = 0;
    /** Failure */
    protected static final int FAILED = 255;

    /** pdfls */
    private static final String PD_FLS = HcmdsdbConsts.DIR_HDB_BIN + "/" + "pdfls";

    private static HcmdsdbLogger _log = new HcmdsdbLogger(CLASS_NAME);

    /**
     * Run pdfls on the given file.
     *
     * @param folderpath Folder path
     * @param filePath File path
     * @return Return code from pdfls
     * @throws IOException
     */
    public static int executePDfls(String folderpath, String filePath) throws IOException
    {
        _log.putStart("executePDfls", "KAPM05400-I");
        try
        {
            // The tool sits under the given home, e.g. home /opt/h gives /opt/h/HDB/bin/pdfls;
            // filePath is passed as its single argument.
            String pdflsfile = folderpath + "/HDB/bin/pdfls";
            String[] tmpargs = new String[2];
            tmpargs[0] = pdflsfile;
            tmpargs[1] = filePath;

            return CommandExecute("pdfls", tmpargs);

        } finally
        {
            _log.putEnd("executePDfls", "KAPM05401-I");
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
        // Stays -1 when launching the command throws IOException, so callers see a non-zero result
        // and no exception.
        int rtnCode = -1;
        ExternalCommand pdfls = null;
        // Reused for every log entry: slot 0 holds the command name and slot 1 the varying detail.
        String[] message = new String[2];
        _log.putStart("CommandExecute", "KAPM05400-I");
        try
        {

                message[0] = cmdLine;
                message[1] = "";
                _log.put("CommandExecute", "KAPM05542-I", message);
                pdfls = new ExternalCommand(tmpcmd);
                rtnCode = pdfls.execute();


                // A failing run logs the exit code and prints the error to stderr, then logs each
                // stderr line followed by each stdout line, and returns the code unchanged.
                if (rtnCode != 0)
                {
                    message[0] = cmdLine;
                    message[1] = "" + pdfls.getExitCode();
                    _log.put("CommandExecute", "ER  ", "KAPM05551-E", message);

                    PrintErrorMessage(_log.getMessageWithID("KAPM05551-E", message));

                    message[0] = cmdLine;
                    String[] errorData = pdfls.getStdErrStringArray();
                    for (int i = 0; i < errorData.length; i++)
                    {
                        message[1] = errorData[i];
                        _log.put("CommandExecute", "ER  ", "KAPM05568-E", message);
                    }

                    String[] stdData = pdfls.getStdOutStringArray();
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

                // On success each stdout line becomes its own informational log entry.
                message[0] = cmdLine;
                String[] data = pdfls.getStdOutStringArray();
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
