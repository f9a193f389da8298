package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * Counts of the procedure's input and output parameters taken from the prepare response. The
 * offsets stay 0 because nothing in this class sets them.
 */
class JdbcDbpsvIsProcedurePrepareRsp implements JdbcDbpsvIsDataListInterface
{
	/* constant */
	protected static final int PROCEDURE_PREPARE_RSP_LIST_SIZE = 16;

	/* variable */
	protected int m_ParamInCount;
	protected int m_ParamInOffset;
	protected byte[] m_Save;
	protected int m_ParamOutCount;
	protected int m_ParamOutOffset;

    JdbcDbpsvIsProcedurePrepareRsp(JdbhDBMSAccess Obj ) throws SQLException
	{
		String string_combination = "[JdbcDbpsvIsProcedurePrepareRsp.JdbcDbpsvIsProcedurePrepareRsp(2)]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

		// Initialize
		m_ParamInCount = 0;
		m_ParamInOffset = 0;
		m_Save = null;

		m_ParamOutCount = 0;
		m_ParamOutOffset = 0;

		//	Setting of 1st Data
		m_ParamInCount  = (int)Obj.getParamObj().getProcedureColumnInputCount();
		m_ParamOutCount = (int)Obj.getParamObj().getProcedureColumnOutputCount();

    }

	/*
	 * getInParamCount
	 */
	protected final int getInParamCount() throws SQLException
	{
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareRsp.getInParamCount]");

