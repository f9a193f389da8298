/*
 * Checked exception with a message; Setmaint's abstract add and remove declare it.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

/**
 * 提供外の動作をした場合の例外 
 */
public class IllegalOperationException extends Exception
{
    public IllegalOperationException(String msg)
    {
        super(msg);
    }
}
