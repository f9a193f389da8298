/*
 * Holds the decoded per-table results of a table listing as parallel arrays, where position n-1 in
 * every array describes the nth table entry: offset and length pairs for owner, table name, table
 * type, comment, column name, area name and header, plus a table id, a column count and a next
 * offset. The constructor leaves every array null, so other code must assign them before any
 * getter runs, or the getter throws NullPointerException. Each getter takes a 1-based position,
 * subtracts one and returns that element, writing a trace entry first when method tracing is on.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsListTableRsp implements JdbcDbpsvIsDataListInterface
{
	// 固定値
	protected static final int	LIST_TABLE_RSP_LIST_SIZE = 40;	// 実データ長(品種固有情報)

	/**
	 * Offset and length arrays come in pairs that share an index, so entry n's owner name is
	 * described by m_OwnerOffset[n-1] together with m_OwnerLength[n-1]; both arrays need the same
	 * length.
	 */
	protected int[]		m_OwnerOffset;
	protected int[]		m_OwnerLength;
	protected int[]		m_TableOffset;
	protected int[]		m_TableLength;
	protected int[]		m_TableTypeOffset;
	protected int[]		m_TableTypeLength;
	protected int[]		m_CommentOffset;
	protected int[]		m_CommentLength;
	/**
	 * The table id is stored per entry as a plain value, not as an offset and length pair.
	 */
	protected int[]		m_TableID;
	/**
	 * Column count per entry, kept as short so getNCols returns it without widening.
	 */
	protected short[]	m_NCols;
	/**
	 * One byte array per entry; the outer index follows the same 1-based-minus-one rule as the
	 * other arrays.
	 */
	protected byte[][]	m_Save;
	protected int[]		m_DcolumnNameOffset;
	protected int[]		m_DcolumnNameLength;
	protected int[]		m_RdareaNameOffset;
	protected int[]		m_RdareaNameLength;
	protected int[]		m_TableHeaderOffset;
	protected int[]		m_TableHeaderLength;
	protected int[]		m_NextOffset;

	// コンストラクタ
	JdbcDbpsvIsListTableRsp() throws SQLException
	{
		// Tag written to the method trace so the trace shows which routine was entered.
		final String prg = "[JdbcDbpsvIsListTableRsp.JdbcDbpsvIsListTableRsp(2)]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// 変数を初期化
		m_OwnerOffset			= null;
		m_OwnerLength			= null;
		m_TableOffset			= null;
		m_TableLength			= null;
		m_TableTypeOffset		= null;
		m_TableTypeLength		= null;
		m_CommentOffset			= null;
		m_CommentLength			= null;
		m_TableID				= null;
		m_NCols					= null;
		m_Save					= null;
		m_DcolumnNameOffset		= null;
		m_DcolumnNameLength		= null;
		m_RdareaNameOffset		= null;
		m_RdareaNameLength		= null;
		m_TableHeaderOffset		= null;
		m_TableHeaderLength		= null;
		m_NextOffset			= null;
	}

	// 属性
	protected final int getCommentLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getCommentLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// Position is 1-based: iterator 1 reads index 0 and iterator 3 reads index 2, while
		// iterator 0 or a value above the array length throws ArrayIndexOutOfBoundsException
		// rather than SQLException.
		int wk = m_CommentLength[iterator-1];
		return wk;
	}

	protected final int getCommentOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getCommentOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// Pairs with getCommentLength, so both must be called with the same iterator to describe
		// one comment.
		int wk = m_CommentOffset[iterator-1];
		return wk;
	}

	protected final int getDcolumnNameLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getDcolumnNameLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_DcolumnNameLength[iterator-1];
		return wk;
	}

	protected final int getDcolumnNameOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getDcolumnNameOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_DcolumnNameOffset[iterator-1];
		return wk;
	}

	protected final short getNCols(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getNCols]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// Same 1-based rule; the short element is returned as is.
		short wk = m_NCols[iterator-1];
		return wk;
	}

	protected final int getOwnerLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getOwnerLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_OwnerLength[iterator-1];
		return wk;
	}

	protected final int getOwnerOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getOwnerOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_OwnerOffset[iterator-1];
		return wk;
	}

	protected final int getRdareaNameLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getRdareaNameLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_RdareaNameLength[iterator-1];
		return wk;
	}

	protected final int getRdareaNameOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getRdareaNameOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_RdareaNameOffset[iterator-1];
		return wk;
	}

	protected final int getTableHeaderLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableHeaderLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		// The header of entry n is described by this length and the offset from
		// getTableHeaderOffset called with the same n.
		int wk = m_TableHeaderLength[iterator-1];
		return wk;
	}

	protected final int getTableHeaderOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableHeaderOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableHeaderOffset[iterator-1];
		return wk;
	}

	protected final int getTableID(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableID]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableID[iterator-1];
		return wk;
	}

	protected final int getTableLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableLength[iterator-1];
		return wk;
	}

	protected final int getTableOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableOffset[iterator-1];
		return wk;
	}

	protected final int getTableTypeLength(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableTypeLength]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableTypeLength[iterator-1];
		return wk;
	}

	protected final int getTableTypeOffset(int iterator) throws SQLException
	{
		final String prg = "[JdbcDbpsvIsListTableRsp.getTableTypeOffset]";
		// トレース出力 "Enter"
		if( JdbcDbpsvRas.m_MethodTrace == true ){
			JdbcDbpsvRas.methodTrace( prg );
		}
		int wk = m_TableTypeOffset[iterator-1];
		return wk;
	}

}
