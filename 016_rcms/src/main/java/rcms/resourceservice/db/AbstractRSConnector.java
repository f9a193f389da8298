/*
 * Stores the resource service in three SQL tables reached through a DB connector: a directory tree
 * in which each directory row names its parent, at most one serialized configuration per
 * directory, and an ordered list of properties per directory. Paths are resolved from the root one
 * level at a time, each level costing one query through getSubDirectories, and new directories are
 * made the same way. A configuration is the Java-serialized bytes of its group tree, replaced as a
 * whole on each save and deserialized as a whole on read. Every statement is built per call, run
 * through the connector and closed in a finally block.
 */
package rcms.resourceservice.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.resourceservice.db.resource.config.ConfigException;
import rcms.resourceservice.db.resource.config.ConfigProperty;

/**
 * Resource service over SQL (tables RS_DIRECTORY, RS_CONFIGURATION, RS_CONFIG_PROPERTY; DDL in
 * sql/rs.sql). A configuration is stored as the serialized form of its group tree.
 */
public abstract class AbstractRSConnector implements RSConnectorIF {

	/**
	 * The joined column c.full_configuration is null for a directory with no configuration row,
	 * and directories() uses that to leave both link flags false.
	 */
	private static final String DIR_COLUMNS = "d.directory_id, d.name, d.owner, d.creation_date, d.modification_date, c.full_configuration, c.name AS configuration_name";
	/**
	 * Written as an ANSI LEFT JOIN without the (+) marker, so a non-Oracle connector passes this
	 * SQL through untranslated.
	 */
	private static final String DIR_FROM = " FROM RS_DIRECTORY d LEFT JOIN RS_CONFIGURATION c ON c.directory_id = d.directory_id";

	protected DBConnectorIF _dbc;
	/**
	 * Last measured durations by name, in nanoseconds; only "save" is written here, overwritten by
	 * each configuration save, and getTimerMap hands out this live map.
	 */
	private Map<String, Long> _timerMap = new HashMap<String, Long>();

	protected AbstractRSConnector(DBConnectorIF dbc) {
		_dbc = dbc;
	}

	public Map<String, Long> getTimerMap() { return _timerMap; }

	/**
	 * Runs one directory query with the given WHERE text and at most one parameter, bound as index
	 * 1 only when it is an Integer; a null param suits a WHERE without placeholder. Rows come back
	 * sorted by name.
	 */
	private List<Directory> directories(String where, Object param, String parentPath) throws DBConnectorException {
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT " + DIR_COLUMNS + DIR_FROM + " WHERE " + where + " ORDER BY d.name");
		try {
			if (param instanceof Integer) stmt.setInt(1, (Integer) param);
			ResultSet rs = _dbc.DBPreparedStatementExecuteQuery(stmt);
			List<Directory> dirs = new ArrayList<Directory>();
			while (rs.next()) {
				Directory d = new Directory();
				d.setId(rs.getInt("directory_id"));
				d.setName(rs.getString("name"));
				d.setOwner(rs.getString("owner"));
				// Paths join with one slash: a null parent yields "/" (the root query), parent "/"
				// with name "a" yields "/a", parent "/a" with name "b" yields "/a/b".
				d.setFullPath(parentPath == null ? "/" : (parentPath.equals("/") ? "" : parentPath) + "/" + d.getName());
				d.setCreationDate(rs.getTimestamp("creation_date"));
				d.setModificationDate(rs.getTimestamp("modification_date"));
				// getInt returns 0 for SQL NULL, so wasNull is what tells a directory without a
				// joined configuration row from a light one; a value other than 0 or 1 sets
				// neither flag.
				int full = rs.getInt("full_configuration");
				if (!rs.wasNull()) {
					d.setLinkedToFullConfiguration(full == 1);
					d.setLinkedToLightConfiguration(full == 0);
					d.setConfigurationName(rs.getString("configuration_name"));
				}
				dirs.add(d);
			}
			_dbc.closeResultSet(rs);
			return dirs;
		} catch (SQLException e) {
			throw new DBConnectorException("Error reading resource service directories: " + e.getMessage(), e);
		} finally {
			stmt.close();
		}
	}

