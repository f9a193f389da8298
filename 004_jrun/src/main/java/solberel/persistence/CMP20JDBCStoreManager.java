package solberel.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jrun.ejb.metadata.EJBRelationshipRoleMetaData;
import jrun.ejb.metadata.EntityMetaData;
import jrun.naming.JndiSecurityHelper;

import solberel.logger.LoggerService;
import solberel.util.ClassUtil;
import solberel.util.ObjectUtil;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * The JDBCStoreManager provides a JDBC based Java to SQL
 * mapping for CMP 2.0 entity beans.
 *
 */
public class CMP20JDBCStoreManager
    extends StoreManager
    implements Constants
{
    /** Map of deployed data sources.
     *  Values are javax.sql.DataSource objects or null. key = JNDI path */
    public Map dataSources = new HashMap();

    /**
     * Object that holds meta data for this store manager.
     */
    protected CMP20JDBCStoreManagerMetaData metaData;

    /**
     * The meta data that describes how Java entity beans are mapped to
     * an EIS.
     */
    protected JDBCMappingsMetaData jdbcMappingsMetaData;

    /** Map of method names to statements.
     *  Keys are method names and values are List of statements */
    protected Map stmts = new HashMap();

    /** Map of CMR names to prepared statements */
    protected Map cmrStmts = new HashMap();

    /**
     * A factory used to create and maintain the bean's primary key.
     */
    protected KeyFactory keyFactory = null;

    /** Map of object names to key factories.  Keys are ABSTRACT_SCHEMA_NAME of CMR beans.
        The values are KeyFactory objects */
    protected Map keyFactories = new HashMap();

    /**
     * The java class of the bean that is managed by this store manager.
     */
    protected Class objClass;


    /**
     * Create the JDBCStoreManager.
     */
    public CMP20JDBCStoreManager(ClassLoader loader)
    {
        super(loader);
    }

    public CMP20JDBCStoreManager(ClassLoader loader, StoreManagerMetaData metaData)
    {
        super(loader, metaData);

        this.metaData = (CMP20JDBCStoreManagerMetaData) metaData;
    }

    /**
     * Initializes the store manager, its SQL statements, the database
     * tables and the key factories of the related beans.
     */
    public void init()
        throws Exception
    {
        // Order matters: initStoreManager sets objClass, keyFactory and jdbcMappingsMetaData,
        // which createSQLStatements and initDataBase read. initDataBase needs stmts and cmrStmts,
        // which initSQLStatements fills.
        initStoreManager();
        initSQLStatements();
        initDataBase();
        initKeyFactories();
    }

    /**
     * Destroys extra resources used by this StoreManager.
     */
    public void destroy()
        throws Exception
    {
        try {
            if ((jdbcMappingsMetaData != null) &&
                jdbcMappingsMetaData.shouldDeleteTable()) {

                // CMR "deleteTable" statements run before the bean's own table is dropped. This is
                // the reverse of the create order in initDataBase.
                executeCMRStatements("deleteTable", null);
                List list = (List)stmts.get("deleteTable");
                executeStatements("deleteTable", list);                
            }
        }
        catch (SQLException sqlException) {
            // A failed drop is only logged, so destroy still returns normally. Other exception
            // types propagate.
            String message = RB.getString(this,
                                          "JDBCStoreManager.DeleteTableFailed");
            LoggerService.createDefaultLogger().logWarning(message + sqlException.getMessage());
        }
    }

    /**
     * This method is called by the container on a command to create an object.
     * This method delegates to executeStatements() to finish the flushing
     * of the fields to the database.
     *
     * @return the primary key for the object that was created
     */
    public Object executeCreate(Object pk, PersistentObject po, Method method, Object[] args)
        throws Exception
    {
        Object obj = (Object)po.getObject();
        List list = (List)stmts.get("create");

        // The summed update count of the "create" statements. Zero means no row was written, so
        // CMR creation and key creation are both skipped.
        int ret = executeStatements("create", list, obj, method, args);
        if ( ret == 0 )
        {
            // Nothing was created.
            return null;
        }

        // Create any cmr objects as necessary
        executeCMRStatements("create", obj);
        
        // A null pk means the caller supplied no key, so it is built from the bean's field values
        // after the insert.
        if ( pk == null ) {
            pk = keyFactory.createKey(obj);
        }

        return pk;
    }

    public void executeStore(Object key, PersistentObject po)
        throws Exception
    {
        Object obj = (Object)po.getObject();

        // Put the keys back in their fields so they don't get changed
        // by the criteria load.
        keyFactory.setObjectFields(obj, key);

        List list = (List)stmts.get("store");
        executeStatements("store", list, obj);

        executeCMRStatements("store", obj);
    }

    public void executeLoad(Object key, PersistentObject po)
        throws Exception
    {
        Object obj = (Object)po.getObject();

        // The key fields must hold the lookup key before the "load" statements use them as
        // criteria.
        keyFactory.setObjectFields(obj, key);

        List list = (List)stmts.get("load");
        int updateCount = executeStatements("load", list, obj);

        // CMR "load" statements run before the row count is checked. A missing row therefore still
        // runs them before LoadingException is thrown.
        executeCMRStatements("load", obj);

        if (updateCount < 1)
            throw new LoadingException();
    }

    /**
     * This method corresponds to the EJB call
     * <code>EJBObject findByPrimaryKey(Object key)</code>.
     * Here we simply run a query to find by primary key, iterate
     * through the resulting keys, and return the last one.  In most
     * cases, it should be the only one, so we do not check for
     * conflicting keys.
     */
    public Object executeFindByPrimaryKey
        (Object primaryKey, PersistentObject po) throws Exception {

        // This is the object to be returned from the query, if it has
        // been specified.  If not, a new instance is created.
        Object object = null;

        // With no PersistentObject, a fresh bean instance is used only to carry the key fields
        // into the query.
        if (po == null) {
            object = objClass.newInstance();
        } else {
            object = po.getObject();
        }

        // Put the primary key values into the object's key fields
        keyFactory.setObjectFields(object, primaryKey);

        // Create a collection to hold the key from the database.
        // If there is more than one record with the same key, the collection
        // will have more than 1 key in it.  It should only contain 1 key.
        Collection keys = new ArrayList();

        // Perform the select according to the findByPrimaryKey statement
        List list = (List)stmts.get("findByPrimaryKey");
        JDBCStatementArguments jdbcArgs = new JDBCStatementArguments();
        jdbcArgs.object = object;
        jdbcArgs.keys = keys;
        jdbcArgs.keyFactory = keyFactory;
        jdbcArgs.methodName = "findByPrimaryKey";

        executeStatements(list, false, jdbcArgs);

        // Iterate through the keys and keep the last one.  This
        // should be the only key in the collection.
        Iterator iter = keys.iterator();
        // Stays null when the query returns no rows, so a missing key gives null rather than an
        // exception.
        Object foundKey = null;
        while (iter.hasNext()) {
            foundKey = iter.next();
        }

        return foundKey;
    }

    /**
     * Executes all finder queries of the form "find_By_".
     * This method expected there to be a method by the same
     * name in the list of statements.
     *
     * @param ks the key selector.
     * @return a collection of the keys.
     */
    public
        Collection executeFindBy(KeySelector ks, Collection keys, PersistentObject po)
        throws Exception {

        String name = ks.getName();
        ks.getMethod();
        Object[] params = ks.getArgs();
        Collection returnedKeys = new ArrayList();
        String queryReturnType = metaData.getQueryReturnType(name);

        List list = (List)stmts.get(name);

        // kf is null when the return type is not one of the referenced abstract schema names. The
        // object type then falls back to the bean class.
        KeyFactory kf = (KeyFactory) keyFactories.get(queryReturnType);
        JDBCStatementArguments jdbcArgs = new JDBCStatementArguments();

        // When the queryReturnType is a primitive Java type, we will be returning a
        // wrapper object with only one primitive field.
        if ( ClassUtil.isJavaPrimitive(queryReturnType) )
            jdbcArgs.returnType = Thread.currentThread().getContextClassLoader().loadClass(queryReturnType);

        // Locate an instance of the looked-for object as required.
        if (po != null) {
            jdbcArgs.object = po.getObject();
        }        

        Class objectType = objClass;

        // Queries returning this bean's own schema, or a type with no key factory, are run against
        // objClass. Otherwise they use the related bean's class.
        if ( kf == null || queryReturnType.equals(metaData.getAbstractSchemaName()))
            objectType = objClass;
        else
            objectType = kf.getObjectType();

        // The supplied bean instance is reused only when its class is exactly objectType.
        // Otherwise a new instance of that type is created.
        if ( jdbcArgs.object != null && !jdbcArgs.object.getClass().equals(objectType) )
            jdbcArgs.object = objectType.newInstance();
        else if ( jdbcArgs.object == null )
            jdbcArgs.object = objectType.newInstance();

        jdbcArgs.params = params;
        jdbcArgs.keys = returnedKeys;
        jdbcArgs.keyFactory = kf;

        jdbcArgs.methodName = name;

        executeStatements(list, false, jdbcArgs);

        return returnedKeys;
    }

    /**
     * Executes all remove queries of the form "ejbRemove".
     *
     * @param args the arguments of the remove method.
     */
    public void executeRemove(Object key, PersistentObject po, Method method, Object args[])
        throws Exception
    {
        Object object = null;

        // We haven't loaded this object, or perhaps it was cached.
        if (po == null) {
            object = objClass.newInstance();
        } else {
            object = po.getObject();
        }

        keyFactory.setObjectFields(object, key);
        
        // CMR "remove" statements run before the bean's own row is deleted. They have already
        // executed if RemovalException is then thrown for a zero row count.
        executeCMRStatements("remove", object);

        List list = (List)stmts.get("remove");
        int updateCount = executeStatements("remove", list, object, method, args);
        if (updateCount < 1) {
            throw new RemovalException();
        }
    }

    /**
     * Initializes database with respect to the database allocation policy.
     * Connects to the database deploying data source and performs
     * <em>create table</em> and/or <em>delete table</em> SQL statements.
     */
    public void initDataBase()
        throws Exception
    {
        try {
            // A failed drop is logged and does not stop the create step that follows. On a
            // drop-and-create policy, creation is still attempted.
            if (jdbcMappingsMetaData.shouldDeleteTable()) {                
                executeCMRStatements("deleteTable", null);                
                List list = (List)stmts.get("deleteTable");
                executeStatements("deleteTable", list);                
            }
        }
        catch (SQLException sqlException) {
            String message = RB.getString(this,
                                          "JDBCStoreManager.DeleteTableFailed");
            LoggerService.createDefaultLogger().logWarning(message + sqlException.getMessage());
        }

        try {
            // The bean's table is created before its CMR "createTable" statements.
            if (jdbcMappingsMetaData.shouldCreateTable()) {                
                List list = (List)stmts.get("createTable");
                executeStatements("createTable", list);

                executeCMRStatements("createTable", null);                
            }
        }
        catch (SQLException sqlException) {
            String message = RB.getString(this,
                                          "JDBCStoreManager.CreateTableFailed");
            LoggerService.createDefaultLogger().logWarning(message + sqlException.getMessage());
        }
    }


    public void setMetaData(StoreManagerMetaData metaData)
        throws Exception
    {
        // Every call re-runs init(). Statement maps and key factories are replaced per key, but
        // data sources already looked up are kept.
        super.setMetaData(metaData);

        this.metaData = (CMP20JDBCStoreManagerMetaData) metaData;

        init();
    }

    /**
     * Initializes and validates the contents of the metadata for this store manager.
     */
    protected void initStoreManager()
        throws ClassNotFoundException, Exception
    {
        Class pkClass = null;
        jdbcMappingsMetaData = metaData.getJdbcMappingsMetaData();

        objClass = metaData.getJrunBeanClass();

        String pkClassName = jdbcMappingsMetaData.getPrimaryKeyClass();
        if (pkClassName != null) {
            // A primary key class of java.lang.Object, meaning an unknown key class, is mapped to
            // Integer keys.
            if (pkClassName.equals("java.lang.Object")) {
                pkClass =
                    ( integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass);
            } else {
                // The bean's class loader resolves the key class, not the context loader.
                pkClass = loader.loadClass(pkClassName);
            }
        }

        FieldManager.getPersistentFields(objClass, jdbcMappingsMetaData.getPersistentFields(), null, null);

        // pkClass stays null when no primary key class is named. KeyFactory then receives null.
        keyFactory = new KeyFactory(pkClass,
                                    jdbcMappingsMetaData.getPersistentFields(),
                                    jdbcMappingsMetaData.getPrimaryKeyField());
    }

    /**
     * Creates the SQL statements for each mapped method and its CMR fields.
     */
    protected void initSQLStatements()
        throws Exception
    {
        Iterator iter = jdbcMappingsMetaData.getJDBCMappings();
        while (iter.hasNext()) {

            JDBCMappingMetaData jdbcMappingMetaData = (JDBCMappingMetaData)iter.next();
            String method = jdbcMappingMetaData.getName();

            Iterator statements = jdbcMappingMetaData.getStatements();

            if (Trace.persistence) {
                Trace.trace(" Creating statement for method " + method);
            }

            // Create the JDBCStatement here and pass the meta data associated with it
            this.stmts.put(method, createSQLStatements(statements));

            // Now handle creating statements for the CMR fields
            Map cmrs = new HashMap();
            // Every mapped method gets a CMR map, even an empty one. executeCMRStatements relies
            // on this, because it dereferences the map without a null check.
            Iterator cmrStatements = jdbcMappingMetaData.getCMRStatements();
            while(cmrStatements.hasNext()) {

                CMRStatementMetaData cmr = (CMRStatementMetaData)cmrStatements.next();

                // This local list shadows the stmts field. It holds only this CMR's statements.
                List stmts = createSQLStatements(cmr.getStatements());
                cmrs.put(cmr.getName(), stmts);
            }

            cmrStmts.put(method, cmrs);
        }
    }

    /**
     * Pull the JDBCStatementMetaData for the statements and initialize a
     * JDBCStatement object
     *
     * @param iterator the iterator containing the statement meta data.
     * @return a list of statements.
     */
    protected ArrayList createSQLStatements(Iterator iterator)
        throws Exception
    {
        ArrayList sqlStatements = new ArrayList();

        // Resolve the javax.sql.DataSource objects used for this bean.
        Context initialContext = JndiSecurityHelper.getInitialContext(null);
        while (iterator.hasNext()) {

            StatementMetaData statementMetaData = (StatementMetaData)iterator.next();

            // Get the JNDI name of the DataSource
            String dataSourceName = statementMetaData.getSource();

            // If source is null, get the default data source.
            if (dataSourceName == null)
            {
                // A statement with no source uses the bean's default data source. The name is
                // written back so the statement resolves to the same key in dataSources.
                dataSourceName = metaData.getDataSourceName();
                statementMetaData.setSource(dataSourceName); // store the value to prevent lookup next time
            }


            // Retrieve the data source as necessary
            try
            {
                // Each JNDI name is looked up only once and shared by all statements that name it.
                // A name mapped to null is looked up again.
                if ( dataSources.get(dataSourceName) == null )
                    dataSources.put(dataSourceName, initialContext.lookup(dataSourceName));

            }
            catch (NamingException namingException)
            {
                // Only the message is kept; the NamingException itself is not chained as the
                // cause.
                String message = RB.getString(this, "JDBCStoreManager.LookupFailed", dataSourceName);
                throw new Exception(message);
            }

            // Statements that declare no object class are bound to the bean class.
            if ( statementMetaData.getObjectClass() == null )
                statementMetaData.setObjectClass(objClass);

            JDBCStatement stmt = new JDBCStatement(statementMetaData);
            sqlStatements.add(stmt);
        }

        return sqlStatements;
    }


    /**
     * Execute the list of SQL with respect to the method to invoke.
     * @param stmts the list of JDBCStatements to execute.
     */
    protected int executeStatements(String method, List stmts)
	throws Exception
    {
        JDBCStatementArguments jdbcArgs = new JDBCStatementArguments();
        jdbcArgs.methodName = method;
        return executeStatements(stmts, false, jdbcArgs);
    }

    protected int executeStatements(String method, List stmts, Object obj)
        throws Exception
    {
        return executeStatements(method, stmts, obj, null, null );
    }

    /**
     * Execute the list of SQL with respect to the method to invoke.
     * @param stmts the list of JDBCStatements to execute.
     */
    protected int executeStatements(String method, List stmts, Object obj, Method m, Object args[] )
        throws Exception
    {
        JDBCStatementArguments jdbcArgs = new JDBCStatementArguments();
        jdbcArgs.methodName = method;
        jdbcArgs.object = obj;
        jdbcArgs.method = m;
        jdbcArgs.params = args;

        return executeStatements(stmts, false, jdbcArgs);
    }

    /**
     * Execute the list of SQL with respect to the method to invoke.
     * Each statement runs on its own connection from its data source.
     *
     * @param stmts list of statements to execute.
     * @param isCollection indicates whether or not the statements work
     * on a collection of objects.
     * @return the summed update count of the statements.
     */
    protected int executeStatements(List stmts, boolean isCollection, JDBCStatementArguments jdbcArgs)
        throws Exception
    {
        int updateCount = 0;

        // A method with no mapped statements yields a count of zero. Callers like executeLoad and
        // executeRemove then throw.
        if (stmts != null) {

            Iterator iter = stmts.iterator();
            while (iter.hasNext()) {
                JDBCStatement stmt = (JDBCStatement)iter.next();

                // The source was stored in dataSources by createSQLStatements. A statement whose
                // source was never looked up would make ds null here.
                DataSource ds = (DataSource)dataSources.get(stmt.getSource());
                Connection con = null;
                try {

                    // Each statement takes and closes its own connection, so statements in one
                    // list do not share a connection. The same jdbcArgs is reused, with its
                    // connection replaced each time.
                    con = ds.getConnection();
                    jdbcArgs.connection = con;

                    stmt.setCollection(isCollection);

                    // Update counts are summed across statements. For example, counts of 1 and 2
                    // give 3.
                    updateCount += stmt.execute(jdbcArgs);
                } finally {
                    if (con != null) {
                        if (!con.isClosed()) {
                            con.close();
                        }
                    }
                }
            }
        }

        return updateCount;
    }

    /**
     * Execute any required CMR statements related to the bean specified.
     */
    protected void executeCMRStatements(String method, Object obj)
        throws Exception
    {
        KeyFactory factory = null;

        // The method must have a JDBC mapping, or cmrStatements is null. "deleteTable" and
        // "createTable" are called with a null bean, so only the statement lists are used then.
        Map cmrStatements = (Map)cmrStmts.get(method);
        Iterator cmrNames = cmrStatements.keySet().iterator();
        while(cmrNames.hasNext()) {
            String cmrName = (String)cmrNames.next();
            CMRPersistentFieldMetaData cmrMetaData = metaData.getCMRFieldMetaData(cmrName);

            List stmts = (List)cmrStatements.get(cmrName);

            // Make sure that the CMR Collection has been created before attempting to remove
            // contents.
            if (obj != null) {
                Collection cmrValue = (Collection)ObjectUtil.getValue(obj, cmrName);
                if (cmrValue == null) {
                    // A many-valued CMR field that is still null gets an empty ArrayList, typed as
                    // Collection. The later clear() and the statements can then use it.
                    if (cmrMetaData.isMany()) {
                        cmrValue = new ArrayList();
                        ObjectUtil.setValue(obj,
                                            cmrName,
                                            (collectionClass == null) ?
                                               (collectionClass = classForName("java.util.Collection")) :
                                               collectionClass,
                                            cmrValue);
                    }
                }
            }

            // If we are retrieving data, look up the KeyFactory of the related bean
            if(method.equals("load")) {
                // Load clears a many-valued collection so that rows read now replace its contents
                // rather than add to them. This needs obj to be non-null.
                factory = (KeyFactory)keyFactories.get(
                    cmrMetaData.getRelatedObjectMetaData().getAbstractSchemaName() );

                // Reset the collection before we begin.
                if (cmrMetaData.isMany()) {
                    ((Collection)ObjectUtil.getValue(obj, cmrName)).clear();
                }
            }

            JDBCStatementArguments jdbcArgs = new JDBCStatementArguments();
            jdbcArgs.object = obj;
            jdbcArgs.keyFactory = (factory != null) ? factory : keyFactory;
            jdbcArgs.methodName = method;
            // The whole CMR map for this method is passed as the exclude set for each statement.
            jdbcArgs.exclude = cmrStatements;

            // isMany selects collection handling for one-to-many and many-to-many fields.
            executeStatements(stmts, cmrMetaData.isMany(), jdbcArgs);
        }
    }

    protected String objToString(Object obj)
        throws Exception
    {
        Field[] persistentMembers =
            FieldManager.getPersistentFields(obj.getClass(), null);

        String output = new String("OBJECT Persistent fields \n");
        for (int i = 0; i < persistentMembers.length; i++) {
            String fieldName = persistentMembers[i].getName();
            Object fieldValue = persistentMembers[i].get(obj);

            output = output + fieldName + " = " + fieldValue;
            output = output + "\n";
        }
        return output;
    }

    /**
     * Create CMP20StoreManagerMetaData object from EJB metadata for this bean.
     * @param bmd object that contains BeanMetaData
     * @return full set of data needed to manage a CMP2 bean
     */
    public static StoreManagerMetaData createMetaData(Object bmd)
        throws Exception
    {
        EntityMetaData beanMetaData = (EntityMetaData) bmd;

        CMP20JDBCStoreManagerMetaData sm = new CMP20JDBCStoreManagerMetaData();
        sm.setBeanMetaData(beanMetaData);

        jrun.ejb.metadata.jrun.EntityMetaData jrunMeta =
            (jrun.ejb.metadata.jrun.EntityMetaData) beanMetaData.getJRunMetaData();

        jrunMeta.initJDBCMappings();

        // Get all CMP fields
        List persistentFields = new ArrayList(beanMetaData.getCMPFieldList());
        // Get all primary key fields
        List primaryKeyFields = new ArrayList();

        // With no single prim-key-field, the key is compound and every primary key field is
        // collected.
        if ( beanMetaData.getPrimKeyField() == null )
        {
            Iterator iter = beanMetaData.getPrimaryKeyFields();
            while ( iter.hasNext())
            {
                PersistentField pField = (PersistentField) iter.next();
                primaryKeyFields.add(pField);
            }
        }
        else
        {
            // A single prim-key-field is the first element returned by getPrimaryKeyFields.
            PersistentField primaryKeyField = (PersistentField)
                beanMetaData.getPrimaryKeyFields().next();

            sm.setPrimaryKeyField(primaryKeyField);

            // When the primary key class is unknown, the primary key field
            // is added to the persistent fields list.
            if (beanMetaData.isPrimaryKeyClassUnknown())
                persistentFields.add(primaryKeyField);

            primaryKeyFields.add(primaryKeyField);
        }


        sm.setPersistentFields(persistentFields);
        sm.setPrimaryKeyFields(primaryKeyFields);

        // Initialize the EJBQL information.
        sm.initEJBQL();

        // Initialize the data necessary for the CMR relationships in this bean
        Iterator iter = beanMetaData.getEjbJarCmp20Beans().iterator();
        // Every CMP 2.0 bean in the jar is registered by abstract schema name. initKeyFactories
        // and the partner lookup below both depend on this map.
        while(iter.hasNext()) {

            EntityMetaData ejbMetaData = (EntityMetaData)iter.next();

            // Create an object to represent this bean and add it to the map of CMP beans.
            CMP20JDBCStoreManagerMetaData md = new CMP20JDBCStoreManagerMetaData();

            if (ejbMetaData.getPrimKeyField() != null)
            {
                md.setPrimaryKeyField((PersistentField)ejbMetaData.getPrimaryKeyFields().next());
            }
            md.setBeanMetaData(ejbMetaData);
            md.setPersistentFields(ejbMetaData.getCMPFieldList());
            sm.getReferencedObjects().put(ejbMetaData.getAbstractSchemaName(), md);

        }

        // Perform extra processing on the CMR fields
        Map cmrFields = new HashMap();
        Iterator cmrRoleIter = beanMetaData.getCmrFieldRoles().iterator();
        while ( cmrRoleIter.hasNext() ) {

            CMRPersistentFieldMetaData cmrField = new CMRPersistentFieldMetaData();
            EJBRelationshipRoleMetaData role = (EJBRelationshipRoleMetaData) cmrRoleIter.next();
            String name = role.getCMRFieldMetaData().getCMRFieldName();
            cmrField.setName(name);
            cmrField.setRelationshipName(role.getEJBRelationshipRoleName());

            // Lookup the store manager for the related object so that it can be attached
            // to this relationship object
            EntityMetaData partnerMetaData = role.getPartner().getOwner();
            // The partner must already be in the referenced objects filled by the loop above.
            // Otherwise the related metadata is null.
            cmrField.setRelatedObjectMetaData(
            (CMP20JDBCStoreManagerMetaData)sm.getReferencedObjects().get(partnerMetaData.getAbstractSchemaName()));

            // Determine if the CMR is for many reference
            if(role.getCMRFieldMetaData().getCMRFieldType() != null)
                cmrField.setMany(true);

            // Set the associated field into the meta object
            cmrField.setField(ClassUtil.getField(beanMetaData.getBeanClass(), name));

            cmrFields.put(name, cmrField);
        }

        // Copy over the CMR Fields
        sm.setCMRFields(cmrFields);

        // Initialize the data source
        sm.setDataSourceName(beanMetaData.getDefaultDataSource());

        return (StoreManagerMetaData)sm;
    }

    /**
     * Get the key factory for the meta data.
     */
    private KeyFactory getKeyFactory(CMP20JDBCStoreManagerMetaData metaData)
        throws ClassNotFoundException
    {
        String cls = metaData.getPrimaryKeyClassName();

        Class pkcls = null;
        if ( cls != null )
        {
            // A null key class name leaves pkcls null for the related bean's KeyFactory.
            pkcls = loader.loadClass(cls);
        }

        return ( new KeyFactory(pkcls,
                                metaData.getPersistentFields(),
                                metaData.getPrimaryKeyField()) );
    }

    private void initKeyFactories()
        throws ClassNotFoundException
    {
        // Get the key factory for the CMR fields
        Iterator iter = metaData.getReferencedObjects().keySet().iterator();
        while( iter.hasNext() ) {
            // Keys are abstract schema names, which is how executeFindBy and CMR loads look
            // factories up.
            String cmrAbstractSchemaName = (String)iter.next();

            CMP20JDBCStoreManagerMetaData cmrStoreManagerMetaData =
                (CMP20JDBCStoreManagerMetaData)metaData.getReferencedObjects().get(cmrAbstractSchemaName);

            KeyFactory kf = getKeyFactory(cmrStoreManagerMetaData);

            // Store the key factory
            keyFactories.put(cmrAbstractSchemaName, kf);
        }

    }

    // Cached class references, resolved on first use
    static Class integerClass;

    /**
     * Set lazily by classForName on first use. Concurrent first use may resolve it more than once,
     * each time to the same class.
     */
    static Class collectionClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch ( ClassNotFoundException e )
        {
            // The class names passed here are core JDK types. A lookup failure is rethrown as an
            // Error instead of a checked exception.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
