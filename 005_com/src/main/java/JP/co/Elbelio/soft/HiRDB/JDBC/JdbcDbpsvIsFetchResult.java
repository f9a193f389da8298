/*
 * Wraps one fetched result so callers can read cells by 1-based row and column. The constructor
 * gets a wide-fetch result object from the DBMS access object and decodes its cells at once.
 * getCellData and getCellIndData turn the position into 0-based indexes and pass it to that
 * object. They return null when there is no fetch object or the position is out of range.
 * getDataLength and getDataOffset instead index their own tables directly.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
   FetchResultクラス(サーバ転送用)
*/
class JdbcDbpsvIsFetchResult implements JdbcDbpsvIsDataListInterface {
    protected int    m_RowCount;
    protected int    m_ColumnCount;
    protected int[][]    m_DataLength;
    protected int[][]    m_DataOffset;
    protected byte[]    m_DataBuffer;

    /**
     * References to neighbouring instances of this same type; nothing in this class assigns or
     * reads them.
     */
    protected JdbcDbpsvIsFetchResult    m_Next;
    protected JdbcDbpsvIsFetchResult    m_Back;

    // 当クラスの変数 jdbWideFetch_Result
    protected jdbWideFetch_Result	m_Fetch;
    
    
    // JdbcDbpsvIsFetchResultは、FETCHのレスポンスデータ格納用クラスです。
    // 	IS層の動作		
    //	1.オブジェクト生成 
    //	2.デコード(wide_fetchのインスタンス取得)。使う場合は必ずデコードを行うこと。
    // JdbcDbpsvIsFetchResult(JdbhDBMSAccess,int,int)
    //  引数
    //    JdbhDBMSAccess	-JdbhDBMSAccessオブジェクト 
    //    int			-FetchOffset
    //    int			-FetchLength
    // 戻り値
    //    (なし)
    // 例外
    //    (なし)
    
    JdbcDbpsvIsFetchResult(JdbhDBMSAccess dbpsv,int FetchOffset, int FetchDataLen) throws SQLException {
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.JdbcDbpsvIsFetchResult(2)]";

	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.JdbcDbpsvIsFetchResult(2)]");
	}
	
	m_RowCount = FetchOffset;
	m_ColumnCount = FetchDataLen;
	
	// Both tables start null, and getDataLength and getDataOffset index them with no null check,
	// so the tables must be filled before either getter is used.
	m_DataLength = null;
	m_DataOffset = null;

	// FETCHデータを参照する際に使用
	m_Fetch = dbpsv.getWideFetchResultObj();
	// Decoding happens once in the constructor, so every later call to getCellData or
	// getCellIndData reads cells that are already decoded.
	m_Fetch.decodeCell();

    }

    //------------------------------------------------------
    //	JdbcDbpsvIsFetchResult
    //	データを取得
    //	データが無い場合、null
    //------------------------------------------------------
    protected byte[] getCellData(int row, int col) throws SQLException {
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.getCellData]";
	byte[] retb = null;
	
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.getCellData]");
	}
	if (m_Fetch != null) {
	    try {
		// Callers pass 1-based positions; subtracting 1 maps, for example, row 1 and column 3 to
		// index (0, 2).
		jdbCellData_Inf Inf = m_Fetch.getCellData(row - 1, col - 1);
		// ステータス 5:null を返却, 9:長さ0のデータを返却
		switch (Inf.getCellDataStatus()) {
		case 5:
		    break;
		case 9:
		    retb = new byte[0];
		    break;
		// Any status other than the two handled above returns the raw cell bytes from the cell
		// info object.
		default:
		    retb = Inf.getCellData();
		    break;
		}
	    }
	    catch (IndexOutOfBoundsException ex) {
	    }
	}
	// The empty catch swallows an out-of-range index, so a bad position returns null, the same as
	// a NULL cell or a missing fetch object.
	return retb;
    }

    protected byte[] getCellIndData(int row, int col) throws SQLException {
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.getCellIndData]";
	byte[] retb = null;
	
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.getCellIndData]");
	}
	if (m_Fetch != null) {
	    try {
		// Returns the indicator bytes as they are, without the status check done in getCellData;
		// it uses the same 1-based to 0-based mapping and also returns null on a bad index.
		retb = m_Fetch.getCellData(row - 1, col - 1).getCellInd();
	    }
	    catch (IndexOutOfBoundsException ex) {
	    }
	}
	return retb;
    }


    //------------------------------------------------------
    //	JdbcDbpsvIsFetchResult
    //	row(1~),col(1~)のデータ長を取得
    //------------------------------------------------------
    protected int getDataLength(int row,int col)throws SQLException {
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.getDataLength]";

	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.getDataLength]");
	}
	// There is no range check here: row or col 0 gives index -1 and throws
	// ArrayIndexOutOfBoundsException, whereas the cell getters return null.
	return(m_DataLength[row-1][col-1]);
    }

    //------------------------------------------------------
    //	JdbcDbpsvIsFetchResult
    //	row(1~),col(1~)のデータOFFSETを取得
    //------------------------------------------------------
    protected int getDataOffset(int row,int col)throws SQLException {
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.getDataOffset]";
	
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.getDataOffset]");
	}
	
	return(m_DataOffset[row-1][col-1]);
    }

    //------------------------------------------------------
    //	JdbcDbpsvIsFetchResult
    //	jdbWideFetch_Resultオブジェクトを取得
    //------------------------------------------------------
    protected jdbWideFetch_Result	getFetchObject(){
	final String ThisMethod = "[JdbcDbpsvIsFetchResult.getFetchObject]";
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsFetchResult.getFetchObject]");
	}
	// Hands out the decoded wide-fetch object itself, so the caller works on the same instance
	// that this class reads cells from.
	return m_Fetch;
    }

};
