package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * ResultSet backed by a JdbcDbpsvResult. Each getter first calls init_convert with a requested
 * type code. init_convert fills the per-column fields m_NativeType, m_JDBCType, m_ColData,
 * m_Precision and m_Scale, or it sets m_Msg. These fields are overwritten on every call, so they
 * only hold for the most recent column read.
 */
public class JdbcDbpsvResultSet implements ResultSet {

	protected JdbcDbpsvResult m_Result;

	protected JdbcDbpsvDataConverter m_DataConv;
	protected JdbcDbpsvResultSetMetaData m_MetaData;
	protected JdbcDbpsvStatement m_Statement;

	protected JdbcDbpsvTrace m_PublicTrace;

	/**
	 * Per-call conversion state, refilled by init_convert for the column being read.
	 */
	private byte                       m_NativeType;
	private int                        m_JDBCType;
	private byte []                    m_ColData;
	private int                        m_Precision;
	private int                        m_Scale;

	/**
	 * Error text and return code left by init_convert. When m_Msg is non-null, the getter throws
	 * an SQLException built from it, with SQLState R2400 and code m_Msg_RC.
	 */
	private String                     m_Msg;
	private int                        m_Msg_RC;

	public long
	getLong( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getLong(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// Long型 = 3
		init_convert( ColumnIndex, 3);
		// init_convert reports failure through m_Msg and m_Msg_RC instead of throwing. m_Msg must
		// be checked before any m_ColData field is read, because those fields are only meaningful
		// when m_Msg is null.
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			long    return_value;
			// A null m_ColData means the column value is SQL NULL. Following the ResultSet
			// contract, getLong returns 0 for it, not an exception.
			if( m_ColData == null ) {
				return_value = 0L;
			} else {
				return_value = m_DataConv.getLong( m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + return_value );
			}
			return return_value;
		}
	}

