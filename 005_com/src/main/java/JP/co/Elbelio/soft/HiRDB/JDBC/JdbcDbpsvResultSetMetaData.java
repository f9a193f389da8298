package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Column metadata is held in parallel arrays indexed by column number minus 1, all sized to the
 * column count when the object is built. Each column is filled later through setMetaData. The
 * array flags are set by setArrayColumn and by the last argument of setMetaData.
 */
public class JdbcDbpsvResultSetMetaData implements ResultSetMetaData {
	protected int 						m_ColumnCount;					// 列数
	protected String[] 					m_ColumnName;					// 列名
	protected int[] 					m_ColumnType;					// データ型
	protected byte[] 					m_ColumnNativeType;				// データ型
	protected String[] 					m_ColumnNativeTypeName;			// データ型
	protected int[] 					m_ColumnLength;					// 列長
	protected int[] 					m_Precision;					// 精度
	protected int[] 					m_Scale;						// スケール
	protected int[] 					m_Nullable;						// NULL値設定
	protected JdbcDbpsvTrace    		m_PublicTrace;
	protected JdbcDbpsvDataConverter 	m_DataConv;
	protected byte						m_DataBaseKind;					// データベース種別
	protected boolean[]					m_ArrayFirstColumn;				// 配列先頭列情報
	protected boolean[]					m_ArrayColumn;					// 配列項目情報
	
