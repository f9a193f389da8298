/*
 * SAX content handler that turns a parameter XML document into nested HashMaps, exposed as the
 * public field _sysMap. startElement opens a container for each section and records its
 * attributes. characters stores the text of each VALUE under the name of the enclosing PARAMETER.
 * endElement files each finished container into its parent: parameter maps go into the current
 * CreateRDArea or ExpandRDArea map, those go into the current RDAREA map, and RDAREA maps and
 * top-level sections go into _sysMap. The fields hold only the most recently opened section of
 * each kind, so the elements must nest in that order.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class hcmdsDBSetupHandler extends DefaultHandler{

  protected static final String className = "hcmdsDBSetupHandler";  

  static hcmdsDBSetupLogger _cdbLog = new hcmdsDBSetupLogger( className );

  //<HcmdsParameters>開始タグ
  public static final String TAG_HCMDSPARAM_START = "HcmdsParameters"; 
  //<APPLICATION>開始タグ
  public static final String TAG_APPLICATION_START = "APPLICATION"; 
  //<TableInformation>開始タグ
  public static final String TAG_TABLEINFORMATION_START = "TableInformation"; 
  //<TableSequence>開始タグ
  public static final String TAG_TABLESEQUENCE_START = "TableSequence"; 
  //<LOBTableSequence>
  public static final String TAG_LOBTABLESEQUENCE_START ="LOBTableSequence";
  //<SystemParameter>開始タグ
  public static final String TAG_SYSTEMPARAM_START = "SystemParameter"; 
  //<UnitParameter>開始タグ
  public static final String TAG_UNITPARAM_START = "UnitParameter"; 
  //<ServerParameter>開始タグ
  public static final String TAG_SERVERPARAM_START = "ServerParameter"; 
  //<FileSystemParameter>開始タグ
  public static final String TAG_FILESYSTEMPARAM_START = "FileSystemParameter";
  //<RDAreaParameter>開始タグ
  public static final String TAG_RDAREAPARAM_START = "RDAreaParameter"; 
  //<RDAREA>開始タグ
  public static final String TAG_RDAREA_START = "RDAREA"; 
  //<CreateRDArea>開始タグ
  public static final String TAG_CREATERDAREA_START = "CreateRDArea";
  //<ExpandRDArea>開始タグ
  public static final String TAG_EXPANDRDAREA_START = "ExpandRDArea";
  //<PARAMETER>開始タグ
  public static final String TAG_PARAMETER_START = "PARAMETER"; 
  //<VALUE>開始タグ
  public static final String TAG_VALUE_START = "VALUE"; 
  //<TABLES>
  public static final String TAG_TABLE_START = "TABLES";

  //NAME属性名
  public static final String ATT_NAME = "NAME"; 
  //TYPE属性名
  public static final String ATT_TYPE = "TYPE"; 

  //DIRNAME属性名
  public static final String ATT_DIRNAME = "DIRNAME";

  //タグのスタック
  private Stack _currentTag = new Stack();  
  //名称
  private String _Name = null;
  //クエリー
  private String _query = null;
  //種類
  private String _type = null;
  //テーブル名
  private String _TableName = null;
  //RDエリア名
  protected String _rdName = null;
	//システム用ファイルシステム領域ディレクトリ名
	protected String _sysFileName = null;
	//RDエリア用ファイルシステム領域ディレクトリ名
	protected String _rdFileName = null;

  //RDエリア情報マップ
  protected HashMap _rdMap = null;
  //RDエリア用パラメータマップ
  protected HashMap _rdprmMap= null;
  //パラメータ情報マップ
  protected HashMap _prmMap = null;
  //テーブルのベクター
  protected Vector _tblVec= null;
  //LOBテーブルのマップ
  protected HashMap _lobtblMap = null;
  //RDエリア数
  protected int _rdcnt = 0;
  //RD拡張数
  protected int _excnt = 0;
  //区分
  protected String _clm = null;
	//HASHマップ
	public HashMap _sysMap = null;
  //<APPLICATION>タグのNAME属性値
  public String _applicationName = null;
  //<APPLICATION>タグのDIRNAME属性値
  public String _dirName = null;
	//charactersの繰り返しチェック
	protected boolean _charflg = false;


	//===========================
	//startDocument
	//===========================
	public void startDocument(){
		_cdbLog.putStart("startDocument", "KAPM06301-I");
		// _sysMap is recreated at every document start, so reusing the handler for another parse
		// discards the previous result. Before any parse it is null.
		_sysMap = new HashMap();
	}
	//===========================
	//endDocument
	//===========================
	public void endDocument(){
		_cdbLog.putStart("endDocument", "KAPM06301-I");
	}
	//===========================
	//startElement
	//===========================
	public void startElement(String uri, String localName, String qName, Attributes meta){
		_cdbLog.putStart("startElement", "KAPM06301-I");
		// Resetting _charflg at each start tag makes the first text chunk of the new element
		// replace any stored value instead of appending to it.
		_charflg = false;
		// Each branch pushes a name onto _currentTag, which is never popped. Its top is therefore
		// the name pushed for the most recently started recognised element, and characters relies
		// on this. _rdcnt restarts at 0 per HcmdsParameters, so RDAREA numbering begins at 1.
		if(qName.equals(TAG_HCMDSPARAM_START)){
			//<HcmdsParameters>開始タグ
			_currentTag.push(TAG_HCMDSPARAM_START);
			//RDカウンタのクリア
			_rdcnt = 0;
		}else if(qName.equals(TAG_APPLICATION_START)){
			//<APPLICATION>開始タグ
			_currentTag.push(TAG_APPLICATION_START);
			// getValue returns null for a missing attribute, and that null is later stored as-is
			// in _sysMap.
			_applicationName = meta.getValue(ATT_NAME);
			_dirName = meta.getValue(ATT_DIRNAME);
		}else if(qName.equals(TAG_TABLEINFORMATION_START)){
			//<TableInformation>開始タグ
			_currentTag.push(TAG_TABLESEQUENCE_START);
		}else if(qName.equals(TAG_TABLESEQUENCE_START)){
			//<TableSequence>
			_tblVec = new Vector();
			// _clm records which table list is open, so that later TABLES elements go into the
			// matching container.
			_currentTag.push(TAG_TABLESEQUENCE_START);
			_clm = TAG_TABLESEQUENCE_START;
		}else if(qName.equals(TAG_LOBTABLESEQUENCE_START)){
			//<LOBTableSequence>
			_lobtblMap = new HashMap();
			_currentTag.push(TAG_LOBTABLESEQUENCE_START);
			_clm = TAG_LOBTABLESEQUENCE_START;
		}else if(qName.equals(TAG_SYSTEMPARAM_START)){
			//<SystemParameter>開始タグ
			_prmMap = new HashMap();
			_currentTag.push(TAG_SYSTEMPARAM_START);
			// Each parameter section gets a fresh _prmMap tagged with its own element name under
			// SYSTEMPARAM_NAME. Later PARAMETER values go into whichever of these maps was opened
			// last.
			_prmMap.put("SYSTEMPARAM_NAME",TAG_SYSTEMPARAM_START);
		}else if(qName.equals(TAG_UNITPARAM_START)){
			//<UnitParameter>開始タグ
			_prmMap = new HashMap();
			_currentTag.push(TAG_UNITPARAM_START);
			_prmMap.put("SYSTEMPARAM_NAME",TAG_UNITPARAM_START);
		}else if(qName.equals(TAG_SERVERPARAM_START)){
			//<ServerParameter>開始タグ
			_prmMap = new HashMap();
			_currentTag.push(TAG_SERVERPARAM_START);
			_prmMap.put("SYSTEMPARAM_NAME",TAG_SERVERPARAM_START);
		}else if(qName.equals(TAG_RDAREA_START)){
			//<RDAREA>開始タグ
			_rdcnt++;
			// Expansion numbering restarts for each RDAREA. The area number is appended to the
			// tag, so the second RDAREA is tagged RDAREA2 and is later stored under that key.
			_excnt = 0;
			_rdMap = new HashMap();
			_currentTag.push(TAG_RDAREA_START);
			_rdName = meta.getValue(ATT_NAME);
			_rdMap.put("SYSTEMPARAM_NAME",TAG_RDAREA_START+Integer.toString(_rdcnt));
			_rdMap.put("RD_NAME",_rdName);
		}else if(qName.equals(TAG_CREATERDAREA_START)){
			//<CreateRDArea>開始タグ
			_rdprmMap = new HashMap();
			_currentTag.push(TAG_CREATERDAREA_START);
			_rdprmMap.put("SYSTEMPARAM_NAME",TAG_CREATERDAREA_START);
		}else if(qName.equals(TAG_EXPANDRDAREA_START)){
			//<ExpandRDArea>開始タグ
			_excnt++;
			_rdprmMap = new HashMap();
			_currentTag.push(TAG_EXPANDRDAREA_START);
			// The n-th ExpandRDArea inside the current RDAREA is tagged ExpandRDArea followed by
			// n, for example ExpandRDArea1 and then ExpandRDArea2.
			_rdprmMap.put("SYSTEMPARAM_NAME",TAG_EXPANDRDAREA_START+Integer.toString(_excnt));
		}else if(qName.equals(TAG_FILESYSTEMPARAM_START)){
			//<FileSystemParameter>開始タグ
			_prmMap = new HashMap();
			_currentTag.push(TAG_FILESYSTEMPARAM_START);
			_sysFileName = meta.getValue(ATT_NAME);
			_prmMap.put("SYSTEMPARAM_NAME",TAG_FILESYSTEMPARAM_START);
			// File-system and RD-area sections keep their NAME attribute in the same map as their
			// parameter values.
			_prmMap.put("SYS_FILE_NAME",_sysFileName);
		}else if(qName.equals(TAG_RDAREAPARAM_START)){
			//<RDAreaParameter>開始タグ
			_prmMap = new HashMap();
			_currentTag.push(TAG_RDAREAPARAM_START);
			_rdFileName = meta.getValue(ATT_NAME);
			_prmMap.put("SYSTEMPARAM_NAME",TAG_RDAREAPARAM_START);
			_prmMap.put("RD_FILE_NAME",_rdFileName);
		}else if(qName.equals(TAG_PARAMETER_START)){
			//<PARAMETER>開始タグ
			_currentTag.push(TAG_PARAMETER_START);
			//NAME属性値の獲得
			_Name = meta.getValue(ATT_NAME); 
			//TYPE属性値の獲得
			_type = meta.getValue(ATT_TYPE);
		}else if(qName.equals(TAG_TABLE_START)){
			//<TABLES>
			_currentTag.push(TAG_TABLE_START);
			//NAME属性値の獲得
			_TableName = meta.getValue(ATT_NAME);
			// This needs an earlier TableSequence or LOBTableSequence, because _clm is null until
			// one starts. Ordinary table names keep their order and duplicates in the vector. LOB
			// names are keys mapped to themselves, so duplicates collapse.
			if(_clm.equals(TAG_TABLESEQUENCE_START)){
				_tblVec.add(_TableName);
			}else{
				_lobtblMap.put(_TableName,_TableName);
			}
		}else if(qName.equals(TAG_VALUE_START)){
			//<VALUE>開始タグ
			_currentTag.push(TAG_VALUE_START);
		}
		_cdbLog.putEnd("startElement", "KAPM06302-I");
	}
	//============================
	//endElement
	//============================
	public void endElement(String uri, String localName, String qName){
		_cdbLog.putStart("endElement", "KAPM06301-I");

		// End tags only move finished containers into their parents. RDAREA_CNT is written as a
		// string when APPLICATION closes, so it counts only the RDAREA elements seen before that
		// point.
		if(qName.equals(TAG_PARAMETER_START)){
			//<PARAMETER>終了タグ
			_Name = null;
		}else if(qName.equals(TAG_APPLICATION_START)){
			//<APPLICATION>終了タグ
			_sysMap.put("RDAREA_CNT",Integer.toString(_rdcnt));
			_sysMap.put(TAG_APPLICATION_START,_applicationName);
			_sysMap.put("DIRNAME",_dirName);
		}else if(qName.equals(TAG_TABLESEQUENCE_START)){
			//<TableSequence>
			_sysMap.put(TAG_TABLESEQUENCE_START,_tblVec);
		}else if(qName.equals(TAG_LOBTABLESEQUENCE_START)){
			//<LOBTableSequence>
			_sysMap.put(TAG_LOBTABLESEQUENCE_START,_lobtblMap);
		}else if(qName.equals(TAG_SYSTEMPARAM_START)){
			//<SystemParameter>終了タグ
			_sysMap.put(TAG_SYSTEMPARAM_START,_prmMap);
		}else if(qName.equals(TAG_UNITPARAM_START)){
			//<UnitParameter>終了タグ
			_sysMap.put(TAG_UNITPARAM_START,_prmMap);
		}else if(qName.equals(TAG_SERVERPARAM_START)){
			//<ServerParameter>終了タグ
			_sysMap.put(TAG_SERVERPARAM_START,_prmMap);
		}else if(qName.equals(TAG_RDAREA_START)){
			//<RDAREA>終了タグ
			_rdMap.put("EXPAND_CNT",Integer.toString(_excnt));
			// Example: an RDAREA with a CreateRDArea and two ExpandRDArea children ends with a map
			// holding CreateRDArea, ExpandRDArea1, ExpandRDArea2 and EXPAND_CNT "2". As the first
			// area, it is stored in _sysMap under RDAREA1.
			_sysMap.put(TAG_RDAREA_START+Integer.toString(_rdcnt),_rdMap);
		}else if(qName.equals(TAG_CREATERDAREA_START)){
			//<CreateRDArea>終了タグ
			_rdMap.put(TAG_CREATERDAREA_START,_rdprmMap);
		}else if(qName.equals(TAG_EXPANDRDAREA_START)){
			//<ExpandRDArea>終了タグ
			_rdMap.put(TAG_EXPANDRDAREA_START+Integer.toString(_excnt),_rdprmMap);
		}else if(qName.equals(TAG_FILESYSTEMPARAM_START)){
			//<FileSystemParameter>終了タグ
			_rdprmMap.put(TAG_FILESYSTEMPARAM_START,_prmMap);
		}else if(qName.equals(TAG_RDAREAPARAM_START)){
			//<RDAreaParameter>終了タグ
			_rdprmMap.put(TAG_RDAREAPARAM_START,_prmMap);
		}
		_cdbLog.putEnd("endElement", "KAPM06302-I");
	}
	//============================
	//characters
	//============================
	public void characters( 
		char ch[], 
		int start, 
		int length)
		 throws SAXException{
		// SAX may deliver one element's text in several calls. The first call after a start tag
		// replaces the value and later calls append their trimmed chunk, so "ab" split into "a"
		// and "b" is stored as "ab".
		_cdbLog.putStart("characters", "KAPM06301-I");

		String bln = null;
		String xml = null;

			try {
				if (length > 0 && !_currentTag.empty()) {

					bln = (String)_currentTag.peek();  					
					xml = new String(ch, start, length);

					// Text is kept only while the top of _currentTag is VALUE. Whitespace after a
					// closing VALUE also arrives here, but it trims to an empty string, and
					// appending that leaves the stored value unchanged.
					if(bln.equals(TAG_VALUE_START)){
						String str = xml;

						if (xml != null && !xml.equals("")) {
							str = xml.trim();
							if (_charflg) {
								String keyvalue = (String) _prmMap.get(_Name);
								if (keyvalue != null && !keyvalue.equals("")) {
									str = keyvalue + str;
								}
							}
						}
						_prmMap.put(_Name,str);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				// Index and null-pointer failures are logged and not rethrown, so parsing
				// continues. The finally block still sets _charflg.
				_cdbLog.getMessageWithID("KAPM06309-E");
				_cdbLog.putException("characters", "KAPM06309-E", e);
			} catch (NullPointerException e) {
				_cdbLog.getMessageWithID("KAPM06309-E");
				_cdbLog.putException("characters", "KAPM06309-E", e);
			} finally {
				 _charflg = true;
				_cdbLog.putEnd("characters", "KAPM06302-I");
			}
	}
	//========================================
	//ignorableWhitespace
	//========================================
	public void ignorableWhitespace(char ch[], int start, int length) throws SAXException{
		_cdbLog.putStart("ignorableWhitespace", "KAPM06301-I");
	}
	//========================================
	//processingInstruction
	//========================================
	
	public void processingInstruction(String target, String data) throws SAXException{
		_cdbLog.putStart("processingInstruction", "KAPM06301-I");
	}
	
	//========================================
	//error
	//========================================
	public void error(SAXParseException e) throws SAXException{
		// Recoverable and fatal parse errors are rethrown, which stops parsing, while warning only
		// logs.
		_cdbLog.putException("error", "KAPM06318-E");
		throw e;
	}
	
	//========================================
	//warning
	//========================================
	public void warning(SAXParseException e){
		_cdbLog.putException("warning", "KAPM06318-E", e);
	}
	
	//========================================
	//fatalError
	//========================================
	public void fatalError(SAXParseException e) throws SAXException{
		_cdbLog.putException("fatalError", "KAPM06318-E");
		throw e;
	}
}
