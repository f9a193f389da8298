package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
   The exception indicating failure in authorization.
*/
public class HSAuthorizationException extends Exception
{
}
