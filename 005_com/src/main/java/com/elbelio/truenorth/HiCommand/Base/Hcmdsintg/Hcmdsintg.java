/*
 * A command-line tool that signs in with a user name and password and then does one of three
 * things: it deletes the registered authentication data for one product or for all products, it
 * lists the registered products, or it reports whether this host is the primary server. execute
 * drives the run. checkOptions checks the options and sets the shared nolog flag, then an
 * HSSOContext and an IntegratedManage are built. The chosen mode runs, and its result or any
 * caught exception is mapped to a message and a numeric exit status. Messages go to the log
 * through the shared HcmdsintgLogger, and also to the console unless nolog is given.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsintg;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandLine;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Common.Option;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthDataPrintResponse;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthManagementException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthUnavailableDatabaseException;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegratedManage;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegrationData;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class Hcmdsintg
{
	/**
	 * Exit codes that execute returns to main. 0 and 1 come from deleteAuthData, 2 and 3 from the
	 * primary check, and 4 from a communication failure in primary mode. 253 to 255 mark
	 * authentication, communication and general failures.
	 */
	private static final int COMPLETE           = 0;
	private static final int ALREADY_DELETED    = 1;
	private static final int IS_PRIMARY         = 2;
	private static final int NOT_PRIMARY        = 3;
	private static final int NOT_PRIMARY_ERR    = 4;
	private static final int AUTH_ERROR         = 253;
	private static final int COM_ERROR          = 254;
	private static final int FAILED             = 255;

	private static final String OPT_DELETE = "delete";

	private static final String OPT_TYPE   = "type";

	private static final String OPT_TYPEALL   = "typeall";

	private static final String OPT_PRINT  = "print";

	private static final String OPT_PRIMARY  = "primary";

	private static final String OPT_USER   = "user";

	private static final String OPT_PASS   = "pass";

	private static final String OPT_NOLOG   = "nolog";

	/**
	 * The base path is read from the hcmds.home system property, and the primary server's name
	 * from the hsso.hostname client property.
	 */
	private static final String BASE_HOME = "hcmds.home";
	private static final String HSSO_HOST = "hsso.hostname";

	/**
	 * isPrimary treats these names as this host, in addition to the host's own name and address.
	 */
	private static final String LOCAL_IP   = "127.0.0.1";
	private static final String LOCAL_HOST = "localhost";

	/**
	 * Product name shown in the delete messages when typeall is used in place of a single type.
	 */
	private static final String ALL_PP = "All Product";

	private static final String CLASS_NAME = "Hcmdsintg";

	private String _basePath = null;

	private static HcmdsintgLogger _log = new HcmdsintgLogger(CLASS_NAME);

	/**
	 * Set by checkOptions when nolog is given. It hides the console copies of status and error
	 * messages, but log entries, the usage text, option errors and print listings are still
	 * written.
	 */
	private boolean _isNolog = false;

	public static void main(String[] args)
	{
		Hcmdsintg hcmdsintg = new Hcmdsintg();
		// The JVM exit status is the code that execute returns.
		System.exit(hcmdsintg.execute(args));
	}

	public int execute(String[] args)
	{
		_log.putStart("execute", "KAPM00190-I");
		int    integratedResult = -1;
		String type = null;

		CommandLine cmdLine = null;

		try {
			// checkOptions throws InvalidOptionException for any bad combination, and the handler
			// below turns that into the usage text and FAILED.
			cmdLine = checkOptions(args);
			setBasePath();

			// Taking index 0 relies on checkOptions having already required exactly one value each
			// for user and pass.
			String user = (cmdLine.getOptionValues(OPT_USER))[0];
			String pass = (cmdLine.getOptionValues(OPT_PASS))[0];

			// type stays null when typeall is given instead.
			if (cmdLine.hasOption(OPT_TYPE)) {
				type = (cmdLine.getOptionValues(OPT_TYPE))[0];
			}

			HSSOContext context = new HSSOContext(user, pass, "User Management");

			IntegratedManage integratedManage = new IntegratedManage(context);

			// Exactly one of delete, print or primary is present here, because checkOptions
			// rejects every other combination.
			if (cmdLine.hasOption(OPT_DELETE)) {

				integratedResult = integratedManage.deleteAuthData(
				                                    HcmdsPPData.getFullName(type));

				String msgID = null;

				// Example: a server result of 1 logs KAPM00113-I and execute returns 1. Any other
				// value, say 7, logs KAPM00105-E with (7) and returns FAILED.
				if (integratedResult == COMPLETE) {
					msgID = "KAPM00112-I";
				} else if (integratedResult == ALREADY_DELETED) {
					msgID = "KAPM00113-I";
				} else {
					String[] tmp = {
						Integer.toString(integratedResult)
					};

					_log.put("execute", "KAPM00105-E", tmp);

					if (!_isNolog){
						System.out.println(_log.getMessageWithID("KAPM00105-E", tmp));
					}

					return FAILED;
				}

				// With typeall the message argument becomes All Product, because type is null in
				// that case.
				if (cmdLine.hasOption(OPT_TYPEALL)) {
					type = ALL_PP;
				}

				String[] msgarg = {
					type
				};

				_log.put("execute", msgID, msgarg);

				if (!_isNolog){
					System.out.println(_log.getMessageWithID(msgID, msgarg));
				}

			} else if (cmdLine.hasOption(OPT_PRINT)){

				// The exit code is the result carried by the response, and KAPM00114-I is logged
				// only when that result is 0.
				AuthDataPrintResponse response = integratedManage.printAuthData();
				integratedResult = printAuthData(response);

				if (integratedResult == COMPLETE) {
					_log.put("execute", "KAPM00114-I", null);
				}

			} else if (cmdLine.hasOption(OPT_PRIMARY)){

				// If fetching the data throws IOException, the handler below still prints the
				// configured primary server and returns NOT_PRIMARY_ERR.
				AuthDataPrintResponse response = integratedManage.printAuthData();
				integratedResult = printPrimaryData(response);

				if (integratedResult != FAILED) {
					_log.put("execute", "KAPM00114-I", null);
				}
			}

		} catch (AuthUnavailableDatabaseException e) {
			_log.put("execute", "KAPM00103-E", null);
			_log.putStackTrace("execute", e);

			if (!_isNolog){
				System.err.println(_log.getMessageWithID("KAPM00103-E"));
			}
			return FAILED;

		} catch (AuthAuthenticationException e) {
			_log.put("execute", "KAPM06612-E", null);
			_log.putStackTrace("execute", e);

			if (!_isNolog){
				System.err.println(_log.getMessageWithID("KAPM06612-E"));
			}
			return AUTH_ERROR;

		} catch (AuthManagementException e) {
			// The message depends on the mode: delete gets KAPM00107-E, while print and primary
			// get KAPM00108-E. Failures raised by isPrimary also arrive here.
			String msgID = null;

			if (cmdLine.hasOption(OPT_DELETE)) {
				msgID = "KAPM00107-E";
			} else {
			msgID = "KAPM00108-E";
			}

			_log.put("execute", msgID, null);
			_log.putStackTrace("execute", e);

			if (!_isNolog){
				System.err.println(_log.getMessageWithID(msgID));
			}

			return FAILED;

		} catch (HSSOException e) {
			_log.put("execute", "KAPM06612-E", null);
			_log.putStackTrace("execute", e);

			if (!_isNolog){
				System.err.println(_log.getMessageWithID("KAPM06612-E"));
			}
			return FAILED;

		} catch (IOException e) {
			// On a communication failure in primary mode, the configured primary server is still
			// printed and 4 is returned; in the other modes 254 is returned.
			int integretedResult = -1;

			if (cmdLine.hasOption(OPT_PRIMARY)) {
				System.out.println("Primary Server : " + getPrimaryServer());
				integretedResult = NOT_PRIMARY_ERR;
			} else {
				integretedResult = COM_ERROR;
			}

			_log.put("execute", "KAPM06614-E", null);
			_log.putStackTrace("execute", e);

			if (!_isNolog){
				System.err.println(_log.getMessageWithID("KAPM06614-E"));
			}
			return integretedResult;

		} catch (InvalidOptionException e) {
			// Bad options print the usage text even with nolog; optionError has already printed
			// the specific error.
			System.out.println(getUsage());
			return FAILED;

		} catch (Exception e) {
			// Any other exception is only logged, with no console output, and yields FAILED.
			_log.put("execute", "KAPM00192-E", null);
			_log.putStackTrace("execute", e);
			return FAILED;

		} finally {
			// End-of-method trace entry, written on every exit path, including the early returns
			// above.
			_log.putStart("execute", "KAPM00191-I");
		}

		return integratedResult;
	}

	/**
	 * Builds the usage line with the option prefix that CommandLine reports.
	 */
	public String getUsage()
	{
		String delimiter = CommandLine.getDelimiter();
		return "usage: hcmdsintg {" + delimiter + OPT_DELETE + " " +
					delimiter + OPT_TYPE + " ProductName | " + delimiter + OPT_PRINT + " | " + delimiter + OPT_PRIMARY +"} " +
					delimiter + OPT_USER + " UserName " + delimiter + OPT_PASS + " Password [" + delimiter + OPT_NOLOG +"]";
	}

	/**
	 * Prints the configured primary server, then each registered product name on its own line. An
	 * empty list logs warning KAPM06613-W instead. Returns the response's own result code, which
	 * execute passes on as the exit code.
	 */
	private int printAuthData(AuthDataPrintResponse response)
	{
		_log.putStart("printAuthData", "KAPM00190-I");
		int integratedResult = FAILED;

		try {
			integratedResult = response.getResult();
			ArrayList ares = response.getRegistIntegratData();
			int size  = ares.size();

			System.out.println("Primary Server : " + getPrimaryServer());

			if (size == 0) {
				_log.put("printAuthData", "KAPM06613-W", null);
				if (!_isNolog){
					System.err.println(_log.getMessageWithID("KAPM06613-W"));
				}
			} else {
				System.out.println("Product Name :");
				for (int i = 0; i < size; i++) {
					IntegrationData data = (IntegrationData)ares.get(i);
					String name = data.getApplicationName();
					System.out.println(" "+ name);
				}
			}
		} finally {
			_log.putStart("printAuthData", "KAPM00191-I");
		}
		return integratedResult;
	}

	/**
	 * Prints the configured primary server and returns IS_PRIMARY or NOT_PRIMARY. A missing
	 * hostname or an unresolvable local host comes up from isPrimary as AuthManagementException.
	 */
	private int printPrimaryData(AuthDataPrintResponse response) throws AuthManagementException
	{
		_log.putStart("printPrimaryData", "KAPM00190-I");
		int integretedResult = FAILED;

		try {
			if (isPrimary()) {
				integretedResult = IS_PRIMARY;
			} else {
				integretedResult = NOT_PRIMARY;
			}

			System.out.println("Primary Server : " + getPrimaryServer());
		} finally {
			_log.putStart("printPrimaryData", "KAPM00191-I");
		}
		return integretedResult;
	}

	/**
	 * Reads hsso.hostname from the client properties; isPrimary treats a null result as a load
	 * failure (KAPM06611-E).
	 */
	private String getPrimaryServer()
	{
		_log.putStart("getPrimaryServer", "KAPM00190-I");
		String primaryServer = null;

		try {
			primaryServer = hcmdsProperties.getClientInstance().getProperty(HSSO_HOST);
		} finally {
			_log.putStart("getPrimaryServer", "KAPM00191-I");
		}
		return primaryServer;
	}

	private boolean isPrimary() throws AuthManagementException
	{
		_log.putStart("isPrimary", "KAPM00190-I");

		try {
			String primaryServer = getPrimaryServer();
			if (primaryServer == null) {
				_log.put("isPrimary", "KAPM06611-E", null);
				String message = _log.getMessage("KAPM06611-E", null);
				throw new AuthManagementException(message);
			}

			// An UnknownHostException from resolving the local host is wrapped below, so callers
			// only see AuthManagementException.
			InetAddress localHost = InetAddress.getLocalHost();

			if (primaryServer.equals(LOCAL_IP) ||
				primaryServer.equals(LOCAL_HOST) ||
				primaryServer.equals(localHost.getHostName()) ||
				primaryServer.equals(localHost.getHostAddress())) {
				return true;
			}
		} catch (UnknownHostException e) {
			_log.put("isPrimary", "KAPM00192-E", null);
			String message = _log.getMessage("KAPM00192-E", null);
			throw new AuthManagementException(message, e);
		} finally {
			_log.putStart("isPrimary", "KAPM00191-I");
		}

		return false;
	}

	/**
	 * Reads hcmds.home only while no path is set, so later calls keep the first value.
	 */
	private void setBasePath()
	{
		if (_basePath == null) {
			_basePath = System.getProperty(BASE_HOME);
		}
	}

	/**
	 * Declares the eight options and parses args. It then checks that user and pass each have one
	 * value, sets the nolog flag, and passes the mode-specific rules to the matching check method.
	 */
	private CommandLine checkOptions(String[] args) throws InvalidOptionException
	{
		_log.putStart("checkOptions", "KAPM00190-I");
		CommandLine cmdLine = null;

		try {
			Option[] options = {
				new Option(OPT_DELETE , ""),
				new Option(OPT_TYPE   , ""),
				new Option(OPT_TYPEALL, ""),
				new Option(OPT_PRINT  , ""),
				new Option(OPT_PRIMARY, ""),
				new Option(OPT_USER   , ""),
				new Option(OPT_PASS   , ""),
				new Option(OPT_NOLOG  , "")
			};

			// Only user and pass are required. They take an argument, as does type; the other five
			// options are flags.
			options[0].isRequired(false);
			options[0].hasArguments(false);

			options[1].isRequired(false);
			options[1].hasArguments(true);

			options[2].isRequired(false);
			options[2].hasArguments(false);

			options[3].isRequired(false);
			options[3].hasArguments(false);

			options[4].isRequired(false);
			options[4].hasArguments(false);

			options[5].isRequired(true);
			options[5].hasArguments(true);

			options[6].isRequired(true);
			options[6].hasArguments(true);

			options[7].isRequired(false);
			options[7].hasArguments(false);

			// optionError always throws, so once past this block cmdLine is not null.
			try{
				cmdLine = new CommandLine(options, args);
			} catch (InvalidOptionException e) {
				optionError("checkOptions");
			}

			if (!cmdLine.hasOption(OPT_USER) ||
				!cmdLine.hasOption(OPT_PASS)) {
				optionError("checkOptions");
			} else {
				String[] str = cmdLine.getOptionValues(OPT_USER);
				if (str == null || str.length != 1) {
					optionError("checkOptions");
				}
				str = cmdLine.getOptionValues(OPT_PASS);
				if (str == null || str.length != 1) {
					optionError("checkOptions");
				}
			}

			if (cmdLine.hasOption(OPT_NOLOG)) {
				_isNolog = true;
			}

			// The first mode found picks the checker, and each checker rejects the other modes, so
			// two modes given together fail either way.
			if (cmdLine.hasOption(OPT_DELETE)){
				checkDeleteOption(cmdLine);
			} else if (cmdLine.hasOption(OPT_PRINT)) {
				checkPrintOption(cmdLine);
			} else if (cmdLine.hasOption(OPT_PRIMARY)) {
				checkPrimaryOption(cmdLine);
			} else {
				optionError("checkOptions");
			}

		} finally {
			_log.putStart("checkOptions", "KAPM00191-I");
		}

		return cmdLine;
	}

	/**
	 * Delete must not be combined with print or primary. It needs either type with exactly one
	 * value or typeall, but not both.
	 */
	private void checkDeleteOption(CommandLine cmdLine) throws InvalidOptionException
	{
		_log.putStart("checkDeleteOption", "KAPM00190-I");

		try {
			if (cmdLine.hasOption(OPT_PRINT) ||
				cmdLine.hasOption(OPT_PRIMARY)) {
				optionError("checkDeleteOption");
			}

			if (cmdLine.hasOption(OPT_TYPE)) {
				if (cmdLine.hasOption(OPT_TYPEALL)) {
					optionError("checkDeleteOption");
				}

				String[] str = cmdLine.getOptionValues(OPT_TYPE);
				if (str == null || str.length != 1) {
					optionError("checkDeleteOption");
				}
			} else if (cmdLine.hasOption(OPT_TYPEALL)) {
				if (cmdLine.hasOption(OPT_TYPE)) {
					optionError("checkDeleteOption");
				}
			} else {
				optionError("checkDeleteOption");
			}
		} finally {
			_log.putStart("checkDeleteOption", "KAPM00191-I");
		}
	}

	/**
	 * Print may be combined only with user, pass and nolog.
	 */
	private void checkPrintOption(CommandLine cmdLine) throws InvalidOptionException
	{
		_log.putStart("checkPrintOption", "KAPM00190-I");

		try {
			if (cmdLine.hasOption(OPT_DELETE)   ||
				cmdLine.hasOption(OPT_TYPE)     ||
				cmdLine.hasOption(OPT_TYPEALL)  ||
				cmdLine.hasOption(OPT_PRIMARY)
				) {
				optionError("checkPrintOption");
			}
		} finally {
			_log.putStart("checkPrintOption", "KAPM00191-I");
		}
	}

	/**
	 * Primary may be combined only with user, pass and nolog.
	 */
	private void checkPrimaryOption(CommandLine cmdLine) throws InvalidOptionException
	{
		_log.putStart("checkPrimaryOption", "KAPM00190-I");

		try {
			if (cmdLine.hasOption(OPT_DELETE)   ||
				cmdLine.hasOption(OPT_TYPE)     ||
				cmdLine.hasOption(OPT_TYPEALL)  ||
				cmdLine.hasOption(OPT_PRINT)
				) {
				optionError("checkPrimaryOption");
			}
		} finally {
			_log.putStart("checkPrimaryOption", "KAPM00191-I");
		}
	}

	/**
	 * Logs KAPM06610-E and prints it to stderr regardless of nolog, then always throws, so no
	 * caller continues past a failed check.
	 */
	private void optionError(String methodName) throws InvalidOptionException
	{
		String msg = _log.getMessageWithID("KAPM06610-E");
		_log.putException(methodName, "KAPM06610-E");
		System.err.println(msg);
		throw new InvalidOptionException(msg);
	}
}
