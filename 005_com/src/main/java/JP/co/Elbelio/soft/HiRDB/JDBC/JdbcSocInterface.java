package JP.co.Elbelio.soft.HiRDB.JDBC;

/**
 * Marks an object that the network layer can send as one request.
 */
interface JdbcSocInterface {
}
