package rcms.utilities.hwcfg.eq;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.jdbc.OracleConnection;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorIF;
import rcms.common.db.DBConnectorOracle;
import rcms.common.db.preparedstatement.DBPreparedStatement;
import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.common.MyHashMap;
import rcms.utilities.hwcfg.eq.phy.PhysicalNetworkModel;

/**
 * class in-memory representation of DAQ2 Equipmentset
 *   
 */
public class EquipmentSet {

	/**
	 * constructor, does nothing
	 */
	public EquipmentSet() {
		
	}

	
	/**
	 * constructor, loads from db
	 * 
	 * @param eqset_id eqset id
	 * @param dbcif db connector
	 * @throws HardwareConfigurationException exception thrown if something goes wrong    
	 */
	public EquipmentSet(long eqset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		// Loading order matters. Hosts and networks come first because FRL crates, FMM crates,
		// triggers and FED hosts look hosts up by id. FRLs and FMMs must exist before the link and
		// back-pressure rows that refer to them.
		loadFromDB(eqset_id, dbcif);		
	}

	
	// -----------------------------------------------------------------------------------------
	// Getters
	// -----------------------------------------------------------------------------------------
	public long getId() { return _eqset_id; }
	public Map<Long, Trigger> getTriggers() { return _triggers; };
	
	public Map<Long, SubSystem> getSubsystems() { return _subsystems; }
	public Map<Long, TTCPartition> getTTCPartitions() { return _ttcpartitions; }
	public Map<Long, FED> getFEDs() { return _feds; }
	
	public Map<Long, FRLCrate> getFRLCrates() { return _frlcrates; }
	public Map<Long, FMMCrate> getFMMCrates() { return _fmmcrates; }
	
	public Map<Long, FRL> getFRLs() { return _frls; }
	public Map<Long, FMM> getFMMs() { return _fmms; }	
	
	public Set<FMMFMMLink> getFMMFMMLinks() { return _fmmfmmlinks; }
	public Set<FMMTriggerLink> getFMMTriggerLinks() { return _fmmtriggerlinks; }
	
	public Map<Long, Host> getHosts() { return _hosts; }
	public Map<String, Network> getNetworks() { return _networks; }
	public Map<Long,NIC> getNICs() { return _nics; }
	public Set<DAQBackPressureSignal> getDAQBackPressureSignals() { return _dbpss; } 
	
	
	public FRL getFRL( long frl_id ) throws HardwareConfigurationException  {
		if(_frls.containsKey(frl_id)) return _frls.get(frl_id);
		throw new HardwareConfigurationException("Error in EquipmentSet.getFRL(frl_id=" + frl_id +"). Did not find an FRL for this ID.");
	}
	
	public FED getFED( long fed_id ) {
		return _feds.get(fed_id);
	}
	
	public FED getFEDBySourceId(long src_id) {
		for(FED fed : _feds.values()) {
			if(fed.getSrcId() == src_id) {
				return fed;
			}
		}
		return null;
	}
	
	public FMMCrate getFMMCrateByHostName(String hostname) {
		for(FMMCrate fmmcrate : _fmmcrates.values()) {
			if(fmmcrate.getHostName().equals(hostname)) {
				return fmmcrate;
			}
		}
		return null;
	}
	
	
	public FRLCrate getFRLCrateByHostName(String hostname) {
		for(FRLCrate frlcrate : _frlcrates.values()) {
			if(frlcrate.getHostName().equals(hostname)) {
				return frlcrate;
			}
		}
		return null;
	}
	
	public Host getHostByName(String hostname) throws HardwareConfigurationException {
		for(Host host : _hosts.values()) {
			if(host.getName().equals(hostname)) {
				return host;
			}			
		}
		throw new HardwareConfigurationException("No host found for name: "+hostname);
	}
	
	public PhysicalNetworkModel getPhysicalNetworkModel() throws HardwareConfigurationException {
		if(_networkModel == null )
			throw new HardwareConfigurationException("No network model associated with this eqset.");
		return _networkModel;
	}
	
	// some helper functions
	private SubSystem      addOrRetrieveSubSystem(SubSystem subs) { return _subsystems.addOrRetrieveObject(subs.getId(), subs); }
	private TTCPartition   addOrRetrieveTTCPartition(TTCPartition ttcp) { return _ttcpartitions.addOrRetrieveObject(ttcp.getId(), ttcp); }
	private FRLCrate       addOrRetrieveFRLCrate(FRLCrate frlcrate) { return _frlcrates.addOrRetrieveObject(frlcrate.getId(), frlcrate); }
	private FRL            addOrRetrieveFRL(FRL frl) { return _frls.addOrRetrieveObject(frl.getId(), frl); }
	private FMMCrate       addOrRetrieveFMMCrate(FMMCrate fmmcrate) { return _fmmcrates.addOrRetrieveObject(fmmcrate.getId(), fmmcrate); }
	private FMM            addOrRetrieveFMM(FMM fmm) { return _fmms.addOrRetrieveObject(fmm.getId(), fmm); }
	private Host addOrRetrieveHost(Host host) { return _hosts.addOrRetrieveObject(host.getId(), host); }	
	/**
	 * Returns -1 for an empty set, so the first auto id is 0. For example, ids {0, 3, 7} give a
	 * next id of 8. Gaps are never reused.
	 */
	private long getMaxId(Set<Long> idset) {
		long maxid = -1;
		for(long id : idset) {
			if(id > maxid) maxid = id;
		}
		return maxid;
	}
	
	// Setters, will throw an exception if something is wrong (e.g. because a referenced object does not exist)
	// -----------------------------------------------------------------------------------------

	/**
	 * get SubSystem with name name, if no SubSystem registered with that name, throws exception
	 * @param name name of subsystem
	 * @return subsystem object
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public SubSystem getSubSystem(String name) throws HardwareConfigurationException {
		for(SubSystem s : this._subsystems.values()) {
			if(s.getName().equals(name)) return s;
		}
		throw new HardwareConfigurationException("No SubSystem known with name="+name);
	}
	
	/**
	 * add SubSystem with given name. The subsystems ID is generated automatically, i.e.
	 * it will be highest subsystem id in the eqset + 1. If already a subsystem with that 
	 * given name exists, exception is thrown
	 * @param name name of the subsystem
	 * @throws HardwareConfigurationException
	 */
	public void addSubSystemAutoId(String name) throws  HardwareConfigurationException {
		for(SubSystem s : this._subsystems.values()) {
			if(s.getName().equals(name)) throw new HardwareConfigurationException("SubSystem already exists with name="+name);
		}
		long newsubsid = getMaxId(_subsystems.keySet()) + 1;
		SubSystem subs = new SubSystem(newsubsid, name);
		_subsystems.put(newsubsid, subs);
	}
	
