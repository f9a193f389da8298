/*
 * Holds the data sources read from the resources file, in the order they were added;
 * JDBCManager.start creates one pool for each, in that order.
 */
package jrun.sql.pool;

import java.util.ArrayList;
import java.util.List;

import solberel.xml.XMLMetaData;

/** The server's resources file (SERVER-INF/jrun-resources.xml): its data sources. */
public class JRunResourcesMetaData extends XMLMetaData {

    /**
     * getDataSources returns this list itself, not a copy.
     */
    private final List dataSources = new ArrayList();

    public void addDataSource(JDBCPoolMetaData ds) {
        dataSources.add(ds);
    }

    public List getDataSources() {
        return dataSources;
    }
}
