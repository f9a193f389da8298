package rcms.utilities.hwcfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rcms.common.db.DBConnectorIF;
import rcms.utilities.hwcfg.dp.DAQMasker;
import rcms.utilities.hwcfg.dp.DAQPartition;
import rcms.utilities.hwcfg.dp.DAQPartitionSet;
import rcms.utilities.hwcfg.dp.DAQPartitionStructureExtractor;
import rcms.utilities.hwcfg.dp.FEDWithConnectivity;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.FMMCrate;
import rcms.utilities.hwcfg.msk.MaskSet;

/**
 * This class provides high level methods to access a hwcfg. It makes use of the classes underneath the dp package.
 * 
 * Objects of this type are heavy-weight, hence must not be created on the fly. A factory method getInstance() is provided. Consecutive calls of this factory method
 * will return the same (cached) instance if the given hwcfg has not been updated in the hwcfg database since the cached instance has been created.
 * 
 */
public class HWCFGInterface {

  /** Cache */
  private static Map<String, HWCFGInterface> _instance_map = new HashMap<String, HWCFGInterface>();

  /** DBConnector */
  private DBConnectorIF _dbconn = null;

  /** The path to the HWCfg */
  private String _hwcfg_path;

  /** Equipment set */
  private EquipmentSet _eqset;

  /** DP set descriptor */
  private HWCfgDescriptor _dpset_node;

  /** DAQPartition set object */
  private DAQPartitionSet _dpset;

  /** DAQ Partition */
  private DAQPartition _dp;

  /** Mask Set */
  private MaskSet _mskset;

  /** DAQPartitionStructureExtractor object */
  private DAQPartitionStructureExtractor _dps;

  /** DAQMasker object */
  private DAQMasker _masker;

  // ---------------------------------------------------------------------------------

  /**
   * Factory method. Default constructor is private.
   * 
   * @param dbcif The DB Connector to use for accessing the HWCFG DB.
   * @param hwcfgPath The path to the hwcfg in the form <dpset path>:<dp id>
   * @return A new HWCFGInterface object for the hwcfg in argument.
   */
  public static HWCFGInterface getInstance( DBConnectorIF dbcif, String hwcfgPath )
    throws HardwareConfigurationException, PathNotFoundException, InvalidNodeTypeException
  {
    // The key joins the connector's hash code and the path. Different connectors may share a hash
    // code, which is why the stored instance is compared again below.
    String cache_key = Integer.toString( dbcif.hashCode() ) + hwcfgPath;
boolean duplicatehash = false;
    if( _instance_map.containsKey( cache_key ) )
    {
      HWCFGInterface hwcfgi = _instance_map.get( cache_key );
      // The cached instance is reused only when connector and path really match, not just the key.
      if( hwcfgi._dbconn.equals( dbcif ) && hwcfgi._hwcfg_path.equals( hwcfgPath ) )
      {
        // A stale instance falls through, and a fresh one replaces it in the cache.
        if( true == hwcfgi.isUpToDate() ) {
          return hwcfgi;
        }
      } else {
// On a key collision a new instance is built but not cached, so the existing entry for the other
// connector stays in place.
duplicatehash = true;
System.out.println( "Warning (non-fatal): Duplicate hash problem in HWCFGInterface::getInstance()" );
}
    }

    HWCFGInterface hwcfgi;
    try
    {
      hwcfgi = new HWCFGInterface( dbcif, hwcfgPath );
    } catch( Exception e ) {
      // Every construction failure, including a missing path or a bad partition id, reaches the
      // caller as HardwareConfigurationException.
      throw new HardwareConfigurationException( "Error instantiating a new HWCFGInterface.", e );
    }

if( false == duplicatehash )
{
    _instance_map.put( cache_key, hwcfgi );
}

    return hwcfgi;

  }

  /**
   * Removes a cached instance - if any.
   */
  public static void dropCachedHWCFGInterface( DBConnectorIF dbcif, String hwcfgPath )
  {
    // This key must be derived exactly as in getInstance, or the entry will not be found.
    String cache_key = Integer.toString( dbcif.hashCode() ) + hwcfgPath;
    if( _instance_map.containsKey( cache_key ) ) {
      _instance_map.remove( cache_key );
    }
  }

  /**
   * Private default constructor.
   */
  private HWCFGInterface()
  {
  }

