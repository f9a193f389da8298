package com.elbelio.truenorth.HiCommand.Base.Common;

public class HTMLEscape {
    private static final char[] HTML_ESCAPE_CHAR = {'<', '>', '\"', '\'', '&'};
    private static final String[] HTML_ESCAPE_STR = {"&lt;","&gt;","&quot;","&#39;","&amp;"};

    /**
     * Null input is rejected. Each of the five characters becomes its entity, and '&' becomes
     * "&amp;".
     */
    public static String escape( String str ){
	if( str == null )
	    throw new IllegalArgumentException();

	StringBuffer buf = new StringBuffer();
	for( int i = 0; i < str.length(); i++ ){
	    switch( str.charAt( i ) ){
        case '<':
            buf.append( HTML_ESCAPE_STR[0] );
            break;
        case '>':
            buf.append( HTML_ESCAPE_STR[1] );
            break;
        case '\"':
            buf.append( HTML_ESCAPE_STR[2] );
            break;
        case '\'':
            buf.append( HTML_ESCAPE_STR[3] );
            break;
        case '&':
            buf.append( HTML_ESCAPE_STR[4] );
            break;
        default:
	        buf.append( str.charAt(i) );
            break; 
	    }
	}
	return buf.toString();
    }

    /**
     * Entities are replaced one kind at a time, in array order, with "&amp;" last. This ordering
     * means "&amp;lt;" becomes "&lt;" rather than "<".
     */
    public static String unescape( String str ){
	if( str == null )
	    throw new IllegalArgumentException();

	String tmpStr = str;
	StringBuffer buf = new StringBuffer();
	for( int i = 0; i < HTML_ESCAPE_STR.length; i++ ){
	    String target = HTML_ESCAPE_STR[i];
	    int index1 = 0;
	    int index2 = 0;

	    index1 = tmpStr.indexOf( target, index2);
	    while( index1 != -1 ){
		buf.append( tmpStr.substring( index2, index1 ) );
		buf.append( HTML_ESCAPE_CHAR[i] );

		index2 = index1 + target.length();
		index1 = tmpStr.indexOf( target, index2 );
	    }
	    buf.append( tmpStr.substring( index2, tmpStr.length() ) );
	    tmpStr = buf.toString();
	    buf.delete(0, buf.length() );
	}
	return tmpStr;
    }
}
