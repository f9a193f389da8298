package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup.HcmdsdbvupLog;
import com.elbelio.truenorth.HiCommand.Base.Repository.LogOutPut;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * hcmdsupdate用Messageクラス
 * 
 */
public class HcmdsUpdateMsgOut
{
	// L18N用messege format文字列
	final static String resouceStr = "com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate.HcmdsUpdateMessage";
	// ログファイル
	private static LogOutPut _log = null;
	// リソースバンドル
	private ResourceBundle _resources;

	/**
	 * コンストラクタ
	 * @param name	ログファイル名
	 */
	public HcmdsUpdateMsgOut(String name) 
	{
		// The bundle is loaded per instance, while the log is shared across all instances.
		_resources = ResourceBundle.getBundle(resouceStr);
		// Only the first instance opens the log file; the name passed to later instances is
		// ignored.
		if (_log == null ) {
			_log = new LogOutPut(name);
		}
		String debug = "";
	}
	
	/**
	 * ワーニングメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @param difinition	概略
	 * @return	なし
	 */
	public void outWarn(String methodName, String messageId, Object difinition)
	{
		// getString throws MissingResourceException if the ID is absent from the bundle.
		String target = _resources.getString(messageId);
		// The first pass fills the placeholder with an empty string, so the error log receives the
		// message text without the detail value.
		Object[] arg = { "" };
		String message = MessageFormat.format(target, arg);
		_log.outError(methodName , messageId , message);
		// The second pass reuses the same array, now filled with the real value, for the warning
		// entry.
		arg[0] = difinition;
		message = MessageFormat.format(target, arg);
		_log.outWarn(methodName , messageId , message);
	}
	/**
	 * ワーニングメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @param difinition1	概略
	 * @param difinition2	概略
	 * @return	なし
	 */
	public void outWarn(String methodName, String messageId, Object difinition1, Object difinition2)
	{
		String target = _resources.getString(messageId);
		// Both placeholders are blanked for the error entry and then filled for the warning entry,
		// as in the one-argument form.
		Object[] arg = { "" , ""};
		String message = MessageFormat.format(target, arg);
		_log.outError(methodName , messageId , message);
		arg[0] = difinition1;
		arg[1] = difinition2;
		message = MessageFormat.format(target, arg);
		_log.outWarn(methodName , messageId , message);
	}
	
	/**
	 * エラーメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @return	なし
	 */
	public void outError(String methodName, String messageId)
	{
		// The raw bundle text is logged without MessageFormat, so quotes and braces in it appear
		// exactly as written.
		String target = _resources.getString(messageId);
		_log.outError(methodName , messageId , target);
	}
	/**
	 * エラーメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @param difinition	概略
	 * @return	なし
	 */
	public void outError(String methodName, String messageId, Object difinition)
	{
		String target = _resources.getString(messageId);
		Object[] arg = { difinition };
		String message = MessageFormat.format(target, arg);
		_log.outError(methodName , messageId , message);
	}
	/**
	 * エラーメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @param difinition1	概略１
	 * @param difinition2	概略２
	 * @return	なし
	 */
	public void outError(String methodName, String messageId, Object difinition1, Object difinition2)
	{
		String target = _resources.getString(messageId);
		Object[] arg = { difinition1 , difinition2};
		String message = MessageFormat.format(target, arg);
		_log.outError(methodName , messageId , message);
	}
	
	/**
	 * エラーメッセージをファイルとコンソールに出力する
	 * @param methodName	メソッド名称
	 * @param messageId		メッセージID
	 * @param arg			概略
	 * @return	なし
	 */
	public void outError(String methodName, String messageId, Object[] arg)
	{
		// Placeholders beyond the length of arg are left as literal "{n}" text by MessageFormat.
		String message = MessageFormat.format(_resources.getString(messageId), arg);
		_log.outError(methodName , messageId , message);
	}
	
	/**
	 * メッセージを取得する
	 * @param messageId		メッセージID
	 * @return	メッセージ
	 */
	public String getMessage(String messageId)
	{
		return _resources.getString(messageId);
	}
	/**
	 * メッセージを取得する
	 * @param messageId		メッセージID
	 * @param difinition	概略
	 * @return	メッセージ
	 */
	public String getMessage(String messageId, Object difinition)
	{
		String target = _resources.getString(messageId);
		Object[] arg = {difinition };
		String message = MessageFormat.format(target , arg);
		return message;
	}
	/**
	 * メッセージを取得する
	 * @param messageId		メッセージID
	 * @param difinition1	概略１
	 * @param difinition2	概略２
	 * @return	メッセージ
	 */
	public String getMessage(String messageId, Object difinition1, Object difinition2)
	{
		String target = _resources.getString(messageId);
		Object[] arg = {difinition1 , difinition2 };
		String message = MessageFormat.format(target , arg);
		return message;
	}
	/**
	 * メッセージを取得する
	 * @param messageId	メッセージID
	 * @param arg		概略
	 * @return	メッセージ
	 */
	public String getMessage(String messageId, Object[] arg)
	{
		String target = _resources.getString(messageId);
		String message = MessageFormat.format(target , arg);
		return message;
	}
	
	/**
	 * 説明をログに出力するだけ
	 * @param messageId			メソッド名称
	 * @param messageContents	メッセージID
	 * @return	なし
	 */
	public void outInfo(String messageId, String messageContents)
	{
		// Here the second parameter, not the first, is the bundle key; the first is passed through
		// as the log's first field.
		String message = _resources.getString(messageContents);
		// Level 10 is passed through to the log as given.
		_log.outOther(messageId , messageContents , message , 10);
	}
	
	public void outStdout(String messageId)
	{
		// Console output depends on HcmdsdbvupLog.isStandard(), but the log entry below is written
		// whether or not the console line is printed.
		if(HcmdsdbvupLog.isStandard()){
			System.out.println(messageId + " " + this.getMessage(messageId));
		}
		// Only the bare message text is logged; the arguments used for the console line are not
		// formatted into the log.
		outInfo("" , messageId);
	}
	
	public void outStdout(String messageId, Object difinition)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.out.println(messageId + " " + this.getMessage(messageId , difinition));
		}
		outInfo("" , messageId);
	}
	
	public void outStdout(String messageId, Object difinition1, Object difinition2)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.out.println(messageId + " " + this.getMessage(messageId , difinition1 , difinition2));
		}
		outInfo("" , messageId);
	}
	
	public void outStdout(String messageId , Object[] arg)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.out.println(messageId + " " + this.getMessage(messageId , arg));
		}
		outInfo("" , messageId);
	}
	
	public void outStderr(String messageId)
	{
		// Unlike outStdout, this writes nothing to the log file.
		if(HcmdsdbvupLog.isStandard()){
			System.err.println(messageId + " " + this.getMessage(messageId));
		}
	}
	
	public void outStderr(String messageId, Object difinition)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.err.println(messageId + " " + this.getMessage(messageId , difinition));
		}
	}
	
	public void outStderr(String messageId, Object difinition1, Object difinition2)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.err.println(messageId + " " + this.getMessage(messageId , difinition1 , difinition2));
		}
	}
	
	public void outStderr(String messageId, Object[] arg)
	{
		if(HcmdsdbvupLog.isStandard()){
			System.err.println(messageId + " " + this.getMessage(messageId , arg));
		}
	}
	
	public void outUsage()
	{
		if(HcmdsdbvupLog.isStandard()){
			// Reads the "USAGE" key, so the bundle must define it.
			System.err.println(this.getMessage("USAGE"));
		}
	}
}