		return m_ParamInCount;
	}

	/*
	 * getOutParamCount
	 */
	protected final int getOutParamCount() throws SQLException
	{
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareRsp.getOutParamCount]");

		return m_ParamOutCount;
	}

	/*
	 * getOutParameterOffset
	 */
	protected final int getOutParameterOffset() throws SQLException
	{
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareRsp.getOutParameterOffset]");

		return m_ParamOutOffset;
	}

	/*
	 * getParameterOffset
	 */
	protected final int getParameterOffset() throws SQLException
	{
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareRsp.getInParameterOffset]");
		return m_ParamInOffset;
	}

	/*
	 * getSQLListColumnRsp
	 *
	 * Parameter Obj                IS_pub_ROW entity
	 *           ProcedureCount     result column count (null is returned if not positive)
	 *           LocalCodeConverter string converter
	 */
    protected JdbcDbpsvIsSQLListColumnRsp getSQLListColumnRsp( JdbhDBMSAccess Obj, int ProcedureCount,
                                                JdbcDbpsvStringConverter LocalCodeConverter
    ) throws SQLException
    {
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedurePrepareRsp.getSQLListColumnRsp(2)]");

        // Create SQLListColumnRsp Object
        JdbcDbpsvIsSQLListColumnRsp clsSQLListColumnRsp = null;
        // A count of zero or less gives null, so callers must check for null before use.
        if ( ProcedureCount <= 0  ) {
            return null;
        } else {
            clsSQLListColumnRsp = new JdbcDbpsvIsSQLListColumnRsp( Obj, LocalCodeConverter);
        }
        return clsSQLListColumnRsp;
    }


	/*
	 * getSQLListParamInRsp
	 *
	 * Parameter Obj                IS_pub_ROW entity
	 *           LocalCodeConverter string converter
	 *           HiRDBObj           connection to the server
	 *           TypeName1          type name
	 */
    protected final JdbcDbpsvIsSQLListParamRsp getSQLListParamInRsp(JdbhDBMSAccess Obj, 
                                                                    JdbcDbpsvStringConverter LocalCodeConverter
                                                                    , JdbcDbpsvNet HiRDBObj, String TypeName1
												  ) throws SQLException
	{
		// Sends a describe request (code 8019) for the input parameters on the prepared cursor,
		// then reads the reply. Returns null with no network traffic when there are no inputs.
		String string_combination = "[JdbcDbpsvIsProcedurePrepareRsp.getSQLListParamInRsp(2)]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

        // Create SQLListParamRsp Object & send SQLGetParamReq Object
        JdbcDbpsvIsSQLListParamRsp clsSQLListResultRsp;
        if (m_ParamInCount <= 0) {
        	return null;
        }

        /*
		 * Describe JDBC-HiRDB Wire interface Request
		 */
        // create cursorid
        short iCursorID = Obj.getSQL_PrepinfObj().getCursorID();

        // create jdbDesc_Result array
        jdbDesc_Result[] jDescResult = new jdbDesc_Result[m_ParamInCount];

        for (int p = 0; p < jDescResult.length; p++) {
			jDescResult[p] = new jdbDesc_Result( TypeName1);
		}

        // create rulecontrol
        JdbcDbpsvIsControl jCon = new JdbcDbpsvIsControl((short) 8019);

        // create userdata
        JdbcDbpsvIsRequest jReq = new JdbcDbpsvIsRequest();
        // The cursor ID is set on both the request and the send object so that both carry the
        // cursor being described.
        jReq.setCursorID(iCursorID);

        // setting of jCon
        jCon.setRequest(jReq);

        // send
        JdbhDBMSAccess jRecv = jCon.getSendDataObject( TypeName1);

        jRecv.setDescribeObj( jDescResult);
        jRecv.getSQL_PrepinfObj().setCursorID( iCursorID);

        // The send and the receive run in sequence on the same connection; the reply read next is
        // taken to be the answer to this request.
        HiRDBObj.sendData(jRecv);

		/*
		 * Receive describe JDBC-HiRDB Wire interface Response
		 */
		jRecv = HiRDBObj.recvDataObject();

		// Create control Object
		jCon = new JdbcDbpsvIsControl(jRecv);

		// Check Return Code in case of retrieval
		if (jCon.getReturnCode() != 0) {
			jCon.getError(jRecv);
			throw new SQLException("KFPJ20001-E Error occurred at server."
					+ "[JdbcDbpsvIsProcedurePrepareRsp.getSQLListParamInRsp(2)]"
								   + jCon.getPrintMessage( LocalCodeConverter),
								   "R2400",-1020001);
		}

		//	Create SQLListParamRsp Object
		clsSQLListResultRsp = new JdbcDbpsvIsSQLListParamRsp( jRecv, LocalCodeConverter);

		return clsSQLListResultRsp;
	}


	/*
	 * getSQLListParamOutRsp
	 *
	 * Parameter Obj                IS_pub_ROW entity
	 *           LocalCodeConverter string converter
	 *           HiRDBObj           connection to the server
	 *           TypeName1          type name
	 */
    protected final JdbcDbpsvIsSQLListParamRsp getSQLListParamOutRsp(JdbhDBMSAccess Obj, 
                                                                     JdbcDbpsvStringConverter LocalCodeConverter
                                                                     , JdbcDbpsvNet HiRDBObj, String TypeName1
												  ) throws SQLException
	{
		// The same as getSQLListParamInRsp, but for output parameters, using describe code 8020
		// and m_ParamOutCount.
		String string_combination = "[JdbcDbpsvIsProcedurePrepareRsp.getSQLListParamOutRsp(2)]";
		// method trace
		if( JdbcDbpsvRas.m_MethodTrace)		JdbcDbpsvRas.methodTrace( string_combination);

        // Create SQLListParamRsp Object & send SQLGetParamReq Object
        JdbcDbpsvIsSQLListParamRsp clsSQLListResultRsp;
        // Returns null with no network traffic when the procedure has no output parameters.
        if (m_ParamOutCount <= 0) {
        	return null;
        }

        /*
		 * Describe JDBC-HiRDB Wire interface Request
		 */
        // create cursorid
        short iCursorID = Obj.getSQL_PrepinfObj().getCursorID();

        // create jdbDesc_Result array
        jdbDesc_Result[] jDescResult = new jdbDesc_Result[m_ParamOutCount];

        for (int p = 0; p < jDescResult.length; p++) {
			jDescResult[p] = new jdbDesc_Result( TypeName1);
		}

        // create rulecontrol
        JdbcDbpsvIsControl jCon = new JdbcDbpsvIsControl((short) 8020);

        // create userdata
        JdbcDbpsvIsRequest jReq = new JdbcDbpsvIsRequest();
        jReq.setCursorID(iCursorID);

        // setting of jCon
        jCon.setRequest(jReq);

        // send
        JdbhDBMSAccess jRecv = jCon.getSendDataObject( TypeName1);

        jRecv.setDescribeObj( jDescResult);
        jRecv.getSQL_PrepinfObj().setCursorID( iCursorID);

        HiRDBObj.sendData(jRecv);

		/*
		 * Receive describe JDBC-HiRDB Wire interface Response
		 */
		jRecv = HiRDBObj.recvDataObject();

		// Create control Object
		jCon = new JdbcDbpsvIsControl(jRecv);

		// Check Return Code in case of retrieval
		if (jCon.getReturnCode() != 0) {
			jCon.getError(jRecv);
			throw new SQLException("KFPJ20001-E Error occurred at server."
					+ "[JdbcDbpsvIsProcedurePrepareRsp.getSQLListParamOutRsp(2)]"
						   + jCon.getPrintMessage( LocalCodeConverter),
							"R2400",-1020001);
		}

		//	Create SQLListParamRsp Object
		clsSQLListResultRsp = new JdbcDbpsvIsSQLListParamRsp( jRecv, LocalCodeConverter);

		return clsSQLListResultRsp;
	}
}
