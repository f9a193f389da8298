/*
 * Checked exception thrown when parsing or validating command options fails.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsmaint;

/**
 * コマンド受信オプションエラー例外 
 */
public class IllegalOptionException extends Exception
{
    public IllegalOptionException(String msg)
    {
        super(msg);
    }
}
