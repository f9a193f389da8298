package com.elbelio.truenorth.HiCommand.Base.Hcmdsauthmove;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Exports the AccountUser instances in the repository into the TNB_AccountUser table.
 *
 */
public class AccountUser0510ExportUtil {
	//Class name
	private static final String className = "AccountUser0510ExportUtil";
	//Log
	private AuthmoveLog _authmLog = null;
	/**
	 * 80 matches the limit stated in message MP5837_W.
	 */
	private final int DESCRIPTION_CUTNUM = 80;
	private final int FULLNAME_CUTNUM = 80;
	
    //Repository client
	private CIMClient _client = null;
	//DBAccassor
	private HDBAccesser _accesser = null;
	
	//AccountUser attribute
	private final String ATT_HCMDSID = "hcmdsID";
	private final String ATT_CCNAME = "CreationClassName";
	private final String ATT_NAME = "Name";
	private final String ATT_SYSCCNAME = "SystemCreationClassName";
	private final String ATT_SYSNAME = "SystemName";
	private final String ATT_USERID = "UserID";
	private final String ATT_CAPTION = "Caption";
	private final String ATT_DESCRIPTION = "Description";
	private final String ATT_INSTDATE = "InstallDate";
	private final String ATT_STATUS = "Status";
	private final String ATT_FULLNAME = "FullName";
	private final String ATT_PASSWD = "Password";
	private final String ATT_NUMBER = "Number";
	private final String ATT_EMAIL = "Email";
	private final String ATT_LOCK_STATUS = "LockStatus";
	private final String ATT_LOGIN_FAIL_CNT = "LoginFailedCount";
	
	/**
	 * Column names are double-quoted so they are passed to the database exactly as written here.
	 */
	private final String COLUMN_SQL_PART = 
		"\""+ATT_HCMDSID+"\"," +
		"\""+ATT_CCNAME+"\"," +
		"\""+ATT_NAME+"\"," +
		"\""+ATT_SYSCCNAME+"\"," +
		"\""+ATT_SYSNAME+"\"," +
		"\""+ATT_USERID+"\"," +
		"\""+ATT_CAPTION+"\"," +
		"\""+ATT_DESCRIPTION+"\"," +
		"\""+ATT_INSTDATE+"\"," +
		"\""+ATT_STATUS+"\"," +
		"\""+ATT_FULLNAME+"\"," +
		"\""+ATT_PASSWD+"\"," +
		"\""+"Number"+"\"," +
		"\""+ATT_EMAIL+"\"," +
		"\""+ATT_LOCK_STATUS+"\"," +
		"\""+ATT_LOGIN_FAIL_CNT+"\"";
	
	
	//Constracter
	public AccountUser0510ExportUtil(CIMClient client, HDBAccesser accesser) {
		this._authmLog = new AuthmoveLog(className);
		this._client = client;
		this._accesser = accesser;
	}
	
