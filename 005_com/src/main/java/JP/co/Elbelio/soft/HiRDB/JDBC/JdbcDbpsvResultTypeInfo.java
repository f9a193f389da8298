package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**************************************************************/
/* データベース型情報に対するクラスでリターンカーソルとして使    */
/* 用される。							      */
/* データ型情報は定義されているデータベースに依存する。	      */
/**************************************************************/
class JdbcDbpsvResultTypeInfo
	extends JdbcDbpsvResult
{
	/**
	 * Each array below holds one column of the result and has m_BlockCount slots. Slot i is row
	 * i+1 as seen by the cursor.
	 */
	protected	String	m_TypeName[];		/* データ型名 */
	protected	short	m_DataType[];		/* SQLデータ型 */
	protected	int	m_Precision[];		/* 精度 */
	protected	String	m_LiteralPrefix[];	/* 文字列リテラルの前に付ける文字列 */
	protected	String	m_LiteralSuffix[];	/* 文字列リテラルの後ろに付ける文字列 */
	protected	String	m_CreateParams[];	/* データ型の作成時に指定するキーワード */
	protected	short	m_Nullable[];		/* データ型に対するNULL属性 */
	protected	boolean	m_CaseSensitive[];	/* 大文字・小文字の区別を行うかどうか */
	protected	short	m_Searchable[];		/* 条件式の指定の可否 */
	protected	boolean m_UnsignedAttribute[];	/* 符号属性を持つかどうか */
	protected	boolean m_FixedPrecScale[];	/* 固定小数点かどうか */
	protected	boolean m_AutoIncrement[];	/* 自動的に一意の値を割り振るかどうか */
	protected	String	m_LocalTypeName[];	/* データソースに依存するデータ型名 */
	protected	short	m_MinimumScale[];	/* 有効桁数の最小値 */
	protected	short	m_MaximumScale[];	/* 有効桁数の最大値 */
	/**
	 * Stays 0 for every row, because setDataTypeInfoHiRDB never assigns it.
	 */
	protected	int	m_SQLDataType[];	/* JDBCのデータ型 */
	/**
	 * Also left at 0 for every row by setDataTypeInfoHiRDB.
	 */
	protected	int	m_SQLDatetimeSub[];	/* 日時演算データ型(=metadataのdata_typeと同じ) */
						/* ODBCは"DATETIME"として日時・時間データ型に対して返すがJava2では返さない */
	protected	int	m_NumPrecRadix[];	/* 精度値の基数(=metadataのnum_prec_radixと同じ) */

	/* コンストラクタ */
	/* 戻り値		なし				*/
	/* 引数			コネクションインスタンス	*/
	JdbcDbpsvResultTypeInfo(JdbcDbpsvConnection con)
		throws	SQLException
	{
		// The base class is set up with the connection first, because m_Con is used later for
		// string conversion and for the trace setting.
		super(con);

		String			proc_name = "[JdbcDbpsvResultTypeInfo.JdbcDbpsvResultTypeInfo]";

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		/* ブロック件数の初期化 */
		m_BlockCount = 0;

		/* カレント行の初期化 */
		m_CurrentRow = 0;

		// The whole result is built in memory; nothing is fetched from the server.
		try
		{
			// The type rows must be filled before the metadata is built, because the column layout
			// built next describes these eighteen arrays, in this order.
			setDataTypeInfoHiRDB();		// 制御情報(=データ型情報)を設定する
			// Publishes the eighteen-column layout through m_MetaData.
			setMetaData();			// メタデータを設定する
		}
		catch(SQLException e)
		{
			// On failure the partly built cursor is closed before rethrowing, so the caller never
			// receives a half-initialised result.
			close();
			// The message, SQLState and vendor code are copied into a new SQLException so the
			// caller sees the original diagnostics.
			throw new SQLException(e.getMessage(),
						e.getSQLState(),
						e.getErrorCode());
		}
		catch(Exception e)
		{
			// Any other exception, including runtime errors from array setup, is also closed off
			// and turned into an SQLException.
			close();
			// Only the message survives here; the SQLState is null and the vendor code is 0.
			throw new SQLException(e.getMessage(), null, 0);
		}
	}

	/* ファイナライズ */
	/* 戻り値		なし				*/
	/* 引数			なし				*/
	protected void	finalize()
		throws SQLException
	{
		// Drops the row arrays and resets the counters before the base class finalises.
		String proc_name = "[JdbcDbpsvResultTypeInfo.finalize]";

		m_BlockCount = 0;
		m_CurrentRow = 0;
		m_TypeName   = null;
		m_DataType   = null;
		m_Precision   = null;
		m_LiteralPrefix   = null;
		m_LiteralSuffix   = null;
		m_CreateParams   = null;
		m_Nullable   = null;
		m_CaseSensitive   = null;
		m_Searchable   = null;
		m_UnsignedAttribute   = null;
		m_FixedPrecScale   = null;
		m_AutoIncrement   = null;
		m_LocalTypeName   = null;
		m_MinimumScale   = null;
		m_MaximumScale   = null;
		m_SQLDataType   = null;
		m_SQLDatetimeSub   = null;
		m_NumPrecRadix   = null;
		// The base class is finalised last, after this class has released its own arrays.
		super.finalize();
	}

	/* カラムデータの取得 */
	/* 戻り値		カラムデータ			*/
	/* 引数			カラムインデックス		*/
	protected byte[] getColData(int c_index)
		throws	SQLException
	{
		String		proc_name = "[JdbcDbpsvResultTypeInfo.getColData]";
		byte[]		col;

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		// Starts as null so any case not matched below returns null.
		col = null;

		/* ブロック件数をオーバーしていないか? */
		if(m_BlockCount >= m_CurrentRow)
		{
			/* チェックOK */

			/* カラムインデックスより、カラムデータを取得する */
			switch(c_index)
			{
			case 1:	/* TYPE_NAME */
				// Rows are 1-based for the cursor, so m_CurrentRow 1 reads array slot 0. String
				// columns are turned into bytes through the connection's converter.
				col = m_Con.getConverter().StringToBytes(m_TypeName[m_CurrentRow - 1]);
				break;
			case 2:	/* DATA_TYPE */
				// Numeric and boolean columns are encoded by the static converter helpers, not the
				// connection's converter.
				col = JdbcDbpsvConvert.ShortToBytes(m_DataType[m_CurrentRow - 1]);
				break;
			case 3:	/* PRECISION */
				col = JdbcDbpsvConvert.IntToBytes(m_Precision[m_CurrentRow - 1]);
				break;
			case 4:	/* LITERAL_PREFIX */
				col = m_Con.getConverter().StringToBytes(m_LiteralPrefix[m_CurrentRow - 1]);
				break;
			case 5:	/* LITERAL_SUFFIX */
				col = m_Con.getConverter().StringToBytes(m_LiteralSuffix[m_CurrentRow - 1]);
				break;
			case 6:	/* CREATE_PARAMS */
				col = m_Con.getConverter().StringToBytes(m_CreateParams[m_CurrentRow - 1]);
				break;
			case 7:	/* NULLABLE */
				col = JdbcDbpsvConvert.ShortToBytes(m_Nullable[m_CurrentRow - 1]);
				break;
			case 8:	/* CASE_SENSITIVE */
				col = JdbcDbpsvConvert.BooleanToBytes(m_CaseSensitive[m_CurrentRow - 1]);
				break;
			case 9:	/* SEARCHABLE */
				col = JdbcDbpsvConvert.ShortToBytes(m_Searchable[m_CurrentRow - 1]);
				break;
			case 10:	/* UNSIGNED_ATTRIBUTE */
				col = JdbcDbpsvConvert.BooleanToBytes(m_UnsignedAttribute[m_CurrentRow - 1]);
				break;
			case 11:	/* FIXED_PREC_SCALE */
				col = JdbcDbpsvConvert.BooleanToBytes(m_FixedPrecScale[m_CurrentRow - 1]);
				break;
			case 12:	/* AUTO_INCREMENT */
				col = JdbcDbpsvConvert.BooleanToBytes(m_AutoIncrement[m_CurrentRow - 1]);
				break;
			case 13:	/* LOCAL_TYPE_NAME */
				col = m_Con.getConverter().StringToBytes(m_LocalTypeName[m_CurrentRow - 1]);
				break;
			case 14:	/* MINIMUM_SCALE */
				col = JdbcDbpsvConvert.ShortToBytes(m_MinimumScale[m_CurrentRow - 1]);
				break;
			case 15:	/* MAXIMUM_SCALE */
				col = JdbcDbpsvConvert.ShortToBytes(m_MaximumScale[m_CurrentRow - 1]);
				break;
			case 16:	/* SQL_DATA_TYPE */
				// SQL_DATA_TYPE is never assigned in setDataTypeInfoHiRDB, so it returns the 0
				// written by initDataTypeInfo for every row.
				col = JdbcDbpsvConvert.IntToBytes(m_SQLDataType[m_CurrentRow - 1]);
				break;
			case 17:	/* SQL_DATETIME_SUB */
				// SQL_DATETIME_SUB is likewise never assigned and stays 0 for every row.
				col = JdbcDbpsvConvert.IntToBytes(m_SQLDatetimeSub[m_CurrentRow - 1]);
				break;
			case 18:	/* NUM_PREC_RADIX */
				col = JdbcDbpsvConvert.IntToBytes(m_NumPrecRadix[m_CurrentRow - 1]);
				break;
			}
		}

		// An index outside 1 to 18, or a row past m_BlockCount, leaves col null.
		return col;
	}

	/* データ型情報を設定する領域を初期化 */
	/* 戻り値		なし				*/
	/* 引数			なし				*/
	private void initDataTypeInfo()
		throws SQLException
	{
		// Must run after m_BlockCount is set, because every array is sized from it.
		String proc_name = "[JdbcDbpsvResultTypeInfo.initDataTypeInfo]";

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		/* 領域を確保する */
		m_TypeName    = new String[m_BlockCount];
		m_DataType    = new short[m_BlockCount];
		m_Precision   = new int[m_BlockCount];
		m_LiteralPrefix   = new String[m_BlockCount];
		m_LiteralSuffix   = new String[m_BlockCount];
		m_CreateParams   = new String[m_BlockCount];
		m_Nullable = new short[m_BlockCount];
		m_CaseSensitive    = new boolean[m_BlockCount];
		m_Searchable       = new short[m_BlockCount];
		m_UnsignedAttribute  = new boolean[m_BlockCount];
		m_FixedPrecScale  = new boolean[m_BlockCount];
		m_AutoIncrement = new boolean[m_BlockCount];
		m_LocalTypeName = new String[m_BlockCount];
		m_MinimumScale  = new short[m_BlockCount];
		m_MaximumScale  = new short[m_BlockCount];
		m_SQLDataType   = new int[m_BlockCount];
		m_SQLDatetimeSub	= new int[m_BlockCount];
		m_NumPrecRadix   = new int[m_BlockCount];

		/* データ型情報を設定する領域に初期値を設定する */
		for(int i = 0; m_BlockCount > i; i++)
		{
			m_TypeName[i]	      = null;
			m_DataType[i]	      = 0;
			m_Precision[i]	      = 0;
			m_LiteralPrefix[i]	      = null;
			m_LiteralSuffix[i]	      = null;
			m_CreateParams[i]	      = null;
			// Each slot starts as nullable-unknown and not searchable, so any slot left unfilled
			// still reports a legal JDBC value.
			m_Nullable[i]	      = DatabaseMetaData.typeNullableUnknown;
			m_CaseSensitive[i]	      = false;
			m_Searchable[i]	      = DatabaseMetaData.typePredNone;
			m_UnsignedAttribute[i] = false;
			m_FixedPrecScale[i]   = false;
			m_AutoIncrement[i]    = false;
			m_LocalTypeName[i]    = null;
			m_MinimumScale[i]     = 0;
			m_MaximumScale[i]     = 0;
			m_SQLDataType[i]      = 0;
			m_SQLDatetimeSub[i]   = 0;
			m_NumPrecRadix[i]     = 0;
		}
	}

	/* リザルトセット行インデックスの更新 */
	/* 戻り値		成功か?	     	*/
	/* 引数			なし			*/
	protected boolean next()
		throws SQLException
	{
		// Stays false unless a row is still left in the block.
		boolean		ret = false;
		String		proc_name = "[JdbcDbpsvResultTypeInfo.next]";

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		/* Eofまでカーソル位置が動いていないか? */
		if(m_CursolEof == false)
		{
			/** Eofまでカーソル位置が動いていない **/

			/* ブロック領域の最大行を越えていないか? */
			if(m_BlockCount > m_CurrentRow)
			{
				/* ブロック領域の最大行を越えていない */

				/* カレント行をインクリメントする */
				++m_CurrentRow;

				/* 戻り値を成功とする */
				ret = true;
			}

			/* 成功か? */
			if(ret == true)
			{
				/* 成功 */

				/* リザルトセットテーブル行・実行単位テーブル行を更新する */
				++m_RowNo;
				// m_RowNo and m_SearchNo advance together only when a row was actually reached.
				++m_SearchNo;
			}
			else
			{
				/* 失敗 */

				/* カーソル位置の最大値を確定する */
				m_CursolMax = m_RowNo;

				/* カーソル位置を初期化する */
				m_RowNo = 0;

				/* カレント行を初期化する */
				m_CurrentRow = 0;

				/* Eof */
				m_CursolEof = true;
			}
		}
		else
		{
			/** 既にEof **/
		}

		// Once m_CursolEof is set, every later call returns false without moving anything. At that
		// point m_CursolMax holds the number of rows that were read and m_RowNo is back to 0.
		return ret;
	}

	/* 制御情報を設定するメソッド */
	/* 戻り値		なし			     	*/
	/* 引数			なし				*/
	private void setDataTypeInfoHiRDB()
		throws SQLException
	{
		// Index of the row being filled; it runs from 0 to 15, one block per type.
		int	i;
		String	proc_name = "[JdbcDbpsvResultTypeInfo.setDataTypeInfoHiRDB]";

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		/* ブロック件数を決める */
		m_BlockCount = 16;
		/* データ型情報の領域を初期化する */
		initDataTypeInfo();

		/* TYPE_NAME */
		i = 0;
		/* BLOB */
		m_TypeName[i] = "BLOB";
		/* DATA_TYPE */
		m_DataType[i] = Types.LONGVARBINARY;
		/* PRECISION */
		m_Precision[i] = Integer.MAX_VALUE;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "BLOB";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		// Advances to the next row slot. The same step follows every type block.
		++i;

		/* TYPE_NAME */
		/* BINARY */
		m_TypeName[i] = "BINARY";
		/* DATA_TYPE */
		m_DataType[i] = Types.LONGVARBINARY;
		/* PRECISION */
		m_Precision[i] = Integer.MAX_VALUE;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "X\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "BINARY";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* CHAR */
		m_TypeName[i] = "CHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.CHAR;
		/* PRECISION */
		m_Precision[i] = 30000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "CHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* MCHAR */
		m_TypeName[i] = "MCHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.CHAR;
		/* PRECISION */
		m_Precision[i] = 30000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "MCHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* NCHAR */
		m_TypeName[i] = "NCHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.CHAR;
		/* PRECISION */
		m_Precision[i] = 30000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "N\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "NCHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* DECIMAL */
		m_TypeName[i] = "DECIMAL";
		/* DATA_TYPE */
		m_DataType[i] = Types.DECIMAL;
		/* PRECISION */
		m_Precision[i] = 29;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "DECIMAL";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 29;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* INTEGER */
		m_TypeName[i] = "INTEGER";
		/* DATA_TYPE */
		m_DataType[i] = Types.INTEGER;
		/* PRECISION */
		m_Precision[i] = 10;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "INTEGER";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* SMALLINT */
		m_TypeName[i] = "SMALLINT";
		/* DATA_TYPE */
		m_DataType[i] = Types.SMALLINT;
		/* PRECISION */
		m_Precision[i] = 5;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "SMALLINT";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* FLOAT */
		m_TypeName[i] = "FLOAT";
		/* DATA_TYPE */
		m_DataType[i] = Types.FLOAT;
		/* PRECISION */
		m_Precision[i] = 15;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "FLOAT";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* REAL */
		m_TypeName[i] = "REAL";
		/* DATA_TYPE */
		m_DataType[i] = Types.REAL;
		/* PRECISION */
		m_Precision[i] = 7;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "REAL";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* VARCHAR */
		m_TypeName[i] = "VARCHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.VARCHAR;
		/* PRECISION */
		m_Precision[i] = 32000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "VARCHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* MVARCHAR */
		m_TypeName[i] = "MVARCHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.VARCHAR;
		/* PRECISION */
		m_Precision[i] = 32000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "MVARCHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* NVARCHAR */
		m_TypeName[i] = "NVARCHAR";
		/* DATA_TYPE */
		m_DataType[i] = Types.VARCHAR;
		/* PRECISION */
		m_Precision[i] = 32000;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "N\'";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "\'";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = true;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "NVARCHAR";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* DATE */
		m_TypeName[i] = "DATE";
		/* DATA_TYPE */
		m_DataType[i] = Types.DATE;
		/* PRECISION */
		m_Precision[i] = 10;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "DATE";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* TIME */
		m_TypeName[i] = "TIME";
		/* DATA_TYPE */
		m_DataType[i] = Types.TIME;
		/* PRECISION */
		m_Precision[i] = 8;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "TIME";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 0;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		++i;

		/* TYPE_NAME */
		/* TIMESTAMP */
		m_TypeName[i] = "TIMESTAMP";
		/* DATA_TYPE */
		m_DataType[i] = Types.TIMESTAMP;
		/* PRECISION */
		m_Precision[i] = 26;
		/* LITERAL_PREFIX */
		m_LiteralPrefix[i] = "";
		/* LITERAL_SUFFIX */
		m_LiteralSuffix[i] = "";
		/* CREATE_PARAMS */
		m_CreateParams[i] = "";
		/* NULLABLE */
		m_Nullable[i] = DatabaseMetaData.typeNullableUnknown;
		/* CASE_SENSITIVE */
		m_CaseSensitive[i] = false;
		/* SEARCHABLE */
		m_Searchable[i] = DatabaseMetaData.typeSearchable;
		/* UNSIGNED_ATTRIBUTE */
		m_UnsignedAttribute[i] = false;
		/* FIXED_PREC_SCALE */
		m_FixedPrecScale[i] = false;
		/* AUTO_INCREMENT */
		m_AutoIncrement[i] = false;
		/* LOCAL_TYPE_NAME */
		m_LocalTypeName[i] = "TIMESTAMP";
		/* MINIMUM_SCALE */
		m_MinimumScale[i] = 0;
		/* MAXIMUM_SCALE */
		m_MaximumScale[i] = 6;
		/* NUM_PREC_RADIX */
		m_NumPrecRadix[i] = 10;

		// After the last block i equals 16, which matches m_BlockCount.
		++i;
	}

	/* メタデータを設定するメソッド */
	/* 戻り値		なし			     	*/
	/* 引数			なし				*/
	private void setMetaData()
		throws SQLException
	{
		String			proc_name = "[JdbcDbpsvResultTypeInfo.setMetaData]";

		if(JdbcDbpsvRas.m_MethodTrace == true)
			JdbcDbpsvRas.methodTrace(proc_name);

		/* フィールド数で初期化 */
		JdbcDbpsvResultSetMetaData	m_meta_data = new JdbcDbpsvResultSetMetaData(18, m_Con.m_PublicTrace);

		/* TYPE_NAME */
		m_meta_data.setMetaData(
			1,					/* カラムインデックス */
			"TYPE_NAME",				/* カラム名(=ラベル名) */
			java.sql.Types.VARCHAR,			/* TYPE(VARCHAR)*/
			(byte) 0,				/* 特殊処理区分 */
			"VARCHAR",				/* カラムデータ型名 */
			128,					/* カラム表示サイズ */
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* DATA_TYPE */
		m_meta_data.setMetaData(
			2,					/* カラムインデックス */
			"DATA_TYPE",				/* カラム名(=ラベル名) */
			java.sql.Types.SMALLINT,		/* TYPE(SMALLINT)*/
			(byte) 0,				/* 特殊処理区分 */
			"SMALLINT",				/* カラムデータ型名 */
			2,					/* カラム表示サイズ */
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* PRECISION */
		m_meta_data.setMetaData(
			3,					/* カラムインデックス */
			"PRECISION",				/* カラム名(=ラベル名) */
			java.sql.Types.INTEGER,			/* TYPE(INTEGER)*/
			(byte) 0,				/* 特殊処理区分 */
			"INTEGER",				/* カラムデータ型名 */
			4,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* LITERAL_PREFIX */
		m_meta_data.setMetaData(
			4,					/* カラムインデックス */
			"LITERAL_PREFIX",			/* カラム名(=ラベル名) */
			java.sql.Types.VARCHAR,			/* TYPE(VARCHAR)*/
			(byte) 0,				/* 特殊処理区分 */
			"VARCHAR",				/* カラムデータ型名 */
			128,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* LITERAL_SUFFIX */
		m_meta_data.setMetaData(
			5,					/* カラムインデックス */
			"LITERAL_SUFFIX",			/* カラム名(=ラベル名) */
			java.sql.Types.VARCHAR,			/* TYPE(VARCHAR)*/
			(byte) 0,				/* 特殊処理区分 */
			"VARCHAR",				/* カラムデータ型名 */
			128,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* CREATE_PARAMS */
		m_meta_data.setMetaData(
			6,					/* カラムインデックス */
			"CREATE_PARAMS",			/* カラム名(=ラベル名) */
			java.sql.Types.VARCHAR,			/* TYPE(VARCHAR)*/
			(byte) 0,				/* 特殊処理区分 */
			"VARCHAR",				/* カラムデータ型名 */
			128,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* NULLABLE */
		m_meta_data.setMetaData(
			7,					/* カラムインデックス */
			"NULLABLE",				/* カラム名(=ラベル名) */
			java.sql.Types.SMALLINT,		/* TYPE(SMALLINT)*/
			(byte) 0,				/* 特殊処理区分 */
			"SMALLINT",				/* カラムデータ型名 */
			2,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* CASE_SENSITIVE */
		m_meta_data.setMetaData(
			8,					/* カラムインデックス */
			"CASE_SENSITIVE",			/* カラム名(=ラベル名) */
			java.sql.Types.BIT,			/* TYPE(BIT)*/
			(byte) 0,				/* 特殊処理区分 */
			"BIT",					/* カラムデータ型名 */
			1,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* SEARCHABLE */
		m_meta_data.setMetaData(
			9,					/* カラムインデックス */
			"SEARCHABLE",				/* カラム名(=ラベル名) */
			java.sql.Types.SMALLINT, 		/* TYPE(SMALLINT)*/
			(byte) 0,				/* 特殊処理区分 */
			"SMALLINT",				/* カラムデータ型名 */
			2,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* UNSIGNED_ATTRIBUTE */
		m_meta_data.setMetaData(
			10,					/* カラムインデックス */
			"UNSIGNED_ATTRIBUTE",			/* カラム名(=ラベル名) */
			java.sql.Types.BIT,			/* TYPE(BIT)*/
			(byte) 0,				/* 特殊処理区分 */
			"BIT",					/* カラムデータ型名 */
			1,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* FIXED_PREC_SCALE */
		m_meta_data.setMetaData(
			11,					/* カラムインデックス */
			"FIXED_PREC_SCALE",			/* カラム名(=ラベル名) */
			java.sql.Types.BIT,			/* TYPE(BIT)*/
			(byte) 0,				/* 特殊処理区分 */
			"BIT",					/* カラムデータ型名 */
			1,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* AUTO_INCREMENT */
		m_meta_data.setMetaData(
			12,					/* カラムインデックス */
			"AUTO_INCREMENT",			/* カラム名(=ラベル名) */
			java.sql.Types.BIT,			/* TYPE(BIT)*/
			(byte) 0,				/* 特殊処理区分 */
			"BIT",					/* カラムデータ型名 */
			1,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* LOCAL_TYPE_NAME */
		m_meta_data.setMetaData(
			13,					/* カラムインデックス */
			"LOCAL_TYPE_NAME",			/* カラム名(=ラベル名) */
			java.sql.Types.VARCHAR,			/* TYPE(VARCHAR)*/
			(byte) 0,				/* 特殊処理区分 */
			"VARCHAR",				/* カラムデータ型名 */
			128,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* MINIMUM_SCALE */
		m_meta_data.setMetaData(
			14,					/* カラムインデックス */
			"MINIMUM_SCALE",			/* カラム名(=ラベル名) */
			java.sql.Types.SMALLINT, 		/* TYPE(SMALLINT)*/
			(byte) 0,				/* 特殊処理区分 */
			"SMALLINT",				/* カラムデータ型名 */
			2,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* MAXIMUM_SCALE */
		m_meta_data.setMetaData(
			15,					/* カラムインデックス */
			"MAXIMUM_SCALE",			/* カラム名(=ラベル名) */
			java.sql.Types.SMALLINT, 		/* TYPE(SMALLINT)*/
			(byte) 0,				/* 特殊処理区分 */
			"SMALLINT",				/* カラムデータ型名 */
			2,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* SQL_DATA_TYPE */
		m_meta_data.setMetaData(
			16,					/* カラムインデックス */
			"SQL_DATA_TYPE",			/* カラム名(=ラベル名) */
			java.sql.Types.INTEGER, 		/* TYPE(INTEGER)*/
			(byte) 0,				/* 特殊処理区分 */
			"INTEGER",				/* カラムデータ型名 */
			4,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* SQL_DATETIME_SUB */
		m_meta_data.setMetaData(
			17,					/* カラムインデックス */
			"SQL_DATETIME_SUB",			/* カラム名(=ラベル名) */
			java.sql.Types.INTEGER, 		/* TYPE(INTEGER)*/
			(byte) 0,				/* 特殊処理区分 */
			"INTEGER",				/* カラムデータ型名 */
			4,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			1);					/* 戻り値(NULLが設定されるのか?) */

		/* NUM_PREC_RADIX */
		m_meta_data.setMetaData(
			18,					/* カラムインデックス */
			"NUM_PREC_RADIX",			/* カラム名(=ラベル名) */
			java.sql.Types.INTEGER, 		/* TYPE(INTEGER)*/
			(byte) 0,				/* 特殊処理区分 */
			"INTEGER",				/* カラムデータ型名 */
			4,					/* カラム表示サイズ*/
			0,					/* カラム有効桁数 */
			0,					/* カラム位取り */
			0);					/* 戻り値(NULLが設定されるのか?) */

		/* 登録 */
		m_MetaData = m_meta_data;
	}
}
