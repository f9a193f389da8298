/*
 * Runs one upgrade script and records its target version. DDL statements run first, each committed
 * on its own. The remaining statements, the version update and the final commit then form one
 * transaction on the shared DBAccesser, rolled back on failure. DBvup creates one instance per
 * script and calls SQLFileExec once on it.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import com.elbelio.truenorth.HiCommand.Base.database.DBAccesser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;

public class hcmdsExecUpdate {

	private static final String className = "hcmdsExecUpdate";
	
	private HcmdsdbvupLog _log = new HcmdsdbvupLog("hcmdsExecUpdate");
	
	private String _readFile;
	
	private DBAccesser _accesser;
	
	private String _dbVersion;
	
	public hcmdsExecUpdate(String readFile, DBAccesser acser, String ver) {
		_readFile = readFile;
		_accesser = acser;
		_dbVersion = ver;
	}

	public void SQLFileExec() throws HcmdsExecException {
		
		execFileReader efr = new execFileReader(_readFile);
		
		ArrayList sqls = efr.getSQLs();
		
		Enumeration ddlsqls = (Enumeration)sqls.get(0);
		Enumeration execsqls = (Enumeration)sqls.get(1);
		
		Object[] token = { _dbVersion };
		_log.put("SQLFileExec", "KAPM06046-I", token);
		try {
			_accesser.setAutoCommit(false);
			
		} catch (SQLException e) {
			throw new HcmdsExecException(e.getMessage());
		}

		while (ddlsqls.hasMoreElements()) {

			String sql = (String) ddlsqls.nextElement();

			Object[] sqlcommand = { sql };
			try {
				_log.put("SQLFileExec", "KAPM06045-I", sqlcommand);
				_accesser.execUpdate(sql);
				
				_accesser.commit();
				
			} catch (SQLException e) {
				int errorcode = e.getErrorCode();
				Object[] tkn = { sql, Integer.toString(errorcode) };
				
				// These error codes are logged as warnings and the statement is skipped.
				switch (errorcode) {
				case -665:
				case -612:
				case -601:
					_log.put("SQLFileExec", "    ", "KAPM06042-W", tkn);
					break;
				default:
					_log.putException("SQLFileExec", "KAPM06048-E", tkn);
					throw new HcmdsExecException(e.getMessage());
				}
			}

		}
		
		while (execsqls.hasMoreElements()) {
			
			String sql = (String) execsqls.nextElement();

			Object[] sqlcommand = { sql };
			try {
				_log.put("SQLFileExec", "KAPM06045-I", sqlcommand);
				_accesser.execUpdate(sql);
			} catch (SQLException e) {
				// Rollback undoes only the non-DDL statements run so far; DDL already committed
				// above stays applied.
				try {
					_accesser.rollback();
				} catch (SQLException ex) {
					_log.putException("SQLFileExec","KAPM06043-E");
				}
				throw new HcmdsExecException(e.getMessage());
			}
		}
		try{
			hcmdsExecVersion errv = new hcmdsExecVersion(_accesser);
			errv.setVersion(_dbVersion);

		} catch(HcmdsExecException e) {
			try {
				_accesser.rollback();
			} catch (SQLException ex) {
				_log.putException("SQLFileExec","KAPM06043-E");
			}
			_log.putException("SQLFileExec","KAPM06023-E");	
			throw e;
		}
		// One commit covers the non-DDL statements and the new version, so the version changes
		// only if all of them succeed.
		try {
			_accesser.commit();
			
		} catch (SQLException e) {
			throw new HcmdsExecException(e.getMessage());
		}

		Object[] back = { _dbVersion };
		_log.put("SQLFileExec", "KAPM06047-I", back);
	}

}
