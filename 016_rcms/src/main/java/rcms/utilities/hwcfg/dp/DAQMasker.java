package rcms.utilities.hwcfg.dp;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import rcms.utilities.hwcfg.HardwareConfigurationException;
import rcms.utilities.hwcfg.eq.EquipmentSet;
import rcms.utilities.hwcfg.eq.FED;
import rcms.utilities.hwcfg.eq.FMM;
import rcms.utilities.hwcfg.eq.FMMCrate;
import rcms.utilities.hwcfg.eq.FRL;
import rcms.utilities.hwcfg.eq.FRLCrate;
import rcms.utilities.hwcfg.eq.TTCPartition;
import rcms.utilities.hwcfg.eq.Trigger;
import rcms.utilities.hwcfg.fb.FBI;
import rcms.utilities.hwcfg.fb.FEDBuilder;
import rcms.utilities.hwcfg.msk.MaskSet;

/**
 * This class calculates the masks for FMM and FRL inputs, according to a
 * DAQPartition, a MaskSet and a "locked" TTSState. These masks
 * are necessary to configure e.g. FMM and FRL cards.
 */
public class DAQMasker {
    
    private DAQPartition _dp = null;
    private DAQPartitionStructureExtractor _dps = null;
    private MaskSet _msk = null;
    
    /*
     * Hashmap of all FEDs in the daqpartition
     * keys (long) are the fed ids
     * values are FED
     */
    private Map<Long, FED> _fedsInDP = null;
    
    /**
     * constructor
     * 
     * @param dp         the DAQPartition
     * @param msk        the MaskSet
     * @throws HardwareConfigurationException
     */
    public DAQMasker(DAQPartition dp, MaskSet msk) throws HardwareConfigurationException {
        _dp = dp;
        _msk = msk;
        _dps = new DAQPartitionStructureExtractor(_dp);
        _fedsInDP = _dps.getFEDsInDP();
    }
    
    /**
     * constructor (version 2)
     * 
     * @param dp          the DAQPartition
     * @param dpextractor the DAQPartitionStructureExtractor
     * @param msk         the MaskSet
     * @throws HardwareConfigurationException
     */
    public DAQMasker(DAQPartition dp, DAQPartitionStructureExtractor dpextractor, MaskSet msk) throws HardwareConfigurationException {
        _dp = dp;
        _msk = msk;
        _dps = dpextractor;
        _fedsInDP = _dps.getFEDsInDP();
    }

    
    /**
     * Private method: gets the fedids from DP which are active due to the tts
     * levels
     * 
     * @param ttsLocks  Hashmap containing the locked tts states for all feds (
     *                  keys (Integer) the SrcId, value (Integer) the locked tts level)
     * @return The fedids from DP which are active due to the tts levels
     */
    private Set<Long> getFEDIDsinDPActiveTTS(Map<Integer, Integer> ttsLocks) {

        Set<Long> items = new HashSet<Long>();

        // Only FEDs that belong to this DAQPartition are considered; an empty map yields an empty
        // set, and so all masks built from it are zero.
        for (Long id : _fedsInDP.keySet()) {

            // read out the feds from hashmap
            FED fed = _fedsInDP.get(id);

            // determine the fed state according to the locked tts mask if fed is not AppMasked
            if (this._msk!=null && !this._msk.isTTSMasked(id)) {
            
                // Bits 1 and 3 of the lock value are tested together and only bit 1 may be set: a
                // lock of 2 or 7 qualifies, 10 or 8 does not. A FED whose SrcId has no entry in
                // ttsLocks counts as inactive.
                if (ttsLocks.containsKey(fed.getSrcId()) && ((ttsLocks.get(fed.getSrcId()) & 0xa) == 
                                                             2)) {
                    items.add(id);
                }
            }
        }

        return items;
    }

    /**
     * Private method: gets the fedids from DP which are slink active due to the
     * tts levels
     * 
     * @param ttsLocks  Hashmap containing the locked tts states for all feds
     * @return The fedids from DP which are slink active due to the tts levels
     */
    private Set<Long> getFEDIDsinDPActiveSLINK(Map<Integer, Integer> ttsLocks) {

        Set<Long> items = new HashSet<Long>();

        for (Long id : _fedsInDP.keySet()) {

            // read out the fed from hashmap
            FED fed = _fedsInDP.get(id);

            // determine the fed state according to the locked tts mask if fed is not AppMasked
            if (this._msk!=null && !this._msk.isTTSMasked(id)) {

                // Keys of ttsLocks are source ids, not FED ids, so the lookup goes through
                // fed.getSrcId().
                if (ttsLocks.containsKey(fed.getSrcId())) {
                    // Bits 0 and 2 are tested together and only bit 0 may be set: a lock of 1 or 3
                    // qualifies, 5 or 4 does not. This is a different bit pair from the TTS test
                    // above, so a FED can be active in one set and not the other.
                    if (((ttsLocks.get(fed.getSrcId()) & 5) == 
                         1)) {
                        items.add(id);
                    }
                }
            }
        }

        return items;
    }
    
