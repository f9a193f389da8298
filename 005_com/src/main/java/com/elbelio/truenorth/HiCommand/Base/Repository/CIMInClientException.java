/*
 * Exception that carries an optional extra object along with its message; m_param holds a fresh
 * placeholder Object unless the two-argument constructor replaces it, possibly with null.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMInClientException
    extends java.lang.Exception
{
    private Object m_param = new Object() ;

    public CIMInClientException()
    {
        super();
    }

    public CIMInClientException(String message)
    {
        super(message);
    }

    public CIMInClientException(String message, Object param)
    {
        super(message);
        m_param = param ;
    }

    public Object getParam()
    {
        return m_param ;
    }

}
