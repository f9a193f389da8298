/*
 * Parses XML from the InputSource given at construction into a DOM, then flattens its elements
 * into a list of XMLData records, one per element with its attributes. getXMLElements drives the
 * flow: getXMLDocument parses, then parseXMLElement walks the tree depth-first and appends to the
 * shared xmlElements list. getAttrValue only reads that list, so it returns an empty list until
 * getXMLElements has run.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

import java.io.IOException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLBase {
	private InputSource isXml = null;
	/**
	 * Accumulates XMLData in document order, each element before its descendants. The list is
	 * never cleared, so each getXMLElements call appends to whatever earlier calls added.
	 */
	private java.util.ArrayList xmlElements = new java.util.ArrayList();
	private static final String CLASS = "XMLBase";
	
	XMLBase(InputSource iXml) {
		isXml = iXml;
	}
	
	public java.util.ArrayList getXMLElements()
			throws org.xml.sax.SAXException, IllegalDataException, IOException {
		final String METHOD = "getXMLElements";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04530-I" );
		
		// If getXMLDocument returns null, parseXMLElement returns at once and the list stays as it
		// was.
		Document oDoment = this.getXMLDocument();
		parseXMLElement(oDoment);
		
		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04531-I" );
		return xmlElements;
	}

	public org.w3c.dom.Document getXMLDocument()
		throws DOMException, org.xml.sax.SAXException, IOException, IllegalDataException {
		final String METHOD = "getXMLDocument";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04532-I" );
		
		com.cosminexus.jaxp.impl.parsers.parsers.DOMParser parser = 
					new com.cosminexus.jaxp.impl.parsers.parsers.DOMParser();
		org.w3c.dom.Document document = null ;

		// Do not resolve external entities or the external DTD subset from the received XML
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (SAXException e) {
			// parser keeps its default entity handling
		}
		try {
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser keeps its default entity handling
		}
		try {
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// parser keeps its default DTD handling
		}

		// The finally block runs on every path: it logs the end entry and returns whatever
		// document holds, which is null if parsing did not finish.
		try {
			parser.parse(isXml);
			document = parser.getDocument();
		} catch (IOException e) {
			LogRepCommon.logInst.putException( CLASS, METHOD, "KAPM04553-E" );
			LogRepCommon.logInst.putMsg( CLASS, METHOD, "KAPM04499-E", e.getMessage(), true );
			throw e;
		} finally {
			LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04533-I" );
			return document;
		}		
	}

	/**
	 * Recursive walk. A document node forwards to its root element. An element node becomes one
	 * XMLData holding its tag name and each attribute as a name/value pair; it is appended, and
	 * then each child is visited in order. Any other node type, such as a text, whitespace or
	 * comment child, ends the walk with IllegalDataException, so the input must contain only
	 * elements.
	 */
	private void parseXMLElement(org.w3c.dom.Node node)
		throws IllegalDataException, DOMException{
		final String METHOD = "parseXMLElement";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04534-I" );
		
		if( node==null )
			return;

		switch (node.getNodeType()) {
			case org.w3c.dom.Node.DOCUMENT_NODE:
				LogRepCommon.logInst.putTest( CLASS, METHOD, "KAPM04550-I" );
				Document doc = (Document)node;
				parseXMLElement(doc.getDocumentElement());
				break;
			case org.w3c.dom.Node.ELEMENT_NODE:
				LogRepCommon.logInst.putTest( CLASS, METHOD, "KAPM04551-I" );
				XMLData xmlData = null;
				String strKey = null, strValue = null;
				
				strKey = node.getNodeName();
				int nAttrLen = 0;
				if( node.getAttributes() != null ) {
					nAttrLen = node.getAttributes().getLength();
				}
				
				xmlData = new XMLData();
				xmlData.setTagName(strKey);
				
				for (int i = 0; i < nAttrLen; i++) {
					Attr attr = (Attr) node.getAttributes().item(i);
					
					strKey = attr.getNodeName();
					strValue = attr.getNodeValue();
					
					xmlData.setNameAndValue(strKey, strValue);
				}
			
				// The element is appended before its children are visited, so for <A><B/></A> the
				// list reads A, B.
				xmlElements.add(xmlData);
				
				NodeList children = node.getChildNodes();
				if (children != null) {
					/* 親配下の子要素の数を取得 */
					int len = children.getLength();
					LogRepCommon.logInst.putTest( CLASS, METHOD, "KAPM04552-I" );
					for (int i = 0; i < len; i++) {
						parseXMLElement(children.item(i));
					}
				}
				break;
			default:
				LogRepCommon.logInst.putException( CLASS, METHOD, "KAPM04554-E" );
				throw new IllegalDataException( RepMsg.getMsgWithID( "KAPM04554-E" ) );
		}

		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04535-I" );
	}
	
	/**
	 * For every recorded element whose tag equals element, collects the value of attribute attr,
	 * in list order. If a matching element lacks attr, XMLData.getValue throws
	 * IllegalDataException and no list is returned.
	 */
	public java.util.ArrayList getAttrValue(String element, String attr) throws IllegalDataException {
		final String METHOD = "getAttrValue";
		LogRepCommon.logInst.putStart( CLASS, METHOD, "KAPM04536-I" );
		
		java.util.ArrayList al = new java.util.ArrayList();
		
		for (int i = 0; i < xmlElements.size(); i++) {
			XMLData xd = (XMLData) xmlElements.get(i);
			String xde = xd.getTagName();
			if (element.equals(xde)) {
				al.add(xd.getValue(attr));
			}
		}
		
		LogRepCommon.logInst.putEnd( CLASS, METHOD, "KAPM04537-I" );
		return al;
	}
}