	/**
	 * add or retrieve subsystem.
	 * If a subsystem is in the eqset that has the given name, that subsystem is returned without doing anything else.
	 * otherwise a new subsystem is added.
	 * @param name name of subsystem
	 * @return subsystem that was added
	 */
	public SubSystem addOrRetrieveSubSystemAutoId(String name)  {
		for(SubSystem s : this._subsystems.values()) {
			if(s.getName().equals(name)) return s;
		}
		long newsubsid = getMaxId(_subsystems.keySet()) + 1;
		SubSystem subs = new SubSystem(newsubsid, name);
		_subsystems.put(newsubsid, subs);
		return subs;
	}
	
	
	/**
	 * add or retrieve TTCPartitions, i.e. 
	 * If no TTCPartition with given name exists, will add new TTCP with generated ID (highest ttcpid used +1) and the specified parameters
	 * If a TTCP with that name exists, will verify that all other parameters (i.e. subsystem and ttcp nr) match. If so, that ttcp is returned.
	 * @param name name of TTCP
	 * @param subs subsystem the ttcp associated with
	 * @param ttcpnr ttcpnr
	 * @return added ttcp
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public TTCPartition addOrRetrieveTTCPartitionAutoId(String name, SubSystem subs, Integer ttcpnr) throws HardwareConfigurationException {
		// check whether ttcp with given name already is in eqset 
		for( TTCPartition t : this._ttcpartitions.values()) {
			if(t.getName().equals(name)) {
				// Compared by identity, so subs must be the same SubSystem object held by this
				// eqset, not an equal copy.
				if(t.getSubSystem() != subs)
					throw new HardwareConfigurationException("addOrRetrieveTTCPartitionAutoId: found TTCP name="+name+", but subsystem does not match");
				// This is a null-safe equality check: null matches only null, otherwise equals()
				// is used.
				if ( (t.getTTCPNr() == null && ttcpnr != null) || ( t.getTTCPNr() != null && !t.getTTCPNr().equals(ttcpnr) ) )
					throw new HardwareConfigurationException("addOrRetrieveTTCPartitionAutoId: found TTCP name="+name+", but ttcpNr does not match (existing:"+t.getTTCPNr()+", new: "+ttcpnr+")");				
				return t;
			}
		}

		// ttcp with given name not found in eqset => add it
		long newttcpid = getMaxId(this._ttcpartitions.keySet()) + 1;
		TTCPartition newttcp = new TTCPartition(newttcpid, name, subs, ttcpnr); 
		this._ttcpartitions.put(new Long(newttcpid), newttcp);
		// Without this step the subsystem would not list the TTCP, and saveToDB, which writes
		// TTCPs only through their subsystem, would leave it out.
		subs.addOrRetrieveTTCPartition(newttcp);
		return newttcp;
	}

	
	/**
	 * add or retrieve a frlcrate, i.e. add an FRL crate. ID will be generated automatically (highest frlcrateid used +1), 
	 * if a FRLCrate existed exists, will search whether there is a FRLCrate that already has the requested host assigned.
	 * if so, that FRLCrate is returned.
	 * @param host host of crate
	 * @return frl crate
	 */
	public FRLCrate addOrRetrieveFRLCrateAutoId(Host host)  {
		for(FRLCrate frlcrate : this._frlcrates.values()) {
			if(frlcrate.getHostName().equals(host.getName())) return frlcrate; 
		}
		long newid = getMaxId(this._frlcrates.keySet()) + 1;
		FRLCrate newfrlcrate = new FRLCrate(newid, host); 
		this._frlcrates.put(new Long(newid), newfrlcrate);
		return newfrlcrate;
	}
	
		
	/**
	 * add an FRL to the crate
	 * 
	 * @param frlcrate crate the FRL is in
	 * @param geoslot geoslot of frl in crate
	 * @param frlmode frlmode
	 * @return frl that was added or found
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public FRL addOrRetrieveFRLAutoId(FRLCrate frlcrate, int geoslot, String frlmode) throws HardwareConfigurationException {
		// check whether a frl at this geoslot exists, yes => homogeneous setting?
		for(FRL frl : this._frls.values()) {
			// The crate is matched by identity, and the same crate and geoslot always refer to the
			// same FRL. A FRL found there must also have the same frlmode.
			if(frl.getFRLCrate() == frlcrate && frl.getGeoSlot() == geoslot) {
				if(!frl.getFRLMode().equals(frlmode))
					throw new HardwareConfigurationException("addOrRetrieveFRLAutoId: found FRL in crate "+frlcrate.getHostName()+", geoslot="+geoslot+" but FRLMode does not match");
				return frl;
			}
		}
		// requested FRL not found in crate => add
		long newfrlid = getMaxId(this._frls.keySet()) + 1;
		FRL newfrl = new FRL(this, newfrlid, geoslot, frlmode, frlcrate);
		this._frls.put(new Long(newfrlid), newfrl);
		// Registers the FRL in its crate too, so that the crate view and the global map agree.
		frlcrate.addOrRetrieveFRL(newfrl);
		return newfrl;		
	}	
	
	
	/**
	 * add a FED to the EQset. The fed-id is automatically generated (hightest id used+1). Note: the dependencies are NOT added! 
	 * Only added is in what TTCP partition. Also the this_fed is added at the location in the list fro the ttcp partition, 
	 * i.e. the position in the fed list is automatically the same as the order internally in the ttcp fed list.
	 * 
	 * If there is already an existing FED with the given srcId and it matches in TTCP, isEFED + if fedHost/fedRack/fedCrate/fedSlot is already set 
	 * is this also equal, that FED is returned. Moreover, this method will never retrieve an existing FED for srcId = -1 (or in an slink setup),
	 * but always adds a new one, because there might be more than one !!!
	 * 
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public FED addOrRetrieveFEDAutoId(String name, String description, boolean is_efed, Host fed_host, String fedRack, String fedCrate, Integer fedSlot, Integer fedio, Integer src_id, TTCPartition ttcp, boolean is_slink_setup) throws HardwareConfigurationException {

		// With srcId -1, or in an slink setup, a new FED is always added, because several FEDs may
		// share that srcId. A null src_id throws a NullPointerException in this unboxing
		// comparison before the search starts.
		if (!is_slink_setup && src_id != -1) {

			for(FED fed : this._feds.values()) {
				boolean srcidmatches = false;
				// Two null srcIds count as a match.
				if(fed.getSrcId() == null) {
					srcidmatches = (src_id == null);
				}				
				else
					srcidmatches = (fed.getSrcId().equals(src_id));
	
				if(srcidmatches) {
					// fed source id matches
					if(fed.getTTCPartition() != ttcp)
						throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but TTCP does not match. FED alrady in list = "+fed.toString());
					if(fed.isEFED() != is_efed)
						throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but isEFED does not match.");
					
					// check whether fedHost/fedRack/fedCrate/fedSlot is already set (note that it might be set NULL!!!)
					if ( fed.getFEDHost() != null ) {
						if(!fed.getFEDHost().getName().equals(fed_host.getName()))
							throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but fedHost does not match.");
						
					}
					
					if ( fed.getFEDRack() != null ) {
						if(!fed.getFEDRack().equals(fedRack))
							throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but fedRack does not match.");
					}
					
					if ( fed.getFEDCrate() != null ) {
						if(!fed.getFEDCrate().equals(fedCrate))
							throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but fedCrate does not match.");
					}
					
					if ( fed.getFEDSlot() != null ) {
						if(!fed.getFEDSlot().equals(fedSlot))
							throw new HardwareConfigurationException("addOrRetrieveFEDAutoId: found FED with name="+name+", srcId="+src_id+", but fedSlot does not match.");
					}
					// everything matches
					return fed;
				}
			}
		}
		
		// The empty check gives the same result as getMaxId, because getMaxId on an empty set
		// gives -1 and -1 + 1 = 0.
		long newid = this._feds.isEmpty() ? 0 : getMaxId(this._feds.keySet()) + 1;
		// Only the TTCP link is made. FRL, FMM and the FED dependencies are left unset (null,
		// null, 0, 0) and have to be added later with setFEDFRLLink, setFEDFMMLink or directly on
		// the FED.
		FED newfed = new FED(newid, name, description, is_efed, fed_host, fedRack, fedCrate, fedSlot, fedio, src_id, ttcp, null, null, 0, 0);
		this._feds.put(newid, newfed); 
		// Keeps the TTCP's own FED list in step with the global map, in insertion order.
		ttcp.addFED(newid, newfed);
		return newfed;		
	}	
	
	
	/**
	 * add or retrieve fmm crate with given host
	 * @param host host of crate
	 * @return fmm crate
	 */
	public FMMCrate addOrRetrieveFMMCrateAutoId(Host host) {
		for(FMMCrate fmmcrate : this._fmmcrates.values()) {
			if(fmmcrate.getHostName().equals(host.getName())) return fmmcrate; 
		}
		long newid = getMaxId(this._fmmcrates.keySet()) + 1;
		FMMCrate newfmmcrate = new FMMCrate(newid, host); 
		this._fmmcrates.put(new Long(newid), newfmmcrate);
		return newfmmcrate;
	}
	
	
	/**
	 * add or retrieve fmm in specified crate and geoslot. if a fmm in that slot exists, verifies that the fmms are homogeneous same (dual, etc)
	 * @param frlcrate crate containing the fmm
	 * @param geoslot geoslot of fmm
	 * @param dual dual setting
	 * @return fmm that was added
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public FMM addOrRetrieveFMMAutoId(FMMCrate frlcrate, int geoslot, boolean dual) throws HardwareConfigurationException {
		// check whether a fmm at this geoslot exists, yes => homogeneous setting?
		for(FMM fmm : this._fmms.values()) {
			// Same rule as for FRLs: one FMM per crate and geoslot, and the dual setting has to
			// match.
			if(fmm.getFMMCrate() == frlcrate && fmm.getGeoSlot() == geoslot) {
				if(fmm.getDual() != dual)
					throw new HardwareConfigurationException("addOrRetrieveFMMAutoId: found fmm in crate "+frlcrate.getHostName()+", geoslot="+geoslot+" but dual settings do not match");
				return fmm;
			}
		}
		// requested fmm not found in crate => add
		long newfmmid = getMaxId(this._fmms.keySet()) + 1;
		FMM newfmm = new FMM(newfmmid, geoslot, dual, frlcrate);
		this._fmms.put(new Long(newfmmid), newfmm);
		frlcrate.addOrRetrieveFMM(newfmm);
		return newfmm;		
	}	
	
	
	/**
	 * add or retrieve trigger with specified name and host
	 * @param name  name of trigger
	 * @param host  trigger host
	 * @return added trigger
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public Trigger addOrRetrieveTriggerAutoID(String name, Host host) throws HardwareConfigurationException {
		for ( Trigger trigger : this._triggers.values() ) {
			if ( trigger.getName().equals(name) ) {
				// A match needs both hosts to be null, or both non-null with the same host name. A
				// trigger without a host never matches a trigger with a host.
				if ( ( trigger.getHost() == null && host == null ) || ( trigger.getHost() != null && host != null && trigger.getHostName().equals(host.getName()) ) )
					return trigger;
				throw new HardwareConfigurationException("Error in addOrRetrieveTrigger. Found trigger with name " + name +" but host name is different. found=" + trigger.getHost() + ", have=" + host);
			}
		}
		
		long newid = getMaxId(this._triggers.keySet()) + 1;
		Trigger newtrigger = new Trigger(newid, name, host);
		this._triggers.put(newid, newtrigger);
		return newtrigger;
	}
	

	/**
	 * check fmm input can be used. Will check that the input is not already in use, e.g. by a FMM-FMM link etc
	 * @param fmm fmm
	 * @param input input number
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	private void checkFMMInputValidAndUnused(FMM fmm, int input) throws HardwareConfigurationException {
		// addFMMFMMLink relies on this null check to reject FMM ids that are not in the eqset.
		if(fmm == null) throw new HardwareConfigurationException("fmm is null");
		
		// FMM can only be assigned once per input
		for (FMMFMMLink l : this._fmmfmmlinks ) {
			// An input is free only if no FMM-FMM link, back-pressure signal or FED already uses
			// it. Outputs are checked separately against FMM-FMM and FMM-trigger links.
			if ( l.getTargetFMMId() == fmm.getId() && l.getTargetFMMIO() == input )  
				throw new HardwareConfigurationException("fmm Input already in use by an FMM-FMM link");
		}

		for (DAQBackPressureSignal dbps : this._dbpss) {
			if ( dbps.getFMM().equals(fmm) && dbps.getFMMIO() == input ) 
				throw new HardwareConfigurationException("fmm Input already in use by an DAQBackPressureLink link");
		}

		for (FED f : this._feds.values()) {
			// FEDs are checked only when their FMM was set through this eqset's FED objects, so
			// the check reflects the FMM links stored on the FEDs.
			if ( f.getFMM() != null && f.getFMM().equals(fmm) && f.getFMMIO() == input )
				throw new HardwareConfigurationException("fmm Input already in use by a FED");
		}
	}
	
	
	/**
	 * check fmm  output can be used. Will check that the output is not already in use, e.g. by a FMM-FMM link etc
	 * @param fmm fmm
	 * @param output output number
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	private void checkFMMOutputValidAndUnused(FMM fmm, int output) throws HardwareConfigurationException {
		if(fmm == null) throw new HardwareConfigurationException("fmm is null");
		
		// FMM can only be assigned once per output
		for (FMMFMMLink l : this._fmmfmmlinks ) {
			if ( l.getSourceFMMId() == fmm.getId() && l.getSourceFMMIO() == output )	        
	    	throw new HardwareConfigurationException("fmm Output already in use by an FMM-FMM link");
		}

		for (FMMTriggerLink l : this._fmmtriggerlinks ) {
			if ( l.getFMMId() == fmm.getId() && l.getFMMIO() == output )
		  	throw new HardwareConfigurationException("fmm Output already in use by an FMM-Trigger link");
		}
	}
	

	/**
	 * add a fmm-trigger link
	 * 
	 * @param fmm fmm
	 * @param ifmm output of fmm
	 * @param trigger trigger
	 * @param trigger_io trigger I/O
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public FMMTriggerLink addFMMTriggerLink(FMM fmm, int ifmm, Trigger trigger, int trigger_io) throws HardwareConfigurationException {		
		// The FMM output is checked before the trigger null check, so a null FMM is reported
		// first.
		checkFMMOutputValidAndUnused(fmm, ifmm);
		if(trigger == null) throw new HardwareConfigurationException("trigger  is null");
		for(FMMTriggerLink ftlink : this._fmmtriggerlinks) {
			if(ftlink.getTriggerId() == trigger.getId() && ftlink.getTriggerIO() == trigger_io) 
				throw new HardwareConfigurationException("trigger IO already in use");			
		}
		FMMTriggerLink ftlink = new FMMTriggerLink(fmm.getId(), ifmm, trigger.getId(), trigger_io);
		this._fmmtriggerlinks.add(ftlink);
		return ftlink;
	}


	/**
	 * add a daq back pressure signal
	 *  
	 * @param frlcrate frl crate
	 * @param fmm fmm
	 * @param fmmio fmm i/o
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public DAQBackPressureSignal addDAQBackPressureSignal(FRLCrate frlcrate, FMM fmm, int fmmio) throws HardwareConfigurationException {		
		checkFMMInputValidAndUnused(fmm, fmmio);
		if(frlcrate == null) throw new HardwareConfigurationException("frlcrate  is null");
		for(DAQBackPressureSignal dbps : this._dbpss) {
			// Each FRL crate can feed at most one back-pressure signal.
			if(dbps.getFRLCrate().equals(frlcrate)) 
				throw new HardwareConfigurationException("frlcrate already in use by an DAQBackPressureLink link");			
		}
		
		DAQBackPressureSignal dbps = new DAQBackPressureSignal(frlcrate, fmm, fmmio);
		this._dbpss.add(dbps); 		
		return dbps;
	}


	/**
	 * add a fmm-fmm link. 
	 * 
	 * @param sourceFMMId id of source fmm
	 * @param ifmm output of source fmm
	 * @param targetFMMId id of target fmm
	 * @param fmmio input of target fmm
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public FMMFMMLink addFMMFMMLink(long sourceFMMId, int ifmm, long targetFMMId, int fmmio) throws HardwareConfigurationException {
		FMM target = this.getFMMs().get(targetFMMId);
		// The target is checked before the source. If both problems exist, the input problem is
		// reported.
		checkFMMInputValidAndUnused(target, fmmio);

		FMM source = this.getFMMs().get(sourceFMMId);
		checkFMMOutputValidAndUnused(source, ifmm);
		
		FMMFMMLink ffl = new FMMFMMLink(sourceFMMId, ifmm, targetFMMId, fmmio);
	  _fmmfmmlinks.add(ffl);		
		return ffl;
	}


	/**
	 * add nic, set id automatically to max id in set + 1 
	 * @param devicename device name of nic
	 * @return nic
	 */
	public NIC addNICAutoId(String devicename) {
		long nicid = getMaxId(this._nics.keySet()) + 1;
		NIC nic = new NIC(nicid, devicename);
		this._nics.put(nicid, nic);
		return nic;
	}
	
