package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** An init-param of a servlet or filter: a name and a value. */
public class InitParamMetaData extends XMLMetaData {
    /**
     * ContextParamMetaData inherits both fields, so a context-param is stored the same way.
     */
    private String paramName;
    private String paramValue;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
