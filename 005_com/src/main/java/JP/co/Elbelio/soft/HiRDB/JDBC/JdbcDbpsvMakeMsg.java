/*
 * Formats a message pattern with its arguments through java.text.MessageFormat.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.text.MessageFormat;

class JdbcDbpsvMakeMsg
{
    protected static synchronized String getMsg( String message, Object[] args )
    {
        // A new MessageFormat is built on each call, and an invalid pattern throws
        // IllegalArgumentException.
        MessageFormat aFormat = new MessageFormat( message );

        String sss = null;

        sss = aFormat.format( args );
        return sss;
    }
}
