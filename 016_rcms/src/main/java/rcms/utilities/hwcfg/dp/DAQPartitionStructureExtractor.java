package rcms.utilities.hwcfg.dp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.common.MyHashMap;
import rcms.utilities.hwcfg.eq.DAQBackPressureSignal;
import rcms.utilities.hwcfg.eq.FED;
import rcms.utilities.hwcfg.eq.FMM;
import rcms.utilities.hwcfg.eq.FMMFMMLink;
import rcms.utilities.hwcfg.eq.FMMTriggerLink;
import rcms.utilities.hwcfg.eq.FRL;
import rcms.utilities.hwcfg.eq.FRLCrate;
import rcms.utilities.hwcfg.eq.SubSystem;
import rcms.utilities.hwcfg.eq.TTCPartition;
import rcms.utilities.hwcfg.eq.Trigger;
import rcms.utilities.hwcfg.fb.FBI;
import rcms.utilities.hwcfg.fb.FEDBuilder;

/**
 * Extracts information about supervisor structure of Daq partition from Hardware configuration.
 */
public class DAQPartitionStructureExtractor
{

	/**
	 * Set once by the constructor. Nothing is cached, so every public query walks the partition
	 * again.
	 */
	DAQPartition _dp = null;

	/**
	 * Constructor of extractor of DP structure.<br/>
	 * Extracts information about supervisor structure of Daq partition from Hardware configuration.
	 * @param dp
	 */
	public DAQPartitionStructureExtractor(DAQPartition dp){
		_dp = dp;
	}

	/**
	 * Obtain FEDs in partition.<br/>
	 * @return Map with "key" = fed id and "values" = fed objects
	 */
	public Map<Long, FED> getFEDsInDP() throws HardwareConfigurationException{
		MyHashMap<Long, FED>  feds = new MyHashMap<Long, FED> ();

		for(RU ru : _dp.getRUs().values()){
			Long fbId = new Long(ru.getFBId());	
			FEDBuilder fb = _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(fbId);

			// RUs whose FB ID matches no FEDBuilder contribute no FEDs.
			if(fb==null){ // Skip RUs that don't have fedb assigned
				continue;
			}

			for(FBI fbi : fb.getFBIs().values()){
				FRL frl = _dp.getDAQPartitionSet().getEquipmentSet().getFRL(fbi.getFRLId());
				// A null FBI mask enables every link. Otherwise the link's bit must be set, e.g.
				// mask 0x2 enables link 1 only, since 0x2 & (1<<1) == 2.
				for(Integer linkId : frl.getFEDs().keySet()){
					// check if that FRL link is enabled in FBI enable mask
					if( fbi.getFRLInputEnableMask()==null ||
							(fbi.getFRLInputEnableMask().intValue() & (1<<linkId)) == (1<<linkId) ){
						FED fed = frl.getFEDs().get(linkId);
						// The map is keyed by FED ID, so a FED reached through several RUs or FBIs
						// is kept once. Dependent FEDs are added alongside their parent.
						feds.put(new Long(fed.getId()), fed);
						for(FED py: fed.getDependentFEDs()){
							feds.put(new Long(py.getId()), py);
						}
					}
				}
			}		
		}
		return feds;
	}

	/**
	 * Obtain "FED" objects with additional information about host, crate, rack names, tts, slink, FEDIO, geo slot.<br/>
	 *  
	 * @return
	 * @throws HardwareConfigurationException
	 */
	public Map<Long, FEDWithConnectivity> getFEDsInDPWithConnectivity() throws HardwareConfigurationException{
		MyHashMap<Long, FEDWithConnectivity>  connectivities = new MyHashMap<Long, FEDWithConnectivity> ();

		for(RU ru : _dp.getRUs().values()){
			Long fbId = new Long(ru.getFBId());		
			FEDBuilder fb = _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(fbId);

			if(fb==null){ // Skip RUs that don't have fedb assigned
				continue;
			}

			for(FBI fbi : fb.getFBIs().values()){
				FRL frl = _dp.getDAQPartitionSet().getEquipmentSet().getFRL(fbi.getFRLId());
				for(Integer linkId : frl.getFEDs().keySet()){
					// check if that FRL link is enabled in FBI enable mask
					if( fbi.getFRLInputEnableMask()==null ||
							(fbi.getFRLInputEnableMask().intValue() & (1<<linkId)) == (1<<linkId) ){
						FED fed = frl.getFEDs().get(linkId);

						// create connectivity object from FED data
						FEDWithConnectivity connectivy = new FEDWithConnectivity(
								fed.getId(),
								fed.getName(),
								fed.getDescription(),
								fed.isEFED(),
								fed.getFEDHost()==null? null : fed.getFEDHost().getName(),
										fed.getFEDRack(),
										fed.getFEDCrate(),
										fed.getFEDSlot(),
										fed.getFEDIO(),
										fed.getSrcId(),
										fed.hasSLINK(),
										fed.hasTTS(), 
										false, // kvm
										false, // tts crate
										fed.getTTCPartition().getTTCPNr(),
										fed.getTTCPartition().getName(),
										fed.getTTCPartition().getSubSystem().getName(),
										frl.getFRLCrate().getHostName(),
										frl.getGeoSlot(),
										linkId,
										new Long(fb.getId()),
										fb.getName(),
										fed.getFMM()!=null?fed.getFMM().getFMMCrate().getHostName():"undefined",
												(fed.getFMM()!=null?new Integer(fed.getFMM().getGeoSlot()):new Integer(-1)),
												(fed.getFMM()!=null?new Integer(fed.getFMMIO()):new Integer(-1))
								);	
						connectivities.put(new Long(fed.getId()), connectivy);

						// create connectivity objects for dependent FEDs from FED info
						for(FED py: fed.getDependentFEDs()){
							// Dependent FEDs have no FRL of their own, so crate host, geo slot and
							// link are given as "unknown", -1 and -1.
							FEDWithConnectivity pyConnectivy = new FEDWithConnectivity(
									py.getId(),
									py.getName(),
									py.getDescription(),
									py.isEFED(),
									py.getFEDHost()==null? null : py.getFEDHost().getName(),
											py.getFEDRack(),
											py.getFEDCrate(),
											py.getFEDSlot(),
											py.getFEDIO(),
											py.getSrcId(),
											py.hasSLINK(),
											py.hasTTS(), 
											false, // kvm
											false, // tts crate
											py.getTTCPartition().getTTCPNr(),
											py.getTTCPartition().getName(),
											py.getTTCPartition().getSubSystem().getName(),
											"unknown",
											-1,
											-1,
											new Long((int) fb.getId()),
											fb.getName(),
											py.getFMM()!=null?py.getFMM().getFMMCrate().getHostName():"undefined",
													(py.getFMM()!=null?new Integer(py.getFMM().getGeoSlot()):new Integer(-1)),
													(py.getFMM()!=null?new Integer(py.getFMMIO()):new Integer(-1))	                		
									);

							connectivities.put(new Long(py.getId()), pyConnectivy);
						}

					}
				}
			}		
		}

		return connectivities;
	}

