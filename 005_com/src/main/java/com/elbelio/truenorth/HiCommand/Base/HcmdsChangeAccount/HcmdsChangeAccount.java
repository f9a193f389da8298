/*
 * Command-line tool that stores a user ID and password for a program in the password file. Options
 * are parsed into a CAccount, the program name is normalized and all three values are validated.
 * The password file is then read, checked, extended and written. Each outcome prints one message
 * and maps to an exit code: 0 when added, 2 when not added, and 250 to 255 for errors.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsChangeAccount;

import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.FileFormException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.HcmdsFileIOException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUAccountUtil;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.IUPasswordFile;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.ParamFormException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.UserExistException;
import com.elbelio.truenorth.HiCommand.Base.Hsso.InternalUser.VerificationException;

import java.io.IOException;

public class HcmdsChangeAccount {
    protected CAccount Account = new CAccount();
    private static final String cName = "hcmdschangeaccount";
    static HcmdsChangeAccountLogger logger = new HcmdsChangeAccountLogger(cName);


    /**
     * Exits the JVM with the code from execute, so a caller sees it as the process status.
     */
    public static void main(String[] argv) {

    	String methodName = "main";
    	int    	sysstatus = 0;

    	logger.put(methodName, "KAPM05657-I");

    	HcmdsChangeAccount  manager = new HcmdsChangeAccount();

    	sysstatus = manager.execute(argv);
    	logger.put(methodName, "KAPM05658-I");

    	System.exit(sysstatus);
    }

    public int execute(String[] argv) {

        int exitCode = 255;
        String ppname = "";
        String username1 = "";
        String username2 = "";
        String passwd = "";
        int	function = 0;

    	logger.putStart("execute", "KAPM05651-I");
	    try {
	        // Fails with InvalidOptionException when parseOption reports failure or any of the
	        // three options is missing or empty; the catch below prints KAPM05645-E rather than
	        // the specific message.
	        HcmdsChangeAccountArgument Arg = new HcmdsChangeAccountArgument(argv);
	        Account = Arg.checkOption(Account);

	        // A name that fails the check is treated as a short form: it is expanded with
	        // HcmdsPPData.getFullName and checked again, and only the full name is stored back.
	        if(IUAccountUtil.checkPPname(Account.getCAppname()) == false) {
	            ppname = HcmdsPPData.getFullName(Account.getCAppname());
	            if(IUAccountUtil.checkPPname(ppname) == false) {
					exitCode = 254;
					logger.putException("execute", "KAPM05659-E");
					System.out.println(logger.getMessageWithID("KAPM05659-E"));
					// These early returns skip the end-of-execute log entry written at the bottom.
					return exitCode;
				}
	            Account.setCAppname(ppname);
	        }
	        if(IUAccountUtil.checkUid(Account.getCAusername()) == false) {
				exitCode = 254;
				logger.putException("execute", "KAPM05660-E");
				System.out.println(logger.getMessageWithID("KAPM05660-E"));
				return exitCode;
	        }
	        if (IUAccountUtil.checkPassword(Account.getCApasswd()) == false) {
				exitCode = 254;
				logger.putException("execute", "KAPM05661-E");
				System.out.println(logger.getMessageWithID("KAPM05661-E"));
				return exitCode;
	        }
	        IUPasswordFile PasswordFile = IUPasswordFile.getInstance();
			// Read, check, add and write run in this order, and the file is written only when
			// addPasswordFile returns true.
			PasswordFile.readPasswordFile();
			PasswordFile.checkPasswordFile();

			if(PasswordFile.addPasswordFile(Account.getCAppname(), Account.getCAusername(), Account.getCApasswd()) == true) {
	        	PasswordFile.writePasswordFile();
                exitCode = 0;
            	logger.put("execute", "KAPM05640-I");
        		System.out.println(logger.getMessageWithID("KAPM05640-I"));
            } else {
                // A false result leaves the file unwritten and yields exit code 2 with a warning
                // message.
                exitCode = 2;
            	logger.put("execute", "KAPM05642-W");
        		System.out.println(logger.getMessageWithID("KAPM05642-W"));
			}

	    } catch (InvalidOptionException e) {
			exitCode = 254;
			logger.putException("execute", "KAPM05645-E");
			System.out.println(logger.getMessageWithID("KAPM05645-E"));
		} catch (HcmdsFileIOException e) {
			exitCode = 253;
			logger.putException("execute", "KAPM05644-E", e);
			System.out.println(logger.getMessageWithID("KAPM05644-E"));
		} catch (FileFormException e) {
			exitCode = 250;
			logger.putException("execute", "KAPM05643-E", e);
			System.out.println(logger.getMessageWithID("KAPM05643-E"));
		} catch (ParamFormException e) {
			exitCode = 250;
			logger.putException("execute", "KAPM05643-E", e);
			System.out.println(logger.getMessageWithID("KAPM05643-E"));
		} catch (UserExistException e) {
			exitCode = 253;
			logger.putException("execute", "KAPM05663-E", e);
			System.out.println(logger.getMessageWithID("KAPM05663-E"));
		} catch (VerificationException e) {
			exitCode = 250;
			logger.putException("execute", "KAPM05643-E", e);
			System.out.println(logger.getMessageWithID("KAPM05643-E"));
		} catch (IOException e) {
			exitCode = 255;
			logger.putException("execute", "KAPM05649-E", e);
			System.out.println(logger.getMessageWithID("KAPM05649-E"));
		} catch (Exception e) {
			exitCode = 255;
			logger.putException("execute", "KAPM05649-E", e);
			System.out.println(logger.getMessageWithID("KAPM05649-E"));
        }
    	logger.putEnd("execute", "KAPM05652-I");
    	return exitCode;
    }
}
