/*
 * Implements the result set for procedure-column metadata by driving a server cursor through a
 * fixed sequence of requests. The constructor sends the search names (request 1504), records the
 * connection's transaction handle, and describes the result columns (8017) before it builds the
 * 13-column metadata. Each time next() runs out of buffered rows it calls ColumnsGet, which on
 * first use sends 8018 and then fetches up to getFetchSize() rows (1505) into Fetch_Result.
 * getColData reads cells of the current row and re-encodes them for the declared column types.
 * m_SQLStatus tracks the cursor stage, and close() or finalize() send the close request 1506 only
 * after 8018 or a fetch has run.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Fields used here but not declared here (m_CursorID, m_Net, m_CurrentRow, m_BlockCount, m_EOF,
 * m_RowNo and others) come from the superclass chain; m_CursorID is sent with every request.
 */
class JdbcDbpsvResultProcedureColumns extends JdbcDbpsvResult
{
   /**
    * Response list of the last block that had rows; a non-null value is what lets getColData
    * return data, and a later fetch that returns no rows does not clear it.
    */
   protected JdbcDbpsvIsListProcedureColumnRsp m_ColRsp;
   protected byte[]            m_ColDataBuffer;
   /**
    * Cursor stage: 0 when initial or reset, 1 after prepare and describe, 5 after request 8018, 3
    * after a fetch, 4 after a successful close request.
    */
   protected int               m_SQLStatus;
   /**
    * Connection transaction handle captured during prepare; ColumnsGet compares it with the
    * current handle before each fetch.
    */
   protected int               m_TransactHandle;
   /**
    * One describe entry per result column, sized from the column count in the prepare response;
    * its length sets the column count of every fetch.
    */
   private jdbDesc_Result[]    Desc_Inf;
   private jdbWideFetch_Inf    WideFetch;
   /**
    * Decoded cells of the current block, rebuilt by each ColumnsGet; its rows are 0-based while
    * m_CurrentRow is 1-based.
    */
   private jdbWideFetch_Result Fetch_Result;

   JdbcDbpsvResultProcedureColumns(
      JdbcDbpsvConnection con,
      String              CatalogName,
      String              ProcedureSchemaName,
      String              ProcedureName,
      String              ProcedureColumnName ) throws SQLException
   {
      super( con );

      String classMethod = "[JdbcDbpsvResultProcedureColumns.JdbcDbpsvResultProcedureColumns]";
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      m_ColRsp         = null;
      m_ColDataBuffer  = null;
      m_SQLStatus      = 0;
      m_TransactHandle = 0;
      Desc_Inf         = null;
      WideFetch        = null;
      Fetch_Result     = null;

      try
      {
         // Prepare must finish before setMetaData; neither leaves m_SQLStatus above 1, so the
         // close() calls below only reset fields and call super.close(), without a server close
         // request.
         ProcedureColumnsPrepare( CatalogName, ProcedureSchemaName, ProcedureName, ProcedureColumnName );
         setMetaData();
      }
      catch( SQLException e )
      {
         close();
         // The message, SQLState and vendor code are copied into a fresh exception; the original
         // is not attached as its cause.
         throw new SQLException( e.getMessage(), e.getSQLState(), e.getErrorCode());
      }
      catch( Exception e )
      {
         close();
         // Any other failure, such as a runtime exception, is reported with a null SQLState and
         // code 0.
         throw new SQLException( e.getMessage(), null, 0);
      }
   }

   /**
    * Sends close request 1506 for m_CursorID and marks the cursor closed; a non-zero return code
    * throws KFPJ20001 and leaves m_SQLStatus unchanged.
    */
   private void ColumnsClose() throws SQLException
   {
      String                classMethod = "[JdbcDbpsvResultProcedureColumns.ColumnsClose]";
      JdbhDBMSAccess        DataObj     = null;
      JdbcDbpsvIsRequest    Request;
      JdbcDbpsvIsControl    Control;
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      Control = new JdbcDbpsvIsControl((short)1506);
      Request = new JdbcDbpsvIsRequest();
      // The network buffer size is sent as the put-area size, as in the prepare and fetch
      // requests; the describe requests 8017 and 8018 do not set it.
      Request.setPutAreaSize(m_Net.getBufSize());
      Request.setCursorID((short)m_CursorID);
      Control.setRequest(Request);
      DataObj = Control.getSendDataObject( m_Con.m_EncodeChar );
      DataObj.getListObj().setCursorID((short)m_CursorID);
      m_Net.sendData(DataObj);

      DataObj = m_Net.recvDataObject();
      setWarning( DataObj.getSQLWarning() );
      Control = new JdbcDbpsvIsControl(DataObj);
      if( Control.getReturnCode() != 0 )
      {
         Control.getError(DataObj);
         String S = new StringBuffer( "KFPJ20001-E Error occurred at server." ).append(
               classMethod ).append(
               Control.getPrintMessage( m_Con.getConverter()) ).toString();
         m_PublicTrace.traceOutPut();
         throw new SQLException( S, "R2400", - 1020001 );
      }
      m_SQLStatus = 4;     // CLOSED
   }

