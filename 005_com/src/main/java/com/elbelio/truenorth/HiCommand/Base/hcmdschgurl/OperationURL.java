/*
 * Reads and rewrites the BaseURL of repository services linked to software features, and refreshes
 * authentication data after a change. The constructor opens a CIMClient. print and change each
 * build a service-to-name table through getURLTable and addServiceInstance, then act on it, and
 * both close the client in their finally block, so main makes one such call per object.
 * authDataUpdate does not use the repository and runs after change.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdschgurl;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseDeleteFile;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.AuthDataCheck;
import com.elbelio.truenorth.HiCommand.Base.IntegratedManage.IntegratedManage;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMClient;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMException;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInstance;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMProperty;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMValue;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Operation for URL</p>
 */

public class OperationURL{
	/** The instance for repository */
	private CIMClient _repository = null;
	
	/** Log output class*/
	private static final String CLASS_NAME = "OperationURL";

	/**
	 * Constructor
	 * 
	 * @exception RepositoryConnectionException
	 */
	public OperationURL() throws RepositoryConnectionException{
		// Any failure while opening the connection is rewrapped, so main reports it as a
		// connection error with exit code 255.
		try{
		    //Get HSSO Context with fixed values
		    HSSOContext hssoContext = new HSSOContext("id","pass","app"); 
			_repository = new CIMClient(hssoContext);
		}catch(Exception e){
			throw new RepositoryConnectionException(e.getMessage());
		}
	}
	
	/**
	 * Print the URL list
	 * 
	 * @throws IllegalDataException
	 */
	public void print() throws IllegalDataException{
		// The end entry and the close in finally happen even when an exception escapes.
		Log.out.putBegin(CLASS_NAME, "print", "KAPM06109-I");
		
		try{
			// key = BaseURL, value = ElementName
			Hashtable lastURLTable = new Hashtable();
			
			CIMInstance instance = null;
			CIMProperty cimProperty = null;
			CIMValue value = null;
			String url = null;
			String name = null;
			// Stays true unless at least one non-empty BaseURL is seen, even when services exist.
			boolean noData = true;
			
			Hashtable urlTable = getURLTable();
			
			// 取得したURLを表示
			Enumeration keyEnumer = urlTable.keys();
			while (keyEnumer.hasMoreElements()){
				
				instance = (CIMInstance)keyEnumer.nextElement();
				// BaseURL の取得
				cimProperty = instance.getProperty(HcmdschgurlProperty.BASE_URL);
				// A service without a BaseURL property aborts the whole listing, with its class
				// name in the message.
				if(cimProperty == null){
					String[] mes = Log.getMessageValue(instance.getClassName());
					throw new IllegalDataException(Log.out.getWithID("KAPM06118-E"
													, mes));
				}
				value = cimProperty.getValue();
				url = (String)value.getValue();
				// Null and empty URLs are skipped, so those services are not listed.
				if(url != null && url.length()>0){
					noData = false;
					name = (String)urlTable.get(instance);
					if(lastURLTable.containsKey(url)){
						// 複数登録されている場合は、
						// 複数サービス名で表示する
						name = lastURLTable.get(url) + " " + name;
					}
					lastURLTable.put(url, name);
				}
			}
			
			// URL とサービス名のペアを表示
			Enumeration keys = lastURLTable.keys();
			// Hashtable enumeration order is not defined, so the output lines have no fixed order.
			while(keys.hasMoreElements()){
				url = (String)keys.nextElement();
				System.out.println(url +" "+ (String)lastURLTable.get(url));
			}
			
			//0件 ( url 未取得 )
			if(noData){
                // Shown only when no service had a non-empty URL.
                System.out.println(Log.out.getWithID("KAPM06120-I"));
                Log.out.putMsg(CLASS_NAME, "print", "KAPM06120-I");
			}
		}finally{
			_repository.close();
			Log.out.putEnd(CLASS_NAME, "print", "KAPM06110-I");
		}
	}
	
