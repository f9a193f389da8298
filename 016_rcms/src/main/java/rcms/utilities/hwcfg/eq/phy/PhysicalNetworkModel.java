/*
 * Builds and stores an in-memory tree of network switches, their linecards, ports and subports,
 * where each subport may link to a NIC from an EquipmentSet or to another switch's subport. The
 * tree is filled either from a CSV file in two passes or from five DB tables keyed by the
 * equipment set id, and it can be written back to either form. toCsv emits rows sorted by switch,
 * linecard and port id. Both loaders call clear before building, which detaches NICs from the old
 * subports and then replaces the switch map. The DB writer inserts hardware before connections,
 * and deleteFromDb removes them in the reverse order.
 */
package rcms.utilities.hwcfg.eq.phy;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.DBConnectorOracle;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.hwcfg.HWCfgConnector;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.InvalidNodeTypeException;
import rcms.utilities.hwcfg.PathNotFoundException;
import rcms.utilities.hwcfg.eq.DNSName;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.FRL;
import rcms.utilities.hwcfg.eq.FRLCrate;
import rcms.utilities.hwcfg.eq.NIC;
import rcms.utilities.hwcfg.fillertools.DBConnectionParameters;

/**
 * Model of the physical network. This class contains all information about switches, their linecards, ports and
 * subports with connections.
 * <p>
 * This class takes care of parsing from CSV rows, parsing CSV, dumping to DB and loading from DB.
 */
public class PhysicalNetworkModel implements Iterable<Switch> {
    private static final boolean PRINT_DEBUG = false;

    public static final String ROLE_FEDB = "fedb";

    public static final String ROLE_RUB = "rub";

    /**
     * Subrole of a switch: Spine
     */
    public static final String SUBROLE_SPINE = "spine";

    /**
     * Subrole of a switch: Leaf
     */
    public static final String SUBROLE_LEAF = "leaf";

    /**
     * First layer of switches
     */
    public static final String SUBROLE_LAYER_1 = "layer_1";

    /**
     * Second layer of switches
     */
    public static final String SUBROLE_LAYER_2 = "layer_2";

    /**
     * Third layer of switches
     */
    public static final String SUBROLE_LAYER_3 = "layer_3";


    /**
     * Switches keyed by switch id. The LinkedHashMap keeps insertion order, which is the order
     * followed by iterator, getSwitchByName and saveToDb; toCsv and toString use the id-sorted
     * copy from getSortedSwitches instead. clear assigns a new map rather than emptying this one.
     */
    private Map<Long, Switch> _switchMap = new LinkedHashMap<Long, Switch>();
    /**
     * Equipment set that supplies the hosts and NICs for connections, and whose id keys every DB
     * row read or written here.
     */
    private EquipmentSet _eqset;
    /**
     * Connector used by loadFromDb, saveToDb and the instance deleteFromDb.
     */
    private DBConnectorIF _dbconn;

    /**
     * Constructor.
     *
     * @param eqset EquipmentSet.
     */
    public PhysicalNetworkModel(EquipmentSet eqset, DBConnectorIF dbConnector) {
        // The switch map starts empty and stays so until a load method runs.
        _eqset = eqset;
        _dbconn = dbConnector;
    }


