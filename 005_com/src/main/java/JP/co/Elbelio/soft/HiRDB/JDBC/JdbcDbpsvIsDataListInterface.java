/*
 * Marker interface with no methods, implemented by the connect request and reply types.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

interface JdbcDbpsvIsDataListInterface {
} // end-of-内部Interface JdbcDbpsvIsDataListInterface
