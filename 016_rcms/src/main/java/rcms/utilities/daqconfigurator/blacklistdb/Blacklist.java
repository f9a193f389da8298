/*
 * Reads blacklist versions through the shared connection of BlacklistDBConnection, which must be
 * connected first. findLatest picks the highest tag of a setup, and findByTagAndSetupName finds
 * the setup id behind a name and tag. Both then load that version's host names, sorted by name.
 */
package rcms.utilities.daqconfigurator.blacklistdb;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One version (tag) of the blacklist of a setup: the hosts that must not be used.
 */
public class Blacklist {

	private Long _tag;
	private List<String> _hosts = new ArrayList<String>();

	private Blacklist(Long tag) {
		_tag = tag;
	}

	public Long getTag() { return _tag; }
	public List<String> getHosts() { return _hosts; }

	private static Blacklist load(int setupId, Long tag) throws SQLException {
		// A null tag means there is no version, so no query runs and the caller gets null.
		if (tag == null) return null;
		Blacklist blacklist = new Blacklist(tag);
		try (PreparedStatement ps = BlacklistDBConnection.getInstance().getConnection()
				.prepareStatement("SELECT name FROM BL_ENTRY WHERE setup_id = ? AND tag = ? ORDER BY name")) {
			ps.setInt(1, setupId);
			ps.setLong(2, tag);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) blacklist._hosts.add(rs.getString("name"));
		}
		return blacklist;
	}

	/** @return the newest version of the setup's blacklist, or null */
	public static Blacklist findLatest(Setup setup) throws SQLException {
		try (PreparedStatement ps = BlacklistDBConnection.getInstance().getConnection()
				.prepareStatement("SELECT MAX(tag) AS tag FROM BL_BLACKLIST WHERE setup_id = ?")) {
			ps.setInt(1, setup.getId());
			ResultSet rs = ps.executeQuery();
			// MAX over no rows still yields one row holding NULL, so next() is not checked.
			rs.next();
			long tag = rs.getLong("tag");
			// getLong returns 0 for NULL, and wasNull tells that case apart from a real tag 0.
			return load(setup.getId(), rs.wasNull() ? null : tag);
		}
	}

	/** @return the version of the named setup's blacklist, or null */
	public static Blacklist findByTagAndSetupName(Long tag, String setupName) throws SQLException {
		try (PreparedStatement ps = BlacklistDBConnection.getInstance().getConnection().prepareStatement(
				"SELECT b.setup_id FROM BL_BLACKLIST b JOIN BL_SETUP s ON s.setup_id = b.setup_id WHERE s.name = ? AND b.tag = ?")) {
			ps.setString(1, setupName);
			ps.setLong(2, tag);
			ResultSet rs = ps.executeQuery();
			// If the name has no version with that tag, no row comes back and the result is null;
			// only the first row is used.
			return rs.next() ? load(rs.getInt("setup_id"), tag) : null;
		}
	}
}