	/**
	 * The column count fixes every array's size and cannot change afterwards. A negative count
	 * throws NegativeArraySizeException. With a count of 0, every per-column accessor rejects
	 * every index.
	 */
	public JdbcDbpsvResultSetMetaData(int pColumnCount, JdbcDbpsvTrace pPublicTrace)throws SQLException{
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.JdbcDbpsvResultSetMetaData]");
		}

		int		i = 0;
		m_ColumnCount		 						= pColumnCount;
		m_PublicTrace 								= pPublicTrace;
		
		m_ColumnName 	 							= new String[pColumnCount];
		m_ColumnType 	 							= new int[pColumnCount];
		m_ColumnNativeType 	 						= new byte[pColumnCount];
		m_ColumnNativeTypeName	 					= new String[pColumnCount];
		m_ColumnLength 	 							= new int[pColumnCount];
		m_Precision 	 							= new int[pColumnCount];
		m_Scale     	 							= new int[pColumnCount];
		m_Nullable 		 							= new int[pColumnCount];
		// The converter and database kind stay unset until their setters are called.
		// getColumnClassName depends on the converter and isCaseSensitive depends on the kind.
		m_DataConv									= null;
		m_DataBaseKind 								= 0;
		m_ArrayFirstColumn							= new boolean[pColumnCount];
		m_ArrayColumn								= new boolean[pColumnCount];
		
			
		// Names and type names start as empty strings rather than null, so a column that is never
		// set reports "" from getColumnName and getColumnTypeName.
		for(i=0; pColumnCount>i; i++){
			m_ColumnName[i]							= "";
			m_ColumnType[i]							= 0;
			m_ColumnNativeType[i]					= 0;
			m_ColumnNativeTypeName[i]				= "";
			m_ColumnLength[i]						= 0;
			m_Precision[i]							= 0;
			m_Scale[i]								= 0;
			m_Nullable[i]							= 0;
			m_ArrayFirstColumn[i]					= false;
			m_ArrayColumn[i]						= false;
		}
	}
	
	/*
	 * Get the designated column's table's catalog name.
	 * @param pColumn the first column is 1, the second is 2, ...
	 * @exception SQLException if a database access error occurs
	 * @return	nullを返す
	 */
	public String getCatalogName(int pColumn)throws SQLException{
		String methodName				= "[JdbcDbpsvResultSetMetaData.getCatalogName]";
	
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getCatalogName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getCatalogName]","column="+pColumn);
		}
		// Column indexes are 1-based. Every accessor uses this same check and throws SQLState
		// R2400 with vendor code -1020701 for indexes outside 1..m_ColumnCount.
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getCatalogName]","Return=null");
		}
		// Catalog, schema and table names are always null, but an index check is still done first,
		// so a bad index still throws.
		return null;
	}
	
	/*
	 * Returns the fully-qualified name of the Java class whose instances are categorized using the method. 
	 * @param pColumn the first column is 1, the second is 2, ...
	 * @exception	SQLException if a database access error occurs
	 * @return	JAVAクラス名
	 */
	public String getColumnClassName(int pColumn)
			throws SQLException{
		String			methodName				= "[JdbcDbpsvResultSetMetaData.getColumnClassName]";
		String			columnClassName			= null;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnClassName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10, "[JdbcDbpsvResultSetMetaData.getColumnClassName]", "column="+pColumn);
		}
				
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		
		// m_DataConv starts as null in the constructor, so setDataConvert must run before this
		// call. The array check that follows overrides whatever class name the converter reports.
		columnClassName		= m_DataConv.getObjectClassName(m_ColumnNativeType[pColumn - 1], m_ColumnType[pColumn - 1]);
		
		// An array column always reports java.sql.Array, which matches getColumnType returning
		// Types.ARRAY for the same flag.
		if (m_ArrayColumn[pColumn - 1])
			columnClassName	= "java.sql.Array";	

		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11, "[JdbcDbpsvResultSetMetaData.getColumnClassName]", "Return="+ columnClassName);
		}
		return columnClassName;
	}
	
	/*
	 * Returns the number of columns in this <code>ResultSet</code> object.
	 *
	 * @return	列数
	 */
	public int getColumnCount() throws SQLException{
		String		methodName	= "[JdbcDbpsvResultSetMetaData.getColumnCount]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnCount]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnCount]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnCount]","Return="+m_ColumnCount);
		}
		return m_ColumnCount;
	}	
	
	/*
	 * Indicates the designated column's normal maximum width in characters.
	 * @param pColumn the first column is 1, the second is 2, ...
	 * @exception	SQLException 
	 * @return	最大文字列長
	 */	
	public int getColumnDisplaySize(int pColumn) throws SQLException{
		String		methodName	= "[JdbcDbpsvResultSetMetaData.getColumnDisplaySize]";
		int		ColumnDisplaySize		=		0;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnDisplaySize]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnDisplaySize]","column="+pColumn);
		}
				
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// The switch is on the stored JDBC type, not the reported one, so array columns get their
		// element type's size.
		switch (m_ColumnType[pColumn - 1])
		{
			case Types.BIGINT :
				ColumnDisplaySize	=	20;
				break;
			case Types.BINARY : 
				ColumnDisplaySize	=	m_ColumnLength[pColumn - 1];
				break;
			case Types.BIT :
				ColumnDisplaySize	=	1;
				break;
			case Types.CHAR :
			case Types.VARCHAR :
				// 2バイト単位の文字型は列長の半分を文字数とする
				if ((m_ColumnNativeType[pColumn - 1] == -80)
						||  (m_ColumnNativeType[pColumn - 1] == -79)
						||  (m_ColumnNativeType[pColumn - 1] == -76)
						||  (m_ColumnNativeType[pColumn - 1] == -75))
					ColumnDisplaySize	=	m_ColumnLength[pColumn - 1] / 2;
				else
					ColumnDisplaySize	=	m_ColumnLength[pColumn - 1];
				break;
			case Types.DATE :	/* 変換した文字列 yyyy-mm-dd */
				ColumnDisplaySize	=	10;
				break;
			case Types.DECIMAL : 
				// The two extra positions allow for a sign and a decimal point. Example: precision
				// 7 gives a display size of 9.
				ColumnDisplaySize	=	m_Precision[pColumn - 1] + 2;
				break;
			case Types.DOUBLE :
				ColumnDisplaySize	=	22;
				break;
			case Types.FLOAT :
				ColumnDisplaySize	=	23;
				break;
			case Types.INTEGER :
				// Eleven characters fit the sign plus the 10 digits of an int.
				ColumnDisplaySize	=	11 ;

				// A first array column reports its stored precision in place of the fixed integer
				// width.
				if (m_ArrayFirstColumn[pColumn - 1])
					ColumnDisplaySize	= 	m_Precision[pColumn - 1];
				break;
			case Types.LONGVARBINARY :
				ColumnDisplaySize	=	m_ColumnLength[pColumn - 1];
				break;
			case Types.LONGVARCHAR :
				// LONGVARCHAR always reports 0, the same as any type not listed.
				ColumnDisplaySize	=	0;
				break;
			case Types.NUMERIC : 
				ColumnDisplaySize	=	m_Precision[pColumn - 1] + 2;
				break;
			case Types.REAL :
				ColumnDisplaySize	=	13;
				break;
			case Types.SMALLINT :
				ColumnDisplaySize	=	6;
				break;
			case Types.TIME :	/* 変換した文字列 hh:mm:ss */
				ColumnDisplaySize	=	8;
				break;
			case Types.TIMESTAMP :
				// Timestamp width comes straight from the column length, which is the same value
				// setMetaData uses to derive the scale.
				ColumnDisplaySize	=	m_ColumnLength[pColumn - 1];
				break;
			case Types.TINYINT :
				ColumnDisplaySize	=	4;
				break;
			case Types.VARBINARY	 :
				ColumnDisplaySize	=	m_ColumnLength[pColumn - 1];
				break;
			default	: 
				ColumnDisplaySize	=	0;
				break;
				
		}

		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnDisplaySize]","Return="+ColumnDisplaySize);
		}
	
		return ColumnDisplaySize;
	}
	
	/*
	 * Get the designated column's suggested title for use in printouts and
	 * displays. The suggested title is usually specified by the SQL AS
	 * clause. If a SQL AS is not specified, the value returned from
	 * getColumnName() will be the same as the value returned by this
	 * function.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	指定された位置に表示されるカラム名
	 */	
	public String getColumnLabel(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getColumnLabel]";

		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnLabel]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnLabel]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnLabel]","Return="+m_ColumnName[pColumn-1]);
		}
		// The label and the name come from the same stored value, so both methods always return
		// the same string.
		return m_ColumnName[pColumn-1];
	}
	
	/*
	 * access the column name for the designated column. 
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	指定された位置のカラム名
	 */	
	public String getColumnName(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getColumnName]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnName]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnName]","Return="+m_ColumnName[pColumn-1]);
		}
		return m_ColumnName[pColumn-1];
	}
	
	/*
	 * Get the HiRDB native type from a column.  
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	nativeDataType 
	 */	
	protected byte getColumnNativeType(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getColumnNativeType]";
				
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnNativeType]");
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// This accessor is protected and does not write JDBC trace entries, unlike the public
		// accessors.
		return m_ColumnNativeType[pColumn-1];
	}
	
	/*
	 * access the SQL type for the designated column.
	 * @param pColumn the first column is 1, the second is 2, ...
	 * @exception SQLException if a database access error occurs
     * @return JDBCデータ型
	 */
	public int getColumnType(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getColumnType]";
		int jdbcDataType;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnType]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnType]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		jdbcDataType	=	m_ColumnType[pColumn - 1];
		
		// Only the JDBC type reported to callers changes. m_ColumnType keeps the element type, and
		// getNativeSQLColumnType, getPrecision, getColumnDisplaySize and isSigned still read that
		// stored value.
		if (m_ArrayColumn[pColumn - 1])		
			jdbcDataType	=	Types.ARRAY;
		
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnType]","Return=" + jdbcDataType);
		}
		return jdbcDataType;
	}
	
	/*
	 * access the SQL types name for the designated column.
	 * @param pColumn the first column is 1, the second is 2, ...
	 * @exception SQLException if a database access error occurs
	 * @return	JDBCデータ型名
	 */
	public String getColumnTypeName(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getColumnTypeName]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getColumnTypeName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getColumnTypeName]","column="+pColumn);
		}
				
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getColumnTypeName]","Return="+ m_ColumnNativeTypeName[pColumn - 1]);
		}	
		return m_ColumnNativeTypeName[pColumn - 1];
	}
	
	/*
	 * Get the SQL type for the designated column. 
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	JDBCデータ型
	 */	
	protected int getNativeSQLColumnType(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getNativeSQLColumnType]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getNativeSQLColumnType]");
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// This returns the stored JDBC type without the ARRAY override that getColumnType applies.
		return m_ColumnType[pColumn - 1];
	}
		
	/*
	 * Indicates the designated column's number of decimal digits.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	最大桁数
	 */	
	public int getPrecision(int pColumn) throws SQLException{
		String		methodName	= "[JdbcDbpsvResultSetMetaData.getPrecision]";
		int			iPrecision;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getPrecision]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getPrecision]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		
		switch (m_ColumnType[pColumn - 1])
		{
			case Types.DECIMAL:
			case Types.NUMERIC:
				iPrecision	= 	m_Precision[pColumn - 1];
				break;
				
			case Types.INTEGER :
				iPrecision	= 	10;
				break;
				
			case Types.FLOAT :
				iPrecision	= 	15;
				break;
				
			case Types.REAL :
				iPrecision	= 	7;
				break;
				
			case Types.SMALLINT :
				iPrecision	= 	5;
				break;
				
			// Any type not listed, including character, binary, date and time types, reports the
			// column length as its precision.
			default :
				iPrecision	= 	m_ColumnLength[pColumn - 1];
		}

		// For a first array column, this runs after the switch and overrides every type-based
		// result with the stored precision.
		if (m_ArrayFirstColumn[pColumn - 1])
			iPrecision	= 	m_Precision[pColumn - 1];
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getPrecision]","Return="+ iPrecision);
		}
	
		return iPrecision;
	}
	
	/*
	 * Get the designated column's number of digits to right of the decimal
	 * point.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	小数点以下桁数
	 */	
	public int getScale(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getScale]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getScale]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getScale]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getScale]","Return="+ m_Scale[pColumn - 1]);
		}
		// For timestamp columns this returns the scale derived from the length, not the value
		// passed to setMetaData.
		return m_Scale[pColumn - 1];
	}
	
	/*
	 * getSchemaName
	 * @param pColumn
	 * @exception	SQLException 列番号が不正
	 * @return	nullを返す
	 */
	public String getSchemaName(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getSchemaName]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getSchemaName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getSchemaName]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getSchemaName]","Return=null");
		}

		return null;
	};
	
	/*
	 * Get the designated column's table name.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	nullを返す
	 */	
	public String getTableName(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.getTableName]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.getTableName]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.getTableName]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.getTableName]","Return=null");
		}  	
		return null;
	}
	
	/*
	 * Indicates whether the designated column is automatically numbered.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	配列の先頭列の場合はtrue
	 */	
	public boolean isAutoIncrement(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isAutoIncrement]";
		boolean		autoIncrement	= false;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isAutoIncrement]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isAutoIncrement]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// Only the first array column counts as auto-increment. For every other column, including
		// the rest of the array's columns, this returns false.
		if (m_ArrayFirstColumn[pColumn - 1])
			autoIncrement	= true;
			
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isAutoIncrement]","Return="+autoIncrement);
		}
	
		return autoIncrement;
	}
	
	/*
	 * Indicates whether a column's case matters.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	データ型とデータベース種別から判定した結果
	 */	
	public boolean isCaseSensitive(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isCaseSensitive]";
		int			ParmType	= 0;
		boolean		caseSensitive	= false;
	
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isCaseSensitive]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isCaseSensitive]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// The result depends on both the native type and m_DataBaseKind, so setDataBaseKind should
		// run before this call, because the kind starts as 0. The trace line below always logs
		// false, whatever value is returned.
		caseSensitive	= JdbcDbpsvSQLTypes.isCaseSensitive(m_ColumnNativeType[pColumn-1], m_DataBaseKind);
		
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isCaseSensitive]","Return=false");
		}	
		return caseSensitive;
	}
	
	/*
	 * Indicates whether the designated column is a cash value.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	falseを返す
	 */	
	public boolean isCurrency(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isCurrency]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isCurrency]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isCurrency]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isCurrency]","Return=false");
		}
		return false;
	}
	
	/*
	 * Indicates whether a write on the designated column will definitely succeed.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	falseを返す
	 */	
	public boolean isDefinitelyWritable(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isDefinitelyWritable]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isDefinitelyWritable]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isDefinitelyWritable]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isDefinitelyWritable]","Return=false");
		}
		return false;
	}
	
	/*
	 * Indicates the nullability of values in the designated column.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	nullability値を返す
	 */	
	public int isNullable(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isNullable]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isNullable]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isNullable]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isNullable]","Return="+ m_Nullable[pColumn-1]);
		}		
		// This returns the value stored by setMetaData unchanged. A column that was never set
		// returns 0.
		return m_Nullable[pColumn - 1];
	}
	
	/*
	 * Indicates whether the designated column is definitely not writable.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	配列の先頭列の場合はtrue
	 */	
	public boolean isReadOnly(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isReadOnly]";
		boolean		readOnly		= false;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isReadOnly]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isReadOnly]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// Only the first array column is read-only, while isWritable still returns false for every
		// column.
		if (m_ArrayFirstColumn[pColumn - 1])
			readOnly		= true;
			
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isReadOnly]","Return="+readOnly);
		}
	
		return readOnly;
	}
	
	/*
	 * Indicates whether the designated column can be used in a where clause.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	配列の先頭列の場合はfalse、それ以外はtrue
	 */	
	public boolean isSearchable(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isSearchable]";
		boolean		searchable		= true;
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isSearchable]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isSearchable]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		// The first array column is the only column reported as not searchable.
		if (m_ArrayFirstColumn[pColumn - 1])
			searchable		= false;

		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isSearchable]","Return="+searchable);
		}	
		return searchable;		
	}
	
	/*
	 * Indicates whether values in the designated column are signed numbers.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	有無
	 */	
	public boolean isSigned(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isSigned]";
		boolean		signedP			=	false;

		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isSigned]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isSigned]","column="+pColumn);
		}
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_ColumnType[pColumn - 1] == Types.TINYINT
				||  m_ColumnType[pColumn - 1] == Types.SMALLINT
				||  m_ColumnType[pColumn - 1] == Types.INTEGER
				||  m_ColumnType[pColumn - 1] == Types.BIGINT
				||  m_ColumnType[pColumn - 1] == Types.REAL 
				||  m_ColumnType[pColumn - 1] == Types.FLOAT
				||  m_ColumnType[pColumn - 1] == Types.DOUBLE
				||  m_ColumnType[pColumn - 1] == Types.DECIMAL
				||  m_ColumnType[pColumn - 1] == Types.NUMERIC)
			signedP		= true;
		else
			signedP		= false;
		
		// A first array column is never reported as signed, whatever its numeric type.
		if (m_ArrayFirstColumn[pColumn - 1])
				signedP		= false;
		
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isSigned]","Return="+signedP);
		}
	
		return signedP;		
	}
	
	/*
	 * Indicates whether it is possible for a write on the designated column to succeed.
	 * @param pColumn the first column is 1, the second is 2...
	 * @exception	SQLException if a database access error occurs
	 * @return	falseを返す
	 */	
	public boolean isWritable(int pColumn) throws SQLException{
		String		methodName				= "[JdbcDbpsvResultSetMetaData.isWritable]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.isWritable]");
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(10,"[JdbcDbpsvResultSetMetaData.isWritable]","column="+pColumn);
		}
		
		if((pColumn <= 0)||(pColumn > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		if(m_PublicTrace.m_JDBCTrace){
			m_PublicTrace.JDBCTraceStack(11,"[JdbcDbpsvResultSetMetaData.isWritable]","Return=false");
		}
		return false;
	}
	
	/**
	 * 配列項目情報の設定
	 * @param pArrayColumn		配列項目情報
	 */
	protected void setArrayColumn(byte[] pArrayColumn) throws SQLException {
		String			methodName				= "[JdbcDbpsvResultSetMetaData.setArrayColumn]";
		int				i;
		
		if (JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.setArrayColumn]");
		
		// A null argument leaves every column's array flag unchanged and raises no error.
		if (pArrayColumn == null) 
			return;
		
			
		// Array flags are positional from column 1. A shorter array leaves the trailing columns
		// non-array, and a longer one is rejected before any flag is set. Any nonzero byte marks a
		// column as an array, and flags are only ever set, never cleared.
		if (pArrayColumn.length <= m_ColumnCount) 
			for (i = 0; i < pArrayColumn.length; ++i) {
				if (pArrayColumn[i] != 0) 
					m_ArrayColumn[i] = true;
			}
		else {	
			// The message concatenates the array reference, not a column number, so the reported
			// INDEX is the array's default string form.
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pArrayColumn + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
	}
	
	/**
	 * 
	 * @param pDataBaseKind			  データベース種別
	 */
	protected void setDataBaseKind(byte pDataBaseKind) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.setDataBaseKind]");
		}
		m_DataBaseKind					= pDataBaseKind;
	}
	
	/**
	 * 
	 * @param pDataConv			  データ変換
	 */
	protected void setDataConvert(JdbcDbpsvDataConverter pDataConv) {
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.setDataConvert]");
		}
		m_DataConv				= pDataConv;
	}
	
	/**
	 * setMetaData
	 * 
	 * @param pColumnNo					Column Number
	 * @param pColumnName				Column Name
	 * @param pColumnType				Column Type
	 * @param pNativeColumnType			hirdb's Column Type
	 * @param pColumnNativeTypeName		hirdb's Column Type Name
	 * @param pColumnLength				Column Length
	 * @param pPrecision				戻データ最大桁数
	 * @param pScale					戻データ小数点以下桁数
	 * @param pNullable					NULL値設定
	 */
	protected void setMetaData(int pColumnNo, String pColumnName, int pColumnType, byte pNativeColumnType
			, String pNativeColumnTypeName, int pColumnLength, int pPrecision, int pScale, int pNullable) throws SQLException {
		String			methodName		= "[JdbcDbpsvResultSetMetaData.setMetaData(1)]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.setMetaData(1)]");
		}
		// This delegates with the array-first flag set to false, so a column set through this
		// overload is never treated as the first array column.
		setMetaData(pColumnNo
				,pColumnName
				,pColumnType
				,pNativeColumnType
				,pNativeColumnTypeName
				,pColumnLength
				,pPrecision
				,pScale
				,pNullable
				,false);
	}
	
	/**
	 * 
	 * @param pColumnNo
	 * @param pColumnName
	 * @param pColumnType
	 * @param pNativeColumnType
	 * @param pNativeColumnTypeName
	 * @param pColumnLength
	 * @param pPrecision
	 * @param pScale
	 * @param pNullable				NULL値設定
	 * @param pArrayFirstColumn		配列最初の項目判定
	 */
	protected void setMetaData(int pColumnNo, String pColumnName, int pColumnType, byte pNativeColumnType
			, String pNativeColumnTypeName, int pColumnLength, int pPrecision, int pScale, int pNullable
			, boolean pArrayFirstColumn) throws SQLException {
		String			methodName				= "[JdbcDbpsvResultSetMetaData.setMetaData(2)]";
		
		if(JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultSetMetaData.setMetaData(2)]");
		}
		// This applies the same 1-based bounds check as the accessors, and it runs before any
		// array is written, so an invalid number changes nothing.
		if((pColumnNo <= 0)||(pColumnNo > m_ColumnCount)){
			String errMessage = "KFPJ20701-E Invalid column index. INDEX:" + pColumnNo + methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(errMessage, "R2400", -1020701);
		}
		m_ColumnName[pColumnNo-1]				= pColumnName;
		m_ColumnType[pColumnNo-1]				= pColumnType;
		m_ColumnNativeType[pColumnNo-1]			= pNativeColumnType;
		m_ColumnNativeTypeName[pColumnNo-1]		= pNativeColumnTypeName;
		m_ColumnLength[pColumnNo-1]				= pColumnLength;
		m_Precision[pColumnNo-1]				= pPrecision;
		// Types.TIMESTAMP is 93, so for timestamp columns the scale is derived from the column
		// length and pScale is ignored. Example: a length of 26 gives 26-19=7, minus 1 for the
		// decimal point, so the scale is 6. A length of 19 gives a scale of 0.
		if(pColumnType == 93)		// タイムスタンプの場合は列長からスケールを算出
		{
			m_Scale[pColumnNo-1]				= m_ColumnLength[pColumnNo-1]-19;	// 秒までの19桁を除いた桁数
			// The decimal point is only subtracted when fractional digits remain, so a length of
			// exactly 19 keeps a scale of 0. A length under 19 leaves a negative scale.
			if ( m_Scale[pColumnNo-1]  >0 )
			{
				m_Scale[pColumnNo-1] --;	// 小数点の1桁分を除く
			}
		}
		else
		{
			m_Scale[pColumnNo-1]				= pScale;
		}
		m_Nullable[pColumnNo-1]					= pNullable;
		// Calling this again for the same column overwrites every value stored for it. It does not
		// touch m_ArrayColumn, which only setArrayColumn sets.
		m_ArrayFirstColumn[pColumnNo-1]			= pArrayFirstColumn;
	}

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public boolean isWrapperFor(Class<?> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSetMetaData.isWrapperFor]");
	}
	public <T> T unwrap(Class<T> p1) throws java.sql.SQLException {
		throw new java.sql.SQLFeatureNotSupportedException("[JdbcDbpsvResultSetMetaData.unwrap]");
	}
}
