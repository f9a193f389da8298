/*
 * Parses the command line for the type, newid and newpass options and copies their values into a
 * CAccount. The constructor registers the three names, runs parseOption and throws when it reports
 * failure. checkOption(CAccount) then requires each value to be present and non-empty.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsChangeAccount;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandArgument;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;

import java.io.IOException;

public class HcmdsChangeAccountArgument extends CommandArgument {
    private static final String	cName = "HcmdsChangeAccountArgument";

    private static HcmdsChangeAccountLogger logger = new HcmdsChangeAccountLogger(cName);

    static final String OPT_TYPE = "type";
    static final String OPT_NEWID = "newid";
    static final String OPT_NEWPWD = "newpass";

    public HcmdsChangeAccountArgument(String[] argv) throws InvalidOptionException, IOException {
        super(argv);
		logger.putStart(cName, "KAPM05651-I");
		try
		{
            setSupportOption();

	        if (!parseOption()) {
	            logger.putException(cName, "KAPM05653-E");
	            throw new InvalidOptionException(logger.getMessageWithID("KAPM05653-E"));
	        }

	        // checkOption(String[]) has an empty body, so this call has no effect.
	        checkOption(argv);
		}
		finally
		{
    		logger.putEnd(cName, "KAPM05652-I");
		}
    }

    public void checkOption(String[] argv) {
    }

    public CAccount checkOption(CAccount user) throws InvalidOptionException, IOException {

    	logger.putStart("checkOption", "KAPM05651-I");

    	try
    	{
    	    String appli = null;
	        String uid = null;
	        String password = null;

	        appli = getOptionValue(OPT_TYPE);
	        // Options are checked in the order type, newid, newpass, and the first missing or
	        // empty one decides which message is thrown.
	        if (appli == null || appli.length() == 0) {
	            logger.putException("checkOption", "KAPM05659-E");
	            throw new InvalidOptionException(logger.getMessageWithID("KAPM05659-E"));
	        }

	        uid = getOptionValue(OPT_NEWID);
	        if (uid == null || uid.length() == 0) {
	            logger.putException("checkOption", "KAPM05660-E");
	            throw new InvalidOptionException(logger.getMessageWithID("KAPM05660-E"));
	        }

	        password = getOptionValue(OPT_NEWPWD);
	        if (password == null || password.length() == 0) {
	            logger.putException("checkOption", "KAPM05661-E");
	            throw new InvalidOptionException(logger.getMessageWithID("KAPM05661-E"));
	        }

	        // The account is changed only after all three values pass, so a thrown exception
	        // leaves it as it was; the same object is returned.
	        user.setCAusername(uid);
	        user.setCApasswd(password);
	        user.setCAppname(appli);
	    }
	    finally

	    {
            logger.putEnd("checkOption", "KAPM05652-I");
	    }

	    return user;
    }

    public void setSupportOption() {
    	logger.putStart("setSupportOption", "KAPM05651-I");
    	try
    	{
            // _supportOptions is filled here, before parseOption runs in the constructor.
            this._supportOptions.add(OPT_TYPE);
            this._supportOptions.add(OPT_NEWID);
            this._supportOptions.add(OPT_NEWPWD);
        }
        finally
        {
	        logger.putEnd("setSupportOption", "KAPM05652-I");
	    }
    }
}
