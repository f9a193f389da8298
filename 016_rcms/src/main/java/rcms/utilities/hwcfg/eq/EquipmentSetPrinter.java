/*
 * Builds plain-text reports of an EquipmentSet, one static method per equipment family, with no
 * shared state between calls. Each method copies the set's maps or collections into a TreeSet or
 * TreeMap, so output follows the types' compareTo order, and a TreeSet keeps only one of any
 * elements that compare equal. Nesting is shown by indentation: two spaces per level below each
 * section header. printFRLsByFEDBSwitch first regroups FRLs into a network-to-crate-to-FRL map and
 * then prints that map, adding FRL and FED totals at the end.
 */
package rcms.utilities.hwcfg.eq;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** 
 * Utility to print an EquipmentSet
 */
public class EquipmentSetPrinter {
	
    public static String printHosts( EquipmentSet equipmentSet ){
		StringBuffer sb = new StringBuffer();
		sb.append( "Hosts\n" );
		 
		// Hosts are sorted by their natural ordering; the NICs and DNS names under each host keep
		// the order in which the getters return them.
		for( Host host : new TreeSet<Host>( equipmentSet.getHosts().values() )  ){
			sb.append( "  " + host + "\n" );
			for( NIC nic : host.getNICs() ){
				sb.append( "    " + nic );
    			for( DNSName dnsName : nic.getDNSNames() ){
    				sb.append( "      " + dnsName + "\n");
    			}
    		}
		}
		return sb.toString();
    }
	
    public static String printNetworks( EquipmentSet equipmentSet ){
		StringBuffer sb = new StringBuffer();
		sb.append( "Networks\n" );
		 
		for( Network network : new TreeSet<Network>( equipmentSet.getNetworks().values() ) ){
			sb.append( "  " + network + "\n" );
			// Each network's connected networks are re-sorted, so the sub-list does not depend on
			// how the map was filled.
			for( Network network2 : new TreeSet<Network>( network.getConnectedNetworks().values() ) ){
				sb.append( "    connected to " + network2 + "\n" );
			}
		}
		return sb.toString();
    }

	
    /** 
     * Print Subsystems with TTCPartitions included in the EquipmentSet 
     */
    public static String printSubsystems( EquipmentSet equipmentSet ){
		StringBuffer sb = new StringBuffer();
		sb.append( "Subsystems\n" );
		 
		for( SubSystem subsystem : new TreeSet<SubSystem>(equipmentSet.getSubsystems().values() )  ){
			sb.append( "  " + subsystem + "\n" );
			for( TTCPartition ttcPartition : new TreeSet<TTCPartition>(subsystem.getTTCPartitions().values()) ){
				sb.append( "    " + ttcPartition + "\n");
			}
		}
		return sb.toString();
    } 

	
    /** 
     * Print FRLCrates with FRLs and FEDs included in the EquipmentSet 
     */
    public static String printFRLs( EquipmentSet equipmentSet ){
		StringBuffer sb = new StringBuffer();
		sb.append( "FRLCrates\n" );
		 
		for( FRLCrate frlCrate : new TreeSet<FRLCrate>( equipmentSet.getFRLCrates().values() )  ){
			sb.append( "  " + frlCrate + "\n" );
			for( FRL frl : new TreeSet<FRL>( frlCrate.getFRLs().values() ) ){
    			sb.append( "    " + frl );
    			for( NIC nic : frl.getNICs() ){
    				sb.append( "      " + nic );
    				for( DNSName dnsName : nic.getDNSNames() ){
    					sb.append( "        " + dnsName + "\n");
    				}
    			}
    			// Copying into a TreeMap prints FEDs by ascending integer key rather than hash
    			// order.
    			for( Map.Entry<Integer,FED> entry : new TreeMap<Integer,FED>( frl.getFEDs() ).entrySet() ){
    				sb.append( "      " + entry.getValue() + "\n" );
    			}
    		}
		}
		return sb.toString();
    } 
	

