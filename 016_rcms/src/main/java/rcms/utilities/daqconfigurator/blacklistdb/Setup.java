package rcms.utilities.daqconfigurator.blacklistdb;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A setup (e.g. a test stand or production) with its own versions of the blacklist.
 */
public class Setup {

	private int _id;
	private String _name;

	private Setup(int id, String name) {
		_id = id;
		_name = name;
	}

	public int getId() { return _id; }

	/** @return the setup's name */
	public String getSetup() { return _name; }

	private static List<Setup> find(String where, String name) throws SQLException {
		// where must start with a space and hold at most one "?", which name fills when non-null.
		try (PreparedStatement ps = BlacklistDBConnection.getInstance().getConnection()
				.prepareStatement("SELECT setup_id, name FROM BL_SETUP" + where + " ORDER BY name")) {
			if (name != null) ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			List<Setup> setups = new ArrayList<Setup>();
			while (rs.next()) setups.add(new Setup(rs.getInt("setup_id"), rs.getString("name")));
			return setups;
		}
	}

	public static List<Setup> findAll() throws SQLException {
		return find("", null);
	}

	/** @return the setup of the name, or null */
	public static Setup findByName(String name) throws SQLException {
		List<Setup> setups = find(" WHERE name = ?", name);
		// Several setups of one name give the first in name order.
		return setups.isEmpty() ? null : setups.get(0);
	}

	@Override
	public String toString() {
		// The setup turns into its name wherever it is made text.
		return _name;
	}
}