	/**
	 * add nic, id given
	 * @param nic nic to add
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public void addNIC(NIC nic) throws HardwareConfigurationException {
		if(this._nics.containsKey(nic.getId())) throw new  HardwareConfigurationException("NIC is already in eqset.");
		this._nics.put(nic.getId(), nic);
	}
	
	/**
	 * add  or retrieve phyiscal network. if network already exists, will verify that description matches
	 * @param nwName network name
	 * @param description description
	 * @return network object
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public Network addOrRetrievePhysicalNetworkAutoId(String nwName, String description) throws  HardwareConfigurationException {
		for (Network n : this._networks.values() ) {
			if(n.getName().equals(nwName)) {
				// A network name identifies the network. A second call with another description is
				// an error, not an update.
				if(!n.getDescription().equals(description))
					throw new HardwareConfigurationException("Found physical network with name "+nwName+" but description differs.");
				return n;
			}
		}
		Network newnw = new Network(nwName, description);
		this._networks.put( nwName, newnw );
		return newnw;
	}
	
	/**
	 * add a network-network connection
	 * @param nw1 1st network to connect
	 * @param nw2 2nd network to connect
	 */
	public void addNetworkNetworkConnection(Network nw1, Network nw2) {
		// Links are stored on both networks. saveToDB therefore writes each pair twice, once from
		// each side.
		nw1.addConnectedNetwork(nw2);
		nw2.addConnectedNetwork(nw1);
	}
	
	/**
	 * add new host. will generate a new id for the host.
	 * All other data (e.g. NICs, roles, attributes) need to be added explicitly.
	 * @param ncores number of cores
	 * @return host
	 */
	public Host addHostAutoId(int ncores) {
		long id = getMaxId(this._hosts.keySet()) + 1;
		Host host = new Host(this, id, ncores);
		this._hosts.put(id, host);		
		return host;
	}
	
	/**
	 * add host with nic and dns entry
	 * @param ncores number of cores in host
	 * @param nosname nos device name of nic
	 * @param dnsname DNS name of host
	 * @param dnsnetwork network the host is connected to
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public Host addHostNicDnsAutoId(int ncores, String nosname, String dnsname, Network dnsnetwork) throws HardwareConfigurationException {		
				
		long id = getMaxId(this._hosts.keySet()) + 1;
		Host host = new Host(this, id, ncores);
		this._hosts.put(id, host);
		// This builds a NIC and DNS name on the host. Whether it also lands in _nics depends on
		// Host, and saveToDB writes NIC rows only from _nics.
		host.addOrRetrieveNICAutoId(nosname).addOrRetrieveDNSName(dnsname, dnsnetwork);
		
		return host;
	}

	/**
	 * add or retrieve host. If a host already exists in the eqset that has the
	 * same name, then it will be returned. Otherwise a new host object will be added,
	 * with the name, ncores, nos device name and dnsnetwork information set
	 * @param ncores    ncores
	 * @param nosname   nos device name
	 * @param dnsname   dns name
	 * @param dnsnetwork  dns network
	 * @return host object
	 * @throws HardwareConfigurationException
	 */
	public Host addOrRetrieveHostNicDnsAutoId(int ncores, String nosname, String dnsname, Network dnsnetwork) throws HardwareConfigurationException {		
				
		Host result = null;

		// already a host with this name in eqset?
		for (Host h : _hosts.values() ) {
			// There is no break, so if several hosts have this name, the last one found wins.
			if(h.getName().equals(dnsname))
				result = h;
		}
		
		if(result != null) {
			// verify that parameters match
			if(result.getNCores() != ncores) 
				throw new  HardwareConfigurationException("Host found but ncores differs: "+result);
			boolean found = false;
			// The host must already have a NIC with device name nosname that carries this exact
			// dnsname on dnsnetwork. Otherwise the host counts as a mismatch.
			for(DNSName dn : result.getNICbyDeviceName(nosname).getDNSNames()) {
				if(dn.getDNSName().equals(dnsname))
					if(dn.getNetwork().equals(dnsnetwork)) found = true;
			}
			if(!found) throw new HardwareConfigurationException("Host found but network for dnsName differs: "+result);
			return result;
		} 
		
		// no host found: add
		long id = getMaxId(this._hosts.keySet()) + 1;
		result = new Host(this, id, ncores);
		this._hosts.put(id, result);
		result.addOrRetrieveNICAutoId(nosname).addOrRetrieveDNSName(dnsname, dnsnetwork);
	
		return result;
	}