	/**
	 * Verify if FED is in partition given via attribute.<br/>
	 * 
	 * @param FED fed
	 * @return true if FED is in partition, false otherwise.
	 * @throws HardwareConfigurationException
	 */
	public boolean isFEDinDP(FED fed) throws HardwareConfigurationException{
		Map<Long, FED> feds = getFEDsInDP();
		// Membership is tested with equals against a freshly built FED map on every call.
		return feds.containsValue(fed);		
	}

	/**
	 * Obtain FRL crates and FRLs with their parameters<br/>
	 * 
	 * @return List of FRLCrate(s) with FRLs.
	 * @throws HardwareConfigurationException 
	 */
	public List<DAQUnitWithHostName> getFRLCratesInDP() throws HardwareConfigurationException{

		List<DAQUnitWithHostName> crates = new ArrayList<DAQUnitWithHostName> ();
		Set<FRL> frlsAdded = new HashSet<FRL> ();

		for(RU ru : _dp.getRUs().values()){
			// An FB ID of -1 marks an RU without a FEDBuilder.
			if(ru.getFBId() == -1) continue; // skip if not assigned
			FEDBuilder fb = _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(new Long(ru.getFBId()));	

			// Counts streams from each FBI mask: 0x1 and 0x2 add one, 0x3 adds two, and any other
			// value adds nothing. For example, FBIs with masks 0x3 and 0x1 give nStreamsInFB = 3.
			int totalLinksInFB = 0;

			for(FBI fbi: fb.getFBIs().values()){
				switch( fbi.getFRLInputEnableMask()==null ?
						_dp.getDAQPartitionSet().getFEDBuilderSet().getEquipmentSet().getFRL(fbi.getFRLId()).getDefaultInputEnableMask() :
							fbi.getFRLInputEnableMask().intValue() ){
				case 0x1: totalLinksInFB += 1; break;
				case 0x2: totalLinksInFB += 1; break;
				case 0x3: totalLinksInFB += 2; break;
				default: break;
				}
			}

			// Numbers enabled links consecutively over this FB's FBIs in TreeSet order, starting
			// again at 0 for each RU. FRLs already emitted are skipped and do not consume numbers.
			int iStream = 0;
			for(FBI fbi : new TreeSet<FBI>(fb.getFBIs().values())){

				long frlId = fbi.getFRLId();
				FRL frl = _dp.getDAQPartitionSet().getFEDBuilderSet().getEquipmentSet().getFRL(frlId);

				// Each FRL is emitted once. The first RU whose FB reaches it decides its fbId and
				// mask.
				if(frlsAdded.contains(frl)){
					continue;
				}else{
					frlsAdded.add(frl);
				}

				/*
				 *  Create and add to result list FRLCrate(s).
				 */

				String hostName = frl.getFRLCrate().getHostName();
				// Crates are matched by host name, so FRLs in one crate share one unit.
				DAQUnitWithHostName crate = null;
				for(DAQUnitWithHostName each: crates){
					if(each.getHostName().equals(hostName)){
						crate = (DAQUnitWithHostName)each;
						break;
					}
				}

				// each FRLCrate will be represented as one
				if(crate==null){
					crate = new DAQUnitWithHostName("FRLCrate", hostName);
					crates.add(crate);
				}

				/*
				 * Create FRLi/FEDi and add a FRL subunit to FRL crate.
				 */

				// get enable mask from FBI (FEDBuilder Input) or default value from FRL
				int enableMask = fbi.getFRLInputEnableMask()==null? 
						frl.getDefaultInputEnableMask() :
							fbi.getFRLInputEnableMask().intValue();

						DAQSubUnit subUnit = new DAQSubUnit("FRLInfo");
						subUnit.addParameters(frl.getParameters());
						subUnit.addParameter("geoSlot", frl.getGeoSlot());
						// lid is 100 plus the slot, e.g. slot 5 gives 105.
						subUnit.addParameter("lid", 100+frl.getGeoSlot());
						subUnit.addParameter("fbId", fbi.getFEDBuilder().getId());
						subUnit.addParameter("inputEnableMask", "0x" + Integer.toHexString(enableMask));

						// firstFedSrcId is the src ID of the FED on the lowest link number, or 0
						// for an FRL without FEDs.
						int srcId = 0;
						if(frl.getFEDs().size() != 0)
							srcId = (
									frl.getFEDByLink(
											Collections.min(frl.getFEDs().keySet()).intValue()
											).getSrcId());

						subUnit.addParameter("firstFedSrcId", srcId);

						// Insertion order is kept, so "unit_FRLCrate" leads both group strings and
						// repeats collapse.
						Set<String> groups = new LinkedHashSet<String>();
						groups.add("unit_FRLCrate");

						// add parameters for each link
						for(int link=0; link < 2; ++link){
							boolean enabled = (enableMask & (1<<link)) == (1<<link);

							subUnit.addParameter("enableLink" + link, enabled); 

							if(enabled){
								// An enabled link is expected to carry a FED, because the FED
								// lookup result is used directly.
								subUnit.addParameter("expectedSrcIDLink" + link, (int) frl.getFEDs().get(link).getSrcId());	
								subUnit.addParameter("iStreamLink" + link, iStream++);
								int sp = _dp.getFedSourcePortMapping(frl.getFEDs().get(link).getId());
								// -1 means no explicit port mapping. The default is 60500 for link
								// 0 and 60600 for link 1.
								if(sp == -1) sp = 60500 + link*100;
								subUnit.addParameter("sourcePortLink" + link, sp);
								groups.add("subs_" + frl.getFEDByLink(link).getTTCPartition().getSubSystem().getName());
								groups.add("ttcp_" + frl.getFEDByLink(link).getTTCPartition().getName());
							}else{
								// Disabled links still get a default port, but carry the
								// placeholder src ID and iStream -1.
								subUnit.addParameter("expectedSrcIDLink" + link, "0xffffffff");
								subUnit.addParameter("iStreamLink" + link, -1);
								subUnit.addParameter("sourcePortLink" + link, 60500 + link*100);
							}
						}

						// add additional parameters
						subUnit.addParameter("sourceDNSName", frl.getDNSNameByNetworkRole("fedb").getDNSName());
						subUnit.addParameter("targetDNSName", ru.getHost().getDNSNameByNetworkRole("fedb").getDNSName());
						subUnit.addParameter("nLinksInFB", fb.getFBIs().size());
						subUnit.addParameter("nStreamsInFB", totalLinksInFB);
						subUnit.addParameter("frlMode", frl.getFRLMode());

						// create, set and append groups parameter
						String gr = (String)crate.getParameters().get("groups");
						// %02d zero-pads to two digits, e.g. 7 becomes "07".
						groups.add("fb_"+String.format("%02d", fbi.getFEDBuilder().getId()));
						groups.add("crate_" + String.format("%02d",frl.getFRLCrate().getId()));
						groups.add("geoslot_"+String.format("%02d", frl.getGeoSlot()));

						String frlGrp = "";
						for(String group : groups){
							frlGrp = addGroup(frlGrp, group);
							gr = addGroup(gr, group);
						}
						subUnit.addParameter("groups", frlGrp);
						crate.addParameter("groups", gr);

						// find index to insert the unit in order with increasing geoslot #
						int insertIndex = 0;
						while(insertIndex < crate.getSubUnits().size()){
							DAQSubUnitIF su = (DAQSubUnitIF) crate.getSubUnits().get(insertIndex);
							if(((Integer)su.getParameters().get("geoSlot")).intValue() > frl.getGeoSlot()){
								break;
							}
							insertIndex++;
						}
						crate.getSubUnits().add(insertIndex, subUnit);
			}			
		}
		return crates;
	}

