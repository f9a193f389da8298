/*
 * Each instance is a detached copy of one row. The public constructor walks down from the root
 * with one child query per path segment, and queryAll builds instances from result rows, working
 * out each full path from the parent's path. mkChildNode, renameNode, setTag and delete write the
 * table through a connector passed to each call; of these, only renameNode also updates the copy.
 * New node and set ids are one above the table's current highest.
 */
package rcms.utilities.hwcfg;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.sql.Types;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;

/**
 * Descriptor of one node of the hardware-configuration tree (table DAQ_HWCFG_NODE). A node is a
 * directory or a set, of one of three kinds: equipment set (EQ), FED-builder set (FB) or DAQ
 * partition set (DP). Directories take the kind of their parent; below an EQ set hang FB nodes, and
 * below an FB set hang DP nodes. A node carries the set ids of its own set and of the sets above it.
 */
public class HWCfgDescriptor {

	/**
	 * The column order matches the INSERT in mkChildNode, which binds parameters 1 to 10 by
	 * position and lets the database fill creation_time.
	 */
	private static final String COLUMNS = "node_id, parent_id, name, description, tag, node_type, is_directory, eqset_id, fbset_id, dpset_id, creation_time";

	private long _id;
	private String _name;
	private String _fullPath;
	private String _type;
	private boolean _directory;
	private Long _eqsetId;
	private Long _fbsetId;
	private Long _dpsetId;
	private Date _creationTime;

	/**
	 * Looks a node up by its full path ('/' separated; "" or "/" is the root node).
	 */
	public HWCfgDescriptor(DBConnectorIF dbc, String fullpath) throws HardwareConfigurationException, PathNotFoundException {
		// The root is the row with no parent; queryAll gives it the path "/" whatever parentPath
		// is passed.
		HWCfgDescriptor node = query(dbc, "SELECT " + COLUMNS + " FROM DAQ_HWCFG_NODE WHERE parent_id IS NULL", null, null, "");
		if (node == null) throw new PathNotFoundException("The hardware configuration has no root node.");
		// Empty segments are skipped, so "", "/" and "/eq/" resolve like "/" and "/eq". "/eq/fb"
		// goes from the root to child "eq" and then to its child "fb".
		for (String name : fullpath.split("/")) {
			if (name.equals("")) continue;
			HWCfgDescriptor child = node.getChildNodes(dbc).get(name);
			if (child == null) throw new PathNotFoundException("Path not found: '" + fullpath + "'");
			node = child;
		}
		// A constructor cannot return the child object it found, so the child's fields are copied
		// into this one.
		copy(node);
	}

	private HWCfgDescriptor() {
	}

	private void copy(HWCfgDescriptor n) {
		_id = n._id; _name = n._name; _fullPath = n._fullPath; _type = n._type; _directory = n._directory;
		_eqsetId = n._eqsetId; _fbsetId = n._fbsetId; _dpsetId = n._dpsetId; _creationTime = n._creationTime;
	}

	private static Long getLong(ResultSet rs, String column) throws SQLException {
		long v = rs.getLong(column);
		// wasNull tells SQL NULL apart from 0, since getLong returns 0 for both.
		return rs.wasNull() ? null : v;
	}

	/** runs a node query with an optional id and name parameter; returns the first node or null */
	private static HWCfgDescriptor query(DBConnectorIF dbc, String sql, Long id, String name, String parentPath) throws HardwareConfigurationException {
		Map<String, HWCfgDescriptor> nodes = queryAll(dbc, sql, id, name, parentPath);
		return nodes.isEmpty() ? null : nodes.values().iterator().next();
	}

