package JP.co.Elbelio.soft.HiRDB.JDBC;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every updateXxx method here rejects the call with SQLException, so this result set never
 * modifies a row; each method always throws and has no normal return path.
 */
public class JdbcDbpsvResultSet implements ResultSet
{
    /**
     * Public JDBC trace used by every method below; it must be non-null before any of them runs,
     * since its m_JDBCTrace flag is read unconditionally.
     */
    protected JdbcDbpsvTrace m_PublicTrace;

    public void updateBinaryStream(int columnIndex, InputStream x, int length)
        throws SQLException
    {
        // The location tag is appended to every message and trace entry; the "(Index)" and
        // "(Name)" suffixes separate the column-index and column-name overloads.
        String location = "[JdbcDbpsvResultSet.updateBinaryStream(Index)]";
        // Method tracing is gated on a static flag and runs before the public JDBC trace, so both
        // traces are written for a call that is rejected.
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x, "length=" + length);
        // The closed check comes before the unsupported-concurrency error, so a closed result set
        // reports KFPJ20621 (vendor code -1020621) rather than KFPJ20634 (-1020634); callers that
        // branch on the error code see "closed" first.
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            // The trace buffer is flushed just before each throw so the entry pushed by
            // JDBCTraceStack is written out even though the method ends with an exception.
            m_PublicTrace.traceOutPut();
            // SQLState "R2400" is shared by both failure kinds here; only the vendor code
            // distinguishes closed (-1020621) from unsupported update (-1020634).
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            // The message names the exact overload, including its parameter types, so the two
            // updateBinaryStream variants can be told apart in logs; keep this text in step with
            // the signature if it changes.
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBinaryStream(int, InputStream, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBinaryStream(String columnName, InputStream x, int length)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateBinaryStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x, "length=" + length);
        // The same ordering as the index overload applies: a closed result set reports KFPJ20621
        // before the update is rejected as unsupported.
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBinaryStream(String, InputStream, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBoolean(int columnIndex, boolean x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateBoolean(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBoolean(int, boolean)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBoolean(String columnName, boolean x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateBoolean(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBoolean(String, boolean)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateByte(int columnIndex, byte x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateByte(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateByte(int, byte)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateByte(String columnName, byte x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateByte(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateByte(String, byte)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBytes(int columnIndex, byte x[])
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateBytes(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBytes(int, byte[])" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateBytes(String columnName, byte x[])
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateBytes(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateBytes(String, byte[])" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateCharacterStream(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateCharacterStream(int, Reader, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateCharacterStream(String columnName, Reader x, int length)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateCharacterStream(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x, "length=" + length);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateCharacterStream(String, Reader, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDate(int columnIndex, Date x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateDate(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        // The date value is traced through its string form, which is "null" when x is null, so a
        // null date still reaches the closed or unsupported check.
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDate(int, Date)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDate(String columnName, Date x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateDate(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDate(String, Date)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDouble(int columnIndex, double x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateDouble(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        // For the numeric overloads the value is traced as given, for example "x=1.5" for a double
        // or "x=42" for an int; no range or NaN check precedes the rejection.
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDouble(int, double)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateDouble(String columnName, double x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateDouble(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateDouble(String, double)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateFloat(int columnIndex, float x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateFloat(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateFloat(int, float)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateFloat(String columnName, float x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateFloat(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateFloat(String, float)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateInt(int columnIndex, int x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateInt(Index)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnIndex=" + columnIndex, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateInt(int, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

    public void updateInt(String columnName, int x)
        throws SQLException
    {
        String location = "[JdbcDbpsvResultSet.updateInt(Name)]";
        if(JdbcDbpsvRas.m_MethodTrace)
            JdbcDbpsvRas.methodTrace(location);
        if(m_PublicTrace.m_JDBCTrace)
            m_PublicTrace.JDBCTraceStack(10, location, "columnName=" + columnName, "x=" + x);
        if(isClosed())
        {
            String message = "KFPJ20621-E ResultSet or Statement is closed." + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020621);
        } else
        {
            String message = "KFPJ20634-E Not support CONCUR_UPDATABLE ResultSet concurrency." + " The method is invalid. METHOD:updateInt(String, int)" + location;
            m_PublicTrace.traceOutPut();
            throw new SQLException(message, "R2400", -1020634);
        }
    }

}
