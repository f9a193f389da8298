/*
 * Builds the response side of a procedure call from the received access object. For each
 * output-data entry it maps the wire indicator to an indicator value and copies the data bytes
 * into per-row arrays. The getters take 1-based indexes and subtract one before they read the
 * arrays. The offset, save and next-offset arrays are left null by the constructor.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureParameterRsp implements JdbcDbpsvIsDataListInterface

{
	protected static final int PROCEDURE_PARAMETER_RSP_LIST_SIZE = 16;
	/**
	 * Per-row indicator: 1 for null or an unknown code, 0 for not null, -1 and -2 for the two
	 * other mapped codes.
	 */
	protected int[] m_DataIndicater;
	protected int[] m_DataOffset;
	protected int[] m_DataLength;
	protected byte[][] m_Save;
	protected int[] m_NextOffset;

	protected byte[][] m_Data;

	JdbcDbpsvIsProcedureParameterRsp(JdbhDBMSAccess Obj ,JdbcDbpsvStringConverter Converter1) throws SQLException
	{
		String string_combination = "[JdbcDbpsvIsProcedureParameterRsp.JdbcDbpsvIsProcedureParameterRsp(2)]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

		// Setting of OutputData
		jdbOutputData_Inf[] outputdata = Obj.getOutputObj().getOutputData_Inf();

		// The row count equals the number of output-data entries. With zero entries every
		// allocated array is empty.
		int iRowCount = outputdata.length;
		m_DataIndicater = new int[iRowCount];
		m_DataOffset    = null;
		m_DataLength    = new int[iRowCount];
		m_Save          = null;
		m_NextOffset    = null;

		m_Data = new byte[iRowCount][];
		byte[] bytTmp1 = null;

		for( int i = 0; i < iRowCount; i++){

		    // Setting of IsDataIndicator to Indicator
			switch(outputdata[i].getOutputDataIndicator()){
		       // Code 9 counts as not null (0), and any unlisted code counts as null (1).
		       case 5:						// I_NULL
		           m_DataIndicater[i] = 1;
		           break;
			   case 6:						// I_NOTNULL
				   m_DataIndicater[i] = 0;
				   break;
			   case 7:						// I_TEMPLATEREPLACE
				   m_DataIndicater[i] = -1;
				   break;
			   case 8:						// I_OUTOFRANGE
				   m_DataIndicater[i] = -2;
				   break;
			   case 9:						// I_NULL_REQUESTORREGO_LOBPTR
				   m_DataIndicater[i] = 0;
				   break;
			   default:                     // UNKNOWN
				   m_DataIndicater[i] = 1;
				   break;
			}

			// The data is chosen by the raw code, not the mapped indicator. Code 5 gives null data
			// with length 0. Code 9 gives a single zero byte with length 1. All other codes copy
			// the received bytes.
			switch (outputdata[i].getOutputDataIndicator()) {
			case 5: // I_NULL
		        m_Data[i] = null;
		        m_DataLength[i] = 0;
		        break;
			case 9: // I_NULL_REQUESTORREGO_LOBPTR
			    m_Data[i] = new byte[1];
				m_Data[i][0] = 0;
				m_DataLength[i] = 1;
				break;
			default:
				bytTmp1 = ((jdbOutputData_Inf)outputdata[i]).getOutputData();
				m_Data[i] = new byte[bytTmp1.length];
				// This keeps a private copy of the received bytes. An empty source gives length 0.
				System.arraycopy(bytTmp1, 0, m_Data[i], 0, m_Data[i].length);
				m_DataLength[i] = m_Data[i].length;
				break;
			}
		}
	}


	/*******************************************************************************
	 * getDataIndicater
	 *
	 *	Parameter:	iIndex  Data Index( IS_pub_ROW's Index)
	 *
	 *******************************************************************************/
	protected final int getDataIndicater(int iIndex) throws SQLException
	{
		String string_combination = "[JdbcDbpsvIsProcedureParameterRsp.getDataIndicater]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

		// The index is 1-based: iIndex 1 reads element 0, and 0 or a value above the row count
		// throws ArrayIndexOutOfBoundsException.
		return m_DataIndicater[iIndex - 1];
	}



	/*******************************************************************************
	 * getDataLength
	 *
	 *	Parameter:	iIndex  Data Index( IS_pub_ROW's Index)
	 *
	 *******************************************************************************/
	protected final int getDataLength(int iIndex) throws SQLException
	{
		String string_combination = "[JdbcDbpsvIsProcedureParameterRsp.getDataLength]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

		return m_DataLength[iIndex - 1];
	}


    /*******************************************************************************
     * getDataOffset
     *
     * Parameter: iIndex Data Index( IS_pub_ROW's Index)
     *
     *******************************************************************************/
    protected final int getDataOffset(int iIndex) throws SQLException {
		String string_combination = "[JdbcDbpsvIsProcedureParameterRsp.getDataOffset]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);
        return m_DataOffset[iIndex - 1];
    }

	/*
	 * Method to Retrieve Object Element
	 */
	protected final byte[] getParameterData(int iIndex) throws SQLException
	{
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedureParameterRsp.getParameterData]");

		// Initialize
		byte[] bytTmp = null;

		// Each call returns a new array copied from the stored row. A row with code 5 has length 0
		// and indicator 1, so the method returns null.
		if( m_DataLength[iIndex - 1] != 0) {
			// Case1: Byte[] Length is Not 0
			bytTmp = new byte[m_DataLength[iIndex - 1]];
			System.arraycopy(m_Data[iIndex - 1], 0, bytTmp, 0, m_DataLength[iIndex - 1]);

			/*
			 * Case2: Byte[] Length is 0 and Indicator is not null
			 * => empty array (otherwise null)
			 */
		} else if (m_DataIndicater[iIndex - 1] == 0) {
			// A not-null row with no bytes, such as code 6 with empty data, gives an empty array
			// rather than null.
			bytTmp = new byte[0];
		}

		return bytTmp;
	}

}