	private static Map<String, HWCfgDescriptor> queryAll(DBConnectorIF dbc, String sql, Long id, String name, String parentPath) throws HardwareConfigurationException {
		Map<String, HWCfgDescriptor> nodes = new LinkedHashMap<String, HWCfgDescriptor>();
		DBPreparedStatement stmt = new DBPreparedStatement(sql);
		try {
			// Parameters are bound by fixed position, id always as 1 and name always as 2, so any
			// query that uses a name must also take an id.
			if (id != null) stmt.setLong(1, id);
			if (name != null) stmt.setString(2, name);
			ResultSet rs = dbc.DBPreparedStatementExecuteQuery(stmt);
			while (rs.next()) {
				HWCfgDescriptor n = new HWCfgDescriptor();
				n._id = rs.getLong("node_id");
				n._name = rs.getString("name");
				boolean root = getLong(rs, "parent_id") == null;
				// Joins the parent's path and the name without a double slash below the root:
				// parent "/" and name "eq" give "/eq", and parent "/eq" with name "fb" gives
				// "/eq/fb".
				n._fullPath = root ? "/" : (parentPath.equals("/") ? "" : parentPath) + "/" + n._name;
				// trim() removes any padding the type column returns, so isEQSet and the similar
				// checks can compare with equals.
				n._type = rs.getString("node_type").trim();
				n._directory = rs.getInt("is_directory") == 1;
				n._eqsetId = getLong(rs, "eqset_id");
				n._fbsetId = getLong(rs, "fbset_id");
				n._dpsetId = getLong(rs, "dpset_id");
				n._creationTime = rs.getTimestamp("creation_time");
				// Rows are keyed by name, so a later row with the same name replaces an earlier
				// one; the map's insertion order keeps the query's ORDER BY.
				nodes.put(n._name, n);
			}
			dbc.closeResultSet(rs);
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error reading node table. Query: " + sql, e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error reading node table. Query: " + sql, e);
		} finally {
			stmt.close();
		}
		return nodes;
	}

	private static void update(DBConnectorIF dbc, DBPreparedStatement stmt) throws HardwareConfigurationException {
		try {
			dbc.DBPreparedStatementExecuteUpdate(stmt);
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error writing node table. Query: " + stmt.getSQLQuery(), e);
		} finally {
			stmt.close();
		}
	}

	private static long nextId(DBConnectorIF dbc, String column) throws HardwareConfigurationException {
		// Gives one above the column's highest value, or 1 on an empty table; for example, a
		// highest fbset_id of 7 gives 8. The column name is concatenated into the SQL, and the
		// only callers pass fixed column names.
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT COALESCE(MAX(" + column + "), 0) + 1 AS next_id FROM DAQ_HWCFG_NODE");
		try {
			ResultSet rs = dbc.DBPreparedStatementExecuteQuery(stmt);
			rs.next();
			long id = rs.getLong("next_id");
			dbc.closeResultSet(rs);
			return id;
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error reading node table.", e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error reading node table.", e);
		} finally {
			stmt.close();
		}
	}

	private static void checkName(String name) throws InvalidNodeNameException {
		// A '/' would break the constructor's path split, because it splits on '/'.
		if (name == null || name.trim().equals("") || name.contains("/") || name.contains(":"))
			throw new InvalidNodeNameException("Invalid node name: '" + name + "'");
	}

	/**
	 * @return the child nodes by name
	 */
	public Map<String, HWCfgDescriptor> getChildNodes(DBConnectorIF dbc) throws HardwareConfigurationException {
		return queryAll(dbc, "SELECT " + COLUMNS + " FROM DAQ_HWCFG_NODE WHERE parent_id = ? ORDER BY name", _id, null, _fullPath);
	}

	/**
	 * Creates a child node: a directory, or a set whose new set id is allocated here.
	 */
	public HWCfgDescriptor mkChildNode(DBConnectorIF dbc, String name, String description, String tag, boolean directory)
			throws DuplicateNodeNameException, InvalidNodeTypeException, HardwareConfigurationException, InvalidNodeNameException {
		checkName(name);
		// A directory inherits this node's type. Below a set, the type steps down: an EQ set gives
		// FB, an FB set gives DP, and a DP set takes no children.
		String type = _type;
		if (!_directory) {
			if (isEQSet()) type = "FB";
			else if (isFBSet()) type = "DP";
			else throw new InvalidNodeTypeException("Cannot create a node below the DP set '" + _fullPath + "'");
		}
		if (getChildNodes(dbc).containsKey(name))
			throw new DuplicateNodeNameException("Node '" + name + "' already exists in '" + _fullPath + "'");
		// Set ids are inherited, so a child still carries the ids of the sets above it. A new set
		// gets a fresh id only at its own level; for example, a new FB set keeps its eqset_id and
		// gets the highest fbset_id plus one.
		Long eqsetId = _eqsetId, fbsetId = _fbsetId, dpsetId = _dpsetId;
		if (!directory) {
			if (type.equals("EQ")) eqsetId = nextId(dbc, "eqset_id");
			else if (type.equals("FB")) fbsetId = nextId(dbc, "fbset_id");
			else dpsetId = nextId(dbc, "dpset_id");
		}
		long id = nextId(dbc, "node_id");
		DBPreparedStatement stmt = new DBPreparedStatement("INSERT INTO DAQ_HWCFG_NODE (" + COLUMNS
				+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)");
		stmt.setLong(1, id);
		stmt.setLong(2, _id);
		stmt.setString(3, name);
		stmt.setString(4, description);
		stmt.setString(5, tag);
		stmt.setString(6, type);
		stmt.setInt(7, directory ? 1 : 0);
		// Binds the three set ids to parameters 8, 9 and 10 in column order, writing SQL NULL for
		// any id not set.
		for (int i = 0; i < 3; i++) {
			Long v = i == 0 ? eqsetId : i == 1 ? fbsetId : dpsetId;
			if (v == null) stmt.setNull(8 + i, Types.BIGINT);
			else stmt.setLong(8 + i, v);
		}
		update(dbc, stmt);
		// Reads the new row back, so the returned descriptor carries the stored values and a full
		// path under this node's path.
		return query(dbc, "SELECT " + COLUMNS + " FROM DAQ_HWCFG_NODE WHERE parent_id = ? AND name = ?", _id, name, _fullPath);
	}

	/** deletes this node's row */
	public void delete(DBConnectorIF dbc) throws HardwareConfigurationException {
		DBPreparedStatement stmt = new DBPreparedStatement("DELETE FROM DAQ_HWCFG_NODE WHERE node_id = ?");
		stmt.setLong(1, _id);
		update(dbc, stmt);
	}

	public void renameNode(DBConnectorIF dbc, String newName) throws InvalidNodeNameException, DuplicateNodeNameException, HardwareConfigurationException {
		checkName(newName);
		// The subquery finds this node's parent, so the query looks for a sibling that already has
		// the new name.
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT " + COLUMNS + " FROM DAQ_HWCFG_NODE WHERE parent_id = (SELECT parent_id FROM DAQ_HWCFG_NODE WHERE node_id = ?) AND name = ?");
		if (query(dbc, stmt.getSQLQuery(), _id, newName, "/") != null)
			throw new DuplicateNodeNameException("Node '" + newName + "' already exists next to '" + _fullPath + "'");
		stmt = new DBPreparedStatement("UPDATE DAQ_HWCFG_NODE SET name = ? WHERE node_id = ?");
		stmt.setString(1, newName);
		stmt.setLong(2, _id);
		update(dbc, stmt);
		// Replaces the last segment of the stored path: "/eq/old" renamed to "new" gives
		// "/eq/new".
		_fullPath = _fullPath.substring(0, _fullPath.length() - _name.length()) + newName;
		_name = newName;
	}

	public void setTag(DBConnectorIF dbc, String tag) throws HardwareConfigurationException {
		DBPreparedStatement stmt = new DBPreparedStatement("UPDATE DAQ_HWCFG_NODE SET tag = ? WHERE node_id = ?");
		stmt.setString(1, tag);
		stmt.setLong(2, _id);
		update(dbc, stmt);
	}

	public Date getCreationTime() { return _creationTime; }
	public Long getEQSetID() { return _eqsetId; }
	public Long getFBSetID() { return _fbsetId; }
	public Long getDPSetID() { return _dpsetId; }
	public String getFullPath() { return _fullPath; }
	public boolean isDirectory() { return _directory; }
	public boolean isEQSet() { return _type.equals("EQ"); }
	public boolean isFBSet() { return _type.equals("FB"); }
	public boolean isDPSet() { return _type.equals("DP"); }
}
