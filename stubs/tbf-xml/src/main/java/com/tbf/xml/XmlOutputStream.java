/*
 * Stand-in for the XML binder runtime (no registry serves it): writes XML to a stream as UTF-8,
 * each piece as it comes (the bound classes never flush).
 */
package com.tbf.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class XmlOutputStream {
    protected final OutputStream _out;
    protected boolean _embedFiles = false;
    protected int _indent = 0;
    protected boolean _started = false;

    public XmlOutputStream(OutputStream out) {
        _out = out;
    }

    public void setEmbedFiles(boolean embedFiles) {
        _embedFiles = embedFiles;
    }

    public void incrementIndent() {
        _indent++;
    }

    public void decrementIndent() {
        _indent--;
    }

    /**
     * Writes a start tag; empty closes it at once.
     */
    public void writeStartTag(String tag, XmlAttributeList atts, boolean empty) {
        if (!_started) {
            _started = true;
            print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        }
        StringBuilder s = new StringBuilder("<").append(tag);
        for (int i = 0; atts != null && i < atts.size(); i++) {
            s.append(' ').append(atts.getName(i)).append("=\"").append(escape(atts.getValue(i)))
             .append('"');
        }
        print(s.append(empty ? "/>" : ">").toString());
    }

    public void writeEndTag(String tag) {
        print("</" + tag + ">");
    }

    /**
     * Writes text, wrapped in tag when tag is not null; null text writes nothing.
     */
    public void write(String tag, String text) {
        if (text == null) return;
        if (tag == null) {
            print(escape(text));
        } else {
            writeStartTag(tag, null, false);
            print(escape(text));
            writeEndTag(tag);
        }
    }

    public void write(String tag, XmlObject o) {
        if (o != null) o.marshal(this);
    }

    /**
     * Writes each item: a bound object marshals itself, a String is written as text.
     */
    public void write(String tag, Vector items) {
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof XmlObject) {
                write(tag, (XmlObject) item);
            } else if (item != null) {
                write(tag, item.toString());
            }
        }
    }

    protected void print(String s) {
        try {
            _out.write(s.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