   private void ColumnsGet() throws SQLException
   {
      String                classMethod = "[JdbcDbpsvResultProcedureColumns.ColumnsGet]";
      JdbhDBMSAccess        DataObj     = null;
      JdbcDbpsvIsRequest    Request;
      JdbcDbpsvIsControl    Control;
      JdbcDbpsvIsResponse   Response;
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      // describe取得
      if (m_SQLStatus == 1)            // DESCRIBED
      {
         // Request 8018 is sent once per cursor, only while the status is 1; later calls go
         // straight to the 1505 fetch.
         Control = new JdbcDbpsvIsControl((short)8018);
         Request = new JdbcDbpsvIsRequest();
         Request.setCursorID((short)m_CursorID);
         Control.setRequest(Request);
         DataObj = Control.getSendDataObject( m_Con.m_EncodeChar );
         DataObj.getListObj().setCursorID((short)m_CursorID);
         m_Net.sendData(DataObj);

         DataObj = m_Net.recvDataObject();
         setWarning( DataObj.getSQLWarning() );
         Control = new JdbcDbpsvIsControl(DataObj);
         if( Control.getReturnCode() != 0 )
         {
            Control.getError(DataObj);
            String S = new StringBuffer( "KFPJ20001-E Error occurred at server." ).append(
                  classMethod ).append(
                  Control.getPrintMessage( m_Con.getConverter()) ).toString();
            m_PublicTrace.traceOutPut();
            throw new SQLException( S, "R2400", - 1020001 );
         }
         // From status 5 on, close() and finalize() send the close request.
         m_SQLStatus = 5;
      }
      // ROWDATAのRESPONSE取得
      Control = new JdbcDbpsvIsControl((short)1505);

      Request = new JdbcDbpsvIsRequest();
      Request.setPutAreaSize(m_Net.getBufSize());
      Request.setCursorID((short)m_CursorID);
      Control.setRequest(Request);

      DataObj     = Control.getSendDataObject( m_Con.m_EncodeChar );
      // The fetch descriptor and result holder are rebuilt on every call, so cells of the previous
      // block are gone once this runs; Desc_Inf must still be set, which close() undoes.
      WideFetch   = new jdbWideFetch_Inf( m_Con.m_EncodeChar );
      WideFetch.setColumnCount(Desc_Inf.length);
      WideFetch.setRowCount( getFetchSize());
      WideFetch.setCursorID((short)m_CursorID);
      Fetch_Result = new jdbWideFetch_Result(
            getFetchSize(),
            m_Con.m_EncodeChar);
      // Empties the cell grid of fetch-size rows by column count before the reply fills it.
      Fetch_Result.clearCellData(
            getFetchSize(),
            Desc_Inf.length);
      Fetch_Result.setDescribe(Desc_Inf);

      DataObj.setWideFetchObj(WideFetch);
      DataObj.setWideFetchResultObj(Fetch_Result);

      // With no commit behavior set, or DELETE in any letter case, a changed transaction handle
      // ends the cursor: prepared at handle 7, then the connection moves to 8, so the next fetch
      // throws KFPJ70002. The check runs before sending, so no fetch goes out for that cursor.
      if (((m_Con.m_Commit_Behavior == null) ||
           (m_Con.m_Commit_Behavior.equalsIgnoreCase("DELETE") ) ) &&
           (m_Con.getTransactHandle() != m_TransactHandle ) )
      {
         String S = "KFPJ70002-E Transaction is completed." +
                    classMethod;
         m_PublicTrace.traceOutPut();
         throw new SQLException( S, "R2400", - 1070002 );
      }
      m_Net.sendData(DataObj);

      DataObj = m_Net.recvDataObject();
      Control = new JdbcDbpsvIsControl(DataObj);
      // Return code 100 is accepted alongside 0 as end of data; any other non-zero code throws.
      if( Control.getReturnCode() != 0 &&
          Control.getReturnCode() != 100 )
      {
         Control.getError(DataObj);
         String S = new StringBuffer( "KFPJ20001-E Error occurred at server." ).append(
                  classMethod ).append(
                  Control.getPrintMessage( m_Con.getConverter()) ).toString();
         m_PublicTrace.traceOutPut();
         throw new SQLException( S, "R2400", - 1020001 );
      }
      else
      {
         Response = Control.getResponse(DataObj);
         // The block's row count becomes the upper bound that next() uses for m_CurrentRow.
         m_BlockCount = Response.getReceiveBlockCount();
         if (m_BlockCount > 0)
         {
            // BUFFERDATA取得
            m_ColRsp = (JdbcDbpsvIsListProcedureColumnRsp)Response.getDataList(DataObj, (short)1505);
            // decodeCell fills Fetch_Result, which is what getColData reads.
            Fetch_Result.decodeCell();
         }
         else
            m_ColDataBuffer = null;
         // With code 100 the rows just received are still served; m_EOF only stops next() from
         // fetching again.
         if( Control.getReturnCode() == 100)
            m_EOF = true;
         m_SQLStatus = 3;        // FETCHED
      }
   }

