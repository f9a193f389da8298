package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

class JdbcDbpsvIsSQLListParamRsp implements JdbcDbpsvIsDataListInterface
{
    protected static final int SQL_LIST_PARAM_RSP_LIST_SIZE = 36;

    protected short[] m_QuestionPosition;

    protected int[] m_ColumnNameOffset;
    protected int[] m_ColumnNameLength;

    protected byte[] m_ColumnType;

    protected byte[] m_Save1;

    protected int[] m_Precision;
    protected int[] m_ColumnLength;

    protected short[] m_Scale;

    protected byte[] m_NullAble;

    protected byte[] m_ColumnUpdateAble;

    protected int[] m_NextOffset;

    protected int[] m_ColumnTypeOffset;

    protected int[] m_ColumnTypeLength;

    protected byte[] m_ArrayType;

    protected byte[] m_Save2;

    protected short[] m_ArrayColumnLength;

    protected short[] m_ArrayColumnCount;

    protected short[] m_ArrayColumnNumber;

    /**
     * Set once in the constructor: true if at least one parameter's type code is one of -112 to
     * -109, otherwise false.
     */
    private boolean m_BinaryExist;


    protected String[] m_ColumnName;
    protected String[] m_ColumnTypeName;

	JdbcDbpsvIsSQLListParamRsp(JdbhDBMSAccess dbAccess, JdbcDbpsvStringConverter converter) throws SQLException
    {
        String myName = "[JdbcDbpsvIsSQLListParamRsp.JdbcDbpsvIsSQLListParamRsp(2)]";
        if (JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(myName);

        jdbDesc_Result  inParam[] = null;
        short           requestID;
        int             numOfParam;

        // The request ID decides only how placeholder positions are filled; every other attribute
        // comes from the same describe objects.
        requestID = dbAccess.getRequestID();
        inParam = dbAccess.getDescribeObj();

        numOfParam = inParam.length;

        // All per-parameter arrays share the descriptor count as their length, and zero parameters
        // gives empty arrays.
        m_QuestionPosition = new short[numOfParam];
        m_ColumnNameOffset = null;
        m_ColumnNameLength = null;
        m_ColumnType = new byte[numOfParam];
        m_Save1 = null;
        m_Precision = new int[numOfParam];
        m_ColumnLength = new int[numOfParam];
        m_Scale = new short[numOfParam];
        m_NullAble = new byte[numOfParam];
        m_ColumnUpdateAble = new byte[numOfParam];
        m_NextOffset = null;
        m_ColumnTypeOffset= null;
        m_ColumnTypeLength = null;
        m_ArrayType = new byte[numOfParam];
        m_Save2 = null;
        m_ArrayColumnLength = new short[numOfParam];
        m_ArrayColumnCount = new short[numOfParam];
        m_ArrayColumnNumber = new short[numOfParam];

        m_ColumnName = new String[numOfParam];
        m_ColumnTypeName = new String[numOfParam];

        m_BinaryExist = false;
        try{
            for (int cnt=0; cnt < numOfParam; cnt++) {

            	// for request 8006 the positions are simply numbered from 1
            	if (requestID == 8006) {
            		// With three parameters this path stores positions 1, 2 and 3.
            		m_QuestionPosition[cnt] = (short)(cnt+1);
            	} else {
                    // Otherwise the position reported by the descriptor is used as is, so it may
                    // not match cnt+1.
                    m_QuestionPosition[cnt] = inParam[cnt].getParameterPosition();
            	}


                byte [] typeTemp = inParam[cnt].getColumnType();

                    // Only the byte at index 1 of the type array is kept; the binary check below
                    // tests this stored byte.
                    m_ColumnType[cnt] = typeTemp[1];

                m_Precision[cnt] = (int)inParam[cnt].getPrecision();
                // A precision of -1 is stored as 0, so callers never see -1 here; for example -1
                // becomes 0 while 10 stays 10.
                if (m_Precision[cnt] == -1) {
                    m_Precision[cnt] = 0;
                }

                m_ColumnLength[cnt] = (int)inParam[cnt].getDBColumnLength();

                m_Scale[cnt] = inParam[cnt].getScale();
                // Scale gets the same treatment: -1 is replaced by 0 and every other value is
                // kept.
                if (m_Scale[cnt] == -1) {
                    m_Scale[cnt]= 0;
                }

                // Inverted into a byte: 0 means nullable and 1 means not nullable.
                if (inParam[cnt].getNullAble())
                    m_NullAble[cnt] = 0;
                else
                    m_NullAble[cnt] = 1;

                // 10: scalar, 11: array, 12: composite list
                switch(inParam[cnt].getColumnArray()) {
                // The mapping is 10 to 0, 11 to 1, 12 to 2, and anything else to 0; unlike the
                // column table, no array flag is kept here.
                case 10:
                        m_ArrayType[cnt] = 0;
                    break;
                case 11:
                        m_ArrayType[cnt] = 1;
                    break;
                case 12:
                        m_ArrayType[cnt] = 2;
                    break;
                default:
                        m_ArrayType[cnt] = 0;
                break;
                }

                m_ArrayColumnCount[cnt] = inParam[cnt].getColumnArrayCount();

                m_ColumnName[cnt] = inParam[cnt].getColumnName();

				// binary-like column types
				switch (m_ColumnType[cnt]) {
				// The flag is only ever set, never cleared, so after the loop it tells whether any
				// parameter matched one of these four codes.
				case -112:
				case -111:
				case -110:
				case -109:
					m_BinaryExist = true;
					break;
				default:
					break;
				}

			}

        } catch (UnsupportedEncodingException e) {
            // The exception carries myName for tracing, with SQLState R2400 and vendor code
            // -1020003.
            throw new SQLException("KFPJ20003-E Failed character convert." + myName, "R2400", -1020003);
      	}
	}

    /**
     * One-based index: n of 1 reads slot 0, and n outside 1 to the count throws
     * ArrayIndexOutOfBoundsException.
     */
    protected final short getArrayColumnCount(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getArrayColumnCount]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnCount[n-1];
    }

