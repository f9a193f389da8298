package jrun.j2ee.metadata.jrun;

import solberel.xml.XMLMetaData;

/** Base of the server-specific descriptors of J2EE modules (jrun-web.xml, ...). */
public class ServerJ2EEMetaData extends XMLMetaData {
}