	/**
	 * URL change operation
	 * 
	 * @param from 
	 * @param to
	 * @throws DataNotFoundException
	 * @throws IllegalDataException
	 */
	public void change(String from, String to) throws IllegalDataException
													, DataNotFoundException{
		Log.out.putBegin(CLASS_NAME, "change", "KAPM06107-I");
		
		try{
			CIMInstance instance = null;
			CIMProperty cimProperty = null;
			CIMValue value = null;
			String url = null;
			boolean notFound = true;
			CIMObjectPath cimObj = null;
			
			Hashtable urlTable = getURLTable();
			
			Enumeration keyEnumer = urlTable.keys();
			// Every service whose URL equals from is updated, not only the first match.
			while(keyEnumer.hasMoreElements()){
				instance = (CIMInstance)keyEnumer.nextElement();
				// BaseURL の値を取得
				cimProperty = instance.getProperty(HcmdschgurlProperty.BASE_URL);
				
				if(cimProperty == null){
					String[] mes = Log.getMessageValue(instance.getClassName());
					throw new IllegalDataException(Log.out.getWithID("KAPM06118-E"
													, mes));
				}
				
				value = cimProperty.getValue();
				url = (String)value.getValue();
				// 変更前 URL と等しいか
				if(url != null && url.equals(from)){
					notFound = false;
					// 変更
					cimObj = instance.getObjectPath();
					// The match is exact string equality, so from must equal the stored value
					// character for character; each match is written back as a new CIMValue
					// holding to.
					_repository.setProperty(cimObj
											, HcmdschgurlProperty.BASE_URL
											, new CIMValue(to));
				}
			}
			
			// With no match, from becomes the exception message; main turns this into warning
			// KAPM06119-W and exit code 2.
			if(notFound){
				throw new DataNotFoundException(from);
			}
			
			// 成功メッセージ
			String[] meData = Log.getMessageValue(from, to);
			System.out.println(Log.out.getWithID("KAPM06111-I",meData));
			Log.out.putMsg(CLASS_NAME, "change", "KAPM06111-I",meData);
		}catch(CIMException e){
			// A CIMException from setProperty surfaces as IllegalDataException, which main reports
			// with exit code 255.
			throw new IllegalDataException(e.getMessage());
		}finally{
			_repository.close();
			Log.out.putEnd(CLASS_NAME, "change", "KAPM06108-I");
		}
	}

	/**
	 * Get the URL list 
	 * 
	 * @return hashtable URL list
	 * @throws IllegalDataException
	 */
	@SuppressWarnings("unchecked")
	private Hashtable getURLTable() throws IllegalDataException{
		// Collects every service linked to any TNB_SoftwareFeature instance, keyed by the service
		// CIMInstance with a display name as the value. A CIMException here or in
		// addServiceInstance becomes IllegalDataException.
		try{
			// key = CIMInstance, value = ElementName
			Hashtable urlTable = new Hashtable();
			// Object path of TNB_SoftwareFeature
			CIMObjectPath cimPath = new CIMObjectPath(HcmdschgurlProperty.TNB_SOFT_FEATURE);
			// Get the Services registered through TNB_SoftwareFeature
			Enumeration instances = _repository.enumerateInstances(cimPath
							, false, false, false, false, null);
			
			while(instances.hasMoreElements()){
				addServiceInstance((CIMInstance)instances.nextElement(), urlTable);
			}
			
			return urlTable;
			
		}catch(CIMException cim){
			throw new IllegalDataException(cim.getMessage());
		}
	}
	
	/**
	 * Set the TNB_Service
	 * 
	 * @param instance 
	 * @param urlTable
	 * @throws IllegalDataException
	 */
	@SuppressWarnings("unchecked")
	private void addServiceInstance(CIMInstance instance, Hashtable urlTable)
															throws IllegalDataException{
		CIMValue cimValue = null;
		CIMProperty cimProperty = null;
		
		try{
			// Follows the TNB_SoftwareFeatureServiceImpl association from this feature, in the
			// Antecedent role, to the services in the Dependent role.
			Enumeration enumer =  _repository.associators(instance.getObjectPath()
					, HcmdschgurlProperty.TNB_SOFT_FEATURE_SERVICE_IMPLE, null
					, HcmdschgurlProperty.ANTECEDENT, HcmdschgurlProperty.DEPENDENT
					, false, false, null);
			
			while (enumer.hasMoreElements()){
				CIMInstance serviceInstance = (CIMInstance)enumer.nextElement();
				
				String elementName = null;
				// Get ElementName
				cimProperty = instance.getProperty(HcmdschgurlProperty.ELEMENT_NAME);
				cimValue = cimProperty.getValue();
				elementName = (String)cimValue.getValue();
				// Only a null ElementName falls back to Name; an empty string is kept.
				if(elementName == null){
					// Use Name when ElementName is not set
					cimProperty = instance.getProperty(HcmdschgurlProperty.NAME);
					cimValue = cimProperty.getValue();
					elementName = (String)cimValue.getValue();
				}
				
				urlTable.put(serviceInstance, elementName);
			}
		}catch(CIMException cim){
			throw new IllegalDataException(cim.getMessage());
		}
	}
        
        /**
         * Start the update process with authentication information
         *  @throws AuthdataIntegrationException
         */    
        public void authDataUpdate() throws AuthdataIntegrationException{
            
            Log.out.putBegin(CLASS_NAME, "authDataUpdate", "KAPM06109-I");
            try{
                // Any exception from the update sends control to the cleanup below.
                IntegratedManage im = new IntegratedManage();
                im.updateAuthData();
            }catch(Exception e){
                //file deletion
                String authData = AuthDataCheck.getAuthDataFile();
                // The auth data file is deleted before the failure is reported. If the deletion
                // fails too, the thrown exception carries the deletion error instead of the update
                // error.
                try{
                    HBaseDeleteFile.delfile(authData);
                }catch(Exception de){
                    //Failure to delete the file
                    throw new AuthdataIntegrationException(de.getMessage());
                }
                //Registration failure
                throw new AuthdataIntegrationException(e.getMessage());
            }finally{
                Log.out.putEnd(CLASS_NAME, "authDataUpdate", "KAPM06110-I");    
            }
        }        
}
