/*
 * Turns a DOM tree into indented, human-readable text lines kept in one static list shared by all
 * callers, then prints them or joins them into a string. createDisplay walks the tree recursively.
 * Elements open a line at the current indent and close one level out, while text and certain tags
 * are glued onto the previous line so simple values fit on one line. The buffer must exist first,
 * through init or the file constructor; otherwise createDisplay adds no lines. parseDocument
 * parses a file with external entities disabled and fills the buffer in the same call.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XREP API XML を画面上に表示するための簡単なクラス。
 *
 * XMLは人間が見やすい形に線形化される。<br>
 * nodeTypeが 1, 3, 9 以外の場合は例外スローされる
 */
public class XREPDisplay
{
	private static final String CLASS = "XREPDisplay";
    /** 表示に利用する内部バッファの大きさ */
    private static final int LINES = 128;
    /** オリジナルからの字下げ幅を表す固定文字列 */
    private static final String INDENT = "    ";
    /** XMLテキストを取得する際デフォルトでの内部バッファの大きさ (文字) */
    private static final int XMLBUFF = 2048;

    /** メッセージリソース名 */
    private static final String MSG_FILE = "com.elbelio.truenorth.HiCommand.Base.Hcmdsxrep.HcmdsxrepMessage";

    /**  表示行のバッファ */
    private static ArrayList displayLines = null;
    /**  XREPクライアントログ */
     private static HbaseMessageManager xrepLog = HbaseMessageManager.createInstance( "hcmdsxrep", "XREP", "XREPClient");

    /**
	 * 新規表示内容の取り込みに先立ち、内部データベース
	 * のリセットを行う。
	 */
    public static void init() {
        // Reloads the bundle for the logger's current locale on every call; a missing bundle here
        // throws MissingResourceException to the caller, as there is no fallback locale.
        xrepLog.setResourceBundle(ResourceBundle.getBundle(MSG_FILE, xrepLog.getLocale()));
        xrepLog.putBegin(CLASS, "init", "KAPM04700-I");
        // Reuses an existing list so the static buffer is emptied rather than replaced.
        if ( displayLines == null ) {
            displayLines = new ArrayList(LINES);
        }
        else {
            displayLines.clear();
        }
        xrepLog.putEnd(CLASS, "init", "KAPM04701-I");
    }
	/**
	 * XMLファイルを読み込む。
	 * @param filename ファイル名
	 */
    XREPDisplay(String filename) throws IllegalDataException {

        File f = new File(filename);
        // Replaces the shared buffer, discarding lines from any earlier display, before
        // parseDocument fills it.
        displayLines = new ArrayList(LINES);
        parseDocument(f);
    }
    
	/**
	 * @param document 表示対象の Document
	 */
	XREPDisplay(Document document) throws IllegalDataException {
	
	    // No buffer is created here, so lines are added only if init or the file constructor
	    // already created one.
	    createDisplay(document, "");
	}

	
	/**
	 * 	生成したDocument を返す。Documentのメソッドを
	 * 直接使うことで、柔軟な処理が可能。 <br>
	 * @param file 評価するXML ファイル
	 * @return 生成したDocumnet
	 */
	public static Document parseDocument(File file) throws IllegalDataException {
	    xrepLog.putBegin(CLASS, "parseDocument", "KAPM04700-I");

	    Document doc = null;
	
	    try {
	        DocumentBuilderFactory facroty = DocumentBuilderFactory.newInstance();
	        // 外部エンティティを読み込まない
	        facroty.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        facroty.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        doc = facroty.newDocumentBuilder().parse(file);
	        // Running inside the try means a node-type error from createDisplay is also logged and
	        // rethrown as a new IllegalDataException.
	        createDisplay(doc, "");
	    } catch ( Exception e ) {
	        xrepLog.putException(CLASS, "parseDocument", "KAPM04710", e);
	        throw new IllegalDataException(xrepLog.getWithID("KAPM04710"));
	    }

	    xrepLog.putEnd(CLASS, "parseDocument", "KAPM04701-I");
	    return doc;
	}


	
	/**
	 * 	インデントなしで node を表示用に展開する。
	 * @param node 表示対象の Node
	 */
	public static void createDisplay(Node node) throws IllegalDataException {
    	createDisplay(node, "");
	}
	