   /**
    * Opens the server-side search and describes it: request 1504 carries the names, then 8017 is
    * sent with Desc_Inf attached. Ends at status 1. Any non-zero return code throws KFPJ20001, and
    * an encoding failure while building the send data throws KFPJ20003.
    */
   private void ProcedureColumnsPrepare(
      String CatalogName,
      String ProcedureSchemaName,
      String ProcedureName,
      String ProcedureColumnName ) throws SQLException
   {
      String                classMethod = "[JdbcDbpsvResultProcedureColumns.ProcedureColumnsPrepare]";
      JdbhDBMSAccess        DataObj     = null;
      JdbcDbpsvIsRequest    Request;
      JdbcDbpsvIsControl    Control;
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      // PROCEDURE表示枠を取得
      Control = new JdbcDbpsvIsControl((short)1504);

      // The names go into the request data list through the connection converter; CatalogName is
      // used only there and is not set on the list object below.
      Request = new JdbcDbpsvIsRequest();
      Request.setPutAreaSize(m_Net.getBufSize());
      Request.setCursorID((short)m_CursorID);
      Request.setDataList(new JdbcDbpsvIsListProcedureColumnReq(CatalogName,
                                                        ProcedureSchemaName,
                                                        ProcedureName,
                                                        ProcedureColumnName,
                                                        m_Con.getConverter()));

      Control.setRequest(Request);
      try
      {
         DataObj = Control.getSendDataObject( m_Con.m_EncodeChar );
         DataObj.getListObj().setOwnerName(ProcedureSchemaName);
         DataObj.getListObj().setProcedureName(ProcedureName);
         DataObj.getListObj().setProcedureColumnName(ProcedureColumnName);
         DataObj.getListObj().setCursorID((short)m_CursorID);
      }
      catch(UnsupportedEncodingException e)
      {
         throw new SQLException( "KFPJ20003-E Failed character convert." +
                  classMethod,
                  "R2400", - 1020003 );
      }

      try
      {
         m_Net.sendData(DataObj);

         DataObj = m_Net.recvDataObject();
         setWarning( DataObj.getSQLWarning() );
      }
      finally
      {
         // The handle is read in finally, so it is recorded even when send or receive throws.
         m_TransactHandle = m_Con.getTransactHandle();
      }

      Control = new JdbcDbpsvIsControl(DataObj);
      if( Control.getReturnCode() != 0 )
      {
         Control.getError(DataObj);
         String S = new StringBuffer( "KFPJ20001-E Error occurred at server." ).append(
                  classMethod ).append(
                  Control.getPrintMessage( m_Con.getConverter()) ).toString();
         m_PublicTrace.traceOutPut();
         throw new SQLException( S, "R2400", - 1020001 );
      }

      // DESCRIBEIMPORT用バッファ準備
      Desc_Inf = new jdbDesc_Result[DataObj.getListObj().getColumnNumber()];
      for ( int i = 0 ; i < DataObj.getListObj().getColumnNumber(); i++)
         Desc_Inf[i] = new jdbDesc_Result(m_Con.m_EncodeChar);

      // DESCRIBE
      Control = new JdbcDbpsvIsControl((short)8017);

      // Desc_Inf is attached to the outgoing data object here, and ColumnsGet later hands the same
      // array to Fetch_Result.
      Request = new JdbcDbpsvIsRequest();
      Request.setCursorID((short)m_CursorID);

      Control.setRequest(Request);
      DataObj = Control.getSendDataObject( m_Con.m_EncodeChar );
      DataObj.setDescribeObj(Desc_Inf);
      DataObj.getListObj().setCursorID((short)m_CursorID);

      m_Net.sendData(DataObj);
      DataObj = m_Net.recvDataObject();
      setWarning( DataObj.getSQLWarning() );
      Control = new JdbcDbpsvIsControl( DataObj );
      if( Control.getReturnCode() != 0 )
      {
         Control.getError( DataObj );
         String S = new StringBuffer( "KFPJ20001-E Error occurred at server." ).append(
               classMethod ).append(
               Control.getPrintMessage( m_Con.getConverter() ) ).toString();
         m_PublicTrace.traceOutPut();
         throw new SQLException( S, "R2400", -1020001 );
      }

      // Status 1 is the only state that ColumnsGet treats as needing request 8018.
      m_SQLStatus = 1;
   }

