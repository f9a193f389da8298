/*
 * Declares a package-private interface whose one method, Debug, returns a String.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

interface JdbhRasObjDebug {
    public String Debug();
}