    protected final short getArrayColumnLength(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getArrayColumnLength]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnLength[n-1];
    }

    protected final short getArrayColumnNumber(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getArrayColumnNumber]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayColumnNumber[n-1];
    }

    protected final byte getArrayType(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getArrayType]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ArrayType[n-1];
    }

    /**
     * Takes no index; it returns the summary gathered over all parameters during construction.
     */
    protected final boolean getBinaryExist()
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getBinaryExist]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_BinaryExist;

    }

    protected final int getColumnLength(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getColumnLength]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnLength[n-1];
    }

    protected final String getColumnName(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getColumnName]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnName[n-1];
    }

    protected final byte getColumnType(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getColumnType]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnType[n-1];
    }

    protected final String getColumnTypeName(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getColumnTypeName]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnTypeName[n-1];
    }

    protected final byte getColumnUpdateAble(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getColumnUpdateAble]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_ColumnUpdateAble[n-1];
    }

    protected final byte getNullable(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getNullable]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_NullAble[n-1];
    }

    /**
     * After construction this never returns -1, because the constructor maps -1 to 0.
     */
    protected final int getPrecision(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getPrecision]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_Precision[n-1];
    }

    /**
     * Returns either cnt+1 or the position reported by the descriptor, depending on the request ID
     * seen at construction.
     */
    protected final short getQuestionPosition(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getQuestionPosition]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        return m_QuestionPosition[n-1];
    }

    protected final int getScale(int n) throws SQLException
    {
	    String myName = "[JdbcDbpsvIsSQLListParamRsp.getScale]";
	    if (JdbcDbpsvRas.m_MethodTrace) JdbcDbpsvRas.methodTrace(myName);

        // The short scale is widened to int, and a -1 scale has already been turned into 0.
        return m_Scale[n-1];
    }

}
