/*
 * Holds the decoded reply to a procedure-column list request as parallel per-field arrays, one
 * slot per result entry, and returns each value through getters that take a 1-based result number.
 * Offsets are kept as int and most lengths as short, and each getter returns the width of its
 * array. The constructor sets every array to null, so a getter called before its array is assigned
 * throws NullPointerException, while a result number of 0 or past the array length throws
 * ArrayIndexOutOfBoundsException. Each method reports its ID to JdbcDbpsvRas.methodTrace only
 * while JdbcDbpsvRas.m_MethodTrace is true.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListProcedureColumnRsp implements JdbcDbpsvIsDataListInterface	{

	JdbcDbpsvIsListProcedureColumnRsp()
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.JdbcDbpsvIsListProcedureColumnRsp(2)]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListProcedureColumnRsp.JdbcDbpsvIsListProcedureColumnRsp(2)]");
		}
		m_OwnerOffset = null;
		m_OwnerLength = null;
		m_ProcedureOffset = null;
		m_ProcedureLength = null;
		m_PColumnOffset = null;
		m_PColumnLength = null;
		m_ColumnMode = null;
		m_ColumnType = null;

		m_Save1 = null;

		m_Precision = null;
		m_ColumnLength = null;
		m_Scale = null;
		m_Radix = null;
		m_NullAble = null;
		m_Save2 = null;
		m_CommentOffset = null;
		m_CommentLength = null;
		m_ArrayType = null;
		m_Save3 = null;
		m_ArrayColumnLength = null;
		m_ArrayColumnCount = null;
		m_ArrayColumnNumber = null;
		m_NextOffset = null;
	}

	protected final int getOwnerOffset( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getOwnerOffset]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		// p_ResultNo - 1 maps the 1-based result number to its slot, so result 1 reads slot 0;
		// every getter below uses the same mapping.
		return m_OwnerOffset[p_ResultNo - 1];
	}
	protected final short getOwnerLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getOwnerLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_OwnerLength[p_ResultNo - 1];
	}
	protected final int getProcedureOffset( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getProcedureOffset]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ProcedureOffset[p_ResultNo - 1];
	}
	protected final short getProcedureLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getProcedureLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ProcedureLength[p_ResultNo - 1];
	}
	/**
	 * This getter reads m_PColumnOffset, the offset that pairs with getPColumnLength;
	 * getColumnLength reads the separate m_ColumnLength array and is not its length partner.
	 */
	protected final int getColumnOffset( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getColumnOffset]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_PColumnOffset[p_ResultNo - 1];
	}
	protected final short getPColumnLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getPColumnLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_PColumnLength[p_ResultNo - 1];
	}
	protected final short getColumnMode( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getColumnMode]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ColumnMode[p_ResultNo - 1];
	}
	/**
	 * The column type comes back as the raw byte stored for the entry, with no conversion here;
	 * getNullAble and getArrayType behave the same way.
	 */
	protected final byte getColumnType( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getColumnType]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ColumnType[p_ResultNo - 1];
	}
	/**
	 * Precision and column length are int-wide, while scale and radix come from short arrays, so
	 * callers get those two as short.
	 */
	protected final int getPrecision( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getPrecision]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_Precision[p_ResultNo - 1];
	}
	protected final int getColumnLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getColumnLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ColumnLength[p_ResultNo - 1];
	}
	protected final short getScale( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getScale]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_Scale[p_ResultNo - 1];
	}
	protected final short getRadix( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getRadix]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_Radix[p_ResultNo - 1];
	}
	protected final byte getNullAble( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getNullAble]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_NullAble[p_ResultNo - 1];
	}
	protected final int getCommentOffset( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getCommentOffset]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_CommentOffset[p_ResultNo - 1];
	}
	/**
	 * The comment length is a short that pairs with the int offset from getCommentOffset.
	 */
	protected final short getCommentLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getCommentLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_CommentLength[p_ResultNo - 1];
	}

	protected final byte getArrayType( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getArrayType]";
		if( JdbcDbpsvRas.m_MethodTrace == true )		{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ArrayType[p_ResultNo - 1];
	}
	/**
	 * The array length, count and number are each read as a short per entry, by the same 1-based
	 * rule.
	 */
	protected final short getArrayColumnLength( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getArrayColumnLength]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ArrayColumnLength[p_ResultNo - 1];
	}
	protected final short getArrayColumnCount( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getArrayColumnCount]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ArrayColumnCount[p_ResultNo -1];
	}
	protected final short getArrayColumnNumber( int p_ResultNo )
		throws SQLException
	{
		String l_MethodID = "[JdbcDbpsvIsListProcedureColumnRsp.getArrayColumnNumber]";
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace(l_MethodID);
		}
		return m_ArrayColumnNumber[p_ResultNo - 1];
	}

	protected static final int PROCEDURE_COLUMN_RSP_LIST_SIZE = 48;

	/**
	 * Index i in each of these arrays describes result number i+1, so they must be sized alike for
	 * the getters to stay in bounds together.
	 */
	protected int[] m_OwnerOffset;
	protected short[] m_OwnerLength;
	protected int[] m_ProcedureOffset;
	protected short[] m_ProcedureLength;
	protected int[] m_PColumnOffset;
	protected short[] m_PColumnLength;
	protected short[] m_ColumnMode;
	protected byte[] m_ColumnType;

	/**
	 * m_Save1, m_Save2 and m_Save3 are held per entry but no getter returns them; m_Save2 keeps a
	 * whole byte array per entry.
	 */
	protected byte[] m_Save1;

	protected int[] m_Precision;
	protected int[] m_ColumnLength;
	protected short[] m_Scale;
	protected short[] m_Radix;
	protected byte[] m_NullAble;

	protected byte[][] m_Save2;

	protected int[] m_CommentOffset;
	protected short[] m_CommentLength;

	protected byte[] m_ArrayType;
	protected byte[] m_Save3;
	protected short[] m_ArrayColumnLength;
	protected short[] m_ArrayColumnCount;
	protected short[] m_ArrayColumnNumber;

	/**
	 * m_NextOffset is also held per entry without a getter in this class.
	 */
	protected int[] m_NextOffset;

}
