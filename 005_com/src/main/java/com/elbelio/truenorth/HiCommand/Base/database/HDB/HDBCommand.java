/*
 * Starts and stops the database server by running its pdstart and pdstop programs under the
 * hcmds.home directory as external processes. The constructor requires the hcmds.home system
 * property and clears the database environment variables through HDBEnvironmentSetup before any
 * command runs. startHDB retries the start program until it returns zero or the retry limit is
 * reached, while stopHDB runs once. Both keep the last run's standard output and error for
 * getStdOut and getStdErr.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.ExternalCommand;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HDBCommand {

	private String _basePath = null;
	private String _stdOut = null;
	private String _stdErr = null;

	/**
	 * hcmds.homeを取得し、HiRDBの環境変数を解除する。
	 * @throws hcmdsEnvironmentSetupException
	 * @throws NotSethcmdshomeException
	 */
	public HDBCommand() throws hcmdsEnvironmentSetupException,
			NotSethcmdshomeException {
		
		_basePath = System.getProperty(HDBConsts.BASE_HOME);

		// A null or empty path is rejected because every command path is built by appending to it.
		if (_basePath == null || _basePath.length() == 0)
		{
			throw new NotSethcmdshomeException(_basePath);
		}
		//環境設定
		HDBEnvironmentSetup setup = new HDBEnvironmentSetup();
		// clearHDBInfo calls its native routine only on the first call in the JVM, so later
		// instances skip the clearing.
		setup.clearHDBInfo();
		
	}

	public int startHDB(String[] cmd) throws InterruptedException,IOException
	{
		boolean rOption = false;
		// Only the -r option is recognised and any other argument is ignored; a null or empty
		// array starts without it.
		if (cmd != null && cmd.length != 0)
		{
			for (int i = 0; i < cmd.length; i++)
			{
				if (cmd[i].equals(HDBConsts.OPT_RECOVERY))
				{
					rOption = true;
				}
			}
		}

		File stdCommand = new File(_basePath + HDBConsts.COM_PDSTART);
		ArrayList commandList = new ArrayList();
		// getCanonicalPath turns the base path plus /HDB/bin/pdstart into an absolute path and can
		// throw IOException.
		commandList.add(stdCommand.getCanonicalPath());
		if (rOption)
		{
			commandList.add(HDBConsts.OPT_RECOVERY);
		}
		
		String cmdArray[] = (String[])commandList.toArray(new String[commandList.size()]);
		
		ExternalCommand externalCommand = null;
		int retcode = -1;
		
		// 成功するまで一定間隔で再試行する
		for (int i = 0; i < HDBConsts.RETRY_COUNT; i++)
		{
			externalCommand = new ExternalCommand(cmdArray);
			retcode = externalCommand.execute();
			if (retcode == HDBConsts.COMPLETE)
			{	
				break;
			}
			// The sleep also follows the last failed attempt, so with 20 tries at 3000 ms a start
			// that never succeeds spends about 60 seconds sleeping, in addition to the run times.
			Thread.sleep(HDBConsts.RETRY_INTERVAL);
		}

		// The output is taken from the last attempt only.
		_stdOut = externalCommand.getStdOutString();
		_stdErr = externalCommand.getStdErrString();

		// Zero means the start succeeded; otherwise this is the exit code of the last attempt.
		return retcode;
	}

	public int stopHDB(String[] cmd)
	throws IOException
	{
		boolean rf = false;
		if (cmd != null && cmd.length != 0)
		{
			for (int i = 0; i < cmd.length; i++)
			{
				// -f is the only option passed on, and unlike startHDB there is no retry.
				if (cmd[i].equals(HDBConsts.OPT_FORCE))
				{
					rf = true;
				}
			}
		}

		File stdCommand = new File(_basePath + HDBConsts.COM_PDSTOP);
		ArrayList commandList = new ArrayList();
		commandList.add(stdCommand.getCanonicalPath());
		if (rf)
		{
			commandList.add(HDBConsts.OPT_FORCE);
		}

		String cmdArray[] = (String[])commandList.toArray(new String[commandList.size()]);
		
		ExternalCommand externalCommand = new ExternalCommand(cmdArray);
		int retcode = externalCommand.execute();

		_stdOut = externalCommand.getStdOutString();
		_stdErr = externalCommand.getStdErrString();

		return retcode;
	}

	/**
	 * This is null until startHDB or stopHDB has run.
	 */
	public String getStdOut()
	{
		return _stdOut;
	}
		
	public String getStdErr()
	{
		return _stdErr;	
	}
}
