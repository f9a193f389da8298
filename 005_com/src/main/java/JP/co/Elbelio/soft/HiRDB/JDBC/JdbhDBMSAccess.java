/*
 * Holds one request to the native access layer and its reply. It carries a request ID, a return
 * code, an SQL exception or warning, an internal exception, and one slot per kind of information
 * object a native call reads or fills. Each setter stores the reference it is given and each
 * getter returns it, so the caller and the native side work on the same objects and arrays, with
 * no copying or checks. Fields never set stay null, and the two shorts stay 0. Every field except
 * InternalExcept has both a getter and a setter; InternalExcept can only be set here. Implementing
 * JdbcSocInterface marks it as sendable by the network layer as one request.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * One request to the native access layer and its reply: the request ID, the information objects
 * the call reads and fills, and the return code, exception and warnings of the call.
 */
class JdbhDBMSAccess implements JdbcSocInterface {

    /**
     * Set by the caller before the request goes out; this class attaches no meaning to its value.
     */
    private short RequestID;
    /**
     * Filled with the reply, separately from the exception and warning slots, which may stay null
     * when the code alone reports the outcome.
     */
    private short ReturnCode;
    private SQLException SQLExcept;
    private SQLWarning SQLWarn;
    /**
     * Can be stored but not read through this class.
     */
    private jdbInternalException InternalExcept;
    private jdbConnectEx_Inf ConnectObj;
    private jdbList_Prepinf ListObj;
    private jdbWideFetch_Inf WideFetchObj;
    private jdbWideFetch_Result WideFetchResultObj;
    private jdbSQL_Prepinf SQL_PrepinfObj;
    private jdbExecute_Result ExecuteObj;
    /**
     * The array is kept as given, so changes made to its elements after the call are seen through
     * the getter.
     */
    private jdbDesc_Result[] DescribeObj;
    private jdbQPSet_Inf QPSetObj;
    private jdbOutput_Inf OutputObj;
    private jdbGetParam_Prepinf ParamObj;
    /**
     * Like DescribeObj, the array reference is shared, not copied.
     */
    private jdbProcedure_Desc_Result[] ProcObj;
    private jdbLocatorAccessIN LocatorAccessINObj;
    private jdbLocatorAccessOUT LocatorAccessOUTObj;
    private jdbXACall_Inf XACallObj;

    short getRequestID() {
        return RequestID;
    }

    void setRequestID(short RequestID) {
        this.RequestID = RequestID;
    }

    short getReturnCode() {
        return ReturnCode;
    }

    void setReturnCode(short ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    SQLException getSQLException() {
        return SQLExcept;
    }

    void setSQLException(SQLException SQLExcept) {
        this.SQLExcept = SQLExcept;
    }

    SQLWarning getSQLWarning() {
        return SQLWarn;
    }

    void setSQLWarning(SQLWarning SQLWarn) {
        this.SQLWarn = SQLWarn;
    }

    void setInternalException(jdbInternalException InternalExcept) {
        this.InternalExcept = InternalExcept;
    }

    jdbConnectEx_Inf getConnectObj() {
        return ConnectObj;
    }

    void setConnectObj(jdbConnectEx_Inf ConnectObj) {
        this.ConnectObj = ConnectObj;
    }

    jdbList_Prepinf getListObj() {
        return ListObj;
    }

    void setListObj(jdbList_Prepinf ListObj) {
        this.ListObj = ListObj;
    }

    jdbWideFetch_Inf getWideFetchObj() {
        return WideFetchObj;
    }

    void setWideFetchObj(jdbWideFetch_Inf WideFetchObj) {
        this.WideFetchObj = WideFetchObj;
    }

    jdbWideFetch_Result getWideFetchResultObj() {
        return WideFetchResultObj;
    }

    void setWideFetchResultObj(jdbWideFetch_Result WideFetchResultObj) {
        this.WideFetchResultObj = WideFetchResultObj;
    }

    jdbSQL_Prepinf getSQL_PrepinfObj() {
        return SQL_PrepinfObj;
    }

    void setSQL_PrepinfObj(jdbSQL_Prepinf SQL_PrepinfObj) {
        this.SQL_PrepinfObj = SQL_PrepinfObj;
    }

    jdbExecute_Result getExecuteObj() {
        return ExecuteObj;
    }

    void setExecuteObj(jdbExecute_Result ExecuteObj) {
        this.ExecuteObj = ExecuteObj;
    }

    jdbDesc_Result[] getDescribeObj() {
        return DescribeObj;
    }

    /**
     * Stores the caller's array itself; a later change to that array changes what getDescribeObj
     * returns.
     */
    void setDescribeObj(jdbDesc_Result[] DescribeObj) {
        this.DescribeObj = DescribeObj;
    }

    jdbQPSet_Inf getQPSetObj() {
        return QPSetObj;
    }

    void setQPSetObj(jdbQPSet_Inf QPSetObj) {
        this.QPSetObj = QPSetObj;
    }

    jdbOutput_Inf getOutputObj() {
        return OutputObj;
    }

    void setOutputObj(jdbOutput_Inf OutputObj) {
        this.OutputObj = OutputObj;
    }

    jdbGetParam_Prepinf getParamObj() {
        return ParamObj;
    }

    void setParamObj(jdbGetParam_Prepinf ParamObj) {
        this.ParamObj = ParamObj;
    }

    jdbProcedure_Desc_Result[] getProcObj() {
        return ProcObj;
    }

    void setProcObj(jdbProcedure_Desc_Result[] ProcObj) {
        this.ProcObj = ProcObj;
    }

    jdbLocatorAccessIN getLocatorAccessINObj() {
        return LocatorAccessINObj;
    }

    void setLocatorAccessINObj(jdbLocatorAccessIN LocatorAccessINObj) {
        this.LocatorAccessINObj = LocatorAccessINObj;
    }

    jdbLocatorAccessOUT getLocatorAccessOUTObj() {
        return LocatorAccessOUTObj;
    }

    void setLocatorAccessOUTObj(jdbLocatorAccessOUT LocatorAccessOUTObj) {
        this.LocatorAccessOUTObj = LocatorAccessOUTObj;
    }

    jdbXACall_Inf getXACallObj() {
        return XACallObj;
    }

    void setXACallObj(jdbXACall_Inf XACallObj) {
        this.XACallObj = XACallObj;
    }
}
