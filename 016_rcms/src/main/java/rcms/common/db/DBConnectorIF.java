package rcms.common.db;

import java.sql.Connection;
import java.sql.ResultSet;

import rcms.common.db.preparedstatement.DBPreparedStatement;

/**
 * A connection to one database. Statements are described by {@link DBPreparedStatement} objects
 * and run through the connector that owns the JDBC connection.
 */
public interface DBConnectorIF {

	boolean DBPreparedStatementExecute(DBPreparedStatement stmt) throws DBConnectorException;

	/**
	 * The caller owns the returned result set and closes it through closeResultSet.
	 */
	ResultSet DBPreparedStatementExecuteQuery(DBPreparedStatement stmt) throws DBConnectorException;

	int DBPreparedStatementExecuteUpdate(DBPreparedStatement stmt) throws DBConnectorException;

	void closeResultSet(ResultSet rs) throws DBConnectorException;

	void closeConnection() throws DBConnectorException;

	/**
	 * The JDBC connection the statements of this connector run on.
	 */
	Connection getConnection();
}