	/**
	 * Method:exec 
	 * 	Method to execute extraction of AccountUser class
	 * in the Repository, and inserting to the TNB_AccountUser table.
	 * 
	 *
	 */
	public void exec() throws CIMException, AuthmoveRepositoryException {
		String mName = "exec";
		this._authmLog.putStart(mName, AuthmoveMessages.MP5800_I);
		
		String sql = null;
		String logSql = null;
		
		try {
			
			//Set the psysical name to the CIMObjectPath
			CIMObjectPath co_comp = new CIMObjectPath(Hcmdsauthmove.TABLE_NAME_LIST[0]);
			
			//Get the instance from repository
			Enumeration enum_comp = this._client.enumerateInstances(co_comp, false, false, false, false, null);
			
			CIMInstance tmpInstance = null;
			
			while(enum_comp.hasMoreElements()) {
				tmpInstance = (CIMInstance)enum_comp.nextElement();

				//Cut the descripsion and full name to 80 characters 
				setPropertyForDescription(tmpInstance, ATT_DESCRIPTION, tmpInstance.getProperty(ATT_DESCRIPTION).getValue().getValue());
				setPropertyForFullName(tmpInstance, ATT_FULLNAME, tmpInstance.getProperty(ATT_FULLNAME).getValue().getValue());
				
				//Make the insert sql
				StringBuffer sbSql = new StringBuffer(1024);
				// Values are appended in exactly the order of COLUMN_SQL_PART; adding, removing or
				// reordering a column means changing both places together.
				sbSql = setObjValueSQL(sbSql, tmpInstance.getObjectPath().getObjectName(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_CCNAME).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_NAME).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_SYSCCNAME).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_SYSNAME).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_USERID).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_CAPTION).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_DESCRIPTION).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_INSTDATE).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_STATUS).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_FULLNAME).getValue().getValue(), true);
				//Remember where the password value lies so it can be masked in the log
				int passwdStart = sbSql.length();
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_PASSWD).getValue().getValue(), true);
				// This points at the comma after the password value. For "…,'abc'," it marks the
				// ',' that follows 'abc', so the comma is kept in the logged text.
				int passwdEnd = sbSql.length() - 1;
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_NUMBER).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_EMAIL).getValue().getValue(), true);
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_LOCK_STATUS).getValue().getValue(), true);
				// The last value takes no trailing comma, so the VALUES list closes cleanly.
				sbSql = setObjValueSQL(sbSql, tmpInstance.getProperty(ATT_LOGIN_FAIL_CNT).getValue().getValue(), false);
				sql = (new StringBuffer(1024))
						.append("INSERT INTO \"").append("TNB_AccountUser").append("\"(")
						.append(COLUMN_SQL_PART)
						.append(") VALUES(")
						.append(sbSql.toString())
						.append(")").toString();

				//Mask the password value in the SQL written to the log
				int valuesOffset = sql.length() - sbSql.length() - 1;
				// Only the logged copy is masked; the executed sql still carries the real
				// password. A null password is also logged as '****'.
				logSql = sql.substring(0, valuesOffset + passwdStart) + "'****'" + sql.substring(valuesOffset + passwdEnd);

				String[] msgValues0 = {logSql};
				this._authmLog.put(mName, AuthmoveMessages.MP5839_I, msgValues0);
				
				// Each row is committed on its own, so rows inserted before a failing row stay in
				// the table.
				this._accesser.execUpdate(sql);
				this._accesser.commit();
				
			}
			
		} catch(SQLException se) {
			
			int errorCode = se.getErrorCode();
			// logSql holds the masked SQL of the row that failed, or null if the failure came
			// before any SQL was built.
			String[] msgValues1 = {logSql, Integer.toString(errorCode)};
			this._authmLog.putException(mName, AuthmoveMessages.MP5838_E, msgValues1, se);
			String strMessage = this._authmLog.getMessageWithID(AuthmoveMessages.MP5838_E, msgValues1);
			throw new AuthmoveRepositoryException(strMessage);
		
		}finally {
			this._authmLog.putEnd(mName, AuthmoveMessages.MP5801_I);
		}
		
	}
	
	/**
	 * Method to set cuted Description
	 * over 80 charaters
	 * 
	 * @param obj
	 * @param PName
	 * @param PValue
	 * @throws CIMException
	 *
	 */
	private void setPropertyForDescription(CIMInstance obj, String PName, Object PValue) throws CIMException {
		
		// A null value leaves the property as it is.
		if(PValue != null) {
			CIMValue tmpCimval = null;
			// A non-null value is cast to String, so the property must hold a String.
			String strValue = cutValue((String)PValue, DESCRIPTION_CUTNUM);
			tmpCimval = new CIMValue(strValue);
			obj.setProperty(PName, tmpCimval);
		}
	}
	
	/**
	 * Method to set cuted FullName
	 * over 80 charaters
	 * 
	 * @param obj
	 * @param PName
	 * @param PValue
	 * @throws CIMException
	 *
	 */
	private void setPropertyForFullName(CIMInstance obj, String PName, Object PValue) throws CIMException {
		
		if(PValue != null) {
			CIMValue tmpCimval = null;
			String strValue = cutValue((String)PValue, FULLNAME_CUTNUM);
			tmpCimval = new CIMValue(strValue);
			obj.setProperty(PName, tmpCimval);
		}
	}
	
	/**
	 * Method to cut the value
	 * over maxNum charaters
	 * 
	 * @param PValue
	 * @param maxNum
	 * @return
	 *
	 */
	private String cutValue(String PValue, int maxNum) {
		String valueAfterCut = PValue;
		// Values of maxNum characters or fewer are returned unchanged.
		if(PValue.length() > maxNum) {
			// The warning logs the full value before it is cut.
			String[] msgValue = {PValue};
			this._authmLog.put("cutValue", AuthmoveMessages.MP5837_W, msgValue);
			valueAfterCut = PValue.substring(0, maxNum);
		}
		
		return valueAfterCut;
	}

	/**
	 * set Object( obj ) to SQL sentence
	 * null is appended as null, an Integer as is, other values in single quotes.
	 * A comma is appended if isComma is true.
	 *
	 * @param sbSQL 
	 * @param obj
	 * @param isComma
	 * @return StringBuffer
	 */
	private StringBuffer setObjValueSQL(StringBuffer sbSQL, Object obj, boolean isComma) {
		
		if(obj == null) {
			sbSQL.append("null");
		} else if(obj instanceof Integer) {
			// Integers are written without quotes, as numeric literals.
			sbSQL.append(encodeValue(obj.toString()));
		} else {
			// All other types go in as quoted string literals, using their toString form.
			sbSQL.append("'").append(encodeValue(obj.toString())).append("'");
		}
		if(isComma) {
			sbSQL.append(",");
		}
		
		return sbSQL;
	}
	
	/**
	 * Character string for SQL to register in the DB, changes code
	 *
	 * @param input Character string which should be changed
	 * @return String The converted character string to input parameter
	 */
	private String encodeValue(String input) {
		// Null and empty strings are returned unchanged.
		if (input != null && !input.equals("")) {
			StringBuffer buf = new StringBuffer(1024);
			char[] chars = input.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Each single quote is doubled so it stays inside the literal; O'Neil becomes
				// O''Neil.
				if (chars[i] == '\'')
					buf.append("''");
				else
					buf.append(chars[i]);
			}
			return buf.toString();
		} else
			return input;

	}
	
	
}