    /**
     * reads the FMM input mask for the FMMInputs in the selected fmmcrate -
     * geoslot.
     * 
     * @param geoslot      the geoslot from the selected FMM
     * @param fmmcrateName the fmmcrate name
     * @param ttsLocks     Hashmap containing the locked tts states for all feds
     * @return the FMMMask according to the locked TTSState
     * @throws HardwareConfigurationException
     */
    public int getFMMInputEnableMask(String fmmcrateName, int geoslot, 
                                     Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException {
        
        FMMCrate fmmcrate = _dp.getDAQPartitionSet().getEquipmentSet().
                               getFMMCrateByHostName(fmmcrateName);
        // Both lookups throw rather than return an empty mask, so an unknown crate or slot is
        // never silently treated as all-disabled.
        if (fmmcrate == null) {
            throw new HardwareConfigurationException("Could not find fmmcrate " + fmmcrateName);
        }

        FMM fmm = fmmcrate.getFMMbyGeoSlot(geoslot);
        if (fmm == null) {
            throw new HardwareConfigurationException("Could not find FMM geoslot " + geoslot + " in fmmcrate " + fmmcrateName);
        }

        // get the ttc and slink active feds from DP
        Set<Long> ttcfeds = getFEDIDsinDPActiveTTS(ttsLocks);
        // Both FED sets are computed once and shared by the two extractor calls below.
        Set<Long> slinkfeds = getFEDIDsinDPActiveSLINK(ttsLocks);

        // retrieve the fmm mask
        return (_dps.getFMMInputEnableMask(fmm, true, ttcfeds, slinkfeds) | 
                _dps.getFMMInputEnableMask(fmm, false, ttcfeds, slinkfeds));
    }


    /**
     * Calculates trigger input enable mask for the DP.
     * 
     * selects only the inputs, whose TTC FED is part of the daqpartition and
     * is active according to the locked tts states.
     * 
     * @param triggerName  the trigger name
     * @param ttsLocks     Hashmap containing the locked tts states for all feds <Integer, Integer>
     * @return the trigger input enable mask according to the triggername
     * @throws HardwareConfigurationException
     */
    public long getTriggerInputEnableMask(String triggerName, 
                                          Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException {

        if (triggerName==null) {
            throw new HardwareConfigurationException("DAQMasker.getTriggerInputEnableMask: error: triggerName is null");
        }

        // retrieve the Trigger structure
        Trigger trigger = null;
        // The loop does not stop at the first match; if several triggers share the name, the last
        // one iterated wins.
        for (Trigger t : _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().values()) {
            if (triggerName.equals(t.getName())) {
                trigger = t;
            }
        }

        if (trigger==null) {
           throw new HardwareConfigurationException("DAQMasker.getTriggerInputEnableMask: error: no trigger found for trigger name '" + triggerName + "'.");
        }
                
        // retrieve the ttc active feds from DP
        Set<Long> ttcfeds = getFEDIDsinDPActiveTTS(ttsLocks);

        // retrieve the trigger_mask
        return _dps.getTriggerInputEnableMask(trigger, ttcfeds);
    }



    /**
     * This Method is used to return the state of partitions and subsystems.
     *
     * This method first computes the trigger_mask and this mask indicates the state of the partition. 
     * The method selects only the inputs, whose TTC FED is part of the daqpartition. includes Slink state into calculation 
     * (bits are only selected whose corresponding FED Slink State is ON).
     * The user defines with input in @triggerName the subsystem such as GTP
     * 
     * @param triggerName  the trigger name
     * @param ttsLocks     Hashmap containing the locked tts states for all feds [Integer, Integer]
     * @return the partition vector state according to the triggername
     * @throws HardwareConfigurationException
     */
    public Vector<Vector<Integer>> getTTCPartitionVector(String triggerName, 
                                                         Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException {

        if (triggerName==null) {
            throw new HardwareConfigurationException("DAQMasker.getTTCPartitionVector: error: triggerName is null");
        }

        // Only the name "GTP" is accepted here, even though any trigger name would be found by the
        // lookup below.
        if(!triggerName.equals("GTP")){
           throw new HardwareConfigurationException("DAQMasker.getTTCPartitionVector: error: unsupported trigger name '" + triggerName 
                                                    + ".\n only trigger name 'GTP' is currently supported.");
        }


        // get the trigger_mask
       /* Retrieve the trigger structure */
        Trigger trigger = null;
        for (Trigger t : _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().values()) {
            if (triggerName.equals(t.getName())) {
                trigger = t;
            }
        }

        if (trigger==null) {
           throw new HardwareConfigurationException("DAQMasker.getTriggerInputEnableMask: error: no trigger found for trigger name '" + triggerName + "'.");
        }

        // retrieve the ttc active feds from DP
        Set<Long> ttcfeds = getFEDIDsinDPActiveTTS(ttsLocks);
        // The trigger mask is a long, but only its low 32 bits are read below.
        long trig = _dps.getTriggerInputEnableMask(trigger, ttcfeds);


        // retrieve the slink active feds from DP
        Set<Long> slinkfeds = getFEDIDsinDPActiveSLINK(ttsLocks);

        // set the state of the input number which is the connection in the hwcfg
        Vector<Vector<Integer>> partition = new Vector<Vector<Integer>>();

        // keeps the connected gtp inputs
        TreeSet<Integer> connGTP = new TreeSet<Integer>();
        // Only S-link-active FEDs mark an input as connected; FEDs without a TTC partition or
        // partition number are skipped.
        for (Long fedid : slinkfeds) {
            FED fed = _fedsInDP.get(fedid);
            if (fed.getTTCPartition() != null && fed.getTTCPartition().getTTCPNr()!=null) {
                connGTP.add(fed.getTTCPartition().getTTCPNr());
            }
        }

        // for each bit take it's mask bit, 0 means slink off, 1 and 2 mean
        // slink and ttc on
        for (int i = 0; i < 32; i++) {
            int state = 0;
            // 1L keeps the shift in long arithmetic; an int shift would only be valid up to bit
            // 31.
            if ((trig & (1L << i)) == 1L << i) {
                state+=2;
            }
            if(connGTP.contains(i)){
                state++;
            }
            
            //now for each bit store input number and state in 1 vector:
            Vector<Integer> ttcinput = new Vector<Integer>();
            ttcinput.add (i);
            ttcinput.add (state);
           
            //add it
            partition.add (ttcinput);
        }

        return partition;
    }

    
    
    /**
     * This Method is used to return the state of partitions and subsystems.
     *
     * The method selects only the TTC partitions whose FEDs are part of the daqpartition. includes Slink state into calculation 
     * (bits are only selected whose corresponding FED Slink State is ON).
     * The user defines with input in @triggerName the subsystem such as GTP
     * 
     * @param triggerName  the trigger name
     * @param ttsLocks     Hashmap containing the locked tts states for all feds [Integer, Integer]
     * @return the partition state map (TTC partition name to state) according to the triggername
     *  
     * @throws HardwareConfigurationException
     */
    public Map<String,Integer> getTTCPartitionMap(String triggerName, 
                                                  Map<Integer,Integer> ttsLocks) throws HardwareConfigurationException {
                
        if (triggerName==null) {
            throw new HardwareConfigurationException("DAQMasker.getTTCPartitionMap: error: triggerName is null");
        }

        if(!triggerName.equals("GTP")){
           throw new HardwareConfigurationException("DAQMasker.getTTCPartitionMap: error: unsupported trigger name '" + triggerName 
                                                    + ".\n only trigger name 'GTP' is currently supported.");
        }


        // get the trigger structure
        Trigger trigger = null;
        for(Trigger t : _dp.getDAQPartitionSet().getEquipmentSet().getTriggers().values()){
            if(triggerName.equals(t.getName())){
                trigger = t;
            }
        }

        if (trigger==null) {
           throw new HardwareConfigurationException("DAQMasker.getTriggerInputEnableMask: error: no trigger found for trigger name '" + triggerName + "'.");
        }
        
        // retrieve the ttc active feds from DP
        Set<Long> ttcfeds = getFEDIDsinDPActiveTTS(ttsLocks);


        // retrieve the slink active feds from DP
        Set<Long> slinkfeds = getFEDIDsinDPActiveSLINK(ttsLocks);

        // keeps the connected gtp inputs
        TreeSet<String> connGTP = new TreeSet<String>();
        for (Long fedid : slinkfeds) {
            FED fed = _fedsInDP.get(fedid);
            // Partitions are keyed by name here instead of by number, so FEDs with a null
            // partition number still count.
            if (fed.getTTCPartition() != null) {
                connGTP.add(fed.getTTCPartition().getName());
            }
        }

        TreeSet<String> ttson = new TreeSet<String>();
        for (Long fedid : ttcfeds) {
            FED fed = _fedsInDP.get(fedid);
            if (fed.getTTCPartition() != null) {
                ttson.add(fed.getTTCPartition().getName());
            }
        }
        

        // LinkedHashMap keeps the iteration order of the equipment set's TTC partitions in the
        // result.
        Map<String,Integer> partset = new LinkedHashMap<String,Integer>();
        // for each partition: 0 means slink off, 1 and 2 mean slink and ttc on
        for(TTCPartition ttcp : _dp.getDAQPartitionSet().getEquipmentSet().getTTCPartitions().values()){
            int state = 0;;

            if (connGTP.contains(ttcp.getName()))
            {
                state+=1;
            }

            if (ttson.contains(ttcp.getName()))
            {
                state+=2;
            }
            
            partset.put(ttcp.getName(), state);
        }

        return partset;
    }



    /**
     * This method is used to return the FRL object for a given host name and geoslot.
     * 
     * @param   host_name the host name
     * @param   geoslot the geoslot
     * @return  the FRL in the given frlcrate and geoslot
     * @throws  HardwareConfigurationException
     */
    private FRL getFRLByHostGeoSlot(String host_name, int geoslot) throws HardwareConfigurationException
    {
        FRLCrate frlcrate = _dp.getDAQPartitionSet().getEquipmentSet().getFRLCrateByHostName(host_name);
        if (frlcrate == null) {
            throw new HardwareConfigurationException ("Could not find frlcrate " + host_name);
        }
        FRL frl = frlcrate.getFRLbyGeoSlot(geoslot);
        if (frl == null) {
            throw new HardwareConfigurationException ("Could not find FRL geoslot " + geoslot + " in frlcrate " + host_name);
        }    
        return frl;
    }


    /**
     * This Method is used to return the FRL LinkMask for the selected FRL.
     * 
     * @param   geoslot the geoslot
     * @param   host_name the host name
     * @return the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws HardwareConfigurationException
     */
    public int getFRLEnableLinkMask(String host_name, int geoslot, 
                                    Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        return getFRLEnableLinkMask(getFRLByHostGeoSlot(host_name, geoslot), ttsLocks);
    }
    
    
    
    /**
     * This Method is used to return the FRL LinkMask for the selected FRL.
     * 
     * @param   frl The FRL object under test 
     * @param   ttsLocks     Hashmap containing the locked tts states for all feds [Integer, Integer]
     * @return the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws HardwareConfigurationException
     */
    private int getFRLEnableLinkMask(FRL frl,  Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        // the fedinputenablewords for the frl
        int frlmask = 0x000;

        for (Integer i : frl.getFEDs().keySet()) {
            FED fed = (FED) frl.getFEDs().get(i);

            // check for each fed in the partition it's state according to
            // hashmap - then enable the frl link associated to this fed
            if (_fedsInDP.containsValue(fed)) {
                
                // Here the S-link mask is consulted, unlike the TTS mask used for the FED sets
                // above. With no MaskSet no link is ever enabled.
                if (this._msk!=null && !this._msk.isSLINKMasked(fed.getId())) {

                    // Only bit 0 of the lock is required here, a weaker test than in
                    // getFEDIDsinDPActiveSLINK: a lock of 5 enables the link here but is not
                    // S-link active there.
                    if (ttsLocks.containsKey(fed.getSrcId())
                     && ((ttsLocks.get(fed.getSrcId()) & 1) == 1)) {
                        // select the bit and or to final mask
                        frlmask |= 1 << i;
                    }
                }
            }
        }
        return frlmask;
    }

    /**
     * This Method is used to return the FRL FBIMask for the selected FRL.
     * 
     * @param   geoslot the geoslot
     * @param   host_name the host name
     * @return the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws HardwareConfigurationException
     */
    public long getFRLFBIMask(String host_name, int geoslot, 
                              Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        FRL frl = getFRLByHostGeoSlot(host_name, geoslot);
        
        // The FRL id is passed to getFEDBuilderByFRLId, despite the variable name.
        long req_fb_id = frl.getId();
        FEDBuilder fb = _dp.getDAQPartitionSet().getFEDBuilderSet().getFEDBuilderByFRLId(req_fb_id);
        
        return getFBIMask(fb, ttsLocks);
    }


    /**
     * This Method is used to return the FRL FBIMask for the selected RU.
     * 
     * @param   host_name the host name of the RU
     * @return the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws HardwareConfigurationException
     */
    public long getRUFBIMask(String host_name, Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        // The RU is dereferenced without a null check, so an unknown host name fails with a
        // NullPointerException rather than a HardwareConfigurationException.
        RU ru = _dp.getRUByHostName(host_name);

        long fbid = ru.getFBId();
        
        // The builder map is keyed by Long, so the id must be boxed to match.
        FEDBuilder fb = (FEDBuilder) _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(new Long(fbid));
        
        return getFBIMask(fb, ttsLocks);
    }



    /**
     * This Method is used to return the FRL FBIMask for the selected FB.
     * 
     * @param   fb The fedbuilder object
     * @param   ttsLocks     Hashmap containing the locked tts states for all feds [Integer, Integer]
     * @return the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws HardwareConfigurationException
     */
    private long getFBIMask(FEDBuilder fb, Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {

        // Bit n is set for FBI id n when that FBI's FRL has at least one enabled link, so an FRL
        // is enabled only if one of its links is.
        long fbimask = 0L;
        
        EquipmentSet equipmentset = _dp.getDAQPartitionSet().getEquipmentSet();

    
        //go through the FBI's and set the bit in the fbimask if the FBI's FRL has an enabled link
        for(FBI fbi : fb.getFBIs().values()){

            // Each FBI recomputes the full link mask of its FRL; only whether it is non-zero
            // matters here.
            FRL frl = equipmentset.getFRL(fbi.getFRLId());            
            if(this.getFRLEnableLinkMask(frl, ttsLocks)!=0){
                // The shift is evaluated in long, so FBI ids up to 63 produce their intended
                // bits.
                fbimask = fbimask | (1L<<fbi.getId());
            }
        }
        
        return fbimask;
    }

    /**
     * This Method is used to return the FRL FBOMask for the selected FRL.
     * 
     * @param   geoslot the geoslot
     * @param   host_name the host name
     * @return The mask. A Value of zero means the FB is disabled. All values not equal 0 are enables FB.
     * @throws HardwareConfigurationException
     */
    public long getFRLFBOMask(String host_name, int geoslot, 
                              Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        FRL frl = getFRLByHostGeoSlot(host_name, geoslot);

        long req_fb_id = frl.getId();
        FEDBuilder fb = _dp.getDAQPartitionSet().getFEDBuilderSet().getFEDBuilderByFRLId(req_fb_id);
        
        return getFBOMask(fb, ttsLocks);
    }


    /**
     * This Method is used to return the FRL FBOMask for the selected RU.
     * 
     * @param   host_name the RU host name
     * @return The mask. A Value of zero means the FB is disabled. All values not equal 0 are enables FB.
     * @throws HardwareConfigurationException
     */
    public long getRUFBOMask(String host_name, Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        RU ru = _dp.getRUByHostName(host_name);

        long fbid = ru.getFBId();
        
        FEDBuilder fb = (FEDBuilder) _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(new Long(fbid));
        
        return getFBOMask(fb, ttsLocks);
    }





    /**
     * This Method is used to return the FBOMask for the selected FB.
     * 
     * @param   fb the fb object
     * @param   ttsLocks     Hashmap containing the locked tts states for all feds [Integer, Integer]
     * @return  the computed mask according to DAQPartition, MaskSet and TTSLevels
     * @throws  HardwareConfigurationException
     */
    private long getFBOMask(FEDBuilder fb, Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException
    {
        //return 1 if any fbi input is used. else return 0.

         long fbimask = this.getFBIMask(fb, ttsLocks);
         
         // The FBO mask collapses the FBI mask to a single enable flag: 0 when no input is used,
         // else 1.
         if(fbimask==0){
             return 0L;
         }else{
             return 1L;
         }
    }
    
    
    
    /**
     * Returns info about usage of RU in current configuration (DP)
     * 
     * @param hostname - RU host name
     * @return True is RU is active (i.e. contains resources used in the current partition configuration)
     * @throws HardwareConfigurationException
     */
    public boolean getRUisActive(String hostname, Map<Integer, Integer> ttsLocks) throws HardwareConfigurationException {
        // find Fed Builder by RU hostname
        RU ru = _dp.getRUByHostName(hostname);
        long fbid = ru.getFBId();
        FEDBuilder fb = (FEDBuilder) _dp.getDAQPartitionSet().getFEDBuilderSet().getFBs().get(new Long(fbid));
        
        // Use this FBMAsk to check if RU is used in current config. 
        if (getFBOMask(fb, ttsLocks)==0) {
            return false;
        }
        
        return true;
    }

    
}
