/*
 * Holds a FED's base description together with where it is wired: its TTC partition and subsystem,
 * its FRL host, geoslot and input, its FED builder, and its FMM host, geoslot and input. The first
 * fourteen constructor arguments go unchanged to FEDInfo. The rest are stored in final fields and
 * read back by plain getters, so the connectivity never changes after construction.
 */
package rcms.utilities.hwcfg.dp;

public class FEDWithConnectivity extends FEDInfo {
    
    /**
     * The connectivity fields use boxed types, so each holds whatever was passed in, null
     * included; no default is substituted.
     */
    private final Integer _TTCPNr;
    private final String  _TTCPName;
    private final String  _SubsName;
    
    private final String  _FRLHost;
    private final Integer  _FRLGeoslot;
    private final Integer  _FRLInput;
    
    private final Long    _FBID;
    private final String  _FBName;
        
    private final String  _FMMHost;
    private final Integer  _FMMGeoslot;
    private final Integer  _FMMInput;
    
    public FEDWithConnectivity(long id, String name, String description,
        boolean enabled, String fedType, String cmsId, String shellName,
        Integer ttsSourceId, Integer groupId, Integer slotNr,
        boolean vmeConfFlag, boolean vmeUnconfFlag, boolean vmeCtrlFlag,
        boolean vmeCustomFlag, Integer TTCPNr, String TTCPName, String SubsName, 
        String FRLHost, Integer FRLGeoslot, Integer FRLInput, Long FBID, String FBName, 
        String FMMHost, Integer FMMGeoslot, Integer FMMInput) {
        
        // Java requires the super call first, so the base fields are set before the connectivity
        // fields below.
        super(id, name, description, enabled, fedType, cmsId, shellName, 
            ttsSourceId, groupId, slotNr, vmeConfFlag, vmeUnconfFlag, vmeCtrlFlag, vmeCustomFlag);
        
        _TTCPNr      = TTCPNr;
        _TTCPName    = TTCPName;
        _SubsName    = SubsName;
        _FRLHost     = FRLHost;
        _FRLGeoslot  = FRLGeoslot;
        _FRLInput    = FRLInput;
        _FBID        = FBID;
        _FBName      = FBName;
        _FMMHost     = FMMHost;
        _FMMGeoslot  = FMMGeoslot;
        _FMMInput    = FMMInput;
    }
    
    public Integer getTTCPNr() {
        return _TTCPNr;
    }
    
    public String getTTCPName() {
        return _TTCPName;
    }
    
    public String getSubsName() {
        return _SubsName;
    }
    
    public String getFRLHost() {
        return _FRLHost;
    }
    
    public Integer getFRLGeoslot() {
        return _FRLGeoslot;
    }
    
    public Integer getFRLInput() {
        return _FRLInput;
    }
    
    /**
     * Returns a boxed Long, so compare two ids with equals or after unboxing, not with ==.
     */
    public Long getFBID() {
        return _FBID;
    }
    
    public String getFBName() {
        return _FBName;
    }
    
    public String getFMMHost() {
        return _FMMHost;
    }
    
    public Integer getFMMGeoslot() {
        return _FMMGeoslot;
    }
    
    public Integer getFMMInput() {
        return _FMMInput;
    }    

}
