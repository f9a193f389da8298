/*
 * Reads database setup parameters from XML files. GetSys puts an XML declaration and a DOCTYPE
 * naming a DTD under the base path in front of a file's bytes, then parses the joined stream with
 * a validating SAX parser into a new handler. On any error it logs, prints the message to stderr
 * and returns null. getParameterMap runs GetSys on every .xml file in the base path's
 * database/work directory and collects each handler's _sysMap. getprmMap flattens one tag's
 * RDAreaParameter and FileSystemParameter entries from such a map into a single map, filling
 * defaults for optional keys.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXParseException;

//--------------------------------------------------
//データベースパラメータ読み込みライブラリ
//--------------------------------------------------
public class hcmdsGetSys {

	//クラス名
	protected final static String className = "hcmdsGetSys";

	//ログクラス
	static hcmdsDBSetupLogger _cdbLog= new hcmdsDBSetupLogger(className);

	//DOCTYPE宣言無し時の、-DTDオプションによるファイル指定追加用。
	private static String dtdDocS =
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+"<!DOCTYPE HcmdsParameters SYSTEM \"file:///";
	private static String dtdDocE = "/conf/hcmdsdbsetup.dtd\">\n";

	//--------------------------------------------------
	//-----CreateSystemFileSystemで使用する定数。-----
	//システムファイルシステムの容量。
	protected final static String SYS_FILESYS_SIZE = "sys_filesys_size";
	//システムファイルの最大個数。
	protected final static String SYS_MAX_FILE_COUNT = "sys_max_file_count";
	//システムファイル名
	protected final static String SYS_FILESYS_NAME = "sys_filesys_name";
	//システムファイルの最大個数まで使い切ったときに増分するファイル個数。
	protected final static String SYS_MAX_INCREMENT_FILESYS_COUNT = "sys_max_increment_filesys_count";
	//作成システム資源区分。
	protected final static String SYS_FILESYS_TYPE = "sys_filesys_type";
	//初期ユース名。
	protected final static String SYS_INIT_USE = "sys_init_use";
	//-----------------------------------------
	//--------------------------------------------------

	//--------------------------------------------------
	//-----CreateRDAreaで使用する定数。-----
	//RDエリア名。
	protected final static String RD_RDAREA_NAME = "rd_rdarea_name";
	//ページ長。
	protected final static String RD_PAGE_LENG = "rd_page_leng";
	//セグメント長。
	protected final static String RD_SEGMENT_SIZE = "rd_segment_size";
	//作成するセグメントの個数。
	protected final static String RD_INIT_SEGMENT_COUNT = "rd_init_segment_count";
	//バッファ個数。
	protected final static String RD_GBUF_COUNT = "rd_gbuf_count";
	//バッファサイズ。
	protected final static String RD_GBUF_SIZE = "rd_gbuf_size";
	//増分するセグメント数。
	protected final static String RD_INCREMENT_SEGMENT_COUNT = "rd_increment_segment_count";
	//ユーザRDエリアの作成先ファイル名。
	protected final static String RD_FILE_NAME = "rd_file_name";
	//LOBデータ格納指定。
	protected final static String RD_TYPE_LOB = "rd_type_lob";
	//-----------------------------------------

	//-----------------------------------------
	//--------------------------------------------------
	//引数チェックライブラリ呼び出し(xmlファイルの読み込み)
	//	引　数：[1]xmlファイル名
	//		   [2]Start
	//			or StartAddPlan
	//			or CreateSystemFileSystem
	//			or CreateRDArea
	//	返り値：[1]sys.Map Map
	//--------------------------------------------------
	public static hcmdsDBSetupHandler GetSys(String fileName, String hcmdsBasePath)
													throws FileNotFoundException, SecurityException, IOException{

		//ログ関連処理
		_cdbLog.putStart("GetSys", "KAPM06301-I" );

		// The three streams are declared outside the try so that finally can reach them; only
		// docIS is closed there, because closing a SequenceInputStream also closes the streams it
		// joined.
		InputStream dtdIS = null;
		InputStream xmlIS = null;
		SequenceInputStream docIS = null;

		//戻り値(の基となる)クラスを生成する。
		hcmdsDBSetupHandler handler = null;

		// The prefix is always placed ahead of the file contents, so the parser sees the DOCTYPE
		// first and validates against the DTD named by hcmdsBasePath.
		try{

			//DOCTYPE宣言なしの場合の、DTD追加
			String docStr = dtdDocS + hcmdsBasePath + dtdDocE;

			//docStrをInputStreamに。
			xmlIS = new FileInputStream(fileName);
			// Encoded as UTF-8 to match the encoding named in the prefix's XML declaration.
			dtdIS = new ByteArrayInputStream(docStr.getBytes("UTF-8"));
			//InputStreamをくっつけ。
			docIS = new SequenceInputStream(dtdIS, xmlIS);

			//JAXPプラグインを生成する。
			SAXParser sp = null;
			// Validation is turned on so that the DTD is enforced, and external general entities
			// are turned off. A failure of setFeature or newSAXParser falls through to the general
			// Exception catch.
			SAXParserFactory spf = SAXParserFactory.newInstance();
			//validationをつける。
			spf.setValidating(true);
			//外部一般エンティティは読み込まない。
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sp = spf.newSAXParser();
			//戻り値のクラスを生成する。
			handler = new hcmdsDBSetupHandler();

			//xmlをパースする。
			sp.parse(docIS, handler);

		}catch(UnsupportedEncodingException e){

			//java側例外なのでこちらもエンコードエラーを出力する。
			_cdbLog.putException("GetSys", "KAPM06312-E", e );
			// Each failure is both logged and printed to stderr, then reported to the caller only
			// as a null return, which getParameterMap skips.
			String msg = _cdbLog.getMessageWithID("KAPM06312-E");
			System.err.println(msg);
			return null;

		}catch(IOException e){
			//ファイルを読めませーん。
			_cdbLog.putException("GetSys", "KAPM06310-E", new String[]{fileName}, e );
			// FileNotFoundException is an IOException, so a missing input file lands here, and the
			// message carries the file name.
			String msg = _cdbLog.getMessageWithID("KAPM06310-E",new String[]{fileName});
			System.err.println(msg);
			return null;

		}catch(SAXParseException e){
			//シンタックスエラーが発生しました。
			_cdbLog.putException("GetSys", "KAPM06318-E", e );
			// XML syntax errors arrive as SAXParseException and get their own message ID.
			String msg = _cdbLog.getMessageWithID("KAPM06318-E");
			System.err.println(msg);
			return null;

		}catch(Exception e){
			//それ以外の例外エラーが発生しました。
			_cdbLog.putException("GetSys", "KAPM06399-E", e );
			// Any other failure lands here, such as parser configuration errors or runtime
			// exceptions raised inside the handler.
			String msg = _cdbLog.getMessageWithID("KAPM06399-E");
			System.err.println(msg);
			return null;

		}finally{

			//この時点で開放すべきは１オブジェクトのみ。
			try{
				// docIS stays null when the failure happened before the streams were joined.
				if(docIS != null){
					docIS.close();
					docIS = null;
				}

			}catch(IOException e){
				//もうどうしようもないですね。
			}

			//ログ関連処理
			_cdbLog.putEnd("GetSys", "KAPM06302-I" );
		}

		// Reached only after a successful parse; the handler holds whatever it collected during
		// parsing.
		return handler;
	}

	//----------------------------------------------------------------------
	public static HashMap getprmMap( HashMap aParMap, String tagname )
								throws Exception {

		//ログ関連処理
		_cdbLog.putStart("getprmMap", "KAPM06301-I" );

		// The finally only logs the end, so a NullPointerException or ClassCastException from a
		// missing or mistyped entry propagates to the caller.
		try{

			//xmlのタグに対して、変数の値を格納する。
			//エントリ Map
			HashMap wk = new HashMap();
			HashMap parm_SysMap = new HashMap();
			HashMap parm_RdMap = new HashMap();

			//----------------------------------------
			//-----CreateRDAreaパラメータ-----
			//----------------------------------------
			parm_RdMap = (HashMap)aParMap.get(tagname);
			// If aParMap has no entry for tagname, the get above returns null and this line throws
			// NullPointerException.
			parm_RdMap = (HashMap)parm_RdMap.get("RDAreaParameter");

			//作成するセグメントの個数
			wk.put(hcmdsGetSys.RD_INIT_SEGMENT_COUNT,
					((String)parm_RdMap.get(hcmdsGetSys.RD_INIT_SEGMENT_COUNT)));
			//ファイル名(RD_FILEへ格納しておく。)
			wk.put("RD_FILE_NAME",
					((String)parm_RdMap.get("RD_FILE_NAME")));

			//RDエリア作成と、セグメント増分のエントリを見て、かつ値が無かった場合は…
			if( ! parm_RdMap.containsKey(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT) ){
				//セグメント増分なし　で指定しておく。
				wk.put(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT, "");

			}else{
				// All three cases reduce to one rule: a missing key, a null value or an empty
				// value all store "", and otherwise the value is copied unchanged.
				String value = ((String)parm_RdMap.get(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT));

				if( value == null || value.equals("") ){
					//セグメント増分なしで処理を継続する。ここは無しでOK
					wk.put(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT, "");

				}else{
					//セグメント増分の数字がきた場合鳴ら以下略
					wk.put(hcmdsGetSys.RD_INCREMENT_SEGMENT_COUNT, value);
				}
			}

			//もし、タグがCreateRDAreaだった場合…
			if( tagname != null && tagname.equals("CreateRDArea") ){

				//----------------------------------------
				//-----CreateRDArea用パラメータ-----
				//----------------------------------------
				//ページ長
				wk.put(hcmdsGetSys.RD_PAGE_LENG,
						((String)parm_RdMap.get(hcmdsGetSys.RD_PAGE_LENG)));
				//セグメント長
				wk.put(hcmdsGetSys.RD_SEGMENT_SIZE,
						((String)parm_RdMap.get(hcmdsGetSys.RD_SEGMENT_SIZE)));

				//バッファ数
				wk.put(hcmdsGetSys.RD_GBUF_COUNT,
						((String)parm_RdMap.get(hcmdsGetSys.RD_GBUF_COUNT)));


				//LOBパラメータ関連
				//バッファサイズ。なかったら問題。
				if( ! parm_RdMap.containsKey(hcmdsGetSys.RD_GBUF_SIZE) ){
					// The buffer size is read only for CreateRDArea; it defaults to "" when it is
					// absent or empty.
					wk.put(hcmdsGetSys.RD_GBUF_SIZE, "");

				}else{
					String value = ((String)parm_RdMap.get(hcmdsGetSys.RD_GBUF_SIZE));

					if( value == null || value.equals("") ){
						//バッファサイズ無指定。
						wk.put(hcmdsGetSys.RD_GBUF_SIZE, "");

					}else{
						//バッファサイズ値指定あり。
						wk.put(hcmdsGetSys.RD_GBUF_SIZE, value);
					}
				}

				//LOBエリア得定義。
				if( ! parm_RdMap.containsKey(hcmdsGetSys.RD_TYPE_LOB) ){
					// The LOB flag defaults to "FALSE"; any non-empty value, such as "TRUE", is
					// stored verbatim without checking.
					wk.put(hcmdsGetSys.RD_TYPE_LOB, "FALSE");

				}else{
					//LOBエリア認識あり。
					String value = ((String)parm_RdMap.get(hcmdsGetSys.RD_TYPE_LOB));

					if( value == null || value.equals("") ){
						//なにも指定無し＝LOBエリア無効
						wk.put(hcmdsGetSys.RD_TYPE_LOB, "FALSE");

					}else{
						//TRUE~
						wk.put(hcmdsGetSys.RD_TYPE_LOB, value);
					}
				}
			}
			//----------------------------------------

			//----------------------------------------
			//-----CreateSystemFileSystemパラメータ-----
			//----------------------------------------
			parm_SysMap = (HashMap)aParMap.get(tagname);
			// The tag's map is fetched again; FileSystemParameter is read for every tag, not only
			// for CreateSystemFileSystem. Keys copied without a default are stored as null when
			// absent.
			parm_SysMap = (HashMap)parm_SysMap.get("FileSystemParameter");

			//システムファイルシステムの容量。
			wk.put(hcmdsGetSys.SYS_FILESYS_SIZE,
					((String)parm_SysMap.get(hcmdsGetSys.SYS_FILESYS_SIZE)));
			//システムファイルシステムの最大個数。
			wk.put(hcmdsGetSys.SYS_MAX_FILE_COUNT,
					((String)parm_SysMap.get(hcmdsGetSys.SYS_MAX_FILE_COUNT)));

			//システムファイルシステム名`
			wk.put("SYS_FILE_NAME",
					((String)parm_SysMap.get("SYS_FILE_NAME")));

			//システムファイルシステム　最大個数まで行った場合に増分するファイル個数。
			wk.put(hcmdsGetSys.SYS_MAX_INCREMENT_FILESYS_COUNT,
					((String)parm_SysMap.get(hcmdsGetSys.SYS_MAX_INCREMENT_FILESYS_COUNT)));

			//システムファイルシステムの作成先资源区分を；見る。
			if( ! parm_SysMap.containsKey(hcmdsGetSys.SYS_FILESYS_TYPE) ){
				//なければ、DBを指定する。
				wk.put(hcmdsGetSys.SYS_FILESYS_TYPE, "DB");

			}else{
				//システムファイルシステムの作成先资源区分有り。
				String value = ((String)parm_SysMap.get(hcmdsGetSys.SYS_FILESYS_TYPE));

				// The resource type defaults to "DB" when it is missing, null or empty.
				if( value == null || value.equals("") ){
					//なにも指定無し＝DB
					wk.put(hcmdsGetSys.SYS_FILESYS_TYPE, "DB");

				}else{
					//指定値を使う
					wk.put(hcmdsGetSys.SYS_FILESYS_TYPE, value);
				}
			}

			//初期ユース指定`
			if( ! parm_SysMap.containsKey(hcmdsGetSys.SYS_INIT_USE) ){
				// The initial-use flag defaults to "FALSE" when it is missing, null or empty.
				wk.put(hcmdsGetSys.SYS_INIT_USE, "FALSE");

			}else{
				//初期ユース指定有り。
				String value = ((String)parm_SysMap.get(hcmdsGetSys.SYS_INIT_USE));

				if( value == null || value.equals("") ){
					//初期ユース指定なし。
					wk.put(hcmdsGetSys.SYS_INIT_USE, "FALSE");

				}else{
					//初期ユース指定
					wk.put(hcmdsGetSys.SYS_INIT_USE, value);
				}
			}
			//----------------------------------------

			//規定のデータをセット。
			return wk;

		}finally{

			//ログ関連処理
			_cdbLog.putEnd("getprmMap", "KAPM06302-I" );
		}
	}


	/**
	 * Returns one _sysMap per XML file in the work directory that parsed successfully; each
	 * element can then be passed to getprmMap with a tag name.
	 */
	public static Vector getParameterMap( String hcmdsBasePath )
													throws Exception {

		//ログ関連処理
		_cdbLog.putStart("getParameterMap", "KAPM06301-I" );

		try{

			//xmlのタグに対して、変数の値を格納する。
			Vector retValue = new Vector();
			hcmdsDBSetupHandler handler  = null;

			//指定された作業ディレクトリ内のファイルをリストする。
			File getFile = new File(hcmdsBasePath+"/database/work");
			// A missing work directory is not an error; the caller gets an empty Vector.
			if(getFile.exists() == false){
				return retValue;
			}

			// File.list gives the names without any guaranteed order, so the order of the Vector
			// follows the file system.
			String[] tmpStr = getFile.list();

			//ファイルをイテレーション
			for (int tloop = 0; tloop < tmpStr.length; tloop++) {
				//最後が.xml
				if (tmpStr[tloop].endsWith(".xml")) {
					//作ったファイルだけ処理
					handler = null;

					//ファイル名 + Pathを作成してgetSysに飛ばす。
					handler = GetSys(hcmdsBasePath+"/database/work/"+tmpStr[tloop],hcmdsBasePath);
					//Vectorに足していく。
					if (handler != null) {
						// Files whose parse failed return null and are left out, so the Vector may
						// hold fewer entries than there are .xml files.
						retValue.add(handler._sysMap);
					}
				}
			}
			return retValue;

		}finally{
			//ログ関連処理
			_cdbLog.putEnd("getParameterMap", "KAPM06302-I" );
		}
	}
}