	public long
	getLong( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getLong(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		// The name overloads check for closure themselves before calling findColumn. The index
		// overloads rely on init_convert to report a closed result set.
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		long returnval = getLong( findColumn(ColumnName) );

		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	public ResultSetMetaData
	getMetaData()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getMetaData]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}

		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		// The converter and database kind are pushed into the shared metadata object on every
		// call, so the returned metadata always uses this result set's converter.
		m_MetaData.setDataConvert( m_DataConv );
		m_MetaData.setDataBaseKind( (byte) 1 );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + m_MetaData );
		}
		return m_MetaData;
	}

	public Object
	getObject( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(1)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		Object ret = null;
		// Array columns bypass init_convert and go through getArray; a NULL array is reported as
		// null by checking wasNull() after the call.
		if( m_Result.getColArrayType(ColumnIndex) ) {
			ret = getArray( ColumnIndex );
			if (wasNull()) { ret = null;}
		} else {
		    init_convert( ColumnIndex, 16);
		    if( m_Msg != null) {
		        String msg = m_Msg + ClMtd;
		        m_PublicTrace.traceOutPut();
		        throw new SQLException( msg, "R2400", m_Msg_RC );
		    } else {
		        if( m_ColData == null ) {
		            ret = null;
		        } else {
		            ret = m_DataConv.getObject(m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale);
		            // locator data is read through a BLOB object
		            if( ret instanceof byte []) {
		                JdbcDbpsvDataConverterHITACHI data_conv = (JdbcDbpsvDataConverterHITACHI)m_DataConv;
		                if(data_conv.m_LocatorData) {
		                    data_conv.m_LocatorData = false;
		                    JdbhResultBlobClass blob = new JdbhResultBlobClass(
			                            m_Result.getCon(),(byte[])ret,m_Result, this, null);
		                    // Blob positions start at 1. A zero length yields an empty array
		                    // instead of calling getBytes with length 0.
		                    int byte_length = (int)(blob.length());
		                    if( byte_length > 0 ) {
		                        ret = blob.getBytes( 1L, byte_length);
		                    } else {
		                        ret = new byte[0];
		                    }
		                }
		            }
		        }
		    }
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + ret );
		}
		return ret;
	}

	public Object
	getObject( int ColumnIndex, Map map )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(2)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex,
							"map=" + map );
		}
		// Map-based type mapping is not supported. The closed check still comes first, so a closed
		// result set reports -1020621 rather than -1020009.
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getObject(int, Map)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	public Object
	getObject( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(1)(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		Object return_val = getObject( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + return_val );
		}
		return return_val;
	}

	public Object
	getObject( String ColumnName, Map map )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getObject(2)(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName,
							"map=" + map );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getObject(String, Map)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	/**
	 * REF columns are not supported. After the closed check, this always throws -1020009.
	 */
	public Ref getRef(int columnIndex) throws SQLException{
		String ClMtd="[JdbcDbpsvResultSet.getRef(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
						  "columnIndex=" + columnIndex );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getRef(int)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	public Ref getRef(String columnName) throws SQLException{
		String ClMtd="[JdbcDbpsvResultSet.getRef(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
						  "columnName=" + columnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String msg = "KFPJ20009-E Not support method. METHOD:ResultSet.getRef(String)" + ClMtd;
		m_PublicTrace.traceOutPut();
		throw new SQLException( msg, "R2400", -1020009 );
	}

	public int
	getRow()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getRow]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		// The row number is taken as is from the underlying result object.
		int    ret = m_Result.getRowNo();
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							  "Return=" + ret );
		}
		return ret;
	}

	public short
	getShort( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getShort(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// short型 = 1
		init_convert( ColumnIndex, 1);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			short    return_value;
			// SQL NULL reads as 0, the same as getLong.
			if( m_ColData == null ) {
				return_value = 0;
			} else {
				return_value = m_DataConv.getShort( m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	public short
	getShort( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getShort(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		short returnval = getShort( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	public Statement
	getStatement()
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getStatement]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd);
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + m_Statement );
		}
		return m_Statement;
	}

	public String
	getString( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getString(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// VARCHAR型 = 8
		init_convert( ColumnIndex, 8);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			String    return_value;
			// SQL NULL reads as null for getString, unlike the numeric getters.
			if(m_ColData == null){
				return_value = null;
			} else if(
					   (m_Result instanceof JdbcDbpsvResultSQLExecute ||    //SQL実行
					    m_Result instanceof JdbcDbpsvResultProcedureExecute)//プロシージャ実行
					   && (m_Result.m_Con.m_LocatorAccess)
					   && ((m_JDBCType == Types.LONGVARBINARY) ||
					   (m_JDBCType == Types.BINARY))
					   ){

				// Blobとしてデータを取得し、VARBINARYとして文字列に変換する。
				JdbhResultBlobClass blob = (JdbhResultBlobClass)getBlob(ColumnIndex);
	    		// A null Blob means the column is NULL, so null is returned at once, with the same
	    		// exit trace as the normal path.
	    		if( blob == null) {
	    		   	return_value = null;
	    		   	if( m_PublicTrace.m_JDBCTrace ) {
	    		   		m_PublicTrace.JDBCTraceStack( 11, ClMtd,
	    		   				"Return=" + return_value );
	    		   	}
	    		   	return return_value;
	    	   	}
	    	   	byte byteval[];

	    	   	// The length is narrowed to int. The bytes are read from position 1, so a Blob of
	    	   	// length 5 is read as getBytes(1, 5).
	    	   	int byte_length = (int)(blob.length());
	    	   	if( byte_length > 0 ) {
	    	       	byteval = blob.getBytes(1L,byte_length);
	    	   	} else {
	    	       	byteval = new byte[0];
	    	   	}
				return_value
				= m_DataConv.getString(m_NativeType, m_JDBCType,
							       byteval, m_Precision, m_Scale);
			} else {
				return_value
					= m_DataConv.getString(m_NativeType, m_JDBCType, m_ColData, m_Precision, m_Scale);
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	public String
	getString( String ColumnName )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getString(Name)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnName=" + ColumnName );
		}
		if( this.isClosed() ) {
			String msg = "KFPJ20621-E ResultSet or Statement is closed." + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", -1020621 );
		}
		String returnval = getString( findColumn(ColumnName) );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}

	public Time
	getTime( int ColumnIndex )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getTime(1)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex );
		}
		// TIME型 = 11
		init_convert( ColumnIndex, 11);
		if( m_Msg != null) {
			String msg = m_Msg + ClMtd;
			m_PublicTrace.traceOutPut();
			throw new SQLException( msg, "R2400", m_Msg_RC );
		} else {
			Time    return_value;

			// SQL NULL reads as null. Precision and scale are not passed to the converter for
			// TIME.
			if( m_ColData == null ) {
				return_value = null;
			} else {
				return_value = m_DataConv.getTime( m_NativeType, m_JDBCType, m_ColData );
			}
			if( m_PublicTrace.m_JDBCTrace ) {
				m_PublicTrace.JDBCTraceStack( 11, ClMtd,
								"Return=" + return_value );
			}
			return return_value;
		}
	}

	public Time
	getTime( int ColumnIndex, Calendar cal )
	throws SQLException {

		String ClMtd = "[JdbcDbpsvResultSet.getTime(2)(Index)]";
		if( JdbcDbpsvRas.m_MethodTrace ) {
			JdbcDbpsvRas.methodTrace( ClMtd );
		}
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 10,  ClMtd,
							"columnIndex=" + ColumnIndex,
							"cal=" + cal );
		}
		// Any error from getTime propagates before the Calendar is applied. A null Time from a
		// NULL column is passed on to setCalendar as is.
		Time ret = getTime(ColumnIndex);
		Time returnval = (Time)JdbcDbpsvConvert.setCalendar(ret, cal );
		if( m_PublicTrace.m_JDBCTrace ) {
			m_PublicTrace.JDBCTraceStack( 11, ClMtd,
							"Return=" + returnval );
		}
		return returnval;
	}


}
