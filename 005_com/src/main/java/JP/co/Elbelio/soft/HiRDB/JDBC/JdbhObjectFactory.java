/*
 * Rebuilds a data source object from a JNDI Reference. The reference's class name selects one of
 * three data source classes, and each address found in the reference is passed, as a string, to
 * the matching setter. The XA data source first receives its own four settings, then all three
 * kinds receive the common settings in one shared block. An absent address leaves that setting at
 * the object's default, and an unknown class name yields null.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

//=======================================================================
public class JdbhObjectFactory implements ObjectFactory
//=======================================================================
{
	// ----------------------------------------------------------
	// クラス・インスタンス変数定義
	// ----------------------------------------------------------
	protected static final String DATA_SOURCE
	     = "JP.co.Elbelio.soft.HiRDB.JDBC.JdbhDataSource";
	protected static final String CONNECTION_POOL_DATA_SOURCE
	     = "JP.co.Elbelio.soft.HiRDB.JDBC.JdbhConnectionPoolDataSource";
	protected static final String XA_DATA_SOURCE
	     = "JP.co.Elbelio.soft.HiRDB.JDBC.JdbhXADataSource";

	// ----------------------------------------------------------
	// ObjectFactory interface クラスメソッド
	// ----------------------------------------------------------
		//*******************************
	public Object getObjectInstance(Object obj,Name name,
							 Context nameCtx,Hashtable environment)
							 throws Exception
		//*******************************
    {
		// ----------------------------------------------------------
		// [1]変数定義
		// ----------------------------------------------------------
		Reference ref = (Reference)obj;
		// obj is cast to Reference without a check, so any other object causes a
		// ClassCastException. The class name must equal one of the constants exactly; otherwise
		// parents stays null and null is returned, the ObjectFactory way of declining a reference.
		String thisClassName = ref.getClassName();
		RefAddr addr;
		JdbhConnectionProperty parents=null;

		// ----------------------------------------------------------
		// [2]クラスを決定
		// ----------------------------------------------------------
		if (thisClassName.equals(DATA_SOURCE)) {
			parents = new JdbhDataSource();
		} else if (thisClassName.equals(CONNECTION_POOL_DATA_SOURCE)) {
			parents = new JdbhConnectionPoolDataSource();
		} else if (thisClassName.equals(XA_DATA_SOURCE)) {
			// The XA-only settings are applied to the concrete object before it is assigned to
			// parents, because parents is typed as JdbhConnectionProperty.
			JdbhXADataSource xas = new JdbhXADataSource();
			addr = ref.get("XAOpenString");
			if (addr != null) {
				xas.setXAOpenString((String)addr.getContent());
			}
			addr = ref.get("XACloseString");
			if (addr != null) {
				xas.setXACloseString((String)addr.getContent());
			}
			// RMID must be a decimal integer string; otherwise Integer.parseInt throws
			// NumberFormatException, which leaves the method through its throws Exception clause.
			addr = ref.get("RMID");
			if (addr != null) {
				xas.setRMID(Integer.parseInt((String)addr.getContent()));
			}
			// new Boolean(String) gives true only for "true" in any letter case, so "TRUE" gives
			// true while "yes" or "1" give false.
			addr = ref.get("XAThreadMode");
			if (addr != null) {
				String value = (String)addr.getContent();
				xas.setXAThreadMode(new Boolean(value));
			}
			parents = xas;
		}

		// ----------------------------------------------------------
		// [3]値を設定
		// ----------------------------------------------------------
		if (parents != null) {
			
			String value = null;

			// Each common setting follows one pattern: look up the address by name, cast its
			// content to String and convert it as the setter needs. Numeric settings go through
			// Integer.parseInt, so "30" becomes 30, while non-numeric text aborts the whole lookup
			// with NumberFormatException.
			addr = ref.get("loginTimeout");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setLoginTimeout(Integer.parseInt(value));
			}
			addr = ref.get("serverName");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setServerName(value);
			}
			addr = ref.get("portNumber");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setPortNumber(Integer.parseInt(value));
			}
			addr = ref.get("description");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setDescription(value);
			}
			addr = ref.get("DBHostName");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setDBHostName(value);
			}
			addr = ref.get("LibInf");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setLibInf(value);
			}
			// Flag settings like this one use new Boolean, so any text other than a
			// case-insensitive "true" turns the flag off instead of failing.
			addr = ref.get("JDBC_IF_TRC");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setJDBC_IF_TRC(new Boolean(value));
			}
			addr = ref.get("SV_EVENT_TRC");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setSV_EVENT_TRC(new Boolean(value));
			}
			addr = ref.get("TRC_NO");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setTRC_NO(Integer.parseInt(value));
			}
			addr = ref.get("uapName");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setUapName(value);
			}
			// User and password are read from the reference as plain address contents, like every
			// other setting.
			addr = ref.get("user");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setUser(value);
			}
			addr = ref.get("password");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setPassword(value);
			}
			addr = ref.get("RasTrace");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setRasTrace(value);
			}
			addr = ref.get("EncodLang");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setEncodLang(value);
			}
			addr = ref.get("COMMIT_BEHAVIOR");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setCommit_Behavior(value);
			}
			addr = ref.get("BLOCK_UPDATE");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setBlockUpdate(new Boolean(value));
			}
			addr = ref.get("NOT_OVERFLOW_CHECK");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setNotOverFlowCheck(new Boolean(value));
			}
			addr = ref.get("PDDIR");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setPDDIR(value);
			}
			addr = ref.get("HiRDB_for_Java_SQL_IN_NUM");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setSQLInNum(Integer.parseInt(value));
			}
			addr = ref.get("HiRDB_for_Java_SQL_OUT_NUM");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setSQLOutNum(Integer.parseInt(value));
			}
			addr = ref.get("HiRDB_for_Java_SQLWARNING_LEVEL");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setSQLWarningLevel(value);
			}
			addr = ref.get("HiRDB_for_Java_CLEAR_ENV");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setClear_Env(new Boolean(value));
			}
			addr = ref.get("LONGVARBINARY_ACCESS");
			if (addr != null) {
				value = (String)addr.getContent();
				parents.setLONGVARBINARY_Access(value);
			}
		}
		
		// Returns the configured object, or null when the class name matched none of the three
		// constants.
		return parents;
	}

//==================================================
}
//==================================================
