package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import java.util.HashMap;

/**
 * Converts IB data types and table names into HDB ones.<BR>
 */
public class HcmdsIBtoHiRDB {
	
	protected static HashMap _columnTable   = new HashMap();
	protected static HashMap _dataTypeTable = new HashMap();
	
	static boolean _isColumnTableInit = false;
	static boolean _isDataTypeTableInit = false;
	
	// IB data type
	final static String IB_VARCHAR  = "String";
	final static String IB_INTEGER  = "Integer";
	final static String IB_LONG     = "Long";
	// HDB data type
	final static String HDB_VARCHAR = "MVARCHAR";
	final static String HDB_NUMERIC = "NUMERIC";
	// table names / Internal Components Limit Value
	final static int    MAX_TABLE_NAME = 30;

	/**
	 * @param dataType IB data type
	 * @param length column length
	 * @return -changed data type
	 */
	public static String changeDataType(String dataType, String length){
		String dataTypeValue = null;
		// The table is filled lazily on the first call; this flag is not synchronized.
		if(!_isDataTypeTableInit){
			initDataTypeTable();
		}
		if(_dataTypeTable.containsKey(dataType)){
			if(dataType.equals(IB_VARCHAR)){
				// For example, ("String","64") gives "MVARCHAR(64) NO SPLIT" and ("Long","19")
				// gives "NUMERIC(19,0)". An unknown type returns null.
				dataTypeValue = new StringBuffer().append(HDB_VARCHAR).append("(").append(length).append(") NO SPLIT").toString();
			}else if(dataType.equals(IB_INTEGER)){
				dataTypeValue = new StringBuffer().append(HDB_NUMERIC).append("(").append(length).append(",0)").toString();
			}else if(dataType.equals(IB_LONG)){
				dataTypeValue = new StringBuffer().append(HDB_NUMERIC).append("(").append(length).append(",0)").toString();
			}
		}
		
		return dataTypeValue;
	}
	
	/**
	 * Initializes the IB to HDB data type table.<BR>
	 * 
	 */
	protected static void initDataTypeTable(){
		_dataTypeTable.put(IB_VARCHAR , HDB_VARCHAR);
		_dataTypeTable.put(IB_LONG , HDB_NUMERIC);
		_dataTypeTable.put(IB_INTEGER , HDB_NUMERIC);

		_isDataTypeTableInit = true;
	}
	
	
	/**
	 * @param table
	 * @return -changed table name
	 */
	public static String changeTableName(String table){
		String tableName = null;
		// Names longer than 30 characters are truncated, e.g. a 35-character name keeps its first
		// 30. A null table throws NullPointerException.
		if(table.length() > MAX_TABLE_NAME){
			tableName = table.substring(0,MAX_TABLE_NAME);
		}else{
			tableName = table;
		}
		
		return tableName;
	}

}
