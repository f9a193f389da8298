/*
 * Writes or removes a banner properties file under <hcmds.home>/conf/sec/resource. main logs the
 * raw arguments and validates them through hcmdsbannerargument.check. For add, it checks the -file
 * value and copies that file's text into a single msg_banner property; for delete, it removes the
 * file. A -locale value selects bannerresource_<locale>.properties instead of
 * bannerresource.properties. The exit code is 0 on success, 253 for oversized text, 254 when the
 * file to delete is absent and 255 otherwise.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsbanner;

import com.elbelio.truenorth.HiCommand.Base.Common.HBaseTextTool;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

/**
 * バナーファイルの作成、削除をできるようにする。
 */
public class hcmdsbanner {

	/** hcmdsbannerのコマンドライン解釈クラス */
	hcmdsbannerargument _option = null;

	/** HiCommandのインストールドライブ/パス */
	String _instpath = null;
	/** バナー格納フォルダ */
	File _bannerdir = null;
	/** バナーのメッセージID */
	private static final String BANNER_MSGID = "msg_banner";
	/** バナーファイルの生成対象となるファイル名*/
	private static final String BANNER_RESOURCE = "bannerresource";
	/** ログ */
	private static hcmdsbannerLogger _Log = null;

	/**
	 * hcmdsbannerコマンドのエントリポイント。<br>
	 * @param args[] コマンドラインでの入力
	 */
	public static void main(String args[]){

		// ロガーの生成
		_Log = new hcmdsbannerLogger("hcmdsbanner");
		// Stays 255 unless add or del returns, so every exception path exits with 255.
		int ret = 255;
		// Set only around checkFileValue, so the catch can tell a bad -file value from other
		// argument errors and print the file message instead of the usage.
		boolean fileOpt = false;	// どこの処理でエラーがあったかを判断するため

		try{
			if (args.length == 0){
				String ss[] = {""};
				// No arguments at all reach the usage branch of the catch below.
				throw new hcmdsIllegalArgumentException("000000", ss);
			}

			StringBuffer sb = new StringBuffer();

			// Each argument is bracketed and comma-joined, e.g. {"-add","-file","x"} logs
			// [-add],[-file],[x].
			for(int i = 0; i < args.length; i++){
				if(i != 0){
					sb.append(',');
				}
				sb.append('[');
				sb.append(args[i]);
				sb.append(']');
			}

			String ss[] = {sb.toString()};
			_Log.put("main", "KAPM05842-I", ss);

			// コマンドラインの解釈クラス取得
			hcmdsbannerargument option = new hcmdsbannerargument(args);
			// コマンドラインの解釈と妥当性チェック
			option.check();
			// ADD or DELETE の判定
			String faction = option.getAction();

			// バナー処理クラス
			hcmdsbanner work = new hcmdsbanner(option);

			// 事前の処理で正しくなっていることが前提
			if(faction.equals(hcmdsbannerargument.ADD)){
				fileOpt = true;
				option.checkFileValue("000", hcmdsbannerargument.FILE);
				fileOpt = false;
				// バナーファイルの作成
				ret = work.add();
			}
			else if(faction.equals(hcmdsbannerargument.DEL)){
				// バナーファイルの削除
				ret = work.del();
			}
			else{
				// Reached for any other action name that check() accepted; nothing is done and the
				// exit code stays 255.
				_Log.put("main", "KAPM05876-E");
				String outstr = _Log.getMessageWithID("KAPM05876-E");
				System.out.println(outstr);
			}

		}
		catch (hcmdsIllegalArgumentException ilae){

			// 例外の内容をログに出力
			String[] argArry = new String[2];
			argArry[0] = ilae.getCode();

			String[] vargs = ilae.getData();
			StringBuffer sb = new StringBuffer();

			for(int i = 0; i < vargs.length; i++){
				if(i != 0){
					sb.append(',');
				}
				sb.append('[');
				sb.append(vargs[i]);
				sb.append(']');
			}
			argArry[1] = sb.toString();

			_Log.put("main", "KAPM05841-E", argArry);

			if(fileOpt == true){
				argArry[0] = hcmdsbannerargument.FILE;
				// argArry is reused; only the first slot, the option name, is filled for the file
				// message.
				argArry[1] = null;
				String outstr = _Log.getMessageWithID("KAPM05846-E", argArry);
				System.out.println(outstr);
			}
			else{
				String outstr = _Log.getMessageWithID("KAPM05840-E");
				System.out.println(outstr);
				System.out.println(getUsage());
			}
		}
		catch(Exception e){
			_Log.putException("main", "KAPM05876-E", e);
			String outstr = _Log.getMessageWithID("KAPM05876-E");
			System.out.println(outstr);
		}

		System.exit(ret);
	}

