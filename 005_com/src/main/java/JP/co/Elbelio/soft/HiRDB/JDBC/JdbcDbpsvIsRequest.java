/*
 * Holds the fixed part of a request message's user data as plain protected fields, together with a
 * reference to the request-specific data list and optional distributed-node bytes. The constructor
 * gives every field a starting value. The four setters then overwrite the cursor ID, data list,
 * node bytes and area size, in any order. Package code reads the fields directly, since no getters
 * exist.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * JdbcDbpsvIsRequestクラス
 * リクエストメッセージのユーザデータ部
 */
class JdbcDbpsvIsRequest {
	
    /** リクエスト固定情報長 */
    protected static final int REQUEST_LIST_SIZE = 28;
	
    protected int  m_PutAreaSize;	/// データ格納領域長
    protected int  m_BlockCount;	/// 要求ブロック数
    protected short m_DataOffset;	/// データの先頭位置
    protected byte  m_ErrorOption;	/// エラーオプション
    protected byte  m_DataGetOption;	/// データ取得オプション
    protected short m_CursorID;		/// カーソルID
    protected byte  m_Save1[];		/// システム領域
    protected int  m_InternetAddress;	/// FES側のインターネットアドレス
    protected int  m_DistibutiveNodeOffset;	/// 分散ノードへのオフセット
    protected short m_DistibutiveNodeLength;	/// 前後処理要求電文中の分散ノード情報長
    protected byte  m_Save2[];		/// システム領域
    protected JdbcDbpsvIsDataListInterface  m_DataList;	/// JdbcDbpsvIsDataListインタフェースオブジェクト
    protected byte  m_DistibutiveNode[];	/// 前後処理要求電文中の分散ノード情報				

    /**
     ** JdbcDbpsvIsRequestクラスコンストラクタ
     **/
    JdbcDbpsvIsRequest()  throws SQLException{

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsRequest.JdbcDbpsvIsRequest]");  }
	
		// Starting values are an area size of 65535, no blocks, error option 3 and cursor 1, while
		// the data and node offsets start at -1 and the node length at 0 because no data list or
		// node bytes are attached yet.
		m_PutAreaSize	    = 65535;
		m_BlockCount	    = 0;
		m_DataOffset	    = -1;
		m_ErrorOption	    = 3;
		m_DataGetOption	    = 0;
		m_CursorID	    = 1;
		m_Save1 = new byte[2];
		// This chained assignment zeroes both reserved bytes; a new Java byte array is already all
		// zero, so the step only makes that value explicit, and the same holds for m_Save2 below.
		m_Save1[0] =
		m_Save1[1] = (byte)0;
	    	m_InternetAddress          = 0;
	    	m_DistibutiveNodeOffset    = -1;
	    	m_DistibutiveNodeLength    = 0;
		m_Save2 = new byte[2];
		m_Save2[0] =
		m_Save2[1] = (byte)0;
		m_DistibutiveNode          = null;
		m_DataList	    = null;
    }

    /**
     ** カーソルIDの設定を行う
     ** @param cursorID カーソルID
     **/
    protected void setCursorID(short cursorID) throws SQLException{

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsRequest.setCursorID]");  }
	
		m_CursorID = cursorID;
    }

    /**
     ** DataListの設定を行う
     ** @param dataList JdbcDbpsvIsDataListインタフェースオブジェクト
     **/
    protected void setDataList(JdbcDbpsvIsDataListInterface  dataList) throws SQLException{

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsRequest.setDataList]");  }
	
		m_DataList = dataList;
    }

    /**
     ** 分散ノードの設定を行う
     ** @param distibutiveNode 分散ノード情報
     **/
    protected void setDistibutiveNode(byte distibutiveNode[]) throws SQLException{

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsRequest.setDistibutiveNode]");  }
	
		// Stores the caller's array reference without copying, so later changes to that array show
		// through, and m_DistibutiveNodeLength is left at whatever it held before.
		m_DistibutiveNode = distibutiveNode;
    }

    /**
     ** データ格納領域長の設定を行う
     ** @param putAreaSize	データ格納領域長 
     **/
    protected void setPutAreaSize(int putAreaSize) throws SQLException{

		if (JdbcDbpsvRas.m_MethodTrace) {  JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsRequest.setPutAreaSize]");  }
	
		// There is no range check, so any int, including a value above the 65535 default or a
		// negative one, is kept as given.
		m_PutAreaSize = putAreaSize;
    }

} // JdbcDbpsvIsRequest class
