package rcms.resourceservice.db;

import rcms.common.db.DBConnectorIF;

/**
 * Resource service connector over the database of the given DB connector.
 */
public class RSConnector extends AbstractRSConnector {

	/**
	 * All behaviour comes from AbstractRSConnector; dbc decides the database.
	 */
	public RSConnector(DBConnectorIF dbc) {
		super(dbc);
	}
}
