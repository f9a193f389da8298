package com.elbelio.truenorth.HiCommand.Base.Repository;

/**
 * This class is for enabling the handling of events from various providers...
 */
public class CIMListener
{
}
