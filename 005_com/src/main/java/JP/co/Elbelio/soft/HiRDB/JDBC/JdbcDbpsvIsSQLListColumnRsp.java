/*
 * Builds a per-column description table from the describe result held by the access object,
 * keeping each attribute in its own parallel array indexed by zero-based position. The constructor
 * reads either the procedure parameter descriptions or the result column descriptions, depending
 * on the request ID, and fills all arrays in one pass over them. While doing so it notes whether
 * any column is an array type, and only then exposes the array-type summary. Every getter takes a
 * one-based index and reads the matching slot, so the constructor must have finished before any
 * getter is used.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvIsSQLListColumnRsp implements JdbcDbpsvIsDataListInterface
{
    protected static final int SQL_LIST_COLUMN_RSP_LIST_SIZE = 36;

    protected int[] m_ColumnNameOffset;
    protected int[] m_ColumnNameLength;

    protected byte[] m_ColumnType;
    protected byte[][] m_Save1;

    protected int[] m_Precision;
    protected int[] m_ColumnLength;
    protected short[] m_Scale;

    protected byte[] m_NullAble;
    protected byte[] m_ColumnUpdateAble;

    protected int[] m_NextOffset;
    protected int[] m_ColumnTypeOffset;
    protected int[] m_ColumnTypeLength;

    protected byte[] m_ArrayType;
    protected byte[] m_ArrayTotalType;

    protected byte[] m_Save2;

    protected short[] m_ArrayColumnLength;
    protected short[] m_ArrayColumnCount;
    protected short[] m_ArrayColumnNumber;

    protected String[] m_ColumnName; 
    protected String[] m_ColumnTypeName; 
    
    protected int[] m_DataKind;
    protected long[] m_FetchDisplayLength;

    protected int					m_RecordSize;
	
	JdbcDbpsvIsSQLListColumnRsp(JdbhDBMSAccess dbAccess, JdbcDbpsvStringConverter converter) throws SQLException
	{
	    String  myName = "[JdbcDbpsvIsSQLListColumnRsp.JdbcDbpsvIsSQLListColumnRsp(2)]";

        if (JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(myName);

        // Only one of the two descriptor arrays is fetched, and the request ID picks which; the
        // other stays null and is not read on that path.
        jdbDesc_Result        resultDesc[] = null;
        int                   numOfDesc;
        jdbProcedure_Desc_Result procResultDesc[] = null;

        boolean               arrayExist = false;

        // request 8034 describes procedure parameters instead of result columns
        if (dbAccess.getRequestID() == 8034) {
            procResultDesc = dbAccess.getProcObj();
            numOfDesc = procResultDesc.length;
        } else {
            resultDesc = dbAccess.getDescribeObj();
            numOfDesc = resultDesc.length;
        }

        // Each per-column array is sized to the descriptor count; with zero descriptors the arrays
        // are empty, and any getter call then throws ArrayIndexOutOfBoundsException.
        m_ColumnNameOffset = null;
        m_ColumnNameLength = null;
        m_ColumnType = new byte[numOfDesc];
        m_Save1 = null;
        m_Precision = new int[numOfDesc];
        m_ColumnLength = new int[numOfDesc];
        m_Scale = new short[numOfDesc];
        m_NullAble = new byte[numOfDesc];
        m_ColumnUpdateAble = new byte[numOfDesc];
        m_NextOffset = null;
        m_ColumnTypeOffset = null;
        m_ColumnTypeLength = null;
        m_ArrayType = new byte[numOfDesc];
        m_Save2 = null;
        m_ArrayColumnLength = new short[numOfDesc];
        m_ArrayColumnCount = new short[numOfDesc];
        m_ArrayColumnNumber = new short[numOfDesc];
        
        m_ColumnName = new String[numOfDesc];
        m_ColumnTypeName = new String[numOfDesc];
        
        m_DataKind = null;
        m_FetchDisplayLength = new long[numOfDesc];
        m_ArrayTotalType = null;
        

        // A character conversion failure while reading names from the descriptors is rethrown
        // below as an SQLException, so callers only ever see SQLException from this constructor.
        try {

            if (dbAccess.getRequestID() == 8034) {
			    for(int cnt=0; cnt < numOfDesc; cnt++) {
			    	// On this path the parameter name is stored in the column-name array, so
			    	// getColumnName returns parameter names for this request.
			    	m_ColumnName[cnt] = procResultDesc[cnt].getParameterName();
                
		                byte [] typeTemp = procResultDesc[cnt].getParameterType();

			            // Only the byte at index 1 of the returned type array is kept as the type
			            // code; the other bytes of that array are dropped.
			            m_ColumnType[cnt] = typeTemp[1];
                
                    m_Precision[cnt] = (int)procResultDesc[cnt].getPrecision();
                
                    m_Scale[cnt] = procResultDesc[cnt].getScale();
                
                    m_ColumnLength[cnt] = (int)procResultDesc[cnt].getParameterDataSize();

                    // The flag is inverted into a byte: a nullable parameter is stored as 0 and a
                    // non-nullable one as 1.
                    if (procResultDesc[cnt].getNullAble())
                        m_NullAble[cnt] = 0;
                    else
                        m_NullAble[cnt] = 1;

                    // 10: scalar, 11: array, 12: composite list
                    switch(procResultDesc[cnt].getParameterArray()) {
                    // Codes 10, 11 and 12 map to array types 0, 1 and 2, and any other code falls
                    // back to 0; only codes 11 and 12 set arrayExist.
                    case 10:
                            m_ArrayType[cnt] = 0;
                        break;
                    case 11:
                            m_ArrayType[cnt] = 1;
                            arrayExist = true;
                        break;
                    case 12:
                            m_ArrayType[cnt] = 2;
                            arrayExist = true;
                        break;
                    default:
                            m_ArrayType[cnt] = 0;
                        break;
                    }

                    m_ArrayColumnCount[cnt] = procResultDesc[cnt].getParameterArrayCount();

                    // On the procedure path the display length is copied from the data size, so a
                    // parameter of size 20 gets display length 20.
                    m_FetchDisplayLength[cnt] = m_ColumnLength[cnt];

                }
            } else {
			    for(int cnt=0; cnt < numOfDesc; cnt++) {
			    	m_ColumnName[cnt] = resultDesc[cnt].getColumnName();
                
                    byte [] typeTemp = resultDesc[cnt].getColumnType();

	                // As on the procedure path, only the byte at index 1 of the type array is
	                // stored.
	                m_ColumnType[cnt] = typeTemp[1];
	                
                    m_Precision[cnt] = (int)resultDesc[cnt].getPrecision();
                
                    m_Scale[cnt] = resultDesc[cnt].getScale();
                
                    m_ColumnLength[cnt] = (int)resultDesc[cnt].getDBColumnLength();

                    // Same inverted encoding as above: 0 for nullable, 1 for not nullable.
                    if (resultDesc[cnt].getNullAble()) 
                        m_NullAble[cnt] = 0;
                    else
                        m_NullAble[cnt] = 1;

                    switch(resultDesc[cnt].getColumnArray()) {
                    case 10:
                            m_ArrayType[cnt] = 0;
                        break;
                    case 11:
                            m_ArrayType[cnt] = 1;
                            arrayExist = true;
                        break;
                    case 12:
                            m_ArrayType[cnt] = 2;
                            arrayExist = true;
                        break;
                    default:
                            m_ArrayType[cnt] = 0;
                        break;
                    }

                    m_ArrayColumnCount[cnt] = resultDesc[cnt].getColumnArrayCount();

                    // Here the display length comes from the describe result itself, so it can
                    // differ from m_ColumnLength for the same column.
                    m_FetchDisplayLength[cnt] = resultDesc[cnt].getDisplayLength();

                }
            }
                
            // m_ArrayTotalType refers to the same array object as m_ArrayType and is not a copy;
            // without an array column it stays null.
            if (arrayExist) {
                m_ArrayTotalType = m_ArrayType;
            }
        } catch (UnsupportedEncodingException e) {
            // The message carries myName for tracing, with SQLState R2400 and vendor code
            // -1020003.
            throw new SQLException("KFPJ20003-E Failed character convert." + myName, "R2400", -1020003);
      	}
	}

    /**
     * Indexes are one-based: index 1 reads slot 0, and index 0 or one past the count throws
     * ArrayIndexOutOfBoundsException.
     */
    protected short getArrayColumnCount(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getArrayColumnCount]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnCount[index-1];
    }

    protected short getArrayColumnLength(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getArrayColumnLength]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnLength[index-1];
    }

    protected short getArrayColumnNumber(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getArrayColumnNumber]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnNumber[index-1];
    }

    protected byte getArrayType(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getArrayType]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayType[index-1];
    }

    /**
     * Returns null when no column is an array; otherwise it returns the m_ArrayType array itself,
     * so a change through this reference also changes what getArrayType returns.
     */
    protected byte[] getArrayTypeAllColumn() {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getArrayTypeAllColumn]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayTotalType;
    }

    protected int getColumnLength(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getColumnLength]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnLength[index-1];
    }

    protected String getColumnName(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getColumnName]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnName[index-1];
    }

    protected byte getColumnType(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getColumnType]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

	    return m_ColumnType[index-1];
    }

    protected String getColumnTypeName(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getColumnTypeName]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnTypeName[index-1];
    }

    protected byte getColumnUpdateAble(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getColumnUpdateAble]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnUpdateAble[index-1];
    }

    /**
     * Returns 0 for a nullable column and 1 for a non-nullable one, following the inversion done
     * in the constructor.
     */
    protected byte getNullable(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getNullable]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_NullAble[index-1];
    }

    protected int getPrecision(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getPrecision]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_Precision[index-1];
    }

    /**
     * The stored short is widened to int on return.
     */
    protected int getScale(int index) throws SQLException {
	    String myName = "[JdbcDbpsvIsSQLListColumnRsp.getScale]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_Scale[index-1];
    }

}
