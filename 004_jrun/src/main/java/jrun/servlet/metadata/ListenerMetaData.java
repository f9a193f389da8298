/*
 * Holds one listener's class name, which stays null until setListenerClass is called.
 */
package jrun.servlet.metadata;

import solberel.xml.XMLMetaData;

/** A listener of web.xml. */
public class ListenerMetaData extends XMLMetaData {
    private String listenerClass;

    public String getListenerClass() {
        return listenerClass;
    }

    public void setListenerClass(String listenerClass) {
        this.listenerClass = listenerClass;
    }
}
