/*
 * Keeps an editable copy of one blacklist's hosts, each with an optional comment, in the order
 * they were added. load replaces the copy and remembers the setup. addAll and removeAll change the
 * copy. commitBlacklistToDb then writes a blacklist row and one entry row per host, all under the
 * setup's next tag. load must run before a commit, because the commit reads the setup's id.
 */
package rcms.utilities.daqconfigurator.gui.blacklisteditor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rcms.utilities.daqconfigurator.blacklistdb.Blacklist;
import rcms.utilities.daqconfigurator.blacklistdb.BlacklistDBConnection;
import rcms.utilities.daqconfigurator.blacklistdb.Setup;

/**
 * Edits a copy of a blacklist version and commits it as the setup's next version.
 */
public class BlacklistManager {

	private Setup _setup;
	/** host -> comment */
	private Map<String, String> _entries = new LinkedHashMap<String, String>();

	public void load(Blacklist blacklist, Setup setup) {
		_setup = setup;
		_entries.clear();
		// Hosts that come from the stored version get a null comment; only hosts added later carry
		// one.
		for (String host : blacklist.getHosts()) _entries.put(host, null);
	}

	/**
	 * Splits on any run of commas and whitespace, so "a, b  c" gives a, b and c. The empty piece
	 * that a leading separator produces is dropped, and null gives an empty list.
	 */
	private static List<String> names(String list) {
		List<String> names = new ArrayList<String>();
		if (list != null)
			for (String n : list.split("[,\\s]+"))
				if (!n.equals("")) names.add(n);
		return names;
	}

	/** @return whether a host of the comma separated list was added */
	public boolean addAll(String hosts, String comment) {
		boolean modified = false;
		for (String host : names(hosts))
			if (!_entries.containsKey(host)) {
				_entries.put(host, comment);
				modified = true;
			}
		return modified;
	}

	/** @return whether a host of the comma separated list was removed */
	public boolean removeAll(String hosts, String comment) {
		boolean modified = false;
		for (String host : names(hosts))
			if (_entries.containsKey(host)) {
				_entries.remove(host);
				modified = true;
			}
		return modified;
	}

	public void commitBlacklistToDb(String comment) throws SQLException {
		Connection c = BlacklistDBConnection.getInstance().getConnection();
		long tag;
		// The next tag is one above the setup's highest tag, or 1 for a setup with no blacklist
		// yet; for example, tags 1 to 4 give 5.
		try (PreparedStatement ps = c.prepareStatement("SELECT COALESCE(MAX(tag), 0) + 1 AS tag FROM BL_BLACKLIST WHERE setup_id = ?")) {
			ps.setInt(1, _setup.getId());
			ResultSet rs = ps.executeQuery();
			rs.next();
			tag = rs.getLong("tag");
		}
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO BL_BLACKLIST (setup_id, tag, comment, created) VALUES (?, ?, ?, CURRENT_TIMESTAMP)")) {
			ps.setInt(1, _setup.getId());
			ps.setLong(2, tag);
			ps.setString(3, comment);
			ps.executeUpdate();
		}
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO BL_ENTRY (setup_id, tag, name, comment) VALUES (?, ?, ?, ?)")) {
			// Every entry row uses the same tag as the blacklist row inserted just above, and the
			// rows are written in map order.
			for (Map.Entry<String, String> e : _entries.entrySet()) {
				ps.setInt(1, _setup.getId());
				ps.setLong(2, tag);
				ps.setString(3, e.getKey());
				ps.setString(4, e.getValue());
				ps.executeUpdate();
			}
		}
	}
}