	/**
	 * Obtain enable mask for given FMM and given half of FMM.<br/>
	 * @param FMM fmm
	 * @param half of FMM (true = first half i.e. IOs 0 -- 9 or false = second half i.e. IOs 10 -- 19)
	 * @param Set<Long> fedIds List of FED IDs that are enabled and therefore will enable FMM inputs.
	 * @param Set<Long> inUseFedIds List of FED IDs used to decide whether backpressure inputs are enabled. If null, ignore.
	 * @return
	 * @throws HardwareConfigurationException
	 */
	public int getFMMInputEnableMask(FMM fmm, boolean firstHalf, Set<Long> fedIds, Set<Long> inUseFedIds) throws HardwareConfigurationException{
		// Bits sit at absolute IO numbers 0 to 19, so a second-half mask only has bits 10 to 19.
		// For example, an enabled FED on IO 12 gives 1<<12 = 0x1000, and the two halves can be
		// OR-ed without overlap.
		int mask = 0;

		// set bits for FEDs
		for(Integer io : fmm.getFEDs().keySet()){
			// check if io belongs to half
			if( (firstHalf && io < 10) ||
					(!firstHalf && io >= 10)){
				// check if FED is enabled
				if(fedIds.contains(fmm.getFEDs().get(io).getId()))
					mask |= (1<<io.intValue());
			}
		}

		// set bits for cascading FMMs
		for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
			// A cascaded input is enabled when the source FMM has any enabled input on the half
			// that drives the link. A dual source drives outputs 20 and 21 from its first half and
			// 22 and 23 from its second. A non-dual source uses both halves. The recursion follows
			// the cascade chain, so links are expected to form no cycle.
			if(fmmLink.getTargetFMMId() == fmm.getId() && // check target FMM
					( (firstHalf && fmmLink.getTargetFMMIO()<10) || 
							(!firstHalf && fmmLink.getTargetFMMIO()>=10) ) ){ // check half
				FMM fmmSource = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(fmmLink.getSourceFMMId()));
				if(fmmSource==null){
					throw new HardwareConfigurationException("Could not retrieve source FMM with ID=" + fmmLink.getSourceFMMId());
				}
				boolean enabled = false;

				if(fmmSource.getDual()){
					int sourceFMMIO = fmmLink.getSourceFMMIO();
					// On a dual source, IOs outside 20 to 23 leave the link disabled.
					if(sourceFMMIO==20 || sourceFMMIO==21)
						enabled = getFMMInputEnableMask(fmmSource, true, fedIds, inUseFedIds)!=0;
					if(sourceFMMIO==22 || sourceFMMIO==23)
						enabled = getFMMInputEnableMask(fmmSource, false, fedIds, inUseFedIds)!=0;
				}else{				
					enabled = ( getFMMInputEnableMask(fmmSource, true, fedIds, inUseFedIds) | 
							getFMMInputEnableMask(fmmSource, false, fedIds, inUseFedIds) ) !=0;
				}

				if(enabled)
					mask |= (1<<fmmLink.getTargetFMMIO());
			}
		}

		// set bits for backpressure signals merged onto FMM inputs
		for(DAQBackPressureSignal signal : _dp.getDAQPartitionSet().getEquipmentSet().getDAQBackPressureSignals()){
			// check if right FMM is used and if right half is used
			if( signal.getFMM().getId() == fmm.getId() && // check target FMM
					( (firstHalf && signal.getFMMIO()<10) || 
							(!firstHalf && signal.getFMMIO()>=10) ) ){ // check half

				// Backpressure bits count only when some FED in the signal's FRL crate is in
				// inUseFedIds. A null set never sets them, so the trigger masks, which pass null,
				// ignore backpressure.
				if(frlCrateInUse(signal.getFRLCrate(), inUseFedIds))
					mask |= (1<<signal.getFMMIO());
			}
		}

		return mask;
	}

	/**
	 * A null set means nothing is in use. Returns true at the first FED of the crate found in the
	 * set.
	 */
	private boolean frlCrateInUse(FRLCrate crate, Set<Long> fedIds){
		if(fedIds==null) return false;

		for(FRL frl : crate.getFRLs().values()){
			if(!crate.getHostName().startsWith("crate-host-a.example")
					&& crate.getHostName().startsWith("crate-host-b.example")) {
			}
			for(FED fed : frl.getFEDs().values())
			{
				if(!crate.getHostName().startsWith("crate-host-a.example")
						&& crate.getHostName().startsWith("crate-host-b.example")) {
				}

				if(fedIds.contains(fed.getId()))
					return true;
			}
		}

		return false;
	}

	/**
	 * Builds 20 semicolon-separated labels for IOs 0 to 19. Precedence is FED src ID, then "FMM"
	 * for a cascade, then "DBPS:" with the crate's subsystems, and otherwise "N/C".
	 */
	private String getFMMInputLabels(FMM fmm){
		String result = "";

		for(int io = 0; io < 20; io++){

			// A separator goes before every entry but the first, giving 20 entries and 19
			// separators.
			if(result.length() > 0)
				result += ";";

			FED fed = fmm.getFEDByIO(io);		
			if(fed!=null)
			{
				result += fed.getSrcId();
				continue;
			}

			boolean cascaded = false;
			for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
				if(fmmLink.getTargetFMMId() == fmm.getId() && 
						fmmLink.getTargetFMMIO() == io ){
					cascaded = true;
				}
			}

			boolean backpressure = false;
			FRLCrate backPressuredFrlCrate = null;
			for(DAQBackPressureSignal signal : _dp.getDAQPartitionSet().getEquipmentSet().getDAQBackPressureSignals()){
				if( signal.getFMM().equals(fmm) && signal.getFMMIO() == io ){
					backpressure = true;
					// When several signals hit the same IO, the last one decides the crate shown.
					backPressuredFrlCrate = signal.getFRLCrate();
				}
			}

			if(cascaded)
				result += "FMM";
			else if(backpressure)
				result += "DBPS:" + (getSubsysInFRLCrate(backPressuredFrlCrate));
			else
				result += "N/C";
		}
		return result;
	}

	private ArrayList<Integer> flatten(ArrayList<ArrayList<Integer>> src){
		ArrayList<Integer> result = new ArrayList<Integer>();
		for(ArrayList<Integer> each : src)
			result.addAll(each);
		return result;
	}

	/**
	 * An IO with a FED, or with nothing, yields exactly one entry. A cascaded IO yields one entry
	 * per matching link from a dual source's outputs 20 to 23, and two entries for a non-dual
	 * source. So the list has 20 entries only when each cascaded IO has one such link.
	 */
	private ArrayList<ArrayList<Integer>> getFMMInputSrcIDs(FMM fmm){
		ArrayList<ArrayList<Integer>> result = new ArrayList<ArrayList<Integer>>();
		result.addAll(getFMMInputSrcIDsHalfFMM(fmm, true));
		result.addAll(getFMMInputSrcIDsHalfFMM(fmm, false));
		return result;
	}

	private ArrayList<ArrayList<Integer>> getFMMInputSrcIDsHalfFMM(FMM fmm, boolean firstHalf){
		ArrayList<ArrayList<Integer>> result = new ArrayList<ArrayList<Integer>>();

		for(int io = firstHalf ? 0 : 10; io < (firstHalf ? 10 : 20); io++){

			FED fed = fmm.getFEDByIO(io);		
			if(fed!=null){
				result.add(new ArrayList<Integer>(Arrays.asList(new Integer[]{(int)fed.getSrcId()})));
				continue;
			}		

			boolean cascaded = false;
			for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
				if(fmmLink.getTargetFMMId() == fmm.getId() && 
						fmmLink.getTargetFMMIO() == io ){
					cascaded = true;
					FMM fmmSource = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(fmmLink.getSourceFMMId());

					if(fmmSource.getDual()){
						if(fmmLink.getSourceFMMIO()==20 || fmmLink.getSourceFMMIO()==21)
							result.add(flatten(getFMMInputSrcIDsHalfFMM(fmmSource, true)));
						if(fmmLink.getSourceFMMIO()==22 || fmmLink.getSourceFMMIO()==23)
							result.add(flatten(getFMMInputSrcIDsHalfFMM(fmmSource, false)));
					}else{				
						result.add(flatten(getFMMInputSrcIDsHalfFMM(fmmSource, true)));
						result.add(flatten(getFMMInputSrcIDsHalfFMM(fmmSource, false)));
					}
				}
			}

			if(!cascaded){
				result.add(new ArrayList<Integer>());
			}
		}
		return result;
	}

	/**
	 * Returns the distinct subsystem names comma-joined in HashSet order, or an empty string for a
	 * crate without FEDs.
	 */
	private String getSubsysInFRLCrate(FRLCrate crate){
		Set<SubSystem> result = new HashSet<SubSystem>();

		for(FRL frl : crate.getFRLs().values()){
			for(FED fed : frl.getFEDs().values()){
				result.add(fed.getTTCPartition().getSubSystem());
			}
		}

		String subsString = "";
		for(SubSystem subs : result){
			if(subsString.length() !=0 ) subsString += ",";
			subsString += subs.getName();
		}

		return subsString;
	}

	/**
	 * Labels outputs 20 to 23, separated by ";". Precedence is a cascade to another FMM, then a
	 * trigger link as "name:io", then a DBPS merger as "DBPS:total", and otherwise "N/C". A
	 * trigger link whose trigger is missing throws.
	 */
	private String getFMMOutputLabels(FMM fmm) throws HardwareConfigurationException{		
		String result = "";
		for(int io = 20; io < 24; io++){

			if(result.length() > 0)
				result += ";";

			boolean cascaded = false;
			for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
				if(fmmLink.getSourceFMMId() == fmm.getId() && // check source fmm
						fmmLink.getSourceFMMIO() == io){ // and source io
					cascaded = true;
					result += "FMM";
				}	
			}

			if(!cascaded)
				for(FMMTriggerLink triggerLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMTriggerLinks()){
					if(triggerLink.getFMMId() == fmm.getId() && // check fmm
							triggerLink.getFMMIO() == io){ // and ios
						cascaded = true;
						Trigger trigger = _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().get(triggerLink.getTriggerId());
						if(trigger != null){
							result += trigger.getName() + ":" + (triggerLink.getTriggerIO());
						}else{
							throw new HardwareConfigurationException("getFMMOutputLabels: errpr retreiving Trigger with ID = " + triggerLink.getTriggerId());
						}
					}	
				}

			// Outputs 20 and 21 belong to the first half, and 22 and 23 to the second.
			if( !cascaded &&
					( (io<=21 && isDBPSMergerFMM(fmm, true)) ||
							(io>=22 && isDBPSMergerFMM(fmm, false)) )){
				cascaded = true;
				result += "DBPS:total";
			}

			if(!cascaded)
				result += "N/C";
		}
		return result;
	}

	private String getFMMTTCPLabel(FMM fmm) throws HardwareConfigurationException{
		String result = "";
		result = addFMMTTCPNames(fmm, true, result);
		result = addFMMTTCPNames(fmm, false, result);
		return result;
	}

	/**
	 * 
	 * @param fmm
	 * @param firstHalf true if first half of FMM should be included
	 * @param names list of found TTCP names. If name which is added to result is alredy present, it will be ignored.
	 * @return
	 */
	public String addFMMTTCPNames(FMM fmm, boolean firstHalf, String names) throws HardwareConfigurationException{

		for(Integer io : fmm.getFEDs().keySet()){

			if( (firstHalf && io < 10) ||
					(!firstHalf && io >= 10)){
				FED fed = fmm.getFEDs().get(io);

				if(!names.contains(fed.getTTCPartition().getName()))
					names += ((names.length()>0 ? "," : "") +
							fed.getTTCPartition().getName());
			}}

		// Backpressure signals are matched for the whole FMM, not per half. Calling this for both
		// halves therefore adds them only once, because of the duplicate check.
		for(DAQBackPressureSignal signal : _dp.getDAQPartitionSet().getEquipmentSet().getDAQBackPressureSignals()){
			if( signal.getFMM().equals(fmm) ){
				String dbps = "DBPS:"+(getSubsysInFRLCrate(signal.getFRLCrate()));
				if(!names.contains(dbps))
					names += ((names.length()>0 ? "," : "") + dbps);
			}
		}

		// A DBPS merger half is labelled "DBPS:total" instead of descending into its cascaded
		// sources. Other halves recurse by the same output-to-half rule as the enable mask.
		if(isDBPSMergerFMM(fmm, firstHalf)){
			if(!names.contains("DBPS:total"))
				names += ((names.length()>0 ? "," : "") + "DBPS:total");
		}else{
			for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
				if(fmmLink.getTargetFMMId() == fmm.getId() && // check target FMM
						( (firstHalf && fmmLink.getTargetFMMIO()<10) || 
								(!firstHalf && fmmLink.getTargetFMMIO()>=10) ) ){ // check half

					FMM fmmSource = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(fmmLink.getSourceFMMId()));
					if(fmmSource==null){
						throw new HardwareConfigurationException("Could not retrieve source FMM with ID=" + fmmLink.getSourceFMMId());
					}
					if(fmmSource.getDual()){
						int sourceFMMIO = fmmLink.getSourceFMMIO();
						if(sourceFMMIO==20 || sourceFMMIO==21)
							names = addFMMTTCPNames(fmmSource, true, names);
						if(sourceFMMIO==22 || sourceFMMIO==23)
							names = addFMMTTCPNames(fmmSource, false, names);
					}else{				
						names = addFMMTTCPNames(fmmSource, false, 
								addFMMTTCPNames(fmmSource, true, names));
					}
				}
			}
		}

		return names;
	}

	/**
	 * True when the half is DBPS and some cascade link targets it. For a non-dual FMM any target
	 * IO counts.
	 */
	private boolean isDBPSMergerFMM(FMM fmm, boolean firstHalf) throws HardwareConfigurationException{
		boolean found = false;
		for(FMMFMMLink link : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks())
			if(link.getTargetFMMId() == fmm.getId() && (!fmm.getDual() || (fmm.getDual() && ((firstHalf && link.getTargetFMMIO() < 10) || (!firstHalf && link.getTargetFMMIO() >= 10))))) found = true;

		return isDBPSFMM(fmm, firstHalf) && found;
	}

	/**
	 * Rejects any FED input that could count for this half: a non-dual FMM with any FED returns
	 * false, and a dual FMM may carry FEDs only on its other half. The half passes if it has a
	 * backpressure signal or has cascaded sources, and every cascaded source must itself be DBPS.
	 * For a non-dual FMM the firstHalf argument has no effect, since each half filter accepts all
	 * IOs when the FMM is not dual.
	 */
	private boolean isDBPSFMM(FMM fmm, boolean firstHalf) throws HardwareConfigurationException{

		// only FEDs on the other half of a dual FMM are allowed
		for(Integer io : fmm.getFEDs().keySet())
			if(fmm.getDual() && !((firstHalf && io < 10) || (!firstHalf && io >= 10)))
				;
			else return false;

		boolean found = false;
		for(DAQBackPressureSignal signal : _dp.getDAQPartitionSet().getEquipmentSet().getDAQBackPressureSignals())
		{
			if( signal.getFMM().equals(fmm) && (!fmm.getDual() || (fmm.getDual() && ((firstHalf && signal.getFMMIO() < 10) || (!firstHalf && signal.getFMMIO() >= 10)))) ) found = true;
		}

		boolean foundCascaded = false;
		for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks())
			if(fmmLink.getTargetFMMId() == fmm.getId() && (!fmm.getDual() || (fmm.getDual() && ((firstHalf && fmmLink.getTargetFMMIO() < 10) || (!firstHalf && fmmLink.getTargetFMMIO() >= 10))))){
				FMM fmmSource = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(fmmLink.getSourceFMMId()));
				if(fmmSource==null){
					throw new HardwareConfigurationException("Could not retrieve source FMM with ID=" + fmmLink.getSourceFMMId());
				}
				boolean enabled = false;

				if(fmmSource.getDual()){
					int sourceFMMIO = fmmLink.getSourceFMMIO();
					if(sourceFMMIO==20 || sourceFMMIO==21)
						enabled = isDBPSFMM(fmmSource, true);
					if(sourceFMMIO==22 || sourceFMMIO==23)
						enabled = isDBPSFMM(fmmSource, false);
				}else{				
					enabled = isDBPSFMM(fmmSource, true);
				}

				if(enabled)
				{
					foundCascaded = true;
				}else{
					return false;
				}
			}

		return found || foundCascaded;
	}
	
	/**
	 * Obtain FMM(s)
	 * @throws HardwareConfigurationException
	 */
	public List<DAQUnitWithHostName> getFMMCratesInDP() throws HardwareConfigurationException{
		List<DAQUnitWithHostName> crates = new ArrayList<DAQUnitWithHostName> ();
		Map<Long, FED> feds = getFEDsInDP();
		/*
		 * Create and add to result list FMMCrate(s)
		 */
		for(FMM fmm : _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().values()){
			// The partition's FED IDs serve as both the enabled set and the in-use set, so
			// backpressure bits count whenever the partition has a FED in the signal's crate. FMMs
			// with an all-zero combined mask are left out.
			int mask = getFMMInputEnableMask(fmm, true, feds.keySet(), feds.keySet()) |
			getFMMInputEnableMask(fmm, false, feds.keySet(), feds.keySet());
			
			if(mask != 0){ // if mask is empty, we keep FMMs out of result list
				String hostName = fmm.getFMMCrate().getHostName(); 

				DAQUnitWithHostName crate = null;
				// check if crate of type in parameter and with given host name exists in result List. If it exists, we add FMM to it and exit loop 
				for(DAQUnitWithHostName each: crates){
					if(each.getHostName().equals(hostName)){
						crate = (DAQUnitWithHostName)each;
						break;
					}
				}

				// each FMMCrate will be represented as one
				if(crate==null){
					crate = new DAQUnitWithHostName("FMMCrate", hostName);
					crates.add(crate);
					// A new crate starts its groups with its role and crate number, and later FMMs
					// append their subsystems and TTC partitions to it.
					crate.addParameter("groups", "unit_FMMCrate,crate_" + String.format("%02d",fmm.getFMMCrate().getId()));
				}

				// create FMM sub unit
				DAQSubUnit subUnit = new DAQSubUnit("FMMInfo");
				subUnit.addParameter("geoSlot", fmm.getGeoSlot());
				subUnit.addParameter("inputEnableMask", "0x" + Integer.toHexString(mask));
				subUnit.addParameter("dual", fmm.getDual() );

				subUnit.addParameter("label", getFMMTTCPLabel(fmm));
				subUnit.addParameter("inputLabels", getFMMInputLabels(fmm));
				subUnit.addParameter("outputLabels", getFMMOutputLabels(fmm));
				subUnit.addParameter("srcIDsOnInputs", getFMMInputSrcIDs(fmm));

				crate.getSubUnits().add(subUnit);
				
				// Appends first-half groups, then second-half groups.
				crate.addParameter("groups", addFMMSubsAndTTCPs(fmm, false, 
						addFMMSubsAndTTCPs(fmm, true, (String)crate.getParameters().get("groups") )));
			}
		}

		return crates;	
	}
	
	private String addFMMSubsAndTTCPs(FMM fmm, boolean firstHalf, String groups) throws HardwareConfigurationException{

		for(Integer io : fmm.getFEDs().keySet()){

			if( (firstHalf && io < 10) ||
					(!firstHalf && io >= 10)){
				FED fed = fmm.getFEDs().get(io);

				String subs = "subs_" + fed.getTTCPartition().getSubSystem().getName();
				// The appended comma makes a name match only where an entry ends, so "subs_A" is
				// not taken as present because "subs_AB" is.
				if(!(groups+",").contains(subs + ",")) groups += ("," + subs);
				
				String ttcp = "ttcp_" + fed.getTTCPartition().getName();
				if(!(groups+",").contains(ttcp + ","))
					groups += ("," + ttcp);
			}
		}

		for(FMMFMMLink fmmLink : _dp.getDAQPartitionSet().getEquipmentSet().getFMMFMMLinks()){
			if(fmmLink.getTargetFMMId() == fmm.getId() && // check target FMM
					( (firstHalf && fmmLink.getTargetFMMIO()<10) || 
							(!firstHalf && fmmLink.getTargetFMMIO()>=10) ) ){ // check half

				FMM fmmSource = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(fmmLink.getSourceFMMId()));
				if(fmmSource==null){
					throw new HardwareConfigurationException("Could not retrieve source FMM with ID=" + fmmLink.getSourceFMMId());
				}
				if(fmmSource.getDual()){
					int sourceFMMIO = fmmLink.getSourceFMMIO();
					if(sourceFMMIO==20 || sourceFMMIO==21)
						groups = addFMMSubsAndTTCPs(fmmSource, true, groups);
					if(sourceFMMIO==22 || sourceFMMIO==23)
						groups = addFMMSubsAndTTCPs(fmmSource, false, groups);
				}else{				
					groups = addFMMSubsAndTTCPs(fmmSource, false, 
							addFMMSubsAndTTCPs(fmmSource, true, groups));
				}
			}
		}


		return groups;
	}

	/**
	 * Compute enable mask for given trigger. 
	 * @param trigger
	 * @param List<Long> fedIds list of FED IDs that are enabled and therefore will enable trigger inputs mapped to TTC partitions.
	 * @return 
	 * @throws HardwareConfigurationException
	 */
	public long getTriggerInputEnableMask(Trigger trigger, Set<Long> fedIds) throws HardwareConfigurationException{
		// Sets the bit at the link's trigger IO when the FMM feeding that link has any enabled FED
		// input. A missing FMM throws, and a dual FMM must feed the link from outputs 20 to 23 or
		// it throws.
		long mask = 0;
		for(FMMTriggerLink link : _dp.getDAQPartitionSet().getEquipmentSet().getFMMTriggerLinks()){
			if(link.getTriggerId() == trigger.getId()){

				if(!_dp.getDAQPartitionSet().getEquipmentSet().getFMMs().containsKey(new Long(link.getFMMId())))
					throw new HardwareConfigurationException("getTriggerInputEnableMask: could not find FMM with id = " + link.getFMMId());
				FMM fmm = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(link.getFMMId()));

				boolean enabled = false;
				if(fmm.getDual()){
					if(link.getFMMIO()==20 || link.getFMMIO()==21)
						enabled = getFMMInputEnableMask(fmm, true, fedIds, null)!=0;
					else if(link.getFMMIO()==22 || link.getFMMIO()==23)
						enabled = getFMMInputEnableMask(fmm, false, fedIds, null)!=0;
					else throw new HardwareConfigurationException("getTriggerInputEnableMask: invalid FMM source IO: " + link.getFMMIO());
				}else{				
					enabled = ( getFMMInputEnableMask(fmm, true, fedIds, null) | 
							getFMMInputEnableMask(fmm, false, fedIds, null) ) !=0;
				}

				if(enabled)
					mask |= (1L<<link.getTriggerIO());
			}	
		}	
		return mask;
	}

	/**
	 * Compute enable mask for given trigger and build list of TTC partition names that are enabled. 
	 * @param trigger
	 * @param List<Long> fedIds list of FED IDs that are enabled and therefore will enable trigger inputs mapped to TTC partitions.
	 * @return 
	 * @throws HardwareConfigurationException
	 */
	public Set<String> getTriggerInputEnableSet(Trigger trigger, Set<Long> fedIds) throws HardwareConfigurationException{
		Set<String> result = new LinkedHashSet<String>();
		for(FMMTriggerLink link : _dp.getDAQPartitionSet().getEquipmentSet().getFMMTriggerLinks()){
			if(link.getTriggerId() == trigger.getId()){

				if(!_dp.getDAQPartitionSet().getEquipmentSet().getFMMs().containsKey(new Long(link.getFMMId())))
					throw new HardwareConfigurationException("getTriggerInputEnableMask: could not find FMM with id = " + link.getFMMId());
				FMM fmm = _dp.getDAQPartitionSet().getEquipmentSet().getFMMs().get(new Long(link.getFMMId()));

				boolean enabled = false;
				if(fmm.getDual()){
					if(link.getFMMIO()==20 || link.getFMMIO()==21)
						enabled = getFMMInputEnableMask(fmm, true, fedIds, null)!=0;
					else if(link.getFMMIO()==22 || link.getFMMIO()==23)
						enabled = getFMMInputEnableMask(fmm, false, fedIds, null)!=0;
					else throw new HardwareConfigurationException("getTriggerInputEnableMask: invalid FMM source IO: " + link.getFMMIO());
				}else{				
					enabled = ( getFMMInputEnableMask(fmm, true, fedIds, null) | 
							getFMMInputEnableMask(fmm, false, fedIds, null) ) !=0;
				}

				if(enabled){
					// Collects the names of TTC partitions whose number equals the trigger IO.
					// Insertion order is kept without duplicates.
					for(TTCPartition ttcp : _dp.getDAQPartitionSet().getEquipmentSet().getTTCPartitions().values()){
						if(ttcp.getTTCPNr() != null && ttcp.getTTCPNr().equals(link.getTriggerIO())){
							result.add(ttcp.getName());
						}	
					}
				}
			}	
		}	
		return result;
	}
	
	/**
	 * Obtain trigger
	 * @throws HardwareConfigurationException
	 */
	public List<DAQUnitWithHostName> getTriggersInDP() throws HardwareConfigurationException{
		Map<Long, FED> feds = getFEDsInDP();
		List<DAQUnitWithHostName> triggers = new ArrayList<DAQUnitWithHostName> ();
		/*
		 * Create and add to result list triggers
		 */
		for(Trigger trigger : _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().values()){

			long triggerInputEnableMask = getTriggerInputEnableMask(trigger, feds.keySet());

			// The unit role is the trigger name. Role checks for "GTPe" rely on this.
			if(triggerInputEnableMask != 0){ // if mask is empty, we keep those triggers out of result list
				String hostName = trigger.getHostName(); 

				DAQUnitWithHostName unit = new DAQUnitWithHostName(trigger.getName(), hostName);
				unit.addParameter("inputEnableMask", "0x" + Long.toHexString(triggerInputEnableMask));
				triggers.add(unit);				
			}
		}

		return triggers;	
	}
	
	/**
	 * Obtain eFED crates with eFED subunits corresponding to FEDs within those crates.
	 * @throws HardwareConfigurationException
	 */
	public List<DAQUnitWithHostName> getEFEDCratesInDP() throws HardwareConfigurationException{
		List<DAQUnitWithHostName> efedCrates = new ArrayList<DAQUnitWithHostName> ();
		// Makes one unit per pair of host name and TTC partition name, with one subunit for each
		// eFED.
		for(FED fed : getFEDsInDP().values()){
			if(fed.isEFED()){

				String ttcpName = fed.getTTCPartition().getName();
				String hostName = fed.getFEDHost().getName();

				DAQUnitWithHostName crate = null;
				// check if crate with specific hostname and ttcp partition exists in result List. If it exists, we add FED to it and exit loop 
				for(DAQUnitWithHostName each: efedCrates){
					if(each.getHostName().equals(hostName) &&
							ttcpName.equals(each.getParameters().get("ttcpName"))){
						crate = each;
						break;
					}
				}

				// each group of FEDs from one ttc partition will be represented as one DAQ unit of EFED crate
				if(crate==null){
					crate = new DAQUnitWithHostName("EFEDCrate", hostName);
					crate.addParameter("ttcpName", ttcpName);
					efedCrates.add(crate);
				}

				// create eFED subunit and add it to DAQ unit
				DAQSubUnit subUnit = new DAQSubUnit("EFEDInfo");
				subUnit.addParameter("slot", fed.getFEDSlot());
				subUnit.addParameter("srcId", fed.getSrcId());
				crate.getSubUnits().add(subUnit);
			}
		}

		return efedCrates;
	}

	/**
	 * Get set of DAQ unit roles in DP
	 * @return
	 * @throws HardwareConfigurationException
	 */
	public Set<String> getDAQUnitRolesInDP() throws HardwareConfigurationException{

		// A TreeSet returns the roles sorted. The crate lists are built in full only to test
		// whether they are empty.
		Set<String> result = new TreeSet<String>();

		if(getFRLCratesInDP().size() != 0) result.add("FRLCrate");
		if(getFMMCratesInDP().size() != 0) result.add("FMMCrate");
		for(RU ru : _dp.getRUs().values()) result.add(ru.getRole());     
		for(FED fed : getFEDsInDP().values())
			if(fed.isEFED()){
				result.add("EFEDCrate");
				break;	
			}

		// check if GTPe is there
		for(DAQUnitWithHostName trig : getTriggersInDP()){
			if(trig.getRole().equals("GTPe")){
				result.add("GTPe");
				break;
			}
		}

		// check generic roles
		for(DPGenericHost host : _dp.getGenericHosts()){
			result.add(host.getRole());
		}

		return result;
	}

	/**
	 * Get set of DAQ units in DP according role
	 * @return
	 * @throws HardwareConfigurationException
	 */
	public List<? extends DAQUnitIF> getDAQUnits(String roleName) throws HardwareConfigurationException{
		if(roleName.equals("RU") || roleName.equals("EVM") ){
			List<RU> rus = new ArrayList<RU>();
			for(RU ru : _dp.getRUs().values())
				if(ru.getRole().equals(roleName))
					rus.add(ru);

			return rus;   
		}
		if(roleName.equals("FMMCrate")){
			return getFMMCratesInDP();
		}
		if(roleName.equals("FRLCrate")){
			return getFRLCratesInDP();   
		}
		if(roleName.equals("EFEDCrate")){
			return getEFEDCratesInDP();   
		}
		if(roleName.equals("GTPe")){
			List<DAQUnitWithHostName> result = new ArrayList<DAQUnitWithHostName>();
			for(DAQUnitWithHostName trig : getTriggersInDP()){
				if(trig.getRole().equals(roleName))
					result.add(trig);
			}
			return result;
		}

		// other possible DAQUnits can be searched in generic hosts
		List<DPGenericHost> dpGenHost = new ArrayList<DPGenericHost>();
		for(DPGenericHost host : _dp.getGenericHosts())
			if(host.getRole().equals(roleName))
				dpGenHost.add(host);

		// An unknown role with no matching generic host yields null, not an empty list. RU and EVM
		// may still yield an empty list.
		if(dpGenHost.size()!=0) return dpGenHost;
		return null;
	}

	private String getFEDVectorJSON() throws HardwareConfigurationException{
		Map<Long, FED> feds = getFEDsInDP();
		Map<Integer,Integer> fedData = new HashMap<Integer,Integer> ();
		for(FED fed : feds.values()){
			// The flags are 1 for SLINK plus 2 for TTS, e.g. both give 3. FEDs sharing a src ID
			// keep whichever is put last.
			fedData.put((int)fed.getSrcId(), (Integer)((fed.hasSLINK()? 1 : 0) + (fed.hasTTS()? 2 : 0)));
		}
		String JSONdat = "[ ";
		boolean first = true;
		// Entries are sorted by src ID, e.g. "[ [ 5, 3 ], [ 7, 1 ] ]".
		for(Integer id : new TreeSet<Integer>(fedData.keySet())){
			if(first==false){
				JSONdat += ", ";
			}else{
				first = false;
			}
			JSONdat += "[ " + id + ", " + fedData.get(id) + " ]";
		}
		JSONdat += " ]";
		return JSONdat;
	}
	
	private String getTTCPVectorJSON(Trigger trigger) throws HardwareConfigurationException{
		Map<Long, FED> feds = getFEDsInDP();
		Set<Integer> ttcPartitions = new TreeSet<Integer>();
		for(FED fed : feds.values()){
			if(fed.getTTCPartition()!=null && fed.getTTCPartition().getTTCPNr()!=null)
				ttcPartitions.add(fed.getTTCPartition().getTTCPNr());
		}
		long triggermask = getTriggerInputEnableMask(trigger, feds.keySet());
		boolean first = true;
		String JSONdat = "[ ";
		for(Integer tp : ttcPartitions){
			// A 1L shift keeps the test in long arithmetic. The value is 1, or 3 when the trigger
			// enables the partition. For example, partitions 2 and 4 with mask 0x4 give "[ [ 2, 3
			// ], [ 4, 1 ] ]".
			boolean enabled = (triggermask & (1L<<tp)) == (1L<<tp);
			if(first == false) JSONdat += ", ";
			else first = false;
			JSONdat += "[ " + tp + ", " + (1 + (enabled ? 2 : 0)) + " ]";
		}
		JSONdat += " ]";
		return JSONdat;
	}
	
	private String getTTCPNameVectorJSON() throws HardwareConfigurationException{
		Map<Long, FED> feds = getFEDsInDP();
		Map<Integer,String> ttcPartitionsNames = new HashMap<Integer,String> ();
		for(FED fed : feds.values()){
			if(fed.getTTCPartition()!=null && fed.getTTCPartition().getTTCPNr()!=null)
				ttcPartitionsNames.put(fed.getTTCPartition().getTTCPNr(), fed.getTTCPartition().getName());
		}
		String JSONdat = "[ ";
		boolean first = true;
		// Names are ordered by TTC partition number. Partitions sharing a number keep the last
		// name put.
		for(Integer tp : new TreeSet<Integer>(ttcPartitionsNames.keySet())){
			if(first==false) JSONdat += ", "; else first = false;
			JSONdat += "\"" + ttcPartitionsNames.get(tp) + "\"";
		}
		JSONdat += " ]";
		return JSONdat;
	}

	/**
	 * Get part of function manager parameters described by partition.<br/>
	 * @return
	 * @throws HardwareConfigurationException
	 */
	public Map<String, Object> getPartitionParameters() throws HardwareConfigurationException{
		Map<String, Object> result = new HashMap<String, Object> ();

		// FED Vector
		result.put("FED_VECTOR", getFEDVectorJSON());
		
		// TTC Partition vector
		for(Trigger trigger : _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().values()){
			// Only the trigger named "GTP" produces a vector, under the key
			// TTC_PARTITION_VECTOR_GTP. The name vector below is added even when no GTP exists.
			if(!trigger.getName().equals("GTP")) continue; // skip triggers other than GTP
			result.put("TTC_PARTITION_VECTOR_" + trigger.getName(), getTTCPVectorJSON(trigger) );
		}

		// TTC Partition names
		result.put("TTC_PARTITION_NAME_VECTOR_GTP", getTTCPNameVectorJSON());
		
		return result;
	}

	/**
	 * A null group string is treated as empty. A name is appended only when the string does not
	 * already contain it anywhere.
	 */
	private String addGroup(String groups, String name){
		if(groups == null) groups ="";
		if(!groups.contains(name)){
			if(groups.length()>0) groups+=",";
			groups+=name;
		}
		return groups;
	}
}
