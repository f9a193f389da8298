/*
 * Holds the decoded reply to an index-list request as parallel per-field arrays, where slot i
 * describes entry i+1, and returns each value through getters that take a 1-based entry number.
 * The constructor sets every array to null, so a getter called before its array is assigned throws
 * NullPointerException. getIndexColumn links an entry to its columns by passing the caller's
 * buffer, with that entry's column offset and column count, to JdbcDbpsvIsListIndexColumnRsp. Each
 * method reports its bracketed ID to JdbcDbpsvRas.methodTrace only while
 * JdbcDbpsvRas.m_MethodTrace is true.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListIndexRsp implements JdbcDbpsvIsDataListInterface	{

	JdbcDbpsvIsListIndexRsp()
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.JdbcDbpsvIsListIndexRsp(2)]");
		}
		m_OwnerOffset = null;
		m_OwnerLength = null;
		m_TableOffset = null;
		m_TableLength = null;
		m_UniqeType = null;
		m_Save = null;
		m_IndexQualifierOffset = null;
		m_IndexQualifierLength = null;
		m_IndexOffset = null;
		m_IndexLength = null;
		m_InformationType = null;
		m_ColumnOffset = null;
		m_CardInality = null;
		m_Page = null;
		m_IndexID = null;
		m_TableID = null;
		m_ColumnCount = null;
		m_ColumnIdListOffset = null;
		m_ColumnIdListLength = null;
		m_NextOffset = null;
	}


	protected static final int LIST_INDEX_RSP_LIST_SIZE = 48;

	/**
	 * Index i in each of these arrays belongs to entry i+1, so the arrays must be sized alike for
	 * every getter to stay in bounds for the same entry numbers.
	 */
	protected int[] m_OwnerOffset;
	protected int[] m_OwnerLength;
	protected int[] m_TableOffset;
	protected int[] m_TableLength;
	protected byte[] m_UniqeType;
	/**
	 * m_Save keeps a whole byte array per entry instead of one value per entry, and no getter in
	 * this class reads it.
	 */
	protected byte[][] m_Save;
	protected int[] m_IndexQualifierOffset;
	protected int[] m_IndexQualifierLength;
	protected int[] m_IndexOffset;
	protected int[] m_IndexLength;
	protected short[] m_InformationType;
	protected int[] m_ColumnOffset;
	protected short[] m_CardInality;
	protected short[] m_Page;
	protected int[] m_IndexID;
	protected int[] m_TableID;
	protected int[] m_ColumnCount;
	protected int[] m_ColumnIdListOffset;
	protected int[] m_ColumnIdListLength;
	protected int[] m_NextOffset;


	/**
	 * p_ListNum - 1 turns the 1-based entry number into a slot, so entry 1 reads slot 0; an entry
	 * number of 0, a negative one or one past the array length throws
	 * ArrayIndexOutOfBoundsException, not SQLException, and every getter below follows the same
	 * rule.
	 */
	protected final int getOwnerOffset( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getOwnerOffset]");
		}
		return m_OwnerOffset[p_ListNum - 1];
	}
	protected final int getOwnerLength( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getOwnerLength]");
		}
		return m_OwnerLength[p_ListNum - 1];
	}
	protected final int getTableOffset( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getTableOffset]");
		}
		return m_TableOffset[p_ListNum - 1];
	}
	protected final int getTableLength( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getTableLength]");
		}
		return m_TableLength[p_ListNum - 1];
	}
	protected final byte getUniqeType( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getUniqeType]");
		}
		return m_UniqeType[p_ListNum - 1];
	}
	protected final int getIndexQualifierOffset( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexQualifierOffset]");
		}
		return m_IndexQualifierOffset[p_ListNum - 1];
	}
	protected final int getIndexQualifierLength( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexQualifierLength]");
		}
		return m_IndexQualifierLength[p_ListNum - 1];
	}
	protected final int getIndexOffset( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexOffset]");
		}
		return m_IndexOffset[p_ListNum - 1];
	}
	protected final int getIndexLength( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexLength]");
		}
		return m_IndexLength[p_ListNum - 1];
	}
	protected final short getInformationType( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getInformationType]");
		}
		return m_InformationType[p_ListNum - 1];
	}
	protected final short getCardInality( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getCardInality]");
		}
		return m_CardInality[p_ListNum - 1];
	}
	protected final short getPage( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getPage]");
		}
		return m_Page[p_ListNum - 1];
	}
	protected final int getIndexID( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexID]");
		}
		return m_IndexID[p_ListNum - 1];
	}
	protected final int getTableID( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getTableID]");
		}
		return m_TableID[p_ListNum - 1];
	}
	protected final int getColumnCount( int p_ListNum )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getColumnCount]");
		}
		return m_ColumnCount[p_ListNum - 1];
	}

	/**
	 * A new column reader is built on each call from p_Data and this entry's stored column offset
	 * and count; nothing here checks that p_Data is the buffer those offsets refer to.
	 */
	protected final JdbcDbpsvIsListIndexColumnRsp getIndexColumn( int p_ListNum, byte[] p_Data )
		throws SQLException
	{
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIndexColumn]");
		}
		return new JdbcDbpsvIsListIndexColumnRsp(p_Data,
												 m_ColumnOffset[p_ListNum - 1],
												 m_ColumnCount[p_ListNum - 1]);
	}




	// Counts the column entries by following each entry's length field until it reads -1
	private final int getIsListColumnRspCount( byte[] p_Data, int p_Offset )
		throws SQLException
	{
		byte[] l_Data = new byte[2];
		if( JdbcDbpsvRas.m_MethodTrace == true )	{
		JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexRsp.getIsListColumnRspCount]");
		}

		// l_Count starts at 1, so the entry whose length field holds -1 is counted too; with
		// length fields 20, 16 and -1 from offset 0, the loop reads bytes 10-11 (20), moves to 20
		// with count 2, reads 30-31 (16), moves to 36 with count 3, then reads 46-47 (-1) and
		// returns 3.
		int
			l_Count = 1,
			l_Offset = p_Offset;

		while( true )	{
			// The length field sits at bytes 10 and 11 of each entry and is copied into the
			// scratch array because BytesToShort takes a byte array; an entry that runs past the
			// end of p_Data throws ArrayIndexOutOfBoundsException.
			l_Data[0] = p_Data[l_Offset+10 ];
			l_Data[1] = p_Data[l_Offset+11 ];
			short l_Length = JdbcDbpsvConvert.BytesToShort(l_Data);
			if( l_Length == -1 )		{
				break;
			}
			// The length is used as the stride to the start of the next entry.
			l_Offset += l_Length;
			l_Count++;
		}
		return l_Count;
	}
}
