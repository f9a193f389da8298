package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

// This file holds one section of the JdbcDbpsvResultSet class. It provides the cursor
// navigation, fetch settings and updatable-result methods, which trace their calls and
// reject operations that this driver does not support. Members used here but declared
// elsewhere in the class: clearWarnings() and isClosed().
public class JdbcDbpsvResultSet implements ResultSet
{
	// データメンバ
	protected JdbcDbpsvResult m_Result;
	protected int m_ResultSetType;
	protected int m_FetchDirection;
	protected int m_FetchSize;
	protected int m_MaxRows;

	protected JdbcDbpsvTrace m_PublicTrace;

	/**
	 * Reports whether the cursor is on the first row. Only the closed check is made here, so it
	 * works on forward-only sets too.
	 */
	public boolean isFirst() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.isFirst]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		// Each public method checks for a closed set first and throws KFPJ20621-E, after writing
		// the trace buffer so the failing call is recorded.
		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		boolean retBoolean = m_Result.isFirst();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	/**
	 * Reports whether the cursor is on the last row; like isFirst, it is allowed on forward-only
	 * sets.
	 */
	public boolean isLast() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.isLast]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		boolean retBoolean = m_Result.isLast();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	/**
	 * Moves to the last row. Needs a scrollable set and an open ResultSet; the result comes from
	 * m_Result.last().
	 */
	public boolean last() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.last]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Scrolling methods are refused on a forward-only set before any warning is cleared or the
		// cursor moves, so a rejected call leaves the position and warnings as they were.
		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:last()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		// Warnings from the previous cursor move are dropped before the new move, so getWarnings()
		// reflects only this call.
		clearWarnings();
		boolean retBoolean = m_Result.last();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public void moveToCurrentRow() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.moveToCurrentRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Updatable result sets are not supported, so after the closed check this method always
		// throws; a closed set reports the closed error rather than this one.
		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:moveToCurrentRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void moveToInsertRow() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.moveToInsertRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Always throws once the set is known to be open; there is no insert row to move to.
		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:moveToInsertRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	/**
	 * Advances one row. This is the only cursor move allowed on a forward-only set, and it clears
	 * warnings first, as the scrolling moves do.
	 */
	public boolean next() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.next]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		clearWarnings();
		boolean retBoolean = m_Result.next();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	/**
	 * Moves back one row; only valid on scrollable sets.
	 */
	public boolean previous() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.previous]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:previous()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		clearWarnings();
		boolean retBoolean = m_Result.previous();

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	public void refreshRow() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.refreshRow]";
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Always throws on an open set, because rows cannot be re-read for update concurrency.
		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:refreshRow()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	/**
	 * Moves the cursor by rows from the current row. Needs a scrollable set and a current row.
	 */
	public boolean relative(int rows) throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.relative]";
		final int disconnect = 1;

		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,"rows=" + rows);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		if(m_ResultSetType == ResultSet.TYPE_FORWARD_ONLY)
		{
			String logMessage =	"KFPJ20633-E Current ResultSet is TYPE_FORWARD_ONLY. The method is invalid. METHOD:relative()";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020633);
		}

		// A relative move needs a current row
		if(m_Result.m_RowNo==0)
		{
			String logMessage =	"KFPJ20636-E Row that was designated without existing.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020636);
		}

		clearWarnings();
		// rows is passed on unchecked, so a zero or negative offset and one that runs past either
		// end are left to m_Result to handle.
		boolean retBoolean = m_Result.relative(rows);

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName,
				"Return=" + retBoolean);
		}

		return retBoolean;
	}

	/**
	 * Row-change queries belong to updatable sets, so this, rowInserted and rowUpdated always
	 * throw once the set is open.
	 */
	public boolean rowDeleted() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.rowDeleted]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Always throws on an open set instead of returning false, so callers cannot use it to
		// probe for deletions.
		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowDeleted()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean rowInserted() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.rowInserted]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowInserted()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public boolean rowUpdated() throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.rowUpdated]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:rowUpdated()";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	/**
	 * Accepts only FETCH_FORWARD; any other direction throws KFPJ20011-E and leaves
	 * m_FetchDirection unchanged.
	 */
	public void setFetchDirection(int direction) throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.setFetchDirection]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"direction=" + direction);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Only forward fetching is supported
		if(direction != ResultSet.FETCH_FORWARD)
		{
			String logMessage =	"KFPJ20011-E Not support fetch direction. " + "DIRECTION:" + direction;
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020011);
		}

		// The stored value can only ever be FETCH_FORWARD, since every other value is rejected
		// above.
		m_FetchDirection = direction;

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName);
		}
	}

	/**
	 * Sets the number of rows fetched at a time. Valid values run from 0 to m_MaxRows, or have no
	 * upper bound when m_MaxRows is 0.
	 */
	public void setFetchSize(int rows) throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.setFetchSize]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,"rows=" + rows);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Reject a negative size, or one above a nonzero row limit; zero passes here and is
		// remapped below. With m_MaxRows 100, a size of 150 fails, while with m_MaxRows 0 any
		// non-negative size is accepted.
		if(rows != 0 && (rows < 0 || (m_MaxRows != 0 && rows > m_MaxRows)))
		{
			String logMessage =	"KFPJ20012-E Invalid fetch size. " + "SIZE:" + rows;
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020012);
		}

		// A size of 0 is treated as one row
		if(rows == 0)
		{
			rows = 1;
		}

		// The size is kept here and also handed to m_Result, so the two stay in step; after a call
		// with 0 both hold 1.
		m_FetchSize = rows;
		m_Result.setFetchSize(rows);

		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(11,methodName);
		}
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length)
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.updateAsciiStream(Index)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnIndex=" + columnIndex,
				"x=" + x,
				"length=" + length);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		// Every update method follows the same pattern: trace the arguments, check for a closed
		// set, then throw the unsupported-concurrency error. The stream is neither read nor
		// closed.
		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateAsciiStream(int, InputStream, int)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void updateAsciiStream(String columnName, InputStream x, int length)
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.updateAsciiStream(Name)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnName=" + columnName,
				"x=" + x,
				"length=" + length);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateAsciiStream(String, InputStream, int)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	/**
	 * Column updates by index or by name are both refused; the value is only traced.
	 */
	public void updateBigDecimal(int columnIndex, BigDecimal x)
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.updateBigDecimal(Index)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnIndex=" + columnIndex,
				"x=" + x);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateBigDecimal(int, BigDecimal)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}

	public void updateBigDecimal(String columnName, BigDecimal x)
		throws SQLException
	{
		final String methodName = "[JdbcDbpsvResultSet.updateBigDecimal(Name)]";
		if(JdbcDbpsvRas.m_MethodTrace)
		{
			JdbcDbpsvRas.methodTrace(methodName);
		}
		if(m_PublicTrace.m_JDBCTrace)
		{
			m_PublicTrace.JDBCTraceStack(10,methodName,
				"columnName=" + columnName,
				"x=" + x);
		}

		if(isClosed())
		{
			String logMessage =	"KFPJ20621-E ResultSet or Statement is closed.";
			logMessage += methodName;
			m_PublicTrace.traceOutPut();
			throw new SQLException(logMessage,"R2400",-1020621);
		}

		String logMessage =	"KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency. The method is invalid. METHOD:updateBigDecimal(String, BigDecimal)";
		logMessage += methodName;
		m_PublicTrace.traceOutPut();
		throw new SQLException(logMessage,"R2400",-1020634);
	}
}
