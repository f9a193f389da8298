/*
 * Upgrades the repository database in place. main accepts only an empty argument list and calls
 * start, which connects and stops with 1 if the accessor reports the upgrade already done.
 * Otherwise it writes the version row, builds the metadata and new tables from HcmdsUpdateQuerys,
 * passes the rows of three legacy tables one by one to the accessor, and drops the legacy tables
 * and CIMCLASSES. An HcmdsUpdateException anywhere in that sequence ends it with 255, and the
 * connection is closed in every case.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInHashVectortable;

import java.util.Enumeration;

/**
 * hcmdsupdate
 * 
 */
public class hcmdsupdate
{
	/** DBアクセサ	*/
	private HcmdsUpdateDBAccesser _dbAcc = null;
	/** メッセージ		*/
	private static HcmdsUpdateMsgOut _msgOut = null;
	
	/**
	 * The message object is static and created by the first instance only, so later instances
	 * reuse the same log.
	 */
	public hcmdsupdate()
	{
		if(_msgOut == null){
			_msgOut = new HcmdsUpdateMsgOut("hcmdsupdate");
		}
	}

	/**
	 * Passes every row from the accessor's select to its update method, one row per call.
	 */
	public void updateSoftFeature() throws HcmdsUpdateException {
		_msgOut.outStdout("KAPM02901-I", "Read legacy record.");
		Enumeration valueEnu = _dbAcc.selectSoftFeature();
		_msgOut.outStdout("KAPM02901-I", "Change legacy record.");
		
		while(valueEnu.hasMoreElements()){
			CIMInHashVectortable v = (CIMInHashVectortable) valueEnu.nextElement();
			_dbAcc.updateSoftFeature(v);
		}
		
	}

	public void updateServBySAP() throws HcmdsUpdateException {
		_msgOut.outStdout("KAPM02901-I", "Read legacy record.");
		// The uppercased name is the legacy table; by this point start has already created the
		// mixed-case table of the same name from createTables.
		Enumeration valueEnu = _dbAcc.selectAssoc("TNB_ServiceAccessBySAP".toUpperCase());
		_msgOut.outStdout("KAPM02901-I", "Change legacy record.");
		
		while(valueEnu.hasMoreElements()){
			CIMInHashVectortable v = (CIMInHashVectortable) valueEnu.nextElement();
			_dbAcc.updateServBySAP(v);
		}
		
	}

	public void updateSoftServImpl() throws HcmdsUpdateException {
		_msgOut.outStdout("KAPM02901-I", "Read legacy record.");
		Enumeration valueEnu = _dbAcc.selectAssoc("TNB_SoftwareFeatureServiceImpl".toUpperCase());
		_msgOut.outStdout("KAPM02901-I", "Change legacy record.");
		
		while(valueEnu.hasMoreElements()){
			CIMInHashVectortable v = (CIMInHashVectortable) valueEnu.nextElement();
			_dbAcc.updateSoftServImpl(v);
		}
		
	}

