/*
 * Holds the fixed English texts of the repository's log and error messages as public string
 * constants, with one constant per message ID. The class has no state and no methods, so callers
 * read the constants directly. Some texts end in "= " so that the caller can append a detail such
 * as a class name or an exception description. Others carry positional markers such as {0} and
 * {1}, which are filled by index. Callers in CIMDataType and CIMElement pass the ID and wording as
 * their own literals, so editing a text here does not change what those callers log.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMClientMessages
{
    /**
     * This is the only constant whose name carries no message ID.
     */
    public static final String CONST_DEFAULT = "RepositoryFactory() constructer.";

    // Initialize error messages. //
    public static final String KAPM02001E = "Can not be found database.";
    public static final String KAPM02002E = "Your user name and password are not defined.";
    public static final String KAPM02004E = "No suitable driver.";
    public static final String KAPM02009E = "Failed to unlock a table when inserting a record or records.";
    public static final String KAPM02010E = "Update data doesn't exist.";
    public static final String KAPM02011E = "Delete data doesn't exist.";
    public static final String KAPM02012E = "Search data doesn't exist.";

    // CIMClient error messages. //
    public static final String KAPM02014E = "An attempt to load the definition for a class has failed. Class name = ";
    public static final String KAPM02015E = "A class definition could not be found. Class name = ";
    public static final String KAPM02016E = "A RepositoryException occurred.";
    public static final String KAPM02017E = "The parameter is null.";
    public static final String KAPM02018E = "The parameter is invalid.";
    public static final String KAPM02019E = "The CIMElement already exists.";
    public static final String KAPM02020E = "Duplicate data exists.";
    public static final String KAPM02021E = "The CIMElement could not be found.";
    public static final String KAPM02023E = "The CIMObjectPath is incorrect. A key is required.";
    public static final String KAPM02025E = "The CIMObjectPath contains an invalid property.";
    public static final String KAPM02027E = "The key property could not be changed.";
    public static final String KAPM02029E = "The initialize parameter is invalid.";
    public static final String KAPM02030E = "An unsupported data type was used.";
    public static final String KAPM02031E = "The CIMClass is invalid. A KEY property is required.";
    public static final String KAPM02032E = "The CIMClass could not be deleted, because it contains instances.";
    public static final String KAPM02033E = "The CIMClass could not be deleted, because it contains subclasses.";
    public static final String KAPM02034E = "A ClassNotFoundException occurred.";
    public static final String KAPM02035E = "A CIMInConnectionPoolException occurred.";
    public static final String KAPM02036E = "A connection to the database could not be established.";
    /**
     * This is appended to the same way as the others, with the deadlock description following
     * "Description = ".
     */
    public static final String KAPM02038W = "A DeadLockException occurred. Description = ";
    public static final String KAPM02039W = "A CIMInDeadLockException occurred.";
    public static final String KAPM02040E = "The CIMInstance is invalid.";
    public static final String KAPM02041E = "The CIMObjectPath is invalid.";
    public static final String KAPM02042E = "The name of property is invalid.";
    public static final String KAPM02044E = "A DBNotFoundException occurred.";
    public static final String KAPM02045E = "The CIMClass is invalid.";
    public static final String KAPM02046E = "The CIMProperty is invalid. The KEY property must be set.";
    public static final String KAPM02047E = "The type of class is invalid.";
    public static final String KAPM02048E = "Failed to get membership groups.";
    public static final String KAPM02049E = "Not authorized object. ObjectName = ";
    public static final String KAPM02050E = "Host name is invalid.";
    /**
     * Unlike the neighbouring texts, this one has no "Description = " tail, so no detail is
     * expected after it.
     */
    public static final String KAPM02051E = "Cannot connect to InterClient";
    public static final String KAPM02052E = "Cannot connect to InterBase. Description = ";
    public static final String KAPM02053E = "SQLException occurred. Description = ";
    public static final String KAPM02054E = "Exception occurred. Description = ";
    public static final String KAPM02055E = "CIMException occurred. Description = ";
    public static final String KAPM02056E = "A CIMClassNotFoundException occurred.";
    /**
     * This text and the next end in "=" with no trailing space, so an appended description runs
     * directly against it, as in "Description =timeout".
     */
    public static final String KAPM02057E = "IOException occurred. Description =";
    public static final String KAPM02058E = "InterruptedException occurred. Description =";
    public static final String KAPM02059E = "An error occurred Connection creation time over.";
    public static final String KAPM02060E = "An attempt to create the connection.";

    public static final String KAPM02062I = "The get method changed the state to the standby state.";
    public static final String KAPM02063I = "The createConnection method changed the state to the standby state.";
    public static final String KAPM02064I = "The connection was re-established because the connection was in an invalid state";

    public static final String KAPM02065I = "The connection was re-established because the connection was used for a long time.";

    public static final String KAPM02066I = "The connection was deleted because connections beyond the maximum increment value exist.";
    /**
     * The three markers are filled by position, and the escaped quotes appear literally around
     * each value. For example, the values 5, 2 and 3 read as generations "5", in use "2" and
     * usable "3".
     */
    public static final String KAPM02067I = "Connection pool state: Number of current connection generations: \"{0}\" Number of connections in use: \"{1}\" Number of usable connections: \"{2}\"";
    /**
     * This text has two slots: usable connections in {0} and the creatable maximum in {1}.
     */
    public static final String KAPM02068I = "Connection pool state: Number of usable connections: \"{0}\" Max number of connections that can be created: \"{1}\"";

    public static final String KAPM02069E = "A time-over error occurred when connecting to the repository.";
    public static final String KAPM02070E = "A CIMUnavailableDatabaseException occurred. Detailed message of exception = ";

    public static final String KAPM02071E = "HiRDB is not running.";
    public static final String KAPM02072E = "The password of a user connected to HiRDB is invalid. (user name = \"{0}\")";
    public static final String KAPM02073E = "The user name of a user connected to HiRDB is invalid. (user name = \"{0}\")";

    /**
     * The slots take the table name before the change in {0} and after it in {1}, in that order.
     */
    public static final String KAPM02074W = "The table name registered into DBMS is changed. Before=\"{0}\" After=\"{1}\"";

    public static final String KAPM02075E = "An attempt to set a connection to the factory has failed.";
    /**
     * The caller must supply seven values in this order: initial, increment, maximum, keep-alive
     * period, timeout period, retry count and retry interval. A value given in the wrong position
     * is shown under the wrong label.
     */
    public static final String KAPM02076I = "Processing to initialize the connection pool was executed. Initial value:\"{0}\", Increment value:\"{1}\", Maximum value:\"{2}\", Keep-alive period:\"{3}\", Timeout period:\"{4}\", Number of retries:\"{5}\", Retry interval:\"{6}\"";

    public static final String KAPM02077E = "An attempt to release the connection of the connection pool has failed.";
    /**
     * This text names the same exception as KAPM02016E but adds a {0} slot for details.
     */
    public static final String KAPM02078E = "A RepositoryException occurred. (details = \"{0}\")";
    public static final String KAPM02079E = "An attempt to release the JDBC connection has failed.";

    public static final String KAPM02999E = "Fatal error.";
}
