/*
 * Caches class and property metadata read through a RepositoryAccesser from the TNB_ClassMetaInfo
 * and TNB_PropertyMetaInfo tables, one CIMInClassTable per class name. The first successful
 * construction loads every class row into a static map shared by all instances, and each class row
 * triggers a second, ordered query that fills in its properties. Later lookups read only that map,
 * while registerClass reloads a single class from the repository and puts it there. Any incomplete
 * row or repository failure is logged and turned into a CIMException.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CIMInClassStore {

    /**
     * Static map from class name to CIMInClassTable, shared by every instance; it stays null until
     * a load completes, and a failed load sets it back to null.
     */
    private static java.util.Hashtable _tableMeta;
    /**
     * Accesser used by this instance's loading methods, including registerClass.
     */
    private RepositoryAccesser _repAcc= null;

    /**
     * Logger created by the first construction and shared by all instances afterwards.
     */
    private static LogOutPut _log = null;

    /**
     * Names of the two repository tables read: class rows and property rows.
     */
    public final static String TNB_CLASSES = "TNB_ClassMetaInfo";
    public final static String TNB_CLASSATTRIBUTE = "TNB_PropertyMetaInfo";

    /**
     * Column names of a class row in TNB_ClassMetaInfo.
     */
    public final static String HCMDSCLASSNAME = "ClassName";
    public final static String HCMDSSUPERCLASS = "SuperClass";
    public final static String HCMDSISASSOC = "Q_isAssociation";
    public final static String HCMDSISCONCRETE = "Q_isAbstract";
    public final static String HCMDSVERSION = "Q_Version";
    public final static String HCMDSREVISION = "Q_Revision";
    public final static String HCMDSTABLENAME = "Q_TableName";
    public final static String HCMDSISAUTHORIZED = "Q_isAuthorized";
    public final static String HCMDSISWEAK = "Q_isWeak";

    /**
     * Column names of a property row in TNB_PropertyMetaInfo; setProperties sorts these rows by
     * Q_Order.
     */
    public final static String HCMDSNAME = "PropertyName";
    public final static String HCMDSTYPE = "DataType";
    public final static String HCMDSSIZE = "Q_MaxLen";
    public final static String HCMDSISKEY = "Q_Key";
    public final static String HCMDSREQUIRED = "Q_Required";
    public final static String HCMDSNULLVALUE = "Q_NullValue";
    public final static String HCMDSISWEAKPROP = "Q_isWeak";
    public final static String HCMDSNO = "Q_Order";
    public final static String HCMDSTABLEATTRIBUTENAME = "Q_TableAttributeName";

    public final static String VALUEISCONCRETE = "false";
    public final static String VALUEVERSION = "01";
    public final static String VALUEREVISION = "01";
    public final static String VALUEISAUTHORIZED = "false";
    public final static String VALUEISWEEK = "false";
    public final static String VALUETABLEATTRIBUTENAME = "";
    public final static String VALUEREQUIRED = "false";
    public final static String VALUEISWEEKPROP = "false";
    public final static String HCMDSID = "hcmdsID";
    public final static String VARCHAR = "mvarchar";
    public final static String NUMERIC = "numeric";
    public final static String STRING = "String";
    public final static String INTEGER = "Integer";
    public final static String LONG = "Long";
    public final static String BOOLEAN = "Boolean";

    /**
     * setProperties takes each property's size from the Q_MaxLen column, not from these constants.
     */
    public final static int STRING_SIZE = 2048;
    public final static int INTEGER_SIZE = 5;
    public final static int LONG_SIZE = 10;
    public final static int BOOLEAN_SIZE = 5;

    /**
     * The map is filled only by the first successful construction; later constructions reuse it
     * even when given a different accesser.
     */
    public CIMInClassStore(RepositoryAccesser rep) throws CIMException{
        _repAcc=rep;

        if(_log == null) {
            _log = new LogOutPut("CIMInClassStore");
        }
        _log.outCall("CIMInClassStore");

        // The check and the load happen under the class lock, so only one construction loads the
        // metadata; a failed load leaves the map unset so that the next construction loads again.
        synchronized(CIMInClassStore.class){
            if (_tableMeta==null){
                _tableMeta=new Hashtable();
                boolean loaded=false;
                try{
                    // Hashtable methods lock on the table itself, so calls on the map from other
                    // threads wait here until the load finishes.
                    synchronized(_tableMeta){
                        getLoadMetaInit();
                    }
                    loaded=true;
                }finally{
                    // Clearing the map also discards the classes put before the failing row, so a
                    // partial load is not kept.
                    if(!loaded){
                        _tableMeta=null;
                    }
                }
            }
        }
        }

    /**
     * Runs the full load; the constructor calls it while holding both the class lock and the map
     * lock.
     */
    private synchronized void getLoadMetaInit() throws CIMException{
        _log.outCall("getLoadMetaInit");
        getClassKeys();
    }

    /**
     * Returns the cached definition without touching the repository; an unknown name, or a map
     * that was never loaded, is logged and raises a CIMException carrying the class name.
     */
    public CIMInClassTable getCIMClassType(String className)  throws CIMException{
        _log.outCall("getCIMClassType");
        CIMInClassTable cimTable;
        if (_tableMeta!=null && (cimTable=(CIMInClassTable)_tableMeta.get(className))!=null){
                return cimTable;
        }
        _log.outException("getCIMClassType", "KAPM02015-E", "A class definition could not be found. Class name = " + className);
        throw new CIMException("Invalid class specified.", className);
    }

    /**
     * Reads one class and its properties from the repository and puts it in the shared map,
     * replacing any entry of that name; if loading throws, the map is left unchanged.
     */
    void registerClass(String cName) throws CIMException{
        CIMInClassTable table=getClassKeys(cName);
        _tableMeta.put(cName, table);
    }
    
    /**
     * Loads one class by name: only the first matching class row is used, and its values are
     * checked and converted the same way as in the full load.
     */
    private synchronized CIMInClassTable getClassKeys(String cName) throws CIMException{
        _log.outCall("getClassKeys");
        try{
            CIMInClassTable  cimTable = null;
            CIMInHashVectortable keyTable = new CIMInHashVectortable();
            keyTable.put(HCMDSCLASSNAME, cName);
        
            Vector collums=new Vector();
            collums.add(HCMDSISASSOC);
            collums.add(HCMDSSUPERCLASS);
            collums.add(HCMDSISCONCRETE);
            collums.add(HCMDSVERSION);
            collums.add(HCMDSREVISION);
            collums.add(HCMDSTABLENAME);
            collums.add(HCMDSISAUTHORIZED);
            collums.add(HCMDSISWEAK);
            Enumeration enu=_repAcc.getInstance(TNB_CLASSES, keyTable, collums);
            if(!enu.hasMoreElements()){
                    _log.outException("getClassKeys", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
                    throw new CIMException("General CIMException.", cName);
            }

            keyTable = (CIMInHashVectortable)enu.nextElement();
            String association = (String)keyTable.get(HCMDSISASSOC);
            String superClassName = (String)keyTable.get(HCMDSSUPERCLASS);
            String conclete = (String)keyTable.get(HCMDSISCONCRETE);
            String authorized = (String)keyTable.get(HCMDSISAUTHORIZED);
            String version = (String)keyTable.get(HCMDSVERSION);
            String revision = (String)keyTable.get(HCMDSREVISION);
            String tableName = (String)keyTable.get(HCMDSTABLENAME);
            String isweak = (String)keyTable.get(HCMDSISWEAK);

            // Super class and table name may be null; the other six columns must be present or the
            // load fails.
            if(association==null||conclete==null||authorized==null||version==null||revision==null||isweak==null) {
                _log.outException("getClassKeys", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
                throw new CIMException("General CIMException.", cName);
            }
            
            // new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true
            // while "1" or "yes" give false.
            Boolean isAssociation = new Boolean(association);
            Boolean isConclete = new Boolean(conclete);
            Boolean isAuthorized = new Boolean(authorized);
            Boolean isWeak = new Boolean(isweak);
            // The class table is built before its properties are loaded, because setProperties
            // reads its class name and fills it.
            cimTable = new CIMInClassTable(cName,superClassName,isAssociation.booleanValue(),isConclete.booleanValue(),version,revision,tableName,
                               isAuthorized.booleanValue(),isWeak.booleanValue());
            setProperties(cimTable);
            return cimTable;
    
        }catch(RepositoryException sqle){
            // Repository failures become a CIMException carrying the underlying SQLException.
            _log.outException("getClassKeys", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
            throw new CIMException("General CIMException.", sqle.getSQLException());
        }

    }

    /**
     * Loads every class row; the first incomplete row aborts the load, and the constructor then
     * drops the classes already put.
     */
    private synchronized void getClassKeys() throws CIMException{
        _log.outCall("getClassKeys");
        // Declared outside the loop so the log message in the catch names the last class read, or
        // null if the query itself failed.
        String cName = null;
        try{
            CIMInClassTable  cimTable = null;
        
            Vector collums=new Vector();
            collums.add(HCMDSCLASSNAME);
            collums.add(HCMDSISASSOC);
            collums.add(HCMDSSUPERCLASS);
            collums.add(HCMDSISCONCRETE);
            collums.add(HCMDSVERSION);
            collums.add(HCMDSREVISION);
            collums.add(HCMDSTABLENAME);
            collums.add(HCMDSISAUTHORIZED);
            collums.add(HCMDSISWEAK);
            // Unlike the single-class load, no key table is passed here, so no ClassName filter is
            // given.
            Enumeration enu=_repAcc.getInstance(TNB_CLASSES, collums);
            while(enu.hasMoreElements()){
                CIMInHashVectortable keyTable = (CIMInHashVectortable)enu.nextElement();
                cName = (String)keyTable.get(HCMDSCLASSNAME);
                String association = (String)keyTable.get(HCMDSISASSOC);
                String superClassName = (String)keyTable.get(HCMDSSUPERCLASS);
                String conclete = (String)keyTable.get(HCMDSISCONCRETE);
                String authorized = (String)keyTable.get(HCMDSISAUTHORIZED);
                String version = (String)keyTable.get(HCMDSVERSION);
                String revision = (String)keyTable.get(HCMDSREVISION);
                String tableName = (String)keyTable.get(HCMDSTABLENAME);
                String isweak = (String)keyTable.get(HCMDSISWEAK);
                if(association==null||conclete==null||authorized==null||version==null||revision==null||isweak==null) {
                    _log.outException("getClassKeys", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
                    throw new CIMException("General CIMException.", cName);
                }
            
                Boolean isAssociation = new Boolean(association);
                Boolean isConclete = new Boolean(conclete);
                Boolean isAuthorized = new Boolean(authorized);
                Boolean isWeak = new Boolean(isweak);
                cimTable = new CIMInClassTable(cName,superClassName,isAssociation.booleanValue(),isConclete.booleanValue(),version,revision,tableName,
                               isAuthorized.booleanValue(),isWeak.booleanValue());
                setProperties(cimTable);

                // Entries are keyed by class name, so a later row with the same name replaces the
                // earlier one.
                _tableMeta.put(cName,cimTable);
            }
        }catch(RepositoryException sqle){
            _log.outException("getClassKeys", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
            throw new CIMException("General CIMException.", sqle.getSQLException());
        }

    }

    /**
     * Fills the given class table with its property rows; only the null value column may be
     * missing, and every other column must be present or the load fails.
     */
    private void setProperties(CIMInClassTable table) throws CIMException{
        _log.outCall("setProperties");
            String cName = null;
            try{
                cName=table.getClassName();
                Vector collums=new Vector();
                collums.add(HCMDSNAME);
                collums.add(HCMDSTYPE);
                collums.add(HCMDSSIZE);
                collums.add(HCMDSISKEY);
                collums.add(HCMDSREQUIRED);
                collums.add(HCMDSNULLVALUE);
                collums.add(HCMDSISWEAKPROP);
                collums.add(HCMDSTABLEATTRIBUTENAME);
                collums.add(HCMDSNO);
                CIMInHashVectortable keyTable = new CIMInHashVectortable();
                keyTable.put(HCMDSCLASSNAME, cName);
                // Sorted by Q_Order so properties are put in that order; CIMInClassTable keeps
                // first-put order in its column list.
                Enumeration enu=_repAcc.getOrderByInstance(TNB_CLASSATTRIBUTE, keyTable, collums, HCMDSNO);
                while(enu.hasMoreElements()){
                    keyTable=(CIMInHashVectortable)enu.nextElement();
                    String tag=(String)keyTable.get(HCMDSNAME);
                    String type=(String)keyTable.get(HCMDSTYPE);
                    String size=(String)keyTable.get(HCMDSSIZE);
                    String key=(String)keyTable.get(HCMDSISKEY);
                    String required=(String)keyTable.get(HCMDSREQUIRED);
                    String nullValue=(String)keyTable.get(HCMDSNULLVALUE);
                    String weakProp=(String)keyTable.get(HCMDSISWEAKPROP);
                    String tableAttName=(String)keyTable.get(HCMDSTABLEATTRIBUTENAME);
                    //check null
                    if(tag==null||type==null||size==null||key==null||required==null||weakProp==null||tableAttName==null) {
                        _log.outException("setProperties", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
                        throw new CIMException("General CIMException.", cName);
                    }
                    Boolean isKey=new Boolean(key);
                    // Q_MaxLen is stored as text, e.g. "2048" becomes 2048; non-numeric text
                    // throws NumberFormatException, which this method does not catch.
                    int intSize=Integer.parseInt(size); 
                    Boolean isWeak=new Boolean(weakProp);
                    // Required is passed on as the raw string, while the key and weak flags are
                    // converted to booleans first.
                    table.put(tag, type, intSize,isKey.booleanValue(), required,nullValue,isWeak.booleanValue(), tableAttName);
                }
    
            }catch(RepositoryException sqle){
                _log.outException("setProperties", "KAPM02014-E", "An attempt to load the definition for a class has failed. Class name = " + cName);
                throw new CIMException("General CIMException.", sqle.getSQLException());
        	}
    }

    /**
     * Lists every class name held in the shared map.
     */
    public Enumeration getClassNames(){
        _log.outCall("getClassNames");
        return _tableMeta.keys();
    }
    /**
     * Unlike getCIMClassType, an unknown class gives null rather than an exception.
     */
    public String getTableName(String cimName){
        CIMInClassTable table=(CIMInClassTable)_tableMeta.get(cimName);
        if (table==null){ 
            return null;
        }
        return table.getTableName();
    }
}
