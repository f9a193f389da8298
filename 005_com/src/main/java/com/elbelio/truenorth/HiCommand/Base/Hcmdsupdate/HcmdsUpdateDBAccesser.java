/*
 * Connects to the InterBase database through InterClient, then reads and rewrites rows and tables
 * for the hcmdsupdate program. connect() reads the connection settings, builds the JDBC URL and
 * opens the one Connection that all later calls share, so it must succeed before any other method
 * is used, and close() ends the session. isUpdate() tells an old database from a new one, and the
 * select methods copy rows into CIMInHashVectortable maps keyed by mixed-case names. The update,
 * alter, drop and execute methods each commit on success; on a SQLException they roll back and
 * throw HcmdsUpdateException, and a finally block closes their request object. Message text comes
 * from one static HcmdsUpdateMsgOut that all instances share.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInAlterTableImpl;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInDropTableImpl;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInHashVectortable;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInInsertImpl;
import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInReadInitConf;

import interbase.interclient.CommunicationException;
import interbase.interclient.UnauthorizedUserException;
import interbase.interclient.UnavailableDatabaseFileException;
import interbase.interclient.UnavailableInterBaseServerException;
import interbase.interclient.UnknownHostException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Relation DATABASE and hcmdsupdate Program accessor.
 */

public class HcmdsUpdateDBAccesser {
    
    /**
     * Stays null until connect() succeeds and again after close(); commit, rollback and the query
     * methods use it without a null check, so they assume an open connection.
     */
    private Connection _con;
    /**
     * Static, so every instance writes through the same message output; the first constructor call
     * creates it.
     */
    private static HcmdsUpdateMsgOut _msgOut = null;

    // Column name to extracting in SELECT
    private static final String oldDEPENDENT    = "DEPENDENT";
    /**
     * Upper-case names read from the columns of the old tables.
     */
    private static final String oldANTECEDENT   = "ANTECEDENT";
    /**
     * Mixed-case keys put into the result maps and used as column names in the inserts, so rows
     * read by selectAssoc can be passed straight to updateServBySAP or updateSoftServImpl.
     */
    private static final String newDEPENDENT    = "Dependent";
    private static final String newANTECEDENT   = "Antecedent";
    
    /**
     * Whole driver message for a failed CREATE of an existing TNB_DBVersion; isUpdate matches it
     * with equals, so any other wording, case or trailing newline counts as a different error.
     */
    private String strAleady =
    "[interclient][interbase] unsuccessful metadata update\nTable TNB_DBVersion already exists\n";
     
    /**
     * Default constructor
     */
    public HcmdsUpdateDBAccesser() {
        _con = null;
        // Only the first instance creates the shared message output; later instances reuse it.
        if (_msgOut == null) {
            _msgOut = new HcmdsUpdateMsgOut("hcmdsupdate");
        }
    }


