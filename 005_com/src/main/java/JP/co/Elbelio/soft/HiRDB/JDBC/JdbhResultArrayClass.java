/*
 * Presents one array column of a fetched row as a small scrollable result. Column 1 is the
 * element's position in the array, column 2 is its value, and the metadata is built from the
 * column's type information. The visible window is set by a start index and an element count,
 * clipped to the array length. The inherited cursor fields m_RowNo and m_CurrentRow hold absolute
 * array positions, where 0 means before first or after last depending on m_CursolEof. The object
 * registers with its parent result in the constructor and unregisters in close or finalize; none
 * of the shown methods fetch anything.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

// JDBCレベルの JdbcDbpsvResult 代理クラスとして振る舞う。
class JdbhResultArrayClass extends JdbcDbpsvResult {

   /**
    * Also marks the object as open: close returns at once when this is null.
    */
   private JdbcDbpsvConnection               mp_Con;
   private  String                          mp_col_name;
   private  int                              mp_sql_type;
   private  String                          mp_sql_type_name;
   private  byte                            mp_native_type;
   private  int                              mp_length;
   private  int                              mp_precision;
   private  int                              mp_scale;
   private  int                              mp_nullable;
   /**
    * A true entry at index i marks element i+1 as SQL NULL; it is indexed like mp_col_data.
    */
   private  boolean                         mp_element_data[];
   /**
    * The value 1 means no element data is kept, so getColData returns null for every row.
    */
   private  int                              mp_all_data_ind;
   /**
    * Holds the 1-based position of the last visible element, not a count; see the window
    * computation in the constructor.
    */
   private  int                              mp_all_element_num;
   /**
    * One byte array per element, indexed by position minus 1.
    */
   private  byte                            mp_col_data[][];
   private  int                              mp_rs_type;
   private  int                              mp_rs_cnry;
   private  Map                              mp_map;
   private  int                              mp_current_cursor;
   private  JdbcDbpsvResult                 mp_Result;
   /**
    * Wrapper result set that close closes together with this object; it is set through
    * setResultSet.
    */
   private  ResultSet                       mp_ResultSet;
   /**
    * 1-based array position of the first visible element.
    */
   private  int                              mp_StartIndex;

    /**
     * Builds the window from pStartIndex and pElementCnt and registers with pResult, which must
     * not be null. pStartIndex is narrowed to int, and the pall_element_num passed in is replaced
     * by the computed last position.
     */
    JdbhResultArrayClass
        (JdbcDbpsvConnection pCon
        ,String          pcol_name
        ,int              psql_type
        ,String          psql_type_name
        ,byte            pnative_type
        ,int              plength
        ,int              pprecision
        ,int              pscale
        ,int              pnullable
        ,boolean         pelement_data[]
        ,int              pall_data_ind
        ,int              pall_element_num
        ,byte            pcol_data[][]
        ,int              prs_type
        ,int              prs_cnry
        ,long           pStartIndex
        ,int			  pElementCnt
        ,Map             pmap
        ,JdbcDbpsvResult          pResult
        ) throws SQLException {
        super(pCon,false);
        String MTraceName = "[JdbhResultArrayClass.JdbhResultArrayClass]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }
        mp_Con            =  pCon;
        mp_col_name       =  pcol_name;
        mp_sql_type       =  psql_type;
        mp_sql_type_name  =  psql_type_name;
        mp_native_type    =  pnative_type;
        mp_length         =  plength;
        mp_precision      =  pprecision;
        mp_scale          =  pscale;
        mp_nullable       =  pnullable;
        mp_all_data_ind   =  pall_data_ind;
        mp_Result         =  pResult;
        mp_col_data       =  pcol_data;
        mp_ResultSet      =  null;

        int p_Index = (int)pStartIndex;

        // データ指示子が 1 の場合は要素データを保持しない。
        if ( pall_data_ind != 1 ) {
            // The last visible position is the smaller of the array length and start + count - 1,
            // or 0 when the start lies past the array. Example with a 10-element array: start 3
            // and count 5 give 7, start 8 and count 5 give 10, and start 12 gives 0.
            int WFetchRowMax = pcol_data.length;

            // 開始位置と要素数から有効な要素数を求める
            if (WFetchRowMax  > ( p_Index - 1 ) ) {
                if (WFetchRowMax > ( p_Index + pElementCnt - 1 ) ) {
                    WFetchRowMax = ( p_Index + pElementCnt - 1 );
                }
            } else {
                WFetchRowMax = 0;
            }

            pall_element_num = WFetchRowMax;

            if (WFetchRowMax > 0) {
                mp_element_data = pelement_data;
            } else {
                // 配列データが存在しない場合
                mp_col_data = null;
                mp_element_data = null;
            }
        } else {
            mp_col_data       =  null;
            mp_element_data   =  null;
            pall_element_num  = 0;
        }

        mp_all_element_num  =  pall_element_num;

        mp_rs_type        =  prs_type;
        mp_rs_cnry        =  prs_cnry;
        mp_map            =  pmap;
        mp_StartIndex     =  p_Index;

        // メタデータの設定
        JdbcDbpsvResultSetMetaData
        WMetaData = new JdbcDbpsvResultSetMetaData(2,mp_Con.m_PublicTrace);
        // Column 1 is a fixed INTEGER index column and column 2 copies the element's own type,
        // matching pIndex 1 and 2 in getColData.
        WMetaData.setMetaData(
                   1,
                   "JDBC_Array_Index",
                   4,
                   (byte) -15,
                   "INTEGER",
                   4,
                   10,
                   0,
                   0,
                   true);
        WMetaData.setMetaData(
                   2,
                   pcol_name,
                   psql_type,
                   pnative_type,
                   psql_type_name,
                   plength,
                   pprecision,
                   pscale,
                   pnullable);

        // 他のオブジェクトに設定
        m_MetaData = WMetaData;

        // The inherited counters are seeded from the window: with start 3 and last position 7,
        // m_BlockCount, m_SearchNo and m_CursolMax become 7, while m_CurrentRow and m_RowNo start
        // at 2, one before the window.
        m_EOF = true;
        m_BlockCount=mp_all_element_num;
        m_SearchNo=mp_all_element_num;
        m_CursolMax=mp_all_element_num;
        m_CurrentRow=p_Index-1;
        m_RowNo=p_Index-1;

        // 親の ResultSet へのインスタンス登録
        mp_Result.setArrayResult(this);
    }

