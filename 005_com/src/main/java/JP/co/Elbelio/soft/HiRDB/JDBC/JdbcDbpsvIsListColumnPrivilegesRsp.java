/*
 * Holds per-entry arrays for a LIST COLUMN PRIVILEGES response. For each entry they give offsets
 * and lengths for the owner, table, column, grantor and grantee strings, along with one-byte
 * privilege and grantable flags, next offsets and array column details. The constructor sets every
 * array to null, so the arrays must be filled before any getter is called. Each getter takes a
 * 1-based position POS, reads element POS-1, and does no bounds or null check of its own.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
   LIST COLUMN PRIVILEGES RSPデータ構成クラス
*/
class JdbcDbpsvIsListColumnPrivilegesRsp implements JdbcDbpsvIsDataListInterface {
    // static領域
    protected static final int LIST_COLUMN_PRIVILEGES_RSP_LIST_SIZE = 36;

    /**
     * Every getter reads its array at the same index POS-1, so element i of each array belongs to
     * the entry that callers ask for as POS = i + 1.
     */
    protected int[] m_OwnerOffset;
    protected int[] m_OwnerLength;
    protected int[] m_TableOffset;
    protected int[] m_TableLength;
    protected int[] m_ColumnOffset;
    protected int[] m_ColumnLength;
    protected int[] m_GrantorOffset;
    protected int[] m_GrantorLength;
    protected int[] m_GranteeOffset;
    protected int[] m_GranteeLength;
    /**
     * Single-byte flags per entry; their getters return the stored byte unchanged and do not
     * interpret it.
     */
    protected byte[] m_SelectPrivilege;
    protected byte[] m_InsertPrivilege;
    protected byte[] m_UpdatePrivilege;
    protected byte[] m_ReferencesPrivilege;
    protected byte[] m_Save;
    protected byte[] m_IsGrantable;
    protected int[] m_NextOffset;
    protected byte[] m_ArrayType;
    protected byte[] m_Save2;
    /**
     * These are stored as short, unlike the int offset and length arrays, so their getters return
     * short.
     */
    protected short[] m_ArrayColumnLength;
    protected short[] m_ArrayColumnCount;
    protected short[] m_ArrayColumnNumber;
    

    /**
     * With every array set to null, a response that was never filled fails with
     * NullPointerException on the first getter call instead of returning values.
     */
    JdbcDbpsvIsListColumnPrivilegesRsp() throws SQLException {
	if(JdbcDbpsvRas.m_MethodTrace) {
	    JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListColumnPrivilegesRsp."+
				     "JdbcDbpsvIsListColumnPrivilegesRsp(2)]");
	}

	m_OwnerOffset = null;
	m_OwnerLength = null;
	m_TableOffset = null;
	m_TableLength = null;
	m_ColumnOffset = null;
	m_ColumnLength = null;
	m_GrantorOffset = null;
	m_GrantorLength = null;
	m_GranteeOffset = null;
	m_GranteeLength = null;
	m_SelectPrivilege = null;
	m_InsertPrivilege = null;
	m_UpdatePrivilege = null;
	m_ReferencesPrivilege = null;
	m_Save = null;
	m_IsGrantable = null;
	m_NextOffset = null;
	m_ArrayType = null;
	m_Save2 = null;
	m_ArrayColumnLength = null;
	m_ArrayColumnCount = null;
	m_ArrayColumnNumber = null;
    }

    /**
     * POS is 1-based: POS 1 reads element 0, while POS 0 or any POS past the array length throws
     * ArrayIndexOutOfBoundsException, which is unchecked and not covered by the throws clause.
     */
    protected short getArrayColumnCount(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getArrayColumnCount]";
            if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ArrayColumnCount[POS-1]);
    }
    /**
     * Same indexing rule as getArrayColumnCount; for example, POS 2 reads m_ArrayColumnLength[1].
     */
    protected short getArrayColumnLength(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getArrayColumnLength]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ArrayColumnLength[POS-1]);
    }
    protected short getArrayColumnNumber(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getArrayColumnNumber]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ArrayColumnNumber[POS-1]);
    }
    /**
     * Returns the raw array type byte for the entry; for example, POS 3 reads m_ArrayType[2].
     */
    protected byte getArrayType(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getArrayType]";
            if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ArrayType[POS-1]);
    }
    /**
     * Column length for entry POS; getColumnOffset reads the same index of the offset array, and
     * the two together locate the column name.
     */
    protected int getColumnLength(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getColumnLength]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ColumnLength[POS-1]);
    }
    protected int getColumnOffset(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getColumnOffset]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ColumnOffset[POS-1]);
    }
    /**
     * Grantee and grantor follow the same offset and length pairing as owner, table and column,
     * and are read at the same index POS-1.
     */
    protected int getGranteeLength(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getGranteeLength]";
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_GranteeLength[POS-1]);
    }
    protected int getGranteeOffset(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getGranteeOffset]";
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_GranteeOffset[POS-1]);
    }
    protected int getGrantorLength(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getGrantorLength]";
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_GrantorLength[POS-1]);
    }
    protected int getGrantorOffset(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getGrantorOffset]";
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_GrantorOffset[POS-1]);
    }
    /**
     * A privilege flag byte, returned as it is stored, just like select, update and references.
     */
    protected byte getInsertPrivilege(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getInsertPrivilege]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_InsertPrivilege[POS-1]);
    }
    /**
     * The grantable flag is kept as a byte like the privilege flags and is returned without being
     * turned into a boolean or a string.
     */
    protected byte getIsGrantable(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getIsGrantable]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_IsGrantable[POS-1]);
    }
    /**
     * Owner length and offset getters return int, matching their int arrays, unlike the short
     * array column getters.
     */
    protected int getOwnerLength(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getOwnerLength]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_OwnerLength[POS-1]);
    }
    protected int getOwnerOffset(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getOwnerOffset]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_OwnerOffset[POS-1]);
    }
    protected byte getReferencesPrivilege(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getReferencesPrivilege]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_ReferencesPrivilege[POS-1]);
    }
    protected byte getSelectPrivilege(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getSelectPrivilege]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_SelectPrivilege[POS-1]);
    }
    protected int getTableLength(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getTableLength]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_TableLength[POS-1]);
    }
    protected int getTableOffset(int POS)throws SQLException {
	final String ThisMethod =
	    "[JdbcDbpsvIsListColumnPrivilegesRsp.getTableOffset]";
	
        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_TableOffset[POS-1]);
    }
    protected byte getUpdatePrivilege(int POS)throws SQLException {
	final String ThisMethod =
		    "[JdbcDbpsvIsListColumnPrivilegesRsp.getUpdatePrivilege]";

        if(JdbcDbpsvRas.m_MethodTrace){
	    JdbcDbpsvRas.methodTrace(ThisMethod);
	}

        return(m_UpdatePrivilege[POS-1]);
    }
}
