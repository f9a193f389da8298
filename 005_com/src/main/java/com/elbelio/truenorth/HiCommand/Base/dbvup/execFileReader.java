/*
 * Loads an SQL script file and splits it into statements for hcmdsExecUpdate. Table-creating and
 * table-altering statements, plus one fixed account deletion, are put in a separate list from all
 * others. The file is opened in the constructor and read once by getSQLs, and the reader is closed
 * only in finalize.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class execFileReader {
	
	BufferedReader _bfread = null;
	
	private final int _bufferSize = 128 * 1024;
	
	
	private final String CREATE_TABLE_SQL = "CREATE TABLE";
	
	private final String ALTER_TABLE_SQL = "ALTER TABLE";

	private final String DELETE_ACU_SQL = "DELETE FROM \"TNB_AccountUser\" WHERE \"Name\"=\'hadmin\'";

	
	public execFileReader(String readFile) throws HcmdsExecException {
		try {
			FileReader fread = new FileReader(readFile);
			_bfread = new BufferedReader(fread);
		} catch (FileNotFoundException fnfe) {
			throw new HcmdsExecException(fnfe.getMessage());
		}		
	}

	// Returns two enumerations: index 0 holds DDL statements, index 1 the others.
	public ArrayList getSQLs() throws HcmdsExecException{
		
		String []cur = null;
		String line = "";
		ArrayList sqls = new ArrayList();
		
		try {
			
			StringBuffer buffer = new StringBuffer(_bufferSize);

			while (_bfread.ready()) {
				line = _bfread.readLine();
				// Blank lines and lines whose first character is # are dropped; the other lines
				// are joined with no separator between them.
				if ("".length() == line.length())
					continue;
				
				if ('#' == line.charAt(0)) {
					continue;
				}
				
				buffer.append(line);
				continue;
			}
			
			// Statements end at each semicolon; e.g. "CREATE TABLE a (x INT);INSERT INTO a VALUES
			// (1);" yields two pieces, because split drops the empty piece after the last
			// semicolon.
			cur = (buffer.toString()).split(";");
			Vector DDLSqlV = new Vector();
			Vector SqlV = new Vector();
			
			for(int cnt=0; cnt<cur.length; cnt++){
				if(true == isDDLSQL((String)cur[cnt])){
					DDLSqlV.add(cur[cnt]);
				}else{
					SqlV.add(cur[cnt]);
				}
			}
			
			Enumeration Ddle = DDLSqlV.elements();
			Enumeration Sqle = SqlV.elements();
			
			sqls.add(0,Ddle);
			sqls.add(1,Sqle);
			
		} catch (IOException e) {
			throw new HcmdsExecException(e.getMessage());
		}

		return sqls;
	}

	
	protected void finalize() {
		try {
			_bfread.close();
		} catch (IOException ioe) {
		}
	}
        
	private boolean isDDLSQL(String execSQL) {
		
		// Case-sensitive prefix match with no trimming, so " CREATE TABLE" or "create table" goes
		// to the other list.
		if(true == execSQL.startsWith(CREATE_TABLE_SQL) || 
				true == execSQL.startsWith(ALTER_TABLE_SQL) ||
				true == execSQL.startsWith(DELETE_ACU_SQL) ){
			return true;
		}
		
		return false;		
	}
}
