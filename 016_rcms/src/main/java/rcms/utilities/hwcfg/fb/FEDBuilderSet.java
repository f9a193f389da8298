/*
 * Holds the FED builders of one FED-builder set and moves them to and from two tables keyed by the
 * set id. Builders and their FBIs are built in memory or read back by loadFromDB. saveToDB inserts
 * them under a given set id, and the static deleteFromDB removes a set's rows. The stored id stays
 * -1 until a load or save.
 */
package rcms.utilities.hwcfg.fb;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;
import java.util.TreeMap;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.eq.EquipmentSet;

/**
 * The FED builders made over one equipment set (tables DAQ_FBCFG_FEDBUILDER, DAQ_FBCFG_FBI).
 */
public class FEDBuilderSet {

	private long _fbset_id = -1;
	private EquipmentSet _eqset;
	private Map<Long, FEDBuilder> _fbs = new TreeMap<Long, FEDBuilder>();

	public FEDBuilderSet(EquipmentSet eqset) {
		_eqset = eqset;
	}

	public long getId() { return _fbset_id; }
	public EquipmentSet getEquipmentSet() { return _eqset; }
	public Map<Long, FEDBuilder> getFBs() { return _fbs; }

	public FEDBuilder addFEDBuilder(String name) {
		// Ids follow the current count, so builders added to an empty set get 0, 1, 2 in turn.
		FEDBuilder fb = new FEDBuilder(_fbs.size(), name);
		_fbs.put(fb.getId(), fb);
		return fb;
	}

	/** @return the FED builder reading the FRL, or null */
	public FEDBuilder getFEDBuilderByFRLId(long frlId) {
		// Scans builders in id order and each builder's FBIs in id order, returning the first
		// builder with a matching FRL.
		for (FEDBuilder fb : _fbs.values())
			for (FBI fbi : fb.getFBIs().values())
				if (fbi.getFRLId() == frlId) return fb;
		return null;
	}

	public void loadFromDB(Long fbset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		_fbset_id = fbset_id;
		// Earlier builders are dropped before reading, so a set built in memory is replaced, not
		// merged.
		_fbs.clear();
		DBPreparedStatement stmt = new DBPreparedStatement("SELECT fb_id, name FROM DAQ_FBCFG_FEDBUILDER WHERE fbset_id = ? ORDER BY fb_id");
		try {
			stmt.setLong(1, fbset_id);
			ResultSet rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while (rs.next()) {
				FEDBuilder fb = new FEDBuilder(rs.getLong("fb_id"), rs.getString("name"));
				_fbs.put(fb.getId(), fb);
			}
			dbcif.closeResultSet(rs);
			// The first statement is closed before stmt is reassigned, because the finally block
			// closes only the statement stmt refers to at that time.
			stmt.close();
			stmt = new DBPreparedStatement("SELECT fb_id, fbi_id, frl_id, frl_input_enable_mask FROM DAQ_FBCFG_FBI WHERE fbset_id = ?");
			stmt.setLong(1, fbset_id);
			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while (rs.next()) {
				// Each FBI row is attached to the builder read above with the same fb_id. Its FBI
				// id comes from the row, not from the builder's count.
				FEDBuilder fb = _fbs.get(rs.getLong("fb_id"));
				long fbiId = rs.getLong("fbi_id");
				long frlId = rs.getLong("frl_id");
				Integer mask = rs.getInt("frl_input_enable_mask");
				// getInt returns 0 for SQL NULL, so wasNull is needed to keep a null mask, meaning
				// the FRL's default mask, apart from a real mask of 0.
				if (rs.wasNull()) mask = null;
				fb.getFBIs().put(fbiId, new FBI(fbiId, fb, frlId, mask));
			}
			dbcif.closeResultSet(rs);
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in FEDBuilderSet::loadFromDB. Query: " + stmt.getSQLQuery(), e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error in FEDBuilderSet::loadFromDB. Query: " + stmt.getSQLQuery(), e);
		} finally {
			stmt.close();
		}
	}

	public void saveToDB(Long fbset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		// Only inserts rows; rows already stored under this set id are left as they are, so
		// clearing them is up to deleteFromDB.
		_fbset_id = fbset_id;
		DBPreparedStatement stmt = new DBPreparedStatement("INSERT INTO DAQ_FBCFG_FEDBUILDER (fbset_id, fb_id, name) VALUES (?, ?, ?)");
		try {
			stmt.setLong(1, fbset_id);
			for (FEDBuilder fb : _fbs.values()) {
				stmt.setLong(2, fb.getId());
				stmt.setString(3, fb.getName());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			stmt = new DBPreparedStatement("INSERT INTO DAQ_FBCFG_FBI (fbset_id, fb_id, fbi_id, frl_id, frl_input_enable_mask) VALUES (?, ?, ?, ?, ?)");
			stmt.setLong(1, fbset_id);
			for (FEDBuilder fb : _fbs.values())
				for (FBI fbi : fb.getFBIs().values()) {
					stmt.setLong(2, fb.getId());
					stmt.setLong(3, fbi.getId());
					stmt.setLong(4, fbi.getFRLId());
					// A null mask is stored as SQL NULL, so loadFromDB reads it back as null.
					if (fbi.getFRLInputEnableMask() == null) stmt.setNull(5, Types.INTEGER);
					else stmt.setInt(5, fbi.getFRLInputEnableMask());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in FEDBuilderSet::saveToDB. Query: " + stmt.getSQLQuery(), e);
		} finally {
			stmt.close();
		}
	}

	public static void deleteFromDB(Long fbset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		// FBI rows are deleted before the FED-builder rows they belong to; a failure on the first
		// table stops before the second.
		for (String table : new String[] { "DAQ_FBCFG_FBI", "DAQ_FBCFG_FEDBUILDER" }) {
			DBPreparedStatement stmt = new DBPreparedStatement("DELETE FROM " + table + " WHERE fbset_id = ?");
			try {
				stmt.setLong(1, fbset_id);
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			} catch (DBConnectorException e) {
				throw new HardwareConfigurationException("Error in FEDBuilderSet::deleteFromDB. Query: " + stmt.getSQLQuery(), e);
			} finally {
				stmt.close();
			}
		}
	}
}
