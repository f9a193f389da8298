/*
 * Reads and writes the ProductVersion value of the TNB_DBVersion table through a DBAccesser
 * supplied by the caller, which DBvup and hcmdsExecUpdate share.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import com.elbelio.truenorth.HiCommand.Base.database.DBAccesser;

import java.sql.ResultSet;
import java.sql.SQLException;

public class hcmdsExecVersion {
	protected DBAccesser _accesser;
	
	private static final String PRODUCT_VERSION = "ProductVersion";

	public hcmdsExecVersion(DBAccesser acsr) {
		_accesser = acsr;
	}

	public void setVersion(String version) throws HcmdsExecException {
		// Single quotes are doubled so the value stays a string literal.
		String escaped = (version == null) ? null : version.replace("'", "''");
		// There is no WHERE clause, so every row of the table gets the new version.
		String sql = "UPDATE \"TNB_DBVersion\" SET \"ProductVersion\"=\'" + escaped + "\'";
		try {
			_accesser.execUpdate(sql);
		} catch (SQLException sqle) {
			throw new HcmdsExecException(sqle.getMessage());
		}
	}

	public String getVersion() throws HcmdsExecException {

		String version =null;
		
		String sql = "SELECT \"" + PRODUCT_VERSION
					 + "\" FROM \"TNB_DBVersion\"";
		
		try {
			_accesser.execQuery(sql);
			ResultSet rest = _accesser.getResultSet();
			int cnt = 0;
			while(rest.next()) {
				version = rest.getString(PRODUCT_VERSION);
				cnt++;
			}
			// A version is returned only when there is exactly one row. An empty table gives null,
			// which DBvup reports as an incorrect version, and two or more rows throw
			// REPEAT_COLUMN.
			if (cnt >= 2) {
				throw new HcmdsExecException(HcmdsExecException.REPEAT_COLUMN);
			}
			_accesser.commit();
		} catch (SQLException sqle) {
			throw new HcmdsExecException(sqle.getMessage());
		}
		return version;
	}
	
	
}
