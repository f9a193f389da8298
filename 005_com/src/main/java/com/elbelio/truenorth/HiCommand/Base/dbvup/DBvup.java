/*
 * Checks once per process whether the database matches the version configured under
 * DATABASE.version, and if not, upgrades it by running the SQL scripts listed in a definition file
 * under hcmds.home. A subclass supplies the two DBAccesser connections and the table locking, and
 * must call setHcmdsHome before setDefineFile because the definition path is built from that base.
 * execute runs setDBAccesser, then locks through _lockAccesser, compares versions and walks the
 * definition file, unlocking at the end. Each script is run by hcmdsExecUpdate, and versions are
 * read and written through hcmdsExecVersion on _accesser.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.database.DBAccesser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;

public abstract class DBvup {
	protected static HcmdsdbvupLog _log = null;

	/**
	 * Static, so it is shared by every subclass: once any instance finishes execute, later calls
	 * do nothing. It is set only after executeMain returns normally, so a failed run leaves it
	 * false and the next call tries again.
	 */
	private static boolean _vup = false;
	
	private static final Object _initLock = new Object();
	
	private static final Object _vupLock = new Object();
	
	protected DBAccesser _accesser, _lockAccesser;
	
	private String _basename = null;
		
	private String _defineFile = null;
	
	private final String PREFIX = "VERSION:";
	
	private final String CURRENT_DBVER_KEY = "DATABASE.version";
	
	
	protected DBvup() throws HcmdsdbvupException {
		if(_log == null) {
			synchronized(_initLock) {
				if(_log == null) {
					_log = new HcmdsdbvupLog("Hcmdsdbvup");
				}
			}
		}
	}

	protected void setHcmdsHome() throws HcmdsdbvupException {
		_basename = hcmdsProperties.getServerInstance().getProperty("hcmds.home");
		if (_basename == null){
			Object[] token = {"hcmds.home"};
			throw _log.putHcmdsdbvupException(
					"setHcmdsHome",	"KAPM06028-E", token);
		}
	}
	
	protected void setDefineFile(String fileName) {
		// Plain concatenation, so fileName needs its own leading separator; e.g. base "/h" and
		// "/x.def" give "/h/x.def".
		_defineFile = _basename + fileName;
	}

	public void execute() throws HcmdsdbvupException {
		if(!_vup) {
			synchronized(_vupLock) {
				if(!_vup) {
					setDBAccesser();
			
					executeMain();
				
					_vup = true;
				}
			}	
		}		
	}

	private void executeMain() throws HcmdsdbvupException {
		try {
			// If turning off auto-commit fails, the method throws before lockTable, so unlockTable
			// is not reached.
			_lockAccesser.setAutoCommit(false);
		} catch (SQLException sqle) {
			throw _log.putHcmdsdbvupException(
					"executeMain", "KAPM06019-E", sqle);
		}

		try {
			lockTable();

			if (!needUpgrade())
				return;

			dbVup();

		} finally {
			unlockTable();
		}
	}

	private boolean needUpgrade() throws HcmdsdbvupException {
		String dbVersion = null;
		String targetVersion = null;
		try {
			targetVersion = getTargetVersion();
			dbVersion = getDbVersion();
		} catch (HcmdsExecException e) {
			throw _log.putHcmdsdbvupException(
					"needUpgrade", "KAPM06032-E", e);
		}

		// Versions are compared only for equality, so "0600" against "0700" needs an upgrade just
		// as "0700" against "0600" does. A missing or empty target, or a null database version
		// from an empty version table, is an error.
		if (targetVersion != null && !targetVersion.equals("")) {

			if (dbVersion != null) {
				if (targetVersion.equals(dbVersion)) {
					Object[] args = { dbVersion };
					_log.put("needUpgrade", "KAPM06012-I", args);
					return false;
				} else {
					Object[] token = { dbVersion, targetVersion };
					_log.put("needUpgrade", "KAPM06037-I", token);
					return true;
				}
			} else {
				throw _log.putHcmdsdbvupException(
						"needUpgrade", "KAPM06033-E");
			}
		} else {
			throw _log.putHcmdsdbvupException(
					"needUpgrade", "KAPM06039-E");
		}
	}

	private String getTargetVersion() {
		
		return hcmdsProperties.getServerInstance().getProperty(CURRENT_DBVER_KEY);
	}
	
	private String getDbVersion() throws HcmdsExecException{
		hcmdsExecVersion vertion = new hcmdsExecVersion(_accesser);
		return  vertion.getVersion();
	}

	private void setDbVersion(String version) throws HcmdsExecException{		
		hcmdsExecVersion vertion = new hcmdsExecVersion(_accesser);
		vertion.setVersion(version);
	}	
	
	// Definition file: a "VERSION:<ver>" line marks the current DB version; after it,
	// each script file name line is followed by a "VERSION:<ver>" line it upgrades to.
	private void dbVup() throws HcmdsdbvupException{
		String line;
		boolean start = false;
		
		try {
			BufferedReader bf = new BufferedReader(new FileReader(_defineFile));

			while ((line = bf.readLine()) != null) {
				if (line.startsWith(PREFIX)) {
					try {
						if (line.substring(PREFIX.length()).equals(
								getDbVersion())) {
							start = true;
							continue;
						}
					} catch (HcmdsExecException e) {
						throw _log.putHcmdsdbvupException(
								"dbVup","KAPM06032-E", e);
					}
				}
				// Once started, each remaining line is a script name and the next line must be its
				// VERSION line. E.g. with the database at 2 and lines VERSION:1, a.sql, VERSION:2,
				// b.sql, VERSION:3, only b.sql runs and the version becomes 3.
				if (start) {
					String sFile = _basename + "/sample/scripts/" + line;

					String sqlVersion = bf.readLine();
					if (sqlVersion != null && sqlVersion.startsWith(PREFIX)) {
						String  dbVersion = sqlVersion.substring(PREFIX.length());
						try {
							execUpdate(sFile, _accesser, dbVersion);
						} catch (HcmdsExecException e) {
							throw _log.putHcmdsdbvupException(
									"dbVup", "KAPM06022-E", e);
						}
					} else {
						throw _log.putHcmdsdbvupException(
								"dbVup", "KAPM06044-E");
					}
				}
			}
		} catch (IOException ioe) {
			throw _log.putHcmdsdbvupException(
					"dbVup", "KAPM06024-E", ioe);
		}
	}
	
	private void execUpdate(String sfile, DBAccesser acsr, String ver) throws HcmdsExecException{
		hcmdsExecUpdate updater = new hcmdsExecUpdate(sfile, _accesser, ver);
		updater.SQLFileExec();
	}
		
	protected abstract void setDBAccesser() throws HcmdsdbvupException;

	protected abstract void lockTable() throws HcmdsdbvupException;
	
	protected abstract void unlockTable() throws HcmdsdbvupException;	

}
