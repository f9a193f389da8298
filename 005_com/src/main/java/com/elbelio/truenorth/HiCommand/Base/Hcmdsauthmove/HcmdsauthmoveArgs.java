package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandArgument;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;

import java.io.File;

/**
 * Input value of hcmdsauthmove: {-import|-export} -datapath DIR [-auto]. The data path is made
 * absolute; for an export it is created when missing, for an import it must exist.
 */
public class HcmdsauthmoveArgs extends CommandArgument {

	protected static final String className = "HcmdsauthmoveArgs";

	AuthmoveLog _authmLog = new AuthmoveLog(className);

	protected static final String IMPORT		= "import";
	protected static final String EXPORT		= "export";
	protected static final String DATAPATH		= "datapath";
	protected static final String AUTO			= "auto";

	/**
	 * The supported names are registered before parsing. checkOption runs only after parseOption
	 * succeeded.
	 */
	HcmdsauthmoveArgs(String[] argv) throws InvalidOptionException {
		super(argv);
		_authmLog.putStart(className, AuthmoveMessages.MP5800_I);
		setSupportOption();
		if (parseOption() == false) {
			throw fail(AuthmoveMessages.MP5802_E, null);
		}
		checkOption(argv);
		_authmLog.putEnd(className, AuthmoveMessages.MP5801_I);
	}

	public void setSupportOption() {
		_supportOptions.add(IMPORT);
		_supportOptions.add(EXPORT);
		_supportOptions.add(DATAPATH);
		_supportOptions.add(AUTO);
	}

	private InvalidOptionException fail(String id, String[] args) {
		_authmLog.putException(className, id, args);
		return new InvalidOptionException(_authmLog.getMessageWithID(id, args));
	}

	/**
	 * Exactly one of import and export, and a data path with a value, must be given.
	 */
	public void checkOption(String[] argv) throws InvalidOptionException {
		boolean _import = _optionAndValue.containsKey(IMPORT);
		boolean _export = _optionAndValue.containsKey(EXPORT);
		// The XOR rejects both -import and -export together as well as neither of them.
		if (!_optionAndValue.containsKey(DATAPATH) || !(_import ^ _export)) {
			throw fail(AuthmoveMessages.MP5803_E, null);
		}
		// The key can be present with no value, for example when -datapath is the last argument.
		if (getOptionValue(DATAPATH) == null) {
			throw fail(AuthmoveMessages.MP5804_E, new String[] {DATAPATH});
		}
		File path = new File(getOptionValue(DATAPATH)).getAbsoluteFile();
		// The absolute form is written back, so later readers of DATAPATH get it, not the path as
		// typed.
		_optionAndValue.put(DATAPATH, path.toString());
		String[] args = {path.toString()};
		if (!path.exists()) {
			if (_import) {
				throw fail(AuthmoveMessages.MP5809_E, args);
			}
			// mkdirs also creates missing parent directories. It returns false when any of them
			// cannot be made.
			if (!path.mkdirs()) {
				throw fail(AuthmoveMessages.MP5805_E, args);
			}
		} else if (!path.isDirectory()) {
			// An existing path that is not a directory is refused for both import and export.
			throw fail(AuthmoveMessages.MP5806_E, args);
		}
	}
}
