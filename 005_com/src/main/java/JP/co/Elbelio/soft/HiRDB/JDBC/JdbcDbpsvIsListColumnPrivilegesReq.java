/*
 * Builds the request data for listing column privileges. The constructor turns the owner, table
 * and column name strings into bytes through the given converter and zero-fills both reserved
 * areas. It never reads the catalog argument. A name that is null or empty leaves its byte field
 * null, and the sort option is set to 0.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

// JdbcDbpsvIsListColumnPrivilegesReq は、サーバ転送用クラスです。
//  LIST COLUMN PRIVILEGES REQデータの構成クラスです。 

/**
   LIST COLUMN PRIVILEGES REQクラス(サーバ転送用)
*/
class JdbcDbpsvIsListColumnPrivilegesReq implements JdbcDbpsvIsDataListInterface {
    // static領域
    protected static final int LIST_COLUMN_PRIVILEGES_REQ_LIST_SIZE = 32;//0x20

    protected short m_OwnerOffset;        // OwnerID Offset
    protected short m_OwnerLength;        // OwnerID Length
    protected short m_TableOffset;        // ObjID Offset
    protected short m_TableLength;        // ObjID Length
    protected short m_ColumnNameOffset;   // ColumnID Offset
    protected short m_ColumnNameLength;   // ColumnID Length
    protected byte m_SortOption;          // ソートプションフラグ
    
    /**
     * Reserved areas of 3 and 16 bytes; 6 two-byte fields × 2 + 1 sort byte + 3 + 16 = 32, which
     * equals LIST_COLUMN_PRIVILEGES_REQ_LIST_SIZE.
     */
    protected byte[] m_Save1;             //(3)
    protected byte[] m_Save2;             //(16)
    
    protected byte[] m_Owner;      // 入力のオーナーID
    protected byte[] m_Table;      // 入力のオブジェクトID
    protected byte[] m_ColumnName; // 入力のカラムID

    /**
       LIST COLUMN PRIVILEGES REQコンストラクタ(先頭の引数は未使用)
    */
    JdbcDbpsvIsListColumnPrivilegesReq(String Catalog,String Owner,String Table,String Column,
				       JdbcDbpsvStringConverter oConverter)
	throws SQLException{
	final String ThisMethod = "[JdbcDbpsvIsListColumnPrivilegesReq."+
	    "JdbcDbpsvIsListColumnPrivilegesReq]";
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}
	
	// 予備領域
	m_Save1=new byte[3];
	m_Save1[0]=0;m_Save1[1]=0;m_Save1[2]=0;

	m_Save2=new byte[16];
        for(int ii=0; ii < 16; ++ii){
	    m_Save2[ii] =0;
	}

	// Null and "" both map to a null byte field, so an empty name is handled the same as a name
	// that is not given.
	if ((Owner != null) && (Owner.length()>0)) {
	    m_Owner = oConverter.StringToBytes(Owner);
	} else {
	    m_Owner = null;
	}

	if ((Table != null) && (Table.length()>0)) {
	    m_Table = oConverter.StringToBytes(Table);
	} else {
	    m_Table = null;
	}

	if ((Column != null) && (Column.length()>0)) {
	    m_ColumnName = oConverter.StringToBytes(Column);
	} else {
	    m_ColumnName = null;
	}

	m_SortOption = 0;
    }
}
