/*
 * Stores template sets and settings as Java-serialized objects in one table, one row per kind and
 * name. The kind is one of the three constants below, and the name is a template set path or a
 * setting's own name. save serializes the object, deletes the old row and inserts the new one.
 * retrieve reads the first matching row and deserializes it, and the typed public methods cast the
 * result.
 */
package rcms.utilities.swtemplate.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.swtemplate.db.data.template.SWTemplateSet;
import rcms.utilities.swtemplate.db.data.template.TemplateSettingList;

/**
 * The software-template database (table SWT_OBJECT, DDL in sql/swt.sql): template sets by path and
 * site and account settings by name, each stored in serialized form.
 */
public class SWTemplateConnector {

	public static final String TEMPLATE_SET = "TEMPLATE_SET";
	public static final String SITE_SETTING = "SITE_SETTING";
	/**
	 * The same name can be stored once under each kind, since kind is part of every key used.
	 */
	public static final String ACCOUNT_SETTING = "ACCOUNT_SETTING";

	private DBConnectorIF _dbc;

	public SWTemplateConnector(DBConnectorIF dbc) {
		_dbc = dbc;
	}

	private void save(String kind, String name, Serializable object) throws DBConnectorException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serializing comes first, so an object that cannot be serialized fails before any row is
		// touched.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		} catch (IOException e) {
			throw new DBConnectorException("Cannot serialize " + kind + " " + name, e);
		}
		// Deleting before inserting keeps a single row per kind and name when something is saved
		// again under the same name.
		DBPreparedStatement stmt = new DBPreparedStatement("DELETE FROM SWT_OBJECT WHERE kind = ? AND name = ?");
		try {
			stmt.setString(1, kind);
			stmt.setString(2, name);
			_dbc.DBPreparedStatementExecuteUpdate(stmt);
		} finally {
			stmt.close();
		}
		stmt = new DBPreparedStatement("INSERT INTO SWT_OBJECT (kind, name, data) VALUES (?, ?, ?)");
		try {
			stmt.setString(1, kind);
			stmt.setString(2, name);
			stmt.setBytes(3, bytes.toByteArray());
			_dbc.DBPreparedStatementExecuteUpdate(stmt);
		} finally {
			stmt.close();
		}
	}

	private Object retrieve(String kind, String name) throws DBConnectorException {
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT data FROM SWT_OBJECT WHERE kind = ? AND name = ?");
		try {
			stmt.setString(1, kind);
			stmt.setString(2, name);
			ResultSet rs = _dbc.DBPreparedStatementExecuteQuery(stmt);
			// A missing row is reported as DBConnectorException. That type is not one of the
			// caught types, so it passes out unwrapped, while the finally block still closes the
			// statement.
			if (!rs.next()) throw new DBConnectorException("No " + kind + " named " + name);
			byte[] data = rs.getBytes("data");
			_dbc.closeResultSet(rs);
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
				return in.readObject();
			}
		} catch (SQLException | IOException | ClassNotFoundException e) {
			// SQL, stream and class-loading failures are all wrapped in DBConnectorException,
			// keeping the cause.
			throw new DBConnectorException("Error reading " + kind + " " + name + ": " + e.getMessage(), e);
		} finally {
			stmt.close();
		}
	}

	public void saveTemplateSet(String path, SWTemplateSet set) throws DBConnectorException { save(TEMPLATE_SET, path, set); }

	/**
	 * The cast throws ClassCastException if the stored object is not an SWTemplateSet.
	 */
	public SWTemplateSet retrieveTemplateSet(String path) throws DBConnectorException { return (SWTemplateSet) retrieve(TEMPLATE_SET, path); }

	/** @param kind SITE_SETTING or ACCOUNT_SETTING */
	public void saveSetting(String kind, TemplateSettingList setting) throws DBConnectorException { save(kind, setting.getName(), setting); }

	public TemplateSettingList retrieveSetting(String kind, String name) throws DBConnectorException { return (TemplateSettingList) retrieve(kind, name); }

	public void closeConnection() throws DBConnectorException {
		_dbc.closeConnection();
	}
}
