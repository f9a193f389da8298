package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbmove;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandArgument;
import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;

import java.io.File;

/**
 * Input value of hcmdsdbmove.
 */
public class HcmdsdbmoveArgs extends CommandArgument {
	/**
	 * Name of class for log.
	 */
	protected static final String className = "HcmdsdbmoveArgs";

	/**
	 * Instance of DBmoveLog for output log.
	 */
	DBmoveLog _dbmLog = new DBmoveLog(className);

	/**
	 * Option names.
	 */
	protected static final String IMPORT		= "import";
	/**
	 * Option names are matched against the parsed command line without leading dashes.
	 */
	protected static final String EXPORT		= "export";
	protected static final String DATAPATH		= "datapath";
	protected static final String TYPE			= "type";
	protected static final String AUTO			= "auto";

	/**
	 * Constructor.
	 * @param argv     command argument.
	 * @exception InvalidOptionException
	 */
	HcmdsdbmoveArgs(String[] argv) throws InvalidOptionException {
		super(argv);
		_dbmLog.putStart(className, "KAPM06501-I");

		//check option
		InvalidOptionException e = null;
		// The supported options must be registered before parsing, or every option is reported as
		// invalid.
		setSupportOption();
		if (parseOption() == false) {
			_dbmLog.putException(className, "KAPM06503-E", (Object[]) null);
			e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06503-E"));
			throw e;
		}
		// Validation runs on the parsed options; the argv argument is not read in checkOption.
		checkOption(argv);
		_dbmLog.putEnd(className, "KAPM06502-I");
	}

	/**
	 * Check the validity of option.
	 * 1. If option include an import or export, these option is mutual exclusion.
	 * 2. If option include a type, this value equals product name.
	 * @param args command argument.
	 * @exception InvalidOptionException
	 */
	public void checkOption(String[] args) throws InvalidOptionException {
		String method = "checkOption";
		_dbmLog.putStart(method, "KAPM06501-I");
		InvalidOptionException e = null;
		boolean _import = false;
		boolean _export = false;

		// If option is not included datapath, execute hcmdsdbmove command is error.
		if (_optionAndValue.containsKey(DATAPATH) == false) {
			_dbmLog.putException(method, "KAPM06504-E", (Object[]) null);
			e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06504-E"));
			throw e;
		}

		// If option is included datapath but value does not exist, execute hcmdsdbmove command is error.
		if (getOptionValue(DATAPATH) == null) {
			String args2[] = {DATAPATH};
			_dbmLog.putException(method, "KAPM06505-E", args2);
			e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06505-E", args2));
			throw e;
		}

		// Save import or export.
		_import = (_optionAndValue.containsKey(IMPORT) ? true : false);
		_export = (_optionAndValue.containsKey(EXPORT) ? true : false);

		// If belows 2 item's value is false, the item is not included or included both,
		// execute of the hcmdsdbmove command is error.
		if (!(_import ^ _export)) {
			_dbmLog.putException(method, "KAPM06504-E", (Object[]) null);
			e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06504-E"));
			throw e;
		}
		// Conversion absolute path from relative path.
		File _path = new File(getOptionValue(DATAPATH));
		File _abpath = null;
		if (!_path.isAbsolute()) {
			_abpath = _path.getAbsoluteFile();
		}
		else {
			_abpath = _path;
		}
		_optionAndValue.put(DATAPATH, _abpath.toString());
		String args3[] = {_abpath.toString()};
		if (!_abpath.exists()) {
			// If export is not specified and the directory does not exist, execute hcmdsdbmove command is error.
			if (!_export) {
				_dbmLog.putException(method, "KAPM06510-E", args3);
				e  = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06510-E", args3));
				throw e;
			}
			// When the directory does not exist, create directories only when export is specified.
			if (!_abpath.mkdirs()) {
				// creation of directory is failed.
				_dbmLog.putException(method, "KAPM06506-E", args3);
				e  = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06506-E", args3));
				throw e;
			}
		}
		else {
			// An existing path that is a file cannot be used as the data directory.
			if (!_abpath.isDirectory()) {
				_dbmLog.putException(method, "KAPM06507-E", args3);
				e  = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06507-E", args3));
				throw e;
			}
		}

		// If type is not included, check is no need.
		if (_optionAndValue.containsKey(TYPE)) {
			// If the value is not included in type, execute hcmdsdbmove command is error.
			if (getOptionValue(TYPE) == null) {
				String args2[] = {TYPE};
				_dbmLog.putException(method, "KAPM06505-E", args2);
				e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06505-E", args2));
				throw e;
			}
			// Get full name from abbreviation.
			String value = getOptionValue(TYPE);
			// Accepts an abbreviation and resolves it to the full product name used below.
			String appName = HcmdsPPData.getFullName(getOptionValue(TYPE));
			String args2[] = {value};

			// HiCommand Admin cannot be specified as the type.
			if (appName.equals(DBMConst.HADMIN)) {
				_dbmLog.putException(method, "KAPM06508-E", args2);
				e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06508-E", args2));
				throw e;
			}
			// Base is converted HiCommand Base.
			if (appName.equals("HBase")) {
				appName = DBMConst.HBASE;
				_optionAndValue.put(TYPE, DBMConst.HBASE);
			}
			// Does not exist of property file, execute of the hcmdsdbmove command is error.
			try {
				// The object is created only to check that the product's property file exists.
				new HDBProperties(appName);
			}
			catch (hcmdsDBUserManagementException hue) {
				_dbmLog.putException(method, "KAPM06508-E", args2);
				e = new InvalidOptionException(_dbmLog.getMessageWithID("KAPM06508-E", args2));
				throw e;
			}
		}
		_dbmLog.putStart(method, "KAPM06502-I");
	}

	/**
	 * Set the option which the hcmdsdbmove command supports.
	 */
	public void setSupportOption() {
		_dbmLog.putStart("setSupportOption", "KAPM06501-I");
		_supportOptions.add(IMPORT);
		_supportOptions.add(EXPORT);
		_supportOptions.add(TYPE);
		_supportOptions.add(DATAPATH);
		_supportOptions.add(AUTO);
		_dbmLog.putStart("setSupportOption", "KAPM06502-I");
	}
}
