package jrun.servlet.metadata;

/** A context-param of web.xml: a name and a value, as an init-param. */
public class ContextParamMetaData extends InitParamMetaData {
}