  /**
   * Constructor.
   * 
   * @param dbcif The DB Connector to use for accessing the HWCFG DB.
   * @param hwcfgPath The path to the hwcfg in the form <dpset path>:<dp id>
   */
  private HWCFGInterface( DBConnectorIF dbcif, String hwcfgPath )
    throws HardwareConfigurationException, PathNotFoundException, InvalidNodeTypeException
  {
    // The connector is checked before use because it is stored and needed later by isUpToDate.
    if( null == dbcif ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface constructor: the passed dbconn is null." );
    }

    // Used for update management
    _dbconn = dbcif;
    _hwcfg_path = hwcfgPath;

    // Retrieve the DPSet and partition ID
    String p[] = hwcfgPath.split( "\\:" );

    // Without a ":" in the path, partition id 0 is used. For example, "/x/set:3" selects partition
    // 3 of "/x/set". A non-numeric id makes parseLong throw.
    long dp_id = 0;
    if( p.length > 1 ) {
      dp_id = Long.parseLong( p[ 1 ] );
    }

    // Retrieve the DPSet node
    HWCfgConnector hwcfgc = new HWCfgConnector( dbcif );
    // Only the part before the first ":" is the DPSet node path.
    _dpset_node = hwcfgc.getNode( p[ 0 ] );

    // Extract the DPSet structure
    _dpset = hwcfgc.retrieveDPSet( _dpset_node );

    // Get the eqset
    _eqset = _dpset.getEquipmentSet();

    // Get the requested DP
    if( !_dpset.getDPs().containsKey( dp_id ) ) {
      // The requested id must exist in the set. Otherwise no partition, masker or extractor is
      // built.
      throw new HardwareConfigurationException( "DAQPartitionSet " + p[ 0 ] + " does not contain a partition with ID " + dp_id );
    }
    _dp = _dpset.getDPs().get( dp_id );

    // Instantiate a MaskSet object
    _mskset = new MaskSet();

    // Instantiate a DAQPartitionStructureExtractor object
    _dps = new DAQPartitionStructureExtractor( _dp );

    // Instantiate a DAQMasker object
    _masker = new DAQMasker( _dp, _dps, _mskset );

  }