    /** 
     * Print FRLs by FEDBuilder Switch in the EquipmentSet 
     */
    public static String printFRLsByFEDBSwitch( EquipmentSet equipmentSet ){
    	
		// The outer and inner TreeMaps sort sections by network, then by crate, using their
		// compareTo methods.
		Map<Network, Map<FRLCrate, Set<FRL> > > network2Crate2FRLs = new TreeMap<Network, Map<FRLCrate, Set<FRL> > >();
		for( FRLCrate frlCrate : new TreeSet<FRLCrate>( equipmentSet.getFRLCrates().values() )  ){
			for( FRL frl : new TreeSet<FRL>( frlCrate.getFRLs().values() ) ){
				for( NIC nic : frl.getNICs() ){
    				// An FRL is filed under the network of every DNS name on each of its NICs. An
    				// FRL with names on two networks is listed and counted under both.
    				for( DNSName dnsName : nic.getDNSNames() ){
    					
    					// Inner maps and sets are created the first time a network or crate is
    					// seen, so the lookups below never return null.
    					if( network2Crate2FRLs.get( dnsName.getNetwork() ) == null ){
    						network2Crate2FRLs.put( dnsName.getNetwork(), new TreeMap<FRLCrate, Set<FRL>>() );
    					}
    					if( network2Crate2FRLs.get(dnsName.getNetwork()).get(frl.getFRLCrate()) == null){
    						network2Crate2FRLs.get(dnsName.getNetwork()).put( frl.getFRLCrate(), new TreeSet<FRL>() );
    					}
    					Set<FRL> frls = (Set<FRL>) network2Crate2FRLs.get(dnsName.getNetwork()).get( frl.getFRLCrate() );
    					frls.add( frl );
    				}
    			}
			}
		}		
		StringBuffer sb = new StringBuffer();
		int totalFRLs = 0;
		int totalFEDs = 0;
		// totalFRLs counts listed entries rather than distinct FRLs.
		for( Network network : network2Crate2FRLs.keySet() ){
			sb.append( "\n\nFEDB NW: " + network.getName() + "\n\n" );
			for( FRLCrate frlCrate : network2Crate2FRLs.get( network).keySet() ){
				sb.append( "Crate=" + frlCrate.getCrateName() + ", Controller=" + frlCrate.getHostName() + "\n" );
				for( FRL frl : network2Crate2FRLs.get(network).get(frlCrate)){
					totalFRLs++;
					totalFEDs++;
					// Every listed FRL must have a FED under key 0. Key 1 is optional and prints
					// as an empty SrcID1 when absent.
					sb.append( "  slot " + String.format( "%2d TTCP: %10s SrcID0=%3s  SrcID1=%3s\n", 
							frl.getGeoSlot(), 
							frl.getFEDs().get(0).getTTCPartition().getName(),
							frl.getFEDs().get(0).getSrcId()+"", 
							frl.getFEDs().get(1)==null?"":frl.getFEDs().get(1).getSrcId()+"" )
			    			);
					// An FRL adds one FED for key 0, plus one more only if key 1 is present. For
					// example, one FRL with FEDs at 0 and 1 and another with only 0 give nFRL=2,
					// nFED=3.
					if( frl.getFEDs().get(1) != null ){
						totalFEDs++;
					}
				}
			}
		}
		sb.append( "\n\nnFRL=" + totalFRLs + ", nFED=" + totalFEDs + "\n\n" );
		return sb.toString();
    } 
	
	
    /** 
     * Print FMMCrates with FMMs included in the EquipmentSet 
     */
    public static String printFMMs( EquipmentSet equipmentSet ){
		StringBuffer sb = new StringBuffer();
		sb.append( "FMMCrates\n" );
		 
		for( FMMCrate fmmCrate : new TreeSet<FMMCrate>( equipmentSet.getFMMCrates().values() ) ){
			sb.append( "  " + fmmCrate + "\n" );
			for( FMM fmm : new TreeSet<FMM>( fmmCrate.getFMMs().values() ) ){
				sb.append( "    " + fmm );
				// The key is the FMM input index under which addFED stored the FED, so FEDs print
				// by ascending input.
				for(  Map.Entry<Integer,FED> entry : new TreeMap<Integer,FED>( fmm.getFEDs()).entrySet() ){
					sb.append( "      slot " + entry.getKey() + ": " + entry.getValue() + "\n" );
				}
			}
		}
		// The link, trigger and back-pressure sections are flat lists of the whole set, not
		// grouped by crate.
		sb.append( "FMMFMMLinks\n" );
		for( FMMFMMLink fmmFMMLink : new TreeSet<FMMFMMLink>( equipmentSet.getFMMFMMLinks() ) ){
			sb.append( "  " + fmmFMMLink + "\n");
		}
		sb.append( "Triggers\n" );
		for( Trigger trigger : new TreeSet<Trigger>( equipmentSet.getTriggers().values() ) ){
			sb.append( "  " + trigger + "\n");
		}
		sb.append( "FMMTriggerLinks\n" );
		// FMMTriggerLink compares only the FMM id and FMM input. Links sharing both collapse to
		// one line here even when their triggers differ.
		for( FMMTriggerLink fmmTriggerLink : new TreeSet<FMMTriggerLink>( equipmentSet.getFMMTriggerLinks() ) ){
			sb.append( "  " + fmmTriggerLink + "\n");
		}
		sb.append( "DAQ Backpressure Signals\n" );
		for( DAQBackPressureSignal daqBpSignal : new TreeSet<DAQBackPressureSignal>( equipmentSet.getDAQBackPressureSignals() ) ){
			sb.append( "  " + daqBpSignal + "\n");
		}
		return sb.toString();
    } 
	

}
