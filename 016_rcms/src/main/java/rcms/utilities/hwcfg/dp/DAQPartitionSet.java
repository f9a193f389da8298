/*
 * Holds the DAQ partitions built over one FED-builder set and moves them to and from the
 * DAQ_DPCFG_* tables, keyed by a partition-set id. loadFromDB reads the partition rows first, then
 * attaches RUs, generic hosts, properties and FED source ports to them, resolving host ids through
 * the equipment set. saveToDB writes the same five tables from memory, and deleteFromDB removes
 * all rows of a set id. Both load and save store the id they are given, and query() binds that
 * stored id, so it must be set before any query runs.
 */
package rcms.utilities.hwcfg.dp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.Host;
import rcms.utilities.hwcfg.fb.FEDBuilderSet;

/**
 * The DAQ partitions made over one FED-builder set (tables DAQ_DPCFG_*).
 */
public class DAQPartitionSet {

	/**
	 * Deletion walks this array in order, so the rows that name a partition are removed before
	 * DAQ_DPCFG_PARTITION itself.
	 */
	private static final String[] TABLES = { "DAQ_DPCFG_FEDSOURCEPORT", "DAQ_DPCFG_PROPERTY", "DAQ_DPCFG_GENERICHOST", "DAQ_DPCFG_RU",
			"DAQ_DPCFG_PARTITION" };

	/**
	 * Stays -1 until loadFromDB or saveToDB assigns a set id.
	 */
	private long _dpset_id = -1;
	private FEDBuilderSet _fbset;
	private EquipmentSet _eqset;
	private Map<Long, DAQPartition> _dps = new TreeMap<Long, DAQPartition>();

	public DAQPartitionSet(FEDBuilderSet fbset, EquipmentSet eqset) {
		_fbset = fbset;
		_eqset = eqset;
	}

	public long getId() { return _dpset_id; }
	public FEDBuilderSet getFEDBuilderSet() { return _fbset; }
	public EquipmentSet getEquipmentSet() { return _eqset; }
	public Map<Long, DAQPartition> getDPs() { return _dps; }

	/**
	 * The new id is the number of partitions held so far: on an empty set the first call gives 0
	 * and the next gives 1.
	 */
	public DAQPartition addDP() {
		DAQPartition dp = new DAQPartition(_dps.size(), this);
		_dps.put(dp.getId(), dp);
		return dp;
	}

	/**
	 * Binds only placeholder 1 to the stored set id, so every query passed in must use dpset_id as
	 * its first and only parameter.
	 */
	private ResultSet query(DBPreparedStatement stmt, DBConnectorIF dbcif) throws DBConnectorException {
		stmt.setLong(1, _dpset_id);
		return dbcif.DBPreparedStatementExecuteQuery(stmt);
	}

