package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.database.HDB.HcmdsIBtoHiRDB;

import java.util.Enumeration;
import java.util.Vector;

public class CIMInClientUtil
{
    private static LogOutPut _log;
    public static final int EXCEPT_KEY = 0;
    public static final int ALL_PARAMETER = 1;

    public CIMInClientUtil()
    {
        if( _log == null )
        {
            _log = new LogOutPut( "CIMInClientUtil" );
        }
    }

    /**
     * This method verifies that CIMObjectPath is valid.
     *
     * @param CIMObjectPath path
     *
     * @return boolean     result true:OK false:NG
     */
    public boolean isObjectPath(CIMObjectPath path)
    {
        // The path counts as valid only when a table name can be derived from its string form; a
        // null or empty table name rejects it.
        String table = CIMInHcmdsIdUtil.getTableName(path.toString());
        if (table == null || table.equals(""))
        {
            return false;
        }

        return true;
    }

    /**
     * This method verifies that CIMClass is valid.
     *
     * @param CIMClass cimc
     *
     * @return boolean     result true:OK false:NG
     */
    public boolean isClass(CIMClass cimc)
    {
        // A class with a null or empty name is rejected; the class itself must not be null or this
        // throws.
        String name = cimc.getName();
        if (name == null || name.equals(""))
        {
            return false;
        }
        return true;
    }

    /**
     * This method verifies that CIMInstance is valid.
     *
     * @param CIMInstance instance
     *
     * @return boolean     result true:OK false:NG
     */
    public boolean isInstance(CIMInstance instance)
    {
        // Only the class name is checked; property contents are not inspected.
        String name = instance.getClassName();
        if (name == null || name.equals(""))
        {
            return false;
        }

        return true;
    }

