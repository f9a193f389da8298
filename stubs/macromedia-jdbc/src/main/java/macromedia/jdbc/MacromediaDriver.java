/*
 * Stand-in for the vendor's OEM JDBC driver (not served by any registry): it keeps only the
 * calls that the licence service makes, which hand each bundled database driver its OEM id.
 */
package macromedia.jdbc;

import java.util.HashMap;
import java.util.Map;

public final class MacromediaDriver {

    private static final Map ids = new HashMap();

    private MacromediaDriver() {
    }

    public static synchronized void setSybaseID(String id) { ids.put("sybase", id); }

    public static synchronized void setOracleID(String id) { ids.put("oracle", id); }

    public static synchronized void setInformixID(String id) { ids.put("informix", id); }

    public static synchronized void setDB2ID(String id) { ids.put("db2", id); }

    public static synchronized void setSQLServerID(String id) { ids.put("sqlserver", id); }

    public static synchronized void setSequeLinkID(String id) { ids.put("sequelink", id); }
}
