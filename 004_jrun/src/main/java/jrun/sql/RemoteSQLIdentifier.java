package jrun.sql;

import java.io.Serializable;

/**
 * Wraps an identifier for a remote SQL object. The prefix of the
 * identifier tells which kind of object it represents.
 */

public class RemoteSQLIdentifier implements Serializable {

	/**
	 * The prefix of data, a digit and a dash, decides the object kind. A null data makes every is*
	 * method throw NullPointerException.
	 */
	public String data;

	/**
	 * Each prefix is a distinct digit followed by a dash, so no prefix is the start of another and
	 * each is* test matches at most one kind.
	 */
	public static final String CONNECTION = "0-";
	public static final String CALLABLE = "1-";

	public static final String  DATABASEMETADATA = "2-";

	public static final String PREPARED = "3-";
	public static final String STATEMENT = "4-";
	public static final String RESULTSET = "5-";

	public static final String RESULTSETMETADATA = "6-";

	public RemoteSQLIdentifier() {}

	/**
	 * Create a wrapper to the genuine RemoteReference
	 *
	 * @param s String identifier
	 **/
	public RemoteSQLIdentifier(String s) {
		data = s;
	}

	/**
	 * int identifier
	 *
	 * @param n int remote identifier
	 **/
	public RemoteSQLIdentifier(int n) {
		// An int renders as digits with an optional leading minus, never a digit then a dash, so
		// an identifier built this way matches none of the kind prefixes.
		data = new StringBuffer().append("").append(n).toString();
	}


	/**
	 * Return the string data in this identifier
	 *
	 * @return String identifier
	 **/
	public String getData() {
		return data;
	}

	/**
	 * Set the data for this identifier
	 *
	 * @param data string identifier
	 **/
	public void setData(String data) {
		this.data = data;
	}


	/**
	 * Does this identifier represent a Connection Object
	 *
	 * @return true/false
	 **/
	public boolean isConnection() {
		if (data.startsWith(CONNECTION)) {
			return true;
		}
		return false;
	}

	/**
	 * Does this identifier represent a CallableStatement Object
	 *
	 * @return true/false
	 **/
	public boolean isCallable() {
		if (data.startsWith(CALLABLE)) {
			return true;
		}
		return false;
	}

	/**
	 * Does this identifier represent a DatabaseMetaData Object
	 *
	 * @return true/false
	 **/
	public boolean isDatabaseMetaData() {
		if (data.startsWith(DATABASEMETADATA)) {
			return true;
		}
		return false;
	}

	/**
	 * Does this identifier represent a PreparedStatement Object
	 *
	 * @return true/false
	 **/
	public boolean isPrepared() {
		if (data.startsWith(PREPARED)) {
			return true;
		}
		return false;
	}


	/**
	 * Does this identifier represent a Statement Object
	 *
	 * @return true/false
	 **/
	public boolean isStatement() {
		// Prepared and callable identifiers also count as statements; isPrepared and isCallable
		// are the narrower tests.
		if ((data.startsWith(STATEMENT)) || (data.startsWith(PREPARED)) || (data.startsWith(CALLABLE))) {
			return true;
		}
		return false;
	}

	/**
	 * Does this identifier represent a ResultSet Object
	 *
	 * @return true/false
	 **/
	public boolean isResultSet() {

		if (data.startsWith(RESULTSET)) {
			return true;
		}
		return false;
	}

	/**
	 * Does this identifier represent a ResultSetMetaData Object
	 *
	 * @return true/false
	 **/
	public boolean isResultSetMetaData() {
		if (data.startsWith(RESULTSETMETADATA)) {
			return true;
		}
		return false;
	}

	public String toString() {
		return new StringBuffer().append("RemoteSQLIdentifier:").append(data).toString();
	}


	public boolean equals(Object o) {
		// Equality compares the toString forms, so two identifiers holding the same data are
		// equal.
		if (o.toString().equals(this.toString())) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		return toString().hashCode();
	}

}
