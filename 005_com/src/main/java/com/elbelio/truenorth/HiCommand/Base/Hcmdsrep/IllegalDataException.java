/*
 * Checked exception that also keeps the message in its own field; toString puts a fixed prefix in
 * front of that field.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

public class IllegalDataException extends Exception
{
    String message;
    public IllegalDataException(String msg)
    {
        super(msg);
        message = msg;
    }

    public String toString()
    {
        return "Illeagl Data detected : " + message;
    }
}
