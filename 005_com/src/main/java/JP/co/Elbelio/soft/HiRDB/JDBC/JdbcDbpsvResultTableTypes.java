/*
 * Serves a fixed, in-memory list of five table-type names as a one-column TABLE_TYPE result, with
 * no server traffic. The constructor fills the array and builds the metadata, next() moves a
 * 1-based row cursor through the array, and getColData() turns the current name into bytes through
 * the connection's converter.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

class JdbcDbpsvResultTableTypes extends JdbcDbpsvResult {
	protected String[] m_TableType;

	JdbcDbpsvResultTableTypes(JdbcDbpsvConnection con)throws SQLException {
		super (con);
		if (JdbcDbpsvRas.m_MethodTrace){
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTableTypes.JdbcDbpsvResultTableTypes]");
		}

		m_BlockCount = 0;
		m_CurrentRow = 0;

		try {
			// The block count equals the row count, so next() stops after the fifth row.
			m_BlockCount = 5;
			m_TableType = new String[m_BlockCount];
			m_TableType[0] = "SYSTEM TABLE";
			m_TableType[1] = "BASE TABLE";
			m_TableType[2] = "VIEW";
			m_TableType[3] = "READ ONLY VIEW";
			m_TableType[4] = "ALIAS";

			setMetaData();
		} catch (SQLException ex) {
			close();
			throw new SQLException(ex.getMessage(), ex.getSQLState(), ex.getErrorCode());
		} catch (Exception ex) {
			close();
			throw new SQLException(ex.getMessage(), null, 0);
		}
	}

	protected void finalize() throws SQLException {
		m_BlockCount = 0;
		m_CurrentRow = 0;
		m_TableType = null;
		super.finalize();
	}

	protected byte[] getColData(int columnNo) throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTableTypes.getColData]");
		}
		byte[] columnData = null;

		// Column numbers other than 1 fall through the switch and give null.
		if( m_BlockCount >= m_CurrentRow){
			switch( columnNo){
				case 1 :
					// m_CurrentRow is 1-based, so row 1 reads index 0, "SYSTEM TABLE".
					columnData = m_Con.getConverter().StringToBytes(m_TableType[m_CurrentRow-1]);
					break;
			}
		}
		return columnData;
	}

	protected boolean next() throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTableTypes.next]");
		}
		boolean blRet=false;
		if( !m_CursolEof){
			// After five successful calls m_CurrentRow is 5, so the sixth call fails this test and
			// exhausts the cursor.
			if( m_BlockCount > m_CurrentRow){
				m_CurrentRow++;
				blRet=true;
			}
			if(blRet){
				m_RowNo++;
				m_SearchNo++;
			}else{
				// The total row count is kept in m_CursolMax, and m_CursolEof makes every later
				// call return false without touching the counters.
				m_CursolMax = m_RowNo;
				m_RowNo=0;
				m_CurrentRow=0;
				m_CursolEof=true;
			}
		}
		return blRet;
	}

	private void setMetaData() throws SQLException {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvResultTableTypes.setMetaData]");
		}

		JdbcDbpsvResultSetMetaData meta = new JdbcDbpsvResultSetMetaData(1, m_Con.m_PublicTrace);
		meta.setMetaData( 1, "TABLE_TYPE", Types.VARCHAR, (byte)0, "VARCHAR", 128, 0, 0, ResultSetMetaData.columnNoNulls);
		m_MetaData = meta;
	}

} /* class JdbcDbpsvResultTableTypes */
