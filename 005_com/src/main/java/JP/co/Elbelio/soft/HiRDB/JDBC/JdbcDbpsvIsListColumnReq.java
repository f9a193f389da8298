/*
 * Builds the request data for listing columns. The constructor turns the owner, table and column
 * names into bytes with the given converter and leaves a byte field null when its name is null or
 * empty. It zero-fills the reserved areas, sets the three escape codes and the sort option to 0,
 * and sets the column name option to 1. It never reads the catalog argument.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
   LIST COLUMN REQクラス(サーバ転送用)
*/
class JdbcDbpsvIsListColumnReq implements JdbcDbpsvIsDataListInterface {
    // static領域
    protected static final int LIST_COLUMN_REQ_LIST_SIZE = 32;

    protected short m_OwnerOffset;        // OwnerID Offset
    protected short m_OwnerLength;        // OwnerID Length
    protected short m_TableOffset;        // ObjID Offset
    protected short m_TableLength;        // ObjID Length
    protected short m_ColumnNameOffset;   // ColumnID Offset
    protected short m_ColumnNameLength;   // ColumnID Length
    protected byte m_OwnerEscapeCode;     // オーナーESCAPEコード
    protected byte m_TableEscapeCode;     // オブジェクトESCAPEコード
    protected byte m_ColumnEscapeCode;    // カラムESCAPEコード
    protected byte m_SortOption;          // ソートプションフラグ
    protected byte m_ColumnNameOption;    // カラム情報指定オプションフラグ
    /**
     * 6 two-byte fields × 2 + 5 one-byte codes and options + 3 + 12 reserved bytes = 32, which
     * equals LIST_COLUMN_REQ_LIST_SIZE.
     */
    protected byte[] m_Save1;             //(3)
    protected byte[] m_Save2;             //(12)
    
    protected byte[] m_Owner;      // 入力のオーナーID
    protected byte[] m_Table;      // 入力のオブジェクトID
    protected byte[] m_ColumnName; // 入力のカラムID


    /**
       LIST COLUMN REQコンストラクタ(先頭の引数は未使用)
    */
    JdbcDbpsvIsListColumnReq(String Catalog,String Owner,String Table,String Column,
			     JdbcDbpsvStringConverter oConverter)
	throws SQLException{
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnReq.JdbcDbpsvIsListColumnReq]";
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}
	
	// 予備領域
	m_Save1=new byte[3];
	m_Save1[0]=0;m_Save1[1]=0;m_Save1[2]=0;

	// This reserved area is 12 bytes against 16 in the column privileges request; with the four
	// extra single-byte fields the total here is still 32.
	m_Save2=new byte[12];
        for(int ii=0; ii < 12; ++ii){
	  m_Save2[ii] =0;
        }

	// A null or empty name gives a null byte field rather than an empty array.
	if ((Owner != null) && (Owner.length()>0)){
	  m_Owner = oConverter.StringToBytes(Owner);
	}else{
	  m_Owner = null;
	}

	if ((Table != null) && (Table.length()>0)){
	  m_Table = oConverter.StringToBytes(Table);
	}else{
	  m_Table = null;
	}

	if ((Column != null) && (Column.length()>0)){
	  m_ColumnName = oConverter.StringToBytes(Column);
	}else{
	  m_ColumnName = null;
	}

	m_OwnerEscapeCode = 0;
        m_TableEscapeCode = 0;
        m_ColumnEscapeCode = 0;
        m_SortOption = 0;
        // The column name option is the only one set to a nonzero value (1); the escape codes and
        // the sort option all stay 0.
        m_ColumnNameOption = 1;
	
    }
    

}
