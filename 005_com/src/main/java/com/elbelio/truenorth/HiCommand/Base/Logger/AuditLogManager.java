/*
 * Writes audit records to the system log. Each instance registers itself by application name.
 * putTrace validates a record, builds a comma-separated line and hands it to AuditSystemOperation
 * with a mapped severity and facility. The severity, level and category checks read the shared
 * AuditProperties configuration. A failed check prints a message through the shared
 * AuditMaintenance and drops the record.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;

public class AuditLogManager {

	private String _tagname;
	private String _entity;
	/**
	 * Written into each record before it is advanced, so the first record of an instance carries
	 * 0.
	 */
	private long _sequenceNum = 0;
	private long _maxSequenceNum = 4294967296L;
	/**
	 * Maps an application name to the last instance constructed with it; a later constructor with
	 * the same name replaces the earlier entry.
	 */
	private static Hashtable _instanceList = new Hashtable();
	private final String IDENTIFIER = "CELFSS";
	private final String REVISION = "1.1";
	/**
	 * Created when the class loads, so its output switch reflects the configuration as read at
	 * that moment.
	 */
	private static AuditMaintenance _authMaint = new AuditMaintenance();
	
	public AuditLogManager(String applicationName, String tagName, String entity) {
		_tagname = tagName;
		_entity = entity;
		_instanceList.put(applicationName, this);
	}
	
	/**
	 * Returns null when no instance was constructed for the name.
	 */
	public static AuditLogManager getInstance(String applicationName) {
		return( (AuditLogManager)_instanceList.get( applicationName ) );
	}
	
	public void putTrace (int iSeveirty, String sOcurrenceTimeStamp, String sEntity, String sEventCategory, String sJobID, String sUserID, String sIPAddrs, String sMessageText) {
	
		if (     (sEventCategory			== null )
				|| (sJobID					== null )
				|| (sUserID					== null )
				|| (sIPAddrs				== null )
				|| (sMessageText			== null )
		  ){
			_authMaint.putMessage(AuditMaintenanceMessage.KAPM07203E);
			return;
		}
		
		if (!isSeverity(iSeveirty)) {
			_authMaint.putMessage(AuditMaintenanceMessage.KAPM07209E);
			return;
		}
		
		// Only on Windows is the severity also checked against the configured level: with the
		// default level 6, severity 7 is rejected there but accepted elsewhere.
		if (OSInformation.isWindows() && !isOutPutLevel(iSeveirty)) {
			_authMaint.putMessage(AuditMaintenanceMessage.KAPM07209E);
			return;
		}
		
		if (!isPutEventCategory(sEventCategory)) {
			_authMaint.putMessage(AuditMaintenanceMessage.KAPM07205E);
			return;
		}
		
		String sFirstHalf = getCommonField(sOcurrenceTimeStamp,sEntity,sEventCategory,sJobID,sUserID,sIPAddrs);
		
		sFirstHalf = sFirstHalf + "," + sMessageText;
		// The cap applies to the whole record, header fields included, so a long header leaves
		// less room for the message.
		if(sFirstHalf.length() > 953 ){
			sFirstHalf = sFirstHalf.substring(0, 953);
		}
		
		setSequenceNum();
		int mappingSevere = AuditSystemOperation.getServerityMapping(iSeveirty);
		int	mappingFacility = getFacility();
		
		AuditSystemOperation.getInstance().putSys(_tagname, sFirstHalf, mappingSevere, mappingFacility);
	}
	
	
	private boolean isSeverity(int seveirty) {
		
		boolean result = false;
		
		if ((0 <= seveirty) && (7 >= seveirty)) {
			result = true;
		}
		
		return result;
	}
				 
	
	private boolean isOutPutLevel(int seveirty) {
		
		boolean result = false;
		
		if (seveirty <= getLogLevel()) {
			result = true;
		}
		
		return result;
	}
			 
	
	/**
	 * Uses facility 1 when no configuration loaded and LOG_FACILITY_DEF when the value is not an
	 * integer; the result is then mapped, e.g. 3 becomes 0x18 outside Windows.
	 */
	private int getFacility() {
		
		int result = 1;
		int tempInt = 1;
		String tempChar = "1";
		
		AuditProperties prop = AuditProperties.getInstance();
		if(prop == null){
			result = AuditSystemOperation.getFacilityMapping(tempInt);
			return result;
		}
		tempChar = prop.getFacility();
		
		try{
			result = Integer.parseInt(tempChar);
		}catch(NumberFormatException e){
			result = Integer.parseInt(AuditProperties.LOG_FACILITY_DEF);
		}
		
		result = AuditSystemOperation.getFacilityMapping(result);
		
		return result;
	}
			 
	
	/**
	 * The default level 6 applies when the configuration is missing or Log.Level is not an
	 * integer; any integer is taken as is.
	 */
	private int getLogLevel() {
		
		int result = 6;
		String tempChar = "6";
		
		AuditProperties prop = AuditProperties.getInstance();
		if(prop == null){
			return Integer.parseInt(AuditProperties.LOG_LEVEL_DEF);
		}
		tempChar = prop.getLevel();
		
		try{
			result = Integer.parseInt(tempChar);			
		}catch(NumberFormatException e){
			result = Integer.parseInt(AuditProperties.LOG_LEVEL_DEF);
		}
		
		return result;
	}
			 
	
	/**
	 * Returns false when no configuration loaded or Log.Event.Category is absent, so every
	 * category is then rejected; matching ignores case.
	 */
	private boolean isPutEventCategory(String sEventCategory) {
		
		AuditProperties prop = AuditProperties.getInstance();
		if(prop == null){
			return false;
		}
		ArrayList eventCategorys = prop.getEventCategory();
		if(eventCategorys == null){
			return false;
		}
		
		for(int i = 0; i < eventCategorys.size(); i++){
			if(sEventCategory.equalsIgnoreCase((String)eventCategorys.get(i))){
				return true;
			}
		}
		return false;
	}
			 
	
	/**
	 * Field order: CELFSS, 1.1, sequence number, user, timestamp (current time when null), the
	 * instance's entity, the caller's entity, category, job, IP address; putTrace appends the
	 * message as the last field.
	 */
	private String getCommonField(String sOcurrenceTimeStamp,String sEntity,String sEventCategory,String sJobID,String sUserID,String sIPAddrs) {
		
		String sCECEventStamp = null;
		String sTimeStamp = sOcurrenceTimeStamp;
		String sEntityID = sEntity;
		
		if(sTimeStamp == null){
			sTimeStamp = AuditDateFormat.format();
		}
		// A null entity becomes the local host name, or an empty string when the host name cannot
		// be resolved.
		if(sEntityID == null){
			sEntity = getHostName();
			
			if(sEntity == null){
				sEntity = "";
			}
		}
		
		StringBuffer s = new StringBuffer();
		
		s.append(IDENTIFIER);

		s.append(",");
		
		s.append(REVISION);				

		s.append(",");
		
		s.append(Long.toString(_sequenceNum));	

		s.append(",");
		
		s.append(sUserID);						

		s.append(",");
		
		s.append(sTimeStamp);					

		s.append(",");
		
		s.append(_entity);						

		s.append(",");
		
		s.append(sEntity);						

		s.append(",");
		
		s.append(sEventCategory);				

		s.append(",");
		
		s.append(sJobID);						

		s.append(",");
		
		s.append(sIPAddrs);						

		sCECEventStamp = s.toString();			
		
		return(sCECEventStamp);
	}
			 
	
	private String getHostName() {
		
		String strHostNameValue = null;
		
		try{
			InetAddress hostName = InetAddress.getLocalHost();
			strHostNameValue = hostName.getHostName();
		}catch(UnknownHostException e){
			_authMaint.putMessage(AuditMaintenanceMessage.KAPM07206E);
			_authMaint.putTrace(e);
			return null;
		}
		
		return strHostNameValue;
	}
			 
	
	/**
	 * Wraps to 0 once the counter equals 4294967296, so values run 0, 1, ..., 4294967296, 0 and
	 * on.
	 */
	private void setSequenceNum() {

		if(_sequenceNum == _maxSequenceNum){
			_sequenceNum = 0;
		}else{
			_sequenceNum++;
		}
	}
}
