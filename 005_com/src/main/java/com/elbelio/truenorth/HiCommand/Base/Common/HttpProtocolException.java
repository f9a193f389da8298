/*
 * IOException that also carries a numeric code. toString appends the code in parentheses after the
 * message, for example "...HttpProtocolException: x(404)".
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class HttpProtocolException
    extends java.io.IOException
{
    protected int _code = 0;

    public HttpProtocolException(int code, String msg)
    {
        super(msg);
        _code = code;
    }

    public int getCode()
    {
        return _code;
    }

    public String toString()
    {
        String clsName = getClass().getName();
        StringBuffer sb = new StringBuffer();
        sb.append(clsName);
        sb.append(": ");
        sb.append(getMessage());
        sb.append("(");
        sb.append(_code);
        sb.append(")");
        return sb.toString();
    }
}
