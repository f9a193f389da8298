/*
 * Holds the settings of one JDBC connection pool (driver, URL, credentials, isolation, statement,
 * transaction and cache options) as plain getters and setters on top of PoolMetaData. Initial
 * connections and connection timeout live both in local fields and in the parent's initialObjects
 * and objectTimeout: init copies the fields across, the setters write both, and the getters read
 * the parent. Isolation level is stored as a name and converted to and from the
 * java.sql.Connection constants. On export, a password set since the last export is first
 * encrypted, when encryption is on, by a crypter class loaded by name.
 */
package jrun.sql.pool;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jrun.security.JRunCrypter;
import jrun.sql.SQLConstants;

import solberel.kernel.JRun;
import solberel.pool.PoolMetaData;
import solberel.util.RB;
import solberel.xml.MetaDataException;

/**
 * Represents a JDBC connection pool.
 *
 */
public class JDBCPoolMetaData extends PoolMetaData
{
   private String driver;
   private String url;
   /**
    * Starts empty, so getConnectionArguments always has a list to iterate; entries keep the order
    * in which they were added.
    */
   private List connectionArgumentMetaData = new ArrayList();
   private String username;
   private String password;
   private boolean encrypted = false;
   /**
    * Read only by encryptPassword, where it is passed to Class.forName; while it stays null,
    * encryption fails and the failure is logged.
    */
   private String encryptionClass = null;
   private boolean nativeResults = false;
   private String validationQuery;
   private String initialPoolSql;
   private String initialConnectionSql;
   private boolean removeOnExceptions = true;
   private boolean poolStatements = true;
   /**
    * These two defaults reach the parent pool settings only through init or the matching setters.
    */
   private int initialConnections = 1;
   private int connectionTimeout = 1200;
   private String txdomain = SQLConstants.DEFAULT_TX_DOMAIN;
   private int transactionTimeout = 20;
   /**
    * Default name is "READ_COMMITTED", produced by the same conversion the int setter uses.
    */
   private String isolationLevel = convertIsoToString(Connection.TRANSACTION_READ_COMMITTED);
   private boolean cacheEnabled = false;
   private int cacheSize = 5;
   private int cacheRefreshInterval = 30;
   private String jndiName;
   private String description;
   /**
    * Set by setPassword and cleared after a successful export, so it tracks whether the stored
    * password is still plain text.
    */
   private transient boolean passwordModified = false;
   // Cached class reference used for resource bundle lookups
   static Class jdbcPoolMetaDataClass;

   /**
    * getInitialConnections and getConnectionTimeout read the parent's values, so until this runs
    * they do not reflect these fields' defaults.
    */
   public void init()
   {
      super.setInitialObjects(initialConnections);
      super.setObjectTimeout(connectionTimeout);
   }
   
   public void exportDocument()
      throws MetaDataException
   {
      // Guarding on the modified flag keeps a second export from encrypting an already encrypted
      // password again.
      if (passwordModified && isEncrypted())
      {
         encryptPassword();
      }
      super.exportDocument();
      // Reached only if the parent export did not throw; after a failed export the flag stays set,
      // so the next export encrypts again.
      passwordModified = false;
   }

   public String getDriver()
   {
      return driver;
   }

   public void setDriver( String driver )
   {
      this.driver = driver;
   }

   public String getURL()
   {
      return url;
   }

   public void setURL( String url )
   {
      this.url = url;
   }

   public void addConnectionArgument( ConnectionArgumentMetaData connectionArgumentMetaData )
   {
      // Sets the argument's parent and adds it to the list that getConnectionArguments iterates.
      connectionArgumentMetaData.setParent( this );
      this.connectionArgumentMetaData.add( connectionArgumentMetaData );
   }

   public Iterator getConnectionArguments()
   {
      return connectionArgumentMetaData.iterator();
   }