//--------------------------------------------------------------------------------------------------------
//    JdbcDbpsvResult のオーバライドメソッド
//--------------------------------------------------------------------------------------------------------

    protected boolean absolute(int pRows) throws SQLException {

        String MTraceName =  "[JdbhResultArrayClass.absolute]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        // 負の値の場合は末尾からの位置とする。
        if (pRows < 0) {
            // A negative count is measured back from the last position. With start 3 and last 7,
            // -1 gives 7 and -5 gives 3, while -6 falls before the window, so the cursor goes
            // before first and false is returned.
            if (( m_CursolMax + pRows ) < ( mp_StartIndex - 1) ) {
                m_RowNo = 0;
                m_CurrentRow =0;
                m_CursolEof = false;
                return false;
            } else {
                m_RowNo = m_CursolMax + pRows + 1;
              	m_CurrentRow=m_RowNo;
                m_CursolEof = false;
                return true;
            }
        } else {
            // A positive count is measured from the window start, not from array position 1. With
            // start 3 and last 7, 1 lands on 3 and 5 on 7, while 6 moves after last.
            if ((pRows + (mp_StartIndex - 1)) > m_CursolMax) {
                m_RowNo = 0;
                m_CurrentRow =0;
                m_CursolEof = true;
                return false;
            } else {
                m_RowNo = pRows + ( mp_StartIndex - 1);
              	m_CurrentRow=pRows + ( mp_StartIndex - 1);
                m_CursolEof = false;
                return true;
            }
        }
    }

    /**
     * After last and before first share position 0; only m_CursolEof tells them apart.
     */
    protected void afterLast() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.afterLast]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        m_RowNo = 0;
        m_CurrentRow =0;
        m_CursolEof = true;
    }

    protected void beforeFirst() throws SQLException {

        String MTraceName =  "[JdbhResultArrayClass.beforeFirst]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        m_RowNo = 0;
        m_CurrentRow =0;
        m_CursolEof = false;
    }

    /**
     * Any later call returns at once because mp_Con is null. The parent registration is removed
     * before the reference is dropped, then the inherited close runs, and last the wrapper from
     * setResultSet is closed. That wrapper must be a JdbcDbpsvResultSet, or the cast throws.
     */
    protected void close() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.close]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        // 2重クローズチェック
        if (mp_Con == null) {
            return;
        }

        mp_Con          = null;
        mp_col_name     = null;
        mp_sql_type     = 0;
        mp_sql_type_name=null;
        mp_native_type  = 0;
        mp_length       = 0;
        mp_precision    = 0;
        mp_scale        = 0;
        mp_nullable     = 0;
        mp_element_data = null;
        mp_all_data_ind = 0;
        mp_all_element_num = 0;
        mp_col_data     = null;
        mp_rs_type      = 0;
        mp_rs_cnry      = 0;
        mp_map          = null;
    	mp_Result.removeArrayResult(this);
        mp_Result       = null;
        super.close();
	if(mp_ResultSet != null){
		JdbcDbpsvResultSet lResultSet = (JdbcDbpsvResultSet)mp_ResultSet;
		lResultSet.close();
		mp_ResultSet = null;
	}
    }

    /**
     * Clears the same fields as close, but checks mp_Result first because close may already have
     * nulled it, and drops the wrapper without closing it.
     */
    protected void finalize() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.finalize]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        // 親の ResultSet への参照削除
        mp_Con          = null;
        mp_col_name     = null;
        mp_sql_type     = 0;
        mp_sql_type_name = null;
        mp_native_type  = 0;
        mp_length       = 0;
        mp_precision    = 0;
        mp_scale        = 0;
        mp_nullable     = 0;
        mp_element_data = null;
        mp_all_data_ind = 0;
        mp_all_element_num = 0;
        mp_col_data     = null;
        mp_rs_type      = 0;
        mp_rs_cnry      = 0;
        mp_map          = null;
        if (mp_Result != null ) {
            mp_Result.removeArrayResult(this);
        }
        mp_Result       = null;
        mp_ResultSet    = null;
        super.finalize();
    }

    /**
     * Fails only when the window is empty, that is when the last position is 0; otherwise moves to
     * the window start.
     */
    protected boolean first() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.first]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num  == 0 ) {
            return false;
        } else {
            m_RowNo       = mp_StartIndex;
            m_CurrentRow  = mp_StartIndex;
            m_CursolEof   = false;
            return true;
        }
    }

    /**
     * Returns null when element data is not kept, when the cursor is after last, or when the
     * position is at or below start - 1, which includes position 0.
     */
    protected byte[] getColData(int pIndex) throws SQLException {

        String MTraceName =  "[JdbhResultArrayClass.getColData]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        byte[] WReturn = null;

        if ( mp_all_data_ind == 1 || m_CursolEof || m_RowNo <= mp_StartIndex -1 ) {
            return WReturn;

        } else {
            // Any column number other than 1 or 2 falls through and yields null.
            switch (pIndex) {
              case 1:
                try {
                    // 行番号をビッグエンディアンの4バイトに変換する
                    int j=0;
                    WReturn= new byte[4];
                    // Column 1 reports the absolute array position in big-endian order: position
                    // 258 gives the bytes 00 00 01 02.
                    WReturn[j++] = (byte)((m_RowNo & 0xff000000) >> 24);
                    WReturn[j++] = (byte)((m_RowNo & 0xff0000) >> 16);
                    WReturn[j++] = (byte)((m_RowNo & 0xff00) >> 8);
                    WReturn[j]   = (byte)((m_RowNo & 0xff) ) ;

                } catch (ArrayIndexOutOfBoundsException e) {
                }
                break;

              case 2:
                // A true flag marks an SQL NULL element; otherwise the stored array itself is
                // returned, not a copy.
                if (mp_element_data[m_RowNo -1]) {
                    // NULL値の場合
                    WReturn = null;
                } else {
                    WReturn =  mp_col_data[m_RowNo - 1];
                }
                break;
            }
            return WReturn;
        }
    }

    /**
     * When the window is empty, meaning the last position is below the start, this check and the
     * other position checks report false; otherwise m_CursolEof decides.
     */
    protected boolean isAfterLast() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.isAfterLast]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num < mp_StartIndex) {
            return false;
        } else {
            if (m_CursolEof) {
                return true;
            }
            return false;
        }
    }

    /**
     * True for any position below the window start without the end flag, which covers position 0
     * after beforeFirst or after a failed backward move.
     */
    protected boolean isBeforeFirst() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.isBeforeFirst]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num < mp_StartIndex) {
            return false;
        } else {
            if (m_RowNo < mp_StartIndex && !m_CursolEof) {
                return true;
            }
            return false;
        }
    }

    // 自クラスはサポートしていない
    protected boolean isCaneclable() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.isCaneclable]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        return false;
    }

    protected boolean isFirst() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.isFirst]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num < mp_StartIndex) {
            return false;
        } else {
            if ((int)m_RowNo == (int)mp_StartIndex ) {
                return true;
            }
            return false;
        }
    }

    /**
     * Compares with the last visible position, not with the array length.
     */
    protected boolean isLast() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.isLast]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num < mp_StartIndex) {
            return false;
        } else {
            if ((int)m_RowNo == (int)mp_all_element_num ) {
                return true;
            }
            return false;
        }
    }

    /**
     * Moves to the last visible position, for example 7 for start 3 and count 5 in a 10-element
     * array.
     */
    protected boolean last() throws SQLException {

        String MTraceName =  "[JdbhResultArrayClass.last]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        if ( mp_all_element_num  == 0 ) {
            return false;
        } else {
            m_RowNo       = mp_all_element_num;
            m_CurrentRow  = mp_all_element_num;
            m_CursolEof   = false;
            return true;
        }
    }

    /**
     * From position 0 it first steps to one before the window, then advances while the position is
     * below m_BlockCount. With start 3 and last 7, position 0 becomes 2 and then 3. A call at 7
     * sets the end flag, zeroes the position and returns false, and from then on every call
     * returns false.
     */
    protected boolean next() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.next]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        boolean WReturn = false;

        if (!m_CursolEof) {
            if (m_CurrentRow == 0) {
                m_CurrentRow = mp_StartIndex -1 ;

				m_RowNo=mp_StartIndex -1 ;

            }
            if (m_BlockCount > m_CurrentRow) {
                WReturn = true;
                m_CurrentRow++;
            } else {
                m_CursolEof = true;
                WReturn = false;
            }
        }

        if (WReturn){
            m_RowNo ++;
        } else {
            // Every failed move leaves the position at 0, so after last is reported only through
            // m_CursolEof.
            m_RowNo = 0;
            m_CurrentRow =0;
        }

        return  WReturn;
    }

    /**
     * At position 0 the cursor jumps to the last position only when the end flag is set, that is
     * after last; before first it stays where it is and returns false. Stepping back from the
     * window start goes before first instead of to start - 1.
     */
    protected boolean previous() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.previous]";

        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        boolean WReturn = false;

        switch(m_CurrentRow){
            case 0 :
                if (m_CursolMax == 0){
                    WReturn = false;
                } else {
                    if (m_CursolEof){
                        m_RowNo = m_CursolMax;
                        m_CurrentRow = m_CursolMax;
                        m_CursolEof = false;
                        WReturn = true;
                    } else {
                        WReturn = false;
                    }
                }
                break;

            // Position 1 has no predecessor, so the cursor goes before first.
            case 1:
                m_RowNo = 0;
                m_CurrentRow =0;
                m_CursolEof = false;
                WReturn = false;
                break;

            default :
 				// Example with start 3: from 3 the cursor goes before first and returns false, and
 				// from 5 it goes to 4.
 				if (m_CurrentRow == mp_StartIndex){
     				m_RowNo = 0;
                 	m_CurrentRow =0;
                 	m_CursolEof = false;
                 	WReturn = false;
             	} else {
                 	m_RowNo--;
                 	m_CurrentRow--;
                 	WReturn = true;
             	}
                break;
        }
        return  WReturn;
    }

    /**
     * A zero move only reports whether a row is current. Any other move needs a current row and no
     * end flag. Moving below the start goes before first and moving past m_CursolMax goes after
     * last, both returning false. Example with start 3 and last 7, at 4: -2 goes before first, +3
     * lands on 7 and +4 goes after last.
     */
    protected boolean relative(int pRows) throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.relative]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        boolean WReturn = false;

        if (pRows==0){
            if (m_RowNo >0) {
                WReturn = true;
            } else {
                WReturn = false;
            }
        } else {
            if (m_RowNo >0 && !m_CursolEof){

                if (pRows <0) {
                    if (m_RowNo + pRows < mp_StartIndex){
                        m_RowNo = 0;
                        m_CurrentRow =0;
                        m_CursolEof = false;
                        return false;
                    }
                } else {
        			if (m_RowNo + pRows > m_CursolMax){
            			m_RowNo = 0;
            			m_CurrentRow =0;
            			m_CursolEof = true;
            			return false;
        			}
    			}

              	m_RowNo += pRows;
               	m_CurrentRow += pRows;
               	m_CursolEof = false;
               	WReturn = true;

			} else {
				WReturn = false;
            }
        }
        return  WReturn;
    }

    /**
     * Only traces; no cursor or data state changes.
     */
    protected void setCancel() throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.setCancel]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

    }

    /**
     * Stores the wrapper that close casts to JdbcDbpsvResultSet and closes; finalize only drops
     * it.
     */
    protected void setResultSet(ResultSet pResultSet) throws SQLException {
        String MTraceName =  "[JdbhResultArrayClass.setResultSet]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace(MTraceName);
        }

        mp_ResultSet = pResultSet;
    }

}
