package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

// JdbcDbpsvIsExecuteCommandRsp は、サーバ転送用クラスです。
//  EXECUTE COMMAND RSPデータの構成クラスです。 

/**
    サーバ転送クラス
*/
class JdbcDbpsvIsExecuteCommandRsp implements JdbcDbpsvIsDataListInterface {
    protected static final int    EXECUTE_COMMAND_RSP_LIST_SIZE = 12;


    protected int    m_PrepareOffset;
    protected int    m_ExecuteOffset;
    protected int   m_FetchOffset;
    protected JdbcDbpsvIsFetchResult    m_FetchResult;

    // JdbcDbpsvIsExecuteCommandRspは、EXECUTE COMMANDのレスポンスデータ格納用クラス
    //	です。
    // JdbcDbpsvIsExecuteCommandRsp(JdbhDBMSAccess)
    //	引数
    //		JdbhDBMSAccess	-JdbhDBMSAccessオブジェクト 
    //	戻り値
    //		(なし)
    //	例外
    //		(なし)

    JdbcDbpsvIsExecuteCommandRsp(JdbhDBMSAccess dbpsv) throws SQLException {

	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsExecuteCommandRsp.JdbcDbpsvIsExecuteCommandRsp(2)]");
	}
	// All three offsets start at -1 so a value of 0 or more can be told apart from one never set.
	m_PrepareOffset = -1;
	m_ExecuteOffset = -1;
	m_FetchOffset = -1;

	m_FetchResult = null;
    }
    // protected/private メソッド
    // getFetchResult(JdbhDBMSAccess,int,int,boolean)
    // 機能
    //	FetchResultデータを生成し、返却します。
    //	FetchResultに何もない場合は、FetchResultへnullを設定します。
    // 引数
    //	JdbhDBMSAccess	-JdbhDBMSAccessオブジェクト 
    //	int				-FetchOffset
    //  int				-FetchLength(全体)
    //  boolean			-IsCmdCursor(true:カーソルオープン, false:逐次)
    // 戻り値
    // 何もない場合:	null
    // 例外
    //  無し
    protected JdbcDbpsvIsFetchResult getFetchResult(JdbhDBMSAccess DbpsvObject,int FetchOffset,int FetchDataLen,boolean IsCmdCursor)throws SQLException {

	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsExecuteCommandRsp.getFetchResult(2)]");
	}

	// A zero or negative offset or length means no fetch data came back; the stored result is then
	// cleared to null rather than left from an earlier call.
	if((FetchOffset <= 0) || (FetchDataLen <= 0)){
	    m_FetchResult = null;
	    }
	else {
	    // The result is kept in m_FetchResult as well as returned, so a later call with no data
	    // replaces it with null.
	    m_FetchResult = new JdbcDbpsvIsFetchResult(DbpsvObject,FetchOffset,FetchDataLen);
	    }
      
        return m_FetchResult;
    }

};
