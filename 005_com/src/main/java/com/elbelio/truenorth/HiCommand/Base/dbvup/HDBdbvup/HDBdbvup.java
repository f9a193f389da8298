/*
 * Runs a database schema update against an HDB database as a standalone program, with main
 * building the updater and calling the inherited execute. The constructor resets HDB environment
 * info and points the base class at the update definition file. setDBAccesser opens two accessers:
 * one for the update work and one that holds the exclusive table lock, which lockTable takes and
 * unlockTable gives up by committing. Failures are logged and rethrown as HcmdsdbvupException
 * carrying a message ID.
 */
package com.elbelio.truenorth.HiCommand.Base.dbvup.HDBdbvup;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBEnvironmentSetup;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsEnvironmentSetupException;
import com.elbelio.truenorth.HiCommand.Base.dbvup.DBvup;
import com.elbelio.truenorth.HiCommand.Base.dbvup.HcmdsdbvupException;

import java.sql.SQLException;

/**
 * This class performs HDB database schema update.
 */
public final class HDBdbvup extends DBvup {

  /** Define file - location */
  private final String DBVUP_DEFINEFILE = "/sample/scripts/hcmdsDbVupForHDB.txt";
  
  /**
   * Constructor for initializing environment
   * @throws HcmdsdbvupException
   */
  public HDBdbvup() throws HcmdsdbvupException {
    super();
    try {
      // An environment setup failure here is reported as KAPM06041-E, while any other throwable
      // becomes the general KAPM06040-E.
      new HDBEnvironmentSetup().clearHDBInfo();
      setHcmdsHome();
      setDefineFile(DBVUP_DEFINEFILE);
    } catch (hcmdsEnvironmentSetupException e) {
      throw _log.putHcmdsdbvupException(
          "HDBdbvup",
          "KAPM06041-E",
          e);
    } catch (Throwable th) {
      throw _log.putHcmdsdbvupException(
          "HDBdbvup",
          "KAPM06040-E",
          th);
    }
  }

  /**
   * Entry point of this class.
   */
  public static void main(String[] args) {
    try {
      // A HcmdsdbvupException from construction or execute prints its message ID and text to
      // standard error and ends with status 255; the process exits with 0 only when execute
      // returns normally.
      new HDBdbvup().execute();
    } catch (HcmdsdbvupException e) {
      System.err.println(e.getMessageId() + " " + e.getMessage());
      System.exit(255);
    }
    System.exit(0);
  }

  /**
   * sets access engine of database.
   * @throws HcmdsdbvupException
   */
  protected void setDBAccesser() throws HcmdsdbvupException {
    try {
      HDBProperties hdbPr = new HDBProperties("HiCommandBase");
      _accesser = new HDBAccesser(hdbPr);
      // Both accessers come from the same HiCommandBase properties; keeping the lock on its own
      // accesser lets unlockTable end it by committing that accesser alone.
      _lockAccesser = new HDBAccesser(hdbPr);
    } catch (hcmdsDBUserManagementException e) {
      throw _log.putHcmdsdbvupException(
          "setDBAccesser",
          "KAPM06038-E",
          e);
    } catch (ClassNotFoundException e) {
      throw _log.putHcmdsdbvupException(
          "setDBAccesser",
          "KAPM06035-E",
          e);
    } catch (SQLException e) {
      // SQL error code -723 gets its own message ID, KAPM06029-E, instead of the general
      // KAPM06036-E.
      if (e.getErrorCode() == -723) {
        throw _log.putHcmdsdbvupException("setDBAccesser", "KAPM06029-E", e);
      }
      throw _log.putHcmdsdbvupException(
          "setDBAccesser",
          "KAPM06036-E",
          e);
    } catch (Throwable th) {
      throw _log.putHcmdsdbvupException(
          "setDBAccesser",
          "KAPM06040-E",
          th);
    }
  }

  /**
   * locks tables exclusively.
   * @throws HcmdsdbvupException
   */
  protected void lockTable() throws HcmdsdbvupException {
    try {
      _log.put("lockTable", "KAPM06301-I", null);
      // Quoting the table name makes the database match TNB_Locktable with its exact case.
      String sql = "LOCK TABLE \"" + "TNB_Locktable" + "\" IN EXCLUSIVE MODE";
      _lockAccesser.execUpdate(sql);
    } catch (SQLException e) {
      throw _log.putHcmdsdbvupException(
          "lockTable",
          "KAPM06034-E",
          e);
    } finally {
      _log.put("lockTable", "KAPM06302-I", null);
    }
  }

  /**
   * release tables exclusively.
   */
  protected void unlockTable() {
    try {
      _log.put("unlockTable", "KAPM06301-I", null);
      _lockAccesser.commit(); //If you execute commit, the lock is released.
    } catch (SQLException see) {
      // A failed commit is swallowed, so the caller cannot tell whether the lock was released; the
      // finally block still logs the end message.
      return;
    } finally {
      _log.put("unlockTable", "KAPM06302-I", null);
    }
  }

  /**
   * close accesser of database.
   */
  public void close() {
    // Each field is nulled after closing, so a second close skips it. Either field may already be
    // null if setDBAccesser failed partway.
    if (_accesser != null) {
      _accesser.close();
      _accesser = null;
    }
    if (_lockAccesser != null) {
      _lockAccesser.close();
      _lockAccesser = null;
    }
  }
}