	// コンストラクタ
	/**
	 * hcmdsbanner用のコンストラクタ。<br>
	 * バナー格納フォルダのパスを設定。<br>
	 * 各プロパティの初期化。
	 * @param opt コマンドラインの解釈クラス
	 */
	public hcmdsbanner(hcmdsbannerargument opt){

		_option = opt;
		// If hcmds.home is unset, new File(null) throws NullPointerException, which main reports
		// through its generic catch.
		_instpath = System.getProperty("hcmds.home");

		File basfl = new File(_instpath);
		File fl1 = new File(basfl, "conf");
		File fl2 = new File(fl1, "sec");
		_bannerdir = new File(fl2, "resource");

	}

	/**
	 * バナーファイルの削除をします。<br>
	 */
	public int del(){

		try{
			_Log.putStart("del", "KAPM05877-I", null);
			String outstr = null;

			File banfl = null;
			// -locale の解釈
			String locale = _option.getValue(hcmdsbannerargument.LOCALE);

			if (locale == null){
				banfl = new File(_bannerdir, BANNER_RESOURCE + ".properties");
			}
			else{
				// For locale "ja" the target is bannerresource_ja.properties.
				banfl = new File(_bannerdir, BANNER_RESOURCE + "_" + locale + ".properties");
			}
			// ファイル自体がない（＝既に削除済）
			if(banfl.exists() == false){
				String ss[] = {banfl.toString()};
				_Log.put("del", "KAPM05860-W", ss);
				outstr = _Log.getMessageWithID("KAPM05860-W");
				System.out.println(outstr);
				// An absent file is only a warning, reported through exit code 254.
				return 254;
			}
			// ファイルであるか
			else if(banfl.isFile() == false){
				// A directory or other non-regular entry at the path gives detail code 001 and a
				// failed delete gives 002; both exit with 255.
				String ss[] = {banfl.toString(), "001"};
				_Log.put("del", "KAPM05862-E", ss);
				outstr = _Log.getMessageWithID("KAPM05861-E");
				System.out.println(outstr);
				return 255;
			}

			// ファイルの削除
			if(banfl.delete() == false){
				String ss[] = {banfl.toString(), "002"};
				_Log.put("del", "KAPM05862-E", ss);
				outstr = _Log.getMessageWithID("KAPM05861-E");
				System.out.println(outstr);
				return 255;
			}
			_Log.put("del", "KAPM05863-I", null);
			outstr = _Log.getMessageWithID("KAPM05863-I", null);
			System.out.println(outstr);
		}
		finally{
			_Log.putEnd("del", "KAPM05878-I", null);
		}
		return 0;
	}