   /**
    * Sends the close request only at status 3 or 5, so a cursor that was prepared but never
    * fetched (status 1) gets no 1506. If ColumnsClose throws, the exception escapes before the
    * fields are reset and before super.close() runs.
    */
   protected void close() throws SQLException
   {
      String classMethod = "[JdbcDbpsvResultProcedureColumns.close]";
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      if (m_SQLStatus == 3 || // FETCHED
          m_SQLStatus == 5)   // DESCRIBED
         ColumnsClose();
      m_ColRsp         = null;
      m_ColDataBuffer  = null;
      m_SQLStatus      = 0;
      m_TransactHandle = 0;
      Desc_Inf         = null;
      WideFetch        = null;
      Fetch_Result     = null;
      super.close();
   }

   /**
    * Same cleanup as close(), but an SQLException from the close request is swallowed, so the
    * reset and super.finalize() still run.
    */
   protected void finalize() throws SQLException
   {
      String classMethod = "[JdbcDbpsvResultProcedureColumns.finalize]";
      // CRSCUR
      if( m_SQLStatus == 3 || // FETCHED
          m_SQLStatus == 5 )  // DESCRIBED
      {
         try
         {
            ColumnsClose();
         }
         catch( SQLException se )
         {
            ;
         }
      }
      m_ColRsp         = null;
      m_ColDataBuffer  = null;
      m_SQLStatus      = 0;
      m_TransactHandle = 0;
      Desc_Inf         = null;
      WideFetch        = null;
      Fetch_Result     = null;
      super.finalize();
   }

   /**
    * Returns the bytes of column idx (2 to 13, matching setMetaData) for the current row. It
    * returns null for a cell without a value, for idx 1 or any other idx, with no current row, or
    * with no fetched block. The cell index is idx minus 2 and the row index is m_CurrentRow minus
    * 1; numeric columns are re-encoded with JdbcDbpsvConvert as short or int bytes.
    */
   protected byte[] getColData( int idx ) throws SQLException
   {
      String classMethod = "[JdbcDbpsvResultProcedureColumns.getColData]";
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      byte[] ret = null;
      int    pos = -1;
      short  sz  =  0;

      // m_CurrentRow is 0 before the first next() and after the cursor reaches its end, so no data
      // is read then.
      if( ( m_ColRsp != null )    &&
          ( m_CurrentRow != 0 ))
      {
         try
         {
            switch( idx )
            {
               case 2:     //OWNER
                  // A cell status of 5 marks a cell without a value and leaves ret null.
                  if(Fetch_Result.getCellData(m_CurrentRow-1,0).getCellDataStatus() != 5)
                     ret = Fetch_Result.getCellData(m_CurrentRow-1,0).getCellData();
                  break;

               case 3:     // PROCEDURE
                  if(Fetch_Result.getCellData(m_CurrentRow-1,1).getCellDataStatus() != 5)
                     ret = Fetch_Result.getCellData(m_CurrentRow-1,1).getCellData();
                  break;

               case 4:     // COLUMN
                  if(Fetch_Result.getCellData(m_CurrentRow-1,2).getCellDataStatus() != 5)
                     ret = Fetch_Result.getCellData(m_CurrentRow-1,2).getCellData();
                  break;

               case 5:     // COLUMN TYPE
                  int     col;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellDataStatus() != 5)
                     col = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,3).getCellData());
                  else
                     col = 0;
                  // Maps the mode code to the returned value: 2 becomes 4, 3 becomes 2, 4 becomes
                  // 5 and 8 becomes 3, 0 and 1 pass through, and any other code, or a cell without
                  // a value, gives 0.
                  switch( col )
                  {
                     case  0:
                        col = 0; 
                        break;
                     case  1:
                        col = 1; 
                        break;
                     case  2:
                        col = 4; 
                        break;
                     case  3:
                        col = 2; 
                        break;
                     case  4:
                        col = 5; 
                        break;
                     case  8:
                        col = 3; 
                        break;
                     default:
                        col = 0;
                  }
                  ret = JdbcDbpsvConvert.ShortToBytes((short)col);
                  break;

               case 6:     // TYPE
                  // Only the first byte of the cell is used as the type code, with 0 when the cell
                  // has no value; getJDBCType turns it into the short DATA_TYPE.
                  byte    b =  0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellDataStatus() != 5)
                     b = Fetch_Result.getCellData(m_CurrentRow-1,4).getCellData()[0];
                  ret = JdbcDbpsvConvert.ShortToBytes((short)JdbcDbpsvSQLTypes.getJDBCType(b,(byte)1));
                  break;