	public int start(){
		_dbAcc = new HcmdsUpdateDBAccesser();
		try{
			//データベースに接続
			_dbAcc.connect();

			//メッセージの出力
			_msgOut.outStdout("KAPM02980-I");
			
			// Returns 1 before any upgrade statement runs, sending the notice through outStderr
			// and also logging it with outError.
			if(_dbAcc.isUpdate()){
				_msgOut.outStderr("KAPM02981-I");
				_msgOut.outError("start" , "KAPM02981-I");
				return 1;
			}

			_msgOut.outStdout("KAPM02901-I", "Update DB Version.");
			_dbAcc.execQuey(HcmdsUpdateQuerys.insertVer);
			_msgOut.outStdout("KAPM02901-I", "Create TNB_Classes.");
			int i = 0; 
			for(i = 0; i < HcmdsUpdateQuerys.queryClass.length; i++){
				_msgOut.outStdout("KAPM02901-I", HcmdsUpdateQuerys.queryClass[i]);
				_dbAcc.execQuey(HcmdsUpdateQuerys.queryClass[i]);
			}
			_msgOut.outStdout("KAPM02901-I", "Create TNB_ClassAttribute.");
			for(i = 0; i < HcmdsUpdateQuerys.queryAttrs.length; i++){
				_msgOut.outStdout("KAPM02901-I", HcmdsUpdateQuerys.queryAttrs[i]);
				_dbAcc.execQuey(HcmdsUpdateQuerys.queryAttrs[i]);
			}
			_msgOut.outStdout("KAPM02901-I", "Create TNB_ClassAttribute.");
			for(i = 0; i < HcmdsUpdateQuerys.createTables.length; i++){
				_msgOut.outStdout("KAPM02901-I", HcmdsUpdateQuerys.createTables[i]);
				_dbAcc.execQuey(HcmdsUpdateQuerys.createTables[i]);
			}

			// The conversions run before the drops below, so the legacy tables still exist while
			// they are read.
			updateSoftFeature();
			updateServBySAP();
			updateSoftServImpl();
			
			_msgOut.outStdout("KAPM02901-I", "Drop TNB_SERVICE.");
			_dbAcc.drop("TNB_SERVICE");
			_msgOut.outStdout("KAPM02901-I", "Drop TNB_SERVICEACCESSPOINT.");
			_dbAcc.drop("TNB_SERVICEACCESSPOINT");
			_msgOut.outStdout("KAPM02901-I", "Drop TNB_SOFTWAREFEATURE.");
			_dbAcc.drop("TNB_SOFTWAREFEATURE");
			_msgOut.outStdout("KAPM02901-I", "Drop TNB_SERVICEACCESSBYSAP.");
			_dbAcc.drop("TNB_SERVICEACCESSBYSAP");
			_msgOut.outStdout("KAPM02901-I", "Drop TNB_SOFTWAREFEATURESERVICEIMPL.");
			_dbAcc.drop("TNB_SOFTWAREFEATURESERVICEIMPL");
			_msgOut.outStdout("KAPM02901-I", "Drop CIMClasses.");
			_dbAcc.drop("CIMCLASSES");
			_msgOut.outStdout("KAPM02982-I");

		}catch( HcmdsUpdateException e ){
			//エラーオブジェクトをエラーファイルに書き込み
			_msgOut.outWarn("start" , "KAPM02903-E" , e.getMessage(), e.getDescription());
			// Both outputs carry the exception's message and description; returning 255 still runs
			// the finally block that closes the connection.
			_msgOut.outStderr("KAPM02903-E" , e.getMessage(), e.getDescription());
			return 255;
		}finally{
			//データベースとの接続を閉じる
			if(_dbAcc != null){
				_dbAcc.close();
				_dbAcc = null;
			}
		}
		return 0;
	}
		
	public static int main(String[] args) {
		try{
			hcmdsupdate hcmdsup = new hcmdsupdate();
			
			//引数が無い時にのみ更新を行う
			if(args.length == 0){
				// start yields only 0, 1 or 255, which main passes on unchanged.
				int rc = hcmdsup.start();
				if(rc == 1){
					return 1;//アップグレード済み
				}else if(rc == 255){
					return 255; //エラー発生
				}else{
					return 0; //正常終了
				}
				
			}
	
			//引数が不正な場合
			_msgOut.outStderr("KAPM02904-E");
			// Any argument at all is rejected: an error message and then the usage text go through
			// the stderr methods, and 255 is returned.
			_msgOut.outUsage();
			return 255;

		}catch(Exception e){
			_msgOut.outWarn("main" , "KAPM02905-E" , e.getMessage());
			_msgOut.outStderr("KAPM02905-E" , e.getMessage());
			// Flattens the stack trace into one string, with each frame prefixed by a tab, and
			// logs it as a second warning.
			StackTraceElement[] se = e.getStackTrace();
			String stackStr = "";
			int i = 0;
			for(i = 0; i < se.length; i++){
				String tmpStr = se[i].toString();
				stackStr = stackStr + "\t" + tmpStr;
			}
			_msgOut.outWarn("main" , "KAPM02906-E" , stackStr);
			return 255;
		}
	}
}
