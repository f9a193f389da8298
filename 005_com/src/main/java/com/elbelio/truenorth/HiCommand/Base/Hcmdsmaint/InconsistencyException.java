/*
 * Checked exception Setmaint throws for a null file name or unknown application name.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

/**
 * 不整合に関する例外 
 */
public class InconsistencyException extends Exception
{
    public InconsistencyException(String msg)
    {
        super(msg);
    }

}