	public void setPhysicalNetworkModel(PhysicalNetworkModel model) {
		_networkModel = model;
	}

	
	// -----------------------------------------------------------------------------------------
	// Other functions
	// -----------------------------------------------------------------------------------------

	/**
	 * load from database
	 * 
	 * @param eqset_id eqset id
	 * @param dbcif db connector
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public void loadFromDB(long eqset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		this._eqset_id = eqset_id;
				
		long t0 = System.currentTimeMillis();
		
		//
		// Get physical networks and hosts.
		//
		loadNetworksAndHosts(dbcif);
		
      // get subsystems, ttcps, frls, fmms and feds
	 	//
		loadFedFrlFmm(dbcif);

		// Shared by every query below so that the catch blocks can report the SQL of the statement
		// that failed.
		DBPreparedStatement stmt = null;		
		
		try {
			// get fmm-fmm links
			//
			stmt = new DBPreparedStatement("SELECT sourcefmm_id, sourcefmm_io, targetfmm_id, targetfmm_io " +
																   " FROM DAQ_EQCFG_FMMFMM" +
																   " WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, this._eqset_id);

			ResultSet rs = dbcif.DBPreparedStatementExecuteQuery(stmt);

			while(rs.next()) {
				long sid = rs.getLong("sourcefmm_id");
				int sio = rs.getInt("sourcefmm_io");
				
				long tid = rs.getLong("targetfmm_id");
				int tio = rs.getInt("targetfmm_io");
				
				// add link
				_fmmfmmlinks.add(new FMMFMMLink(sid, sio, tid, tio));
			}
			dbcif.closeResultSet(rs);
			stmt.close();
		
			// get triggers
			//
			stmt = new DBPreparedStatement("SELECT trigger_id, name, host_id " +
																   " FROM DAQ_EQCFG_TRIGGER" +
																   " WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, _eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);

			while(rs.next()) {
				long tid = rs.getLong("trigger_id");
				String name = rs.getString("name");
				
				// host
				long hostid = rs.getLong("host_id");
				// A NULL host_id leaves the trigger without a host. A host_id that is not in
				// _hosts also gives null.
				Host host = null;
				if(!rs.wasNull()) {
					host = this._hosts.get(hostid);	}
				Trigger trigger = new Trigger(tid, name, host);
				this._triggers.put( new Long(tid), trigger);
			}
			dbcif.closeResultSet(rs);
			stmt.close();
		
			// get fmm-trigger links
			//
			stmt = new DBPreparedStatement("SELECT fmm_id, fmm_io, trigger_id, trigger_io " +
																   " FROM DAQ_EQCFG_FMMTRIGGER" +
																   " WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, this._eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);

			while(rs.next()) {
				long fid = rs.getLong("fmm_id");
				int fio = rs.getInt("fmm_io");
				
				long tid = rs.getLong("trigger_id");
				int tio = rs.getInt("trigger_io");
				
				// add link
				_fmmtriggerlinks.add(new FMMTriggerLink(fid, fio, tid, tio));
			}
			dbcif.closeResultSet(rs);
			stmt.close();

			// load DAQ back pressure signals
			//
			stmt = new DBPreparedStatement("SELECT frlcrate_id, fmm_id, fmm_io" +
																   " FROM DAQ_EQCFG_DBPS" +
																   " WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, this._eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);

			while(rs.next()) {
				long frlcrate_id = rs.getLong("frlcrate_id");
				
				long fmm_id = rs.getLong("fmm_id");
				
				int fmmio = rs.getInt("fmm_io");
				
				// add back pressure signal
				addDAQBackPressureSignal(this.getFRLCrates().get(frlcrate_id), this.getFMMs().get(fmm_id), fmmio);
			}
			dbcif.closeResultSet(rs);
			stmt.close();
		
			//
			// Load the network model, if exists
			// Note: there might be not yet a model uploaded in the current release, we don't want to throw an
			// exception therefore but catch it.
			//
			_networkModel = null;
			long nw_start = System.nanoTime();
			try {
				PhysicalNetworkModel model = new PhysicalNetworkModel(this, dbcif);
				model.loadFromDb();
				_networkModel = model;
			} catch (HardwareConfigurationException e) {
				System.out.println("PhysicalNetworkModel could not be loaded. This can be normal.");
			}
			long nw_end = System.nanoTime();
			if(_networkModel != null)
				System.out.println("     Time to load network model: "+ (nw_end-nw_start)/1000000000.0 + " s");
		
		} catch (DBConnectorException e) {
			// stmt is never null here: both helper loaders create their own statements, and this
			// one is assigned before any call that can throw these exceptions.
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught DBConnectorException. Query: " + stmt.getSQLQuery() , e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught SQLException. Query: " + stmt.getSQLQuery(), e);
		} finally {
			if(stmt != null) stmt.close();
		}
		
		
		long t1 = System.currentTimeMillis();
		System.out.println("Load took " + (t1-t0) + " milliseconds.");
		// Set only when no exception escaped above. A failed load leaves this false, but whatever
		// was already filled into the maps stays there.
		_loaded = true;
	}
	
	
	/**
	 * rs.getInt returns 0 for SQL NULL. wasNull must be checked right after the get, before any
	 * other column is read, so that NULL can be told apart from a stored 0.
	 */
	private Integer getRSInteger(ResultSet rs, String column) throws SQLException {
		Integer value = rs.getInt(column);
		if (rs.wasNull()) 
    	value = null;
		return value;
	}
	