    /**
     * Contructor used to load a PhysicalNetwork directly from the HWCFG database.
     *
     * @param nodePath    Path of the node in the HWCFG database.
     * @param dbconn      Connector to the HWCFG oracle database.
     * @param hwconnector Connector to the HWCFG, from which an EquipmentSet can be retrieved.
     */
    public PhysicalNetworkModel(String nodePath, DBConnectorIF dbconn, HWCfgConnector hwconnector) {
        _dbconn = dbconn;
        // The equipment set is resolved by looking up the node at nodePath and retrieving its
        // EquipmentSet. Each of the three lookup failures is only printed, which leaves _eqset
        // null, so every method that reads the set or its id depends on this lookup having
        // succeeded.
        try {
            _eqset = hwconnector.retrieveEQSet(hwconnector.getNode(nodePath));
        } catch (HardwareConfigurationException e) {
            e.printStackTrace();
        } catch (InvalidNodeTypeException e) {
            e.printStackTrace();
        } catch (PathNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the NIC at the far end of a CSV row. A remote device starting with "ferol" is first
     * matched against every FRL in every FRL crate: the FRL's NIC named by remotePort is returned
     * if one of its DNS names starts with the remote device. When that does not match, the host
     * named by the remote device plus ".cms" is looked up and its NIC for remotePort returned. A
     * failed host lookup yields null, which loadFromCsv takes as the cue to try a switch-to-switch
     * link.
     */
    private NIC findNicConnection(ParsedCsvRow row) {

        // Check fedb connections
        if (row.remoteDevice.startsWith("ferol")) {
            for (FRLCrate fc : _eqset.getFRLCrates().values()) {
                for (FRL frl : fc.getFRLs().values()) {
                    NIC fnic = frl.getNICbyDeviceName(row.remotePort);
                    for (DNSName remotePortDnsName : fnic.getDNSNames()) {
                        if (remotePortDnsName.getDNSName().startsWith(row.remoteDevice)) {
                            return fnic;
                        }
                    }
                }
            }
        }

        // If it wasn't a fedb, lookup the connected nic by the host.
        try {
            // For example remoteDevice "node1" and remotePort "eth0" look up host "node1.cms" and
            // then its NIC "eth0".
            return _eqset.getHostByName(row.remoteDevice + ".cms").getNICbyDeviceName(row.remotePort);
        } catch (HardwareConfigurationException e) {
            return null;
        }
    }


    /**
     * Builds the Path of a remote switch subport from a row. The remote device must be the name of
     * a switch already in the map, otherwise getSwitchByName throws
     * HardwareConfigurationException; the ids come from the decoded remote linecard, port and
     * subport columns.
     */
    private Path findSubportConnection(ParsedCsvRow row) throws HardwareConfigurationException {

        Switch remoteSwitch = getSwitchByName(row.remoteDevice);

        try {
            return
                    new Path(
                            row.remoteDevice,
                            remoteSwitch.getId(),
                            row.remoteLinecardId,
                            row.remotePortId,
                            row.remoteSubportId
                    );
        } catch (NullPointerException npe) {
            // A NullPointerException raised while building the Path is rethrown as the checked
            // exception, which loadFromCsv catches so that the subport is left without a switch
            // link.
            throw new HardwareConfigurationException("Error in CSV format........");
        }


    }


    /**
     * Load from CSV file
     *
     * @param inputCsvPath Path of the CSV file.
     * @throws HardwareConfigurationException
     */
    public void loadFromCsv(String inputCsvPath) throws HardwareConfigurationException {
        // The file is parsed in two passes over the same rows because a row may link to a switch
        // whose own rows come later in the file: findSubportConnection can resolve a remote switch
        // by name only after the first pass has created every switch, linecard and port. The
        // StopWatch objects time the CSV read and the whole load.
        StopWatch totalTime = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch csvTime = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);

        totalTime.start();
        csvTime.start();
        // Load CSV
        CsvDocument doc = new CsvDocument(false);
        // The file is read before clear runs, so the existing model is only dropped once the
        // document has been loaded.
        doc.loadFile(inputCsvPath);
        csvTime.stop();

        // Make sure state is clean
        clear();

        // First parse switches
        for (CsvDocument.CsvRow row : doc) {
            // Rows whose comment column starts with "#" parse to null and are skipped, and the
            // second pass skips the same rows.
            ParsedCsvRow parsedRow = ParsedCsvRow.parseCsvRow(row);
            if (parsedRow == null) continue; // Just a commented line

            System.out.println("SwitchId=" + parsedRow.switchId + ", switchName=" + parsedRow.switchName + ", switchRole=" + parsedRow.switchRole + " switchSubrole=" + parsedRow.switchSubrole);
            // A new Switch is built for every row. addSwitchIfNotExists keeps the first instance
            // for an id and throws if a later row gives the same id with a different name.
            Switch swi = new Switch(parsedRow.switchId, parsedRow.switchName, parsedRow.switchRole, parsedRow.switchSubrole, this);

            addSwitchIfNotExists(swi);
            // Re-fetching by id makes the linecard and port hang off the stored switch rather than
            // the throwaway one just built. For example, three rows for switch 1 create one stored
            // Switch, and the objects built for the second and third rows are discarded.
            swi = this.getSwitch(parsedRow.switchId);
            // Linecards and ports follow the same add-if-absent pattern, so a port appears once no
            // matter how many subport rows name it.
            swi.addLinecardIfNotExists(new Linecard(parsedRow.linecardId, swi));
            Linecard lc = swi.getLinecard(parsedRow.linecardId);
            lc.addPortIfNotExists(new Port(parsedRow.portId, lc));
        }

        // Then parse subports & switch/host port-port connections
        for (CsvDocument.CsvRow row : doc) {
            ParsedCsvRow parsedRow = ParsedCsvRow.parseCsvRow(row);
            if (parsedRow == null) continue; // Just a commented line

            // Second pass: these lookups find the objects the first pass created from the same
            // rows.
            Switch swi = this.getSwitch(parsedRow.switchId);
            Linecard lc = swi.getLinecard(parsedRow.linecardId);
            Port port = lc.getPort(parsedRow.portId);

            NIC connectedNic = null;
            Path connectedSubport = null;
            // An empty remote device or the literal "None" means the subport has no connection,
            // and both connection values then stay null.
            if (!parsedRow.remoteDevice.equals("") && !parsedRow.remoteDevice.equals("None")) {

                // First see if we can find a nic for this,
                // i.e. there is a host or fedbuilder object whose DNS is equal to the remote device
                connectedNic = findNicConnection(parsedRow);

                // If we didn't find any nic, check if there was anything in the row indicating
                // a switch-to-switch connection.
                if (connectedNic == null)
                    try {
                        // Any lookup failure here just leaves connectedSubport null. The warning
                        // below then reports a device that resolved neither to a NIC nor to a
                        // switch.
                        connectedSubport = findSubportConnection(parsedRow);
                    } catch (HardwareConfigurationException
                            e) {
                    }

                if (connectedNic == null && connectedSubport == null)
                    System.out.println("WARN: Device " + parsedRow.remoteDevice + " is present in the PhysicalNetworkModel but not is not a host nor a ferol. Skipping.");
            }


            // Subports built from CSV get speed 0 because the CSV has no speed column; only
            // loadFromDb sets a real speed. At most one of connectedNic and connectedSubport is
            // non-null, since the switch lookup runs only when no NIC was found.
            Subport subport =
                    new Subport(
                            parsedRow.subportId,
                            0,
                            port,
                            connectedNic,
                            connectedSubport)
            ;
            port.addSubport(subport);
            if (connectedNic != null) {
                // The NIC gets a back reference to its subport, and clear later resets that
                // reference to null.
                connectedNic.setConnectedSwitchPort(subport);
            }
        }

        totalTime.stop();
    }


    /**
     * Saves this PhysicalNetworkModel to a CSV file at the supplied path.
     *
     * @param outputCsvPath Path of the CSV file to save to.
     * @throws HardwareConfigurationException
     */
    public void saveToCsv(String outputCsvPath) throws HardwareConfigurationException {
        // Writes the output of toCsv to the file in UTF-8. An unopenable path or an unsupported
        // charset becomes a HardwareConfigurationException before anything is written.
        PrintWriter out = null;
        try {
            out = new PrintWriter(outputCsvPath, "UTF-8");
        } catch (FileNotFoundException e) {
            throw new HardwareConfigurationException("PhysicalNetwork::saveToCsv : Path not Found");
        } catch (UnsupportedEncodingException e) {
            throw new HardwareConfigurationException("PhysicalNetwork::saveToCsv : Encoding not supported");
        }
        // The whole document is built in memory first and then written in one call.
        out.write(this.toCsv());
        out.close();
    }


    /**
     * Generates CSV text from the PhysicalNetworkModel.
     *
     * @return CSV document content as a {@link String}.
     */
    public String toCsv() {
        // Builds a header line and then one line per subport, ordered by switch id, linecard id
        // and port id through the sorted copies; within a port, subports come in the port's own
        // iteration order. Every line has eleven columns: seven for the subport itself and four
        // for its remote end.
        StringBuilder sb = new StringBuilder("");
        StopWatch timer = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        timer.start();
        sb.append("switchIndex,");
        sb.append("switchName,");
        sb.append("switchRole,");
        sb.append("switchSubrole,");
        sb.append("linecardIndex,");
        sb.append("portIndex,");
        sb.append("subportIndex,");
        sb.append("remoteDevice,");
        sb.append("remoteLinecard,");
        sb.append("remotePort,");
        sb.append("remoteSubport");

        sb.append("\n");
        for (Switch swi : getSortedSwitches().values()) {
            for (Linecard lc : swi.getSortedLinecards().values()) {
                for (Port port : lc.getSortedPorts().values()) {
                    for (Subport subport : port) {
                        sb.append(swi.getId());
                        sb.append(",");
                        sb.append(swi.getName());
                        sb.append(",");
                        sb.append(swi.getSwitchRole());
                        sb.append(",");
                        sb.append(swi.getSwitchSubrole());
                        sb.append(",");
                        sb.append(lc.getId());
                        sb.append(",");
                        sb.append(port.getId());
                        sb.append(",");
                        sb.append(subport.getId());
                        sb.append(",");
                        // Each case writes exactly four remote fields after the comma that ends
                        // the subport column, so every line keeps the eleven-column layout of the
                        // header.
                        switch (subport.getConnectionType()) {
                            // For example, a link to subport 1 of port 5 on linecard 1 of switch
                            // "sw2" gives the remote columns sw2,1,5,1.
                            case SWITCH_PORT:
                                try {
                                    Path connectedSubport = subport.getConnectedSubportPath();
                                    sb.append(connectedSubport.getSwitchName());
                                    sb.append(",");
                                    sb.append(connectedSubport.getLinecardId());
                                    sb.append(",");
                                    sb.append(connectedSubport.getPortId());
                                    sb.append(",");
                                    sb.append(connectedSubport.getSubportId());
                                } catch (HardwareConfigurationException e) {
                                    // When the lookup fails, nothing is appended here and the line
                                    // ends right after the subport column's comma.
                                    System.out.println("Configuration error: " + subport.toString() + ". Error retrieving Switch-Switch connection data.");
                                }
                                break;
                            // The NIC case writes name and interface in the remote device and
                            // remote port columns, leaving remote linecard and subport empty.
                            case NIC:
                                // For example, NIC "node1" on interface "eth0" gives the remote
                                // columns node1,,eth0, with empty linecard and subport fields.
                                try {
                                    String connectedNicName = subport.getConnectedNicName();
                                    String connectedNicInterface = subport.getConnectedNicInterface();
                                    sb.append(connectedNicName);
                                    sb.append(",");
                                    sb.append(",");
                                    sb.append(connectedNicInterface);
                                    sb.append(",");
                                } catch (HardwareConfigurationException e) {
                                    System.out.println("Configuration error: " + subport.toString() + ". Error retrieving NIC data.");
                                }
                                break;
                            default:
                                // Subports without a connection get empty remote columns
                                sb.append(",");
                                sb.append(",");
                                sb.append(",");
                        }
                        sb.append("\n");
                    }
                }
            }
        }

        timer.stop();
        return sb.toString();
    }


    @Override
    public String toString() {
        // One line per subport from Subport.toString, in the same id order as toCsv except that
        // subports are also sorted by id here.
        StringBuilder sb = new StringBuilder();
        for (Switch swi : getSortedSwitches().values()) {
            for (Linecard lc : swi.getSortedLinecards().values()) {
                for (Port port : lc.getSortedPorts().values()) {
                    for (Subport subport : port.getSortedSubports().values()) {
                        sb.append(subport + "\n");
                    }
                }
            }
        }
        return sb.toString();
    }


    /**
     * Load from the physical network model associated with an EquipmentSet from the HWCFG.
     *
     * @throws HardwareConfigurationException
     */
    public void loadFromDb() throws HardwareConfigurationException {
        // Maps uniquely defined by Path (no Path is allowed to be connected to several parents)
        /** Records NIC connections for each subport defined by path. */
        Map<Path, Long> nicconnmap = new LinkedHashMap<Path, Long>();

        /** Records switch-switch port connections for each subport defined by path. */
        Map<Path, Path> swswconnmap = new LinkedHashMap<Path, Path>();

        // Rebuilds the model from the daq_eqcfg tables for this equipment set. A probe query first
        // checks that at least one switch row exists, so the current model is kept if nothing is
        // stored. Six queries then run in dependency order: switches, linecards, distinct ports,
        // NIC links, switch links, and finally subports. Subports come last because each one needs
        // the two connection maps already filled.
        DBPreparedStatement PS = null;
        ResultSet rs = null;

        long eqsetId = _eqset.getId();


        StopWatch timer = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch timer2 = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        timer.start();
        // Check if the network is configured
        try {
            PS =
                    new DBPreparedStatement(
                            "SELECT 1" +
                                    "  FROM daq_eqcfg_switch" +
                                    " WHERE eqset_id = ?",
                            _dbconn)
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);
            // isBeforeFirst returns false when the result set has no rows, which here means that
            // no switch is stored for the set.
            if (!rs.isBeforeFirst())
                throw new HardwareConfigurationException("There is no PhysicalNetworkModel stored in the DB for eqset_id: " + eqsetId);
        } catch (DBConnectorException e) {
            throw new HardwareConfigurationException("Error polling state of PhysicalNetwork in DB. Query=" + PS.getSQLQuery(), e);
        } catch (SQLException e) {
            throw new HardwareConfigurationException("Error polling state of PhysicalNetwork in DB. Query=" + PS.getSQLQuery(), e);
        } finally {
            // The probe statement is closed on success and on failure alike.
            PS.close();
        }


        // Clearing only after the probe keeps the current model when the DB holds none for this
        // set.
        clear();


        long switchId;
        try {

            // First create switchobjects
            timer2.start();
            PS =
                    new DBPreparedStatement(
                            "SELECT switch_id, switch_name, switch_role, switch_subrole " +
                                    "  FROM daq_eqcfg_switch " +
                                    " WHERE eqset_id = ? ",
                            _dbconn
                    )
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);

            while (rs.next()) {
                switchId = rs.getLong("switch_id");
                String switchName = rs.getString("switch_name");
                String switchRole = rs.getString("switch_role");
                String switchSubrole = rs.getString("switch_subrole");
                // addSwitchIfNotExists throws if two rows share a switch id but differ in name.
                addSwitchIfNotExists(new Switch(switchId, switchName, switchRole, switchSubrole, this));
            }
            rs.close();
            PS.close();
            timer2.stop();


            // Then add linecards
            timer2.start();
            PS =
                    new DBPreparedStatement(
                            "SELECT switch_id, linecard_id " +
                                    "  FROM daq_eqcfg_linecard " +
                                    " WHERE eqset_id = ? "
                            , _dbconn
                    )
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);


