/*
 * Option error exception based on HBaseException, with or without a message.
 */
package com.elbelio.truenorth.HiCommand.Base.Common;

public class InvalidOptionException
    extends HBaseException
{
    public InvalidOptionException(){
    }

    public InvalidOptionException(String s)
    {
        super(s);
    }
}
