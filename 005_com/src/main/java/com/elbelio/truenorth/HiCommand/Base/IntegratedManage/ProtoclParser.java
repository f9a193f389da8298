/*
 * Parses a response whose root element carries the Connect event and checks that it names the
 * supported protocol version. It reuses ResponseParser's startElement, which stores the root's
 * Event attribute and passes every later element to AnalyzeProtocol. This class overrides that
 * hook, so each such element must be a Protocol tag whose Version attribute equals
 * ProtocolConsts.MAXVERSION. The accepted version is kept in _ProtocolVersion and read back
 * through getProtocol once parsing is done.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

//------------------------------------------------------------------------------
//  Architecture  : Java
//  Function      : Parser of Protocol part
//------------------------------------------------------------------------------
public class
ProtoclParser extends ResponseParser
{
  //------------------------------------------------------------------------------
  //  Constructor...
  //------------------------------------------------------------------------------
  public
  ProtoclParser()
  {
    super();
    // super() has already run ResponseParser's constructor, which set _Log; reassigning it here
    // makes log entries carry this class's name instead.
    _Log = new IntegratedManageLogger("ProtoclParser");
  }

  //------------------------------------------------------------------------------
  //  Method...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : getProtocol
  //  Function      : Get protocol version.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Protocol version.
  //------------------------------------------------------------------------------
  public String
  getProtocol()
  {
    final String METHOD_NAME = "getProtocol";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // Null until AnalyzeProtocol has accepted a Protocol element, so a caller reading it before
      // parsing, or after a failed parse, gets null.
      return _ProtocolVersion;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Protected members...
  //------------------------------------------------------------------------------
  protected String _ProtocolVersion = null;

  //------------------------------------------------------------------------------
  //  Name          : AnalyzeProtocol
  //  Function      : Analyze protocol tag.
  //  Input         : tag        => Tag.
  //                  attributes => Tag attributes.
  //  Output        : None.
  //  Return        : None.
  //------------------------------------------------------------------------------
  protected void
  AnalyzeProtocol(String tag,Attributes attributes) throws SAXException
  {
    final String METHOD_NAME = "AnalyzeProtocol";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      String   inform  = null;
      String[] inserts = null;

      // _Event is the root element's Event attribute, stored by ResponseParser.startElement before
      // this method can be reached; with any other event, such as Print, the first child element
      // fails the parse.
      if(!_Event.equals(ProtocolConsts.EVENT_CONNECT))
      {
        inserts    = new String[1];
        inserts[0] = "Connect : Invalid data.["+_Event+"]";
        inform     = _Log.getMessage("KAPM00162-E",inserts);

        throw new SAXParseException(inform,_locator);
      }

      if(tag.equals(ProtocolConsts.TAG_PROTOCOL)) // protocol section.
      {
        // SAX getValue returns null when the attribute is absent, and the next check turns that
        // into a parse error.
        _ProtocolVersion = attributes.getValue(ProtocolConsts.ATTR_VRS);

        if(_ProtocolVersion == null)
        {
          inserts    = new String[1];
          inserts[0] = "Version : No Data.";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }

        // Exact string match: with MAXVERSION "5.0", a Version of "5.0" passes while "4.0" or
        // "5.00" fails.
        if(!_ProtocolVersion.equals(ProtocolConsts.MAXVERSION))
        {
          inserts    = new String[1];
          inserts[0] = "Version : Invalid data.["+_ProtocolVersion+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }
      }
      else
      {
        // Any child other than Protocol fails here, including a Status element, because this
        // override replaces ResponseParser's Status handling instead of adding to it.
        inserts    = new String[1];
        inserts[0] = "Protocol : No Entry.["+tag+"]";
        inform     = _Log.getMessage("KAPM00162-E",inserts);

        throw new SAXParseException(inform,_locator);
      }
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

} // end of "ProtoclParser" class...