  /**
   * An instance counts as current only when the DPSet node's creation time in the database equals
   * the time recorded at construction. No other change is detected.
   */
  private boolean isUpToDate()
    throws HardwareConfigurationException
  {
    String p[] = _hwcfg_path.split( "\\:" );
    HWCfgConnector hwcfgc = new HWCfgConnector( _dbconn );
    try {
      // Lookup errors, including a deleted node, are wrapped rather than treated as out of date,
      // so getInstance fails instead of rebuilding.
      return hwcfgc.getNode( p[ 0 ] ).getCreationTime().equals( _dpset_node.getCreationTime() );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.isUpToDate(): ; hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the DBConnector to use
   */
  public DBConnectorIF getDBConnector()
  {
    return _dbconn;
  }

  /**
   * Returns the hwcfg path.
   */
  public String getHWCfgPath()
  {
    return _hwcfg_path;
  }

  /**
   * Looks up the FEDs that belong to the Detector Partition, together with their connectivity. This is a passthrough.
   * 
   * @return A list of FEDWithConnectivity objects. One per FED in the Detector Partition.
   */
  public List<FEDWithConnectivity> lookupFEDsWithConnectivity() throws HardwareConfigurationException {
    try {
      // Returns the values in a new list, so adding or removing list entries does not change the
      // extractor's map.
      return new ArrayList<FEDWithConnectivity>( _dps.getFEDsInDPWithConnectivity().values() );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.lookupFEDsWithConnectivity(); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the DAQ partition
   */
  public DAQPartition getDAQPartition() {
    return _dp;
  }

  /**
   * Returns a masks string for the FMMCrate hostName. The string has the format <FMM GeoSlot>:<Input Enable Mask>;[{FMM GeoSlot}:{Input Enable Mask};]*, i.e. {FMM
   * geo slot}:{FMM input enable mask}; An input enable mask has the format 0x<hex number>.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The FMM crate host name.
   * @return A string with the FMM input enable masks.
   */
  public String getFMMCrateInputEnableMasks( String hostName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      // A crate host unknown to the equipment set is reported as an error instead of returning an
      // empty mask string.
      FMMCrate fmm = _eqset.getFMMCrateByHostName( hostName );
      if( null == fmm ) {
        throw new HardwareConfigurationException( "Could not find fmmcrate " + hostName );
      }

      // Each FMM slot adds "<slot>:0x<hex mask>;" with a trailing semicolon. For example, slots 3
      // and 5 with masks 31 and 0 give "3:0x1f;5:0x0;". A crate with no FMMs yields "".
      String masks = new String();
      for( Integer slot : fmm.getFMMs().keySet() )
      {
        // Compute the input enable mask of this FMM
        int imask = _masker.getFMMInputEnableMask( hostName, slot, activeFEDs );
        // Add it to the list
        masks += slot + ":0x" + Integer.toHexString( imask ) + ";";
      }

      return masks;
    } catch( Exception e ) {
      // The not-found error thrown above is wrapped again here, so callers see the host and FED
      // map in the outer message.
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFMMCrateInputEnableMasks(" + "host='" + hostName + "', activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the Input Enable Mask for the given (hostName, geoslot) FMM. This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate host name.
   * @param geoslot The geographical slot of the FMM.
   * @return the Input Enable mask for the FMM.
   * @see DAQMasker#getFMMInputEnableMask(String, int, Map)
   */

  public int getFMMInputEnableMask( String hostName, int geoslot, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getFMMInputEnableMask( hostName, geoslot, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFMMInputEnableMask(" + " host='" + hostName + "', geoslot=" + geoslot + ", activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the Input Enable Mask of the TTC input for the given trigger. This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param triggerName The trigger name.
   * @return the TTC Input Enable mask of in the given trigger.
   * @see DAQMasker#getTriggerInputEnableMask(String, Map)
   */
  public long getTriggerInputEnableMask( String triggerName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getTriggerInputEnableMask( triggerName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFMMInputEnableMask(" + " triggerName='" + triggerName + "', activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param triggerName
   * @return The TTC Partition vector corresponding to the Detector Partition.
   * @throws HardwareConfigurationException
   */
  public Vector<Vector<Integer>> getTTCPartitionVector( String triggerName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getTTCPartitionVector( triggerName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getTTCPartitionVector(" + " triggerName='" + triggerName + "', activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param triggerName
   * @return The TTC Partition map corresponding to the Detector Partition.
   * @throws HardwareConfigurationException
   */
  public Map<String, Integer> getTTCPartitionMap( String triggerName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getTTCPartitionMap( triggerName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getTTCPartitionMap(" + " triggerName='" + triggerName + "', activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the FRL Enable Link Mask for the given FRL. This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate hostname.
   * @param geoslot The geographical slot of the FRL.
   * @return the Link Enable mask for the FRL.
   * @see DAQMasker#getFRLEnableLinkMask(String, int, Map)
   */
  public int getFRLEnableLinkMask( String hostName, int geoslot, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getFRLEnableLinkMask( hostName, geoslot, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFRLEnableLinkMask(" + " host='" + hostName + "', geoslot=" + geoslot + ", activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the FRL Flash Buffer Input Mask (FBI) for the given FRL. This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate hostname.
   * @param geoslot The geographical slot of the FRL.
   * @return the Flash Buffer Input (FBI) mask for the FRL.
   * @see DAQMasker#getFRLFBIMask(String, int, Map)
   */
  public long getFRLFBIMask( String hostName, int geoslot, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getFRLFBIMask( hostName, geoslot, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFRLFBIMask(" + " host='" + hostName + "', geoslot=" + geoslot + ", activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName
   * @return The RU Flash Buffer Input (FBI) mask.
   * @throws HardwareConfigurationException
   */
  public long getRUFBIMask( String hostName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getRUFBIMask( hostName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getRUFBIMask(" + " host='" + hostName + "', activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the FRL Flash Buffer Output Mask (FBI) for the given FRL. This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate hostname.
   * @param geoslot The geographical slot of the FRL.
   * @return the Flash Buffer Output (FBI) mask for the FRL.
   * @see DAQMasker#getFRLFBOMask(String, int, Map)
   */
  public long getFRLFBOMask( String hostName, int geoslot, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getFRLFBOMask( hostName, geoslot, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getFRLFBOMask(" + " host='" + hostName + "', geoslot=" + geoslot + ", activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate hostname.
   * @return The RU Flash Buffer Output (FBO) mask.
   * @throws HardwareConfigurationException
   */
  public long getRUFBOMask( String hostName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getRUFBOMask( hostName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getRUFBOMask(" + " host='" + hostName + ", activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * This is a passthrough.
   * 
   * @param activeFEDs A mapping from the FED IDs to their activity. Inactive means that no data will come from this FED. The key is the FED ID as an Integer and the
   *          valueof the FED is another Integer defining the active setup. A zero value means 'inactive'.
   * @param hostName The crate hostname.
   * @return 'true' if this RU is used by the Detector Partition.
   * @throws HardwareConfigurationException
   */
  public boolean getRUisActive( String hostName, Map<Integer, Integer> activeFEDs )
    throws HardwareConfigurationException
  {
    try {
      return _masker.getRUisActive( hostName, activeFEDs );
    } catch( Exception e ) {
      throw new HardwareConfigurationException( "Error in HWCFGInterface.getRUisActive(" + " host='" + hostName + "activeFEDs=" + activeFEDs + "); hwcfgpath = " + _hwcfg_path, e );
    }
  }

  /**
   * Returns the DPSet node.
   */
  public HWCfgDescriptor getDPSetNode() {
    return _dpset_node;
  }

}
