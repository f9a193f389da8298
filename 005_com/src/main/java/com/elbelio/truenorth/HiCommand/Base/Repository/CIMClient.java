package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.Hsso.HbaseAuthenticationModule;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HcmdsIBtoHiRDB;
import com.elbelio.truenorth.HiCommand.Base.dbvup.HDBdbvup.HDBdbvup;
import com.elbelio.truenorth.HiCommand.Base.dbvup.HcmdsdbvupException;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * The CIMOMHandle implementing class backed by the repository database.<br>
 * With the constructor performing initialization, the established DB connection will be
 * managed within this object until the close method is called.<br>
 * The following processing will be performed for the initialization necessary to execute this class.<br>
 * 1. Read the DB connection information from the initialization settings.<br>
 * 2. Initialize the exclusion for accessing DB.<br>
 * 3. Initialize the CIMInClassStore instance.<br>
 */
public class CIMClient implements CIMOMHandle {

    /**
     * The field representing CIMRepositoryAccesser.
     */
    private RepositoryAccesser repFac;
    private static LogOutPut log;
    private static CIMInClassStore _tableMeta;
    private CIMInClientUtil _cimUtil;

    /**
     * The constructor.
     *
     * @param context The instance of the HSSOContext class.
     */
    public CIMClient(HSSOContext context) throws CIMUnavailableDatabaseException, CIMException {
        if (log == null) {
            log = new LogOutPut("CIMClient");
        }
        log.outCall("CIMClient1");

        _cimUtil = new CIMInClientUtil();

        // The database upgrade runs before the parameter check, so even a call with a null context
        // upgrades the schema first. A stopped database is therefore reported ahead of a bad
        // argument.
        try {
            // upgradeDataBase
            upgradeDataBase();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(context)) {
                log.outException("CIMClient1", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            CIMInReadInitConf confReader = new CIMInReadInitConf();
            String user = confReader.getHiRDBUser();
            String password = confReader.getHiRDBPassword();
            String url = confReader.getHiRDBURL();
            // The connection settings come from the initialization file, not from the context. The
            // context is only checked for null.
            if (_cimUtil.isNull(user) || _cimUtil.isNull(password) || _cimUtil.isNull(url)) {
                log.outException("CIMClient1", "KAPM02029-E", "The initialize parameter is invalid.");
                throw new CIMException("General CIMException.", "The initialize parameter is invalid.");
            }
            // Connection counts are not given, so initialize without them.
            initCIMClient(user, password, url);
        } catch (CIMUnavailableDatabaseException e) {
            log.outException("CIMClient1", "KAPM02070-E",
                    "A CIMUnavailableDatabaseException occurred. Detailed message of exception = " + e.getMessage());
            throw e;
        } catch (CIMException e) {
            log.outException("CIMClient1", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * The constructor.
     *
     * @param context               The instance of the HSSOContext class.
     * @param initConnection        The number of initial connections.
     * @param incrementConnection   The number of additional connections.
     */
    public CIMClient(HSSOContext context, int initConnection, int incrementConnection)
            throws CIMUnavailableDatabaseException, CIMException {
        if (log == null) {
            log = new LogOutPut("CIMClient");
        }
        log.outCall("CIMClient2");

        _cimUtil = new CIMInClientUtil();

        try {
            // upgradeDataBase
            upgradeDataBase();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(context)) {
                log.outException("CIMClient2", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            CIMInReadInitConf confReader = new CIMInReadInitConf();
            String user = confReader.getHiRDBUser();
            String password = confReader.getHiRDBPassword();
            String url = confReader.getHiRDBURL();
            if (_cimUtil.isNull(user) || _cimUtil.isNull(password) || _cimUtil.isNull(url)) {
                log.outException("CIMClient2", "KAPM02029-E", "The initialize parameter is invalid.");
                throw new CIMException("General CIMException.", "The initialize parameter is invalid.");
            }
            // The pool sizes given by the caller are passed on without any range check here.
            initCIMClient(user, password, url, initConnection, incrementConnection);
        } catch (CIMUnavailableDatabaseException e) {
            log.outException("CIMClient2", "KAPM02070-E",
                    "A CIMUnavailableDatabaseException occurred. Detailed message of exception = " + e.getMessage());
            throw e;
        } catch (CIMException e) {
            log.outException("CIMClient2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * The constructor.
     *
     * @param nameSpace       The instance of the CIMNameSpace class.
     * @param subject         The instance of the HSSOSubject class.
     * @param protocol        The string representing the protocol describing the data store the repository refers to.
     */
    public CIMClient(CIMNameSpace nameSpace, HSSOSubject subject, String protocol)
            throws CIMUnavailableDatabaseException, CIMException {
        if (log == null) {
            log = new LogOutPut("CIMClient");
        }
        log.outCall("CIMClient3");

        _cimUtil = new CIMInClientUtil();

        try {
            // upgradeDataBase
            upgradeDataBase();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(nameSpace) || _cimUtil.isNull(subject) || _cimUtil.isNull(protocol)) {
                log.outException("CIMClient3", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameters are invalid.
            if (!_cimUtil.isProtocol(protocol)) {
                log.outException("CIMClient3", "KAPM02018-E", "The parameter is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", protocol);
            }

            CIMInReadInitConf confReader = new CIMInReadInitConf();
            String user = confReader.getHiRDBUser();
            String password = confReader.getHiRDBPassword();
            String url = confReader.getHiRDBURL();
            if (_cimUtil.isNull(user) || _cimUtil.isNull(password) || _cimUtil.isNull(url)) {
                log.outException("CIMClient3", "KAPM02029-E", "The initialize parameter is invalid.");
                throw new CIMException("General CIMException.", "The initialize parameter is invalid.");
            }

            String valueString = confReader.getHiRDBInitConnection();
            String addString = confReader.getHiRDBIncrementConnection();
            int initConnection = 0;
            int incrementConnection = 0;
            // Both counts are parsed inside one try. If either value is missing or not a base-10
            // integer, both fall back to 5 initial and 3 additional connections, even when the
            // first value parsed correctly. For example, "10" and "x" give 5 and 3, not 10 and 3.
            try {
                initConnection = Integer.parseInt(valueString, 10);
                incrementConnection = Integer.parseInt(addString, 10);
            } catch (NumberFormatException nfe) {
                // In the case of NumberFormatException, the default value is set.
                initConnection = 5;
                incrementConnection = 3;
            }
            initCIMClient(user, password, url, initConnection, incrementConnection);
        } catch (CIMUnavailableDatabaseException e) {
            log.outException("CIMClient3", "KAPM02070-E",
                    "A CIMUnavailableDatabaseException occurred. Detailed message of exception = " + e.getMessage());
            throw e;
        } catch (CIMException e) {
            log.outException("CIMClient3", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * The constructor.
     *
     * @param username        The information representing a user.
     * @param password        The password of information representing a user.
     */
    public CIMClient(String username, String password) throws CIMUnavailableDatabaseException,
            CIMException, HSSOAuthenticationException, HSSOException {
        if (log == null) {
            log = new LogOutPut("CIMClient");
        }
        log.outCall("CIMClient4");

        _cimUtil = new CIMInClientUtil();

        try {
            // upgradeDataBase
            upgradeDataBase();

            // Authentication runs before the database settings are read. A rejected user raises an
            // HSSO exception, which is not caught below, so it reaches the caller without being
            // logged here.
            HbaseAuthenticationModule module = new HbaseAuthenticationModule();
            module.initialize();
            // An empty, freshly created map is passed as the third argument to authenticate.
            module.authenticate(username, password, new HashMap());
            CIMInReadInitConf confReader = new CIMInReadInitConf();
            String user = confReader.getHiRDBUser();
            String pawd = confReader.getHiRDBPassword();
            String url  = confReader.getHiRDBURL();
            if (_cimUtil.isNull(user) || _cimUtil.isNull(pawd) || _cimUtil.isNull(url)) {
                log.outException("CIMClient4", "KAPM02029-E", "The initialize parameter is invalid.");
                throw new CIMException("General CIMException.", "The initialize parameter is invalid.");
            }

            String valueString = confReader.getHiRDBInitConnection();
            String addString = confReader.getHiRDBIncrementConnection();
            int initConnection = 0;
            int incrementConnection = 0;
            // This is the same all-or-nothing fallback as in the namespace constructor. One bad
            // count resets both counts to 5 and 3.
            try {
                initConnection = Integer.parseInt(valueString, 10);
                incrementConnection = Integer.parseInt(addString, 10);
            } catch (NumberFormatException nfe) {
                // In the case of NumberFormatException, the default value is set.
                initConnection = 5;
                incrementConnection = 3;
            }
            initCIMClient(user, pawd, url, initConnection, incrementConnection);
        } catch (CIMUnavailableDatabaseException e) {
            log.outException("CIMClient4", "KAPM02070-E",
                    "A CIMUnavailableDatabaseException occurred. Detailed message of exception = " + e.getMessage());
            throw e;
        } catch (CIMException e) {
            log.outException("CIMClient4", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Upgrades database.
     */
    private void upgradeDataBase() throws CIMUnavailableDatabaseException, CIMException {
        HDBdbvup dbvup = null;
        try {
            dbvup = new HDBdbvup();
            dbvup.execute();
        } catch (HcmdsdbvupException dbvupE) {
            String dbvupMessage = dbvupE.getMessage();
            // Only this exact message is turned into CIMUnavailableDatabaseException, so callers
            // can tell a stopped database apart from a failed upgrade. Every other failure,
            // including a null message, becomes a plain CIMException.
            if (dbvupMessage != null && dbvupMessage.equals("Database is not running.")) {
                throw new CIMUnavailableDatabaseException(dbvupMessage);
            } else {
                throw new CIMException("An attempt to upgrade the database has failed.");
            }
        } finally {
            if (dbvup != null) {
                dbvup.close();
            }
        }
    }

    /**
     * Initializes CIMClient.
     *
     * @param user                      The user ID specified for connecting to the data store.
     * @param password                  The password specified for connecting to the data store.
     * @param url                       The URL of the data store.
     * @param initConnection            The number of initial connections.
     * @param incrementConnection       The number of additional connections.
     */
    private void initCIMClient(String user, String password, String url, int initConnection, int incrementConnection)
            throws CIMUnavailableDatabaseException, CIMException {
        log.outCall("initCIMClient");
        try {
            repFac = RepositoryFactory2.getRepositoryAccesser(url, user, password,
                    initConnection, incrementConnection);
            repFac.setTransaction();
            repFac.setAutoCommit(false);

            // Only the first client to initialize builds the shared class store. Later clients
            // keep the metadata that was loaded then, even if they connect with different
            // settings.
            if (_tableMeta == null) {
                _tableMeta = new CIMInClassStore(repFac);
            }
        } catch (CIMClassNotFoundException e) {
            log.outException("initCIMClient", "KAPM02056-E", "A CIMClassNotFoundException occurred.");
            throw new CIMException("General CIMException.", e);
        } catch (RepositoryException e) {
            log.outException("initCIMClient", "KAPM02016-E", "A RepositoryException occurred.");
            String message = e.getMessage();
            // The repository signals that the database is down only through this exact message
            // text. Any other text, including a different wording, is reported as a configuration
            // error instead. A null message would throw NullPointerException here.
            if (message.equals("HiRDB is not running.")) {
                throw new CIMUnavailableDatabaseException(message, e.getSQLException());
            } else {
                throw new CIMRepositoryException("The repository is configured incorrectly.", e.getSQLException());
            }
        } catch (CIMException e) {
            log.outException("initCIMClient", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } finally {
            // The setup work runs inside its own transaction. Rolling it back and ending it here,
            // on success and on failure alike, means the constructor never leaves an open
            // transaction on the accessor. Every public operation later starts a fresh one with
            // setTransaction.
            if (repFac != null) {
                repFac.rollback();
                repFac.endTransaction();
            }
        }
    }

    /**
     * Initializes CIMClient executed in the constructor.
     *
     * @param user        The user ID specified for connecting to the data store.
     * @param password    The password specified for connecting to the data store.
     * @param url         The URL of the data store.
     */
    private void initCIMClient(String user, String password, String url) throws CIMUnavailableDatabaseException,
            CIMException {
        log.outCall("initCIMClient2");
        try {
            repFac = RepositoryFactory2.getRepositoryAccesser(url, user, password);
            repFac.setTransaction();
            repFac.setAutoCommit(false);

            if (_tableMeta == null) {
                // This overload passes the accessor to the class store cast to RepositoryFactory.
                // The accessor returned by the three-argument factory call must therefore also be
                // a RepositoryFactory, or this line throws ClassCastException.
                _tableMeta = new CIMInClassStore((RepositoryFactory) repFac);
            }

        } catch (CIMClassNotFoundException e) {
            log.outException("initCIMClient2", "KAPM02056-E", "A CIMClassNotFoundException occurred.");
            throw new CIMException("General CIMException.", e);
        } catch (RepositoryException e) {
            log.outException("initCIMClient2", "KAPM02016-E", "A RepositoryException occurred.");
            String message = e.getMessage();
            // The down-database check matches the exact message text, as in the other
            // initCIMClient overload. All other repository failures are reported as
            // CIMRepositoryException.
            if (message.equals("HiRDB is not running.")) {
                throw new CIMUnavailableDatabaseException(message, e.getSQLException());
            } else {
                throw new CIMRepositoryException("The repository is configured incorrectly.", e.getSQLException());
            }
        } catch (CIMException e) {
            log.outException("initCIMClient2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } finally {
            // This is the same cleanup as in the five-argument initCIMClient. Even after a
            // successful setup, rollback is used rather than commit, because initialization only
            // reads data.
            if (repFac != null) {
                repFac.rollback();
                repFac.endTransaction();
            }
        }
    }

    /**
     * Ends CIMClient.
     */
    public void close() {
        // close releases the accessor's connections. The shared class store stays in place for
        // other clients.
        log.outCall("close");

        repFac.close();
    }

    /**
     * Creates a new instance of a Common Information Model (CIM) class.<br>
     *
     * @param path      The object path of the CIMInstance to be created.
     * @param instance  A value of the instance element to be created.
     * @return          The objectpath of the newly created instance.
     */
    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance instance) throws CIMException {
        log.outCall("createInstance");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(instance)) {
                log.outException("createInstance", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("createInstance", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);
            if (!cimClassType.isIncludeKey(path)) {
                log.outException("createInstance", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Return an exception when parameter is CIMinstance type.
            if (!_cimUtil.isInstance(instance) || !cimClassType.isIncludeProperty(instance)) {
                log.outException("createInstance", "KAPM02040-E", "The CIMInstance is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", instance);
            }

            // Return an exception when classname is not equal.
            if (!instance.getClassName().equals(pathClassName)) {
                log.outException("createInstance", "KAPM02018-E", "The parameter is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", instance);
            }

            // Execute the create process.
            CIMInHashVectortable instanceHash = _cimUtil.getPropertyPairs(instance);
            // The full object path string is stored as the row identifier column hcmdsID. Readers
            // skip this column when they build instances.
            instanceHash.put("hcmdsID",path.toString());

            // Return an exception when instance specified by key property exists.
            Vector key = cimClassType.getKeys();
            CIMInHashVectortable idPairs = _cimUtil.getIdPairs(path);

            String repClassName = _tableMeta.getTableName(pathClassName);
            // Duplicate detection looks up the key columns by the path's id pairs before
            // inserting. The lookup and the insert share one transaction, so a row committed by
            // another client in between is not caught by this check.
            Enumeration existing = repFac.getInstance(repClassName, idPairs, key);
            if (existing.hasMoreElements()) {
                log.outException("createInstance", "KAPM02020-E", "Duplicate data exists.");
                throw new CIMException("CIMElement already exists.", instance);
            }

            repFac.createInstance(repClassName, instanceHash);
            // The commit happens only after both the duplicate check and the insert succeed. Every
            // failure path below rolls back, and finally always ends the transaction.
            repFac.commit();
            // The returned path is rebuilt from the instance's key values, not copied from the
            // path that was passed in.
            CIMObjectPath objectPath = new CIMObjectPath(pathClassName, instance.getKeyValuePairs());
            return objectPath;
        } catch (CIMException e) {
            repFac.rollback();
            log.outException("createInstance", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("createInstance", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("createInstance", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("createInstance", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Gets a CIM instance, using a specified object path.<br>
     *
     * @param path          The object path of the instance to be acquired.
     * @param localOnly     [not used]
     * @param includeQual   [not used]
     * @param includeClass  [not used]
     * @param propertyList  value for the PropertyList parameter. The default PropertyList is null, which means to
     *                      return all properties.
     * @return              The instance corresponding to the specified objectpath
     */
    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQual, boolean includeClass,
            String [] propertyList) throws CIMException {
        log.outCall("getInstance");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path)) {
                log.outException("getInstance", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("getInstance", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            // Get the CIMInstance.
            Vector key = null;
            CIMInstance cimInstance = getCIMInstance(pathClassName);
            String[] propertyNames = null;

            // Use all columns when no property list is given.
            if (_cimUtil.isNull(propertyList)) {
                key = cimClassType.getCollumns();
                int keysize = key.size();
                String[] keyArray = new String[keysize];

                for (int i = 0; i < keysize; i++) {
                    keyArray[i] = (String)key.get(i);
                }

                propertyNames = keyArray;

            } else if (propertyList.length == 0) {
                return cimInstance;

            } else {
                // Return an exception when propertylist is invalid.
                if (!cimClassType.isIncludeProperty(propertyList)) {
                    log.outException("getInstance", "KAPM02042-E", "The name of property is invalid.");
                    throw new CIMException("Invalid parameter is passed to a method.", propertyList);
                }

                propertyNames = propertyList;
            }

            // Return CIMException when the Key property values are invalid.
            if (!cimClassType.isIncludeKey(path)) {
                log.outException("getInstance", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Get the value from the DB.
            CIMInHashVectortable pathHash = _cimUtil.getIdPairs(path);
            Vector property = _cimUtil.getVector(propertyNames);
            String repClassName = _tableMeta.getTableName(pathClassName);
            Enumeration rows = repFac.getInstance(repClassName, pathHash, property);

            CIMInHashVectortable tableHash = null;
            String name = "";
            CIMValue value = null;
            Object object = null;

            // Exactly one row must match. No row means the element is not found, and more than one
            // row is reported as duplicate data after the first row has already been copied in.
            if (!rows.hasMoreElements()) {
                // Return CIMException when the data does not exists in the DB.
                log.outException("getInstance", "KAPM02012-E", "Search data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.", path);

            } else {
                // If there is data, append properties of records to the CIMInstance object in order.
                tableHash = (CIMInHashVectortable)rows.nextElement();
                Enumeration colum = tableHash.keys();
                while (colum.hasMoreElements()) {
                    name = (String)colum.nextElement();
                    // hcmdsID is a storage-only column. It is never exposed as a CIM property.
                    if (name.equals("hcmdsID")) {
                        continue;
                    }
                    object = tableHash.get(name);
                    value = _cimUtil.getCIMValue(cimClassType.getType(name), object);
                    cimInstance.setProperty(name, value);
                }
            }

            // Return an exception when multiple record exist.
            if (rows.hasMoreElements()) {
                log.outException("getInstance", "KAPM02020-E", "Duplicate data exists.");
                throw new CIMException("General CIMException.", "Duplicate data exists.");
            }

            return cimInstance;
        } catch (CIMException e) {
            log.outException("getInstance", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("getInstance", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("getInstance", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            // Read operations never commit. The finally block always rolls back and ends the
            // transaction, including on success.
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Saves changes to the CIM instance that is specified by an object path with property values contained in the instance
     * parameter. The existing property values of the CIM instance are replaced with the values contained in the instance
     * parameter. This method does not return a value.
     *
     * This method is provided by the CIMOperations interface.
     *
     * @param path      The object path of the CIM instance.
     * @param instance  The CIM instance contains the property values that replace the existing property values.
     */
    public void setInstance(CIMObjectPath path, CIMInstance instance) throws CIMException {
        log.outCall("setInstance1");

        try {
            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(instance)) {
                log.outException("setInstance1", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("setInstance1", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Get CIMClass from tablemeta and set value in a property narrowed down in HCMDS_ID.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);
            // Every column except hcmdsID is used, so this overload replaces all of the instance's
            // properties at once.
            Vector property = cimClassType.getCollumns();
            Enumeration propenum = property.elements();
            Vector changeClass = new Vector();
            while (propenum.hasMoreElements()) {
                String element = (String)propenum.nextElement();
                if (!element.equals("hcmdsID")) {
                    changeClass.add(element);
                }
            }

            String[] propertyList = new String[changeClass.size()];
            changeClass.copyInto(propertyList);
            // Method call.
            setInstance(path, instance, false, propertyList);
        } catch (CIMException e) {
            log.outException("setInstance1", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Saves changes to the CIM instance that is specified by an object path with property values contained in the instance
     * parameter. The existing property values of the CIM instance are replaced with the values contained in the instance
     * parameter. This method does not return a value.
     *
     * This method is provided by the CIMOperations interface.
     *
     * @param path          The object path of the CIM instance.
     * @param instance      The CIM instance contains the property values that replace the existing property values.
     * @param bigcore       A flag value is unused.
     * @param propertyList  The names of the properties to save.
     */
    public void setInstance(CIMObjectPath path, CIMInstance instance, boolean bigcore, String[] propertyList)
            throws CIMException {
        log.outCall("setInstance2");
        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(instance) || _cimUtil.isNull(propertyList)) {
                log.outException("setInstance2", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("setInstance2", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            // Return an exception when Key property values are invalid.
            if (!cimClassType.isIncludeKey(path)) {
                log.outException("setInstance2", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Return an exception when parameter is CIMinstance type.
            if (!_cimUtil.isInstance(instance) || !cimClassType.isIncludeProperty(instance)) {
                log.outException("setInstance2", "KAPM02040-E", "The CIMInstance is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", instance);
            }

            // Return an exception when propertylist is invalid.
            if(!_cimUtil.isStringArray(propertyList) || !cimClassType.isIncludeProperty(propertyList)) {
                log.outException("setInstance2", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.",propertyList);
            }

            // Execute the updating process.
            CIMInHashVectortable pathHash = _cimUtil.getIdPairs(path);
            CIMInHashVectortable instanceHash = _cimUtil.getPropertyPairs(instance);
            CIMInHashVectortable updateParameter = new CIMInHashVectortable();

            String value = "";
            // Properties absent from the instance are put with a null value, so every listed
            // column is included in the update.
            for (int i= 0; i < propertyList.length; i++) {
                value = (String)instanceHash.get(propertyList[i]);
                updateParameter.put(propertyList[i], value);
            }
            // This rejects updates that would change a key property. Key values also identify the
            // row, and changing them would move the instance to a different object path.
            if (!_cimUtil.isChangeableInstance(path, updateParameter, 1)) {
                log.outException("setInstance2", "KAPM02027-E",
                        "The key property could not be changed.");
                throw new CIMException("Invalid parameter is passed to a method.", instance);
            }
            String repClassName = _tableMeta.getTableName(pathClassName);
            int result = repFac.setInstance(repClassName, updateParameter, pathHash);
            // A zero row count means no row matched the path's keys. It is reported as not found,
            // and the transaction is rolled back rather than committed.
            if (result == 0) {
                // Return an exception when data doesn't exist for updating.
                log.outException("setInstance2", "KAPM02010-E", "Update data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.", path);
            }
            repFac.commit();
        } catch (CIMException e) {
            repFac.rollback();
            log.outException("setInstance2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("setInstance2", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("setInstance2", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("setInstance2", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Deletes a specified CIMInstance in the repository.<br>
     *
     * @param  path The instance's object path.
     */
    public void deleteInstance(CIMObjectPath path) throws CIMException {
        log.outCall("deleteInstance");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path)) {
                log.outException("deleteInstance", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("deleteInstance", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());

            // Return an exception when Key property values are invalid.
            CIMInClassTable tablemeta = _tableMeta.getCIMClassType(pathClassName);
            if (!tablemeta.isIncludeKey(path)) {
                log.outException("deleteInstance", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }
            // Execute the deleting process.
            CIMInHashVectortable pathHash = _cimUtil.getIdPairs(path);
            String repClassName = _tableMeta.getTableName(pathClassName);
            int result = repFac.deleteInstance(repClassName, pathHash);

            // Unlike deleteAllInstance, zero deleted rows is an error here, and nothing is
            // committed.
            if (result == 0){
                // Return an exception when data doesn't exist for deleting.
                log.outException("deleteInstance", "KAPM02011-E", "Delete data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.", path);
            }
            repFac.commit();
        } catch (CIMException e) {
            repFac.rollback();
            log.outException("deleteInstance", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("deleteInstance", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("deleteInstance", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("deleteInstance", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Deletes a specified CIMInstance in the repository.<br>
     * In contrast with the deleteInstance method processing, it does not abort the process when an object that doesn't
     * exist is specified.
     */
    public int deleteAllInstance(CIMInstance instance) throws CIMException {
        log.outCall("deleteAllInstance");
        int result = 0;
        try {
            repFac.setTransaction();
            // Execute the deleting process.
            CIMInHashVectortable instanceHash = new CIMInHashVectortable();
            // A null instance, or a key property with no CIMValue, throws here. That failure is
            // caught by the generic Exception handler and rethrown as a CIMException.
            Vector propertys = instance.getKeyValuePairs();
            for (int i=0; i < propertys.size(); i++) {
                CIMProperty cimProp = (CIMProperty)propertys.get(i);
                String name = cimProp.getName();
                // Key properties with a null value are left out of the match. With every key null,
                // the match map is empty, and which rows are deleted is then up to the repository.
                // Non-null values must be Strings, or the cast throws.
                Object value = cimProp.getValue().getValue();
                if (value != null) {
                    instanceHash.put(name, (String)value);
                }
            }
            String pathClassName = _tableMeta.getTableName(instance.getClassName());
            result = repFac.deleteInstance(pathClassName, instanceHash);
            repFac.commit();
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("deleteAllInstance", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("deleteAllInstance", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("deleteAllInstance", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
        return result;
    }

    /**
     * Deletes a specified CIMInstance in the repository.<br>
     * A specified assosiation will have exisitng references condition.
     */
    public void deleteAssocAllInstance(CIMInstance instance, String assosiateClass, String refKey)
            throws CIMException {
        // This method logs under the name deleteAllInstance.
        log.outCall("deleteAllInstance");

        try {
            repFac.setTransaction();
            // Execute the deleting process.
            CIMInHashVectortable instanceHash = new CIMInHashVectortable();
            Vector propertys = instance.getKeyValuePairs();
            for (int i=0; i < propertys.size(); i++) {
                CIMProperty cimProp = (CIMProperty)propertys.get(i);
                String name = cimProp.getName();
                Object value = cimProp.getValue().getValue();
                if (value != null) {
                    instanceHash.put(name, (String)value);
                }
            }
            String pathClassName = _tableMeta.getTableName(assosiateClass);
            repFac.deleteAssocAllInstance(pathClassName, instanceHash, refKey);
            repFac.commit();
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("deleteAllInstance", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("deleteAllInstance", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("deleteAllInstance", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Gets an Enumeration of the CIMInstance contained in the CIM class specified for an object path.<br>
     *
     * @param path          The name space of the classname.
     * @param deep          [Unused]
     * @param localOnly     [Unused]
     * @param includeQual   [Unused]
     * @param includeClass  [Unused]
     * @param propertyList  [Unused]
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly, boolean includeQual,
            boolean includeClass, String [] propertyList) throws CIMException {
        log.outCall("enumerateInstances");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path)) {
                log.outException("enumerateInstances", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("enumerateInstances", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            // Get all properties of the specified class from the DB.
            Vector columnList = cimClassType.getCollumns();
            String repClassName = _tableMeta.getTableName(pathClassName);
            // All rows of the class's table are read, with no filter. Each row becomes a new
            // instance built from the class definition, so properties with no column value keep
            // the class defaults.
            Enumeration instanceList = repFac.getInstance(repClassName, columnList);

            CIMInstance cimInstance = null;
            CIMInHashVectortable responseHash = null;
            Enumeration list = null;
            String name = "";

            Vector instances = new Vector();
            CIMObjectPath oPath = new CIMObjectPath(pathClassName);
            // getClass runs inside the open read transaction, but it does not use the repository.
            // It is built from the cached metadata only.
            CIMClass node = getClass(oPath);

            while (instanceList.hasMoreElements()) {
                cimInstance = node.newInstance();
                responseHash = (CIMInHashVectortable) instanceList.nextElement();
                list = responseHash.keys();

                while (list.hasMoreElements()) {
                    name = (String)list.nextElement();
                    if (name.equals("hcmdsID")) {
                        continue;
                    }
                    CIMValue value = _cimUtil.getCIMValue(cimClassType.getType(name), responseHash.get(name));
                    cimInstance.setProperty(name, value);
                }
                instances.add(cimInstance);
            }
            return instances.elements();
        } catch (CIMException e) {
            log.outException("enumerateInstances", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("enumerateInstances", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("enumerateInstances", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Gets an enumeration of the CIMObject paths for all the instances of the CIM class specified by an object path.<br>
     *
     * @param path The object path that specifies the name of the class to enumerate names.
     */
    public Enumeration enumerateInstanceNames(CIMObjectPath path) throws CIMException {
        log.outCall("enumerateInstanceNames");

        try {
            // Get enumeration generating only CIMInstance.
            Enumeration instances = enumerateInstances(path, false, false, true, false, null);
            Vector cimObjects = new Vector();
            CIMInstance instance = null;
            CIMObjectPath cimObjectPath = null;

            while (instances.hasMoreElements()) {
                instance = (CIMInstance)instances.nextElement();
                cimObjectPath = instance.getObjectPath();
                if (!_cimUtil.isNull(cimObjectPath)) {
                    cimObjects.add(cimObjectPath);
                }
            }
            return cimObjects.elements();
        } catch (CIMException e) {
            log.outException("enumerateInstanceNames", "KAPM02055-E",
                    "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Gets a property value of a named instance.<br>
     *
     * @param path          The object path of the CIMInstance.
     * @param propertyName  The name of a property.
     */
    public CIMValue getProperty(CIMObjectPath path, String propertyName) throws CIMException {
        log.outCall("getProperty");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(propertyName)) {
                log.outException("getProperty", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("getProperty", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            String[] propertyNames = new String[1];
            propertyNames[0] = propertyName;

            // Return an exception when Key property values are invalid.
            if (!cimClassType.isIncludeKey(path)) {
                log.outException("getProperty", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Return an exception when propertylist is invalid.
            if (!cimClassType.isIncludeProperty(propertyNames)) {
                log.outException("getProperty", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Set the value and get it from the DB.
            CIMInHashVectortable pathHash = _cimUtil.getIdPairs(path);
            Vector collumn = new Vector();
            collumn.add(propertyName);
            String repClassName = _tableMeta.getTableName(pathClassName);
            Enumeration rows = repFac.getInstance(repClassName, pathHash, collumn);

            CIMInHashVectortable tableHash = null;
            CIMValue value = null;
            Object object = null;

            // getProperty follows the same rule as getInstance: no matching row is not found, and
            // more than one row is an error.
            if (!rows.hasMoreElements()) {
                // Return an exception when data included in the DB doesn't exist.
                log.outException("getProperty", "KAPM02012-E", "Search data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.",path);

            } else {
                // Convert the value of the first record.
                tableHash = (CIMInHashVectortable)rows.nextElement();
                object = tableHash.get(propertyName);
                value = _cimUtil.getCIMValue(cimClassType.getType(propertyName), object);
            }

            // Return an exception when multiple record exist.
            if (rows.hasMoreElements()) {
                log.outException("getProperty", "KAPM02020-E", "Duplicate data exists.");
                throw new CIMException("General CIMException.", "Duplicate data exists.");
            }

            return value;
        } catch (CIMException e) {
            log.outException("getProperty", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("getProperty", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("getProperty", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Sets the specified value of a specified property.<br>
     *
     * @param path          The object path of the CIMInstance.
     * @param propertyName  The name of a property.
     */
    public void setProperty(CIMObjectPath path, String propertyName) throws CIMException {
        log.outCall("setProperty1");

        try {
            // A new, empty CIMValue is passed on, so the property is cleared through the
            // null-value branch of the three-argument overload.
            CIMValue cimv = new CIMValue();
            setProperty(path, propertyName, cimv);
        } catch (CIMException e) {
            log.outException("setProperty1", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Sets a specified value of a specified property.<br>
     *
     * @param path          The object path of the CIMInstance.
     * @param propertyName  The name of a property.
     * @param value         The value of a property.
     */
    public void setProperty(CIMObjectPath path, String propertyName, CIMValue value) throws CIMException {
        log.outCall("setProperty2");

        try {
            repFac.setTransaction();
            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(propertyName) || _cimUtil.isNull(value)) {
                log.outException("setProperty2", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("setProperty2", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            String[] propertyNames = new String[1];
            propertyNames[0] = propertyName;

            // Return an exception when Key property values are invalid.
            if (!cimClassType.isIncludeKey(path)) {
                log.outException("setProperty2", "KAPM02025-E",
                        "The CIMObjectPath contains an invalid property.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Return an exception when propertyname are invalid.
            if (!cimClassType.isIncludeProperty(propertyNames)) {
                log.outException("setProperty2", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.",path);
            }

            // Execute the updating process.
            CIMInHashVectortable pathHash = _cimUtil.getIdPairs(path);
            CIMInHashVectortable updateParameter = new CIMInHashVectortable();
            int result = 0;
            // A non-null value is stored as its toString form. A null value is written as an empty
            // string only for the key-change check, and the update itself goes through the
            // overload that takes only the column name.
            if (!value.isNullValue()) {
                updateParameter.put(propertyName, value.getValue().toString());
                if(!_cimUtil.isChangeableInstance(path, updateParameter)) {
                    log.outException("setProperty2", "KAPM02027-E",
                            "The key property could not be changed.");
                    throw new CIMException("Invalid parameter is passed to a method.", propertyName);
                }
                String repClassName = _tableMeta.getTableName(pathClassName);
                result = repFac.setInstance(repClassName, updateParameter, pathHash);
            } else {
                // The empty string lets isChangeableInstance compare against the key values. The
                // value actually stored is decided by the repository's single-column setInstance.
                updateParameter.put(propertyName, "");
                if(!_cimUtil.isChangeableInstance(path, updateParameter)) {
                    log.outException("setProperty2", "KAPM02027-E",
                            "The key property could not be changed.");
                    throw new CIMException("Invalid parameter is passed to a method.", propertyName);
                }
                String repClassName = _tableMeta.getTableName(pathClassName);
                result = repFac.setInstance(repClassName, propertyName, pathHash);
            }

            if (result == 0) {
                // Return an exception when data included in the DB doesn't exist.
                log.outException("setProperty2", "KAPM02010-E", "Update data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.",path);
            }
            repFac.commit();
        } catch (CIMException e) {
            repFac.rollback();
            log.outException("setProperty2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("setProperty2", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("setProperty2", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("setProperty2", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Executes a query.<br>
     * This method is not supported.
     *
     * This method is provided by the CIMOperations interface.
     *
     * @param path          The object path of the CIM class that is the scope of the query.
     * @param queryLanguage The query language to be used for the query.
     * @param query         The string with the query statement that is to be executed.
     */
    public Enumeration execQuery(CIMObjectPath path, String queryLanguage, String query) throws CIMException {
        // Unsupported operations always throw and never touch the repository.
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets the Enumeration of CIMInstances associated with an objectpath.<br>
     * This method is not supported.
     *
     * @param path The object path that associates the instance to be retrieved.
     */
    public Enumeration associators(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets the Enumeration of CIMInstances associated with an objectpath.<br>
     *
     * @param path              The CIM class name space of the instance to be associated.
     * @param className         The CIM class name to be associated.
     * @param resultClass       [Unused]
     * @param role              Specifies the role in which the instance associated with the objectname is to participate
     *                          in a partial case.
     * @param resultRole        Specifies the role in which the instance associated with the partial case is to participate
     *                          in the result of the associate call.
     * @param includeQualifiers [Unused]
     * @param includeClassOrigin[Unused]
     * @param propertyList      [Unused]
     */
    public Enumeration associators(CIMObjectPath path, String className, String resultClass, String role,
            String resultRole, boolean includeQualifiers, boolean includeClassOrigin, String[] propertyList)
            throws CIMException {
        log.outCall("associators");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(className) || _cimUtil.isNull(role)
                    || _cimUtil.isNull(resultRole)) {
                log.outException("associators", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("associators", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Return an exception when argument is invalid.
            if(!_cimUtil.isString(className)
                    || !_cimUtil.isString(role)
                    || !_cimUtil.isString(resultRole)) {
                log.outException("associators", "KAPM02018-E", "The parameter is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", "");
            }

            // Return an exception when the name of property is invalid.
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(className);
            if (cimClassType.isIncludeProperty(role)) {
                log.outException("associators", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", role);
            }
            if (cimClassType.isIncludeProperty(resultRole)) {
                log.outException("associators", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", resultRole);
            }

            // Check the acquired class name.
            String pathClassName = _tableMeta.getTableName(className);

            // Get target instance.
            String pathString = path.toString();
            CIMInHashVectortable pathHash = new CIMInHashVectortable();
            // This selects association rows whose role column holds the full string of the source
            // object's path.
            pathHash.put(role, pathString);
            Vector collumn = cimClassType.getCollumns();

            Enumeration assocEnum = repFac.getInstance(pathClassName, pathHash, collumn);

            // Classes of the associated instances, keyed by class name.
            CIMInHashVectortable classHash = new CIMInHashVectortable();
            Vector instances = new Vector();
            String value = "";
            String targetClassName;
            CIMObjectPath objectPath = null;
            CIMInstance tempInstance = null;
            while (assocEnum.hasMoreElements()) {
                CIMInHashVectortable instanceHash = (CIMInHashVectortable)assocEnum.nextElement();
                value = (String)instanceHash.get(resultRole);
                targetClassName = CIMInHcmdsIdUtil.getTableName(value);

                // If the referenced path has no keys, add the class itself.
                if (!CIMInHcmdsIdUtil.isHasKeys(value)) {
                    objectPath = new CIMObjectPath(targetClassName);
                    instances.add(getClass(objectPath));
                } else if ((CIMClass) classHash.get(targetClassName) == null) {
                    classHash.put(targetClassName, getClass(new CIMObjectPath(targetClassName)));
                }
            }
            CIMInClassTable tableMeta;
            CIMClass targeClass;
            String repClassName = "";
            // The order of the results follows the hash key order of the target class names, not
            // the order of the association rows.
            Enumeration classNames = classHash.keys();
            while (classNames.hasMoreElements()) {
                targetClassName = (String)classNames.nextElement();
                tableMeta = _tableMeta.getCIMClassType(targetClassName);
                collumn = tableMeta.getCollumns();
                repClassName = _tableMeta.getTableName(targetClassName);
                // This is one join query for each target class: association rows that match the
                // role filter, joined to the target table through the resultRole reference.
                Enumeration targetEnum = repFac.getInstance(pathClassName, repClassName, resultRole, pathHash, collumn);
                targeClass = (CIMClass) classHash.get(targetClassName);
                while (targetEnum.hasMoreElements()) {
                    tempInstance = targeClass.newInstance();
                    CIMInHashVectortable instanceHash = (CIMInHashVectortable)targetEnum.nextElement();
                    Enumeration column = instanceHash.keys();
                    while (column.hasMoreElements()) {
                        String name = (String)column.nextElement();

                        if (name.equals("hcmdsID")) {
                            continue;
                        }
                        tempInstance.setProperty(name, _cimUtil.getCIMValue(tableMeta.getType(name),
                            instanceHash.get(name)));
                    }
                    instances.add(tempInstance);
                }
            }
            return instances.elements();
        } catch (CIMException e) {
            log.outException("associators", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("associators", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("associators", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Gets the CIM names of all the associated (linked through an association class) instances of an object
     * path.<br>
     * This method is not supported.
     */
    public Enumeration associatorNames(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets CIM names of all the associated (linked through an association class) Instances of an object path.<br>
     * However, it is assumed that role and resultRole will be nonblank constants.<br>
     *
     * @param path          The CIM class name space of the instance to be associated.
     * @param className     The CIM class name of the association class.
     * @param resultClass   [Unused]
     * @param role          Specifies the role in which the instance associated with the objectname is to participate
     *                      in a partial case.
     * @param resultRole    Specifies the role in which the instance associated with the partial case is to participate
     *                      in the result of the associatorNames call.
     */
    public Enumeration associatorNames(CIMObjectPath path, String className, String resultClass,
            String role, String resultRole) throws CIMException {
        log.outCall("associatorNames");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(className) || _cimUtil.isNull(role)
                    || _cimUtil.isNull(resultRole)) {
                log.outException("associatorNames", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("associatorNames", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Return an exception when argument is invalid.
            if(!_cimUtil.isString(className)
                    || !_cimUtil.isString(role)
                    || !_cimUtil.isString(resultRole)) {
                log.outException("associatorNames", "KAPM02018-E", "The parameter is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", "");
            }

            // Return an exception when the name of property is invalid.
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(className);
            if (cimClassType.isIncludeProperty(role)) {
                log.outException("associatorNames", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", role);
            }
            if (cimClassType.isIncludeProperty(resultRole)) {
                log.outException("associatorNames", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", resultRole);
            }

            // Check the acquired class name.
            String pathClassName = _tableMeta.getTableName(className);

            // Get target instance.
            String pathString = path.toString();
            CIMInHashVectortable pathHash = new CIMInHashVectortable();
            pathHash.put(role, pathString);
            Vector collumn = cimClassType.getCollumns();

            Enumeration assocEnum = repFac.getInstance(pathClassName, pathHash, collumn);

            // Classes of the associated instances, keyed by class name.
            CIMInHashVectortable classHash = new CIMInHashVectortable();
            Vector instances = new Vector();
            String value = "";
            String targetClassName;
            CIMObjectPath objectPath = null;

            while (assocEnum.hasMoreElements()) {
                CIMInHashVectortable instanceHash = (CIMInHashVectortable)assocEnum.nextElement();
                value = (String)instanceHash.get(resultRole);
                targetClassName = CIMInHcmdsIdUtil.getTableName(value);

                // If the referenced path has no keys, add the class itself.
                if (!CIMInHcmdsIdUtil.isHasKeys(value)) {
                    objectPath = new CIMObjectPath(targetClassName);
                    instances.add(getClass(objectPath));
                } else if ((CIMClass) classHash.get(targetClassName) == null) {
                    classHash.put(targetClassName, getClass(new CIMObjectPath(targetClassName)));
                }
            }
            CIMInClassTable tableMeta;
            CIMClass targeClass;
            CIMInstance tempInstance;
            String repClassName = "";
            Enumeration classNames = classHash.keys();
            while (classNames.hasMoreElements()) {
                targetClassName = (String)classNames.nextElement();
                tableMeta = _tableMeta.getCIMClassType(targetClassName);
                collumn = tableMeta.getCollumns();
                repClassName = _tableMeta.getTableName(targetClassName);
                Enumeration targetEnum = repFac.getInstance(pathClassName, repClassName, resultRole, pathHash, collumn);
                targeClass = (CIMClass) classHash.get(targetClassName);
                while (targetEnum.hasMoreElements()) {
                    tempInstance = targeClass.newInstance();
                    CIMInHashVectortable instanceHash = (CIMInHashVectortable)targetEnum.nextElement();
                    Enumeration column = instanceHash.keys();
                    while (column.hasMoreElements()) {
                        String name = (String)column.nextElement();

                        if (name.equals("hcmdsID")) {
                            continue;
                        }
                        tempInstance.setProperty(name, _cimUtil.getCIMValue(tableMeta.getType(name),
                            instanceHash.get(name)));
                    }
                    // The instance is built in full only so that its object path can be derived
                    // from the key properties.
                    instances.add(tempInstance.getObjectPath());
                }
            }
            return instances.elements();
        } catch (CIMException e) {
            log.outException("associatorNames", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("associatorNames", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("associatorNames", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Gets the CIM class name of all CIM classes of the CIMInstance object specified as an object path.<br>
     *
     * @param path          The CIM class name space of the instance to be acquired.
     * @param localOnly     [not used]
     */
    public Enumeration enumerateClassNames(CIMObjectPath path, boolean localOnly) throws CIMException {
        log.outCall("enumerateClassNames");
        try {
            // This list is not used. Class names come from the cached metadata.
            Vector key = new Vector();
            key.add("ClassName");

            // Get all the class name list.
            Vector classList = new Vector();
            Enumeration names = _tableMeta.getClassNames();

            String className;
            CIMObjectPath cimObjectPath;

            while (names.hasMoreElements()) {
                className = (String)names.nextElement();
                cimObjectPath = new CIMObjectPath(className);
                classList.add(cimObjectPath);
            }
            return classList.elements();
        } catch (CIMException e) {
            log.outException("enumerateClassNames", "KAPM02055-E",
                    "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Gets the CIMClass object for a CIM class.<br>
     *
     * @param path          The object path of the CIM class to be acquired.
     * @param localOnly     [Unused]
     * @param includeQual   [Unused]
     * @param includeClass  [Unused]
     * @param propertyList  [Unused]
     */
    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQual,
            boolean includeClass, String[] propertyList) throws CIMException {
        log.outCall("getClass1");

        try {
            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path)) {
                log.outException("getClass1", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("getClass1", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);

            // Get properties of the CIM class in the node.
            Vector property = cimClassType.getCollumns();
            Enumeration columnEnum = property.elements();
            String element = "";
            CIMProperty cimProperty;
            CIMClass node = new CIMClass();

            while (columnEnum.hasMoreElements()) {
                element = (String)columnEnum.nextElement();
                // hcmdsID is hidden from the class definition, so clients never see the identifier
                // column.
                if (element.equals("hcmdsID")) {
                    continue;
                }
                boolean keyValue = cimClassType.isKey(element);
                int maxlenValue = cimClassType.getSize(element);
                boolean requiredValue = cimClassType.getRequired(element);
                boolean weakValue = cimClassType.isWeak(element);
                String tableattributenameValue = cimClassType.getTableAttributeName(element);
                String typeValue = cimClassType.getType(element);
                String nullvalueValue = cimClassType.getNullValue(element);
                // The default value of each property is its NULLVALUE text, converted to the
                // property's type.
                CIMValue value = _cimUtil.getCIMValue(typeValue, nullvalueValue);
                cimProperty = new CIMProperty(element, value);

                cimProperty.setOriginClass(pathClassName);
                cimProperty.setType(new CIMDataType(typeValue));

                //Set the qualifier.
                CIMQualifier cimQualifier1 = new CIMQualifier("KEY");
                cimQualifier1.setValue(new CIMValue(new Boolean(keyValue)));
                cimProperty.addQualifier(cimQualifier1);

                CIMQualifier cimQualifier2 = new CIMQualifier("MAXLEN");
                cimQualifier2.setValue(new CIMValue(new Integer(maxlenValue)));
                cimProperty.addQualifier(cimQualifier2);

                CIMQualifier cimQualifier3 = new CIMQualifier("NULLVALUE");
                cimQualifier3.setValue(new CIMValue(nullvalueValue));
                cimProperty.addQualifier(cimQualifier3);

                CIMQualifier cimQualifier4 = new CIMQualifier("REQUIRED");
                cimQualifier4.setValue(new CIMValue(new Boolean(requiredValue)));
                cimProperty.addQualifier(cimQualifier4);

                CIMQualifier cimQualifier5 = new CIMQualifier("WEAK");
                cimQualifier5.setValue(new CIMValue(new Boolean(weakValue)));
                cimProperty.addQualifier(cimQualifier5);

                CIMQualifier cimQualifier = new CIMQualifier("TABLEATTRIBUTENAME");
                cimQualifier.setValue(new CIMValue(tableattributenameValue));
                cimProperty.addQualifier(cimQualifier);

                node.addProperty(cimProperty);
            }

            //Set the classname in the node
            node.setName(pathClassName);

            // Look for and set the super class.
            String superClass = cimClassType.getSuperClass();
            // A class with no superclass leaves the node's superclass unset.
            if (superClass != null) {
                node.setSuperClass(superClass);
            }

            // Set the qualifier.
            CIMQualifier cimClassQualifier1 = new CIMQualifier("ASSOCIATION");
            cimClassQualifier1.setValue(new CIMValue(new Boolean(cimClassType.isAssocClass()),
                new CIMDataType(9)));
            node.addQualifier(cimClassQualifier1);

            CIMQualifier cimClassQualifier2 = new CIMQualifier("ABSTRACT");
            cimClassQualifier2.setValue(new CIMValue(new Boolean(cimClassType.isConcreteClass()),
                new CIMDataType(9)));
            node.addQualifier(cimClassQualifier2);

            // The TABLENAME qualifier is added only when isConcreteClass returns false.
            if (!cimClassType.isConcreteClass()) {
                CIMQualifier cimClassQualifier3 = new CIMQualifier("TABLENAME");
                cimClassQualifier3.setValue(new CIMValue(cimClassType.getTableName(),
                    new CIMDataType(8)));
                node.addQualifier(cimClassQualifier3);
            }

            CIMQualifier cimClassQualifier4 = new CIMQualifier("VERSION");
            cimClassQualifier4.setValue(new CIMValue(cimClassType.getVersion(),
                new CIMDataType(8)));
            node.addQualifier(cimClassQualifier4);

            CIMQualifier cimClassQualifier5 = new CIMQualifier("REVISION");
            cimClassQualifier5.setValue(new CIMValue(cimClassType.getRevision(),
                new CIMDataType(8)));
            node.addQualifier(cimClassQualifier5);

            CIMQualifier cimClassQualifier6 = new CIMQualifier("WEAK");
            cimClassQualifier6.setValue(new CIMValue(new Boolean(cimClassType.isWeak()),
                new CIMDataType(9)));
            node.addQualifier(cimClassQualifier6);

            CIMQualifier cimClassQualifier7 = new CIMQualifier("AUTHORIZED");
            cimClassQualifier7.setValue(new CIMValue(new Boolean(cimClassType.isAuthorized()),
                new CIMDataType(9)));
            node.addQualifier(cimClassQualifier7);

            return node;
        } catch (CIMException e) {
            log.outException("getClass1", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Gets the CIMClass object for a CIM class.
     *
     * @param path The object path of the CIM class to be acquired.
     */
    public CIMClass getClass(CIMObjectPath path) throws CIMException {
        log.outCall("getClass2");

        try {
            // localOnly is false, includeQual is true, includeClass is false, and there is no
            // property list. getClass1 ignores all four flags.
            return getClass(path, false, true, false, null);
        } catch (CIMException e) {
            log.outException("getClass2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Creates a CIM class in the CIM repository.<br>
     *
     * @param path  The name space of the class to create.
     * @param node  The CIMClass object of the CIM class to create.
     */
    public void createClass(CIMObjectPath path, CIMClass node) throws CIMException {
        log.outCall("createClass");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(node)) {
                log.outException("createClass", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("createClass", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Return an exception when parameter is not a valid CIMClass.
            if (!_cimUtil.isClass(node)) {
                log.outException("createClass", "KAPM02045-E", "The CIMClass is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", node);
            }

            // Return an exception when node's key is not set.
            if (!node.isKeyed() && !node.isAbstract()) {
                log.outException("createClass", "KAPM02031-E",
                        "The CIMClass is invalid. A KEY property is required.");
                throw new CIMException("Invalid parameter is passed to a method.", node);
            }

            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());

            // Add only the HCMDS_ID column.
            Vector properties = node.getProperties();
            // The identifier column is placed first. The call modifies the vector returned by
            // node.getProperties, and that vector is then assigned to the clone.
            properties.add(0, _cimUtil.getHcmdsIdProperty());
            CIMClass parameterNode = _cimUtil.cloneClass(node);
            parameterNode.setProperties(properties);

            // Check whether the class is included in the metadata.
            Vector hshModel = new Vector();
            hshModel.add("ClassName");
            CIMInHashVectortable classInfo = _cimUtil.getTableHash(pathClassName);
            // An existing class metadata row with this name means the class already exists.
            Enumeration existing = repFac.getInstance("TNB_ClassMetaInfo", classInfo, hshModel);
            if (existing.hasMoreElements()) {
                // Return an exception when class exist in DB.
                log.outException("createClass", "KAPM02020-E", "Duplicate data exists.");
                throw new CIMException("CIMElement already exists.", node);
            }

            // Register the metadata of the corresponding class to the DB.
            _cimUtil.insertAttribute(repFac, parameterNode);
            // The metadata is committed before the table is created. If table creation fails after
            // this point, the rollback cannot undo the metadata rows that were already committed.
            repFac.commit();

            // Create a table only if the class is a normal class.
            if (!node.isAbstract()) {
                // Register the table against the DB and the metadata.
                CIMInHashVectortable tablePair = _cimUtil.getCreateData(parameterNode);
                // The DBMS may need a different table name from the class name. The change is
                // logged as a warning so the mapping can be traced.
                String repClassName = HcmdsIBtoHiRDB.changeTableName(pathClassName);
                if (!pathClassName.equals(repClassName)) {
                    String arguments[] = {pathClassName, repClassName};
                    log.outWarn("createClass", "KAPM02074-W",
                            MessageFormat.format("The table name registered into DBMS is changed." +
                            " Before=\"{0}\" After=\"{1}\"", arguments));
                }
                // A TABLENAME qualifier on the class overrides the derived name. If the qualifier
                // or its value is missing, a NullPointerException is thrown and ignored here, and
                // the derived name is kept.
                try {
                    String tableName =
                            (String)node.getQualifier("TABLENAME").getValue().getValue();
                    if (tableName != null) {
                        repClassName = tableName;
                    }
                } catch (NullPointerException e) {
                }

                repFac.createTable(repClassName, tablePair);
            }
            repFac.commit();

            // Register the class in the class store.
            CIMInClassStore tableStore = new CIMInClassStore(repFac);
            tableStore.registerClass(pathClassName);

        } catch (CIMException e) {
            repFac.rollback();
            log.outException("createClass", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("createClass", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("createClass", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("createClass", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Deletes a CIM class from the CIM repository.<br>
     *
     * @param path The name space of the class to be deleted.
     */
    public void deleteClass(CIMObjectPath path) throws CIMException {
        log.outCall("deleteClass");

        try {
            repFac.setTransaction();
            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path)) {
                log.outException("deleteClass", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("deleteClass", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Check the acquired class name.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());

            // Check whether the specified class has instances.
            Vector hshModel = new Vector();
            hshModel.add("hcmdsID");
            String repClassName = _tableMeta.getTableName(pathClassName);
            Enumeration instanceList = repFac.getInstance(repClassName, hshModel);
            // A class that still has any row in its table cannot be deleted.
            if (instanceList.hasMoreElements()) {
                // Return an exception when class has instance.
                log.outException("deleteClass", "KAPM02032-E",
                        "The CIMClass could not be deleted, because it contains instances.");
                throw new CIMException("CIMClass has instances.", pathClassName);
            }

            // Check whether the class has a subclass.
            hshModel.clear();
            hshModel.add("ClassName");

            CIMInHashVectortable classInfo = new CIMInHashVectortable();
            // This finds classes whose SuperClass is the given class. A row that names the class
            // itself is ignored.
            classInfo.put("SuperClass", pathClassName);
            Enumeration subclasses = repFac.getInstance("TNB_ClassMetaInfo", classInfo, hshModel);

            // Check whether the instances referenced by using the Enumeration is in the same class.
            CIMInHashVectortable tableHash = new CIMInHashVectortable();
            while (subclasses.hasMoreElements()) {
                tableHash = (CIMInHashVectortable)subclasses.nextElement();
                String tempClassName = (String)tableHash.get("ClassName");
                if (!tempClassName.equals(pathClassName)) {
                    // Return an exception when the specified class has subclass.
                    log.outException("deleteClass", "KAPM02033-E",
                            "The CIMClass could not be deleted, because it contains subclasses.");
                    throw new CIMException("CIMClass has subclasses.", tempClassName);
                }
            }

            // Delete the metadata of the specified class.
            repFac.rollback();
            // A result of zero means the class is in neither metadata table.
            int result = _cimUtil.deleteAttribute(repFac, pathClassName);
            if (result == 0) {
                // Return an exception when the specified class isn't registered in the metadata only.
                log.outException("deleteClass", "KAPM02011-E", "Delete data doesn't exist.");
                throw new CIMException("CIMElement cannot be found.",
                    "Cannot find " + pathClassName + " in " + "TNB_ClassMetaInfo"
                    + " or " + "TNB_PropertyMetaInfo");
            }
            // The metadata deletion is committed before the table is dropped, so a failed drop
            // leaves the class without metadata but still with its table.
            repFac.commit();

            // Delete units only when the specified class is not an abstract class.
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);
            // The table is dropped only when isConcreteClass returns false.
            if (!cimClassType.isConcreteClass()) {
                // Drop the table of the class.
                repClassName = _tableMeta.getTableName(pathClassName);
                repFac.dropTable(repClassName);
                repFac.commit();
            }
        } catch (CIMException e) {
            repFac.rollback();
            log.outException("deleteClass", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            repFac.rollback();
            log.outWarn("deleteClass", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            repFac.rollback();
            log.outException("deleteClass", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } catch (Exception e) {
            repFac.rollback();
            log.outException("deleteClass", "KAPM02054-E",
                    "Exception occurred. Description = " + e.getMessage());
            throw new CIMException("General CIMException.", e);
        } finally {
            repFac.endTransaction();
        }
    }

    /**
     * Saves changes to an existing CIM class in the CIM repository.<br>
     * This method is not supported.
     *
     * @param path The name space of the class to update.
     * @param node The CIMClass object of the CIM class to update
     */
    public void setClass(CIMObjectPath path, CIMClass node) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets an Enumeration of the CIMClass objects for all CIM classes in a specified name space.<br>
     *
     * @param path The name space of the class to enumerate names.
     */
    public Enumeration enumerateClasses(CIMObjectPath path) throws CIMException {
        log.outCall("enumerateClasses1");
        try {
            // Enumeration of the class name.
            Enumeration classList = enumerateClassNames(path, true);

            CIMClass node = null;
            Vector classVector = new Vector();

            while (classList.hasMoreElements()) {
                node = getClass((CIMObjectPath) classList.nextElement());
                classVector.add(node);
            }
            return classVector.elements();
        } catch (CIMException e) {
            log.outException("enumerateClasses1", "KAPM02055-E",
                    "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Gets an Enumeration of the CIMClass objects for all CIM classes in a specified name space.<br>
     *
     * @param path          The name space of the class to enumerate names.
     * @param deep          [Unused]
     * @param local         [Unused]
     * @param includeQual   [Unused]
     * @param includeClass  [Unused]
     */
    public Enumeration enumerateClasses(CIMObjectPath path, boolean deep, boolean local,
            boolean includeQual, boolean includeClass) throws CIMException {
        log.outCall("enumerateClasses2");
        try {
            return enumerateClasses(path);
        } catch (CIMException e) {
            log.outException("enumerateClasses2", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Gets ObjectPath of the class.<br>
     * This method is not supported.
     */
    public Enumeration references(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets the Enumeration of CIMInstance data of the class of the standby that is in the reference relation, as seen
     * from the specified object.<br>
     *
     * @param path          The object path of the CIM class that is the scope of the query.
     * @param resultClass   The CIM class name of the referencing class.
     * @param role          Specifies the role in which the instance associated with the objectname is to participate
     *                      in a partial case.
     * @param localClass    [Unused]
     * @param includeQual   [Unused]
     * @param propertyList  [Unused]
     */
    public Enumeration references(CIMObjectPath path, String resultClass, String role, boolean localClass,
            boolean includeQual, String[] propertyList) throws CIMException {
        log.outCall("references");

        try {
            repFac.setTransaction();

            // Return an exception when parameters are null.
            if (_cimUtil.isNull(path) || _cimUtil.isNull(resultClass) || _cimUtil.isNull(role)) {
                log.outException("references", "KAPM02017-E", "The parameter is null.");
                throw new CIMException("Invalid parameter is passed to a method.", (Object) null);
            }

            // Return an exception when parameter is path type.
            if (!_cimUtil.isObjectPath(path)) {
                log.outException("references", "KAPM02041-E", "The CIMObjectPath is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", path);
            }

            // Return an exception when argument is invalid.
            if(!_cimUtil.isString(resultClass)
                    || !_cimUtil.isString(role)) {
                log.outException("references", "KAPM02018-E", "The parameter is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", "");
            }

            // Check the acquired class names.
            String pathClassName = CIMInHcmdsIdUtil.getTableName(path.toString());
            // The class type of the path's class is looked up first. A CIMException from this
            // lookup still rejects an unknown source class, even though the value is then replaced
            // by the result class's type.
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);
            cimClassType = _tableMeta.getCIMClassType(resultClass);

            // Return an exception when the name of property is invalid.
            if (cimClassType.isIncludeProperty(role)) {
                log.outException("references", "KAPM02042-E", "The name of property is invalid.");
                throw new CIMException("Invalid parameter is passed to a method.", role);
            }

            // Get all properties of the class of the standby that is in the reference relation, as seen from the specified object.
            String pathString = path.toString();
            CIMInHashVectortable pathHash = new CIMInHashVectortable();
            // This selects reference-class rows whose role column holds the full string of the
            // source path.
            pathHash.put(role, pathString);
            Vector collumn = cimClassType.getCollumns();
            pathClassName = _tableMeta.getTableName(resultClass);
            Enumeration repInstances = repFac.getInstance(pathClassName, pathHash, collumn);
            CIMInHashVectortable responseHash = null;
            Vector instances = new Vector();
            CIMObjectPath oPath = new CIMObjectPath(resultClass);
            CIMClass node = getClass(oPath);
            CIMInstance instance = null;

            while (repInstances.hasMoreElements()) {
                instance = node.newInstance();
                responseHash = (CIMInHashVectortable)repInstances.nextElement();
                Enumeration list = responseHash.keys();
                while (list.hasMoreElements()) {
                    String name = (String)list.nextElement();
                    if (name.equals("hcmdsID")) {
                        continue;
                    }
                    CIMValue value = _cimUtil.getCIMValue(cimClassType.getType(name), responseHash.get(name));
                    instance.setProperty(name, value);
                }
                instances.add(instance);
            }
            return instances.elements();
        } catch (CIMException e) {
            log.outException("references", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        } catch (CIMInDeadLockException cde) {
            log.outWarn("references", "KAPM02039-W", "A CIMInDeadLockException occurred.");
            throw new CIMProviderException("General CIMProviderException.", cde.getSQLException());
        } catch (RepositoryException re) {
            log.outException("references", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", re.getSQLException());
        } finally {
            repFac.rollback();
            repFac.endTransaction();
        }
    }

    /**
     * Gets the standby class, as seen from the specified object.<br>
     *
     * @param path          The object path of the CIM class that is the scope of the query.
     * @param resultClass   The CIM class name of the referencing class.
     * @param role          Specifies the role in which the instance associated with the objectname is to participate
     *                      in a partial case.
     */
    public Enumeration referenceNames(CIMObjectPath path, String resultClass, String role) throws CIMException {
        log.outCall("referenceNames");

        // No try block is used here, so exceptions from references reach the caller without an
        // extra log entry.
        Enumeration instances = references(path, resultClass, role, true, false, null);

        Vector associatedNames = new Vector();
        CIMInstance instance = null;
        while (instances.hasMoreElements()) {
            instance = (CIMInstance)instances.nextElement();
            associatedNames.add(instance.getObjectPath());
        }
        return associatedNames.elements();
    }

    /**
     * Gets the metadata of the generation target table.<br>
     *
     * @param pathClassName The name of the class of the table that you want to metadata.
     * @return              A table name, column name
     *                      The table name handed over is to be assigned to element 0, and the column name, the
     *                      Vector object put in the ArrayList object in order
     */
    public ArrayList getTableData(String pathClassName) throws CIMException {
        log.outCall("getTableData");

        ArrayList retList = null;
        try {
            String repClassName = _tableMeta.getTableName(pathClassName);
            CIMInClassTable cimClassType = _tableMeta.getCIMClassType(pathClassName);
            Vector columnName = cimClassType.getCollumns();
            retList = new ArrayList();
            for (int i = 0; i < columnName.size(); i++ ) {
               retList.add(i, cimClassType.getTableAttributeName((String)columnName.get(i)));
            }

            ArrayList resultList = new ArrayList();
            // Element 0 is the repository table name, and element 1 is the list of column
            // attribute names in column order. For example, a table T with columns a and b gives
            // [T, [a, b]].
            resultList.add(0, repClassName);
            resultList.add(1, retList);

            return resultList;
        } catch (CIMException e) {
            log.outException("getTableData", "KAPM02055-E", "CIMException occurred. Description = " + e.getMessage());
            throw e;
        }
    }

    /**
     * Invoke Method.<br>
     * This method is not supported.
     *
     * This method is provided by the CIMOperations interface.
     *
     * @param path          The CIM instance object path.
     * @param methodName    The CIM method name.
     * @param inParams      The array of input parameters defined by the CIMInParameterDefinitions of the CIM Method.
     * @param outParams     The array of output parameters settings defined by the CIMOutParameterDefinitions of the CIM Method.
     */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, Vector inParams, Vector outParams)
            throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Adds a CIMListener object to the controlling algorithm set.<br>
     * This method is not supported.
     */
    public void addCIMListener(CIMListener listener) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Removes a CIMListener object from the controlling algorithm.<br>
     * This method is not supported.
     */
    public void removeCIMListener(CIMListener listener) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Encrypts a string.<br>
     * This method is not supported.
     *
     * This method is provided by the CIMOperations interface.
     *
     * @param str A string to be encrypted.
     * @return    An encrypted string.
     */
    public String encryptData(String str) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Performs a batch of operations on the CIMOMHandle.<br>
     * This method is not supported.
     * This method is provided by the CIMOperations interface.
     *
     * @param batch A BatchHandle that represents the array of operations on the CIMOMHandle.
     * @return      BatchResult.
     */
    public BatchResult performBatchOperations(BatchHandle batch) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * An indication handler that is registered with the specified CIMListener object.<br>
     * This method is not supported.
     * This method is provided by the NotificationHandle interface.
     *
     * @param listener The corresponding CIMListener object.
     * @return         CIMInstance of the indication handler.
     */
    public CIMInstance getIndicationHandler(CIMListener listener) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Adds a qualifier type to the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the QualifierHandle interface.
     *
     * @param path          The namespace of a class.
     * @param qualifierType The CIMQualifierType object of the added qualifier.
     */
    public void createQualifierType(CIMObjectPath path, CIMQualifierType qualifierType) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Deletes a qualifier type object in the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the QualifierHandle interface.
     *
     * @param path The namespace of a class.
     */
    public void deleteQualifierType(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets a qualifier type object from the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the QualifierHandle interface.
     *
     * @param path The namespace of a class.
     * @return     CIMQualifierType.
     */
    public CIMQualifierType getQualifierType(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Saves changes to an existing qualifier type object in the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the QualifierHandle interface.
     *
     * @param path              The namespace of a class.
     * @param qualifierType     The CIMQualifierType object of the updated flag.
     */
    public void setQualifierType(CIMObjectPath path, CIMQualifierType qualifierType) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets a CIMQualifierType object Enumeration list for all qualifier types.<br>
     * This method is not supported.
     * This method is provided by the QualifierHandle interface.
     *
     * @param path The namespace of a class.
     * @return     An enumeration of the CIMQualifierType objects.
     */
    public Enumeration enumQualifierTypes(CIMObjectPath path) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Adds a namespace to the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the NameSpaceHandle
     *
     * @param namespace CIMNameSpace The namespace of a CIMObject to create.
     * @exception       CIMException Always thrown.
     */
    public void createNameSpace(CIMNameSpace namespace) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Deletes a namespace from the CIM repository.<br>
     * This method is not supported.
     * This method is provided by the NameSpaceHandle
     *
     * @param namespace CIMNameSpace The namespace of a CIMObject to delete.
     * @exception       CIMException Always thrown.
     */
    public void deleteNameSpace(CIMNameSpace namespace) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets enumeration of namespace assigned to a CIM repository.<br>
     * This method is not supported.
     * This method is provided by the NameSpaceHandle
     *
     * @param path       Root namespace of namespaces whose names are to be enumerated.
     * @param deep       Boolean indicating levels of namespaces to be enumerated
     *                   true indicates that namespace names should be returned for all subsidiary levels
     *                   false indicates namespace names should be returned for the top level.
     * @return Enumeration of CIMNameSpace objects.
     * @exception CIMException Always thrown.
     */
    public Enumeration enumNameSpace(CIMObjectPath path, boolean deep) throws CIMException {
        throw new CIMException("The action is not supported.");
    }

    /**
     * Gets a connection for the JDBC interfaces.<br>
     *
     * @return A JDBC Connection.
     * @exception CIMException Thrown if an attempt to acquire a JDBC connection fails.
     */
    public Connection getConnection() throws CIMException {
        log.outCall("getConnection");

        Connection connection = null;
        try {
            // The connection comes from the accessor's pool. It is handed back with
            // releaseConnection, not with close.
            connection = repFac.getConnection();
            return connection;
        } catch (RepositoryException e) {
            log.outException("getConnection", "KAPM02016-E", "A RepositoryException occurred.");
            throw new CIMException("General CIMException.", e);
        }
    }

    /**
     * Releases the JDBC connection.<br>
     *
     * @exception CIMException Thrown if an attempt to release a JDBC connection fails.
     */
    public void releaseConnection() throws CIMException {
        log.outCall("releaseConnection");

        try {
            repFac.release();
        } catch (RepositoryException e) {
            Object arguments[] = {e.getMessage()};
            log.outException("releaseConnection", "KAPM02016-E",
                    MessageFormat.format("A RepositoryException occurred. (details = \"{0}\")", arguments));
            throw new CIMException("An attempt to release the JDBC connection has failed.");
        }
    }

    /**
     * Gets an instance of the CimInstance node.
     */
    private CIMInstance getCIMInstance(String className) throws CIMException {
        CIMObjectPath oPath = new CIMObjectPath(className);
        // This builds an instance from the cached class definition, so every property starts at
        // its NULLVALUE default.
        CIMClass node = getClass(oPath);
        return node.newInstance();
    }

    /**
     * The mapping from class name to table name comes from the shared metadata cache.
     */
    public String getTableName(String className) {
        return _tableMeta.getTableName(className);
    }
}
