/*
 * Builds repository accessors backed by one JDBC connection pool held in a static field. The first
 * factory created fixes the pool's URL, credentials and sizing, and every later factory reuses
 * that pool. Each constructor reads the pool tuning values from the initial configuration and
 * converts the time values from seconds to milliseconds. If any value fails to parse it falls back
 * to fixed defaults, and it creates the pool only when none exists yet. Callers either take a
 * connection with getConnection and keep it themselves, or bracket work with setTransaction and
 * endTransaction, which park a pooled connection in con and later close it.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;

import java.sql.Connection;
import java.sql.SQLException;

public class RepositoryFactory2 extends RepositoryFactory {

  /**
   * Shared by all instances and only assigned while null, so the URL, user and sizes passed to
   * later constructors have no effect on the pool; release does not clear it either.
   */
  protected static CIMInServerConnectionPool _conPool = null;


  /**
   * Sizes the pool entirely from the initial configuration; the three arguments are used only if
   * this call is the one that creates the pool.
   */
  private RepositoryFactory2(String aConnectionURL, String aUser, String aPassword) throws RepositoryException {

    // create log object
    if (log == null) {
      log = new LogOutPut("RepositoryFactory2");
    }

    log.outCall("RepositoryFactory2");

    // variable
    int vInit = 0;
    int vIncrement = 0;
    int vMaxConnection = 0;
    long vAliveTime = 0;
    long vCreateTimeout = 0;
    long vRetryInterval = 0;
    int vRetryTimes = 0;

    // read param from initial conf
    CIMInReadInitConf initTmp = new CIMInReadInitConf();
    String sInit = initTmp.getHiRDBInitConnection();
    String sIncrement = initTmp.getHiRDBIncrementConnection();
    String sMaxConnection = initTmp.getHiRDBIncrementMaxConnection();
    String sAliveTime = initTmp.getHiRDBAliveTimeConnection();
    String sCreateTimeout = initTmp.getHiRDBCreateTimeout();
    String sRetryInterval = initTmp.getHiRDBRetryInterval();
    String sRetryTimes = initTmp.getHiRDBRetryTimes();

    // conver to int, and change unit (sec => msec)
    try {
      vInit = Integer.parseInt(sInit, 10);
      vIncrement = Integer.parseInt(sIncrement, 10);
      vMaxConnection = Integer.parseInt(sMaxConnection, 10);
      vAliveTime = ((Long.valueOf(sAliveTime)).longValue())*1000;
      vCreateTimeout = ((Long.valueOf(sCreateTimeout)).longValue())*1000;
      vRetryInterval = ((Long.valueOf(sRetryInterval)).longValue())*1000;
      vRetryTimes = Integer.parseInt(sRetryTimes, 10);
    } catch (NumberFormatException ne) {
      vInit = 5;
      vIncrement = 3;
      vMaxConnection = 10;
      // The defaults are already in milliseconds, for example 3600000 ms is 3600 seconds and
      // 600000 ms is 600 seconds.
      vAliveTime = 3600000;
      vCreateTimeout = 600000;
      vRetryInterval = 3000;
      vRetryTimes = 240;
    }


    try {
      // The environment step and the pool creation run only when no pool exists, so a second
      // factory skips both.
      if (_conPool == null) {

        HDBEnvironmentSetup envTmp = new HDBEnvironmentSetup();
        envTmp.clearHDBInfo();

        // create connection pool
        _conPool = new CIMInServerConnectionPool( aConnectionURL,
                   aUser, aPassword, vInit, vIncrement, vMaxConnection,
                   vAliveTime, vCreateTimeout, vRetryInterval, vRetryTimes);
      }

    } catch (hcmdsEnvironmentSetupException ce) {
      log.stackTrace(ce);
      log.outException("RepositoryFactory2", "KAPM02999E",
         "Fatal error." + ce.getMessage());
      // throw exception
      throw new RepositoryException("Fatal error." + ce.getMessage());
    } catch (CIMInConnectionPoolException ce) {
        log.outException("RepositoryFactory2", "KAPM02035-E",
          "A CIMInConnectionPoolException occurred.");
        if (ce.getMessage().equals("A ClassNotFoundException occurred.")) {
            // throw exception
            throw new CIMClassNotFoundException("A ClassNotFoundException occurred.");
        } else {
            // throw exception
            throw new RepositoryException(ce.getMessage(),ce.getSQLException());
        }
    }
  }


  /**
   * Takes the initial and increment connection counts from the caller and reads only the other
   * five settings from configuration.
   */
  private RepositoryFactory2(String aConnectionURL, String aUser,
                             String aPassword, int aInitItem,
                             int aIncrementItem) throws RepositoryException {

    // create log object
    if (log == null){
      log = new LogOutPut("RepositoryFactory22");
    }
    log.outCall("RepositoryFactory22");

    // variable
    int vInit = aInitItem;
    int vIncrement = aIncrementItem;
    int vMaxConnection = 0;
    long vAliveTime = 0;
    long vCreateTimeout = 0;
    long vRetryInterval = 0;
    int vRetryTimes = 0;

    // read param from initial conf
    CIMInReadInitConf initTmp = new CIMInReadInitConf();
    String sMaxConnection = initTmp.getHiRDBIncrementMaxConnection();
    String sAliveTime = initTmp.getHiRDBAliveTimeConnection();
    String sCreateTimeout = initTmp.getHiRDBCreateTimeout();
    String sRetryInterval = initTmp.getHiRDBRetryInterval();
    String sRetryTimes = initTmp.getHiRDBRetryTimes();

    // conver to int, and change unit (sec => msec)
    try {
      vMaxConnection = Integer.parseInt(sMaxConnection, 10);
      vAliveTime = ((Long.valueOf(sAliveTime)).longValue())*1000;
      vCreateTimeout = ((Long.valueOf(sCreateTimeout)).longValue())*1000;
      vRetryInterval = ((Long.valueOf(sRetryInterval)).longValue())*1000;
      vRetryTimes = Integer.parseInt(sRetryTimes, 10);
    } catch (NumberFormatException ne) {
      vInit = 5;
      vIncrement = 3;
      vMaxConnection = 10;
      vAliveTime = 3600000;
      vCreateTimeout = 600000;
      vRetryInterval = 3000;
      vRetryTimes = 240;
    }

    try {
      if (_conPool == null) {

        HDBEnvironmentSetup envTmp = new HDBEnvironmentSetup();
        envTmp.clearHDBInfo();

        // create connection pool
        _conPool = new CIMInServerConnectionPool( aConnectionURL,
                   aUser, aPassword, vInit, vIncrement, vMaxConnection,
                   vAliveTime, vCreateTimeout, vRetryInterval, vRetryTimes);
      }

    } catch (hcmdsEnvironmentSetupException ce) {
      log.stackTrace(ce);
      log.outException("RepositoryFactory22", "KAPM02999E",
          "Fatal error." + ce.getMessage());
      // throw exception
      throw new RepositoryException("Fatal error." + ce.getMessage());
    } catch (CIMInConnectionPoolException ce) {
      log.outException("RepositoryFactory22", "KAPM02035-E",
          "A CIMInConnectionPoolException occurred.");
      if (ce.getMessage().equals("A ClassNotFoundException occurred.")) {
          // throw exception
          throw new CIMClassNotFoundException("A ClassNotFoundException occurred.");
      } else {
          // throw exception
          throw new RepositoryException(ce.getMessage(),ce.getSQLException());
      }
    }
  }


  /**
   * Returns a new factory on each call, but the pool behind it is shared, so the counts matter
   * only for the call that first creates the pool.
   */
  public static RepositoryAccesser getRepositoryAccesser(String aConnectionURL,
                                                         String aUser,
                                                         String aPassword,
                                                         int aInitItem,
                                                         int aIncrementItem)
                                                        throws RepositoryException {

    return new RepositoryFactory2(aConnectionURL, aUser, aPassword, aInitItem,
                                  aIncrementItem);
  }

  /**
   * Same as the overload above, except that every pool setting comes from configuration.
   */
  public static RepositoryAccesser getRepositoryAccesser(String aConnectionURL,
                                                         String aUser,
                                                         String aPassword)
                                                        throws RepositoryException {

    return new RepositoryFactory2(aConnectionURL, aUser, aPassword);
  }

  /**
   * Closes the connection that setTransaction left in con; on SQLException the error is logged and
   * con keeps its reference.
   */
  public void close() {

    log.outCall("close");

    if (con != null) {
      try {
        con.close();
        con = null;
      } catch (SQLException sqle) {
        log.outException("close", "KAPM02053-E",
          "SQLException occurred. Description = " + sqle.getMessage() +
          " <ErrorCode = " + sqle.getErrorCode() + ">");
        log.stackTrace(sqle);
      }
    }
  }


  /**
   * Calls deleteConnection on the shared pool, which affects every factory instance; pool errors
   * are rethrown as RepositoryException with the pool's SQLException.
   */
  public void release() throws RepositoryException {
    log.outCall("release");

    if (_conPool != null) {
      try {
        _conPool.deleteConnection();
      } catch(CIMInConnectionPoolException ce) {
        throw new RepositoryException(ce.getMessage(),ce.getSQLException());
      }
    }
  }


  /**
   * Hands out a pooled connection without recording it, so close and endTransaction never touch it
   * and the caller is responsible for it.
   */
  public Connection getConnection() throws RepositoryException {

    log.outCall("getConnection");

    Connection conTmp = null;
    try {
      conTmp = _conPool.get();
    } catch (CIMInConnectionPoolException ce) {
        // Unlike setTransaction, this failure carries the fixed text
        // "RepositoryFactory.getConnection()" rather than the pool's message.
        log.outException("getConnection", "KAPM02035-E",
          "A CIMInConnectionPoolException occurred.");
        // throw Exception
        throw new RepositoryException("RepositoryFactory.getConnection()",
           ce.getSQLException());
    }
    return conTmp;
  }


  /**
   * Stores a pooled connection in con so that a later endTransaction or close can close it.
   */
  public void setTransaction() throws RepositoryException {

    log.outCall("setTransaction");

    try {
      con = _conPool.get();
    } catch (CIMInConnectionPoolException ce) {
      log.outException("setTransaction", "KAPM02075-E",
         "An attempt to set a connection to the factory has failed.");
      // throw exception
      throw new RepositoryException(ce.getMessage(),ce.getSQLException());
    }
  }


  /**
   * Does the same cleanup as close and does nothing when con is null.
   */
  public void endTransaction() {

    log.outCall("endTransaction");

    try {
      if(con != null){
        con.close();
        con = null;
      }
    } catch (SQLException sqle) {
      log.outException("endTransaction", "KAPM02053-E",
         "SQLException occurred. Description = " + sqle.getMessage() +
        " <ERRORCODE = " + sqle.getErrorCode() + ">");
      log.stackTrace(sqle);
    }
  }
}
