/*
 * Holds the values of an association response: a fixed server name, plus the server version bytes
 * and an initialize ID from the caller. The constructor leaves the save data, process ID and
 * language ID empty. Each getter optionally writes a method trace and returns the stored field as
 * it is, so any array it returns is the same object held here.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * IS_ASSOCIATE_RSP リストの情報を保持します．<br>
 *
 */
class JdbcDbpsvIsAssociateRsp 
implements JdbcDbpsvIsDataListInterface {

	// デバックトレース出力内容
	/*
	  callmod :	JdbcDbpsvIsAssociateRsp.JdbcDbpsvIsAssociateRsp(2)
	  JdbcDbpsvIsAssociateRsp.getInitializeID
	  JdbcDbpsvIsAssociateRsp.getLangID
	  JdbcDbpsvIsAssociateRsp.getProcessID
	  JdbcDbpsvIsAssociateRsp.getServerName
	  JdbcDbpsvIsAssociateRsp.getServerVersion
	*/

    protected static final int ASSOCIATE_RSP_LIST_SIZE = 40;     
    /**
     * Filled from a fixed driver name by String.getBytes, so its bytes follow the platform default
     * charset.
     */
    protected byte[]    m_ServerName;
    protected byte[]    m_ServerVersion   ;
    protected byte[]    m_Save            ;
    protected int       m_ProcessID       ;
    protected short     m_LangIDOffset    ;
    protected short     m_LangIDLength    ;
    /**
     * Left null by the constructor; m_LangIDOffset and m_LangIDLength are not set there and keep
     * their default of 0.
     */
    protected byte[]    m_LangID          ;
	protected int       m_InitializeID;
		

    /**
     * Only the version and the initialize ID come from the caller, and the version array is stored
     * by reference.
     */
    JdbcDbpsvIsAssociateRsp(final byte[] argServerVersion,int argInitializeID) 
	  throws SQLException
    {
		String myMethodName = "[JdbcDbpsvIsAssociateRsp.JdbcDbpsvIsAssociateRsp(2)]";
		if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
	  }
	  m_InitializeID = argInitializeID;  

      // サーバ名はドライバ名で固定
      m_ServerName = "HiRDB native JDBC Driver".getBytes();

        m_ServerVersion = argServerVersion;

      // Until these fields are reassigned, getProcessID returns 0 and getLangID returns null.
      m_Save = null;
      m_ProcessID = 0;
      m_LangID = null;
    }
	
    /**
     * These getters are final, so subclasses cannot change what they return.
     */
    protected final int getInitializeID() throws SQLException
	{
	  String myMethodName = "[JdbcDbpsvIsAssociateRsp.getInitializeID]";
	  if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
	  }
		return m_InitializeID;
	}

    protected final byte[] getLangID()  throws SQLException
    {
		String myMethodName = "[JdbcDbpsvIsAssociateRsp.getLangID]";
		if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
		}
        //LangID を取得する
        return m_LangID;
    }

    protected final int  getProcessID() throws SQLException
    {
		String myMethodName = "[JdbcDbpsvIsAssociateRsp.getProcessID]";
		if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
		}
        //ProcessID を取得する
        return m_ProcessID;
    }

    protected final byte[] getServerName() throws SQLException
    {
		String myMethodName = "[JdbcDbpsvIsAssociateRsp.getServerName]";
		if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
		}

        //Server Name を取得する
        return m_ServerName;
    }

    /**
     * Returns the same array that was passed to the constructor, so any change the caller makes to
     * it shows here.
     */
    protected final byte[] getServerVersion() throws SQLException
    {
		String myMethodName = "[JdbcDbpsvIsAssociateRsp.getServerVersion]";
		if(JdbcDbpsvRas.m_MethodTrace) {
		  JdbcDbpsvRas.methodTrace(myMethodName);
		}
        //Server Version を取得する
        return m_ServerVersion;
    }

}