	/**
	 * 	与えられるDocument等の処理の関数。node を
	 * 再帰的にたどり、表示行に展開する。
	 * @param node 対象になるnode
	 * @param indent createDisplayの固定のindent
	 * @exception IllegalDataException nodeTypeが 1, 3, 9 以外の場合
	 */
		public static void createDisplay(Node node, String indent) throws IllegalDataException {
	
	    xrepLog.putBegin(CLASS, "createDisplay", "KAPM04700-I");

	    // キーバリュー ( 諸名称 ) は１行にまとめるのに使う Set
	    HashSet attrValue = new HashSet(1);
	    // Elements named here start on the previous line instead of a new indented one, so a
	    // VALUE's opening tag follows its parent's tag.
	    attrValue.add("VALUE");

	    // 終了タグを前の行に続けて表示するノード
	    HashSet noIndentNode = new HashSet(6);
	    // Elements named here put their closing tag on the current last line. Example: <PROPERTY
	    // name="x"><VALUE>abc</VALUE></PROPERTY> yields a single line: VALUE joins the PROPERTY
	    // line, the text joins it, and both closing tags are appended.
	    noIndentNode.add("VALUE");
	    noIndentNode.add("PROPERTY");
	    noIndentNode.add("ERROR");
	    noIndentNode.add("UserName");
	    noIndentNode.add("Password");
	    noIndentNode.add("INFORMATION");

	    // Used to skip text that still contains a line separator after trimming.
	    String NEWLINE = System.getProperty("line.separator");

	    if ( node == null )
	        return ;	// nothing to process
	    if ( displayLines == null )
	        return;
	    
	    int nodetype = node.getNodeType();
	    String element_name = null;
	    switch ( nodetype )
	    {
	    	
		    // XMLファイルの本体に関する処理
		    case Node.ELEMENT_NODE:
		        {
		        // Elementの開始タグの表示をする。
		        element_name = node.getNodeName();
		        // 対象になるElementの行処理。１行の表示のみで済む
		        String line;
		        if ( attrValue.contains(element_name) )
		        {
		            // prevLine removes the last line so the rebuilt line takes its place; this
		            // needs at least one line in the buffer, otherwise it throws
		            // IndexOutOfBoundsException.
		            line = prevLine();
		        }
		        else
		        {
		            line = indent;
		        }
		
		        line += "<";
		        line += element_name;
		        
		        int nattrs = 0;
		        if ( node.getAttributes() != null )
		            nattrs = node.getAttributes().getLength();
		
		        // Attributes are written in the order the DOM attribute map returns them, each as
		        // name="value".
		        for ( int i = 0; i < nattrs; i++ )
		        {
		            Attr a = (Attr)node.getAttributes().item(i);
		            line += " ";
		            line += a.getNodeName();
		            line += "=\"";
		            line += a.getNodeValue();
		            line += "\"";
		        }
		        line += ">";
		        displayLines.add(line);
		        // 開始タグの表示まで
		
		        // 子供の処理
		        NodeList children = node.getChildNodes();
		        if ( children != null )
		        {
		            int count = children.getLength();
	                // Children get one more INDENT; the closing-tag step later trims this enlarged
	                // indent back by one level.
	                indent = indent + INDENT;
	                for ( int i = 0; i < count; i++ )
	                {
	                    Node child = children.item(i);
	                    createDisplay(child, indent);
	                }
	            }
	         }
	        break;
	    // XMLファイルの本体に関する処理
	    case Node.TEXT_NODE:
	        {
	        // テキスト表示。１行の表示のみで済む
	        // この際、CRのみのテキストは想定していない
	        // CRを含んでいるとき、またテキストの長さが空のものは対象外。
	        String text = node.getNodeValue().trim();
	        // Whitespace-only text between tags trims to empty and is skipped; kept text is
	        // appended to the previous line, normally the parent's opening tag.
	        if ( text.indexOf(NEWLINE) < 0 && text.length() > 0 )
	        {
	            String line = prevLine();
	            line += text;
	            displayLines.add(line);
	        }
	        }
	        break;
	    // DOCUMENT_NODE 文書判読開始に使う。第１回目のみ有効
	    case Node.DOCUMENT_NODE:
	        // Restarts at the root element with an empty indent, so any indent passed with a
	        // Document is ignored.
	        createDisplay(((Document)node).getDocumentElement(), "");
            break;
	
	    // Any other node type, such as a comment, CDATA section or processing instruction, ends
	    // the walk with an exception; lines already added stay in the buffer.
	    default:
	        {
	            xrepLog.putException(CLASS, "createDisplay", "KAPM04719-E");
	            String[] arg = new String[1];
	            arg[0] = Integer.toString(nodetype);
	            throw new IllegalDataException(xrepLog.getWithID("KAPM04719-E"));
	        }
	    }
	    
	    String line = null;
	    // Elementの終了タグの表示をする。
	    if ( nodetype == Node.ELEMENT_NODE )
	    {
	        if ( noIndentNode.contains(element_name) )
	        {
	            line = prevLine();
	        }
	        else
	        {
	            // Removes one INDENT from the children's indent to give the element's own level: a
	            // root's children use four spaces, so its closing tag gets none.
	            int strlen = indent.length() - INDENT.length();
	            line = indent.substring(0, strlen) ;
	        }
	        line += "</";
	        line += node.getNodeName();
	        line += ">";
	        displayLines.add(line);
	        line = null;
	        indent = new String(indent + INDENT );
	    }
	    xrepLog.putEnd(CLASS, "createDisplay", "KAPM04701-I");
	}

	/**
	 * DisplayLines に入っているテキストを表示する。
	 */
    public static void display() {
        Object o = null;
    
        // Prints nothing for an empty buffer; the buffer must already exist, because a null list
        // throws NullPointerException here.
        if ( displayLines.size() < 1 )
            return;
        Iterator it = displayLines.iterator();
        while ( it.hasNext() )
        {
            System.out.println(it.next().toString());
        }
    }
	/**
	 * displayLines をXMLテキストとして返す。
	 */
    public static String getXMLString() {
        Object o = null;

        // Returns null, not an empty string, when no lines exist; otherwise every line is followed
        // by the platform line separator.
        if ( displayLines.size() < 1 )
            return null;
        Iterator it = displayLines.iterator();
        StringBuffer buff = new StringBuffer(XMLBUFF);
        String NEWLINE = System.getProperty("line.separator");
        while ( it.hasNext() )
        {
            buff.append(it.next().toString());
            buff.append(NEWLINE);
        }
        return buff.toString();
    }
	/**
	 * 出力テキストの末尾のエントリを取得し、テキストにして
	 * 返す。テキストリないのエントリを削除する。<br>
	 * 現在の表示位置が行頭であることを調整してから
	 * 末尾に要素を加えるために使う。<br>
	 */
    private static String prevLine() {
        // Pops the last line; the caller appends to it and adds it back, which is how tags and
        // text are joined onto one line.
        int index = displayLines.size() - 1;
        String retStr = (String)displayLines.get(index);
        displayLines.remove(index);
        return retStr;
    }
}
