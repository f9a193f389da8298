package jrun.jsp.runtime;

import javax.servlet.jsp.tagext.BodyTagSupport;

/** The base class of the tag handlers translated from the .jst pages of a JST tag library. */
public abstract class JSTTag extends BodyTagSupport {
}