               case 7:     // TYPENAME
                  // b is assigned again because a jump straight to case 7 skips the initializer in
                  // case 6, and Java needs it definitely assigned; col in cases 8, 9 and 12 is
                  // reset for the same reason.
                  b = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,4).getCellDataStatus() != 5)
                     b = Fetch_Result.getCellData(m_CurrentRow-1,4).getCellData()[0];
                  String S = JdbcDbpsvSQLTypes.getNativeSQLTypeName(b,(byte)1);
                  if( S == null )
                     S = "OTHER";
                  ret = m_Con.getConverter().StringToBytes(S);
                  break;

               case 8:     // PRECISION
                  // PRECISION and LENGTH are returned as int bytes and default to 0 when the cell
                  // has no value.
                  col = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellDataStatus() != 5)
                     col = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,5).getCellData()); 
                  ret = JdbcDbpsvConvert.IntToBytes(col);
                  break;

               case 9:     // LENGTH
                  col = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,6).getCellDataStatus() != 5)
                             col = JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,6).getCellData());
                  ret = JdbcDbpsvConvert.IntToBytes(col);
                  break;

               case 10:    // SCALE
                  // SCALE and RADIX are narrowed to short by a cast, so only the low 16 bits
                  // survive; for example 65537 comes back as 1.
                  sz = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,7).getCellDataStatus() != 5)
                             sz = (short)JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,7).getCellData());
                  ret = JdbcDbpsvConvert.ShortToBytes(sz);
                  break;

               case 11:    // RADIX
                  sz = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,8).getCellDataStatus() != 5)
                             sz = (short)JdbhArraybyteChange.Jdbhbyte_To_int(Fetch_Result.getCellData(m_CurrentRow-1,8).getCellData());
                  ret = JdbcDbpsvConvert.ShortToBytes(sz);
                  break;

               case 12:    // NULLABLE
                  String Y;
                  col = 0;
                  if(Fetch_Result.getCellData(m_CurrentRow-1,9).getCellDataStatus() != 5)
                  {
                             // The cell bytes are decoded with the platform default charset and
                             // compared as a whole: exactly Y gives 1, exactly N gives 0, and
                             // anything else, including a cell without a value read as a single
                             // space, gives 2.
                             Y = new String(Fetch_Result.getCellData(m_CurrentRow-1,9).getCellData());
                  }
                  else
                  {
                             Y = new String(" ");
                  }
                  if( Y.compareTo("Y") == 0 )
                  {
                           col = 1;
                  }
                  else if(Y.compareTo("N") == 0)
                  {
                           col = 0;
                  }
                  else
                  {
                           col = 2;
                  }
                  ret = JdbcDbpsvConvert.IntToBytes(col);
                  break;

               case 13:    // REMARK
                  if(Fetch_Result.getCellData(m_CurrentRow-1,10).getCellDataStatus() != 5)
                             ret = Fetch_Result.getCellData(m_CurrentRow-1,10).getCellData();
                  break;
            }
         }
         catch(IndexOutOfBoundsException e)
         {
            // An IndexOutOfBoundsException raised while reading the cells is reported as
            // KFDJ99999.
            throw new SQLException( "KFDJ99999-E Invalid DB Keyword."+classMethod+
                    "Invalid row number or column number", "R2400", - 1099999 );
         }
      }
      else if ( (m_ColRsp != null) &&
                (m_CurrentRow != 0) &&
                (m_ColDataBuffer != null) )
      {
         switch( idx )
         {
            case 2:     // OWNER
               pos = m_ColRsp.getOwnerOffset(m_CurrentRow);
               sz  = m_ColRsp.getOwnerLength(m_CurrentRow);
               break;

            case 3:     // PROCEDURE
               pos = m_ColRsp.getProcedureOffset(m_CurrentRow);
               sz  = m_ColRsp.getProcedureLength(m_CurrentRow);
               break;

            case 4:     // COLUMN
               pos = m_ColRsp.getColumnOffset(m_CurrentRow);
               sz  = m_ColRsp.getPColumnLength(m_CurrentRow);
               break;

            case 5:     // COLUMN TYPE
               int col;
               switch(m_ColRsp.getColumnMode(m_CurrentRow))
               {
                  case  0:
                     col = 0; 
                     break;
                  case  1:
                     col = 1; 
                     break;
                  case  2:
                     col = 4; 
                     break;
                  case  3:
                     col = 2; 
                     break;
                  case  4:
                     col = 5; 
                     break;
                  case  8:
                     col = 3; 
                     break;
                  default:
                     col = 0;
               }
                  ret = JdbcDbpsvConvert.ShortToBytes((short)col);
                  break;

               case 6:     // TYPE
                  ret = JdbcDbpsvConvert.ShortToBytes((short)JdbcDbpsvSQLTypes.getJDBCType(m_ColRsp.getColumnType(m_CurrentRow),(byte)1));
                  break;

               case 7:     // TYPENAME
                  String S = JdbcDbpsvSQLTypes.getNativeSQLTypeName(m_ColRsp.getColumnType(m_CurrentRow),(byte)1);
                  if( S == null )
                     S = "OTHER";
                  ret = m_Con.getConverter().StringToBytes(S);
                  break;

               case 8:     // PRECISION
                  ret = JdbcDbpsvConvert.IntToBytes(m_ColRsp.getPrecision(m_CurrentRow));
                  break;

               case 9:     // LENGTH
                  ret = JdbcDbpsvConvert.IntToBytes(m_ColRsp.getColumnLength(m_CurrentRow));
                  break;

               case 10:    // SCALE
                  ret = JdbcDbpsvConvert.ShortToBytes(m_ColRsp.getScale(m_CurrentRow));
                  break;

               case 11:    // RADIX
                  ret = JdbcDbpsvConvert.ShortToBytes(m_ColRsp.getRadix(m_CurrentRow));
                  break;

               case 12:    // NULLABLE
                  if(m_ColRsp.getNullAble(m_CurrentRow) == 0)
                  {
                     col = 1;
                  }
                  else
                  {
                     col = 0;
                  }
                  ret = JdbcDbpsvConvert.IntToBytes(col);
                  break;

               case 13:    // REMARK
                  pos = m_ColRsp.getCommentOffset(m_CurrentRow);
                  sz  = m_ColRsp.getCommentLength(m_CurrentRow);
                  break;
         }
      }

      if( ret == null &&
         pos != -1 && sz > 0)
      {
         ret = new byte[sz];
         System.arraycopy(m_ColDataBuffer,pos,ret,0,sz);
      }
      return ret;
   }
   /**
    * Advances one row and fetches a new block through ColumnsGet once m_CurrentRow reaches
    * m_BlockCount. With a fetch size of 10, call 1 fetches and sets row 1, calls 2 to 10 only
    * increment it, and call 11 fetches again. If that block holds 3 rows with code 100, call 11
    * lands on row 1, calls 12 and 13 reach rows 2 and 3, and call 14 returns false.
    */
   protected boolean next() throws SQLException
   {
      String classMethod = "[JdbcDbpsvResultProcedureColumns.next]";
      boolean rc = false;
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace(classMethod);

      // Once m_CursolEof is set, every later call returns false without touching any counter.
      if( !m_CursolEof )
      {
         if( !m_EOF )
         {
            // Rows left in the buffered block are served by incrementing m_CurrentRow.
            if( m_BlockCount > m_CurrentRow )
            {
               rc = true;
               m_CurrentRow++;
            }
            else
            {
               ColumnsGet();
               if (m_BlockCount > 0)
               {
                  rc = true;
                  m_CurrentRow = 1;
               }
               else
               {
                  if( !m_EOF )
                     rc = true;
               }
            }
         }
         else
         {
            // After end of data, only the rows left in the last block are served, and no further
            // fetch is sent.
            if( m_BlockCount > m_CurrentRow )
            {
               rc = true;
               m_CurrentRow++;
            }
            else
            {
               rc = false;
            }
         }
         if( rc )
         {
            // m_RowNo and m_SearchNo count every row returned, across blocks.
            m_RowNo++;
            m_SearchNo++;
         }
         else
         {
            // At the end, m_CursolMax keeps the total row count and the position counters go back
            // to 0, which also makes getColData return null.
            m_CursolMax  = m_RowNo;
            m_RowNo      = 0;
            m_CurrentRow = 0;
            m_CursolEof  = true;
         }
      }
      // Fetch warnings are taken from Fetch_Result only on calls that return a row.
      if (rc == true)
         setFetchWarning(Fetch_Result);
      return rc;
   }

   /**
    * Declares the fixed 13 result columns; their numbers match the idx values that getColData
    * handles, except column 1, which getColData never fills. PROCEDURE_CAT and PROCEDURE_SCHEM
    * differ from the others in the last argument, 1 instead of 0.
    */
   private void setMetaData() throws SQLException
   {
      if( JdbcDbpsvRas.m_MethodTrace )
         JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultProcedureColumns.setMetaData]");

      JdbcDbpsvResultSetMetaData rsMetaData;
      rsMetaData = new JdbcDbpsvResultSetMetaData(13,m_Con.m_PublicTrace);
      rsMetaData.setMetaData(
         1, "PROCEDURE_CAT"   , Types.VARCHAR    , (byte)0, "VARCHAR"   , 128, 0, 0, 1);
      rsMetaData.setMetaData(
         2, "PROCEDURE_SCHEM" , Types.VARCHAR    , (byte)0, "VARCHAR"   , 128, 0, 0, 1);
      rsMetaData.setMetaData(
         3, "PROCEDURE_NAME"  , Types.VARCHAR    , (byte)0, "VARCHAR"   , 128, 0, 0, 0);
      rsMetaData.setMetaData(
         4, "COLUMN_NAME"     , Types.VARCHAR    , (byte)0, "VARCHAR"   , 128, 0, 0, 0);
      rsMetaData.setMetaData(
         5, "COLUMN_TYPE"     , Types.SMALLINT   , (byte)0, "SMALLINT"  ,   2, 0, 0, 0);
      rsMetaData.setMetaData(
         6, "DATA_TYPE"       , Types.SMALLINT   , (byte)0, "SMALLINT"  ,   2, 0, 0, 0);
      rsMetaData.setMetaData(
         7, "TYPE_NAME"       , Types.VARCHAR    , (byte)0, "VARCHAR"   , 128, 0, 0, 0);
      rsMetaData.setMetaData(
         8, "PRECISION"       , Types.INTEGER    , (byte)0, "INTEGER"   ,   4, 0, 0, 0);
      rsMetaData.setMetaData(
         9, "LENGTH"          , Types.INTEGER    , (byte)0, "INTEGER"   ,   4, 0, 0, 0);
      rsMetaData.setMetaData(
        10, "SCALE"           , Types.SMALLINT   , (byte)0, "SMALLINT"  ,   2, 0, 0, 0);
      rsMetaData.setMetaData(
        11, "RADIX"           , Types.SMALLINT   , (byte)0, "SMALLINT"  ,   2, 0, 0, 0);
      rsMetaData.setMetaData(
        12, "NULLABLE"        , Types.SMALLINT   , (byte)0, "SMALLINT"  ,   2, 0, 0, 0);
      // REMARKS is declared with length 254, the only column not sized 128, 2 or 4.
      rsMetaData.setMetaData(
        13, "REMARKS"         , Types.VARCHAR    , (byte)0, "VARCHAR"   , 254, 0, 0, 0);
      // The object is published only after every column is set, so m_MetaData does not hold a
      // partly built description.
      m_MetaData = rsMetaData;
   }
}