   public String getUserName()
   {
      // Null is replaced by an empty string and stored, so callers never receive null.
      if( username == null ) username = "";
      return username;
   }

   public void setUserName( String username )
   {
      this.username = username;
   }

   public String getPassword()
   {
      // Because null becomes an empty string here, encryptPassword's length check is what skips an
      // unset password.
      if( password == null ) password = "";
      return password;
   }

   public void setPassword( String password )
   {
      this.password = password;
      // Marks the value for encryption on the next export when encryption is enabled.
      passwordModified = true;
   }   

   public boolean isEncrypted()
   {
      return encrypted;
   }

   public void setEncrypted( boolean encryption )
   {
      encrypted = encryption;
   }

   public String getEncryptionClass()
   {
      return encryptionClass;
   }

   public void setEncryptionClass( String encryptionClass )
   {
      this.encryptionClass = encryptionClass;
   }

   public String getDbname()
   {
      // The database name is simply the parent's name under another property name.
      return getName();
   }

   public void setDbname( String n )
   {
      setName( n );
   }
   
   public String getJNDIName()
   {
      return jndiName;
   }
   
   public void setJNDIName( String jndiName )
   {
      this.jndiName = jndiName;
   }
   
   public String getDescription()
   {
      return description;
   }
   
   public void setDescription( String desc )
   {
      description = desc;
   }
   
   public boolean isNativeResults()
   {
      return nativeResults;
   }

   public void setNativeResults( boolean b )
   {
      nativeResults = b;
   }

   public String getValidationQuery()
   {
      return validationQuery;
   }

   public void setValidationQuery( String sql )
   {
      validationQuery = sql;
   }

   public String getInitialPoolSql()
   {
      return initialPoolSql;
   }

   public void setInitialPoolSql( String sql )
   {
      initialPoolSql = sql;
   }

   public String getInitialConnectionSql()
   {
      return initialConnectionSql;
   }
   
   public void setInitialConnectionSql( String sql )
   {
      initialConnectionSql = sql;
   }
   
   public boolean isRemoveOnExceptions()
   {
      return removeOnExceptions;
   }
   
   public void setRemoveOnExceptions( boolean b )
   {
      removeOnExceptions = b;
   }
   
   public int getInitialConnections()
   {
      // Returns the parent's initialObjects, not the local field.
      return getInitialObjects();
   }
   
   public void setInitialConnections( int n )
   {
      initialConnections = n;
      // Kept in both places so init and the getter agree.
      setInitialObjects( n );
   }
   
   public int getConnectionTimeout()
   {
      return getObjectTimeout();
   }
   
   public void setConnectionTimeout( int n )
   {
      connectionTimeout = n;
      setObjectTimeout( n );
   }
   
   public boolean getPoolStatements()
   {
      return poolStatements;
   }
   
   public void setPoolStatements( boolean b )
   {
      poolStatements = b;
   }

   public String getTransactionDomain()
   {
      return txdomain;
   }
   
   public void setTransactionDomain( String dn )
   {
      txdomain = dn;
   }
   
   public int getTransactionTimeout()
   {
      return transactionTimeout;
   }
   
   public void setTransactionTimeout( int n )
   {
      transactionTimeout = n;
   }
   
   public int getIntIsolationLevel()
      throws solberel.util.MetaDataException
   {
      // Throws for a stored name that is not one of the five known levels.
      return convertIsoToInt( isolationLevel );
   }

   public void setIntIsolationLevel( int n )
   {
      // An int that is not one of the five Connection constants stores null; getIntIsolationLevel
      // then returns READ_COMMITTED, because a null name falls back to the default.
      isolationLevel = convertIsoToString( n );
   }

   public String getIsolationLevel()
   {
      return isolationLevel;
   }

   public void setIsolationLevel( String s )
   {
      isolationLevel = s;
   }