    /**
     * Connect to DB server
     * (getting user ID, pass word, host name, path name,
     *           jdbc type info from initial configuration)
     *
     * @exception HcmdsUpdateException
     * <li> The DB doesn't found.
     * <li> The user ID or password are invalid.
     * <li> The host name is incorrect.
     * <li> The driver doesn't exist.
     * <li> It failed in with InterClient.
     */
    public void connect() throws HcmdsUpdateException {
        // Each InterClient connection failure maps to its own message id, and the driver's text
        // goes along as the description.
        try {
            // Getting user ID, pass etc.. from setting file
            // database connection information
            CIMInReadInitConf reader = new CIMInReadInitConf();
            
            // Credentials and location come from the initial configuration read by
            // CIMInReadInitConf.
            String user = reader.getUser();
            String pass = reader.getPassword();
            String host = reader.getHostName();
            String path = reader.getDBPath();

            // Defining JDBC type
            String type = reader.getDBType();

            // Creating JDBC URL
            String url = new StringBuffer(1024)
                .append("jdbc:")
                .append(type)
                .append("://")
                .append(host)
                .append("/")
                .append(path)
                .toString();
            
            // Loading driver
            Class.forName("interbase.interclient.Driver");

            // Connecting database
            _con = DriverManager.getConnection(url, user, pass);

            // Setting read-committed isolation level
            _con.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        }
        catch (ClassNotFoundException cnfe) {
            // The InterClient driver class could not be loaded.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02902-E"), cnfe.getMessage());
        }
        catch (UnavailableDatabaseFileException udfe) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02991-E"), udfe.getMessage());
        }
        catch (UnauthorizedUserException uue) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02992-E"), uue.getMessage());
        }
        catch (UnknownHostException uhe) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02993-E"), uhe.getMessage()); 
        }
        catch (CommunicationException ce) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02995-E"), ce.getMessage());
        }
        catch (UnavailableInterBaseServerException uise) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02996-E"), uise.getMessage());
        }
        catch (SQLException sqle) {
            // SQLState 08001 is reported as "No suitable driver exists."; any other SQLException
            // gets the generic SQL message.
            if (sqle.getSQLState().equals("08001")) {
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02994-E"), sqle.getMessage());
            }
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02907-E"), sqle.getMessage());
        }
    }


    /**
     * DB close.
     */
    public void close() {
        // After closing, the field is set back to null, so a second close() does nothing; a close
        // failure is only logged as a warning.
        try {
            if (_con != null) {
                _con.close();
                _con = null;
            }
        }
        catch (SQLException sqle) {
            _msgOut.outWarn(
                "close", "KAPM02907-E", sqle.getMessage());
        }
    }


    /**
     * Executing rollback
     */
    public void rollback() {
        // A failed rollback is only logged, so the caller still throws its own
        // HcmdsUpdateException for the first error.
        try {
            _con.rollback();
        }
        catch (SQLException sqle) {
            _msgOut.outWarn(
                "rollback", "KAPM02907-E", sqle.getMessage());
        }
    }


    /**
     * Executing committing
     */
    public void commit() {
        // A failed commit is only logged, and the write method that called it returns normally.
        try {
            // commit
            _con.commit();
        }
        catch (SQLException sqle) {
            _msgOut.outWarn(
                "commit", "KAPM02907-E", sqle.getMessage());
        }
    }


    /**
     * Checking whether the database needs updating
     * by trying to create the version table.
     * @return Returning true in the case of old database.
     */
    public boolean isUpdate() {
        // Tells an old database from a new one by trying to create TNB_DBVersion, whose absence
        // means an old schema.
        Statement st = null;
        try {
            st = _con.createStatement();
            // If the CREATE succeeds the table did not exist, so the method returns false and the
            // table now exists.
            st.executeUpdate(
                "CREATE TABLE \"TNB_DBVersion\"" +
                "(\"FileVersion\" varchar(256), " +
                  "\"LeagalCopyRight\" varchar(256), " +
                  "\"CompanyName\" varchar(256), " +
                  "\"ProductName\" varchar(256), " +
                  "\"ProductVersion\" varchar(256));");
            return false;
        }
        catch (SQLException sqle) {
            String msg = sqle.getMessage();
            // Only the exact "already exists" text yields true; see strAleady.
            if (msg.equals(strAleady)) {
                // Returning true if old database
                return true;
            } else {
                // Returning false in the case of other exception
                _msgOut.outWarn("isUpdate", "KAPM02907-E", sqle.getMessage());
                // Any other SQL error is logged and also treated as not needing an update.
                return false;
            }
        }
        finally {
            // Runs on every return path and closes the statement; a failure here is only logged.
            if (st != null) {
                try {
                    st.close();
                    st = null;
                }
                catch (SQLException sqle) {
                    _msgOut.outWarn(
                        "isUpdate", "KAPM02907-E", sqle.getMessage());
                }
                st = null;
            }
        }
    }


    /**
     * Executing "SELECT" to extracting data.
     *
     * @param Table name
     */
    public Enumeration selectAssoc(String tableName)
             throws HcmdsUpdateException {
        
        // Kept null until the query is built, so the finally block can tell whether there is
        // anything to close.
        HcmdsUpdateSelect query = null;
        
        try {
            // Setting column name to extracting data.
            Vector columnList = new Vector();
            // Only the two association columns are read from the named table.
            columnList.add(oldANTECEDENT);
            columnList.add(oldDEPENDENT);

    
            // Executing SELECT
            query = new HcmdsUpdateSelect(_con, tableName, columnList);
            // start() must run before getResult(), which returns the result set it produced.
            query.start();

            // Getting result
            Vector assocList = new Vector();

            // Each row becomes a map holding the two new keys.
            ResultSet rs = query.getResult();
            while (rs.next()) {
                // Adding extracted data
                CIMInHashVectortable assoc = new CIMInHashVectortable();
                
                // A NULL column becomes an empty string, so both keys are always present and hold
                // Strings.
                String antecedent = rs.getString(oldANTECEDENT);
                if (antecedent == null) {
                    antecedent = "";
                }
                String dependent = rs.getString(oldDEPENDENT);
                if (dependent == null) {
                    dependent = "";
                }
            

                // Values are stored under the mixed-case keys that updateServBySAP and
                // updateSoftServImpl read.
                assoc.put(newANTECEDENT, antecedent);
                assoc.put(newDEPENDENT, dependent);
                
                // Storing list
                assocList.add(assoc);
            }
            // Returning Enumeration
            return assocList.elements();
        }
        catch (SQLException sqle) {
            // The table name goes into the message, and the driver text becomes the description.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02910-E", tableName), sqle.getMessage());
        }
        finally {
            // The rows are already copied into the Vector, so the returned Enumeration stays
            // usable after the query is closed.
            if (query != null) {
                query.close();
                query = null;
            }
        }
    }


    /**
     * Executing "SELECT" to get TNB_SoftwareFeature table's data.
     */
    public Enumeration selectSoftFeature()
             throws HcmdsUpdateException {

        // Same pattern as selectAssoc, but for the eight TNB_SOFTWAREFEATURE columns.
        HcmdsUpdateSelect query = null;
        
        try {
            // setting column name to getting data.
            Vector columnList = new Vector();
            // The first five columns form the record key; the last three are optional.
            columnList.add("VENDOR");
            columnList.add("PRODUCTNAME");
            columnList.add("IDENTIFYINGNUMBER");
            columnList.add("NAME");
            columnList.add("VERSION");
            columnList.add("ELEMENTNAME");
            columnList.add("CAPTION");
            columnList.add("DESCRIPTION");

            // Executing SELECT
            query = new HcmdsUpdateSelect(_con, "TNB_SOFTWAREFEATURE", columnList);
            query.start();

            // getting result
            Vector softList = new Vector();

            // Reused for each column in turn within a row.
            String key = "";
            String value = "";
            ResultSet rs = query.getResult();
            while (rs.next()) {
                // adding extracted data
                CIMInHashVectortable soft = new CIMInHashVectortable();
                
                // The five key columns are always stored, with NULL turned into an empty string.
                key = "Vendor";
                value = rs.getString("VENDOR");
                if (value == null) {
                    value = "";
                }
                soft.put(key, value);
                
                key = "ProductName";
                value = rs.getString("PRODUCTNAME");
                if (value == null) {
                    value = "";
                }
                soft.put(key, value);
                
                key = "IdentifyingNumber";
                value = rs.getString("IDENTIFYINGNUMBER");
                if (value == null) {
                    value = "";
                }
                soft.put(key, value);
                
                key = "Name";
                value = rs.getString("NAME");
                if (value == null) {
                    value = "";
                }
                soft.put(key, value);
                
                key = "Version";
                value = rs.getString("VERSION");
                if (value == null) {
                    value = "";
                }
                soft.put(key, value);

                // The three optional columns are stored only when not NULL, so a missing key
                // stands for NULL; updateSoftFeature relies on this to leave them out of the
                // insert.
                key = "ElementName";
                value = rs.getString("ELEMENTNAME");
                if (value != null) {
                    soft.put(key, value);
                }

                key = "Caption";
                value = rs.getString("CAPTION");
                if (value != null) {
                    soft.put(key, value);
                }

                key = "Description";
                value = rs.getString("DESCRIPTION");
                if (value != null) {
                    soft.put(key, value);
                }
                
                // adding list
                softList.add(soft);
            }
            // return of Enumeration
            return softList.elements();
        }
        catch (SQLException sqle) {
            // The table name in the message is the fixed TNB_SOFTWAREFEATURE.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02910-E", "TNB_SOFTWAREFEATURE"), sqle.getMessage());
        }
        finally {
            if (query != null) {
                query.close();
                query = null;
            }
        }
    }


    /**
     * Executing "ALTER" of addColumn.
     *
     * @param Table name
     */
    public void addColumn(String tableName)
             throws HcmdsUpdateException {
        
        // Adds a varchar(2048) column "hcmdsID" to the given table, then commits.
        CIMInAlterTableImpl alter = null;
        
        try {
            // setting value to altering
            alter = new CIMInAlterTableImpl(_con, tableName,
                        1,
                        "\"hcmdsID\" varchar(2048)");

            // Executing alter
            alter.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            // The change is rolled back before the failure is reported with the table name.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02911-E", tableName), sqle.getMessage());
        } 
        finally {
            if (alter != null) {
                alter.close();
                alter = null;
            }
        }
    }


    /**
     * Executing "ALTER" of changeOrder.
     *
     * @param Table name
     */
    public void changeOrder(String tableName)
             throws HcmdsUpdateException {
        
        // Moves the "hcmdsID" column to position 0; HcmdsUpdateChgClmOdr builds alter table
        // "<table>" alter "hcmdsID" position 0, so the column must already exist, for example from
        // addColumn.
        HcmdsUpdateChgClmOdr chgClmOdr = null;
        
        try {
            // setting value to altering
            chgClmOdr = new HcmdsUpdateChgClmOdr(_con, tableName,
                        "hcmdsID", "0");

            // Executing alter
            chgClmOdr.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            // Reported with the same ALTER message id as addColumn.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02911-E", tableName), sqle.getMessage());
        }
        finally {
            if (chgClmOdr != null) {
                chgClmOdr.close();
                chgClmOdr = null;
            }
        }
    }


    /**
     * Executing "DROP".
     *
     * @param Table name
     */
    public void drop(String tableName) throws HcmdsUpdateException {
        // Drops the whole table and commits at once; there is no undo after the commit.
        CIMInDropTableImpl drop = null;
        
        try {
            // Executing drop table
            drop = new CIMInDropTableImpl(_con, tableName);
            drop.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            // On failure the drop is rolled back and reported with the table name.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02912-E", tableName), sqle.getMessage());
        }
        finally {
            if (drop != null) {
                drop.close();
                drop = null;
            }
        }
    }


    /**
     * Executing "INSERT".
     *
     * @param  Inserted value list
     * @exception HcmdsUpdateException
     */
    public void updateServBySAP(CIMInHashVectortable assocList)
             throws HcmdsUpdateException {
        
        // Inserts one association row into TNB_ServiceAccessBySAP, with a hcmdsID key built from
        // the two values.
        CIMInInsertImpl insert = null;
        
        try {
            // Converting values for inserting
            String antecedent = (String)assocList.get(newANTECEDENT);
            // The values are cast to String; selectAssoc always stores Strings here.
            String dependent  = (String)assocList.get(newDEPENDENT);
            
            // Setting value to inserting
            CIMInHashVectortable inData = new CIMInHashVectortable();

            // For antecedent A1 and dependent D1, the key is
            // TNB_ServiceAccessBySAP.Antecedent=A1,Dependent=D1.
            String hcmdsID = new StringBuffer()
                .append("TNB_ServiceAccessBySAP.")
                .append("Antecedent=")
                .append(antecedent)
                .append(",Dependent=")
                .append(dependent)
                .toString();

            inData.put("hcmdsID", hcmdsID);
            inData.put(newANTECEDENT, antecedent);
            inData.put(newDEPENDENT, dependent);

            // Tracing the key of the inserted record.
            _msgOut.outStdout(
                "KAPM02901-I", hcmdsID);

            // Executing insert
            insert = new CIMInInsertImpl(_con, "TNB_ServiceAccessBySAP", inData);
            // Each row is inserted and committed on its own, so a failure rolls back only that
            // row.
            insert.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            // Reported with the update message for the fixed target table.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02913-E", "TNB_ServiceAccessBySAP"), sqle.getMessage());
        }
        finally {
            if (insert != null) {
                insert.close();
                insert = null;
            }
        }
    }


    /**
     * Executing "INSERT".
     *
     * @param  Inserted value list
     * @exception HcmdsUpdateException
     */
    public void updateSoftServImpl(CIMInHashVectortable assocList)
             throws HcmdsUpdateException {

        // Like updateServBySAP, but first rewrites the antecedent into the key layout of
        // TNB_SoftwareFeature.
        CIMInInsertImpl insert = null;
        
        try {
            // The old antecedent is looked up by HCMDSID; when no row matches, the antecedent
            // becomes an empty string.
            String antecedent = getNewAntecedent(
                (String)assocList.get(newANTECEDENT));
            String dependent = (String)assocList.get(newDEPENDENT);
            
            // Setting value to inserting
            CIMInHashVectortable inData = new CIMInHashVectortable();

            // For a new antecedent X and dependent D1, the key is
            // TNB_SoftwareFeatureServiceImpl.Antecedent=X,Dependent=D1.
            String hcmdsID = new StringBuffer()
                .append("TNB_SoftwareFeatureServiceImpl.")
                .append("Antecedent=")
                .append(antecedent)
                .append(",Dependent=")
                .append(dependent)
                .toString();

            inData.put("hcmdsID", hcmdsID);
            inData.put(newANTECEDENT, antecedent);
            inData.put(newDEPENDENT, dependent);

            // Tracing the key of the inserted record.
            _msgOut.outStdout(
                "KAPM02901-I", hcmdsID);

            // Executing insert
            insert = new CIMInInsertImpl(_con, "TNB_SoftwareFeatureServiceImpl", inData);
            // Committed per row, as in updateServBySAP.
            insert.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02913-E", "TNB_SoftwareFeatureServiceImpl"), sqle.getMessage());
        }
        finally {
            if (insert != null) {
                insert.close();
                insert = null;
            }
        }
    }


    /**
     * Executing "INSERT".
     *
     * @param  Inserted value list
     * @exception HcmdsUpdateException
     */
    public void updateSoftFeature(CIMInHashVectortable softList)
             throws HcmdsUpdateException {

        // Inserts one software feature map, as built by selectSoftFeature, into
        // TNB_SoftwareFeature.
        CIMInInsertImpl insert = null;
        
        try {
            // Converting for setting value
            String vendor           = (String)softList.get("Vendor");
            String productName      = (String)softList.get("ProductName");
            String identifyingNo    = (String)softList.get("IdentifyingNumber");
            String name             = (String)softList.get("Name");
            String version          = (String)softList.get("Version");
            // These three may be null when selectSoftFeature left the key out.
            String elementName      = (String)softList.get("ElementName");
            String caption          = (String)softList.get("Caption");
            String description      = (String)softList.get("Description");
            
            // Setting value to inserting
            CIMInHashVectortable inData = new CIMInHashVectortable();

            // For vendor V, product P, number N, name M and version 1, the key is
            // TNB_SoftwareFeature.Vendor=V,ProductName=P,IdentifyingNumber=N,Name=M,Version=1.
            String hcmdsID = new StringBuffer()
                .append("TNB_SoftwareFeature.")
                .append("Vendor=")
                .append(vendor)
                .append(",ProductName=")
                .append(productName)
                .append(",IdentifyingNumber=")
                .append(identifyingNo)
                .append(",Name=")
                .append(name)
                .append(",Version=")
                .append(version)
                .toString();

            inData.put("hcmdsID", hcmdsID);

            // The five key columns are always inserted.
            inData.put("Vendor", vendor);
            inData.put("ProductName", productName);
            inData.put("IdentifyingNumber", identifyingNo);
            inData.put("Name", name); 
            inData.put("Version", version); 
            // The optional columns are left out of the insert when absent, so the database's
            // default applies to them.
            if (elementName != null) {inData.put("ElementName", elementName);}
            if (caption != null) {inData.put("Caption", caption);}
            if (description != null) {inData.put("Description", description);}

            // Tracing the key of the inserted record.
            _msgOut.outStdout(
                "KAPM02901-I", hcmdsID);

            // Executing insert
            insert = new CIMInInsertImpl(_con, "TNB_SoftwareFeature", inData);
            // Committed on its own, as with the other inserts.
            insert.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02913-E", "TNB_SoftwareFeature"), sqle.getMessage());
        }
        finally {
            if (insert != null) {
                insert.close();
                insert = null;
            }
        }
    }


    /**
     * Executing SQL.
     *
     * @param Executing query
     */
    public void execQuey(String sql) throws HcmdsUpdateException {

        // Runs any update or DDL text as given and commits it; the text is not checked here.
        HcmdsUpdateExecQuery execQuery = null;

        try {
            // Executing SQL
            execQuery = new HcmdsUpdateExecQuery(_con, sql);
            execQuery.start();
            // commit
            commit();
        }
        catch (SQLException sqle) {
            // rollback
            rollback();
            // The full SQL text goes into the error message.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02914-E", sql), sqle.getMessage());
        }
        finally {
            if (execQuery != null) {
                execQuery.close();
                execQuery = null;
            }
        }
    }


    /**
     * Executing "SELECT" to build the new antecedent key
     * from the software feature record with the given old key.
     *
     * @param Old antecedent
     */
    private String getNewAntecedent(String oldAnt)
             throws HcmdsUpdateException {
        
        // Builds the TNB_SoftwareFeature key for the feature row whose HCMDSID equals the old
        // antecedent.
        HcmdsUpdateSelect query = null;
        
        try {
            // Setting the values for searching
            CIMInHashVectortable condition = new CIMInHashVectortable();
            // The lookup condition is HCMDSID equal to the old key.
            condition.put("HCMDSID", oldAnt);

            // Setting column name to extracting data.
            Vector columnList = new Vector();
            // Only the five columns that make up the key are read.
            columnList.add("VENDOR");
            columnList.add("PRODUCTNAME");
            columnList.add("IDENTIFYINGNUMBER");
            columnList.add("NAME");
            columnList.add("VERSION");

            // Executing SELECT
            query = new HcmdsUpdateSelect(_con, "TNB_SOFTWAREFEATURE", condition, columnList);
            query.start();

            // Adding extracted data
            StringBuffer newAnt = new StringBuffer(1024);

            ResultSet rs = query.getResult();
            // Only the first matching row is used, because the loop breaks after it; with no match
            // the buffer stays empty and "" is returned.
            while (rs.next()) {
                String vendor = rs.getString("VENDOR");
                // NULL becomes an empty string, as in selectSoftFeature, so the text matches what
                // updateSoftFeature builds for the same row.
                if (vendor == null) {
                    vendor = "";
                }
                String productName = rs.getString("PRODUCTNAME");
                if (productName == null) {
                    productName = "";
                }
                String identifyingNo = rs.getString("IDENTIFYINGNUMBER");
                if (identifyingNo == null) {
                    identifyingNo = "";
                }
                String name = rs.getString("NAME");
                if (name == null) {
                    name = "";
                }
                String version = rs.getString("VERSION");
                if (version == null) {
                    version = "";
                }
            
                // Same layout as the hcmdsID in updateSoftFeature, so the service rows point at
                // the new feature keys.
                newAnt.append("TNB_SoftwareFeature")
                      .append(".Vendor=")
                      .append(vendor)
                      .append(",ProductName=")
                      .append(productName)
                      .append(",IdentifyingNumber=")
                      .append(identifyingNo)
                      .append(",Name=")
                      .append(name)
                      .append(",Version=")
                      .append(version);
                break;
            }
            return newAnt.toString();
        }
        catch (SQLException sqle) {
            // Lookup failures are reported as a SELECT failure on TNB_SOFTWAREFEATURE.
            throw new HcmdsUpdateException(
                _msgOut.getMessage("KAPM02910-E", "TNB_SOFTWAREFEATURE"), sqle.getMessage());
        }
        finally {
            // The query is closed whether the lookup returned or threw.
            if (query != null) {
                query.close();
                query = null;
            }
        }
    }
}
