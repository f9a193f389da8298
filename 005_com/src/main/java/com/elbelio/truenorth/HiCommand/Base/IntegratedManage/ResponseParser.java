/*
 * Reads a response document whose root is a Response element and extracts its event and numeric
 * status code. startElement treats the first element as the root and stores its Event attribute.
 * Every later element goes to AnalyzeProtocol, which here accepts only a Status element and parses
 * its Code attribute into _ResultCode. Subclasses can override AnalyzeProtocol to expect different
 * children while keeping the root handling. Callers read getEvent and getResultCode after parsing.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

//------------------------------------------------------------------------------
//  Architecture  : Java
//  Function      : Response parser
//------------------------------------------------------------------------------
public class
ResponseParser extends IntegratedManageParser
{
  //------------------------------------------------------------------------------
  //  Constructor...
  //------------------------------------------------------------------------------
  public
  ResponseParser()
  {
    super();
    _Log = new IntegratedManageLogger("ResponseParser");
  }

  //------------------------------------------------------------------------------
  //  Public member...
  //------------------------------------------------------------------------------
  //------------------------------------------------------------------------------
  //  Name          : getEvent
  //  Function      : Get response event.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Response event.
  //------------------------------------------------------------------------------
  public String
  getEvent()
  {
    final String METHOD_NAME = "getEvent";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // Null until the root element has been read.
      return _Event;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Name          : getResultCode
  //  Function      : Get response code.
  //  Input         : None.
  //  Output        : None.
  //  Return        : Response code.
  //------------------------------------------------------------------------------
  public int
  getResultCode()
  {
    final String METHOD_NAME = "getResultCode";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      // -1 means no Status element has been parsed; 255 is left behind when a Code attribute could
      // not be parsed.
      return _ResultCode;
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

  //------------------------------------------------------------------------------
  //  Protected member...
  //------------------------------------------------------------------------------
  //  Event informations.
  protected String _Event      = null;
  //  Result code infiormations.
  protected int    _ResultCode = -1;

  //------------------------------------------------------------------------------
  //  Name          : startElement
  //  Function      : Event occured when start of the tag.
  //  Input         : uri, localName, qName => Tag names.
  //                  attributes            => Tag attributes.
  //  Output        : None.
  //  Return        : None.
  //------------------------------------------------------------------------------
  public void
  startElement(String uri,String localName,String qName,Attributes attributes) throws SAXException
  {
    final String METHOD_NAME = "startElement";

    _Log.putStart(METHOD_NAME,"KAPM00190-I");

    try
    {
      String   inform     = null;
      String[] inserts    = null;

      inserts    = new String[1];
      inserts[0] = qName;
      _Log.putStart(METHOD_NAME,"KAPM00160-I",inserts);

      // If the root lacks an Event attribute, getValue yields null and _Event stays null, so the
      // next element is again treated as a root and must itself be Response.
      if(_Event == null)
      {
        if(qName.equals(ProtocolConsts.TAG_RESPONSE))
        {
          _Event = attributes.getValue(ProtocolConsts.ATTR_EVENT);
        }
        else
        {
          inserts = new String[1];
          inserts[0] = "Response : No Entry.["+qName+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }

      }
      else
      {
        // Every element after the root goes to the overridable hook, whatever its nesting depth.
        AnalyzeProtocol(qName,attributes);
      }

    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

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
      String   inform   = null;
      String[] inserts  = null;

      if(tag.equals(ProtocolConsts.TAG_STATUS))
      {
        String code = attributes.getValue(ProtocolConsts.ATTR_CODE);
        // Preset so a failed parse leaves 255 instead of -1; Code="0" gives 0, while Code="abc" or
        // a missing Code (parseInt rejects null) leaves 255 and throws.
        _ResultCode = 255;
        try
        {
          _ResultCode = Integer.parseInt(code);
        }
        catch(NumberFormatException E)
        {
          // Logs the original exception before it is replaced by a SAX error that carries the bad
          // value.
          _Log.putException(METHOD_NAME,"KAPM00194-E",E);

          inserts    = new String[1];
          inserts[0] = "Code : Invalid data.["+code+"]";
          inform     = _Log.getMessage("KAPM00162-E",inserts);

          throw new SAXParseException(inform,_locator);
        }
      }
      else
      {
        // Any element other than Status fails; a second Status is accepted and overwrites the
        // code.
        inserts    = new String[1];
        inserts[0] = "Status : No Entry.["+tag+"]";
        inform     = _Log.getMessage("KAPM00162-E",inserts);

        throw new SAXParseException(inform,_locator);
      }
    }
    finally
    {
      _Log.putEnd(METHOD_NAME,"KAPM00191-I");
    }

  }

} // end of "ResponseParser" class...