   private int convertIsoToInt( String s )
      throws solberel.util.MetaDataException
   {
      // Default returned when no name is stored.
      int n = Connection.TRANSACTION_READ_COMMITTED;
      
      if( s != null )
      {
         // Matching ignores case and surrounding spaces: " serializable " becomes "SERIALIZABLE"
         // and maps to TRANSACTION_SERIALIZABLE.
         s = s.toUpperCase().trim();
         
         if( s.equals( "NONE" ) ) { n = Connection.TRANSACTION_NONE; }
         else if( s.equals( "READ_COMMITTED" ) ) { n = Connection.TRANSACTION_READ_COMMITTED; }
         else if( s.equals( "READ_UNCOMMITTED" ) ) { n = Connection.TRANSACTION_READ_UNCOMMITTED; }
         else if( s.equals( "REPEATABLE_READ" ) ) { n = Connection.TRANSACTION_REPEATABLE_READ; }
         else if( s.equals( "SERIALIZABLE" ) ) { n = Connection.TRANSACTION_SERIALIZABLE; }
         else
         {
            // The message is built from the bundle with the rejected name and the default name
            // "READ_COMMITTED"; the class reference is loaded on first use and cached in the
            // static field.
            String message = RB.getString
            (
                  jdbcPoolMetaDataClass != null ? jdbcPoolMetaDataClass : (jdbcPoolMetaDataClass = classForName("jrun.sql.pool.JDBCPoolMetaData")),
                                                                         "JDBCPoolMetaData.badiso", s, convertIsoToString( n )
            );
            throw new solberel.util.MetaDataException( message );
         }
      }

      return n;
   }
   
   private String convertIsoToString( int n )
   {
      String result = null;
      
      // With no default branch, any other value leaves the result null.
      switch( n )
      {
         case Connection.TRANSACTION_NONE:
            result = "NONE"; 
            break;   
         case Connection.TRANSACTION_READ_COMMITTED:
            result = "READ_COMMITTED"; 
            break;   
         case Connection.TRANSACTION_READ_UNCOMMITTED:
            result = "READ_UNCOMMITTED"; 
            break;   
         case Connection.TRANSACTION_REPEATABLE_READ:
            result = "REPEATABLE_READ"; 
            break;   
         case Connection.TRANSACTION_SERIALIZABLE:
            result = "SERIALIZABLE"; 
            break;                  
      }   
      
      return result;
   }
   
   public boolean isCacheEnabled()
   {
      return cacheEnabled;
   }
   
   public void setCacheEnabled( boolean b )
   {
      cacheEnabled = b;
   }
   
   public int getCacheSize()
   {
      return cacheSize;
   }
   
   public void setCacheSize( int n )
   {
      cacheSize = n;
   }
   
   public int getCacheRefreshInterval()
   {
      return cacheRefreshInterval;
   }
   
   public void setCacheRefreshInterval( int seconds )
   {
      cacheRefreshInterval = seconds;
   }
   
   private void encryptPassword()
   {
      String rawPassword = getPassword();
      // Skips an empty password, so nothing is encrypted when none was set.
      if( rawPassword != null && rawPassword.length() > 0)
      {
         try
         {
            // Loads the configured class and creates a new instance through its no-argument
            // constructor each time; it must implement JRunCrypter or the cast fails.
            Class clazz = Class.forName(getEncryptionClass());
            JRunCrypter encrypter = (JRunCrypter)clazz.newInstance();
            String encPassword = encrypter.encrypt( getPassword() );
            // Overwrites the plain text in the field, so the export that follows writes the
            // encrypted form.
            password = encPassword;
         }
         catch (Exception e)
         {
            // Any failure, such as a missing or wrong class, is logged and the plain password is
            // left in place; the export still proceeds.
            JRun.getLogger().logError( e );
         }
      }
   }
   
   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
    * lookup can sit inside an expression in convertIsoToInt.
    */
   static Class classForName(String className)
   {
       try
       {
           return Class.forName(className);
       }
       catch (ClassNotFoundException e)
       {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }
}
