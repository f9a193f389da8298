package com.elbelio.truenorth.HiCommand.Base.Hcmdshpsimcert;

/**
 * This class is used for command processing.
 * The ImportOption, ListOption, and DeleteOption classes inherit from it.
 */
public abstract class Option {

    /**
     * It executes processing.
     * @throws HcmdshpsimcertException If the processing fails
     */
    abstract void execute() throws HcmdshpsimcertException;
}