	public void loadFromDB(Long dpset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		// Assigned before any query because query() reads it, and the map is cleared so a reload
		// does not keep partitions from an earlier set.
		_dpset_id = dpset_id;
		_dps.clear();
		// Partition rows are read first because each later table finds its partition with
		// _dps.get(dp_id).
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT dp_id FROM DAQ_DPCFG_PARTITION WHERE dpset_id = ? ORDER BY dp_id");
		try {
			ResultSet rs = query(stmt, dbcif);
			while (rs.next()) {
				DAQPartition dp = new DAQPartition(rs.getLong("dp_id"), this);
				_dps.put(dp.getId(), dp);
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			// RUs go into a TreeMap keyed by ru_id, so the row order here does not matter.
			stmt = new DBPreparedStatement("SELECT dp_id, ru_id, host_id, fb_id, role FROM DAQ_DPCFG_RU WHERE dpset_id = ?");
			rs = query(stmt, dbcif);
			while (rs.next())
				_dps.get(rs.getLong("dp_id")).addRU(new RU(rs.getLong("ru_id"), host(rs.getLong("host_id")), rs.getLong("fb_id"), rs.getString("role")));
			dbcif.closeResultSet(rs);
			stmt.close();
			// ORDER BY seq restores the list order that saveToDB wrote as seq 0, 1, 2, and so on.
			stmt = new DBPreparedStatement("SELECT dp_id, host_id, role FROM DAQ_DPCFG_GENERICHOST WHERE dpset_id = ? ORDER BY seq");
			rs = query(stmt, dbcif);
			while (rs.next())
				_dps.get(rs.getLong("dp_id")).addGenericHost(new DPGenericHost(host(rs.getLong("host_id")), rs.getString("role")));
			dbcif.closeResultSet(rs);
			stmt.close();
			stmt = new DBPreparedStatement("SELECT dp_id, name, value FROM DAQ_DPCFG_PROPERTY WHERE dpset_id = ? ORDER BY seq");
			rs = query(stmt, dbcif);
			while (rs.next())
				_dps.get(rs.getLong("dp_id")).addProperty(rs.getString("name"), rs.getString("value"));
			dbcif.closeResultSet(rs);
			stmt.close();
			stmt = new DBPreparedStatement("SELECT dp_id, fed_id, source_port FROM DAQ_DPCFG_FEDSOURCEPORT WHERE dpset_id = ?");
			rs = query(stmt, dbcif);
			while (rs.next())
				_dps.get(rs.getLong("dp_id")).getFedSourcePorts().put(rs.getLong("fed_id"), rs.getInt("source_port"));
			dbcif.closeResultSet(rs);
		} catch (DBConnectorException e) {
			// The message names the statement that was current when the failure happened. An
			// unknown host raises HardwareConfigurationException directly from host(), which
			// neither catch block handles, so it passes through unchanged.
			throw new HardwareConfigurationException("Error in DAQPartitionSet::loadFromDB. Query: " + stmt.getSQLQuery(), e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error in DAQPartitionSet::loadFromDB. Query: " + stmt.getSQLQuery(), e);
		} finally {
			stmt.close();
		}
	}

	private Host host(long hostId) throws HardwareConfigurationException {
		// Hosts must already be loaded in the equipment set; an id it does not hold stops the load
		// with an exception.
		Host host = _eqset.getHosts().get(hostId);
		if (host == null) throw new HardwareConfigurationException("DAQ partition set " + _dpset_id + " refers to unknown host " + hostId);
		return host;
	}

	/**
	 * Only inserts rows: nothing is deleted first, so writing an id that already has rows means
	 * calling deleteFromDB beforehand. With no partitions, stmt stays null and nothing is written.
	 */
	public void saveToDB(Long dpset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		_dpset_id = dpset_id;
		DBPreparedStatement stmt = null;
		try {
			for (DAQPartition dp : _dps.values()) {
				stmt = new DBPreparedStatement("INSERT INTO DAQ_DPCFG_PARTITION (dpset_id, dp_id) VALUES (?, ?)");
				stmt.setLong(1, _dpset_id);
				stmt.setLong(2, dp.getId());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
				stmt.close();
				// One statement serves every RU of the partition: the set and partition ids are
				// bound once, and only columns 3 to 6 change for each row.
				stmt = new DBPreparedStatement("INSERT INTO DAQ_DPCFG_RU (dpset_id, dp_id, ru_id, host_id, fb_id, role) VALUES (?, ?, ?, ?, ?, ?)");
				stmt.setLong(1, _dpset_id);
				stmt.setLong(2, dp.getId());
				for (RU ru : dp.getRUs().values()) {
					stmt.setLong(3, ru.getId());
					stmt.setLong(4, ru.getHost().getId());
					stmt.setLong(5, ru.getFBId());
					stmt.setString(6, ru.getRole());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
				stmt.close();
				stmt = new DBPreparedStatement("INSERT INTO DAQ_DPCFG_GENERICHOST (dpset_id, dp_id, seq, host_id, role) VALUES (?, ?, ?, ?, ?)");
				stmt.setLong(1, _dpset_id);
				stmt.setLong(2, dp.getId());
				// seq restarts at 0 for each partition and records list position, so two generic
				// hosts are stored as seq 0 and 1.
				int seq = 0;
				for (DPGenericHost host : dp.getGenericHosts()) {
					stmt.setInt(3, seq++);
					stmt.setLong(4, host.getHost().getId());
					stmt.setString(5, host.getRole());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
				stmt.close();
				stmt = new DBPreparedStatement("INSERT INTO DAQ_DPCFG_PROPERTY (dpset_id, dp_id, seq, name, value) VALUES (?, ?, ?, ?, ?)");
				stmt.setLong(1, _dpset_id);
				stmt.setLong(2, dp.getId());
				seq = 0;
				for (DAQPartitionProperty property : dp.getProperties()) {
					stmt.setInt(3, seq++);
					stmt.setString(4, property.getName());
					stmt.setString(5, property.getValue());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
				stmt.close();
				stmt = new DBPreparedStatement("INSERT INTO DAQ_DPCFG_FEDSOURCEPORT (dpset_id, dp_id, fed_id, source_port) VALUES (?, ?, ?, ?)");
				stmt.setLong(1, _dpset_id);
				stmt.setLong(2, dp.getId());
				// Port rows carry no seq, and loadFromDB reads them back into a map keyed by FED
				// id.
				for (Map.Entry<Long, Integer> port : dp.getFedSourcePorts().entrySet()) {
					stmt.setLong(3, port.getKey());
					stmt.setInt(4, port.getValue());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
				stmt.close();
			}
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in DAQPartitionSet::saveToDB. Query: " + stmt.getSQLQuery(), e);
		} finally {
			if (stmt != null) stmt.close();
		}
	}

	/**
	 * Each table gets its own statement, closed in finally; a failure on one table stops the loop,
	 * so the tables after it in TABLES keep their rows.
	 */
	public static void deleteFromDB(Long dpset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		for (String table : TABLES) {
			DBPreparedStatement stmt = new DBPreparedStatement("DELETE FROM " + table + " WHERE dpset_id = ?");
			try {
				stmt.setLong(1, dpset_id);
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			} catch (DBConnectorException e) {
				throw new HardwareConfigurationException("Error in DAQPartitionSet::deleteFromDB. Query: " + stmt.getSQLQuery(), e);
			} finally {
				stmt.close();
			}
		}
	}
}