            while (rs.next()) {
                switchId = rs.getLong("switch_id");
                long linecardId = rs.getLong("linecard_id");
                // getSwitch throws HardwareConfigurationException for a linecard whose switch_id
                // had no switch row, which is why switches must be read first.
                Switch swi = this.getSwitch(switchId);
                swi.addLinecardIfNotExists(new Linecard(linecardId, swi));
            }

            rs.close();
            PS.close();
            timer2.stop();

            // Now add ports
            timer2.start();
            // daq_eqcfg_port holds one row per subport, so DISTINCT collapses them to one row per
            // port. For example, subports 0 to 3 of port 5 give a single row and one Port here.
            PS =
                    new DBPreparedStatement(
                            "SELECT DISTINCT switch_id, linecard_id, port_id " +
                                    "  FROM daq_eqcfg_port " +
                                    " WHERE eqset_id = ? "
                            , _dbconn
                    )
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);


            while (rs.next()) {
                switchId = rs.getLong("switch_id");
                long linecardId = rs.getLong("linecard_id");
                long portId = rs.getLong("port_id");
                Linecard lc = this.getSwitch(switchId).getLinecard(linecardId);
                lc.addPortIfNotExists(new Port(portId, lc));
            }

            rs.close();
            PS.close();
            timer2.stop();


            // Now add nic-port connections
            timer2.start();
            PS =
                    new DBPreparedStatement(
                            "SELECT switch_id, linecard_id, port_id, subport_id, nic_id " +
                                    "  FROM daq_eqcfg_nic_port " +
                                    "  WHERE eqset_id = ? "
                            , _dbconn)
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);


            while (rs.next()) {
                switchId = rs.getLong("switch_id");
                long linecardId = rs.getLong("linecard_id");
                long portId = rs.getLong("port_id");
                long subportId = rs.getLong("subport_id");
                long nicId = rs.getLong("nic_id");
                Switch swi = this.getSwitch(switchId);
                // Only path-to-NIC-id pairs are kept at this point; the NIC objects are resolved
                // when the subports are built.
                nicconnmap.put(new Path(swi.getName(), switchId, linecardId, portId, subportId), nicId);
            }
            rs.close();
            PS.close();
            timer2.stop();


            // Now add any switch-switch connections
            timer2.start();
            PS =
                    new DBPreparedStatement(
                            "SELECT switch1_id, linecard1_id, port1_id, subport1_id, " +
                                    "       switch2_id, linecard2_id, port2_id, subport2_id " +
                                    "  FROM daq_eqcfg_port_port " +
                                    " WHERE eqset_id = ? "
                            , _dbconn
                    )
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);


            while (rs.next()) {
                switchId = rs.getLong("switch1_id");
                long linecardId = rs.getLong("linecard1_id");
                long portId = rs.getLong("port1_id");
                long subportId = rs.getLong("subport1_id");
                long switch2Id = rs.getLong("switch2_id");
                long linecard2Id = rs.getLong("linecard2_id");
                long port2Id = rs.getLong("port2_id");
                long subport2Id = rs.getLong("subport2_id");
                Switch swi = this.getSwitch(switchId);
                Switch swi2 = this.getSwitch(switch2Id);
                // Each row maps the first subport's Path to the second one's. Only the switch1
                // side is used as the key, so the link is attached to the subport on that side.
                swswconnmap.put(
                        new Path(swi.getName(), switchId, linecardId, portId, subportId),
                        new Path(swi2.getName(), switch2Id, linecard2Id, port2Id, subport2Id)
                );
            }
            rs.close();
            PS.close();
            timer2.stop();


            // Add subports, create the actual connections based on the previous two maps
            timer2.start();
            PS =
                    new DBPreparedStatement(
                            "SELECT switch_id, linecard_id, port_id, subport_id, speed_mbps " +
                                    "  FROM daq_eqcfg_port " +
                                    " WHERE eqset_id = ? "
                            , _dbconn
                    )
            ;
            PS.setLong(1, eqsetId);
            rs = _dbconn.DBPreparedStatementExecuteQuery(PS);

            while (rs.next()) {
                switchId = rs.getLong("switch_id");
                long linecardId = rs.getLong("linecard_id");
                long portId = rs.getLong("port_id");
                long subportId = rs.getLong("subport_id");
                long subportSpeed = rs.getLong("speed_mbps");
                Switch swi = this.getSwitch(switchId);
                Linecard lc = swi.getLinecard(linecardId);
                Port port = lc.getPort(portId);
                // The lookup key is rebuilt from the same switch name and four ids as the keys
                // stored above, so a subport finds its NIC id or remote path when one of those
                // rows named it.
                Path subportPath = new Path(swi.getName(), switchId, linecardId, portId, subportId);
                Long nicId = nicconnmap.get(subportPath);
                Path connectedSubport = swswconnmap.get(subportPath);
                NIC nic = null;
                if (nicId != null) {
                    // The NIC id from the link table is resolved through the equipment set, and
                    // the NIC gets a back reference to the new subport just below.
                    nic = _eqset.getNICs().get(nicId);
                }
                Subport subport =
                        new Subport(
                                subportId,
                                subportSpeed,
                                port,
                                nic,
                                connectedSubport
                        );
                port.addSubport(subport);
                if (nic != null) {
                    nic.setConnectedSwitchPort(subport);
                }
            }
            rs.close();
            PS.close();
            timer2.stop();
        } catch (DBConnectorException e) {
            PS.close();
            throw new HardwareConfigurationException("Error loading PhysicalNetwork from DB. Query=" + PS.getSQLQuery(), e);
        } catch (SQLException e) {
            PS.close();
            throw new HardwareConfigurationException("Error loading PhysicalNetwork from DB. Query=" + PS.getSQLQuery(), e);
        }
        timer.stop();
    }

    /**
     * Saves this PhysicalNetworkModel to the data base.
     * <p>
     * It is not checked in this method whether there is already a PhysicalNetworkModel configured for the EquipmentSet
     * this shall belong to.
     *
     * @throws HardwareConfigurationException
     */
    public void saveToDb() throws HardwareConfigurationException {

        // Makes two passes over the switch map. The first inserts each switch, its linecards and
        // one port row per subport, including the subport's speed; the second inserts the NIC
        // links and the switch-to-switch links. Each statement is prepared once and rebound for
        // every row. The StopWatch objects time the whole run and each kind of insert.
        StopWatch tottime = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch contime = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch contime2 = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch contime3 = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch contime4 = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        StopWatch contime5 = new StopWatch(StopWatch.TimeUnit.MILLI_SEC);
        long eqsetId = _eqset.getId();


        // DB Prepared Statements
        DBPreparedStatement PS_INSERT_SWITCH = null;
        DBPreparedStatement PS_INSERT_LINECARD = null;
        DBPreparedStatement PS_INSERT_PORT = null;
        DBPreparedStatement PS_INSERT_NIC_PORT = null;
        DBPreparedStatement PS_INSERT_PORT_PORT = null;

        // Used in exception handling
        String errstr = "";


        tottime.start();
        contime.start();
        try {

            // Switches
            PS_INSERT_SWITCH =
                    new DBPreparedStatement(
                            "INSERT INTO daq_eqcfg_switch" +
                                    " (eqset_id, switch_id, switch_name, switch_role, switch_subrole)" +
                                    "VALUES                       (       ?,         ?,           ?,           ?,              ?)"
                            , _dbconn)
            ;

            // Linecards
            PS_INSERT_LINECARD =
                    new DBPreparedStatement(
                            "INSERT INTO daq_eqcfg_linecard" +
                                    " (eqset_id, switch_id, linecard_id)" +
                                    "VALUES                         (       ?,         ?,           ?)"
                            , _dbconn)
            ;

            // Ports
            PS_INSERT_PORT =
                    new DBPreparedStatement(
                            "INSERT INTO daq_eqcfg_port" +
                                    " (eqset_id, switch_id, linecard_id, port_id, subport_id, speed_mbps)" +
                                    "VALUES                     (       ?,         ?,           ?,       ?,          ?,          ?)"
                            , _dbconn)
            ;

            // Nic-ports
            PS_INSERT_NIC_PORT =
                    new DBPreparedStatement(
                            "INSERT INTO daq_eqcfg_nic_port" +
                                    " (eqset_id, switch_id, linecard_id, port_id, subport_id, nic_id)" +
                                    "VALUES                         (       ?,         ?,           ?,       ?,          ?,      ?)"
                            , _dbconn)
            ;

            // Port connections
            PS_INSERT_PORT_PORT =
                    new DBPreparedStatement(
                            "INSERT INTO daq_eqcfg_port_port " +
                                    "(eqset_id, " +
                                    "    switch1_id, linecard1_id, port1_id, subport1_id, " +
                                    "    switch2_id, linecard2_id, port2_id, subport2_id" +
                                    ") VALUES " +
                                    "(?, ?, ?, ?, ?, ?, ?, ?, ?)"
                            , _dbconn)
            ;
        } catch (DBConnectorException e1) {
            // A failure while preparing any statement aborts the method before anything is
            // inserted.
            throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB when creating Query. Caught DBConnectorException.", e1);
        }
        for (Switch swi : _switchMap.values()) {

            // Add to DB
            contime3.cont();
            try {
                long switchId = swi.getId();
                String switchName = swi.getName();
                String switchRole = swi.getSwitchRole();
                String switchSubrole = swi.getSwitchSubrole();

                // Parameters follow the column order of the INSERT: the set id first, then the
                // switch id, name, role and subrole.
                PS_INSERT_SWITCH.setLong(1, eqsetId);
                PS_INSERT_SWITCH.setLong(2, switchId);
                PS_INSERT_SWITCH.setString(3, switchName);
                PS_INSERT_SWITCH.setString(4, switchRole);
                PS_INSERT_SWITCH.setString(5, switchSubrole);
                errstr = "" + eqsetId + ", " + switchId + ", " + switchName + ", " + switchRole + ", " + switchSubrole;
                _dbconn.DBPreparedStatementExecuteUpdate(PS_INSERT_SWITCH);


            } catch (DBConnectorException e) {
                PS_INSERT_SWITCH.close();
                throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB. Caught DBConnectorException. Query=" + PS_INSERT_SWITCH.getSQLQuery() + " params: " + errstr, e);
            }
            contime3.stop();

            // Add linecards
            for (Linecard linecard : swi) {
                contime4.cont();
                try {
                    // Linecard rows carry their owning switch's id, read back through the
                    // linecard's parent link.
                    long switchId = linecard.getSwitch().getId();
                    long linecardId = linecard.getId();

                    PS_INSERT_LINECARD.setLong(1, eqsetId);
                    PS_INSERT_LINECARD.setLong(2, switchId);
                    PS_INSERT_LINECARD.setLong(3, linecardId);
                    errstr = "" + eqsetId + ", " + switchId + ", " + linecardId;
                    _dbconn.DBPreparedStatementExecute(PS_INSERT_LINECARD);


                } catch (DBConnectorException e) {
                    PS_INSERT_LINECARD.close();
                    throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB. Caught DBConnectorException. Query=" + PS_INSERT_LINECARD.getSQLQuery() + " params: " + errstr, e);
                }
                contime4.stop();


                // Add ports
                for (Port port : linecard) {
                    // One port row is written per subport, so a port with no subports leaves no
                    // row and loadFromDb will not recreate it.
                    for (Subport subport : port) {
                        contime5.cont();
                        try {
                            long switchId = subport.getPort().getLinecard().getSwitch().getId();
                            long linecardId = subport.getPort().getLinecard().getId();
                            long portId = subport.getPort().getId();
                            long subportId = subport.getId();
                            long portSpeed = subport.getSpeed();

                            PS_INSERT_PORT.setLong(1, eqsetId);
                            PS_INSERT_PORT.setLong(2, switchId);
                            PS_INSERT_PORT.setLong(3, linecardId);
                            PS_INSERT_PORT.setLong(4, portId);
                            PS_INSERT_PORT.setLong(5, subportId);
                            PS_INSERT_PORT.setLong(6, portSpeed);
                            errstr = "" + eqsetId + ", " + switchId + ", " + linecardId + ", " + portId + ", " + subportId + ", " + portSpeed;
                            _dbconn.DBPreparedStatementExecute(PS_INSERT_PORT);


                        } catch (DBConnectorException e) {
                            PS_INSERT_PORT.close();
                            throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB. Caught DBConnectorException. Query=" + PS_INSERT_PORT.getSQLQuery() + " params: " + errstr, e);
                        }
                        contime5.stop();
                    }
                }
            }
        }
        // These three statements are closed after the loop finishes; each catch above closes its
        // own statement before throwing.
        PS_INSERT_SWITCH.close();
        PS_INSERT_LINECARD.close();
        PS_INSERT_PORT.close();
        contime.stop();

        contime2.start();
        // Create connections as last step, once all switches and ports are stored
        for (Switch swi : _switchMap.values()) {
            for (Linecard linecard : swi) {
                for (Port port : linecard) {
                    for (Subport subport1 : port) {
                        // The ids of this end of the link are read through the subport's parent
                        // chain.
                        long switch1Id = subport1.getPort().getLinecard().getSwitch().getId();
                        long linecard1Id = subport1.getPort().getLinecard().getId();
                        long port1Id = subport1.getPort().getId();
                        long subport1Id = subport1.getId();
                        Subport.PortConnectionType connectionType = subport1.getConnectionType();
                        // Subports of any other connection type, including unconnected ones, match
                        // no case and add no row.
                        switch (connectionType) {
                            case NIC:
                                NIC nic = subport1.getConnectedNic();
                                long nicId = nic.getId();
                                try {
                                    PS_INSERT_NIC_PORT.setLong(1, eqsetId);
                                    PS_INSERT_NIC_PORT.setLong(2, switch1Id);
                                    PS_INSERT_NIC_PORT.setLong(3, linecard1Id);
                                    PS_INSERT_NIC_PORT.setLong(4, port1Id);
                                    PS_INSERT_NIC_PORT.setLong(5, subport1Id);
                                    PS_INSERT_NIC_PORT.setLong(6, nicId);
                                    errstr = "" + eqsetId + ", " + switch1Id + ", " + linecard1Id + ", " + port1Id + ", " + subport1Id + ", " + nicId;
                                    _dbconn.DBPreparedStatementExecute(PS_INSERT_NIC_PORT);

                                } catch (DBConnectorException e) {
                                    PS_INSERT_NIC_PORT.close();
                                    throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB. Caught DBConnectorException. Query=" + PS_INSERT_NIC_PORT.getSQLQuery() + " params: " + errstr, e);
                                }
                                break;
                            case SWITCH_PORT:
                                // For a switch link the far subport object is used and its four
                                // ids are read through its parent chain. For example, a link from
                                // 1/2/3/0 to 4/1/5/1 binds the set id followed by 1, 2, 3, 0, 4,
                                // 1, 5, 1.
                                Subport connectedSubportPath = subport1.getConnectedSubport();
                                long switch2Id = connectedSubportPath.getPort().getLinecard().getSwitch().getId();
                                long linecard2Id = connectedSubportPath.getPort().getLinecard().getId();
                                long port2Id = connectedSubportPath.getPort().getId();
                                long subport2Id = connectedSubportPath.getId();

                                try {
                                    PS_INSERT_PORT_PORT.setLong(1, eqsetId);
                                    PS_INSERT_PORT_PORT.setLong(2, switch1Id);
                                    PS_INSERT_PORT_PORT.setLong(3, linecard1Id);
                                    PS_INSERT_PORT_PORT.setLong(4, port1Id);
                                    PS_INSERT_PORT_PORT.setLong(5, subport1Id);
                                    PS_INSERT_PORT_PORT.setLong(6, switch2Id);
                                    PS_INSERT_PORT_PORT.setLong(7, linecard2Id);
                                    PS_INSERT_PORT_PORT.setLong(8, port2Id);
                                    PS_INSERT_PORT_PORT.setLong(9, subport2Id);
                                    errstr = "" + eqsetId + "; " + switch1Id + ", " + linecard1Id + ", " + port1Id + ", " + subport1Id + "; " + switch2Id + ", " + linecard2Id + ", " + port2Id + ", " + subport2Id;
                                    _dbconn.DBPreparedStatementExecute(PS_INSERT_PORT_PORT);


                                } catch (DBConnectorException e) {
                                    PS_INSERT_PORT_PORT.close();
                                    throw new HardwareConfigurationException("Error in PhysicalNetworkModel::saveToDB. Caught DBConnectorException. Query=" + PS_INSERT_PORT_PORT.getSQLQuery() + " params: " + errstr, e);
                                }


                                break;
                        }

                    }
                }
            }
        }
        PS_INSERT_NIC_PORT.close();
        PS_INSERT_PORT_PORT.close();
        contime2.stop();
        tottime.stop();
    }

    /**
     * Remove all switches, linecards, ports, subports and connections.
     */
    public void clear() {
        // Remove links to the ports
        for (Switch swi : _switchMap.values()) {
            // Every NIC linked to a subport has its back reference reset to null before the map is
            // dropped, so NICs of the shared equipment set do not keep pointing at subports of the
            // discarded model.
            for (Linecard linecard : swi) {
                for (Port port : linecard) {
                    for (Subport subport : port) {
                        if (subport.getConnectionType() == Subport.PortConnectionType.NIC)
                            try {
                                subport.getConnectedNic().setConnectedSwitchPort(null);
                            } catch (HardwareConfigurationException e) { // Should fail if Subport is misconfigured.
                                // The failure is printed and the loop moves on to the next
                                // subport.
                                System.out.println("Misconfigured subport, should have non-null NIC connection: " + subport);
                            }

                    }
                }
            }
        }
        // A new map is assigned instead of clearing the old one, so a map obtained earlier from
        // getSwitches keeps the old switches.
        _switchMap = new LinkedHashMap<Long, Switch>();
    }


    /**
     * Static method for removing a physical network model for a given eqset_id.
     *
     * @param eqset_id ID the eqset for which the switch model should be removed.
     * @param dbconn   DBConnector with access to HWCFG database.
     */
    public static void deleteFromDb(long eqset_id, DBConnectorIF dbconn) {
        // Deletes rows in the reverse of saveToDb's insert order: the two link tables first, then
        // ports, linecards and switches. A DBConnectorException is printed and not rethrown, and
        // the deletes that follow the failing one do not run.
        DBPreparedStatement PS = null;
        try {
            // Remove hardware connections
            PS = new DBPreparedStatement("DELETE FROM daq_eqcfg_port_port WHERE eqset_id = ?", dbconn);
            PS.setLong(1, eqset_id);
            dbconn.DBPreparedStatementExecuteUpdate(PS);
            PS.close();

            PS = new DBPreparedStatement("DELETE FROM daq_eqcfg_nic_port WHERE eqset_id = ?", dbconn);
            PS.setLong(1, eqset_id);
            dbconn.DBPreparedStatementExecuteUpdate(PS);
            PS.close();

            // Remove hardware
            PS = new DBPreparedStatement("DELETE FROM daq_eqcfg_port WHERE eqset_id = ?", dbconn);
            PS.setLong(1, eqset_id);
            dbconn.DBPreparedStatementExecuteUpdate(PS);
            PS.close();

            PS = new DBPreparedStatement("DELETE FROM daq_eqcfg_linecard WHERE eqset_id = ?", dbconn);
            PS.setLong(1, eqset_id);
            dbconn.DBPreparedStatementExecuteUpdate(PS);
            PS.close();

            PS = new DBPreparedStatement("DELETE FROM daq_eqcfg_switch WHERE eqset_id = ?", dbconn);
            PS.setLong(1, eqset_id);
            dbconn.DBPreparedStatementExecuteUpdate(PS);
            PS.close();
        } catch (DBConnectorException e) {
            e.printStackTrace();
            if (PS != null) PS.close();
        }
    }


    /**
     * Delete this physical network model of the EquipmentSet from the data base.
     */
    public void deleteFromDb() {
        // Uses this model's equipment set id and connector.
        deleteFromDb(_eqset.getId(), _dbconn);
    }


    /**
     * Get switch for an id.
     *
     * @param switchId ID of the switch.
     * @return A Switch.
     * @throws HardwareConfigurationException
     */
    public Switch getSwitch(long switchId) throws HardwareConfigurationException {
        // Map lookup by id; a missing id becomes a HardwareConfigurationException rather than a
        // null return.
        Switch retval = _switchMap.get(switchId);
        if (retval == null)
            throw new HardwareConfigurationException("No Switch for id: " + switchId);
        return retval;
    }


    /**
     * Get switch for a name.
     *
     * @param switchName DNS name of the switch.
     * @return A Switch.
     * @throws HardwareConfigurationException
     */
    public Switch getSwitchByName(String switchName) throws HardwareConfigurationException {
        // Linear scan in insertion order that returns the first switch whose name matches exactly.
        for (Switch sw : _switchMap.values()) {
            if (sw.getName().equals(switchName))
                return sw;
        }
        throw new HardwareConfigurationException("Switch with name: '" + switchName + "' not found in network model.");

    }


    /**
     * Returns true when the switch is added, and false when a switch with the same id and name is
     * already stored, in which case the argument is not kept. Throws when the id is taken by a
     * switch with another name. For example, adding (1, "a") twice gives true and then false, and
     * adding (1, "b") afterwards throws.
     */
    public boolean addSwitchIfNotExists(Switch swi) throws HardwareConfigurationException {
        // Switch ids must be unique
        if (_switchMap.containsKey(swi.getId())) {
            Switch sw = _switchMap.get(swi.getId());
            if (!sw.getName().equals(swi.getName()))
                throw new HardwareConfigurationException("Switch id's must be unique. Trying to add switch: " + swi.getName() + " with id: " + swi.getId() + ". However there is already a switch for that id: " + sw.getName());
            else
                return false;
        } else {
            // put returns null here because the key is absent, so this branch returns true.
            return (_switchMap.put(swi.getId(), swi) == null);
        }
    }

    /**
     * True before any load and after clear.
     */
    public boolean isEmpty() {
        return _switchMap.isEmpty();
    }


    /**
     * These helpers resolve a Path top-down, starting with getSwitch, which throws for an unknown
     * switch id. Only the ids of the Path are used, not its switch name.
     */
    public Switch getSwitchForPath(Path path) throws HardwareConfigurationException {
        return getSwitch(path.getSwitchId());
    }

    public Linecard getLinecardForPath(Path path) throws HardwareConfigurationException {
        return getSwitchForPath(path).getLinecard(path.getLinecardId());
    }

    public Port getPortForPath(Path path) throws HardwareConfigurationException {
        return getLinecardForPath(path).getPort(path.getPortId());
    }

    public Subport getSubportForPath(Path path) throws HardwareConfigurationException {
        return getPortForPath(path).getSubport(path.getSubportId());
    }


    /**
     * Returns the live map, so changes made through it alter the model.
     */
    public Map<Long, Switch> getSwitches() {return _switchMap;}

    /**
     * A new TreeMap ordered by switch id. Adding or removing entries in it leaves the model
     * unchanged, though the Switch objects are shared.
     */
    public SortedMap<Long, Switch> getSortedSwitches() {return new TreeMap<Long, Switch>(_switchMap);}


    @Override
    public Iterator<Switch> iterator() {
        // Iterates the live map in insertion order.
        return _switchMap.values().iterator();
    }


    /**
     * One CSV row read by column name, holding the raw column strings and their decoded Long ids.
     * Numeric fields that do not decode become null rather than errors.
     */
    private static final class ParsedCsvRow {

        /**
         * Optional column; a row whose value here starts with "#" after trimming is treated as a
         * comment.
         */
        public static final String COMMENT = "comment";
        public static final String SWITCH_INDEX = "switchIndex";
        public static final String SWITCH_NAME = "switchName";
        public static final String SWITCH_ROLE = "switchRole";
        public static final String SWITCH_SUBROLE = "switchSubrole";
        public static final String LINECARD_INDEX = "linecardIndex";
        public static final String PORT_INDEX = "portIndex";
        public static final String SUBPORT_INDEX = "subportIndex";

        /**
         * For NIC links, remoteDevice and remotePort hold the host or readout name and the
         * interface; for switch links they hold the switch name and the port index.
         */
        public static final String REMOTE_DEVICE = "remoteDevice";
        public static final String REMOTE_LINECARD = "remoteLinecard";
        public static final String REMOTE_PORT = "remotePort";
        public static final String REMOTE_SUBPORT = "remoteSubport";

        public final String switchIndex;
        public final String switchName;
        public final String switchRole;
        public final String switchSubrole;
        public final String linecardIndex;
        public final String portIndex;
        public final String subportIndex;
        public final String remoteDevice;
        public final String remotePort;
        public final String remoteSubport;
        public final Long switchId;
        public final Long linecardId;
        public final Long portId;
        public final Long subportId;
        public final Long remoteLinecardId;
        public final Long remotePortId;
        public final Long remoteSubportId;


        /**
         * Returns null for comment rows; otherwise builds a row from the eleven named columns.
         */
        public static ParsedCsvRow parseCsvRow(CsvDocument.CsvRow row) {

            // Check first if this is just a comment, is so, just skip
            if (row.get(COMMENT) != null && row.get(COMMENT).trim().startsWith("#"))
                return null;

            String switchIndex = row.get(SWITCH_INDEX);
            String switchName = row.get(SWITCH_NAME);
            String switchRole = row.get(SWITCH_ROLE);
            String switchSubrole = row.get(SWITCH_SUBROLE);
            String linecardIndex = row.get(LINECARD_INDEX);
            String portIndex = row.get(PORT_INDEX);
            String subportIndex = row.get(SUBPORT_INDEX);
            String remoteDevice = row.get(REMOTE_DEVICE);
            String remoteLinecard = row.get(REMOTE_LINECARD);
            String remotePort = row.get(REMOTE_PORT);
            String remoteSubport = row.get(REMOTE_SUBPORT);

            return new ParsedCsvRow(switchIndex, switchName, switchRole, switchSubrole, linecardIndex, portIndex, subportIndex, remoteDevice, remoteLinecard, remotePort, remoteSubport);

        }


        private ParsedCsvRow(String switchIndex, String switchName, String switchRole, String switchSubrole,
                             String linecardIndex, String portIndex, String subportIndex,
                             String remoteDevice, String remoteLinecard, String remotePort, String remoteSubport) {
            this.switchIndex = switchIndex;
            this.switchName = switchName;
            this.switchRole = switchRole;
            this.switchSubrole = switchSubrole;
            this.linecardIndex = linecardIndex;
            this.portIndex = portIndex;
            this.subportIndex = subportIndex;
            this.remoteDevice = remoteDevice;
            this.remotePort = remotePort;
            this.remoteSubport = remoteSubport;

            // remotePort is kept as text for the NIC lookup and is also decoded into remotePortId
            // for switch links. For example, "eth0" gives a null id and "5" gives 5.
            this.switchId = parseLong(switchIndex);
            this.linecardId = parseLong(linecardIndex);
            this.portId = parseLong(portIndex);
            this.subportId = parseLong(subportIndex);
            this.remoteLinecardId = parseLong(remoteLinecard);
            this.remotePortId = parseLong(remotePort);
            this.remoteSubportId = parseLong(remoteSubport);
        }

        /**
         * Utility method for decoding the long from the input line.
         *
         * @param v String with numeral.
         * @return Long value.
         */
        private Long parseLong(String v) {
            // Long.decode accepts decimal, hex prefixed with "0x", "0X" or "#", and octal with a
            // leading 0, so "12" gives 12, "0x1A" gives 26 and "010" gives 8. Text such as "None"
            // yields null.
            Long tmp = null;
            try {
                tmp = Long.decode(v);
            } catch (NumberFormatException nfe) {
                // Non-numeric fields yield null.
            }
            return tmp;
        }

    }


    public static void main(String args[]) {

        // Arguments: [properties file [CSV file [equipment set node]]]
        DBConnectionParameters dbparams = new DBConnectionParameters(args.length > 0 ? args[0] : "DAQ2_Configurator_Conf.properties");

        // Connection settings come from the properties file. A failure to open the connector is
        // printed and the run continues with a null connector.
        String hwcfgurl = dbparams.getHWCFGURL();
        String user = dbparams.getHWCFGUser();
        String password = dbparams.getHWCFGPassword();

        DBConnectorIF dbcif = null;

        HWCfgConnector hwconnector = null;

        try {
            dbcif = new DBConnectorOracle(hwcfgurl, user, password);
            hwconnector = new HWCfgConnector(dbcif);
        } catch (DBConnectorException e) {
            e.printStackTrace();
        } catch (HardwareConfigurationException e) {
            e.printStackTrace();
        }

        // Optional second and third arguments override the CSV path and the equipment set node
        // path.
        String csvpath = args.length > 1 ? args[1] : "rcms/utilities/hwcfg/eq/phy/switches-sample.csv";
        String nodepath = args.length > 2 ? args[2] : "/test/eq_phy_net";


        try {
            // Round trip: load the CSV, keep its dump, delete the stored model, save, clear,
            // reload from the DB and compare the two dumps as text. Subport speed is not part of
            // the comparison because the CSV output has no speed column.
            PhysicalNetworkModel pnm =
                    new PhysicalNetworkModel(nodepath, dbcif, hwconnector);
            // Load the CSV model

            System.out.println("============ START ============");
            pnm.loadFromCsv(csvpath);
            String csvdump = pnm.toCsv();
            // The stored model is deleted first because saveToDb does not look for rows already
            // stored for the set.
            pnm.deleteFromDb();

            // Store the model in the DB
            pnm.saveToDb();
            // Clearing here means the later dump reflects only what loadFromDb rebuilds.
            pnm.clear();

            // Load the model from the database
            pnm.loadFromDb();


            if (pnm.toCsv().equals(csvdump))
                System.out.println("Output from CSV load and DB load EQUAL.");
            else
                System.out.println("Output from CSV load and DB load NOT equal.");

        } catch (HardwareConfigurationException e) {
            System.out.println("Error! Aborting!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The connection is closed whether or not the round trip succeeded, and System.exit
            // then ends the process.
            dbcif.closeConnection();
        } catch (DBConnectorException e) {
            e.printStackTrace();
        }
        System.exit(0);

    }
}
