/*
 * Base class with repository helpers. getCIMClient builds a new CIMClient from the internal HSSO
 * context, and the caller must close it. The static get/set helpers read or write single CIM
 * property values. The getters return null when any link in the property chain is missing, and the
 * setters write a default in place of null.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMUnavailableDatabaseException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

public class HSRepositoryUtil {
	
	private static final String  cName   = "HSRepositoryUtil";
	
	/**
	 * HSSOContext(内部用)
	 */
	private static HSSOContext context = null;
	
	/**
	 * CIMClientを取得する
	 * @return CIMClient
	 * @throws HSSOServletException 
	 */
	public CIMClient getCIMClient()
		throws HSSOServletException
	{
		
		// No client is cached; each call builds a new one. Callers such as HSRepository0500 close
		// it in a finally block.
		HssoLogger.out.putBegin(cName, "getCIMClient", "KAPM01021-I");
		
		CIMClient client = null;
		
		try {
			// 内部用 Context を使用して CIMClient を生成する
			HSSOContext internal = HbaseAuthenticationModule.getInternalHSSOContxt();
			client = new CIMClient( internal );
			
		} catch (CIMUnavailableDatabaseException e) {
			// The database-unavailable case must be caught before the general Exception handler,
			// so it keeps its own code "707".
			HssoLogger.out.putException(cName, "getCIMClient",
									"KAPM01167-E", e);
			throw new HSSOServletException( "707",
						 HssoLogger.out.get("KAPM01167-E"), e );
			
		} catch ( Exception e ) {				
			// Any other creation failure is reported as code "600", with the cause attached.
			HssoLogger.out.putException(cName, "getCIMClient", "KAPM01025-E", e);
			//CIMClientを取得出来ない場合、運用的な問題のためここで終了する
			throw new HSSOServletException( "600", 
						HssoLogger.out.get("KAPM01025-E"), e );
		}
		
		HssoLogger.out.putEnd(cName, "getCIMClient", "KAPM01022-I");
		
		return client;
	}
	
	/**
	 * インスタンスからプロパティを取得するヘルパーメソッド
	 * 
	 * @param  instance CIMインスタンス
	 * @param  propertyName プロパティの名前
	 * @return プロパティの値(String)
	 */
	public static String getProperty (CIMInstance instance, String propertyName) {
		// A missing property or a null value makes the chained call throw NullPointerException,
		// which is swallowed so the result stays null. A non-String value still throws
		// ClassCastException.
		String value = null;
		
		try {
			value = (String)(instance.getProperty(propertyName).getValue().getValue());
		} catch (java.lang.NullPointerException e) {
			
		}
		return value;
	}
	
	/**
	 * インスタンスからプロパティを取得するヘルパーメソッド
	 * 
	 * @param  instance CIMインスタンス
	 * @param  propertyName プロパティの名前
	 * @return プロパティの値(Integer)
	 */
	public static Integer getIntegerProperty (CIMInstance instance, String propertyName)
		throws java.lang.ClassCastException 
	{
		Integer value = null;
		try {
			// Same null handling as getProperty. A value that is not an Integer raises
			// ClassCastException to the caller, as the throws clause declares.
			value = (Integer)(instance.getProperty(propertyName).getValue().getValue());
		} catch (java.lang.NullPointerException e) {
			
		}
		return value;
	}
	
	/**
	 * インスタンスにプロパティを設定するヘルパーメソッド
	 * 
	 * @param  instance CIMインスタンス
	 * @param  propertyName プロパティの名前
	 * @param  propertyValue String
	 */
	public static void setProperty
		(CIMInstance instance, String propertyName, String propertyValue) throws CIMException {
		
		// A null value is stored as an empty string, so setProperty(inst, "Name", (String) null)
		// writes "".
		if (propertyValue != null) {
			instance.setProperty(propertyName, new CIMValue(propertyValue));
		} else {
			// nullの場合は、ブランクをセットする
			instance.setProperty(propertyName, new CIMValue(""));
		}
	}
	
	/**
	 * インスタンスにプロパティを設定するヘルパーメソッド
	 * 
	 * @param  instance CIMインスタンス
	 * @param  propertyName プロパティの名前
	 * @param  propertyValue Integer
	 */
	public static void setProperty
		(CIMInstance instance, String propertyName, Integer propertyValue) throws CIMException {
		
		// A null Integer is stored as 0, never as a missing value.
		if (propertyValue != null) {
			instance.setProperty(propertyName, new CIMValue(propertyValue));
		} else {
			// nullの場合は、0をセットする
			instance.setProperty(propertyName, new CIMValue(new Integer(0)));
		}
	}
}