    /**
     * This method verifies that CIMValue is valid.
     *
     * @param CIMValue value
     *
     * @return boolean     result true:OK false:NG
     */
    public boolean isValue(CIMValue value)
    {
        if (value.isNullValue())
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks whether or not received Object is NULL.
     *
     * @return boolean     result true:NULL false:not NULL
     *
     * @param  Object      object
     */
    public boolean isNull(Object object)
    {
        if ( object == null )
        {
            return true;
        }
        return false;
    }

    /**
     * This method verifies that the protocol is valid.
     *
     * @param String protocol
     *
     * @return boolean     result true:OK false:NG
     */
    public boolean isProtocol(String protocol)
    {
        // Exact, case-sensitive match; any other protocol string, including "cim_xml", is
        // rejected, and a null protocol throws.
        if (!protocol.equals("CIM_XML"))
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks whether received String is enable.
     *
     * @return boolean     result true:enable false:disable
     *
     * @param String str
     */
    public boolean isString(String str)
    {
        // A null string throws rather than returning false.
        if (str.equals(""))
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks whether the received StringArray is enable.
     *
     * @return boolean     result true:enable false:disable
     *
     * @param String[] str
     */
    public boolean isStringArray(String[] str)
    {
        // A null array throws rather than returning false.
        if (str.length == 0)
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks whether the support flag is true.
     *
     * @return boolean     result true:enable false:disable
     *
     * @param boolean support flag
     */
    public boolean isSupportTrue(boolean supportFlg)
    {
        if (!supportFlg)
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks whether the support flag is false.
     *
     * @return boolean     result true:enable false:disable
     *
     * @param boolean support flag
     */
    public boolean isSupportFalse(boolean supportFlg)
    {
        if (supportFlg)
        {
            return false;
        }
        return true;
    }

    /**
     * This method checks the following:
     * If the string is 1, return true and in other cases return false.
     *
     * @return boolean key flag
     *
     * @param String keyStr
     */
    public boolean getBoolean(String keyStr)
    {
        // Only "1" yields true; "0" and every other value, such as "true", yield false. A null key
        // throws.
        if (keyStr.equals("1"))
        {
            return true;
        }
        else if (keyStr.equals("0"))
        {
            return false;
        }
        return false;
    }

    /**
     * This method performs under receipt of CIMObjectPath and returns CIMTableHash, in which ID pair has been set.
     *
     * @return      CIMInHashVectortable, in which ID pair has been set
     *
     * @param       CIMObjectPath path
     */
    public CIMInHashVectortable getIdPairs(CIMObjectPath path)
    {
        CIMInHashVectortable hash = new CIMInHashVectortable();
        String strPath = path.toString();

        // An empty path string leaves the table empty rather than storing an empty hcmdsID.
        if (strPath != null && !strPath.equals(""))
        {
            hash.put("hcmdsID", path.toString());
        }

        return hash;
    }

    /**
     * This method performs under receipt of CIMInstance and returns CIMTableHash, in which property pair has been set.
     *
     * @return      CIMInHashVectortable, in which property pair has been set.
     *
     * @param       CIMInstance column
     */
    public CIMInHashVectortable getPropertyPairs(CIMInstance column)
    {
        Vector properties = column.getProperties();
        CIMInHashVectortable hash = new CIMInHashVectortable();
        int cnt = properties.size();

        for (int j = 0; j < cnt; j++)
        {
            // hcmdsID is skipped so the ID column is never written as an ordinary property;
            // getIdPairs supplies it separately.
            CIMProperty name = (CIMProperty)properties.get(j);
            if (name.getName().equals("hcmdsID"))
            {
                continue;
            }

            Object obj = name.getValue().getValue();

            // Null values are stored as null so the column is cleared; non-null values are always
            // stored as their string form.
            if (obj == null)
            {
                hash.put(name.getName(), obj);
            }
            else
            {
                hash.put(name.getName(), obj.toString());
            }
        }

        return hash;
    }

    /**
     * This method performs under receipt of CIMObjectPath and returns CIMTableHash, in which key pair has been set.
     *
     * @return      CIMInHashVectortable, in which key pair has been set.
     *
     * @param       CIMObjectPath path
     */
    public CIMInHashVectortable getKeyPairs(CIMObjectPath path)
    {
        Vector keys = path.getKeys();
        CIMInHashVectortable hash = new CIMInHashVectortable();
        int cnt = keys.size();

        for (int j = 0; j < cnt; j++)
        {
            CIMProperty name = (CIMProperty)keys.get(j);
            // Unlike getPropertyPairs, key values keep their original type here instead of being
            // converted to strings.
            Object obj = name.getValue().getValue();

            hash.put(name.getName(), obj);
        }

        return hash;
    }

    /**
     * This method sets items of array to the array of Vector.
     *
     * @return vector
     *
     * @param ary
     */
    public Vector getVector(String[] ary)
    {
        Vector vc = new Vector();
        for (int j = 0; j < ary.length; j++)
        {
            vc.add(ary[j]);
        }
        return vc;
    }

    /**
     * This method checks whether or not the inside of instance result is normal.
     *
     * @param       CIMObjectPath path
     * @param       CIMInHashVectortable resultHash
     * @return      "true":normal "false":abnormal(include the case where there is new data.)
     */

    public boolean isChangeableInstance(CIMObjectPath path, CIMInHashVectortable resultHash)
    {
    	// Defaults to EXCEPT_KEY, under which any key present in the result makes the instance
    	// unchangeable.
    	return isChangeableInstance( path, resultHash, EXCEPT_KEY);
	}
    
    /**
     * Returns false when a key property also appears in resultHash. EXCEPT_KEY rejects any such
     * key; ALL_PARAMETER allows it only if its string value equals the path's key value. Keys
     * absent from resultHash are ignored. The result values are cast to String, so non-string
     * entries throw.
     */
    public boolean isChangeableInstance(CIMObjectPath path, CIMInHashVectortable resultHash, int kind)
    {

        // Check each key of the object path.
        for (Enumeration e = path.getKeys().elements(); e.hasMoreElements() ;)
        {
            CIMProperty col = (CIMProperty)e.nextElement();
            String result = (String)resultHash.get(col.getName());

            if (result != null)
            {
            	// Only ALL_PARAMETER accepts a key that is present with an unchanged value.
            	if( kind != ALL_PARAMETER )
            	{
            		return false;
            	}
            	if( !result.equals( col.getValue().getValue().toString() ) )
            	{
            		return false;
            	}
            }
        }

        return true;
    }

    /**
     * This method gets CreateData from CIMClass.
     *
     * @param  cimc
     * @return CIMInHashVectortable
     */
    public CIMInHashVectortable getCreateData(CIMClass cimc)
    {
        Vector properties = cimc.getProperties();
        CIMInHashVectortable hash = new CIMInHashVectortable();

        Object maxlen = null;
        Object propType = null;

        int cnt = properties.size();

        for (int j = 0; j < cnt; j++)
        {
            CIMProperty name = (CIMProperty)properties.get(j);

            String strType = getCreateTypeFromProp(name);
            String strSize = getSizeFromProp(name);

            String value;

            // Long text columns get NO SPLIT: a string with MAXLEN 2048 becomes "mvarchar(2048) NO
            // SPLIT", while a boolean becomes "mvarchar(5)". An unsupported type gives a null type
            // and size, and the equals call throws.
            if (strType.equals("mvarchar") && (Integer.parseInt(strSize) >= 256))
            {
                StringBuffer NoSplitValue = new StringBuffer(64);
                NoSplitValue.append( strType ).append( "(" ).append( strSize ).append( ") NO SPLIT" );
                value = NoSplitValue.toString();
            }
            else
            {
                StringBuffer SplitlValue = new StringBuffer(64);
                SplitlValue.append( strType ).append( "(" ).append( strSize ).append( ")" );
                value = SplitlValue.toString();
            }

            hash.put(name.getName(), value);
        }

        return hash;
    }

    /**
     * This method gets the attribute from CIMClass.
     *
     * @param  cimc
     * @return CIMInHashVectortable
     */
    public CIMInHashVectortable getAttrsFromClass(CIMClass cimc) throws CIMException
    {
        CIMInHashVectortable hash = new CIMInHashVectortable();
        String name = cimc.getName();
        if (name == null || name.equals(""))
        {
            _log.outException("getAttrsFromClass","KAPM02018-E","The parameter is invalid.");
            // Rejected before anything is put in the table, so callers never receive partial class
            // metadata.
            throw new CIMException("Invalid parameter is passed to a method.", cimc);
        }

        hash.put("ClassName", name);

        hash.put("SuperClass", cimc.getSuperClass());

        String str = getStrFromBool(cimc.isAssociation());
        hash.put("Q_isAssociation", str);

        // Qualifier values fall back to the given defaults when they are absent or empty, so every
        // key in the table is always set.
        hash.put("Q_isAbstract", getQualifierValue(cimc, "ABSTRACT", "false"));

        hash.put("Q_Version", getQualifierValue(cimc, "VERSION", "01"));


        hash.put("Q_Revision", getQualifierValue(cimc, "REVISION", "01"));


        // The table name defaults to the class name and is then mapped through changeTableName
        // before it is stored.
        str = (String)getQualifierValue(cimc, "TABLENAME", name);
        str = HcmdsIBtoHiRDB.changeTableName(str);
        hash.put("Q_TableName", str);

        hash.put("Q_isAuthorized", getQualifierValue(cimc, "AUTHORIZED", "false"));

        hash.put("Q_isWeak", getQualifierValue(cimc, "WEAK", "false"));

        return hash;
    }

    /**
     * Returns the default when the qualifier is missing, null, empty, or holds no value; otherwise
     * it returns the raw value with no conversion.
     */
    Object getQualifierValue(CIMClass cimc, String qName, Object defaultValue)
    {
        CIMQualifier cq = cimc.getQualifier(qName);

        if (cq == null)
        {
            return defaultValue;
        }

        if (cq.getValue().isNullValue())
        {
            return defaultValue;
        }
        if (cq.getValue().isEmpty())
        {
            return defaultValue;
        }
        if (cq.getValue().getValue() == null)
        {
            return defaultValue;
        }

        return cq.getValue().getValue();
    }

    /**
     * This method gets the attribute metadata from CIMClass.
     *
     * @param  cimc
     * @return Enumeration of CIMInHashVectortable
     * @exception CIMException
     */
    public Enumeration getAttrMetasFromClass(CIMClass cimc) throws CIMException
    {
        Vector ret = new Vector();
        Vector properties = cimc.getProperties();
        int len = properties.size();

        // Each property gets its own row; Q_Order is 1-based, following the class's property
        // order.
        for (int i = 0; i < len; i++)
        {
            CIMInHashVectortable hash = new CIMInHashVectortable();
            CIMProperty col = (CIMProperty)properties.get(i);

            // set ClassName
            String name = cimc.getName();
            // The class name is checked on every iteration, so a class with no properties never
            // fails here and simply yields an empty enumeration.
            if (name == null || name.equals(""))
            {
                _log.outException("getAttrMetasFromClass","KAPM02018-E","The parameter is invalid.");
                throw new CIMException("The action is not supported.", cimc);
            }
            hash.put("ClassName", name);

            // set PropertyName
            name = col.getName();
            if (name == null || name.equals(""))
            {
                _log.outException("getAttrMetasFromClass","KAPM02018-E","The parameter is invalid.");
                throw new CIMException("The action is not supported.", col);
            }
            hash.put("PropertyName", name);

            // set DataType
            name = getTypeFromProp(col);
            // Only the CIM type codes 4 to 9 are mapped; any other type aborts the whole class
            // with an exception.
            if (name == null)
            {
                _log.outException("getAttrMetasFromClass","KAPM02030-E","An unsupported data type was used.");
                throw new CIMException("The action is not supported.", col);
            }
            hash.put("DataType", name);

            // set Q_MaxLen
            name = getSizeFromProp(col);
            if (name == null)
            {
                _log.outException("getAttrMetasFromClass","KAPM02030-E","An unsupported data type was used.");
                throw new CIMException("The action is not supported.", col);
            }
            hash.put("Q_MaxLen", name);

            // set Q_Key
            boolean value = col.isKey();
            name = getStrFromBool(value);
            hash.put("Q_Key", name);

            // set Q_Required
            hash.put("Q_Required", "false");

            // set Q_isWeak
            hash.put("Q_isWeak", "false");

            // set Q_Order
            hash.put("Q_Order", String.valueOf(i + 1));

            // set Q_TableAttributeName
            hash.put("Q_TableAttributeName", col.getName());

            ret.add(hash);
        }

        return ret.elements();
    }

    /**
     * This method gets CIMInHashVectortable from table name.
     *
     * @param  tableName
     * @return CIMInHashVectortable
     */
    public CIMInHashVectortable getTableHash(String tableName)
    {
        // A null table name gives an empty table. Passed to deleteInstance, it therefore carries
        // no ClassName condition.
        if (tableName == null)
        {
            CIMInHashVectortable hash = new CIMInHashVectortable();
            return hash;
        }
        CIMInHashVectortable hash = new CIMInHashVectortable();
        hash.put("ClassName", tableName);
        return hash;
    }

    private String getStrFromBool(boolean boolValue)
    {
        String retstr;

        if (boolValue)
        {
            retstr = "true";
        }
        else
        {
            retstr = "false";
        }

        return retstr;
    }

    /**
     * Must cover the same type codes as getTypeFromProp and getSizeFromProp, or getCreateData
     * fails on a null type or size.
     */
    private String getCreateTypeFromProp(CIMProperty prop)
    {
        String typename;

        // CIM data type codes
        switch (prop.getType().getType())
        {
            case 9:
            {
                typename = "mvarchar";
                break;
            }

            case 5:
            case 4:
            {
                typename = "numeric";
                break;
            }

            case 7:
            case 6:
            {
                typename = "numeric";
                break;
            }

            case 8:
            {
                typename = "mvarchar";
                break;
            }

            default:
            {
                typename = null;
            }
        }

        return typename;
    }

    private String getTypeFromProp(CIMProperty prop)
    {
        String typename;

        // CIM data type codes
        switch (prop.getType().getType())
        {
            case 9:
            {
                typename = "Boolean";
                break;
            }

            case 5:
            case 4:
            {
                typename = "Integer";
                break;
            }

            case 7:
            case 6:
            {
                typename = "Long";
                break;
            }

            case 8:
            {
                typename = "String";
                break;
            }

            default:
            {
                typename = null;
            }
        }

        return typename;
    }

    private String getSizeFromProp(CIMProperty prop)
    {
        int size = 0;

        // CIM data type codes
        switch (prop.getType().getType())
        {
            case 9:
            {
                size = 5;
                break;
            }

            case 5:
            case 4:
            {
                size = 5;
                break;
            }

            case 7:
            case 6:
            {
                size = 10;
                break;
            }

            case 8:
            {
                // String size comes from the MAXLEN qualifier and defaults to 2048; a non-numeric
                // qualifier throws NumberFormatException.
                size = getQualifierValue(prop, "MAXLEN", 2048);
                break;
            }

            default:
            {
                return null;
            }
        }

        // Arrays without a fixed size are multiplied by the element count.
        if (prop.getType().getSize() == -2)
        {
            // Example: a string element of MAXLEN 64 with a property size of 3 gives 192.
            size *= prop.getSize();
        }

        return String.valueOf(size);
    }

    /**
     * Same fallbacks as the CIMClass overload, but reads the qualifier from the property.
     */
    Object getQualifierValue(CIMProperty prop, String qName, Object defaultValue)
    {
        CIMQualifier cq = prop.getQualifier(qName);

        if (cq == null)
        {
            return defaultValue;
        }

        if (cq.getValue().isNullValue())
        {
            return defaultValue;
        }

        if (cq.getValue().isEmpty())
        {
            return defaultValue;
        }

        if (cq.getValue().getValue() == null)
        {
            return defaultValue;
        }

        return cq.getValue().getValue();
    }

    int getQualifierValue(CIMProperty prop, String qName, int defaultValue)
    {
        CIMQualifier cq = prop.getQualifier(qName);

        if (cq == null)
        {
            return defaultValue;
        }

        if (cq.getValue().isNullValue())
        {
            return defaultValue;
        }

        if (cq.getValue().isEmpty())
        {
            return defaultValue;
        }

        Object tmp = cq.getValue().getValue();

        if (tmp == null)
        {
            return defaultValue;
        }

        // Integer values are used directly; any other value is parsed from its string form and may
        // throw NumberFormatException.
        if (tmp instanceof Integer)
        {
            return ((Integer)tmp).intValue();
        }
        else
        {
            return Integer.parseInt(tmp.toString());
        }
    }

    /**
     * This method registers the class and property metadata of the received class.
     *
     * @param RepositoryAccesser  repository
     * @param CIMClass cimc
     */
    public void insertAttribute(RepositoryAccesser repository,
                                CIMClass     cimc)
            throws CIMException, RepositoryException
    {
        _log.outCall("insertAttribute");
        // Both metadata sets are built before any insert, so an invalid class or property throws
        // before the repository is touched.
        CIMInHashVectortable attrs   = getAttrsFromClass(cimc);
        Enumeration e = getAttrMetasFromClass(cimc);

        repository.createInstance("TNB_ClassMetaInfo", attrs);

        while (e.hasMoreElements())
        {
            CIMInHashVectortable ht = (CIMInHashVectortable)e.nextElement();
            repository.createInstance("TNB_PropertyMetaInfo", ht);
        }
    }

    /**
     * This method erases the metadata that corresponded the key of received table name.
     *
     * @param RepositoryAccesser  repository
     * @param String key
     * @return int
     */
    public int deleteAttribute(RepositoryAccesser repository, String key)
            throws RepositoryException
    {
        _log.outCall("deleteAttribute");
        CIMInHashVectortable attrs  = getTableHash((String)key);
        int ret = repository.deleteInstance("TNB_ClassMetaInfo", attrs);

        // When no class row was deleted, property rows are left alone and 0 is returned.
        if (ret == 0)
        {
            return ret;
        }

        // The return value is the property-row count only, not the class-row count.
        ret = repository.deleteInstance("TNB_PropertyMetaInfo", attrs);
        return ret;
    }

    /**
     * @param type          type of received data
     * @param value         value of received data
     * @return CIMValue
     * @exception CIMException
     */
    public CIMValue getCIMValue( String type , Object value ) throws CIMException
    {
        CIMValue result = null ;

        // A null value always yields an empty CIMValue, whatever the type.
        if( value == null )
        {
            result = new CIMValue() ;
        }
        else
        {
            // The case of String
            if (type.equals("String"))
            {
                if( value.toString().equals("") )
                {
                    result = new CIMValue( "" );
                }
                else
                {
                    result = new CIMValue( value.toString() );
                }
            }
            // The case of Integer.
            else if (type.equals("Integer"))
            {
                // An empty string becomes 0; any other non-numeric text throws
                // NumberFormatException.
                if( value.toString().equals("") )
                {
                    result = new CIMValue( new Integer( 0 ) );
                }
                else
                {
                    result = new CIMValue( new Integer( value.toString() ) );
                }
            }
            // The case of Long.
            else if (type.equals("Long"))
            {
                if( value.toString().equals("") )
                {
                    result = new CIMValue( new Long( 0 ) );
                }
                else
                {
                    result = new CIMValue( new Long( value.toString() ) );
                }
            }
            // The case of Boolean.
            else if (type.equals("Boolean"))
            {
                if( value.toString().equals("") )
                {
                    result = new CIMValue( new Boolean( false ) );
                }
                else
                {
                    // Boolean parsing gives true only for "true", ignoring case; anything else
                    // gives false.
                    result = new CIMValue( new Boolean( value.toString() ) );
                }
            }
            else
            {
                // An unknown type name yields an empty CIMValue rather than an error.
                result = new CIMValue() ;
            }
        }

        return result ;
    }

    /**
     * This method creates the hcmdsID property.
     *
     * @return CIMProperty
     * @exception CIMException
     */
    public CIMProperty getHcmdsIdProperty() throws CIMException
    {
        CIMProperty result = null ;
        result = new CIMProperty("hcmdsID" , new CIMValue( ""));
        CIMQualifier qual = new CIMQualifier("KEY");
        // hcmdsID carries a KEY qualifier that is explicitly set to false.
        qual.setValue( new CIMValue( new Boolean( false )) ) ;
        result.addQualifier( qual ) ;
        return result;
    }

    /**
     * This method performs clone for CIMClass to CIMClass.
     *
     * @param CIMClass cimc
     * @return CIMClass
     * @exception CIMException
     */
    public CIMClass cloneClass(CIMClass cimc) throws CIMException
    {

        String name				= cimc.getName();
        String superClassName	= cimc.getSuperClass();
        Vector properties		= cimc.getProperties();
        Vector qualifiers		= cimc.getQualifiers();

        CIMClass cres = new CIMClass(name);

        cres.setSuperClass(superClassName);

        // The new class takes the same property and qualifier vectors as the source.
        cres.setProperties(properties);
        cres.setQualifiers(qualifiers);

        return cres;
    }
}
