package JP.co.Elbelio.soft.HiRDB.JDBC;

/**
 * Error information of one native call.
 */
class jdbError {
}
