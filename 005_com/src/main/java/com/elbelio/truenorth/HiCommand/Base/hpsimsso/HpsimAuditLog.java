/*
 * Writes authentication audit records for HPSIM single sign-on through AuditLogManager. Callers
 * get the one shared instance from getInstance and call one of three public methods. Each method
 * fixes a log level and a result, then delegates to HpsimAuditPut. HpsimAuditPut replaces null
 * arguments, builds a comma-separated property string and passes everything to putTrace.
 */
package com.elbelio.truenorth.HiCommand.Base.hpsimsso;

import com.elbelio.truenorth.HiCommand.Base.Logger.AuditLogManager;

public class HpsimAuditLog{

	public final String INSTANCE_AUTH = "Authentication";
	public final String APP_TYPE_SSO  = "HBase-SSO";
	public final String APP_TYPE_HPSIM  = "HPSIM";

	public static final int LOGLEVEL_ERROR = 3;
	public static final int LOGLEVEL_WARN  = 4;
	public static final int LOGLEVEL_INFO  = 6;

	public final String LOG_TYPE_BASIC    = "BasicLog";
	public final String LOG_PROPERTY_FROM = "from=";
	public final String LOG_PROPERTY_UID  = "simuid=";

	public static final String RESULT_SUCCESS  = "Success";
	public static final String RESULT_FAILED   = "Failed";
	public static final String RESULT_OCCURRED = "Occurred";

	/**
	 * Created on the first getInstance call; because the constructor is private, getInstance is
	 * the only way to obtain an instance.
	 */
	private static HpsimAuditLog auditlog = null;

	private HpsimAuditLog(){
	};

	public static HpsimAuditLog getInstance(){
		if (auditlog == null) {
		    auditlog = new HpsimAuditLog();
		}
		return auditlog;
	}

	/**
	 * A null from, target or detail becomes empty text and a null uid becomes "system", so
	 * putTrace never receives null for these fields.
	 */
	private void HpsimAuditPut(int logLevel, String result,String from,String uid,String target,String detail) {
		AuditLogManager auditLog = null;

		String fromString = "";
		String uidString = "system";
		String targetString = "";
		String detailString = "";

		if(from != null){
			fromString = LOG_PROPERTY_FROM + from;
		}

    	if(uid != null){
    		uidString = LOG_PROPERTY_UID + uid;
    	}

    	if(target != null){
    		targetString = target;
    	}

    	if(detail != null){
    		detailString = detail;
    	}

		auditLog = AuditLogManager.getInstance(APP_TYPE_SSO);
		// If no manager is returned for the SSO application type, a new one is built for it, with
		// HPSIM as the third argument.
		if (auditLog == null) {
			auditLog = new AuditLogManager
					(APP_TYPE_SSO, APP_TYPE_SSO, APP_TYPE_HPSIM);
		}
		// Fields are positional. With from "h1" and detail "login" the result is
		// ,,,,,,from=h1,,,,,BasicLog,HPSIM,,"login". With a null from, that field is empty,
		// leaving eleven commas in a row before BasicLog.
		StringBuffer auditProperty = new StringBuffer(",,,,,,");
		auditProperty.append(fromString);
		auditProperty.append(",,,,,");
		auditProperty.append(LOG_TYPE_BASIC);
		auditProperty.append(",");
		auditProperty.append(APP_TYPE_HPSIM);
		auditProperty.append(",,");
		auditProperty.append('\"');
		auditProperty.append(detailString);
		auditProperty.append('\"');

		// Log出力
		auditLog.putTrace(logLevel, null, null, INSTANCE_AUTH, result, uidString, targetString, auditProperty.toString());
	}

	/**
	 * AuditLog出力(ログレベル[6]、結果[Success])
	 * @param from  : 送信元IPアドレス
	 * @param uid   : 操作ユーザ名
	 * @param target: 操作/監査対象
	 * @param detail: 処理詳細
	 */
	public void AuditPutSuccessI(String from,String uid,String target,String detail){
		HpsimAuditPut( LOGLEVEL_INFO, RESULT_SUCCESS, from, uid, target, detail);
	}

    /**
	 * AuditLog出力(ログレベル[4]、結果[Occurred])
	 * @param from  : 送信元IPアドレス
	 * @param uid   : 操作ユーザ名
	 * @param target: 操作/監査対象
	 * @param detail: 処理詳細
	 */
	public void AuditPutOccurredW(String from,String uid,String target,String detail){
		HpsimAuditPut( LOGLEVEL_WARN, RESULT_OCCURRED, from, uid, target, detail );
	}

    /**
	 * AuditLog出力(ログレベル[4]、結果[Failed])
	 * @param from  : 送信元IPアドレス
	 * @param uid   : 操作ユーザ名
	 * @param target: 操作/監査対象
	 * @param detail: 処理詳細
	 */
	public void AuditPutFaildW(String from,String uid,String target,String detail){
		// Although the result is Failed, this records at warning level 4, the same level
		// AuditPutOccurredW uses.
		HpsimAuditPut( LOGLEVEL_WARN, RESULT_FAILED, from, uid, target, detail );
	}


}
