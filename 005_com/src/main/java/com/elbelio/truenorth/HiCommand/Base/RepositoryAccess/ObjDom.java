/*
 * Pairs a CIM object path with its DOM element; both are set once in the constructor and only read
 * afterwards.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMObjectPath;

import org.w3c.dom.Element;

public class ObjDom{
	private CIMObjectPath objectPath;
	private Element element;
	
	public ObjDom(CIMObjectPath objectPath, Element element){
		this.objectPath = objectPath;
		this.element = element;
	}

	public CIMObjectPath getObj(){
		return objectPath;
	}

	public Element getDom(){
		return element;
	}
}