	private Long getRSLong(ResultSet rs, String column) throws SQLException {
		Long value = rs.getLong(column);
		if (rs.wasNull()) 
	  	value = null;
		return value;
	}
	
	
	//
	// Load network + nodes from db
	//
	private void loadNetworksAndHosts(DBConnectorIF dbcif) throws HardwareConfigurationException {
		DBPreparedStatement stmt = null;
		try {
			// 1. networks + roles
			//
			stmt = new DBPreparedStatement("SELECT nw.network_name, nw.description, ro.role_name " +
																	   "FROM DAQ_EQCFG_NETWORK nw LEFT JOIN DAQ_EQCFG_NETWORK_ROLE ro ON nw.network_name=ro.network_name AND ro.eqset_id = ? " +
																	   "WHERE nw.eqset_id = ? " +
																	   "ORDER BY nw.network_name");
			stmt.setLong(1,_eqset_id);
			stmt.setLong(2, _eqset_id);

			ResultSet rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			// Starts as an empty string so that the first row always counts as a new network. This
			// holds as long as the query returns no empty network_name.
			String lastnwname = "";
			Network lastnw = null;
			while(rs.next()) {
				String nwname = rs.getString("network_name");
				if(!lastnwname.equals(nwname)) {
					lastnw = new Network(nwname, rs.getString("description"));
					_networks.put(nwname, lastnw);
				}
				lastnwname = nwname;
				// lastnw is always set before this line runs, because the first row always creates
				// a network.
				String role_name = rs.getString("role_name");
				if(role_name != null) lastnw.addRole(role_name);
			}
			dbcif.closeResultSet(rs);
			stmt.close();

			// network-network relations
			//
			stmt = new DBPreparedStatement("SELECT network1_name, network2_name" +
																	   " FROM DAQ_EQCFG_NETWORK_NETWORK" +
																	   " where eqset_id = ?");
			stmt.setLong(1, _eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				Network nw1 = _networks.get(rs.getString("network1_name"));
				Network nw2 = _networks.get(rs.getString("network2_name"));
				if(nw1 != null)
					nw1.addConnectedNetwork(nw2);
				if(nw2 != null)
					nw2.addConnectedNetwork(nw1);
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			// 2. Get hosts + NICs + DNS														
			//   
			stmt = new DBPreparedStatement("WITH "+
					                                "  ho AS (SELECT * FROM DAQ_EQCFG_HOST WHERE eqset_id = ?), " +
					                                "  ha AS (SELECT * FROM DAQ_EQCFG_HOST_ATTRIBUTE WHERE eqset_id = ?), " +
																          "  hn AS (SELECT * FROM DAQ_EQCFG_HOST_NIC WHERE eqset_id = ?), " +
																					"  ni AS (SELECT * FROM DAQ_EQCFG_NIC WHERE eqset_id = ?), " +
																					"  dn AS (SELECT * FROM DAQ_EQCFG_DNSNAME WHERE eqset_id = ?) " +
																					"SELECT ho.host_id, " +
																					"       ho.ncores, " +
																					"       ha.attr_name, " +
																					"       ha.attr_value, " +
																					"       ni.nic_id, " +
																					"       ni.device_name, " +
																					"       dn.dnsname, " +
																					"       dn.network_name " +
																					"FROM ho, ha, hn, ni, dn " +
																					"WHERE     ho.host_id = hn.host_id(+) " +   
																	        "AND   ha.host_id(+) = ho.host_id " +																
																			    "AND   hn.nic_id = ni.nic_id(+) " +		
																					"AND   ni.nic_id = dn.nic_id(+) " +
																					"ORDER BY ho.host_id", dbcif);
		  stmt.setLong(1, _eqset_id);
		  stmt.setLong(2, _eqset_id);
		  stmt.setLong(3, _eqset_id);
		  stmt.setLong(4, _eqset_id);
		  stmt.setLong(5, _eqset_id);
		  
			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);

			// A host comes back once per attribute × NIC × DNS-name combination. For example, 2
			// attributes and one NIC with 3 DNS names give 6 rows. That is why every object below
			// goes through add-or-retrieve instead of plain insertion.
			while(rs.next()) {
				long hostId = rs.getLong("host_id");
				int ncores = rs.getInt("ncores");
				
				// The first row for a host id decides its ncores. Later rows for the same id
				// return the existing Host, so the Host object built here is dropped.
				Host host = addOrRetrieveHost(new Host(this, hostId, ncores));
				String attr_name = rs.getString("attr_name");
				if(!rs.wasNull()) {
					String attr_value = rs.getString("attr_value");
					host.addAttribute(attr_name, attr_value);
				}
				
				// NIC
				long nic_id = rs.getLong("nic_id");
				if(rs.wasNull()) continue;
				String nic_device_name = rs.getString("device_name");
				NIC nic = new NIC(nic_id, nic_device_name);
				nic = host.addOrRetrieveNIC(nic);
				
				// DNSName
				String dnsname = rs.getString("dnsname");
				if(dnsname == null) continue;
				String nwname = rs.getString("network_name");
				// Networks must already be loaded, so loadNetworksAndHosts has to run its network
				// query before this one.
				if(!_networks.containsKey(nwname)) throw new HardwareConfigurationException("NIC references a physical network which is not defined: nic="+nic+", nwName="+nwname);
				DNSName dns = new DNSName(dnsname, _networks.get(nwname), nic);
				nic.addOrRetrieveDNSName(dns);				
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			
			//
			// Host roles
			//
			stmt = new DBPreparedStatement("WITH "+
																   "  hr  AS (SELECT * FROM DAQ_EQCFG_HOST_ROLE WHERE eqset_id = ?), "+
															     "  hrm AS (SELECT * FROM DAQ_EQCFG_HOST_ROLE_MAP WHERE eqset_id = ?) " +
																   "SELECT hrm.host_id, " +
																   "       hr.role_name " +
		                                               "FROM (hrm INNER JOIN hr ON hrm.role_id=hr.role_id) " +
																   "ORDER BY hrm.host_id", dbcif);
			stmt.setLong(1, _eqset_id);
			stmt.setLong(2, _eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			
			while(rs.next()) {
				long hostId = rs.getLong("host_id");
			
				Host host = _hosts.get(hostId);
				// Role rows whose host id is unknown are skipped.
				if(host == null) continue; // roles of host ids without a known host are ignored
				String role = rs.getString("role_name");		 	 
				if(!rs.wasNull()) {
			 	  host.addRole(role);
				}				
			}
			dbcif.closeResultSet(rs);
			stmt.close();		
			
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught DBConnectorException. Query: " + stmt.getSQLQuery() , e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught SQLException. Query: " + stmt.getSQLQuery(), e);
		} finally {
			if(stmt != null) stmt.close();
		}
	}
	
	
	//
	// Helper function.
	// loads legacy part from db, i.e. subsystems, ttcpartitions, feds, frlcrates, frls, fmmcrates, fmms
	//
	private void loadFedFrlFmm(DBConnectorIF dbcif) throws HardwareConfigurationException {
		DBPreparedStatement stmt = null;
		
		try {
			
			stmt = new DBPreparedStatement("SELECT " +
										 				 "  DAQ_EQCFG_SUBSYSTEM.subs_id, " +
										 				 "  DAQ_EQCFG_SUBSYSTEM.name as subs_name, " +
										 				 "  DAQ_EQCFG_TTCPARTITION.ttcp_id, " +
										 				 "  DAQ_EQCFG_TTCPARTITION.name as ttcp_name, " +
										 				 "  DAQ_EQCFG_TTCPARTITION.ttcp_nr " +
										 				 "FROM DAQ_EQCFG_SUBSYSTEM JOIN DAQ_EQCFG_TTCPARTITION ON " +
										 				 "DAQ_EQCFG_SUBSYSTEM.eqset_id = ? " +
										 				 " AND DAQ_EQCFG_TTCPARTITION.eqset_id = ? " +
																 " AND DAQ_EQCFG_SUBSYSTEM.subs_id = DAQ_EQCFG_TTCPARTITION.subs_id", dbcif);
			stmt.setLong(1, _eqset_id);
			stmt.setLong(2, _eqset_id);

			// go through list, SUBS + TTCPS, put TTCP into SUBSs and SUBSs too global list 
			ResultSet rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				int subs_id = rs.getInt("subs_id");
				SubSystem subs =null;
				// With the inner join, subs_id is never NULL. The null check only guards the TTCP
				// step below.
				if(!rs.wasNull()) { 
					subs = addOrRetrieveSubSystem(new SubSystem(subs_id, rs.getString("subs_name")));
				}				
			
				long ttcp_id = rs.getLong("ttcp_id");
				TTCPartition ttcp = null;
				if(!rs.wasNull()) {
					if(subs == null) throw new HardwareConfigurationException("subs is null. this cannot be");
					Integer ttcpnr = rs.getInt("ttcp_nr");
					if(rs.wasNull()) ttcpnr = null;
					// The subsystem's copy wins if one already exists. The check below then makes
					// sure the global TTCP map holds that same object for this id.
					ttcp = subs.addOrRetrieveTTCPartition(new TTCPartition(ttcp_id, rs.getString("ttcp_name"), subs, ttcpnr));
					if( addOrRetrieveTTCPartition(ttcp) != ttcp )
						throw new HardwareConfigurationException("Equipment set already contained a TTCP with this ID.");
				}
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			// get FRLs 
			//
			stmt = new DBPreparedStatement("SELECT " +
					                           "  DAQ_EQCFG_FRLCRATE.frlcrate_id, " +
												         "  DAQ_EQCFG_FRLCRATE.host_id, " +
												         "  DAQ_EQCFG_FRLCRATE.crate_name, " +
					                           "  DAQ_EQCFG_FRL.frl_id, " +
								                   "  DAQ_EQCFG_FRL.geoslot, " +
														       "  DAQ_EQCFG_FRL.frlmode, " +
														       "  DAQ_EQCFG_NIC.nic_id, " + 
														       "  DAQ_EQCFG_NIC.device_name, " +
														       "  DAQ_EQCFG_DNSNAME.dnsname, " +
                                   " DAQ_EQCFG_DNSNAME.network_name " +
														 	 "FROM DAQ_EQCFG_FRLCRATE, " +
														 	 "  DAQ_EQCFG_FRL, " +
														 	 "  DAQ_EQCFG_FRL_NIC, " +
														 	 "  DAQ_EQCFG_NIC, " +
														 	 "  DAQ_EQCFG_DNSNAME " +
														 	 "WHERE DAQ_EQCFG_FRLCRATE.eqset_id = ? " +
														 	 " AND DAQ_EQCFG_FRL.eqset_id = ? " +
														 	 " AND DAQ_EQCFG_FRL_NIC.eqset_id = ? " +
														 	 " AND DAQ_EQCFG_NIC.eqset_id = ? " +
														 	 " AND DAQ_EQCFG_DNSNAME.eqset_id = ? " +
														 	 " AND DAQ_EQCFG_FRLCRATE.frlcrate_id = DAQ_EQCFG_FRL.frlcrate_id " +
														 	 " AND DAQ_EQCFG_FRL.frl_id = DAQ_EQCFG_FRL_NIC.frl_id  "	+
														 	 " AND DAQ_EQCFG_FRL_NIC.nic_id = DAQ_EQCFG_NIC.nic_id " +
                               " AND DAQ_EQCFG_NIC.nic_id = DAQ_EQCFG_DNSNAME.nic_id " +																
														 	 "", dbcif);
			stmt.setLong(1, _eqset_id);
			stmt.setLong(2, _eqset_id);
			stmt.setLong(3, _eqset_id);
			stmt.setLong(4, _eqset_id);
			stmt.setLong(5, _eqset_id);
			
			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				
				// Crate rows repeat for each FRL, NIC and DNS name. Only the first occurrence
				// keeps its host and crate name.
				FRLCrate frlcrate = new FRLCrate(rs.getInt("frlcrate_id"), this._hosts.get(rs.getLong("host_id")));
				
				frlcrate.setCrateName(rs.getString("crate_name"));
				frlcrate = addOrRetrieveFRLCrate(frlcrate);
				
				FRL newfrl = new FRL(this, rs.getInt("frl_id"), rs.getInt("geoslot"), rs.getString("frlmode"), frlcrate);
				// The FRL has to be the same object in the crate and in the global map. If the two
				// differ, the containers are out of sync.
				FRL frl = frlcrate.addOrRetrieveFRL(newfrl);
				FRL sameFRL = addOrRetrieveFRL(newfrl);
				if(sameFRL != frl) throw new HardwareConfigurationException("different frls returned by main and frlcrate containers. this cannot be");
				
				// NIC
				NIC nic = new NIC(rs.getLong("nic_id"), rs.getString("device_name"));
				nic = frl.addOrRetrieveNIC(nic);
				
				// DNS Name
				String dnsname = rs.getString("dnsname");
				String nwname = rs.getString("network_name");
				if(!_networks.containsKey(nwname)) throw new HardwareConfigurationException("FEROL NIC references a physical network which is not defined: nic="+nic+", nwName="+nwname);
				DNSName dns = new DNSName(dnsname, _networks.get(nwname), nic);
				nic.addOrRetrieveDNSName(dns);																
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			
			// get FMMs
			//
			stmt = new DBPreparedStatement("SELECT " +
          		                         "  DAQ_EQCFG_FMMCRATE.fmmcrate_id, " +
								                   "  DAQ_EQCFG_FMMCRATE.host_id, " +
													         "  DAQ_EQCFG_FMM.fmm_id, " +
								                   "  DAQ_EQCFG_FMM.geoslot, " +
								                   "  DAQ_EQCFG_FMM.dual " +
								                 "FROM DAQ_EQCFG_FMMCRATE JOIN DAQ_EQCFG_FMM " +
								                 "ON DAQ_EQCFG_FMMCRATE.eqset_id = ? " + 
												         " AND DAQ_EQCFG_FMM.eqset_id = ? " + 
											           " AND DAQ_EQCFG_FMMCRATE.fmmcrate_id = DAQ_EQCFG_FMM.fmmcrate_id " +
								                 "", dbcif);
			stmt.setLong(1, _eqset_id);
			stmt.setLong(2, _eqset_id);

			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				// crate objects are only created for crates that have fmms (join),
				// so crates without fmms do not end up in the eqset's fmm crate list
								
					FMMCrate fmmcrate = addOrRetrieveFMMCrate(new FMMCrate(rs.getInt("fmmcrate_id"), this._hosts.get(rs.getLong("host_id"))));
					
				FMM fmm = new FMM(rs.getLong("fmm_id"), rs.getInt("geoslot"), rs.getBoolean("dual"), fmmcrate);

				FMM sameFMM = fmmcrate.addOrRetrieveFMM(fmm);
				if(sameFMM != addOrRetrieveFMM(fmm)) {
					throw new HardwareConfigurationException("different fmms returned by the two containers. this cannot be");
				}
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			// 
			// get FEDs   
			//
			
			// in order to assign dependent FEDs to their main FEDs:
			// a FED that is connected to an FRL without an FRL I/O is a dependent FED
			// of all FEDs that are connected to that FRL with an I/O
			// so we need a map from dependent FED ID => FRL ID 
			Map<Long,Long> feddeps_relations = new HashMap<Long,Long>();
			
			
		  stmt = new DBPreparedStatement("SELECT " +
                                     "  DAQ_EQCFG_FED.fed_id, " + 
																     "  DAQ_EQCFG_FED.src_id, " + 
																     "  DAQ_EQCFG_FED.name as fed_name, " + 
 										                 "  DAQ_EQCFG_FED.description as fed_description, " + 
																     "  DAQ_EQCFG_FED.is_efed, " + 
																     "  DAQ_EQCFG_FED.fed_host_id, " + 
																     "  DAQ_EQCFG_FED.fed_rack, " + 
																     "  DAQ_EQCFG_FED.fed_crate, " + 
																     "  DAQ_EQCFG_FED.fed_slot, " + 
																     "  DAQ_EQCFG_FED.fed_io, " + 
																     "  DAQ_EQCFG_FED.fmm_id, " + 
																     "  DAQ_EQCFG_FED.fmm_io, " + 
																     "  DAQ_EQCFG_FED.frl_id, " + 
																     "  DAQ_EQCFG_FED.frl_io, " + 
 																     "  DAQ_EQCFG_FED.ttcp_id " + 
															    "FROM DAQ_EQCFG_FED " + 
															    "WHERE DAQ_EQCFG_FED.eqset_id = ?", dbcif);
			stmt.setLong(1, _eqset_id);
			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				Long fed_id = getRSLong(rs,"fed_id");
				// A NULL ttcp_id gives a null key and therefore a null ttcp. The error for that is
				// raised below, after the FED has already been put into _feds.
				TTCPartition ttcp = this._ttcpartitions.get(getRSLong(rs, "ttcp_id"));
				
				Long frlid = getRSLong(rs, "frl_id"); 
				FRL frl = _frls.get(frlid);
				
				// fmm
				Long fmmid = getRSLong(rs,"fmm_id");
				FMM fmm = _fmms.get(fmmid);
				
				// get frl and fmm i/o connections
				Integer frlio = getRSInteger(rs,"frl_io");
				// A NULL fmm_io is stored as -1, while a NULL frl_io stays null, because frl_io
				// null marks a dependent FED.
				int fmmio = rs.getInt("fmm_io");
				if(rs.wasNull()) fmmio = -1;
				
        // fedhost
				Host fedhost = null;
				long fedhostid = rs.getLong("fed_host_id");
				if(!rs.wasNull()) { 
					fedhost  = _hosts.get(fedhostid);
				}
				FED fed = new FED(fed_id,
						              rs.getString("fed_name"),
						              rs.getString("fed_description"),
   							          (rs.getInt("is_efed")==1),  							          
						              fedhost,
						              rs.getString("fed_rack"), 
						              rs.getString("fed_crate"),
						              getRSInteger(rs,"fed_slot"),
						              getRSInteger(rs,"fed_io"),
						              getRSInteger(rs,"src_id"),
						              ttcp, frl, fmm, frlio, fmmio);
											    	
				if( this._feds.containsKey(fed_id))
					throw new HardwareConfigurationException("FED list already contains a FED with fed_id "+fed_id);
				this._feds.put(fed_id, fed);
				
				if(ttcp == null) {
					throw new HardwareConfigurationException("fed defined w/o ttcp. this cannot be. ttcpId = "+getRSLong(rs, "ttcp_id")+", FED = "+fed);
				}
				ttcp.addFED(fed_id, fed);
				
				// update dependent/main FED relations if necessary
				if(frl != null) {
					// A FED on an FRL without an I/O is a dependent FED. Its main FEDs are the
					// FEDs on the same FRL that have an I/O. These are resolved only after all
					// rows are read, so the order of rows does not matter.
					if(frlio == null) {
						feddeps_relations.put(fed_id, frl.getId());
					} else {
						frl.addFED(frlio, fed);
					}
					
				}
				if(fmm != null)
					fmm.addFED(fmmio, fed);
			
			}
			dbcif.closeResultSet(rs);
			stmt.close();
			
			// deps
			for(Long depfed_id : feddeps_relations.keySet()) {
				FED dependent_fed = this._feds.get(depfed_id);
				FRL frl = _frls.get(feddeps_relations.get(depfed_id));
				// the FEDs of the FRL are the main FEDs
				for(FED fed : frl.getFEDs().values()) {
					fed.addDependentFED(dependent_fed);
					dependent_fed.addMainFED(fed);
				}
			}
			
			//
			// Fed dependencies
			//
			stmt = new DBPreparedStatement("SELECT fed_id, mainfed_id " +
                                                 "FROM DAQ_EQCFG_FEDDEPENDENCY " +
                                                 "WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, _eqset_id);
			rs = dbcif.DBPreparedStatementExecuteQuery(stmt);
			while(rs.next()) {
				 Long fedid = getRSLong(rs,"fed_id");

				 Long mainfedid = getRSLong(rs,"mainfed_id");

				 if(!_feds.containsKey(fedid)) throw new HardwareConfigurationException("Error reading FED dependencies. Dependent FED with ID = "+fedid+" does not exist");
				 if(!_feds.containsKey(mainfedid)) throw new HardwareConfigurationException("Error reading FED dependencies. Main FED with ID = "+mainfedid+" does not exist");

				 // Explicit dependency rows are added on top of the FRL-derived ones. Whether
				 // duplicates are merged depends on FED.
				 this._feds.get(fedid).addMainFED(_feds.get(mainfedid));
			   this._feds.get(mainfedid).addDependentFED(_feds.get(fedid));
			}	
			dbcif.closeResultSet(rs);
			stmt.close();
			
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught DBConnectorException. Query: " + stmt.getSQLQuery() , e);
		} catch (SQLException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::loadFromDB. Caught SQLException. Query: " + stmt.getSQLQuery(), e);
		}
	}


	/**
	 * Save eqset to database.
	 * 
	 * @param eqset_id
	 *          eqset id
	 * @param dbcif
	 *          db connector
	 * @throws HardwareConfigurationException 
	 *           exception thrown if something goes wrong
	 */
	public void saveToDB(long eqset_id, DBConnectorIF dbcif) throws HardwareConfigurationException {
		// This overwrites the eqset id, so after saving, the object refers to the new eqset.
		this._eqset_id = eqset_id;
			
		long t0 = System.nanoTime();
			
		String query = "";
		String lastStmt = "";
		DBPreparedStatement stmt =  null;
		try {
			
			if(dbcif instanceof DBConnectorOracle) {
			}
				
			// Host
			query = "INSERT INTO DAQ_EQCFG_HOST(eqset_id, host_id, ncores) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, _eqset_id);
			// Hosts go first. The tables written later refer to host ids.
			for(Host host : _hosts.values()) {
				stmt.setLong(2, host.getId());
				stmt.setInt(3, host.getNCores());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			long t10 = System.nanoTime();
			
			// Host Attributes
			query = "INSERT INTO DAQ_EQCFG_HOST_ATTRIBUTE(eqset_id, host_id, attr_name, attr_value) VALUES (?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, _eqset_id);
			for(Host host : _hosts.values())
				for(Map.Entry<String,String> attribute : host.getAttributes().entrySet()) {
					stmt.setLong(2, host.getId());
					stmt.setString(3, attribute.getKey());
					stmt.setString(4, attribute.getValue());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}					
			stmt.close();

			// Host Roles
			long t20, t30, t40;
			t20 = System.nanoTime();
			
      // first: collect all existing roles and give each an id
			Map<String,Long> existing_roles = new HashMap<String,Long>();
			for(Host h : _hosts.values()) 
				for(String role : h.getRoles()) 
					if(!existing_roles.containsKey(role))
						existing_roles.put(role, (long) (existing_roles.size()+1));		
			
			// second: insert those roles into the db
			query = "INSERT INTO daq_eqcfg_host_role (eqset_id, role_id, role_name) VALUES                          (?,        ?,       ?        ) ";
			// These two role statements are created without the connector and never closed, unlike
			// the others.
			stmt = new DBPreparedStatement(query);
			stmt.setLong(1, _eqset_id);
			for(String rolename : existing_roles.keySet()) {
				stmt.setLong(2,existing_roles.get(rolename));
				stmt.setString(3, rolename);
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			t30 = System.nanoTime();
			
			// third: insert host-role mapping
			query = "INSERT INTO daq_eqcfg_host_role_map (eqset_id, host_id, role_id) VALUES                              (?,        ?,       ?      )";
			stmt = new DBPreparedStatement(query);
			stmt.setLong(1, this._eqset_id);
			for(Host h : _hosts.values()) {
				// simple insert
				stmt.setLong(2, h.getId());
				for(String role : h.getRoles()) {
					stmt.setLong(3, existing_roles.get(role));
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
			}
			t40 = System.nanoTime();			
		
			
			// Trigger
			stmt = new DBPreparedStatement("INSERT INTO DAQ_EQCFG_TRIGGER (eqset_id, trigger_id, name, host_id) VALUES (?, ?, ?, ?)", dbcif);
			for(Trigger trig : _triggers.values()) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, trig.getId());
				stmt.setString(3, trig.getName());
				if(trig.getHost() == null)
					stmt.setNull(4, Types.INTEGER);
				else
					stmt.setLong(4, trig.getHost().getId());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			// 2. write equipment set
			// Subsystems etc
			//
			for(SubSystem subs : this._subsystems.values()) {
				// subs
				query = "INSERT INTO DAQ_EQCFG_SUBSYSTEM (eqset_id, subs_id, name) VALUES (?, ?, ?)";
				stmt = new DBPreparedStatement(query, dbcif);
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, subs.getId());
				stmt.setString(3, subs.getName());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
				stmt.close();
				
				query = "INSERT INTO DAQ_EQCFG_TTCPARTITION (eqset_id, subs_id, ttcp_id, name, ttcp_nr) VALUES (?, ?, ?, ?, ?)";
				stmt = new DBPreparedStatement(query, dbcif);
				// TTCPs are written only through their subsystem. A TTCP that was never added to a
				// subsystem is not saved.
				for(TTCPartition ttcp : subs.getTTCPartitions().values()) {
					stmt.setLong(1, _eqset_id);
					stmt.setLong(2, subs.getId());
					
					stmt.setLong(3, ttcp.getId());
					stmt.setString(4, ttcp.getName());
					if(ttcp.getTTCPNr() == null)
						stmt.setNull(5, Types.INTEGER);
					else
						stmt.setInt(5, ttcp.getTTCPNr());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
				stmt.close();
				
			}
			
			// FRLCRates
			query = "INSERT INTO DAQ_EQCFG_FRLCRATE (eqset_id, frlcrate_id, host_id, crate_name) VALUES (?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			for(FRLCrate frlcrate : _frlcrates.values()) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, frlcrate.getId());
				// A crate without a host throws a NullPointerException here, and the save aborts
				// partway through.
				stmt.setLong(3, frlcrate.getHost().getId());
				stmt.setString(4, frlcrate.getCrateName());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			
			// FRLs
			query = "INSERT INTO DAQ_EQCFG_FRL (eqset_id, frl_id, frlcrate_id, geoslot, frlmode) VALUES (?, ?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			for(FRL frl : _frls.values()) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, frl.getId());				
				stmt.setLong(3, frl.getFRLCrate().getId());
				stmt.setInt(4, frl.getGeoSlot());
				stmt.setString(5, frl.getFRLMode());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			// FMMCRates
			query = "INSERT INTO DAQ_EQCFG_FMMCRATE (eqset_id, fmmcrate_id, host_id) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			for(FMMCrate fmmcrate : _fmmcrates.values()) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, fmmcrate.getId());
				stmt.setLong(3, fmmcrate.getHost().getId());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			// FMMs
			query = "INSERT INTO DAQ_EQCFG_FMM (eqset_id, fmm_id, fmmcrate_id, geoslot, dual) VALUES (?, ?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			for(FMM fmm : _fmms.values()) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, fmm.getId());
				stmt.setLong(3, fmm.getFMMCrate().getId());
				stmt.setInt(4, fmm.getGeoSlot());
				stmt.setInt(5, fmm.getDual()?1:0);
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			// FMM-FMM links
			query = "INSERT INTO DAQ_EQCFG_FMMFMM (eqset_id, sourcefmm_id, sourcefmm_io, targetfmm_id, targetfmm_io) VALUES (?, ?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query,dbcif);
			for(FMMFMMLink ffl : _fmmfmmlinks) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, ffl.getSourceFMMId());
				stmt.setInt(3, ffl.getSourceFMMIO());
				stmt.setLong(4, ffl.getTargetFMMId());
				stmt.setInt(5, ffl.getTargetFMMIO());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
			// DAQ Back Pressure Signals
			query = "INSERT INTO DAQ_EQCFG_DBPS (eqset_id, frlcrate_id, fmm_id, fmm_io) VALUES (?, ?, ?, ?)";
		  stmt = new DBPreparedStatement(query,dbcif);
		  for(DAQBackPressureSignal dbps : _dbpss) {
		  	stmt.setLong(1, _eqset_id);
		  	stmt.setLong(2, dbps.getFRLCrate().getId());
		  	stmt.setLong(3, dbps.getFMM().getId());
		  	stmt.setInt(4, dbps.getFMMIO());
		  	dbcif.DBPreparedStatementExecuteUpdate(stmt);
		  }
			stmt.close();
		  
		  // FMM-Trigger links
			query = "INSERT INTO DAQ_EQCFG_FMMTRIGGER (eqset_id, fmm_id, fmm_io, trigger_id, trigger_io) VALUES (?, ?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query,dbcif);
			for(FMMTriggerLink link : _fmmtriggerlinks) {
				stmt.setLong(1, _eqset_id);
				stmt.setLong(2, link.getFMMId());
				stmt.setInt(3, link.getFMMIO());
				stmt.setLong(4, link.getTriggerId());
				stmt.setInt(5, link.getTriggerIO());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();

		  // Feds
			query = "INSERT INTO DAQ_EQCFG_FED (eqset_id, fed_id, name, description, is_efed, fed_host_id, fed_rack, " + 
			                                "fed_crate, fed_slot, fed_io, ttcp_id, src_id, fmm_id, fmm_io, frl_id, frl_io) VALUES " + 
		                                  "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			stmt = new DBPreparedStatement(query, dbcif);
			
			for(FED fed : _feds.values()) {
				
				stmt.setLong(1, this._eqset_id);
				stmt.setLong(2, fed.getId());
				stmt.setString(3, fed.getName());
				stmt.setString(4, fed.getDescription());
				stmt.setInt(5, fed.isEFED()?1:0);
				if(fed.getFEDHost() == null) 
					stmt.setNull(6, Types.INTEGER);
				else
					stmt.setLong(6, fed.getFEDHost().getId());
				stmt.setString(7, fed.getFEDRack());
				stmt.setString(8, fed.getFEDCrate());
				// A null fed_slot, fed_io, src_id or frl_io is written as NULL.
				if(fed.getFEDSlot() == null)
					stmt.setNull(9, Types.INTEGER);
				else
					stmt.setInt(9, fed.getFEDSlot());
				if(fed.getFEDIO() == null)
					stmt.setNull(10, Types.INTEGER);
				else
					stmt.setInt(10, fed.getFEDIO());
				stmt.setLong(11, fed.getTTCPartition().getId());
				if(fed.getSrcId() == null)
					stmt.setNull(12, Types.INTEGER);
				else
					stmt.setInt(12, fed.getSrcId());
			  if(fed.getFMM() == null) 
					stmt.setNull(13, Types.INTEGER);
				else
			  	stmt.setLong(13, fed.getFMM().getId());
				stmt.setInt(14, fed.getFMMIO());
			  if(fed.getFRL() == null)
					stmt.setNull(15, Types.INTEGER);
				else
			  	stmt.setLong(15, fed.getFRL().getId());
				if(fed.getFRLIO() == null)
					stmt.setNull(16, Types.INTEGER);
				else
					stmt.setInt(16, fed.getFRLIO());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
										
			// Fed dependencies
		  query = "INSERT INTO DAQ_EQCFG_FEDDEPENDENCY(eqset_id, fed_id, mainfed_id) VALUES (?, ?, ?)";
		  stmt = new DBPreparedStatement(query, dbcif);	
			for(FED fed : _feds.values()) {
			  // Only the dependent side of each FED is walked, so each pair is written once,
			  // provided addMainFED and addDependentFED were kept symmetric.
			  for(FED depfed : fed.getDependentFEDs()) {
			    stmt.setLong(1, _eqset_id);
			    stmt.setLong(2, depfed.getId());
			    stmt.setLong(3, fed.getId());
			    dbcif.DBPreparedStatementExecuteUpdate(stmt);
			  }
		  }
			stmt.close();
		  
			// Physical Network + Nodes
																		
      // NICs
			query = "INSERT INTO DAQ_EQCFG_NIC(eqset_id, nic_id, device_name) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, this._eqset_id);
			// Only NICs in _nics are written, but host-NIC, FRL-NIC and DNS rows refer to NICs
			// taken from hosts and FRLs.
			for(NIC nic : this._nics.values()) {
				stmt.setLong(2, nic.getId());
				stmt.setString(3, nic.getDeviceName());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}
			stmt.close();
			
      // Host-NIC
			query = "INSERT INTO DAQ_EQCFG_HOST_NIC(eqset_id, host_id, nic_id) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, this._eqset_id);
			for(Host h : this._hosts.values()) {
				stmt.setLong(2, h.getId());
				for(NIC nic : h.getNICs()) {
					stmt.setLong(3,  nic.getId());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
			  }		
			}
			stmt.close();

			// FRL-NIC
			query = "INSERT INTO DAQ_EQCFG_FRL_NIC(eqset_id, frl_id, nic_id) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, this._eqset_id);
			for(FRL frl : this.getFRLs().values()) {
				stmt.setLong(2, frl.getId());
				for(NIC nic : frl.getNICs()) {
					stmt.setLong(3,  nic.getId());
					dbcif.DBPreparedStatementExecuteUpdate(stmt);
			  }		
			}
			stmt.close();

			
			// Network		
			query = "INSERT INTO DAQ_EQCFG_NETWORK (eqset_id, network_name, description) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			stmt.setLong(1, this._eqset_id);
			for(Network nw : this._networks.values()) {
				stmt.setString(2, nw.getName());
				stmt.setString(3, nw.getDescription());
				dbcif.DBPreparedStatementExecuteUpdate(stmt);
			}			
			stmt.close();

			// Network-Network
			query = "INSERT INTO DAQ_EQCFG_NETWORK_NETWORK (eqset_id, network1_name, network2_name) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			stmt.setLong(1, this._eqset_id);
			for(Network nw : this._networks.values()) {
				stmt.setString(2, nw.getName());
				for(Network nw2 : nw.getConnectedNetworks().values()) {
					stmt.setString(3, nw2.getName());				
				  dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
			}			
			stmt.close();
			
			// Network roles
			query = "INSERT INTO DAQ_EQCFG_NETWORK_ROLE (eqset_id, network_name, role_name) VALUES (?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			stmt.setLong(1, this._eqset_id);
			for(Network nw : this._networks.values()) {
				stmt.setString(2, nw.getName());
				for(String role : nw.getRoleNames()) {
					stmt.setString(3, role);				
				  dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
			}			
			stmt.close();
					
			// DNSNames (includes association of NIC<= => physicalnetwork)
			query = "INSERT INTO DAQ_EQCFG_DNSNAME (eqset_id, dnsname, nic_id, network_name) VALUES (?, ?, ?, ?)";
			stmt = new DBPreparedStatement(query, dbcif);
			
			stmt.setLong(1, this._eqset_id);
			for(NIC nic : this._nics.values()) {
				stmt.setLong(3, nic.getId());
				for(DNSName dn : nic.getDNSNames()) {
					stmt.setString(2, dn.getDNSName());
					stmt.setString(4, dn.getNetwork().getName());
					// Holds the parameters of the last DNS-name insert, so that the error message
					// can show which row failed.
					lastStmt = dn.getDNSName()+","+nic.getId()+","+dn.getNetwork().getName(); 				
				  dbcif.DBPreparedStatementExecuteUpdate(stmt);
				}
			}			
			stmt.close();
			
			
			lastStmt = "";
		
			long t60 = System.nanoTime();
			// Save network model if it exists
			if(_networkModel != null)
				_networkModel.saveToDb();
			long t70 = System.nanoTime();
			
			long t1 = System.nanoTime();
			System.out.println("Time to save eqset: " + (t1-t0)/1000000000.0 + " s");
			System.out.println("    Time to save hosts: " + (t10-t0)/1000000000.0 + " s");
			System.out.println("        Time to save host roles    : " + (t30-t20)/1000000000.0 + " s");
			System.out.println("        Time to save host roles map: " + (t40-t30)/1000000000.0 + " s");
			if(_networkModel != null)
				System.out.println("     Time to save network model: " + (t70-t60)/1000000000.0 + " s");
			
			
		} catch (DBConnectorException e) {
			throw new HardwareConfigurationException("Error in EquipmentSet::saveToDB. Caught DBConnectorException. Query=" + stmt.getSQLQuery() + " params:"+lastStmt, e);
		} finally {
		  if(stmt != null) stmt.close();
			// reset the default execute batch size
			if(dbcif instanceof DBConnectorOracle) {
				try {
					((OracleConnection)dbcif.getConnection()).setDefaultExecuteBatch(1);
				} catch (SQLException e) {					
				}
			}
		}
	}
	
	
	/**
	 * Errors are swallowed, and the statement is not closed if the delete fails.
	 */
	private static void deleteEQSetFromTable(long eqset_id, DBConnectorIF dbcif, String tablename) {
		DBPreparedStatement stmt = null;
		try {
			stmt = new DBPreparedStatement("DELETE FROM "+tablename+" WHERE eqset_id = ?", dbcif);
			stmt.setLong(1, eqset_id);
			dbcif.DBPreparedStatementExecuteUpdate(stmt);
			stmt.close();
	  } catch(DBConnectorException e) {
		  // errors are ignored
	  }
	}
	
	
	public static void deleteFromDB( long eqset_id, DBConnectorIF dbcif) {
		// Rows that refer to others are deleted first: DNS names before networks and NICs, FEDs
		// before FMMs and FRLs, crates before hosts. Reordering this can leave rows in referenced
		// tables. Each failure is ignored, so the method never reports a partial delete.
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_DNSNAME");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_NETWORK_ROLE");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_NETWORK_NETWORK");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_NETWORK");
		PhysicalNetworkModel.deleteFromDb(eqset_id, dbcif);
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_HOST_ATTRIBUTE");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_HOST_ROLE_MAP");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_HOST_ROLE");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_HOST_NIC");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FRL_NIC");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_NIC");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FEDDEPENDENCY");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FED");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FMMFMM");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FMMTRIGGER");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_DBPS");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FMM");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FMMCRATE");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FRL");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_FRLCRATE");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_TTCPARTITION");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_SUBSYSTEM");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_TRIGGER");
		deleteEQSetFromTable(eqset_id, dbcif, "DAQ_EQCFG_HOST");
	}

	
	/**
	 * set fed-frl link
	 * 
	 * @param fed fed
	 * @param frl frl
	 * @param frlio I/O within frl
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public void setFEDFRLLink(FED fed, FRL frl, int frlio) throws HardwareConfigurationException  {
		// Both sides must be set: the FED's link and the FRL's I/O map. Setting only one makes the
		// FRL-derived dependencies go out of sync after a save and reload.
		fed.setFRLLink(frl, frlio);
	  frl.addFED(frlio, fed);
	}
	
	/**
	 * set fed-fmm link
	 * 
	 * @param fed fed
	 * @param fmm fmm
	 * @param fmmio input of fmm 
	 * @throws HardwareConfigurationException exception thrown if something goes wrong
	 */
	public void setFEDFMMLink(FED fed, FMM fmm, int fmmio) throws HardwareConfigurationException {
		// Unlike the add methods, this does not check that the FMM input is free.
		fed.setFMMLink(fmm, fmmio);
		fmm.addFED(fmmio, fed);
	}
	
	// Internal data structures
	//
	long _eqset_id = -1; 
	/**
	 * Set to true only by a complete loadFromDB. Eqsets built in memory keep false.
	 */
	boolean _loaded = false;

	// Structures
	private MyHashMap<Long,Trigger> _triggers = new MyHashMap<Long,Trigger>();

	private MyHashMap<Long, SubSystem> _subsystems = new MyHashMap<Long, SubSystem>();
	private MyHashMap<Long, TTCPartition> _ttcpartitions = new MyHashMap<Long, TTCPartition>();
	private MyHashMap<Long, FRLCrate> _frlcrates = new MyHashMap<Long, FRLCrate>();	
	private MyHashMap<Long, FMMCrate> _fmmcrates = new MyHashMap<Long, FMMCrate>();
	private MyHashMap<Long, FED> _feds = new MyHashMap<Long, FED>();
	private MyHashMap<Long, FRL> _frls = new MyHashMap<Long, FRL>();
	private MyHashMap<Long, FMM> _fmms = new MyHashMap<Long, FMM>();
	
	// links between FEDs, FRLs, FMMs etc
	private Set<FMMFMMLink> _fmmfmmlinks = new HashSet<FMMFMMLink>();    // FMM => FMM ( Record = (sourceFMMId,target FMMId))
	private Set<FMMTriggerLink> _fmmtriggerlinks = new HashSet<FMMTriggerLink>();    // FMM => Trigger ( Record = (FMMId,TriggerId))
	
	// HW topology
	private MyHashMap<Long, Host> _hosts = new MyHashMap<Long, Host>();  
	private MyHashMap<Long, NIC>  _nics = new MyHashMap<Long, NIC>();
	/**
	 * Networks are keyed by name, not by id, so a name is unique within the eqset.
	 */
	private MyHashMap<String,Network> _networks = new MyHashMap<String,Network>();
	/**
	 * Back-pressure signals and links are kept in HashSets, so duplicates are removed only if
	 * those classes define equals and hashCode.
	 */
	private Set<DAQBackPressureSignal> _dbpss = new HashSet<DAQBackPressureSignal>();
	private PhysicalNetworkModel _networkModel = null;
}