	/**
	 * Binds positional parameters from index 1 by runtime type (Integer, byte[], anything else
	 * cast to String) and returns the row count the connector reports.
	 */
	private int update(String sql, Object... params) throws DBConnectorException {
		DBPreparedStatement stmt = new DBPreparedStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				Object p = params[i];
				if (p instanceof Integer) stmt.setInt(i + 1, (Integer) p);
				else if (p instanceof byte[]) stmt.setBytes(i + 1, (byte[]) p);
				else stmt.setString(i + 1, (String) p);
			}
			return _dbc.DBPreparedStatementExecuteUpdate(stmt);
		} finally {
			stmt.close();
		}
	}

	/**
	 * The root is a directory without parent; with several, the first by name wins, and with none
	 * every path lookup fails here.
	 */
	private Directory root() throws DBConnectorException {
		List<Directory> roots = directories("d.parent_id IS NULL", null, null);
		if (roots.isEmpty()) throw new DBConnectorException("The resource service has no root directory");
		return roots.get(0);
	}

	public List<Directory> getSubDirectories(Directory directory) throws DBConnectorException {
		if (directory == null) directory = root();
		return directories("d.parent_id = ?", directory.getId(), directory.getFullPath());
	}

	private Directory child(Directory dir, String name) throws DBConnectorException {
		for (Directory d : getSubDirectories(dir))
			if (d.getName().equals(name)) return d;
		return null;
	}

	public Directory getDirectory(String user, String fullPath) throws DBConnectorException {
		Directory dir = root();
		// Empty segments are skipped, so "/a//b/" resolves like "a/b" and "" or "/" returns the
		// root; each level costs one query.
		for (String name : fullPath.split("/")) {
			if (name.equals("")) continue;
			dir = child(dir, name);
			if (dir == null) return null;
		}
		return dir;
	}

	public Directory makeDirectory(String user, String fullPath) throws DBConnectorException {
		Directory dir = root();
		for (String name : fullPath.split("/")) {
			if (name.equals("")) continue;
			Directory next = child(dir, name);
			if (next == null) {
				// The new id is one above the highest in the table, or 1 when it is empty; for
				// example ids up to 7 give 8.
				DBPreparedStatement stmt = new DBPreparedStatement("SELECT COALESCE(MAX(directory_id), 0) + 1 AS next_id FROM RS_DIRECTORY");
				int id;
				try {
					ResultSet rs = _dbc.DBPreparedStatementExecuteQuery(stmt);
					rs.next();
					id = rs.getInt("next_id");
					_dbc.closeResultSet(rs);
				} catch (SQLException e) {
					throw new DBConnectorException("Error creating directory " + fullPath + ": " + e.getMessage(), e);
				} finally {
					stmt.close();
				}
				update("INSERT INTO RS_DIRECTORY (directory_id, parent_id, name, owner, creation_date, modification_date) VALUES (?, ?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)",
						id, dir.getId(), name, user);
				// Read back rather than built by hand, so the returned directory carries the
				// stored dates and the full path computed by directories().
				next = child(dir, name);
			}
			dir = next;
		}
		return dir;
	}

	/**
	 * Serializes the whole group tree before touching the database, so a missing directory or an
	 * unserializable member fails with no row changed.
	 */
	private boolean addConfiguration(Group group, String name, boolean full) throws DBConnectorException {
		long t0 = System.nanoTime();
		Directory dir = group.getDirectory();
		if (dir == null) throw new DBConnectorException("The configuration " + name + " has no directory");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(group);
		} catch (IOException e) {
			throw new DBConnectorException("Cannot serialize configuration " + name + ": " + e.getMessage(), e);
		}
		// Delete then insert keeps at most one configuration per directory; saving again under
		// another name replaces the earlier one.
		update("DELETE FROM RS_CONFIGURATION WHERE directory_id = ?", dir.getId());
		boolean added = update("INSERT INTO RS_CONFIGURATION (directory_id, name, full_configuration, group_data) VALUES (?, ?, ?, ?)",
				dir.getId(), name, full ? 1 : 0, bytes.toByteArray()) == 1;
		update("UPDATE RS_DIRECTORY SET modification_date = CURRENT_TIMESTAMP WHERE directory_id = ?", dir.getId());
		// The caller's Directory object is updated in place to match the row just written, so no
		// re-read is needed.
		dir.setLinkedToFullConfiguration(full);
		dir.setLinkedToLightConfiguration(!full);
		dir.setConfigurationName(name);
		_timerMap.put("save", System.nanoTime() - t0);
		return added;
	}

	public boolean addFullConfiguration(Group group, String name) throws DBConnectorException {
		return addConfiguration(group, name, true);
	}

	public boolean addLightConfiguration(Group group, String name) throws DBConnectorException {
		return addConfiguration(group, name, false);
	}

	/**
	 * Reads the single configuration row of the directory and deserializes it back into a Group
	 * tree; a directory without one raises DBConnectorException.
	 */
	public Group retrieveGroup(Directory directory) throws DBConnectorException {
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT group_data FROM RS_CONFIGURATION WHERE directory_id = ?");
		try {
			stmt.setInt(1, directory.getId());
			ResultSet rs = _dbc.DBPreparedStatementExecuteQuery(stmt);
			if (!rs.next()) throw new DBConnectorException("No configuration in directory " + directory.getFullPath());
			byte[] data = rs.getBytes("group_data");
			_dbc.closeResultSet(rs);
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
				return (Group) in.readObject();
			}
		} catch (SQLException e) {
			throw new DBConnectorException("Error reading configuration " + directory.getFullPath() + ": " + e.getMessage(), e);
		} catch (IOException e) {
			throw new DBConnectorException("Error reading configuration " + directory.getFullPath() + ": " + e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			throw new DBConnectorException("Error reading configuration " + directory.getFullPath() + ": " + e.getMessage(), e);
		} finally {
			stmt.close();
		}
	}

	/**
	 * Returns the same full tree as retrieveGroup; nothing here stores a separate top group.
	 */
	public Group retrieveLightRootGroup(Directory directory) throws DBConnectorException {
		return retrieveGroup(directory);
	}

	/**
	 * Replaces all properties: old rows go first, so a null or empty list leaves the directory
	 * with none, and seq numbers 0, 1, 2 and so on keep the list order for getConfigProperties.
	 */
	public void addConfigProperties(Directory directory, List<ConfigProperty> properties) throws DBConnectorException {
		update("DELETE FROM RS_CONFIG_PROPERTY WHERE directory_id = ?", directory.getId());
		if (properties == null) return;
		int seq = 0;
		for (ConfigProperty p : properties)
			update("INSERT INTO RS_CONFIG_PROPERTY (directory_id, seq, name, type, value) VALUES (?, ?, ?, ?, ?)",
					directory.getId(), seq++, p.getName(), p.getType(), p.getValue());
	}

	public List<ConfigProperty> getConfigProperties(Directory directory) throws DBConnectorException {
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT name, type, value FROM RS_CONFIG_PROPERTY WHERE directory_id = ? ORDER BY seq");
		try {
			stmt.setInt(1, directory.getId());
			ResultSet rs = _dbc.DBPreparedStatementExecuteQuery(stmt);
			List<ConfigProperty> properties = new ArrayList<ConfigProperty>();
			while (rs.next())
				properties.add(new ConfigProperty(rs.getString("name"), rs.getString("type"), rs.getString("value")));
			_dbc.closeResultSet(rs);
			return properties;
		} catch (SQLException e) {
			throw new DBConnectorException("Error reading properties of " + directory.getFullPath() + ": " + e.getMessage(), e);
		} catch (ConfigException e) {
			throw new DBConnectorException("Error reading properties of " + directory.getFullPath() + ": " + e.getMessage(), e);
		} finally {
			stmt.close();
		}
	}

	/**
	 * Property and configuration rows that name the directory go before the directory row itself;
	 * subdirectories are not touched.
	 */
	public void deleteConfiguration(Directory directory) throws DBConnectorException {
		update("DELETE FROM RS_CONFIG_PROPERTY WHERE directory_id = ?", directory.getId());
		update("DELETE FROM RS_CONFIGURATION WHERE directory_id = ?", directory.getId());
		update("DELETE FROM RS_DIRECTORY WHERE directory_id = ?", directory.getId());
	}

	public void closeConnection() throws DBConnectorException {
		_dbc.closeConnection();
	}
}
