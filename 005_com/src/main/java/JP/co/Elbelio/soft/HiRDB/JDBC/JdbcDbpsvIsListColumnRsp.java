/*
 * Holds one decoded column-list response as parallel arrays, where element i of every array
 * describes the same column entry. Each getter logs its own name through JdbcDbpsvRas when method
 * tracing is on, then returns the raw stored value for a 1-based index, so index 1 reads element
 * 0. Nothing here fills the arrays. The constructor sets every one to null, and the protected
 * fields must be assigned by whatever builds this object before any getter runs. No getter
 * converts or checks a value, so offsets and lengths come back as stored numbers, not strings.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListColumnRsp implements JdbcDbpsvIsDataListInterface {
	protected static final int LIST_COLUMN_RSP_LIST_SIZE = 60;
	/**
	 * Offset and length arrays come in pairs (owner, table, column, comment, column header). A
	 * getter for one half never reads the other, so a caller needing both makes two calls with the
	 * same index.
	 */
	protected int[] m_OwnerOffset;
	protected int[] m_OwnerLength;
	protected int[] m_TableOffset;
	protected int[] m_TableLength;
	protected int[] m_ColumnOffset;
	protected int[] m_ColumnLength;
	protected byte[] m_ColumnType;
	/**
	 * A two-dimensional byte array can hold a separate byte array for each entry, unlike the
	 * one-dimensional byte arrays, which keep one byte per entry.
	 */
	protected byte[][] m_Save1;
	protected int[] m_Precision;
	protected int[] m_Length;
	protected short[] m_Scale;
	protected short[] m_Radix;
	protected byte[] m_NullAble;
	protected byte[][] m_Save2;
	protected int[] m_CommentOffset;
	protected int[] m_CommentLength;
	protected int[] m_ColumnID;
	protected byte[] m_DividedKey;
	protected byte[] m_ColumnUpdateAble;
	protected byte[] m_ArrayType;
	protected byte[] m_Save3;
	protected int[] m_ColumnHeaderOffset;
	protected int[] m_ColumnHeaderLength;
	protected int[] m_NextOffset;
	protected byte[][] m_Save4;
	protected short[] m_ArrayColumnLength;
	protected short[] m_ArrayColumnCount;
	protected short[] m_ArrayColumnNumber;

	/**
	 * Builds an empty holder; no data is parsed here and no array is allocated.
	 */
	JdbcDbpsvIsListColumnRsp()
		throws SQLException
	{
		super();
		// The tag names this constructor in the method trace and is passed on only when
		// JdbcDbpsvRas.m_MethodTrace is true.
		String s = "[JdbcDbpsvIsListColumnRsp.JdbcDbpsvIsListColumnRsp(2)]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		// These explicit nulls match Java's field defaults and mark every array as absent until
		// assigned. A getter called now throws NullPointerException instead of returning a value.
		m_OwnerOffset = null;
		m_OwnerLength = null;
		m_TableOffset = null;
		m_TableLength = null;
		m_ColumnOffset = null;
		m_ColumnLength = null;
		m_ColumnType = null;
		m_Save1 = null;
		m_Precision = null;
		m_Length = null;
		m_Scale = null;
		m_Radix = null;
		m_NullAble = null;
		m_Save2 = null;
		m_CommentOffset = null;
		m_CommentLength = null;
		m_ColumnID = null;
		m_DividedKey = null;
		m_ColumnUpdateAble = null;
		m_ArrayType = null;
		m_Save3 = null;
		m_ColumnHeaderOffset = null;
		m_ColumnHeaderLength = null;
		m_NextOffset = null;
		m_Save4 = null;
		m_ArrayColumnLength = null;
		m_ArrayColumnCount = null;
		m_ArrayColumnNumber = null;
	}

	/**
	 * Every getter follows this pattern. With entries at elements 0..n-1, getArrayColumnCount(1)
	 * returns m_ArrayColumnCount[0] and getArrayColumnCount(n) returns element n-1. An index of 0
	 * or n+1 raises ArrayIndexOutOfBoundsException, which is unchecked and so is not the
	 * SQLException the signature declares.
	 */
	protected short getArrayColumnCount(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getArrayColumnCount]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ArrayColumnCount[index - 1];
	}

	protected short getArrayColumnLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getArrayColumnLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ArrayColumnLength[index - 1];
	}

	protected short getArrayColumnNumber(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getArrayColumnNumber]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ArrayColumnNumber[index - 1];
	}

	/**
	 * Returns the byte as stored. Java bytes are signed, so a stored 0xFF reads as -1 here, and a
	 * caller needing 0 to 255 must mask with 0xFF.
	 */
	protected byte getArrayType(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getArrayType]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ArrayType[index - 1];
	}

	protected int getColumnHeaderLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnHeaderLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnHeaderLength[index - 1];
	}

	protected int getColumnHeaderOffset(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnHeaderOffset]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnHeaderOffset[index - 1];
	}

	protected int getColumnID(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnID]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnID[index - 1];
	}

	protected int getColumnLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnLength[index - 1];
	}

	/**
	 * Gives the column-name position for an entry; pair it with getColumnLength at the same index
	 * to get the extent.
	 */
	protected int getColumnOffset(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnOffset]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnOffset[index - 1];
	}

	protected byte getColumnType(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnType]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnType[index - 1];
	}

	/**
	 * Like the other byte getters, it hands back the flag value unchanged and leaves its meaning
	 * to the caller.
	 */
	protected byte getColumnUpdateAble(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getColumnUpdateAble]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_ColumnUpdateAble[index - 1];
	}

	protected int getCommentLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getCommentLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_CommentLength[index - 1];
	}

	protected int getCommentOffset(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getCommentOffset]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_CommentOffset[index - 1];
	}

	protected byte getDividedKey(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getDividedKey]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_DividedKey[index - 1];
	}

	/**
	 * Reads m_Length, an array separate from m_ColumnLength, so the two can hold different values
	 * for the same index.
	 */
	protected int getLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_Length[index - 1];
	}

	protected byte getNullAble(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getNullAble]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_NullAble[index - 1];
	}

	protected int getOwnerLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getOwnerLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_OwnerLength[index - 1];
	}

	protected int getOwnerOffset(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getOwnerOffset]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_OwnerOffset[index - 1];
	}

	/**
	 * Precision is stored as an int while scale and radix below are shorts; widening those shorts
	 * to int loses nothing.
	 */
	protected int getPrecision(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getPrecision]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_Precision[index - 1];
	}

	protected short getRadix(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getRadix]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_Radix[index - 1];
	}

	protected short getScale(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getScale]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_Scale[index - 1];
	}

	protected int getTableLength(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getTableLength]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		return m_TableLength[index - 1];
	}

	protected int getTableOffset(int index) throws SQLException {
		String s = "[JdbcDbpsvIsListColumnRsp.getTableOffset]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		// No getter range-checks its index, so the length each array was given fixes the valid
		// range 1..length.
		return m_TableOffset[index - 1];
	}
}
