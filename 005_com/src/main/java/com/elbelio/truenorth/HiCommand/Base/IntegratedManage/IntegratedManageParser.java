/*
 * Serves as the base SAX handler for IntegratedManage response parsing. It logs the start and end
 * of the document and of each element, keeps the Locator so subclasses can report positions, and
 * collects character data into _currentString. Warnings are only logged. Errors and fatal errors
 * are logged and rethrown, which stops the parse. Subclasses must assign _Log before parsing
 * begins.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *      このクラスはXMLを解析するためのDefaultHandlerクラスである<br>
 */
public abstract class IntegratedManageParser extends DefaultHandler {
	/**
	 *  このParserで使用するLogger。
	 *  下位のクラスで生成する。
	 */
	protected IntegratedManageLogger _Log = null;

	/**
	 *  現在解析しているXMLデータの位置を返す
	 *  ドキュメントロケータ。
	 */
	protected Locator _locator = null;

	/**
	 *  現在処理しているタグの階層を示すスタックバッファ。
	 *  <code>Stack</code>クラスを使用。
	 */
	protected Stack _currentTag = new Stack();

	/**
	 *  現在処理しているXMLタグの情報バッファ。
	 *  <code>StringBuffer</code>クラスを使用。
	 */
	protected StringBuffer _currentString = null;

	//==========================================
	//
	//　    デフォルトコンストラクタ
	//
	//==========================================
	protected IntegratedManageParser() {}

	//=====================================
	//
	//　    SAX 解析のためのコールバック関数
	//
	//=====================================

    public void startDocument() throws SAXException
    {
    	// Startメッセージを出力
    	String[] args = {"Document"};
    	// _Log is null until a subclass constructor sets it, so every callback here depends on
    	// that assignment.
    	_Log.putStart("startDocument", "KAPM00160-I", args);
    }
    public void endDocument() throws SAXException
    {
    	// Endメッセージを出力
    	String[] args = {"Document"};
    	_Log.putStart("endDocument", "KAPM00161-I", args);
    }
    public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes attrs) throws SAXException
    {
    	// Startメッセージを出力
    	String[] args = {qName};
    	_Log.putStart("startElement", "KAPM00160-I", args);
    }
    public void endElement(String namespaceURI,
                           String localName,
                           String qName) throws SAXException
    {
    	// endメッセージを出力
    	String[] args = {qName};
    	_Log.putStart("endElement", "KAPM00161-I", args);
    }

	//================================================
	//
	//　    SAX 解析のためのコールバック関数　（下位のクラス用）
	//
	//================================================
    /**
     *  解析したい文書の場所を指すLocatorオブシェクトをセットする。
     *
     *  @param  locator     ドキュメントロケータ
     *
     */
    public void setDocumentLocator(Locator locator) {
    	// Subclasses such as PrintParser pass this locator to SAXParseException so the reported
    	// error carries the document position.
    	_locator = locator;
	}

    /**
     *  XML文章の警告をログに出力する。<code>warning</code>
     *
     *  @param  e       Exception
     *
     *	@see org.xml.sax.SAXParseException
     *
     */
    public void warning (SAXParseException e) {
    	// The parse continues after a warning because nothing is thrown.
    	_Log.putException("warning" , "KAPM00192-E" , e);
    }

    /**
     *  メッセージログに出力する。<code>error</code>
     *
     *  @param  e           Exception
     *
     *  @exception org.xml.sax.SAXParseException
     *
     *	@see org.xml.sax.SAXParseException
     *
     */
    public void error (SAXParseException e) throws SAXException {
    	_Log.putException("error" , "KAPM00192-E" , e);
    	// Rethrowing makes a recoverable error end the parse just like a fatal one.
    	throw(e);
    }

    /**
     *  致命エラーが発生した場合にメッセージログに出力する。<code>fatalError</code>
     *
     *  @param  e           Exception
     *
     *  @exception org.xml.sax.SAXParseException
     *
     *	@see org.xml.sax.SAXParseException
     *
     */
    public void fatalError (SAXParseException e) throws SAXException {
    	_Log.putException("fatalError" , "KAPM00192-E" , e);
    	throw(e);
    }

	//============================================
	//
	//　    各タグの解析文字列収集
	//
	//============================================
	/**
	 *  SAXが文書の文字列を読んだ時に呼び出される。<br>
	 *  現在処理しているXMLタグの情報を文字列の形でStringBufferクラスに追加する。
	 *
	 *  @param  aBuffer     一時書き込みデータ
	 *  @param  aStart      開始のインデクス
	 *  @param  aLength     aBufferに書き込まれた文字数
	 *
	 *  @exception org.xml.sax.SAXException
	 *
	 */
    public void characters(char aBuffer[], int aStart, int aLength)
			throws SAXException{
    	// SAX may deliver one run of text in several calls, so the text is appended rather than
    	// replaced.
    	_Log.putStart("characters" , "KAPM00190-I");
		try {
			// A zero-length call adds nothing and leaves _currentString null if nothing has been
			// collected yet.
			if (aLength> 0) {
				/*
			     *	新しいオブジェクトを作る時だけNewして、その他の場合は
			     *      StringBufferに追加する。
			     */
				String aStr = new String(aBuffer, aStart, aLength);
                if (aStr!=null) {
                    if (_currentString!=null) {
                        // Nothing in this class clears the buffer, so text keeps accumulating
                        // across elements unless a subclass resets _currentString.
                        _currentString.append(aStr);
                    } else {
                        _currentString = new StringBuffer(aStr);
                    }
                }
            }
        } finally {
            _Log.putEnd("characters" , "KAPM00191-I");
        }
    }
}
