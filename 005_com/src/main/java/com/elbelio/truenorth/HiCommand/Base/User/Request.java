/*
 * An abstract request type whose subclasses render themselves as XML through getXML.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

public abstract class Request{

	public abstract String getXML();

}
