package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * HCmdsUnsupportedCommandException
 */
public class HcmdsUnsupportedCommandException extends HcmdsIOException {

    /**
     * Kept so callers can see which server version rejected which command.
     */
    private String version;
    private String command;

    /**
     * Constructs HcmdsUnsupportedCommandException with specified version and cmd.
     * @param version a version of HBase Server.
     * @param command a command which HBase Server doesn't support.
     */
    public HcmdsUnsupportedCommandException(String version, String command){
        // The message embeds both values; null values appear as "null".
        super("The specified command is not supported. version = " + version + ", command = " + command);
        this.version = version;
        this.command = command;
    }

    /**
     * Gets the version of HBase Server.
     * @return historical version.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Gets the command name which HBase Server doesn't support.
     * @return command name.
     */
    public String getCommandName() {
        return command;
    }
}
