package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 認証データ表示イベントのレスポンスXMLをパースするクラス.<br>
 *
 */
public class PrintParser extends ResponseParser {

	/**
	 * 組み込みデータ.
	 */
	protected ArrayList _PPList = null;

	/**
     * 本クラスのインスタンスを生成する。

     ・実行例(ソーススニペット）<br>
<pre>
PrintParser parser = new PrintParser();
</pre>

     */
	public PrintParser() {
		// The list starts empty, so getPPList never returns null even when the response has no
		// entries.
		_Log = new IntegratedManageLogger("PrintParser");
		_PPList = new ArrayList();
	}

	/**
	 * アプリケーションレスポンスリストのGetterメソッド.<br>
     * @return _PPList		アプリケーションレスポンスリスト
	 */
	public ArrayList getPPList(){
		_Log.putStart("getPPList" , "KAPM00190-I");
		try {
		return _PPList;
		} finally {
			_Log.putEnd("getPPList" , "KAPM00191-I");
		}
	}

    /**
     *  組み込みイベントから、各タグのイベント毎に処理を振り分ける。<br>
     *  Application タグの Name 属性と Service 属性をリストに保持する。
     *
     * @param  elem 	タグ名
     * @param  atts 	属性値
     * @see Attributes
     */
	protected void AnalyzeProtocol(String elem,
										 Attributes atts)
	throws SAXException
	{
		_Log.putStart("AnalyzeProtocol" , "KAPM00190-I");
		try {
		// Result not read yet: let the base class handle the element
		if (_ResultCode == -1) {
			super.AnalyzeProtocol(elem, atts);
			return;
		}

		// 組み込みデータのイベントを処理
		if (!_Event.equals("Print")) {

			// Invalid data (error)
			String err = "Connect : Invalid data.[" + _Event + "]";
			String[] args = {err};
			String message = _Log.getMessage("KAPM00162-E" , args);
			throw new SAXParseException(message , _locator);
		}
		// Every element after the result must be Application. Anything else is a protocol error.
		if (!elem.equals("Application")) {

			// No Entry (error)
			String err = "Application : No Entry.[" + elem + "]";
			String[] args = {err};
			String message = _Log.getMessage("KAPM00162-E" , args);
			throw new SAXParseException(message , _locator);
		}

		String[] data = new String[2];
		// A missing attribute gives null, which is stored as is. Each array holds {Name, Service}
		// in that order.
		data[0] = atts.getValue("Name");
		data[1] = atts.getValue("Service");

		_PPList.add(data);
		} finally{
			_Log.putEnd("AnalyzeProtocol" , "KAPM00191-I");
		}
	}
}