	/**
	 * バナーファイルを作成します。<br>
	 */
	public int add(){

		try{
			_Log.putStart("add", "KAPM05877-I", null);

			File file = null;

			String fname = _option.getValue(hcmdsbannerargument.FILE);
			file = new File(fname);
			// ファイルが存在しないか
			if(file.exists() == false){
				String ss[] = {fname};
				_Log.put("add", "KAPM05843-E", ss);
				String outstr = _Log.getMessageWithID("KAPM05843-E", ss);
				System.out.println(outstr);
				return 255;
			}

			// ファイルであるか
			if(file.isFile() == false){
				String ss[] = {fname};
				_Log.put("add", "KAPM05844-E", ss);
				String outstr = _Log.getMessageWithID("KAPM05844-E", ss);
				System.out.println(outstr);
				return 255;
			}

			StringBuffer sb = new StringBuffer();

			InputStream is = HBaseTextTool.skipBom(new FileInputStream(file));
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

			int rdsize = 0;
			char cread[] = new char[1000];

			// Reads up to 1000 characters per call and drops CR, LF and Ctrl-Z, so a multi-line
			// file becomes one line; e.g. two 400-character lines with CRLF give 800 characters.
			while((rdsize = br.read(cread, 0, cread.length)) > 0){
				for(int i = 0; i < rdsize; i++){
					// 改行コードと ^Z を除外する
					switch(cread[i]){
					case '\r':
					case '\n':
					case '\u001a':
						break;
					default:
						sb.append(cread[i]);
					}
				}
				// Checked after every chunk, so the final total is always checked: 1000 kept
				// characters pass, and 1001 return 253.
				if(sb.length() > 1000){
					// サイズオーバでエラーにする
					_Log.put("add", "KAPM05845-E");
					String outstr = _Log.getMessageWithID("KAPM05845-E");
					System.out.println(outstr);
					return 253;
				}
			}

			// プロパティの生成
			Properties property = new Properties();
			// プロパティにバナーを格納する
			property.setProperty(BANNER_MSGID, sb.toString());
			OutputStream os = null;
			File bannerout = null;
			// -locale の解釈
			String locale = _option.getValue(hcmdsbannerargument.LOCALE);

			if (locale == null){
				bannerout = new File(_bannerdir, BANNER_RESOURCE + ".properties");
			}
			else{
				bannerout = new File(_bannerdir, BANNER_RESOURCE + "_" + locale + ".properties");
			}
			// ファイルが存在するが、ファイルではない
			if((bannerout.exists() == true) && (bannerout.isFile() == false)){
				String ss[] = {bannerout.toString(), "001"};
				_Log.put("add", "KAPM05851-E", ss);
				String outstr = _Log.getMessageWithID("KAPM05850-E");
				System.out.println(outstr);
				return 255;
			}
			// バナー格納フォルダが存在しないか
			if(_bannerdir.exists() == false){
				String ss[] = {_bannerdir.toString(), "003"};
				_Log.put("add", "KAPM05851-E", ss);
				String outstr = _Log.getMessageWithID("KAPM05850-E");
				System.out.println(outstr);
				return 255;
			}
			else if(_bannerdir.isDirectory() == false){
				String ss[] = {_bannerdir.toString(), "002"};
				_Log.put("add", "KAPM05851-E", ss);
				String outstr = _Log.getMessageWithID("KAPM05850-E");
				System.out.println(outstr);
				return 255;
			}

			os = new FileOutputStream(bannerout);
			// Properties.store writes the banner under key msg_banner with its own escaping,
			// preceded by a timestamp comment line.
			property.store(os, null);
			_Log.put("add", "KAPM05852-I");
			String outstr = _Log.getMessageWithID("KAPM05852-I");
			System.out.println(outstr);
		}
		catch (IOException e){
			// Covers read, decode and write failures; each exits with 255.
			_Log.putException("add", "KAPM05850-E", e);
			String outstr = _Log.getMessageWithID("KAPM05850-E");
			System.out.println(outstr);
			return 255;
		}
		finally{
			_Log.putEnd("add", "KAPM05878-I", null);
		}
		return 0;
	}

	/**
	 * hcmdsbannerのusageを返却する。
	 * @return usageの文字列
	 */
	private static String getUsage(){

		// The separator follows OSInformation and defaults to "-"; on UNIX the second line reads
		// {-add -file FILENAME | -delete } [-locale LOCALENAME].
		String rchar = OSInformation.getReturnChar();
		String delimiter = "-";
		if (OSInformation.isWindows()){
			delimiter = "/";
		}
		else if (OSInformation.isUnix()){
			delimiter = "-";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("usage: hcmdsbanner").append(rchar);
		sb.append("{").append(delimiter).append("add").append(" ");
		sb.append(delimiter).append("file").append(" ");
		sb.append("FILENAME").append(" | ");
		sb.append(delimiter).append("delete").append(" } ");
		sb.append("[").append(delimiter).append("locale").append(" ");
		sb.append("LOCALENAME").append("]");

		return sb.toString();
	}
}
