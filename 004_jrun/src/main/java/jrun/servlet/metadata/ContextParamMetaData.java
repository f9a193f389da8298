package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A context-param of web.xml. */
public class ContextParamMetaData extends XMLMetaData {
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
