package com.elbelio.truenorth.HiCommand.Base.frame.common;

import com.elbelio.truenorth.HiCommand.Base.RepositoryUtil.ServerInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * サーバの接続情報をhttpsd.confから取得するクラス<br>
 */
public class LocaleConf {
	protected FrameLogger _mcfLog = null;
	protected ServerInfo _svinfo = null;
	protected static final String HTTPSD_PORT = "Listen ";
	protected static final String HTTPSD_SSLEnb = "SSLEnable";
	protected static final String HTTPSD_VHOST = "<VirtualHost ";
	protected static final String HTTPSD_VHOST_END = "</VirtualHost>";

	/**
	 * localeConfクラスのコンストラクタ。<br>
	 * 各プロパティの初期化を行う。<br>
	 * httpsd.confの解析を行う。
	 */
	public LocaleConf() throws IOException
	{

		//ロガーを生成
		_mcfLog = new FrameLogger("RemoteConf");

		//httpsd.confを解析し、サーバ設定を読み出す。
		Analyze();

	}

	/**
	 * httpsd.confを解析し、サーバ設定を読み出す。
	 */
	protected void Analyze() throws IOException
	{

		_mcfLog.put("Analyze", "KAPM08901-I",null);

		try{

			//hcmds.homeをシステムプロパティから取得し、httpsd.confへのパスを作成する
			String hcmds_home = System.getProperty("hcmds.home");
			File httpd_Home = new File(hcmds_home, "httpsd");
			File httpd_conf = new File(httpd_Home, "conf");
			File httpsd_Conf = new File(httpd_conf, "httpsd.conf");

			//ファイルオープン
			FileReader freq = new FileReader(httpsd_Conf);
			BufferedReader breq = new BufferedReader(freq);

			//ファイル読み込み用文字列
			String line;
			//VirtualHostブロックに到達したかを示すフラグ
			boolean flg = false;
			boolean flg_commnt = false;

			String str_svName = null;
			String str_svPort = null;

			ArrayList<String> arl = new ArrayList<String>();

			while ((line = breq.readLine()) != null){
				line = line.trim();
				if( flg == false ) {
					if( line.startsWith(HTTPSD_VHOST) == true ) {

						int intTail = line.indexOf('>');
						int intSep = line.indexOf(':');
						// For "<VirtualHost host:443>" this yields name "host" and port "443",
						// taken from between the first space, the first colon and the first '>'.
						str_svName = line.substring(line.indexOf(' '), intSep).trim();
						str_svPort = line.substring(intSep + 1, intTail).trim();

						flg = true;
						flg_commnt = false;
					}
					else{
						if( line.startsWith(HTTPSD_PORT) == true ) {
							arl.add(line.substring(line.indexOf(' ')).trim());
						}
					}
				}
				else{	// flg == true
					// flg is never cleared, so once the first VirtualHost block opens, no later
					// Listen or VirtualHost line is examined; the loop stops at end of file or at
					// a block end reached after SSLEnable.
					if( line.startsWith(HTTPSD_VHOST_END) == true ){
						// VirtualHostブロックの終端</VirtualHost>に到達
						flg = true;
						if( flg_commnt == true ){
							break;
						}
					}
					else{
						if( line.equals(HTTPSD_SSLEnb) == true ){
							// SSLEnableの記述を見つけたらフラグを立てる
							flg_commnt = true;
						}
					}
				}

			}	// end of while

			String str_prot = "http";
			String str_svname = "127.0.0.1";
			// Only the first Listen value is used. With no Listen line before the first
			// VirtualHost, get(0) throws IndexOutOfBoundsException, which the IOException catch
			// below does not log.
			String str_port1 = arl.get(0);
			int int_port1 = 23015;
			try{
				int_port1 = Integer.parseInt(str_port1);
			}
			catch(NumberFormatException ne) {
				String[] strArgs = {"port number : [" + str_port1 + "]"};
				_mcfLog.putException("Analyze", "KAPM08913-E",
						     strArgs, ne);
				throw new NumberFormatException(_mcfLog.getMessageWithID("KAPM08915-E"));
			}
			try{
				_svinfo = new ServerInfo(str_prot, str_svname, int_port1);
			}
			catch( MalformedURLException me ){
				_mcfLog.putException("Analyze", "KAPM08910-E", me);
				// MalformedURLException is an IOException, so the outer catch logs it a second
				// time before rethrowing; NumberFormatException above is not, and gets only the
				// end log.
				throw new MalformedURLException(_mcfLog.getMessageWithID("KAPM08915-E"));
			}
		}
		catch(IOException e){
			_mcfLog.putException("Analyze", "KAPM08910-E", e);
			throw e;
		}
		finally{
			_mcfLog.putEnd("Analyze", "KAPM08902-I");
		}
	}

	/**
	 * サーバのプロトコル、ホスト名、及びポート番号を取得する
	 * @return	サーバ・アドレス
	 */
	public ServerInfo getSVinfo(){

		_mcfLog.putStart("getSVinfo", "KAPM08901-I");
		try{
			return _svinfo;
		}
		finally{
			_mcfLog.putEnd("getSVinfo", "KAPM08902-I");
		}
	}
}
